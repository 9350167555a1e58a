package com.camera.edit.mtwo.adapter;

import com.camera.edit.mtwo.R;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import common.camera.core.utils.filter.Constants;
import common.camera.core.utils.filter.FilterHelper;
import common.camera.core.filter.base.type.FilterType;

public final class FilterAdapter extends SelectableAdapter<FilterType, BaseViewHolder> {

    public FilterAdapter() {
        super(R.layout.item_filter, kotlin.collections.ArraysKt.toMutableList(Constants.FILTER_TYPES));
        // Starts with the first filter selected.
        this.selectedPosition = 0;
    }

    @Override
    protected void convert(BaseViewHolder helper, FilterType item) {
        helper.setImageResource(R.id.iv_item, FilterHelper.getIcon(item));
        helper.setText(R.id.tv_item, FilterHelper.getName(item));
        // The value -1 is opaque white and -16777216 is opaque black as ARGB ints, so the selected
        // row gets white text.
        helper.setTextColor(R.id.tv_item, getItemPosition(item) == selectedPosition ? -1 : -16777216);
    }
}
