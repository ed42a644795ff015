/*
 * Tests the question-and-answer screens against the shared test server. Questions and replies are
 * seeded through MyQuestionsTest's ask, reply and call. Each test stamps its texts with a nanoTime
 * token, so its rows can be found by text among rows left behind by other tests. Screens are built
 * with the extras their callers put. Rows are located by text, and results are checked through
 * toasts, visibility of controls, started intents, and direct server reads (10048, 10068).
 */
package com.selberel.pma.questions;

import static com.selberel.pma.questions.MyQuestionsTest.ask;
import static com.selberel.pma.questions.MyQuestionsTest.call;
import static com.selberel.pma.questions.MyQuestionsTest.reply;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.selberel.pma.AppTestCase;
import com.selberel.pma.R;
import com.selberel.pma.activity.answerquestion.AskQuestionActivity;
import com.selberel.pma.activity.answerquestion.MyQuestionListActivity;
import com.selberel.pma.activity.answerquestion.QuestionDetailAcitivity;
import com.selberel.pma.activity.answerquestion.QuestionListActivity;
import com.selberel.pma.activity.index.LocalNotesRecorder;
import com.selberel.pma.config.AppState;
import com.selberel.pma.tools.FileUploader;
import com.selberel.pma.tools.HttpUploader;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The answerquestion screens: course questions, my questions, asking with attachments, detail. */
public class AnswerQuestionTest extends AppTestCase {

	/**
	 * Holds the plain activity the login is performed on; logIn() sets it.
	 */
	private Activity host;

	/**
	 * Returns the new member's id from AppState so tests can ask questions as that member.
	 */
	private String logIn() {
		host = Robolectric.setupActivity(Activity.class);
		logInNewMember(host);
		return AppState.getInstance().memberId;
	}

	/** The question list of a course point, as its callers start it. */
	private static QuestionListActivity openList(String course, String kpoint) {
		// course_name and upoint_name are passed along for display; the ask screen later shows 知识点
		// from upoint_name.
		Intent i = new Intent(RuntimeEnvironment.getApplication(), QuestionListActivity.class);
		i.putExtra("course_id", course);
		i.putExtra("kpoint_id", kpoint);
		i.putExtra("course_name", "课程");
		i.putExtra("upoint_name", "知识点");
		return Robolectric.buildActivity(QuestionListActivity.class, i).setup().get();
	}

	/** The reply shown inside a question row. */
	private static View replyRow(View question, String text) {
		// Walks the reply_re container's children and returns the first whose texts contain the
		// given text, or null when no reply matches.
		android.view.ViewGroup replies = question.findViewById(R.id.reply_re);
		for (int i = 0; i < replies.getChildCount(); i++) {
			if (texts(replies.getChildAt(i)).contains(text)) {
				return replies.getChildAt(i);
			}
		}
		return null;
	}

