/*
 * Lets the user run a chain of edit tools on one picture, keeping a history of result paths that
 * two buttons move back and forth through, alongside live padding, background, mask and
 * aspect-ratio settings. Each tool icon opens a tool screen through turnLauncher with the picture
 * at currentPosition. A returned picture path goes to addRecord, and returned ToolParams go to
 * applyToolParams, which merges them into editModel and updates the views. The seek bar writes
 * quality and padding into editModel directly. Saving renders fl_picture to a bitmap on a worker
 * thread and passes the stored file's path to the save screen.
 */
package com.camera.edit.mtwo.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.camera.edit.mtwo.App
import com.camera.edit.mtwo.R
import com.camera.edit.mtwo.adapter.SpacedIconAdapter
import com.camera.edit.mtwo.bitmap.BitmapUtils
import com.camera.edit.mtwo.util.ImageOptions
import com.camera.edit.mtwo.model.ToolParams
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import kotlin.concurrent.thread

class SpaceActivity : BasePictureActivity() {

    private lateinit var turnLauncher: ActivityResultLauncher<Intent>

    private lateinit var adapter: SpacedIconAdapter

    /**
     * History of picture paths. Index 0 is the starting picture added in initViews, and each
     * accepted tool result is appended after it.
     */
    private val recordPaths = ArrayList<String>()

    /**
     * Index into recordPaths of the picture now shown and handed to the next tool; it stays
     * between 0 and recordPaths.size - 1.
     */
    private var currentPosition = 0

    /**
     * Current settings shared with the canvas and ratio tools, updated by the seek bar and by
     * applyToolParams.
     */
    private var editModel = ToolParams()

    override fun getLayoutId(): Int
        = R.layout.activity_space

