/*
 * Shows a row of icons given as drawable resource ids, and can add even horizontal spacing around
 * them.
 */
package com.camera.edit.mtwo.adapter;

import com.camera.edit.mtwo.R;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import common.display.core.util.DensityUtils;

import java.util.List;

public final class SpacedIconAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<Integer, BaseViewHolder> {

    public SpacedIconAdapter(List<Integer> data) {
        super(R.layout.item_ps, data);
    }

    protected void setIconRes(BaseViewHolder helper, int iconRes) {
        helper.setImageResource(R.id.qib_item, iconRes);
    }

    /**
     * Needs the adapter to be attached to a RecyclerView. Each call adds another decoration, and
     * RecyclerView sums their offsets, so calling twice doubles the gaps.
     */
    public final void addSpacing(int dpValue) {
        int spacing = DensityUtils.dp2px(getContext(), dpValue);
        getRecyclerView().addItemDecoration(new SpacingItemDecoration(spacing));
    }

    @Override
    public void convert(BaseViewHolder helper, Integer item) {
        setIconRes(helper, item);
    }
}
