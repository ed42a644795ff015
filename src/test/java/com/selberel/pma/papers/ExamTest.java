/*
 * Tests exams from the member's side. The personal center's list leads through a notice dialog to
 * the exam paper. Answers are tapped on rows found by rows(), the submit dialog is pressed through
 * confirm(), and the score screen is built with follow(). startExam opens E209 directly from a
 * host screen and waits for its three questions. The other tests use it to show that a second
 * submission is refused, that answers survive leaving the paper, and that a refused submission
 * keeps them.
 */
package com.selberel.pma.papers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ListView;
import android.widget.TextView;

import com.selberel.pma.R;
import com.selberel.pma.StartApp;
import com.selberel.pma.activity.mycourse.MyExamPaperActivity;
import com.selberel.pma.activity.mycourse.MyScoreActivity;
import com.selberel.pma.activitynew.ExamListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/**
 * Exams: the list of the member's exams (activitynew.ExamListActivity, 10117), the notice dialog,
 * the exam paper (mycourse.MyExamPaperActivity, 10123) with its answers kept on the device, and
 * the one submission an exam takes (10095, 10016).
 */
public class ExamTest extends PapersTestCase {

	/**
	 * The "20" is the time limit passed to the paper. The started screen is built by follow and
	 * returned once its three question rows show.
	 */
	private static MyExamPaperActivity startExam(Activity from) {
		MyExamPaperActivity.startExam(from, "E209", "敏捷入门结课考试", null, null, "20", false, null);
		MyExamPaperActivity exam = follow(from);
		waitUntil("the exam's questions (10123)", () -> rows(exam).size() == 3);
		return exam;
	}

	@Test
	public void examFromTheListIsAnsweredSubmittedAndScored() {
		Activity home = StartApp.launch();
		logInNewMember(home);
		buyFreeCourse();
		home.findViewById(R.id.hpageframe_rad_personal).performClick();
		idle();
		home.findViewById(R.id.persion_center_exam).performClick();
		ExamListActivity list = follow(home);
		waitUntil("the exams (10117)", () -> visibleTexts(list).contains("敏捷入门结课考试"));

		ListView rows = list.findViewById(R.id.history_listview);
		// Skips any header rows. The visible child at that index is the first exam only while the
		// list is unscrolled.
		int first = rows.getHeaderViewsCount();
		rows.performItemClick(rows.getChildAt(first), first, rows.getItemIdAtPosition(first));
		Dialog notice = ShadowDialog.getLatestDialog();
		String message = ((TextView) notice.findViewById(R.id.message)).getText().toString();
		// The notice message is checked by how it starts and by the time limit it names.
		assertTrue(message, message.startsWith("本次考试只能提交一次") && message.contains("答题时间超过20分钟"));
		// The positive button is what starts the paper from the list.
		notice.findViewById(R.id.positiveButton).performClick();
		MyExamPaperActivity exam = follow(list);
		waitUntil("the exam's questions (10123)", () -> rows(exam).size() == 3);

		// Two of three answered. The dialog message that confirm returns is the unanswered count,
		// here 1.
		rows(exam).get(0).findViewById(R.id.tv_option_A).performClick();
		rows(exam).get(1).findViewById(R.id.tv_option_A).performClick();
		exam.findViewById(R.id.btn_submit).performClick();
		assertEquals("1", confirm());
		// The score screen is started only after both grading requests answer.
		waitUntil("the graded exam (10095, 10016)", () -> shadowOf(exam).peekNextStartedActivity() != null);
		MyScoreActivity score = follow(exam);
		// Score 33 goes with one right answer of three.
		assertEquals("33", ((TextView) score.findViewById(R.id.tv_score)).getText().toString());
		String texts = visibleTexts(score);
		assertTrue(texts, texts.contains("答对：1题") && texts.contains("答错：1题") && texts.contains("未答：1题"));
	}

	@Test
	public void anExamTakesOneSubmissionOnly() {
		Activity host = logInOwningC103();
		// The same member and exam both times: only the first submission is graded.
		for (int attempt = 1; attempt <= 2; attempt++) {
			MyExamPaperActivity exam = startExam(host);
			rows(exam).get(0).findViewById(R.id.tv_option_B).performClick();
			exam.findViewById(R.id.btn_submit).performClick();
			confirm();
			if (attempt == 1) {
				waitUntil("the graded exam", () -> shadowOf(exam).peekNextStartedActivity() != null);
				// getNextStartedActivity also takes the start off the queue.
				assertEquals(MyScoreActivity.class.getName(), shadowOf(exam).getNextStartedActivity().getComponent().getClassName());
			} else {
				waitUntil("the refusal", () -> "本次考试只能提交一次".equals(lastToast()));
				// The refused submission starts no score screen.
				assertNull(shadowOf(exam).getNextStartedActivity());
			}
		}
	}

	@Test
	public void answersAreKeptWhenTheExamIsLeftAndReopened() {
		Activity host = logInOwningC103();
		MyExamPaperActivity exam = startExam(host);
		// Only the third question is answered, so the title counts 1 of 3.
		rows(exam).get(2).findViewById(R.id.tv_option_C).performClick();
		assertTrue(visibleTexts(exam).contains("敏捷入门结课考试(1/3)"));
		// The back area finishes the paper without submitting.
		headBack(exam).performClick();
		assertTrue(exam.isFinishing());

		MyExamPaperActivity again = startExam(host);
		again.findViewById(R.id.btn_submit).performClick();
		// Two unanswered of three: the third question's answer came back with the reopened paper.
		assertEquals("2", confirm());
	}

	/** A submission the server refuses leaves the answers on the device. */
	@Test
	public void refusedSubmissionKeepsTheAnswers() {
		Activity host = logInOwningC103();
		MyExamPaperActivity exam = startExam(host);
		rows(exam).get(0).findViewById(R.id.tv_option_B).performClick();
		exam.findViewById(R.id.btn_submit).performClick();
		confirm();
		// The first submission is graded, so the next one is refused.
		waitUntil("the graded exam", () -> shadowOf(exam).peekNextStartedActivity() != null);

		MyExamPaperActivity second = startExam(host);
		rows(second).get(1).findViewById(R.id.tv_option_A).performClick();
		second.findViewById(R.id.btn_submit).performClick();
		confirm();
		waitUntil("the refusal", () -> "本次考试只能提交一次".equals(lastToast()));
		headBack(second).performClick();

		MyExamPaperActivity again = startExam(host);
		again.findViewById(R.id.btn_submit).performClick();
		// One question still counts as answered after the refusal, so the answers stayed on the
		// device.
		assertEquals("2", confirm());
	}

	/**
	 * The back area is the common head's first child.
	 */
	private static android.view.View headBack(Activity a) {
		return ((android.view.ViewGroup) a.findViewById(R.id.commonHead)).getChildAt(0);
	}
}
