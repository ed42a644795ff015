/*
 * Handles the broadcast with a server reply for the collected-paper screen and dispatches on its
 * agreement code. 10038 fills or extends the paper list, 10106 builds the course list with a
 * leading all-courses entry and starts the first load, and 10041 removes a deleted paper. The
 * lists live on the activity and are shared with the listeners and the adapter, and the refresh
 * view is stopped after any reply.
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
import com.selberel.pma.entity.CollectEpaperBean;
import com.selberel.pma.entity.CollectEpaperListBean;
import com.selberel.pma.entity.CourseBean;
import com.selberel.pma.entity.PMAExamCourseListBean;
import com.selberel.pma.entity.ResponseEntity;

/** 数据 接收 反馈 */
class CollectEpaperReceiver extends BroadcastReceiver {
    final CollectEpaperListActivity activity;

    CollectEpaperReceiver(CollectEpaperListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Every branch below reads the same ResponseEntity; its entity field is a JSON string
        // parsed per agreement.
        ResponseEntity responseEntity = (ResponseEntity) intent.getSerializableExtra(AppState.getInstance().requestDataTag);
        // 收藏试卷列表
        if (responseEntity.getAgreement() == 10038) {
            // The page number comes from the reply, not from the activity's pageIndex.
            Gson gson = new Gson();
            CollectEpaperListBean epaperlist = gson.fromJson(responseEntity.getEntity(), CollectEpaperListBean.class);
            // 获取收藏列表数据， 更新列表显示
            if (epaperlist != null && epaperlist.getCur_page() == 1) {
                // The adapter is notified at once so no row refers to a removed item before the
                // new page is added.
                activity.epapers.clear();
                activity.adapter.notifyDataSetChanged();
            }
            // A null reply or a null paper list shows the last-page toast, after page 1 may
            // already have been cleared above.
            if (epaperlist == null || epaperlist.getEpaper_list() == null) {
                StatusReporter.getInstance().showToast(activity.getApplicationContext(), "已经是最后一页");
            } else {
                // Papers are appended, so pulling up for page 3 after two pages of ten leaves 30
                // items; the title and adapter update is posted to the main looper.
                activity.epapers.addAll(epaperlist.getEpaper_list());
                Handler handler = new Handler(activity.getMainLooper());
                handler.post(new CollectEpaperUpdateRunnable(this));
            }
        // 课程列表
        } else if (responseEntity.getAgreement() == 10106) {
            // Course replies replace the whole course list the popups show.
            Gson gson = new Gson();
            PMAExamCourseListBean courselist = gson.fromJson(responseEntity.getEntity(),PMAExamCourseListBean.class);
            if (courselist != null && courselist.getCourse_list() != null) {
                activity.courses = courselist.getCourse_list();
                // An entry with an empty id and the name "全部" is put first, so a reply with
                // courses X and Y yields [全部, X, Y].
                CourseBean course = new CourseBean();
                course.setCourse_id("");
                course.setCourse_name("全部");
                activity.courses.add(0, course);

                // Only the first course reply with no course chosen starts a load; after the
                // insert the list is never empty, so this picks the 全部 entry with its empty id.
                if (activity.courseId == null && activity.courses.size() > 0) {
                    course = activity.courses.get(0);
                    activity.courseId = course.getCourse_id();
                    activity.courseName = course.getCourse_name();
                    activity.titleText.setText(course.getCourse_name());
                    // 更新 收藏 论文列表
                    activity.loadEpapers(course.getCourse_id(), activity.pageIndex);
                }
            }
        // 删除收藏
        } else if (responseEntity.getAgreement() == 10041) {
            // The reply names the collect id that was removed; a null bean or id is ignored.
            Gson gson = new Gson();
            CollectEpaperBean collectepaper = gson.fromJson(responseEntity.getEntity(), CollectEpaperBean.class);
            if (collectepaper != null && collectepaper.getCollect_id() != null) {
                CollectEpaperBean epaper = null;
                // A linear search finds the first paper with an equal collect id; only that one is
                // removed.
                for (int i = 0; i < activity.epapers.size(); i++) {
                    CollectEpaperBean tmp = activity.epapers.get(i);
                    if (collectepaper.getCollect_id().equals(tmp.getCollect_id())) {
                        epaper = tmp;
                        break;
                    }
                }
                // If no paper matches, the list, title and toast are left unchanged.
                if (epaper != null) {
                    activity.epapers.remove(epaper);
                    activity.adapter.notifyDataSetChanged();
                    // The title count is recomputed from the list, so 5 papers become "name(4)"
                    // after one delete.
                    activity.titleText.setText(activity.courseName + "(" + activity.epapers.size() + ")");
                    Toast.makeText(activity.getApplicationContext(), "删除成功！", Toast.LENGTH_SHORT).show();
                }
            }
        }
        // 数据加载 结束
        activity.pullListView.onRefreshComplete();
    }

}
