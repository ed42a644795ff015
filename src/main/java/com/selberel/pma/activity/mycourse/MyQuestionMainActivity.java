/*
 * Hosts the two question tabs for one course in a ViewPager, under a head bar with a back action
 * and an ask action. start packs the course id and name into the Intent, and onCreate reads them,
 * builds the tab header, creates a MyQuestionFragment for each tab and wires up the pager.
 * MyOnPageChangeListener and TabClickListener both keep the header's text colours and underlines
 * in step with the current page. After the pager has made its tabs, onCreate sends the course list
 * request, whose result the fragments handle.
 */
package com.selberel.pma.activity.mycourse;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import com.selberel.pma.R;
import com.selberel.pma.config.AppState;
import com.selberel.pma.entity.PMAExamCourseListBean;
import com.selberel.pma.tools.RequestTask;
import com.selberel.pma.view.CommonHead;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Covers deprecated calls such as setOnPageChangeListener and Resources.getColor(int).
 */
@SuppressWarnings("deprecation")
public class MyQuestionMainActivity extends FragmentActivity {
	/**
	 * Extra keys shared by start and onCreate.
	 */
	private static final String COURSE_NAME_KEY = "courseName";
	private static final String COURSE_ID_KEY = "courseId";
	private ViewPager viewPager;
	private QuestionPagerAdapter pagerAdapter;
	private int currentPage;
	private int lastPage;
	private int defaultTab = 1;
	private TextView guideTab1;
	private TextView guideTab2;
	private TextView guideLine1;
	private TextView guideLine2;
    private CommonHead commonHead;
	String courseName;

	public String getCourseName() {
		return courseName;
	}

	public void setCourseName(String courseName) {
		this.courseName = courseName;
	}

	public String getCourseId() {
		return courseId;
	}

	public void setCourseId(String courseId) {
		this.courseId = courseId;
	}

	String courseId;
	/**
	 * One fragment per tab, in the same order as the pager titles.
	 */
	private List<MyQuestionFragment> fragments = new ArrayList<MyQuestionFragment>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_question);
        commonHead = (CommonHead) findViewById(R.id.commonHead);
        commonHead.setTitleText("我的答疑");
        commonHead.setTitleLeftAreaClickListener(new MainBackClickListener(this));
        commonHead.setTitleRightArea1Visibility(View.VISIBLE);
        commonHead.setTitleRightArea1Enabled(true);
        commonHead.setTitleRightText1("提问");
        commonHead.setTitleRightArea1ClickListener(new QuestionAddClickListener(this));
        // Either extra is null if the activity was started without them; the fragments send a null
        // course id as "" in their requests.
        courseId = getIntent().getStringExtra(COURSE_ID_KEY);
		courseName = getIntent().getStringExtra(COURSE_NAME_KEY);
		// Must run before the fragments are built, since newInstance is handed guideTab1 and
		// guideTab2.
		initTabs();
		viewPager = (ViewPager) findViewById(R.id.viewpager);
		// Converts 4 dp to pixels for the current display and truncates the result; at density 2.0
		// this gives 8.
		int pageMargin = (int) TypedValue
				.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 4, getResources()
						.getDisplayMetrics());
		viewPager.setPageMargin(pageMargin);
		// The two fragments both start with an empty search and differ only in tab type and tab
		// view.
		fragments.add(MyQuestionFragment.newInstance(courseId, courseName, "",
				MyQuestionFragment.TAB_MINE, guideTab1));
		fragments.add(MyQuestionFragment.newInstance(courseId, courseName, "",
				MyQuestionFragment.TAB_OTHERS, guideTab2));
		pagerAdapter = new QuestionPagerAdapter(getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		// Page 0 is the member's own questions.
		viewPager.setCurrentItem(0);
		viewPager.setOnPageChangeListener(new MyOnPageChangeListener());
		// Its 10106 response is handled in MyQuestionFragment.handleResponse, so it is sent once the
		// pager has made the tabs and their receivers listen.
		viewPager.post(this::loadCourses);
	}

	public class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int arg0) {
		}

		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
		}

		/**
		 * Position 0 turns the first tab green and shows its underline; any other position does
		 * the same for the second tab.
		 */
		@Override
		public void onPageSelected(int position) {
			currentPage = position;
			if(currentPage == 0){
				guideLine1.setVisibility(View.VISIBLE);
				guideLine2.setVisibility(View.INVISIBLE);
				guideTab1.setTextColor(getResources().getColor(R.color.common_green));
				guideTab2.setTextColor(getResources().getColor(R.color.black));
			}else{
				guideLine1.setVisibility(View.INVISIBLE);
				guideLine2.setVisibility(View.VISIBLE);
				guideTab2.setTextColor(getResources().getColor(R.color.common_green));
				guideTab1.setTextColor(getResources().getColor(R.color.black));
			}
		}
	}

	public class QuestionPagerAdapter extends FragmentPagerAdapter {

		/**
		 * The two titles fix the page count. Positions index both titles and fragments, so the two
		 * lists must stay the same length.
		 */
		private final String[] titles = { "我的问题", "别人的问题" };

		public QuestionPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public CharSequence getPageTitle(int position) {
			return titles[position];
		}

		@Override
		public int getCount() {
			return titles.length;
		}

		@Override
		public Fragment getItem(int position) {
			// Returns the pre-built fragment. FragmentPagerAdapter asks for it only when no
			// fragment for that position is already in the manager.
			return fragments.get(position);
		}
	}

	public void initTabs() {
		guideTab1 = (TextView) findViewById(R.id.tv_guid1);
		guideTab2 = (TextView) findViewById(R.id.tv_guid2);
		guideLine1 = (TextView)findViewById(R.id.tv_guid1_line1);
		guideLine2 = (TextView)findViewById(R.id.tv_guid1_line2);
		guideTab1.setOnClickListener(new TabClickListener(0));
		guideTab2.setOnClickListener(new TabClickListener(1));
	}

	/**
	 * The styling is repeated here because ViewPager does not call onPageSelected when the tapped
	 * tab is already the current page.
	 */
	public class TabClickListener implements View.OnClickListener {
		private int position = 0;

		public TabClickListener(int i) {
			position = i;
		}

		@Override
		public void onClick(View arg0) {
			viewPager.setCurrentItem(position);
			if(position == 0){
				guideLine1.setVisibility(View.VISIBLE);
				guideLine2.setVisibility(View.INVISIBLE);
				guideTab1.setTextColor(getResources().getColor(R.color.common_green));
				guideTab2.setTextColor(getResources().getColor(R.color.black));
			}else{
				guideLine1.setVisibility(View.INVISIBLE);
				guideLine2.setVisibility(View.VISIBLE);
				guideTab2.setTextColor(getResources().getColor(R.color.common_green));
				guideTab1.setTextColor(getResources().getColor(R.color.black));
			}
		}

	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	/**
	 * Sends only the member id. The 10106 response is handled in the fragments' handleResponse,
	 * not in this activity.
	 */
	private void loadCourses() {
		PMAExamCourseListBean list = new PMAExamCourseListBean();
		list.setMember_id(AppState.getInstance().memberId);
		new RequestTask(this, 10106,
				list);
	}
	
	/**
	 * The extras use the same keys that onCreate reads.
	 */
	public static void start(Context context,String courseid, String coursename) {
	    Intent starter = new Intent(context, MyQuestionMainActivity.class);
	    starter.putExtra(COURSE_ID_KEY,courseid);
	    starter.putExtra(COURSE_NAME_KEY,coursename);
	    context.startActivity(starter);
	  }

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}


}
