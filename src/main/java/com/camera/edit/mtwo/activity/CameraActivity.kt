/*
 * Runs a camera screen that checks camera and storage permissions, builds a MagicCameraView2 in
 * the camera frame after the container is laid out, and lets the user choose a filter, aspect
 * ratio, flash state, camera side and a countdown before a shot. Choices are stored in a
 * FilterRecorder under the keys in the fields below, so each start restores the last ratio,
 * countdown, filter and camera side. The camera view is nullable and is created only in
 * startCamera, so every handler reaches it through safe calls and does nothing before permission
 * is granted. When the take-photo listener receives a bitmap, BitmapUtils saves it and the
 * activity finishes.
 */
package com.camera.edit.mtwo.activity

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Color
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.camera.edit.mtwo.R
import com.camera.edit.mtwo.ResourceIds
import com.camera.edit.mtwo.adapter.CameraFilterAdapter
import com.camera.edit.mtwo.ad.AdActivity
import com.camera.edit.mtwo.bitmap.BitmapUtils
import com.camera.edit.mtwo.util.FilterRecorder
import com.camera.edit.mtwo.util.PermissionHelper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.widget.QMUIEmptyView
import com.qmuiteam.qmui.widget.QMUIRadiusImageView2
import com.qmuiteam.qmui.widget.popup.QMUIPopups
import com.qmuiteam.qmui.widget.popup.QMUIQuickAction
import com.zero.magicshow.core.widget.CameraFocusView
import com.zero.magicshow.core.widget.MagicCameraView2
import com.zero.magicshow.widget.CountdownView
import com.qmuiteam.qmui.skin.QMUISkinManager
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import common.camera.core.filter.base.type.FilterType

@SuppressLint("all")
class CameraActivity : AdActivity() {

    /**
     * Name of the preference store opened in initCamera; the four keys below address values inside
     * it.
     */
    private val spName = "sp_camear"
    private val sizeKey: String = "camera_size"
    private val backKey: String = "camera_is_back"
    private val filterKey: String = "camera_filter"
    private val countdownKey: String = "camera_count_down"
    /**
     * Saved ratio choice: 0 is 9:16, 2 is 3:4 and 3 is 1:1, as set by showRatioMenu; initCamera
     * applies a layout change only for 2 and 3.
     */
    private var ratioIndex = 0
    /**
     * Countdown length; toggleCountdown switches it only between 0, meaning shoot at once, and 3.
     */
    private var countdown = 0
    /**
     * Null until startCamera runs, which happens only after the permission checks; each
     * startCamera call replaces it with a fresh view.
     */
    private var cameraView: MagicCameraView2? = null
    /**
     * Created in initCamera, which initViews calls before initFilterList, so the filter list can
     * read the saved position.
     */
    private lateinit var spUtils: FilterRecorder
    /**
     * Built in initFilterList with the saved position; its items are what cameraView.setFilter
     * receives.
     */
    private lateinit var filterAdapter: CameraFilterAdapter

    // Looks up a view of this activity's layout by its id.
    private fun <T : View> findItem(id: Int): T = findViewById(id)

    override fun getLayoutId(): Int {
        return R.layout.activity_camera
    }

    /**
     * Order matters: initCamera creates spUtils, which initFilterList and the listeners read. The
     * camera starts at once only when CAMERA is granted together with either
     * MANAGE_EXTERNAL_STORAGE or WRITE_EXTERNAL_STORAGE. Otherwise the empty view is shown with a
     * button that requests CAMERA and MANAGE_EXTERNAL_STORAGE and starts the camera when they are
     * granted.
     */
    override fun initViews() {
        setupContainers(findItem(ResourceIds.fl_banner), findItem(R.id.bannerView2))
        initCamera()
        initFilterList()
        initListeners()
        if (PermissionHelper.isGranted(
                this,
                android.Manifest.permission.CAMERA
            ) && (PermissionHelper.isGranted(
                this,
                android.Manifest.permission.MANAGE_EXTERNAL_STORAGE
            ) || PermissionHelper.isGranted(
                this,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE
            ))
        ) {
            startCamera()
        } else {
            findItem<QMUIEmptyView>(ResourceIds.empty_view).show(
                false,
                "未授予储存权限及相机权限，无法使用", "", "去授权",
                View.OnClickListener {
                    PermissionHelper.request(this@CameraActivity,
                        object : PermissionHelper.PermissionCallback {
                            override fun onGranted() {
                                startCamera()
                            }
                        },
                        android.Manifest.permission.CAMERA,
                        android.Manifest.permission.MANAGE_EXTERNAL_STORAGE
                    )
                })
        }
    }

