/*
 * Tests the total-test list, the unit test detail and answering screens, and the result screen
 * under Robolectric. Most tests start with openDetail, which logs in a new member, buys C101,
 * opens the course's unit test list and follows its first row to unit test E202. startFrom and
 * questionsOf then build the answering screen from the intent that the detail screen fires. The
 * server answers asynchronously, so each step waits with waitUntil on visible text, a toast, an
 * adapter count or the next started intent before it checks anything.
 */
package com.selberel.pma.evaluat;

import static com.selberel.pma.evaluat.PaperSteps.choose;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.ab.view.pullview.AbPullToRefreshView;
import com.selberel.pma.AppTestCase;
import com.selberel.pma.R;
import com.selberel.pma.activity.evaluat.ResultDetailActivity;
import com.selberel.pma.activity.evaluat.StartUnitTestingActivity;
import com.selberel.pma.activity.evaluat.TotalTestActivity;
import com.selberel.pma.activity.evaluat.UnitTestingDetailActivity;
import com.selberel.pma.activity.evaluat.UnitTestingListActivity;
import com.selberel.pma.entity.EquestionBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Total tests (10063), unit tests (10056, 10017, 10018/10019, 10020) and their result screen. */
public class UnitAndTotalTestsTest extends AppTestCase {

	@Test
	public void totalTestOpensAPaperOnlyBeforeItsEndDate() {
		// Built straight from an intent carrying study plan SP101, without logging in or buying
		// first.
		TotalTestActivity list = Robolectric.buildActivity(TotalTestActivity.class,
				new Intent().putExtra("study_plan_id", "SP101")).setup().get();
		// The expected end-time text appearing marks the list as loaded.
		waitUntil("the total tests", () -> visibleTexts(list).contains("2020-12-31"));
		ListView papers = list.findViewById(R.id.total_testing_listview);

		// The first row is still open, so clicking it starts the unit test detail screen for paper
		// E203.
		papers.performItemClick(PaperSteps.row(papers, 0), 0, 0);
		Intent opened = shadowOf(list).getNextStartedActivity();
		assertEquals(UnitTestingDetailActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals("E203", opened.getStringExtra("epaper_id"));

		// The second row's end time has passed. After its end time is checked, clicking the row
		// must start no activity.
		View expired = PaperSteps.row(papers, 1);
		assertEquals("2020-12-31 23:59:59", ((TextView) expired.findViewById(R.id.totaltest_item_endtime)).getText().toString());
		papers.performItemClick(expired, 1, 1);
		assertNull(shadowOf(list).getNextStartedActivity());
	}

	@Test
	public void continueWithoutRecordOnlyWarnsAndStartOpensAFreshTest() {
		UnitTestingDetailActivity detail = openDetail().get();
		// Before any attempt, the detail text includes "0/3" and the countdown's starting value of
		// 00:15:00.
		assertTrue(visibleTexts(detail), visibleTexts(detail).contains("0/3 | 00:15:00"));

		// With no saved record, continue only shows the toast and starts nothing.
		detail.findViewById(R.id.btn_continue_exercises).performClick();
		assertEquals("之前没有练习记录，请选择开始练习", lastToast());
		assertNull(shadowOf(detail).getNextStartedActivity());

		detail.findViewById(R.id.btn_start_exercises).performClick();
		Intent started = shadowOf(detail).getNextStartedActivity();
		assertEquals(StartUnitTestingActivity.class.getName(), started.getComponent().getClassName());
		// A fresh start passes "restart" in continueOrRestart.
		assertEquals("restart", started.getStringExtra("continueOrRestart"));
		assertEquals("E202", started.getStringExtra("epaper_id"));
	}

	@Test
	public void unitTestCountsDownPagesAndIsSubmittedWithItsAnswers() {
		UnitTestingDetailActivity detail = openDetail().get();
		StartUnitTestingActivity test = startFrom(detail, R.id.btn_start_exercises).get();
		ListView questions = questionsOf(test);
		TextView clock = test.findViewById(R.id.tv_have_time_num);
		// The countdown is compared as zero-padded text. Reaching "00:14:58" or lower means at
		// least two seconds have run down from 00:15:00.
		waitUntil("the countdown", () -> clock.getText().toString().compareTo("00:14:58") <= 0);

		choose(PaperSteps.row(questions, 0), R.id.btn_option_B);
		AbPullToRefreshView pull = test.findViewById(R.id.mPullRefreshView);
		// onFooterLoad is called directly to move to the next page. The downward drag of 400
		// pixels then pulls the header to go back.
		test.onFooterLoad(pull);
		drag(pull, 400);
		// The header shows while the previous page loads, and the wait below lasts until it hides
		// again.
		assertEquals(View.VISIBLE, pull.getHeaderView().getVisibility());
		waitUntil("page 1 again", () -> pull.getHeaderView().getVisibility() == View.GONE);
		// Back on the first page, the list again holds three questions.
		assertEquals(3, questions.getAdapter().getCount());

		test.findViewById(R.id.btn_submit).performClick();
		Intent[] result = new Intent[1];
		waitUntil("the result", () -> (result[0] = shadowOf(test).getNextStartedActivity()) != null);
		ResultDetailActivity shown = Robolectric.buildActivity(ResultDetailActivity.class, result[0]).setup().get();
		// The prefix leaves the seconds open because the elapsed time varies.
		assertTrue(visibleTexts(shown), visibleTexts(shown).startsWith("返回 | 项目整合管理单元测试 | 100 | 33 | 00:00:"));
		// The result also shows the 00:15:00 the countdown started from.
		assertTrue(visibleTexts(shown), visibleTexts(shown).contains("| 00:15:00"));
		shown.findViewById(R.id.unit_testing_back).performClick();
		assertTrue(shown.isFinishing());
	}

	/** The result layout's buttons call click(View): here each closes the screen. */
	@Test
	public void resultButtonsCloseTheScreen() {
		// Each button gets a fresh result screen from an empty intent, so one button's finish
		// cannot hide whether the next button finishes.
		for (int id : new int[] { R.id.btn_pay, R.id.btn_epear, R.id.btn_wrong, R.id.btn_back_list }) {
			ResultDetailActivity shown = Robolectric.buildActivity(ResultDetailActivity.class, new Intent()).setup().get();
			shown.findViewById(id).performClick();
			assertTrue(shown.isFinishing());
		}
	}

	@Test
	public void collectingAQuestionOrThePaperMarksThemCollected() {
		UnitTestingDetailActivity detail = openDetail().get();
		StartUnitTestingActivity test = startFrom(detail, R.id.btn_start_exercises).get();
		ListView questions = questionsOf(test);

		// Tapping collect_image2 on row 0 collects that question. The adapter's bean then carries
		// a collect id beginning with "CL".
		PaperSteps.row(questions, 0).findViewById(R.id.collect_image2).performClick();
		waitUntil("the question collected", () -> "试题收藏成功".equals(lastToast()));
		assertTrue(((EquestionBean) questions.getAdapter().getItem(0)).getCollect_id().startsWith("CL"));
		// A second tap on the already collected question gives a different toast, which is checked
		// without waiting.
		PaperSteps.row(questions, 0).findViewById(R.id.collect_image2).performClick();
		assertEquals("您已收藏过了", lastToast());

		// The exercises menu collects the whole paper. A second tap reports that the paper is
		// already collected.
		test.findViewById(R.id.exercises_menu).performClick();
		waitUntil("the paper collected", () -> "试卷收藏成功".equals(lastToast()));
		test.findViewById(R.id.exercises_menu).performClick();
		assertEquals("您已收藏过该试卷", lastToast());
	}

	@Test
	public void savedUnitTestContinuesWithItsAnswers() {
		ActivityController<UnitTestingDetailActivity> detailController = openDetail();
		UnitTestingDetailActivity detail = detailController.get();
		ActivityController<StartUnitTestingActivity> first = startFrom(detail, R.id.btn_start_exercises);
		ListView questions = questionsOf(first.get());
		// Option B on the first question is the answer saved here and submitted after the continue
		// below.
		choose(PaperSteps.row(questions, 0), R.id.btn_option_B);
		first.get().findViewById(R.id.btn_save).performClick();
		assertEquals("继续", ((Button) first.get().findViewById(R.id.btn_save)).getText().toString());
		first.get().findViewById(R.id.turn_back).performClick();
		first.pause().stop().destroy();

		detailController.pause().resume();
		waitUntil("the record", () -> detail.findViewById(R.id.btn_continue_exercises).isEnabled());
		ActivityController<StartUnitTestingActivity> again = startFrom(detail, R.id.btn_continue_exercises);
		assertEquals("continue", again.getIntent().getStringExtra("continueOrRestart"));
		questionsOf(again.get());
		again.get().findViewById(R.id.btn_submit).performClick();

		Intent[] result = new Intent[1];
		waitUntil("the result", () -> (result[0] = shadowOf(again.get()).getNextStartedActivity()) != null);
		// The continued attempt, submitted with the saved answer, passes "33" as its score extra.
		assertEquals("33", result[0].getStringExtra("score"));
	}

	/** Logs a member in who bought C101, and opens unit test E202 from the course's unit test list. */
	private ActivityController<UnitTestingDetailActivity> openDetail() {
		Activity host = Robolectric.setupActivity(Activity.class);
		logInNewMember(host);
		String studyPlanId = PaperSteps.buy(server, "C101");
		// Opens the course's unit test list from the bought study plan, as the study screens pass
		// it.
		UnitTestingListActivity list = Robolectric.buildActivity(UnitTestingListActivity.class,
				new Intent().putExtra("study_plan_id", studyPlanId).putExtra("course_id", "C101")).setup().get();
		waitUntil("the unit tests", () -> visibleTexts(list).contains("项目整合管理单元测试"));
		ListView papers = list.findViewById(R.id.unit_testing_lv);
		papers.performItemClick(PaperSteps.row(papers, 0), 0, 0);
		// The detail screen is built from the intent that the list's row click started.
		ActivityController<UnitTestingDetailActivity> detail = Robolectric.buildActivity(UnitTestingDetailActivity.class,
				shadowOf(list).getNextStartedActivity()).setup();
		waitUntil("the paper's details", () -> visibleTexts(detail.get()).contains("项目整合管理单元测试"));
		return detail;
	}

	private static ActivityController<StartUnitTestingActivity> startFrom(Activity detail, int button) {
		detail.findViewById(button).performClick();
		Intent started = shadowOf(detail).getNextStartedActivity();
		assertEquals(StartUnitTestingActivity.class.getName(), started.getComponent().getClassName());
		return Robolectric.buildActivity(StartUnitTestingActivity.class, started).setup();
	}

	private static ListView questionsOf(Activity test) {
		ListView questions = test.findViewById(R.id.exercises_lv);
		// Unlike the practice paper, E202 is complete at three questions.
		waitUntil("the questions", () -> questions.getAdapter().getCount() == 3);
		return questions;
	}

	/** A finger drag on the pull-to-refresh view: down, move by dy, up. */
	private static void drag(View view, float dy) {
		// Upward drags start low, at 600, and downward drags start high, at 100. For drag(pull,
		// 400) the finger moves from y 100 to y 500.
		float y = dy < 0 ? 600 : 100;
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, y, 0));
		// Event times of 0, 10 and 20 ms keep down, move and up in order.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100, y + dy, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 100, y + dy, 0));
	}
}
