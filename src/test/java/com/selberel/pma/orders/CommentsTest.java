/*
 * Covers three ways a member comments on a course obtained through buyFreeCourse. Server-side
 * comments are read through 10028, and order lines through BuyCourseTest.firstOrder. Each test
 * drives a screen, waits for its server call with waitUntil, then checks both the toasts and the
 * server state. The course comment screen loads its list and its 10047 status asynchronously, so
 * every check of those views is a wait. The last test also checks that destroying
 * EvaluationActivity leaves its receiver unregistered.
 */
package com.selberel.pma.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.selberel.pma.AppTestCase;
import com.selberel.pma.R;
import com.selberel.pma.StartApp;
import com.selberel.pma.activity.mycourse.MyCommentActivity;
import com.selberel.pma.activity.mycourse.MyCommentAddActivity;
import com.selberel.pma.activity.personal.EvaluationActivity;
import com.selberel.pma.activity.personal.MyOrderActivity;
import com.selberel.pma.view.RatingBarView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Comments on a course: from the order row, from the course's comment list (10028/10047/10112), and EvaluationActivity. */
public class CommentsTest extends AppTestCase {

	static JsonArray comments(String courseId) {
		// Page 1 of the course's comments; each test leaves at most one comment, so get(0) is that
		// comment.
		return call(10028, member("course_id", courseId, "cur_page", "1")).getAsJsonArray("courseComment_list");
	}

	/**
	 * The paid order's 评论 opens the comment form for its line; an empty comment is refused; a
	 * comment with 3 stars is saved (10046) and the row can no longer be commented.
	 */
	@Test
	public void commentFromOrderRow() {
		logInNewMember(StartApp.launch());
		buyFreeCourse();
		MyOrderActivity orders = MyOrdersTest.openOrders();
		waitUntil("the paid order", () -> MyOrdersTest.rows(orders).getCount() == 1);
		// After buyFreeCourse the member has exactly one order, already paid, so its row offers
		// 评论.
		assertEquals("已支付", MyOrdersTest.status(orders, 0));
		View say = MyOrdersTest.row(orders, 0).findViewById(R.id.tv_say);
		assertTrue(say.isEnabled());
		say.performClick();
		MyCommentAddActivity add = follow(orders, MyCommentAddActivity.class);
		assertTrue(visibleTexts(add), visibleTexts(add).contains("敏捷项目管理入门"));

		headRight(add).performClick();
		// With no text, the form refuses before anything is sent.
		assertEquals("评论内容不能为空!", lastToast());
		RatingBarView stars = add.findViewById(R.id.ratingbar);
		// Clicking the third star (child 2) gives the rating of 3 that start_num shows afterwards.
		stars.getChildAt(2).performClick();
		((EditText) add.findViewById(R.id.et_content)).setText("讲得清楚");
		headRight(add).performClick();
		waitUntil("the comment (10046)", () -> add.isFinishing());
		// showedToast searches all toasts, because the reload toast follows the success toast and
		// becomes lastToast.
		assertTrue(ShadowToast.showedToast("添加评论成功!"));
		assertEquals("重新刷新数据中，请稍候。。。", lastToast());

		JsonObject comment = comments("C103").get(0).getAsJsonObject();
		assertEquals("讲得清楚", comment.get("cc_content").getAsString());
		assertEquals("3", comment.get("start_num").getAsString());
		// The reloaded row disables 评论 because its line now has a comment.
		waitUntil("the reloaded orders", () -> !MyOrdersTest.row(orders, 0).findViewById(R.id.tv_say).isEnabled());
	}

	/**
	 * The course's comments as course study opens them: 添加评论 shows while the member has not
	 * commented (10047) and opens the form; the saved comment is listed (10028) with a delete
	 * area, which after the dialog removes it (10112).
	 */
	@Test
	public void courseCommentsAddListDelete() {
		logInNewMember(StartApp.launch());
		buyFreeCourse();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyCommentActivity.class);
		intent.putExtra("courseId", "C103");
		intent.putExtra("courseName", "敏捷项目管理入门");
		ActivityController<MyCommentActivity> controller = Robolectric.buildActivity(MyCommentActivity.class, intent).setup();
		MyCommentActivity list = controller.get();
		// The control is visible only while 10047 says the member has not commented yet.
		waitUntil("the course status (10047)", () -> headRight(list).getVisibility() == View.VISIBLE);

