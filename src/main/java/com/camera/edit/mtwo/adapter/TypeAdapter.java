/*
 * Shows tip items, each with a title and an image that Glide loads from the item's URL.
 */
package com.camera.edit.mtwo.adapter;

import android.widget.ImageView;

import com.camera.edit.mtwo.R;
import com.camera.edit.mtwo.model.TipItem;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class TypeAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<TipItem, BaseViewHolder> {

    public TypeAdapter(List<TipItem> data) {
        super(R.layout.item_type, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TipItem item) {
        ImageView view = helper.findView(R.id.img);
        // The placeholder shows until the image loads, and Glide clears the earlier request on
        // this view when the row is rebound.
        com.bumptech.glide.Glide.with(getContext())
                .load(item.imageUrl)
                .placeholder(R.mipmap.ic_empty)
                .into(view);
        helper.setText(R.id.title, item.title);
    }

}
