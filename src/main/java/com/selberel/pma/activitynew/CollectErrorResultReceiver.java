/*
 * Applies server responses broadcast to the first collection screen to that activity's shared
 * question list, courses and title. Each broadcast first closes the progress dialog, and then its
 * agreement code chooses the branch. Question pages are numbered and appended, a course list gets
 * a leading entry and may trigger the first load, and an un-collect result removes the matching
 * question.
 */
package com.selberel.pma.activitynew;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.widget.Toast;

import com.google.gson.Gson;
import com.selberel.pma.config.AppState;
import com.selberel.pma.entity.CollectEquesBean;
import com.selberel.pma.entity.CollectEquesListBean;
import com.selberel.pma.entity.CourseBean;
import com.selberel.pma.entity.PMAExamCourseListBean;
import com.selberel.pma.entity.ResponseEntity;
import com.selberel.pma.view.ProgressHelper;

import java.util.List;

class CollectErrorResultReceiver extends BroadcastReceiver {
	final CollectErrorEquestionActivity activity;
	
	CollectErrorResultReceiver(CollectErrorEquestionActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		// dismiss progress dialog
		ProgressHelper.dismissProgress();

		// The response is read from the extra whose key is the request data tag held in app state,
		// and an extra under any other key is not found.
		String data = AppState.getInstance().requestDataTag;
		ResponseEntity entity = (ResponseEntity) intent
				.getSerializableExtra(data);
		int type = entity.getAgreement();
		// 10039: collected question list
		 if (type == 10039) {
			 CollectEquesListBean result = new Gson().fromJson(entity.getEntity(),
					 CollectEquesListBean.class);
			 
			 // Page 1 means a fresh load, so the old questions are cleared, and later pages
			 // append.
			 if(activity.page == 1){
					activity.questions.clear();
				}
			 
			 List<CollectEquesBean> cs = result == null ? null : result.getEquestion_list();
				
			 int index = 0;
				
				if ((result != null) && (cs != null)) {

				
				// Numbering continues from the current size: with 20 questions already shown, the
				// third new one (index 2) becomes number 20 + 2 + 1 = 23.
				int curSize = activity.questions.size();
				
				for (index = 0; index < cs.size(); index++) {
					CollectEquesBean collectEquesBean = cs.get(index);
					collectEquesBean
					.setEques_type_name("第" + (curSize + index + 1) + "题");
					activity.questions.add(collectEquesBean);
				}
				
				// The title and adapter update is posted to a handler on the activity's main
				// looper rather than done inline.
				Handler handler = new Handler(activity.getMainLooper());

				handler.post(new CollectErrorRefreshRunnable(this));
				}
			
	// 获取课程列表
		 } else if (entity.getAgreement() == 10106) {
			 
				PMAExamCourseListBean courses = new Gson().fromJson(entity.getEntity(),
						PMAExamCourseListBean.class);
				
				if (courses != null && courses.getCourse_list() != null) {
				
				// The server's list replaces the activity's courses, and then a synthetic entry
				// with an empty course id is inserted at position 0.
				activity.courses = courses.getCourse_list();
				
				CourseBean course = new CourseBean();
				
				course.setCourse_id("");
				
				course.setCourse_name("全部");
				
				activity.courses.add(0, course);
				
				// A first entry is selected and page 1 loaded only when no course has been chosen
				// yet, and that entry is the inserted one. A later course list keeps the current
				// choice.
				if (activity.courseId == null && activity.courses.size() > 0) {
				
					CourseBean firstCourse = activity.courses.get(0);
					
					activity.courseId = firstCourse.getCourse_id();
					
					activity.courseTitle = firstCourse.getCourse_name();
				
					activity.titleName.setText(firstCourse.getCourse_name());
				
					activity.page = 1;
					
					activity.loadPage(activity.page);
					
				}
				}
				
		// 取消收藏广播接收者
		 } else if (entity.getAgreement() == 10041) {
			 
			 CollectEquesBean result = new Gson().fromJson(entity.getEntity(),
					 CollectEquesBean.class);
			 
			 if(result != null && result.getCollect_id() != null) {
			 
			 // Linear search by collect id, with ce reset to null after each miss, so after the
			 // loop it holds the match or null.
			 CollectEquesBean ce = null;
			 
			 for(int i = 0 ;i < activity.questions.size(); i++){
				 ce = activity.questions.get(i);
				 
				 if(result.getCollect_id().equals(ce.getCollect_id())){
					 break;
				 }
				 ce = null;
			 }
			 
			 if(ce != null){
				 activity.questions.remove(ce);
				 activity.adapter.notifyDataSetChanged();
				 activity.titleName.setText(activity.courseTitle + "(" + activity.questions.size() + ")");
				 Toast.makeText(activity.getApplicationContext(), "删除成功！", Toast.LENGTH_SHORT).show();
			 }
			 }
			 
		 }
		 
		// Reached after every branch and for codes no branch matches, so the pull-to-refresh
		// indicator is stopped.
		activity.refreshListView.onRefreshComplete();
	}

}
