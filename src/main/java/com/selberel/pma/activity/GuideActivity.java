/*
 * Shows a three-page swipeable introduction with a row of dot indicators and a button on the last
 * page that leads to the home screen. initPager builds the page views. initDots must run after it,
 * because the dot array is sized from pageViews. Page changes reach showPage through this
 * activity's ViewPager listener, which moves the enabled dot. The button writes the first-start
 * flag as false, then starts the home activity and finishes this one.
 */
package com.selberel.pma.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selberel.pma.R;
import com.selberel.pma.activity.index.HPageFrameActivity;
import com.selberel.pma.adapter.ViewPageAdapter;
import com.selberel.pma.config.AppState;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity implements
		OnPageChangeListener {

	private ViewPager pager;
	private List<View> pageViews;
	/**
	 * One dot per page, taken in order from the children of the R.id.ll layout; the single enabled
	 * dot marks the current page.
	 */
	private ImageView[] dotViews;

	private int currentPage;

	private ViewPageAdapter pagerAdapter;

	private ImageView goHomeButton;
	
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guide);
		initPager();
		initDots();
	}

	private void initPager() {
		pager = (ViewPager) findViewById(R.id.viewpager);
		LayoutInflater inflater = LayoutInflater.from(this);

		pageViews = new ArrayList<View>();

		pageViews.add(inflater.inflate(R.layout.welcome_page2, null));
		pageViews.add(inflater.inflate(R.layout.welcome_page3, null));
		pageViews.add(inflater.inflate(R.layout.welcome_page4, null));

		// The go-home button lives inside the last inflated page, so it is looked up in that page
		// view rather than in the activity layout.
		goHomeButton = (ImageView) pageViews.get(pageViews.size() - 1)
				.findViewById(R.id.img_gohome);

		pagerAdapter = new ViewPageAdapter(pageViews);
		pager.setAdapter(pagerAdapter);
		pager.setOnPageChangeListener(this);

		pagerAdapter = new ViewPageAdapter(pageViews);
		pager.setAdapter(pagerAdapter);
		pager.setOnPageChangeListener(this);
		goHomeButton.setOnClickListener(new GoHomeClickListener(this));
	}

	private void initDots() {
		LinearLayout linearLayout = (LinearLayout) findViewById(R.id.ll);

		// Requires the R.id.ll layout to have at least as many child ImageViews as there are pages
		// (three here); otherwise an entry is null and setEnabled throws.
		dotViews = new ImageView[pageViews.size()];
		for (int i = 0; i < dotViews.length; i++) {
			dotViews[i] = (ImageView) linearLayout.getChildAt(i);
			dotViews[i].setEnabled(false);
		}

		currentPage = 0;
		dotViews[currentPage].setEnabled(true);

	}

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {

	}

	@Override
	public void onPageSelected(int position) {
		showPage(position);
	}

	private void showPage(int position) {
		// Reselecting the current page does nothing. For example, moving from page 0 to page 2
		// disables dot 0, enables dot 2 and stores 2 as currentPage.
		if (currentPage < 0 || currentPage > pageViews.size() - 1
				|| currentPage == position) {
			return;
		}
		dotViews[currentPage].setEnabled(false);
		dotViews[position].setEnabled(true);
		currentPage = position;
	}

	final void markGuideShown() {
		// commit writes synchronously, so the flag is on disk before goHome finishes this
		// activity.
		SharedPreferences.Editor editor = getSharedPreferences(AppState
				.getInstance().configPrefsName, Context.MODE_PRIVATE).edit();
		editor.putBoolean(AppState.getInstance().prefFirstStart, false);
		editor.commit();
	}

	final void goHome() {
		Intent startIntent = new Intent(GuideActivity.this,
				HPageFrameActivity.class);
		startActivity(startIntent);
		finish();
	}
	
}
