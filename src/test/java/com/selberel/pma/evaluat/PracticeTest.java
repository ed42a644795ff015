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
import com.selberel.pma.activity.evaluat.ExercisesDetailActivity;
import com.selberel.pma.activity.evaluat.ResultDetailActivity;
import com.selberel.pma.activity.evaluat.StartExercisesActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class PracticeTest extends AppTestCase {

	@Test
	public void practiceFlow() {
		Activity host = Robolectric.setupActivity(Activity.class);
		logInNewMember(host);
		Intent intent = new Intent().putExtra("study_plan_id", "SP101").putExtra("epaper_id", "E201").putExtra("course_id", "C101");
		ExercisesDetailActivity detail = Robolectric.buildActivity(ExercisesDetailActivity.class, intent).setup().get();
		waitUntil("detail", () -> visibleTexts(detail).contains("项目管理概论练习"));
		System.out.println(visibleTexts(detail));
		detail.findViewById(R.id.btn_start_exercises).performClick();
		Intent toStart = shadowOf(detail).getNextStartedActivity();
		System.out.println(toStart.getExtras());
		StartExercisesActivity start = Robolectric.buildActivity(StartExercisesActivity.class, toStart).setup().get();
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
	}
}
