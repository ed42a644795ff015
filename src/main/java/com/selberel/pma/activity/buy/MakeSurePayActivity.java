/*
 * Confirms a course purchase. It shows the course passed in the launching intent, lets the user
 * pick a payment channel and optionally fill invoice details, then sends an order request. The
 * local order tables are emptied when the screen opens, and goToPay and requests 10031 and 10090
 * read the order back through OrderDao2.getFirst(), so they depend on an order being stored there
 * after that point. Server results arrive as broadcasts to two receivers registered in onCreate
 * and removed in onDestroy, and payByCyberbank carries the chosen channel to the payment screen.
 */
package com.selberel.pma.activity.buy;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.ab.f.f;
import com.ab.f.w;
import com.selberel.pma.R;
import com.selberel.pma.activity.BaseActivity;
import com.selberel.pma.config.AppState;
import com.selberel.pma.db.OrderChildDao2;
import com.selberel.pma.db.OrderDao2;
import com.selberel.pma.entity.CourseStatusBean;
import com.selberel.pma.entity.DataDictionaryBean;
import com.selberel.pma.entity.DataDictionaryListBean;
import com.selberel.pma.entity.OrderBean;
import com.selberel.pma.entity.OrderChildBean;
import com.selberel.pma.entity.PMAInvoiceBean;
import com.selberel.pma.entity.PrepayBean;
import com.selberel.pma.tools.CommonUtils;
import com.selberel.pma.tools.RequestTask;
import com.selberel.pma.tools.ViewUtil;
import com.selberel.pma.view.CommonHead;
import com.selberel.pma.view.ProgressHelper;
import com.selberel.pma.wxapi.WXPayEntryActivity;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MakeSurePayActivity extends BaseActivity {
	
	private CommonHead commonHead;
	
	private ImageView wxPayIcon;
	
	private ImageView alipayIcon;
	
	private ImageView courseImage;
	
	private TextView priceText;
	
	private TextView productText;
	
	private TextView totalPriceText;
	
	TextView invoiceInfoText;
	
	private RadioGroup payTypeGroup;
	
	RadioButton cyberbankRadio;
	
	RadioButton alipayRadio;
	
	private ImageView invoiceBackButton;
	
	private TextView invoiceSureButton;
	
	private RadioGroup invoiceYesNoGroup;
	
	private RadioButton invoiceYesRadio;
	
	private RadioButton invoiceNoRadio;
	
	private RadioGroup invoiceClassifyGroup;
    
	private RadioButton personalRadio;
    
	private RadioButton companyRadio;
    
	private EditText raiseHeadEdit;
    
	TextView invoiceContentText;
    
	private EditText consigneeEdit;
    
	private EditText takeAddressEdit;
    
	private EditText contactNumberEdit;
	
	CheckBox agreeCheckBox;
	
	View invoiceLayout;
	
	private String courseName;
	
	private String courseId;
	
	private String courseMoney;
	
	private String courseImageUrl;
	
	private String orderNumber;
	
	OrderDao2 orderDao;
	
	private OrderChildDao2 orderChildDao;
	
	/**
	 * True means the cyberbank radio's channel and false the alipay one. onPayTypeChecked sets it,
	 * and goToPay forwards it as the payMoneyType extra.
	 */
	boolean payByCyberbank = true;
	
	/**
	 * need_invoice is set to N at the end of onCreate. It becomes Y as soon as submitInvoice runs,
	 * even if that method's field checks then fail.
	 */
	PMAInvoiceBean invoice = new PMAInvoiceBean();
	
	protected List<DataDictionaryBean> dataDictionaryList = new ArrayList<DataDictionaryBean>();
	
	/**
	 * The default code and content are set in onCreate. They are replaced by the "bean" extra of
	 * an activity result with code 100.
	 */
	DataDictionaryBean invoiceType = new DataDictionaryBean();
	
	private BroadcastReceiver payResultReceiver = new PayResultReceiver(this);
	
	private BroadcastReceiver localReceiver = new DictionaryReceiver(this);

	public MakeSurePayActivity() {
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_makesure_pay);
		wxPayIcon = (ImageView) findViewById(R.id.iv_wx);
		alipayIcon = (ImageView) findViewById(R.id.iv_zfb);
		cyberbankRadio = (RadioButton) findViewById(R.id.makepay_paytype_cyberbank);
		alipayRadio = (RadioButton) findViewById(R.id.makepay_paytype_alipay);
		wxPayIcon.setOnClickListener(new InvoiceYesClickListener(this));
		alipayIcon.setOnClickListener(new InvoiceNoClickListener(this));
		// The default invoice type must be set before initViews, because initViews displays its
		// content text.
		invoiceType.setDd_code("A");
		invoiceType.setDd_content("培训费");
		commonHead = (CommonHead) findViewById(R.id.commonHead);
		commonHead.setTitleText("订单");
		commonHead.setTitleLeftAreaClickListener(new FinishClickListener(this));
		registerPayReceivers();
		registerLocalReceiver();
		initViews();
		// This must run after initViews, which looks up payTypeGroup; called earlier, it would
		// dereference a null field.
		bindPayTypeListener();
		invoice.setNeed_invoice("N");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// unregisterReceiver removes every filter registered for a receiver, so one call undoes
		// all four registrations made in registerPayReceivers.
		unregisterReceiver(payResultReceiver);
		unregisterReceiver(localReceiver);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only result code 100 with data carries a new invoice type; any other result leaves
		// invoiceType and its label unchanged.
		if (resultCode == 100 && data != null) {
			invoiceType = (DataDictionaryBean) data.getSerializableExtra("bean");
			invoiceContentText.setText(invoiceType.getDd_content());
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void bindPayTypeListener() {
		payTypeGroup.setOnCheckedChangeListener(new PayChannelCheckedListener(this));
	}

	private void initViews() {
		orderDao = OrderDao2.getInstance();
		orderChildDao = OrderChildDao2.getInstance();
		// Both order tables are emptied each time the screen opens, so a later getFirst sees only
		// an order stored after this point.
		orderDao.deleteAll();
		orderChildDao.deleteAll();
		courseImage = (ImageView) findViewById(R.id.iv_course);
		priceText = (TextView) findViewById(R.id.makepay_money);
		productText = (TextView) findViewById(R.id.makepay_product);
		totalPriceText = (TextView) findViewById(R.id.tv_pay_money);
		invoiceInfoText = (TextView) findViewById(R.id.makepay_invoice_info);
		invoiceInfoText.setText("是否需要:否");
		payTypeGroup = (RadioGroup) findViewById(R.id.makepay_paytype_radgroup);
		agreeCheckBox = (CheckBox) findViewById(R.id.cb_choose);
		invoiceLayout = (View) findViewById(R.id.include_invoice);
		invoiceLayout.setVisibility(View.GONE);
		invoiceBackButton = (ImageView) findViewById(R.id.open_invoice_back);
		invoiceSureButton = (TextView) findViewById(R.id.open_invoice_sure);
		invoiceYesNoGroup = (RadioGroup) findViewById(R.id.open_invoice_yesandnot);
		invoiceYesRadio = (RadioButton) findViewById(R.id.open_invoice_yesandnot_yes);
		invoiceNoRadio = (RadioButton) findViewById(R.id.open_invoice_yesandnot_no);
		invoiceClassifyGroup = (RadioGroup) findViewById(R.id.open_invoice_classify);
        personalRadio = (RadioButton) findViewById(R.id.open_invoice_classify_personal);
        companyRadio = (RadioButton) findViewById(R.id.open_invoice_classify_company);
        raiseHeadEdit = (EditText) findViewById(R.id.open_invoice_raise_head);
        invoiceContentText = (TextView) findViewById(R.id.open_invoice_content);
        consigneeEdit = (EditText) findViewById(R.id.open_invoice_consignee);
        takeAddressEdit = (EditText) findViewById(R.id.open_invoice_take_address);
        contactNumberEdit = (EditText) findViewById(R.id.open_invoice_con_number);
        agreeCheckBox.setOnCheckedChangeListener(new InvoiceSwitchListener(this));
        invoiceContentText.setOnClickListener(new InvoiceTypeClickListener(this));
        invoiceClassifyGroup.setOnCheckedChangeListener(new PayGroupCheckedListener(this));
		String str = getIntent().getStringExtra("course_img");
		ViewUtil.loadImage(str, courseImage);
		invoiceContentText.setText(invoiceType.getDd_content());
		Intent intent = getIntent();
		courseId = intent.getStringExtra("course_id");
		intent.getStringExtra("course_img");
		courseName = intent.getStringExtra("course_name");
		courseMoney = intent.getStringExtra("course_money");
		// The price is the raw extra wrapped in currency marks, for example course_money "99"
		// gives "￥99元", and it is shown in both price fields.
		priceText.setText("￥" + courseMoney + "元");
		totalPriceText.setText("￥" + courseMoney + "元");
		productText.setText(courseName);
	}

	/**
	 * Handles clicks declared in the layout by view id. Commit takes the invoice path when
	 * agreeCheckBox is checked and otherwise requests the order directly.
	 */
	public void click(View view) {
		switch (view.getId()) {
		case R.id.makepay_back:
			finish();
			break;
		case R.id.makepay_commit:
			if (agreeCheckBox.isChecked()) {
				submitInvoice();
			} else {
				requestOrder(10070);
			}
			break;
		}
	}

	/**
	 * Checks the four invoice inputs in a fixed order and stops at the first empty one, showing
	 * that field's hint as a toast. Only when all four are filled does it copy them, the title
	 * type and the content code into invoice and request the order.
	 */
	private void submitInvoice() {
		invoice.setNeed_invoice("Y");
		raiseHeadEdit = (EditText) findViewById(R.id.open_invoice_raise_head);
		invoiceContentText = (TextView) findViewById(R.id.open_invoice_content);
		consigneeEdit = (EditText) findViewById(R.id.open_invoice_consignee);
		takeAddressEdit = (EditText) findViewById(R.id.open_invoice_take_address);
		contactNumberEdit = (EditText) findViewById(R.id.open_invoice_con_number);
		if (raiseHeadEdit.getText().toString().length() == 0) {
			Toast.makeText(this, raiseHeadEdit.getHint(), Toast.LENGTH_SHORT).show();
		} else if (consigneeEdit.getText().toString().length() == 0) {
			Toast.makeText(this, consigneeEdit.getHint(), Toast.LENGTH_SHORT).show();
		} else if (takeAddressEdit.getText().toString().length() == 0) {
			Toast.makeText(this, takeAddressEdit.getHint(), Toast.LENGTH_SHORT).show();
		} else if (contactNumberEdit.getText().toString().length() == 0) {
			Toast.makeText(this, contactNumberEdit.getHint(), Toast.LENGTH_SHORT).show();
		} else {
			// Any state other than the personal radio being checked counts as a company title, C.
			if (personalRadio.isChecked()) {
				invoice.setInvoice_title_type("P");
			} else {
				invoice.setInvoice_title_type("C");
			}
			invoice.setPay_men(consigneeEdit.getText().toString());
			invoice.setMember_addr(takeAddressEdit.getText().toString());
			invoice.setMember_tel(contactNumberEdit.getText().toString());
			invoice.setInvoice_title(raiseHeadEdit.getText().toString());
			invoice.setInvoice_type(invoiceType.getDd_code());
			requestOrder(10070);
		}
	}

	/**
	 * One switch serves both the payment-channel radios and the invoice title radios because it
	 * keys on the checked button's id. Ids outside these four are ignored.
	 */
	final void onPayTypeChecked(RadioGroup radioGroup, RadioButton radioButton) {
		switch (radioButton.getId()) {
		case R.id.makepay_paytype_cyberbank:
			payByCyberbank = true;
			break;
		case R.id.makepay_paytype_alipay:
			payByCyberbank = false;
			break;
		case R.id.open_invoice_classify_personal:// 个人；
			invoice.setInvoice_title_type("P");
			break;
		case R.id.open_invoice_classify_company:// 公司；
			invoice.setInvoice_title_type("C");
			break;
		}
	}

	/**
	 * Builds the request body for the given code and hands it to a new RequestTask. Codes 10070,
	 * 10031 and 10090 also show a loading dialog, 10047 does not, and any other code does nothing.
	 */
	private void requestOrder(int i) {
		if (i == 10070) {
			// new order with the selected course
			OrderBean order = new OrderBean();
			List<OrderChildBean> orderChildBeanList = new ArrayList<OrderChildBean>();
			OrderChildBean orderChildBean = new OrderChildBean();
			orderChildBean.setCourse_id(courseId);
			orderChildBeanList.add(orderChildBean);
			// The new order carries only the member id from AppState and a single child holding
			// the course id.
			order.setMember_id(AppState.getInstance().memberId);
			order.setOrderChild_list(orderChildBeanList);
			new RequestTask(this, i, order);
			ProgressHelper.showProgress(AppState.getInstance().concatLoadingMsg, this);
		} else if (i == 10031) {
			// stored order whose amount is zero
			OrderBean order = orderDao.getFirst();
			// The stored order is sent again with this screen's course id written onto it.
			order.setCourse_id(courseId);
			new RequestTask(this, i, order);
			ProgressHelper.showProgress(AppState.getInstance().concatLoadingMsg, this);
		} else if (i == 10047) {
			CourseStatusBean status = new CourseStatusBean();
			status.setMember_id(AppState.getInstance().memberId);
			status.setCourse_id(courseId);
			new RequestTask(this, i, status);
		} else if (i == 10090) {
			// prepay request, amount sent in cents
			OrderBean order = orderDao.getFirst();
			Double price = Double.valueOf(order.getOrder_money());
			// For example, order_money "12.5" gives 12.5 × 100 = 1250.0, and intValue then makes
			// the string "1250".
			Double price2 = Double.valueOf(price.doubleValue() * 100D);
			String moneyCent = String.valueOf(price2.intValue());
			PrepayBean prepay = new PrepayBean();
			prepay.setBody(productText.getText().toString());
			prepay.setDevice_info(f.o(getApplicationContext()));
			// Each prepay request gets a fresh nonce, and the stored order id is used as
			// out_trade_no.
			prepay.setNonce_str(genNonceStr());
			prepay.setOut_trade_no(order.getOrder_id());
			prepay.setTotal_fee(moneyCent);
			new RequestTask(this, i, prepay);
			ProgressHelper.showProgress(AppState.getInstance().concatLoadingMsg, this);
		}
	}

	/**
	 * Draws a long from SecureRandom and passes its decimal text to w.a, so every call yields a
	 * new value.
	 */
	private String genNonceStr() {
		Random random = new SecureRandom();
		return w.a(String.valueOf(random.nextLong()));
	}

	@SuppressWarnings("unused")
	private long currentTimeSeconds() {
		return System.currentTimeMillis() / 1000;
	}

	/**
	 * Acts on the first stored order only when it has an id; a null id does nothing. An amount of
	 * exactly "0" sends request 10031 instead of paying. Any other amount opens WXPayEntryActivity
	 * with the id, the course names, the amount and the channel, then closes this screen.
	 */
	final void goToPay() {
		OrderBean order = orderDao.getFirst();
		if (order.getOrder_id() != null) {
			if ("0".equals(order.getOrder_money())) {
				requestOrder(10031);
			} else {
				// Child course names are joined with commas and the last comma is cut. For
				// example, names A and B give "A,B," and then "A,B", which is passed to
				// CommonUtils.truncate with a limit of 128.
				StringBuilder courseNames = new StringBuilder();
				List<OrderChildBean> orderChildBeanList = orderChildDao.getByOrderId(order.getOrder_id());
				for (OrderChildBean child : orderChildBeanList) {
					courseNames.append(child.getCourse_name()).append(",");
				}
				String courseNameStr = CommonUtils.truncate(courseNames.substring(0, courseNames.length() - 1), 128);
				Intent intent = new Intent(this, WXPayEntryActivity.class);
				intent.putExtra("order_id", order.getOrder_id());
				intent.putExtra("course_name", courseNameStr);
				intent.putExtra("order_money", order.getOrder_money());
				intent.putExtra("payMoneyType", payByCyberbank);
				startActivity(intent);
				finish();
			}
		}
	}

	/**
	 * Registers payResultReceiver once per action, using four filters that each hold one AppState
	 * action name. One receiver therefore handles the order, invoice, pay-success and pay-fail
	 * results.
	 */
	public void registerPayReceivers() {
		IntentFilter bookOrderResultFilter = new IntentFilter();
		bookOrderResultFilter.addAction(AppState.getInstance().submitOrderAction);
		registerReceiver(payResultReceiver, bookOrderResultFilter);

		IntentFilter submitInvoiceResultFiter = new IntentFilter();
		submitInvoiceResultFiter.addAction(AppState.getInstance().submitInvoiceAction);
		registerReceiver(payResultReceiver, submitInvoiceResultFiter);

		IntentFilter submitPaySuccessFilter = new IntentFilter();
		submitPaySuccessFilter.addAction(AppState.getInstance().submitPaySuccess);
		registerReceiver(payResultReceiver, submitPaySuccessFilter);

		IntentFilter submitPayFailFilter = new IntentFilter();
		submitPayFailFilter.addAction(AppState.getInstance().submitPayFail);
		registerReceiver(payResultReceiver, submitPayFailFilter);
	}

	public void registerLocalReceiver() {
		IntentFilter filter = new IntentFilter();
		// The action is this activity's class name relative to the app package, so broadcasts
		// meant for the dictionary receiver must use exactly that name.
		filter.addAction(getLocalClassName());
		registerReceiver(localReceiver, filter);
	}

	/**
	 * Sends request 10073 for the data dictionary without showing a loading dialog.
	 */
	private void requestDictionary() {
		DataDictionaryListBean dictionaryRequest = new DataDictionaryListBean();
		new RequestTask(this, 10073, dictionaryRequest);
	}
}
