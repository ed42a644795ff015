/*
 * A horizontal scroll strip whose only child is a horizontal LinearLayout. setViewPager fills it
 * with one TextView tab per adapter page, titled from getPageTitle. Each tab gets a
 * TabClickListener that holds this strip and the page index. The tabs share the width by weight,
 * and fillViewport stretches the container to the strip when they fit.
 */
package com.selberel.pma.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 与 ViewPager 联动的选项卡条：每页一个标签（取适配器的页标题），
 * 点击标签由 TabClickListener 切换到对应页。
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

	/** 所联动的 ViewPager */
	ViewPager viewPager;

	private LinearLayout tabsContainer;

	public PagerSlidingTabStrip(Context context) {
		this(context, null);
	}

	public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
		setFillViewport(true);
		setHorizontalScrollBarEnabled(false);
		tabsContainer = new LinearLayout(context);
		tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
		addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
	}

	/** 绑定 ViewPager，并按其页数生成标签 */
	public void setViewPager(ViewPager pager) {
		this.viewPager = pager;
		// Clearing first lets a second call replace the old tabs instead of appending to them.
		tabsContainer.removeAllViews();
		// The pager must already have its adapter. A count of 0 leaves the strip empty.
		int count = pager.getAdapter().getCount();
		for (int i = 0; i < count; i++) {
			TextView tab = new TextView(getContext());
			CharSequence title = pager.getAdapter().getPageTitle(i);
			tab.setText(title);
			tab.setGravity(Gravity.CENTER);
			tab.setFocusable(true);
			tab.setOnClickListener(new TabClickListener(this, i));
			// A width of 0 with weight 1 splits the space evenly: three tabs in 360 px get 120 px
			// each.
			tabsContainer.addView(tab, new LinearLayout.LayoutParams(0,
					LayoutParams.MATCH_PARENT, 1.0f));
		}
	}
}
