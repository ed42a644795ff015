/*
 * Feeds collected questions to a list view, one row per bean showing the question content and a
 * source line. getView reuses a recycled row when given one and inflates collection_testques_item
 * otherwise. setItems swaps the list without notifying, so callers must call notifyDataSetChanged
 * afterwards.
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
import com.selberel.pma.entity.CollectEquesBean;
import com.selberel.pma.tools.ViewUtil;

import java.util.List;

/**
 * 功能描述：
 * 我的收藏试题适配器
 */
public class CollectQuesAdapter extends BaseAdapter {
    private Activity activity;
    private List<CollectEquesBean> items;
    /**
     * Each instance holds its own inflater, obtained from its activity.
     */
    private LayoutInflater inflater = null;

    public CollectQuesAdapter(Activity activity, List<CollectEquesBean> eques) {
        this.activity = activity;
        inflater = (LayoutInflater) this.activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The caller's list is kept by reference, so later edits to it change what getCount and
        // getView see.
        items = eques;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    public void setItems(List<CollectEquesBean> items) {
        this.items = items;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CollectEquesBean bean = items.get(position);
        View view = convertView;
        if (convertView == null) {
            view = inflater.inflate(R.layout.collection_testques_item, null);
        }

        TextView quesName = (TextView) view.findViewById(R.id.collection_testques_content);
        TextView quesSource = (TextView) view.findViewById(R.id.collection_testques_item_source);

        // A null bean leaves the row's texts unchanged.
        if (bean != null) {
            quesName.setText(bean.getEques_content());
            // Course and knowledge-point names are joined by "--": "Algebra" and "Roots" give
            // "Algebra--Roots"; a null name shows as "null" through string concatenation.
            quesSource.setText(bean.getCourse_name() + "--" + bean.getKpoint_name());
        }

        return view;
    }
}
