/*
 * Builds a banner ViewPager from the ad promotions in AdPromotionDao, with one indicator dot per
 * page, and keeps it cycling. init must run first: it fills the pages and dots, attaches the
 * adapter and a page listener, then starts a BannerAutoScrollThread. That thread reads
 * currentIndex and autoScroll and posts indexes to BannerHandler, which moves the pager.
 * onPageSelected repaints the dots, and refresh rebuilds pages and dots from the store. stop
 * clears the flag, so the loop ends once its current sleep finishes.
 */
package com.selberel.pma.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.selberel.pma.R;
import com.selberel.pma.activity.index.CoudetailsActivity;
import com.selberel.pma.adapter.ViewPageAdapter;
import com.selberel.pma.config.AppState;
import com.selberel.pma.db.AdPromotionDao;
import com.selberel.pma.entity.AdPromotionBean;
import com.selberel.pma.entity.CourseBean;
import com.selberel.pma.tools.ViewUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class BannerController {

	private Activity activity;
	private View rootView;

	/** 广告位显示的图片 */
	private List<View> pageViews;

	/** 广告宣传 */
	private List<AdPromotionBean> adPromotions;

	/** 当前活动的点 */
	private ImageView currentPoint;

	/** 显示页面饮代表的点 */
	private ImageView[] pointViews;

	/** viewPager资源 */
	ViewPager viewPager;

	/** 适配器,用于将viewlist放入到viewpager中 */
	private ViewPageAdapter adapter;

	/**
	 * Index of the page the scroll thread shows next. init creates it, and advance wraps it back
	 * to 0 once it passes the last dot.
	 */
	AtomicInteger currentIndex;

	/** 页面是否自动循环滚动 */
	boolean autoScroll = true;

	/**
	 * Gets page indexes from the scroll thread and sets them on viewPager, so the pager is moved
	 * on the thread whose looper this handler was created with, not on the scroll thread.
	 */
	final Handler handler = new BannerHandler(this);

	/**
	 * 初始化可见区域
	 * 
	 * @param activity
	 * @param rootView
	 * @return
	 */
	public ViewPager init(Activity activity, View rootView) {
		this.activity = activity;
		this.rootView = rootView;
		viewPager = (ViewPager) this.rootView
				.findViewById(R.id.hp_listhead_viewpager);
		adapter = new ViewPageAdapter(buildPages());
		viewPager.setAdapter(adapter);
		viewPager.setOnPageChangeListener(new BannerPageChangeListener());
		// The index is created after the adapter is set and just before the thread starts, because
		// the thread reads it on its first pass.
		currentIndex = new AtomicInteger(0);
		new BannerAutoScrollThread(this).start();
		return viewPager;
	}

	/**
	 * Adds one and wraps at the dot count. With 3 dots the index goes 0, 1, 2, then back to 0. It
	 * depends on pointViews, which buildPages fills.
	 */
	final void advance() {
		currentIndex.incrementAndGet();
		if (currentIndex.get() > pointViews.length - 1) {
			currentIndex.set(0);
		}
	}

	/**
	 * 停止线程
	 */
	public void stop() {
		autoScroll = false;
	}

	/**
	 * 正对每张页面生成一个代表的点
	 */
	private void buildPoints() {
		ViewGroup group = (ViewGroup) this.rootView
				.findViewById(R.id.hp_listhead_pointlinlay);
		group.removeAllViews();
		// Sized from pageViews, so the pages must be built first. This dot count bounds both
		// advance and onPageSelected.
		pointViews = new ImageView[pageViews.size()];
		for (int i = 0; i < pageViews.size(); i++) {
			currentPoint = new ImageView(activity);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
					AppState.getInstance().pageSize, AppState.getInstance().pageSize);
			layoutParams.setMargins(AppState.getInstance().pointMargin,
					AppState.getInstance().pointMargin, AppState.getInstance().pointMargin,
					AppState.getInstance().pointMargin);
			currentPoint.setLayoutParams(layoutParams);

			// Only the first dot starts highlighted, to match page 0 on a fresh pager.
			if (i == 0) {
				currentPoint.setBackgroundResource(R.drawable.point_on);
			} else {
				currentPoint.setBackgroundResource(R.drawable.point_off);
			}
			group.addView(currentPoint);
			pointViews[i] = currentPoint;
		}

	}

	/**
	 * 刷新
	 */
	public void refresh() {
		// buildPages also rebuilds the dots, so the dot array matches the new page count.
		// currentIndex is left as it was.
		adapter.setViews(buildPages());
		adapter.notifyDataSetChanged();
	}

	/**
	 * 建立显示页
	 */
	private List<View> buildPages() {
		pageViews = new ArrayList<View>();
		adPromotions = AdPromotionDao
				.getInstance().findAll();
		// With a null result, one default image with no click listener is shown, so the banner
		// still has one page and one dot.
		if (adPromotions == null) {
			ImageView imageView = new ImageView(activity);
			imageView.setImageResource(R.drawable.page_default_view); // 默认提示
			imageView.setScaleType(ImageView.ScaleType.MATRIX);
			pageViews.add(imageView);
		} else {
			for (int i = 0; i < adPromotions.size(); i++) {
				ImageView imageView = new ImageView(activity);

				ViewUtil.loadImage(adPromotions.get(i).getAp_img_url(),
						imageView); // 显示图片			
				imageView.setScaleType(ImageView.ScaleType.FIT_XY);
				// Each page gets its own listener that holds its own promotion, so a click acts on
				// the ad that was shown.
				imageView.setOnClickListener(new BannerClickListener(adPromotions.get(i)));
				pageViews.add(imageView);
			}
		}
		buildPoints();
		return pageViews;
	}

	/** 点击广告时的动作 */
	private final class BannerClickListener implements View.OnClickListener {
		private AdPromotionBean ad;

		public BannerClickListener(AdPromotionBean ad) {
			this.ad = ad;
		}

		@Override
		public void onClick(View v) {
			if (null == ad) {
				return;
			}
			// Only type C promotions react to a click. For these, the content id is looked up in
			// the AppState course map. Other types do nothing.
			if ("C".equals(ad.getAp_type())) { // 课程类型

				CourseBean bean = AppState.getInstance().getCourseMap()
						.get(ad.getAp_content_id());
				// The course list (10025) may not have arrived or may lack this course.
				if (null == bean) {
					return;
				}

				Intent intent = new Intent(activity, CoudetailsActivity.class);
				intent.putExtra("flag", 1); // 标识课程详情查询
				intent.putExtra("course_id", bean.getCourse_id());
				// The course goes to CoudetailsActivity as Gson JSON under course, with its id
				// under course_id and flag 1.
				String json = new Gson().toJson(bean, CourseBean.class);
				intent.putExtra("course", json);
				activity.startActivity(intent);
			}

		}

	}

	/** 页面更改事件监听器 */
	private final class BannerPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int position) {

		}

		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		@Override
		public void onPageSelected(int position) {
			// Highlights only the dot at the selected position and dims all the others. This runs
			// whether the page changed by a swipe or by the handler.
			for (int i = 0; i < pointViews.length; i++) {
				if (position == i) {
					pointViews[position]
							.setBackgroundResource(R.drawable.point_on);
				} else {
					pointViews[i].setBackgroundResource(R.drawable.point_off);
				}
			}
		}
	}

}
