/*
 * Tests the personal "my questions" screens against the test server: questions and replies are set
 * up through direct server calls (ask, reply), then driven through the UI. Each test first logs in
 * a new member, either on the launched home screen or on a bare host activity via logIn. That host
 * must exist before open() or a direct start() is called. The helpers find each ViewPager tab's
 * fragment and its pull-to-refresh list, so rows and tab titles can be read while server replies
 * arrive. Server-side checks afterwards confirm deletes, replies and new questions.
 */
package com.selberel.pma.questions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.selberel.pma.AppTestCase;
import com.selberel.pma.R;
import com.selberel.pma.StartApp;
import com.selberel.pma.activity.TestMainActivity;
import com.selberel.pma.activity.mycourse.MyQuestionAddActivity;
import com.selberel.pma.activity.mycourse.MyQuestionMainActivity;
import com.selberel.pma.activity.mycourse.MyQuestionReplayActivity;
import com.selberel.pma.activity.mycourse.MyQuestionReplayAddActivity;
import com.selberel.pma.config.AppState;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** My questions: the two tabs, search, course filter, paging, delete, replies, asking. */
public class MyQuestionsTest extends AppTestCase {


	/** A question asked at the server (10050) by the given member; returns its id. */
	static String ask(String member, String course, String kpoint, String content) {
		JsonObject q = new JsonObject();
		q.addProperty("member_id", member);
		q.addProperty("course_id", course);
		q.addProperty("kpoint_id", kpoint);
		q.addProperty("ques_content", content);
		// Sent as an empty array, so each question is asked without attached data.
		q.add("question_data_list", new JsonArray());
		// The reply's ques_id is returned so a test can address this question later, in a reply or
		// a detail lookup.
		return call(10050, q).get("ques_id").getAsString();
	}

	/**
	 * Posts a reply by the given member to question quesId (10051); the server's answer is not
	 * read.
	 */
	static void reply(String member, String quesId, String content) {
		JsonObject r = new JsonObject();
		r.addProperty("men_id", member);
		r.addProperty("ques_id", quesId);
		r.addProperty("reply_content", content);
		call(10051, r);
	}

	/**
	 * Starting point for open() and the add screens; it is set only by logIn, so logIn must run
	 * before either.
	 */
	private Activity host;

	private MyQuestionMainActivity open(String courseId, String courseName) {
		MyQuestionMainActivity.start(host, courseId, courseName);
		return follow(host, MyQuestionMainActivity.class);
	}

