/*
 * Lists the comments of one course with pull-to-refresh and lets the signed-in member delete their
 * own. onCreate reads the course id and name from the extras set by start(), registers
 * CommentResponseReceiver and wires the list to CommentAdapter. It then shows a progress dialog.
 * Each time the screen comes to the front, onResume requests page 1 of comments (code 10028) and
 * the course purchase status (code 10047). The adapter reads the activity's comments list
 * directly, and a delete goes through a confirmation dialog whose listener receives the chosen
 * bean.
 */
package com.selberel.pma.activity.mycourse;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.selberel.pma.R;
import com.selberel.pma.activity.BaseActivity;
import com.selberel.pma.config.AppState;
import com.selberel.pma.entity.AllCourseCommentBean;
import com.selberel.pma.entity.CourseCommentBean;
import com.selberel.pma.entity.CourseStatusBean;
import com.selberel.pma.tools.AlertInfoDialog;
import com.selberel.pma.tools.RequestTask;
import com.selberel.pma.view.CommonHead;
import com.selberel.pma.view.RatingBarView;

import java.util.ArrayList;
import java.util.List;

/**
 * Most fields are package-visible so that the listener and receiver classes this activity creates
 * can read and write them.
 */
public class MyCommentActivity extends BaseActivity {

	private static final String EXTRA_COURSE_ID = "courseId";
	private static final String EXTRA_COURSE_NAME = "courseName";

	private RelativeLayout rootLayout;
	
	CommonHead commonHead;
	PullToRefreshListView refreshListView;
	
	private ListView listView;
	CommentAdapter adapter;
	
	String courseId;
	String courseName;
	ProgressDialog progressDialog;
	
	/**
	 * This is the backing list for CommentAdapter, which reads rows from it by index.
	 */
	List<CourseCommentBean> comments = new ArrayList<CourseCommentBean>();
	/**
	 * pageIndex and pageCount are reset to 1 and 0 on every onResume, so returning to the screen
	 * restarts paging.
	 */
	int pageIndex = 1;
	private final int MODE_NONE = 0;
	private final int MODE_LOAD = 1;
	
	int pageCount;

	public MyCommentActivity() {
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_comment);
		courseId = getIntent().getStringExtra(EXTRA_COURSE_ID);
		courseName = getIntent().getStringExtra(EXTRA_COURSE_NAME);
		
		rootLayout = (RelativeLayout) findViewById(R.id.root);
		commonHead = (CommonHead) findViewById(R.id.commonHead);
		commonHead.setTitleText("评论");
		commonHead.setTitleLeftAreaClickListener(new FinishClickListener(this));
		commonHead.setTitleRightArea1Visibility(View.INVISIBLE);
		commonHead.setTitleRightText1("添加评论");
		commonHead.setTitleRightArea1ClickListener(new MyCommentAddClickListener(this));
		//注册接收消息广播，主要是网络请求返回来的值
		this.registerCommentReceiver();
		
		refreshListView = (PullToRefreshListView) this.findViewById(R.id.lv_content);
		listView = refreshListView.getRefreshableView();
		listView.setDividerHeight(0);
		listView.setCacheColorHint(Color.TRANSPARENT);
		adapter = new CommentAdapter(this);
		refreshListView.setAdapter(adapter);
		refreshListView.setOnRefreshListener(new CommentRefreshListener(this));
		
