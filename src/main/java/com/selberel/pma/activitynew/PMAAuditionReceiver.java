/*
 * Handles broadcasts for the audition screen. A 10054 reply holds the audition details; when the
 * WiFi check passes a video path is chosen and given to the player, otherwise a toast shows. Then
 * the action is checked: login success requests code 10047, and a course-status action reloads the
 * purchase and order flags and updates the buy button.
 */
package com.selberel.pma.activitynew;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.google.gson.Gson;
import com.selberel.pma.config.AppState;
import com.selberel.pma.config.ServerConfig;
import com.selberel.pma.entity.CourseAuditionBean;
import com.selberel.pma.entity.CourseBean;
import com.selberel.pma.entity.ResponseEntity;
import com.selberel.pma.tools.AppContextTool;
import com.selberel.pma.view.ProgressHelper;

import java.util.Map;

//PMAAuditionActivity
class PMAAuditionReceiver extends BroadcastReceiver {
    final PMAAuditionActivity activity;

    PMAAuditionReceiver(PMAAuditionActivity activity) {
	this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
	ProgressHelper.dismissProgress();
	ResponseEntity entity = (ResponseEntity) intent
		.getSerializableExtra(AppState.getInstance().requestDataTag);
	// Only the reply broadcast (the activity's local class name) carries the entity; the login
	// and course status broadcasts come without it.
	if (entity != null && entity.getAgreement() == 10054) {
	    Gson gson = new Gson();
	    activity.audition = gson.fromJson(entity.getEntity(), CourseAuditionBean.class);
	    if (activity.wifiChecker.isReady()) {
	    	// 向用户注册的课程中判断该课程，查询视频代码是否存在。
	    	Map<String, CourseBean>  courseMap = AppState.getInstance().getCourseMap();
	    	String path = activity.audition.getContent_addr();
	    	// The path defaults to the audition's content address; if the member's course map has
	    	// this course with a play path, it becomes videoBaseUrl + play path + video name.
	    	if(courseMap != null && courseMap.get(activity.courseId) != null){
	    		String temp = courseMap.get(activity.courseId).getPlay_path();
	    		if(temp != null){
	    			path = ServerConfig.getInstance().videoBaseUrl + temp + activity.audition.getVideo_name();
	    	    	activity.audition.setContent_addr(path);
	    	    	activity.hasPracticeExercise = true;
	    		}
	    	}
	    	// Runs on both paths, so hasPracticeExercise ends up true whenever the WiFi check
	    	// passes.
	    	activity.audition.setContent_addr(path);
	    	activity.hasPracticeExercise = true;
	    	activity.videoView.setVideoJjResetState();
	    	activity.videoView.setResourceVideo(path);
	    } else {
	    	String info = "";
	    	Toast.makeText(activity, info, Toast.LENGTH_SHORT).show();
	    }

	}
	// Checked for every broadcast, including the 10054 reply, after any entity handling.
	String action = intent.getAction();
	if (action.equals(AppState.getInstance().loginSuccess)) {
	    activity.requestData(10047);
	} else if (action.equals(AppState.getInstance().getCourseStatus)) {
		activity.courseStatus = AppContextTool.getInstance()
			.getCourseStatus();
		activity.purchased = activity.courseStatus.isOrder();
		activity.placeOrder = activity.courseStatus.isPlaceOrder();
		activity.updateBuyButton();
	}

    }
}
