/*
 * Lets the user change an existing note, reusing the add-note layout. It prefills the text box
 * from the intent and places the cursor at the end. On submit, editNote sends a NoteBean holding
 * the note id, the new text and a commit type through a RequestTask. A broadcast receiver is
 * registered in onCreate and unregistered in onDestroy.
 */
package com.selberel.pma.activity.mycourse;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.selberel.pma.R;
import com.selberel.pma.activity.BaseActivity;
import com.selberel.pma.entity.NoteBean;
import com.selberel.pma.tools.RequestTask;
import com.selberel.pma.view.CommonHead;

/**
 * 修改笔记页面
 */
public class MyNoteEditActivity extends BaseActivity {
    private static final String courseIdKey = "courseId";
    private static final String courseNameKey = "courseName";
    private static final String contentKey = "KEY_CONTENT";

    String courseId;
    private String courseName = "";
    EditText contentEdit;
    private Button submitButton;
    private TextView titleText;
    private CommonHead commonHead;
    private int mode = 1;
    /**
     * Created with the activity so the instance registered in onCreate is exactly the one
     * onDestroy unregisters.
     */
    private BroadcastReceiver receiver = new EditNoteResponseReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shares the add-note layout, so the ids et_note, commonHead and tv_title_name looked up
        // below must stay in that layout.
        setContentView(R.layout.activity_my_note_add);

        courseId = getIntent().getStringExtra(courseIdKey);
        courseName = getIntent().getStringExtra(courseNameKey);

        contentEdit = (EditText)findViewById(R.id.et_note);
        commonHead = (CommonHead) findViewById(R.id.commonHead);
        commonHead.setTitleText("修改笔记");
        // 左边取消按钮
        commonHead.setTitleLeftAreaClickListener(new EditNoteCancelListener(this));
        //显示提交按钮
        commonHead.setTitleRightArea1Visibility(View.VISIBLE);
        commonHead.setTitleRightText1("提交");
        commonHead.setTitleRightArea1ClickListener(new EditNoteSubmitListener(this));

        titleText = (TextView)findViewById(R.id.tv_title_name);
        registerLocalReceiver();
        titleText.setText(getIntent().getStringExtra(courseNameKey));
        // Content comes from the KEY_CONTENT extra written by start(); it may be null.
        String content = getIntent().getStringExtra(contentKey);
        contentEdit.setText(content);
        // Moves the cursor to the end of the prefilled text, for example to position 3 for "abc";
        // skipped for null or empty content, where content.length() would throw on null.
        if (!TextUtils.isEmpty(content)) {
            contentEdit.setSelection(content.length());
        }
    }

    public static void start(Context context, String courseId, String courseName, String content) {
        Intent intent = new Intent(context, MyNoteEditActivity.class);
        intent.putExtra(courseIdKey, courseId);
        intent.putExtra(courseNameKey, courseName);
        intent.putExtra(contentKey, content);
        context.startActivity(intent);
    }



    /**
     * The bean carries only the note id, the new content and commit type "S"; course and member
     * ids are not set here.
     */
    final void editNote(String note_id, String content) {
        NoteBean bean = new NoteBean();
        bean.setNote_id(note_id);
        bean.setNote_content(content);
        bean.setCommit_type("S");

        //发送请求（修改笔记）
        new RequestTask(this, 10011, bean);
    }

    /**
     * 注册本地广播监听器
     */
    public void registerLocalReceiver() {
        IntentFilter myIntentFilter = new IntentFilter();
        // The filter's single action is the local class name, so only broadcasts with that exact
        // action are delivered.
        myIntentFilter.addAction(getLocalClassName());
        // 注册广播
        registerReceiver(receiver, myIntentFilter);
    }

    @Override
    protected void onDestroy() {
        // Pairs with registerLocalReceiver() in onCreate; without that registration this call
        // throws IllegalArgumentException.
        unregisterReceiver(receiver);
        super.onDestroy();
    }
}
