/*
 * Shows one of the user's courses as an expandable outline list beside a video player, plays the
 * chosen lesson, and reports study progress, favourites and watch history through RequestTask
 * calls. onCreate reads the course bean passed through the intent, wires the views and player
 * listeners, registers a broadcast receiver and asks for the course data. populateList turns a
 * flat list of outline entries into the visible rows, opening the entries named by the intent and
 * auto-playing the matching lesson once. A lesson tap runs playCourse, which first saves the
 * previous lesson's position and then calls prepareVideo to show the play overlay; loadVideo later
 * sets the source and the resume point. displayList is shared with the adapter, and currentStudy
 * is the lesson whose position saveProgress reports.
 */
package com.selberel.pma.activitynew;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.com.video.venvy.param.JjVideoRelativeLayout;
import cn.com.video.venvy.param.JjVideoView;
import cn.com.video.venvy.param.VideoJjMediaContoller;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.selberel.pma.R;
import com.selberel.pma.activity.BaseActivity;
import com.selberel.pma.activity.mycourse.MyCommentActivity;
import com.selberel.pma.activity.mycourse.MyNoteActivity;
import com.selberel.pma.activity.mycourse.MyQuestionMainActivity;
import com.selberel.pma.config.AppState;
import com.selberel.pma.config.StatusReporter;
import com.selberel.pma.db.DBHelper;
import com.selberel.pma.db.FileDownLoadDao;
import com.selberel.pma.db.LocalVideoCacheDao;
import com.selberel.pma.entity.CollectBean;
import com.selberel.pma.entity.ContentBean;
import com.selberel.pma.entity.CourseBean;
import com.selberel.pma.entity.CourseStudyBean;
import com.selberel.pma.entity.FileDownLoadBean;
import com.selberel.pma.entity.LocalVideoCacheBean;
import com.selberel.pma.entity.PMAMyCourseBean;
import com.selberel.pma.entity.WatchHistoryBean;
import com.selberel.pma.fragment.TestListActivity;
import com.selberel.pma.tools.AlertInfoDialog;
import com.selberel.pma.tools.AppContextTool;
import com.selberel.pma.tools.CommonUtils;
import com.selberel.pma.tools.DownloadManager2;
import com.selberel.pma.tools.RequestTask;
import com.selberel.pma.view.CommonHead;
import com.selberel.pma.view.ProgressHelper;
import com.selberel.pma.view.WifiChecker;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements OnItemClickListener so the outline list hands each row tap to handleItemClick.
 */
