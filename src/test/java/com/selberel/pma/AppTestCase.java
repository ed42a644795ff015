package com.selberel.pma;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Application;
import android.app.Application.ActivityLifecycleCallbacks;
import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selberel.pma.config.AppState;
import com.selberel.pma.crypto.Md5Hex;
import com.selberel.pma.entity.MemberBean;
import com.selberel.pma.tools.RequestTask;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.ReplacementServer;

/**
 * Base of the app's tests: the replacement server runs in-process on the port the app's
 * server_url setting names, and each test starts with the app's singletons cleared (Robolectric
 * gives each test a fresh application and database, but keeps static fields and threads), and
 * ends with the screens it left open destroyed and its requests answered.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

	protected static ReplacementServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		if (server == null) {
			server = ReplacementServer.start(ReplacementServer.DEFAULT_PORT);
		}
	}

	@Before
	public void clearSingletons() throws Exception {
		Path classes = Paths.get(System.getProperty("classes.dir", "target/classes"));
		try (Stream<Path> files = Files.walk(classes.resolve("com/selberel/pma"))) {
			for (Path p : (Iterable<Path>) files::iterator) {
				String name = classes.relativize(p).toString();
				if (!name.endsWith(".class")) {
					continue;
				}
				Class<?> c = Class.forName(name.substring(0, name.length() - 6).replace(File.separatorChar, '.'),
						false, getClass().getClassLoader());
				for (Field f : c.getDeclaredFields()) {
					// also the dialogs and toasts kept in static fields (ProgressHelper, ToastHelper):
					// they belong to an earlier test's windows
					if (Modifier.isStatic(f.getModifiers()) && !Modifier.isFinal(f.getModifiers())
							&& (f.getType() == c || Dialog.class.isAssignableFrom(f.getType())
									|| Toast.class.isAssignableFrom(f.getType()))
							&& !Application.class.isAssignableFrom(c)) {
						f.setAccessible(true);
						f.set(null, null);
					}
				}
			}
		}
	}

	/** The activities this test created, to end them after it. */
	private final List<Activity> created = new ArrayList<>();

	@Before
	public void trackActivities() {
		RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
			@Override
			public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
				created.add(activity);
			}

			@Override public void onActivityStarted(Activity activity) {}
			@Override public void onActivityResumed(Activity activity) {}
			@Override public void onActivityPaused(Activity activity) {}
			@Override public void onActivityStopped(Activity activity) {}
			@Override public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}
			@Override public void onActivityDestroyed(Activity activity) {}
		});
	}

	/**
	 * Ends the screens this test left open, as the system would: their onDestroy stops the
	 * countdown, timer and banner threads they started, which would otherwise keep writing to the
	 * next tests' stores through the app's singletons. Then lets this test's requests finish: a
	 * reply that came later would be handled on the shared main looper during the next test,
	 * against its screens and stores.
	 */
	@After
	public void endActivitiesAndRequests() throws InterruptedException {
		for (int i = created.size() - 1; i >= 0; i--) {
			Activity a = created.get(i);
			if (!a.isDestroyed()) {
				try {
					((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation().callActivityOnDestroy(a);
				} catch (RuntimeException e) {
					// the screen's own onDestroy failed: nothing to stop further
				}
			}
		}
		long end = System.currentTimeMillis() + 15000;
		while (requestsInFlight() && System.currentTimeMillis() < end) {
			Thread.sleep(20);
		}
	}

	/**
	 * Whether a request of the app is on its way: a RequestTask's AsyncTask not yet run, or its
	 * HttpSendThread still waiting for the reply.
	 */
	private static boolean requestsInFlight() {
		ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
		if (pool.getActiveCount() > 0 || !pool.getQueue().isEmpty()) {
			return true;
		}
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (t.isAlive() && t.getClass().getName().equals("com.selberel.pma.tools.HttpSendThread")) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Runs the main looper until every request sent so far (and any a reply sends in turn) has
	 * had its reply handled; for screens whose replies may land in any order.
	 */
	protected static void waitForReplies() {
		int quiet = 0;
		long end = System.currentTimeMillis() + 15000;
		while (quiet < 2) {
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting for the replies");
			}
			shadowOf(Looper.getMainLooper()).idle();
			quiet = requestsInFlight() ? 0 : quiet + 1;
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Sends one request straight to the server (test setup and checks); returns the reply's entity. */
	public static JsonObject call(int code, JsonObject entity) {
		JsonObject request = new JsonObject();
		request.addProperty("header", code);
		request.addProperty("entity", entity.toString());
		JsonObject reply = JsonParser.parseString(server.answer(request.toString())).getAsJsonObject();
		return reply.has("entity") && !reply.get("entity").isJsonNull()
				? JsonParser.parseString(reply.get("entity").getAsString()).getAsJsonObject() : reply;
	}

	/** A request entity naming the logged-in member, with the given key/value pairs. */
	public static JsonObject member(String... keyValues) {
		JsonObject o = new JsonObject();
		o.addProperty("member_id", AppState.getInstance().memberId);
		for (int i = 0; i < keyValues.length; i += 2) {
			o.addProperty(keyValues[i], keyValues[i + 1]);
		}
		return o;
	}

	/** Buys the free course C103 for the logged-in member with the app's codes: order 10070, then pay 10031. */
	public static void buyFreeCourse() {
		JsonObject line = new JsonObject();
		line.addProperty("course_id", "C103");
		JsonArray lines = new JsonArray();
		lines.add(line);
		JsonObject order = member();
		order.add("orderChild_list", lines);
		JsonObject pay = new JsonObject();
		pay.addProperty("order_id", call(10070, order).get("order_id").getAsString());
		call(10031, pay);
	}

	private static int accounts;

	/**
	 * Registers a fresh member at the server (10008, as the register screen sends it) and logs
	 * it in through the app's own 10007 path from the given activity; returns the account.
	 */
	protected static String logInNewMember(Activity activity) {
		String account = "t" + System.nanoTime() % 1000000000L + (accounts++);
		String pwd = Md5Hex.md5("123456");
		JsonObject registration = new JsonObject();
		registration.addProperty("member_account", account);
		registration.addProperty("member_pwd", pwd);
		registration.addProperty("member_tel", "13800000000");
		call(10008, registration);
		MemberBean member = new MemberBean();
		member.setMember_account(account);
		member.setMember_pwd(pwd);
		new RequestTask(activity, 10007, member);
		waitUntil("the login", () -> AppState.getInstance().isLoggedIn);
		return account;
	}

	/** Runs the main looper until the condition holds: replies arrive from other threads. */
	protected static void waitUntil(String what, BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 15000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting for " + what);
			}
			shadowOf(Looper.getMainLooper()).idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** The visible texts of an activity's views, in order, joined by " | ". */
	public static String visibleTexts(Activity activity) {
		StringBuilder sb = new StringBuilder();
		collect(activity.getWindow().getDecorView(), sb);
		return sb.toString();
	}

	private static void collect(View v, StringBuilder sb) {
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			sb.append(sb.length() > 0 ? " | " : "").append(((TextView) v).getText());
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collect(((ViewGroup) v).getChildAt(i), sb);
			}
		}
	}

	/** The texts of a view and its children, each followed by "|". */
	public static String texts(View v) {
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
	public static View row(AdapterView<?> list, String text) {
		int i = position(list, text);
		return i < 0 ? null : list.getAdapter().getView(i, null, list);
	}

	/** Position of the row showing the text (for item clicks), -1 when none does. */
	public static int position(AdapterView<?> list, String text) {
		Adapter a = list.getAdapter();
		for (int i = 0; a != null && i < a.getCount(); i++) {
			View v = a.getView(i, null, list);
			if (v != null && texts(v).contains(text)) {
				return i;
			}
		}
		return -1;
	}

	/** The common head's right area: its third child, after the back area and the title. */
	public static View headRight(Activity a) {
		return ((ViewGroup) a.findViewById(R.id.commonHead)).getChildAt(2);
	}

	/** Builds the activity the given one started last. */
	public static <T extends Activity> T follow(Activity from, Class<T> expected) {
		Intent next = shadowOf(from).getNextStartedActivity();
		if (next == null || !next.getComponent().getClassName().equals(expected.getName()))
			throw new AssertionError("expected " + expected.getSimpleName() + " to be started, got " + next);
		return Robolectric.buildActivity(expected, next).setup().get();
	}

	protected static String lastToast() {
		return ShadowToast.getTextOfLatestToast();
	}
}
