/*
 * Builds the evaluation course list view: it sets the login label from AppState, binds
 * MyCourseAdapter to the fragment's courses list, sends item clicks to TestCourseClickListener,
 * and registers TestDataReceiver on the host activity for three actions. The receiver works on the
 * package-visible fields while the view exists and is unregistered in onDestroyView.
 */
package com.selberel.pma.fragment;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.selberel.pma.R;
import com.selberel.pma.adapter.MyCourseAdapter;
import com.selberel.pma.config.AppState;
import com.selberel.pma.entity.CourseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 评测的课程列表：登录状态一行，下面是课程，点课程进入该课程的试卷列表（TestListActivity）。
 * 课程列表与登录状态由 TestDataReceiver 更新。
 */
public class TestFragment extends Fragment {

    FragmentActivity activity;
    TextView statusText;
    MyCourseAdapter adapter;
    List<CourseBean> courses = new ArrayList<CourseBean>();

    private View rootView;
    private ListView courseList;
    private BroadcastReceiver receiver = new TestDataReceiver(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        activity = this.getActivity();
        rootView = inflater.inflate(R.layout.fragment_test, container, false);
        statusText = (TextView) rootView.findViewById(R.id.test_login_status);
        // The label is set once here from AppState, because the login and exit broadcasts only
        // report changes that happen after the view is built.
        if (AppState.getInstance().isLoggedIn) {
            statusText.setText(AppState.getInstance().memberNickname);
        } else {
            statusText.setText("未登录");
        }
        courseList = (ListView) rootView.findViewById(R.id.test_course_list);
        // The adapter is built over the courses list object this fragment keeps, which is created
        // empty along with the fragment.
        adapter = new MyCourseAdapter(activity, courses);
        courseList.setAdapter(adapter);
        courseList.setOnItemClickListener(new TestCourseClickListener(this));

        IntentFilter filter = new IntentFilter();
        filter.addAction(AppState.getInstance().oneFlagB);
        filter.addAction(AppState.getInstance().loginSuccess);
        filter.addAction(AppState.getInstance().exitSuccess);
        // Registered on the activity, not the fragment, so the matching unregister must also go
        // through the activity, as onDestroyView does.
        activity.registerReceiver(receiver, filter);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        activity.unregisterReceiver(receiver);
    }
}
