/*
 * Plays a trial video for a course and offers buy or pay, share and practice actions beneath it.
 * onCreate wires the header, registers one receiver under three actions, fills course info from
 * the "course_bean" JSON extra and purchase flags from the stored course status, and sets up the
 * JjVideoView with listener objects. It then requests audition data with flag 10054. The purchased
 * and placeOrder flags drive both updateBuyButton and the buy branch of click, and
 * requestData(10047) fetches course status only for a logged-in member. Playback follows the
 * lifecycle through resume, pause and stop calls, and onDestroy also clears the saved course.
 */
package com.selberel.pma.activitynew;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.video.venvy.param.JjVideoRelativeLayout;
import cn.com.video.venvy.param.JjVideoView;
import cn.com.video.venvy.param.VideoJjMediaContoller;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.google.gson.Gson;
import com.selberel.pma.R;
import com.selberel.pma.activity.BaseActivity;
import com.selberel.pma.activity.buy.MakeSurePayActivity;
import com.selberel.pma.activity.personal.MyOrderActivity;
import com.selberel.pma.config.AppState;
import com.selberel.pma.config.StatusReporter;
import com.selberel.pma.entity.CourseAuditionBean;
import com.selberel.pma.entity.CourseBean;
import com.selberel.pma.entity.CourseStatusBean;
import com.selberel.pma.entity.CourseStudyBean;
import com.selberel.pma.tools.AlertInfoDialog;
import com.selberel.pma.tools.AppContextTool;
import com.selberel.pma.tools.CommonUtils;
import com.selberel.pma.tools.RequestTask;
import com.selberel.pma.tools.ViewUtil;
import com.selberel.pma.view.CommonHead;
import com.selberel.pma.view.WifiChecker;

public class PMAAuditionActivity extends BaseActivity {
	WifiChecker wifiChecker;
	private LinearLayout bottomLayout, headerLayout, courseInfoLayout,
			auditionLayout;

	private long time;
	
	private TextView priceView, buyButton, goodPriceView;

	private TextView nameView, infoView, payNumView;

	private ImageView logoView;
	/**
	 * click reads this only when hasPracticeExercise is true; the && check means a null audition
	 * is never dereferenced while that flag is false.
	 */
	CourseAuditionBean audition;
	private CommonHead head;
	boolean hasPracticeExercise;
	private RelativeLayout rootLayout;
	private JjVideoRelativeLayout videoLayout;
	JjVideoView videoView;

	View loadLayout;
	TextView bufferText;
	View progressLayout;
	TextView progressText;

