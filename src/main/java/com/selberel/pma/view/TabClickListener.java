/*
 * Tab click handler that moves the strip's ViewPager to the fixed position of its tab.
 */
package com.selberel.pma.view;

import android.view.View;

/**
 * Tab 选项卡单击事件监听器
 * 
 */
class TabClickListener implements View.OnClickListener {
	final PagerSlidingTabStrip tabStrip;
	final int position;

	TabClickListener(PagerSlidingTabStrip tabStrip, int position) {
		this.tabStrip = tabStrip;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		tabStrip.viewPager.setCurrentItem(position);
	}
}
