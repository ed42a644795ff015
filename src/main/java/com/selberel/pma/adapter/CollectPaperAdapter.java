/*
 * Feeds collected test papers to a list view. getCount and getItem read straight from the list
 * held by reference, and getView fills one recycled or freshly inflated row per bean with its
 * name, a type label and its course name. setItems only swaps the list, so the caller has to call
 * notifyDataSetChanged for the rows to redraw.
 */
package com.selberel.pma.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selberel.pma.R;
import com.selberel.pma.entity.CollectEpaperBean;
import com.selberel.pma.tools.ViewUtil;

import java.util.List;

/**
 * 功能描述：
 * 我的收藏试卷适配器
 */
public class CollectPaperAdapter extends BaseAdapter {
    private Activity activity;
    private List<CollectEpaperBean> items;
    /**
     * Each instance holds its own inflater, obtained from its activity.
     */
    private LayoutInflater inflater = null;

    public CollectPaperAdapter(Activity activity, List<CollectEpaperBean> items) {
        this.activity = activity;
        inflater = (LayoutInflater) this.activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    public void setItems(List<CollectEpaperBean> items) {
        this.items = items;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the item id, so ids describe places in the list, not particular
        // papers.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CollectEpaperBean bean = items.get(position);
        View view = convertView;
        // A row layout is inflated only when no recycled view is passed in; a recycled row is
        // simply refilled below.
        if (convertView == null) {
            view = inflater.inflate(R.layout.collection_testpaper_item, null);
        }
        TextView paperName = (TextView) view.findViewById(R.id.collection_testpaper_item_name);
        TextView paperType = (TextView) view.findViewById(R.id.collection_testpaper_item_type);
        TextView courseSource = (TextView) view.findViewById(R.id.collection_testpaper_item_source);
        // A null bean leaves every text in the row as it was.
        if (bean != null) {
            paperName.setText(bean.getEpaper_name());
            // Only types "P" and "T" get a label; any other type sets no text, so the type view
            // keeps whatever it held before.
            if (bean.getEpaper_type().equals("P")) {
                paperType.setText("练习卷");
            } else if (bean.getEpaper_type().equals("T")) {
                paperType.setText("评测卷");
            }
            courseSource.setText(bean.getCourse_name());
        }
        return view;
    }
}
