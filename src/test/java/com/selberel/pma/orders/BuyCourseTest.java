/*
 * Walks the course purchase form under Robolectric from three entry points, each with a new
 * member. Each test checks both the screens and the server's view of the order through 10044.
 * Every test places exactly one order, so firstOrder always returns the order that the test
 * placed. Screens are followed with follow and server calls are awaited with waitUntil. The last
 * test switches on Robolectric's real spinner selection, and the After method clears that switch
 * again.
 */
package com.selberel.pma.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.selberel.pma.AppTestCase;
import com.selberel.pma.R;
import com.selberel.pma.StartApp;
import com.selberel.pma.activity.buy.MakeSurePayActivity;
import com.selberel.pma.activity.buy.OpenInvoiceActivity;
import com.selberel.pma.activity.index.CoudetailsActivity;
import com.selberel.pma.activity.index.HPageFrameActivity;
import com.selberel.pma.activity.mycourse.TypeActivity;
import com.selberel.pma.activitynew.PMAAuditionActivity;
import com.selberel.pma.course.Courses;
import com.selberel.pma.db.OrderDao2;
import com.selberel.pma.entity.OrderBean;
import com.selberel.pma.wxapi.WXPayEntryActivity;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/** Buying a course through the order form (MakeSurePayActivity): order 10070, invoice 10071, payment. */
public class BuyCourseTest extends AppTestCase {

	/**
	 * Runs after each test, so the spinner property set by the invoice test cannot carry over into
	 * later tests.
	 */
	@After
	public void spinners() {
		System.clearProperty("robolectric.useRealSpinnerSelection");
	}

	static JsonObject firstOrder() {
		// Page 1 of 10044 for the logged-in member, first entry.
		return call(10044, member("cur_page", "1")).getAsJsonArray("order_list").get(0).getAsJsonObject();
	}

	/**
	 * Sets a form field's text directly, without key events.
	 */
	static void type(MakeSurePayActivity pay, int id, String text) {
		((EditText) pay.findViewById(id)).setText(text);
	}

	/** From the trial: the form orders the paid course without invoice, to be paid by Alipay; the payment stand-in answers unpaid. */
	@Test
	public void paidCourseFromAuditionStaysUnpaid() {
		logInNewMember(StartApp.launch());
		CoudetailsActivity detail = Courses.openDetail("C101");
		detail.findViewById(R.id.coudetails_audition).performClick();
		PMAAuditionActivity audition = follow(detail, PMAAuditionActivity.class);
		audition.findViewById(R.id.tv_buy).performClick();
		MakeSurePayActivity pay = follow(audition, MakeSurePayActivity.class);
		// The message argument prints the screen's texts if the expected line is missing.
		assertTrue(visibleTexts(pay), visibleTexts(pay).contains("PMP项目管理基础 | ￥1280元"));

		// Choosing iv_zfb before the commit is what makes the payment screen show 支付宝.
		pay.findViewById(R.id.iv_zfb).performClick();
		pay.findViewById(R.id.makepay_commit).performClick();
		// The form finishes once the order is placed and then starts the payment screen.
		waitUntil("the order", () -> pay.isFinishing());
		WXPayEntryActivity wx = follow(pay, WXPayEntryActivity.class);
		JsonObject order = firstOrder();
		// The payment screen receives the id of the order just placed.
		assertEquals(order.get("order_id").getAsString(), wx.getIntent().getStringExtra("order_id"));
		assertEquals("PMP项目管理基础 | ￥1280元 | 支付宝 | 未支付 | 返回", visibleTexts(wx));
		// Status A with no need_invoice: the order exists, is unpaid and has no invoice.
		assertEquals("A", order.get("order_status").getAsString());
		assertFalse(order.has("need_invoice"));
		// isOrder is false, so the course has not become the member's.
		assertFalse(call(10047, member("course_id", "C101")).get("isOrder").getAsBoolean());
	}

