/*
 * Creates a new local note for a course and knowledge point, holding text and up to four media
 * attachments. A timestamp becomes the note id and also names the folder where picked images are
 * written. addEmptySlot adds an empty grid slot whenever the list has fewer than four entries and
 * none is empty. showPickTypeDialog offers three choices handled by MediaPickerListener, and
 * onActivityResult decodes or records the result into the slot at selectedIndex. Submitting needs
 * at least three characters and goes through a dialog handled by AddNoteConfirmListener. finish()
 * removes the note's folder unless saved is true.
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
import com.selberel.pma.entity.NoteDataBean;
import com.selberel.pma.tools.AlertInfoDialog;
import com.selberel.pma.tools.CommonUtils;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

//笔记_添加
public class LocalNotesDetails_addActivity extends BaseActivity {
    NoteDao3 noteDao;
    NoteDetailDao2 noteDataDao;
    AppState appConfig;
    /**
     * Set once in initViews; it is both the note id stored in each media row and the folder name
     * under storageRoot + noteDetailsDir.
     */
    String noteId;
    String courseId;
    String kpointId;
    private TextView courseView;
    private TextView kpointView;
    EditText contentEdit;

    private GridView mediaGrid;
    NoteDetailAdapter mediaAdapter;
    List<NoteDataBean> mediaList;

    /**
     * Index of the grid slot that the next picked image or audio fills; it has to point at an
     * existing entry of mediaList when a result arrives.
     */
    int selectedIndex;
    /**
     * Unless this is true when finish() runs, the folder of images written for this note is
     * deleted.
     */
    boolean saved;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_local_notesdetails_add);
        initViews();
        setGridListener();//grid添加监听事件
    }

    @Override
    public void finish() {
        super.finish();
        // The back button in click also ends up here, so leaving without saving discards the
        // images already written for this note.
        if (!saved) deleteNoteFiles(noteId);
    }

    private void setGridListener() {
        mediaGrid.setOnItemClickListener(new NoteSelectListener(this));
    }

    private void initViews() {
        //从上页获取键值对
        noteId = CommonUtils.timestampNow();
        Intent intent = getIntent();
        String courseName;
        String kpointName;
        courseId = intent.getStringExtra("course_id");
        kpointId = intent.getStringExtra("kpoint_id");
        courseName = intent.getStringExtra("course_name");
        kpointName = intent.getStringExtra("kpoint_name");

        noteDao = NoteDao3.getInstance();
        noteDataDao = NoteDetailDao2.getInstance();
        appConfig = AppState.getInstance();

        // Called before the views and adapter exist, so this call also creates mediaList and the
        // grid starts with a single empty slot.
        addEmptySlot();
        //初始化view
        courseView = (TextView) findViewById(R.id.local_notdet_add_course);
        kpointView = (TextView) findViewById(R.id.local_notdet_add_knowledge);
        courseView.setText(courseName);
        kpointView.setText(kpointName);
        contentEdit = (EditText) findViewById(R.id.local_notdet_add_content);
        mediaGrid = (GridView) findViewById(R.id.local_notdet_add_gridview);

        //获取 媒体列表
        mediaAdapter = new NoteDetailAdapter(this, mediaList);
        mediaGrid.setAdapter(mediaAdapter);
    }

    //用于图片 选择添加
    final void addEmptySlot() {
        if (null == mediaList) {
            mediaList = new ArrayList<>();
        }
        // Example: after three images the list holds three filled slots plus one empty one. Saving
        // a fourth fills that slot, the size becomes 4, and no new slot is added, so four
        // attachments is the limit.
        if (mediaList.size() < 4 && !hasEmptySlot()) {
            NoteDataBean noteData = new NoteDataBean();
            noteData.setNullData(true);
            mediaList.add(noteData);
        }
    }

    public void click(View v) {
        switch (v.getId()) {
            case R.id.local_notdet_add_back:
                finish();
                break;
            case R.id.local_notdet_add_commit:
                // Counts the raw characters, spaces included: "ab" is rejected with a toast and
                // "abc" opens the submit type dialog.
                if (contentEdit.getText().toString().length() >= 3) {
                    showSubmitTypeDialog();
                } else {
                    Toast.makeText(this, "笔记信息长度不满3;请重新输入!", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }


    //查看列表是否有空数据位置
    private boolean hasEmptySlot() {
        // Finds a placeholder at any position, not only at the end.
        for (NoteDataBean noteData : mediaList)
            if (noteData.isNullData())
                return true;
        return false;
    }

    private void showSubmitTypeDialog() {
        AlertInfoDialog dialog = new AlertInfoDialog(this);
        dialog.buildListDialog("选择种类", new String[]{"仅文字提交", "文字加附件提交"}
                , true).show();
        dialog.setSingleListener(new AddNoteConfirmListener(this));
    }



    private void showInvalidImageDialog() {
        AlertInfoDialog dialog = new AlertInfoDialog(this);
        dialog.buildDialog("系统提示", "您选择的不是有效的图片", "确定", null, true).show();
        dialog.setDualListener(new AddNoteCancelListener(this));
    }

    final void showPickTypeDialog() {
        AlertInfoDialog dialog = new AlertInfoDialog(this);
        dialog.buildListDialog("选择种类", new String[]{"拍照", "相册", "录音"}, true).show();
        dialog.setSingleListener(new MediaPickerListener(this));
    }

    final void showDeleteMediaDialog() {
        AlertInfoDialog dialog = new AlertInfoDialog(this);
        dialog.buildDialog("系统提示", "你确定要删除该笔记资料?", "确定", "取消", true).show();
        dialog.setDualListener(new AddNoteDeleteListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Cancelled or failed results are ignored, but super.onActivityResult still runs for every
        // result.
        if (resultCode == Activity.RESULT_OK) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // BitmapFactory rounds this down to a power of two, so it subsamples by 8: a 4000x3000
            // image decodes to 500x375.
            options.inSampleSize = 10;

            // This branch gets a content Uri, looks up its file path to check it with
            // AppUtils.isImagePath, then decodes the image itself from the Uri.
            if (requestCode == 5000) {
                Uri selectedImage;
                try {
                    selectedImage = intent.getData();
                    String[] filePathColumn = {MediaStore.Images.Media.DATA};
                    // A null cursor, a path that fails the check, or any exception here all end in
                    // the invalid image dialog.
                    Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
                    if (null != cursor) {
                        ContentResolver contentResolver = getContentResolver();
                        String filePath;
                        try {
                            int columnIndex = cursor.getColumnIndexOrThrow(filePathColumn[0]);
                            cursor.moveToFirst();
                            filePath = cursor.getString(columnIndex);
                        } finally {
                            // Closed in finally so the cursor is released even if
                            // getColumnIndexOrThrow throws for a missing column.
                            cursor.close();
                        }
                        if (!AppUtils.isImagePath(filePath)) {
                            showInvalidImageDialog();
                        } else {
                            // Pixels are read through the content resolver from the Uri; the path
                            // is used only for the image check.
                            InputStream imageStream = contentResolver.openInputStream(selectedImage);
                            Bitmap selectedImageBmp;
                            try {
                                selectedImageBmp = BitmapFactory.decodeStream(imageStream, null, options);
                            } finally {
                                // Closing in finally releases the stream even when decoding
                                // throws.
                                if (null != imageStream)
                                    imageStream.close();
                            }
                            // decodeStream returns null for data it cannot decode; then nothing is
                            // saved and no dialog is shown.
                            if (null != selectedImageBmp)
                                saveImage(selectedImageBmp);
                        }
                    } else {
                        showInvalidImageDialog();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showInvalidImageDialog();
                }


            } else if (requestCode == 8088) {
                // This branch expects a Bitmap in the "data" extra and scales it by 0.25 before
                // saving.
                Bundle extras = intent.getExtras();
                Bitmap imageBitmap = (Bitmap) extras.get("data");
                imageBitmap = CommonUtils.scaleBitmapBy(imageBitmap, (float) 0.25);
                if (null != imageBitmap)
                    saveImage(imageBitmap);
            } else if (requestCode == 6000) {
                // Audio arrives as a path in the "filepath" extra and is recorded as it is,
                // without copying the file into the note folder.
                String filename = intent.getStringExtra("filepath");
                saveAudio(filename);
            }
        }
        super.onActivityResult(requestCode, resultCode, intent);
    }

    //图片保存到本地
    private void saveImage(Bitmap bm) {

        String filename = CommonUtils.timestampedName(".jpg");
        // Same folder that deleteNoteFiles removes when the activity finishes without saving.
        String pathToFile = appConfig.storageRoot + appConfig.noteDetailsDir + noteId + "/";

        AppUtils.saveBitmapToFile(bm, filename, pathToFile);
        // Turns the slot at selectedIndex into a "P" entry whose address is the folder plus the
        // file name.
        NoteDataBean noteData = mediaList.get(selectedIndex);
        noteData.setNote_id(noteId);
        noteData.setNd_type("P");
        noteData.setNd_addr(pathToFile + filename);
        noteData.setNullData(false);

        // Adds a fresh placeholder if there is still room, then gives the list to the adapter to
        // redraw.
        addEmptySlot();
        mediaAdapter.setNotes(mediaList);
        // Recycled only after the file is written; the bitmap must not be used after this.
        bm.recycle();
    }

    //音频保存
    private void saveAudio(String url) {
        // Same slot filling as saveImage, but with type "A" and the external path as address, so
        // deleteNoteFiles removes this file only if it lies inside the note folder.
        NoteDataBean noteData = mediaList.get(selectedIndex);
        noteData.setNote_id(noteId);
        noteData.setNd_type("A");
        noteData.setNd_addr(url);
        noteData.setNullData(false);

        addEmptySlot();
        mediaAdapter.setNotes(mediaList);
    }

    //删除选中笔记文件
    final void deleteNoteFiles(String noteId) {
        AppState appConfig = AppState.getInstance();
        // Only the direct contents of this note's folder are removed, files first, because
        // File.delete cannot remove a directory that is not empty.
        String noteDirName = appConfig.storageRoot + appConfig.noteDetailsDir + noteId + "/";
        File noteDir = new File(noteDirName);
        if (null != noteDir && noteDir.exists() && noteDir.isDirectory()) {
            File[] notes = noteDir.listFiles();
            for (File note : notes) {
                if (note.exists())
                    note.delete();
            }
        }
        if (null != noteDir && noteDir.exists())
            noteDir.delete();
    }
}
