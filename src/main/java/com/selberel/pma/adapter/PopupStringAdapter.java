/*
 * Supplies a list view with one row per string, each shown in the title text view of the popup
 * item layout. The constructor gets the inflater from the given context, and setItems swaps the
 * whole list and notifies the view so it calls getCount and getView again. The list must not be
 * null, since getCount reads its size directly.
 */
package com.selberel.pma.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selberel.pma.R;

import java.util.List;

/**
 * <p>
 * @describe 弹出窗适配器
 */
public class PopupStringAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater = null;
    private List<String> items;

    public PopupStringAdapter(Context context, List<String> list) {
        this.context = context;
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = list;
    }

    public void setItems(List<String> items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        View vi = view;
        // Only a missing row is inflated; a row handed back by the list view keeps its layout, and
        // its text is overwritten below either way.
        if (view == null) {
            vi = inflater.inflate(R.layout.popupwindow_layout_item, null);
        }
        String str = items.get(i);
        TextView tvTitle = (TextView) vi.findViewById(R.id.action_settings);
        tvTitle.setText(str);
        return vi;
    }
}
