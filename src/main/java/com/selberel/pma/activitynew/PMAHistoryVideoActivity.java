/*
 * Plays one video whose address comes in the "content_addr" intent extra, using the JjVideoView
 * player. onCreate binds the player, its loading and progress views and the overlay layout, then
 * attaches a media controller. It adds a listener for each playback stage: open start, open
 * success, buffering start, progress and end, completion, and outside-link taps. It sets the app
 * key and package name from StatusReporter and only then sets the video resource. The options menu
 * inflates one menu whose settings item is consumed with no action.
 */
package com.selberel.pma.activitynew;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.com.video.venvy.param.JjVideoRelativeLayout;
import cn.com.video.venvy.param.JjVideoView;
import cn.com.video.venvy.param.VideoJjMediaContoller;

import com.selberel.pma.R;
import com.selberel.pma.config.StatusReporter;
import com.selberel.pma.entity.CourseStudyBean;

public class PMAHistoryVideoActivity extends Activity {

    JjVideoView videoView;
    View loadingLayout;
    TextView loadingText;
    View progressLayout;
    TextView progressText;

    private JjVideoRelativeLayout jjLayout;
    private RelativeLayout rootLayout;
    private CourseStudyBean courseStudy = null;

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pmahistory_video);

        rootLayout = (RelativeLayout) findViewById(R.id.root);
        jjLayout = (JjVideoRelativeLayout) findViewById(R.id.jjlayout);
        videoView = (JjVideoView) findViewById(R.id.video);

        progressLayout = findViewById(R.id.sdk_ijk_progress_bar_layout);
        progressText = (TextView) findViewById(R.id.sdk_ijk_progress_bar_text);

        loadingLayout = findViewById(R.id.sdk_load_layout);
        loadingText = (TextView) findViewById(R.id.sdk_sdk_ijk_load_buffer_text);

		//创建MediaController是为了控制播放控件的显示和隐藏。
		VideoJjMediaContoller controller = new VideoJjMediaContoller(this, true);
		videoView.setMediaController(controller);
        // Colours the buffering text inside loadingLayout, which the player shows while buffering.
        loadingText.setTextColor(Color.RED);
        videoView.setOnJjOutsideLinkClick(new HistoryOutsideLinkListener(this));
		//设置缓冲时显示的view
		videoView.setMediaBufferingView(loadingLayout);

		//设置播放开始监听
		videoView.setOnJjOpenStart(new HistoryOpenStartListener(this));
		//设置播放成功监听
		videoView.setOnJjOpenSuccess(new HistoryOpenSuccessListener(this));

		//设置缓冲开始监听
		videoView.setOnJjBufferStart(new HistoryBufferStartListener(this));

        //设置缓冲进度监听
        videoView.setOnJjBufferingUpdateListener(new HistoryBufferingUpdateListener(this));

		//设置缓冲结束监听
		videoView.setOnJjBufferComplete(new HistoryBufferCompleteListener(this));
		//设置播放结束监听
		videoView.setOnJjCompletionListener(new HistoryCompletionListener(this));
		//设置对应用户key和应用pagename（应用包名）
		videoView.setVideoJjAppKey(StatusReporter.getInstance().getAppKey());
		videoView.setVideoJjPageName(StatusReporter.getInstance().getPackageName());
		//设置播放类型
		videoView.setVideoJjType(3);
		//关闭控件状态保存
		videoView.setSaveEnabled(false);
		//设置浮层
		jjLayout.setJjToFront(rootLayout);

		// Set last, after every listener and setting above is in place; a missing extra passes
		// null to setResourceVideo.
		String content_addr = getIntent().getStringExtra("content_addr");
		videoView.setResourceVideo(content_addr);

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_pmahistory_video, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		//noinspection SimplifiableIfStatement
		if (id == R.id.action_settings) {
			// Returning true marks the settings item as handled, and every other item falls
			// through to the default handling.
			return true;
		}

		return super.onOptionsItemSelected(item);
	}
}
