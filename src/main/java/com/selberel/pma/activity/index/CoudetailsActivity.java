/*
 * Shows one course's detail page. It parses the course passed in the launching Intent, fills the
 * image, title, price and purchase-count views, and stacks three tab views (detail HTML, teacher
 * and comments) inside one FrameLayout. onCreate reads the Intent before building any views,
 * because the comments view loads cached comments by course id. It then registers the broadcast
 * receivers and asks for the course status through RequestTask. The flags isCollected, isBought
 * and isPaid steer both the bottom-button clicks and refreshActionButtons. The inner
 * CommentAdapter reads the activity's courseComments list directly, so replacing that list and
 * notifying the adapter updates the comment tab.
 */
package com.selberel.pma.activity.index;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.selberel.pma.R;
import com.selberel.pma.activity.BaseActivity;
import com.selberel.pma.activity.buy.MakeSurePayActivity;
import com.selberel.pma.activity.personal.MyOrderActivity;
import com.selberel.pma.activitynew.PMAAuditionActivity;
import com.selberel.pma.config.AppState;
import com.selberel.pma.db.CourseCommentDao;
import com.selberel.pma.entity.AllCourseCommentBean;
import com.selberel.pma.entity.CollectBean;
import com.selberel.pma.entity.CourseBean;
import com.selberel.pma.entity.CourseCommentBean;
import com.selberel.pma.entity.CourseStatusBean;
import com.selberel.pma.tools.AlertInfoDialog;
import com.selberel.pma.tools.CommonUtils;
import com.selberel.pma.tools.RequestTask;
import com.selberel.pma.tools.ViewUtil;
import com.selberel.pma.view.CommonHead;
import com.selberel.pma.view.ProgressHelper;
import com.selberel.pma.view.RatingBarView;

import java.io.File;
import java.util.List;

public class CoudetailsActivity extends BaseActivity {

	private CommonHead commonHead;
	private ImageView courseImage;
	private TextView titleText;
	private TextView priceText;
	private TextView preferentialPriceText;
	private TextView subtitleText;
	private TextView auditionText;

	private ListView commentListView;
	PullToRefreshListView refreshListView;
	TextView detailsTabText;
	TextView teacherTabText;
	TextView evaluationTabText;
	ProgressBar evaluationProgress;
	TextView detailsBottomText;
	TextView teacherBottomText;
	TextView evaluationBottomText;
	private RelativeLayout detailsLayout;
	private RelativeLayout teacherLayout;
	private RelativeLayout evaluationLayout;

	private LayoutInflater inflater;
	FrameLayout tabContainer;

	View detailView;
	View teacherView;
	View evaluationView;

	Html.ImageGetter imageGetter;
	TextView detailWebView;

	ImageView teacherImage;
	TextView teacherName;
	TextView teacherCourse;
	TextView teacherInfo;

	CommentAdapter commentAdapter;

	List<CourseCommentBean> courseComments;

	/**
	 * Page number passed to requestComments; it starts at the first page and is sent as is by
	 * showCourseData.
	 */
	int currentPage = 1;

	private final int detailTab = 0;
	private final int teacherTab = 1;
	/**
	 * Set to detailTab in loadIntentData, so the first showCourseData call from onCreate takes the
	 * detail branch.
	 */
	private int currentTab;

	private String courseId;

	ProgressBar loadingBar;
	private Intent intent;

	CourseBean courseBean;

	File cacheFile;
	private TextView collectText;
	private TextView orderText;

	int mode = 0;

	// 是否已收藏状态
	boolean isCollected = false;

	boolean isLoading = false;

	// 是否已购买当前课程
	boolean isBought = false;

	boolean isPaid = false;

	/**
	 * Built as a field initializer with this activity, so it already exists when onCreate
	 * registers it; onDestroy unregisters it.
	 */
	private BroadcastReceiver statusReceiver = new StatusReceiver(this);
	String courseTitle;

