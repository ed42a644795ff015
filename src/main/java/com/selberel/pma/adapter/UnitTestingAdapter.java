/*
 * Lists papers by name and end time, using the unit testing item layout. The list is fixed at
 * construction, and a null list is replaced by an empty one, so the adapter then reports zero rows
 * instead of failing in getCount. Rows are inflated from the context only when the list view has
 * none to reuse, and each row is filled from the bean at its position.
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

import java.util.ArrayList;
import java.util.List;

public class UnitTestingAdapter extends BaseAdapter {
    private Context context;
    private List<EpaperBean> beans;

    public UnitTestingAdapter(Context context, List<EpaperBean> beans) {
        this.context = context;
        if (beans != null) {
            this.beans = beans;
        } else {
            this.beans = new ArrayList<>();
        }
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
        if (view == null) {
            vi = LayoutInflater.from(context).inflate(R.layout.item_unit_testing, null);
        }
        TextView tvTesting = (TextView) vi.findViewById(R.id.testing_name);
        TextView tvTime = (TextView) vi.findViewById(R.id.testing_time);
        EpaperBean bean = beans.get(i);
        // A null entry leaves both texts as they are, so a reused row keeps whatever the previous
        // bean put there.
        if (bean != null) {
            tvTesting.setText(bean.getEpaper_name());
            tvTime.setText(bean.getEpaper_end_time());
        }
        return vi;
    }
}
