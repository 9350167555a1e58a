/*
 * Lets the user put a decorative frame and an inset border around a picture, editing the
 * ToolParams passed in the "Model" extra and sending it back. initViews reads the model, loads the
 * picture through loadBitmap and sizes the container to the picture's aspect ratio, then restores
 * padding, seek bar, background and selected frame from the model. The seek bar and frame list
 * write back into the same model object. In that model, contrast holds the frame drawable,
 * saturation the selected index (-1 for none), quality the slider value, and offsetX and offsetY
 * the vertical and horizontal padding.
 */
package com.camera.edit.mtwo.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.camera.edit.mtwo.R
import com.camera.edit.mtwo.ResourceIds
import com.camera.edit.mtwo.adapter.FrameAdapter
import com.camera.edit.mtwo.bitmap.BitmapUtils
import com.camera.edit.mtwo.model.ToolParams
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.qmuiteam.qmui.widget.QMUITopBarLayout

class FramePhotoActivity : BasePictureActivity() {

    /**
     * Changed in place by the listeners, so returnResult always sends back the latest values.
     */
    private lateinit var model: ToolParams
    private lateinit var adapter: FrameAdapter
    /**
     * Assigned only in loadBitmap's success callback; the seek bar listener checks isInitialized
     * before using it.
     */
    private lateinit var bitmap: Bitmap

