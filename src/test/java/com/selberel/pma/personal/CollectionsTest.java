/*
 * Drives the collection screens against the test server. Each test logs a fresh member in, seeds
 * items with direct 10040 calls, opens a list screen and waits for its reply to show up in the
 * title count or the rows. It then taps rows and checks the intent that was started, and deletes
 * through the confirm dialog. After a delete, counts() reads the member's server-side totals
 * (10101), so a passing test shows the server removed the item and not only the list row. The rows
 * and title helpers read the pull-to-refresh list and the title bar that these list screens share.
 */
package com.selberel.pma.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.selberel.pma.R;
import com.selberel.pma.StartApp;
import com.selberel.pma.activity.mycourse.MyPaperActivity1;
import com.selberel.pma.activity.personal.CollectionActivity;
import com.selberel.pma.activitynew.CollectEpaperListActivity;
import com.selberel.pma.activitynew.CollectErrorEquestionActivity;
import com.selberel.pma.activitynew.CollectErrorEquestionActivity1;
import com.selberel.pma.activitynew.CollectMyCourseListActivity;
import com.selberel.pma.activitynew.CollectVideoListActivity;
import com.selberel.pma.activitynew.PMACourseStudyActivity;
import com.selberel.pma.activitynew.PMAHistoryVideoActivity;
import com.selberel.pma.config.AppState;
import com.selberel.pma.db.CollectCourseDao;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/**
 * My collections: the counts (10101) opened from the personal tab, and the four lists the counts
 * open: videos (10106, 10103), papers (10038), questions (10039) and courses (10037), each with its
 * delete (10041).
 */
public class CollectionsTest extends PersonalTestSupport {

	/**
	 * The rows live in the PullToRefreshListView's inner refreshable ListView, which is where
	 * items(), row() and clickRow() subtract the pull header and footer views.
	 */
	private static ListView rows(Activity a) {
		return ((PullToRefreshListView) a.findViewById(R.id.lv_content)).getRefreshableView();
	}

	/**
	 * The title carries the count the screen shows, such as 全部(2). Tests wait on it as the sign
	 * that a list or delete reply has arrived.
	 */
	private static String title(Activity a) {
		return ((TextView) a.findViewById(R.id.tv_title_name)).getText().toString();
	}

