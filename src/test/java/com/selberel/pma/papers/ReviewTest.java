/*
 * Checks looking back at a handed-in practice paper and at the audition practice. The handed-in
 * tests first send answers for E205 straight to the server through call(10016, ...). They then
 * open the review screen with start and follow, and read server lists back with calls such as
 * 10038 and 10101 to see what each collect tap did. The audition test uses a member who owns no
 * course: one paper of C101 opens with its questions while another is refused.
 */
package com.selberel.pma.papers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.selberel.pma.R;
import com.selberel.pma.activitynew.AuditionExerciseActivity;
import com.selberel.pma.activitynew.PractiseLookExercisesActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Looking back: a handed-in practice paper with the member's answers (PractiseLookExercisesActivity,
 * 10116), and the audition practice a member who has not bought the course may do
 * (AuditionExerciseActivity, 10097), and no other paper of that course.
 */
public class ReviewTest extends PapersTestCase {

	@Test
	public void handedInPaperShowsTheMembersAnswersAndCanBeCollected() {
		Activity host = logInOwningC103();
		// One answer, A for question Q3051, in the list form the hand-in request takes.
		JsonObject answer = new JsonObject();
		answer.addProperty("eques_id", "Q3051");
		answer.addProperty("member_answer", "A");
		JsonArray answers = new JsonArray();
		answers.add(answer);
		JsonObject sheet = member();
		sheet.addProperty("epaper_id", "E205");
		sheet.add("equestion_list", answers);
		// Handing in before opening gives the review screen a submission to show.
		call(10016, sheet);

		PractiseLookExercisesActivity.start(host, "E205", "敏捷宣言练习", planOfC103(), "C103", "10", true, null);
		PractiseLookExercisesActivity look = follow(host);
		// All three questions show, though only one was answered.
		waitUntil("the handed-in paper (10116)", () -> rows(look).size() == 3);
		assertTrue(visibleTexts(look).contains("查看试卷"));
		assertTrue(visibleTexts(look).contains("正确答案： 【B】"));
		TextView chosen = rows(look).get(0).findViewById(R.id.tv_option_A);
		// The first row's option A, the handed-in answer, is drawn in the red color resource.
		assertEquals(look.getResources().getColor(R.color.red), chosen.getCurrentTextColor());

		headStar(look).performClick();
		waitUntil("the collect reply (10040)", () -> "收藏成功！".equals(lastToast()));
		// The paper collect list (10038) now holds E205.
		assertTrue(call(10038, member()).toString().contains("E205"));
	}

	/** A collected question or paper is un-collected by the next tap, and collected again by the one after. */
	@Test
	public void questionAndPaperCollectsToggleOnEachTap() {
		Activity host = logInOwningC103();
		// A hand-in with no answers still gives the paper a submission to review.
		call(10016, member("epaper_id", "E205"));
		PractiseLookExercisesActivity.start(host, "E205", "敏捷宣言练习", planOfC103(), "C103", "10", true, null);
		PractiseLookExercisesActivity look = follow(host);
		waitUntil("the handed-in paper (10116)", () -> rows(look).size() == 3);

		// Three taps on the same star: collect, cancel, collect again, so one question ends
		// collected.
		rows(look).get(0).findViewById(R.id.iv_collect).performClick();
		waitUntil("the collect reply (10040)", () -> "收藏成功！".equals(lastToast()));
		rows(look).get(0).findViewById(R.id.iv_collect).performClick();
		waitUntil("the cancel reply (10041)", () -> "取消收藏成功".equals(lastToast()));
		rows(look).get(0).findViewById(R.id.iv_collect).performClick();
		// The third tap shows the same toast as the first, so the test waits for replies instead
		// of a toast.
		waitForReplies();
		assertEquals(1, call(10101, member()).get("num_question").getAsInt());

		// Two taps on the paper's star: collect then cancel, leaving no collected paper.
		headStar(look).performClick();
		waitForReplies();
		headStar(look).performClick();
		waitForReplies();
		assertEquals("取消收藏成功", lastToast());
		assertEquals(0, call(10101, member()).get("num_epaper").getAsInt());
	}

	@Test
	public void auditionPracticeIsOpenWithoutBuyingButNoOtherPaper() {
		// No buyFreeCourse: this member owns nothing.
		Activity host = Robolectric.setupActivity(Activity.class);
		logInNewMember(host);
		AuditionExerciseActivity.start(host, "E201", "C101", "PMP项目管理基础");
		AuditionExerciseActivity audition = follow(host);
		// E201 has four questions.
		waitUntil("the audition questions (10097)", () -> rows(audition).size() == 4);
		rows(audition).get(0).findViewById(R.id.tv_option_A).performClick();
		assertEquals("已答:1题", ((TextView) audition.findViewById(R.id.tv_has_answer)).getText().toString());
		assertEquals("未答:3题", ((TextView) audition.findViewById(R.id.tv_no_answer)).getText().toString());
		// After showing answers, the field holds a bare count instead of the labelled one.
		audition.findViewById(R.id.tv_show_answer).performClick();
		assertEquals("1", ((TextView) audition.findViewById(R.id.tv_has_answer)).getText().toString());
		rows(audition).get(0).findViewById(R.id.iv_collect).performClick();
		// Collecting is refused locally, shown by a toast.
		assertEquals("您是试听用户无法收藏", lastToast());

		AuditionExerciseActivity.start(host, "E202", "C101", "PMP项目管理基础");
		AuditionExerciseActivity other = follow(host);
		waitUntil("the refusal", () -> "您尚未购买该课程".equals(lastToast()));
		// The refused paper shows no question rows.
		assertEquals(0, rows(other).size());
	}
}
