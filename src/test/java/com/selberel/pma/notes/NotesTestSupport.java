package com.selberel.pma.notes;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.AdapterView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selberel.pma.AppTestCase;
import com.selberel.pma.R;
import com.selberel.pma.activity.index.LocalNotesRecorder;

import java.io.File;
import java.nio.file.Files;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** What the notes tests share: server calls as the app sends them, dialog items, taps on rows, a recording. */
abstract class NotesTestSupport extends AppTestCase {


	/** A note saved at the server (10004) for the member; returns its id. */
	static String note(String member, String course, String kpoint, String content, JsonArray attachments) {
		JsonObject n = new JsonObject();
		n.addProperty("member_id", member);
		n.addProperty("course_id", course);
		n.addProperty("kpoint_id", kpoint);
		n.addProperty("note_content", content);
		n.addProperty("commit_type", attachments == null ? "S" : "C");
		if (attachments != null) {
			n.add("note_data_list", attachments);
		}
		return call(10004, n).get("note_id").getAsString();
	}

	static JsonObject detail(String noteId) {
		JsonObject n = new JsonObject();
		n.addProperty("note_id", noteId);
		return call(10059, n);
	}

	static void pickItem(int which) {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		shadowOf(d).clickOnItem(which);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Clicks a row of a list by its position, as a tap on it does. */
	static void tap(AdapterView<?> list, int position) {
		list.performItemClick(list.getAdapter().getView(position, null, list), position,
				list.getAdapter().getItemId(position));
	}

	/** Records into the tapped slot through LocalNotesRecorder (the microphone stand-in writes the file). */
	static String record(Activity screen) throws Exception {
		pickItem(2);
		Intent started = shadowOf(screen).getNextStartedActivityForResult().intent;
		assertEquals(LocalNotesRecorder.class.getName(), started.getComponent().getClassName());
		LocalNotesRecorder recorder = Robolectric.buildActivity(LocalNotesRecorder.class, started).setup().get();
		recorder.findViewById(R.id.notes_recorder_btn_startstop).performClick();
		recorder.findViewById(R.id.notes_recorder_btn_startstop).performClick();
		Files.write(new File(started.getStringExtra("filepath")).toPath(), "amr bytes".getBytes("UTF-8"));
		recorder.findViewById(R.id.notes_recorder_btn_commit).performClick();
		shadowOf(screen).receiveResult(started, shadowOf(recorder).getResultCode(), shadowOf(recorder).getResultIntent());
		return started.getStringExtra("filepath");
	}
}
