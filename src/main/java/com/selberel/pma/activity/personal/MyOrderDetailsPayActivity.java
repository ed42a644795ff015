/*
 * Shows one order awaiting payment and lets the user pay it. onCreate registers a receiver, binds
 * views and listeners, then sends a fetch request for the order id taken from the launching
 * intent. loadOrder reads the order and its items from the local DAOs and fills the form, the
 * invoice section and the item list. The invoice on/off state lives in the tag of billsLayout,
 * while invoiceTitleType and invoiceType hold the chosen header class and content code; all three
 * are read when the payment request is built. Paying either submits directly for a zero-amount
 * order or goes through WXPayEntryActivity, whose success result triggers the same submit request.
 */
package com.selberel.pma.activity.personal;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selberel.pma.R;
import com.selberel.pma.activity.BaseActivity;
import com.selberel.pma.config.AppState;
import com.selberel.pma.db.OrderChildDetailDao;
import com.selberel.pma.db.OrderDetailDao;
import com.selberel.pma.entity.OrderBean;
import com.selberel.pma.entity.OrderChildBean;
import com.selberel.pma.tools.AlertInfoDialog;
import com.selberel.pma.tools.CommonUtils;
import com.selberel.pma.tools.RequestTask;
import com.selberel.pma.tools.ViewUtil;
import com.selberel.pma.view.ProgressHelper;
import com.selberel.pma.wxapi.WXPayEntryActivity;

import java.util.List;

/**
 * 订单明细(待付款)
 *
 */
public class MyOrderDetailsPayActivity extends BaseActivity {
	private TextView statusText;// 订单状态
	private EditText payMenEdit;// 收货人
	private EditText memberTelEdit;// 手机
	private EditText memberAddrEdit;// 收货地址
	private TextView goodSumMoneyText;// 商品总额
	private TextView goodFareText;// 运费
	private TextView goodTotalText;// 应付总额
	private TextView logisticsNumText;// 物流单号
	private TextView logisticsCompText;// 物流公司
	
	private RelativeLayout billsLayout;// 发票
	private LinearLayout billInfoLayout;// 发票抬头/内容
	private TextView billStatusText;//是否开发票
	private ImageView billExpandIcon;// 展开分账信息图标
	private RadioGroup invoiceClassifyGroup;//发票抬头类别
	private TextView billContentText;//发票内容
	private EditText billHeadEdit;//发票抬头
	
	// 本地订单信息
	private OrderDetailDao orderDao;
	private OrderChildDetailDao orderChildDao;
	
	private LayoutInflater inflater;// 布局实例
	private LinearLayout goodListLayout;// 所有订单商品布局
	
	/**
	 * Read once in findViews from the "order_id" extra; every fetch, DAO lookup and submit in this
	 * class keys on it, so it must be set before requestOrderAction runs.
	 */
	private String orderId;// 上个页面传来的 order_id
	
	/*
	 * 发票信息
	 */
	private String invoiceTitleType = "C";//发票抬头类别
	/**
	 * Within this class it is set only as a side effect of getInvoiceTypeText, and its current
	 * value is sent whenever the invoice tag is "on".
	 */
	private String invoiceType = "";//发票类别
	
	// 供同包监听器调用
	static void access$4100(MyOrderDetailsPayActivity activity, TextView view) {
		activity.showInvoiceContentDialog(view);
	}
	
	// 供同包监听器调用
	static void access$4200(MyOrderDetailsPayActivity activity, boolean visible) {
		// Forwards to setInvoiceVisible, which also flips the billsLayout tag that decides whether
		// invoice fields are submitted.
		activity.setInvoiceVisible(visible);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myorder_details_pay);
		
		// 注册广播接受者
		registerReceivers();
		
		// The receiver is registered before the fetch request is sent, and findViews runs before
		// bindListeners and the request because it sets orderId and every view they use.
		findViews();
		
		bindListeners();
		
