/*
 * Lets the user lay text stickers over a loaded picture and then merge them into a new image.
 * initViews loads the bitmap and gives the image and the sticker layer the same size. It also sets
 * up three tool panels: a typeface list, two color pickers and an alpha bar. Each panel restyles
 * the TextSticker that is currently selected, and the shared textColor field and the seek bar's
 * progress also set the style of stickers added later through the input dialog. Saving merges the
 * image with the sticker layer on a worker thread, writes the result to the cache path and passes
 * that path to PsSaveActivity.
 */
package com.camera.edit.mtwo.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import com.camera.edit.mtwo.App
import com.camera.edit.mtwo.R
import com.camera.edit.mtwo.adapter.TypefaceAdapter
import com.camera.edit.mtwo.bitmap.BitmapUtils
import com.camera.edit.mtwo.view.ColorPickerView
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.zero.magicshow.stickers.Sticker
import com.zero.magicshow.stickers.StickerUtils
import com.zero.magicshow.stickers.StickerView
import com.zero.magicshow.stickers.TextInputDialog
import com.zero.magicshow.stickers.TextSticker

import kotlin.concurrent.thread

import org.jetbrains.anko.startActivity

class PsTxtActivity : BasePictureActivity(){
    private lateinit var typefaceAdapter: TypefaceAdapter

    /**
     * Default text color. It seeds the middle stop of color_list in initEditors, and both pickers
     * overwrite it, so new stickers take the last color picked.
     */
    private var textColor = Color.rgb(0, 255, 255)

    override fun getLayoutId(): Int {
        return R.layout.activity_ps_txt
    }

    override fun initViews() {
        // When checkPicture returns true, initViews stops here, so no top-bar buttons, editors or
        // listeners are set up.
        if(checkPicture()) return
        findViewById<QMUITopBarLayout>(R.id.qm_topbar).setTitle("文字")
        findViewById<QMUITopBarLayout>(R.id.qm_topbar)
            .addLeftImageButton(R.mipmap.ic_ps_cancel, R.id.top_bar_left_image).setOnClickListener {
                finish()
            }
        // With no sticker added, Save just closes the screen; otherwise requestSave starts the
        // save path.
        findViewById<QMUITopBarLayout>(R.id.qm_topbar)
            .addRightTextButton("保存", R.id.top_bar_right_image).setOnClickListener {
                // 没有贴图时直接退出
                if(findViewById<StickerView>(R.id.sticker).hasNoSticker()) {
                    finish()
                } else {
                    requestSave()
                }
            }
        // The success callback sizes and shows the bitmap; the failure callback only shows a tip
        // on the top bar.
        loadBitmap({
            fitPictureToFrame(it)
        },{
            showTipThenDismiss(findViewById<QMUITopBarLayout>(R.id.qm_topbar),"图片错误")
        })
        initEditors()
        setupContainers(findViewById<FrameLayout>(R.id.ps_header),findViewById<FrameLayout>(R.id.ps_bottom))
    }

    override fun onSaveReady() {
        super.onSaveReady()
        // savePicture is posted to the UI queue rather than called inline, so it runs after the
        // current callback has returned.
        findViewById<QMUITopBarLayout>(R.id.qm_topbar).post {
            savePicture()
        }
    }

