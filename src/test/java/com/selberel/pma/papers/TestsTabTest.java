package com.selberel.pma.papers;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.RadioGroup;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selberel.pma.AppTestCase;
import com.selberel.pma.R;
import com.selberel.pma.StartApp;
import com.selberel.pma.config.AppState;

import org.junit.Test;

public class TestsTabTest extends AppTestCase {

	static JsonObject call(int code, JsonObject entity) {
		JsonObject request = new JsonObject();
		request.addProperty("header", code);
		request.addProperty("entity", entity.toString());
		return JsonParser.parseString(server.answer(request.toString())).getAsJsonObject();
	}

	/** Buys the free course C103 at the server with the app's own codes 10070 then 10031. */
	static void buyFreeCourse() {
		JsonObject line = new JsonObject();
		line.addProperty("course_id", "C103");
		JsonArray lines = new JsonArray();
		lines.add(line);
		JsonObject order = new JsonObject();
		order.addProperty("member_id", AppState.getInstance().memberId);
		order.add("orderChild_list", lines);
		JsonObject created = call(10070, order);
		System.out.println(created);
		JsonObject pay = new JsonObject();
		pay.addProperty("order_id", JsonParser.parseString(created.get("entity").getAsString()).getAsJsonObject().get("order_id").getAsString());
		System.out.println(call(10031, pay));
	}

	@Test
	public void testsTabListsPapers() {
		Activity home = StartApp.launch();
		logInNewMember(home);
		buyFreeCourse();
		RadioGroup tabs = home.findViewById(R.id.hpageframe_radgroup);
		tabs.getChildAt(2).performClick();
		try { waitUntil("papers", () -> visibleTexts(home).contains("敏捷宣言练习")); } finally { System.out.println("TEXTS " + visibleTexts(home)); }
		System.out.println(visibleTexts(home));
	}
}
