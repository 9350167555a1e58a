/*
 * Shows a vertical list of tips chosen by an integer type and reports taps to a listener.
 * newInstance puts the type in the arguments bundle and the listener in a field. When the base
 * class calls initViews, the type is read back and getItemsByType supplies the TipItem list for
 * the adapter. Each tapped item is stored as selectedItem and passed to onTipSelected.
 */
package com.camera.edit.mtwo.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.camera.edit.mtwo.R;
import com.camera.edit.mtwo.adapter.TypeAdapter;
import com.camera.edit.mtwo.base.BaseFragment;
import com.camera.edit.mtwo.listener.StickerSelectListener;
import com.camera.edit.mtwo.model.TipItem;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.List;

public class TypeFragment extends BaseFragment {

    @BindView(R.id.list1)
    RecyclerView list1;

    private TypeAdapter adapter;

    /**
     * Holds the last tapped item. Every tap overwrites it, and it is only read right after being
     * set.
     */
    private TipItem selectedItem;

    private StickerSelectListener listener;

    public static TypeFragment newInstance(int type, StickerSelectListener listener) {
        TypeFragment fragment = new TypeFragment();
        Bundle arguments = new Bundle();
        arguments.putInt("type", type);
        fragment.setArguments(arguments);
        fragment.setListener(listener);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_type;
    }

    @Override
    protected void initViews() {
        Bundle arguments = getArguments();
        // Expects arguments set by newInstance. getInt returns 0 when the key is absent, and
        // getItemsByType maps 0 to the selfie tips.
        int type = arguments.getInt("type");
        list1.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts with no data, and the tip list is appended afterwards with addData.
        adapter = new TypeAdapter(null);
        adapter.addData(getItemsByType(type));
        list1.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Reads from the fragment's own adapter field, not the callback parameter, and
                // casts the item at the tapped position to TipItem.
                selectedItem = (TipItem) TypeFragment.this.adapter.getItem(position);
                if (null != listener) {
                    listener.onTipSelected(selectedItem);
                }
            }
        });
    }


    /**
     * Types 1, 2 and 3 pick photo, photo master and city-and-portrait tips. Any other value, such
     * as 0 or 4, falls through to the selfie tips.
     */
    public List<TipItem> getItemsByType(int type) {
        switch (type) {
            case 1:
                return TipItem.getPhotoTips();
            case 2:
                return TipItem.getPhotoMasterTips();
            case 3:
                return TipItem.getCityAndPortraitTips();
            default:
                return TipItem.getSelfieTips();
        }
    }


    public void setListener(StickerSelectListener listener) {
        this.listener = listener;
    }


}
