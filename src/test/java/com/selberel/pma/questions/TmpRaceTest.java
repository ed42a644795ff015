package com.selberel.pma.questions;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.selberel.pma.AppTestCase;
import com.selberel.pma.R;
import com.selberel.pma.activity.mycourse.MyQuestionMainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class TmpRaceTest extends AppTestCase {
	@Test
	public void race() {
		Activity host = Robolectric.setupActivity(Activity.class);
		logInNewMember(host);
		MyQuestionsTest.buyFreeCourse();
		for (int k = 0; k < 5; k++) {
			MyQuestionMainActivity.start(host, null, "全部");
			Intent i = shadowOf(host).getNextStartedActivity();
			MyQuestionMainActivity a = Robolectric.buildActivity(MyQuestionMainActivity.class, i).setup().get();
			long end = System.currentTimeMillis() + 1500;
			while (System.currentTimeMillis() < end) { shadowOf(android.os.Looper.getMainLooper()).idle(); try { Thread.sleep(20);} catch (Exception e) {} }
			android.support.v4.app.Fragment f = a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":0");
			f.getView().findViewById(R.id.rl_course_choose).performClick();
			ListView courses = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.lv_spinner);
			System.out.println("RACE courses=" + courses.getAdapter().getCount());
		}
	}
}