		// The indeterminate dialog is kept in a package-visible field, so response handling
		// outside this class can reach it.
		progressDialog = ProgressDialog.show(this, "", "加载中...", true);
	}
	
	/**
	 * 请求购买课程状态请求
	 */
	final void requestCourseStatus() {
		// Sends the member id from AppState and this course id under request code 10047;
		// RequestTask gets this activity as its context.
		CourseStatusBean bean = new CourseStatusBean();
		bean.setMember_id(AppState.getInstance().memberId); 
		bean.setCourse_id(courseId); 
		new RequestTask(this, 10047, bean);
	}

	/**
	 * 启动评论
	 *
	 * @param context
	 * @param courseId
	 * @param courseName
	 */
	public static void start(Context context, String courseId, String courseName) {
		Intent intent = new Intent(context, MyCommentActivity.class);
		intent.putExtra(EXTRA_COURSE_ID, courseId);
		intent.putExtra(EXTRA_COURSE_NAME, courseName);
		context.startActivity(intent);
	}

	@Override
	protected void onResume() {
		super.onResume();
		//获取评论数据
		pageIndex = 1;
		pageCount = 0;
		loadComments(pageIndex);
		this.requestCourseStatus();
	}
	
	/**
	 * Only the course id and page number are sent. The parameter shadows the pageIndex field, so
	 * this call does not advance paging by itself.
	 */
	final void loadComments(int pageIndex) {
		AllCourseCommentBean bean = new AllCourseCommentBean();
		bean.setCourse_id(courseId);
		bean.setCur_page(pageIndex);
		new RequestTask(this, 10028, bean);
	}
	
	/**
	 * 注册评论内容接收器 
	 */
	public void registerCommentReceiver(){
		IntentFilter intentFilter = new IntentFilter();
		// The only action is getLocalClassName(), so only broadcasts whose action is this
		// activity's local class name reach the receiver.
		intentFilter.addAction(this.getLocalClassName());
		// On API 33 and above, the flag registers the receiver as not exported, so only this app's
		// broadcasts reach it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(refreshReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(refreshReceiver, intentFilter);
		}
	}
	
	/**
	 * The receiver is created during field initialization, before onCreate runs, so it already
	 * exists when registerCommentReceiver uses it.
	 */
	private BroadcastReceiver refreshReceiver = new CommentResponseReceiver(this);

	@Override
	protected void onDestroy() {
		// Unregistering before super.onDestroy balances the single registration made in onCreate.
		unregisterReceiver(refreshReceiver);
		super.onDestroy();
	}
	
	/**
	 * 评论列表
	 */
	public class CommentAdapter extends BaseAdapter{
		final MyCommentActivity activity = MyCommentActivity.this;
		private LayoutInflater inflater;
		private Context context;

		public CommentAdapter(Context context) {
			this.context=context;
			this.inflater=LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			// The row count follows the activity's comments list on every call.
			return comments.size();
		}
		
		public CourseCommentBean getComment(int index) {
			return comments.get(index);
		}

		@Override
		public Object getItem(int position) {
			return this.getComment(position);
		}

		@Override
		public long getItemId(int position) {
			// Ids are row positions, so they do not stay tied to a comment across reloads.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// Each row is inflated once and its views are cached in a ViewHolder tag, so recycled
			// rows reuse those lookups.
			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.list_item_oppion_item, null);
				holder = new ViewHolder();
				holder.nick = (TextView) convertView.findViewById(R.id.tv_nick);
				holder.nickname = (TextView) convertView
						.findViewById(R.id.tv_nickname);
				holder.time = (TextView) convertView.findViewById(R.id.tv_time);
				holder.content = (TextView) convertView
						.findViewById(R.id.tv_content);
				holder.rating = (TextView) convertView
						.findViewById(R.id.tv_rating);
				holder.deleteLayout = (LinearLayout) convertView.findViewById(R.id.ll_delete);
				holder.ratingBar = (RatingBarView) convertView.findViewById(R.id.app_ratingbar);
				convertView.setTag(holder);
			
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			bindView(this.getComment(position), holder);
			return convertView;
		}

		/**
		 * A null nickname, time or content shows as "". The rating is start_num when it has
		 * no '.', e.g. "4" sets 4, while "4.5" or a missing value sets 0. Text
		 * without a dot that is not a number makes parseInt throw.
		 */
		private void bindView(CourseCommentBean bean, ViewHolder holder) {
			if (!TextUtils.isEmpty(bean.getMember_nickname())) {
				String nick = bean.getMember_nickname();
			}
			holder.nickname.setText(bean.getMember_nickname() == null ? ""
					: bean.getMember_nickname());
			holder.time.setText(bean.getCc_time() == null ? "" : bean.getCc_time());
			holder.content.setText(bean.getCc_content() == null ? "" : bean
					.getCc_content());
			if (bean.getStart_num() != null && !bean.getStart_num().contains(".")) {
				holder.ratingBar.setRating(Integer.parseInt(bean.getStart_num()));
			} else {
				holder.ratingBar.setRating(0);
			}
			
			// The delete area shows only when member_id equals AppState's memberId, the same
			// value the status request sends as member id.
			if (bean.getMember_id() != null && bean.getMember_id().equals(AppState.getInstance().memberId)) {
				holder.deleteLayout.setVisibility(View.VISIBLE);
			} else {
				holder.deleteLayout.setVisibility(View.GONE);
			}
			// A new listener is set on every bind because a recycled row may now show a different
			// bean; it is attached even when the area is hidden.
			holder.deleteLayout.setOnClickListener(new CommentDeleteClickListener(this, bean));
		}
		
		// 确认删除消息，确认删除
		@SuppressWarnings("deprecation")
		void confirmDelete(CourseCommentBean bean) {
			// The dialog is built and shown before the dual listener is attached;
			// CommentDeleteConfirmListener receives this adapter and the bean to delete.
			AlertInfoDialog alertDialog = new AlertInfoDialog(MyCommentActivity.this);
			alertDialog.buildDialog("系统提示",
					"你确定要删除该评论?", "确定", "取消", true).show();
			alertDialog.setDualListener(new CommentDeleteConfirmListener(this, bean));
		}

		/**
		 * Caches a row's views; nick and rating are looked up in getView, but bindView never sets
		 * them.
		 */
		protected class ViewHolder {
			private TextView nick;
			private TextView nickname;
			private TextView time;
			private TextView content;
			private TextView rating;
			private RatingBarView ratingBar;
			private LinearLayout deleteLayout;
		}

	}
}
