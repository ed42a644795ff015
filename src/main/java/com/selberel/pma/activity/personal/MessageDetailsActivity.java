/*
 * Displays one message handed over in the launching intent: title, time, content and an optional
 * image, with no request of its own. showMessage binds the views, reads the extras, fills the
 * views in and then closes the ProgressHelper indicator. click only handles the back button.
 */
package com.selberel.pma.activity.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.selberel.pma.R;
import com.selberel.pma.activity.BaseActivity;
import com.selberel.pma.tools.ViewUtil;
import com.selberel.pma.view.ProgressHelper;

/**
 * 消息详情
 * */
public class MessageDetailsActivity extends BaseActivity {
	private Intent intent;
	// 消息参数
	private String msgId, msgTitle, msgImage, msgContent, msgTime;
	// 消息的标题
	private TextView titleView;
	// 消息的图片
	private ImageView photoView;
	// 消息发布时间
	private TextView timeView;
	// 消息的内容
	private TextView contentView;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_messagedetails);
		showMessage();
	}

	private void showMessage() {
		photoView = (ImageView) findViewById(R.id.messagedetails_photo);
		titleView = (TextView) findViewById(R.id.messagedetails_title);
		timeView = (TextView) findViewById(R.id.messagedetails_time);
		contentView = (TextView) findViewById(R.id.messagedetails_content);
		
		intent = getIntent();
		msgId = intent.getStringExtra("mymsg_id");
		msgTitle = intent.getStringExtra("mymsg_title");
		msgImage = intent.getStringExtra("mymsg_img");
		msgContent = intent.getStringExtra("mymsg_content");
		msgTime = intent.getStringExtra("mymsg_time");
		
		// The image is loaded only when the extra is present; otherwise photoView keeps what the
		// layout gives it.
		if(msgImage!=null){
			ViewUtil.loadImage(msgImage, photoView);//显示图片
		}

		titleView.setText(msgTitle);
		// A missing time extra shows as "时间：null", because string concatenation turns null into
		// "null".
		timeView.setText("时间：" + msgTime);
		contentView.setText(msgContent);
		// Closed only after every field is filled, since nothing on this screen loads in the
		// background.
		ProgressHelper.dismissProgress();
	}

	public void click(View v) {
		switch (v.getId()) {
		case R.id.messagedetails_back:
			this.finish();
			break;
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

}
