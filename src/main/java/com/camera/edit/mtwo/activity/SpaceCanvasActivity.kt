/*
 * Lets the user frame a picture on an adjustable canvas and returns the edited ToolParams to the
 * caller. initViews reads the model from the intent, applies its ratio, padding, background, frame
 * and mask colour to the views, and wires the pickers, which write the user's choices back into
 * that same model. Confirming sends the mutated model back as the result; cancelling finishes
 * without setting one.
 */
package com.camera.edit.mtwo.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.camera.edit.mtwo.R
import com.camera.edit.mtwo.bitmap.BitmapUtils
import com.camera.edit.mtwo.model.ToolParams
import com.camera.edit.mtwo.view.ColorPickerView
import com.doris.media.picker.model.MediaPickerParameter
import com.doris.media.picker.result.contract.MediaPickerContract
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.qmuiteam.qmui.widget.dialog.QMUIDialog

class SpaceCanvasActivity : BasePictureActivity() {
    // The views of activity_space_canvas, looked up by id.
    private val top_bar by lazy { findViewById<QMUITopBarLayout>(R.id.top_bar) }
    private val fl_container by lazy { findViewById<FrameLayout>(R.id.fl_container) }
    private val fl_picture by lazy { findViewById<FrameLayout>(R.id.fl_picture) }
    private val previewPicture by lazy { findViewById<ImageView>(R.id.previewPicture) }
    private val frame by lazy { findViewById<ImageView>(R.id.frame) }
    private val iv_bg by lazy { findViewById<ImageView>(R.id.iv_bg) }
    private val v_mask by lazy { findViewById<View>(R.id.v_mask) }
    private val cv_transparent by lazy { findViewById<ColorPickerView>(R.id.cv_transparent) }
    private val color_list by lazy { findViewById<ColorPickerView>(R.id.color_list) }
    private val btnSetBg by lazy { findViewById<View>(R.id.btnSetBg) }
    private val custom_ad by lazy { findViewById<FrameLayout>(R.id.custom_ad) }
    private val ad_view_container by lazy { findViewById<FrameLayout>(R.id.ad_view_container) }

    companion object FACTORY {

        /**
         * Builds the launch intent under the keys "Picture" and "Model"; initViews reads "Model"
         * back with getParcelableExtra and finishes at once if it is absent.
         */
        fun createIntent(ctx: Context?, picture: String, model: ToolParams): Intent {
            val intent = Intent(ctx, SpaceCanvasActivity::class.java)
            intent.putExtra("Picture", picture)
            intent.putExtra("Model", model)
            return intent
        }
    }

    /**
     * Middle stop of the colour list's gradient before any hue is picked from cv_transparent.
     */
    private val defaultColor = Color.rgb(0, 255, 255)
    /**
     * Assigned only after both early exits in initViews pass, so the top-bar buttons that use it
     * exist only once it is set.
     */
    private lateinit var mModel: ToolParams

    override fun getLayoutId(): Int {
        return R.layout.activity_space_canvas
    }

