/*
 * Pages a fixed list of ready-made views in a ViewPager: each page is added to the pager when it
 * is instantiated, removed when destroyed, and the view itself serves as the page key.
 */
package com.selberel.pma.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

/**
 * 功能描述：ViewPager 页面适配器
 */
public class ViewPageAdapter extends PagerAdapter {

    // 界面列表
    private List<View> views;

    @Override
    public int getCount() {
        // A null list gives zero pages.
        return views != null ? views.size() : 0;
    }

    public ViewPageAdapter(List<View> views) {
        this.views = views;
    }

    public void setViews(List<View> views) {
        this.views = views;
    }

    /**
     * Inserting at child index 0 puts the page first among the pager's children; the returned view
     * is the key that isViewFromObject compares by identity.
     */
    @Override
    public Object instantiateItem(View container, int index) {
        ((ViewPager) container).addView(views.get(index), 0);
        return views.get(index);
    }

    @Override
    public boolean isViewFromObject(View container, Object obj) {
        return container == obj;
    }

    /**
     * The view is looked up by position in the current list, so after setViews it comes from the
     * new list.
     */
    @Override
    public void destroyItem(View container, int position, Object obj) {
        ((ViewPager) container).removeView(views.get(position));
    }
}
