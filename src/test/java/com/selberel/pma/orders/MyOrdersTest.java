/*
 * Exercises the member's order list. Orders are placed directly with 10070 through order and read
 * back with 10076 through serverOrder. The screen's rows are read from the adapter wrapped under
 * the list's footer, where the newest order comes first. Payment outcome is switched with
 * setPaidForTest on both the test server and WXPayEntryActivity. The After method resets both to
 * unpaid, so no test inherits a paid state.
 */
package com.selberel.pma.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.selberel.pma.AppTestCase;
import com.selberel.pma.R;
import com.selberel.pma.StartApp;
import com.selberel.pma.activity.personal.MyOrderActivity;
import com.selberel.pma.adapter.OrderListAdapter;
import com.selberel.pma.config.AppState;
import com.selberel.pma.entity.OrderBean;
import com.selberel.pma.wxapi.WXPayEntryActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** My orders (MyOrderActivity): the 10044 pages, the row's close (10077), pay and the delete dialog (10045). */
public class MyOrdersTest extends AppTestCase {

	@After
	public void unpaid() {
		// Both switches are reset, because payFromRowUnpaidThenConfirmed sets both.
		server.setPaidForTest(false);
		WXPayEntryActivity.setPaidForTest(false);
	}

	/** Places one order (10070) of the given courses for the logged-in member; returns its id. */
	static String order(String... courseIds) {
		JsonArray lines = new JsonArray();
		for (String id : courseIds) {
			JsonObject line = new JsonObject();
			line.addProperty("course_id", id);
			lines.add(line);
		}
		// The request body starts from member(), and the course lines are added to it.
		JsonObject order = member();
		order.add("orderChild_list", lines);
		return call(10070, order).get("order_id").getAsString();
	}

	static JsonObject serverOrder(String orderId) {
		JsonObject o = new JsonObject();
		o.addProperty("order_id", orderId);
		return call(10076, o);
	}

	/** My orders as the personal centre starts it. */
	static MyOrderActivity openOrders() {
		return Robolectric.buildActivity(MyOrderActivity.class, new Intent()).setup().get();
	}

	static ListAdapter rows(MyOrderActivity orders) {
		// The ListView's adapter is a HeaderViewListAdapter because of the footer; the rows come
		// from the wrapped OrderListAdapter.
		return ((HeaderViewListAdapter) ((ListView) orders.findViewById(R.id.myorder_list)).getAdapter()).getWrappedAdapter();
	}

	static View row(MyOrderActivity orders, int i) {
		// A fresh view is built on each call, so every check sees the row's current data.
		return rows(orders).getView(i, null, orders.findViewById(R.id.myorder_list));
	}

	static String status(MyOrderActivity orders, int i) {
		return ((TextView) row(orders, i).findViewById(R.id.tv_status)).getText().toString();
	}

