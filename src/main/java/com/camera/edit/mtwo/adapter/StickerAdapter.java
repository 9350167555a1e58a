/*
 * Shows sticker images, where each item is a drawable resource id taken from
 * ImageOptions.getStickers().
 */
package com.camera.edit.mtwo.adapter;

import com.camera.edit.mtwo.R;
import com.camera.edit.mtwo.util.ImageOptions;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public class StickerAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<Integer, BaseViewHolder> {

    public StickerAdapter() {
        super(R.layout.item_sticker, ImageOptions.getStickers());
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {
        // The item itself is the resource id, and the adapter keeps no selection state.
        helper.setImageResource(R.id.iv_item, item);
    }
}
