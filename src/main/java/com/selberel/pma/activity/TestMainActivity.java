/*
 * Two-tab screen where each tab shows a MyQuestionFragment built with the same fixed arguments,
 * one with TAB_MINE and one with TAB_OTHERS. Tapping a tab label or swiping changes the ViewPager
 * page. The page-change listener then slides an underline cursor image between the two halves of
 * the screen and shows a toast. initCursor must run before initPager, because the listener made
 * there computes its step from cursorOffset and cursorWidth when it is constructed.
 */
package com.selberel.pma.activity;

import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.selberel.pma.R;
import com.selberel.pma.activity.mycourse.MyQuestionFragment;

import java.util.ArrayList;

public class TestMainActivity extends FragmentActivity {

	private ViewPager pager; // 页卡容器

	private ArrayList<Fragment> fragments;
	private TextView tabOne;
	private TextView tabTwo;
	private ImageView cursor;

	private int currentIndex;// 当前页卡编号
	private int cursorWidth;// 动画图片宽度
	private int cursorOffset;// 动画图片偏移量

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_test_main2);
		initTabs();
		initCursor();
		initPager();
	}

	public void initTabs() {
		tabOne = (TextView) findViewById(R.id.tv_guid1);
		tabTwo = (TextView) findViewById(R.id.tv_guid2);
		tabOne.setOnClickListener(new TabClickListener(0));
		tabTwo.setOnClickListener(new TabClickListener(1));
	}

	public void initCursor() {
		cursor = (ImageView) findViewById(R.id.cursor);

		cursorWidth = BitmapFactory.decodeResource(this.getResources(),
				R.drawable.logo_line).getWidth();// 获取图片宽度

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);

		int screenWidth = dm.widthPixels;// 获取分辨率宽度
		// Centers the cursor in the first half of the screen. For example, a 720 px screen and a
		// 120 px image give (360 - 120) / 2 = 120 px of left offset.
		cursorOffset = ((screenWidth / 2) - cursorWidth) / 2;// 计算偏移量

		Matrix matrix = new Matrix();
		// The matrix sets only the starting position of the drawable inside the ImageView; later
		// moves are done by the translate animations.
		matrix.postTranslate(cursorOffset, 0);// 将动画图片平移到居中位置
		cursor.setImageMatrix(matrix);// 设置动画初始位置
	}

	public void initPager() {
		pager = (ViewPager) findViewById(R.id.viewpager);

		fragments = new ArrayList<Fragment>();
		Fragment fragment0 = MyQuestionFragment.newInstance("10000", "课程名称", "",
				MyQuestionFragment.TAB_MINE, tabOne);
		Fragment fragment1 = MyQuestionFragment.newInstance("10000", "课程名称", "",
				MyQuestionFragment.TAB_OTHERS, tabTwo);
		fragments.add(fragment0);
		fragments.add(fragment1);

		FragmentPagerAdapter pagerAdapter = new MyFragmentPagerAdapter(this
				.getSupportFragmentManager(), fragments);

		pager.setAdapter(pagerAdapter);
		pager.setCurrentItem(0);
		pager.setOnPageChangeListener(new MyOnPageChangeListener());
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	public class MyOnPageChangeListener implements OnPageChangeListener {

		/**
		 * This field initializer reads cursorOffset and cursorWidth when the listener is built.
		 * With the numbers above, the step is 120 * 2 + 120 = 360 px, exactly half the screen.
		 */
		private int step = cursorOffset * 2 + cursorWidth;// 页卡切换时的偏移量

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {

		}

		@Override
		public void onPageScrollStateChanged(int arg0) {

		}

		@Override
		public void onPageSelected(int position) {
			// Animates from the old tab's x to the new tab's x, relative to the matrix offset. For
			// example, going from index 0 to 1 moves from 0 to 360 px.
			Animation animation = new TranslateAnimation(step * currentIndex,
					step * position, 0, 0);// 平移动画
			currentIndex = position;// 设置当前页卡编号
			animation.setFillAfter(true);// 动画终止时停留在最后一帧，不然会回到没有执行前的状态
			animation.setDuration(200);// 动画持续时间0.2秒
			cursor.startAnimation(animation);// 是用ImageView来显示动画的
			// The toast shows a 1-based tab number, so position 0 reads as the first tab.
			int i = currentIndex + 1;
			Toast.makeText(TestMainActivity.this, "您选择了第" + i + "个页卡",
					Toast.LENGTH_SHORT).show();
		}

	}

	public class MyFragmentPagerAdapter extends FragmentPagerAdapter {

		/**
		 * The same list object the activity built; each position maps directly to a list index.
		 */
		ArrayList<Fragment> fragments;

		public MyFragmentPagerAdapter(FragmentManager fm,
				ArrayList<Fragment> fragments) {
			super(fm);
			this.fragments = fragments;
		}

		@Override
		public int getCount() {
			return fragments.size();
		}

		@Override
		public Fragment getItem(int position) {
			// Returns the prebuilt fragments. FragmentPagerAdapter calls getItem only when it has
			// no fragment yet for that position.
			return fragments.get(position);
		}

	}

	public class TabClickListener implements OnClickListener {

		/**
		 * Page index this tab selects: 0 for the first label, 1 for the second.
		 */
		private int index = 0;

		public TabClickListener(int i) {
			index = i;
		}

		@Override
		public void onClick(View v) {
			// When the index differs from the current page, this triggers onPageSelected, which
			// moves the cursor just as a swipe does.
			pager.setCurrentItem(index);
		}
	}

}
