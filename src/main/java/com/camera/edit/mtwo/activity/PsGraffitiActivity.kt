/*
 * Lets the user draw on a loaded picture and save the result. initViews loads the bitmap, sizes
 * the image view to fit the frame with its aspect ratio kept, and sizes the drawing layer to
 * match. It then wires the color pickers, width slider, mode radio group and top bar buttons. The
 * drawing layer, looked up by id each time, is the shared state that every control writes to.
 * Saving runs on a worker thread that merges the picture with the drawn layer and writes the file
 * to the cache path, then returns to the UI thread to open the save screen and finish.
 */
package com.camera.edit.mtwo.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.SeekBar
import android.widget.TextView
import com.camera.edit.mtwo.App
import com.camera.edit.mtwo.R
import com.camera.edit.mtwo.bitmap.BitmapUtils
import com.camera.edit.mtwo.view.ColorPickerView
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.zero.magicshow.widget.GraffitiView
import org.jetbrains.anko.startActivity
import kotlin.concurrent.thread

class PsGraffitiActivity : BasePictureActivity() {

    /**
     * Cyan; it seeds both the middle swatch of color_list and the drawing color set once the image
     * is laid out.
     */
    private val brushColor = Color.rgb(0, 255, 255)

    // 1/3 合并原图与涂鸦层，保存后跳转到保存页
    private fun saveGraffiti() {
        showLoading()
        // The merge and file write happen off the UI thread; only the dialog, navigation and
        // finish go back to it through runOnUiThread.
        thread {
            val layoutPicture = findViewById<ImageView>(R.id.image)
            val boardBmp = (layoutPicture.drawable as BitmapDrawable).bitmap

            val graffitiView = findViewById<GraffitiView>(R.id.graffiti)
            val overLayBmp = graffitiView.paintBit
            val combineBmp = BitmapUtils.mergeBitmap(boardBmp, overLayBmp)
            val filePath = BitmapUtils.saveBitmap(appContext, combineBmp, App.getInstance().cacheTempPath)

            runOnUiThread {
                dismissProgressDialog()
                // The path returned by saveBitmap goes to the save screen, and this screen is
                // finished so back navigation does not return to it.
                PsSaveActivity.companion.start(hostActivity, filePath)
                finish()
            }
        }
    }

