/*
 * Lists every filter type with icon and name, including the first one that CameraFilterAdapter
 * leaves out; the selected row is shown by text color only.
 */
package com.camera.edit.mtwo.adapter;

import android.graphics.Color;

import com.camera.edit.mtwo.R;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import common.camera.core.utils.filter.Constants;
import common.camera.core.utils.filter.FilterHelper;
import common.camera.core.filter.base.type.FilterType;

public final class FilterAdapter extends SelectableAdapter<FilterType, BaseViewHolder> {

    public FilterAdapter() {
        // toMutableList copies the array into a new list, so the adapter's data is not backed by
        // Constants.FILTER_TYPES.
        super(R.layout.item_filter, kotlin.collections.ArraysKt.toMutableList(Constants.FILTER_TYPES));
        // Position 0 starts selected, which is FILTER_TYPES[0].
        this.selectedPosition = 0;
    }

    @Override
    protected void convert(BaseViewHolder helper, FilterType item) {
        helper.setImageResource(R.id.iv_item, FilterHelper.getIcon(item));
        helper.setText(R.id.tv_item, FilterHelper.getName(item));
        // The selected row gets white text.
        helper.setTextColor(R.id.tv_item, getItemPosition(item) == selectedPosition ? Color.WHITE : Color.BLACK);
    }
}
