package com.selberel.pma.papers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.google.gson.JsonObject;
import com.selberel.pma.R;
import com.selberel.pma.activity.mycourse.MyPaperActivity1;
import com.selberel.pma.activity.mycourse.MyScoreActivity;
import com.selberel.pma.activitynew.LookExercisesActivity;

import org.junit.Test;

/**
 * Doing a paper (mycourse.MyPaperActivity1, started as the tests tab starts it): questions 10097,
 * answers, collect 10040, submit 10095/10016 to the score screen and its review; the countdown's
 * own submit; a submit with nothing answered.
 */
public class PaperTest extends PapersTestCase {

	private Activity host;

	private MyPaperActivity1 openPaper() {
		host = logInOwningC103();
		MyPaperActivity1.start4(host, "E205", "敏捷宣言练习", planOfC103(), "C103", "10", false, null);
		MyPaperActivity1 paper = follow(host);
		waitUntil("the questions (10097)", () -> rows(paper).size() == 3);
		return paper;
	}

	/** Answer one question, submit: the score screen counts it, the server graded it, review lists it. */
	@Test
	public void submittedPaperShowsItsScoreAndReview() {
		MyPaperActivity1 paper = openPaper();
		assertTrue(visibleTexts(paper).contains("敏捷宣言认为哪一项更有价值？"));
		rows(paper).get(0).findViewById(R.id.tv_option_B).performClick();
		paper.findViewById(R.id.btn_submit).performClick();
		assertEquals("2", confirm());
		waitUntil("the graded paper (10095, 10016)", () -> shadowOf(paper).peekNextStartedActivity() != null);
		assertEquals("试卷答案提交成功", lastToast());
		MyScoreActivity score = follow(paper);
		// the option letters are emptied literals: the sent answer is "" and grades wrong
		assertEquals("0", ((android.widget.TextView) score.findViewById(R.id.tv_score)).getText().toString());
		String texts = visibleTexts(score);
		assertTrue(texts, texts.contains("敏捷宣言练习") && texts.contains("答错：1题") && texts.contains("答对：0题")
				&& texts.contains("未答：2题"));

		score.findViewById(R.id.tv_view_error).performClick();
		LookExercisesActivity wrong = follow(score);
		assertTrue(visibleTexts(wrong).contains("错题解析"));
		assertEquals(1, rows(wrong).size());
		assertTrue(visibleTexts(wrong).contains("正确答案： 【B】"));

		score.findViewById(R.id.tv_view_paper).performClick();
		LookExercisesActivity all = follow(score);
		assertTrue(visibleTexts(all).contains("试卷解析"));
		assertEquals(3, rows(all).size());
	}

	/** The answer key (tv_diffcult) sits in ll_answer, which the running paper hides. */
	@Test
	public void answerKeyIsHiddenWhileThePaperRuns() {
		MyPaperActivity1 paper = openPaper();
		for (View row : rows(paper)) {
			assertFalse(row.findViewById(R.id.tv_diffcult).isShown());
		}
	}

	@Test
	public void countdownEndSubmitsByItself() throws Exception {
		MyPaperActivity1 paper = openPaper();
		rows(paper).get(0).findViewById(R.id.tv_option_A).performClick();
		countdown().setInt(paper, 2);
		waitUntil("the submit at time out", () -> shadowOf(paper).peekNextStartedActivity() != null);
		assertEquals(MyScoreActivity.class.getName(), shadowOf(paper).getNextStartedActivity().getComponent().getClassName());
		assertTrue(org.robolectric.shadows.ShadowToast.showedToast("答题时间已经到，请提交试卷！"));
	}

	@Test
	public void nothingAnsweredIsNotSubmitted() {
		MyPaperActivity1 paper = openPaper();
		paper.findViewById(R.id.btn_submit).performClick();
		assertEquals("3", confirm());
		waitUntil("the refusal", () -> "您还没做题！没必要提交试卷！".equals(lastToast()));
		assertNull(shadowOf(paper).getNextStartedActivity());
		paper.findViewById(R.id.btn_save).performClick();
		assertEquals("您还没做题！没必要暂存！", lastToast());
	}

	/** The question's and the paper's star (10040): the member's collections hold both. */
	@Test
	public void collectsAQuestionAndThePaper() {
		MyPaperActivity1 paper = openPaper();
		rows(paper).get(1).findViewById(R.id.iv_collect).performClick();
		headStar(paper).performClick();
		JsonObject in = member();
		waitUntil("both collected", () -> call(10039, in).toString().contains("Q3052") && call(10038, in).toString().contains("E205"));
	}
}
