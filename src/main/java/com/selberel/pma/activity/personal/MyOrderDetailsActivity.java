/*
 * Shows one order's details: status, payment, contact, address, amounts, logistics, invoice and
 * the list of goods. onCreate registers a receiver for orderDetailsAction, finds the views and
 * reads order_id in initViews, then sends a detail request for that id and shows a progress
 * dialog. loadOrder reads the order and its child rows through OrderDetailDao and
 * OrderChildDetailDao using the same id, then binds both. initViews must therefore have run first,
 * because it sets orderId, inflater and every view. The small label methods turn one-letter codes
 * into display text.
 */
package com.selberel.pma.activity.personal;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selberel.pma.R;
import com.selberel.pma.activity.BaseActivity;
import com.selberel.pma.config.AppState;
import com.selberel.pma.db.OrderChildDetailDao;
import com.selberel.pma.db.OrderDetailDao;
import com.selberel.pma.entity.OrderBean;
import com.selberel.pma.entity.OrderChildBean;
import com.selberel.pma.tools.CommonUtils;
import com.selberel.pma.tools.RequestTask;
import com.selberel.pma.tools.ViewUtil;
import com.selberel.pma.view.ProgressHelper;

import java.util.List;

public class MyOrderDetailsActivity extends BaseActivity {

	/**
	 * Set in initViews, then used by createGoodView to inflate each goods row.
	 */
	private LayoutInflater inflater;
	private OrderDetailDao orderDao;
	private OrderChildDetailDao orderChildDao;

	/**
	 * Taken from the order_id intent extra. If the extra is missing this is null, and null is then
	 * sent in the request and used for the lookups.
	 */
	private String orderId;

	private TextView statusView;
	private TextView paymentView;
	private TextView memberTelView;
	private TextView memberAddrView;
	private TextView goodsMoneyView;
	private TextView goodFareView;
	private TextView goodTotalView;
	private TextView logisticsNumView;
	private TextView logisticsCompView;
	private TextView billInfoView;
	private LinearLayout billInfoLayout;
	private TextView billClassifyView;
	private TextView billContentView;
	private TextView billHeadView;
	private LinearLayout goodsListLayout;

