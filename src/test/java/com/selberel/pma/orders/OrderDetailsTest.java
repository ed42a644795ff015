/*
 * Drives the order pay screen and the read-only details screen end to end under Robolectric. Each
 * test logs a new member in, places an order with MyOrdersTest.order, and opens the pay screen
 * with that order's id as the order_id extra. It then acts on the pay screen's views and checks
 * the order on the server with MyOrdersTest.serverOrder. The paid flags on the server and on
 * WXPayEntryActivity can carry from one test into the next, so the After method turns both off.
 * Robolectric starts no activity by itself, so payScreen builds the payment activity from the pay
 * screen's request and hands its result back.
 */
package com.selberel.pma.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.selberel.pma.AppTestCase;
import com.selberel.pma.R;
import com.selberel.pma.StartApp;
import com.selberel.pma.activity.personal.MyOrderDetailsActivity;
import com.selberel.pma.activity.personal.MyOrderDetailsPayActivity;
import com.selberel.pma.wxapi.WXPayEntryActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/** Order details (10076): the read-only screen and the pay screen with its invoice and payment (10031). */
public class OrderDetailsTest extends AppTestCase {

	/**
	 * Only paidOrderGoesThroughPaymentScreen turns the flags on; left on, a later test's payment
	 * would come back paid at once.
	 */
	@After
	public void unpaid() {
		server.setPaidForTest(false);
		WXPayEntryActivity.setPaidForTest(false);
	}

	/**
	 * setup() runs create, start and resume, so the returned screen has already sent its first
	 * requests and laid out its views.
	 */
	static <T extends Activity> T open(Class<T> screen, String orderId) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
		intent.putExtra("order_id", orderId);
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/**
	 * Throws ClassCastException if the id is not a TextView; returns the shown text as a plain
	 * String.
	 */
	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** A free order paid on the pay screen with an invoice (10031 carries it); the details show it paid with the invoice. */
	@Test
	public void freeOrderPaidWithInvoiceThenShown() {
		// A fresh member has no earlier orders, so the order placed next is the only one under
		// test.
		logInNewMember(StartApp.launch());
		String orderId = MyOrdersTest.order("C103");
		MyOrderDetailsPayActivity pay = open(MyOrderDetailsPayActivity.class, orderId);
		// The status label is filled only from the order reply, so waiting on it means the rest of
		// the screen is filled too.
		waitUntil("the order (10076)", () -> "已下单".equals(text(pay, R.id.myorder_details_pay_status)));
		assertTrue(visibleTexts(pay), visibleTexts(pay).contains("敏捷项目管理入门"));
		// The invoice starts off, so the tap below must turn it on.
		assertEquals("不开发票", text(pay, R.id.myorder_details_pay_billstatus_tv));

		// Tapping the bills row turns the invoice on; the label change proves it.
		pay.findViewById(R.id.myorder_details_pay_bills_rellay).performClick();
		assertEquals("开发票", text(pay, R.id.myorder_details_pay_billstatus_tv));
		((RadioGroup) pay.findViewById(R.id.myorder_details_pay_invoice_classify)).getChildAt(0).performClick();
		// The content field opens a list dialog; clickOnItem(1) picks its second entry, and the
		// field then shows that entry.
		pay.findViewById(R.id.myorder_details_pay_billcontent).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		assertEquals("资料费", text(pay, R.id.myorder_details_pay_billcontent));
		((EditText) pay.findViewById(R.id.myorder_details_pay_billhead)).setText("张三");
		// This order's total is zero, so the test only waits for the pay screen to finish and runs
		// no payment screen.
		pay.findViewById(R.id.myorder_details_pay_commit).performClick();
		waitUntil("the payment", () -> pay.isFinishing());

		JsonObject order = MyOrdersTest.serverOrder(orderId);
		// Status B means paid. The first classify radio is sent as title type P and shown on the
		// details screen under the personal label.
		assertEquals("B", order.get("order_status").getAsString());
		assertEquals("P", order.get("invoice_title_type").getAsString());
		MyOrderDetailsActivity details = open(MyOrderDetailsActivity.class, orderId);
		waitUntil("the details (10076)", () -> "已支付".equals(text(details, R.id.myorder_details_status)));
		assertEquals("个人", text(details, R.id.myorder_details_billclassify));
		assertEquals("张三", text(details, R.id.myorder_details_billhead));
		// The zero total of the free course, formatted with two decimals.
		assertEquals("￥0.00", text(details, R.id.myorder_details_goodtotal));
		assertTrue(visibleTexts(details), visibleTexts(details).contains("敏捷项目管理入门"));
	}

	/** A paid order goes to the payment screen (request 7000): unpaid leaves it placed; a confirmed payment submits 10031. */
	@Test
	public void paidOrderGoesThroughPaymentScreen() {
		logInNewMember(StartApp.launch());
		String orderId = MyOrdersTest.order("C105");
		MyOrderDetailsPayActivity pay = open(MyOrderDetailsPayActivity.class, orderId);
		// The total comes from the order reply, so this waits until the screen is filled.
		waitUntil("the order (10076)", () -> "￥99.50".equals(text(pay, R.id.myorder_details_pay_goodtotal)));

		// First commit with both paid flags off: the payment screen reports unpaid.
		pay.findViewById(R.id.myorder_details_pay_commit).performClick();
		WXPayEntryActivity wx = payScreen(pay);
		assertTrue(visibleTexts(wx), visibleTexts(wx).contains("Excel数据分析 | ￥99.5元 | 支付宝 | 未支付"));
		// An unpaid result leaves the pay screen open and the server order still placed (A).
		assertFalse(pay.isFinishing());
		assertEquals("A", MyOrdersTest.serverOrder(orderId).get("order_status").getAsString());

		// Both flags are needed: the server records the payment and the payment screen reports it
		// paid.
		server.setPaidForTest(true);
		WXPayEntryActivity.setPaidForTest(true);
		pay.findViewById(R.id.myorder_details_pay_commit).performClick();
		// The result goes back to the pay screen, which then finishes.
		payScreen(pay);
		waitUntil("the payment", () -> pay.isFinishing());
		assertEquals("B", MyOrdersTest.serverOrder(orderId).get("order_status").getAsString());
	}

	/** Runs the payment screen the pay screen asked for and hands its result back. */
	private static WXPayEntryActivity payScreen(MyOrderDetailsPayActivity pay) {
		// This takes the recorded start off the queue. Request code 7000 ties it to the result the
		// pay screen expects.
		ShadowActivity.IntentForResult asked = shadowOf(pay).getNextStartedActivityForResult();
		assertEquals(7000, asked.requestCode);
		ActivityController<WXPayEntryActivity> screen = Robolectric.buildActivity(WXPayEntryActivity.class, asked.intent);
		// Set before setup, so the calling activity is in place for the whole lifecycle that setup
		// runs.
		shadowOf(screen.get()).setCallingActivity(pay.getComponentName());
		WXPayEntryActivity wx = screen.setup().get();
		// Hands the payment screen's result code and data to the pay screen's onActivityResult, as
		// the system would on return.
		shadowOf(pay).receiveResult(asked.intent, shadowOf(wx).getResultCode(), shadowOf(wx).getResultIntent());
		return wx;
	}
}
