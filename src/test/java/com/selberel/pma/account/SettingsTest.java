/*
 * Drives SetupActivity and the screens it opens against the test server. setup builds a fresh
 * settings screen, and pressPositive clicks the positive button of the latest dialog and then
 * drains the main looper so whatever the click posts has run before the next assertion. Update
 * checks depend on the version the server reports, which one test changes and then restores; the
 * download is checked through Robolectric's DownloadManager shadow and a completion broadcast sent
 * by the test.
 */
package com.selberel.pma.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.selberel.pma.AppTestCase;
import com.selberel.pma.R;
import com.selberel.pma.activity.OpinionActivity;
import com.selberel.pma.activity.SetupActivity;
import com.selberel.pma.activity.user.AboutUsActivity;
import com.selberel.pma.activitynew.PMALoginActivity;
import com.selberel.pma.config.AppState;
import com.selberel.pma.crypto.Md5Hex;
import com.selberel.pma.tools.AppContextTool;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** SetupActivity (opened from the home screen's menu): member, version, wifi-only, update check, logout; about and opinion. */
public class SettingsTest extends AppTestCase {

	static SetupActivity setup() {
		return Robolectric.buildActivity(SetupActivity.class, new Intent()).setup().get();
	}

	static void pressPositive() {
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Without idling, work the button posts to the main thread would still be pending when the
		// test checks its effects.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void settingsShowTheMemberAndVersionAndKeepWifiOnly() {
		Activity host = Robolectric.setupActivity(Activity.class);
		String account = logInNewMember(host);
		SetupActivity setup = setup();
		String texts = visibleTexts(setup);
		assertTrue(texts, texts.contains("当前V1.0") && texts.contains("账号:" + account) && texts.contains("退出登录"));

		// Wifi-only is on by default, and a click on the learning-environment row turns it off.
		assertTrue(AppContextTool.getInstance().isWifiOnly());
		setup.findViewById(R.id.set_up_learning_environment).performClick();
		assertFalse(AppContextTool.getInstance().isWifiOnly());
	}

	@Test
	public void updateCheckSaysLatestOrOffersDownloadThenInstall() {
		SetupActivity setup = setup();
		setup.findViewById(R.id.set_up_new_version).performClick();
		// While the server reports 1.0, the version the app shows, the check ends with the
		// already-latest message.
		waitUntil("the latest-version message", () -> "当前版本已经是最新的版本".equals(lastToast()));

		// Reporting 1.1 makes the check offer a download; the finally block restores 1.0 even if
		// the wait fails, so other tests see no update.
		server.setVersionForTest("1.1", false);
		try {
			setup.findViewById(R.id.set_up_new_version).performClick();
			waitUntil("the update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null
					&& "是否下载最新版本".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString()));
		} finally {
			server.setVersionForTest("1.0", false);
		}
		pressPositive();
		DownloadManager dm = (DownloadManager) setup.getSystemService(Activity.DOWNLOAD_SERVICE);
		// Confirming enqueues exactly one download, of the apk under the server's files path.
		assertEquals(1, shadowOf(dm).getRequestCount());
		assertEquals(server.base() + "/files/pma.apk", shadowOf(shadowOf(dm).getRequest(0)).getUri().toString());

		// the system's download service reports the finished download
		RuntimeEnvironment.getApplication().sendBroadcast(
				new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L));
		// After the completion broadcast for download id 0, running the looper lets the app react
		// with the install prompt.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("是否立刻安装最新版", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
	}

	@Test
	public void logoutTellsTheServerClearsTheLoginAndOpensTheLoginScreen() {
		SetupActivity setup = setup();
		String account = logInNewMember(setup);
		setup.findViewById(R.id.set_up_opinion_exit_login).performClick();
		pressPositive();

		// Logout clears the login state locally, shows a success toast, closes settings and opens
		// the login screen.
		assertFalse(AppState.getInstance().isLoggedIn);
		assertNull(AppState.getInstance().memberId);
		assertEquals("退出登录成功！", lastToast());
		assertTrue(setup.isFinishing());
		assertEquals(PMALoginActivity.class.getName(), shadowOf(setup).getNextStartedActivity().getComponent().getClassName());

		// the server has let the device go: another phone may log in now
		JsonObject other = new JsonObject();
		other.addProperty("member_account", account);
		other.addProperty("member_pwd", Md5Hex.md5("123456"));
		other.addProperty("member_imei", "another-phone");
		// A login for the same account from a different member_imei is polled until the server
		// accepts it, which shows the logout request has reached the server.
		waitUntil("the logout at the server", () -> LoginTest.request(10007, other).contains("\\\"isSuccess\\\":true"));
	}

	@Test
	public void aboutUsShowsTheVersionAndOpinionIsSent() {
		SetupActivity setup = setup();
		setup.findViewById(R.id.set_up_about_us).performClick();
		AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class, shadowOf(setup).getNextStartedActivity()).setup().get();
		assertTrue(visibleTexts(about).contains("V1.0"));

		setup.findViewById(R.id.set_up_opinion_suggestion).performClick();
		OpinionActivity opinion = Robolectric.buildActivity(OpinionActivity.class, shadowOf(setup).getNextStartedActivity()).setup().get();
		opinion.findViewById(R.id.opinion_send).performClick();
		// An empty opinion is refused at once, without a request.
		assertEquals("意见不能为空!", lastToast());
		((EditText) opinion.findViewById(R.id.opinion_opinion)).setText("视频能否支持倍速播放？");
		opinion.findViewById(R.id.opinion_send).performClick();
		waitUntil("the opinion sent", opinion::isFinishing);
		assertEquals("提交意见建议成功", lastToast());
	}
}
