/*
 * Drives the local exercise screens one at a time. Robolectric only records each start, so the
 * started intent is built by hand into the next activity. openDetail logs a new member in on a
 * bare host activity and opens the paper detail. startFrom and questionsOf lead on to the question
 * list, review leads to the review list, and pay acts as the payment screen for the pay screen.
 */
package com.selberel.pma.evaluat;

import static com.selberel.pma.evaluat.PaperSteps.choose;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;

import com.selberel.pma.AppTestCase;
import com.selberel.pma.LocalPayActivity;
import com.selberel.pma.R;
import com.selberel.pma.activity.index.LocalExercisesActivity;
import com.selberel.pma.activity.index.LocalExercisesDetailActivity;
import com.selberel.pma.activity.index.LocalExercisesLookActivity;
import com.selberel.pma.activity.index.LocalResultActivity;
import com.selberel.pma.config.AppState;
import com.selberel.pma.db.EpaperDao2;
import com.selberel.pma.entity.EquestionBean;
import com.selberel.pma.wxapi.WXPayEntryActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/**
 * Local exercises: detail (10060), questions by page (10083) with drafts, collecting, submit
 * (10016, also when an exam's time runs out), result, review of all or wrong questions, and the
 * pay screen that asks the payment screen and then the server (10087).
 */
public class LocalExercisesTest extends AppTestCase {

	/**
	 * One of four answers is right, and the result, the wrong-only review and the full review must
	 * agree on that.
	 */
	@Test
	public void practiceIsSubmittedAndReviewedAllOrWrong() {
		LocalExercisesDetailActivity detail = openDetail(false).get();
		// Before any answer the detail shows 0 of 4 answered and zero time used.
		assertTrue(visibleTexts(detail), visibleTexts(detail).contains("项目管理概论练习 | 0/4 | 00:00:00 | 练习总分："));
		LocalExercisesActivity exercises = startFrom(detail, R.id.localexe_btn_start_exercises, false).get();
		ListView questions = questionsOf(exercises);
		// Only the first question is answered.
		choose(PaperSteps.row(questions, 0), R.id.btn_option_A);
		exercises.findViewById(R.id.btn_submit).performClick();

		// The one-element array lets the lambda keep the intent it polled.
		Intent[] result = new Intent[1];
		// The submit waits for the server's reply, so the result screen starts some time after the
		// click.
		waitUntil("the result", () -> (result[0] = shadowOf(exercises).getNextStartedActivity()) != null);
		LocalResultActivity shown = Robolectric.buildActivity(LocalResultActivity.class, result[0]).setup().get();
		// One right answer out of four gives 25 of the 100 points.
		assertTrue(visibleTexts(shown), visibleTexts(shown).startsWith("返回 | 25分 | 100分 | "));

		// The wrong-only review lists the 3 unanswered questions, and the full review lists all 4.
		assertEquals(3, review(shown, R.id.btn_wrong));
		assertEquals(4, review(shown, R.id.btn_epear));
	}

	/**
	 * A saved draft has to survive the exercise screen being destroyed and come back when the
	 * member continues.
	 */
	@Test
	public void draftIsKeptAndRestoredOnContinue() {
		ActivityController<LocalExercisesDetailActivity> detailController = openDetail(false);
		LocalExercisesDetailActivity detail = detailController.get();
		ActivityController<LocalExercisesActivity> first = startFrom(detail, R.id.localexe_btn_start_exercises, false);
		choose(PaperSteps.row(questionsOf(first.get()), 0), R.id.btn_option_A);
		first.get().findViewById(R.id.btn_save).performClick();
		assertTrue(visibleTexts(first.get()), visibleTexts(first.get()).contains("已暂停"));
		first.get().findViewById(R.id.turn_back).performClick();
		// Destroying the screen shows that the draft was stored rather than kept in memory.
		first.pause().stop().destroy();

		// Pausing and resuming the detail makes it reread the stored progress, which enables
		// continue and shows 1 of 4.
		detailController.pause().resume();
		assertTrue(detail.findViewById(R.id.localexe_btn_continue_exercises).isEnabled());
		assertTrue(visibleTexts(detail), visibleTexts(detail).contains("| 1/4 |"));
		LocalExercisesActivity again = startFrom(detail, R.id.localexe_btn_continue_exercises, true).get();
		// The continued paper reloads the saved choice on question one.
		assertTrue(((RadioButton) PaperSteps.row(questionsOf(again), 0).findViewById(R.id.btn_option_A)).isChecked());
	}

