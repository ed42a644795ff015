/*
 * Lets the user write a note for a course knowledge point, attach up to four pictures or
 * recordings, and submit it to the server. Four parallel slots are tracked by position: image
 * views, labels, "0"/"1" attachment flags and type letters, plus maps keyed by the slot number as
 * a string ("1" to "4"). Tapping a slot stores its 1-based number in currentIndex. The pick or
 * delete dialog and onActivityResult then read that field to decide which slot to fill. Images are
 * downsampled, previewed and written to the notes upload directory. Submission builds a NoteBean
 * sent as request 10004, and the outcome arrives through the broadcast receiver registered in
 * onCreate.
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
import android.view.Menu;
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
import com.selberel.pma.tools.RequestTask;
import com.selberel.pma.tools.ViewUtil;
import com.selberel.pma.view.ProgressHelper;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NotesDetails_addActivity extends BaseActivity {

    private TextView courseView;

    private TextView knowledgeView;

    private EditText contentEdit;

    private FileUploadTask fileHelper;

    /**
     * Ids and names are read once from the launching intent and copied into every NoteBean that is
     * submitted.
     */
    private String studyPlanId, courseName, kpointName, courseId, kpointId,
            contentId;

    /**
     * Per-slot type letter, "P" for a picture and "A" for a recording, at positions 0 to 3; each
     * starts as an empty string.
     */
    private List<String> attachmentTypes;

    /**
     * Local file path of each attachment, keyed by the 1-based slot number as a string.
     */
    HashMap<String, String> localPaths;

    /**
     * Server address of each attachment under the same slot keys; commitNoteWithAttachments reads
     * it for every flagged slot and derives the attachment type from its extension.
     */
    HashMap<String, String> uploadAddresses;

    /**
     * File name given to each slot's saved image, e.g. "note_source3.png" under key "3".
     */
    HashMap<String, String> imageNames;

    /**
     * Holds "0" or "1" at positions 0 to 3, that is, the slot number minus one; click uses it to
     * choose between the pick and delete dialogs.
     */
    List<String> attachmentFlags;// 是否已经添加附件

    List<ImageView> imageViews;

    List<TextView> textViews;

    /**
     * Receives both the success and the failure broadcast registered in registerReceivers.
     */
    private BroadcastReceiver actionReceiver = new NotesAddResultReceiver(this);

    /**
     * Base names for the files of slots 1 to 4; onImageSaved appends ".png" to them.
     */
    public final String[] noteSources = {"note_source1", "note_source2",
            "note_source3", "note_source4"};

    private Intent intent;

    AppState appConfig;

    /**
     * Built in initViews from the external storage root and the configured notes upload folder.
     */
    String storageDir;


    private static final String LOG_TAG = "uploadImage";

    public static final int PICK_IMAGE_REQUEST = 5000;

    static final int CAMERA_REQUEST = 8088;

    /**
     * 1-based number of the slot last tapped; lists are read at currentIndex - 1, while
     * currentIndex itself addresses the following slot.
     */
    int currentIndex;

    /**
     * Bitmap decoded from the gallery or camera result; it is shared by showPreview and
     * onImageSaved, which must run only after it is set.
     */
    private Bitmap pendingBitmap;

    private int pendingCount = 0;

    boolean uploading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notesdetails_add);

        // Extras must be read before initViews, which puts courseName and kpointName into the
        // labels.
        loadIntentExtras();

        initViews();

        registerReceivers();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unregistering once removes both filter registrations made for this receiver in
        // registerReceivers.
        unregisterReceiver(actionReceiver);
    }

    /**
     * 获取从别的页面传过来的信息
     */
    private void loadIntentExtras() {
        intent = getIntent();
        // getStringExtra returns null for a missing extra, so absent values reach the labels and
        // the NoteBean as null.
        courseName = intent.getStringExtra("course_name");
        kpointName = intent.getStringExtra("kpoint_name");
        studyPlanId = intent.getStringExtra("study_plan_id");
        courseId = intent.getStringExtra("course_id");
        kpointId = intent.getStringExtra("kpoint_id");
        contentId = intent.getStringExtra("content_id");
    }

    private void initViews() {


        appConfig = AppState.getInstance();

        // onImageSaved writes each picture into this directory and builds the stored attachment
        // path from it.
        storageDir = Environment.getExternalStorageDirectory().getPath() + "/"
                + AppState.getInstance().notesUploadDir;

        courseView = (TextView) findViewById(R.id.notesdetails_add_course);
        knowledgeView = (TextView) findViewById(R.id.notesdetails_add_knowledge);

        courseView.setText(courseName);
        knowledgeView.setText(kpointName);

        contentEdit = (EditText) findViewById(R.id.notesdetails_add_content);

        imageViews = new ArrayList<ImageView>();
        imageViews.add((ImageView) findViewById(R.id.notesdetails_add_BackImg1));
        imageViews.add((ImageView) findViewById(R.id.notesdetails_add_BackImg2));
        imageViews.add((ImageView) findViewById(R.id.notesdetails_add_BackImg3));
        imageViews.add((ImageView) findViewById(R.id.notesdetails_add_BackImg4));

        textViews = new ArrayList<TextView>();
        textViews.add((TextView) findViewById(R.id.notesdetails_add_Text1));
        textViews.add((TextView) findViewById(R.id.notesdetails_add_Text2));
        textViews.add((TextView) findViewById(R.id.notesdetails_add_Text3));
        textViews.add((TextView) findViewById(R.id.notesdetails_add_Text4));

        // All four slots start at "0", so the first tap on any slot opens the pick dialog.
        attachmentFlags = new ArrayList<String>();
        attachmentFlags.add("0");
        attachmentFlags.add("0");
        attachmentFlags.add("0");
        attachmentFlags.add("0");

        localPaths = new HashMap<String, String>();
        uploadAddresses = new HashMap<String, String>();
        imageNames = new HashMap<String, String>();

        attachmentTypes = new ArrayList<String>();
        for (int i = 0; i < 4; i++) {
            attachmentTypes.add("");
        }
    }

    public void click(View v) {
        switch (v.getId()) {

            case R.id.notesdetails_add_back:

                finish();

                break;

            case R.id.notesdetails_add_commit:

                // Surrounding whitespace is not counted: "  a  " gives length 1 and is rejected by
                // the check below.
                int inputLength = contentEdit.getText().toString().trim()
                        .length();

                if (inputLength < 2) {
                    Toast.makeText(this, "笔记内容长度不小于2", Toast.LENGTH_LONG).show();
                    return;
                }

                showCommitDialog();
                break;

            case R.id.notesdetails_add_BackImg1:

                // Slot numbers are 1-based, so slot 1's flag is read at position 0.
                currentIndex = 1;

                if (attachmentFlags.get(0).equals("0")) {
                    showPickDialog();
                } else {
                    showDeleteDialog();
                }

                break;
            case R.id.notesdetails_add_BackImg2:
                currentIndex = 2;

                if (attachmentFlags.get(1).equals("0")) {
                    showPickDialog();
                } else
                    showDeleteDialog();

                break;
            case R.id.notesdetails_add_BackImg3:
                currentIndex = 3;

                if (attachmentFlags.get(2).equals("0")) {
                    showPickDialog();
                } else
                    showDeleteDialog();

                break;
            case R.id.notesdetails_add_BackImg4:
                currentIndex = 4;

                if (attachmentFlags.get(3).equals("0")) {
                    showPickDialog();
                } else
                    showDeleteDialog();

                break;

            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results leave every slot unchanged.
        if (resultCode != RESULT_OK) {
            super.onActivityResult(requestCode, resultCode, data);
            return;
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        // A sample size of 10 keeps one pixel in ten per axis, so a 4000x3000 gallery photo
        // decodes to about 400x300 before preview and saving.
        options.inSampleSize = 10;

        if (requestCode == PICK_IMAGE_REQUEST) {

            Uri targetUri = data.getData();

            Log.e(LOG_TAG, "uri = " + targetUri);

            try {
                // Resolves the content URI to a file path through the media DATA column, used only
                // to check that it names an image; the pixels come from the URI stream below.
                Cursor cursor = managedQuery(targetUri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null,
                        null);

                if (cursor != null) {

                    ContentResolver cr = this.getContentResolver();

                    int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);

                    cursor.moveToFirst();

                    String path = cursor.getString(column_index);

                    // A non-image path, a null cursor, or any exception during the lookup or
                    // decode ends in the invalid-image dialog.
                    if (AppUtils.isImagePath(path)) {
                        pendingPath = path;
                        InputStream in = cr.openInputStream(targetUri);
                        try {
                            pendingBitmap = BitmapFactory.decodeStream(in, null, options);
                        } finally {
                            // Closing in finally releases the stream even if decoding throws.
                            in.close();
                        }

                        // decodeStream returns null for unreadable data; the slot then stays empty
                        // and no dialog is shown.
                        if (pendingBitmap != null) {
                            showPreview();
                            onImageSaved();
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

        } else if (requestCode == CAMERA_REQUEST) {

            // The capture is read back from a fixed file in the external storage root rather than
            // from the result intent.
            Bitmap cameraBitmap = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/loveeru.jpg");

            // The scaled copy is kept and the original recycled to free its memory; the recycle
            // must come after scaling because createBitmap reads the source.
            pendingBitmap = cameraBitmap != null ? scaleBitmap(cameraBitmap, 800, 500) : null;

            if (cameraBitmap != null) {
                cameraBitmap.recycle();
            }

            if (pendingBitmap != null) {
                showPreview();
                onImageSaved();
            }

        } else if (requestCode == 6000) {
            // 录音完成后返回
            String record_file_addr = data.getStringExtra("filepath");
            // Slot 4 has no successor, so the next slot's view (list position currentIndex) is
            // revealed only for slots 1 to 3.
            if (currentIndex < 4)
                imageViews.get(currentIndex).setVisibility(View.VISIBLE);
            // A recording marks the slot as type "A" and shows a fixed microphone icon instead of
            // a preview.
            attachmentTypes.set(currentIndex - 1, "A");
            imageViews.get(currentIndex - 1)
                    .setImageResource(R.drawable.luyin);
            attachmentFlags.set(currentIndex - 1, "1");
            textViews.get(currentIndex - 1).setVisibility(View.VISIBLE);
            textViews.get(currentIndex - 1).setText(
                    imageNames.get("" + currentIndex));
            // The recording's file path from the result intent becomes the slot's local path.
            localPaths.put("" + currentIndex, record_file_addr);
        }

        // Handled request codes are also forwarded to the superclass.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Scales width and height independently, so the aspect ratio is not kept. A 1600x1200 photo
     * gets factors 0.5 and about 0.417 and comes out exactly 800x500; the last createBitmap
     * argument enables filtering for smoother results.
     */
    public Bitmap scaleBitmap(Bitmap source, int targetWidth, int targetHeight) {

        int resizeWidth = targetWidth;
        int resizeHeight = targetHeight;

        int sourceWidth = source.getWidth();
        int sourceHeight = source.getHeight();

        Matrix matrix = new Matrix();

        float scaleWidth = (float) resizeWidth / sourceWidth;
        float scaleHeight = (float) resizeHeight / sourceHeight;

        matrix.postScale(scaleWidth, scaleHeight);

        return Bitmap.createBitmap(source, 0, 0, sourceWidth, sourceHeight, matrix, true);
    }

    /**
     * 显示选择附件种类的对话框
     */
    private void showPickDialog() {

        String[] itemStr = new String[]{"拍照", "相册", "录音"};

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("选择种类");

        // The item positions 0, 1 and 2 (camera, album, recording) are what PickTypeListener
        // receives as the clicked index.
        builder.setItems(itemStr, new PickTypeListener(this));

        Dialog alert = builder.create();
        // Outside touches don't dismiss the dialog, so it closes only through an item choice or
        // the back key.
        alert.setCanceledOnTouchOutside(false);
        alert.show();
    }

    /**
     * 展现删除文件的对话框
     */
    private void showDeleteDialog() {

        String[] itemStr = new String[]{"删除"};

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("删除文件");

        builder.setItems(itemStr, new NotesDetailsAddDeleteImageListener(this));

        Dialog alert = builder.create();
        alert.setCanceledOnTouchOutside(false);
        alert.show();
    }

    /**
     * 在选择完照片或者被拍照之后的后续处理
     */
    private void onImageSaved() {

        // Example: currentIndex 2 gives "note_source2.png", stored under key "2" and written to
        // storageDir/note_source2.png.
        String fileName = "";

        if (currentIndex == 1) {
            fileName = noteSources[0] + ".png";

            imageNames.put("1", fileName);

        } else if (currentIndex == 2) {
            fileName = noteSources[1] + ".png";

            imageNames.put("2", fileName);
        } else if (currentIndex == 3) {
            fileName = noteSources[2] + ".png";

            imageNames.put("3", fileName);
        } else if (currentIndex == 4) {
            fileName = noteSources[3] + ".png";

            imageNames.put("4", fileName);
        }

        // Flags, label, path and type change only if the write succeeds; on failure the preview
        // from showPreview stays, but the slot still counts as empty.
        boolean writeFlag = AppUtils.saveBitmapToFile(pendingBitmap, fileName,
                storageDir);

        String filePath = storageDir + "/" + fileName;

        if (writeFlag) {
            if (currentIndex == 1) {
                attachmentFlags.set(0, "1");

                this.textViews.get(0).setVisibility(View.VISIBLE);
                this.textViews.get(0).setText(fileName);
                // Reveals the next slot so attachments are added in order; the slot 4 branch has
                // no next view to show.
                imageViews.get(1).setVisibility(View.VISIBLE);
                localPaths.put("" + currentIndex, filePath);

                attachmentTypes.set(0, "P");

            } else if (currentIndex == 2) {
                attachmentFlags.set(1, "1");

                this.textViews.get(1).setVisibility(View.VISIBLE);
                this.textViews.get(1).setText(fileName);
                imageViews.get(2).setVisibility(View.VISIBLE);
                localPaths.put("" + currentIndex, filePath);

                attachmentTypes.set(1, "P");

            } else if (currentIndex == 3) {
                attachmentFlags.set(2, "1");

                this.textViews.get(2).setVisibility(View.VISIBLE);
                this.textViews.get(2).setText(fileName);
                imageViews.get(3).setVisibility(View.VISIBLE);
                localPaths.put("" + currentIndex, filePath);

                attachmentTypes.set(2, "P");

            } else if (currentIndex == 4) {
                attachmentFlags.set(3, "1");

                this.textViews.get(3).setVisibility(View.VISIBLE);
                this.textViews.get(3).setText(fileName);
                localPaths.put("" + currentIndex, filePath);

                attachmentTypes.set(3, "P");

            }
        }
    }

    /**
     * 展现选择或者拍下的照片
     */
    private void showPreview() {

        // Uses the slot chosen in click; a currentIndex outside 1 to 4 leaves every view
        // unchanged.
        if (currentIndex == 1) {
            imageViews.get(0).setImageBitmap(pendingBitmap);

        } else if (currentIndex == 2) {
            imageViews.get(1).setImageBitmap(pendingBitmap);

        } else if (currentIndex == 3) {
            imageViews.get(2).setImageBitmap(pendingBitmap);

        } else if (currentIndex == 4) {
            imageViews.get(3).setImageBitmap(pendingBitmap);

        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    /**
     * 显示错误的图片对话框
     */
    private void showInvalidImageDialog() {
        Dialog dialog = new AlertDialog.Builder(NotesDetails_addActivity.this).setTitle("提示")
                .setMessage("您选择的不是有效的图片")
                .setPositiveButton("确定", new NotesDetailsAddCancelListener(this))
                .create();

        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * 显示上传笔记的对话框
     */
    private void showCommitDialog() {

        // Positions 0 (text only) and 1 (text with attachments) are passed to
        // NotesAddDialogListener.
        String[] itemStr = new String[]{"仅文字提交", "文字加附件提交"};

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("提交提示");

        builder.setItems(itemStr, new NotesAddDialogListener(this));

        Dialog alert = builder.create();
        alert.setCanceledOnTouchOutside(false);
        alert.show();
    }

    /**
     * 提交纯文字的笔记
     */
    final void commitTextNote() {
        NoteBean bean = new NoteBean();

        bean.setStudy_plan_id(studyPlanId);
        bean.setMember_id(AppState.getInstance().memberId);
        bean.setCourse_id(courseId);
        bean.setKpoint_id(kpointId);
        bean.setContent_id(contentId);
        bean.setNote_content(contentEdit.getText().toString());
        // Commit type "S" marks a text-only note; the attachment variant sends "C".
        bean.setCommit_type("S");

        // 10004: 提交笔记的请求编号
        new RequestTask(this, 10004, bean);

        ProgressHelper.showProgress(AppState.getInstance().submittingMsg, this);
    }

    /**
     * 提交携带附件的笔记
     */
    final void commitNoteWithAttachments() {

        NoteBean bean = new NoteBean();

        bean.setStudy_plan_id(studyPlanId);
        bean.setMember_id(AppState.getInstance().memberId);
        bean.setCourse_id(courseId);
        bean.setKpoint_id(kpointId);
        bean.setContent_id(contentId);
        bean.setNote_content(contentEdit.getText().toString());
        bean.setCommit_type("C");

        // Only slots flagged "1" contribute. For example, flags 1,0,1,0 produce two entries read
        // from keys "1" and "3".
        List<NoteDataBean> noteData_list = new ArrayList<NoteDataBean>();

        for (int i = 0; i < attachmentFlags.size(); i++) {
            if (attachmentFlags.get(i).equals("1")) {
                NoteDataBean data = new NoteDataBean();

                // Each flagged slot needs an entry in uploadAddresses before this runs, because
                // the lookup result is also used for the extension checks.
                data.setNd_addr(uploadAddresses.get("" + (i + 1)));

                // An address ending in neither .png nor .amr leaves the entry's type unset.
                if (uploadAddresses.get("" + (i + 1)).endsWith(".png")) {

                    data.setNd_type("P");
                } else if (uploadAddresses.get("" + (i + 1)).endsWith(".amr")) {

                    data.setNd_type("A");
                }

                data.setNd_status("C");

                noteData_list.add(data);
            }
        }

        bean.setNote_data_list(noteData_list);

        // 10004: 提交笔记的请求编号
        new RequestTask(this, 10004, bean);

        ProgressHelper.showProgress(AppState.getInstance().submittingMsg, this);
    }

    public void registerReceivers() {
        // 注册服务器数据请求的action receiver
        IntentFilter successFilter = new IntentFilter();
        // Both actions go to the same receiver, which must tell them apart by the intent action.
        successFilter.addAction(AppState.getInstance().notesAddSuccess);
        registerReceiver(actionReceiver, successFilter);

        IntentFilter falseFilter = new IntentFilter();
        falseFilter.addAction(AppState.getInstance().notesAddFalse);
        registerReceiver(actionReceiver, falseFilter);
    }

    /**
     * Creates the directory if needed and writes the bitmap as JPEG at quality 100 to
     * storageDir/picName. Returns the result of compress, or false when opening the stream throws
     * an IOException.
     */
    public boolean saveBitmap(Bitmap bitmap, String storageDir, String picName) {
        File path = new File(storageDir);
        if (!path.exists()) {
            path.mkdirs();
        }

        boolean saved = false;
        try {

            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(path.getAbsolutePath() + "/"
                    + picName));
            saved = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            bos.flush();
            bos.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
        return saved;
    }

    /**
     * Broadcasts an intent carrying only the given action, so any receiver registered for it, such
     * as actionReceiver, gets no extras.
     */
    private void sendAction(String action) {
        sendBroadcast(new Intent(action));
    }

    File tempFile;
    /**
     * Gallery file path last accepted as an image; it is set in onActivityResult before the image
     * is decoded.
     */
    String pendingPath;
}
