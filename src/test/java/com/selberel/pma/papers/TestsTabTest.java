/*
 * Drives the tests tab on the launched home screen. openTestsTab logs a new member in, gives them
 * the free course, switches to the tab, waits for the first unit and expands it. Each test starts
 * from that state, or from a home without a course or without a login. A paper row's buttons are
 * checked through the intent they start (KEY_EPAPER_ID, KEY_COURSE_ID, KEY_TIME, KEY_CONTINUE) or
 * by following it into MyPaperActivity1. The draft test also sets the paper's countdown by
 * reflection and refreshes the list with a touch pull.
 */
package com.selberel.pma.papers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ExpandableListView;

import com.selberel.pma.R;
import com.selberel.pma.StartApp;
import com.selberel.pma.activity.mycourse.MyPaperActivity1;
import com.selberel.pma.activitynew.PractiseLookExercisesActivity;

import org.junit.Test;

/**
 * The tests tab (fragment.PMATestFragment): the member's courses (10106), the chosen course's
 * units and papers (10098), the course chooser, pull to refresh, and a paper's start, continue and
 * view buttons.
 */
public class TestsTabTest extends PapersTestCase {

	/**
	 * Set afresh by every test before use.
	 */
	private Activity home;

	/** Home screen with a member owning C103, on the tests tab, the first unit opened. */
	private void openTestsTab() {
		home = StartApp.launch();
		logInNewMember(home);
		buyFreeCourse();
		home.findViewById(R.id.hpageframe_rad_test).performClick();
		waitUntil("units and papers (10106, 10098)", () -> visibleTexts(home).contains("第一章 敏捷概述"));
		((ExpandableListView) home.findViewById(R.id.evaluat_explist)).expandGroup(0);
		// Idling lets the expanded unit's paper rows lay out before tests look for their buttons.
		idle();
	}

	@Test
	public void listsTheBoughtCourseAndStartsAPaper() {
		openTestsTab();
		String texts = visibleTexts(home);
		assertTrue(texts, texts.contains("敏捷项目管理入门 (1)"));
		assertTrue(texts, texts.contains("敏捷宣言练习 | 考试分数：100分 | 题目数量：3题 | 考试时长：10分钟"));
		// nothing answered yet: no resume button
		assertEquals(View.INVISIBLE, home.findViewById(R.id.tv_anwser_resume).getVisibility());

		// The restart button: KEY_CONTINUE is read with default true, so a missing extra fails the
		// check too.
		home.findViewById(R.id.tv_anwser_reset).performClick();
		// Taking the intent off the queue lets the next call see the view button's start.
		Intent start = org.robolectric.Shadows.shadowOf(home).getNextStartedActivity();
		assertEquals(MyPaperActivity1.class.getName(), start.getComponent().getClassName());
		assertEquals("E205", start.getStringExtra("KEY_EPAPER_ID"));
		assertEquals("C103", start.getStringExtra("KEY_COURSE_ID"));
		assertEquals("10", start.getStringExtra("KEY_TIME"));
		assertFalse(start.getBooleanExtra("KEY_CONTINUE", true));

		home.findViewById(R.id.tv_look_epaper).performClick();
		Intent look = org.robolectric.Shadows.shadowOf(home).getNextStartedActivity();
		assertEquals(PractiseLookExercisesActivity.class.getName(), look.getComponent().getClassName());
		// Read with default false, so only an extra set to true passes.
		assertTrue(look.getBooleanExtra("KEY_CONTINUE", false));
	}

	@Test
	public void courseChooserReloadsTheChosenCoursesPapers() {
		openTestsTab();
		// The chooser opens a popup window; the idle lets it show before it is read.
		home.findViewById(R.id.rl_course_choose).performClick();
		idle();
		View popup = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
		popup.findViewById(R.id.ll_item).performClick();
		// Right after the pick, the label shows a zero count. The spaced label with one paper
		// appears when the reload answers.
		assertTrue(visibleTexts(home).contains("敏捷项目管理入门(0)"));
		waitUntil("the chosen course's papers (10098)", () -> visibleTexts(home).contains("敏捷项目管理入门 (1)"));
	}

	/**
	 * A draft (10096) saved from the paper shows on the tab after a pull: answered count, time used
	 * and the resume button. Continue resumes the saved answer; restart starts blank.
	 */
	@Test
	public void draftThenContinueResumesWhileRestartStartsBlank() throws Exception {
		openTestsTab();
		home.findViewById(R.id.tv_anwser_reset).performClick();
		MyPaperActivity1 paper = follow(home);
		waitUntil("the questions (10097)", () -> rows(paper).size() == 3);
		rows(paper).get(0).findViewById(R.id.tv_option_B).performClick();
		// three minutes of the countdown used
		countdown().setInt(paper, countdown().getInt(paper) - 180);
		paper.findViewById(R.id.btn_save).performClick();
		assertEquals("确认要暂存做过题目的答案吗？", confirm());
		// The paper finishes once the draft reply arrives.
		waitUntil("the draft saved (10096)", paper::isFinishing);
		assertEquals("试卷答案已经暂存成功", lastToast());

		// Only a pull rereads the papers, so the tab shows the draft.
		pull((ExpandableListView) home.findViewById(R.id.evaluat_explist));
		waitUntil("the refreshed list", () -> visibleTexts(home).contains("已答：1题"));
		assertTrue(visibleTexts(home), visibleTexts(home).contains("用时：3分钟"));
		View resume = home.findViewById(R.id.tv_anwser_resume);
		assertEquals(View.VISIBLE, resume.getVisibility());

		resume.performClick();
		MyPaperActivity1 continued = follow(home);
		waitUntil("the questions", () -> rows(continued).size() == 3);
		continued.findViewById(R.id.btn_submit).performClick();
		// Two unanswered means the draft answer was restored. dialogMessage does not press, so
		// nothing is submitted.
		assertEquals("2", dialogMessage());

		home.findViewById(R.id.tv_anwser_reset).performClick();
		MyPaperActivity1 restarted = follow(home);
		waitUntil("the questions", () -> rows(restarted).size() == 3);
		restarted.findViewById(R.id.btn_submit).performClick();
		// Three unanswered: the restart ignores the draft.
		assertEquals("3", dialogMessage());
	}

	@Test
	public void memberWithoutCoursesIsToldSo() {
		home = StartApp.launch();
		logInNewMember(home);
		home.findViewById(R.id.hpageframe_rad_test).performClick();
		waitUntil("the member's courses (10106)", () -> visibleTexts(home).contains("您尚未购买任何课程"));
	}

	@Test
	public void withoutLoginTheTabAsksToLogIn() {
		home = StartApp.launch();
		home.findViewById(R.id.hpageframe_rad_test).performClick();
		idle();
		assertEquals("请您先登录", lastToast());
		// Without a login the course chooser is gone, not just hidden.
		assertEquals(View.GONE, home.findViewById(R.id.rl_course_choose).getVisibility());
	}

	/**
	 * Like confirm, but it reads the latest dialog's message without pressing any button.
	 */
	private static String dialogMessage() {
		idle();
		return String.valueOf(org.robolectric.Shadows.shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}

	/** A finger pulling the list down from its top and letting go. */
	private static void pull(View list) {
		// All four events share one down time; y goes 10, 30, 900 and the finger lifts at 900, all
		// at x 100.
		long t = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 30, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, 900, 0));
		list.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, 900, 0));
	}
}
