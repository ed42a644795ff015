/*
 * Payment screen that shows a product name passed in by the caller and lets the user enter an
 * amount and a note and pick a payment type. PayClickListener then opens WXPayEntryActivity under
 * request code 7000. When that screen returns RESULT_OK with result "success", a payment record is
 * built and sent under request id 10087. The outcome arrives as a broadcast handled by
 * PayResultReceiver, which is registered in onCreate and unregistered in onDestroy.
 */
package com.selberel.pma;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.selberel.pma.activity.evaluat.FatherActivity;
import com.selberel.pma.config.AppState;
import com.selberel.pma.entity.PMASendMoneyBean;
import com.selberel.pma.tools.RequestTask;

/**
 * 
 * @功能描述 支付
 * 
 */
public class LocalPayActivity extends FatherActivity {
	//订单的商品名称
	String productName;
	//支付的类型
	RadioButton checkedRadio;
	/**
	 * Package-private so PayClickListener can read the amount; createOrder sends the same text as
	 * the money.
	 */
	EditText moneyInput;
	private EditText sayInput;
	/**
	 * courseId and kpointId are only filled through their setters, so createOrder sends whatever
	 * was set, null by default.
	 */
	private String courseId;
	private String kpointId;
	private String epearId;
	private RadioGroup payTypeGroup;
	private Button payButton;
	private TextView productNameView;
	//监听返回的结果
	private BroadcastReceiver payResultReceiver = new PayResultReceiver(this);

	public String getCourseId() {
		return courseId;
	}
	public void setCourseId(String courseId) {
		this.courseId = courseId;
	}
	public String getKpointId() {
		return kpointId;
	}
	public void setKpointId(String kpointId) {
		this.kpointId = kpointId;
	}
	public String getEpearId() {
		return epearId;
	}
	public void setEpearId(String epearId) {
		this.epearId = epearId;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_local_pay);
		// findViews must run before initData and setListeners, because both dereference the views
		// it looks up.
		findViews();
		initData();
		setListeners();
		// Registered here and released in onDestroy; the two calls must stay paired, or
		// unregisterReceiver fails or the receiver leaks.
		registerPayReceiver();
		initHeader();
		initContent();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.local_pay, menu);
		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(payResultReceiver);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK && data != null) {
			// 支付界面返回的结果，成功时提交付款信息
			String str = data.getStringExtra("result");
			// Only request 7000, the code PayClickListener uses, combined with a "success" result
			// leads to submission. Any other return is ignored.
			if (requestCode == 7000 && "success".equals(str)) {
				createOrder(10087);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void findViews() {
		payTypeGroup = (RadioGroup) findViewById(R.id.radiogroup);
		moneyInput = (EditText) findViewById(R.id.edt_pay_money);
		sayInput = (EditText) findViewById(R.id.edt_say);
		payButton = (Button) findViewById(R.id.btn_pay);
		checkedRadio = ((RadioButton) findViewById(R.id.radio_wx));
		productNameView = (TextView) findViewById(R.id.tv_product_name);
	}

	@Override
	protected void initData() {
		// The epaper_id extra from the launching intent goes to epearId; a missing extra leaves it
		// null.
		this.productName = getIntent().getStringExtra("product_name");
		this.epearId = getIntent().getStringExtra("epaper_id");
		productNameView.setText(productName);
	}

	@Override
	protected void setListeners() {
		payTypeGroup.setOnCheckedChangeListener(new PayTypeChangeListener(this));
		payButton.setOnClickListener(new PayClickListener(this));
	}

	@Override
	protected void registerPayReceiver() {
		IntentFilter submitFilter = new IntentFilter();
		// Listens only for the action name held in AppState.submitSuccess, which PayResultReceiver
		// checks again.
		submitFilter.addAction(AppState.getInstance().submitSuccess);
		registerReceiver(payResultReceiver, submitFilter);
	}

	@Override
	protected void initHeader() {

	}

	@Override
	protected void initContent() {

	}
	/**
	 * 提交付款信息
	 * 
	 * @param resId 请求编号
	 */
	private void createOrder(int resId) {
		// Only id 10087 builds a request; other ids fall through and nothing is sent.
		switch (resId) {
			case 10087:
				PMASendMoneyBean bean = new PMASendMoneyBean();
				bean.setContent(sayInput.getText().toString());
				bean.setMember_id(AppState.getInstance().memberId);
				// AppState.member must already be set, since its member name is read without a
				// null check.
				bean.setMember_name(AppState.getInstance().member.getMember_name());
				bean.setMoney(moneyInput.getText().toString());
				bean.setKpoint_id(kpointId);
				bean.setEpear_id(epearId);
				bean.setCourse_id(courseId);
				new RequestTask(this, resId, bean);
				break;
		}
	}

	/**
	 * Handles clicks on the back view by closing the screen; any other view id does nothing.
	 */
	public void click(View v) {
		switch (v.getId()) {
			//返回
			case R.id.unit_testing_back:
				finish();
				break;

			default:
				break;
		}
	}

	@Override
	public void onClick(View view) {

	}

}