	/**
	 * The free course with an invoice: an empty field is refused with its hint; the content is
	 * picked in TypeActivity (10073); the invoice is saved with 10071, then the free order is paid
	 * with 10031 (the course becomes the member's) keeping the invoice.
	 */
	@Test
	public void freeCourseWithInvoice() {
		logInNewMember(StartApp.launch());
		CoudetailsActivity detail = Courses.openDetail("C103");
		detail.findViewById(R.id.coudetails_order).performClick();
		MakeSurePayActivity pay = follow(detail, MakeSurePayActivity.class);
		// Checking cb_choose switches on the invoice part of the form.
		pay.findViewById(R.id.cb_choose).performClick();
		assertTrue(visibleTexts(pay), visibleTexts(pay).contains("是否需要:是"));

		pay.findViewById(R.id.open_invoice_content).performClick();
		// TypeActivity is started for a result, so the test builds it from that same intent and
		// passes its result back to the form.
		ShadowActivity.IntentForResult pick = shadowOf(pay).getNextStartedActivityForResult();
		assertEquals(TypeActivity.class.getName(), pick.intent.getComponent().getClassName());
		TypeActivity types = Robolectric.buildActivity(TypeActivity.class, pick.intent).setup().get();
		ListView list = types.findViewById(R.id.lv_content);
		// Four types come from 10073; row 1 is picked, and the form then shows it as 资料费.
		waitUntil("the invoice types", () -> list.getAdapter().getCount() == 4);
		list.getAdapter().getView(1, null, list).performClick();
		assertTrue(types.isFinishing());
		shadowOf(pay).receiveResult(pick.intent, shadowOf(types).getResultCode(), shadowOf(types).getResultIntent());
		assertEquals("资料费", ((TextView) pay.findViewById(R.id.open_invoice_content)).getText().toString());

		pay.findViewById(R.id.makepay_commit).performClick();
		// With the title left empty, the toast is that field's hint, and 10044 lists no order, so
		// nothing is sent until the form is complete.
		assertEquals(((EditText) pay.findViewById(R.id.open_invoice_raise_head)).getHint().toString(), lastToast());
		assertEquals(0, call(10044, member("cur_page", "1")).getAsJsonArray("order_list").size());

		// Choosing personal is what makes the saved order's invoice_title_type P.
		pay.findViewById(R.id.open_invoice_classify_personal).performClick();
		type(pay, R.id.open_invoice_raise_head, "张三");
		type(pay, R.id.open_invoice_consignee, "张三");
		type(pay, R.id.open_invoice_take_address, "北京市海淀区");
		type(pay, R.id.open_invoice_con_number, "13900000000");
		pay.findViewById(R.id.makepay_commit).performClick();
		// The order, the invoice and the payment run in turn; the form finishes after them and
		// opens the home frame.
		waitUntil("the order, invoice and payment", () -> pay.isFinishing());
		follow(pay, HPageFrameActivity.class);
		assertTrue(call(10047, member("course_id", "C103")).get("isOrder").getAsBoolean());
		JsonObject order = firstOrder();
		assertEquals("Y", order.get("need_invoice").getAsString());
		assertEquals("P", order.get("invoice_title_type").getAsString());
		// Row 1 of TypeActivity is saved as invoice_type B; in the next test, spinner position 2
		// is saved as C.
		assertEquals("B", order.get("invoice_type").getAsString());
		assertEquals("张三", order.get("invoice_title").getAsString());
		assertEquals("北京市海淀区", order.get("member_addr").getAsString());
		// Status B: the free order has been paid, which is also why 10047 reports isOrder true
		// above.
		assertEquals("B", order.get("order_status").getAsString());
	}

	/** OpenInvoiceActivity: the types of 10073 in its spinner; 确定 stores the invoice on the placed order. */
	@Test
	public void openInvoiceStoresInvoiceOnPlacedOrder() {
		logInNewMember(StartApp.launch());
		CoudetailsActivity detail = Courses.openDetail("C102");
		detail.findViewById(R.id.coudetails_order).performClick();
		MakeSurePayActivity pay = follow(detail, MakeSurePayActivity.class);
		pay.findViewById(R.id.makepay_commit).performClick();
		// Commit with no invoice and no payment choice, only to leave a placed order for
		// OpenInvoiceActivity.
		waitUntil("the order", () -> pay.isFinishing());

		// Set for this test only; spinners() clears it afterwards.
		System.setProperty("robolectric.useRealSpinnerSelection", "true");
		OpenInvoiceActivity invoice = Robolectric.buildActivity(OpenInvoiceActivity.class, new Intent()).setup().get();
		Spinner types = invoice.findViewById(R.id.open_invoice_content);
		waitUntil("the invoice types", () -> types.getAdapter().getCount() == 4);
		types.setSelection(2);
		((RadioGroup) invoice.findViewById(R.id.open_invoice_yesandnot)).getChildAt(0).performClick();
		((EditText) invoice.findViewById(R.id.open_invoice_raise_head)).setText("某公司");
		invoice.findViewById(R.id.open_invoice_sure).performClick();
		assertTrue(invoice.isFinishing());
		// The invoice goes into the local OrderDao2 store, tied to the id of the order that 10044
		// lists first.
		OrderBean stored = OrderDao2.getInstance().getFirst();
		assertEquals(firstOrder().get("order_id").getAsString(), stored.getOrder_id());
		assertEquals("Y", stored.getNeed_invoice());
		assertEquals("C", stored.getInvoice_type());
		assertEquals("某公司", stored.getInvoice_title());
	}
}