    override fun initViews() {
        // When checkPicture returns true, setup stops before any view or listener is configured.
        if (checkPicture()) return
        val model = intent.getParcelableExtra<ToolParams>("Model")
        if (model == null) {
            finish()
            return
        }
        this.mModel = model
        top_bar.setTitle("画布")
        top_bar.addLeftImageButton(R.mipmap.ic_ps_cancel, R.id.top_bar_left_image)
            .setOnClickListener { finish() }
        top_bar.addRightImageButton(R.mipmap.ic_ps_sure, R.id.top_bar_right_image)
            .setOnClickListener { finishWithModel() }

        loadBitmap({ bitmap -> fitPictureLayout(bitmap) }, { showTipThenDismiss(top_bar, "图片错误") })
        // "1:1" leaves the layout's own ratio in place; any other string, for example "16:9", is
        // written as the container's ConstraintLayout dimensionRatio.
        if (mModel.ratio != "1:1") {
            val layoutParams = fl_container.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.dimensionRatio = mModel.ratio
            fl_container.layoutParams = layoutParams
        }
        // Padding is applied only when an offset is positive: offsetY becomes the left and right
        // padding, offsetX the top and bottom.
        if (mModel.offsetX > 0 || mModel.offsetY > 0) {
            fl_picture.setPadding(mModel.offsetY, mModel.offsetX, mModel.offsetY, mModel.offsetX)
        }
        if (!mModel.filterName.isNullOrEmpty()) {
            loadBackground()
        }
        // A saturation of -1 means no frame; any other value shows the frame view with contrast
        // used as its drawable resource id.
        if (mModel.saturation != -1) {
            frame.visibility = View.VISIBLE
            frame.setImageResource(mModel.contrast)
        }
        // The mask colour is kept in brightness, so the pickers below update the model and the
        // view together.
        v_mask.setBackgroundColor(mModel.brightness)
        // Picking a hue rebuilds the gradient of the colour list
        cv_transparent.setOnColorPickerChangeListener(object : ColorPickerView.ColorPickerListener {
            override fun onStartTrackingTouch(picker: ColorPickerView) {

            }

            override fun onColorChanged(picker: ColorPickerView, color: Int) {
                color_list.setColors(Color.BLACK, color, Color.WHITE)
                // Reads the list's colour back after its gradient is rebuilt, so the stored value
                // is the list's current pick, not the raw hue.
                mModel.brightness = color_list.color
                v_mask.setBackgroundColor(mModel.brightness)
            }

            override fun onStopTrackingTouch(picker: ColorPickerView) {

            }
        })
        color_list.setColors(Color.BLACK, defaultColor, Color.WHITE)
        color_list.setOnColorPickerChangeListener(object : ColorPickerView.ColorPickerListener {
            override fun onStartTrackingTouch(picker: ColorPickerView) {

            }

            override fun onColorChanged(picker: ColorPickerView, color: Int) {
                mModel.brightness = color
                v_mask.setBackgroundColor(mModel.brightness)
            }

            override fun onStopTrackingTouch(picker: ColorPickerView) {

            }

        })
        // The launcher is registered inside initViews, so it exists before any click on btnSetBg
        // can launch it.
        val launcher = registerForActivityResult(MediaPickerContract()
        ) { result ->
            if (result.isPicker) {
                mModel.filterName = result.firstPath
                loadBackground()
            }
        }
        // With no background path set, a tap goes straight to the picker; otherwise a menu offers
        // re-picking or removal.
        btnSetBg.setOnClickListener {
            if (mModel.filterName.isNullOrEmpty()) {
                launcher.launch(MediaPickerParameter())
            } else {
                QMUIDialog.MenuDialogBuilder(this).apply {
                    addItems(arrayOf("重选画布背景", "移除当前背景")) { d, pos ->
                        d.dismiss()
                        // Item 0 relaunches the picker; the other item clears the path, so the
                        // next tap opens the picker directly.
                        if (pos == 0) {
                            launcher.launch(MediaPickerParameter())
                        } else {
                            mModel.filterName = null
                            iv_bg.visibility = View.GONE
                            // Restores a fully opaque mask, undoing the 0.3 alpha set while a
                            // background image is shown.
                            v_mask.alpha = 1f
                        }
                    }
                }.show()
            }

        }
        setupContainers(custom_ad, ad_view_container)
    }

    private fun finishWithModel() {
        val intent = Intent()
        intent.putExtra("Model", mModel)
        // The caller receives the edited model under "Model" with RESULT_FIRST_USER, while the
        // cancel button's plain finish leaves the default cancelled result.
        this.setResult(RESULT_FIRST_USER, intent)
        finish()
    }

    private fun loadBackground() {
        Glide.with(this).asBitmap()
            .load(mModel.filterName)
            .into(object : CustomTarget<Bitmap>() {
                override fun onLoadCleared(placeholder: Drawable?) {

                }

                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    iv_bg.visibility = View.VISIBLE
                    iv_bg.setImageBitmap(BitmapUtils.createBackground(appContext, resource))
                    // The mask drops to 0.3 alpha, so the background image shows through beneath
                    // the chosen colour.
                    v_mask.alpha = 0.3f
                }

            })
    }

    // Sizes the picture frame to the bitmap's aspect ratio within the available area
    private fun fitPictureLayout(bitmap: Bitmap) {
        // Posted so the frame has been measured; before layout its width and height would still be
        // zero. Example: a 2000x1000 bitmap (rate 2.0) in a 1000x1500 frame (0.67) gets 1000x500,
        // while a 1000x2000 bitmap (rate 0.5) gets 750x1500.
        fl_picture.post {
            val lp = fl_picture.layoutParams
            val rate = bitmap.width.toFloat() / bitmap.height
            if (rate > fl_picture.width.toFloat() / fl_picture.height) {
                lp.width = fl_picture.width
                lp.height = (fl_picture.width / rate).toInt()
            } else {
                lp.width = (fl_picture.height * rate).toInt()
                lp.height = fl_picture.height
            }
            fl_picture.layoutParams = lp
            previewPicture.setImageBitmap(bitmap)
        }
    }
}
