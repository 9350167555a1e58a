/*
 * Shows a list of text labels in which one row, the first by default, is marked selected. That
 * row's button view gets the selected state and its icon is shown, while every other row's icon is
 * removed from layout. The selected index is kept here rather than in SelectableAdapter.
 */
package com.camera.edit.mtwo.adapter;

import android.view.View;
import android.widget.ImageView;

import com.camera.edit.mtwo.R;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class ButtonAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<String, BaseViewHolder> {

    private int selectedPosition = 0;

    public ButtonAdapter(List<String> datas) {
        super(R.layout.item_btn, datas);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.btn, item);
        View parent = helper.getView(R.id.btn);
        ImageView iconView = helper.getView(R.id.icon);
        if (helper.getAdapterPosition() == selectedPosition) {
            parent.setSelected(true);
            iconView.setVisibility(View.VISIBLE);
        } else {
            parent.setSelected(false);
            iconView.setVisibility(View.GONE);
        }
    }

    /**
     * Any int is stored without a range check, and the whole list is rebound so the old and new
     * rows both redraw.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

}
