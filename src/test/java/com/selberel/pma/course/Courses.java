package com.selberel.pma.course;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.selberel.pma.AppTestCase;
import com.selberel.pma.activity.index.CoudetailsActivity;
import com.selberel.pma.config.AppState;
import com.selberel.pma.crypto.Md5Hex;
import com.selberel.pma.entity.MemberBean;
import com.selberel.pma.tools.RequestTask;
import com.selberel.pma.entity.CourseBean;

import java.lang.reflect.Field;

import org.robolectric.Robolectric;

/** Shared steps of the course tests. */
public final class Courses {
	private Courses() {
	}



	/** Places an order of one course for the logged-in member (10070); returns the order id. */
	public static String order(String courseId) {
		return order(courseId, AppState.getInstance().memberId);
	}

	static String order(String courseId, String memberId) {
		JsonObject line = new JsonObject();
		line.addProperty("course_id", courseId);
		JsonArray lines = new JsonArray();
		lines.add(line);
		JsonObject order = new JsonObject();
		order.addProperty("member_id", memberId);
		order.add("orderChild_list", lines);
		return AppTestCase.call(10070, order).get("order_id").getAsString();
	}

	private static int accounts;

	/** Registers a fresh member at the server (10008, password 123456); returns member_account and member_id. */
	static JsonObject register() {
		String account = "c" + System.nanoTime() % 1000000000L + (accounts++);
		JsonObject m = new JsonObject();
		m.addProperty("member_account", account);
		m.addProperty("member_pwd", Md5Hex.md5("123456"));
		m.addProperty("member_tel", "13800000000");
		return AppTestCase.call(10008, m);
	}

	/** Logs the account in through the app's own 10007 path from the given screen. */
	static void logIn(Activity activity, String account) {
		MemberBean member = new MemberBean();
		member.setMember_account(account);
		member.setMember_pwd(Md5Hex.md5("123456"));
		new RequestTask(activity, 10007, member);
		AppTestCaseAccess.waitFor("the login", () -> AppState.getInstance().isLoggedIn);
	}


	/** The detail screen started as the home tab's course rows start it. */
	public static CoudetailsActivity openDetail(String courseId) {
		// the rows are there once the home tab's courses have arrived
		AppTestCaseAccess.waitFor("the home courses", () -> AppState.getInstance().getCourseMap().containsKey(courseId));
		CourseBean course = AppState.getInstance().getCourseMap().get(courseId);
		Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), CoudetailsActivity.class);
		intent.putExtra("flag", 1);
		intent.putExtra("course_id", courseId);
		intent.putExtra("course", new Gson().toJson(course, CourseBean.class));
		return Robolectric.buildActivity(CoudetailsActivity.class, intent).setup().get();
	}

	/** A pull on the list, as the pull-to-refresh view reports it to the listener the screen set. */
	@SuppressWarnings("unchecked")
	static void pull(PullToRefreshBase<ListView> view, boolean down) {
		try {
			Field f = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener2");
			f.setAccessible(true);
			PullToRefreshBase.OnRefreshListener2<ListView> l = (PullToRefreshBase.OnRefreshListener2<ListView>) f.get(view);
			if (down)
				l.onPullDownToRefresh(view);
			else
				l.onPullUpToRefresh(view);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** Gives the tests of this package the in-process server. */
	abstract static class AppTestCaseAccess extends AppTestCase {
		static server.ReplacementServer server() {
			return server;
		}

		static void waitFor(String what, java.util.function.BooleanSupplier condition) {
			waitUntil(what, condition);
		}
	}
}
