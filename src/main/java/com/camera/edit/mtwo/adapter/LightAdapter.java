/*
 * Shows light effects; the selected row swaps its background from thumbnail to preview and shows
 * an extra image view.
 */
package com.camera.edit.mtwo.adapter;

import com.camera.edit.mtwo.R;
import com.camera.edit.mtwo.model.EffectResource;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public final class LightAdapter extends SelectableAdapter<EffectResource, BaseViewHolder> {

    public LightAdapter() {
        super(R.layout.item_light, EffectResource.FACTORY.loadGsEffects());
        // Starts with no row selected.
        this.selectedPosition = -1;
    }

    @Override
    protected void convert(BaseViewHolder helper, EffectResource item) {
        // Compared once and reused for both the background and the marker, so the two always
        // agree.
        boolean selectMode = getItemPosition(item) == this.selectedPosition;
        helper.setBackgroundResource(R.id.fl_item, selectMode
                ? item.getPreviewRes()
                : item.getThumbRes());
        helper.setVisible(R.id.iv_item, selectMode);
    }

}
