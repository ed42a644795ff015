/*
 * Checks the watch-history screen. A watch and a study time are stored for the bought video
 * through direct server calls, and then the screen is opened from the personal-centre tab. The
 * test filters the list by course through a popup, pages past the end, checks the time studied on
 * the row, and replays the row's video for three seconds.
 */
package com.selberel.pma.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.selberel.pma.AppTestCase;
import com.selberel.pma.R;
import com.selberel.pma.StartApp;
import com.selberel.pma.activitynew.PMAHistoryActivity;
import com.selberel.pma.activitynew.PMAHistoryVideoActivity;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import cn.com.video.venvy.param.JjVideoView;

public class HistoryTest extends AppTestCase {

	/** From the personal centre: 10106 courses, 10064 history with the time studied, filtered by course; a row plays its video again. */
	@Test
	public void historyListsAndReplays() {
		Activity home = StartApp.launch();
		logInNewMember(home);
		buyFreeCourse();
		// The server calls come before any screen opens, so the history's first load already
		// includes them.
		call(10065, member("course_id", "C103", "content_id", "V103A1b"));
		// The first entry of the member's course list is the bought course, and its mycour_id
		// serves as the study plan id in the next call.
		String plan = call(10099, member()).getAsJsonArray("pma_course_list").get(0).getAsJsonObject().get("mycour_id")
				.getAsString();
		// 30 is the number of seconds studied, and it appears on the row below as 0'30''.
		call(10006, member("study_plan_id", plan, "content_id", "V103A1b", "study_timelen", "30"));
		((RadioGroup) home.findViewById(R.id.hpageframe_radgroup)).getChildAt(3).performClick();
		// Idling the main looper lets the tab switch attach its screen before the history link is
		// looked up.
		shadowOf(Looper.getMainLooper()).idle();
		home.findViewById(R.id.personal_center_history).performClick();
		PMAHistoryActivity history = follow(home, PMAHistoryActivity.class);
		PullToRefreshListView list = history.findViewById(R.id.lv_content);
		// The pull-to-refresh list wraps its adapter for header and footer views, so the data
		// adapter is unwrapped to count only history rows.
		ListAdapter rows = ((HeaderViewListAdapter) list.getRefreshableView().getAdapter()).getWrappedAdapter();
		waitUntil("the history", () -> rows.getCount() == 1);
		TextView title = history.findViewById(R.id.tv_title_name);
		assertEquals("(1)", title.getText().toString());

		title.performClick();
		PopupWindow courses = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		ListView choices = courses.getContentView().findViewById(R.id.lv_spinner);
		// The popup's second choice is the bought course, and picking it retitles the screen to
		// the course name followed by the count.
		choices.getAdapter().getView(1, null, choices).findViewById(R.id.ll_item).performClick();
		waitUntil("the course's history", () -> "敏捷项目管理入门(1)".equals(title.getText().toString()));
		// A pull up asks for a further page, and with one record on the server the last-page toast
		// follows while the count stays 1.
		Courses.pull(list, false);
		waitUntil("the last page", () -> "已经是最后一页".equals(lastToast()));
		assertEquals(1, rows.getCount());

		View row = rows.getView(0, null, list.getRefreshableView());
		// the member's 30 s of the 8'20'' video
		assertEquals("学习至0'30''", ((TextView) row.findViewById(R.id.tv_learn_status)).getText().toString());
		row.findViewById(R.id.tv_learn).performClick();
		PMAHistoryVideoActivity replay = follow(history, PMAHistoryVideoActivity.class);
		// The replay address must end in the course's video folder followed by the video_name that
		// 10064 returns for the record.
		assertTrue(replay.getIntent().getStringExtra("content_addr").endsWith("/pma/video/C103/"
				+ call(10064, member()).getAsJsonArray("watch_history_list").get(0).getAsJsonObject()
						.get("video_name").getAsString()));
		JjVideoView video = replay.findViewById(R.id.video);
		// Advancing the main looper's clock by three seconds has to move the player to at least
		// 3000 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertTrue(video.getCurrentPosition() >= 3000);
	}
}
