/*
 * Handles responses for CollectVideoListActivity by agreement code. A video list reply fills
 * videoList and refreshes the title and adapter; videoList is cleared first when the reply is for
 * page 1. A course list reply stores the courses with an extra first entry that has an empty id.
 * If no course is chosen yet, that entry is selected and its videos are requested. A delete reply
 * removes the video with the matching collect id and updates the count. Every path ends the
 * pull-to-refresh.
 */
package com.selberel.pma.activitynew;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.widget.Toast;

import com.google.gson.Gson;
import com.selberel.pma.config.AppState;
import com.selberel.pma.config.StatusReporter;
import com.selberel.pma.entity.CollectCourseListBean;
import com.selberel.pma.entity.CollectVideoBean;
import com.selberel.pma.entity.CourseBean;
import com.selberel.pma.entity.PMAExamCourseListBean;
import com.selberel.pma.entity.ResponseEntity;

class VideoListReceiver extends BroadcastReceiver{
    final CollectVideoListActivity activity;
    VideoListReceiver(CollectVideoListActivity activity){this.activity=activity;}
    @Override
    public void onReceive(Context context, Intent intent) {
        ResponseEntity responseEntity =(ResponseEntity) intent.getSerializableExtra(AppState.getInstance().requestDataTag);
        if(responseEntity.getAgreement()== 10103){//课程视频列表
            CollectCourseListBean courseListBean= new Gson().fromJson(responseEntity.getEntity(),CollectCourseListBean.class);
            // The page number comes from the reply, not from activity.currentPage, so only a reply
            // for page 1 clears the list.
            if(courseListBean!=null && courseListBean.getCur_page()==1){
                activity.videoList.clear();
                // The adapter is notified at once so the cleared rows disappear even if no videos
                // follow.
                activity.adapter.notifyDataSetChanged();
            }
            if(courseListBean!=null && courseListBean.getCollectVideo_list()!=null){
                activity.videoList.addAll(courseListBean.getCollectVideo_list());
                Handler handler=new Handler(activity.getMainLooper());
                handler.post(new VideoListRefreshRunnable(VideoListReceiver.this));
            }else{
                StatusReporter.getInstance().showToast(activity.getApplicationContext(),"已经是最后一页");
            }
        }else if(responseEntity.getAgreement()==10106){//课程列表
            PMAExamCourseListBean courseListBean = new Gson().fromJson(responseEntity.getEntity(), PMAExamCourseListBean.class);
            if(courseListBean!=null && courseListBean.getCourse_list() != null){
                activity.courseList=courseListBean.getCourse_list();
                // The added entry has an empty course id and acts as the choice that covers all
                // courses.
                CourseBean courseBean=new CourseBean();
                courseBean.setCourse_id("");
                courseBean.setCourse_name("全部");
                // Inserting it at index 0 makes it the default pick in the block below.
                activity.courseList.add(0,courseBean);

                // This runs only while no course is chosen yet, so a later course list reply keeps
                // the user's current filter.
                if(activity.courseId==null && activity.courseList.size()>0){
                    CourseBean alCourse = activity.courseList.get(0);
                    activity.courseId=alCourse.getCourse_id();
                    activity.courseName=alCourse.getCourse_name();
                    activity.titleView.setText(alCourse.getCourse_name());
                    // The request uses currentPage as it stands rather than forcing page 1.
                    activity.requestVideoList(alCourse.getCourse_id(),activity.currentPage);
                }
            }
        }else if(responseEntity.getAgreement()==10041){//删除视频
            CollectVideoBean videoBean = new Gson().fromJson(responseEntity.getEntity(),CollectVideoBean.class);
            // Nothing is removed unless the reply carries a collect id.
            if(videoBean!=null && videoBean.getCollect_id()!=null){
                CollectVideoBean preBean=null;
                // The search stops at the first match. E.g. with 5 rows where the third matches,
                // that row is removed and the title becomes name(4).
                for(int i = 0; i< activity.videoList.size(); i++){
                    CollectVideoBean bean = activity.videoList.get(i);
                    if (videoBean.getCollect_id().equals(bean.getCollect_id())) {
                        preBean = bean;
                        break;
                    }
                }
                if(preBean!=null){
                    activity.videoList.remove(preBean);
                    activity.adapter.notifyDataSetChanged();
                    // The title count is rebuilt from the list size after the removal.
                    activity.titleView.setText(activity.courseName + "(" + activity.videoList.size() + ")");
                    Toast.makeText(activity.getApplicationContext(),"删除成功！",Toast.LENGTH_SHORT).show();
                }
            }
        }
        // Reached for every code, including ones not handled above, so the refresh is always
        // completed.
        activity.refreshListView.onRefreshComplete();
    }
}
