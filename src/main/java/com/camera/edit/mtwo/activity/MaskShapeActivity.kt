/*
 * Lets the user pick a mask shape to lay over the picture and hands the choice back to the caller.
 * initViews checks the picture, reads the ToolParams passed under "Model", sets up the top bar,
 * then loads the bitmap and builds a horizontal shape list. The selected list position is kept in
 * model.warmth and the shape's drawable resource id in model.sharpness, with -1 in both meaning no
 * shape. The same pair restores the selection once the picture is shown. Confirming returns the
 * updated model; cancelling just closes.
 */
package com.camera.edit.mtwo.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.camera.edit.mtwo.R
import com.camera.edit.mtwo.ResourceIds
import com.camera.edit.mtwo.adapter.MaskShapeAdapter
import com.camera.edit.mtwo.model.ToolParams
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.zero.magicshow.widget.MaskShapeView

class MaskShapeActivity : BasePictureActivity() {

    /**
     * 形状列表适配器
     */
    private lateinit var adapter: MaskShapeAdapter

    /**
     * 工具参数
     */
    private lateinit var model: ToolParams

    /**
     * 回传参数并关闭页面
     */
    private fun returnResult() {
        val intent = Intent()
        intent.putExtra("Model", model)
        // The caller gets RESULT_FIRST_USER, not RESULT_OK, so it must test for this code before
        // reading the "Model" extra.
        setResult(Activity.RESULT_FIRST_USER, intent)
        finish()
    }

    /**
     * 显示处理的图片
     */
    private fun showPicture(b: Bitmap) {
        // Posting waits until the frame has been laid out, since its width and height feed the
        // ratio below.
        findViewById<FrameLayout>(ResourceIds.flPicture).post {
            val params = findViewById<MaskShapeView>(ResourceIds.maskShape).layoutParams
            val pictureRatio = b.width.toFloat() / b.height
            val frameRatio = findViewById<FrameLayout>(ResourceIds.flPicture).width.toFloat() /
                    findViewById<FrameLayout>(ResourceIds.flPicture).height

            // Fits the image inside the frame while keeping its aspect ratio. For a 4000x3000
            // bitmap (pictureRatio = 1.33) in a 1080x1200 frame (frameRatio = 0.9), the view
            // becomes 1080 wide and 810 high.
            if (pictureRatio > frameRatio) {
                //左右填充
                params.width = findViewById<FrameLayout>(ResourceIds.flPicture).width
                params.height = (findViewById<FrameLayout>(ResourceIds.flPicture).width / pictureRatio).toInt()
            } else {
                //上下填充
                params.width = (findViewById<FrameLayout>(ResourceIds.flPicture).height * pictureRatio).toInt()
                params.height = findViewById<FrameLayout>(ResourceIds.flPicture).height
            }

            findViewById<MaskShapeView>(ResourceIds.maskShape).layoutParams = params
            findViewById<MaskShapeView>(ResourceIds.maskShape).setImageBitmap(b)

            // A second post lets the new size and bitmap take effect before a saved selection is
            // restored. With model.warmth at 3, item 3 is marked selected and the shape is decoded
            // from model.sharpness.
            findViewById<MaskShapeView>(ResourceIds.maskShape).post {
                if (model.warmth != -1) {
                    adapter.selectedPosition = model.warmth
                    findViewById<MaskShapeView>(ResourceIds.maskShape).setMaskShape(BitmapFactory.decodeResource(resources, model.sharpness))
                }
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_mask_shape
    }

    override fun initViews() {
        if (checkPicture()) {
            return
        }
        // Without a model the screen closes, and the return leaves initViews so that nothing below
        // runs with model still uninitialised.
        model = intent.getParcelableExtra("Model") ?: run {
            finish()
            return
        }

        findViewById<QMUITopBarLayout>(ResourceIds.topBar).setTitle("图形")
        findViewById<QMUITopBarLayout>(ResourceIds.topBar).addLeftImageButton(R.mipmap.ic_ps_cancel, R.id.top_bar_left_image).setOnClickListener {
            finish()
        }
        findViewById<QMUITopBarLayout>(ResourceIds.topBar).addRightImageButton(R.mipmap.ic_ps_sure, R.id.top_bar_right_image).setOnClickListener {
            returnResult()
        }

        // The first lambda receives the loaded bitmap. The second runs when loading fails and
        // shows a tip on the top bar.
        loadBitmap({
            showPicture(it)
        }, {
            showTipThenDismiss(findViewById(ResourceIds.topBar), "图片错误")
        })

        adapter = MaskShapeAdapter()
        adapter.setOnItemClickListener { _, _, position ->
            val maskShape = if (adapter.selectedPosition == position) {
                model.sharpness = -1
                model.warmth = -1
                adapter.selectedPosition = -1
                null
            } else {
                model.sharpness = adapter.getItem(position).bigIconRes
                model.warmth = position
                adapter.selectedPosition = model.warmth
                BitmapFactory.decodeResource(resources, model.sharpness)
            }
            findViewById<MaskShapeView>(ResourceIds.maskShape).setMaskShape(maskShape)
        }

        findViewById<RecyclerView>(ResourceIds.recyclerMaskShape).apply {
            layoutManager = LinearLayoutManager(this@MaskShapeActivity, LinearLayoutManager.HORIZONTAL, false)
            (itemAnimator as SimpleItemAnimator).setSupportsChangeAnimations(false)
            adapter = this@MaskShapeActivity.adapter
        }

        setupContainers(findViewById(ResourceIds.firstFrame), findViewById(ResourceIds.secondFrame))
    }

    /**
     * The "Model" key must match the one initViews reads, or the screen closes straight away.
     */
    companion object MaskShapeLauncher {
        fun createIntent(context: Context?, picture: String, model: ToolParams): Intent {
            return Intent(context, MaskShapeActivity::class.java).apply {
                putExtra("Picture", picture)
                putExtra("Model", model)
            }
        }
    }
}
