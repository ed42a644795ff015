/*
 * Drives the practice-paper screens under Robolectric. Each test logs in a new member, buys course
 * C101 through PaperSteps, opens paper E201's detail screen, then starts or continues it and
 * checks the screen the practice screen starts. The helpers must run in order (openDetail, then
 * startFrom, then questionsOf) because each screen is built from the intent the previous one
 * fired, and the question list fills only after the server answers. Every wait polls a condition
 * with waitUntil rather than sleeping for a fixed time.
 */
package com.selberel.pma.evaluat;

import static com.selberel.pma.evaluat.PaperSteps.choose;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.selberel.pma.AppTestCase;
import com.selberel.pma.R;
import com.selberel.pma.activity.evaluat.ExercisesDetailActivity;
import com.selberel.pma.activity.evaluat.ResultDetailActivity;
import com.selberel.pma.activity.evaluat.StartExercisesActivity;
import com.selberel.pma.activity.evaluat.StartUnitTestingActivity;
import com.selberel.pma.activity.evaluat.UnitTestingDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Practice papers: detail (10013), answering with the count-up clock (10014/10015), submit (10016). */
public class PracticeTest extends AppTestCase {

	@Test
	public void practiceCountsUpAndIsSubmittedWithItsAnswers() {
		ExercisesDetailActivity detail = openDetail().get();
		StartExercisesActivity practice = startFrom(detail, R.id.btn_start_exercises).get();
		ListView questions = questionsOf(practice);
		TextView clock = practice.findViewById(R.id.tv_have_time_num);
		// The clock text is compared as a string. Its zero-padded HH:MM:SS form sorts the same way
		// as time, so "00:00:03" >= "00:00:02" holds once at least two seconds have been shown.
		waitUntil("the clock to count up", () -> clock.getText().toString().compareTo("00:00:02") >= 0);

		// Only the first question is answered, so the submitted paper carries a single chosen
		// option.
		choose(PaperSteps.row(questions, 0), R.id.btn_option_A);
		practice.findViewById(R.id.btn_submit).performClick();

		// A one-slot array lets the polling lambda keep the intent it found, because a lambda can
		// only write through an effectively final holder.
		Intent[] result = new Intent[1];
		waitUntil("the result", () -> (result[0] = shadowOf(practice).getNextStartedActivity()) != null);
		assertEquals(ResultDetailActivity.class.getName(), result[0].getComponent().getClassName());
		ResultDetailActivity shown = Robolectric.buildActivity(ResultDetailActivity.class, result[0]).setup().get();
		// The screen text doubles as the failure message, so a mismatch prints everything shown.
		// The prefix stops at "00:00:0", which leaves the last seconds digit open because the
		// elapsed time varies from run to run.
		assertTrue(visibleTexts(shown), visibleTexts(shown).startsWith("返回 | 项目管理概论练习 | 100 | 25 | 00:00:0"));
		assertTrue(visibleTexts(shown), visibleTexts(shown).contains("| --"));
	}

	@Test
	public void savedPracticeContinuesWithItsAnswersAndTime() {
		ActivityController<ExercisesDetailActivity> detailController = openDetail();
		ExercisesDetailActivity detail = detailController.get();
		ActivityController<StartExercisesActivity> first = startFrom(detail, R.id.btn_start_exercises);
		ListView questions = questionsOf(first.get());
		TextView clock = first.get().findViewById(R.id.tv_have_time_num);
		waitUntil("the clock to count up", () -> clock.getText().toString().compareTo("00:00:02") >= 0);
		choose(PaperSteps.row(questions, 0), R.id.btn_option_A);
		first.get().findViewById(R.id.btn_save).performClick();
		// The save button switching to the continue label is the sign that the save was handled.
		assertEquals("继续", ((Button) first.get().findViewById(R.id.btn_save)).getText().toString());
		// The clock reading at save time, compared against the resumed clock below.
		String saved = clock.getText().toString();
		first.get().findViewById(R.id.turn_back).performClick();
		// Taking the first screen through pause, stop and destroy runs its lifecycle code before
		// the detail screen looks for the saved record.
		first.pause().stop().destroy();

		// Pausing and resuming makes the detail screen reload. The continue button becomes enabled
		// only once a saved record has come back.
		detailController.pause().resume();
		waitUntil("the record", () -> detail.findViewById(R.id.btn_continue_exercises).isEnabled());
		ActivityController<StartExercisesActivity> again = startFrom(detail, R.id.btn_continue_exercises);
		// The continueOrRestart extra tells the practice screen to resume the saved attempt
		// instead of starting fresh.
		assertEquals("continue", again.getIntent().getStringExtra("continueOrRestart"));
		String resumed = ((TextView) again.get().findViewById(R.id.tv_have_time_num)).getText().toString();
		// By the same string ordering, the resumed clock must not read earlier than the saved one.
		assertTrue(resumed, resumed.compareTo(saved) >= 0);
		ListView restored = questionsOf(again.get());
		// Row 0 must come back with option A checked, which is the answer saved above.
		assertTrue(((RadioButton) PaperSteps.row(restored, 0).findViewById(R.id.btn_option_A)).isChecked());
	}

