package com.selberel.pma.evaluat;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selberel.pma.AppTestCase;
import com.selberel.pma.config.AppState;

import java.time.Duration;

import server.ReplacementServer;

/** Steps the paper tests share: buying a course at the server, and a question row's options. */
final class PaperSteps {

	private PaperSteps() {
	}


	/**
	 * Buys a course for the logged-in member with the app's codes: an order (10070) paid (10031)
	 * while the test itself makes the payment stand-in answer paid. Returns the member's study plan
	 * of the course, as the member's course list (10099) gives it.
	 */
	static String buy(ReplacementServer server, String courseId) {
		JsonObject line = new JsonObject();
		line.addProperty("course_id", courseId);
		JsonArray lines = new JsonArray();
		lines.add(line);
		JsonObject order = new JsonObject();
		order.addProperty("member_id", AppState.getInstance().memberId);
		order.add("orderChild_list", lines);
		JsonObject pay = new JsonObject();
		pay.addProperty("order_id", AppTestCase.call(10070, order).get("order_id").getAsString());
		server.setPaidForTest(true);
		try {
			AppTestCase.call(10031, pay);
		} finally {
			server.setPaidForTest(false);
		}
		JsonObject member = new JsonObject();
		member.addProperty("member_id", AppState.getInstance().memberId);
		return AppTestCase.call(10099, member).getAsJsonArray("pma_course_list").get(0).getAsJsonObject()
				.get("study_plan_id").getAsString();
	}

	/** The list's row on screen at the position, after a layout pass. */
	static View row(ListView list, int position) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
		View row = list.getChildAt(position - list.getFirstVisiblePosition());
		assertNotNull("row " + position, row);
		return row;
	}

	/** Touches an option of a question row, as a finger on the app's own RadioGroup does. */
	static void choose(View row, int optionId) {
		row.findViewById(optionId).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
	}
}
