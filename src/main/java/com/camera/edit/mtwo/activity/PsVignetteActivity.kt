/*
 * Screen for adding a vignette to a picture: the picture is shown fitted inside a container, and a
 * vignette image is laid over it. initViews loads the bitmap into showPicture, which sizes the
 * picture and the vignette frame to the fitted size and then scales the vignette. The seek bar
 * rescales the vignette when the user releases it. onSaveReady schedules saveVignetteImage, which
 * captures the vignette frame, merges it with the bitmap, writes a file and returns its path as
 * the result.
 */
package com.camera.edit.mtwo.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import com.camera.edit.mtwo.App
import com.camera.edit.mtwo.R
import com.camera.edit.mtwo.ResourceIds
import com.camera.edit.mtwo.bitmap.BitmapUtils
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import kotlin.concurrent.thread

/**
 * 暗角
 */
class PsVignetteActivity : BasePictureActivity() {
    override fun getLayoutId(): Int
        = R.layout.activity_ps_vignette

    override fun initViews() {
        // When checkPicture returns true, none of the setup below runs.
        if (checkPicture()) {
            return
        }
        val topBar = findViewById<QMUITopBarLayout>(ResourceIds.top_bar)
        topBar.setTitle("暗角")
        topBar.addLeftImageButton(R.mipmap.ic_ps_cancel, R.id.top_bar_left_image).setOnClickListener { finish() }
        topBar.addRightImageButton(R.mipmap.ic_ps_sure, R.id.top_bar_right_image).setOnClickListener { requestSave() }

        // A loaded bitmap goes to showPicture; a failed load only shows an error tip, so the image
        // view never gets a bitmap drawable.
        loadBitmap({ bitmap ->
            showPicture(bitmap)
        }, {
            showTipThenDismiss(findViewById<QMUITopBarLayout>(ResourceIds.top_bar), "图片错误")
        })
        val sizeBar = findViewById<SeekBar>(ResourceIds.sb_size)
        sizeBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                val sizeBar = findViewById<SeekBar>(ResourceIds.sb_size)
                // The factor falls as progress rises: progress 0 gives 1, 40 gives 0.6, and 100
                // gives 0. It is applied only when the thumb is released, not while dragging.
                resizeVignette(1 - sizeBar.progress / 100.0f)
            }
        })

        setupContainers(findViewById<FrameLayout>(ResourceIds.first_layer), findViewById<FrameLayout>(ResourceIds.second_layer))
    }

    override fun onSaveReady() {
        super.onSaveReady()
        // Posting defers the save to a later pass of the UI message queue.
        findViewById<QMUITopBarLayout>(ResourceIds.top_bar).post { saveVignetteImage() }
    }

    /**
     * 调整暗角大小
     * size=在暗角区域边长基础上增加的比例
     */
    private fun resizeVignette(size: Float) {
        // The vignette grows by size times the frame's current size. With an 800 by 600 frame and
        // size 0.6 it becomes 1280 by 960. Before the frame is laid out, its width and height can
        // be 0.
        val vignette = findViewById<ImageView>(ResourceIds.iv_vignette)
        val layoutParams = vignette.layoutParams
        layoutParams.width =
            findViewById<FrameLayout>(ResourceIds.fl_vignette).width + (findViewById<FrameLayout>(
                ResourceIds.fl_vignette
            ).width * size).toInt()
        layoutParams.height =
            findViewById<FrameLayout>(ResourceIds.fl_vignette).height + (findViewById<FrameLayout>(
                ResourceIds.fl_vignette
            ).height * size).toInt()
        vignette.layoutParams = layoutParams
    }

    private fun showPicture(b: Bitmap) {
        // Posted so that fl_picture has a measured width and height before they are read.
        findViewById<FrameLayout>(ResourceIds.fl_picture).post {
            //图片比例
            val scale: Float = b.width.toFloat() / b.height
            //变换显示图片大小
            val image = findViewById<ImageView>(ResourceIds.image)
            val imageLayoutParams = image.layoutParams
            // Compares the picture's aspect ratio with the container's. A 4000 by 2000 picture
            // (ratio 2) in a 1000 by 1500 container (about 0.67) is wider, so it fills the width
            // at 1000 by 500.
            if (scale > findViewById<FrameLayout>(ResourceIds.fl_picture).width.toFloat() / findViewById<FrameLayout>(
                    ResourceIds.fl_picture
                ).height
            ) {
                imageLayoutParams.width = findViewById<FrameLayout>(ResourceIds.fl_picture).width
                imageLayoutParams.height = (findViewById<FrameLayout>(ResourceIds.fl_picture).width / scale).toInt()
            } else {
                imageLayoutParams.width = (findViewById<FrameLayout>(ResourceIds.fl_picture).height * scale).toInt()
                imageLayoutParams.height = findViewById<FrameLayout>(ResourceIds.fl_picture).height
            }
            image.layoutParams = imageLayoutParams
            //显示图片
            findViewById<ImageView>(ResourceIds.image).setImageBitmap(b)

            //变换暗角大小
            val layoutParams = findViewById<FrameLayout>(ResourceIds.fl_vignette).layoutParams
            // The vignette frame takes the displayed picture's size, so the captured overlay
            // matches the visible picture.
            layoutParams.width = imageLayoutParams.width
            layoutParams.height = imageLayoutParams.height
            findViewById<FrameLayout>(ResourceIds.fl_vignette).layoutParams = layoutParams
            // A second post waits for the frame's new size before resizeVignette reads it. A
            // factor of 1.0 matches progress 0, and the vignette is made visible only after it has
            // been sized.
            findViewById<FrameLayout>(ResourceIds.fl_vignette).post {
                resizeVignette(1.0f)
                val imageFront = findViewById<ImageView>(ResourceIds.iv_vignette)
                imageFront.visibility = View.VISIBLE
            }
        }
    }

    /**
     * 保存暗角图片
     */
    private fun saveVignetteImage() {
        // Nothing to save until the picture has loaded, nor after it failed to load.
        if (findViewById<ImageView>(ResourceIds.image).drawable !is BitmapDrawable) return
        showLoading()
        thread {
            val bitmap = (findViewById<ImageView>(ResourceIds.image).drawable as BitmapDrawable).bitmap
            // The overlay is captured at the frame's on-screen size, not at the bitmap's pixel
            // size.
            val vignette = BitmapUtils.viewToBitmap(findViewById<FrameLayout>(ResourceIds.fl_vignette))
            val newBitmap = BitmapUtils.mergeBitmap(bitmap, vignette)
            val picturePath = BitmapUtils.saveBitmap(appContext, newBitmap, App.getInstance().cacheTempPath)
            // The dialog is dismissed and the result is set back on the UI thread once the file is
            // written.
            runOnUiThread {
                dismissProgressDialog()
                //返回最终图片地址
                setResult(Activity.RESULT_OK, createPictureIntent(picturePath))
                finish()
            }
        }
    }


    companion object Launcher {
        fun newIntent(context: Context?, picture: String): Intent {
            val intent = Intent(context, PsVignetteActivity::class.java)
            // The picture path travels under the extra key "Picture".
            intent.putExtra("Picture", picture)
            return intent
        }
    }
}