    /**
     * The order must match the positions in launchTool: icon 0 opens the filter tool and icon 5
     * opens the ratio tool.
     */
    private fun toolIcons(): ArrayList<Int> {
        return arrayListOf(
            R.mipmap.ic_space_btn01,
            R.mipmap.ic_space_btn02,
            R.mipmap.ic_space_btn03,
            R.mipmap.ic_space_btn04,
            R.mipmap.ic_space_btn05,
            R.mipmap.ic_space_btn06
        )
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initControls() {

        // Both buttons start disabled because the history holds only the starting picture.
        findViewById<QMUIAlphaImageButton>(R.id.qib_redo).isEnabled = false
        findViewById<QMUIAlphaImageButton>(R.id.qib_undo).isEnabled = false

        // qib_redo steps back through the record list, qib_undo steps forward
        findViewById<QMUIAlphaImageButton>(R.id.qib_redo).setOnClickListener {
            // Reaching index 0 disables this button so the index can't go negative. Any step back
            // makes a forward step possible again.
            currentPosition--
            if (currentPosition == 0) {
                findViewById<QMUIAlphaImageButton>(R.id.qib_redo).isEnabled = false
            }
            findViewById<QMUIAlphaImageButton>(R.id.qib_undo).isEnabled = true
            showCurrentPicture()
        }

        findViewById<QMUIAlphaImageButton>(R.id.qib_undo).setOnClickListener {
            // Example: with three records, stepping from index 1 to 2 hits size - 1 and disables
            // this button.
            currentPosition++
            if (currentPosition == recordPaths.size - 1) {
                findViewById<QMUIAlphaImageButton>(R.id.qib_undo).isEnabled = false
            }
            findViewById<QMUIAlphaImageButton>(R.id.qib_redo).isEnabled = true
            showCurrentPicture()
        }

        // Holding the button shows the original picture in place of the edited one.
        findViewById<QMUIAlphaImageButton>(R.id.qib_compare).setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    findViewById<ImageView>(R.id.image_original).visibility = View.VISIBLE
                    findViewById<ImageView>(R.id.image_update).visibility = View.GONE
                }
                // Lifting or cancelling the touch restores the edited view.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    findViewById<ImageView>(R.id.image_original).visibility = View.GONE
                    findViewById<ImageView>(R.id.image_update).visibility = View.VISIBLE
                }
            }
            // Returning false leaves the event unconsumed, so the button still gets its normal
            // press handling.
            false
        }

        findViewById<SeekBar>(R.id.seek_quality).setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                findViewById<TextView>(R.id.tv_position).text = progress.toString()
                editModel.quality = progress
                // the padding shrinks as the seek value grows
                val space = Math.min(
                    findViewById<FrameLayout>(R.id.fl_picture).width,
                    findViewById<FrameLayout>(R.id.fl_picture).height
                ) / 600F
                // Worked example: a 1200x900 fl_picture gives 900 / 600 = 1.5, and progress 40
                // gives 1.5 * 60 = 90 px on every side. offsetY is applied left and right and
                // offsetX top and bottom, and both views get the same padding so the compare view
                // lines up.
                editModel.offsetX = (space * (100 - editModel.quality)).toInt()
                editModel.offsetY = editModel.offsetX
                findViewById<ImageView>(R.id.image_update)
                    .setPadding(
                        editModel.offsetY, editModel.offsetX, editModel.offsetY,
                        editModel.offsetX
                    )
                findViewById<ImageView>(R.id.image_original)
                    .setPadding(
                        editModel.offsetY, editModel.offsetX, editModel.offsetY,
                        editModel.offsetX
                    )
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })

        // Registered here, so launchTool depends on initControls having run. RESULT_OK carries a
        // new picture path and RESULT_FIRST_USER carries changed settings. Each is checked
        // separately.
        turnLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                addRecord(result.data?.getStringExtra("Picture"))
            }
            if (result.resultCode == RESULT_FIRST_USER) {
                applyToolParams(result.data?.getParcelableExtra("Model"))
            }
        }
    }

    private fun showCurrentPicture() {
        // The view's current drawable is used as the placeholder, so the previous picture stays
        // visible while the new path loads.
        Glide.with(appContext).load(recordPaths[currentPosition]).apply(ImageOptions.defaultOptions)
            .placeholder(findViewById<ImageView>(R.id.image_update).drawable)
            .into(findViewById<ImageView>(R.id.image_update))
    }

    private fun launchTool(position: Int) {
        // Tools always work on the picture at the current history position, not necessarily the
        // newest one.
        val picture = recordPaths[currentPosition]
        val intent = when (position) {
            0 -> PsFilterActivity.createIntent(appContext, picture)
            // The canvas and ratio tools also receive editModel so they can start from the current
            // settings.
            1 -> SpaceCanvasActivity.createIntent(appContext, picture, editModel)
            2 -> PsBlurActivity.Companion(null).newIntent(appContext, picture)
            3 -> PsTxtActivity.createIntent(appContext, picture)
            4 -> PsStickerActivity.createIntent(appContext, picture)
            5 -> SpaceRatioActivity.createIntent(appContext, picture, editModel)
            else -> return
        }
        turnLauncher.launch(intent)
    }

    private fun applyToolParams(newParams: ToolParams?) {
        // A missing "Model" extra changes nothing.
        if (newParams == null) {
            return
        }
        // Each setting is applied only when it differs from editModel, which avoids redundant view
        // updates and reloads.
        if (editModel.brightness != newParams.brightness) {
            editModel.brightness = newParams.brightness
            // brightness is used directly as a color int for the mask's background.
            findViewById<View>(R.id.v_mask).setBackgroundColor(editModel.brightness)
        }

        if (editModel.filterName != newParams.filterName) {
            editModel.filterName = newParams.filterName
            // With no filter, the background image is hidden and the mask becomes fully opaque.
            // With a filter, the mask drops to 0.3 alpha once the background bitmap is ready.
            if (editModel.filterName.isNullOrEmpty()) {
                findViewById<ImageView>(R.id.iv_bg).visibility = View.GONE
                findViewById<View>(R.id.v_mask).alpha = 1F
            } else {
                val requestManager = Glide.with(this).asBitmap().load(editModel.filterName)
                requestManager.into(object : CustomTarget<Bitmap>() {
                    override fun onLoadCleared(placeholder: Drawable?) {}

                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        findViewById<ImageView>(R.id.iv_bg).visibility = View.VISIBLE
                        findViewById<ImageView>(R.id.iv_bg)
                            .setImageBitmap(BitmapUtils.createBackground(appContext, resource))
                        findViewById<View>(R.id.v_mask).alpha = 0.3F
                    }
                })
            }
        }

        if (editModel.ratio != newParams.ratio) {
            editModel.ratio = newParams.ratio
            val params =
                findViewById<FrameLayout>(R.id.fl_picture).layoutParams as ConstraintLayout.LayoutParams
            // Reassigning the layout params makes the ConstraintLayout apply the new
            // dimensionRatio to the container.
            params.dimensionRatio = editModel.ratio
            findViewById<FrameLayout>(R.id.fl_picture).layoutParams = params
        }

        if (editModel.offsetX != newParams.offsetX || editModel.offsetY != newParams.offsetY) {
            editModel.offsetX = newParams.offsetX
            editModel.offsetY = newParams.offsetY
            findViewById<ImageView>(R.id.image_update)
                .setPadding(
                    editModel.offsetY, editModel.offsetX, editModel.offsetY,
                    editModel.offsetX
                )
            findViewById<ImageView>(R.id.image_original)
                .setPadding(
                    editModel.offsetY, editModel.offsetX, editModel.offsetY,
                    editModel.offsetX
                )
        }
    }

    private fun addRecord(result: String?) {
        // A null or empty path is ignored and the history stays as it was.
        if (result.isNullOrEmpty()) {
            return
        }
        // Adding after stepping back discards the forward entries. Example: with [a, b, c] at
        // index 0, entries b and c are cleared through the sublist view, d is appended giving [a,
        // d], and the index becomes 1.
        if (currentPosition < recordPaths.size - 1) {
            val removeList = recordPaths.subList(currentPosition + 1, recordPaths.size)
            removeList.clear()
        }
        recordPaths.add(result)
        currentPosition = recordPaths.size - 1
        // The new entry is the last one, so only stepping back is possible.
        findViewById<QMUIAlphaImageButton>(R.id.qib_redo).isEnabled = true
        findViewById<QMUIAlphaImageButton>(R.id.qib_undo).isEnabled = false
        showCurrentPicture()
    }

    override fun initViews() {
        // When checkPicture() reports true, no setup happens.
        if (checkPicture()) {
            return
        }

        registerSaveTurn()

        findViewById<QMUITopBarLayout>(R.id.qmui_topbar).setTitle("方形留白")
        findViewById<QMUITopBarLayout>(R.id.qmui_topbar).addLeftBackImageButton()
            .setOnClickListener {
                onBackPressed()
            }

        findViewById<QMUITopBarLayout>(R.id.qmui_topbar)
            .addRightImageButton(R.mipmap.ic_ps_save, R.id.top_bar_right_image).setOnClickListener {
                requestSave()
            }

        // Seeds history index 0 with the incoming picture, so currentPosition 0 is valid before
        // any tool runs.
        recordPaths.add(picture)
        loadBitmap({
            // Both image views start with the same bitmap. Only image_update changes later, so
            // image_original keeps the unedited picture for comparison.
            findViewById<ImageView>(R.id.image_original).setImageBitmap(it)
            findViewById<ImageView>(R.id.image_update).setImageBitmap(it)
        }, {
            showTipThenDismiss(findViewById(R.id.qmui_topbar), "图片错误")
        })

        adapter = SpacedIconAdapter(toolIcons())
        adapter.addChildClickViewIds(R.id.qib_item)
        // The icon's list position goes straight to launchTool, which relies on the icon order
        // from toolIcons.
        adapter.setOnItemChildClickListener { _, _, position ->
            launchTool(position)
        }
        findViewById<RecyclerView>(R.id.recycler_space).layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.recycler_space).adapter = adapter
        adapter.addSpacing(20)

        initControls()
        setupContainers(findViewById(R.id.adView), findViewById(R.id.layout_banner))
    }

    override fun onSaveReady() {
        super.onSaveReady()
        // Posting to the top bar runs the loading display on the main thread after pending UI
        // work.
        findViewById<QMUITopBarLayout>(R.id.qmui_topbar).post {
            showLoading()
            // render and store the edited picture off the main thread
            thread {
                // The whole fl_picture container is rendered, so the saved image includes its
                // current padding and aspect ratio, not only the last tool result.
                val picture = BitmapUtils.saveBitmap(
                    appContext,
                    BitmapUtils.viewToBitmap(findViewById(R.id.fl_picture)),
                    App.getInstance().cacheTempPath
                )
                // The dialog is dismissed and the save screen is launched back on the main thread,
                // using the path of the stored file.
                runOnUiThread {
                    dismissProgressDialog()
                    saveTurn.launch(PsSaveActivity.companion.createIntent(appContext, picture))
                }
            }
        }
    }
}