    /**
     * Hides the empty view, then defers setup with post so it runs after the container has been
     * laid out and the camera frame has a real size to take the ratio from.
     */
    private fun startCamera() {
        findItem<QMUIEmptyView>(ResourceIds.empty_view).hide()
        findItem<FrameLayout>(ResourceIds.fl_camera_container).post {
            // Clears any earlier camera view, so a repeated call, for example from
            // onTurnSystemPermissionBack, leaves one camera view in the frame.
            findItem<FrameLayout>(ResourceIds.fl_camera).removeAllViews()
            cameraView = MagicCameraView2(this)
            cameraView?.setZOrderOnTop(false)
            // Ratio is the frame's height over its width; for example, a 900 by 1600 frame gives
            // 1600 / 900 ≈ 1.78.
            cameraView?.setRatio(
                findItem<FrameLayout>(ResourceIds.fl_camera).height.toFloat() / findItem<FrameLayout>(ResourceIds.fl_camera).width
            )
            // Defaults to the back camera when nothing has been saved.
            cameraView?.setIsBackCamera(spUtils.getBoolean(backKey, true))
            // Reapplies the saved filter when this listener fires; -1 stands for the original look
            // and is skipped.
            cameraView?.setInitFilterListener(object : f.e.a.j.a.a {
                override fun a() {
                    val filterLastPosition = spUtils.getInt(filterKey, -1)
                    if (filterLastPosition != -1) {
                        cameraView?.setFilter(filterAdapter.getItem(filterLastPosition))
                    }
                }
            })
            // Views are touched only inside runOnUiThread, and the bitmap is saved between the two
            // UI posts. The flash button is reset to off, the shutter is made clickable again, the
            // countdown label is restored when a countdown is set, and the activity finishes.
            cameraView?.setTakePhotoListener(object : f.e.a.j.a.c {
                override fun a(bitmap: Bitmap) {
                    runOnUiThread(Runnable {
                        findItem<QMUIAlphaImageButton>(ResourceIds.qib_flash).isSelected = false
                        findItem<QMUIAlphaImageButton>(ResourceIds.qib_flash).setImageResource(R.mipmap.ic_camera_flash_off)
                    })
                    BitmapUtils.save(this@CameraActivity, bitmap)
                    runOnUiThread(Runnable {
                        findItem<QMUIAlphaImageButton>(ResourceIds.qib_take_photo).setClickable(true)
                        if (countdown > 0) {
                            findItem<CountdownView>(ResourceIds.countdown_view).setSecond(countdown.toString())
                        }
                        finish()
                    })
                }
            })
            findItem<FrameLayout>(ResourceIds.fl_camera).addView(cameraView)
        }
    }

    /**
     * Runs on return from the system permission screen; here both CAMERA and
     * MANAGE_EXTERNAL_STORAGE must be granted before startCamera is called.
     */
    override fun onTurnSystemPermissionBack() {
        super.onTurnSystemPermissionBack()
        if (PermissionHelper.isGranted(
                this,
                android.Manifest.permission.CAMERA,
                android.Manifest.permission.MANAGE_EXTERNAL_STORAGE
            )
        ) {
            startCamera()
        }
    }

