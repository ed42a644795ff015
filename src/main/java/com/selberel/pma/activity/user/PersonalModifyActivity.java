/*
 * Profile editing screen. On create it registers a receiver, asks for the member's info and shows
 * progress. When the info-success broadcast arrives, loadMemberInfo fills the form from the local
 * member record. The user may pick a new avatar from the gallery. The image is saved to a file,
 * and submit then uploads it before sending the form, or sends the form directly when no avatar
 * changed. The modify-success broadcast closes the screen. avatarChanged, avatarPath,
 * memberImageUrl, sex and pmpFlag carry state between these steps and the helper listener classes.
 */
package com.selberel.pma.activity.user;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selberel.pma.R;
import com.selberel.pma.activity.BaseActivity;
import com.selberel.pma.config.AppState;
import com.selberel.pma.config.AppUtils;
import com.selberel.pma.db.EducationTypeDao;
import com.selberel.pma.db.MemberDao;
import com.selberel.pma.entity.DataDictionaryBean;
import com.selberel.pma.entity.MemberBean;
import com.selberel.pma.tools.AlertInfoDialog;
import com.selberel.pma.tools.CommonUtils;
import com.selberel.pma.tools.FileUploadTask;
import com.selberel.pma.tools.FileUploader;
import com.selberel.pma.tools.RequestTask;
import com.selberel.pma.tools.RegexValidator;
import com.selberel.pma.tools.ViewUtil;
import com.selberel.pma.view.CommonHead;
import com.selberel.pma.view.ProgressHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 编辑资料修改
 */
public class PersonalModifyActivity extends BaseActivity {

	private static final String UPLOAD_IMAGE_KEY = "uploadImage";

	private CommonHead headView;
	private MemberBean member;
	/**
	 * Maps short keys ("nickname", "name", "tel", "mail", "qq", "wx", "addr") to their edit
	 * fields. Loading, validation and submission read the fields through these keys.
	 */
	private HashMap<String, EditText> fieldViews;
	private ImageView photoView;
	private RadioGroup sexGroup;
	private RadioGroup pmpGroup;
	/**
	 * Becomes true only after a picked image is saved to a file. SubmitClickListener uses it to
	 * choose between uploading first and submitting directly.
	 */
	boolean avatarChanged;
	/**
	 * Package-visible so EduClickListener can pass it to the education dialog as the target view.
	 */
	TextView eduInfo;
	private EditText nicknameEdit;
	private EditText nameEdit;
	private EditText telEdit;
	private EditText mailEdit;
	private EditText qqEdit;
	private EditText wxEdit;
	private EditText addrEdit;
	private RelativeLayout eduLayout;
	private EducationTypeDao dictionaryDao;
	/**
	 * 1 when the selected sex button reads "男", 0 otherwise. It keeps the default 1 until a radio
	 * change is handled, and is sent as the string "1" or "0".
	 */
	private int sex = 1;
	/**
	 * "Y" when the pmp button reading "是" is selected, otherwise "N". It keeps "N" until a change
	 * is handled.
	 */
	private String pmpFlag = "N";
	private AlertInfoDialog photoDialog;
	private Bitmap avatarBitmap;
	/**
	 * Set only after the picked bitmap is saved successfully. While it is null, uploadAvatar does
	 * nothing.
	 */
	private String avatarPath;

	/**
	 * Matched in onActivityResult to recognise the result of the image picker.
	 */
	public static final int PICK_IMAGE_REQUEST_CODE = 0x1388;

