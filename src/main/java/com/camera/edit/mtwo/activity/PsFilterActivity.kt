/*
 * Applies one of a list of filters to the picture and saves the filtered result. initViews loads
 * the bitmap into a MagicImageView and sizes an ImageView holding the unfiltered original to the
 * same bounds. It also fills a horizontal filter list. A tap on a new item stores its position in
 * selectedIndex. Positions below 4 go straight to onSaveReady and the rest go through requestSave.
 * onSaveReady then marks the item selected and applies its filter. Confirming with no filter just
 * closes. Otherwise the filtered bitmap is written on a background thread to the app's temp cache
 * path, and PsSaveActivity opens with the result.
 */
package com.camera.edit.mtwo.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.camera.edit.mtwo.App
import com.camera.edit.mtwo.R
import com.camera.edit.mtwo.ResourceIds
import com.camera.edit.mtwo.adapter.FilterAdapter
import com.camera.edit.mtwo.bitmap.BitmapUtils
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.zero.magicshow.core.widget.MagicImageView
import org.jetbrains.anko.startActivity
import kotlin.concurrent.thread

class PsFilterActivity : BasePictureActivity() {
    /**
     * Holds the position of the last tapped filter, or -1 before any tap. onSaveReady uses it both
     * as the adapter selection and as the item to apply.
     */
    private var selectedIndex = -1

    /**
     * 滤镜列表适配器
     */
    private lateinit var filterAdapter: FilterAdapter

    private fun savePicture() {
        //未选择滤镜
        if (findViewById<MagicImageView>(ResourceIds.magicImage).filterType == common.camera.core.filter.base.type.FilterType.NONE) {
            finish()
            return
        }
        // Nothing to save until the picture has loaded, nor after it failed to load.
        if (findViewById<MagicImageView>(ResourceIds.magicImage).bitmap == null) return

        showLoading()
        // The save work runs on a worker thread so the UI thread stays free while the bitmap is
        // written.
        thread {
            findViewById<MagicImageView>(ResourceIds.magicImage).i()
            Thread.sleep(1000)
            val picture = BitmapUtils.saveBitmap(
                appContext,
                findViewById<MagicImageView>(ResourceIds.magicImage).bitmap,
                App.getInstance().cacheTempPath
            )

            // The dialog started by showLoading is dismissed on the UI thread. The value returned
            // by saveBitmap is passed to the save screen, and this screen then closes.
            runOnUiThread {
                dismissProgressDialog()
                PsSaveActivity.companion.start(hostActivity, picture)
                finish()
            }
        }
    }

    /**
     * 显示处理的图片
     */
    private fun showPicture(b: Bitmap) {
        findViewById<MagicImageView>(ResourceIds.magicImage).setZOrderOnTop(false)
        findViewById<FrameLayout>(ResourceIds.flPicture).post {
            val params = findViewById<MagicImageView>(ResourceIds.magicImage).layoutParams
            val pictureRatio = b.width.toFloat() / b.height
            val frameRatio = findViewById<FrameLayout>(ResourceIds.flPicture).width.toFloat() /
                    findViewById<FrameLayout>(ResourceIds.flPicture).height

            // Same aspect fit as the mask screen. A 3000x4000 bitmap (pictureRatio = 0.75) in a
            // 1080x1200 frame (frameRatio = 0.9) gives a view 900 wide and 1200 high.
            if (pictureRatio > frameRatio) {
                //左右填充
                params.width = findViewById<FrameLayout>(ResourceIds.flPicture).width
                params.height = (findViewById<FrameLayout>(ResourceIds.flPicture).width / pictureRatio).toInt()
            } else {
                //上下填充
                params.width = (findViewById<FrameLayout>(ResourceIds.flPicture).height * pictureRatio).toInt()
                params.height = findViewById<FrameLayout>(ResourceIds.flPicture).height
            }

            findViewById<MagicImageView>(ResourceIds.magicImage).layoutParams = params
            findViewById<MagicImageView>(ResourceIds.magicImage).setImageBitmap(b)

            //显示原图
            findViewById<ImageView>(ResourceIds.imageOriginal).layoutParams =
                findViewById<ImageView>(ResourceIds.imageOriginal).layoutParams.apply {
                    width = params.width
                    height = params.height
                }
            findViewById<ImageView>(ResourceIds.imageOriginal).setImageBitmap(b)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_ps_filter
    }

    override fun initViews() {
        if (checkPicture()) {
            return
        }

        findViewById<QMUITopBarLayout>(ResourceIds.topBar).setTitle("滤镜")
        findViewById<QMUITopBarLayout>(ResourceIds.topBar).addLeftImageButton(R.mipmap.ic_ps_cancel, R.id.top_bar_left_image).setOnClickListener {
           finish()
        }
        findViewById<QMUITopBarLayout>(ResourceIds.topBar).addRightImageButton(R.mipmap.ic_ps_sure, R.id.top_bar_right_image).setOnClickListener {
            savePicture()
        }

        loadBitmap({
            showPicture(it)
        }, {
            showTipThenDismiss(findViewById(ResourceIds.topBar), "图片错误")
        })

        filterAdapter = FilterAdapter()
        filterAdapter.setOnItemClickListener { _, _, position ->
            if (filterAdapter.selectedPosition != position) {
                selectedIndex = position
                // For example, tapping position 2 applies that filter at once, while tapping
                // position 6 goes through requestSave instead.
                if (selectedIndex < 4) {
                    onSaveReady()
                } else {
                    requestSave()
                }
            }
        }

        findViewById<RecyclerView>(ResourceIds.recyclerFilter).apply {
            layoutManager = LinearLayoutManager(this@PsFilterActivity, LinearLayoutManager.HORIZONTAL, false)
            (itemAnimator as SimpleItemAnimator).setSupportsChangeAnimations(false)
            adapter = filterAdapter
        }

        setupContainers(findViewById(ResourceIds.firstFrame), findViewById(ResourceIds.secondFrame))
    }

    /**
     * The adapter selection and the filter change only here. A tap on position 4 or higher
     * therefore has no visible effect until onSaveReady is called.
     */
    override fun onSaveReady() {
        super.onSaveReady()
        // Posting defers the selection change and the setFilter call until after super.onSaveReady
        // has run and the current frame has been handled.
        findViewById<QMUITopBarLayout>(ResourceIds.topBar).post {
            filterAdapter.selectedPosition = selectedIndex
            findViewById<MagicImageView>(ResourceIds.magicImage).setFilter(filterAdapter.getItem(selectedIndex))
        }
    }

    /**
     * start opens the screen with the picture under "Picture". createIntent builds an intent with
     * the same extra for callers that start the activity themselves.
     */
    companion object PsFilterLauncher {
        fun start(context: Context?, picture: String) {
            context?.startActivity<PsFilterActivity>("Picture" to picture)
        }

        fun createIntent(context: Context?, picture: String): Intent {
            return Intent(context, PsFilterActivity::class.java).apply {
                putExtra("Picture", picture)
            }
        }
    }
}