	String courseId;
	private CourseBean course;
	/**
	 * Both flags default to false, so a member who is not logged in sees "购买" and is sent to the
	 * login dialog.
	 */
	boolean purchased = false;
	boolean placeOrder = false;
	CourseStatusBean courseStatus;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.pma_activity_audition_video);

		/********** 初始化布局 **********/
		head = (CommonHead) this.findViewById(R.id.commonHead);
		head.setTitleText("试听");
		head.setTitleLeftAreaClickListener(new PMAAuditionBackListener(this));

		// Receivers are registered before any request is sent, so the replies to requestData below
		// can reach the receiver.
		registerReceivers();

		initCourseInfo();
		initVideo();

		// 10054 asks for the audition data of courseId, which initCourseInfo has just read from
		// the intent.
		requestData(10054);
	}

	@Override
	protected void onResume() {
		super.onResume();
		videoView.resume();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		videoView.pause();
	}

	/**
	 * Stopping playback here ends the video as soon as the screen is closed; onDestroy stops it
	 * again for destruction that does not pass through finish.
	 */
	@Override
	public void finish() {
		super.finish();
		videoView.stopPlayback();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		videoView.stopPlayback();
		this.unregisterReceiver(receiver);
		// Overwrites the course saved in initCourseInfo with empty values.
		AppContextTool.getInstance().saveCourse("", "", "", false);
	}

	private void initVideo() {
		rootLayout = (RelativeLayout) findViewById(R.id.root);
		videoLayout = (JjVideoRelativeLayout) findViewById(R.id.jjlayout);
		videoView = (JjVideoView) findViewById(R.id.video);
		progressLayout = findViewById(R.id.sdk_ijk_progress_bar_layout);
		progressText = (TextView) findViewById(R.id.sdk_ijk_progress_bar_text);
		loadLayout = findViewById(R.id.sdk_load_layout);
		bufferText = (TextView) findViewById(R.id.sdk_sdk_ijk_load_buffer_text);
		VideoJjMediaContoller mediaController = new VideoJjMediaContoller(this,
				true);
		videoView.setMediaController(mediaController);
		bufferText.setTextColor(Color.RED);

		videoView
				.setOnJjOutsideLinkClick(new PMAAuditionOutsideLinkListener(
						this));
		// loadLayout is shown while the player buffers, with its buffer text set to red above.
		videoView.setMediaBufferingView(loadLayout);

		videoView.setOnJjOpenStart(new PMAAuditionOpenStartListener(this));
		videoView.setOnJjOpenSuccess(new PMAAuditionOpenSuccessListener(this));

		videoView.setOnJjBufferStart(new PMAAuditionBufferStartListener(this));
		videoView.setOnJjBufferingUpdateListener(new PMAAuditionBufferingUpdateListener(
				this));
		videoView.setOnJjBufferComplete(new PMAAuditionBufferCompleteListener(
				this));
		videoView.setOnJjCompletionListener(new PMAAuditionCompletionListener(
				this));
		videoView.setVideoJjAppKey(StatusReporter.getInstance().getAppKey());
		videoView.setVideoJjPageName(StatusReporter.getInstance().getPackageName());
		videoView.setVideoJjType(3);

		// Keeps the framework from saving and restoring this view's state.
		videoView.setSaveEnabled(false);

		videoLayout.setJjToFront(rootLayout);
	}

	private void initCourseInfo() {
		bottomLayout = (LinearLayout) this.findViewById(R.id.ll_bottom);
		headerLayout = (LinearLayout) this.findViewById(R.id.ll_header);
		logoView = (ImageView) this.findViewById(R.id.fieldcour_item_logo);

		nameView = (TextView) this.findViewById(R.id.fieldcour_item_name);
		infoView = (TextView) this.findViewById(R.id.fieldcour_item_info);
		payNumView = (TextView) this.findViewById(R.id.fieldcour_item_paynum);
		goodPriceView = (TextView) this.findViewById(R.id.tv_good_price);
		priceView = (TextView) this.findViewById(R.id.tv_price);
		// The list price is struck through so the discounted price in goodPriceView stands out.
		priceView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		buyButton = (TextView) this.findViewById(R.id.tv_buy);
		buyButton.setTextColor(Color.WHITE);

		String data = this.getIntent().getStringExtra("course_bean");
		// The parsed course is used again later by share and openPayActivity.
		course = new Gson().fromJson(data, CourseBean.class);

		showCourse(course);

		wifiChecker = WifiChecker.getInstance();

		courseId = getIntent().getStringExtra("course_id");

		// Stores the current course id with empty other fields; onDestroy clears it again.
		AppContextTool.getInstance().saveCourse("", courseId, "", false);

		courseInfoLayout = (LinearLayout) this
				.findViewById(R.id.ll_course_info);
		auditionLayout = (LinearLayout) this.findViewById(R.id.audition_layout4);

		// Only a logged-in member gets flags from the stored status; otherwise both stay false.
		if (AppState.getInstance().isLoggedIn) {
			courseStatus = AppContextTool.getInstance().getCourseStatus();
			purchased = courseStatus.isOrder();
			placeOrder = courseStatus.isPlaceOrder();
		}
		updateBuyButton();
	}

	private void showCourse(CourseBean bean) {
		nameView.setText(CommonUtils.nullToEmpty(bean.getCourse_name()));
		infoView.setText(CommonUtils.nullToEmpty(bean.getCOURSE_SAY()));
		payNumView.setText(bean.getPay_num() + "人购买" + "    "
				+ bean.getComment_num() + "条评论");

		priceView.setText("价格:￥" + bean.getCourse_price());
		goodPriceView.setText("￥" + bean.getCourse_good_price());

		// Status "C" disables the button. updateBuyButton runs afterwards and rewrites the text,
		// but it never re-enables the button.
		if (bean.getCourse_status() != null
				&& bean.getCourse_status().equals("C")) {
			buyButton.setText("已购");
			buyButton.setEnabled(false);
		}

		ViewUtil.loadImage(bean.getCourse_img(),
				logoView);
	}

	/**
	 * Three states: purchased shows "已购买" on the off background; an order already placed shows
	 * "支付"; otherwise "购买".
	 */
	final void updateBuyButton() {

		if (purchased) {
			buyButton.setText("已购买");
			buyButton.setBackgroundResource(R.drawable.btn_bg_off);
		} else {
			buyButton.setBackgroundResource(R.drawable.btn_bg);
			if (placeOrder) {
				buyButton.setText("支付");
			} else {
				buyButton.setText("购买");
			}
		}
	}

	/**
	 * 10054 requests audition data for the course. 10047 requests member course status, and only
	 * when logged in. Any other flag does nothing.
	 */
	void requestData(int flag) {
		if (flag == 10054) {
			CourseAuditionBean auditionBean = new CourseAuditionBean();

			auditionBean.setCourse_id(courseId);

			new RequestTask(this, flag, auditionBean);
		} else if (flag == 10047) {
			if (AppState.getInstance().isLoggedIn) {
				CourseStatusBean statusBean = new CourseStatusBean();
				statusBean.setMember_id(AppState.getInstance().memberId);
				statusBean.setCourse_id(courseId);
				new RequestTask(this, flag, statusBean);
			}

		}
	}

	/**
	 * Routes by view id. Only the order-list branch leaves an Intent for the final startActivity;
	 * openPayActivity starts its own activity.
	 */
	public void click(View v) {
		Intent intent = null;
		switch (v.getId()) {
		case R.id.tv_buy:
			if (purchased) {
				Toast.makeText(this, "该课程已购买,无须重复购买", Toast.LENGTH_LONG).show();
			} else {
				if (AppState.getInstance().isLoggedIn) {
					if (placeOrder) {
						intent = new Intent(PMAAuditionActivity.this,
								MyOrderActivity.class);

					} else {
						openPayActivity();
					}
				} else {
					CommonUtils.showLoginDialog(this, false);
				}
			}
			break;

		case R.id.audition_share:
			share();
			break;

		case R.id.audition_practice:
			// Opens practice only when the flag is set and the audition has a paper id; otherwise
			// it shows a toast.
			if (hasPracticeExercise && audition.getPractice_epaper_id() != null) {
				AuditionExerciseActivity.start(this,
						audition.getPractice_epaper_id(), courseId,
						course.getCourse_name());
			} else {
				Toast.makeText(this, "该课程没有配置试用练习!", Toast.LENGTH_SHORT).show();
			}
			break;

		case R.id.audition_back:
			finish();
			break;
		}
		if (intent != null) {
			startActivity(intent);
		}
	}

	private void share() {
		// The SDK is initialised on every share before OnekeyShare is built.
		ShareSDK.initSDK(this);
		OnekeyShare oks = new OnekeyShare();
		oks.disableSSOWhenAuthorize();

		oks.setTitle(course.getCourse_name());
		// Both the title URL and the link use the app-wide current course id, not this activity's
		// courseId.
		oks.setTitleUrl(AppState.getInstance().currentCourseId);
		oks.setText(course.getCOURSE_SAY());
		oks.setImageUrl(course.getCourse_img());
		oks.setUrl(AppState.getInstance().currentCourseId);
		oks.setComment(course.getCOURSE_SAY());
		oks.setSite("Example Learning");
		oks.setSiteUrl("http://www.training-site.example");
		oks.show(this);
	}

	private void openPayActivity() {
		Intent intent = new Intent(PMAAuditionActivity.this,
				MakeSurePayActivity.class);
		intent.putExtra("course_id", courseId);
		intent.putExtra("course_img", course.getCourse_img());
		intent.putExtra("course_name", course.getCourse_name());
		// The discounted price, not the list price, is passed as the amount.
		intent.putExtra("course_money", course.getCourse_good_price());

		startActivity(intent);
	}

	private void showBuyDialog() {
		AlertInfoDialog tipDialog = new AlertInfoDialog(PMAAuditionActivity.this);
		tipDialog.buildDialog("购买提示框", "你确定要购买该课程吗?", "确定", "取消", true).show();
		tipDialog.setDualListener(new PMAAuditionPayDialogListener(this));
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		// 如果检查到Configuration的方向是“横向”
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			bottomLayout.setVisibility(View.GONE);
			headerLayout.setVisibility(View.GONE);
			head.setVisibility(View.GONE);
		} else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			bottomLayout.setVisibility(View.VISIBLE);
			headerLayout.setVisibility(View.VISIBLE);
			head.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 注册监听事件
	 */
	public void registerReceivers() {
		// The same receiver is registered three times, once each for login success, course status
		// and this activity's local class name.
		IntentFilter filter = new IntentFilter();
		filter.addAction(AppState.getInstance().loginSuccess);
		this.registerReceiver(receiver, filter);

		IntentFilter statusFilter = new IntentFilter();
		statusFilter.addAction(AppState.getInstance().getCourseStatus);
		this.registerReceiver(receiver, statusFilter);

		IntentFilter filter1 = new IntentFilter();
		filter1.addAction(this.getLocalClassName());
		this.registerReceiver(receiver, filter1);
	}

	private CourseStudyBean studyBean = null;

	/**
	 * Created during construction, so it exists before onCreate calls registerReceivers.
	 */
	private BroadcastReceiver receiver = new PMAAuditionReceiver(this);

}