	/**
	 * Receives broadcasts whose action is this activity's local class name; see
	 * registerLocalReceiver.
	 */
	private BroadcastReceiver localReceiver = new LocalReceiver(this);
	private TextView orderSecondText;
	private TextView payInfoText;

	/*
	 * 创建，初始化
	 * 
	 * @see com.selberel.pma.activity.BaseActivity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_coudetails);
		// Must run before initViews: createEvaluationView queries cached comments by courseId, and
		// showCourseData needs courseBean.
		loadIntentData();
		commonHead = (CommonHead) findViewById(R.id.commonHead);
		commonHead.setTitleText("课程详情");

		commonHead
				.setTitleLeftAreaClickListener(new FinishOnClickListener(this));

		// The header's right icon starts hidden; refreshActionButtons later swaps its image
		// between the collected and uncollected drawables.
		commonHead.setTitleRightArea1Visibility(View.INVISIBLE);
		commonHead.setTitleRightImage1(R.drawable.collect_img);
		commonHead.setTitleRightArea1ClickListener(new HeadRightListener(this));

		// Both receivers are registered before checkCourseStatus sends its first request.
		registerStatusReceivers();
		registerLocalReceiver();
		initViews();
		checkCourseStatus();
		// Runs after initViews because it writes into the views and tab views found there.
		showCourseData();

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {

		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Sent on every resume, including the one right after onCreate, with a bean that carries
		// only the course id.
		CourseBean bdBean = new CourseBean();
		bdBean.setCourse_id(courseId);
		new RequestTask(this, 10100, bdBean);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the two registrations made in onCreate; a receiver left registered would
		// outlive the destroyed activity.
		unregisterReceiver(statusReceiver);
		unregisterReceiver(localReceiver);
	}

	private void loadIntentData() {
		intent = getIntent();
		String course = intent.getStringExtra("course");
		Gson gson = new Gson();

		// Gson returns null when the "course" extra is absent, and showCourseData then fills
		// nothing.
		courseBean = gson.fromJson(course, CourseBean.class);
		// The id comes from its own extra, not from the parsed bean, and is the key used by every
		// request and lookup on this page.
		courseId = intent.getStringExtra("course_id");
		currentTab = detailTab;
	}

	/**
	 * 进入页面首先判断该课程的收藏，购买以及支付状态
	 */
	final void checkCourseStatus() {
		// When not logged in no request is sent, so isCollected, isBought and isPaid keep their
		// false defaults.
		if (AppState.getInstance().isLoggedIn) {
			CourseStatusBean courseStatusBean = new CourseStatusBean();
			courseStatusBean.setMember_id(AppState.getInstance().memberId);
			courseStatusBean.setCourse_id(courseId);

			new RequestTask(CoudetailsActivity.this, 10047, courseStatusBean);
			ProgressHelper.showProgress(
					AppState.getInstance().concatLoadingMsg,
					CoudetailsActivity.this);
		}
	}

