/*
 * Checks the course detail screen against the test server: its tabs, collecting, comments,
 * sharing, the trial and the buy button, which acts according to the login and the course's order
 * status. Tests reach the detail either from a home-screen row or through Courses.openDetail with
 * a course id. call sends a request straight to the server and returns the parsed reply, used both
 * to set data up and to verify what the screen did. text reads a TextView, and headImage reads the
 * header image that shows the collected state.
 */
package com.selberel.pma.course;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.HeaderViewListAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.selberel.pma.AppTestCase;
import com.selberel.pma.R;
import com.selberel.pma.StartApp;
import com.selberel.pma.activity.buy.MakeSurePayActivity;
import com.selberel.pma.activity.index.CoudetailsActivity;
import com.selberel.pma.activity.index.HPageFrameActivity;
import com.selberel.pma.activity.personal.MyOrderActivity;
import com.selberel.pma.activitynew.PMAAuditionActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

public class CourseDetailTest extends AppTestCase {

	private static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** A home row opens the detail: 10100 fills the teacher tab, the detail tab shows the HTML, 10047 the buttons. */
	@Test
	public void homeRowOpensDetail() {
		Activity home = StartApp.launch();
		logInNewMember(home);
		ExpandableListView list = home.findViewById(R.id.homepage_explist);
		// The home list fills asynchronously; group 0 having children means the courses have
		// arrived.
		waitUntil("the courses", () -> list.getExpandableListAdapter().getChildrenCount(0) > 0);
		// performItemClick takes a flat position, so the packed position of child 0 in group 0 is
		// converted first.
		list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0)), 0);
		CoudetailsActivity detail = follow(home, CoudetailsActivity.class);
		waitUntil("the teacher", () -> visibleTexts(detail).contains("PMP认证讲师，十年项目管理经验"));
		assertTrue(visibleTexts(detail).contains("PMP项目管理基础"));
		// Switching to the detail tab shows the course's HTML description text.
		detail.findViewById(R.id.coudetails_details_rl).performClick();
		assertTrue(visibleTexts(detail).contains("本课程覆盖项目管理概论与项目整合管理"));
		assertEquals("购买", text(detail, R.id.coudetails_order));
	}

	/** Collect 10040; reopened, the detail knows from 10047 that the course is collected and refuses a repeat. */
	@Test
	public void collectOnceOnly() {
		logInNewMember(StartApp.launch());
		CoudetailsActivity detail = Courses.openDetail("C102");
		detail.findViewById(R.id.coudetails_collect).performClick();
		waitUntil("the collect", () -> "该课程收藏成功".equals(lastToast()));
		// The server itself now reports the course as collected for this member.
		assertTrue(call(10047, member("course_id", "C102")).get("isCollect").getAsBoolean());

		CoudetailsActivity again = Courses.openDetail("C102");
		// The reopened screen learns the collected state from the server and shows it with the
		// collect_yes image in its header.
		waitUntil("the status", () -> headImage(again) == R.drawable.collect_yes);
		// Clears the earlier success toast so the assertion below sees only what this click shows.
		ShadowToast.reset();
		again.findViewById(R.id.coudetails_collect).performClick();
		// The repeat is refused with a toast at once, with no wait.
		assertEquals("该课程已收藏,请不要重复收藏", lastToast());
	}

	static int headImage(Activity a) {
		ViewGroup head = a.findViewById(R.id.commonHead);
		// The header's child at index 2 is a group whose child at index 1 is the image; a missing
		// drawable gives 0, otherwise the resource id it was created from.
		ImageView image = (ImageView) ((ViewGroup) head.getChildAt(2)).getChildAt(1);
		return image.getDrawable() == null ? 0 : shadowOf(image.getDrawable()).getCreatedFromResId();
	}

	/** Logged out, collect and buy open the login dialog instead. */
	@Test
	public void loggedOutCollectAndBuyAskForLogin() {
		StartApp.launch();
		CoudetailsActivity detail = Courses.openDetail("C101");
		detail.findViewById(R.id.coudetails_collect).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.dismiss();
		detail.findViewById(R.id.coudetails_order).performClick();
		// The buy click opens a new dialog, not the dismissed one, and starts no activity.
		assertTrue(ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog().isShowing());
		assertTrue(shadowOf(detail).getNextStartedActivity() == null);
	}

	/** The comments tab 10028 by pages (pull up appends page 2); one's own comment is deleted with 10112. */
	@Test
	public void commentsPagedAndOwnDeleted() {
		logInNewMember(StartApp.launch());
		// Ten comments by member M1 fill page 1; the logged-in member's own comment below makes
		// 11, so page 2 holds one row.
		for (int i = 0; i < 10; i++) {
			JsonObject c = new JsonObject();
			c.addProperty("member_id", "M1");
			c.addProperty("course_id", "C101");
			c.addProperty("cc_content", "好课" + i);
			call(10046, c);
		}
		call(10046, member("course_id", "C101", "cc_content", "我的评论", "start_num", "4"));
		CoudetailsActivity detail = Courses.openDetail("C101");
		PullToRefreshListView comments = detail.findViewById(R.id.coudetails_detail_listview);
		ListAdapter rows = ((HeaderViewListAdapter) comments.getRefreshableView().getAdapter()).getWrappedAdapter();
		detail.findViewById(R.id.coudetails_evaluation_rl).performClick();
		// Page 1 shows 10 rows, and pulling up appends the 11th.
		waitUntil("page 1", () -> rows.getCount() == 10);
		Courses.pull(comments, false);
		waitUntil("page 2", () -> rows.getCount() == 11);

		ListView list = comments.getRefreshableView();
		// getView builds a fresh view for row 0, the member's own comment, so its delete button
		// can be checked and clicked.
		android.view.View mine = rows.getView(0, null, list);
		assertEquals("我的评论", ((TextView) mine.findViewById(R.id.tv_content)).getText().toString());
		// Only the member's own comment offers delete; row 1, from M1, hides it.
		assertEquals(android.view.View.VISIBLE, mine.findViewById(R.id.ll_delete).getVisibility());
		assertEquals(android.view.View.GONE, rows.getView(1, null, list).findViewById(R.id.ll_delete).getVisibility());
		mine.findViewById(R.id.ll_delete).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// After confirming, the list is back to 10 rows and the deleted comment is no longer at
		// the top.
		waitUntil("the list without it", () -> rows.getCount() == 10
				&& !"我的评论".equals(((TextView) rows.getView(0, null, list).findViewById(R.id.tv_content)).getText().toString()));
		// The server's page 1 also holds 10 comments once one of the 11 is gone.
		assertEquals(10, call(10028, member("course_id", "C101", "cur_page", "1"))
				.getAsJsonArray("courseComment_list").size());
	}

	/** Logged out, no comment row offers the delete button. */
	@Test
	public void loggedOutNoCommentOffersDelete() {
		StartApp.launch();
		JsonObject c = new JsonObject();
		c.addProperty("member_id", "M1");
		c.addProperty("course_id", "C104");
		c.addProperty("cc_content", "讲得清楚");
		call(10046, c);
		CoudetailsActivity detail = Courses.openDetail("C104");
		PullToRefreshListView comments = detail.findViewById(R.id.coudetails_detail_listview);
		ListAdapter rows = ((HeaderViewListAdapter) comments.getRefreshableView().getAdapter()).getWrappedAdapter();
		detail.findViewById(R.id.coudetails_evaluation_rl).performClick();
		waitUntil("the comments", () -> rows.getCount() > 0);
		// Checks every loaded row, since a logged-out viewer owns none of them.
		for (int i = 0; i < rows.getCount(); i++) {
			assertEquals("delete button of row " + i, android.view.View.GONE,
					rows.getView(i, null, comments.getRefreshableView()).findViewById(R.id.ll_delete).getVisibility());
		}
	}

	/** Share hands the course to the share panel; audition opens the trial with the course. */
	@Test
	public void shareAndAudition() {
		StartApp.launch();
		CoudetailsActivity detail = Courses.openDetail("C101");
		detail.findViewById(R.id.coudetails_share).performClick();
		assertTrue(ShadowLog.getLogsForTag("OnekeyShare").get(0).msg.contains("title=PMP项目管理基础"));
		detail.findViewById(R.id.coudetails_audition).performClick();
		Intent audition = shadowOf(detail).getNextStartedActivity();
		assertEquals(PMAAuditionActivity.class.getName(), audition.getComponent().getClassName());
		assertEquals("C101", audition.getStringExtra("course_id"));
		// The course is passed both as its id and as a JSON string of the whole course.
		assertTrue(audition.getStringExtra("course_bean").contains("\"course_name\":\"PMP项目管理基础\""));
	}

	/** Buy by status: not ordered opens the order form, an unpaid order My orders, a bought course is refused. */
	@Test
	public void buyGoesByStatus() {
		logInNewMember(StartApp.launch());
		CoudetailsActivity detail = Courses.openDetail("C101");
		detail.findViewById(R.id.coudetails_order).performClick();
		Intent pay = shadowOf(detail).getNextStartedActivity();
		assertEquals(MakeSurePayActivity.class.getName(), pay.getComponent().getClassName());
		// The order form receives the course price as a string, 1280 for C101.
		assertEquals("1280", pay.getStringExtra("course_money"));
		// Opening the order form closes the detail.
		assertTrue(detail.isFinishing());

		Courses.order("C102");
		CoudetailsActivity ordered = Courses.openDetail("C102");
		// Once the order for C102 exists, the server's status turns the label into pay.
		waitUntil("the placed order", () -> "支付".equals(text(ordered, R.id.coudetails_order)));
		ordered.findViewById(R.id.coudetails_order).performClick();
		assertEquals(MyOrderActivity.class.getName(), shadowOf(ordered).getNextStartedActivity().getComponent().getClassName());

		buyFreeCourse();
		CoudetailsActivity bought = Courses.openDetail("C103");
		// After buyFreeCourse the label reads 已购, and a further buy is refused with a toast and no
		// new screen.
		waitUntil("the purchase", () -> "已购".equals(text(bought, R.id.coudetails_order)));
		bought.findViewById(R.id.coudetails_order).performClick();
		assertEquals("该课程已购买,无须重复购买", lastToast());
		assertTrue(shadowOf(bought).getNextStartedActivity() == null);
	}

	/** The free course bought from its detail: the order form orders (10070) and pays (10031). */
	@Test
	public void buyFreeCourseFromDetail() {
		logInNewMember(StartApp.launch());
		CoudetailsActivity detail = Courses.openDetail("C103");
		// coudetails_order1 is a second buy control, used here for the free course.
		detail.findViewById(R.id.coudetails_order1).performClick();
		MakeSurePayActivity pay = follow(detail, MakeSurePayActivity.class);
		pay.findViewById(R.id.makepay_commit).performClick();
		waitUntil("the payment", () -> pay.isFinishing());
		// Paying closes the order form and returns to HPageFrameActivity, and the server then
		// reports the course as ordered.
		assertEquals(HPageFrameActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
		assertTrue(call(10047, member("course_id", "C103")).get("isOrder").getAsBoolean());
	}
}