		// 请求当前指定订单
		requestOrderAction(10076);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// One unregisterReceiver call removes all three filters registered for this receiver in
		// registerReceivers.
		unregisterReceiver(receiver);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 服务器响应的状态码，表示支付是否成功
		if(resultCode == RESULT_OK){
			// data is only read once resultCode is RESULT_OK, and the "result" extra only matters
			// for request code 7000, the code payOrder uses to start WXPayEntryActivity.
			String resCode = data.getStringExtra("result");
			if(requestCode == 7000){
				if("success".equals(resCode)){// 支付成功
					// On success the submit request carries the current form and invoice fields,
					// the same request a zero-amount order sends directly.
					requestOrderAction(10031);// 支付成功后更新服务器最新支付状体
				}
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 绑定事件监听器
	 */
	private void bindListeners() {
		billsLayout.setOnClickListener(new MyOrderDetailsPayToggleListener(this));
		
		invoiceClassifyGroup.setOnCheckedChangeListener(new MyOrderDetailsPayCheckedListener(this));
		billContentText.setOnClickListener(new MyOrderDetailsPayTextClickListener(this));
	}

	/**
	 * 查找并初始化视图
	 */
	private void findViews() {
		// Both DAOs are singletons holding the locally stored order and its items, which loadOrder
		// and payOrder read by orderId.
		orderDao = OrderDetailDao.getInstance();
		orderChildDao = OrderChildDetailDao.getInstance();
		
		inflater = LayoutInflater.from(MyOrderDetailsPayActivity.this);
		
		
		// 获取订单 Id
		Intent intent = getIntent();
		orderId = intent.getStringExtra("order_id");
		
		statusText = (TextView) findViewById(R.id.myorder_details_pay_status);
		payMenEdit = (EditText) findViewById(R.id.myorder_details_pay_paymem);
		memberTelEdit = (EditText) findViewById(R.id.myorder_details_pay_membertel);
		memberAddrEdit = (EditText) findViewById(R.id.myorder_details_pay_memberaddr);
		goodSumMoneyText = (TextView) findViewById(R.id.myorder_details_pay_goodsummoney);
		goodFareText = (TextView) findViewById(R.id.myorder_details_pay_goodfare);
		goodTotalText = (TextView) findViewById(R.id.myorder_details_pay_goodtotal);
		logisticsNumText = (TextView) findViewById(R.id.myorder_details_pay_logisticsnum);
		logisticsCompText = (TextView) findViewById(R.id.myorder_details_pay_logisticscomp);
		
		billsLayout = (RelativeLayout) findViewById(R.id.myorder_details_pay_bills_rellay);
		billInfoLayout = (LinearLayout) findViewById(R.id.myorder_details_pay_billinfo_linlay);
		billStatusText = (TextView) findViewById(R.id.myorder_details_pay_billstatus_tv);
		billExpandIcon = (ImageView) findViewById(R.id.myorder_details_pay_billsinfo_exp);
		invoiceClassifyGroup = (RadioGroup) findViewById(R.id.myorder_details_pay_invoice_classify);
		billContentText = (TextView) findViewById(R.id.myorder_details_pay_billcontent);
		billHeadEdit = (EditText) findViewById(R.id.myorder_details_pay_billhead);
		
		goodListLayout = (LinearLayout) findViewById(R.id.myorder_details_pay_goodlist_linlay);
	}
	
	/**
	 * 加载订单和商品列表
	 */
	final void loadOrder() {
		// 从本地数据库中 按当前订单 Id 加载订单及其商品集合
		OrderBean order = orderDao.getByOrderId(orderId);
		// Package-visible and final, so same-package classes can call loadOrder but subclasses
		// cannot override it; the order and its items are read with the same orderId and shown
		// together.
		List<OrderChildBean> orderChildItems = orderChildDao.getByOrderId(orderId);
		
		// 显示订单和商品集合至视图
		showOrder(order);
		showOrderItems(orderChildItems);
	}
	
	/**
	 * 显示订单至视图
	 * @param order 订单
	 */
	private void showOrder(OrderBean order) {
		// getOrderStatusText maps the one-letter status code; an unrecognised or null code shows
		// an empty status.
		statusText.setText(getOrderStatusText(order.getOrder_status()));
		payMenEdit.setText(order.getPay_men());
		memberTelEdit.setText(order.getMember_tel());
		memberAddrEdit.setText(order.getMember_addr());
		
		// 运费固定为0
		goodFareText.setText("￥0.00");
		
		// order_money is a string; when present it feeds both the goods sum and the total,
		// otherwise both show zero.
		if(order.getOrder_money() != null){
			goodSumMoneyText.setText("￥" + CommonUtils.formatDecimal(order.getOrder_money(),2));
			
			double goodsFare = 0.0d;
			double goodsMoney = 0.0d;
			// The total is the parsed amount plus a zero fare, turned back into a string before
			// formatting: "12.5" parses to 12.5, becomes "12.5" again, and formatDecimal receives
			// it with 2.
			goodsMoney = Double.parseDouble(order.getOrder_money()) + goodsFare;
			goodTotalText.setText("￥" + CommonUtils.formatDecimal(goodsMoney + "",2));
		}else{
			goodSumMoneyText.setText("￥0.00");
			goodTotalText.setText("￥" + CommonUtils.formatDecimal(0 + "",2));
		}
		logisticsNumText.setText(order.getLogis_num());
		logisticsCompText.setText(order.getLogis_comp());
		
		String needInvoice = order.getNeed_invoice();
		// "Y" means the order already carries invoice data, so its header class, content and title
		// are shown and the section is opened; any other value, including null, resets the fields
		// to the local default header class and closes the section.
		if("Y".equals(needInvoice)){// 已生成发票情况
			CommonUtils.setRadioButtonDrawable(invoiceClassifyGroup,order.getInvoice_title_type());
			// getInvoiceTypeText also stores a recognised code in invoiceType, so a later submit
			// resends the stored content type.
			billContentText.setText(getInvoiceTypeText(order.getInvoice_type()));
			billHeadEdit.setText(order.getInvoice_title());
			
			setInvoiceVisible(true);
		}else{
			CommonUtils.setRadioButtonDrawable(invoiceClassifyGroup,invoiceTitleType);
			billContentText.setText("");
			billHeadEdit.setText("");
			
			setInvoiceVisible(false);
		}
	}
	
	/**
	 * 显示订单商品集合
	 * @param goods 订单商品集合
	 */
	private void showOrderItems(List<OrderChildBean> goods) {
		// Clearing first keeps repeated loads from stacking duplicate item rows.
		goodListLayout.removeAllViews();// 先清空列表
		if(goods.size() > 0){// 有本地缓存数据则显示
			for(OrderChildBean item : goods){
				View goodCell = createOrderItemView(item);
				goodListLayout.addView(goodCell);// 插入商品
			}
		}
	}
	
	/**
	 * 创建并初始化订单商品视图
	 * @param orderChildBean 订单商品信息
	 * @return 订单商品视图实例
	 */
	private View createOrderItemView(OrderChildBean orderChildBean) {
		// Inflated without a parent; showOrderItems adds it to the list layout.
		View orderItem = inflater.inflate(R.layout.myorder_details_item,null);
		ImageView goodsImg = (ImageView) orderItem.findViewById(R.id.myorder_details_item_img);
		TextView goodsName = (TextView) orderItem.findViewById(R.id.myorder_details_item_coursename);
		TextView goodsCount = (TextView) orderItem.findViewById(R.id.myorder_details_item_num);
		TextView goodsMoney = (TextView) orderItem.findViewById(R.id.myorder_details_item_money);
		
		ViewUtil.loadImage(orderChildBean.getCourse_img(),goodsImg);
		
		goodsName.setText(orderChildBean.getCourse_name());
		goodsCount.setText(orderChildBean.getOrder_num());
		// A missing item amount shows as ￥0.00 instead of being passed to formatDecimal.
		if(orderChildBean.getOrder_money() != null){
			goodsMoney.setText("￥" + CommonUtils.formatDecimal(orderChildBean.getOrder_money(),2));
		}else{
			goodsMoney.setText("￥0.00");
		}
		
		return orderItem;
	}
	
	/** 订单执行动作 */
	/* - 请求当前指定订单 */
	/* - 提交支付 */
	private void requestOrderAction(int action){
		// Each branch builds a fresh OrderBean with orderId, hands it to a RequestTask with the
		// action code and shows the loading progress; 10076 sends only the id, 10031 adds invoice
		// and recipient fields, and any other code does nothing.
		if(action == 10076){
			OrderBean order = new OrderBean();// 指定需要被获取的订单
			order.setOrder_id(orderId);
			new RequestTask(MyOrderDetailsPayActivity.this,action,order);
			ProgressHelper.showProgress(AppState.getInstance().concatLoadingMsg,MyOrderDetailsPayActivity.this);
		}else if(action == 10031){// 提交支付
			OrderBean order = new OrderBean();// 被提交支付的
			order.setOrder_id(orderId);
			// The tag set by setInvoiceVisible is the only invoice on/off state; invoice fields
			// are sent only when it is "on", a null tag counts as off, and otherwise need_invoice
			// is just "N".
			if("on".equals((String) billsLayout.getTag())){// 是否开发票
				order.setNeed_invoice("Y");
				order.setInvoice_title_type(invoiceTitleType);
				order.setInvoice_type(invoiceType);
				order.setInvoice_title(billHeadEdit.getText().toString());
			}else{
				order.setNeed_invoice("N");
			}
			// Recipient, address and phone come from the editable fields, so the user's edits are
			// submitted rather than the stored values.
			order.setPay_men(payMenEdit.getText().toString());
			order.setMember_addr(memberAddrEdit.getText().toString());
			order.setMember_tel(memberTelEdit.getText().toString());
			
			new RequestTask(MyOrderDetailsPayActivity.this,action,order);
			ProgressHelper.showProgress(AppState.getInstance().concatLoadingMsg,MyOrderDetailsPayActivity.this);
		}
	}
	
	/** 发票栏可见性 */
	void setInvoiceVisible(boolean visible){
		// Visibility, tag, label and arrow icon change together; the tag is what
		// requestOrderAction reads to decide whether to send invoice fields.
		if(visible){
			billInfoLayout.setVisibility(View.VISIBLE);
			billsLayout.setTag("on");
			billStatusText.setText("开发票");
			billExpandIcon.setImageResource(R.drawable.expand_off);
		}else{
			billInfoLayout.setVisibility(View.GONE);
			billsLayout.setTag("off");
			billStatusText.setText("不开发票");
			billExpandIcon.setImageResource(R.drawable.expand_on);
		}
	}
	
	/** 订单状态 */
	/* - 返回需要被显示的状态字符串 */
	private String getOrderStatusText(String orderStatus) {
		// Codes A to E map to five labels; anything else, including null, yields an empty string
		// because equals is called on the literal.
		String status = "";
		if("A".equals(orderStatus)){
			status = "已下单";
		}else if("B".equals(orderStatus)){
			status = "已支付";
		}
		else if("C".equals(orderStatus)){
			status = "已配送";
		}
		else if("D".equals(orderStatus)){
			status = "已签收";
		}
		else if("E".equals(orderStatus)){
			status = "已关闭";
		}
		return status;
	}
	
	/**
	 * 获取发票内容类别
	 */
	private String getInvoiceTypeText(String invoiceType) {
		// Besides returning the label, each recognised code is copied into the invoiceType field;
		// an unknown code returns an empty label and leaves the field unchanged, e.g. "B" returns
		// its label and sets invoiceType to "B".
		String status = "";
		if("A".equals(invoiceType)){
			status = "培训费";
			this.invoiceType = "A";
		}else if("B".equals(invoiceType)){
			status = "资料费";
			this.invoiceType = "B";
		}
		else if("C".equals(invoiceType)){
			status = "咨询费";
			this.invoiceType = "C";
		}
		else if("D".equals(invoiceType)){
			status = "会务费";
			this.invoiceType = "D";
		}
		return status;
	}
	
	/**
	 * 发票抬头类别选择
	 */
	final void onInvoiceClassifyChecked(RadioGroup radioGroup, RadioButton radioBtn) {
		String btnText = radioBtn.getText().toString();
		
		// Only the classify group's id is handled; the button's text picks the code, so the
		// personal option gives "P" and any other button gives "C".
		switch(radioGroup.getId()){
		case R.id.myorder_details_pay_invoice_classify: // 购买方
			if("个人".equals(btnText)){
				invoiceTitleType = "P";
			}else{
				invoiceTitleType = "C";
			}
			break;
		}
	}

	/**
	 * 发票内容选择项弹窗
	 */
	void showInvoiceContentDialog(TextView contentText) {
		// Items come from the invoice_contype array; the same array and the text view to update
		// are handed to the option listener.
		String[] itemsList = getResources().getStringArray(R.array.invoice_contype);
		
		AlertInfoDialog invoiceSelectDialog = new AlertInfoDialog(MyOrderDetailsPayActivity.this);
		invoiceSelectDialog.buildListDialog("选择发票内容类型",itemsList,true).show();
		invoiceSelectDialog.setSingleListener(new MyOrderDetailsPayOptionListener(MyOrderDetailsPayActivity.this,contentText,itemsList));
	}
	
	/**
	 * 点击事件
	 */
	public void click(View v){
		// Only the back and commit ids are handled; any other view passed in is ignored.
		switch(v.getId()){
		case R.id.myorder_details_pay_back:// 后退订单列表
			finish();
			break;
		case R.id.myorder_details_pay_commit: // 支付
			payOrder();
			break;
		}
	}
	
	/**
	 * 提交支付至服务器
	 */
	private void payOrder() {
		String goodsName = "";
		// Payment uses the locally stored order for id and amount, while the form fields are used
		// only by the submit request; an order whose id is null does nothing.
		OrderBean order = orderDao.getByOrderId(orderId);
		if(order.getOrder_id() != null){
			// Only the exact string "0" counts as a zero-amount order; a value such as "0.00"
			// takes the WeChat branch.
			if("0".equals(order.getOrder_money())){// 0元订单直接发起请求
				requestOrderAction(10031);// 提交服务器支付
			}else{// 非0元订单走微信支付
				List<OrderChildBean> goods = orderChildDao.getByOrderId(orderId);
				// Course names are joined with commas and the trailing comma dropped: items "A"
				// and "B" give "A,B," then "A,B"; no items leave an empty string and skip the
				// substring.
				for(OrderChildBean single : goods){
					goodsName = goodsName + single.getCourse_name() + ",";
				}
				if(goodsName.length() > 0){
					goodsName = goodsName.substring(0,goodsName.length()-1);
				}
				// Passed through CommonUtils.truncate with 128 before going into the intent.
				goodsName = CommonUtils.truncate(goodsName,128);
				
				Intent intent = new Intent(MyOrderDetailsPayActivity.this,WXPayEntryActivity.class);
				intent.putExtra("order_id", order.getOrder_id());
				intent.putExtra("course_name",goodsName);
				intent.putExtra("order_money",order.getOrder_money());
				// 7000 is the request code onActivityResult matches on.
				startActivityForResult(intent,7000);
			}
		}
	}
	
	/**
	 * 初始化广播接受者
	 */
	private BroadcastReceiver receiver = new MyOrderDetailsActionReceiver(this);
	
	/** 注册广播 */
	public void registerReceivers() {
		/* 展示指定订单 */
		IntentFilter orderDetailsFilter = new IntentFilter();
		// All three actions go to the same receiver instance, each with its own filter; the
		// receiver comes from a field initialiser, which runs before onCreate, so it is non-null
		// here.
		orderDetailsFilter.addAction(AppState.getInstance().orderDetailsAction);
		registerReceiver(receiver,orderDetailsFilter);
		
		/* 支付成功 */
		IntentFilter submitPaySuccess = new IntentFilter();
		submitPaySuccess.addAction(AppState.getInstance().submitPaySuccess);
		registerReceiver(receiver,submitPaySuccess);
		
		/* 支付失败 */
		IntentFilter submitPayFail = new IntentFilter();
		submitPayFail.addAction(AppState.getInstance().submitPayFail);
		registerReceiver(receiver,submitPayFail);
	}
}