	private void initViews() {


		courseImage = (ImageView) findViewById(R.id.coudetails_img);
		titleText = (TextView) findViewById(R.id.coudetails_title);
		priceText = (TextView) findViewById(R.id.coudetails_pricing);
		preferentialPriceText = (TextView) findViewById(R.id.coudetails_preprice);
		detailsTabText = (TextView) findViewById(R.id.coudetails_details);
		teacherTabText = (TextView) findViewById(R.id.coudetails_teacher);
		evaluationTabText = (TextView) findViewById(R.id.coudetails_evaluation);

		inflater = LayoutInflater.from(CoudetailsActivity.this);
		tabContainer = (FrameLayout) findViewById(R.id.coudetails_frame);

		collectText = (TextView) findViewById(R.id.coudetails_collect);
		orderText = (TextView) findViewById(R.id.coudetails_order);
		orderSecondText = (TextView) findViewById(R.id.coudetails_order1);
		auditionText = (TextView) findViewById(R.id.coudetails_audition);
		payInfoText = (TextView) findViewById(R.id.tv_pay_info);

		detailsBottomText = (TextView) findViewById(R.id.coudetails_details_bottom);
		teacherBottomText = (TextView) findViewById(R.id.coudetails_teacher_bottom);
		evaluationBottomText = (TextView) findViewById(R.id.coudetails_evaluation_bottom);

		detailsLayout = (RelativeLayout) findViewById(R.id.coudetails_details_rl);
		teacherLayout = (RelativeLayout) findViewById(R.id.coudetails_teacher_rl);
		evaluationLayout = (RelativeLayout) findViewById(R.id.coudetails_evaluation_rl);

		// Each create method inflates only while its field is still null and then re-finds its
		// child views, so repeated calls return the same view instance.
		detailView = createDetailView();
		teacherView = createTeacherView();
		evaluationView = createEvaluationView();

		detailsLayout.setOnClickListener(new DetailTabClickListener(this));
		teacherLayout.setOnClickListener(new TeacherTabClickListener(this));
		evaluationLayout
				.setOnClickListener(new EvaluationTabClickListener(this));
	}

	/**
	 * 显示课程相关数据及详情
	 */
	final void showCourseData() {
		if (this.courseBean != null) {
			ViewUtil.loadImage(courseBean.getCourse_img(), courseImage);
			titleText.setText(this.courseBean.getCourse_name());
			priceText.setText("价格 ：￥" + courseBean.getCourse_price() + " 元");
			// The strike-through marks the list price as replaced by the preferential price shown
			// next to it.
			priceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
			preferentialPriceText.setText("￥"
					+ courseBean.getCourse_good_price());

			payInfoText.setText(courseBean.getPay_num() + "人购买   "
					+ courseBean.getComment_num() + "条评论");

			// With currentTab 0 the detail view is added last; FrameLayout draws later children on
			// top, so the detail view covers the teacher and comment views.
			if (currentTab == 0) {
				tabContainer.removeAllViews();
				tabContainer.addView(teacherView);
				tabContainer.addView(evaluationView);
				tabContainer.addView(detailView);

			} else if (currentTab == 1) {
				// In this branch the comment tab is highlighted, the comment view is added last so
				// it sits on top, and the page held in currentPage is requested.
				detailsTabText
						.setBackgroundResource(R.drawable.clickon_off);
				detailsTabText.setTextColor(getResources().getColor(
						R.color.green));
				teacherTabText
						.setBackgroundResource(R.drawable.clickon_off);
				teacherTabText.setTextColor(getResources().getColor(
						R.color.green));
				evaluationTabText
						.setBackgroundResource(R.drawable.clickon_on);
				evaluationTabText.setTextColor(getResources().getColor(
						R.color.green_2));

				tabContainer.removeAllViews();
				tabContainer.addView(detailView);
				tabContainer.addView(teacherView);
				tabContainer.addView(evaluationView);
				requestComments(currentPage);
			}
		}
	}

	/**
	 * 设置详情tab的界面
	 * 
	 * @return View
	 */
	private View createDetailView() {
		// detailView is assigned here as well as by initViews, so a second call reuses the
		// inflated layout instead of inflating again.
		if (detailView == null) {

			detailView = inflater.inflate(R.layout.coudetails_frame_detail,
					null);
		}

		// The lookup runs on every call, so detailWebView always points into the current
		// detailView; showCourseDetail checks it for null.
		detailWebView = (TextView) detailView.findViewById(R.id.coudetails_detail_web);

		return detailView;
	}

	/**
	 * 设置讲师tab的界面
	 * 
	 * @return View
	 */
	private View createTeacherView() {
		if (teacherView == null) {

			teacherView = inflater.inflate(R.layout.coudetails_frame_teacher,
					null);
		}

		teacherImage = (ImageView) teacherView
				.findViewById(R.id.coudetails_teacher_img);
		teacherName = (TextView) teacherView
				.findViewById(R.id.coudetails_teacher_name);
		teacherCourse = (TextView) teacherView
				.findViewById(R.id.coudetails_teacher_coude);
		teacherInfo = (TextView) teacherView
				.findViewById(R.id.tv_coudetails_info);

		return teacherView;
	}

