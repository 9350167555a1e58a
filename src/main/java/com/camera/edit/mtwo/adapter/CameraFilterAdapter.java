/*
 * Lists camera filters with icon and name, and marks the selected one by showing a second image
 * view; the selection logic comes from SelectableAdapter.
 */
package com.camera.edit.mtwo.adapter;

import com.camera.edit.mtwo.R;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import common.camera.core.utils.filter.Constants;
import common.camera.core.utils.filter.FilterHelper;
import common.camera.core.filter.base.type.FilterType;

import java.util.Arrays;

public class CameraFilterAdapter extends SelectableAdapter<FilterType, BaseViewHolder> {

    public CameraFilterAdapter(int selectedFilter) {
        // The first filter type is left out of this list
        super(R.layout.item_camera_filter, Arrays.asList(Constants.FILTER_TYPES).subList(1, Constants.FILTER_TYPES.length));
        // selectedFilter is a position in the shortened list: with five FILTER_TYPES the list
        // holds entries 1 to 4 at positions 0 to 3, so passing 0 marks FILTER_TYPES[1].
        selectedPosition = selectedFilter;
    }

    @Override
    protected void convert(BaseViewHolder helper, FilterType item) {
        helper.setImageResource(R.id.iv_item1, FilterHelper.getIcon(item));
        helper.setText(R.id.tv_item, FilterHelper.getName(item));
        helper.setVisible(R.id.iv_item2, selectedPosition == getItemPosition(item));
    }
}
