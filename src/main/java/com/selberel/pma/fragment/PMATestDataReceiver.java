/*
 * Receives replies for the PMA test screen and dispatches on the agreement code. The
 * getExamUnitAndExam code from ApiManager fills the unit list, the map from kpoint_main_id to
 * papers, the title count and the adapter. Code 10106 loads the course list; when no course is
 * chosen yet, it selects the first one and requests its units, which leads back into the first
 * branch. The progress dialog is dismissed for every broadcast.
 */
package com.selberel.pma.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.google.gson.Gson;
import com.selberel.pma.config.ApiManager;
import com.selberel.pma.config.AppState;
import com.selberel.pma.entity.CourseBean;
import com.selberel.pma.entity.EpaperListBean;
import com.selberel.pma.entity.PMAExamCourseListBean;
import com.selberel.pma.entity.EpaperPractiseListBean;
import com.selberel.pma.entity.ResponseEntity;
import com.selberel.pma.view.ProgressHelper;

class PMATestDataReceiver extends BroadcastReceiver {
    final PMATestFragment fragment;

    PMATestDataReceiver(PMATestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ProgressHelper.dismissProgress();
        ResponseEntity entity = (ResponseEntity) intent.getSerializableExtra(AppState.getInstance().requestDataTag);
        Log.e("getExamUnitAndExam=============", "getExamUnitAndExam============" + ApiManager.getInstance().getExamUnitAndExam);
        if(entity.getAgreement() == ApiManager.getInstance().getExamUnitAndExam){
            EpaperPractiseListBean list = new Gson().fromJson(entity.getEntity(), EpaperPractiseListBean.class);
            Log.e("entity=============", "entity============" + entity.getEntity());
            // The refresh indicator stops before the body is checked, so even a reply without data
            // ends a pull.
            if (fragment.expListView.isRefreshing()) {
                fragment.expListView.onRefreshComplete();
            }
            // A null body or a null epaper_list leaves the list and the map
            // untouched.
            if(list!=null && list.getEpaper_list()!=null){
                fragment.unitList = list.getEpaper_list();
                fragment.epaperMap.clear();
                if(fragment.unitList!=null){
                    // index sums the papers across all units for the title. For example, units
                    // with 3 and 2 papers give "name (5)", and a total of 0 shows the
                    // not-purchased message instead.
                    int index = 0;
                    for (int i = 0; i < fragment.unitList.size(); i++) {
                        String kid = fragment.unitList.get(i).getKpoint_main_id() ;
                        // Each unit's papers are stored under its kpoint_main_id, so two units
                        // with the same id leave only the later list in the map, while both stay
                        // in unitList.
                        fragment.epaperMap.put(kid, fragment.unitList.get(i).getEpaper_list());
                        index+=fragment.unitList.get(i).getEpaper_list().size();
                    }
                    if(index==0){
                        fragment.titleView.setText("您尚未购买任何课程");
                    }else{
                        fragment.titleView.setText(fragment.courseName+" ("+index+")");
                    }
                }
                fragment.adapter.updateData(fragment.unitList, fragment.epaperMap);
            }
        }else if(entity.getAgreement()== 10106){
            PMAExamCourseListBean examCourseList = new Gson().fromJson(entity.getEntity(), PMAExamCourseListBean.class);
            if(examCourseList!=null && examCourseList.getCourse_list()!=null){
                fragment.courses = examCourseList.getCourse_list();
                // A course that is already chosen is kept, and only the course list is replaced.
                // With no choice yet, the first course becomes current and its units are
                // requested.
                if(fragment.courseId == null && fragment.courses.size() > 0){
                    CourseBean default_couse = fragment.courses.get(0);
                    fragment.courseId = default_couse.getCourse_id();
                    fragment.courseName = default_couse.getCourse_name();
                    fragment.titleView.setText(default_couse.getCourse_name());
                    fragment.requestData(ApiManager.getInstance().getExamUnitAndExam, true);
                }else if(fragment.courses.isEmpty()){
                    fragment.titleView.setText("您尚未购买任何课程");
                }

            }
        }
    }
}
