package com.selberel.pma.notes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selberel.pma.AppTestCase;
import com.selberel.pma.R;

import org.robolectric.Robolectric;

/** What the notes tests share: server calls as the app sends them, rows, started screens. */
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

	static String texts(View v) {
		StringBuilder sb = new StringBuilder();
		if (v instanceof TextView) {
			sb.append(((TextView) v).getText()).append('|');
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				sb.append(texts(((ViewGroup) v).getChildAt(i)));
			}
		}
		return sb.toString();
	}

	/** The row of a list that shows the text, as its adapter binds it (listeners included). */
	static View row(AdapterView<?> list, String text) {
		Adapter a = list.getAdapter();
		for (int i = 0; a != null && i < a.getCount(); i++) {
			View v = a.getView(i, null, list);
			if (v != null && texts(v).contains(text)) {
				return v;
			}
		}
		return null;
	}

	/** Position of the row showing the text (for item clicks), -1 when none does. */
	static int position(AdapterView<?> list, String text) {
		Adapter a = list.getAdapter();
		for (int i = 0; a != null && i < a.getCount(); i++) {
			View v = a.getView(i, null, list);
			if (v != null && texts(v).contains(text)) {
				return i;
			}
		}
		return -1;
	}

	static View headRight(Activity a) {
		return ((ViewGroup) a.findViewById(R.id.commonHead)).getChildAt(2);
	}

	static <T extends Activity> T next(Activity from, Class<T> cls) {
		Intent i = shadowOf(from).getNextStartedActivity();
		assertNotNull("nothing started", i);
		assertEquals(cls.getName(), i.getComponent().getClassName());
		return Robolectric.buildActivity(cls, i).setup().get();
	}
}
