/*
 * Shows typeface samples with each row drawn in its own typeface; the selected one sits on a
 * highlighted background.
 */
package com.camera.edit.mtwo.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.TextView;

import com.camera.edit.mtwo.R;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

public final class TypefaceAdapter extends SelectableAdapter<Typeface, BaseViewHolder> {

    public TypefaceAdapter() {
        // No list is passed in, so typefaces must be added later; position 0 starts selected, so
        // the first typeface added is highlighted.
        super(R.layout.item_typeface);
        this.selectedPosition = 0;
    }

    @Override
    protected void convert(BaseViewHolder helper, Typeface item) {
        TextView textView = helper.getView(R.id.tv_item);
        textView.setTypeface(item);
        boolean selectMode = getItemPosition(item) == selectedPosition;
        textView.setBackgroundResource(selectMode
                ? R.mipmap.ic_txt_typeface_item_t
                : R.mipmap.ic_txt_typeface_item);
        // The selected typeface gets white text on its highlighted background.
        textView.setTextColor(selectMode
                ? Color.WHITE : Color.BLACK);
    }

}
