/*
 * Drives the personal-notes screens under Robolectric against the server reached through call.
 * Each test logs in a new member, seeds notes directly with 10004, opens a screen with the extras
 * it reads, and waits for its asynchronous loads with waitUntil. It then checks both the views and
 * the server's answer to 10059. The fields host and me are set at the start of each test and read
 * by planOfC103 and noteWithAttachments, so those helpers only work after login. Attachments are
 * either uploaded directly with HttpUploader or produced on screen by takePhoto and record, both
 * of which need a slot's pick dialog to be showing.
 */
package com.selberel.pma.notes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.selberel.pma.R;
import com.selberel.pma.activity.personal.MyNotesActivity;
import com.selberel.pma.activity.personal.MyNotes_CourseActivity;
import com.selberel.pma.activity.personal.NotesActivity;
import com.selberel.pma.activity.personal.NotesDetailsActivity;
import com.selberel.pma.activity.personal.NotesDetails_addActivity;
import com.selberel.pma.activity.personal.NotesDetails_changeActivity;
import com.selberel.pma.activity.personal.ZoomActivity;
import com.selberel.pma.config.AppState;
import com.selberel.pma.tools.FileUploader;
import com.selberel.pma.tools.HttpUploader;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Personal notes (activity.personal): the notebook 10057, a course's points 10058 and notes 10067,
 * a point's notes 10003, details 10059 with attachments, add 10004 and change 10011 with uploads.
 */
public class PersonalNotesTest extends NotesTestSupport {

	/**
	 * Plain activity that serves as the context for login and for the intents that open screens
	 * directly; each test sets it again.
	 */
	private Activity host;
	/**
	 * The logged-in member's id, used as member_id for the seeded notes and for 10106.
	 */
	private String me;

	/** Logs a fresh member in and buys the free course C103 (10070, 10031): its plan is the member's. */
	private void logInOwningC103() {
		host = Robolectric.setupActivity(Activity.class);
		logInNewMember(host);
		// Read only after logInNewMember, so it is the new member's id.
		me = AppState.getInstance().memberId;
		JsonObject line = new JsonObject();
		line.addProperty("course_id", "C103");
		JsonArray lines = new JsonArray();
		lines.add(line);
		JsonObject order = new JsonObject();
		order.addProperty("member_id", me);
		order.add("orderChild_list", lines);
		JsonObject pay = new JsonObject();
		// The order id from 10070 goes straight into 10031, so the paid order holds exactly the
		// one C103 line built above.
		pay.addProperty("order_id", call(10070, order).get("order_id").getAsString());
		call(10031, pay);
	}

	/** An uploaded file's address, as FileUploader stores it at the server. */
	private static String upload(String name, byte[] bytes, String module) throws Exception {
		// Each upload gets its own temporary directory, so two files with the same name do not
		// overwrite each other.
		File f = new File(Files.createTempDirectory("up").toFile(), name);
		Files.write(f.toPath(), bytes);
		// substring(2) drops the first two characters of the uploader's answer; the rest is what
		// the tests store as nd_addr.
		return HttpUploader.upload(f, FileUploader.UPLOAD_URL, module).substring(2);
	}

	/**
	 * One note_data_list entry: nd_type is P for the picture or A for the recording, as the tests
	 * use them, and nd_status is always C.
	 */
	private static JsonObject attachment(String type, String addr) {
		JsonObject d = new JsonObject();
		d.addProperty("nd_type", type);
		d.addProperty("nd_addr", addr);
		d.addProperty("nd_status", "C");
		return d;
	}

	/**
	 * A 20 by 10 ARGB bitmap compressed to PNG (lossless, so the quality of 100 does not matter),
	 * giving the screens real image bytes to decode.
	 */
	private static byte[] png() throws Exception {
		java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
		Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}

	@Test
	public void notebookListsCoursesThenPointsThenNotesAndDeletesOne() {
		logInOwningC103();
		// tok makes this run's note texts unique, so rows left by other tests or runs on the same
		// server cannot match.
		String tok = "b" + System.nanoTime();
		String mine = note(me, "C103", "K103A1", tok + " 我的笔记", null);
		// A note by another member, M1, at the same point; the member's own list must never show
		// it.
		note("M1", "C103", "K103A1", tok + " 别人的笔记", null);
		MyNotesActivity notebook = Robolectric.buildActivity(MyNotesActivity.class).setup().get();
		ListView courses = notebook.findViewById(R.id.mynotes_list);
		// The course list loads asynchronously, so the row is tapped only once it appears.
		waitUntil("the notebook", () -> position(courses, "敏捷项目管理入门") >= 0);

		tap(courses, position(courses, "敏捷项目管理入门"));
		MyNotes_CourseActivity course = follow(notebook, MyNotes_CourseActivity.class);
		ExpandableListView points = course.findViewById(R.id.mynotes_course_explist);
		waitUntil("the points", () -> position(points, "敏捷宣言与Scrum") == 0);
		// Tapping group 0 is what brings the point's notes into the expandable list.
		tap(points, 0);
		waitUntil("the point's notes", () -> row(points, tok + " 我的笔记") != null);
		assertNull(row(points, "别人的笔记"));

		// The row is looked up again at the moment of the click, so the delete goes to a view
		// bound to that note.
		row(points, tok + " 我的笔记").findViewById(R.id.mynotes_course_child_delete).performClick();
		waitUntil("the delete", () -> "笔记删除成功！重新刷新数据，请稍候.....".equals(lastToast()));
		// After the delete, 10059 for the id no longer carries note_content; that is how the test
		// sees the note gone.
		assertFalse(detail(mine).has("note_content"));
	}

