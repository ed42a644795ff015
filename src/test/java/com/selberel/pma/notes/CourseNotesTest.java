/*
 * Tests the member's course notes screens: the paged and searched list, the course picker, adding
 * and editing a note, and refusing an empty note. logIn must run first, because it sets host, the
 * activity that open and the add test launch screens from, and it returns the member id the notes
 * are written under. Each test puts a token from System.nanoTime into its note texts so that its
 * searches pick out its own notes.
 */
package com.selberel.pma.notes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.selberel.pma.R;
import com.selberel.pma.activity.mycourse.MyNoteActivity;
import com.selberel.pma.activity.mycourse.MyNoteAddActivity;
import com.selberel.pma.activity.mycourse.MyNoteEditActivity;
import com.selberel.pma.config.AppState;

import java.lang.reflect.Field;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** My notes (activity.mycourse): list 10091 paged and searched, course pick 10106, add 10004, edit 10011. */
public class CourseNotesTest extends NotesTestSupport {

	/**
	 * Set by logIn. Screens are started from it and followed from it.
	 */
	private Activity host;

	private String logIn() {
		host = Robolectric.setupActivity(Activity.class);
		logInNewMember(host);
		return AppState.getInstance().memberId;
	}

	/** Opened as the course study screen opens it. */
	private MyNoteActivity open(String courseId, String courseName) {
		MyNoteActivity.start(host, courseId, courseName);
		return follow(host, MyNoteActivity.class);
	}

	private static ListView list(MyNoteActivity a) {
		return ((PullToRefreshListView) a.findViewById(R.id.lv_content)).getRefreshableView();
	}

	private static String title(MyNoteActivity a) {
		return ((TextView) a.findViewById(R.id.tv_title_name)).getText().toString();
	}

	/**
	 * Subtracts header and footer views so that only note rows are counted.
	 */
	private static int rows(ListView l) {
		return l.getAdapter().getCount() - l.getHeaderViewsCount() - l.getFooterViewsCount();
	}

	@Test
	@SuppressWarnings("unchecked")
	public void notesArePagedSearchedAndFilteredByCourse() throws Exception {
		String me = logIn();
		String tok = "p" + System.nanoTime();
		// Eleven C101 notes is one more than the first page's ten rows, so loading page 2 must add
		// exactly one row.
		for (int i = 1; i <= 11; i++) {
			note(me, "C101", "K101A1", tok + " 笔记" + i, null);
		}
		// A note in another course and a note of member M1 share the token. The C101 count stays
		// 11 until all courses are picked, and M1's note must never appear.
		note(me, "C102", "K102A1", tok + " 进度笔记", null);
		note("M1", "C101", "K101A1", tok + " 别人的笔记", null);
		MyNoteActivity a = open("C101", "PMP项目管理基础");
		waitUntil("the first page", () -> title(a).equals("PMP项目管理基础(11)") && rows(list(a)) == 10);

		PullToRefreshListView pull = (PullToRefreshListView) a.findViewById(R.id.lv_content);
		assertEquals(PullToRefreshBase.Mode.BOTH, pull.getMode());
		// The library keeps its two-way refresh listener in a private field. Reflection reads it
		// so the test can fire a pull-up directly.
		Field f = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
		f.setAccessible(true);
		((PullToRefreshBase.OnRefreshListener2<ListView>) f.get(pull)).onPullUpToRefresh(pull);
		waitUntil("page 2 appended", () -> rows(list(a)) == 11);
		assertTrue(row(list(a), tok + " 笔记1|") != null);

		((EditText) a.findViewById(R.id.et_search)).setText(tok + " 笔记1");
		a.findViewById(R.id.tv_search).performClick();
		// The search text "笔记1" matches notes 1, 10 and 11, giving the count 3 in the title.
		waitUntil("the search", () -> title(a).equals("PMP项目管理基础(3)") && rows(list(a)) == 3);

		// the course picker holds "全部" before the member's courses; "全部" lists every course's notes
		a.findViewById(R.id.rl_course_choose).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ListView courses = (ListView) popup.getContentView().findViewById(R.id.lv_spinner);
		assertEquals(0, position(courses, "全部"));
		((EditText) a.findViewById(R.id.et_search)).setText(tok);
		row(courses, "全部").findViewById(R.id.ll_item).performClick();
		waitUntil("all courses", () -> title(a).equals("全部(12)"));
		// Notes of other members are left out even across all courses.
		assertNull(row(list(a), "别人的笔记"));
	}

	@Test
	public void noteIsAddedToTheCourse() {
		String me = logIn();
		String tok = "a" + System.nanoTime();
		MyNoteActivity a = open("C101", "PMP项目管理基础");
		headRight(a).performClick();
		MyNoteAddActivity add = follow(a, MyNoteAddActivity.class);
		assertTrue(visibleTexts(add).contains("PMP项目管理基础"));
		((EditText) add.findViewById(R.id.et_note)).setText(tok + " 新笔记");
		headRight(add).performClick();
		// The add screen finishes once the server has saved the note.
		waitUntil("the save", add::isFinishing);
		assertEquals("添加笔记成功!", lastToast());

		JsonObject search = new JsonObject();
		search.addProperty("member_id", me);
		search.addProperty("course_id", "C101");
		search.addProperty("content", tok);
		search.addProperty("cur_page", 1);
		// The server's own count for the token in C101 must be one. The field name tatal_num is
		// read as the server spells it.
		assertEquals(1, call(10091, search).get("tatal_num").getAsInt());
	}

	@Test
	public void noteIsEditedFromItsRow() {
		String me = logIn();
		String tok = "e" + System.nanoTime();
		String id = note(me, "C101", "K101A1", tok + " 旧内容", null);
		MyNoteActivity a = open("C101", "PMP项目管理基础");
		waitUntil("the note", () -> row(list(a), tok) != null);

		// The row's tv_update opens the edit screen, filled with that note's text.
		row(list(a), tok).findViewById(R.id.tv_update).performClick();
		MyNoteEditActivity edit = follow(a, MyNoteEditActivity.class);
		EditText text = edit.findViewById(R.id.et_note);
		assertEquals(tok + " 旧内容", text.getText().toString());
		text.setText(tok + " 新内容");
		headRight(edit).performClick();
		waitUntil("the edit", edit::isFinishing);
		assertEquals("修改笔记成功!", lastToast());
		// The new text must be what the server now holds for the note's id.
		assertEquals(tok + " 新内容", detail(id).get("note_content").getAsString());
	}

	@Test
	public void emptyNoteIsRefused() {
		logIn();
		MyNoteAddActivity.start(host, "C101", "PMP项目管理基础");
		MyNoteAddActivity add = follow(host, MyNoteAddActivity.class);
		// Saving with no text shows the refusal toast and leaves the screen open.
		headRight(add).performClick();
		assertEquals("笔记内容不能为空!", lastToast());
		assertFalse(add.isFinishing());
	}
}
