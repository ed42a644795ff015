/*
 * Shows one row per paper with its name and end time, using the total testing item layout. Data
 * goes from the list given to the constructor or setBeans, through getItem, into getView; setBeans
 * replaces the list and calls notifyDataSetChanged so the view redraws. The list must not be null,
 * because getCount reads its size directly.
 */
package com.selberel.pma.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selberel.pma.R;
import com.selberel.pma.entity.EpaperBean;

import java.util.List;

public class TotalTestingAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater = null;
    private List<EpaperBean> beans;

    public TotalTestingAdapter(Context context, List<EpaperBean> beans) {
        this.context = context;
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.beans = beans;
    }

    public void setBeans(List<EpaperBean> beans) {
        this.beans = beans;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return beans.size();
    }

    @Override
    public Object getItem(int i) {
        return beans.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        View vi = view;
        // Only a new row is inflated; a reused row keeps its layout and has both texts
        // overwritten, so no earlier values remain.
        if (view == null) {
            vi = inflater.inflate(R.layout.total_testing_item, null);
        }
        // Reads through getItem, so the row shows the same bean the list view gets for this
        // position.
        EpaperBean bean = (EpaperBean) getItem(i);
        TextView title = (TextView) vi.findViewById(R.id.totaltest_item_name);
        TextView endTime = (TextView) vi.findViewById(R.id.totaltest_item_endtime);
        title.setText(bean.getEpaper_name());
        endTime.setText(bean.getEpaper_end_time());
        return vi;
    }
}
