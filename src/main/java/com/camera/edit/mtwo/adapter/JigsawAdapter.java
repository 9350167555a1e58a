/*
 * Lists every puzzle layout as a small square preview that does not respond to touch, inside a
 * rounded frame whose background color marks the selected layout.
 */
package com.camera.edit.mtwo.adapter;

import android.graphics.Color;

import com.camera.edit.mtwo.R;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.qmuiteam.qmui.layout.QMUIFrameLayout;
import com.xiaopo.flying.puzzle.PuzzleLayout;
import com.xiaopo.flying.puzzle.PuzzleUtils;
import com.xiaopo.flying.puzzle.SquarePuzzleView;
import common.display.core.util.DensityUtils;

public final class JigsawAdapter extends SelectableAdapter<PuzzleLayout, BaseViewHolder> {

    public JigsawAdapter() {
        super(R.layout.item_jigsaw_model, PuzzleUtils.getAllPuzzleLayouts());
        // No layout is selected at first, so every frame gets the second color until
        // setSelectedPosition or setSelectedItem is called.
        this.selectedPosition = -1;
    }

    @Override
    protected void convert(BaseViewHolder helper, PuzzleLayout item) {
        QMUIFrameLayout itemLayout = helper.getView(R.id.qfl_item);
        // 5 dp is converted to pixels for the current display density.
        itemLayout.setRadius(DensityUtils.dp2px(getContext(), 5));

        // Static preview of the layout, not editable by touch
        SquarePuzzleView puzzleView = helper.getView(R.id.item_puzzle);
        puzzleView.setNeedDrawLine(true);
        puzzleView.setNeedDrawOuterLine(true);
        puzzleView.setTouchEnable(false);
        puzzleView.setPuzzleLayout(item);

        // The color is set on every bind because rows are rebound when the selection changes; the
        // first color is for the selected row, the second for the rest.
        itemLayout.setBackgroundColor(Color.parseColor(getItemPosition(item) == selectedPosition
                ? "#4E58F5"
                : "#989898"));
    }

}
