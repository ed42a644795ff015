/*
 * Edits an existing note. Ids and names come from intent extras, while the note text and media
 * rows are loaded by note id. The media list is shown in a grid that keeps one empty slot while
 * there is room. Camera, album and recorder results all fill the slot at selectedIndex in place
 * and then append a new empty slot. Image files go to storageRoot + noteDetailsDir + noteId + "/",
 * the same folder deleteNoteFiles clears.
 */
package com.selberel.pma.activity.index;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.selberel.pma.R;
import com.selberel.pma.activity.BaseActivity;
import com.selberel.pma.adapter.NoteDetailAdapter;
import com.selberel.pma.config.AppState;
import com.selberel.pma.config.AppUtils;
import com.selberel.pma.db.NoteDao3;
import com.selberel.pma.db.NoteDetailDao2;
import com.selberel.pma.entity.NoteBean;
import com.selberel.pma.entity.NoteDataBean;
import com.selberel.pma.tools.AlertInfoDialog;
import com.selberel.pma.tools.CommonUtils;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class LocalNotesDetails_modifyActivity extends BaseActivity {
	NoteDao3 noteDao;
	NoteDetailDao2 noteDataDao;
	AppState appConfig;
	String noteId, courseId, kpointId;
	private TextView courseText;
	private TextView kpointText;
	EditText contentEdit;
	private GridView mediaGrid;
	NoteDetailAdapter mediaAdapter;

	List<NoteDataBean> noteDataList;
	List<NoteDataBean> pendingNoteData;// 临时对象

	/**
	 * Grid position of the slot that a pending photo, album pick or recording will fill. It must
	 * be set before onActivityResult runs, because both save methods index noteDataList with it.
	 */
	int selectedIndex;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_local_notesdetails_modify);
		initViews();
		bindListeners();
	}

	private void bindListeners() {
		mediaGrid.setOnItemClickListener(new NoteGridClickListener(this));
	}

	private void initViews() {
		Intent intent = getIntent();
		noteId = intent.getStringExtra("note_id");
		courseId = intent.getStringExtra("course_id");
		kpointId = intent.getStringExtra("kpoint_id");
		String courseName = intent.getStringExtra("course_name");
		String kpointName = intent.getStringExtra("kpoint_name");

		noteDao = NoteDao3.getInstance();
		noteDataDao = NoteDetailDao2.getInstance();
		appConfig = AppState.getInstance();
		courseText = (TextView) findViewById(R.id.local_notdet_modify_course);
		kpointText = (TextView) findViewById(R.id.local_notdet_modify_knowledge);
		courseText.setText(courseName);
		kpointText.setText(kpointName);
		contentEdit = (EditText) findViewById(R.id.local_notdet_modify_content);
		mediaGrid = (GridView) findViewById(R.id.local_notdet_modify_gridview);
		// loadNote must run before the adapter is built, because it assigns the noteDataList that
		// the adapter receives.
		loadNote();
		mediaAdapter = new NoteDetailAdapter(this, noteDataList);
		mediaGrid.setAdapter(mediaAdapter);
	}
	
	/** 载入数据库笔记信息 */
	private void loadNote() {
		if (pendingNoteData == null) {
			pendingNoteData = new ArrayList<NoteDataBean>();
		}
		// Precondition: a note row must exist for noteId.
		NoteBean bean = noteDao.queryByNoteId(noteId);
		contentEdit.setText(bean.getNote_content());
		noteDataList = noteDataDao.queryByNoteId(noteId);
		fillEmptySlot();

	}

	/** 如果有必要,填充一个空项 */
	final void fillEmptySlot() {
		// Adds a placeholder only while the list has fewer than four entries and none of them is a
		// placeholder. Example: two media items give size 2 < 4, so a third, empty entry is added.
		// With three real items plus a placeholder the size is 4, so filling that slot adds
		// nothing and the grid stays at four.
		if (noteDataList.size() < 4
				&& !hasEmptySlot()) {
			NoteDataBean empty = new NoteDataBean();
			empty.setNullData(true);
			noteDataList.add(empty);
		}
	}

	// 添加view 的点击处理事件
	public void click(View view) {
		switch (view.getId()) {
		case R.id.local_notdet_modify_back:// 返回
			LocalNotesDetails_modifyActivity.this.finish();
			break;
		case R.id.local_notdet_modify_commit:// 完成编辑
			// The content needs at least three characters: "ab" only shows a toast, while "abc"
			// opens the commit options.
			if (contentEdit.getText().toString().length() >= 3) {
				showCommitDialog();
			} else {
				Toast.makeText(LocalNotesDetails_modifyActivity.this,
						"笔记信息长度不满3;请重新输入!", Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}

	/** 笔记列表是否包含空项 */
	private boolean hasEmptySlot() {
		for (NoteDataBean bean : this.noteDataList) {
			if (bean.isNullData()) {
				return true;
			}
		}
		return false;
	}

	/** 对话框:笔记保存选项 */
	private void showCommitDialog() {
		AlertInfoDialog dialog = new AlertInfoDialog(this);
		dialog.buildListDialog("选择种类", new String[] { "仅文字提交", "文字加附件提交" }, true).show();
		dialog.setSingleListener(new CommitChoiceListener(this));
	}

	/** 对话框:无效选择图片 */
	private void showInvalidImageDialog() {
		AlertInfoDialog dialog = new AlertInfoDialog(this);
		dialog.buildDialog("系统提示", "您选择的不是有效的图片", "确定", null, true).show();
		dialog.setDualListener(new InvalidImageListener(this));
	}

	/** 对话框:选择类型 */
	final void showMediaTypeDialog() {
		AlertInfoDialog dialog = new AlertInfoDialog(this);
		dialog.buildListDialog("选择种类", new String[] { "拍照", "相册", "录音" }, true).show();
		dialog.setSingleListener(new MediaTypeListener(this));
	}

	/** 对话框:删除多媒体信息 */
	final void showDeleteDialog() {
		AlertInfoDialog dialog = new AlertInfoDialog(this);
		dialog.buildDialog("系统提示", "你确定要删除该笔记资料?", "确定", "取消", true).show();
		dialog.setDualListener(new NoteDeleteListener(this));
	}

	/** 多媒体操作处理 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A result other than RESULT_OK, such as a cancelled picker, changes nothing; super is
		// still called.
		if (Activity.RESULT_OK == resultCode) {
			// 获取拍摄图片
			Bitmap bitmap = null;
			BitmapFactory.Options options = new BitmapFactory.Options();
			// The decoder skips pixels by this factor, so album images are decoded far smaller
			// than their source.
			options.inSampleSize = 10;
			// The codes 5000 (album), 8088 (camera) and 6000 (recorder) are the ones
			// MediaPickerListener starts its activities with.
			if (requestCode == 5000) {// 处理相册图片提取
				try {
					Uri uri = data.getData();
					String path = null;
					String[] projection = { MediaStore.Images.Media.DATA };
					// Resolves the picked content URI to a file path through the MediaStore data
					// column, so the path can be checked before decoding.
					Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
					if (cursor != null) {
						ContentResolver resolver = getContentResolver();
						try {
							int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
							cursor.moveToFirst();
							path = cursor.getString(column_index);
						} finally {
							cursor.close();
						}
						// Only a path that passes AppUtils.isImagePath is decoded. A failed check,
						// a null cursor or any exception while reading or decoding all end in the
						// invalid-image dialog.
						if (AppUtils.isImagePath(path)) {
							InputStream in = resolver.openInputStream(uri);
							try {
								bitmap = BitmapFactory.decodeStream(in, null, options);
							} finally {
								if (in != null) {
									in.close();
								}
							}
							// If the stream cannot be decoded the result is null, and then nothing
							// is saved and no dialog is shown.
							if (bitmap != null) {
								saveBitmapNote(bitmap);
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
			} else if (requestCode == 8088) {// 处理拍照图片提取
				// The camera returns its bitmap in the "data" extra, which is scaled to a quarter
				// before saving.
				bitmap = (Bitmap) data.getExtras().get("data");
				bitmap = CommonUtils.scaleBitmapBy(bitmap, 0.25f);
				if (bitmap != null) {
					saveBitmapNote(bitmap);
				}
			} else if (requestCode == 6000) {// 处理录音
				// The recorder has already written the audio file, so only its path is stored
				// here.
				String filePath = data.getStringExtra("filepath");
				setAudioNote(filePath);
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/** 保存图片文件 */
	private void saveBitmapNote(Bitmap bitmap) {
		// Writes the bitmap to a timestamped .jpg in the note's folder. It then turns the slot at
		// selectedIndex into a photo entry in place and appends a new placeholder if there is
		// room.
		String imgFileName = CommonUtils.timestampedName(".jpg");
		String folder = appConfig.storageRoot + appConfig.noteDetailsDir + noteId + "/";
		AppUtils.saveBitmapToFile(bitmap, imgFileName, folder);// 保存到本地
		NoteDataBean oldBean = noteDataList.get(selectedIndex);
		oldBean.setNote_id(noteId);
		oldBean.setNd_type("P");
		oldBean.setNd_addr(folder + imgFileName);
		oldBean.setNullData(false);
		fillEmptySlot();
		mediaAdapter.setNotes(noteDataList);
		// The bitmap is recycled only after the file is written and must not be used afterwards.
		bitmap.recycle();
	}

	/** 录音数据列表显示 */
	private void setAudioNote(String filePath) {
		// Uses the same in-place slot update as photos, but with type "A" and the recorder's path;
		// no file is written here.
		NoteDataBean oldBean = noteDataList.get(selectedIndex);
		oldBean.setNote_id(noteId);
		oldBean.setNd_type("A");
		oldBean.setNd_addr(filePath);
		oldBean.setNullData(false);
		fillEmptySlot();
		mediaAdapter.setNotes(noteDataList);
	}

	/** 删除笔记目录及其中的文件 */
	final void deleteNoteFiles(String noteId) {
		AppState appConfig = AppState.getInstance();
		String folder = appConfig.storageRoot + appConfig.noteDetailsDir + noteId + "/";
		File noteFolder = new File(folder);
		// Deletes only the files directly inside the folder. File.delete fails on a directory that
		// still has entries, so the folder remains if anything is left in it.
		if (noteFolder != null && noteFolder.exists() && noteFolder.isDirectory()) {
			for (File file : noteFolder.listFiles()) {
				if (file.exists()) {
					file.delete();
				}
			}
		}
		if (noteFolder != null && noteFolder.exists()) {
			noteFolder.delete();
		}
	}
}