	private static MyQuestionListActivity openMyQuestions() {
		// Like the other screens, the activity is built through setup(), but it also receives a
		// window focus change before the test uses it.
		return Robolectric.buildActivity(MyQuestionListActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), MyQuestionListActivity.class)).setup().windowFocusChanged(true).get();
	}

	/** Searches my questions with search type 问题 (N): the question's text. */
	private static void searchByText(MyQuestionListActivity a, String text) {
		// The type button opens a popup; entry 1 switches the search type from the default course
		// search to the question text, then the text is typed and searched.
		a.findViewById(R.id.my_question_course_btn).performClick();
		ListView types = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(R.id.lv);
		types.performItemClick(types.getAdapter().getView(1, null, types), 1, 1);
		((EditText) a.findViewById(R.id.my_question_search_et)).setText(text);
		a.findViewById(R.id.my_question_search_btn).performClick();
	}

	private static void pickItem(int which) {
		// Clicks an item in the list of the latest alert dialog; the tests pick 0 for the camera
		// and 2 for the recorder.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(which);
	}

	@Test
	public void courseQuestionsAreListedPageByPageAndOpenTheirDetail() {
		logIn();
		String tok = "l" + System.nanoTime();
		// Eleven questions by M1, newest first: page 1 holds 11 down to 2, and question 1 only
		// appears after the footer loads page 2.
		for (int i = 1; i <= 11; i++) {
			ask("M1", "C101", "K101A1", tok + " 课程问题" + i);
		}
		QuestionListActivity a = openList("C101", "K101A1");
		ListView list = a.findViewById(R.id.equestion_list_lv);
		waitUntil("page 1", () -> row(list, tok + " 课程问题11") != null);
		// The trailing bar keeps the search for question 1 from also matching questions 10 and 11.
		assertNull(row(list, tok + " 课程问题1|"));

		a.findViewById(R.id.list_footview).performClick();
		waitUntil("page 2", () -> row(list, tok + " 课程问题1|") != null);

		// Clicking a row starts the detail screen with the asker's member_id, M1 here, and the
		// question's id.
		int pos = position(list, tok + " 课程问题5|");
		list.performItemClick(list.getAdapter().getView(pos, null, list), pos, pos);
		Intent detail = shadowOf(a).getNextStartedActivity();
		assertEquals(QuestionDetailAcitivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("M1", detail.getStringExtra("member_id"));
		assertNotNull(detail.getStringExtra("ques_id"));
	}

	@Test
	public void repliesAndDeletesThroughTheCourseListRows() {
		// The question is the logged-in member's own, so its row offers reply and delete.
		String me = logIn();
		String tok = "c" + System.nanoTime();
		ask(me, "C101", "K101A2", tok + " 我的课程问题");
		QuestionListActivity a = openList("C101", "K101A2");
		ListView list = a.findViewById(R.id.equestion_list_lv);
		waitUntil("the question", () -> row(list, tok) != null);

		// The reply button opens the input bar; a successful submit closes it again once the reply
		// row appears.
		row(list, tok).findViewById(R.id.reply_equestion).performClick();
		assertEquals(View.VISIBLE, a.findViewById(R.id.reply_input_re).getVisibility());
		((EditText) a.findViewById(R.id.equestion_content_et)).setText(tok + " 我的回复");
		a.findViewById(R.id.btn_submit).performClick();
		waitUntil("the reply", () -> row(list, tok + " 我的回复") != null);
		assertEquals(View.GONE, a.findViewById(R.id.reply_input_re).getVisibility());

		// A reply written by the logged-in member shows its delete control.
		View replyRow = replyRow(row(list, tok), tok + " 我的回复");
		assertEquals(View.VISIBLE, replyRow.findViewById(R.id.delete_equestion).getVisibility());
		replyRow.findViewById(R.id.delete_equestion).performClick();
		waitUntil("the reply deleted", () -> "删除回复成功".equals(lastToast()) && row(list, tok + " 我的回复") == null);

		row(list, tok).findViewById(R.id.delete_equestion).performClick();
		waitUntil("the question deleted", () -> "删除问题成功".equals(lastToast()) && row(list, tok) == null);
	}

	@Test
	public void myQuestionsAreSearchedByCourseOrTextAndRepliedTo() {
		String me = logIn();
		String tok = "m" + System.nanoTime();
		// Two questions in courses C103 and C101, with M1 replying to the second. The course
		// search 敏捷 keeps only the C103 question, and the text search keeps only the C101 one.
		ask(me, "C103", "K103A1", tok + " 冲刺怎么排");
		String other = ask(me, "C101", "K101A1", tok + " 章程谁写");
		reply("M1", other, tok + " 发起人写");
		MyQuestionListActivity a = openMyQuestions();
		ListView list = a.findViewById(R.id.my_question_list_lv);
		waitUntil("my questions", () -> row(list, tok + " 冲刺") != null && row(list, tok + " 章程") != null);

		// search type 课程 (K): the course name
		((EditText) a.findViewById(R.id.my_question_search_et)).setText("敏捷");
		a.findViewById(R.id.my_question_search_btn).performClick();
		waitUntil("the course search", () -> row(list, tok + " 冲刺") != null && row(list, tok + " 章程") == null);

		searchByText(a, "章程谁写");
		waitUntil("the text search", () -> row(list, tok + " 章程") != null && row(list, tok + " 冲刺") == null);

		// reply to the reply: it goes to the same question
		View replyRow = replyRow(row(list, tok + " 章程"), tok + " 发起人写");
		// M1's reply is not the member's own, so it has no delete control.
		assertEquals(View.GONE, replyRow.findViewById(R.id.delete_equestion).getVisibility());
		replyRow.findViewById(R.id.reply_equestion).performClick();
		((EditText) a.findViewById(R.id.equestion_content_et)).setText(tok + " 谢谢");
		a.findViewById(R.id.btn_submit).performClick();
		waitUntil("the reply", () -> "回复成功".equals(lastToast()) && row(list, tok + " 谢谢") != null);
		assertTrue(texts(row(list, tok + " 章程")).contains(tok + " 发起人写"));

		View mine = replyRow(row(list, tok + " 章程"), tok + " 谢谢");
		assertEquals(View.VISIBLE, mine.findViewById(R.id.delete_equestion).getVisibility());
		mine.findViewById(R.id.delete_equestion).performClick();
		waitUntil("the reply deleted", () -> "删除回复成功".equals(lastToast()) && row(list, tok + " 谢谢") == null);
		row(list, tok + " 章程").findViewById(R.id.delete_equestion).performClick();
		waitUntil("the question deleted", () -> "删除问题成功".equals(lastToast()) && row(list, tok + " 章程") == null);
	}

	/** A search after loading page 2 asks for page 1 of the matches again. */
	@Test
	public void searchAfterPagingListsOnlyTheMatches() {
		// Eleven questions fill two pages. A search for question 7 must then replace the list, so
		// question 11 must disappear instead of the match being appended.
		String me = logIn();
		String tok = "p" + System.nanoTime();
		for (int i = 1; i <= 11; i++) {
			ask(me, "C101", "K101A1", tok + " 问题" + i);
		}
		MyQuestionListActivity a = openMyQuestions();
		ListView list = a.findViewById(R.id.my_question_list_lv);
		waitUntil("page 1", () -> row(list, tok + " 问题11") != null);
		a.findViewById(R.id.list_footview).performClick();
		waitUntil("page 2", () -> row(list, tok + " 问题1|") != null);

		searchByText(a, tok + " 问题7");
		waitUntil("only the match", () -> row(list, tok + " 问题11") == null && row(list, tok + " 问题7") != null);
	}

	/** The footer pages on the search results, and on the last page it keeps saying so. */
	@Test
	public void searchResultsPageOnWithTheSearchUntilTheLastPage() {
		// One non-matching question plus 11 matches. The search fills page 1 with 10 matches, and
		// waitForReplies lets that reply land before the footer asks for page 2.
		String me = logIn();
		String tok = "f" + System.nanoTime();
		ask(me, "C101", "K101A1", tok + " 其他问题");
		for (int i = 1; i <= 11; i++) {
			ask(me, "C101", "K101A1", tok + " 匹配" + i);
		}
		MyQuestionListActivity a = openMyQuestions();
		ListView list = a.findViewById(R.id.my_question_list_lv);
		waitUntil("my questions", () -> row(list, tok + " 匹配11") != null);
		searchByText(a, tok + " 匹配");
		waitForReplies();

		a.findViewById(R.id.list_footview).performClick();
		waitUntil("page 2", () -> row(list, tok + " 匹配1|") != null);
		// If paging ignored the search, page 2 would pull in the other question.
		assertNull("a question outside the search was appended", row(list, tok + " 其他问题"));

		a.findViewById(R.id.list_footview).performClick();
		waitUntil("the last page", () -> "已加载到最多".equals(lastToast()));
		// The toasts are cleared so that the third footer tap must produce the last-page toast
		// again.
		ShadowToast.reset();
		a.findViewById(R.id.list_footview).performClick();
		waitUntil("an answer", () -> lastToast() != null);
		assertEquals("已加载到最多", lastToast());
	}

	/** A course header heads the first question of each course, in whatever order the rows are drawn. */
	@Test
	public void courseHeaderFollowsTheRowAboveWhenRowsAreDrawnOutOfOrder() {
		// Three questions listed newest first: 三 (C103), then 二 and 一 (both C101). A course header
		// belongs over 三 and 二, and not over 一, which shares 二's course.
		String me = logIn();
		String tok = "h" + System.nanoTime();
		ask(me, "C101", "K101A1", tok + " 一");
		ask(me, "C101", "K101A1", tok + " 二");
		ask(me, "C103", "K103A1", tok + " 三");
		MyQuestionListActivity a = openMyQuestions();
		ListView list = a.findViewById(R.id.my_question_list_lv);
		int top = list.getHeaderViewsCount();
		waitUntil("my questions, newest first", () -> position(list, tok + " 一") == top + 2);

		// back at the top, then a jump to the last row
		list.getAdapter().getView(top, null, list);
		View last = list.getAdapter().getView(top + 2, null, list);
		assertEquals(View.GONE, last.findViewById(R.id.my_question_rela).getVisibility());
		assertEquals(View.VISIBLE, row(list, tok + " 二").findViewById(R.id.my_question_rela).getVisibility());
	}

	@Test
	public void askedQuestionCarriesItsPictureAndRecording() throws Exception {
		String me = logIn();
		String tok = "q" + System.nanoTime();
		QuestionListActivity list = openList("C102", "K102A1");
		// The ask button is used only once the list has its adapter.
		waitUntil("the list", () -> ((ListView) list.findViewById(R.id.equestion_list_lv)).getAdapter() != null);
		list.findViewById(R.id.equestion_ask).performClick();
		Intent started = shadowOf(list).getNextStartedActivity();
		AskQuestionActivity a = Robolectric.buildActivity(AskQuestionActivity.class, started).setup().get();
		assertEquals("知识点", ((TextView) a.findViewById(R.id.equestion_testing_num)).getText().toString());

		// slot 1: a photo from the camera
		a.findViewById(R.id.equestion_source1).performClick();
		// The camera result carries a 40×40 red bitmap under the data extra. Receiving it fills
		// slot 1 and reveals slot 2.
		pickItem(0);
		Intent camera = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
		Bitmap photo = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
		photo.eraseColor(Color.RED);
		shadowOf(a).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", photo));
		assertEquals(View.VISIBLE, a.findViewById(R.id.equestion_source2).getVisibility());

		// slot 2: a recording
		a.findViewById(R.id.equestion_source2).performClick();
		pickItem(2);
		// The test writes the recording itself at the path the screen asked for, then returns that
		// path as the result.
		Intent recorder = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(LocalNotesRecorder.class.getName(), recorder.getComponent().getClassName());
		File audio = new File(recorder.getStringExtra("filepath"));
		audio.getParentFile().mkdirs();
		Files.write(audio.toPath(), "amr sound".getBytes("UTF-8"));
		shadowOf(a).receiveResult(recorder, Activity.RESULT_OK, new Intent().putExtra("filepath", audio.getPath()));

		((EditText) a.findViewById(R.id.equestion_content_et)).setText(tok + " 带附件的问题");
		a.findViewById(R.id.ask_equestion_submit).performClick();
		waitUntil("the question", () -> a.isFinishing());
		assertEquals("问题添加成功", lastToast());

		// The question is read back by its token through a text search (N). Its two data entries
		// keep the slot order (picture P, then audio A), and downloading the audio address returns
		// the bytes the test wrote.
		JsonObject req = new JsonObject();
		req.addProperty("member_id", me);
		req.addProperty("search_type", "N");
		req.addProperty("search_content", tok);
		req.addProperty("cur_page", 1);
		JsonObject q = call(10048, req).getAsJsonArray("question_list").get(0).getAsJsonObject();
		assertEquals("K102A1", q.get("kpoint_id").getAsString());
		JsonArray data = q.getAsJsonArray("question_data_list");
		assertEquals(2, data.size());
		assertEquals("P", data.get(0).getAsJsonObject().get("qd_type").getAsString());
		assertEquals("A", data.get(1).getAsJsonObject().get("qd_type").getAsString());
		try (InputStream in = new URL(data.get(1).getAsJsonObject().get("qd_addr").getAsString()).openStream()) {
			assertEquals("amr sound", new String(in.readAllBytes(), "UTF-8"));
		}
	}

	@Test
	public void detailShowsItsAttachmentAndTheOwnerEditsIt() throws Exception {
		String me = logIn();
		String tok = "e" + System.nanoTime();
		File picture = File.createTempFile("question", ".png");
		Files.write(picture.toPath(), "picture bytes".getBytes("UTF-8"));
		// The picture is uploaded first, and the returned address, taken from its third character
		// on, becomes qd_addr of a question created directly through 10050.
		String addr = HttpUploader.upload(picture, FileUploader.UPLOAD_URL, "question_img").substring(2);
		JsonObject q = new JsonObject();
		q.addProperty("member_id", me);
		q.addProperty("course_id", "C104");
		q.addProperty("kpoint_id", "K104A1");
		q.addProperty("ques_content", tok + " 原来的问题");
		JsonObject d = new JsonObject();
		d.addProperty("qd_type", "P");
		d.addProperty("qd_addr", addr);
		JsonArray data = new JsonArray();
		data.add(d);
		q.add("question_data_list", data);
		String id = call(10050, q).get("ques_id").getAsString();

		Intent i = new Intent(RuntimeEnvironment.getApplication(), QuestionDetailAcitivity.class);
		i.putExtra("ques_id", id);
		i.putExtra("member_id", me);
		QuestionDetailAcitivity a = Robolectric.buildActivity(QuestionDetailAcitivity.class, i).setup().get();
		EditText content = a.findViewById(R.id.equestion_content_et);
		// The detail screen downloads the attachment to questionDir as source1.png; the test waits
		// until the file has the full length, then compares bytes.
		File local = new File(AppState.getInstance().questionDir + "source1.png");
		waitUntil("the question", () -> content.getText().toString().equals(tok + " 原来的问题"));
		assertEquals("职场沟通技巧", ((TextView) a.findViewById(R.id.equestion_course_title)).getText().toString());
		waitUntil("the attachment", () -> local.exists() && local.length() == picture.length());
		assertArrayEquals(Files.readAllBytes(picture.toPath()), Files.readAllBytes(local.toPath()));
		assertEquals(View.VISIBLE, a.findViewById(R.id.question_change_lin).getVisibility());

		// The change button is pressed before and after the new text is set. The saved question
		// (10068) must then have the new content and still exactly one picture.
		a.findViewById(R.id.ask_equestion_change).performClick();
		content.setText(tok + " 改过的问题");
		a.findViewById(R.id.ask_equestion_change).performClick();
		waitUntil("the edit", () -> a.isFinishing());
		assertEquals("修改成功", lastToast());
		JsonObject req = new JsonObject();
		req.addProperty("ques_id", id);
		JsonObject saved = call(10068, req);
		assertEquals(tok + " 改过的问题", saved.get("ques_content").getAsString());
		assertEquals(1, saved.getAsJsonArray("question_data_list").size());
		assertEquals("P", saved.getAsJsonArray("question_data_list").get(0).getAsJsonObject().get("qd_type").getAsString());
	}

	@Test
	public void onlyTheOwnerDeletesFromTheDetail() {
		String me = logIn();
		String tok = "x" + System.nanoTime();
		String others = ask("M1", "C105", "K105A1", tok + " 别人的");
		Intent i = new Intent(RuntimeEnvironment.getApplication(), QuestionDetailAcitivity.class);
		i.putExtra("ques_id", others);
		i.putExtra("member_id", "M1");
		// The screen is opened with M1 as the member while another member is logged in, so the
		// change panel stays hidden. The controller is then taken down before the same intent is
		// reused with new extras.
		ActivityController<QuestionDetailAcitivity> theirs = Robolectric.buildActivity(QuestionDetailAcitivity.class, i).setup();
		assertEquals(View.GONE, theirs.get().findViewById(R.id.question_change_lin).getVisibility());
		theirs.pause().stop().destroy();

		String id = ask(me, "C105", "K105A1", tok + " 我的");
		i.putExtra("ques_id", id);
		i.putExtra("member_id", me);
		QuestionDetailAcitivity mine = Robolectric.buildActivity(QuestionDetailAcitivity.class, i).setup().get();
		waitUntil("the question", () -> ((EditText) mine.findViewById(R.id.equestion_content_et)).getText().toString().equals(tok + " 我的"));
		mine.findViewById(R.id.ask_equestion_delete).performClick();
		waitUntil("the delete", () -> mine.isFinishing());
		assertEquals("删除问题成功", lastToast());
		JsonObject req = new JsonObject();
		req.addProperty("ques_id", id);
		// After the delete, nothing in the 10068 reply contains the token.
		assertFalse(call(10068, req).toString().contains(tok));
	}

	@Test
	public void emptyQuestionAndBlankReplyAreRefused() {
		String me = logIn();
		String tok = "z" + System.nanoTime();
		AskQuestionActivity a = Robolectric.buildActivity(AskQuestionActivity.class,
				new Intent(RuntimeEnvironment.getApplication(), AskQuestionActivity.class).putExtra("course_id", "C105")
						.putExtra("kpoint_id", "K105A1")).setup().get();
		((EditText) a.findViewById(R.id.equestion_content_et)).setText("   ");
		a.findViewById(R.id.ask_equestion_submit).performClick();
		assertEquals("问题不能为空!", lastToast());
		assertFalse(a.isFinishing());

		ask(me, "C105", "K105A1", tok + " 待回复");
		QuestionListActivity list = openList("C105", "K105A1");
		ListView lv = list.findViewById(R.id.equestion_list_lv);
		waitUntil("the question", () -> row(lv, tok) != null);
		row(lv, tok).findViewById(R.id.reply_equestion).performClick();
		((EditText) list.findViewById(R.id.equestion_content_et)).setText("  ");
		list.findViewById(R.id.btn_submit).performClick();
		assertEquals("回复内容不能为空！", lastToast());
		assertEquals(View.VISIBLE, list.findViewById(R.id.reply_input_re).getVisibility());
	}
}
