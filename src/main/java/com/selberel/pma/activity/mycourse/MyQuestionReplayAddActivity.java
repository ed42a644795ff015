/*
 * Screen for writing a reply to one question, whose id comes from the intent that start() builds.
 * The header's left area uses AddBackClickListener and its right-hand "submit" button uses
 * ReplySubmitClickListener. sendReply packs the current member id, the question id and the text
 * into a QuesReplyBean and gives it to a RequestTask. A ReplyAddReceiver is registered in onCreate
 * for broadcasts whose action is this activity's local class name, and it is unregistered in
 * onDestroy.
 */
package com.selberel.pma.activity.mycourse;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.selberel.pma.R;
import com.selberel.pma.activity.BaseActivity;
import com.selberel.pma.config.ApiManager;
import com.selberel.pma.config.AppState;
import com.selberel.pma.entity.QuesReplyBean;
import com.selberel.pma.tools.RequestTask;
import com.selberel.pma.view.CommonHead;

public class MyQuestionReplayAddActivity extends BaseActivity {
    private CommonHead commonHead;

    EditText contentEdit;
    private int mode = 1;
    private static final String KEY_QUESTION_ID = "KEY_QUESTION_ID";
    String questionId;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_question_replay_add);
        Intent intent = getIntent();

		// This is null when the intent lacks the extra, for example when the activity is launched
		// other than through start().
		questionId = intent.getStringExtra(KEY_QUESTION_ID);
		contentEdit = (EditText) findViewById(R.id.et_content);
        commonHead = (CommonHead)findViewById(R.id.commonHead);
        commonHead.setTitleText("回复");

        commonHead.setTitleLeftAreaClickListener(new AddBackClickListener(this));



        commonHead.setTitleRightArea1Visibility(View.VISIBLE);
        commonHead.setTitleRightText1("提交");
        commonHead.setTitleRightArea1ClickListener(new ReplySubmitClickListener(this));

        //注册动态广播接收机
        registerReplyReceiver();
	}


	public static void start(Context context, String questionId) {
		Intent intent = new Intent(context, MyQuestionReplayAddActivity.class);

		intent.putExtra(KEY_QUESTION_ID, questionId);
		context.startActivity(intent);
	}



    /**
     * The field initialiser creates the receiver before onCreate runs, so registerReplyReceiver
     * always has an instance to register.
     */
    private BroadcastReceiver receiver = new ReplyAddReceiver(this);

    void sendReply(String quesId, String content) {
        QuesReplyBean quesReplyBean = new QuesReplyBean();
        quesReplyBean.setMen_id(AppState.getInstance().memberId);
        quesReplyBean.setQues_id(quesId);
        quesReplyBean.setReply_content(content);

        new RequestTask(MyQuestionReplayAddActivity.this, ApiManager.getInstance().equestionReply, quesReplyBean);

    }

    //注册动态广播接收机
    public void registerReplyReceiver(){
        IntentFilter intentFilter = new IntentFilter();
        // Because the filter uses getLocalClassName as its action, only broadcasts sent with this
        // activity's relative class name are delivered to ReplyAddReceiver.
        intentFilter.addAction(this.getLocalClassName());

        this.registerReceiver(receiver, intentFilter);
    }



    @Override
    protected void onDestroy() {
        unregisterReceiver(receiver);
        super.onDestroy();
    }

}
