/*
 * Drives the password screens through Robolectric against the test server from AppTestCase, and
 * checks the result both at the server and in the app's local member record. passwordIs asks the
 * server with request 10007 whether an account and plain password pair is accepted, sending the
 * password MD5-hashed as the app does. type fills an EditText. Each test sets up its account,
 * walks the screens by clicking and following the intent each screen starts, and waits on toasts
 * because server replies arrive asynchronously.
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
import com.selberel.pma.activity.SetupActivity;
import com.selberel.pma.activity.user.ChangePwdActivity;
import com.selberel.pma.activity.user.ForgetpwdActivity;
import com.selberel.pma.activitynew.PMALoginActivity;
import com.selberel.pma.config.AppState;
import com.selberel.pma.crypto.Md5Hex;
import com.selberel.pma.tools.AppContextTool;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Forgotten password (10023, 10024) from the login screen; change password (10022) from the settings. */
public class PasswordTest extends AppTestCase {

	static boolean passwordIs(String account, String pwd) {
		JsonObject m = new JsonObject();
		m.addProperty("member_account", account);
		m.addProperty("member_pwd", Md5Hex.md5(pwd));
		// The result sits inside a JSON string in the reply, so its quotes appear
		// backslash-escaped in the raw text and the search pattern must include those backslashes.
		return LoginTest.request(10007, m).contains("\\\"isPWDRight\\\":true");
	}

	static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	@Test
	public void forgottenPasswordIsResetWithTheCheckCode() {
		String account = LoginTest.newAccount();
		LoginTest.register(account, "secret1");
		PMALoginActivity login = LoginTest.loginScreen();
		login.findViewById(R.id.login_forgotpwdText).performClick();
		Intent next = shadowOf(login).getNextStartedActivity();
		ForgetpwdActivity forget = Robolectric.buildActivity(ForgetpwdActivity.class, next).setup().get();

		type(forget, R.id.forget_pwd_userEdit, account);
		forget.findViewById(R.id.forget_pwd_checkcodebut).performClick();
		// Waiting for the code-sent toast ensures the server has issued a check code before
		// lastCheckCode is read below.
		waitUntil("the code sent", () -> AppState.getInstance().getCodeSuccessText.equals(lastToast()));

		type(forget, R.id.forget_pwd_newpwdEdit, "newpwd1");
		type(forget, R.id.forget_pwd_confirmpwdEdit, "newpwd1");
		// Picks a code that cannot match the issued one: if the last code is 000000 the wrong one
		// is 111111, otherwise it is 000000.
		type(forget, R.id.forget_pwd_checkCodeEdit, "000000".equals(server.lastCheckCode(account)) ? "111111" : "000000");
		forget.findViewById(R.id.forget_pwd_submitText).performClick();
		waitUntil("the refusal", () -> AppState.getInstance().pwdFailedText.equals(lastToast()));
		// A refused reset must leave the old password in force.
		assertTrue(passwordIs(account, "secret1"));

		type(forget, R.id.forget_pwd_checkCodeEdit, server.lastCheckCode(account));
		forget.findViewById(R.id.forget_pwd_submitText).performClick();
		waitUntil("the reset", forget::isFinishing);
		assertEquals(AppState.getInstance().pwdSuccessText, lastToast());
		assertTrue(passwordIs(account, "newpwd1"));
		// The locally stored member keeps the new password in plain text, not its hash.
		assertEquals("newpwd1", AppContextTool.getInstance().getMember().getMember_pwd());
	}

	@Test
	public void passwordIsChangedFromSettingsAndAWrongOldOneIsRefused() {
		SetupActivity setup = Robolectric.buildActivity(SetupActivity.class, new Intent()).setup().get();
		String account = logInNewMember(setup);
		setup.findViewById(R.id.set_up_change_pwd).performClick();
		Intent next = shadowOf(setup).getNextStartedActivity();
		ChangePwdActivity change = Robolectric.buildActivity(ChangePwdActivity.class, next).setup().get();

		// With every field empty the tip appears at once, without a server round trip, so no wait
		// is needed.
		change.findViewById(R.id.change_pwd_submitText).performClick();
		assertEquals(AppState.getInstance().oldPwdEmptyTip, lastToast());

		type(change, R.id.change_pwd_oldpwdEdit, "654321");
		type(change, R.id.change_pwd_newpwdEdit, "newpwd1");
		type(change, R.id.change_pwd_confirmpwdEdit, "newpwd1");
		change.findViewById(R.id.change_pwd_submitText).performClick();
		waitUntil("the refusal", () -> AppState.getInstance().pwdFailedText.equals(lastToast()));
		// A refused change clears the old-password field and keeps the screen open for another
		// try.
		assertEquals("", ((EditText) change.findViewById(R.id.change_pwd_oldpwdEdit)).getText().toString());
		assertFalse(change.isFinishing());

		// 123456 is the password the member from logInNewMember logs in with, so this old password
		// is accepted.
		type(change, R.id.change_pwd_oldpwdEdit, "123456");
		type(change, R.id.change_pwd_newpwdEdit, "newpwd1");
		type(change, R.id.change_pwd_confirmpwdEdit, "newpwd1");
		change.findViewById(R.id.change_pwd_submitText).performClick();
		waitUntil("the change", change::isFinishing);
		assertEquals(AppState.getInstance().pwdSuccessText, lastToast());
		assertTrue(passwordIs(account, "newpwd1"));
	}
}
