/*
 * Shows sticker categories as icons; the selected category shows its larger icon and the others
 * show their normal icon.
 */
package com.camera.edit.mtwo.adapter;

import com.camera.edit.mtwo.R;
import com.camera.edit.mtwo.model.MaskResource;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public final class StickerTypeAdapter extends SelectableAdapter<MaskResource, BaseViewHolder> {

    public StickerTypeAdapter() {
        super(R.layout.item_sticker_type, MaskResource.FACTORY.getStickerResources());
        // Starts with no category selected, so every row shows its normal icon.
        this.selectedPosition = -1;
    }

    @Override
    protected void convert(BaseViewHolder helper, MaskResource item) {
        helper.setImageResource(R.id.iv_item, getItemPosition(item) == selectedPosition
                ? item.getBigIconRes()
                : item.getIconRes());
    }

}
