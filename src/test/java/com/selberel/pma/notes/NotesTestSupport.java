package com.selberel.pma.notes;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selberel.pma.AppTestCase;

/** What the notes tests share: server calls as the app sends them. */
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

}
