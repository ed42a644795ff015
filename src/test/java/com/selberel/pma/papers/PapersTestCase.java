package com.selberel.pma.papers;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selberel.pma.AppTestCase;
import com.selberel.pma.R;
import com.selberel.pma.config.AppState;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/** Shared steps of the papers tests: owning C103, following started screens, question rows. */
@Config(qualifiers = "h2400dp")
abstract class PapersTestCase extends AppTestCase {




	/** The seconds left on a paper's countdown (MyPaperActivity1.remainingSeconds, package-private). */
	static java.lang.reflect.Field countdown() throws NoSuchFieldException {
		java.lang.reflect.Field left = com.selberel.pma.activity.mycourse.MyPaperActivity1.class.getDeclaredField("remainingSeconds");
		left.setAccessible(true);
		return left;
	}

	/** The member's study plan (mycour_id) of C103, as the tests tab receives it from 10098. */
	static String planOfC103() {
		JsonObject in = member();
		in.addProperty("course_id", "C103");
		return call(10098, in).getAsJsonArray("epaper_list").get(0).getAsJsonObject().get("study_plan_id").getAsString();
	}

	/** A plain host screen with a fresh member logged in (10007) who owns C103. */
	static Activity logInOwningC103() {
		Activity host = Robolectric.setupActivity(Activity.class);
		logInNewMember(host);
		buyFreeCourse();
		return host;
	}

	/** The head's right area (the paper's star): its third child, after the back area and title. */
	static View headStar(Activity a) {
		return ((ViewGroup) a.findViewById(R.id.commonHead)).getChildAt(2);
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Builds the activity the given one started last (asserting there is one). */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T follow(Activity from) {
		Intent next = shadowOf(from).getNextStartedActivity();
		assertNotNull("a started screen", next);
		return open(next);
	}

	private static final List<Activity> opened = new ArrayList<>();

	@SuppressWarnings("unchecked")
	static <T extends Activity> T open(Intent intent) {
		try {
			Class<T> c = (Class<T>) Class.forName(intent.getComponent().getClassName());
			T a = Robolectric.buildActivity(c, intent).setup().get();
			opened.add(a);
			return a;
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Stops the countdown threads of the papers opened (they outlive their screens). */
	@After
	public void stopCountdowns() throws Exception {
		for (Activity a : opened)
			for (Class<?> c = a.getClass(); c != Activity.class; c = c.getSuperclass())
				try {
					java.lang.reflect.Field running = c.getDeclaredField("running");
					running.setAccessible(true);
					if (running.getType() == boolean.class)
						running.setBoolean(a, false);
				} catch (NoSuchFieldException e) {
					// no countdown on this screen
				}
		opened.clear();
	}

	/** The question rows (views holding tv_option_A) shown under a view, in order. */
	static List<View> rows(View root) {
		List<View> rows = new ArrayList<>();
		collectRows(root, rows);
		return rows;
	}

	private static void collectRows(View v, List<View> rows) {
		if (v.getVisibility() != View.VISIBLE)
			return;
		if (v.findViewById(R.id.tv_option_A) != null && v.getId() != R.id.tv_option_A && v.getParent() instanceof android.widget.AbsListView) {
			rows.add(v);
			return;
		}
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				collectRows(((ViewGroup) v).getChildAt(i), rows);
	}

	static List<View> rows(Activity a) {
		idle();
		return rows(a.getWindow().getDecorView());
	}

	/** Presses the positive button of the latest alert dialog (its label may be an emptied literal). */
	static String confirm() {
		idle();
		AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
		assertNotNull("a dialog", d);
		String message = String.valueOf(shadowOf(d).getMessage());
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		return message;
	}
}
