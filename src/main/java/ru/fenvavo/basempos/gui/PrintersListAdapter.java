/*
 * Shows each object of an untyped list as its string form in a simple row, reusing recycled rows.
 * The item id is just the position, so ids shift whenever the list changes.
 */
package ru.fenvavo.basempos.gui;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * List of printer names. Each row is a LinearLayout whose first child is the TextView with the
 * name, which is what the printer selection reads back.
 */
public class PrintersListAdapter extends BaseAdapter {

    private final Context context;
    private final List data;

    public PrintersListAdapter(Context context, List data) {
        this.context = context;
        this.data = data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is assumed to be a row built here. A new row gets 12dp padding and an
        // 18sp TextView as its only child.
        LinearLayout row = (LinearLayout) convertView;
        if (row == null) {
            row = new LinearLayout(context);
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
            row.setPadding(padding, padding, padding, padding);
            TextView name = new TextView(context);
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            row.addView(name);
        }
        ((TextView) row.getChildAt(0)).setText(String.valueOf(data.get(position)));
        return row;
    }
}