	/**
	 * 设置评论tab的界面
	 * 
	 * @return View
	 */
	private View createEvaluationView() {
		if (evaluationView == null) {
			evaluationView = inflater.inflate(
					R.layout.coudetails_frame_evalution, null);
		}

		evaluationProgress = (ProgressBar) evaluationView
				.findViewById(R.id.coudetails_evalution_progress);
		refreshListView = (PullToRefreshListView) evaluationView
				.findViewById(R.id.coudetails_detail_listview);

		// Styling is applied to the inner ListView held by the pull-to-refresh wrapper, not to the
		// wrapper itself.
		commentListView = refreshListView.getRefreshableView();

		commentListView.setDividerHeight(0);
		commentListView.setCacheColorHint(Color.TRANSPARENT);

		// Comments stored locally for this course are shown at once, before any network reply
		// arrives.
		courseComments = CourseCommentDao.getInstance().queryByCourseId(
				courseId);

		// The adapter is created only once; later calls just notify it so it re-reads the reloaded
		// courseComments list.
		if (commentAdapter != null) {
			commentAdapter.notifyDataSetChanged();
		} else {
			commentAdapter = new CommentAdapter(CoudetailsActivity.this);
			refreshListView.setAdapter(commentAdapter);
		}

		refreshListView.setOnRefreshListener(new RefreshListener(this));
		return evaluationView;
	}

