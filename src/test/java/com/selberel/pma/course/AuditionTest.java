/*
 * Drives the trial screen reached from a course detail, with StartApp.launch starting the app
 * before each test. openAudition opens the given course's detail, clicks its trial button and
 * returns the trial screen that click starts. The tests then check the player, the practice, share
 * and buy buttons, and how the buy button follows the server's order status after a login.
 */
package com.selberel.pma.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.selberel.pma.AppTestCase;
import com.selberel.pma.R;
import com.selberel.pma.StartApp;
import com.selberel.pma.activity.index.CoudetailsActivity;
import com.selberel.pma.activity.personal.MyOrderActivity;
import com.selberel.pma.activitynew.AuditionExerciseActivity;
import com.selberel.pma.activitynew.PMAAuditionActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import cn.com.video.venvy.param.JjVideoView;

public class AuditionTest extends AppTestCase {

	private static PMAAuditionActivity openAudition(String courseId) {
		CoudetailsActivity detail = Courses.openDetail(courseId);
		detail.findViewById(R.id.coudetails_audition).performClick();
		return follow(detail, PMAAuditionActivity.class);
	}

	/** 10054 gives the trial video, which the player plays; practice opens the trial paper; buy asks for login. */
	@Test
	public void trialPlaysAndButtons() {
		StartApp.launch();
		PMAAuditionActivity audition = openAudition("C101");
		JjVideoView video = audition.findViewById(R.id.video);
		// A positive duration shows the trial video has loaded.
		waitUntil("the trial video", () -> video.getDuration() > 0);
		// Advancing the main looper's clock by 5 seconds lets playback reach at least 5000 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		assertTrue(video.getCurrentPosition() >= 5000);

		audition.findViewById(R.id.audition_practice).performClick();
		Intent practice = shadowOf(audition).getNextStartedActivity();
		assertEquals(AuditionExerciseActivity.class.getName(), practice.getComponent().getClassName());
		// E201 is the trial paper the practice screen is given.
		assertTrue(practice.getExtras().toString().contains("E201"));

		audition.findViewById(R.id.audition_share).performClick();
		// Sharing writes its parameters, including the course title, to the OnekeyShare log tag.
		assertTrue(ShadowLog.getLogsForTag("OnekeyShare").get(0).msg.contains("title=PMP项目管理基础"));

		audition.findViewById(R.id.tv_buy).performClick();
		Dialog login = ShadowDialog.getLatestDialog();
		assertTrue(login != null && login.isShowing());
		// Logged out, buy shows a dialog and starts no activity.
		assertTrue(shadowOf(audition).getNextStartedActivity() == null);
	}

	/** Logging in on the trial asks 10047; an order already placed turns buy into pay, which opens My orders. */
	@Test
	public void loginShowsPlacedOrder() {
		StartApp.launch();
		PMAAuditionActivity audition = openAudition("C102");
		TextView buy = audition.findViewById(R.id.tv_buy);
		assertEquals("购买", buy.getText().toString());
		JsonObject member = Courses.register();
		Courses.order("C102", member.get("member_id").getAsString());
		Courses.logIn(audition, member.get("member_account").getAsString());
		// After login the server's status turns the label from buy to pay, because the member
		// already has an order for C102.
		waitUntil("the status", () -> "支付".equals(buy.getText().toString()));
		buy.performClick();
		assertEquals(MyOrderActivity.class.getName(), shadowOf(audition).getNextStartedActivity().getComponent().getClassName());
	}
}
