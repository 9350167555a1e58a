/*
 * Shows mask shape icons tinted by a color filter, with one color for the selected shape and
 * another for the rest.
 */
package com.camera.edit.mtwo.adapter;

import android.graphics.Color;
import android.widget.ImageView;

import com.camera.edit.mtwo.R;
import com.camera.edit.mtwo.model.MaskResource;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public final class MaskShapeAdapter extends SelectableAdapter<MaskResource, BaseViewHolder> {

    public MaskShapeAdapter() {
        super(R.layout.item_mask_shape, MaskResource.FACTORY.getMaskResources());
        // Starts with no shape selected, so every icon gets the unselected tint.
        this.selectedPosition = -1;
    }

    @Override
    protected void convert(BaseViewHolder helper, MaskResource item) {
        ImageView view = helper.getView(R.id.iv_item);
        view.setImageResource(item.getIconRes());
        // The tint is set on every bind because a recycled view keeps its last color filter.
        view.setColorFilter(Color.parseColor(getItemPosition(item) == selectedPosition
                ? "#4E58F5"
                : "#989898"));
    }

}