	/**
	 * Collecting toggles on the adapter's own bean, whose collect_id the screen's callback sets
	 * and then clears.
	 */
	@Test
	public void questionIsCollectedAndUncollectedThroughTheScreensCallback() {
		LocalExercisesDetailActivity detail = openDetail(false).get();
		LocalExercisesActivity exercises = startFrom(detail, R.id.localexe_btn_start_exercises, false).get();
		ListView questions = questionsOf(exercises);
		// The adapter's bean is kept so that later waits see the changes the callback makes to it.
		EquestionBean first = (EquestionBean) questions.getAdapter().getItem(0);

		PaperSteps.row(questions, 0).findViewById(R.id.iv_collect).performClick();
		waitUntil("the question collected", () -> first.getCollect_id() != null);
		PaperSteps.row(questions, 0).findViewById(R.id.iv_collect).performClick();
		waitUntil("the question uncollected", () -> first.getCollect_id() == null);
	}

	/**
	 * An exam resumed with one second left submits itself without a click and records the full 20
	 * minutes.
	 */
	@Test
	public void examSubmitsItselfWhenItsTimeRunsOut() {
		LocalExercisesDetailActivity detail = openDetail(true).get();
		assertTrue(visibleTexts(detail), visibleTexts(detail).contains("评测详情"));
		// The exam was left with one second of its 20 minutes.
		EpaperDao2.getInstance().updateHaveTimeNum("E201", 20 * 60 - 1);
		// The intent carries the exam flag, the continue flag and the paper id, as a continued
		// exam is opened.
		Intent resume = new Intent(detail, LocalExercisesActivity.class).putExtra("flag", true)
				.putExtra("iscontinue", true).putExtra("epaper_id", "E201");
		LocalExercisesActivity exam = Robolectric.buildActivity(LocalExercisesActivity.class, resume).setup().get();

		Intent[] result = new Intent[1];
		// Nothing is clicked: the result screen may only start because the last second ran out.
		waitUntil("the submit at time out", () -> (result[0] = shadowOf(exam).getNextStartedActivity()) != null);
		assertEquals(LocalResultActivity.class.getName(), result[0].getComponent().getClassName());
		// 20 × 60 = 1200 seconds, the exam's whole time.
		assertTrue(result[0].getStringExtra("entity"), result[0].getStringExtra("entity").contains("\"test_timelen\":1200"));
	}

