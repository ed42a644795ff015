/*
 * Drives the course study screen under Robolectric. Each test launches the app, logs in a new
 * member and buys the free course, then reaches the study screen through openStudy the same way a
 * tap on the my-courses row does. The tests then click chapter rows, links and the header star,
 * and check the list contents, the started intents, the share log and the toasts. row and
 * assertStarted are package-level helpers that read a list label and check a started screen.
 */
package com.selberel.pma.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.selberel.pma.AppTestCase;
import com.selberel.pma.R;
import com.selberel.pma.StartApp;
import com.selberel.pma.activity.mycourse.MyCommentActivity;
import com.selberel.pma.activity.mycourse.MyExerciseActivity1;
import com.selberel.pma.activity.mycourse.MyNoteActivity;
import com.selberel.pma.activity.mycourse.MyQuestionMainActivity;
import com.selberel.pma.activitynew.PMACourseStudyActivity;
import com.selberel.pma.fragment.TestListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;


public class CourseStudyTest extends AppTestCase {

	/** Logged in, owning C103, the study screen as the my-courses row opens it. */
	static PMACourseStudyActivity openStudy(Activity home) {
		// myCoursesTab switches home to the my-courses tab and returns the adapter that the
		// pull-to-refresh list wraps.
		ListAdapter courses = MyCoursesTest.myCoursesTab(home);
		// The list fills from the server after the tab opens, so this waits for the bought
		// course's single row before clicking it.
		waitUntil("my course", () -> courses.getCount() == 1);
		// With a null convertView and parent, getView builds a fresh row that carries its click
		// listener, and the click starts the study screen from home.
		courses.getView(0, null, null).performClick();
		// Robolectric only records the start on home, so the study activity has to be built from
		// that recorded intent here.
		return follow(home, PMACourseStudyActivity.class);
	}

	/**
	 * Inflates row i from the list's own adapter, passing the list as parent, and reads the label
	 * in its R.id.text view.
	 */
	static String row(ListView list, int i) {
		return ((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.text)).getText().toString();
	}

	/** 10108 tree: units open to points and videos (with their length), a video is selected, a unit closes again. */
	@Test
	public void chapterTreeOpensAndSelects() {
		Activity home = StartApp.launch();
		logInNewMember(home);
		buyFreeCourse();
		PMACourseStudyActivity study = openStudy(home);
		ListView tree = study.findViewById(R.id.lv_courstudy);
		waitUntil("the chapter tree", () -> tree.getAdapter().getCount() == 1);
		assertEquals("第一章 敏捷概述(1)", row(tree, 0));
		// The tree opens with one collapsed unit, and clicking position 0 expands it so that row 1
		// is its point.
		tree.performItemClick(null, 0, 0);
		assertEquals("敏捷宣言与Scrum(2)", row(tree, 1));
		tree.performItemClick(null, 1, 1);
		// Opening the point adds its videos after it, giving four rows: the unit, the point and
		// two videos.
		assertEquals(4, tree.getAdapter().getCount());
		// A video row ends with its length in brackets, for example a name followed by [8'20''].
		assertTrue(row(tree, 2), row(tree, 2).matches(".+\\[\\d+'\\d+''\\]"));
		tree.performItemClick(null, 2, 2);
		// The row is built again after the click because the selection only shows in a newly bound
		// view.
		TextView selected = tree.getAdapter().getView(2, null, tree).findViewById(R.id.text);
		assertEquals(study.getResources().getColor(R.color.common_green), selected.getCurrentTextColor());
		assertEquals(View.VISIBLE, study.findViewById(R.id.jjlayout).getVisibility());
		// Collapsing the unit hides its open point and its videos as well, which leaves one row.
		tree.performItemClick(null, 0, 0);
		assertEquals(1, tree.getAdapter().getCount());
	}

	/** The study screen's links: practice of a point, questions, notes, tests, comments, share. */
	@Test
	public void linksOpenTheirScreens() {
		Activity home = StartApp.launch();
		logInNewMember(home);
		buyFreeCourse();
		PMACourseStudyActivity study = openStudy(home);
		ListView tree = study.findViewById(R.id.lv_courstudy);
		waitUntil("the chapter tree", () -> tree.getAdapter().getCount() == 1);
		tree.performItemClick(null, 0, 0);
		// The tv_right view of the point row is its practice link, and the started intent must
		// name paper E205.
		tree.getAdapter().getView(1, null, tree).findViewById(R.id.tv_right).performClick();
		// getNextStartedActivity removes the intent from Robolectric's queue, so each click has to
		// be checked before the next one.
		assertTrue(assertStarted(study, MyExerciseActivity1.class).getExtras().toString().contains("E205"));
		study.findViewById(R.id.courstudy_question).performClick();
		assertStarted(study, MyQuestionMainActivity.class);
		study.findViewById(R.id.courstudy_notes).performClick();
		assertStarted(study, MyNoteActivity.class);
		study.findViewById(R.id.tv_comment).performClick();
		assertStarted(study, MyCommentActivity.class);
		study.findViewById(R.id.courstudy_epaper).performClick();
		Intent tests = assertStarted(study, TestListActivity.class);
		assertEquals("C103", tests.getStringExtra("course_id"));
		// Along with the course, the tests screen is given the member's own course record.
		assertTrue(tests.getStringExtra("mycour_id") != null);
		study.findViewById(R.id.tv_share).performClick();
		// The share sheet's first log line under the OnekeyShare tag has to carry the course
		// title.
		assertTrue(ShadowLog.getLogsForTag("OnekeyShare").get(0).msg.contains("title=敏捷项目管理入门"));
	}

	/** A course collected before (10040) comes with its collect id; the star refuses a repeat. */
	@Test
	public void collectedCourseRefused() {
		Activity home = StartApp.launch();
		logInNewMember(home);
		buyFreeCourse();
		// The collect is stored on the server before the study screen opens, so that screen loads
		// with its collect id.
		call(10040, member("collect_type", "C", "collect_conid", "C103"));
		PMACourseStudyActivity study = openStudy(home);
		((ViewGroup) study.findViewById(R.id.commonHead)).getChildAt(2).performClick();
		assertEquals("该课程已收藏,请不要重复收藏", lastToast());
	}

	/**
	 * Returns the checked intent so that callers can also assert its extras.
	 */
	static Intent assertStarted(Activity from, Class<?> screen) {
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), next.getComponent().getClassName());
		return next;
	}
}
