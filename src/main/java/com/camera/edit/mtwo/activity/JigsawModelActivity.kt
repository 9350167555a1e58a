/*
 * Lets the user pick a puzzle layout from a three-column grid, then exactly as many pictures as
 * the layout has areas, and opens JigsawActivity with them. The "Next" button reads the selected
 * layout into the local variables theme, slant and maxCount and launches the media picker. The
 * picker result callback captures those same variables, so it reads the values from the latest
 * press. On a successful pick it starts JigsawActivity and closes this screen.
 */
package com.camera.edit.mtwo.activity

import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.camera.edit.mtwo.R
import com.camera.edit.mtwo.ResourceIds
import com.camera.edit.mtwo.adapter.JigsawAdapter
import com.camera.edit.mtwo.ad.AdActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.doris.media.picker.model.MediaPickerParameter
import com.doris.media.picker.result.contract.MediaPickerContract
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import com.xiaopo.flying.puzzle.layout.slant.NumberSlantLayout
import com.xiaopo.flying.puzzle.layout.straight.NumberStraightLayout
import com.xiaopo.flying.puzzle.slant.SlantPuzzleLayout

class JigsawModelActivity : AdActivity() {

    override fun getLayoutId(): Int {
        return R.layout.activity_jigsaw_model
    }

    /**
     * Assigned only inside the RecyclerView post below, not directly during initViews.
     */
    private lateinit var adapter: JigsawAdapter

    override fun initViews() {
        findViewById<QMUITopBarLayout>(ResourceIds.top_bar).setTitle("拼图")
        findViewById<QMUITopBarLayout>(ResourceIds.top_bar).addLeftBackImageButton().setOnClickListener { finish() }

        // All three stay -1 until Next is pressed. theme stays -1 for layouts that are neither
        // NumberSlantLayout nor NumberStraightLayout.
        var maxCount = -1
        var theme = -1
        var slant = -1

        val pickerContract = registerForActivityResult(MediaPickerContract()) {
            // When the picker returns without a selection, nothing happens and this screen stays
            // open.
            if (it.isPicker) {
                val pictures = it.data
                JigsawActivity.LAUNCHER.start(this@JigsawModelActivity, slant, maxCount, theme, pictures)
                finish()
            }
        }
        findViewById<QMUITopBarLayout>(ResourceIds.top_bar)
            .addRightTextButton("下一步", R.id.top_bar_right_text)
            .setOnClickListener {
                val topic = adapter.selectedItem
                if (topic == null) {
                    showTipThenDismiss(findViewById<QMUITopBarLayout>(ResourceIds.top_bar), "请先选择模板")
                } else {
                    if (topic is NumberSlantLayout) {
                        theme = topic.theme
                    } else if (topic is NumberStraightLayout) {
                        theme = topic.theme
                    }
                    // A SlantPuzzleLayout gives 0 and any other layout, such as
                    // NumberStraightLayout, gives 1.
                    slant = if (topic is SlantPuzzleLayout) 0 else 1
                    maxCount = topic.areaCount
                    // min and max are the same, so a four-area layout needs exactly four pictures.
                    pickerContract.launch(MediaPickerParameter().min(maxCount).max(maxCount))
                }
            }

        findViewById<RecyclerView>(ResourceIds.recycler_jigsaw).post {
            adapter = JigsawAdapter()
            adapter.setOnItemClickListener(object : OnItemClickListener {
                override fun onItemClick(quickAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    // Only records the position; the Next handler reads the layout through
                    // adapter.selectedItem.
                    adapter.selectedPosition = position
                }
            })
            findViewById<RecyclerView>(ResourceIds.recycler_jigsaw).layoutManager = GridLayoutManager(this@JigsawModelActivity, 3)
            (findViewById<RecyclerView>(ResourceIds.recycler_jigsaw).itemAnimator as SimpleItemAnimator).setSupportsChangeAnimations(false)
            findViewById<RecyclerView>(ResourceIds.recycler_jigsaw).adapter = adapter
        }

        setupContainers(findViewById<FrameLayout>(ResourceIds.fl_ad), findViewById<FrameLayout>(ResourceIds.fl_banner))
    }

}
