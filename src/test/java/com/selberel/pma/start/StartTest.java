/*
 * Tests the app's start: the launcher opens the home screen, which loads fields and courses
 * (10025), the banner (10001), centre info (10110) and an update check (10125). Login with a saved
 * account goes through 10007 and reports the device (10119); a wrong saved password is refused
 * with no device report. Each test launches the app afresh, and what it checks arrives
 * asynchronously, so it waits on the resulting UI or server state. The last test follows the
 * repeating alarm through AutoReceiver to TimerService and its status report (10126).
 */
package com.selberel.pma.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.selberel.pma.AppTestCase;
import com.selberel.pma.AutoReceiver;
import com.selberel.pma.R;
import com.selberel.pma.StartApp;
import com.selberel.pma.TimerService;
import com.selberel.pma.activity.index.CoudetailsActivity;
import com.selberel.pma.activity.index.HPageFrameActivity;
import com.selberel.pma.config.AppState;
import com.selberel.pma.crypto.Md5Hex;
import com.selberel.pma.entity.CourseBean;
import com.selberel.pma.tools.AppContextTool;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;

/** The start: launcher → home screen, and what the home screen asks of the server. */
public class StartTest extends AppTestCase {

	@Test
	public void launcherOpensHomeWithBannerAndFieldsWithCourses() {
		Activity home = StartApp.launch();
		assertTrue(home instanceof HPageFrameActivity);

		ExpandableListView list = home.findViewById(R.id.homepage_explist);
		ExpandableListAdapter fields = list.getExpandableListAdapter();
		// Field groups come from the server, so the count is waited for before children are read.
		waitUntil("the fields and courses (10025)", () -> fields.getGroupCount() == 2);
		// The first field holds three courses, and the second field's second course is the Excel
		// one.
		assertEquals(3, fields.getChildrenCount(0));
		assertEquals("Excel数据分析", ((CourseBean) fields.getChild(1, 1)).getCourse_name());
		// The visible texts are the failure message, so a failing run shows what was on screen.
		assertTrue(visibleTexts(home), visibleTexts(home).contains("PMP项目管理基础"));

		ViewPager banner = home.findViewById(R.id.hp_listhead_viewpager);
		waitUntil("the banner (10001)", () -> banner.getAdapter().getCount() == 3);
	}

	/** Tapping the first banner page, ad A1 of course C101, opens that course's detail. */
	@Test
	public void bannerAdOpensItsCourseDetail() {
		Activity home = StartApp.launch();
		ViewPager banner = home.findViewById(R.id.hp_listhead_viewpager);
		// Both the banner pages and course C101 in the course map are waited for before the tap.
		waitUntil("the banner (10001) and the courses (10025)", () -> banner.getAdapter().getCount() == 3
				&& AppState.getInstance().getCourseMap().containsKey("C101"));
		// Jumps without smooth scrolling so the first page is in place at once.
		banner.setCurrentItem(0, false);
		View first = null;
		for (int i = 0; i < banner.getChildCount(); i++) {
			// the pages are laid out side by side: the first one at the pager's start
			if (banner.getChildAt(i).getLeft() == 0) {
				first = banner.getChildAt(i);
			}
		}
		first.performClick();
		CoudetailsActivity detail = follow(home, CoudetailsActivity.class);
		// The detail screen receives the ad's course through the course_id extra.
		assertEquals("C101", detail.getIntent().getStringExtra("course_id"));
	}

	@Test
	public void centreInfoFillsThePersonalTab() {
		Activity home = StartApp.launch();
		home.findViewById(R.id.hpageframe_rad_personal).performClick();
		waitUntil("the centre info (10110)", () -> home.findViewById(R.id.personal_center_phone) != null
				&& "400-800-1234".equals(((TextView) home.findViewById(R.id.personal_center_phone)).getText().toString()));
		// The download entry shows the server's base address followed by /share.
		assertEquals(server.base() + "/share",
				((TextView) home.findViewById(R.id.personal_center_down)).getText().toString());
	}