	private static View tabView(FragmentActivity a, int tab) {
		// FragmentPagerAdapter tags each fragment "android:switcher:" plus the pager id and
		// position; this finds null until the pager has created that tab, so callers wait for the
		// tab titles first.
		Fragment f = a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + tab);
		return f.getView();
	}

	private static ListView list(FragmentActivity a, int tab) {
		// The pull-to-refresh wrapper holds the real ListView, which is where rows and adapter
		// counts are read.
		return ((PullToRefreshListView) tabView(a, tab).findViewById(R.id.lv_content)).getRefreshableView();
	}

	private static String tabTitle(Activity a, int tab) {
		// Tab 0 reads tv_guid1 and any other index reads tv_guid2; the titles carry each tab's
		// count in parentheses.
		return ((TextView) a.findViewById(tab == 0 ? R.id.tv_guid1 : R.id.tv_guid2)).getText().toString();
	}

	private String logIn() {
		// A plain activity only hosts the login and later launches; nothing in it is tested.
		host = Robolectric.setupActivity(Activity.class);
		logInNewMember(host);
		return AppState.getInstance().memberId;
	}

	@Test
	public void tabsListOwnAndOthersQuestionsPageByPage() throws Exception {
		Activity home = StartApp.launch();
		logInNewMember(home);
		String me = AppState.getInstance().memberId;
		// The nanoTime token tags this test's questions, so row lookups match them and not
		// questions asked elsewhere.
		String tok = "p" + System.nanoTime();
		for (int i = 1; i <= 11; i++) {
			ask(me, "C103", "K103A1", tok + " 我的问题" + i);
		}
		// Asked by M1, so it belongs in the second tab and not in this member's count.
		ask("M1", "C103", "K103A1", tok + " 别人的问题");
		((RadioGroup) home.findViewById(R.id.hpageframe_radgroup)).getChildAt(3).performClick();
		// The tab's content appears only after the click is handled, so the menu item is waited
		// for.
		waitUntil("the personal centre", () -> home.findViewById(R.id.personal_center_answer) != null);
		home.findViewById(R.id.personal_center_answer).performClick();
		MyQuestionMainActivity a = follow(home, MyQuestionMainActivity.class);

		// Own count is exactly 11; the other tab's count depends on the server's data, so only its
		// prefix is checked.
		waitUntil("both tabs", () -> tabTitle(a, 0).equals("我的问题(11)") && tabTitle(a, 1).startsWith("别人的问题("));
		// With header or footer views added, the ListView's adapter counts them too; subtracting
		// both leaves the question rows, 10 of the 11 asked, so one page holds ten.
		assertEquals(10, list(a, 0).getAdapter().getCount() - list(a, 0).getHeaderViewsCount() - list(a, 0).getFooterViewsCount());
		assertNotNull(row(list(a, 1), tok + " 别人的问题"));
		// Question 11 is on page one, leaving question 1 for the next page.
		assertTrue(row(list(a, 0), tok + " 我的问题11") != null);

		// pull up: the next page is appended
		PullToRefreshListView pull = (PullToRefreshListView) tabView(a, 0).findViewById(R.id.lv_content);
		// The mode must allow pulling up, or no next page could be requested.
		assertTrue(pull.getMode().showFooterLoadingLayout());
		// The library keeps its two-way listener in a private field; it is read by reflection and
		// called directly, as a pull-up gesture would call it.
		Field f = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
		f.setAccessible(true);
		((PullToRefreshBase.OnRefreshListener2<ListView>) f.get(pull)).onPullUpToRefresh(pull);
		// Waits until question 1, absent from page one, is appended by the second page.
		waitUntil("page 2", () -> row(list(a, 0), tok + " 我的问题1|") != null);
	}

	/** TestMainActivity hands its two tab views to the question fragments, which count each list (10092). */
	@Test
	public void testMainTabsCountTheirLists() {
		String me = logIn();
		// A single question with an empty kpoint, so the first tab's count is expected to be
		// exactly 1.
		ask(me, "C101", "", "t" + System.nanoTime());
		TestMainActivity main = Robolectric.setupActivity(TestMainActivity.class);
		waitUntil("both counts", () -> tabTitle(main, 0).equals("我的问题(1)") && tabTitle(main, 1).startsWith("别人的问题("));
	}

	@Test
	public void searchAndCourseFilterNarrowTheList() {
		String me = logIn();
		buyFreeCourse();
		String tok = "s" + System.nanoTime();
		ask(me, "C103", "K103A1", tok + " 敏捷甲");
		ask(me, "C103", "K103A1", tok + " 敏捷乙");
		ask(me, "C101", "", tok + " 基础丙");
		// A null course id with the name 全部 opens the list over all courses.
		MyQuestionMainActivity a = open(null, "全部");
		waitUntil("my questions", () -> tabTitle(a, 0).equals("我的问题(3)"));

		((EditText) tabView(a, 0).findViewById(R.id.et_search)).setText(tok + " 敏捷");
		tabView(a, 0).findViewById(R.id.tv_search).performClick();
		waitUntil("the search", () -> tabTitle(a, 0).equals("我的问题(2)"));

		((EditText) tabView(a, 0).findViewById(R.id.et_search)).setText(tok);
		tabView(a, 0).findViewById(R.id.tv_search).performClick();
		waitUntil("all three", () -> tabTitle(a, 0).equals("我的问题(3)"));
		tabView(a, 0).findViewById(R.id.rl_course_choose).performClick();
		// The course chooser shows its choices in a popup window, fetched through the
		// application's shadow.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ListView courses = (ListView) popup.getContentView().findViewById(R.id.lv_spinner);
		// Choosing C103 narrows the list to its two questions and sets the activity's course id
		// and title.
		row(courses, "敏捷项目管理入门").findViewById(R.id.ll_item).performClick();
		waitUntil("the course's questions", () -> tabTitle(a, 0).equals("我的问题(2)"));
		assertEquals("C103", a.getCourseId());
		assertEquals("敏捷项目管理入门", ((TextView) tabView(a, 0).findViewById(R.id.tv_title_name)).getText().toString());
	}

	@Test
	public void ownQuestionIsDeletedAfterConfirming() {
		String me = logIn();
		String tok = "d" + System.nanoTime();
		String id = ask(me, "C103", "K103A1", tok + " 要删除的问题");
		MyQuestionMainActivity a = open(null, "全部");
		waitUntil("the question", () -> row(list(a, 0), tok) != null);

		// The delete icon asks for confirmation first; nothing is deleted until the positive
		// button is pressed.
		row(list(a, 0), tok).findViewById(R.id.iv_delete).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitUntil("the delete", () -> "问题删除成功！".equals(lastToast()) && tabTitle(a, 0).equals("我的问题(0)"));
		JsonObject detail = new JsonObject();
		detail.addProperty("ques_id", id);
		// The question's detail (10068) no longer contains the token once it is deleted.
		assertFalse(call(10068, detail).toString().contains(tok));
	}

	@Test
	public void repliesAreListedAndAReplyIsAdded() {
		String me = logIn();
		String tok = "r" + System.nanoTime();
		String id = ask(me, "C103", "K103A1", tok + " 有回复的问题");
		// A reply by another member, so the reply screen has a row to show.
		reply("M1", id, tok + " 老师的回复");
		MyQuestionMainActivity a = open(null, "全部");
		waitUntil("the question", () -> row(list(a, 0), tok) != null);

		// Tapping the question row opens its reply screen.
		row(list(a, 0), tok).performClick();
		MyQuestionReplayActivity replies = follow(a, MyQuestionReplayActivity.class);
		waitUntil("the replies", () -> row(((PullToRefreshListView) replies.findViewById(R.id.lv_content)).getRefreshableView(), tok + " 老师的回复") != null);

		// The title bar's right button opens the screen for adding a reply.
		headRight(replies).performClick();
		MyQuestionReplayAddActivity add = follow(replies, MyQuestionReplayAddActivity.class);
		((EditText) add.findViewById(R.id.et_content)).setText(tok + " 我的追问");
		headRight(add).performClick();
		// The add screen finishes itself only after the reply is accepted.
		waitUntil("the reply", () -> add.isFinishing());
		assertEquals("添加回复成功!", lastToast());
		JsonObject req = new JsonObject();
		req.addProperty("ques_id", id);
		req.addProperty("cur_page", 1);
		// Page 1 of the question's replies (10093) must now include the follow-up.
		assertTrue(call(10093, req).toString().contains(tok + " 我的追问"));
	}

	@Test
	public void questionIsAskedInTheChosenCourse() {
		String me = logIn();
		String tok = "a" + System.nanoTime();
		// Opened with course C103 chosen, so asking is allowed and the new question is filed under
		// it.
		MyQuestionMainActivity a = open("C103", "敏捷项目管理入门");
		headRight(a).performClick();
		MyQuestionAddActivity add = follow(a, MyQuestionAddActivity.class);
		((EditText) add.findViewById(R.id.et_content)).setText(tok + " 新问题");
		headRight(add).performClick();
		waitUntil("the question", () -> add.isFinishing());
		assertEquals("提交的内容成功！", lastToast());
		JsonObject req = new JsonObject();
		req.addProperty("member_id", me);
		req.addProperty("type", 0);
		req.addProperty("course_id", "C103");
		req.addProperty("cur_page", 1);
		// The member's own questions (type 0) in C103, page 1, fetched straight from the server.
		assertTrue(call(10092, req).toString().contains(tok + " 新问题"));
	}

	@Test
	public void emptyQuestionOrReplyAndNoCourseAreRefused() {
		logIn();
		MyQuestionMainActivity all = open(null, "全部");
		// With no course chosen, asking is refused with a toast and no screen is started.
		headRight(all).performClick();
		assertEquals("请先进行课程选择", lastToast());
		assertEquals(null, shadowOf(all).getNextStartedActivity());

		// Started directly with a course but no content, to check the empty-content refusal.
		MyQuestionAddActivity.start(host, "C103", "", "敏捷项目管理入门");
		MyQuestionAddActivity add = follow(host, MyQuestionAddActivity.class);
		headRight(add).performClick();
		assertEquals("提交的内容不能为空!", lastToast());
		assertFalse(add.isFinishing());

		// A fresh question gives the reply screen a real id, so only the empty reply is refused.
		MyQuestionReplayAddActivity.start(host, ask(AppState.getInstance().memberId, "C103", "", "问题"));
		MyQuestionReplayAddActivity reply = follow(host, MyQuestionReplayAddActivity.class);
		headRight(reply).performClick();
		assertEquals("回复内容不能为空!", lastToast());
		assertFalse(reply.isFinishing());
	}
}
