/*
 * Lists picked media, each with a thumbnail loaded by Glide from the file path, the file name, and
 * a line giving size and dimensions.
 */
package com.camera.edit.mtwo.adapter;

import android.widget.ImageView;

import com.camera.edit.mtwo.R;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.doris.media.picker.model.MediaModel;

public class MediaCompressAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<MediaModel, BaseViewHolder> {

    public MediaCompressAdapter() {
        // No data is passed in here; rows appear once a list is set on the adapter.
        super(R.layout.item_compress);
    }

    @Override
    protected void convert(BaseViewHolder helper, MediaModel item) {
        ImageView view = (ImageView) helper.getView(R.id.iv_item1);
        com.bumptech.glide.Glide.with(getContext())
                .load(item.getPath())
                .into(view);
        helper.setText(R.id.tv_item1, item.getName());
        // The parts are joined with a full-width comma, for example size 2048, width 1920 and
        // height 1080 give "2048，1920*1080".
        helper.setText(R.id.tv_item2, item.getSize() + "，" + item.getWidth() + "*" + item.getHeight());
    }

}
