/*
 * Covers both registration screens against the test server: a successful registration creates the
 * account there and leaves the app logged in as the new member, while bad input is refused with a
 * toast and no account. exists asks the server with request 10009 whether an account name is
 * taken, matching the backslash-escaped flag inside the reply text. fill types account, password,
 * confirmation and phone into the form ids both screens share.
 */
package com.selberel.pma.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.selberel.pma.AppTestCase;
import com.selberel.pma.R;
import com.selberel.pma.activitynew.PMALoginActivity;
import com.selberel.pma.activitynew.PMARegisterActivity;
import com.selberel.pma.activitynew.ZHYRegisterActivity;
import com.selberel.pma.config.AppState;
import com.selberel.pma.tools.AppContextTool;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Registering (ZHYRegisterActivity from the login screen, PMARegisterActivity) and its checks. */
public class RegisterTest extends AppTestCase {

	static boolean exists(String account) {
		JsonObject m = new JsonObject();
		m.addProperty("member_account", account);
		return LoginTest.request(10009, m).contains("\\\"isMemberExist\\\":true");
	}

	static void fill(Activity a, String account, String pwd, String confirm, String tel) {
		((EditText) a.findViewById(R.id.register_account)).setText(account);
		((EditText) a.findViewById(R.id.register_pwd)).setText(pwd);
		((EditText) a.findViewById(R.id.register_checkpwd)).setText(confirm);
		((EditText) a.findViewById(R.id.register_tel)).setText(tel);
	}

	@Test
	public void registerFromLoginScreenLogsTheNewMemberInAndClosesBoth() {
		PMALoginActivity login = LoginTest.loginScreen();
		login.findViewById(R.id.login_registerText).performClick();
		Intent next = shadowOf(login).getNextStartedActivity();
		ZHYRegisterActivity register = Robolectric.buildActivity(ZHYRegisterActivity.class, next).setup().get();
		String account = LoginTest.newAccount();
		fill(register, account, "secret1", "secret1", "13912345678");
		((EditText) register.findViewById(R.id.et_company)).setText("某公司");
		register.findViewById(R.id.register_commit).performClick();

		// The login screen finishing is the last visible effect of the registration, so waiting on
		// it also covers the register screen and the state checks below.
		waitUntil("the login screen to close", login::isFinishing);
		assertTrue(register.isFinishing());
		assertTrue(exists(account));
		assertTrue(AppState.getInstance().isLoggedIn);
		assertEquals(account, AppState.getInstance().memberAccount);
		// The app keeps the plain password, not its hash, in the local member record.
		assertEquals("secret1", AppContextTool.getInstance().getMember().getMember_pwd());
	}

	@Test
	public void registerChecksRefuseBadInput() {
		ZHYRegisterActivity register = Robolectric.buildActivity(ZHYRegisterActivity.class, new Intent()).setup().get();
		String account = LoginTest.newAccount();
		// Each row holds a company flag, password, confirmation, phone and the expected toast; an
		// empty flag leaves the company blank, any other value types a fixed name. For example the
		// first row's five-character password 12345 is refused as too short.
		String[][] cases = {
				{ "secret", "12345", "12345", "13912345678", "密码至少6位!" },
				{ "secret", "secret1", "secret2", "13912345678", "两次密码输入不一致!" },
				{ "secret", "secret1", "secret1", "1391234567", "手机号码格式不正确!" },
				{ "", "secret1", "secret1", "13912345678", "请输入公司名称" } };
		for (String[] c : cases) {
			fill(register, account, c[1], c[2], c[3]);
			((EditText) register.findViewById(R.id.et_company)).setText(c[0].isEmpty() ? "" : "某公司");
			register.findViewById(R.id.register_commit).performClick();
			waitUntil(c[4], () -> c[4].equals(lastToast()));
		}
		// None of the refused attempts may have created the account.
		assertFalse(exists(account));

		// Registering the same name directly at the server makes the form's next submission hit a
		// taken name.
		LoginTest.register(account, "secret1");
		fill(register, account, "secret1", "secret1", "13912345678");
		register.findViewById(R.id.register_commit).performClick();
		waitUntil("the taken-name message", () -> "您注册的用户名已经被使用，请更换用户名！".equals(lastToast()));
		// The screen stays open after the refusal.
		assertFalse(register.isFinishing());
	}

	@Test
	public void pmaRegisterAlsoLogsTheNewMemberIn() {
		PMARegisterActivity register = Robolectric.buildActivity(PMARegisterActivity.class, new Intent()).setup().get();
		String account = LoginTest.newAccount();
		fill(register, account, "secret1", "secret1", "15912345678");
		register.findViewById(R.id.register_commit).performClick();
		waitUntil("the register screen to close", register::isFinishing);
		assertTrue(exists(account));
		assertEquals(account, AppState.getInstance().memberAccount);
		assertTrue(AppState.getInstance().isLoggedIn);
	}
}