    /**
     * Only called when filterName is non-empty. Glide decodes it as a bitmap, which
     * BitmapUtils.createBackground turns into the background image; the mask over it then goes to
     * 0.3 alpha.
     */
    private fun loadBackground() {
        Glide.with(this).asBitmap()
            .load(model.filterName)
            .into(object : CustomTarget<Bitmap>() {

                    // Empty because this target keeps no reference of its own to release.
                    override fun onLoadCleared(placeholder: Drawable?) {}
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        findViewById<ImageView>(ResourceIds.iv_bg).visibility = View.VISIBLE
                        findViewById<ImageView>(ResourceIds.iv_bg).setImageBitmap(BitmapUtils.createBackground(appContext, resource))
                        findViewById<View>(ResourceIds.v_mask).alpha = 0.3f
                    }
            })
    }

    /**
     * The edited model goes back under the same "Model" key it was read from, with
     * RESULT_FIRST_USER rather than RESULT_OK, so the caller must check for that code.
     */
    private fun returnResult() {
        val data = Intent()
        data.putExtra("Model", model)
        setResult(RESULT_FIRST_USER, data)
        finish()
    }

    /**
     * Posted so that fl_picture has been measured before its width and height are read. If the
     * picture is wider than the container it fills the width, otherwise the height. Example: a
     * 1000x1000 container with a 600x300 bitmap (aspect 2 > 1) becomes 1000x500; a 300x600 bitmap
     * (aspect 0.5) becomes 500x1000.
     */
    private fun fitBitmapToFrame(bitmap: Bitmap) {
        // 获取父容器的宽度和高度
        findViewById<FrameLayout>(ResourceIds.fl_picture).post {
            val params = findViewById<FrameLayout>(ResourceIds.fl_picture).layoutParams
            // 等比例缩放图片
            val imageAspect = bitmap.width.toFloat() / bitmap.height.toFloat()
            if (imageAspect > (findViewById<FrameLayout>(ResourceIds.fl_picture)).width.toFloat() / findViewById<FrameLayout>(ResourceIds.fl_picture).height.toFloat()) {
                // 横屏
                params.width = findViewById<FrameLayout>(ResourceIds.fl_picture).width
                params.height = (findViewById<FrameLayout>(ResourceIds.fl_picture).width / imageAspect).toInt()
            } else {
                // 竖屏
                params.height = findViewById<FrameLayout>(ResourceIds.fl_picture).height
                params.width = (findViewById<FrameLayout>(ResourceIds.fl_picture).height * imageAspect).toInt()
            }
            findViewById<FrameLayout>(ResourceIds.fl_picture).layoutParams = params

            findViewById<ImageView>(ResourceIds.iv_picture).setImageBitmap(bitmap)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_frame_photo
    }

    override fun initViews() {
        if (checkPicture()) return

        // Without a model the screen closes at once, before any code reads the lateinit model.
        val parcelableExtra = intent.getParcelableExtra<ToolParams>("Model")
        if (parcelableExtra == null) {
            finish()
            return
        }
        model = parcelableExtra

        findViewById<QMUITopBarLayout>(ResourceIds.top_bar).setTitle("画框")
        findViewById<QMUITopBarLayout>(ResourceIds.top_bar).addLeftImageButton(R.mipmap.ic_ps_cancel, R.id.top_bar_left_image).setOnClickListener { finish() }
        findViewById<QMUITopBarLayout>(ResourceIds.top_bar).addRightImageButton(R.mipmap.ic_ps_sure, R.id.top_bar_right_image).setOnClickListener { returnResult() }

        // If loading fails, bitmap stays uninitialized, so the seek bar never changes the padding.
        loadBitmap(
            {
                bitmap = it
                fitBitmapToFrame(bitmap)
            },
            { showTipThenDismiss(findViewById<QMUITopBarLayout>(ResourceIds.top_bar), "图片错误") }
        )

        // Restores saved padding with offsetY as left/right and offsetX as top/bottom, in the same
        // order as the seek bar listener.
        if (model.offsetX > 0 || model.offsetY > 0) {
            findViewById<FrameLayout>(ResourceIds.fl_picture).setPadding(model.offsetY, model.offsetX, model.offsetY, model.offsetX)
        }

        findViewById<SeekBar>(ResourceIds.sb_position).progress = model.quality
        findViewById<TextView>(ResourceIds.tv_position).text = model.quality.toString()
        findViewById<SeekBar>(ResourceIds.sb_position).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // The inset follows the picture's shape, so nothing moves before a picture is loaded.
                if (!::bitmap.isInitialized) return
                findViewById<TextView>(ResourceIds.tv_position).text = progress.toString()
                // Progress 100 gives no inset and lower values give more. With a 600 px high
                // container, progress 90 gives offsetX = 600 / 600 * 10 = 10.
                model.quality = progress
                // Vertical padding follows the seek bar, horizontal padding keeps the bitmap's aspect ratio
                model.offsetX = (findViewById<FrameLayout>(ResourceIds.fl_picture).height / 600.0f * (100 - model.quality)).toInt()
                // Horizontal padding keeps the padded box at the bitmap's aspect ratio: a 600x300
                // bitmap with offsetX 10 gives offsetY 20.
                model.offsetY = (model.offsetX * 1.0f / bitmap.height * bitmap.width).toInt()
                // setPadding takes left, top, right, bottom.
                findViewById<FrameLayout>(ResourceIds.fl_picture).setPadding(model.offsetY, model.offsetX, model.offsetY, model.offsetX)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
            }
        })

        if (!model.filterName.isNullOrEmpty()) {
            loadBackground()
        }
        // The mask colour always comes from brightness, but its alpha changes only once a
        // background has loaded.
        findViewById<View>(ResourceIds.v_mask).setBackgroundColor(model.brightness)

        adapter = FrameAdapter()
        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Tapping the selected frame again clears it. contrast and saturation then both go
                // to -1, and initViews treats saturation -1 as "no frame".
                if (this@FramePhotoActivity.adapter.selectedPosition == position) {
                    model.contrast = -1
                    model.saturation = -1
                    this@FramePhotoActivity.adapter.selectedPosition = -1
                    findViewById<ImageView>(ResourceIds.frame).visibility = View.GONE
                } else {
                    // contrast stores the frame's drawable resource id, which goes straight to
                    // setImageResource. saturation stores the list index, which initViews later
                    // uses to restore the selection.
                    model.contrast = this@FramePhotoActivity.adapter.getItem(position).dataRes
                    model.saturation = position
                    this@FramePhotoActivity.adapter.selectedPosition = position
                    findViewById<ImageView>(ResourceIds.frame).visibility = View.VISIBLE
                    findViewById<ImageView>(ResourceIds.frame).setImageResource(model.contrast)
                }
            }
        })
        // Turning off change animations removes the default cross-fade when a selected item is
        // rebound.
        findViewById<RecyclerView>(ResourceIds.recycler_frame_photo).layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        (findViewById<RecyclerView>(ResourceIds.recycler_frame_photo).itemAnimator as SimpleItemAnimator).setSupportsChangeAnimations(false)
        findViewById<RecyclerView>(ResourceIds.recycler_frame_photo).adapter = adapter

        // Restores the saved frame; saturation must still be a valid index into the adapter's
        // items.
        if (model.saturation != -1) {
            adapter.selectedPosition = model.saturation
            findViewById<ImageView>(ResourceIds.frame).visibility = View.VISIBLE
            findViewById<ImageView>(ResourceIds.frame).setImageResource(model.contrast)
        }

        setupContainers(findViewById<FrameLayout>(ResourceIds.fl_ad), findViewById<FrameLayout>(ResourceIds.fl_banner))
    }

    companion object {

        /**
         * Puts the model under the "Model" key that initViews reads; the picture goes under
         * "Picture".
         */
        fun createIntent(context: Context?, picture: String, model: ToolParams): Intent {
            val intent = Intent(context, FramePhotoActivity::class.java)
            intent.putExtra("Picture", picture)
            intent.putExtra("Model", model)
            return intent
        }

    }

}