	/**
	 * Two members collect with overlap: the first member takes Q3011, Q3012 and C102, then the
	 * second takes two videos, E201, Q3011 and C101. The expected counts 2/1/1/1 only hold if none
	 * of the first member's three items are counted for the second member.
	 */
	@Test
	public void personalTabOpensTheCountsOfThisMemberOnly() {
		Activity home = StartApp.launch();
		logInNewMember(home);
		collect("Q3011", "Q3012", "C102");
		logInAnotherMember(home);
		collect("V101A1a", "V101A1b", "E201", "Q3011", "C101");

		personalEntry(home, R.id.personal_center_collection);
		CollectionActivity counts = follow(home, CollectionActivity.class);
		// The course label comes last in the joined texts, so its presence is the point at which
		// all four counts have been drawn.
		waitUntil("the counts (10101)", () -> visibleTexts(counts).contains("收藏的课程（"));
		assertEquals("我的收藏 | 收藏的视频（2） | 收藏的试题（1） | 收藏的试卷（1） | 收藏的课程（1）", visibleTexts(counts));

		// Only the next started intent is checked; the target screens are never built.
		counts.findViewById(R.id.collection_video).performClick();
		assertEquals(CollectVideoListActivity.class.getName(), shadowOf(counts).getNextStartedActivity().getComponent().getClassName());
		counts.findViewById(R.id.collection_testques).performClick();
		assertEquals(CollectErrorEquestionActivity1.class.getName(), shadowOf(counts).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void collectedVideosPlayAndDelete() {
		Activity home = StartApp.launch();
		// The list is opened only after the home screen has put C101 into AppState's course map,
		// which the C101 video checks below depend on.
		waitUntil("the home courses", () -> AppState.getInstance().getCourseMap().containsKey("C101"));
		logInNewMember(home);
		collect("V101A1a", "V101A1b");
		CollectVideoListActivity videos = open(CollectVideoListActivity.class, null);
		waitUntil("the videos (10106, 10103)", () -> "全部(2)".equals(title(videos)));
		assertTrue(visibleTexts(videos), visibleTexts(videos).contains("项目生命周期(10'20'')"));

		// Row 0 plays c101_a1b although V101A1a was collected first, so the list shows the newest
		// collection first.
		clickRow(rows(videos), 0);
		Intent play = shadowOf(videos).getNextStartedActivity();
		assertEquals(PMAHistoryVideoActivity.class.getName(), play.getComponent().getClassName());
		assertEquals(server.base() + "/pma/video/C101/c101_a1b.mp4", play.getStringExtra("content_addr"));

		// Deleting row 0 after the confirm takes the title from 全部(2) to 全部(1) and the server's
		// num_video from 2 to 1.
		row(rows(videos), 0).findViewById(R.id.tv_delete).performClick();
		confirm();
		waitUntil("the delete (10041)", () -> "全部(1)".equals(title(videos)));
		assertEquals("删除成功！", lastToast());
		assertEquals(1, counts().get("num_video").getAsInt());
	}

	@Test
	public void collectedPapersOpenDeleteAndEndAtTheLastPage() throws Exception {
		// The plain activity is only a host for the login; the paper list is opened on its own.
		Activity host = open(Activity.class, null);
		logInNewMember(host);
		collect("E201", "E206");
		CollectEpaperListActivity papers = open(CollectEpaperListActivity.class, null);
		waitUntil("the papers (10038)", () -> "全部(2)".equals(title(papers)));

		// Row 1 holds E201, the paper collected first, which matches the newest-first order.
		clickRow(rows(papers), 1);
		Intent paper = shadowOf(papers).getNextStartedActivity();
		assertEquals(MyPaperActivity1.class.getName(), paper.getComponent().getClassName());
		assertEquals("E201", paper.getStringExtra("KEY_EPAPER_ID"));

		// With only two papers there is no next page, so the pull-up ends with the last-page toast
		// and the rows stay at 2.
		pull((PullToRefreshListView) papers.findViewById(R.id.lv_content), false);
		waitUntil("the last page", () -> "已经是最后一页".equals(lastToast()));
		assertEquals(2, items(rows(papers)));

		// Removing row 0 (E206) leaves E201, whose name is then the third of the screen's " |
		// "-joined visible texts.
		row(rows(papers), 0).findViewById(R.id.evaltest_item_delete).performClick();
		confirm();
		waitUntil("the delete (10041)", () -> "全部(1)".equals(title(papers)));
		assertEquals("项目管理概论练习", visibleTexts(papers).split(" \\| ")[2]);
		assertEquals(1, counts().get("num_epaper").getAsInt());
	}

	@Test
	public void collectedQuestionsFilterByCourseAndDelete() {
		Activity host = open(Activity.class, null);
		logInNewMember(host);
		// The member buys the free C103 before collecting Q3051, so the course chooser holds two
		// entries. Picking the second narrows the list to one course holding one of the two
		// questions.
		buyFreeCourse("C103");
		collect("Q3011", "Q3051");
		CollectErrorEquestionActivity1 questions = open(CollectErrorEquestionActivity1.class, null);
		waitUntil("the questions (10039)", () -> "全部(2)".equals(title(questions)));
		// the course list's reply (10106) asks for the first page again: that reply may still be
		// on its way here and would land after the chosen course's one
		waitForReplies();

		questions.findViewById(R.id.rl_course_choose).performClick();
		// Robolectric keeps the popup window shown last, which here is the course chooser opened
		// by the tap above.
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ListView courses = popup.getContentView().findViewById(R.id.lv_spinner);
		assertEquals(2, items(courses));
		// The click goes to ll_item inside the adapter-made row, as a tap on the chooser's second
		// entry does.
		courses.getAdapter().getView(1, null, courses).findViewById(R.id.ll_item).performClick();
		waitUntil("one course's questions", () -> "敏捷项目管理入门(1)".equals(title(questions)));
		assertTrue(visibleTexts(questions), visibleTexts(questions).contains("敏捷宣言认为哪一项更有价值？"));

		// ll_collect on a question row un-collects it. After the confirm the filtered title drops
		// to (0) and the server total falls from 2 to 1.
		row(rows(questions), 0).findViewById(R.id.ll_collect).performClick();
		confirm();
		waitUntil("the delete (10041)", () -> "敏捷项目管理入门(0)".equals(title(questions)));
		assertEquals(1, counts().get("num_question").getAsInt());
	}

	@Test
	public void twinQuestionScreenListsTheSameQuestions() {
		Activity host = open(Activity.class, null);
		logInNewMember(host);
		collect("Q3011", "Q3051");
		CollectErrorEquestionActivity questions = open(CollectErrorEquestionActivity.class, null);
		waitUntil("the questions (10039)", () -> "全部(2)".equals(title(questions)));
		assertEquals("第1题", ((TextView) row(rows(questions), 0).findViewById(R.id.tv_exercises_title)).getText().toString());
	}

	@Test
	public void collectedCoursesComeInBothShapesStudyAndDelete() throws Exception {
		Activity host = open(Activity.class, null);
		logInNewMember(host);
		collect("C101", "C102");
		CollectMyCourseListActivity courses = open(CollectMyCourseListActivity.class, null);
		ListView list = rows(courses);
		waitUntil("the courses (10037)", () -> items(list) == 2);
		// course_list, the other shape of the same reply, is what RequestTask keeps
		waitUntil("the stored courses", () -> CollectCourseDao.getInstance().queryPage(1).size() == 2);

		// The study button on the first course row starts the course study screen.
		row(list, 0).findViewById(R.id.tv_study).performClick();
		Intent study = shadowOf(courses).getNextStartedActivity();
		assertEquals(PMACourseStudyActivity.class.getName(), study.getComponent().getClassName());

		// A pull-up with two courses finds no next page and ends with the last-page toast.
		pull((PullToRefreshListView) courses.findViewById(R.id.lv_content), false);
		waitUntil("the last page", () -> "已经是最后一页".equals(lastToast()));

		// The long press goes to the row view itself, and the confirmed delete is followed by a
		// reload that leaves one row and num_course 1.
		View first = row(list, 0);
		first.performLongClick();
		confirm();
		waitUntil("the delete (10041) and reload", () -> items(list) == 1);
		assertEquals(1, counts().get("num_course").getAsInt());
	}

	/** The member takes the free course through a free order (10070, 10031). */
	static void buyFreeCourse(String courseId) {
		// The order has a single orderChild line for the course. 10070 returns the order_id that
		// 10031 then pays. Both calls go out as member(), so a member must already be logged in.
		com.google.gson.JsonObject line = new com.google.gson.JsonObject();
		line.addProperty("course_id", courseId);
		com.google.gson.JsonArray lines = new com.google.gson.JsonArray();
		lines.add(line);
		com.google.gson.JsonObject order = member();
		order.add("orderChild_list", lines);
		com.google.gson.JsonObject pay = new com.google.gson.JsonObject();
		pay.addProperty("order_id", call(10070, order).get("order_id").getAsString());
		call(10031, pay);
	}
}
