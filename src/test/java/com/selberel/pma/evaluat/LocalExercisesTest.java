package com.selberel.pma.evaluat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.selberel.pma.AppTestCase;
import com.selberel.pma.R;
import com.selberel.pma.activity.index.LocalExercisesActivity;
import com.selberel.pma.activity.index.LocalExercisesDetailActivity;
import com.selberel.pma.activity.index.LocalExercisesLookActivity;
import com.selberel.pma.activity.index.LocalResultActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LocalExercisesTest extends AppTestCase {

	@Test
	public void localFlow() {
		Activity host = Robolectric.setupActivity(Activity.class);
		logInNewMember(host);
		Intent intent = new Intent().putExtra("study_plan_id", "SP101").putExtra("epaper_id", "E201").putExtra("course_id", "C101");
		LocalExercisesDetailActivity detail = Robolectric.buildActivity(LocalExercisesDetailActivity.class, intent).setup().get();
		waitUntil("detail", () -> visibleTexts(detail).contains("项目管理概论练习"));
		System.out.println(visibleTexts(detail));
		detail.findViewById(R.id.localexe_btn_start_exercises).performClick();
		Intent toStart = shadowOf(detail).getNextStartedActivity();
		System.out.println(toStart.getExtras());
		LocalExercisesActivity start = Robolectric.buildActivity(LocalExercisesActivity.class, toStart).setup().get();
		ListView qs = start.findViewById(R.id.exercises_lv);
		waitUntil("the questions", () -> qs.getAdapter() != null && qs.getAdapter().getCount() > 0);
		waitUntil("tick", () -> visibleTexts(start).contains("00:00:02"));
		System.out.println(visibleTexts(start));
		View row = qs.getAdapter().getView(0, null, qs);
		row.findViewById(R.id.btn_option_A).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		start.findViewById(R.id.btn_submit).performClick();
		Intent[] res = new Intent[1];
		waitUntil("result", () -> (res[0] = shadowOf(start).getNextStartedActivity()) != null);
		System.out.println(res[0].getExtras());
		LocalResultActivity result = Robolectric.buildActivity(LocalResultActivity.class, res[0]).setup().get();
		System.out.println(visibleTexts(result));
		result.findViewById(R.id.btn_wrong).performClick();
		Intent toLook = shadowOf(result).getNextStartedActivity();
		System.out.println(toLook.getExtras());
		LocalExercisesLookActivity look = Robolectric.buildActivity(LocalExercisesLookActivity.class, toLook).setup().get();
		ListView lq = look.findViewById(R.id.exercises_lv);
		waitUntil("the look questions", () -> lq.getAdapter() != null && lq.getAdapter().getCount() > 0);
		System.out.println(lq.getAdapter().getCount() + " " + visibleTexts(look));
		result.findViewById(R.id.btn_pay).performClick();
		Intent toPay = shadowOf(result).getNextStartedActivity();
		System.out.println(toPay.getExtras());
	}

	@Test
	public void payFlow() {
		Activity host = Robolectric.setupActivity(Activity.class);
		logInNewMember(host);
		Intent intent = new Intent().putExtra("epaper_id", "E201").putExtra("product_name", "项目管理概论练习");
		com.selberel.pma.LocalPayActivity pay = Robolectric.buildActivity(com.selberel.pma.LocalPayActivity.class, intent).setup().get();
		System.out.println(visibleTexts(pay));
		((android.widget.EditText) pay.findViewById(R.id.edt_pay_money)).setText("5");
		pay.findViewById(R.id.btn_pay).performClick();
		org.robolectric.shadows.ShadowActivity.IntentForResult toWx = shadowOf(pay).getNextStartedActivityForResult();
		System.out.println(toWx.intent.getExtras() + " " + toWx.requestCode);
		for (boolean paid : new boolean[] { false, true }) {
			com.selberel.pma.wxapi.WXPayEntryActivity.setPaidForTest(paid);
			org.robolectric.android.controller.ActivityController<com.selberel.pma.wxapi.WXPayEntryActivity> wc = Robolectric.buildActivity(com.selberel.pma.wxapi.WXPayEntryActivity.class, toWx.intent);
			shadowOf(wc.get()).setCallingActivity(new android.content.ComponentName(pay, com.selberel.pma.LocalPayActivity.class));
			com.selberel.pma.wxapi.WXPayEntryActivity wx = wc.setup().get();
			com.selberel.pma.wxapi.WXPayEntryActivity.setPaidForTest(false);
			System.out.println(visibleTexts(wx) + " " + shadowOf(wx).getResultCode() + " " + shadowOf(wx).getResultIntent().getExtras());
			shadowOf(pay).receiveResult(toWx.intent, shadowOf(wx).getResultCode(), shadowOf(wx).getResultIntent());
			try { Thread.sleep(1500); } catch (InterruptedException e) { }
			shadowOf(android.os.Looper.getMainLooper()).idle();
			System.out.println("toast [" + lastToast() + "]");
		}
	}
}
