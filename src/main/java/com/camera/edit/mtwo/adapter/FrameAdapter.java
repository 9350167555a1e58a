/*
 * Shows frame effects: each row shows its thumbnail, and the selected row shows its preview image
 * instead.
 */
package com.camera.edit.mtwo.adapter;

import com.camera.edit.mtwo.R;
import com.camera.edit.mtwo.model.EffectResource;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public final class FrameAdapter extends SelectableAdapter<EffectResource, BaseViewHolder> {

    public FrameAdapter() {
        super(R.layout.item_frame_photo, EffectResource.FACTORY.loadWxxEffects());
        // -1 means nothing is selected at first, so getSelectedItem returns null until a row is
        // chosen.
        this.selectedPosition = -1;
    }

    @Override
    protected void convert(BaseViewHolder helper, EffectResource item) {
        helper.setImageResource(R.id.iv_item, getItemPosition(item) == selectedPosition
                ? item.getPreviewRes()
                : item.getThumbRes());
    }

}
