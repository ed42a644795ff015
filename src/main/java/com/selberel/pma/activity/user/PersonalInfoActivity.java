/*
 * Displays the logged-in member's profile. onCreate shows a progress dialog, registers
 * PersonalInfoReceiver for memberInfoAction, binds the views, and sends request 10010 with the
 * current member id. fillForm fills the views from the member held by MemberDao, and skips the
 * fill when there is none. The edit button opens PersonalModifyActivity and closes this screen.
 */
package com.selberel.pma.activity.user;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.selberel.pma.R;
import com.selberel.pma.activity.BaseActivity;
import com.selberel.pma.config.AppState;
import com.selberel.pma.db.EducationTypeDao;
import com.selberel.pma.db.MemberDao;
import com.selberel.pma.entity.MemberBean;
import com.selberel.pma.tools.CommonUtils;
import com.selberel.pma.tools.RequestTask;
import com.selberel.pma.tools.ViewUtil;
import com.selberel.pma.view.ProgressHelper;

public class PersonalInfoActivity extends BaseActivity {

	private TextView usernameText, nicknameText, nameText, telText, mailText,
			qqText, wxText, eduText, addrText;
	private ImageView photoView;
	private RadioGroup sexGroup, pmpGroup;
	private EducationTypeDao eduDict;
	private MemberBean member;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_info);
		// The dialog is shown before the request is sent and is not closed in this class.
		ProgressHelper.showProgress(AppState.getInstance().loadInfoProgressTip, this);
		registerReceivers();
		bindViews();
		requestInfo();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	private void bindViews() {
		eduDict = EducationTypeDao.getInstance();
		usernameText = (TextView) findViewById(R.id.perinfo_username);
		nicknameText = (TextView) findViewById(R.id.perinfo_nickname);
		nameText = (TextView) findViewById(R.id.perinfo_name);
		sexGroup = (RadioGroup) findViewById(R.id.perinfo_sex_radgroup);
		pmpGroup = (RadioGroup) findViewById(R.id.perinfo_pmp_radgroup);
		telText = (TextView) findViewById(R.id.perinfo_tel);
		mailText = (TextView) findViewById(R.id.perinfo_mail); // 邮箱
		qqText = (TextView) findViewById(R.id.perinfo_qq);
		wxText = (TextView) findViewById(R.id.perinfo_wx);
		eduText = (TextView) findViewById(R.id.perinfo_edu);
		addrText = (TextView) findViewById(R.id.perinfo_addr);
		photoView = (ImageView) findViewById(R.id.perinfo_photo);
	}

	/**
	 * The data comes from MemberDao, not from a request reply, so it shows whatever is stored when
	 * the method is called.
	 */
	final void fillForm() {
		member = MemberDao.getInstance().getMember();
		if (member != null) {
			usernameText.setText(member.getMember_nickname());
			nicknameText.setText(member.getMember_nickname());
			nameText.setText(member.getMember_name());
			// Selects the radio buttons from the stored values through CommonUtils instead of
			// calling check directly.
			CommonUtils.setRadioButtonDrawable(sexGroup, member.getMember_sex());
			CommonUtils.setRadioButtonDrawable(pmpGroup, member.getIspmp());
			telText.setText(member.getMember_tel());
			mailText.setText(member.getMember_other_mails());
			qqText.setText(member.getMember_qq());
			wxText.setText(member.getMember_wx());
			// The education field holds an id, which EducationTypeDao turns into display text.
			eduText.setText(eduDict.getContentById(member.getMember_edu()));
			addrText.setText(member.getMember_addr());
			ViewUtil.loadImage(member.getMember_img(), photoView);
		}

	}

	public void click(View v) {
		switch (v.getId()) {
		case R.id.perinfo_back:
			finish();
			break;
		case R.id.perinfo_edit:
			// Finishing here means returning from the modify screen does not come back to this
			// screen.
			startActivity(new Intent(this, PersonalModifyActivity.class));
			finish();
			break;
		default:
			break;
		}

	}

	// ----------request Personal Info
	public void requestInfo() {
		// This local member shadows the field and carries only the id for the request.
		MemberBean member = new MemberBean();
		member.setMember_id(AppState.getInstance().memberId);
		new RequestTask(this, 10010, member);
	}

	// ------------------------- BroadcastReceiver -------------------------
	private BroadcastReceiver receiver = new PersonalInfoReceiver(this);

	/**
	 * 注册广播接收器
	 */
	public void registerReceivers() {
		IntentFilter _filter = null;
		_filter = new IntentFilter();
		// memberInfoAction is the only action this screen registers for.
		_filter.addAction(AppState.getInstance().memberInfoAction);
		this.registerReceiver(receiver, _filter);
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(receiver);
		super.onDestroy();
	}

}
