/*
 * Lets the user choose an aspect ratio (1:1, 4:3 or 4:5) for the picture container and pads the
 * picture inside it to leave blank space around it. initViews reads a ToolParams from the intent
 * and applies its ratio, padding, background image and mask colour. Changing the ratio writes the
 * new ratio and recalculated offsets back into that model. When saving is ready, the changed model
 * is returned to the caller as the Model extra.
 */
package com.camera.edit.mtwo.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.camera.edit.mtwo.R
import com.camera.edit.mtwo.bitmap.BitmapUtils
import com.camera.edit.mtwo.model.ToolParams
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import kotlin.math.min

/**
 * 留白
 *
 */
class SpaceRatioActivity : BasePictureActivity() {
    // The views of activity_space_ratio, looked up by id.
    private val topBar by lazy { findViewById<QMUITopBarLayout>(R.id.topBar) }
    private val fl_picture by lazy { findViewById<FrameLayout>(R.id.fl_picture) }
    private val fsCanvas by lazy { findViewById<ImageView>(R.id.fsCanvas) }
    private val iv_bg by lazy { findViewById<ImageView>(R.id.iv_bg) }
    private val v_mask by lazy { findViewById<View>(R.id.v_mask) }
    private val rg_ratios by lazy { findViewById<RadioGroup>(R.id.rg_ratios) }
    private val rb_ratio2 by lazy { findViewById<RadioButton>(R.id.rb_ratio2) }
    private val rb_ratio3 by lazy { findViewById<RadioButton>(R.id.rb_ratio3) }
    private val fsSmall_a by lazy { findViewById<FrameLayout>(R.id.fsSmall_a) }
    private val fsSmall_b by lazy { findViewById<FrameLayout>(R.id.fsSmall_b) }


    /**
     * Assigned in initViews only after the Model extra is found; the ratio listener and
     * onSaveReady both read and change this same instance.
     */
    private lateinit var mModel: ToolParams

    companion object {

        /**
         * The Model key must match the one read in initViews and the one written back in
         * onSaveReady.
         */
        fun createIntent(context: Context?, picture: String, model: ToolParams): Intent {
            return Intent(context, SpaceRatioActivity::class.java).apply {
                putExtra("Picture", picture)
                putExtra("Model", model)
            }
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_space_ratio
    }

    override fun initViews() {
        // If checkPicture returns true, setup stops here.
        if (checkPicture()) return
        val params = intent.getParcelableExtra<ToolParams>("Model")
        // Without a model the screen closes before mModel is assigned or any listener is
        // registered.
        if (null == params) {
            finish()
            return
        }
        mModel = params
        topBar.setTitle("比例")
        topBar.addLeftImageButton(R.mipmap.ic_ps_cancel, R.id.top_bar_left_image)
            .setOnClickListener {
                finish()
            }
        topBar.addRightImageButton(R.mipmap.ic_ps_sure, R.id.top_bar_right_image)
            .setOnClickListener {
                requestSave()
            }

        loadBitmap({
            fsCanvas.setImageBitmap(it)
        }, {
            showTipThenDismiss(topBar, "图片错误")
        })

        // Only non-square ratios are written into the ConstraintLayout dimension ratio; for 1:1
        // the ratio declared in the layout is kept.
        if (mModel.ratio != "1:1") {
            val params = fl_picture.layoutParams as ConstraintLayout.LayoutParams
            params.dimensionRatio = mModel.ratio
            fl_picture.layoutParams = params
        }
        // This runs before the listener below is attached, so checking a button here does not
        // recalculate the saved offsets.
        when (mModel.ratio) {
            "4:5" -> {
                rb_ratio3.isChecked = true
            }
            "4:3" -> {
                rb_ratio2.isChecked = true
            }
        }
        // Unknown ids return early, leaving the model unchanged.
        rg_ratios.setOnCheckedChangeListener { radioGroup, checkId ->
            val ratio = when (checkId) {
                R.id.rb_ratio1 -> {
                    "1:1"
                }
                R.id.rb_ratio2 -> {
                    "4:3"
                }
                R.id.rb_ratio3 -> {
                    "4:5"
                }
                else -> return@setOnCheckedChangeListener
            }
            mModel.ratio = ratio
            applyPictureRatio()
        }
        // offsetY pads left and right and offsetX pads top and bottom, matching applyPictureRatio.
        if (mModel.offsetX > 0 || mModel.offsetY > 0) {
            fsCanvas.setPadding(mModel.offsetY, mModel.offsetX, mModel.offsetY, mModel.offsetX)
        }
        // When the image is ready, it is shown behind the picture as a background made by
        // BitmapUtils.createBackground, with the mask dimmed to 0.3 alpha; clearing the load does
        // nothing.
        if (!mModel.filterName.isNullOrEmpty()) {
            Glide.with(this)
                .asBitmap()
                .load(mModel.filterName)
                .into(object : CustomTarget<Bitmap?>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap?>?) {
                        iv_bg.visibility = View.VISIBLE
                        iv_bg.setImageBitmap(BitmapUtils.createBackground(appContext, resource))
                        v_mask.alpha = 0.3f
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                    }
                })
        }
        // brightness is used directly as the mask's colour int.
        v_mask.setBackgroundColor(mModel.brightness)
        setupContainers(fsSmall_a, fsSmall_b)
    }

    private fun applyPictureRatio() {
        val params = fl_picture.layoutParams as ConstraintLayout.LayoutParams
        params.dimensionRatio = mModel.ratio
        fl_picture.layoutParams = params
        // Posted so that width and height are read after the new ratio has been laid out. For
        // example, a 600×750 container at quality 70 gives 600 / 600 × 30 = 30 px on every side,
        // and quality 100 gives 0.
        fl_picture.post {
            mModel.offsetX = (min(
                fl_picture.width, fl_picture.height
            ) / 600f * (100 - mModel.quality)).toInt()
            mModel.offsetY = mModel.offsetX
            fsCanvas.setPadding(mModel.offsetY, mModel.offsetX, mModel.offsetY, mModel.offsetX)
        }
    }

    override fun onSaveReady() {
        super.onSaveReady()
        // The result is posted to topBar, so it is set and the activity finished after work
        // already queued on the UI thread.
        topBar.post {
            val resultIntent = Intent()
            resultIntent.putExtra("Model", mModel)
            setResult(RESULT_FIRST_USER, resultIntent)
            finish()
        }
    }
}