    // 2/3 初始化画笔颜色、宽度调色盘
    private fun setupPaintControls() {
        // 画笔颜色-操作盘
        findViewById<ColorPickerView>(R.id.color_picker).setOnColorPickerChangeListener(object :
            ColorPickerView.ColorPickerListener {
            override fun onStartTrackingTouch(view: ColorPickerView) {}
            override fun onStopTrackingTouch(view: ColorPickerView) {}
            // Each pick from the large picker rebuilds color_list as black, the picked color and
            // white, and the brush then takes color_list's current color rather than the picked
            // value directly.
            override fun onColorChanged(view: ColorPickerView, color: Int) {
                findViewById<ColorPickerView>(R.id.color_list)
                    .setColors(Color.BLACK, color, Color.WHITE)
                findViewById<GraffitiView>(R.id.graffiti)
                    .setColor(findViewById<ColorPickerView>(R.id.color_list).color)
            }
        })
        // color_list starts with black, brushColor and white; choosing one of its colors sets the
        // brush color directly.
        findViewById<ColorPickerView>(R.id.color_list).let {
            it.setColors(Color.BLACK, brushColor, Color.WHITE)
            it.setOnColorPickerChangeListener(object : ColorPickerView.ColorPickerListener {
                override fun onStartTrackingTouch(view: ColorPickerView) {}
                override fun onStopTrackingTouch(view: ColorPickerView) {}
                override fun onColorChanged(view: ColorPickerView, color: Int) {
                    findViewById<GraffitiView>(R.id.graffiti).setColor(color)
                }
            })
        }

        // 画笔宽度、橡皮擦宽度
        findViewById<SeekBar>(R.id.sb_size).setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            @SuppressLint("SetTextI18n")
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // The label shows progress plus 5, the same offset used when the width is applied,
                // so progress 0 reads 5 and progress 15 reads 20.
                findViewById<TextView>(R.id.tv_size).text = (progress + 5).toString()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            // The width is applied only when the drag ends, not on each change; it goes to
            // eraserWidth when c() is true and to graffitiWidth otherwise, with the same plus-5
            // offset.
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                if (findViewById<GraffitiView>(R.id.graffiti).c())
                    findViewById<GraffitiView>(R.id.graffiti).eraserWidth = findViewById<SeekBar>(R.id.sb_size).progress + 5f
                else
                    findViewById<GraffitiView>(R.id.graffiti).graffitiWidth = findViewById<SeekBar>(R.id.sb_size).progress + 5f
            }
        })

        findViewById<QMUIAlphaImageButton>(R.id.btnBack).setOnClickListener {
            findViewById<GraffitiView>(R.id.graffiti).e()
        }

        // 画笔/橡皮擦 切换
        findViewById<RadioGroup>(R.id.radioGroup).setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                // Pen mode shows both pickers and moves the slider to the stored pen width minus
                // 5; a width of 20.7 truncates to 20 and gives progress 15. Setting progress here
                // refreshes the label through onProgressChanged but does not call
                // onStopTrackingTouch, so the stored width is left unchanged.
                R.id.rb_graffiti1 -> {
                    findViewById<ColorPickerView>(R.id.color_picker).visibility = View.VISIBLE
                    findViewById<ColorPickerView>(R.id.color_list).visibility = View.VISIBLE
                    findViewById<GraffitiView>(R.id.graffiti).setEraser(false)
                    findViewById<SeekBar>(R.id.sb_size).progress = findViewById<GraffitiView>(R.id.graffiti)
                        .graffitiWidth.toInt() - 5
                }
                // Eraser mode hides the pickers with INVISIBLE, so they keep their space in the
                // layout, and loads the eraser width into the slider the same way.
                R.id.rb_graffiti2 -> {
                    findViewById<ColorPickerView>(R.id.color_picker).visibility = View.INVISIBLE
                    findViewById<ColorPickerView>(R.id.color_list).visibility = View.INVISIBLE
                    findViewById<GraffitiView>(R.id.graffiti).setEraser(true)
                    findViewById<SeekBar>(R.id.sb_size).progress = findViewById<GraffitiView>(R.id.graffiti)
                        .eraserWidth.toInt() - 5
                }
            }
        }
    }

    // 3/3 使图片按比例适应容器，涂鸦层与图片同尺寸
    private fun fitImageToFrame(b: Bitmap) {
        // Posted so the frame has been laid out and its width and height are real before the
        // ratios are compared.
        findViewById<FrameLayout>(R.id.fl_picture).post {
            val imageParams = findViewById<ImageView>(R.id.image).layoutParams
            val bitmapRatio = b.width.toFloat() / b.height
            val framePictureRatio = findViewById<FrameLayout>(R.id.fl_picture).width.toFloat() /
                    findViewById<FrameLayout>(R.id.fl_picture).height

            // A bitmap wider than the frame fills the frame width; otherwise it fills the height.
            // Example: a 4000x3000 bitmap (1.33) in a 1080x1440 frame (0.75) gets 1080x810, and a
            // 1000x2000 bitmap (0.5) in the same frame gets 720x1440.
            if (bitmapRatio > framePictureRatio) {
                imageParams.width = findViewById<FrameLayout>(R.id.fl_picture).width
                imageParams.height = (findViewById<FrameLayout>(R.id.fl_picture).width / bitmapRatio).toInt()
            } else {
                imageParams.width = (findViewById<FrameLayout>(R.id.fl_picture).height * bitmapRatio).toInt()
                imageParams.height = findViewById<FrameLayout>(R.id.fl_picture).height
            }

            findViewById<ImageView>(R.id.image).layoutParams = imageParams
            findViewById<ImageView>(R.id.image).setImageBitmap(b)

            // The drawing layer takes the image's exact size so strokes line up with the picture,
            // and it is made visible only after that size is set.
            val paramsGraffitiView = findViewById<GraffitiView>(R.id.graffiti).layoutParams
            paramsGraffitiView.width = imageParams.width
            paramsGraffitiView.height = imageParams.height
            findViewById<GraffitiView>(R.id.graffiti).layoutParams = paramsGraffitiView
            findViewById<GraffitiView>(R.id.graffiti).visibility = View.VISIBLE
            // 默认画笔颜色
            findViewById<GraffitiView>(R.id.graffiti).setColor(brushColor)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_ps_graffiti

    override fun initViews() {
        // When checkPicture() returns true, setup stops here and no listeners are attached.
        if (checkPicture()) return

        findViewById<QMUITopBarLayout>(R.id.topbar).setTitle("涂鸦")
        // Cancel closes the screen without saving.
        findViewById<QMUITopBarLayout>(R.id.topbar).addLeftImageButton(R.mipmap.ic_ps_cancel, R.id.top_bar_left_image).setOnClickListener {
            finish()
        }
        findViewById<QMUITopBarLayout>(R.id.topbar).addRightImageButton(R.mipmap.ic_ps_sure, R.id.top_bar_right_image).setOnClickListener {
            // When d() is true the exit goes through requestSave() instead of closing right away.
            if (findViewById<GraffitiView>(R.id.graffiti).d()) requestSave()
            else finish()
        }

        // On success the bitmap is fitted to the frame; on failure a tip is shown on the top bar.
        loadBitmap({ fitImageToFrame(it) },
            { showTipThenDismiss(findViewById<QMUITopBarLayout>(R.id.topbar), "图片错误") })
        setupPaintControls()
        setupContainers(findViewById(R.id.layoutFrame), findViewById(R.id.layoutParent))
    }

    override fun onSaveReady() {
        super.onSaveReady()
        // Runs when the sure button's save request goes on; posted so the tap is handled first.
        findViewById<QMUITopBarLayout>(R.id.topbar).post { saveGraffiti() }
    }

    companion object {
        /**
         * Passes the picture path under the "Picture" key; with a null context nothing is started.
         */
        fun launch(context: Context?, picture: String) {
            context?.startActivity<PsGraffitiActivity>(
                "Picture" to picture
            )
        }

        /**
         * Builds the same intent with the same "Picture" extra, for callers that start it
         * themselves.
         */
        fun newIntent(context: Context?, picture: String): Intent {
            val intent = Intent(context, PsGraffitiActivity::class.java)
            intent.putExtra("Picture", picture)
            return intent
        }
    }
}