	private BroadcastReceiver receiver = new MyOrderDetailsRefreshReceiver(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myorder_details);
		registerReceivers();
		initViews();
		// Views and orderId are ready before this is sent, and 10076 is the only code
		// requestDetails acts on.
		requestDetails(10076);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(receiver);
	}

	private void initEmpty() {

	}

	private void initViews() {
		orderDao = OrderDetailDao.getInstance();
		orderChildDao = OrderChildDetailDao.getInstance();
		inflater = LayoutInflater.from(this);

		orderId = this.getIntent().getStringExtra("order_id");

		statusView = (TextView) findViewById(R.id.myorder_details_status);
		paymentView = (TextView) findViewById(R.id.myorder_details_paymem);
		memberTelView = (TextView) findViewById(R.id.myorder_details_membertel);
		memberAddrView = (TextView) findViewById(R.id.myorder_details_memberaddr);
		goodsMoneyView = (TextView) findViewById(R.id.myorder_details_goodsummoney);
		goodFareView = (TextView) findViewById(R.id.myorder_details_goodfare);
		goodTotalView = (TextView) findViewById(R.id.myorder_details_goodtotal);
		logisticsNumView = (TextView) findViewById(R.id.myorder_details_logisticsnum);
		logisticsCompView = (TextView) findViewById(R.id.myorder_details_logisticscomp);
		billInfoView = (TextView) findViewById(R.id.myorder_details_billinfo_tv);
		billInfoLayout = (LinearLayout) findViewById(R.id.myorder_details_billinfo_linlay);
		billClassifyView = (TextView) findViewById(R.id.myorder_details_billclassify);
		billContentView = (TextView) findViewById(R.id.myorder_details_billcontent);
		billHeadView = (TextView) findViewById(R.id.myorder_details_billhead);
		goodsListLayout = (LinearLayout) findViewById(R.id.myorder_details_goodlist_linlay);
	}

	/**
	 * 从本地中加载订单和商品
	 */
	final void loadOrder() {
		// Both reads use orderId. bindOrder needs a non-null orderBean and bindGoodsList needs a
		// non-null list, since each uses its argument directly.
		OrderBean orderBean = orderDao.getByOrderId(orderId);
		List<OrderChildBean> orderChildBeans = orderChildDao
				.getByOrderId(orderId);

		bindOrder(orderBean);
		bindGoodsList(orderChildBeans);
	}

	/**
	 * 绑定订单数据 状态 支付方式 联系电话 收货地址 运费 总价 物流信息 是否开具发票 发票抬头类型 发票内容类型 发票抬头
	 * 
	 * @param orderBean
	 */
	private void bindOrder(OrderBean orderBean) {
		// An unknown or null status code shows as an empty string.
		statusView.setText(statusLabel(orderBean.getOrder_status()));
		paymentView.setText(orderBean.getPay_men());
		memberTelView.setText(orderBean.getMember_tel());
		memberAddrView.setText(orderBean.getMember_addr());

		// The fare is always shown as ￥0.00, whatever the order holds.
		goodFareView
				.setText("￥0.00");

		if (orderBean.getOrder_money() != null) {
			goodsMoneyView.setText("￥"
					+ CommonUtils.formatDecimal(orderBean.getOrder_money(), 2));
			// The total is the order money parsed as a double, plus 0.0, turned back into a string
			// and formatted with 2 as the second argument. For example, "99.9" parses to 99.9,
			// stays 99.9, and "99.9" goes to formatDecimal. A non-numeric value makes parseDouble
			// throw NumberFormatException.
			goodTotalView.setText("￥"
					+ CommonUtils.formatDecimal((Double.parseDouble(orderBean
							.getOrder_money()) + 0.0
							)+ "", 2));
		} else {
			goodsMoneyView.setText("￥0.00");
			goodTotalView.setText("￥"
					+ CommonUtils.formatDecimal("0", 2));
		}

		logisticsNumView.setText(orderBean.getLogis_num());
		logisticsCompView.setText(orderBean.getLogis_comp());

		// Comparing from the literal side means a null need_invoice takes the else branch instead
		// of throwing. Only "Y" shows the invoice detail block; every other value shows the single
		// billInfoView text.
		if ("Y"
				.equals(orderBean
						.getNeed_invoice())) {
			billInfoView.setVisibility(View.GONE);
			billInfoLayout.setVisibility(View.VISIBLE);
			billClassifyView.setText(invoiceTitleTypeLabel(
					orderBean.getInvoice_title_type()));
			billContentView.setText(invoiceTypeLabel(
					orderBean.getInvoice_type()));
			billHeadView.setText(orderBean.getInvoice_title());
		} else {
			billInfoView.setVisibility(View.VISIBLE);
			billInfoLayout.setVisibility(View.GONE);
		}
	}

	private void bindGoodsList(List<OrderChildBean> orderChildBeans) {
		// Clearing first keeps a repeated bind from stacking duplicate rows.
		goodsListLayout.removeAllViews();
		if (orderChildBeans.size() > 0) {
			for (OrderChildBean bean : orderChildBeans) {
				View btnView = createGoodView(bean);
				goodsListLayout.addView(btnView);
			}
		}
	}

	/**
	 * 绑定订单详情中的商品项 图片 课程名 数量 价格
	 * 
	 * @param orderChildBean
	 */
	private View createGoodView(OrderChildBean orderChildBean) {
		// Each row is freshly inflated, so the views found below belong to this row only.
		View view = inflater.inflate(R.layout.myorder_details_item, null);

		ImageView imgView = (ImageView) view
				.findViewById(R.id.myorder_details_item_img);
		TextView nameView = (TextView) view
				.findViewById(R.id.myorder_details_item_coursename);
		TextView numView = (TextView) view
				.findViewById(R.id.myorder_details_item_num);
		TextView moneyView = (TextView) view
				.findViewById(R.id.myorder_details_item_money);

		ViewUtil.loadImage(orderChildBean.getCourse_img(), imgView);
		nameView.setText(orderChildBean.getCourse_name());
		numView.setText(orderChildBean.getOrder_num());
		// A null money value shows ￥0.00 without calling formatDecimal.
		if (orderChildBean.getOrder_money() != null) {
			moneyView.setText("￥"
					+ CommonUtils.formatDecimal(orderChildBean.getOrder_money(), 2));
		} else {
			moneyView.setText("￥0.00");
		}

		return view;
	}

	/**
	 * 发送获取订单详细信息的请求
	 */
	private void requestDetails(int requestCode) {
		// Any other request code does nothing: no request is sent and no dialog is shown.
		if (requestCode == 10076) {
			OrderBean orderBean = new OrderBean();

			orderBean.setOrder_id(orderId);
			new RequestTask(this, requestCode, orderBean);
			ProgressHelper.showProgress(AppState.getInstance().concatLoadingMsg,
					this);
		}
	}

	/**
	 * Maps A to E to status labels. Any other value, including null, gives an empty string,
	 * because the literal is compared first.
	 */
	private String statusLabel(String status) {
		String result = "";
		if ("A".equals(status)) {
			result = "已下单";
		} else if ("B".equals(status)) {
			result = "已支付";
		} else if ("C".equals(status)) {
			result = "已配送";
		} else if ("D".equals(status)) {
			result = "已签收";
		} else if ("E".equals(status)) {
			result = "已关闭";
		}
		return result;
	}

	/**
	 * P and C map to the two invoice title kinds; anything else, including null, gives an empty
	 * string.
	 */
	private String invoiceTitleTypeLabel(String type) {
		String result = "";
		if ("P".equals(type)) {
			result = "个人";
		} else if ("C".equals(type)) {
			result = "单位";
		}
		return result;
	}

	/**
	 * A to D map to the four invoice content kinds; any other value gives an empty string.
	 */
	private String invoiceTypeLabel(String type) {
		String result = "";
		if ("A".equals(type)) {
			result = "培训费";
		} else if ("B".equals(type)) {
			result = "资料费";
		} else if ("C".equals(type)) {
			result = "咨询费";
		} else if ("D".equals(type)) {
			result = "会务费";
		}
		return result;
	}

	public void click(View v) {
		switch (v.getId()) {
		case R.id.myorder_details_back:
			finish();
			break;
		default:
			break;
		}
	}

	public void registerReceivers() {
		IntentFilter chapterPullFilter = new IntentFilter();
		// The receiver listens only for orderDetailsAction and is unregistered in onDestroy.
		chapterPullFilter.addAction(AppState.getInstance().orderDetailsAction);
		registerReceiver(receiver, chapterPullFilter);
	}
}
