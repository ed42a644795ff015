package com.selberel.pma.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selberel.pma.entity.OrderBean;
import com.selberel.pma.tools.RequestTask;

/**
 * The app's payment result screen. It is opened with the extras order_id, course_name,
 * order_money and payMoneyType (true for WeChat Pay, false for Alipay), asks the payment service
 * whether the order has been paid and hands the answer back under "result": "success" when paid,
 * "fail" otherwise. A caller that opened it for a result (request 7000) submits the payment itself;
 * for a caller that did not, a paid order is submitted here with 10031.
 */
public class WXPayEntryActivity extends Activity implements View.OnClickListener {

	/**
	 * Stand-in for the payment service's answer. Off by default, so every order is unpaid; only a
	 * test's own call to {@link #setPaidForTest(boolean)} turns it on.
	 */
	private static boolean paidForTest = false;

	private String orderId;
	private String courseName;
	private String orderMoney;
	private boolean payMoneyType;
	private boolean paid;

	/** For tests only: makes the payment service answer paid (true) or unpaid (false). */
	public static void setPaidForTest(boolean paid) {
		paidForTest = paid;
	}

	/** Asks the payment service whether the order has been paid. */
	static boolean queryPaid(String orderId) {
		return orderId != null && paidForTest;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		orderId = intent.getStringExtra("order_id");
		courseName = intent.getStringExtra("course_name");
		orderMoney = intent.getStringExtra("order_money");
		payMoneyType = intent.getBooleanExtra("payMoneyType", false);

		paid = queryPaid(orderId);

		Intent data = new Intent();
		data.putExtra("result", paid ? "success" : "fail");
		data.putExtra("order_id", orderId);
		setResult(RESULT_OK, data);

		if (paid && getCallingActivity() == null) {
			OrderBean order = new OrderBean();
			order.setOrder_id(orderId);
			new RequestTask(this, 10031, order);
		}

		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		TextView nameView = new TextView(this);
		nameView.setText(courseName);
		layout.addView(nameView);
		TextView moneyView = new TextView(this);
		moneyView.setText("￥" + orderMoney + "元");
		layout.addView(moneyView);
		TextView channelView = new TextView(this);
		channelView.setText(payMoneyType ? "微信支付" : "支付宝");
		layout.addView(channelView);
		TextView resultView = new TextView(this);
		resultView.setText(paid ? "支付成功" : "未支付");
		layout.addView(resultView);
		Button backButton = new Button(this);
		backButton.setText("返回");
		backButton.setOnClickListener(this);
		layout.addView(backButton);
		setContentView(layout);
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}
