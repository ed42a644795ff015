/*
 * Shows one question's detail with up to four attachment slots (photos or audio) and lets its
 * author edit the text and attachments, resubmit, or delete it. onCreate wires views and data,
 * registers one receiver for three broadcast actions, and starts a detail request. showQuestion
 * then fills the views from QuestionDao and downloads existing attachments into per-slot files.
 * Each slot's state lives in parallel structures indexed by slot number minus one: sourceFiles,
 * sourceTypes, sourceAddrs and the hasSourceN flags. Clicking a slot sets selectedSource first, so
 * dialog listeners and onActivityResult act on that slot. The change button toggles editing, and
 * its second press uploads every slot's file through FileUploader.
 */
package com.selberel.pma.activity.answerquestion;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore.MediaColumns;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selberel.pma.R;
import com.selberel.pma.activity.evaluat.FatherActivity;
import com.selberel.pma.config.ApiManager;
import com.selberel.pma.config.AppState;
import com.selberel.pma.config.AppUtils;
import com.selberel.pma.db.QuestionDao;
import com.selberel.pma.entity.QuestionBean;
import com.selberel.pma.entity.QuestionDataBean;
import com.selberel.pma.tools.AlertInfoDialog;
import com.selberel.pma.tools.CommonUtils;
import com.selberel.pma.tools.FileUploader;
import com.selberel.pma.tools.ImageDownloader;
import com.selberel.pma.tools.RequestTask;
import com.selberel.pma.tools.StringUtil;
import com.selberel.pma.view.ProgressHelper;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class QuestionDetailAcitivity extends FatherActivity {

	private ImageView sourceImage1, sourceImage2, sourceImage3, sourceImage4;
	private EditText contentEdit;

	private String questionId;
	// 附件图片名称
	public final String[] sourceNames = { "source1", "source2", "source3",
			"source4" };
	// 附件
	List<File> sourceFiles;
	// 附件类型
	List<String> sourceTypes;
	// 附件数量
	private int sourceCount;
	// 附件
	List<ImageView> sourceImageViews;
	// 当前选择的附件
	int selectedSource;
	/**
	 * Server address of each slot's attachment, filled by showQuestion and blanked by clearSource;
	 * a slot that never held a downloaded attachment stays null.
	 */
	String[] sourceAddrs = new String[4];

	/**
	 * memberId is the question's author from the intent; currentMemberId is the logged-in member,
	 * and the two are compared to decide whether the edit controls appear.
	 */
	private String memberId, currentMemberId;
	private LinearLayout changeLayout;
	private Button deleteButton, changeButton;
	/**
	 * False while viewing; true after the first press of the change button, which switches slot
	 * clicks from play-only to add, replace or delete.
	 */
	private boolean editing;

	private TextView courseTitleView, testingNumView, publicStatusView;

	private TextView backView;
	/**
	 * Rebuilt by each dialog method; the listeners receive the clicked position, so an item's
	 * index is what selects its action.
	 */
	private String[] dialogItems;

	static final int REQUEST_CAPTURE = 2000;
	private final static int REQUEST_PREVIEW = 2002;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// initViews must run before initData, which stores the view references and toggles
		// changeLayout; initReceiver must run before registerReceivers so a non-null receiver is
		// registered.
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_ask_equestion_detail_layout);
		initViews();
		initData();
		setListeners();
		initReceiver();
		registerReceivers();
		loadData();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == RESULT_OK) {
			// 从相册选择图片
			BitmapFactory.Options options = new BitmapFactory.Options();
			// Decodes at about one tenth of the width and height, so a 4000x3000 gallery photo
			// becomes roughly 400x300.
			options.inSampleSize = 10;
			if (requestCode == REQUEST_PICK_IMAGE) {
				try {
					Uri uri = data.getData();
					// The DATA column gives a filesystem path used only for the extension check;
					// the bitmap itself is read from the URI stream below.
					String[] proj = { MediaColumns.DATA };
					@SuppressWarnings("deprecation")
					Cursor mCursor = getContentResolver().query(uri, proj,
							null, null, null);
					if (mCursor != null) {
						ContentResolver resolver = getContentResolver();
						String path;
						try {
							int column_index = mCursor
									.getColumnIndexOrThrow(MediaColumns.DATA);
							// Assumes the query returns at least one row; an empty cursor makes
							// getString throw, which the outer catch turns into the invalid-image
							// dialog.
							mCursor.moveToFirst();
							path = mCursor.getString(column_index);
						} finally {
							mCursor.close();
						}
						// The suffix check ignores case and accepts .jpg, .jpeg and .png paths.
						if (AppUtils.isImagePath(path)) {
							// The stream is closed in the finally block even if decoding throws,
							// and a null bitmap from an undecodable file leaves the slot
							// untouched.
							InputStream in = resolver.openInputStream(uri);
							try {
								bitmap = BitmapFactory.decodeStream(in, null,
										options);
							} finally {
								in.close();
							}
							if (bitmap != null) {
								// savePhoto reads the bitmap field, so it must be assigned before
								// these three calls.
								markSourceAdded(true);
								setPhotoSource();
								savePhoto();
							}
						} else {
							showInvalidImageDialog();
						}
					} else {
						showInvalidImageDialog();
					}
				} catch (Exception e) {
					e.printStackTrace();
					showInvalidImageDialog();
				}

			}
			// 拍摄照片返回
			else if (requestCode == REQUEST_CAPTURE) {
				// The camera returns its picture in the "data" extra, which is then shrunk to a
				// quarter of each dimension before display and saving.
				Bundle extras = data.getExtras();
				bitmap = (Bitmap) extras.get("data");
				bitmap = CommonUtils.scaleBitmapBy(bitmap, 0.25f);
				markSourceAdded(true);
				setPhotoSource();
				savePhoto();
			}
			// 录音返回
			else if (requestCode == REQUEST_AUDIO) {
				// The recorder returns a file path; unlike the photo branches, nothing is written
				// to disk here.
				String path = data.getStringExtra("filepath");
				markSourceAdded(true);
				setAudioSource(path);
			}
		}
	}

	/**
	 * 提示所选文件不是有效图片
	 */
	private void showInvalidImageDialog() {
		AlertInfoDialog dialog = new AlertInfoDialog(this);
		dialog.buildDialog("系统提示", "您选择的不是有效的图片", "确定", null, true)
				.show();
		// The listener is attached after show() and still applies because it is set on the same
		// dialog object.
		dialog.setDualListener(new DetailAlertDismissListener(this));
	}

	@Override
	protected void initData() {
		// Both lists are pre-filled with four entries because later code only calls set(i), which
		// throws IndexOutOfBoundsException on a shorter list.
		sourceFiles = new ArrayList<File>();
		sourceTypes = new ArrayList<String>();
		for (int i = 0; i < 4; i++) {
			sourceFiles.add(null);
			sourceTypes.add("");
		}
		sourceImageViews = new ArrayList<ImageView>();
		sourceImageViews.add(sourceImage1);
		sourceImageViews.add(sourceImage2);
		sourceImageViews.add(sourceImage3);
		sourceImageViews.add(sourceImage4);

		questionId = getIntent().getStringExtra("ques_id");
		memberId = getIntent().getStringExtra("member_id");
		currentMemberId = AppState.getInstance().memberId;
		// Requires the "member_id" extra; if it is missing, memberId is null and equals throws.
		// Only the author sees the change and delete controls.
		if (memberId.equals(currentMemberId)) {
			changeLayout.setVisibility(View.VISIBLE);
		} else {
			changeLayout.setVisibility(View.GONE);
		}

	}

	@Override
	protected void initViews() {
		backView = (TextView) findViewById(R.id.equestion_back);
		deleteButton = (Button) findViewById(R.id.ask_equestion_delete);
		changeButton = (Button) findViewById(R.id.ask_equestion_change);
		sourceImage1 = (ImageView) findViewById(R.id.equestion_source1);
		sourceImage2 = (ImageView) findViewById(R.id.equestion_source2);
		sourceImage3 = (ImageView) findViewById(R.id.equestion_source3);
		sourceImage4 = (ImageView) findViewById(R.id.equestion_source4);
		contentEdit = (EditText) findViewById(R.id.equestion_content_et);
		changeLayout = (LinearLayout) findViewById(R.id.question_change_lin);
		courseTitleView = (TextView) findViewById(R.id.equestion_course_title);
		testingNumView = (TextView) findViewById(R.id.equestion_testing_num);
		publicStatusView = (TextView) findViewById(R.id.equestion_public_status);

	}

	@Override
	protected void setListeners() {
		backView.setOnClickListener(this);
		deleteButton.setOnClickListener(this);
		changeButton.setOnClickListener(this);
		sourceImage1.setOnClickListener(this);
		sourceImage2.setOnClickListener(this);
		sourceImage3.setOnClickListener(this);
		sourceImage4.setOnClickListener(this);

	}

	@Override
	protected void registerReceivers() {
		// The same receiver is registered three times, once per action; the single
		// unregisterReceiver in onDestroy removes all three filters.
		IntentFilter filter = new IntentFilter();
		filter.addAction(AppState.getInstance().oneFlagB);
		registerReceiver(receiver, filter);

		IntentFilter changeFilter = new IntentFilter();
		changeFilter.addAction(AppState.getInstance().changeQuestion);
		registerReceiver(receiver, changeFilter);

		IntentFilter deleteFilter = new IntentFilter();
		deleteFilter.addAction(AppState.getInstance().deleteQuestionSuccess);
		registerReceiver(receiver, deleteFilter);

	}

	@Override
	protected void loadData() {
		// The progress indicator is shown before the asynchronous detail request is created.
		ProgressHelper.showProgress(
				AppState.getInstance().concatLoadingMsg, this);
		QuestionBean bean = new QuestionBean();
		bean.setQues_id(questionId);
		// 获取问题详情
		new RequestTask(this, 10068, bean);

	}

	@Override
	protected void initReceiver() {
		// Created here rather than in a field initializer so it can take the activity as its
		// argument.
		receiver = new QuestionActionReceiver(this);
	}

	/**
	 * 展示问题
	 */
	final void showQuestion() {
		// Reads the cached detail from QuestionDao instead of a passed argument, so the detail
		// must already be stored when this runs.
		QuestionBean questionBean = QuestionDao.getInstance()
				.queryQuestionDetail();
		String content = questionBean.getQues_content();
		String course = questionBean.getCourse_name();
		String kpoint = questionBean.getKpoint_name();
		String status = questionBean.getQues_status();
		questionStatus = status;

		content = StringUtil.isBlank(content) ? "" : content;
		course = StringUtil.isBlank(course) ? "课程名" : course;
		kpoint = StringUtil.isBlank(kpoint) ? "知识点名" : kpoint;
		// Blank or "P" shows the public label, and any other value shows the personal label; for
		// example, "S" gives 个人.
		status = StringUtil.isBlank(status) ? "公开" : status.equals("P") ? "公开"
				: "个人";

		contentEdit.setText(content);
		courseTitleView.setText(course);
		testingNumView.setText(kpoint);
		publicStatusView.setText(status);

		List<QuestionDataBean> source = questionBean.getQuestion_data_list();
		// The loop indexes four-element arrays by position, so the server list must hold at most
		// four entries or sourceAddrs[i] throws.
		if (source != null && source.size() > 0) {
			sourceCount = source.size();
			ImageDownloader downloader = new ImageDownloader();
			downloadCallback = new QuestionImageLoadCallback(this);
			List<String> addrs = new ArrayList<String>();
			File file = new File(AppState.getInstance().questionDir);
			if (!file.exists())
				file.mkdirs();
			for (int i = 0; i < source.size(); i++) {
				String type;
				// Type "P" is saved as .png and tagged "P"; every other type is treated as audio,
				// saved as .amr and tagged "A".
				if (source.get(i).getQd_type().equals("P")) {
					type = ".png";
					sourceTypes.set(i, "P");
				} else {
					type = ".amr";
					sourceTypes.set(i, "A");
				}
				sourceAddrs[i] = source.get(i).getQd_addr();
				// questionDir is concatenated directly, so it must end with a separator; slot 0 of
				// type "P" becomes questionDir + "source1.png".
				String filePath = AppState.getInstance().questionDir
						+ sourceNames[i] + type;
				File sourceFile = new File(filePath);
				sourceFiles.set(i, sourceFile);
				addrs.add(source.get(i).getQd_addr());
			}
			// addrs and sourceFiles are in the same order, so each downloaded address lands in the
			// file of its own slot.
			downloader.downloadAll(downloadCallback, addrs, sourceFiles);
		}
	}

	/**
	 * 录音弹窗选择
	 */
	private void showPlayDialog() {
		dialogItems = new String[1];
		dialogItems[0] = "播放";
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("选择种类");
		// Has only the play item, offered to viewers who are not editing.
		builder.setItems(dialogItems, new PlayRecordClickListener(
				QuestionDetailAcitivity.this));
		builder.create().show();
	}

	/**
	 * 录音播放和删除录音
	 */
	private void showPlayOrDeleteDialog() {
		dialogItems = new String[2];
		dialogItems[0] = "播放";
		dialogItems[1] = "删除";
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("选择种类");
		builder.setItems(dialogItems, new PlayOrDeleteRecordClickListener(
				QuestionDetailAcitivity.this));
		builder.create().show();
	}

	/**
	 * 替换或删除图片
	 */
	private void showReplaceOrDeleteDialog() {
		dialogItems = new String[2];
		dialogItems[0] = "替换";
		dialogItems[1] = "删除";
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("选择种类");
		// Index 0 replaces the picture and index 1 deletes it, for the slot stored in
		// selectedSource.
		builder.setItems(dialogItems, new ConfirmDialogClickListener(
				QuestionDetailAcitivity.this));
		builder.create().show();
	}

	/**
	 * 选择图片来源或录音
	 */
	final void showAttachmentDialog() {
		dialogItems = new String[3];
		dialogItems[0] = "拍照";
		dialogItems[1] = "相册";
		dialogItems[2] = "录音";
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("选择种类");
		// Camera, gallery and recording are at positions 0, 1 and 2; showPhotoSourceDialog reuses
		// this listener with the first two items in the same order, so positions 0 and 1 mean the
		// same there.
		builder.setItems(dialogItems, new AttachmentChoiceListener(
				QuestionDetailAcitivity.this));
		builder.create().show();
	}

	/**
	 * 选择录音来源
	 */
	private void showAudioSourceDialog() {
		String[] items = { "录音", "选择现有录音" };
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("选择种类");
		builder.setItems(items, new AudioChoiceListener(
				QuestionDetailAcitivity.this));
		builder.create().show();
	}

	/**
	 * 选择图片来源
	 */
	private void showPhotoSourceDialog() {
		String[] items = { "拍照", "相册" };
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("选择种类");
		builder.setItems(items, new AttachmentChoiceListener(
				QuestionDetailAcitivity.this));
		builder.create().show();
	}

	/**
	 * 清空附件
	 */
	final void clearSource() {
		// Resets the selected slot to the empty add-button state and drops its file, type and
		// address; the slot stays visible and a selectedSource outside 1 to 4 changes nothing.
		if (selectedSource == 1) {
			hasSource1 = false;
			sourceTypes.set(0, "");
			sourceAddrs[0] = "";
			sourceImage1.setImageBitmap(null);
			sourceImage1.setBackgroundResource(R.drawable.ask_equestion_add);
			sourceFiles.set(0, null);
		} else if (selectedSource == 2) {
			hasSource2 = false;
			sourceTypes.set(1, "");
			sourceAddrs[1] = "";
			sourceImage2.setImageBitmap(null);
			sourceImage2.setBackgroundResource(R.drawable.ask_equestion_add);
			sourceFiles.set(1, null);
		} else if (selectedSource == 3) {
			hasSource3 = false;
			sourceTypes.set(2, "");
			sourceAddrs[2] = "";
			sourceImage3.setImageBitmap(null);
			sourceImage3.setBackgroundResource(R.drawable.ask_equestion_add);
			sourceFiles.set(2, null);
		} else if (selectedSource == 4) {
			hasSource4 = false;
			sourceTypes.set(3, "");
			sourceAddrs[3] = "";
			sourceImage4.setImageBitmap(null);
			sourceImage4.setBackgroundResource(R.drawable.ask_equestion_add);
			sourceFiles.set(3, null);
		}
	}

	void openFile(File file) {
		if (file != null) {
			Intent intent = new Intent();
			// NEW_TASK lets the viewer start as its own task; the coarse MIME type lets the system
			// pick any image or audio viewer.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.setAction(Intent.ACTION_VIEW);
			String type = getMimeType(file);
			intent.setDataAndType(Uri.fromFile(file), type);
			startActivity(intent);
		}
	}

	private String getMimeType(File file) {
		// Takes the text after the last dot; a name with no dot has lastIndexOf -1, so the whole
		// name becomes the suffix.
		String suffix = file.getName().substring(
				file.getName().lastIndexOf(".") + 1,
				file.getName().length());
		suffix = suffix.toLowerCase();
		String type = "*";
		/* 依扩展名的类型决定MimeType */
		if (suffix.equals("mp3") || suffix.equals("aac")
				|| suffix.equals("aac") || suffix.equals("amr")
				|| suffix.equals("mpeg") || suffix.equals("mp4")) {
			type = "audio";
		} else if (suffix.equals("jpg") || suffix.equals("gif")
				|| suffix.equals("png") || suffix.equals("jpeg")) {
			type = "image";
		}
		type += "/*";
		return type;
	}

	/**
	 * 标记当前附件已添加，并显示下一个附件位
	 */
	private void markSourceAdded(boolean show) {
		// Marks the current slot filled and reveals the next slot as an add button; slot 4 has no
		// successor, and passing false does nothing.
		if (show) {
			if (selectedSource == 1) {
				hasSource1 = true;
				sourceImage2.setVisibility(View.VISIBLE);
				sourceImage2.setBackgroundResource(R.drawable.ask_equestion_add);
			} else if (selectedSource == 2) {
				hasSource2 = true;
				sourceImage3.setVisibility(View.VISIBLE);
				sourceImage3.setBackgroundResource(R.drawable.ask_equestion_add);
			} else if (selectedSource == 3) {
				hasSource3 = true;
				sourceImage4.setVisibility(View.VISIBLE);
				sourceImage4.setBackgroundResource(R.drawable.ask_equestion_add);
			} else if (selectedSource == 4) {
				hasSource4 = true;
			}
		}
	}

	/**
	 * 图片来源为拍照或相册，添加图片
	 */
	private void savePhoto() {
		// The directory comes from external storage plus appImagesDir, so appImagesDir must start
		// and end with a separator for the path joins to work.
		String dirPath = Environment.getExternalStorageDirectory().getPath()
				+ AppState.getInstance().appImagesDir;
		String fileName = "";
		if (selectedSource == 1) {
			fileName = sourceNames[0] + ".png";
			sourceFiles.set(0, new File(dirPath + fileName));
		} else if (selectedSource == 2) {
			fileName = sourceNames[1] + ".png";
			sourceFiles.set(1, new File(dirPath + fileName));
		} else if (selectedSource == 3) {
			fileName = sourceNames[2] + ".png";
			sourceFiles.set(2, new File(dirPath + fileName));
		} else if (selectedSource == 4) {
			fileName = sourceNames[3] + ".png";
			sourceFiles.set(3, new File(dirPath + fileName));
		}
		// The slot's file is recorded before saving, so sourceFiles points at that path even when
		// the save fails; the viewer opens only after a successful save.
		if (AppUtils.saveBitmapToFile(bitmap, fileName, dirPath)) {
			openFile(new File(dirPath + fileName));
		}
	}

	/**
	 * 设置相片为附件
	 */
	private void setPhotoSource() {
		// Only shows the bitmap and tags the slot "P"; the slot's file is set by savePhoto.
		if (selectedSource == 1) {
			sourceImage1.setImageBitmap(bitmap);
			sourceTypes.set(0, "P");
		} else if (selectedSource == 2) {
			sourceImage2.setImageBitmap(bitmap);
			sourceTypes.set(1, "P");
		} else if (selectedSource == 3) {
			sourceImage3.setImageBitmap(bitmap);
			sourceTypes.set(2, "P");
		} else if (selectedSource == 4) {
			sourceImage4.setImageBitmap(bitmap);
			sourceTypes.set(3, "P");
		}
	}

	/**
	 * 设置录音为附件
	 */
	private void setAudioSource(String path) {
		// path must not be null, since new File(null) throws NullPointerException; the slot shows
		// the recording icon instead of a bitmap.
		if (selectedSource == 1) {
			sourceFiles.set(0, new File(path));
			sourceImage1.setBackgroundResource(R.drawable.luyin);
			sourceTypes.set(0, "A");
		} else if (selectedSource == 2) {
			sourceFiles.set(1, new File(path));
			sourceImage2.setBackgroundResource(R.drawable.luyin);
			sourceTypes.set(1, "A");
		} else if (selectedSource == 3) {
			sourceFiles.set(2, new File(path));
			sourceImage3.setBackgroundResource(R.drawable.luyin);
			sourceTypes.set(2, "A");
		} else if (selectedSource == 4) {
			sourceFiles.set(3, new File(path));
			sourceImage4.setBackgroundResource(R.drawable.luyin);
			sourceTypes.set(3, "A");
		}
	}

	/*
	 * uri （media看成一个大的数据库）
	 */
	private Uri uri;

	/**
	 * Resolves a picked audio URI to its DATA path and fills the selected slot; a null intent or
	 * URI only shows an error toast.
	 */
	private void handleAudioResult(Intent data) {
		if (data == null) {
			Toast.makeText(this, "选择音频文件出错", Toast.LENGTH_LONG).show();
			return;
		}
		uri = data.getData();
		if (uri == null) {
			Toast.makeText(this, "选择音频文件出错", Toast.LENGTH_LONG).show();
			return;
		}

		String[] proj = { MediaColumns.DATA };
		// managedQuery leaves the cursor to the activity's lifecycle, so it is closed here only on
		// SDK levels below 14.
		Cursor cursor = managedQuery(uri, proj, null, null, null);
		if (cursor != null) {
			int column_index = cursor.getColumnIndexOrThrow(proj[0]);
			cursor.moveToFirst();
			String path = cursor.getString(column_index);
			setAudioSource(path);
			markSourceAdded(true);
			try {
				// Build.VERSION.SDK is a string, so it is parsed; a parse failure is printed and
				// the cursor is left open.
				if (Integer.parseInt(Build.VERSION.SDK) < 14) {
					cursor.close();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}

	/**
	 * 创建问题附件数据
	 */
	private QuestionDataBean buildSourceData(int type) {
		// Maps slot 1 to 4 onto index 0 to 3; any other value leaves the address and type unset,
		// while status "C" is always set.
		QuestionDataBean bean = new QuestionDataBean();
		bean.setQues_id(questionId);
		if (type == 1) {
			bean.setQd_addr(sourceAddrs[0]);
			bean.setQd_type(sourceTypes.get(0));
		} else if (type == 2) {
			bean.setQd_addr(sourceAddrs[1]);
			bean.setQd_type(sourceTypes.get(1));
		} else if (type == 3) {
			bean.setQd_addr(sourceAddrs[2]);
			bean.setQd_type(sourceTypes.get(2));
		} else if (type == 4) {
			bean.setQd_addr(sourceAddrs[3]);
			bean.setQd_type(sourceTypes.get(3));
		}
		bean.setQd_status("C");
		return bean;
	}

	/**
	 * 确定修改
	 */
	final void submitQuestion() {
		ProgressHelper.showProgress(
				AppState.getInstance().submittingMsg, this);
		// Trims the content here, while the check in onClick tests it untrimmed.
		String content = contentEdit.getText().toString().trim();
		QuestionBean bean = new QuestionBean();

		bean.setQues_id(questionId);
		bean.setQues_content(content);
		bean.setQues_score("0");
		// The status is forced to "P" on every submit, replacing the value loaded by showQuestion.
		questionStatus = "P";
		bean.setQues_status(questionStatus);

		List<QuestionDataBean> list = new ArrayList<QuestionDataBean>();
		// Entries follow slot order and skip empty slots; with slots 1 and 3 filled, the list
		// holds two entries, slot 1 first.
		if (hasSource1)
			list.add(buildSourceData(1));
		if (hasSource2)
			list.add(buildSourceData(2));
		if (hasSource3)
			list.add(buildSourceData(3));
		if (hasSource4)
			list.add(buildSourceData(4));
		bean.setQuestion_data_list(list);

		// 修改问题
		new RequestTask(this, 10069, bean);
	}

	/**
	 * Kept as a field so the download callback stays referenced after showQuestion returns.
	 */
	private ImageDownloader.OnFileDownloadListener downloadCallback;

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (receiver != null)
			unregisterReceiver(receiver);
	}

	public static final int REQUEST_AUDIO = 1000;
	public static final int REQUEST_RECORD = 1001;
	public static final int REQUEST_PICK_IMAGE = 2001;

	/**
	 * Package-private, so other classes in this package can read and set whether each slot holds
	 * an attachment.
	 */
	boolean hasSource1, hasSource2, hasSource3, hasSource4;
	private String questionStatus;

	/**
	 * Last bitmap taken from the camera or gallery, shared by setPhotoSource and savePhoto.
	 */
	private Bitmap bitmap;

	private FileUploader.UploadListener uploadListener;

	@Override
	public void onClick(View v) {
		// Each slot case sets selectedSource first, because the dialog listeners and
		// onActivityResult act on that slot.
		switch (v.getId()) {
		case R.id.equestion_back:
			finish();
			break;
		case R.id.equestion_source1:
			// While editing, a filled audio slot offers play or delete, a filled photo slot offers
			// replace or delete, and an empty slot offers a new attachment; otherwise only filled
			// audio slots respond.
			selectedSource = 1;
			if (editing) {
				if (hasSource1) {
					if (sourceTypes.get(0).equals("A")) {
						showPlayOrDeleteDialog();
					} else {
						if (sourceTypes.get(0).equals("P")) {
							showReplaceOrDeleteDialog();
						}
					}
				} else {
					showAttachmentDialog();
				}
			} else {
				if (hasSource1 && sourceTypes.get(0).equals("A")) {
					showPlayDialog();
				}
			}
			break;
		case R.id.equestion_source2:
			selectedSource = 2;
			if (editing) {
				if (hasSource2) {
					if (sourceTypes.get(1).equals("A")) {
						showPlayOrDeleteDialog();
					} else {
						if (sourceTypes.get(1).equals("P")) {
							showReplaceOrDeleteDialog();
						}
					}
				} else {
					showAttachmentDialog();
				}
			} else {
				if (hasSource2 && sourceTypes.get(1).equals("A")) {
					showPlayDialog();
				}
			}
			break;
		case R.id.equestion_source3:
			selectedSource = 3;
			if (editing) {
				if (hasSource3) {
					if (sourceTypes.get(2).equals("A")) {
						showPlayOrDeleteDialog();
					} else {
						if (sourceTypes.get(2).equals("P")) {
							showReplaceOrDeleteDialog();
						}
					}
				} else {
					showAttachmentDialog();
				}
			} else {
				if (hasSource3 && sourceTypes.get(2).equals("A")) {
					showPlayDialog();
				}
			}
			break;
		case R.id.equestion_source4:
			selectedSource = 4;
			if (editing) {
				if (hasSource4) {
					if (sourceTypes.get(3).equals("A")) {
						showPlayOrDeleteDialog();
					} else {
						if (sourceTypes.get(3).equals("P")) {
							showReplaceOrDeleteDialog();
						}
					}
				} else {
					showAttachmentDialog();
				}
			} else {
				if (hasSource4 && sourceTypes.get(3).equals("A")) {
					showPlayDialog();
				}
			}
			break;
		// 删除提问
		case R.id.ask_equestion_delete:
			QuestionBean bean = new QuestionBean();
			bean.setQues_id(questionId);
			ProgressHelper.showProgress(
					AppState.getInstance().requestingMsg, this);
			// Uses the delete request code from ApiManager, with the progress indicator shown
			// before the request starts.
			new RequestTask(this, ApiManager.getInstance().deleteQuestion, bean);
			break;
		case R.id.ask_equestion_change:
			// The first press makes the content editable and relabels the button; the second press
			// validates the content and starts the upload.
			if (!editing) {
				editing = true;
				changeButton.setText("提交");
				contentEdit.setEnabled(true);
			} else {
				String content = contentEdit.getText().toString();
				// Whitespace-only content counts as blank and keeps editing on with a toast.
				if (StringUtil.isBlank(content)) {
					AppUtils.showToast(this, "问题不能为空!");
				} else {
					editing = false;
					changeButton.setText("修改");
					contentEdit.setEnabled(false);
					FileUploader uploader = new FileUploader();
					uploader.setListener(new DetailUploadListener(this));
					List<String> nameList = new ArrayList<String>();
					// Builds a part name for each of the four slots, parallel to sourceFiles;
					// types ["P","A","",""] give ["question_img","question_audio","",""].
					for (int i = 0; i < sourceTypes.size(); i++) {
						if ("P".equals(sourceTypes.get(i))) {
							nameList.add("question_img");
						} else if ("A".equals(sourceTypes.get(i))) {
							nameList.add("question_audio");
						} else {
							nameList.add("");
						}
					}
					// All four slots are passed, empty ones with a null file and an empty name, so
					// positions match slot numbers.
					uploader.start(this, sourceFiles, nameList);
				}
			}
			break;
		default:
			break;
		}
	}

}
