/*
 * Checks the my-courses tab on the home screen: its row for a bought course, reloading it with a
 * pull, refusing an expired course, and what it shows when logged out. myCoursesTab opens the tab
 * and returns the list's data adapter, and CourseStudyTest also uses it to get to the study
 * screen.
 */
package com.selberel.pma.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.selberel.pma.AppTestCase;
import com.selberel.pma.R;
import com.selberel.pma.StartApp;
import com.selberel.pma.activitynew.PMACourseStudyActivity;
import com.selberel.pma.entity.PMAMyCourseBean;

import org.junit.Test;

public class MyCoursesTest extends AppTestCase {

	/**
	 * Clicks radio button 1 of the home tab bar, then idles the main looper so the tab's list
	 * exists before it is looked up.
	 */
	static ListAdapter myCoursesTab(Activity home) {
		((RadioGroup) home.findViewById(R.id.hpageframe_radgroup)).getChildAt(1).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		PullToRefreshListView list = home.findViewById(R.id.lv_content);
		// The adapter is filled later by the server's answer, so callers wait on its count.
		return ((HeaderViewListAdapter) list.getRefreshableView().getAdapter()).getWrappedAdapter();
	}

	/** 10099 lists the bought course with its days left; the row opens the study screen with the course. */
	@Test
	public void tabListsBoughtCourseAndOpensStudy() {
		Activity home = StartApp.launch();
		logInNewMember(home);
		buyFreeCourse();
		ListAdapter courses = myCoursesTab(home);
		waitUntil("my course", () -> courses.getCount() == 1);
		View row = courses.getView(0, null, null);
		assertEquals("敏捷项目管理入门", ((TextView) row.findViewById(R.id.tv_course_title)).getText().toString());
		// A freshly bought free course shows 90 days left.
		assertEquals("剩余90天", ((TextView) row.findViewById(R.id.tv_days)).getText().toString());
		assertEquals("开始学习", ((TextView) row.findViewById(R.id.tv_study)).getText().toString());
		row.performClick();
		Intent study = shadowOf(home).getNextStartedActivity();
		assertEquals(PMACourseStudyActivity.class.getName(), study.getComponent().getClassName());
		// The study screen receives the whole course bean as a serializable extra, not just its
		// id.
		PMAMyCourseBean course = (PMAMyCourseBean) study.getSerializableExtra(PMACourseStudyActivity.EXTRA_PMA_MY_COURSE_BEAN);
		assertEquals("C103", course.getCourse_id());
		assertTrue(course.getMycour_id() != null);
	}

	/** Empty at first (toast); after a purchase a pull down loads the list again. */
	@Test
	public void pullRefreshShowsNewPurchase() {
		Activity home = StartApp.launch();
		logInNewMember(home);
		ListAdapter courses = myCoursesTab(home);
		// The count is 0 both before and after the empty answer arrives, so the wait is on the
		// toast.
		waitUntil("the empty list", () -> "您尚未购买任何课程".equals(lastToast()));
		buyFreeCourse();
		// The pull refills the same adapter object that was captured before the purchase.
		Courses.pull(home.findViewById(R.id.lv_content), true);
		waitUntil("my course", () -> courses.getCount() == 1);
	}

	/** A course whose study period has run out (use_day 0) opens nothing, by either button. */
	@Test
	public void expiredCourseRefused() {
		Activity home = StartApp.launch();
		logInNewMember(home);
		buyFreeCourse();
		ListAdapter courses = myCoursesTab(home);
		waitUntil("my course", () -> courses.getCount() == 1);
		((PMAMyCourseBean) courses.getItem(0)).setUse_day("0");
		// The row is rebound after use_day on the adapter's bean has been set to "0", which
		// imitates an expired course without asking the server.
		View row = courses.getView(0, null, null);
		row.performClick();
		assertEquals("您购买课程学习时间已经到！", lastToast());
		row.findViewById(R.id.tv_study).performClick();
		// The study button starts nothing as well.
		assertTrue(shadowOf(home).getNextStartedActivity() == null);
	}

	/** Logged out, the tab lists nothing and asks for a login. */
	@Test
	public void loggedOutTabAsksLogin() {
		Activity home = StartApp.launch();
		ListAdapter courses = myCoursesTab(home);
		// With no member, the tab toasts instead of loading, and its adapter stays empty.
		assertEquals("请您先登录", lastToast());
		assertEquals(0, courses.getCount());
	}
}
