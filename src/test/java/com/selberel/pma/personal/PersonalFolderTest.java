/*
 * Covers the older personal-folder screens, each opened directly after a fresh member logs in
 * before every test. Each test seeds the server by direct calls (collect, 10065 for history,
 * submit for the wrong book), waits for the list to fill, checks the intent a row click starts,
 * and then removes a row, mostly by long press plus confirm. The removal is judged by the reloaded
 * row count or a toast, and where there is a collection count, also by the server total. These
 * screens page through a footer view, which loadMore taps.
 */
package com.selberel.pma.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.selberel.pma.R;
import com.selberel.pma.activity.index.CoudetailsActivity;
import com.selberel.pma.activity.index.LocalExercisesDetailActivity;
import com.selberel.pma.activity.personal.Collect_TestquesDetailActivity;
import com.selberel.pma.activity.personal.Collection_CourseActivity;
import com.selberel.pma.activity.personal.Collection_TestpaperActivity;
import com.selberel.pma.activity.personal.Collection_TestquesActivity;
import com.selberel.pma.activity.personal.HistoryActivity;
import com.selberel.pma.activity.personal.MessageActivity;
import com.selberel.pma.activity.personal.WrongBookActivity;
import com.selberel.pma.activity.personal.WrongQuestionActivity;
import com.selberel.pma.activitynew.PMAHistoryVideoActivity;

import org.junit.Before;
import org.junit.Test;

/**
 * The older personal-folder screens that repeat the collections, history, messages and
 * wrong-answer book, each opened from an intent with the extras it reads.
 */
public class PersonalFolderTest extends PersonalTestSupport {

	@Before
	public void logIn() {
		// The plain activity only hosts the login, which every test here needs because the seeding
		// calls act as the logged-in member.
		logInNewMember(open(Activity.class, null));
	}

	private static void loadMore(Activity a) {
		a.findViewById(R.id.list_footview).performClick();
	}

	@Test
	public void collectedCoursesOpenTheCourseAndAreRemoved() {
		collect("C101", "C102");
		Collection_CourseActivity screen = open(Collection_CourseActivity.class, null);
		ListView list = screen.findViewById(R.id.collection_course_listview);
		waitUntil("the courses (10037)", () -> items(list) == 2);
		// Row 1 opens C101, the first course collected, so these rows are also newest first.
		clickRow(list, 1);
		Intent detail = shadowOf(screen).getNextStartedActivity();
		assertEquals(CoudetailsActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("C101", detail.getStringExtra("course_id"));

		// The long press goes through the list's item-long-click listener, with the same header
		// offset a click uses.
		longClickRow(list, 0);
		confirm();
		waitUntil("the removal (10041) and reload", () -> items(list) == 1);
		assertEquals(1, counts().get("num_course").getAsInt());
	}

	@Test
	public void collectedPapersOpenThePaperAndAreRemoved() {
		collect("E201");
		Collection_TestpaperActivity screen = open(Collection_TestpaperActivity.class, null);
		ListView list = screen.findViewById(R.id.collection_testpaper_listview);
		waitUntil("the papers (10038)", () -> items(list) == 1);
		clickRow(list, 0);
		Intent paper = shadowOf(screen).getNextStartedActivity();
		assertEquals(LocalExercisesDetailActivity.class.getName(), paper.getComponent().getClassName());
		assertEquals("E201", paper.getStringExtra("epaper_id"));

		longClickRow(list, 0);
		confirm();
		waitUntil("the removal (10041) and reload", () -> items(list) == 0);
	}

	@Test
	public void collectedQuestionsPageToTheLastAndOpenTheDetail() {
		// Eleven questions are collected: the first page shows 10, one footer tap adds the 11th,
		// and a second tap finds nothing and toasts 已加载到最多.
		collect("Q3011", "Q3012", "Q3013", "Q3014", "Q3021", "Q3022", "Q3023", "Q3031", "Q3032", "Q3033", "Q3034");
		Collection_TestquesActivity screen = open(Collection_TestquesActivity.class, null);
		ListView list = screen.findViewById(R.id.collection_testques_listview);
		waitUntil("the first page (10039)", () -> items(list) == 10);
		loadMore(screen);
		waitUntil("the second page", () -> items(list) == 11);
		loadMore(screen);
		waitUntil("the last page", () -> "已加载到最多".equals(lastToast()));

		// Row 10 is the 11th and last row. Its detail screen lists exactly one question.
		clickRow(list, 10);
		Collect_TestquesDetailActivity detail = follow(screen, Collect_TestquesDetailActivity.class);
		ListView question = detail.findViewById(R.id.collect_test_detail_listview);
		assertEquals(1, question.getAdapter().getCount());
		assertTrue(visibleTexts(detail), visibleTexts(detail).contains("下列哪一项最符合项目的定义？"));

		// Removing one of the 11 leaves 10 at the server.
		longClickRow(list, 0);
		confirm();
		waitUntil("the removal (10041) and reload", () -> "移除收藏的试题成功，重新刷新数据。。。".equals(lastToast()));
		assertEquals(10, counts().get("num_question").getAsInt());
	}

	@Test
	public void historyPlaysAndIsDeleted() {
		// 10065 records that the member watched V101A1a, which gives the history list (10064) its
		// one row.
		JsonObject watched = member();
		watched.addProperty("content_id", "V101A1a");
		call(10065, watched);
		HistoryActivity screen = open(HistoryActivity.class, null);
		ListView list = screen.findViewById(R.id.history_listview);
		waitUntil("the history (10064)", () -> items(list) == 1);
		clickRow(list, 0);
		Intent play = shadowOf(screen).getNextStartedActivity();
		assertEquals(PMAHistoryVideoActivity.class.getName(), play.getComponent().getClassName());
		assertEquals(server.base() + "/pma/video/C101/c101_a1a.mp4", play.getStringExtra("content_addr"));

		longClickRow(list, 0);
		confirm();
		waitUntil("the deletion (10066) and reload", () -> items(list) == 0);
	}

	@Test
	public void messagesAreDeleted() {
		MessageActivity screen = open(MessageActivity.class, null);
		ListView list = screen.findViewById(R.id.message_listview);
		waitUntil("the messages (10042)", () -> items(list) == 3);
		// Long-pressing the third message and confirming takes the list from 3 to 2.
		longClickRow(list, 2);
		confirm();
		waitUntil("the deletion (10043) and reload", () -> items(list) == 2);
		assertTrue(lastToast(), lastToast().startsWith("移除我的消息成功"));
	}

	@Test
	public void wrongBookOpensItsQuestionsWhichAreRemoved() {
		// Submitting E201 with only Q3011 answered leaves its other questions wrong, so the book's
		// row reads 3 wrong questions.
		submit("E201", "Q3011", "A");
		WrongBookActivity books = open(WrongBookActivity.class, null);
		ListView list = books.findViewById(R.id.wrongbook_listview);
		waitUntil("the books (10034)", () -> items(list) == 1);
		assertEquals("错题数：3题", ((TextView) row(list, 0).findViewById(R.id.tv_wrong_num)).getText().toString());
		row(list, 0).findViewById(R.id.tv_do_equestion).performClick();

		WrongQuestionActivity questions = follow(books, WrongQuestionActivity.class);
		ListView rows = questions.findViewById(R.id.wrongquestion_listview);
		waitUntil("the questions (10035)", () -> items(rows) == 3);
		// The delete on a wrong question acts without a confirm dialog, taking the rows from 3 to
		// 2.
		row(rows, 0).findViewById(R.id.item_wrongquestion_delete).performClick();
		waitUntil("the removal (10036) and reload", () -> items(rows) == 2);
	}
}
