/*
 * Lets the user write a new note for a course. onCreate reads the course id and name from the
 * launching intent, puts a submit action in the header and registers a broadcast receiver.
 * submitNote builds a NoteBean, shows a progress indicator and hands the bean to a RequestTask.
 * The receiver is registered in onCreate and unregistered in onDestroy, so those two calls must
 * stay paired.
 */
package com.selberel.pma.activity.mycourse;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.selberel.pma.R;
import com.selberel.pma.activity.BaseActivity;
import com.selberel.pma.config.AppState;
import com.selberel.pma.entity.NoteBean;
import com.selberel.pma.tools.RequestTask;
import com.selberel.pma.view.CommonHead;
import com.selberel.pma.view.ProgressHelper;

public class MyNoteAddActivity extends BaseActivity {
    /**
     * Extra keys shared by start() and onCreate(); renaming one side alone makes onCreate read
     * null.
     */
    private static final String courseIdKey = "courseId";
    private static final String courseNameKey = "courseName";

    String courseId;
    private String courseName = "";
    EditText noteEdit;
    private Button submitButton;
    private TextView titleText;
    private CommonHead commonHead;
    private int mode = 1;
    /**
     * Built once with the activity, so the instance registered in onCreate is the same one
     * onDestroy unregisters; unregistering a different instance throws IllegalArgumentException.
     */
    private BroadcastReceiver receiver = new AddNoteResponseReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_note_add);

        courseId = getIntent().getStringExtra(courseIdKey);
        courseName = getIntent().getStringExtra(courseNameKey);

        noteEdit = (EditText)findViewById(R.id.et_note);

        commonHead = (CommonHead) findViewById(R.id.commonHead);
        commonHead.setTitleText("添加笔记");
        // 左边取消按钮
        commonHead.setTitleLeftAreaClickListener(new AddNoteCancelListener(this));
        //显示提交按钮
        commonHead.setTitleRightArea1Visibility(View.VISIBLE);
        commonHead.setTitleRightText1("提交");
        commonHead.setTitleRightArea1ClickListener(new AddNoteSubmitListener(this));

        titleText = (TextView)findViewById(R.id.tv_title_name);

        registerLocalReceiver();

        // If the course name extra is absent, setText(null) leaves the title empty.
        titleText.setText(getIntent().getStringExtra(courseNameKey));
    }

    public static void start(Context context, String courseId, String courseName) {
        Intent intent = new Intent(context, MyNoteAddActivity.class);
        intent.putExtra(courseIdKey, courseId);
        intent.putExtra(courseNameKey, courseName);
        context.startActivity(intent);
    }



    /**
     * Only the member id, course id, note text and the knowledge-point name (filled from the
     * course name) carry values, while the other ids are sent as empty strings and the commit type
     * is fixed to "S".
     */
    final void submitNote(String course_id, String content) {
        NoteBean bean = new NoteBean();
        bean.setStudy_plan_id("");
        bean.setMember_id(AppState.getInstance().memberId);
        bean.setCourse_id(course_id);
        bean.setKpoint_id("");
        bean.setKpoint_name(this.courseName);
        bean.setContent_id("");
        bean.setNote_content(content);
        bean.setCommit_type("S");

        ProgressHelper.showProgress("正在提交中...", this);
        //发送请求（添加笔记）
        new RequestTask(this, 10004, bean);
    }

    /**
     * 注册本地广播监听器
     */
    public void registerLocalReceiver() {
        IntentFilter myIntentFilter = new IntentFilter();
        // The only action is the activity's local class name, so just broadcasts sent with exactly
        // that action reach the receiver.
        myIntentFilter.addAction(getLocalClassName());
        // 注册广播
        registerReceiver(receiver, myIntentFilter);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }
}
