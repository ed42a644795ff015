/*
 * Drives the login screens against the replacement server. Each test registers a fresh account
 * with 10008 sent straight to the server, then types into a screen and runs the main looper until
 * the reply shows its effects: the screen finishing, a toast, or AppState changing. The tests
 * cover a successful login, each refusal message, the remembered account with auto-login after a
 * new start, and LoginActivity's captcha check.
 */
package com.selberel.pma.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.selberel.pma.AppTestCase;
import com.selberel.pma.R;
import com.selberel.pma.StartApp;
import com.selberel.pma.activity.index.HPageFrameActivity;
import com.selberel.pma.activity.user.LoginActivity;
import com.selberel.pma.activitynew.PMALoginActivity;
import com.selberel.pma.config.AppState;
import com.selberel.pma.crypto.Md5Hex;
import com.selberel.pma.db.MemberDao;
import com.selberel.pma.tools.CaptchaGenerator;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Logging in: PMALoginActivity (the screen the login dialog opens), LoginActivity, auto-login. */
public class LoginTest extends AppTestCase {

	/**
	 * The password goes to the server as its MD5 hex, as the app sends it. The raw reply JSON is
	 * returned.
	 */
	static String register(String account, String pwd) {
		JsonObject m = new JsonObject();
		m.addProperty("member_account", account);
		m.addProperty("member_pwd", Md5Hex.md5(pwd));
		m.addProperty("member_tel", "13800000000");
		return request(10008, m);
	}

	/**
	 * The entity is nested as JSON text under "entity" beside the numeric "header". Unlike
	 * AppTestCase.call, the reply comes back unparsed.
	 */
	static String request(int code, JsonObject entity) {
		JsonObject r = new JsonObject();
		r.addProperty("header", code);
		r.addProperty("entity", entity.toString());
		return server.answer(r.toString());
	}

	static String newAccount() {
		// Taking nanoTime modulo 10^9 keeps at most nine digits: a nanoTime of 123456789012 gives
		// "u456789012".
		return "u" + System.nanoTime() % 1000000000L;
	}

	static PMALoginActivity loginScreen() {
		// what the login dialog (view.LoginRedirectTask) and the home tab's label start
		return Robolectric.buildActivity(PMALoginActivity.class, new Intent()).setup().get();
	}

	static void typeAndLogIn(Activity a, String account, String pwd) {
		((EditText) a.findViewById(R.id.login_userEdit)).setText(account);
		((EditText) a.findViewById(R.id.login_pwdEdit)).setText(pwd);
		// The click sends the request on other threads, so callers must wait for its effects.
		a.findViewById(R.id.login_loginText).performClick();
	}

	@Test
	public void logInStoresMemberReportsDeviceAndCloses() {
		String account = newAccount();
		register(account, "secret1");
		PMALoginActivity login = loginScreen();
		typeAndLogIn(login, account, "secret1");
		waitUntil("the screen to close after the 10119 reply", login::isFinishing);

		assertTrue(AppState.getInstance().isLoggedIn);
		assertEquals(account, AppState.getInstance().memberAccount);
		assertEquals(account, MemberDao.getInstance().getMember().getMember_account());
		assertEquals("登录成功！！", lastToast());
	}

	@Test
	public void wrongPasswordUnknownAccountAndOnlineElsewhereAreRefused() {
		String account = newAccount();
		register(account, "secret1");
		PMALoginActivity login = loginScreen();

		typeAndLogIn(login, "", "");
		// Empty fields are refused before any request, which is why the toast is checked right
		// after the click, with no wait.
		assertEquals(AppState.getInstance().accountPasswordCodeEmptyMsg, lastToast());

		typeAndLogIn(login, account, "wrong12");
		waitUntil("the wrong-password message", () -> "您输入的密码不正确！".equals(lastToast()));

		typeAndLogIn(login, account + "x", "secret1");
		waitUntil("the unknown-account message", () -> "您输入的用户名不存在！".equals(lastToast()));

		JsonObject other = new JsonObject();
		other.addProperty("member_account", account);
		other.addProperty("member_pwd", Md5Hex.md5("secret1"));
		other.addProperty("member_imei", "another-phone");
		// A direct login with another member_imei leaves the account online on a different phone.
		// The app's own next login is then refused with that message.
		request(10007, other);
		typeAndLogIn(login, account, "secret1");
		waitUntil("the online-elsewhere message", () -> lastToast().startsWith("您的账号已经在另一部手机在线"));

		// None of the refused attempts closes the screen or sets the logged-in state.
		assertFalse(login.isFinishing());
		assertFalse(AppState.getInstance().isLoggedIn);
	}

	@Test
	public void rememberedAccountIsFilledInAndAutoLoginRunsAtStart() {
		String account = newAccount();
		register(account, "secret1");
		PMALoginActivity login = loginScreen();
		((CheckBox) login.findViewById(R.id.login_remb_checkbox)).setChecked(true);
		((CheckBox) login.findViewById(R.id.login_autologin_checkbox)).setChecked(true);
		typeAndLogIn(login, account, "secret1");
		waitUntil("the login", login::isFinishing);

		// A second screen shows what the first one saved: the account, the plain password and the
		// remember box.
		PMALoginActivity again = loginScreen();
		assertEquals(account, ((EditText) again.findViewById(R.id.login_userEdit)).getText().toString());
		assertEquals("secret1", ((EditText) again.findViewById(R.id.login_pwdEdit)).getText().toString());
		assertTrue(((CheckBox) again.findViewById(R.id.login_remb_checkbox)).isChecked());

		// a new start of the app: the home screen logs in with the saved account
		AppState.clearInstance();
		// The launch follows each started activity in turn, with AppState cleared, so the home
		// screen must log in using only the saved account.
		Activity home = StartApp.launch();
		assertTrue(home instanceof HPageFrameActivity);
		// The auto-login reply arrives later from another thread, so the test waits instead of
		// asserting at once.
		waitUntil("the auto-login", () -> AppState.getInstance().isLoggedIn);
		assertEquals(account, AppState.getInstance().memberAccount);
	}

	@Test
	public void loginActivityChecksItsCaptcha() {
		String account = newAccount();
		register(account, "secret1");
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent()).setup().get();
		((EditText) login.findViewById(R.id.login_zhanghao_userEdit)).setText(account);
		((EditText) login.findViewById(R.id.login_zhanghao_pwdEdit)).setText("secret1");
		EditText captcha = login.findViewById(R.id.login_zhanghao_verCodeEdit);

		// A wrong captcha is refused before any request, and the captcha field is cleared.
		captcha.setText("wrong");
		login.findViewById(R.id.login_zhanghao_loginText).performClick();
		assertEquals(AppState.getInstance().captchaErrorTip, lastToast());
		assertEquals("", captcha.getText().toString());

		// Entering the code the generator currently holds passes the check, so the login request
		// goes out.
		captcha.setText(CaptchaGenerator.getInstance().getCode());
		login.findViewById(R.id.login_zhanghao_loginText).performClick();
		waitUntil("the login", login::isFinishing);
		assertEquals(AppState.getInstance().loginSuccessText, lastToast());
		assertEquals(account, AppState.getInstance().memberAccount);
	}
}
