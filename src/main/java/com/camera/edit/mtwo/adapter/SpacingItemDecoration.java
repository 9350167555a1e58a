/*
 * Item decoration that adds equal horizontal gaps around the items of a RecyclerView.
 */
package com.camera.edit.mtwo.adapter;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

// Puts the spacing before the first item and after every item
public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {

   private final int spacing;

   SpacingItemDecoration(int spacing) {
       this.spacing = spacing;
   }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.left = spacing;
        }
        // With three items and spacing of 10 px, there are 10 px before the first item, between
        // each pair and after the last; top and bottom stay untouched.
        outRect.right = spacing;
    }
}
