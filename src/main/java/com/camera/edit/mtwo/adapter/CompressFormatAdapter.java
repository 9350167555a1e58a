/*
 * Feeds a list of strings to an AdapterView, one text row per string, using the BaseAdapter
 * view-recycling pattern.
 */
package com.camera.edit.mtwo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.camera.edit.mtwo.R;

import java.util.ArrayList;
import java.util.List;

public class CompressFormatAdapter extends BaseAdapter {

    /**
     * Holds its own copy of the strings, so later changes to the caller's list do not reach the
     * adapter.
     */
    private final ArrayList<String> items = new ArrayList<>();

    private final Context context;

    public CompressFormatAdapter(Context context, List<String> items) {
        this.context = context;
        this.items.clear();
        this.items.addAll(items);
    }

    @Override
    public String getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids stay stable only while the list stays the same.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as is and only inflated when there is none; its text is always
        // reset below because it may still show an earlier item.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_compress_format, parent, false);
        }

        TextView textView = (TextView) convertView.findViewById(R.id.tv_item);
        textView.setText(getItem(position));

        return convertView;
    }

}