	/** The result screen reads this paper's last test, not the newest test of any paper. */
	@Test
	public void continuedPracticeShowsItsOwnScoreAfterANewerTestOfAnotherPaper() {
		ActivityController<ExercisesDetailActivity> detailController = openDetail();
		ExercisesDetailActivity detail = detailController.get();
		ActivityController<StartExercisesActivity> first = startFrom(detail, R.id.btn_start_exercises);
		choose(PaperSteps.row(questionsOf(first.get()), 0), R.id.btn_option_A);
		first.get().findViewById(R.id.btn_save).performClick();
		first.get().findViewById(R.id.turn_back).performClick();
		first.pause().stop().destroy();

		// the course's unit test E202, begun and submitted meanwhile: its test is the newer one
		UnitTestingDetailActivity unitDetail = Robolectric.buildActivity(UnitTestingDetailActivity.class,
				new Intent(detail.getIntent()).putExtra("epaper_id", "E202")).setup().get();
		// The unit test's title appearing shows that its detail request has finished.
		waitUntil("the unit test's details", () -> visibleTexts(unitDetail).contains("项目整合管理单元测试"));
		unitDetail.findViewById(R.id.btn_start_exercises).performClick();
		StartUnitTestingActivity unit = follow(unitDetail, StartUnitTestingActivity.class);
		ListView unitQuestions = unit.findViewById(R.id.exercises_lv);
		// Unit test E202 holds three questions, where practice paper E201 holds four.
		waitUntil("the unit test's questions", () -> unitQuestions.getAdapter().getCount() == 3);
		unit.findViewById(R.id.btn_submit).performClick();
		waitUntil("the unit test's result", () -> shadowOf(unit).getNextStartedActivity() != null);

		detailController.pause().resume();
		waitUntil("the record", () -> detail.findViewById(R.id.btn_continue_exercises).isEnabled());
		StartExercisesActivity again = startFrom(detail, R.id.btn_continue_exercises).get();
		// Called only to wait until the restored questions have loaded before submitting.
		questionsOf(again);
		again.findViewById(R.id.btn_submit).performClick();
		Intent[] result = new Intent[1];
		waitUntil("the result", () -> (result[0] = shadowOf(again).getNextStartedActivity()) != null);
		ResultDetailActivity shown = Robolectric.buildActivity(ResultDetailActivity.class, result[0]).setup().get();
		// The expected title is this practice paper's, so the check fails if the unit test
		// submitted above is the record that gets read.
		assertTrue(visibleTexts(shown), visibleTexts(shown).startsWith("返回 | 项目管理概论练习 | 100 | 25 | "));
	}

	/** Logs a member in who bought C101, and opens its practice paper E201. */
	private ActivityController<ExercisesDetailActivity> openDetail() {
		// A bare activity gives logInNewMember a context. PaperSteps.buy then places its order for
		// that newly logged-in member.
		Activity host = Robolectric.setupActivity(Activity.class);
		logInNewMember(host);
		String studyPlanId = PaperSteps.buy(server, "C101");
		Intent intent = new Intent().putExtra("study_plan_id", studyPlanId).putExtra("course_id", "C101")
				.putExtra("epaper_id", "E201");
		ActivityController<ExercisesDetailActivity> detail = Robolectric.buildActivity(ExercisesDetailActivity.class, intent).setup();
		// Waiting for the paper's title means the caller gets a detail screen whose request has
		// finished.
		waitUntil("the paper's details", () -> visibleTexts(detail.get()).contains("项目管理概论练习"));
		return detail;
	}

	/**
	 * Clicks a start or continue button, asserts that it launched the practice screen, and builds
	 * that screen from the same intent so its extras arrive.
	 */
	private static ActivityController<StartExercisesActivity> startFrom(Activity detail, int button) {
		detail.findViewById(button).performClick();
		Intent started = shadowOf(detail).getNextStartedActivity();
		assertEquals(StartExercisesActivity.class.getName(), started.getComponent().getClassName());
		return Robolectric.buildActivity(StartExercisesActivity.class, started).setup();
	}

	private static ListView questionsOf(Activity practice) {
		ListView questions = practice.findViewById(R.id.exercises_lv);
		// The adapter stays null until the questions arrive, so it is checked before its count. A
		// count of four is the full E201 paper.
		waitUntil("the questions", () -> questions.getAdapter() != null && questions.getAdapter().getCount() == 4);
		return questions;
	}
}
