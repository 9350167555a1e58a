/*
 * Lets the user lay a chosen light effect over a loaded picture, adjust its strength with a
 * slider, and return the merged result. The initial setup loads the bitmap, sizes the picture
 * view, and makes the effect overlay match the picture view's size. Picking an item in the
 * horizontal list swaps the overlay's image. Confirming with a selection runs the save flow;
 * confirming without one just closes. When saving, a worker thread merges the picture with a
 * snapshot of the overlay and writes it to the cache path, then returns that path as the activity
 * result.
 */
package com.camera.edit.mtwo.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.camera.edit.mtwo.App
import com.camera.edit.mtwo.R
import com.camera.edit.mtwo.ResourceIds
import com.camera.edit.mtwo.adapter.LightAdapter
import com.camera.edit.mtwo.bitmap.BitmapUtils
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.zero.magicshow.widget.SpecialEffectsView
import kotlin.concurrent.thread

class PsLightActivity : BasePictureActivity() {
    /**
     * Assigned in initViews, after the top bar listeners that read it are attached.
     */
    private lateinit var mLightAdapter: LightAdapter

    override fun getLayoutId(): Int {
        return R.layout.activity_ps_light
    }

    override fun initViews() {
        if (checkPicture()) return
        findViewById<QMUITopBarLayout>(ResourceIds.top_bar).setTitle("光效")
        findViewById<QMUITopBarLayout>(ResourceIds.top_bar)
            .addLeftImageButton(R.mipmap.ic_ps_cancel, R.id.top_bar_left_image)
            .setOnClickListener { finish() }
        findViewById<QMUITopBarLayout>(ResourceIds.top_bar)
            .addRightImageButton(R.mipmap.ic_ps_sure, R.id.top_bar_right_image)
            .setOnClickListener { if (mLightAdapter.selectedPosition == -1) finish() else requestSave() }

        loadBitmap({ displayBitmap(it) }, { showTipThenDismiss(findViewById(ResourceIds.top_bar), "图片错误") })

        mLightAdapter = LightAdapter()
        mLightAdapter.setOnItemClickListener { _, _, position ->
            if (mLightAdapter.selectedPosition == position) return@setOnItemClickListener
            mLightAdapter.selectedPosition = position
            findViewById<SpecialEffectsView>(ResourceIds.special_effects)
                    .setImageResource(mLightAdapter.getItem(position).dataRes)
            findViewById<SpecialEffectsView>(ResourceIds.special_effects).v()
        }

        findViewById<RecyclerView>(ResourceIds.recycler_light).layoutManager =
                LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        (findViewById<RecyclerView>(ResourceIds.recycler_light).itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        findViewById<RecyclerView>(ResourceIds.recycler_light).adapter = mLightAdapter

        // Initial value 215 equals the slider formula below at progress 20 (255 - 20 * 2).
        findViewById<SpecialEffectsView>(ResourceIds.special_effects).w(215)

        findViewById<SeekBar>(ResourceIds.sb_light).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            @SuppressLint("SetTextI18n")
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // The label follows every progress change, but the overlay is only updated once
                // the drag ends.
                findViewById<TextView>(ResourceIds.tv_light).text = "${findViewById<SeekBar>(ResourceIds.sb_light).progress}%"
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // Progress 0 passes 255 and progress 20 passes 215; each step of progress lowers
                // the value by 2.
                findViewById<SpecialEffectsView>(ResourceIds.special_effects).w(255 - findViewById<SeekBar>(ResourceIds.sb_light).progress * 2)
            }
        })

        setupContainers(findViewById(ResourceIds.container_first), findViewById(ResourceIds.container_second))
    }

    private fun displayBitmap(bitmap: Bitmap) {
        // Posting defers the sizing until the frame has been laid out, so its width and height are
        // measured.
        findViewById<FrameLayout>(ResourceIds.fl_picture).post {
            val layoutParams = findViewById<ImageView>(ResourceIds.image).layoutParams
            val viewRadio = bitmap.width.toFloat() / bitmap.height
            val parentViewRatio = findViewById<FrameLayout>(ResourceIds.fl_picture).width.toFloat() / findViewById<FrameLayout>(ResourceIds.fl_picture).height
            // Fits the picture inside the frame at the bitmap's aspect ratio. For example, a
            // 2000x1000 bitmap (ratio 2.0) in a 1080x1440 frame (ratio 0.75) takes the first
            // branch and becomes 1080x540.
            if (viewRadio > parentViewRatio) {
                layoutParams.width = findViewById<FrameLayout>(ResourceIds.fl_picture).width
                layoutParams.height = (findViewById<FrameLayout>(ResourceIds.fl_picture).width / viewRadio).toInt()
            } else {
                layoutParams.width = (viewRadio * findViewById<FrameLayout>(ResourceIds.fl_picture).height).toInt()
                layoutParams.height = findViewById<FrameLayout>(ResourceIds.fl_picture).height
            }
            findViewById<ImageView>(ResourceIds.image).layoutParams = layoutParams
            findViewById<ImageView>(ResourceIds.image).setImageBitmap(bitmap)

            // The overlay gets the same size as the picture view, so the snapshot taken when
            // saving matches the picture area.
            findViewById<SpecialEffectsView>(ResourceIds.special_effects).layoutParams.let {
                it.width = layoutParams.width
                it.height = layoutParams.height
                findViewById<SpecialEffectsView>(ResourceIds.special_effects).layoutParams = it
            }
        }
    }

    override fun onSaveReady() {
        super.onSaveReady()
        findViewById<QMUITopBarLayout>(ResourceIds.top_bar).post {
            // Nothing to save until the picture has loaded, nor after it failed to load.
            if (findViewById<ImageView>(ResourceIds.image).drawable !is BitmapDrawable) return@post
            showLoading()
            // Merging and writing the file run off the UI thread, and the UI thread only resumes
            // for the result and finish.
            thread {
                val bitmapOrigin = (findViewById<ImageView>(ResourceIds.image).drawable as BitmapDrawable).bitmap
                // The overlay is rendered to a bitmap and combined with the displayed original,
                // not with a freshly decoded file.
                val bitmapEffect = BitmapUtils.mergeBitmap(bitmapOrigin, BitmapUtils.viewToBitmap(findViewById<SpecialEffectsView>(ResourceIds.special_effects)))
                val path = BitmapUtils.saveBitmap(appContext, bitmapEffect, App.getInstance().cacheTempPath)
                runOnUiThread {
                    dismissProgressDialog()
                    setResult(RESULT_OK, createPictureIntent(path!!))
                    finish()
                }
            }
        }
    }

    companion object {

        /**
         * Callers pass the picture path under the "Picture" extra key.
         */
        fun createIntent(context: Context?, picture: String): Intent {
            return Intent(context, PsLightActivity::class.java).apply {
                putExtra("Picture", picture)
            }
        }
    }

}