	static void confirm() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Fails if no dialog is showing, before 确定 is clicked.
		assertTrue(dialog.isShowing());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
	}

	/** 10044 by pages: ten rows, the footer loads page 2; the row's 取消 closes its order after the dialog (10077). */
	@Test
	public void pagedListAndClose() {
		logInNewMember(StartApp.launch());
		// Five single orders, then four pairing C101 with another course, then two more pairs:
		// eleven orders, one more than a page of ten.
		String[] courses = { "C101", "C102", "C103", "C104", "C105" };
		for (String c : courses)
			order(c);
		for (int i = 1; i < courses.length; i++)
			order(courses[0], courses[i]);
		order("C102", "C103");
		order("C102", "C104");
		MyOrderActivity orders = openOrders();
		waitUntil("page 1", () -> rows(orders).getCount() == 10);
		ListView list = orders.findViewById(R.id.myorder_list);
		// The footer is the last item of the outer adapter; its list_footview asks for page 2.
		View footer = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
		footer.findViewById(R.id.list_footview).performClick();
		waitUntil("page 2", () -> rows(orders).getCount() == 11);

		// Row 0 is the newest order, the C102 and C104 pair.
		String newest = ((OrderBean) rows(orders).getItem(0)).getOrder_id();
		assertEquals("未支付", status(orders, 0));
		row(orders, 0).findViewById(R.id.tv_cancel_order).performClick();
		confirm();
		// Closing updates row 0 in place to 已关闭, and the server then reports status E.
		waitUntil("the close", () -> "已关闭".equals(status(orders, 0)));
		assertEquals(AppState.getInstance().orderClosedSuccessMsg, lastToast());
		assertEquals("E", serverOrder(newest).get("order_status").getAsString());
		// A closed order can no longer be paid.
		assertFalse(row(orders, 0).findViewById(R.id.tv_pay).isEnabled());
	}

	/**
	 * The row's 支付 opens the payment screen, which answers unpaid and leaves the row unpaid; once
	 * the payment service confirms (a test's own call), the order is paid (10031) and its row, the
	 * one selected for payment, shows 已支付.
	 */
	@Test
	public void payFromRowUnpaidThenConfirmed() {
		logInNewMember(StartApp.launch());
		String first = order("C101");
		String second = order("C102");
		MyOrderActivity orders = openOrders();
		waitUntil("the orders", () -> rows(orders).getCount() == 2);
		// Newest first: the second order is at row 0, so row 1 holds the first order.
		assertEquals(second, ((OrderBean) rows(orders).getItem(0)).getOrder_id());

		row(orders, 1).findViewById(R.id.tv_pay).performClick();
		WXPayEntryActivity wx = follow(orders, WXPayEntryActivity.class);
		assertEquals(first, wx.getIntent().getStringExtra("order_id"));
		assertTrue(visibleTexts(wx), visibleTexts(wx).contains("￥1280元 | 微信支付 | 未支付"));
		// The unpaid answer leaves both the row and the server status A unchanged.
		assertEquals("未支付", status(orders, 1));
		assertEquals("A", serverOrder(first).get("order_status").getAsString());

		// Both switches are set, so that the server and the payment screen both answer paid.
		server.setPaidForTest(true);
		WXPayEntryActivity.setPaidForTest(true);
		row(orders, 1).findViewById(R.id.tv_pay).performClick();
		WXPayEntryActivity paid = follow(orders, WXPayEntryActivity.class);
		assertTrue(visibleTexts(paid), visibleTexts(paid).contains("支付成功"));
		waitUntil("the payment", () -> "已支付".equals(status(orders, 1)));
		// Only the paid row changes; row 0 stays 未支付.
		assertEquals("未支付", status(orders, 0));
		assertEquals("B", serverOrder(first).get("order_status").getAsString());
		assertTrue(call(10047, member("course_id", "C101")).get("isOrder").getAsBoolean());
	}

	/**
	 * The adapter's delete dialog (confirmDeleteOrder, which no view of the first commit calls):
	 * 确定 sends 10045 and the list is loaded again without the order.
	 */
	@Test
	public void deleteDialogRemovesOrder() throws Exception {
		logInNewMember(StartApp.launch());
		String kept = order("C101");
		String removed = order("C102");
		MyOrderActivity orders = openOrders();
		waitUntil("the orders", () -> rows(orders).getCount() == 2);
		// confirmDeleteOrder is private, so it is reached by reflection on the wrapped adapter,
		// with row 0's OrderBean, which is the newer C102 order.
		java.lang.reflect.Method delete = OrderListAdapter.class.getDeclaredMethod("confirmDeleteOrder", OrderBean.class);
		delete.setAccessible(true);
		delete.invoke(rows(orders), rows(orders).getItem(0));
		confirm();
		waitUntil("the reload", () -> rows(orders).getCount() == 1);
		assertEquals("移除订单成功，重新刷新数据。。。", lastToast());
		assertEquals(kept, ((OrderBean) rows(orders).getItem(0)).getOrder_id());
		assertEquals(1, call(10044, member("cur_page", "1")).getAsJsonArray("order_list").size());
		// The removed id no longer appears anywhere in 10044's answer.
		assertTrue(call(10044, member("cur_page", "1")).toString().indexOf(removed) < 0);
	}
}
