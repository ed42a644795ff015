/*
 * Exercises the profile viewer and editor against the test server. serverProfile reads the stored
 * profile for the logged-in member id with request 10010; the reply wraps the profile as a JSON
 * string under entity, so it is parsed a second time. text reads a TextView. Each test logs a new
 * member in from a plain host activity, opens the screen, and waits until the loaded profile has
 * filled the phone field before acting on the form.
 */
package com.selberel.pma.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.selberel.pma.AppTestCase;
import com.selberel.pma.R;
import com.selberel.pma.activity.user.PersonalInfoActivity;
import com.selberel.pma.activity.user.PersonalModifyActivity;
import com.selberel.pma.config.AppState;

import java.io.InputStream;
import java.net.URL;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** The profile: shown by PersonalInfoActivity (10010), edited and saved by PersonalModifyActivity (10021). */
public class ProfileTest extends AppTestCase {

	static JsonObject serverProfile() {
		JsonObject m = new JsonObject();
		m.addProperty("member_id", AppState.getInstance().memberId);
		JsonObject reply = JsonParser.parseString(LoginTest.request(10010, m)).getAsJsonObject();
		return JsonParser.parseString(reply.get("entity").getAsString()).getAsJsonObject();
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	@Test
	public void profileIsShownAndItsEditButtonOpensTheEditor() {
		Activity host = Robolectric.setupActivity(Activity.class);
		String account = logInNewMember(host);
		PersonalInfoActivity info = Robolectric.buildActivity(PersonalInfoActivity.class, new Intent()).setup().get();
		// The phone field stays empty until the asynchronous profile load lands, so it serves as
		// the readiness signal.
		waitUntil("the profile", () -> text(info, R.id.perinfo_tel).length() > 0);
		assertEquals("13800000000", text(info, R.id.perinfo_tel));
		// The nickname shown for a fresh member is its account name.
		assertEquals(account, text(info, R.id.perinfo_nickname));

		info.findViewById(R.id.perinfo_edit).performClick();
		assertEquals(PersonalModifyActivity.class.getName(),
				shadowOf(info).getNextStartedActivity().getComponent().getClassName());
		// Opening the editor also closes the viewer.
		assertTrue(info.isFinishing());
	}

	@Test
	public void editedProfileWithNewAvatarAndEducationIsSaved() throws Exception {
		Activity host = Robolectric.setupActivity(Activity.class);
		logInNewMember(host);
		PersonalModifyActivity modify = Robolectric.buildActivity(PersonalModifyActivity.class, new Intent()).setup().get();
		waitUntil("the profile", () -> text(modify, R.id.permodify_tel).length() > 0);

		// In the common header the child at index 2 is the save control; clicking it validates the
		// form before anything is sent.
		ViewGroup head = modify.findViewById(R.id.commonHead);
		((EditText) modify.findViewById(R.id.permodify_tel)).setText("12345");
		head.getChildAt(2).performClick();
		// A five-digit phone number is refused at once, before any save.
		assertEquals("手机号码格式不正确!", lastToast());

		// education from the dictionary dialog
		modify.findViewById(R.id.permodify_edu_rellay).performClick();
		// Item index 2 of the dictionary dialog is the one shown as 本科, and the save below stores
		// it as code 12.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
		assertEquals("本科", text(modify, R.id.permodify_edu_info));

		// a new avatar from the gallery
		modify.findViewById(R.id.permodify_modify).performClick();
		((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the work posted by the dialog's button, so the gallery pick has been started before
		// it is looked up.
		shadowOf(Looper.getMainLooper()).idle();
		Intent pick = shadowOf(modify).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		// Hands back an 8×8 bitmap under the data extra, the form the activity reads, to become
		// the new avatar.
		shadowOf(modify).receiveResult(pick, Activity.RESULT_OK,
				new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));

		((EditText) modify.findViewById(R.id.permodify_nickname)).setText("新昵称");
		((EditText) modify.findViewById(R.id.permodify_mail)).setText("a@b.com");
		((EditText) modify.findViewById(R.id.permodify_tel)).setText("13912345678");
		head.getChildAt(2).performClick();
		waitUntil("the save", modify::isFinishing);
		assertEquals(AppState.getInstance().modifyInfoSuccessText, lastToast());

		JsonObject saved = serverProfile();
		assertEquals("新昵称", saved.get("member_nickname").getAsString());
		assertEquals("13912345678", saved.get("member_tel").getAsString());
		assertEquals("12", saved.get("member_edu").getAsString());
		String img = saved.get("member_img").getAsString();
		// The uploaded avatar must be served from the test server's files path and must download
		// as non-empty bytes.
		assertTrue(img, img.startsWith(server.base() + "/files/"));
		try (InputStream in = new URL(img).openStream()) {
			assertTrue(in.readAllBytes().length > 0);
		}
	}

	/** A mail whose domain has a label with digits after the first dot (vip.163.com) passes the check. */
	@Test
	public void mailWithDigitsInItsDomainIsSaved() {
		Activity host = Robolectric.setupActivity(Activity.class);
		logInNewMember(host);
		PersonalModifyActivity modify = Robolectric.buildActivity(PersonalModifyActivity.class, new Intent()).setup().get();
		waitUntil("the profile", () -> text(modify, R.id.permodify_tel).length() > 0);

		((EditText) modify.findViewById(R.id.permodify_tel)).setText("13912345678");
		((EditText) modify.findViewById(R.id.permodify_mail)).setText("someone@vip.163.com");
		headRight(modify).performClick();
		// The mail check runs synchronously on the click, so a rejection would already be the
		// latest toast here.
		assertNotEquals("邮箱格式不正确!", lastToast());
		waitUntil("the save", modify::isFinishing);
		assertEquals(AppState.getInstance().modifyInfoSuccessText, lastToast());
		// The mail is stored in member_other_mails.
		assertEquals("someone@vip.163.com", serverProfile().get("member_other_mails").getAsString());
	}
}