	/**
	 * 返回按钮及下面按钮（收藏，分享，试听，购买）的点击事件监听
	 * 
	 * @param v
	 */
	public void click(View v) {
		// Dispatches on the clicked view's id; several ids share a case, so each share or order
		// control leads to the same action.
		switch (v.getId()) {

		case R.id.coudetails_back:
			finish();
			break;

		case R.id.coudetails_collect:
			// An already collected course only shows a toast; otherwise a logged-in user sends the
			// collect request and anyone else gets the login dialog.
			if (isCollected) {
				Toast.makeText(CoudetailsActivity.this,
						"该课程已收藏,请不要重复收藏", Toast.LENGTH_LONG).show();
			} else {
				if (AppState.getInstance().isLoggedIn) {
					collectCourse();

				} else {
					CommonUtils
							.showLoginDialog(CoudetailsActivity.this, true);
				}
			}
			break;

		case R.id.coudetails_share1:
		case R.id.coudetails_share:
			shareCourse();
			break;

		case R.id.coudetails_audition:
			// The raw course JSON extra is passed on unchanged, together with the course id.
			Intent intent = new Intent(this, PMAAuditionActivity.class);
			intent.putExtra("course_id", courseId);
			intent.putExtra("course_bean", getIntent()
					.getStringExtra("course"));
			if (intent != null) {
				startActivity(intent);
			}
			break;

		case R.id.coudetails_order:
		case R.id.coudetails_order11:
		case R.id.coudetails_order1:
			// Checks run in order: bought shows a toast, logged out shows the login dialog, unpaid
			// opens payment confirmation with id, image, name and preferential price, and paid
			// opens the order list.
			if (isBought) {
				Toast.makeText(this, "该课程已购买,无须重复购买", Toast.LENGTH_LONG)
						.show();
			} else {
				if (AppState.getInstance().isLoggedIn) {
					if (isPaid == false) {
						Intent intent1 = new Intent(CoudetailsActivity.this,
								MakeSurePayActivity.class);
						intent1.putExtra("course_id", courseId);
						intent1.putExtra("course_img",
								this.courseBean.getCourse_img());
						intent1.putExtra("course_name",
								this.courseBean.getCourse_name());
						intent1.putExtra("course_money",
								this.courseBean.getCourse_good_price());

						startActivity(intent1);
						// This page closes after payment starts, so leaving the payment screen
						// does not return here; the order-list path keeps this page open.
						finish();
					} else {
						Intent intent2 = new Intent(CoudetailsActivity.this,
								MyOrderActivity.class);
						if (intent2 != null) {
							startActivity(intent2);
						}
					}
				} else {
					CommonUtils
							.showLoginDialog(CoudetailsActivity.this, true);
				}
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 所有TAB文字恢复为黑色，并隐藏底部标识
	 * 
	 */
	final void resetTabColors() {
		// Sets all three tab labels to black and hides each bottom marker, leaving no tab shown as
		// selected.
		detailsTabText.setTextColor(getResources().getColor(
				R.color.black));
		teacherTabText.setTextColor(getResources().getColor(
				R.color.black));
		evaluationTabText.setTextColor(getResources().getColor(
				R.color.black));

		detailsBottomText.setVisibility(View.INVISIBLE);
		teacherBottomText.setVisibility(View.INVISIBLE);
		evaluationBottomText.setVisibility(View.INVISIBLE);
	}

	/**
	 * 分享课程
	 * 
	 */
	private void shareCourse() {

		ShareSDK.initSDK(this);
		OnekeyShare oks = new OnekeyShare();

		// 关闭sso授权
		oks.disableSSOWhenAuthorize();

		// The course comes from AppState's shared course map, not from the courseBean parsed from
		// the Intent; if the id is not in the map, no share sheet appears.
		java.util.Map<String, CourseBean> map = AppState.getInstance()
				.getCourseMap();
		CourseBean cb = map.get(courseId);	
		if (cb != null) {
			oks.setTitle(cb.getCourse_name());
			// Both the title link and the share link use AppState.currentCourseId rather than this
			// page's courseId.
			oks.setTitleUrl(AppState.getInstance().currentCourseId);
			// The same COURSE_SAY text is used as the share body and as the comment.
			oks.setText(cb.getCOURSE_SAY());

			oks.setImageUrl(cb.getCourse_img());

			oks.setUrl(AppState.getInstance().currentCourseId);
			oks.setComment(cb.getCOURSE_SAY());
			oks.setSite("示例学堂");
			oks.setSiteUrl("http://www.academy.example");

			oks.show(this);
		}
	}

	/**
	 * 收藏课程
	 * 
	 */
	final void collectCourse() {

		// The request carries the logged-in member id, AppState's typeCodeC as the collect type,
		// and this course's id as the collected item.
		CollectBean collectBean = new CollectBean();
		collectBean.setMember_id(AppState.getInstance().memberId);
		collectBean.setCollect_type(AppState.getInstance().typeCodeC);
		collectBean.setCollect_conid(courseId);
		new RequestTask(CoudetailsActivity.this, 10040, collectBean);
		ProgressHelper.showProgress(AppState.getInstance().concatLoadingMsg,
				CoudetailsActivity.this);
	}

	/**
	 * 注册课程相关的广播
	 */
	public void registerStatusReceivers() {
		// Each action gets its own filter, but all seven actions go to the one statusReceiver; the
		// action strings are read from AppState.
		IntentFilter commentsFilter = new IntentFilter();
		commentsFilter.addAction(AppState.getInstance().getCommentsSuccess);
		registerReceiver(statusReceiver, commentsFilter);

		IntentFilter commentsNoWifi = new IntentFilter();
		commentsNoWifi
				.addAction(AppState.getInstance().courseCommentNoWifi);
		registerReceiver(statusReceiver, commentsNoWifi);

		IntentFilter courseStatusFilter = new IntentFilter();
		courseStatusFilter.addAction(AppState.getInstance().getCourseStatus);
		registerReceiver(statusReceiver, courseStatusFilter);

		IntentFilter addCollectionCourse = new IntentFilter();
		addCollectionCourse
				.addAction(AppState.getInstance().newAddCollectionCourse);
		registerReceiver(statusReceiver, addCollectionCourse);

		IntentFilter shareCourseFilter = new IntentFilter();
		shareCourseFilter.addAction(AppState.getInstance().shareCourseAction);
		registerReceiver(statusReceiver, shareCourseFilter);

		IntentFilter orderCloseSuccess = new IntentFilter();
		orderCloseSuccess.addAction(AppState.getInstance().orderCloseSuccess);
		registerReceiver(statusReceiver, orderCloseSuccess);

		IntentFilter submitPaySuccess = new IntentFilter();
		submitPaySuccess
				.addAction(AppState.getInstance().submitPaySuccess);
		registerReceiver(statusReceiver, submitPaySuccess);
	}

	final void refreshActionButtons() {
		// Example: isBought true sets both order labels to "已购" and disables them and the audition
		// button; isBought false re-enables all three and labels them "支付" when isPaid, else "购买".
		if (isCollected) {
			commonHead.setTitleRightImage1(R.drawable.collect_yes);
		} else {
			commonHead.setTitleRightImage1(R.drawable.collect_img);
		}

		if (isBought) {
			orderText.setText("已购");
			orderSecondText.setText("已购");
			auditionText.setEnabled(false);
			orderSecondText.setEnabled(false);
			orderText.setEnabled(false);
		} else {
			auditionText.setEnabled(true);
			orderSecondText.setEnabled(true);
			orderText.setEnabled(true);
			if (isPaid) {
				orderText.setText("支付");
				orderSecondText.setText("支付");
			} else {
				orderText.setText("购买");
				orderSecondText.setText("购买");
			}
		}
	}

	/**
	 * 将课程详情的HTML内容显示到详情tab中，图片从给定文件加载
	 */
	final void showCourseDetail(ProgressBar bar, File file) {
		// Does nothing until createDetailView has found detailWebView, or when the course has no
		// detail HTML; images in the HTML are resolved by an HtmlImageGetter built with the given
		// file.
		if (detailWebView != null && courseBean.getCourse_detail() != null) {
			imageGetter = new HtmlImageGetter(this, file);
			detailWebView.setText(Html.fromHtml(courseBean.getCourse_detail(),
					imageGetter, null));
		}
	}

	/**
	 * Count and items come straight from the outer courseComments field, so that list must be
	 * non-null before the ListView asks for a count.
	 */
	public class CommentAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		private Context context;
		final CoudetailsActivity activity = CoudetailsActivity.this;

		public CommentAdapter(Context context) {
			super();
			this.context = context;
			this.inflater = LayoutInflater.from(this.context);
		}

		@Override
		public int getCount() {
			return courseComments.size();
		}

		@Override
		public Object getItem(int position) {
			return getCourseComment(position);
		}

		public CourseCommentBean getCourseComment(int i) {
			return courseComments.get(i);
		}

		@Override
		public long getItemId(int position) {
			// The row id is simply the position; it stays stable only while the list is unchanged.
			return position;
		}

		@Override
		public View getView(int i, View view, ViewGroup viewgroup) {
			ViewHolder holder = null;
			// View-holder recycling: a new row is inflated and its child views cached in the tag,
			// while a recycled row reuses the cached lookups.
			if (view == null) {
				view = inflater.inflate(R.layout.list_item_oppion_item, null);
				holder = new ViewHolder();
				holder.nickText = (TextView) view.findViewById(R.id.tv_nick);
				holder.nicknameText = (TextView) view
						.findViewById(R.id.tv_nickname);
				holder.timeText = (TextView) view.findViewById(R.id.tv_time);
				holder.contentText = (TextView) view
						.findViewById(R.id.tv_content);
				holder.ratingText = (TextView) view
						.findViewById(R.id.tv_rating);
				holder.deleteLayout = (LinearLayout) view
						.findViewById(R.id.ll_delete);
				holder.ratingBar = (RatingBarView) view
						.findViewById(R.id.app_ratingbar);
				view.setTag(holder);
			} else {
				holder = (ViewHolder) view.getTag();
			}
			CourseCommentBean courseCommentBean = getCourseComment(i);
			bindRow(courseCommentBean, holder);
			return view;
		}

		private void bindRow(final CourseCommentBean courseCommentBean,
				ViewHolder holder) {
			String parse = "";
			holder.nicknameText
					.setText(parse + courseCommentBean.getMember_nickname() == null ? ""
							: courseCommentBean.getMember_nickname());
			holder.timeText
					.setText(parse + courseCommentBean.getCc_time() == null ? ""
							: courseCommentBean.getCc_time());
			holder.contentText
					.setText(courseCommentBean.getCc_content() == null ? ""
							: courseCommentBean.getCc_content());
			// The star count is used only when the string has no decimal point; for example "4"
			// gives 4 stars, while "4.5" or null gives 0.
			if (courseCommentBean.getStart_num() != null
					&& courseCommentBean.getStart_num().contains(".") == false) {
				holder.ratingBar.setRating(Integer.parseInt(courseCommentBean
						.getStart_num()));
			} else {
				holder.ratingBar.setRating(0);
			}
			// Reset to GONE before the ownership check because a recycled row may still show the
			// delete option from an earlier comment.
			holder.deleteLayout.setVisibility(View.GONE);
			// Shown only when both member ids are present and equal, meaning the comment belongs
			// to the logged-in member.
			if (courseCommentBean.getMember_id() != null
					&& AppState.getInstance().memberId != null) {
				if (courseCommentBean.getMember_id().equals(
						AppState.getInstance().memberId)) {
					holder.deleteLayout.setVisibility(View.VISIBLE);
				} else {
					holder.deleteLayout.setVisibility(View.GONE);
				}
			}

			// A new listener is set on every bind, so a recycled row deletes the comment it now
			// shows, not the one it showed before.
			holder.deleteLayout.setOnClickListener(new DeleteCommentListener(this,courseCommentBean));
		}

		/**
		 * 弹出对话框询问是否删除自己发的评论
		 * 
		 * @param courseCommentBean
		 */
		void confirmDelete(final CourseCommentBean courseCommentBean) {

			// Shows a confirm dialog with confirm and cancel buttons for deleting the member's own
			// comment.
			AlertInfoDialog alertInfoDialog = new AlertInfoDialog(
					CoudetailsActivity.this);
			alertInfoDialog.buildDialog("系统提示", "你确定要删除该评论?",
					"确定", "取消", true).show();
			// The listener is attached after show() and carries the comment to delete.
			alertInfoDialog
					.setDualListener(new ConfirmDeleteListener(this,
							courseCommentBean));
		}

		protected class ViewHolder {
			private TextView nickText;
			private TextView nicknameText;
			private TextView timeText;
			private TextView contentText;
			private TextView ratingText;
			private LinearLayout deleteLayout;
			private RatingBarView ratingBar;

		}
	}

	/**
	 * 注册本地广播
	 * 
	 */
	public void registerLocalReceiver() {
		IntentFilter followFilter = new IntentFilter();
		// getLocalClassName returns the class name without the application package prefix, so a
		// sender must use that same string as its action.
		followFilter.addAction(getLocalClassName());
		registerReceiver(localReceiver, followFilter);
	}

	/**
	 * 获取某个课程的所有评论的接口请求代码
	 * 
	 */
	final void requestComments(int curPage) {
		// Builds the comment request from this page's course id and the given page number; the
		// reply is not handled in this method.
		AllCourseCommentBean courseCommentBean = new AllCourseCommentBean();

		courseCommentBean.setCourse_id(courseId);
		courseCommentBean.setCur_page(curPage);
		new RequestTask(CoudetailsActivity.this, 10028, courseCommentBean);
	}
}