	// 消息广播接收者
	private BroadcastReceiver accountReceiver = new PersonalModifyReceiver(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personal_modify);
		// Registered before fetchMemberInfo runs, so the reply broadcast finds a live receiver.
		registerActionReceivers();
		// Must run before the next lines, which attach listeners to views that initViews looks up.
		initViews();
		sexGroup.setOnCheckedChangeListener(new SexCheckedChangeListener(this));
		pmpGroup.setOnCheckedChangeListener(new PmpCheckedChangeListener(this));
		eduLayout.setOnClickListener(new EduClickListener(this));
		fetchMemberInfo();
		headView = (CommonHead) findViewById(R.id.commonHead);
		headView.setTitleText("修改资料");
		headView.setTitleLeftAreaClickListener(new HeadBackListener(this));
		headView.setTitleRightText1("提交");
		headView.setTitleRightArea1Visibility(View.VISIBLE);
		headView.setTitleRightArea1ClickListener(new SubmitClickListener(this));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(accountReceiver);
	}

	private void initViews() {
		dictionaryDao = EducationTypeDao.getInstance();
		// A new screen starts with no changed avatar, so submit skips the upload path.
		avatarChanged = false;
		fieldViews = new HashMap<String, EditText>();
		photoView = (ImageView) findViewById(R.id.permodify_photo);
		sexGroup = (RadioGroup) findViewById(R.id.permodify_sex_radgroup);
		pmpGroup = (RadioGroup) findViewById(R.id.permodify_pmp_radgroup);
		nicknameEdit = (EditText) findViewById(R.id.permodify_nickname);
		fieldViews.put("nickname", nicknameEdit);
		nameEdit = (EditText) findViewById(R.id.permodify_name);
		fieldViews.put("name", nameEdit);
		telEdit = (EditText) findViewById(R.id.permodify_tel);
		fieldViews.put("tel", telEdit);
		mailEdit = (EditText) findViewById(R.id.permodify_mail);
		fieldViews.put("mail", mailEdit);
		qqEdit = (EditText) findViewById(R.id.permodify_qq);
		fieldViews.put("qq", qqEdit);
		wxEdit = (EditText) findViewById(R.id.permodify_wx);
		fieldViews.put("wx", wxEdit);
		addrEdit = (EditText) findViewById(R.id.permodify_addr);
		fieldViews.put("addr", addrEdit);
		eduLayout = (RelativeLayout) findViewById(R.id.permodify_edu_rellay);
		eduInfo = (TextView) findViewById(R.id.permodify_edu_info);
	}

	/**
	 * 填充个人资料界面
	 */
	final void loadMemberInfo() {
		// The form is filled from the locally stored member, not from the broadcast. If no member
		// is stored, the form stays empty.
		member = MemberDao.getInstance().getMember();
		if (member != null) {
			// Keeping the stored image URL means a submit without a new avatar resends the
			// existing image.
			memberImageUrl = member.getMember_img();
			if (memberImageUrl != null)
				ViewUtil.loadImage(memberImageUrl, photoView);
			fieldViews.get("nickname").setText(member.getMember_nickname());
			fieldViews.get("name").setText(member.getMember_name());
			// The sex and pmp radio drawables are set from the stored values. Changes made
			// afterwards go through the checked-change listeners.
			CommonUtils.setRadioButtonDrawable(sexGroup, member.getMember_sex());
			CommonUtils.setRadioButtonDrawable(pmpGroup, member.getIspmp());
			fieldViews.get("tel").setText(member.getMember_tel());
			fieldViews.get("mail").setText(member.getMember_other_mails());
			fieldViews.get("qq").setText(member.getMember_qq());
			fieldViews.get("wx").setText(member.getMember_wx());
			// The stored education id is turned into its display text. submitMemberInfo converts
			// the text back to an id.
			eduInfo.setText(dictionaryDao.getContentById(member.getMember_edu()));
			fieldViews.get("addr").setText(member.getMember_addr());
		}
	}

	/**
	 * 学历选择对话框
	 */
	void showEducationDialog(final TextView eduView) {
		// The dialog list and the click listener receive the same array, so a clicked position
		// maps to the right text.
		final String[] eduArr = toContentArray(dictionaryDao.findAll());
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("学历选择对话框");
		builder.setItems(eduArr, new EduDialogClickListener(this, eduView, eduArr));
		builder.create().show();
	}

	/**
	 * Copies each bean's content in list order, for example three beans give a three-entry array.
	 * A null list gives null, and an empty list gives an empty array.
	 */
	private String[] toContentArray(List<DataDictionaryBean> datas) {
		String[] results = null;
		if (datas != null) {
			results = new String[datas.size()];
			for (int i = 0; i < datas.size(); i++)
				results[i] = datas.get(i).getDd_content();
		}
		return results;
	}

	/**
	 * 修改头像
	 */
	public void click(View v) {
		// Only the avatar-modify view's id is handled; clicks from any other view are ignored.
		switch (v.getId()) {
		case R.id.permodify_modify:
			showPhotoPickDialog();
			break;
		}
	}

	/**
	 * 显示相册选择对话框
	 */
	private void showPhotoPickDialog() {
		// A new dialog is built on each call. Its confirm and cancel handling comes from
		// PhotoPickDialogListener.
		photoDialog = new AlertInfoDialog(this);
		photoDialog.buildDialog("提示", "是否进入相册选择头像？", "确定", "取消", true).show();
		photoDialog.setDualListener(new PhotoPickDialogListener(this));
	}

	/**
	 * Shared image URL. It starts as the stored URL from loadMemberInfo, is replaced by an upload
	 * result, and is sent with each submit.
	 */
	String memberImageUrl = null;

	/**
	 * 上传用户头像文件
	 */
	final void uploadAvatar() {
		// Without a saved avatar file nothing is uploaded and, through this path, nothing is
		// submitted.
		if (avatarPath != null) {
			List<String> keys = new ArrayList<String>();
			List<File> files = new ArrayList<File>();
			// Two single-entry lists that pair by index: the file at index 0 is sent under the key
			// "member_img".
			keys.add("");
			files.add(null);
			files.set(0, new File(avatarPath));
			keys.set(0, "member_img");
			FileUploader fileUploader = new FileUploader();
			// The listener stores the returned URL and submits the form once the last upload
			// reports.
			fileUploader.setListener(new UploadResultListener(this));
			fileUploader.start(this, files, keys);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled or failed picks are ignored, leaving the current avatar and flags as they
		// were.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case PICK_IMAGE_REQUEST_CODE:
				// The picked image is read as a bitmap from the "data" extra of the returned
				// intent.
				avatarBitmap = (Bitmap) data.getParcelableExtra("data");
				avatarBitmap = CommonUtils.scaleBitmapBy(avatarBitmap, 1.0f);
				if (avatarBitmap != null) {
					photoView.setImageBitmap(avatarBitmap);
					String photoDir = Environment.getExternalStorageDirectory().getPath() + "/"
							+ AppState.getInstance().appDirName;
					// The bitmap is written as memberphoto.png in the app's folder on external
					// storage. Only when the write succeeds are the path and the changed flag set,
					// so a failed save submits without a new avatar.
					if (AppUtils.saveBitmapToFile(avatarBitmap, "memberphoto.png", photoDir)) {
						avatarPath = photoDir + "/memberphoto.png";
						avatarChanged = true;
					}
				}
				break;
			}
		}
		// The superclass is called for every result, handled or not.
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 提交用户资料
	 */
	final void submitMemberInfo() {
		// When validation fails a toast has already been shown and nothing is sent.
		if (validateInput()) {
			// A fresh bean is built from the current form values rather than by editing the loaded
			// one.
			member = new MemberBean();
			member.setMember_id(AppState.getInstance().memberId);
			member.setMember_tel(fieldViews.get("tel").getText().toString());
			member.setMember_other_mails(fieldViews.get("mail").getText().toString());
			member.setMember_nickname(fieldViews.get("nickname").getText().toString());
			member.setMember_name(fieldViews.get("name").getText().toString());
			member.setMember_sex("" + sex);
			member.setIspmp(pmpFlag);
			member.setMember_qq(fieldViews.get("qq").getText().toString());
			member.setMember_wx(fieldViews.get("wx").getText().toString());
			// The displayed education text is turned back into its dictionary id for sending.
			member.setMember_edu(dictionaryDao.getIdByContent(eduInfo.getText().toString()));
			member.setMember_addr(fieldViews.get("addr").getText().toString());
			member.setMember_img(memberImageUrl);
			RequestTask task = new RequestTask(this, 10021, member);
			// The progress dialog stays up until the modify-success broadcast reaches
			// PersonalModifyReceiver.
			ProgressHelper.showProgress(AppState.getInstance().modifyInfoProgressText, this);
			// The global nickname and member are updated right away, without waiting for the
			// success broadcast.
			AppState.getInstance().memberNickname = member.getMember_nickname();
			// The account is copied from the previous global member because the form has no
			// account field.
			member.setMember_account(AppState.getInstance().member.getMember_account());
			AppState.getInstance().member = member;
		}
	}

	/**
	 * 表单验证
	 * 
	 * @return true通过, false不通过
	 */
	private boolean validateInput() {
		// Fields are checked in order and checking stops at the first failure, so only one toast
		// appears. For example, an empty phone and an empty mail show only the phone message. Only
		// phone and mail are checked.
		boolean pass = true;
		if (TextUtils.isEmpty(fieldViews.get("tel").getText().toString())) {
			Toast.makeText(this, "手机号码不能为空!", Toast.LENGTH_SHORT).show();
			pass = false;
		} else if (!RegexValidator.isMobileNumber(fieldViews.get("tel").getText().toString())) {
			Toast.makeText(this, "手机号码格式不正确!", Toast.LENGTH_SHORT).show();
			pass = false;
		} else if (TextUtils.isEmpty(fieldViews.get("mail").getText().toString())) {
			Toast.makeText(this, "邮箱不能为空!", Toast.LENGTH_SHORT).show();
			pass = false;
		} else if (!RegexValidator.isEmail(fieldViews.get("mail").getText().toString())) {
			Toast.makeText(this, "邮箱格式不正确!", Toast.LENGTH_SHORT).show();
			pass = false;
		}
		return pass;
	}

	/**
	 * 处理radio点击改变事件
	 * 
	 * @param group
	 *            RadioGroup
	 * @param rb
	 *            选中的RadioButton
	 */
	final void handleRadioChecked(RadioGroup group, RadioButton rb) {
		// The choice is made from the button's text, not its id. For example "男" gives sex 1 and
		// any other text gives 0. "是" gives "Y" and any other text gives "N". Groups other than
		// these two are ignored.
		String selectedValue = rb.getText().toString();
		switch (group.getId()) {
		case R.id.permodify_sex_radgroup:
			if ("男".equals(selectedValue)) {
				sex = 1;
			} else {
				sex = 0;
			}
			break;
		case R.id.permodify_pmp_radgroup:
			if ("是".equals(selectedValue)) {
				pmpFlag = "Y";
			} else {
				pmpFlag = "N";
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 实例化一个member对象获取用户个人资料
	 */
	public void fetchMemberInfo() {
		// Only the member id is set, since the request needs just that to look the member up.
		member = new MemberBean();
		member.setMember_id(AppState.getInstance().memberId);
		RequestTask task = new RequestTask(this, 10010, member);
		// This progress dialog is dismissed by the info-success branch of PersonalModifyReceiver.
		ProgressHelper.showProgress(AppState.getInstance().loadInfoProgressText, this);
	}

	/**
	 * 注册广播接收者
	 */
	public void registerActionReceivers() {
		// The same receiver gets one filter for the info-loaded action and another for the
		// info-modified action.
		IntentFilter infoIF = new IntentFilter();
		infoIF.addAction(AppState.getInstance().actionGetMemberInfoSuccess);
		registerReceiver(accountReceiver, infoIF);
		IntentFilter updateIF = new IntentFilter();
		updateIF.addAction(AppState.getInstance().actionModifyMemberInfoSuccess);
		registerReceiver(accountReceiver, updateIF);
	}

	/**
	 * 头像上传回调
	 */
	private class AvatarUploadCallback implements FileUploadTask.UploadCallback {

		/**
		 * On success the returned URL becomes the image URL and the form is submitted. On failure
		 * only a toast appears and nothing is submitted.
		 */
		@Override
		public void onUploadResult(boolean success, String result) {
			if (success) {
				AppUtils.showToast(PersonalModifyActivity.this, "头像上传成功");
				memberImageUrl = result;
				submitMemberInfo();
			} else {
				AppUtils.showToast(PersonalModifyActivity.this, "头像上传失败");
			}
		}

	}

}
