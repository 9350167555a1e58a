/*
 * Lets the user place stickers over a loaded picture and then saves the combined image. initViews
 * asks the base class for the picture, sizes the image and the sticker layer to the same fitted
 * rectangle, and sets up a horizontal list of sticker types and a five-column sticker grid.
 * Tapping a grid item adds that sticker to the StickerView. The confirm button calls requestSave,
 * and onSaveReady later runs saveSticker, which merges the image with the sticker layer on a
 * worker thread and passes the saved file path to PsSaveActivity. The panel's visibility and the
 * type adapter's selected position change together, and hiding the panel resets the selection to
 * -1.
 */
package com.camera.edit.mtwo.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.camera.edit.mtwo.App
import com.camera.edit.mtwo.R
import com.camera.edit.mtwo.adapter.StickerAdapter
import com.camera.edit.mtwo.adapter.StickerTypeAdapter
import com.camera.edit.mtwo.decoration.GridSpacingItemDecoration
import com.camera.edit.mtwo.bitmap.BitmapUtils
import com.camera.edit.mtwo.util.ImageOptions
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.zero.magicshow.stickers.StickerView
import com.zero.magicshow.stickers.StickerUtils
import com.qmuiteam.qmui.util.QMUIDirection
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.util.QMUIViewHelper
import org.jetbrains.anko.startActivity
import kotlin.concurrent.thread

class PsStickerActivity : BasePictureActivity() {
    private lateinit var stickerTypeAdapter: StickerTypeAdapter
    private lateinit var stickerAdapter: StickerAdapter
    override fun getLayoutId() = R.layout.activity_ps_sticker

    override fun initViews() {
        // When checkPicture returns true, the rest of the setup is skipped, so no listeners,
        // adapters or bitmap loading are set up.
        if (checkPicture()) {
            return
        }
        findViewById<QMUITopBarLayout>(R.id.topbar).setTitle("贴纸")
        findViewById<QMUITopBarLayout>(R.id.topbar)
                .addLeftImageButton(R.mipmap.ic_ps_cancel, R.id.top_bar_left_image)
                .setOnClickListener { finish() }
        findViewById<QMUITopBarLayout>(R.id.topbar)
                .addRightImageButton(R.mipmap.ic_ps_sure, R.id.top_bar_right_image)
                .setOnClickListener { requestSave() }
        loadBitmap(
                {
                    showPicture(it)
                },
                {
                    showTipThenDismiss(findViewById<QMUITopBarLayout>(R.id.topbar), "图片错误")
                }
        )
        initRecyclers()
        setupContainers(findViewById<FrameLayout>(R.id.ll_bottom), findViewById<FrameLayout>(R.id.choose_ll_bottom))
    }