    /**
     * Back first closes an open filter panel, and leaves the screen only when the panel is already
     * hidden.
     */
    override fun onBackPressed() {
        if (findItem<ConstraintLayout>(ResourceIds.cl_filter).visibility == View.VISIBLE) {
            setFilterPanelVisible(false)
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Restores the saved ratio and countdown before any camera view exists, so the
     * cameraView?.setRatio call in applyRatio does nothing here and only the container layout and
     * icon change; startCamera later takes the camera ratio from the laid-out frame.
     */
    private fun initCamera() {
        spUtils = FilterRecorder(this, spName)
        // ratioIndex starts at 0, so when nothing is saved the when below matches no branch and
        // the layout keeps its own sizing.
        ratioIndex = spUtils.getInt(sizeKey, ratioIndex)
        when (ratioIndex) {
            2 -> {
                applyRatio(3, 4, R.mipmap.ic_camera_size2)
            }
            3 -> applyRatio(1, 1, R.mipmap.ic_camera_size3)
        }
        countdown = spUtils.getInt(countdownKey, countdown)
        // Only the value 3 sets a label; at 0 the countdown view stays as the layout defines it.
        if (countdown == 3) {
            findItem<CountdownView>(ResourceIds.countdown_view).setSecond(countdown.toString())
        }
        // Each touch down hides the filter panel and, when a camera view exists, passes the touch
        // point and the focus view's size to the engine's l, with a callback that calls q on the
        // focus view. Returning false leaves the event unconsumed.
        findItem<FrameLayout>(ResourceIds.fl_camera).setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                if (event.action == MotionEvent.ACTION_DOWN) {
                    setFilterPanelVisible(false)
                    if (cameraView == null) {
                        return false
                    }
                    findItem<CameraFocusView>(ResourceIds.camera_focus_view).t(
                        event.x, event.y
                    )
                    val cameraEngine = cameraView?.cameraEngine2
                    cameraEngine?.l(
                        findItem<CameraFocusView>(ResourceIds.camera_focus_view).width,
                        findItem<CameraFocusView>(ResourceIds.camera_focus_view).height,
                        event.x,
                        event.y,
                        object :
                            f.e.a.k.a.a.f_2 {
                            override fun a() {
                                findItem<CameraFocusView>(ResourceIds.camera_focus_view).q()
                            }
                        })
                }
                return false
            }
        })
    }

    /**
     * switchFlash, switchCamera, takePhoto and toggleCountdown each hide the filter panel;
     * switchCamera does this through the flash click when flash is on. The size and back buttons
     * leave the panel as it is.
     */
    private fun initListeners() {
        findItem<QMUIAlphaImageButton>(ResourceIds.qib_size).setOnClickListener {
            showRatioMenu()
        }
        findItem<QMUIAlphaImageButton>(ResourceIds.qib_countdown).setOnClickListener {
            toggleCountdown()
        }
        // When this listener fires it calls the engine's y, which takePhoto also calls directly
        // when countdown is 0, so both paths end in the same call.
        findItem<CountdownView>(ResourceIds.countdown_view).setListener(object : CountdownView.c {
            override fun a() {
                cameraView?.cameraEngine2?.y()
            }
        })
        findItem<QMUIAlphaImageButton>(ResourceIds.qib_flash).setOnClickListener {
            switchFlash()
        }
        findItem<QMUIAlphaImageButton>(ResourceIds.qib_switch_camera).setOnClickListener {
            switchCamera()
        }
        findItem<QMUIAlphaImageButton>(ResourceIds.qib_back).setOnClickListener {
            onBackPressed()
        }
        findItem<QMUIAlphaImageButton>(ResourceIds.qib_take_photo).setOnClickListener {
            takePhoto()
        }
        findItem<QMUIAlphaImageButton>(ResourceIds.qib_filter).setOnClickListener {
            // Opens the panel when it is not visible and closes it otherwise.
            setFilterPanelVisible(findItem<ConstraintLayout>(ResourceIds.cl_filter).visibility != View.VISIBLE)
        }
    }

    /**
     * Position -1 means the original, unfiltered look, and the adapter's selection, the saved
     * value and the original thumbnail's check mark all use it.
     */
    private fun initFilterList() {
        val lastPosition = spUtils.getInt(filterKey, -1)
        filterAdapter = CameraFilterAdapter(lastPosition)
        filterAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                // The filter is applied and saved only when setSelectedPosition returns true, so a
                // false result leaves the camera and the preferences unchanged.
                if (filterAdapter.setSelectedPosition(position)) {
                    cameraView?.setFilter(filterAdapter.getItem(position))
                    findItem<ImageView>(ResourceIds.qiv2_filter_original_check).visibility = View.GONE
                    spUtils.putInt(filterKey, position)
                }
            }
        })
        findItem<RecyclerView>(ResourceIds.recycler_camera_filter).layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        (findItem<RecyclerView>(ResourceIds.recycler_camera_filter).itemAnimator as SimpleItemAnimator?)!!.setSupportsChangeAnimations(
            false
        )
        findItem<RecyclerView>(ResourceIds.recycler_camera_filter).adapter = filterAdapter
        // With a saved filter, the original's check mark is hidden.
        if (lastPosition != -1) {
            findItem<ImageView>(ResourceIds.qiv2_filter_original_check).visibility = View.GONE
        }
        // Choosing the original shows its check mark, clears the adapter selection, sets
        // FilterType.NONE and saves -1.
        findItem<QMUIRadiusImageView2>(ResourceIds.qiv2_filter_original).setOnClickListener {
            findItem<ImageView>(ResourceIds.qiv2_filter_original_check).visibility = View.VISIBLE
            filterAdapter.setSelectedPosition(-1)
            cameraView?.setFilter(FilterType.NONE)
            spUtils.putInt(filterKey, -1)
        }
    }

    /**
     * Width and height are swapped for the camera, e.g. 3:4 gives 4/3, while the container gets a
     * "3:4" dimension ratio with a constrained height so the ratio sizes it.
     */
    private fun applyRatio(widthRatio: Int, heightRatio: Int, iconRes: Int) {
        cameraView?.setRatio(heightRatio.toFloat() / widthRatio)
        val lp = findItem<FrameLayout>(ResourceIds.fl_camera_container).layoutParams as ConstraintLayout.LayoutParams
        // With both top and bottom pinned to the parent and a MATCH_CONSTRAINT height, the ratio
        // string fixes the container's size within that space.
        lp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        lp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        lp.dimensionRatio = "$widthRatio:$heightRatio"
        lp.height = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
        // Reassigning layoutParams requests a new layout, so the change takes effect.
        findItem<FrameLayout>(ResourceIds.fl_camera_container).layoutParams = lp
        findItem<QMUIAlphaImageButton>(ResourceIds.qib_size).setImageResource(iconRes)
    }

    /**
     * Same as applyRatio for 9:16, except the bottom is left unconstrained.
     */
    private fun apply916Ratio() {
        // 16f / 9f ≈ 1.78, height over width, as in applyRatio.
        cameraView?.setRatio(16f / 9f)
        val lp = findItem<FrameLayout>(ResourceIds.fl_camera_container).layoutParams as ConstraintLayout.LayoutParams
        lp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        lp.bottomToBottom = ConstraintLayout.LayoutParams.UNSET
        lp.dimensionRatio = "9:16"
        lp.height = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
        findItem<FrameLayout>(ResourceIds.fl_camera_container).layoutParams = lp
        findItem<QMUIAlphaImageButton>(ResourceIds.qib_size).setImageResource(R.mipmap.ic_camera_size1)
    }

    /**
     * If flash is on, clicking the flash button runs switchFlash, which also hides the filter
     * panel; otherwise the panel is hidden directly. The saved back-camera flag is the negation of
     * cameraView's p, so with no camera view it becomes true.
     */
    private fun switchCamera() {
        if (findItem<QMUIAlphaImageButton>(ResourceIds.qib_flash).isSelected()) {
            findItem<QMUIAlphaImageButton>(ResourceIds.qib_flash).performClick()
        } else {
            setFilterPanelVisible(false)
        }
        spUtils.putBoolean(
            backKey,
            !(cameraView?.p() ?: false)
        )
    }

    /**
     * The bottom image switches between two icons to match the panel state.
     */
    private fun setFilterPanelVisible(visible: Boolean) {
        if (visible) {
            findItem<ImageView>(ResourceIds.iv_bottom).setImageResource(R.mipmap.ic_camera_bottom2)
            findItem<ConstraintLayout>(ResourceIds.cl_filter).visibility = View.VISIBLE
        } else {
            findItem<ConstraintLayout>(ResourceIds.cl_filter).visibility = View.GONE
            findItem<ImageView>(ResourceIds.iv_bottom).setImageResource(R.mipmap.ic_camera_bottom1)
        }
    }

    /**
     * Passes the opposite of the current selected state to the engine's x and uses its Boolean
     * result as the new state, so the button shows what x returns; with no camera view or engine
     * the state falls back to false. The icon is then chosen from that state.
     */
    private fun switchFlash() {
        setFilterPanelVisible(false)

        findItem<QMUIAlphaImageButton>(ResourceIds.qib_flash).setSelected(
            cameraView?.cameraEngine2?.x(!findItem<QMUIAlphaImageButton>(ResourceIds.qib_flash).isSelected())
                ?: false
        )
        if (findItem<QMUIAlphaImageButton>(ResourceIds.qib_flash).isSelected()) {
            findItem<AppCompatImageButton>(ResourceIds.qib_flash).setImageResource(R.mipmap.ic_camera_flash_on)
        } else {
            findItem<AppCompatImageButton>(ResourceIds.qib_flash).setImageResource(R.mipmap.ic_camera_flash_off)
        }
    }

    /**
     * The shutter is disabled here and enabled again only in the take-photo listener in
     * startCamera, so clicks are ignored until a bitmap arrives.
     */
    private fun takePhoto() {
        setFilterPanelVisible(false)
        findItem<QMUIAlphaImageButton>(ResourceIds.qib_take_photo).setClickable(false)
        // With a countdown, the countdown view's r receives the length, and its listener later
        // calls the engine's y; otherwise y is called at once.
        if (countdown > 0) {
            findItem<CountdownView>(ResourceIds.countdown_view).r(countdown)
        } else {
            cameraView?.cameraEngine2?.y()
        }
    }

    /**
     * Alternates between 0 and 3 and saves the new value; the empty label clears the count
     * display.
     */
    private fun toggleCountdown() {
        setFilterPanelVisible(false)
        if (countdown == 0) {
            countdown = 3
            findItem<CountdownView>(ResourceIds.countdown_view).setSecond("3")
        } else {
            countdown = 0
            findItem<CountdownView>(ResourceIds.countdown_view).setSecond("")
        }
        spUtils.putInt(countdownKey, countdown)
    }

    /**
     * Builds a white popup with three actions, 9:16, 3:4 and 1:1. Each action dismisses the popup
     * and, only when the choice differs from ratioIndex, saves the index (0, 2 or 3) and applies
     * the layout, so choosing the current ratio does nothing more.
     */
    private fun showRatioMenu() {
        // The popup is 60 by 70 dp, converted to pixels.
        val pop = QMUIPopups.quickAction(
            appContext,
            QMUIDisplayHelper.dp2px(appContext, 60),
            QMUIDisplayHelper.dp2px(appContext, 70)
        )

        pop.borderColor(Color.WHITE)
        pop.bgColor(Color.WHITE)
        pop.radius(QMUIDisplayHelper.dp2px(appContext, 5))
        pop.skinManager(QMUISkinManager.defaultInstance(appContext))
        pop.shadow(false)

        val _916 = QMUIQuickAction.Action()
        _916.icon(R.mipmap.ic_camera_size1)
        _916.text("9:16")
        _916.onClick(object : QMUIQuickAction.OnClickListener {
            override fun onClick(
                clickedAction: QMUIQuickAction,
                clickedItem: QMUIQuickAction.Action,
                position: Int
            ) {
                clickedAction.dismiss()
                if (ratioIndex != 0) {
                    ratioIndex = 0
                    spUtils.putInt(sizeKey, ratioIndex)
                    apply916Ratio()
                }
            }
        })
        pop.addAction(_916)

        val _34 = QMUIQuickAction.Action()
        _34.icon(R.mipmap.ic_camera_size2)
        _34.text("3:4")
        _34.onClick(object : QMUIQuickAction.OnClickListener {
            override fun onClick(
                clickedAction: QMUIQuickAction,
                clickedItem: QMUIQuickAction.Action,
                position: Int
            ) {
                clickedAction.dismiss()
                if (ratioIndex != 2) {
                    ratioIndex = 2
                    spUtils.putInt(sizeKey, ratioIndex)
                    applyRatio(3, 4, R.mipmap.ic_camera_size2)
                }
            }
        })
        pop.addAction(_34)

        val _11 = QMUIQuickAction.Action()
        _11.icon(R.mipmap.ic_camera_size3)
        _11.text("1:1")
        _11.onClick(object : QMUIQuickAction.OnClickListener {
            override fun onClick(
                clickedAction: QMUIQuickAction,
                clickedItem: QMUIQuickAction.Action,
                position: Int
            ) {
                clickedAction.dismiss()
                if (ratioIndex != 3) {
                    ratioIndex = 3
                    spUtils.putInt(sizeKey, ratioIndex)
                    applyRatio(1, 1, R.mipmap.ic_camera_size3)
                }
            }
        })
        pop.addAction(_11)

        // Anchors the popup to the size button.
        pop.show(findItem<QMUIAlphaImageButton>(ResourceIds.qib_size))
    }
}
