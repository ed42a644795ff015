/*
 * Tests the home screen's bottom tabs and the personal tab's menu, logged out and logged in.
 * Logged out, the course and test tabs only toast a login request, and a menu item raises a login
 * dialog instead of starting a screen. Logged in, every menu item is clicked in order and must
 * start its own activity. That activity is then set up with the intent and given time to handle
 * its server replies. Logging off clears the login state held in AppState.
 */
package com.selberel.pma.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.selberel.pma.AppTestCase;
import com.selberel.pma.R;
import com.selberel.pma.StartApp;
import com.selberel.pma.activity.SetupActivity;
import com.selberel.pma.activity.mycourse.MyNoteActivity;
import com.selberel.pma.activity.mycourse.MyQuestionMainActivity;
import com.selberel.pma.activity.personal.CollectionActivity;
import com.selberel.pma.activity.personal.MyOrderActivity;
import com.selberel.pma.activity.user.ChangePwdActivity;
import com.selberel.pma.activity.user.PersonalInfoActivity;
import com.selberel.pma.activity.user.PersonalModifyActivity;
import com.selberel.pma.activitynew.ExamListActivity;
import com.selberel.pma.activitynew.PMAErrorActivity;
import com.selberel.pma.activitynew.PMAHistoryActivity;
import com.selberel.pma.activitynew.PMAMessageActivity;
import com.selberel.pma.config.AppState;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The home screen's other tabs and the personal tab's menu. */
public class HomeMenuTest extends AppTestCase {

	@Test
	public void loggedOutTheOtherTabsSaySoAndTheMenuAsksToLogIn() {
		Activity home = StartApp.launch();
		// Each tab reacts after the click is handled, so its toast is waited for rather than read
		// at once.
		home.findViewById(R.id.hpageframe_rad_mycourse).performClick();
		waitUntil("my courses' message", () -> "请您先登录".equals(lastToast()));

		// Clears the first toast, so the next wait cannot pass on the same text from the previous
		// tab.
		ShadowToast.reset();
		home.findViewById(R.id.hpageframe_rad_test).performClick();
		waitUntil("the tests tab's message", () -> "请您先登录".equals(lastToast()));
		// Logged out, the tests tab keeps its course chooser hidden.
		assertEquals(View.GONE, home.findViewById(R.id.rl_course_choose).getVisibility());

		home.findViewById(R.id.hpageframe_rad_personal).performClick();
		waitUntil("the personal tab", () -> home.findViewById(R.id.personal_center_note) != null);
		home.findViewById(R.id.personal_center_note).performClick();
		assertEquals("会员未登录！是否登录？",
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		// The dialog comes instead of a screen: no activity is started.
		assertNull(shadowOf(home).getNextStartedActivity());
	}

	@Test
	public void loggedInTheMenuOpensItsScreensAndLogsOff() {
		// A LinkedHashMap keeps insertion order, so the screens are opened in the order listed.
		Map<Integer, Class<?>> menu = new LinkedHashMap<>();
		menu.put(R.id.personal_center_note, MyNoteActivity.class);
		menu.put(R.id.personal_center_answer, MyQuestionMainActivity.class);
		menu.put(R.id.personal_center_history, PMAHistoryActivity.class);
		menu.put(R.id.personal_center_wrong_topic, PMAErrorActivity.class);
		menu.put(R.id.personal_center_message, PMAMessageActivity.class);
		menu.put(R.id.personal_center_order, MyOrderActivity.class);
		menu.put(R.id.personal_center_collection, CollectionActivity.class);
		menu.put(R.id.persion_center_exam, ExamListActivity.class);
		menu.put(R.id.persion_center_system, SetupActivity.class);
		menu.put(R.id.slidmenu_photo, PersonalInfoActivity.class);
		menu.put(R.id.slidmenu_modifyinfo, PersonalModifyActivity.class);
		menu.put(R.id.slidmenu_modifypwd, ChangePwdActivity.class);

		Activity home = StartApp.launch();
		logInNewMember(home);
		home.findViewById(R.id.hpageframe_rad_personal).performClick();
		waitUntil("the personal tab", () -> home.findViewById(R.id.personal_center_note) != null);
		for (Map.Entry<Integer, Class<?>> item : menu.entrySet()) {
			home.findViewById(item.getKey()).performClick();
			// Taking the next started intent also removes it, so each item's click is checked
			// against its own intent.
			Intent started = shadowOf(home).getNextStartedActivity();
			assertNotNull(item.getValue().getSimpleName(), started);
			assertEquals(item.getValue().getName(), started.getComponent().getClassName());
			@SuppressWarnings("unchecked")
			Class<? extends Activity> screen = (Class<? extends Activity>) item.getValue();
			// The started screen is really created with the same intent, so a screen that fails
			// while setting up fails this test.
			Robolectric.buildActivity(screen, started).setup();
			idleFor(300);
		}

		// Logging off must clear both the flag and the member id.
		home.findViewById(R.id.slidmenu_logoff).performClick();
		assertFalse(AppState.getInstance().isLoggedIn);
		assertNull(AppState.getInstance().memberId);
	}

	/** Lets replies to the opened screens arrive (a screen that breaks on its reply fails here). */
	private static void idleFor(long millis) {
		// Busy-waits on wall time while running every task queued on the main looper; with 0
		// millis it returns at once.
		long end = System.currentTimeMillis() + millis;
		while (System.currentTimeMillis() < end) {
			shadowOf(Looper.getMainLooper()).idle();
		}
	}
}
