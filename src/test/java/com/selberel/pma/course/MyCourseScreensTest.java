/*
 * Builds the two my-course screens directly with Robolectric, giving each only the extras or pull
 * it needs after a new member has bought the free course. One test expands a unit in the course
 * tree, and the other fills the course list with a pull down.
 */
package com.selberel.pma.course;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.selberel.pma.AppTestCase;
import com.selberel.pma.R;
import com.selberel.pma.StartApp;
import com.selberel.pma.activity.mycourse.MyCourseActivity;
import com.selberel.pma.activity.mycourse.MyCourseMainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The two my-course screens nothing starts, opened with the extras they read. */
public class MyCourseScreensTest extends AppTestCase {

	/** mycourse.MyCourseActivity: the 10108 tree of a bought course, a unit opens to its points. */
	@Test
	public void courseTreeOpensUnits() {
		logInNewMember(StartApp.launch());
		buyFreeCourse();
		// The bought course's mycour_id is the only extra this screen is given.
		String mycourId = call(10099, member()).getAsJsonArray("pma_course_list").get(0).getAsJsonObject()
				.get("mycour_id").getAsString();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyCourseActivity.class).putExtra("mycour_id", mycourId);
		MyCourseActivity tree = Robolectric.buildActivity(MyCourseActivity.class, intent).setup().get();
		ListView list = tree.getListView();
		// The tree loads one unit, and clicking it inserts its single point as row 1.
		waitUntil("the units", () -> list.getAdapter().getCount() == 1);
		list.performItemClick(null, 0, 0);
		assertEquals(2, list.getAdapter().getCount());
		assertEquals("敏捷宣言与Scrum", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.text)).getText().toString());
	}

	/** MyCourseMainActivity: a pull down loads the member's courses (10099). */
	@Test
	public void courseListLoadsOnPull() {
		logInNewMember(StartApp.launch());
		buyFreeCourse();
		// Built without extras, so its list stays empty until a pull asks for data.
		MyCourseMainActivity main = Robolectric.buildActivity(MyCourseMainActivity.class).setup().get();
		PullToRefreshListView list = main.findViewById(R.id.lv_content);
		ListAdapter rows = ((HeaderViewListAdapter) list.getRefreshableView().getAdapter()).getWrappedAdapter();
		// No touch gesture is simulated: Courses.pull calls the refresh listener that the screen
		// set on the list.
		Courses.pull(list, true);
		waitUntil("my course", () -> rows.getCount() == 1);
		assertEquals("敏捷项目管理入门", ((TextView) rows.getView(0, null, null).findViewById(R.id.tv_course_title)).getText().toString());
	}
}