    private fun initRecyclers() {
        stickerTypeAdapter = StickerTypeAdapter()
        // Tapping the type that is already selected closes the panel. Any other type becomes
        // selected and slides the panel in if it is hidden; only position 0 refills the grid. For
        // example, with selection -1, tapping 0 selects it, fills the grid and shows the panel,
        // and tapping 0 again hides it.
        stickerTypeAdapter.setOnItemClickListener { _, _, position ->
            if (stickerTypeAdapter.getSelectedPosition() == position) {
                hideStickerPanel()
            } else {
                stickerTypeAdapter.setSelectedPosition(position)
                if (position == 0) {
                    stickerAdapter.setList(ImageOptions.getStickers())
                }
                if (findViewById<FrameLayout>(R.id.fl_sticker).visibility != View.VISIBLE) {
                    QMUIViewHelper.slideIn(findViewById<FrameLayout>(R.id.fl_sticker), 200, null, true, QMUIDirection.BOTTOM_TO_TOP)
                }
            }
        }
        findViewById<RecyclerView>(R.id.recycler_sticker_type).layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        (findViewById<RecyclerView>(R.id.recycler_sticker_type).itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        findViewById<RecyclerView>(R.id.recycler_sticker_type).adapter = stickerTypeAdapter

        stickerAdapter = StickerAdapter()
        stickerAdapter.setOnItemClickListener { _, _, position ->
            StickerUtils.addSticker(findViewById<StickerView>(R.id.sticker), stickerAdapter.getItem(position))
        }
        findViewById<RecyclerView>(R.id.recycler_sticker).layoutManager = GridLayoutManager(this, 5)
        // The span count of 5 must match the GridLayoutManager's column count, so that the 2dp
        // horizontal and vertical gaps land on the right items.
        findViewById<RecyclerView>(R.id.recycler_sticker).addItemDecoration(GridSpacingItemDecoration(5, QMUIDisplayHelper.dp2px(appContext, 2), QMUIDisplayHelper.dp2px(appContext, 2)))
        findViewById<RecyclerView>(R.id.recycler_sticker).adapter = stickerAdapter
        findViewById<QMUIAlphaImageButton>(R.id.iv_close).setOnClickListener { hideStickerPanel() }

    }

    override fun onSaveReady() {
        super.onSaveReady()
        // Posting to the top bar's queue runs saveSticker on the main thread in a later pass of
        // the message loop.
        findViewById<QMUITopBarLayout>(R.id.topbar).post(
                {
                    saveSticker()
                }
        )
    }

    private fun saveSticker() {
        // With no stickers placed there is nothing to merge, so the screen simply closes.
        if (findViewById<StickerView>(R.id.sticker).hasNoSticker()) {
            finish()
        } else {
            // Nothing to save until the picture has loaded, nor after it failed to load.
            if (findViewById<ImageView>(R.id.image).drawable !is BitmapDrawable) return
            findViewById<StickerView>(R.id.sticker).setLocked(true)
            showLoading()
            // Merging and writing the file happen off the main thread. Only the runOnUiThread
            // block touches the dialog, starts PsSaveActivity with the saved path and closes this
            // screen.
            thread {
                val bitmap = BitmapUtils.mergeBitmap(
                        (findViewById<ImageView>(R.id.image).drawable as BitmapDrawable).bitmap,
                        findViewById<StickerView>(R.id.sticker).createBitmap()
                )
                // The result goes to the app's cacheTempPath, and that path is handed to
                // PsSaveActivity.
                val path = BitmapUtils.saveBitmap(appContext, bitmap, App.getInstance().cacheTempPath)
                Log.d("TAG", "path:$path")
                runOnUiThread {
                    dismissProgressDialog()
                    PsSaveActivity.companion.start(hostActivity, path)
                    finish()
                }
            }
        }
    }


    // Returns true when the sticker panel was already hidden.
    private fun hideStickerPanel(): Boolean {
        if (findViewById<FrameLayout>(R.id.fl_sticker).visibility == View.VISIBLE) {
            // Setting -1 leaves no type selected, so the next tap on any type opens the panel
            // instead of closing it.
            stickerTypeAdapter.setSelectedPosition(-1)
            QMUIViewHelper.slideOut(findViewById<FrameLayout>(R.id.fl_sticker), 200, null, true, QMUIDirection.TOP_TO_BOTTOM)
            return false
        }
        return true
    }

    override fun onBackPressed() {
        // When the panel is open, the first back press only closes it, and a later press leaves
        // the screen.
        if (hideStickerPanel()) {
            super.onBackPressed()
        }
    }


    // Fits the image into fl_picture keeping its aspect ratio and gives the sticker layer the same size.
    private fun showPicture(bitmap: Bitmap) {
        // The work is posted so that fl_picture has already been laid out and its width and height
        // are real values rather than zero.
        findViewById<FrameLayout>(R.id.fl_picture).post(Runnable {
            val imageParams = findViewById<ImageView>(R.id.image).layoutParams
            val scaleBitmap = bitmap.width.toFloat() / bitmap.height
            // Compares aspect ratios to decide which side fills the container. A 2000x1000 bitmap
            // (2.0) in a 1080x1500 container (0.72) is wider, giving 1080x540. A 1000x2000 bitmap
            // (0.5) is narrower, giving 750x1500.
            if (scaleBitmap > findViewById<FrameLayout>(R.id.fl_picture).width.toFloat() / findViewById<FrameLayout>(R.id.fl_picture).height) {
                imageParams.width = findViewById<FrameLayout>(R.id.fl_picture).width
                imageParams.height = (findViewById<FrameLayout>(R.id.fl_picture).width / scaleBitmap).toInt();
            } else {
                imageParams.width = (findViewById<FrameLayout>(R.id.fl_picture).height * scaleBitmap).toInt()
                imageParams.height = findViewById<FrameLayout>(R.id.fl_picture).height
            }
            findViewById<ImageView>(R.id.image).layoutParams = imageParams
            findViewById<ImageView>(R.id.image).setImageBitmap(bitmap)

            // The sticker layer gets exactly the displayed image size, so stickers are placed over
            // the visible picture area that is merged on save.
            val stickIvParams = findViewById<StickerView>(R.id.sticker).layoutParams
            stickIvParams.width = imageParams.width
            stickIvParams.height = imageParams.height
            findViewById<StickerView>(R.id.sticker).layoutParams = stickIvParams
        })
    }

    companion object {
        /**
         * Passes the picture path in the "Picture" extra. A null context starts nothing.
         */
        fun launch(context: Context?, picture: String) {
            context?.startActivity<PsStickerActivity>("Picture" to picture)
        }


        /**
         * Builds an intent with the same "Picture" extra as launch, for callers that start the
         * activity themselves.
         */
        fun createIntent(context: Context?, picture: String): Intent {
            var intent = Intent(context, PsStickerActivity::class.java)
            intent.putExtra("Picture", picture)
            return intent
        }
    }


}