    private fun initEditors(){
        // A tapped typeface is applied only when setSelectedPosition returns true, and only if the
        // selected sticker is a TextSticker.
        typefaceAdapter = TypefaceAdapter().apply {
            // 列表中字符风格的点击事件
            setOnItemClickListener { _, _, position ->
                if (setSelectedPosition(position)) {
                    // 当前贴图为字符贴图
                    val view = findViewById<StickerView>(R.id.sticker).currentSticker
                    if (view is TextSticker) {
                        view.setTypeface(getItem(position))
                        // resizeText runs after the typeface change so the sticker's size is
                        // recomputed for the new font before the view redraws.
                        view.resizeText()
                        findViewById<StickerView>(R.id.sticker).invalidate()
                    }
                }
            }
        }
        // 制定列表配横向展开，左端对齐
        findViewById<RecyclerView>(R.id.recycler_typeface).layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        (findViewById<RecyclerView>(R.id.recycler_typeface).itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false
        // The adapter starts empty; loadTypefaces fills it at the end of initEditors.
        findViewById<RecyclerView>(R.id.recycler_typeface).adapter = typefaceAdapter

        // 设置颜色选择盘改变事件
        findViewById<ColorPickerView>(R.id.color_picker).setOnColorPickerChangeListener(object :
            ColorPickerView.ColorPickerListener {
            override fun onColorChanged(pickerView: ColorPickerView?, color: Int) {
                // 以选中的颜色更新颜色列表（黑色到白色之间）
                findViewById<ColorPickerView>(R.id.color_list).setColors(
                    Color.BLACK, color, Color.WHITE
                )
                // color_list is rebuilt as a black, picked color, white gradient. textColor is
                // then read back from color_list's current color, not taken from the picked color
                // directly.
                textColor = findViewById<ColorPickerView>(R.id.color_list).color
                // 当前贴图为字符贴图
                val view = findViewById<StickerView>(R.id.sticker).currentSticker
                if (view is TextSticker) {
                    view.setTextColor(textColor)
                    findViewById<StickerView>(R.id.sticker).invalidate()
                }
            }
            override fun onStartTrackingTouch(pickerView: ColorPickerView?) { }
            override fun onStopTrackingTouch(pickerView: ColorPickerView?) { }
        })
        // 颜色列表为黑色、当前文字颜色、白色
        findViewById<ColorPickerView>(R.id.color_list).setColors(Color.BLACK, textColor, Color.WHITE)
        // 设置颜色选择盘改变事件
        findViewById<ColorPickerView>(R.id.color_list).setOnColorPickerChangeListener(object :
            ColorPickerView.ColorPickerListener {
            override fun onColorChanged(pickerView: ColorPickerView?, color: Int) {
                // A pick on color_list is used as the text color as is.
                textColor = color
                // 当前贴图为字符贴图
                val view = findViewById<StickerView>(R.id.sticker).currentSticker
                if (view is TextSticker) {
                    view.setTextColor(textColor)
                    findViewById<StickerView>(R.id.sticker).invalidate()
                }
            }
            override fun onStartTrackingTouch(pickerView: ColorPickerView?) { }
            override fun onStopTrackingTouch(pickerView: ColorPickerView?) { }
        })

        // 设置透明度进度条的改变事件
        findViewById<SeekBar>(R.id.sb_alpha).setOnSeekBarChangeListener(object :SeekBar.OnSeekBarChangeListener{
            @SuppressLint("SetTextI18n")
            override fun onProgressChanged(seekBar: SeekBar?, i: Int, b: Boolean) {
                // The label shows the raw progress as a percent, not the alpha value that is
                // applied.
                findViewById<TextView>(R.id.tv_alpha).text = "$i%"
            }
            override fun onStartTrackingTouch(seekBar: SeekBar?) { }
            override fun onStopTrackingTouch(seekBar: SeekBar?) {
                // 当前贴图为字符贴图
                val view = findViewById<StickerView>(R.id.sticker).currentSticker
                if (view is TextSticker) {
                    // Alpha is applied only when the drag ends, as progress * 2 + 55. For example,
                    // progress 0 gives 55, 50 gives 155 and 100 gives 255.
                    view.setTextAlpha(findViewById<SeekBar>(R.id.sb_alpha).progress *2 + 55) // 进度换算为透明度值
                    findViewById<StickerView>(R.id.sticker).invalidate()
                }
            }
        })

        // 设置当前编辑贴图变更监听事件
        findViewById<StickerView>(R.id.sticker).setOnCheckStickerListener(object : StickerView.OnCheckStickerListener{
            override fun onStickerChecked(sticker: Sticker?) {
                if (sticker is TextSticker) {
                    typefaceAdapter.setSelectedItem(sticker.typeface)
                    // Inverse of the alpha mapping, so the bar follows the selected sticker.
                    // Integer division maps both 155 and 156 to 50.
                    findViewById<SeekBar>(R.id.sb_alpha).progress = (sticker.textAlpha-55) / 2
                }
            }
        })

        // 添加文字点击事件
        findViewById<QMUIAlphaImageButton>(R.id.ps_txt_add).setOnClickListener { showTextInputDialog() }
        // 切换风格选择变更事件
        findViewById<RadioGroup>(R.id.ps_txt_toolbar_rg).setOnCheckedChangeListener { _, i ->
            when (i) {
                // Each tab shows exactly one panel: rb_txt1 shows the typeface list, rb_txt2 the
                // color panel ll_txt, and rb_txt3 the alpha bar with its label.
                R.id.rb_txt1 -> {
                    findViewById<SeekBar>(R.id.sb_alpha).visibility = View.GONE
                    findViewById<TextView>(R.id.tv_alpha).visibility = View.GONE
                    // 风格列表可见
                    findViewById<RecyclerView>(R.id.recycler_typeface).visibility = View.VISIBLE
                    // 颜色盘不可见
                    findViewById<LinearLayout>(R.id.ll_txt).visibility = View.GONE
                }
                R.id.rb_txt2->{
                    findViewById<SeekBar>(R.id.sb_alpha).visibility = View.GONE
                    findViewById<TextView>(R.id.tv_alpha).visibility = View.GONE
                    findViewById<RecyclerView>(R.id.recycler_typeface).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.ll_txt).visibility = View.VISIBLE
                }
                R.id.rb_txt3->{
                    findViewById<RecyclerView>(R.id.recycler_typeface).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.ll_txt).visibility = View.GONE
                    findViewById<SeekBar>(R.id.sb_alpha).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tv_alpha).visibility = View.VISIBLE
                }
            }
        }
        // This is called last, after typefaceAdapter has been assigned, because the worker
        // thread's result is handed to that adapter.
        loadTypefaces()
    }

    private fun loadTypefaces(){
        // Typeface files are read off the UI thread. Typeface.DEFAULT is always added first, so
        // the list is never empty even when assets.list returns null or no files.
        thread {
            val typefaces = ArrayList<Typeface>().apply {
                add(Typeface.DEFAULT)
                val files =assets.list("typeface")
                files?.forEach {
                    add(Typeface.createFromAsset(assets, "typeface/$it"))
                }
            }
            // The adapter is updated back on the UI thread, as RecyclerView adapters require.
            runOnUiThread {  typefaceAdapter.setList(typefaces) }
        }
    }

    private fun showTextInputDialog() {
        val builder = TextInputDialog(this)
        builder.setOnConfirmListener(object : TextInputDialog.OnConfirmListener{
            override fun onConfirm(dialog: TextInputDialog) {
                val string = dialog.inputText
                // On null or empty input, a toast is shown and the dialog stays open.
                if (string.isNullOrEmpty()) {
                    Toast.makeText(
                        this@PsTxtActivity,
                        "请输入文字！", Toast.LENGTH_SHORT
                    ).show()
                } else {
                    dialog.dismiss()
                    // A new sticker takes the current textColor, the selected typeface and the
                    // alpha from the seek bar, using the same progress * 2 + 55 mapping.
                    StickerUtils.addTextSticker(
                        findViewById<StickerView>(R.id.sticker),
                        string,
                        textColor,
                        typefaceAdapter.selectedItem,
                        findViewById<SeekBar>(R.id.sb_alpha).progress *2 + 55
                    )
                }
            }
        })
        builder.show()
    }

    // 设置图片适应显示
    private fun fitPictureToFrame(b: Bitmap) {
        // This is posted so the frame has been measured; before layout its width and height would
        // be zero.
        findViewById<FrameLayout>(R.id.fl_picture).post {
            val layoutParams = findViewById<ImageView>(R.id.image).layoutParams
            val ratio = b.width.toFloat() / b.height
            // The bitmap is fitted inside the frame and keeps its aspect ratio. For example, a
            // 2000x1000 bitmap (ratio 2.0) in a 1080x1440 frame (ratio 0.75) is wider than the
            // frame, so it gets 1080x540. A 1000x2000 bitmap (ratio 0.5) gets 720x1440.
            if (ratio > findViewById<FrameLayout>(R.id.fl_picture).width.toFloat() / findViewById<FrameLayout>(R.id.fl_picture).height) {
                // 按照宽相同比例
                layoutParams.width = findViewById<FrameLayout>(R.id.fl_picture).width
                layoutParams.height =
                    (findViewById<FrameLayout>(R.id.fl_picture).width / ratio).toInt()
            } else {
                // 按照高相同比例
                layoutParams.width =
                    (findViewById<FrameLayout>(R.id.fl_picture).height * ratio).toInt()
                layoutParams.height = findViewById<FrameLayout>(R.id.fl_picture).height
            }
            findViewById<ImageView>(R.id.image).layoutParams = layoutParams
            findViewById<ImageView>(R.id.image).setImageBitmap(b)
            // The sticker layer gets the exact size of the displayed image, so the sticker bitmap
            // covers the same area as the picture when the two are merged.
            val stickerParams = findViewById<StickerView>(R.id.sticker).layoutParams
            stickerParams.width = layoutParams.width
            stickerParams.height = layoutParams.height
            findViewById<StickerView>(R.id.sticker).layoutParams = stickerParams
        }
    }

    /**
     * This needs the BitmapDrawable set in fitPictureToFrame and reads both views, so it must run
     * after the picture has been shown.
     */
    private fun savePicture(){
        // Nothing to save until the picture has loaded, nor after it failed to load.
        if (findViewById<ImageView>(R.id.image).drawable !is BitmapDrawable) return
        // The sticker layer is locked before the worker thread captures it.
        findViewById<StickerView>(R.id.sticker).setLocked(true)
        this@PsTxtActivity.showLoading()
        // Merging and writing the file run off the UI thread, and the worker reads the view state
        // captured above.
        thread {
            //得到带贴纸的图片
            val sendBitmap =BitmapUtils.mergeBitmap(
                (findViewById<ImageView>(R.id.image).drawable as BitmapDrawable).bitmap,
                findViewById<StickerView>(R.id.sticker).createBitmap()
            )
            // The merged image goes to cacheTempPath, and its path is passed on to
            // PsSaveActivity; this screen then finishes.
            val picture = BitmapUtils.saveBitmap(this@PsTxtActivity.appContext, sendBitmap, App.getInstance().cacheTempPath)
            // The loading UI is dismissed, the next screen is opened and this screen finishes, all
            // on the UI thread.
            runOnUiThread {
                this@PsTxtActivity.dismissProgressDialog()
                PsSaveActivity.companion.start(hostActivity, picture)
                finish()
            }
        }
    }

    companion object{
        /**
         * The picture is passed under the "Picture" extra. When context is null, the safe call
         * skips the launch.
         */
        fun start(context: Context?, picture: String){
            context?.startActivity<PsTxtActivity>(
                "Picture" to picture
            )
        }
        /**
         * Builds the same launch as start, using the same "Picture" key, for callers that need the
         * Intent itself.
         */
        fun createIntent(context: Context?, picture: String) = Intent(context, PsTxtActivity::class.java).apply {
            putExtra("Picture", picture)
        }
    }
}
