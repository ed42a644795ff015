/*
 * Screen for editing an existing note: its text plus four attachment slots, each holding a picture
 * or a recording. onCreate binds the views, registers one receiver, reads the course, knowledge
 * point and note id from the intent, then sends request 10059 for the note behind a progress
 * dialog. Tapping a slot opens a source chooser when it is empty or a delete dialog when it is
 * filled. Results come back in onActivityResult, which shows the item, saves pictures into the
 * note directory and marks the slot. The lists imageViews, textViews and imageStates and the
 * imagePaths map all describe the same slots and must change together.
 */
package com.selberel.pma.activity.personal;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.selberel.pma.R;
import com.selberel.pma.activity.BaseActivity;
import com.selberel.pma.config.AppState;
import com.selberel.pma.config.AppUtils;
import com.selberel.pma.entity.NoteBean;
import com.selberel.pma.entity.NoteDataBean;
import com.selberel.pma.tools.FileUploadTask;
import com.selberel.pma.tools.ImageDownloader;
import com.selberel.pma.tools.RequestTask;
import com.selberel.pma.view.ProgressHelper;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 修改笔记
 * 
 */
public class NotesDetails_changeActivity extends BaseActivity {

	private TextView courseView;// 课程
	private TextView knowledgeView;// 知识点
	EditText contentEdit;// 笔记内容
	/**
	 * Base file names for slots 1–4. A picture for slot N is saved as noteSources[N-1] + ".png",
	 * and a recording is labelled with ".amr".
	 */
	public final String[] noteSources = new String[] { "note_source1", "note_source2",
			"note_source3", "note_source4" };
	/**
	 * Thumbnail views for the four slots, indexed 0–3, while selectedIndex counts 1–4.
	 */
	List<ImageView> imageViews;
	List<TextView> textViews;
	/**
	 * Per-slot flag: "0" means empty and "1" means filled. It decides whether a tap offers a
	 * source or a deletion, and which slots commitWithAttachments sends.
	 */
	List<String> imageStates;
	/**
	 * Local file path for each filled slot, keyed by the slot number as a string, "1" to "4".
	 */
	HashMap<String, String> imagePaths;
	/**
	 * commitWithAttachments reads each filled slot's address from this map, using the same "1"–"4"
	 * keys as imagePaths.
	 */
	HashMap<String, String> uploadPaths;// 已上传文件列表
	/**
	 * Note folder on external storage: the storage root, then AppState's notesDir, then the note
	 * id. It is set in initData.
	 */
	String noteDir;
	/**
	 * Slot last tapped, 1–4, and 0 until the first tap. onActivityResult and the show and save
	 * helpers use it to decide which slot a result belongs to.
	 */
	int selectedIndex;
	ImageDownloader listHelper;
	private Intent intent;
	private String courseName;
	private String knowledgeName;
	String noteId;
	List<NoteDataBean> noteDataList;
	File noteFile;
	boolean flag = false;
	AppState appConfig;
	private int unusedIndex = 0;
	/**
	 * Request codes matched in onActivityResult. The recording result uses the literal 6000
	 * instead.
	 */
	static final int REQUEST_CAPTURE_IMAGE = 8088;
	public static final int REQUEST_PICK_IMAGE = 5000;
	private static final String UPLOAD_LOG_TAG = "uploadImage";
	private Bitmap bitmap;
	/**
	 * A single receiver object is registered for the note-details, change-success and
	 * change-failure actions.
	 */
	private BroadcastReceiver receiver = new NotesChangeResultReceiver(this);
	int count = 0;
	private FileUploadTask utilHelper;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notesdetails_change);
		// initViews must run before initData, because initData writes into the course and
		// knowledge views. The receiver is registered before loadNoteDetail sends its request.
		initViews();
		registerReceivers();
		initData();
		loadNoteDetail();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// One call removes the receiver for all three filters it was registered with.
		unregisterReceiver(receiver);
	}

	private void initData() {
		intent = getIntent();
		courseName = intent.getStringExtra("course_name");
		knowledgeName = intent.getStringExtra("kpoint_name");
		noteId = intent.getStringExtra("note_id");
		// For note id 42 this gives <storage root>/<notesDir>/42.
		noteDir = Environment.getExternalStorageDirectory().getPath() + "/"
				+ AppState.getInstance().notesDir + "/" + noteId;
		courseView.setText(courseName);
		knowledgeView.setText(knowledgeName);
	}

	private void initViews() {
		courseView = (TextView) findViewById(R.id.notesdetails_change_course);
		knowledgeView = (TextView) findViewById(R.id.notesdetails_change_knowledge);
		contentEdit = (EditText) findViewById(R.id.notesdetails_change_content);
		imageViews = new ArrayList<ImageView>();
		imageViews.add((ImageView) findViewById(R.id.notesdetails_change_BackImg1));
		imageViews.add((ImageView) findViewById(R.id.notesdetails_change_BackImg2));
		imageViews.add((ImageView) findViewById(R.id.notesdetails_change_BackImg3));
		imageViews.add((ImageView) findViewById(R.id.notesdetails_change_BackImg4));
		textViews = new ArrayList<TextView>();
		textViews.add((TextView) findViewById(R.id.notesdetails_change_Text1));
		textViews.add((TextView) findViewById(R.id.notesdetails_change_Text2));
		textViews.add((TextView) findViewById(R.id.notesdetails_change_Text3));
		textViews.add((TextView) findViewById(R.id.notesdetails_change_Text4));
		// All four slots start empty; loadLocalFiles or a chosen item sets them to "1".
		imageStates = new ArrayList<String>();
		imageStates.add("0");
		imageStates.add("0");
		imageStates.add("0");
		imageStates.add("0");
		imagePaths = new HashMap<String, String>();
		uploadPaths = new HashMap<String, String>();
		listHelper = new ImageDownloader();
		appConfig = AppState.getInstance();
	}

	private void loadNoteDetail() {
		NoteBean bean = new NoteBean();
		bean.setNote_id(noteId);
		// Only the note id is set on the bean. The progress dialog stays up until
		// ProgressHelper.dismissProgress is called, which loadLocalFiles does at its end.
		new RequestTask(this, 10059, bean);
		ProgressHelper.showProgress(AppState.getInstance().requestingMsg, this);
	}

	/** 监听事件 */
	public void click(View vw) {
		switch (vw.getId()) {
		case R.id.notesdetails_change_back:
			finish();
			break;
		case R.id.notesdetails_change_commit:
			// The text is trimmed before it is measured. For example, " a " becomes "a", which has
			// length 1, so it is rejected with a toast and no dialog opens.
			if (contentEdit.getText().toString().trim().length() < 2) {
				Toast.makeText(this, "笔记内容长度不小于2", Toast.LENGTH_LONG).show();
			} else {
				showCommitDialog();
			}
			break;
		case R.id.notesdetails_change_BackImg1:
			// selectedIndex is 1-based while imageStates is 0-based, so slot 1 reads index 0.
			selectedIndex = 1;
			if (imageStates.get(0).equals("0"))
				showPhotoSourceDialog();
			else
				showDeleteDialog();
			break;
		case R.id.notesdetails_change_BackImg2:
			selectedIndex = 2;
			if (imageStates.get(1).equals("0"))
				showPhotoSourceDialog();
			else
				showDeleteDialog();
			break;
		case R.id.notesdetails_change_BackImg3:
			selectedIndex = 3;
			if (imageStates.get(2).equals("0"))
				showPhotoSourceDialog();
			else
				showDeleteDialog();
			break;
		case R.id.notesdetails_change_BackImg4:
			selectedIndex = 4;
			if (imageStates.get(3).equals("0"))
				showPhotoSourceDialog();
			else
				showDeleteDialog();
			break;
		default:
			break;
		}
	}

	/** 选择图片 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Cancelled results are skipped here but are still passed to the superclass at the end.
		if (resultCode == RESULT_OK) {
			BitmapFactory.Options bfOptions = new BitmapFactory.Options();
			// Picked and captured images are decoded subsampled, with each output pixel covering a
			// block of source pixels, so large photos stay small in memory.
			bfOptions.inSampleSize = 10;
			if (requestCode == REQUEST_PICK_IMAGE) {
				Uri uri = data.getData();
				Log.e(UPLOAD_LOG_TAG, "uri = " + uri);
				try {
					// The file path behind the URI is queried only so its extension can be
					// checked. The bitmap itself is decoded from the URI stream.
					String[] pojo = { MediaStore.Images.Media.DATA };
					Cursor cursor = managedQuery(uri, pojo, null, null, null);
					if (cursor != null) {
						ContentResolver cr = this.getContentResolver();
						int colunm_index = cursor
								.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
						cursor.moveToFirst();
						String path = cursor.getString(colunm_index);
						// A path rejected by AppUtils.isImagePath, a null cursor, or any exception
						// all lead to the invalid-image dialog.
						if (AppUtils.isImagePath(path)) {
							InputStream in = cr.openInputStream(uri);
							try {
								// The stream is closed in finally even if decoding throws.
								bitmap = BitmapFactory.decodeStream(in, null, bfOptions);
							} finally {
								if (in != null)
									in.close();
							}
							// If the data cannot be decoded, the bitmap is null and the slot stays
							// unchanged with no message.
							if (bitmap != null) {
								showBitmap();
								saveBitmapToFile();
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
			} else if (requestCode == REQUEST_CAPTURE_IMAGE) {
				// The captured photo is read from a fixed file name at the external-storage root,
				// not from the result intent.
				bitmap = BitmapFactory.decodeFile(Environment
						.getExternalStorageDirectory().toString()
						+ "/loveeru.jpg", bfOptions);
				if (bitmap != null) {
					showBitmap();
					saveBitmapToFile();
				}
			} else if (requestCode == 6000) {
				// 录音返回
				String path = data.getStringExtra("filepath");
				// For slots 1–3 this reveals the following slot's view, because index
				// selectedIndex is the next slot. Slot 4 has no next slot.
				if (selectedIndex < 4)
					imageViews.get(selectedIndex).setVisibility(View.VISIBLE);
				// The recording is not copied. The slot shows a recording icon, and imagePaths
				// keeps the path from the "filepath" extra.
				imageViews.get(selectedIndex - 1).setImageResource(
						R.drawable.luyin);
				imageStates.set(selectedIndex - 1, "1");
				textViews.get(selectedIndex - 1).setVisibility(View.VISIBLE);
				// The label is built from the slot, e.g. note_source2.amr for slot 2, whatever the
				// real recording's file name is.
				textViews.get(selectedIndex - 1).setText(
						noteSources[selectedIndex - 1] + ".amr");
				imagePaths.put("" + selectedIndex, path);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Returns a new bitmap of exactly newWidth x newHeight, scaling each axis on its own, so the
	 * aspect ratio can change. For example, resizing 200x100 to 100x100 uses factors 0.5 and 1.0.
	 * Filtering is enabled.
	 */
	public Bitmap scaleBitmap(Bitmap origin, int newWidth, int newHeight) {
		int height = origin.getHeight();
		int width = origin.getWidth();
		float scaleWidth = ((float) newWidth) / width;
		float scaleHeight = ((float) newHeight) / height;
		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeight);// 使用后乘
		Bitmap newBM = Bitmap
				.createBitmap(origin, 0, 0, width, height, matrix, true);
		return newBM;
	}

	/**
	 * Chooser for an empty slot offering camera, gallery or recording. PhotoSourceClickListener
	 * receives the chosen index, and touching outside the dialog does not dismiss it.
	 */
	private void showPhotoSourceDialog() {
		String[] items = new String[] { "拍照", "相册", "录音" };
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("选择种类");
		builder.setItems(items, new PhotoSourceClickListener(this));
		Dialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	/** 图片及录音删除对话框 */
	private void showDeleteDialog() {
		String[] items = new String[] { "删除" };
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("删除文件");
		builder.setItems(items, new NotesChangeDeleteImageListener(this));
		Dialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	/**
	 * Maps slots 1–4 to note_sourceN.png and has AppUtils write the current bitmap into noteDir.
	 * Only if that reports success is the slot marked filled, labelled and given its path. For
	 * example, slot 3 yields noteDir/note_source3.png under key "3". If saving fails, the
	 * thumbnail from showBitmap stays, but the slot is still flagged empty.
	 */
	private void saveBitmapToFile() {
		String fileName = "";
		if (selectedIndex == 1)
			fileName = noteSources[0] + ".png";
		else if (selectedIndex == 2)
			fileName = noteSources[1] + ".png";
		else if (selectedIndex == 3)
			fileName = noteSources[2] + ".png";
		else if (selectedIndex == 4)
			fileName = noteSources[3] + ".png";
		boolean flag = AppUtils.saveBitmapToFile(bitmap, fileName, noteDir);
		String imagePath = noteDir + "/" + fileName;
		if (flag) {
			if (selectedIndex == 1) {
				imageStates.set(0, "1");
				textViews.get(0).setVisibility(View.VISIBLE);
				textViews.get(0).setText(fileName);
				imagePaths.put("1", imagePath);
			} else if (selectedIndex == 2) {
				imageStates.set(1, "1");
				textViews.get(1).setVisibility(View.VISIBLE);
				textViews.get(1).setText(fileName);
				imagePaths.put("2", imagePath);
			} else if (selectedIndex == 3) {
				imageStates.set(2, "1");
				textViews.get(2).setVisibility(View.VISIBLE);
				textViews.get(2).setText(fileName);
				imagePaths.put("3", imagePath);
			} else if (selectedIndex == 4) {
				imageStates.set(3, "1");
				textViews.get(3).setVisibility(View.VISIBLE);
				textViews.get(3).setText(fileName);
				imagePaths.put("4", imagePath);
			}
		}
	}

	/**
	 * Expects selectedIndex to be 1–4; any other value leaves every thumbnail unchanged.
	 */
	private void showBitmap() {
		if (selectedIndex == 1)
			imageViews.get(0).setImageBitmap(bitmap);
		else if (selectedIndex == 2)
			imageViews.get(1).setImageBitmap(bitmap);
		else if (selectedIndex == 3)
			imageViews.get(2).setImageBitmap(bitmap);
		else if (selectedIndex == 4)
			imageViews.get(3).setImageBitmap(bitmap);
	}

	/**
	 * The OK button goes to NotesChangeNoOpListener, and no slot state changes here.
	 */
	private void showInvalidImageDialog() {
		AlertDialog dialog = new AlertDialog.Builder(this).setTitle("提示")
				.setMessage("您选择的不是有效的图片")
				.setPositiveButton("确定", new NotesChangeNoOpListener(this)).create();
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	/** 提交方式对话框 */
	private void showCommitDialog() {
		String[] items = new String[] { "仅文字提交", "文字加附件提交" };
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("提交提示");
		builder.setItems(items, new NotesChangeUploadListener(this));
		Dialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	/** 仅提交文字 */
	final void commitTextOnly() {
		NoteBean bean = new NoteBean();
		bean.setNote_content(contentEdit.getText().toString());
		bean.setNote_id(noteId);
		bean.setCommit_type("S");
		new RequestTask(this, 10011, bean);
		ProgressHelper.showProgress(AppState.getInstance().submittingMsg, this);
	}

	/** 提交文字及附件 */
	final void commitWithAttachments() {
		NoteBean bean = new NoteBean();
		bean.setNote_content(contentEdit.getText().toString());
		bean.setNote_id(noteId);
		bean.setCommit_type("C");
		List<NoteDataBean> list = new ArrayList<NoteDataBean>();
		for (int i = 0; i < imageStates.size(); i++) {
			if (imageStates.get(i).equals("1")) {
				NoteDataBean databean = new NoteDataBean();
				databean.setNote_id(noteId);
				databean.setNd_addr(uploadPaths.get("" + (i + 1)));
				if (uploadPaths.get("" + (i + 1)).endsWith(".png"))
					databean.setNd_type("P");
				else if (uploadPaths.get("" + (i + 1)).endsWith(".amr"))
					databean.setNd_type("A");
				databean.setNd_status("C");
				list.add(databean);
			}
		}
		bean.setNote_data_list(list);
		new RequestTask(this, 10011, bean);
		ProgressHelper.showProgress(AppState.getInstance().submittingMsg, this);
	}

	/**
	 * Sends a broadcast with only the given action and no extras.
	 */
	private void sendAppBroadcast(String intentAction) {
		Intent intent = new Intent(intentAction);
		sendBroadcast(intent);
	}

	/** 注册广播接收器 */
	public void registerReceivers() {
		IntentFilter filter1 = new IntentFilter();
		filter1.addAction(AppState.getInstance().getNotesDetailsSuccess);
		registerReceiver(receiver, filter1);
		IntentFilter filter2 = new IntentFilter();
		filter2.addAction(AppState.getInstance().changeNotesSuccess);
		registerReceiver(receiver, filter2);
		IntentFilter filter3 = new IntentFilter();
		filter3.addAction(AppState.getInstance().changeNotesFailure);
		registerReceiver(receiver, filter3);
	}

	/** 附件同步对话框 */
	final void showSyncDialog() {
		String[] items = new String[] { "同步附件", "不同步附件" };
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("同步数据提示");
		builder.setItems(items, new NotesChangeDownloadListener(this));
		Dialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}

	/** 读取笔记目录中已保存的图片及录音 */
	final void loadLocalFiles() {
		File dir = new File(noteDir);
		if (dir.exists()) {
			File[] files = dir.listFiles();
			if (files != null) {
				for (int i = 0; i < files.length; i++) {
					if (files[i].getName().endsWith(".png")
							|| files[i].getName().endsWith(".jpg")) {
						// Tries digits 1 to 4 in turn; break stops after the first match, so each
						// file fills at most one slot.
						for (int j = 1; j <= 4; j++) {
							if (files[i].getName().endsWith(j + ".png")
									|| files[i].getName().endsWith(j + ".jpg")) {
								String imagePath = noteDir + "/"
										+ files[i].getName();
								Bitmap bm = BitmapFactory.decodeFile(imagePath);
								imageViews.get(j - 1).setImageBitmap(bm);
								textViews.get(j - 1).setVisibility(View.VISIBLE);
								textViews.get(j - 1).setText(
										files[i].getName());
								imageStates.set(j - 1, "1");
								imagePaths.put("" + j, imagePath);
								break;
							}
						}
					} else if (files[i].getName().endsWith(".amr")) {
						for (int j = 1; j <= 4; j++) {
							if (files[i].getName().endsWith(j + ".amr")) {
								String recordPath = noteDir + "/"
										+ files[i].getName();
								imageViews.get(j - 1).setImageResource(
										R.drawable.luyin);
								textViews.get(j - 1).setVisibility(View.VISIBLE);
								textViews.get(j - 1).setText(
										files[i].getName());
								imageStates.set(j - 1, "1");
								imagePaths.put("" + j, recordPath);
								break;
							}
						}
					}
				}
			}
		}
		// Runs whether or not the directory exists, ending the progress started by loadNoteDetail.
		ProgressHelper.dismissProgress();
	}
}
