package com.selberel.pma.evaluat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selberel.pma.AppTestCase;
import com.selberel.pma.R;
import com.selberel.pma.activity.evaluat.TotalTestActivity;
import com.selberel.pma.activity.evaluat.UnitTestingDetailActivity;
import com.selberel.pma.config.AppState;

import org.junit.Test;
import org.robolectric.Robolectric;

public class UnitAndTotalTestsTest extends AppTestCase {

	static JsonObject call(int code, JsonObject entity) {
		JsonObject request = new JsonObject();
		request.addProperty("header", code);
		request.addProperty("entity", entity.toString());
		JsonObject reply = JsonParser.parseString(server.answer(request.toString())).getAsJsonObject();
		return JsonParser.parseString(reply.get("entity").getAsString()).getAsJsonObject();
	}

	/** Buys a course for the logged-in member: order 10070, paid 10031 with the payment stand-in's consent. */
	static String buy(String courseId) {
		JsonObject line = new JsonObject();
		line.addProperty("course_id", courseId);
		JsonArray lines = new JsonArray();
		lines.add(line);
		JsonObject order = new JsonObject();
		order.addProperty("member_id", AppState.getInstance().memberId);
		order.add("orderChild_list", lines);
		JsonObject pay = new JsonObject();
		pay.addProperty("order_id", call(10070, order).get("order_id").getAsString());
		server.setPaidForTest(true);
		try {
			call(10031, pay);
		} finally {
			server.setPaidForTest(false);
		}
		JsonObject plan = new JsonObject();
		plan.addProperty("member_id", AppState.getInstance().memberId);
		return null;
	}

	@Test
	public void totalTestOpensOnlyPapersBeforeTheirEndDate() {
		Intent intent = new Intent().putExtra("study_plan_id", "SP101");
		TotalTestActivity activity = Robolectric.buildActivity(TotalTestActivity.class, intent).setup().get();
		waitUntil("the total tests", () -> visibleTexts(activity).contains("PMP项目管理基础综合测试"));
		System.out.println(visibleTexts(activity));
		ListView list = activity.findViewById(R.id.total_testing_listview);
		for (int i = 0; i < list.getCount(); i++) {
			list.performItemClick(list.getChildAt(i), i, i);
			Intent started = shadowOf(activity).getNextStartedActivity();
			System.out.println(i + " " + (started == null ? null : started.getExtras()));
		}
	}

	@Test
	public void unitFlow() {
		Activity host = Robolectric.setupActivity(Activity.class);
		logInNewMember(host);
		buy("C101");
		Intent intent = new Intent().putExtra("study_plan_id", "SP101").putExtra("course_name", "PMP")
				.putExtra("upoint_name", "U2").putExtra("course_id", "C101");
		com.selberel.pma.activity.evaluat.UnitTestingListActivity list = Robolectric.buildActivity(com.selberel.pma.activity.evaluat.UnitTestingListActivity.class, intent).setup().get();
		waitUntil("the unit tests", () -> visibleTexts(list).contains("项目整合管理单元测试"));
		System.out.println(visibleTexts(list));
		ListView lv = list.findViewById(R.id.unit_testing_lv);
		lv.performItemClick(lv.getChildAt(0), 0, 0);
		Intent toDetail = shadowOf(list).getNextStartedActivity();
		System.out.println(toDetail.getExtras());
		org.robolectric.android.controller.ActivityController<UnitTestingDetailActivity> dc = Robolectric.buildActivity(UnitTestingDetailActivity.class, toDetail).setup();
		UnitTestingDetailActivity detail = dc.get();
		waitUntil("the detail", () -> visibleTexts(detail).contains("项目整合管理单元测试"));
		System.out.println(visibleTexts(detail));
		detail.findViewById(R.id.btn_continue_exercises).performClick();
		System.out.println("toast " + lastToast() + " " + shadowOf(detail).getNextStartedActivity());
		detail.findViewById(R.id.btn_start_exercises).performClick();
		Intent toStart = shadowOf(detail).getNextStartedActivity();
		System.out.println(toStart.getExtras());
		com.selberel.pma.activity.evaluat.StartUnitTestingActivity start = Robolectric.buildActivity(com.selberel.pma.activity.evaluat.StartUnitTestingActivity.class, toStart).setup().get();
		ListView qs = start.findViewById(R.id.exercises_lv);
		waitUntil("the questions", () -> qs.getAdapter().getCount() > 0);
		System.out.println(visibleTexts(start));
		android.view.View row = qs.getAdapter().getView(0, null, qs);
		android.view.View b = row.findViewById(R.id.btn_option_B);
		b.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, android.view.MotionEvent.ACTION_DOWN, 0, 0, 0));
		System.out.println("answers " + com.selberel.pma.db.ExerciseDao.getInstance().loadAnswers("E202", "SP101", AppState.getInstance().memberId).getEquestion_list().size());
		com.ab.view.pullview.AbPullToRefreshView pull = start.findViewById(R.id.mPullRefreshView);
		start.onFooterLoad(pull);
		shadowOf(android.os.Looper.getMainLooper()).idle();
		start.findViewById(R.id.exercises_menu).performClick();
		waitUntil("collect", () -> "试卷收藏成功".equals(lastToast()));
		start.findViewById(R.id.btn_save).performClick();
		System.out.println(visibleTexts(start));
		start.findViewById(R.id.btn_submit).performClick();
		Intent[] res = new Intent[1];
		waitUntil("result", () -> (res[0] = shadowOf(start).getNextStartedActivity()) != null);
		System.out.println(res[0] + " " + res[0].getExtras());
		com.selberel.pma.activity.evaluat.ResultDetailActivity r = Robolectric.buildActivity(com.selberel.pma.activity.evaluat.ResultDetailActivity.class, res[0]).setup().get();
		System.out.println(visibleTexts(r));
		detail.findViewById(R.id.btn_continue_exercises).performClick();
		System.out.println("toast " + lastToast() + " " + shadowOf(detail).getNextStartedActivity());
		dc.pause().resume();
		waitUntil("detail2", () -> visibleTexts(detail).contains("x"));
	}
}