public class PMACourseStudyActivity extends BaseActivity implements
															AdapterView.OnItemClickListener{
	private static final int DEFAULT_FLAG = 1;
	private final String tag = "PMACourseStudyActivity";
	CommonHead head;
	JjVideoView videoView;
	View bufferingLayout;
	TextView bufferText;
	View progressBarLayout;
	TextView progressText;
	private JjVideoRelativeLayout videoLayout;
	private RelativeLayout rootLayout;
	private RelativeLayout playBgLayout;
	private ImageView playBgImage;
	private ImageButton playButton;
	private LinearLayout bottomLayout;
	private TextView courseNameText;
	TextView storeText;
	private AppContextTool appContext;
	private AppContextTool contextTool;
	private DBHelper dbHelper;
	private LocalVideoCacheDao historyDb;
	private WifiChecker wifiChecker;
	/**
	 * Intent extra key written by start and read back in initData; both must use this same key.
	 */
	public static final String EXTRA_PMA_MY_COURSE_BEAN = "PMAMyCourseBean";
	private PMAMyCourseBean myCourse;
	private ListView listView;
	private FileDownLoadDao downloadDb;
	/**
	 * Stays null until the first lesson is played, and while it is null saveProgress and
	 * addCollect return early.
	 */
	private CourseStudyBean currentStudy = null;
	String myCourseId;	// 课程学习ID
	String courseId;	// 课程ID
	String contentId;	// 内容ID
	String kpointMainId;
	String kpointId;
	String contentAddr;
	String courseName;
	/**
	 * Resume point in seconds, taken from the intent. loadVideo uses it once and then sets it to
	 * 0, so only the first video loaded resumes mid-way.
	 */
	Integer seekTime;	// 播放时长
	boolean collected = false;
	/**
	 * Makes the Wi-Fi check in onResume run only on the first resume.
	 */
	private boolean firstResume=true;
	private boolean pending=false;
	int selectedIndex = 0;	// 选中的是第几个
	/**
	 * The visible rows. This same list object is handed to the adapter, so it must be changed in
	 * place and never reassigned, or the list view stops tracking it.
	 */
	List<CourseStudyBean> displayList = new ArrayList<CourseStudyBean>();
	/**
	 * The full flat outline. Children are found here by matching their kpoint_parent_id against a
	 * row's kpoint_id.
	 */
	private List<CourseStudyBean> allList = new ArrayList<CourseStudyBean>();
	private StudyListAdapter adapter = null;
	
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN
				, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.pma_activity_course_study_video);
		// initHead must run before initData, because initData sets the header's collect icon when
		// the course is already collected.
		initHead();
		// The receiver field is set when the activity is constructed, so it already exists when it
		// is registered here.
		registerPlayReceiver() ;
		initData();
		initPlaceholder();
		rootLayout = (RelativeLayout) findViewById(R.id.root);
		bottomLayout = (LinearLayout) findViewById(R.id.ll_bottom_all);
		videoLayout = (JjVideoRelativeLayout) findViewById(R.id.jjlayout);
		videoView = (JjVideoView) findViewById(R.id.video);
		progressBarLayout = findViewById(R.id.sdk_ijk_progress_bar_layout);
		progressText = (TextView) findViewById(R.id.sdk_ijk_progress_bar_text);
		bufferingLayout = findViewById(R.id.sdk_load_layout);
		bufferText = (TextView) findViewById(R.id.sdk_sdk_ijk_load_buffer_text);
		VideoJjMediaContoller controller = new VideoJjMediaContoller(this, true);
		playBgLayout = (RelativeLayout) findViewById(R.id.rl_play_bg);
		playButton = (ImageButton) findViewById(R.id.iv_btn_play);
		playBgImage = (ImageView) findViewById(R.id.iv_play_bg);
		// The play overlay stays hidden until prepareVideo shows it, and the video area stays
		// hidden until playCourse.
		playBgLayout.setVisibility(View.GONE);
		playButton.setOnClickListener(new CourseStudyButtonListener(this));
		videoView.setMediaController(controller);
		bufferText.setTextColor(Color.RED);
		videoView.setOnJjOutsideLinkClick(new CourseOutsideLinkListener(this));
		videoView.setMediaBufferingView(bufferingLayout);
		videoView.setOnJjOpenStart(new CourseOpenStartListener(this));
		videoView.setOnJjOpenSuccess(new CourseOpenSuccessListener(this));
		videoView.setOnJjBufferStart(new CourseBufferStartListener(this));
		videoView.setOnJjBufferingUpdateListener(new CourseBufferingUpdateListener(this));
		videoView.setOnJjBufferComplete(new CourseBufferCompleteListener(this));
		videoView.setOnJjCompletionListener(new PMACourseStudyCompletionListener(this));
		videoView.setVideoJjAppKey(StatusReporter.getInstance().getAppKey());
		videoView.setVideoJjPageName(StatusReporter.getInstance().getPackageName());
		videoView.setVideoJjType(3);
		videoView.setSaveEnabled(false);
		videoLayout.setJjToFront(rootLayout);
		videoLayout.setVisibility(View.GONE);
		// The course-data request is sent only after every view and player listener is in place.
		requestCourseInfo();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Landscape hides the header and the bottom panel so the video can fill the screen;
		// portrait brings them back. Both orientations call setJjToFront again.
		switch (newConfig.orientation) {
		case Configuration.ORIENTATION_LANDSCAPE:
			head.setVisibility(View.GONE);
			bottomLayout.setVisibility(View.GONE);
			videoLayout.setJjToFront(rootLayout);
			break;
		case Configuration.ORIENTATION_PORTRAIT:
			head.setVisibility(View.VISIBLE);
			bottomLayout.setVisibility(View.VISIBLE);
			videoLayout.setJjToFront(rootLayout);
			break;
		default:
			break;
		}
	}

	/**
	 * 收藏课程
	 */
	final void requestCollect() {
		// Collects the whole course, since the collected content id is the course id. addCollect
		// sends the same request code for a single lesson instead.
		CollectBean collect_bean = new CollectBean();
		collect_bean.setMember_id(AppState.getInstance().memberId);
		collect_bean.setCollect_type(AppState.getInstance().typeCodeC);
		collect_bean.setCollect_conid(courseId);
		collect_bean.setCourse_id(courseId);
		collect_bean.setMycour_id(myCourseId);
		new RequestTask(this, 10040, collect_bean);
		ProgressHelper.showProgress("正在加载中。。。", this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The Wi-Fi check runs on the first resume only, but playback is restarted on every
		// resume.
		if (firstResume) {
			wifiChecker.checkWifi(null, this);
			firstResume = false;
		} 
		videoView.start();
	}
	
	@Override
	protected void onPause() {
		videoView.pause();
		super.onPause();
	}
	
	@Override
	public void finish() {
		// Progress is saved here rather than in onDestroy, while the player still reports its
		// position. This covers every path that ends in finish.
		saveProgress();
		super.finish();
	}
	@Override
	protected void onStop() {
		
		super.onStop();
		videoView.pause();
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();
		StatusReporter.getInstance().updateClientStatus(this, "");
		videoView.stopPlayback();
		//恢复下载信息
		 for (int i = 0; i < displayList.size(); i++) {
			 CourseStudyBean studyBean = displayList.get(i);
			 if(studyBean.getPlay_status()==2){
				 studyBean.setPlay_status(1); 
			 }
		}
		//清空旧视频缓存数据
		CommonUtils.deleteFileOrDir(AppState.getInstance().storageRoot+"/Android/data/com.tencent.mm/cache/tls/tent/file/native/images/youku/browser/local/note/storage/");
		
        DownloadManager2.getInstance(getApplicationContext()).clearAll();
		// Matches the registration made in onCreate through registerPlayReceiver.
		unregisterReceiver(receiver);
		appContext.saveCourse("", "","",false);
		AppState.getInstance().flagE = true;
		Log.d(tag, "called onDestroy");
	}
	
	private void initHead() {
		 head = (CommonHead) this.findViewById(R.id.commonHead);
		 head.setTitleText("");
		 head.setTitleLeftAreaClickListener(new PMACourseStudyBackListener(this));
		 head.setTitleRightImage1(R.drawable.collect_img);
		 head.setTitleRightArea1Visibility(View.VISIBLE);
		 head.setTitleRightArea1Enabled(true);
		 head.setTitleRightArea1ClickListener(new CollectClickListener(this));
	}
	private void initPlaceholder(){
	}
	private void initData(){
		dbHelper = DBHelper.getInstance();
		downloadDb = FileDownLoadDao.getInstance();
		contextTool=AppContextTool.getInstance();
		historyDb = LocalVideoCacheDao.getInstance();
		appContext=AppContextTool.getInstance();
		wifiChecker=WifiChecker.getInstance();
		// Expects the bean set by start(). Without this extra, myCourse is null and the next line
		// throws.
		myCourse = (PMAMyCourseBean) getIntent().getSerializableExtra(EXTRA_PMA_MY_COURSE_BEAN);
		if(myCourse.getCollect_id()!=null){
			head.setTitleRightImage1(R.drawable.collect_yes);
			collected = true;
		}
		// 传入的课程信息
		myCourseId = myCourse.getMycour_id();		// 课号
		courseId = myCourse.getCourse_id();		// 课号
		contentId = myCourse.getContent_id();		// 知识点
		kpointMainId = myCourse.getKpoint_main_id();		// 主目录
		kpointId = myCourse.getKpoint_id();		// 子目录
		contentAddr = myCourse.getContent_addr();
		courseName = myCourse.getCourse_name();
		// A missing time value becomes 0. A value that is not a number makes Integer.valueOf throw
		// NumberFormatException.
		seekTime = myCourse.getTime_lem()==null?0:Integer.valueOf(myCourse.getTime_lem());

		listView = (ListView) findViewById(R.id.lv_courstudy);
		courseNameText = (TextView) findViewById(R.id.courstudy_course_name);
		storeText = (TextView) findViewById(R.id.tv_store);	// 收藏
		
		
		courseNameText.setText(courseName);
		adapter = new StudyListAdapter(this,R.layout.list_item_my_course_choose,displayList);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}
	private void requestCourseInfo() {
		CourseBean courseBean= new CourseBean();
		courseBean.setMycour_id(myCourseId);
		new RequestTask(this, 10108,courseBean);
		ProgressHelper.showProgress("正在加载中。。。", this);
	}
	/**
	 * 启动页
	 * @param context
	 * @param myCourseInfo
	 */
	public static void  start(Context context, PMAMyCourseBean myCourseInfo) {
		Intent intent = new Intent(context, PMACourseStudyActivity.class);
		intent.putExtra(EXTRA_PMA_MY_COURSE_BEAN, myCourseInfo);
		context.startActivity(intent);
	}
	/**
	 * Level-1 entries become the top rows. Level-2 entries are marked as parents with children,
	 * and level-3 entries as leaves, but neither is shown until its parent is opened. When reset
	 * is true, the main and sub entries named by the intent are opened.
	 */
	void populateList(List<CourseStudyBean> courseStudyList,boolean reset) {
		allList = courseStudyList;
		displayList.clear();
		// Caches the flat list in AppState under this course-study id.
		AppState.getInstance().getCourseStudyMap().put(myCourseId, allList);
		CourseStudyBean studyBean;
		for (int i = 0; i < allList.size(); i++) {
			studyBean = allList.get(i);
			switch (studyBean.getLevel()) {
			case 1:
				studyBean.setMhasParent(false);
				studyBean.setMhasChild(true);
				if(reset&&studyBean.getKpoint_id().equals(kpointMainId)){
					studyBean.setExpanded(true);
				}
				displayList.add(studyBean);
				break;
			case 2:
				if(reset&&studyBean.getKpoint_id().equals(kpointId)){
					studyBean.setExpanded(true);
				}
				studyBean.setMhasParent(true);
				studyBean.setMhasChild(true);
				break;
			case 3:
				studyBean.setMhasParent(true);
				studyBean.setMhasChild(false);
				break;

			default:
				break;
			}
		}
		//处理展开操作并自动播放对应课程
		for (int i = 0; i < displayList.size(); i++) {
			studyBean = displayList.get(i);
			if (studyBean.isExpanded()) {

				for (CourseStudyBean bean : allList) {
					if (studyBean.getKpoint_id().equals(bean.getKpoint_parent_id())) {
						displayList.add(i+1, bean);
					}
				}
			}
			if(studyBean.getLevel()==3&&contentId!=null
					&&contentId.equals(studyBean.getCourstudy_id())){
				playCourse(studyBean);
				//播放过一次此课程后不再自动播放
				contentId = null;
				contentAddr = null;
			}
		}
		adapter.notifyDataSetChanged();
		
	}
	/**
	 * 播放选中的课程
	 * @param studyBean
	 */
	private void playCourse(CourseStudyBean studyBean) {
		// 保存当前进度
		saveProgress();
		videoLayout.setVisibility(View.VISIBLE);
		playBgLayout.setVisibility(View.GONE);
		currentStudy = studyBean;
		studyBean.setRecord_start_time(com.ab.f.l.a("yyyy-MM-dd HH:mm:ss"));
		MobclickAgent.onEvent(getApplicationContext(),"play",studyBean.getCourstudy_name());
		//判断是否收藏，并更新ui
		if(studyBean.getCollect_id()!=null
				||(studyBean.getCollect_status()!=null
				&&Integer.valueOf(studyBean.getCollect_status())>0)){
			storeText.setText("");
		}else {
			storeText.setText("");
		}
		//播放视频
		if(studyBean.getCourstudy_type().equals("")
				&& studyBean.getCourstudy_addr() != null){
			prepareVideo(studyBean);
			studyBean.setPlay_status(2);
			adapter.notifyDataSetChanged();
			
		}
	}
	/**
	 * 保存学习进度
	 * 记录时长，状态
	 */
	final void saveProgress() {
		// Nothing is sent when no lesson has been played yet, or when the current lesson's status
		// already matches.
		CourseStudyBean studyBean = currentStudy;
		if(studyBean==null //无播放视频
				||(studyBean.getContent_status()!=null
					&&studyBean.getContent_status().equals(""))){
			return;
		}
		// The player reports milliseconds, so both values are turned into whole seconds.
		long total = videoView.getDuration()/1000L;	// jj 返回的是毫秒
		long position = videoView.getCurrentPosition()/1000L;
		// At position 0 nothing is recorded or sent.
		if (position==0L) {
			return;
		}
		studyBean.setStudy_timelen(position+"");
		if (position==0L) {
			studyBean.setContent_status("");
		}else if (position>0L&&position<total-20L){
			studyBean.setContent_status("");
		}else if (position>total-20L){
			studyBean.setContent_status("");
		}
		adapter.notifyDataSetChanged();
		// Sent after the list refresh, so the new status is already shown on screen.
		submitStudyRecord(studyBean);
	}
	private void submitStudyRecord(CourseStudyBean studyBean) {
		//提交服务器记录学习状态、时长、开始和结束时间
		String endTime =com.ab.f.l.a("yyyy-MM-dd HH:mm:ss");
		ContentBean studyInfoBean = new ContentBean();
		studyInfoBean.setRecord_start_time(studyBean.getRecord_start_time());
		studyInfoBean.setRecord_end_time(endTime);
		studyInfoBean.setContent_status(studyBean.getContent_status());
		studyInfoBean.setStudy_plan_id(studyBean.getStudy_plan_id());
		studyInfoBean.setContent_id(studyBean.getCourstudy_id());
		// The time length is read again from the player here, not taken from study_timelen.
		studyInfoBean.setStudy_timelen((int)(videoView.getCurrentPosition()/1000L)+"");
		new RequestTask(this, 10006, studyInfoBean);
	}
	/**
	 * Only the test-list case builds an intent, and it is started after the switch. Every other
	 * case opens its screen or acts directly.
	 */
	public void click(View view){
		Intent intent = null;
		 switch (view.getId()) {
			case R.id.courstudy_question:
				MyQuestionMainActivity.start(this, courseId, courseNameText.getText().toString());
				break;
			case R.id.courstudy_notes:
				MyNoteActivity.start(this, courseId, courseNameText.getText().toString());
				break;
			case R.id.courstudy_epaper:
				intent = new Intent(this,TestListActivity.class);
				intent.putExtra("course_id", courseId);
				intent.putExtra("mycour_id", myCourseId);
				break;
			case R.id.tv_comment:
				MyCommentActivity.start(this, courseId,courseName);
				break;
			case R.id.tv_share:
				showShare();
				break;
			case R.id.tv_store:
				if(storeText.getText().toString().equals("")){
					Toast.makeText(this, "该视频已收藏,请不要重复收藏",  Toast.LENGTH_LONG).show();
				}else {
					// 请求服务器收藏该视频
					addCollect();
				}
				break;

			default:
				break;
			}
		 
		 if (intent!=null) {
			 startActivity(intent);
		}
	}

	private void addCollect() {
		// Needs a lesson that has been played and is not yet collected (collect status missing or
		// 0).
		CourseStudyBean studyBean = currentStudy;
		if(studyBean==null){
			Toast.makeText(getApplicationContext(), "您必须选择要收藏的视频！",
					Toast.LENGTH_SHORT).show();
			return;
		}else if (studyBean.getCollect_status()!=null
					&&Integer.valueOf(studyBean.getCollect_status())>0) {
			Toast.makeText(getApplicationContext(),
					"您已经收藏该视频了",
					Toast.LENGTH_SHORT).show();
			return;
		}
		CollectBean collectBean = new CollectBean();
		collectBean.setMember_id(AppState.getInstance().memberId);
		collectBean.setCollect_type("");
		collectBean.setCourse_id(courseId);
		collectBean.setCollect_conid(studyBean.getCourstudy_id());
		collectBean.setKpoint_id(studyBean.getKpoint_parent_id());
		new RequestTask(this, 10040, collectBean);
		ProgressHelper.showProgress("添加收藏中。。。", this);
	}
	
	
	public void registerPlayReceiver() {
	        IntentFilter mFilter = new IntentFilter();
	        // Only broadcasts whose action equals this activity's local class name reach
	        // CourseStudyResultReceiver.
	        mFilter.addAction(getLocalClassName());
			registerReceiver(receiver, mFilter);
	}
	private BroadcastReceiver receiver = new CourseStudyResultReceiver(this);

	final void updateCollectIcon() {
		// Redraws the header icon from the collected flag, so callers must set collected before
		// calling this.
		if (collected)
			head.setTitleRightImage1(R.drawable.collect_yes);
		else
			head.setTitleRightImage1(R.drawable.collect_img);
	}

	private void showShare() {
		 ShareSDK.initSDK(this);
		 OnekeyShare oks = new OnekeyShare();
		 //关闭sso授权
		 oks.disableSSOWhenAuthorize();

		 // Sharing happens only when AppState holds a course bean for courseId; otherwise the
		 // method does nothing. Both share links use AppState's currentCourseId.
		 CourseBean courseBean = AppState.getInstance().getCourseMap().get(courseId);
		 if(courseBean != null){
			 oks.setTitle(courseBean.getCourse_name());
			 oks.setTitleUrl(AppState.getInstance().currentCourseId);
			 oks.setText(courseBean.getCOURSE_SAY());
			 oks.setImageUrl(courseBean.getCourse_img());
			 oks.setUrl(AppState.getInstance().currentCourseId);
			 oks.setComment(courseBean.getCOURSE_SAY());
			 oks.setSite("Example Learning Ltd");
			 oks.setSiteUrl("http://www.learning.example");
		
			 // 启动分享GUI
			 oks.show(this);
		 }
	}
	/**
	 * 是否收藏
	 * 
	 */
	final void showCollectDialog() {
		AlertInfoDialog dialog = new AlertInfoDialog(
				this);
		dialog.buildDialog("", "你确定要收藏该课程吗?","",
				"",true).show();
		// The listener is attached after show(), so it only handles clicks made after this point.
		dialog.setDualListener(new CourseStudyDialogListener(this));
	}
	private void recordWatchHistory(CourseStudyBean studyBean) {
		// Sends nothing for a null lesson.
		if (studyBean != null) {
			WatchHistoryBean bean = new WatchHistoryBean();
			bean.setMember_id(AppState.getInstance().memberId);
			bean.setCourse_id(courseId);
			bean.setContent_id(studyBean.getCourstudy_id());
			new RequestTask(this, 10065, bean);
		}
	}

	
	// 播放相关
	/**
	 * 播放状态记录
	 * @param studyBean
	 */
	private void prepareVideo(CourseStudyBean studyBean) {
		// 记录观看历史
		recordWatchHistory(studyBean);
		// Records the lesson in the local cache, keyed by member id and content id.
		historyDb.saveOrUpdate(new LocalVideoCacheBean(AppState.getInstance().memberId, studyBean.getCourstudy_id()
				, ""));
		System.out.println("");
		// When the Wi-Fi checker is ready, any current playback stops and the overlay is brought
		// to the front. The new source is only set later, by loadVideo.
		if (wifiChecker.isReady()) {
			CourseBean queryCourse =
					AppState.getInstance().getCourseMap().get(courseId);
			playBgLayout.setVisibility(View.VISIBLE);
			playBgLayout.bringToFront();
			videoView.stopPlayback();
			currentStudy = studyBean;
		}else {
			Toast.makeText(this, ""
					, Toast.LENGTH_SHORT).show();
		}
	}
	final void loadVideo() {
		// Requires currentStudy to be set; a lesson with a null address is ignored.
		String content_addr = currentStudy.getCourstudy_addr();
		if (content_addr != null){
			playBgLayout.setVisibility(View.GONE);
			videoView.setVideoJjResetState();
			videoView.setVideoJjTitle(currentStudy.getCourstudy_name());
			videoView.setResourceVideo(content_addr);
			// 跳转播放
			if(seekTime>0){	
				// The player takes milliseconds, so a 90-second resume point becomes 90000.
				videoView.setVideoJjSeekToTime(seekTime*1000);
				seekTime=0;
			}
		}

	}
	
	public void handleItemClick(int index) {
		CourseStudyBean studyBean;
		// An index past the end is ignored. A leaf plays; an open parent closes; a closed parent
		// opens.
		if(displayList.size()>index){
			if(!displayList.get(index).isMhasChild()){
				studyBean = displayList.get(index);
				// 重置选中项
				
				for (int i = 0; i < displayList.size(); i++) {
					CourseStudyBean clearStudyBean = displayList.get(i);
					// Only one row may be marked as playing, so every row marked 2 is reset first.
					if(clearStudyBean.getPlay_status() == 2){
						clearStudyBean.setPlay_status(1);						
					}
					
				}
				// 设置选中状态
				studyBean.setPlay_status(2);
				adapter.notifyDataSetChanged();
				playCourse(studyBean);
				selectedIndex = index;
			}else if(displayList.get(index).isExpanded()){
				displayList.get(index).setExpanded(false);
				studyBean = displayList.get(index);
				ArrayList<CourseStudyBean> tempBeans = new ArrayList<CourseStudyBean>();
				
				// Removes the rows that follow until one has the same or a lower level. For rows
				// A(1), B(2), C(3), D(1), closing A removes B and C and stops at D.
				for (int i = index+1; i < displayList.size(); i++) {
					CourseStudyBean temBean = displayList.get(i);
					if(studyBean.getLevel()<temBean.getLevel()){
						tempBeans.add(temBean);
					}else{
						break;
					}
				}
				displayList.removeAll(tempBeans);
				adapter.notifyDataSetChanged();
			}else{
				displayList.get(index).setExpanded(true);
				// Direct children are given the parent's level plus one and start closed. Like
				// populateList, they are inserted in reverse order.
				int childLevel = displayList.get(index).getLevel()+1;
				for (CourseStudyBean bean : allList) {
					if(displayList.get(index).getKpoint_id().equals(bean.getKpoint_parent_id())){
						bean.setLevel(childLevel);
						bean.setExpanded(false);
						displayList.add(index+1, bean);
					}
				}
				adapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int index,
			long id){
		handleItemClick(index);
	}

	/**
	 * Caches a recycled row's child views so getView need not look them up again.
	 */
	class ViewHolder {
		TextView titleView;
		ImageView iconView;
		TextView rightView;

	}
  /**
   * items is the activity's displayList, so changes the activity makes appear here after
   * notifyDataSetChanged.
   */
  class StudyListAdapter extends ArrayAdapter{
  	final PMACourseStudyActivity activity = PMACourseStudyActivity.this;
  	private LayoutInflater inflater;
  	List<CourseStudyBean> items;
	private Bitmap collapseIcon;
	private Bitmap expandIcon;
	private Bitmap videoIcon;

	@SuppressWarnings("unchecked")
	public StudyListAdapter(Context context, int resource, List items) {
		super(context, resource, items);
		this.inflater = LayoutInflater.from(context);
		this.items = items;
		 
		// The three icons are decoded once, when the adapter is built, and shared by every row.
		collapseIcon = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.iv_my_course_collapse);
		expandIcon = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.iv_my_course_expand);
		videoIcon = BitmapFactory.decodeResource(context.getResources(),
				R.drawable.iv_vedio);
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if(convertView == null){
			convertView = inflater.inflate(R.layout.list_item_my_course_choose, null);
			holder = new ViewHolder();
			holder.titleView = (TextView) convertView.findViewById(R.id.text);
			holder.iconView = (ImageView) convertView.findViewById(R.id.icon);
			holder.rightView = (TextView) convertView.findViewById(R.id.tv_right);
			convertView.setTag(holder);
		}else{
			holder = (ViewHolder)convertView.getTag();
		}
		
		// Colour and size are reset on every bind, because a recycled row may still carry the
		// green of a playing lesson or another level's size.
		holder.titleView.setTextColor(PMACourseStudyActivity.this.getResources().getColor(R.color.common_black_light));
		holder.titleView.setTextSize(18);
		
		int indexLevel = items.get(position).getLevel()-1;
		// Indents by level: level 1 gets 25 pixels of padding, level 3 gets 75.
		int leftMargin = 25*(indexLevel+1);
		holder.iconView.setPadding(leftMargin, holder.iconView.getPaddingTop(),0,holder.iconView.getPaddingBottom());
		String text = items.get(position).getCourstudy_name();
		if(items.get(position).getChildren_num()!=null){
			text += "("+items.get(position).getChildren_num()+")";
		}
		
		// Clears any drawable left over from a recycled row before the level branches set their
		// own.
		holder.rightView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		if(items.get(position).getLevel() != 2 && items.get(position).getLevel() != 3){
			holder.rightView.setVisibility(View.INVISIBLE);
			if("".equals(items.get(position).getContent_status())){
				text += "";
			}
		}else if(items.get(position).getLevel() == 2){
			holder.rightView.setVisibility(View.VISIBLE);
			holder.rightView.setText("");
			holder.rightView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.iv_test, 0);
			holder.rightView.setOnClickListener(new ExerciseClickListener(this, position));
			holder.titleView.setTextSize(16);
			if("".equals(items.get(position).getContent_status())){
				text += "";
			}
		}else if(items.get(position).getLevel() == 3){
			int contentTimeLength;
			if (items.get(position).getContent_timelen() != null) {
				contentTimeLength = Integer.valueOf(items.get(position)
						.getContent_timelen());
			} else {
				contentTimeLength = 0;
			}
			// The length in seconds is shown as minutes and seconds; 125 becomes 2'5''.
			int minute = contentTimeLength / 60;
			int second = contentTimeLength % 60;
			String contentTime = minute+"'"+second+"''";
			text += "["+contentTime+"]";
			
			final CourseStudyBean bean = items.get(position);
			holder.rightView.setVisibility(View.GONE);
			holder.rightView.setOnClickListener(new EmptyClickListener(this));

			String courseId = items.get(position).getCourstudy_id();
			if (courseId != null) {
				// Looks up the lesson's download record by its content id to choose the right-hand
				// label.
				FileDownLoadBean download=downloadDb.getByFileId(courseId);
				if(download.getDownload_id() != null &&
						"".equals(download.getDownload_is_complete())){
					holder.rightView.setText("");
				} else {
					holder.rightView.setText("");
				}
			} else {
				holder.rightView.setText("");
			}
			holder.rightView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.iv_load, 0);
			holder.titleView.setTextSize(14);
			if("".equals(items.get(position).getContent_status())){
				text += "";
			}else if(items.get(position).getPlay_status()==2){
				text += "";
			}
			// The playing lesson (status 2) is drawn in green.
			if(items.get(position).getPlay_status()==2){
				holder.titleView.setTextColor(PMACourseStudyActivity.this.getResources().getColor(R.color.common_green));
			}
		}
		holder.titleView.setText(text);
		// Parents show the collapse or expand icon depending on their state, and leaves show the
		// video icon.
		if (items.get(position).isMhasChild()&&
				!items.get(position).isExpanded()) {
			holder.iconView.setImageBitmap(collapseIcon);
		} else if (items.get(position).isMhasChild()
				&& items.get(position).isExpanded()) {
			holder.iconView.setImageBitmap(expandIcon);
		} else if (!items.get(position).isMhasChild()){
			holder.iconView.setImageBitmap(videoIcon);
		}

		return convertView;
	}

  }
}
