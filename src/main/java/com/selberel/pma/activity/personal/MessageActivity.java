/*
 * Shows the member's messages as a pull-to-refresh list with paging and long-press handling. It
 * clears push notifications in onCreate and onResume. If no one is logged in it opens a login
 * dialog, but still builds the list and asks for messages. Page requests go through
 * requestMessages with code 10042. loadMore gates further pages on AppState's messageCurPage and
 * messageTotalPage and on canLoadMore, which it clears on each request. MessageItemCallback sends
 * code 10043 with the chosen message after confirmation. One receiver handles six actions,
 * including loginSuccess.
 */
package com.selberel.pma.activity.personal;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.selberel.pma.R;
import com.selberel.pma.activity.BaseActivity;
import com.selberel.pma.adapter.MessageAdapter;
import com.selberel.pma.config.ApiManager;
import com.selberel.pma.config.AppState;
import com.selberel.pma.entity.MessageBean;
import com.selberel.pma.entity.MessageListBean;
import com.selberel.pma.tools.BaseDialog;
import com.selberel.pma.tools.CommonUtils;
import com.selberel.pma.tools.RTPullListView;
import com.selberel.pma.tools.RequestTask;
import com.selberel.pma.view.CommonHead;
import com.selberel.pma.view.ProgressHelper;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends BaseActivity {
	// 下拉刷新列表
	RTPullListView listView;
	// 消息适配器
	MessageAdapter adapter;
	// 自定义标题栏
	private CommonHead commonHead;
	// 列表的foot view
	private View footView;
	// foot view中的进度条
	ProgressBar footerProgress;
	// 消息列表数据
	List<MessageBean> messageList;
	// 当前列表的数据量
	private int itemCount = 0;
	// 标识list是否可加载更多数据
	boolean canLoadMore = true;
	// 处理请求结果
	Handler handler = new MessageHandler(this);
	// 接收服务发送的广播
	private BroadcastReceiver receiver = new MessageReceiver(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message);
		// 清除通知栏信息
		JPushInterface.clearAllNotifications(getApplicationContext());
		registerReceivers();
		
		// The dialog does not stop the flow: initViews and the first request below run whether or
		// not a login follows.
		if(!AppState.getInstance().isLoggedIn){
			CommonUtils.showLoginDialog(MessageActivity.this,false);
		}
		
		initViews();

		ProgressHelper.showProgress(AppState.getInstance().concatLoadingMsg, this);
		// The page argument passed is AppState's messageStepSize value.
		requestMessages(AppState.getInstance().messageStepSize);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	final void initViews() {
		commonHead = (CommonHead) findViewById(R.id.commonHead);
		commonHead.setTitleText("消息");
		// 设置标题栏左侧点击事件
		commonHead.setTitleLeftAreaClickListener(new MessageBackListener(this));

		listView = (RTPullListView) findViewById(R.id.message_listview);

		footView = LayoutInflater.from(this).inflate(R.layout.list_footview,
				null);
		RelativeLayout footLayout = (RelativeLayout) footView
				.findViewById(R.id.list_footview);
		footerProgress = (ProgressBar) footView
				.findViewById(R.id.footer_progress);
		// 初始化列表数据
		initAdapter();
		// 给刷新组件加上FootView
		listView.addFooterView(footView);
		// The footer is added before the adapter is set, the order older ListView versions require
		// for footers.
		listView.setAdapterAndUpdateTime(adapter);

		// 监听点击事件
		listView.setOnItemClickListener(new MessageItemClickListener(this));
		// 设置长按事件
		listView.setOnItemLongClickListener(new MessageItemLongClickListener(this));
		// 监听下拉刷新
		listView.setRefreshListener(new MessageRefreshListener(this));
		// 监听foot view的点击事件，点击后做跟上拉一样的操作
		footLayout.setOnClickListener(new MessageLoadMoreListener(this));
	}

	final void requestMessages(int pageIndex) {
		MessageListBean bean = new MessageListBean();
		bean.setMember_id(AppState.getInstance().memberId);
		bean.setCur_page(pageIndex);
		// The task object is not kept; constructing it is the only call made with code 10042 and
		// the bean.
		new RequestTask(MessageActivity.this, 10042, bean);
	}

	private void initAdapter() {
		// The adapter is built on this list and is created only when none exists yet.
		messageList = new ArrayList<MessageBean>();
		if (adapter == null) {
			adapter = new MessageAdapter(this, messageList);
		}
	}

	/**
	 * item长按事件的回调接口
	 * */
	class MessageItemCallback extends BaseDialog{

		public MessageItemCallback() {
		}
		@Override
		public void onConfirm(Object item) {
			// The item must be a MessageBean; any other type throws ClassCastException here.
			MessageBean bean = (MessageBean) item;
			ApiManager.getInstance().getClass();
			new RequestTask(MessageActivity.this, 10043, bean);
			ProgressHelper.showProgress(AppState.getInstance().submittingMsg, MessageActivity.this);
		}
		@Override
		public void onCancel() {
		}
		
	}

	/**
	 * 上拉加载更多
	 * */
	public void loadMore() {
		// No request is made when the list is empty, when a page request is pending, or when
		// messageCurPage equals messageTotalPage. Otherwise the next page is asked for, e.g.
		// page 3 requests page 4.
		itemCount = adapter.getCount();
		if (itemCount == 0 || !canLoadMore ||
				AppState.getInstance().messageCurPage == AppState.getInstance().messageTotalPage) {
			footerProgress.setVisibility(View.GONE);
			Toast.makeText(MessageActivity.this, "已加载到最多", Toast.LENGTH_SHORT).show();
		} else {
			requestMessages(AppState.getInstance().messageCurPage + 1);
			// Stays false until it is set back to true, so repeated pull-ups while a page is
			// pending send no duplicate request.
			canLoadMore = false;
		}
	}

	public void click(View v) {
		// Takes no action for any view id.
		v.getId();
	}
	
	@Override
	protected void onResume() {
		// 清除通知栏信息
		JPushInterface.clearAllNotifications(getApplicationContext());
		// Clearing on every resume, not only in onCreate, also removes notifications that arrived
		// while the screen was in the background.
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(receiver);
	}

	/**
	 * The same receiver instance gets one filter per action; loginSuccess is included so the
	 * receiver hears of a login made while this screen is open.
	 */
	public void registerReceivers() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(AppState.getInstance().messageRefresh);
		this.registerReceiver(receiver, intentFilter);

		intentFilter = new IntentFilter();
		intentFilter.addAction(AppState.getInstance().messageLoading);
		this.registerReceiver(receiver, intentFilter);
		
		intentFilter = new IntentFilter();
		intentFilter.addAction(AppState.getInstance().deleteMessageSuccess);
		this.registerReceiver(receiver, intentFilter);
		
		intentFilter = new IntentFilter();
		intentFilter.addAction(AppState.getInstance().deleteMessageFalse);
		this.registerReceiver(receiver, intentFilter);
		
		intentFilter = new IntentFilter();
		intentFilter.addAction(AppState.getInstance().messageNoWifi);
		this.registerReceiver(receiver, intentFilter);
		
		intentFilter = new IntentFilter();
		intentFilter.addAction(AppState.getInstance().loginSuccess);
		this.registerReceiver(receiver, intentFilter);
	}
}