	/**
	 * A failed payment must not reach the server, and a confirmed one must bring back exactly one
	 * broadcast.
	 */
	@Test
	public void payScreenAsksTheServerOnlyAfterThePaymentScreenConfirms() {
		// The bare activity only hosts the login, since the pay screen is built from its own
		// intent.
		Activity host = Robolectric.setupActivity(Activity.class);
		logInNewMember(host);
		Intent intent = new Intent().putExtra("epaper_id", "E201").putExtra("product_name", "项目管理概论练习");
		LocalPayActivity pay = Robolectric.buildActivity(LocalPayActivity.class, intent).setup().get();
		List<Boolean> answers = new ArrayList<>();
		pay.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent i) {
				// The default is true, so the later assertFalse passes only if the broadcast
				// carries the extra set to false.
				answers.add(i.getBooleanExtra("data", true));
			}
		}, new IntentFilter(AppState.getInstance().submitSuccess));
		((EditText) pay.findViewById(R.id.edt_pay_money)).setText("5");
		// The amount typed in the field above is 5.
		pay.findViewById(R.id.btn_pay).performClick();
		IntentForResult toPayment = shadowOf(pay).getNextStartedActivityForResult();
		assertEquals(WXPayEntryActivity.class.getName(), toPayment.intent.getComponent().getClassName());
		// The payment screen is started for a result with request code 7000.
		assertEquals(7000, toPayment.requestCode);

		assertEquals("fail", pay(pay, toPayment, false));
		// After the failed payment a full second of wall time passes, and still no broadcast may
		// arrive.
		long later = System.currentTimeMillis() + 1000;
		waitUntil("a while", () -> System.currentTimeMillis() > later);
		assertTrue(answers.isEmpty());

		assertEquals("success", pay(pay, toPayment, true));
		waitUntil("the server's answer", () -> answers.size() == 1);
		// Exactly one answer arrives, and its data extra is false.
		assertFalse(answers.get(0));
	}

	/** Runs the payment screen for the pay screen's request and hands its result back. */
	private static String pay(LocalPayActivity pay, IntentForResult request, boolean paid) {
		// The payment screen is built but not yet set up, so that its caller can be set first.
		ActivityController<WXPayEntryActivity> controller = Robolectric.buildActivity(WXPayEntryActivity.class, request.intent);
		shadowOf(controller.get()).setCallingActivity(new ComponentName(pay, LocalPayActivity.class));
		// The static paid flag applies only during setup, and the finally block sets it back to
		// false even if setup throws, so later tests start unpaid.
		WXPayEntryActivity.setPaidForTest(paid);
		try {
			controller.setup();
		} finally {
			WXPayEntryActivity.setPaidForTest(false);
		}
		Intent data = shadowOf(controller.get()).getResultIntent();
		// The payment screen's result code and data are handed to the pay screen as the result for
		// its request.
		shadowOf(pay).receiveResult(request.intent, shadowOf(controller.get()).getResultCode(), data);
		return data.getStringExtra("result");
	}

	/** Opens practice paper E201 of C101 (open to every member) as the collected papers list does. */
	private ActivityController<LocalExercisesDetailActivity> openDetail(boolean exam) {
		// A new member is logged in on a bare activity, because the detail screen is built from
		// its intent alone.
		Activity host = Robolectric.setupActivity(Activity.class);
		logInNewMember(host);
		Intent intent = new Intent().putExtra("study_plan_id", "SP101").putExtra("course_id", "C101")
				.putExtra("epaper_id", "E201").putExtra("flag", exam);
		// The controller is returned so that tests can pause and resume the detail.
		ActivityController<LocalExercisesDetailActivity> detail = Robolectric.buildActivity(LocalExercisesDetailActivity.class, intent).setup();
		// The paper's details arrive from the server, so the wait is for its title to appear.
		waitUntil("the paper's details", () -> visibleTexts(detail.get()).contains("项目管理概论练习"));
		return detail;
	}

	private static ActivityController<LocalExercisesActivity> startFrom(Activity detail, int button, boolean continued) {
		detail.findViewById(button).performClick();
		Intent started = shadowOf(detail).getNextStartedActivity();
		assertEquals(LocalExercisesActivity.class.getName(), started.getComponent().getClassName());
		// The default is the opposite of the expected value, so a missing iscontinue extra fails
		// the check.
		assertEquals(continued, started.getBooleanExtra("iscontinue", !continued));
		return Robolectric.buildActivity(LocalExercisesActivity.class, started).setup();
	}

	private static ListView questionsOf(Activity exercises) {
		ListView questions = exercises.findViewById(R.id.exercises_lv);
		// The paper's four questions all arrive on one page.
		waitUntil("the questions", () -> questions.getAdapter().getCount() == 4);
		return questions;
	}

	/** Opens the review from a result screen button; returns how many questions it lists. */
	private static int review(LocalResultActivity result, int button) {
		result.findViewById(button).performClick();
		Intent started = shadowOf(result).getNextStartedActivity();
		LocalExercisesLookActivity look = Robolectric.buildActivity(LocalExercisesLookActivity.class, started).setup().get();
		ListView questions = look.findViewById(R.id.exercises_lv);
		// The review list loads after setup, so the count is read only once it is above zero.
		waitUntil("the reviewed questions", () -> questions.getAdapter().getCount() > 0);
		return questions.getAdapter().getCount();
	}
}
