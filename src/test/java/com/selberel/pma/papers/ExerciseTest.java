package com.selberel.pma.papers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.selberel.pma.R;
import com.selberel.pma.activity.mycourse.MyExerciseActivity;
import com.selberel.pma.activity.mycourse.MyExerciseActivity1;

import org.junit.Test;

/**
 * Exercises of course study (mycourse.MyExerciseActivity1, and its fuller copy MyExerciseActivity):
 * the paper's questions (10097), answers, the first press of "show answers" counting and handing
 * the answers in (10095, 10016), the second showing the wrong ones only.
 */
public class ExerciseTest extends PapersTestCase {

	/** The score the server gave the member's last hand-in of E205 (10098, as the tests tab reads it). */
	private static String serverScore() {
		JsonObject in = member();
		in.addProperty("course_id", "C103");
		JsonObject paper = call(10098, in).getAsJsonArray("epaper_list").get(0).getAsJsonObject().getAsJsonArray("epaper_list")
				.get(0).getAsJsonObject();
		return paper.get("test_score").isJsonNull() ? null : paper.get("test_score").getAsString();
	}

	@Test
	public void exerciseAnswersAreCountedHandedInAndWrongOnesShown() {
		Activity host = logInOwningC103();
		MyExerciseActivity1.start(host, "E205", planOfC103(), "C103", "敏捷项目管理入门");
		MyExerciseActivity1 exercise = follow(host);
		waitUntil("the questions (10097)", () -> rows(exercise).size() == 3);
		assertTrue(visibleTexts(exercise).contains("第1题"));
		rows(exercise).get(0).findViewById(R.id.tv_option_B).performClick();
		rows(exercise).get(1).findViewById(R.id.tv_option_A).performClick();
		assertEquals("2", ((TextView) exercise.findViewById(R.id.tv_has_answer)).getText().toString());
		assertEquals("1", ((TextView) exercise.findViewById(R.id.tv_no_answer)).getText().toString());

		exercise.findViewById(R.id.tv_show_answer).performClick();
		assertEquals("答对:1题,答错:1题,未答:1题", ((TextView) exercise.findViewById(R.id.tv_has_answer)).getText().toString());
		waitUntil("the graded hand-in (10095, 10016)", () -> "33".equals(serverScore()));

		exercise.findViewById(R.id.tv_show_answer).performClick();
		assertEquals(1, rows(exercise).size());
		assertTrue(visibleTexts(exercise).contains("Scrum中负责最大化产品价值的角色是？"));
	}

	/** The fuller copy hands in the member's own choices, so the server grades them. */
	@Test
	public void fullerExerciseScreenHandsInTheMembersChoices() {
		Activity host = logInOwningC103();
		MyExerciseActivity.start(host, "E205", planOfC103(), "C103", "敏捷项目管理入门");
		MyExerciseActivity exercise = follow(host);
		waitUntil("the questions (10097)", () -> rows(exercise).size() == 3);
		((RadioButton) rows(exercise).get(0).findViewById(R.id.btn_option_B)).performClick();
		assertEquals("已答:1题", ((TextView) exercise.findViewById(R.id.tv_has_answer)).getText().toString());

		exercise.findViewById(R.id.tv_show_answer).performClick();
		assertEquals("答对:1题", ((TextView) exercise.findViewById(R.id.tv_has_answer)).getText().toString());
		assertEquals("答错:2题", ((TextView) exercise.findViewById(R.id.tv_no_answer)).getText().toString());
		waitUntil("the graded hand-in (10095, 10016)", () -> serverScore() != null);
		assertEquals("33", serverScore());
	}

	/** Later presses narrow the list to the wrong questions but leave the counts of the whole paper. */
	@Test
	public void fullerExerciseScreenKeepsItsCountsWhileShowingWrongOnes() {
		Activity host = logInOwningC103();
		MyExerciseActivity.start(host, "E205", planOfC103(), "C103", "敏捷项目管理入门");
		MyExerciseActivity exercise = follow(host);
		waitUntil("the questions (10097)", () -> rows(exercise).size() == 3);
		((RadioButton) rows(exercise).get(0).findViewById(R.id.btn_option_B)).performClick();
		exercise.findViewById(R.id.tv_show_answer).performClick();
		waitForReplies();

		exercise.findViewById(R.id.tv_show_answer).performClick();
		exercise.findViewById(R.id.tv_show_answer).performClick();
		assertEquals("答对:1题", ((TextView) exercise.findViewById(R.id.tv_has_answer)).getText().toString());
		assertEquals("答错:2题", ((TextView) exercise.findViewById(R.id.tv_no_answer)).getText().toString());
	}
}
