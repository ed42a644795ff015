/*
 * Lets a member write a comment with a star rating for one course order and submit it. onCreate
 * reads the course, name and order ids from the extras set by start(). It defaults the rating bar
 * to 5, wires CommentRatingListener and the back and submit buttons to this activity, and
 * registers CommentAddReceiver. submitComment packs the AppState member id, the course and order
 * ids, the text and the rating into a CourseCommentBean and sends it as request 10046. onDestroy
 * unregisters the receiver.
 */
package com.selberel.pma.activity.mycourse;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.selberel.pma.R;
import com.selberel.pma.activity.BaseActivity;
import com.selberel.pma.config.AppState;
import com.selberel.pma.entity.CourseCommentBean;
import com.selberel.pma.tools.RequestTask;
import com.selberel.pma.view.CommonHead;
import com.selberel.pma.view.RatingBarView;

public class MyCommentAddActivity extends BaseActivity {

	private static final String EXTRA_COURSE_ID = "courseId";
	private static final String EXTRA_COURSE_NAME = "courseName";
	/**
	 * The order ids travel under their own keys; the start() Javadoc lists only course id and
	 * name, but the method also puts both order ids.
	 */
	private static final String EXTRA_ORDER_ID = "KEY_ORDER_ID";
	private static final String EXTRA_ORDER_CHILD_ID = "KEY_ORDER_CHILD_ID";
	private CommonHead commonHead;
	private TextView titleView;

	String courseId;
	EditText contentEdit;
	RatingBarView ratingBar;

	private String courseName = "";
	/**
	 * These defaults are overwritten in onCreate by the extras, which are null if the intent lacks
	 * them.
	 */
	String orderId = "";
	String orderChildId = "";
	private int mode = 1;
	public MyCommentAddActivity() {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_comment_add);
		courseId = getIntent().getStringExtra(EXTRA_COURSE_ID);
		courseName = getIntent().getStringExtra(EXTRA_COURSE_NAME);
		orderId = getIntent().getStringExtra(EXTRA_ORDER_ID);
		orderChildId = getIntent().getStringExtra(EXTRA_ORDER_CHILD_ID);
		
		contentEdit = (EditText) findViewById(R.id.et_content);
		
		ratingBar = (RatingBarView) findViewById(R.id.ratingbar);
		// The bar starts at 5 stars, so the rating stays full until the user changes it.
		ratingBar.setRating(5);
		ratingBar.setOnRatingChangeListener(new CommentRatingListener(this));
		
		commonHead = (CommonHead) findViewById(R.id.commonHead);
		commonHead.setTitleText("评论");
		commonHead.setTitleLeftAreaClickListener(new CommentAddBackClickListener(this));
		commonHead.setTitleRightArea1Visibility(View.VISIBLE);
		commonHead.setTitleRightText1("提交");
		commonHead.setTitleRightArea1ClickListener(new CommentSubmitClickListener(this));
		
		
		this.titleView = (TextView) findViewById(R.id.tv_title_name);
		// 注册接收服务器返回之后的信息
		this.registerSubmitReceiver();
		// The title comes straight from the intent extra, the same value already stored in
		// courseName.
		this.titleView.setText(getIntent().getStringExtra(EXTRA_COURSE_NAME));
		
	}

	/**
	 * 启动评论
	 *
	 * @param context
	 * @param courseId
	 * @param courseName
	 */
	public static void start(Context context, String courseId, String courseName, String orderId, String orderChildId) {
		Intent intent = new Intent(context, MyCommentAddActivity.class);
		intent.putExtra(EXTRA_COURSE_ID, courseId);
		intent.putExtra(EXTRA_COURSE_NAME, courseName);
		intent.putExtra(EXTRA_ORDER_ID, orderId);
		intent.putExtra(EXTRA_ORDER_CHILD_ID, orderChildId);
		context.startActivity(intent);
	}
	
	void submitComment(String courseId, String content, String order_id, String order_child_id, String rate) { 
		//执行请求，去提交个评论
		CourseCommentBean ccBean = new CourseCommentBean();
		ccBean.setMember_id(AppState.getInstance().memberId);
		ccBean.setCourse_id(courseId);
		ccBean.setOrder_id(order_id);
		ccBean.setOrder_child_id(order_child_id);
		ccBean.setCc_content(content);
		// The rating goes into start_num as a string. MyCommentActivity draws it only when it has
		// no '.', e.g. "4" shows 4 stars.
		ccBean.setStart_num(rate);
			
		new RequestTask(this, 10046, ccBean);
	}
	
	/**
	 * 提交评论内容接收器 
	 */
	public void registerSubmitReceiver(){
		IntentFilter intentFilter = new IntentFilter();
		// As on the comment list, the only action is this activity's local class name, and the
		// receiver is not exported on API 33 and above.
		intentFilter.addAction(this.getLocalClassName());
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(submitReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(submitReceiver, intentFilter);
		}
	}
	
	private BroadcastReceiver submitReceiver = new CommentAddReceiver(this);

	@Override
	protected void onDestroy() {
		// Unregistering here balances the registration made in onCreate.
		unregisterReceiver(submitReceiver);
		super.onDestroy();
	}
}
