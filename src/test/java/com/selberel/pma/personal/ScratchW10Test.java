package com.selberel.pma.personal;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.selberel.pma.R;
import com.selberel.pma.StartApp;
import com.selberel.pma.activity.mycourse.MyPaperActivity1;
import com.selberel.pma.activitynew.CollectEpaperListActivity;
import com.selberel.pma.activitynew.CollectMyCourseListActivity;
import com.selberel.pma.activitynew.PMACourseStudyActivity;
import com.selberel.pma.activitynew.PMAHistoryVideoActivity;
import com.selberel.pma.activitynew.CollectVideoListActivity;
import com.selberel.pma.activity.personal.Collection_TestpaperActivity;
import com.selberel.pma.activity.index.LocalExercisesDetailActivity;
import com.selberel.pma.config.AppState;

import org.junit.Test;

public class ScratchW10Test extends PersonalTestSupport {
	static void settle(int ms) {
		long end = System.currentTimeMillis() + ms;
		while (System.currentTimeMillis() < end) {
			shadowOf(android.os.Looper.getMainLooper()).idle();
			try { Thread.sleep(30); } catch (InterruptedException e) { }
		}
	}
	@Test
	public void targets() throws Exception {
		Activity home = StartApp.launch();
		waitUntil("the home courses", () -> AppState.getInstance().getCourseMap().containsKey("C101"));
		logInNewMember(home);
		collect("E201", "C101", "V101A1a");
		CollectEpaperListActivity papers = open(CollectEpaperListActivity.class, null);
		ListView l = ((PullToRefreshListView) papers.findViewById(R.id.lv_content)).getRefreshableView();
		waitUntil("papers", () -> items(l) == 1);
		clickRow(l, 0);
		Intent i = shadowOf(papers).getNextStartedActivity();
		System.out.println("PAPER extras " + i.getExtras());
		Activity p = open(MyPaperActivity1.class, i); settle(2000);
		System.out.println("PAPER: " + visibleTexts(p) + " toast " + lastToast());

		CollectMyCourseListActivity courses = open(CollectMyCourseListActivity.class, null);
		ListView cl = ((PullToRefreshListView) courses.findViewById(R.id.lv_content)).getRefreshableView();
		waitUntil("courses", () -> items(cl) == 1);
		row(cl, 0).findViewById(R.id.tv_study).performClick();
		Intent s = shadowOf(courses).getNextStartedActivity();
		Activity st = open(PMACourseStudyActivity.class, s); settle(2000);
		System.out.println("STUDY: " + visibleTexts(st) + " toast " + lastToast());
		row(cl, 0).performClick();
		System.out.println("OPEN: " + shadowOf(courses).getNextStartedActivity());

		CollectVideoListActivity videos = open(CollectVideoListActivity.class, null);
		ListView vl = ((PullToRefreshListView) videos.findViewById(R.id.lv_content)).getRefreshableView();
		waitUntil("videos", () -> items(vl) == 1);
		clickRow(vl, 0);
		Activity v = open(PMAHistoryVideoActivity.class, shadowOf(videos).getNextStartedActivity()); settle(1500);
		System.out.println("VIDEO: " + visibleTexts(v) + " toast " + lastToast());

		Collection_TestpaperActivity tp = open(Collection_TestpaperActivity.class, null);
		ListView tl = tp.findViewById(R.id.collection_testpaper_listview);
		waitUntil("tp", () -> items(tl) == 1);
		clickRow(tl, 0);
		Intent li = shadowOf(tp).getNextStartedActivity();
		System.out.println("LOCAL extras " + li.getExtras());
		Activity le = open(LocalExercisesDetailActivity.class, li); settle(2000);
		System.out.println("LOCAL: " + visibleTexts(le) + " toast " + lastToast());
	}
}