		headRight(list).performClick();
		MyCommentAddActivity add = follow(list, MyCommentAddActivity.class);
		((EditText) add.findViewById(R.id.et_content)).setText("很实用");
		headRight(add).performClick();
		waitUntil("the comment (10046)", () -> add.isFinishing());

		// Pausing and resuming the list screen makes it load again, picking up the comment added
		// on the other screen.
		controller.pause().resume();
		ListView rows = ((PullToRefreshListView) list.findViewById(R.id.lv_content)).getRefreshableView();
		// The pull-to-refresh list wraps its adapter with headers, so rows are counted on the
		// wrapped adapter.
		ListAdapter adapter = ((HeaderViewListAdapter) rows.getAdapter()).getWrappedAdapter();
		waitUntil("the comment listed (10028)", () -> adapter.getCount() == 1);
		waitUntil("the course status (10047)", () -> headRight(list).getVisibility() == View.INVISIBLE);
		View row = adapter.getView(0, null, rows);
		View delete = row.findViewById(R.id.ll_delete);
		// The member's own comment shows its delete area.
		assertEquals(View.VISIBLE, delete.getVisibility());
		delete.performClick();
		// The positive button of the confirm dialog is what sends 10112.
		ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		waitUntil("the delete (10112) and reload", () -> adapter.getCount() == 0);
		assertEquals(0, comments("C103").size());
		// With the comment gone, 10047 again allows a comment, so the header control shows once
		// more.
		waitUntil("the course status (10047)", () -> headRight(list).getVisibility() == View.VISIBLE);
	}

	/** EvaluationActivity, as an order line would start it: an empty comment is refused; a comment is saved (10046). */
	@Test
	public void evaluation() {
		logInNewMember(StartApp.launch());
		buyFreeCourse();
		JsonObject order = BuyCourseTest.firstOrder();
		JsonObject line = order.getAsJsonArray("orderChild_list").get(0).getAsJsonObject();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), EvaluationActivity.class);
		intent.putExtra("course_id", "C103");
		intent.putExtra("order_id", order.get("order_id").getAsString());
		intent.putExtra("order_child_id", line.get("order_child_id").getAsString());
		intent.putExtra("course_name", "敏捷项目管理入门");
		ActivityController<EvaluationActivity> controller = Robolectric.buildActivity(EvaluationActivity.class, intent).setup();
		EvaluationActivity evaluation = controller.get();
		assertTrue(visibleTexts(evaluation), visibleTexts(evaluation).contains("敏捷项目管理入门"));

		evaluation.findViewById(R.id.course_evaluation_commit).performClick();
		// This screen's refusal of an empty comment reads 账号不能为空!.
		assertEquals("账号不能为空!", lastToast());
		((EditText) evaluation.findViewById(R.id.course_evaluation_info)).setText("  很好  ");
		evaluation.findViewById(R.id.course_evaluation_commit).performClick();
		waitUntil("the comment (10046)", () -> evaluation.isFinishing());
		assertEquals("添加评论成功！", lastToast());
		assertEquals("很好", comments("C103").get(0).getAsJsonObject().get("cc_content").getAsString());
		// order_cc_status T on the order line marks that line as commented.
		assertEquals("T", BuyCourseTest.firstOrder().getAsJsonArray("orderChild_list").get(0).getAsJsonObject()
				.get("order_cc_status").getAsString());

		// closed, the screen leaves no receiver behind
		controller.pause().stop().destroy();
		// The check is by simple class name, EvaluationReceiver, across all receivers registered
		// on the application.
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
				.noneMatch(r -> r.getBroadcastReceiver().getClass().getSimpleName().equals("EvaluationReceiver")));
	}
}
