/*
 * Shows filter types as tabs with icon and name from FilterHelper, using whatever list the caller
 * passes in. Unlike FilterAdapter, it keeps no selection.
 */
package com.camera.edit.mtwo.adapter;

import com.camera.edit.mtwo.R;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import common.camera.core.utils.filter.FilterHelper;
import common.camera.core.filter.base.type.FilterType;

import java.util.List;

public class TabAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<FilterType, BaseViewHolder> {

    public TabAdapter(List<FilterType> data) {
        super(R.layout.item_tab, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FilterType item) {
        helper.setImageResource(R.id.img, FilterHelper.getIcon(item));
        helper.setText(R.id.title, FilterHelper.getName(item));
    }
}