	/** The member's plan of C103 (its mycour_id), as 10106 lists the member's courses. */
	private String planOfC103() {
		JsonObject b = new JsonObject();
		b.addProperty("member_id", me);
		// get(0) depends on C103 being the only course the fresh member owns.
		return call(10106, b).getAsJsonArray("course_list").get(0).getAsJsonObject().get("mycour_id").getAsString();
	}

	/** Takes a photo into the tapped slot: the camera stand-in leaves its picture where the screen reads it. */
	private static void takePhoto(Activity screen) throws Exception {
		// Item 0 of the slot's dialog starts the camera for a result.
		pickItem(0);
		Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
		// The PNG is written to the fixed file on external storage, where the screen reads it
		// after RESULT_OK.
		try (FileOutputStream out = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), "loveeru.jpg"))) {
			out.write(png());
		}
		// The result intent is empty because the screen takes the picture from the file, not from
		// the intent.
		shadowOf(screen).receiveResult(camera, Activity.RESULT_OK, new Intent());
	}

	@Test
	public void pointNotesAreListedAndANoteIsAddedWithAPhotoAndARecording() throws Exception {
		logInOwningC103();
		String tok = "n" + System.nanoTime();
		note(me, "C103", "K103A1", tok + " 我的笔记", null);
		note("M1", "C103", "K103A1", tok + " 别人的笔记", null);
		Intent open = new Intent(host, NotesActivity.class);
		// The plan id comes from 10106, so it matches the purchase made in logInOwningC103.
		open.putExtra("study_plan_id", planOfC103());
		open.putExtra("course_id", "C103");
		open.putExtra("kpoint", "K103A1");
		NotesActivity notes = Robolectric.buildActivity(NotesActivity.class, open).setup().get();
		ListView list = notes.findViewById(R.id.notes_listView);
		waitUntil("the point's notes", () -> row(list, tok + " 我的笔记") != null);
		assertNull(row(list, "别人的笔记"));

		notes.findViewById(R.id.notes_add).performClick();
		NotesDetails_addActivity add = follow(notes, NotesDetails_addActivity.class);
		((EditText) add.findViewById(R.id.notesdetails_add_content)).setText(tok + " 新笔记");
		// Tapping a slot shows the dialog that takePhoto or record then picks from; BackImg1 takes
		// the photo and BackImg2 takes the recording.
		add.findViewById(R.id.notesdetails_add_BackImg1).performClick();
		takePhoto(add);
		add.findViewById(R.id.notesdetails_add_BackImg2).performClick();
		record(add);
		// The screen lists the attachments under its own names: note_source1.png for the photo and
		// note_source2.amr for the recording.
		assertTrue(visibleTexts(add).contains("note_source1.png | note_source2.amr"));

		add.findViewById(R.id.notesdetails_add_commit).performClick();
		// Answers the dialog that the commit shows; the save runs only after this pick.
		pickItem(1);
		waitUntil("the save", add::isFinishing);
		waitUntil("the list reloaded", () -> row(list, tok + " 新笔记") != null);
		// The new note's id is read from AppState.savedNoteId, not from the list.
		JsonArray data = detail(AppState.getInstance().savedNoteId).getAsJsonArray("note_data_list");
		assertEquals(2, data.size());
		// The attachment order follows the slots: first the photo (P), then the recording (A),
		// whose address ends with the screen's file name.
		assertEquals("P", data.get(0).getAsJsonObject().get("nd_type").getAsString());
		assertEquals("A", data.get(1).getAsJsonObject().get("nd_type").getAsString());
		assertTrue(data.get(1).getAsJsonObject().get("nd_addr").getAsString().endsWith("note_source2.amr"));
	}

	/** A note at the server with an uploaded picture and recording; returns its id. */
	private String noteWithAttachments(String content) throws Exception {
		JsonArray data = new JsonArray();
		// The picture and the recording are uploaded under different modules, note_img and
		// note_audio.
		data.add(attachment("P", upload("note_source1.png", png(), "note_img")));
		data.add(attachment("A", upload("note_source2.amr", "amr bytes".getBytes("UTF-8"), "note_audio")));
		// Saved at course C101, point K101A1; the tests that use this helper do not buy a course
		// first.
		return note(me, "C101", "K101A1", content, data);
	}

	@Test
	public void detailsDownloadTheAttachmentsShowThePhotoAndPlayTheRecording() throws Exception {
		// No purchase here: the details and change screens are opened by note id alone.
		host = Robolectric.setupActivity(Activity.class);
		logInNewMember(host);
		me = AppState.getInstance().memberId;
		String tok = "d" + System.nanoTime();
		String id = noteWithAttachments(tok + " 有附件的笔记");
		List<MediaPlayer> players = new ArrayList<>();
		// Every MediaPlayer the screen creates is captured, so the test can check whether it
		// plays.
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
		Intent open = new Intent(host, NotesDetailsActivity.class);
		open.putExtra("course_name", "PMP项目管理基础");
		open.putExtra("kpoint_name", "项目与项目管理");
		open.putExtra("note_id", id);
		NotesDetailsActivity details = Robolectric.buildActivity(NotesDetailsActivity.class, open).setup().get();
		waitUntil("the note", () -> visibleTexts(details).contains(tok + " 有附件的笔记"));

		// Answers the dialog that the details screen shows; the attachment names appear only after
		// this pick.
		pickItem(0);
		waitUntil("the attachments", () -> visibleTexts(details).contains("note_source1.png")
				&& visibleTexts(details).contains("note_source2.amr"));
		int[] slots = { R.id.notesdetails_Relayout1, R.id.notesdetails_Relayout2 };
		int[] labels = { R.id.notesdetails_Text1, R.id.notesdetails_Text2 };
		// The slot order is read, not assumed. If the first label starts with the picture's name,
		// the photo is in slot 0; otherwise it is in slot 1, and the recording is in slot 1 -
		// photo.
		int photo = texts(details.findViewById(labels[0])).startsWith("note_source1.png") ? 0 : 1;
		// The path where the recording is expected after download: external storage, then
		// notesDir, then the note id, then the file name.
		String recording = Environment.getExternalStorageDirectory().getPath() + "/" + AppState.getInstance().notesDir
				+ "/" + id + "/note_source2.amr";
		// Robolectric's MediaPlayer needs media info registered for that path before it can play
		// it: 3000 ms long, with no preparation delay.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(recording), new ShadowMediaPlayer.MediaInfo(3000, 0));
		details.findViewById(slots[1 - photo]).performClick();
		// get(0) assumes the click created the first MediaPlayer.
		assertTrue(players.get(0).isPlaying());

		details.findViewById(slots[photo]).performClick();
		ZoomActivity zoom = follow(details, ZoomActivity.class);
		// A drawable on zoom_img shows that the downloaded picture was decoded and displayed.
		assertNotNull(((android.widget.ImageView) zoom.findViewById(R.id.zoom_img)).getDrawable());
	}

	@Test
	public void noteIsChangedAndItsAttachmentsUploadedAgain() throws Exception {
		host = Robolectric.setupActivity(Activity.class);
		logInNewMember(host);
		me = AppState.getInstance().memberId;
		String tok = "c" + System.nanoTime();
		String id = noteWithAttachments(tok + " 旧内容");
		// The picture's server address before the change, kept to prove later that it was
		// replaced.
		String oldPhoto = detail(id).getAsJsonArray("note_data_list").get(0).getAsJsonObject().get("nd_addr").getAsString();
		Intent open = new Intent(host, NotesDetails_changeActivity.class);
		open.putExtra("course_name", "PMP项目管理基础");
		open.putExtra("kpoint_name", "项目与项目管理");
		open.putExtra("note_id", id);
		NotesDetails_changeActivity change = Robolectric.buildActivity(NotesDetails_changeActivity.class, open).setup().get();
		EditText text = change.findViewById(R.id.notesdetails_change_content);
		waitUntil("the note", () -> text.getText().toString().equals(tok + " 旧内容"));
		// Same dialog as on the details screen; the attachments must be loaded before the commit
		// so they can be uploaded again.
		pickItem(0);
		waitUntil("the attachments", () -> visibleTexts(change).contains("note_source1.png")
				&& visibleTexts(change).contains("note_source2.amr"));

		text.setText(tok + " 新内容");
		change.findViewById(R.id.notesdetails_change_commit).performClick();
		pickItem(1);
		waitUntil("the change", change::isFinishing);
		assertEquals("修改笔记成功！", lastToast());
		JsonObject saved = detail(id);
		assertEquals(tok + " 新内容", saved.get("note_content").getAsString());
		assertEquals(2, saved.getAsJsonArray("note_data_list").size());
		// The note still has two attachments, but none at the old picture address, so the picture
		// was uploaded anew.
		assertFalse(saved.toString().contains(oldPhoto));
	}

	@Test
	public void tooShortTextIsRefused() {
		host = Robolectric.setupActivity(Activity.class);
		logInNewMember(host);
		// An empty intent is enough here, because the check under test runs on the typed text
		// alone.
		NotesDetails_addActivity add = Robolectric.buildActivity(NotesDetails_addActivity.class, new Intent()).setup().get();
		((EditText) add.findViewById(R.id.notesdetails_add_content)).setText(" a ");
		add.findViewById(R.id.notesdetails_add_commit).performClick();
		assertEquals("笔记内容长度不小于2", lastToast());
		// No dialog was shown, so the refusal happens before the commit dialog.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}
}