	@Test
	public void updateCheckOffersANewerVersionOnly() {
		// the server's version equals the app's versionName: nothing is offered
		StartApp.launch();
		// The version stays empty until the update reply arrives.
		waitUntil("the update reply (10125)", () -> !"".equals(AppContextTool.getInstance().getUpdate().getVersion()));
		// Running the queued tasks lets any dialog the reply causes appear before checking that
		// none did.
		shadowOf(android.os.Looper.getMainLooper()).idle();
		assertNull(updateOffer());

		// Returns the previous version so the finally block can restore it for the other tests.
		String before = server.setVersionForTest("1.1", true);
		try {
			// a newer version that must be had: downloaded without asking
			StartApp.launch();
			ShadowDownloadManager downloads = shadowOf((DownloadManager) RuntimeEnvironment.getApplication()
					.getSystemService(Context.DOWNLOAD_SERVICE));
			waitUntil("the download", () -> downloads.getRequestCount() > 0);
			assertEquals(server.base() + "/files/pma.apk", shadowOf(downloads.getRequest(0)).getUri().toString());
			// Saved under the storage root plus the install directory, as pma.apk.
			assertEquals(AppState.getInstance().storageRoot + AppState.getInstance().installDir + "pma.apk",
					shadowOf(downloads.getRequest(0)).getDestination().getPath());
			assertNull(updateOffer());

			// a newer version: offered
			server.setVersionForTest("1.1", false);
			StartApp.launch();
			waitUntil("the download offer", () -> updateOffer() != null);
			assertEquals("是否下载最新版本", updateOffer());
		} finally {
			server.setVersionForTest(before, false);
		}
	}

	/** The message of the update dialog shown (progress dialogs aside), or null. */
	private static String updateOffer() {
		// ProgressDialog extends AlertDialog, so it is excluded explicitly; the first other
		// alert's message is returned.
		for (Dialog d : ShadowDialog.getShownDialogs()) {
			if (d instanceof AlertDialog && !(d instanceof ProgressDialog)) {
				return shadowOf((AlertDialog) d).getMessage().toString();
			}
		}
		return null;
	}

	@Test
	public void savedAccountLogsInAndReportsTheDevice() {
		// The remainder keeps the account to an s plus at most nine digits, e.g. 1234567890123
		// nanoseconds gives s234567890123 % 1000000000, that is s567890123.
		String account = "s" + System.nanoTime() % 1000000000L;
		JsonObject m = new JsonObject();
		m.addProperty("member_account", account);
		// The account is registered (10008) with the MD5 hex of the password, while the plain
		// password is what gets saved for auto-login.
		m.addProperty("member_pwd", Md5Hex.md5("secret1"));
		call(10008, m);
		AppContextTool.getInstance().saveMember(account, "secret1");

		Activity home = StartApp.launch();
		waitUntil("the auto-login (10007)", () -> AppState.getInstance().isLoggedIn);
		assertEquals(account, AppState.getInstance().memberAccount);
		// Exactly one device report is expected per login.
		waitUntil("the device log (10119)", () -> server.deviceLogCount(account) == 1);
		// Once logged in, the title's left element is hidden.
		assertEquals(View.GONE, home.findViewById(R.id.h_title_left).getVisibility());
	}

	@Test
	public void wrongSavedPasswordIsRefused() {
		String account = "s" + System.nanoTime() % 1000000000L;
		JsonObject m = new JsonObject();
		m.addProperty("member_account", account);
		m.addProperty("member_pwd", Md5Hex.md5("secret1"));
		call(10008, m);
		AppContextTool.getInstance().saveMember(account, "wrong11");

		StartApp.launch();
		waitUntil("the refusal", () -> "您输入的密码不正确！".equals(lastToast()));
		assertFalse(AppState.getInstance().isLoggedIn);
		// A refused login sends no device report.
		assertEquals(0, server.deviceLogCount(account));
	}

	@Test
	public void timerAlarmReportsClientStatus() throws Exception {
		Activity home = StartApp.launch();
		logInNewMember(home);
		String memberId = AppState.getInstance().memberId;
		// The report time before the alarm; the short sleep lets a later report compare greater
		// than it.
		long seen = server.lastSeen(memberId);
		Thread.sleep(5);

		// the application's repeating alarm → AutoReceiver → TimerService → 10126
		ShadowAlarmManager alarms = shadowOf((AlarmManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.ALARM_SERVICE));
		// (Robolectric here does not register the manifest's receivers: the alarm's intent is handed over)
		Intent alarm = shadowOf(alarms.getNextScheduledAlarm().operation).getSavedIntent();
		new AutoReceiver().onReceive(RuntimeEnvironment.getApplication(), alarm);
		// The receiver's reaction is to start TimerService, read here from the application's
		// started services.
		Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(TimerService.class.getName(), start.getComponent().getClassName());
		// Creates the service and delivers one start command (flags 0, start id 1), which sends
		// the status report.
		Robolectric.buildService(TimerService.class, start).create().startCommand(0, 1);
		waitUntil("the status report (10126)", () -> server.lastSeen(memberId) > seen);
	}
}
