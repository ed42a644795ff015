/*
 * Receives broadcast replies for the home page and routes them by the ResponseEntity agreement
 * code, read from the intent extra named by AppState.requestDataTag. Code 10001 refreshes the
 * header. Code 10025 rebuilds the fragment's field and course lists and the course lookup in
 * AppState. Code 10007 handles a login reply and, on success, fills AppState with the member and
 * updates the fragment's login view. Other codes are ignored.
 */
package com.selberel.pma.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.google.gson.Gson;
import com.selberel.pma.config.AppState;
import com.selberel.pma.entity.AllFieldAndCourseBean;
import com.selberel.pma.entity.CourseBean;
import com.selberel.pma.entity.FieldBean;
import com.selberel.pma.entity.MemberBean;
import com.selberel.pma.entity.ResponseEntity;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class HomePageDataReceiver extends BroadcastReceiver {
    final HomePageFragment fragment;

    HomePageDataReceiver(HomePageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Every broadcast routed here must carry a ResponseEntity under this tag, because the next
        // line dereferences it at once.
        ResponseEntity entity = (ResponseEntity) intent.getSerializableExtra(AppState.getInstance().requestDataTag);
        if (entity.getAgreement() == 10001) {
            this.fragment.headerHelper.refresh();
            return;
        }

        if (entity.getAgreement() == 10025) {
            AllFieldAndCourseBean bean = new Gson().fromJson(entity.getEntity(), AllFieldAndCourseBean.class);
            // Courses from all fields are flattened into one map keyed by course_id, so a
            // duplicate id keeps the last course seen, in field order and then list order.
            Map<String, CourseBean> courseMap = new HashMap();
            int counter = 0;
            for (int i = 0; i < bean.getField_list().size(); i++) {
                FieldBean field = bean.getField_list().get(i);
                // Each field id is expected to have a list in course_map, because size is called
                // on it directly.
                List<CourseBean> courses = bean.getCourse_map().get(field.getField_id());
                for (int j = 0; j < courses.size(); j++) {
                    CourseBean course = courses.get(j);
                    courseMap.put(course.getCourse_id(), course);
                    if (course.getMycour_id() != null) {
                        counter++;
                    }
                }
            }
            // AppState gets the flattened map, while the fragment keeps the grouped field list and
            // course_map, which the adapter then displays.
            AppState.getInstance().setCourseMap(courseMap);
            this.fragment.fields = bean.getField_list();
            this.fragment.courseMap = bean.getCourse_map();
            this.fragment.adapter.updateData(this.fragment.fields, this.fragment.courseMap);
            // The pull-to-refresh spinner is stopped only while a refresh is running, so a reply
            // that did not come from a pull leaves the list view alone.
            if (this.fragment.expListView.isRefreshing()) {
                this.fragment.expListView.onRefreshComplete();
            }
        } else if (entity.getAgreement() == 10007) {
            if (entity.getAgreement() == 10007) {
                MemberBean member = new Gson().fromJson(entity.getEntity(), MemberBean.class);
                // Checks run in order: unknown user, then wrong password, then already online
                // elsewhere, then success. Each failure shows a long Toast and leaves AppState
                // unchanged; if none applies and isSuccess is false, nothing is shown.
                if (member.isMemberExist()) {
                    if (member.isPWDRight()) {
                        if (member.isOnline()) {
                            Toast.makeText(this.fragment.getActivity(), "您的账号已经在另一部手机在线，请您在另一部手机退出登录！", Toast.LENGTH_LONG).show();
                        } else if (member.isSuccess()) {
                            // On success, the member and its id, account and nickname go into
                            // AppState and isLoggedIn is set. The login UI is updated next, and the id
                            // is then reported to MobclickAgent.
                            AppState.getInstance().member = member;
                            AppState.getInstance().memberId = member.getMember_id();
                            AppState.getInstance().memberAccount = member.getMember_account();
                            AppState.getInstance().memberNickname = member.getMember_nickname();
                            AppState.getInstance().isLoggedIn = true;
                            this.fragment.updateLoginState();
                            MobclickAgent.onProfileSignIn(AppState.getInstance().memberId);
                        }
                    } else {
                        Toast.makeText(this.fragment.getActivity(), "您输入的密码不正确！", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(this.fragment.getActivity(), "您输入的用户名不存在！", Toast.LENGTH_LONG).show();
                }
            }
        }
    }
}
