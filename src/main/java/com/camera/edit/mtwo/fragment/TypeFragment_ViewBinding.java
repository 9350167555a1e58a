/*
 * Binds TypeFragment's list1 field to its RecyclerView when constructed; findRequiredViewAsType
 * fails if R.id.list1 is not found in source.
 */
package com.camera.edit.mtwo.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.camera.edit.mtwo.R;

public class TypeFragment_ViewBinding implements Unbinder {

    public TypeFragment_ViewBinding(TypeFragment target, View source) {
        target.list1 = Utils.findRequiredViewAsType(source, R.id.list1, "field 'list1'",
                RecyclerView.class);
    }

    /**
     * Does nothing, so target.list1 stays set after unbinding.
     */
    @Override
    public void unbind() {
    }
}
