/*
 * Base for single-selection lists. Subclasses keep one selected index in selectedPosition and read
 * it while binding rows in convert. Callers change it through setSelectedPosition or
 * setSelectedItem, which redraw only the rows involved.
 */
package com.camera.edit.mtwo.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public abstract class SelectableAdapter<T, VH extends BaseViewHolder> extends com.chad.library.adapter.base.BaseQuickAdapter<T, VH> {

    /**
     * Subclasses set the starting value in their constructors, where -1 means none selected.
     */
    protected int selectedPosition;

    public SelectableAdapter(int layoutResId) {
        super(layoutResId);
    }

    public SelectableAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }

    public T getSelectedItem() {
        // Returns null for any index outside the data, such as -1.
        return selectedPosition >= 0 && selectedPosition < getDefItemCount() ? getItem(selectedPosition) : null;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public boolean setSelectedPosition(int position) {
        // Returns false without redrawing when the position is already selected or past the last
        // item, so callers can tell whether the selection moved.
        if (selectedPosition == position) return false;

        if (position > getItemCount() - 1) return false;

        // Refresh both the previously and the newly selected rows
        int oldIndex = selectedPosition;
        selectedPosition = position;
        // Example: moving from 2 to 5 rebinds rows 2 and 5 only, then returns true.
        notifyItemChanged(oldIndex);
        notifyItemChanged(selectedPosition);

        return true;
    }

    /**
     * Whatever position getItemPosition returns for the item goes through the same checks as
     * setSelectedPosition.
     */
    public boolean setSelectedItem(T item) {
        int position = getItemPosition(item);
        return setSelectedPosition(position);
    }
}
