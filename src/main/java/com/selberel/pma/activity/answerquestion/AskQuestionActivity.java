/*
 * Lets the user write a question for the course and kpoint ids passed in the intent, attach up to
 * four photos or audio recordings in slots, and submit it. Tapping a slot opens a pick, replace or
 * play dialog, and the result comes back through onActivityResult, which fills whichever slot
 * selectedSource names and then reveals the next slot. Slot state is kept in three structures that
 * share one index (sourceFiles, sourceTypes, sourceAddrs) plus the hasSource flags. Submitting
 * uploads the files through FileUploader with one key per slot. sendRequest builds a QuestionBean
 * with one data entry per filled slot and issues request 10050.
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
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.selberel.pma.R;
import com.selberel.pma.activity.evaluat.FatherActivity;
import com.selberel.pma.config.AppState;
import com.selberel.pma.config.AppUtils;
import com.selberel.pma.entity.QuestionBean;
import com.selberel.pma.entity.QuestionDataBean;
import com.selberel.pma.tools.AlertInfoDialog;
import com.selberel.pma.tools.CommonUtils;
import com.selberel.pma.tools.FileUploader;
import com.selberel.pma.tools.RequestTask;
import com.selberel.pma.tools.StringUtil;
import com.selberel.pma.view.ProgressHelper;
import com.selberel.pma.view.RadioGroup;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 提问页面
 */
public class AskQuestionActivity extends FatherActivity {

    private TextView backView;
    private Button submitButton;

    private ImageView source1View;
    private ImageView source2View;
    private ImageView source3View;
    private ImageView source4View;
    private EditText contentEditText;
    private RadioGroup typeRadioGroup;

    private String courseId;
    private String memberId;
    private String kpointId;

    String questionStatus;
    private String questionScore;
    private String questionContent;
    private String courseName;
    private String upointName;
    TextView courseTitleView;
    TextView testingNumView;

    private List<ImageView> sourceViews;

    /**
     * Base file name for each slot: slot n saves as sourceNames[n-1] + ".png", so replacing an
     * image in a slot overwrites the same file.
     */
    public final String[] sourceNames = new String[]{"source1", "source2", "source3", "source4"};
    /**
     * Per-slot addresses read by buildDataBean; no method of this class writes them, and the array
     * is package-visible.
     */
    String[] sourceAddrs = new String[4];
    /**
     * Per-slot files handed to the uploader, with index i holding slot i+1; null marks an empty
     * slot.
     */
    List<File> sourceFiles;
    /**
     * Per-slot kind, indexed like sourceFiles: "P" for an image set by showImage, "A" for a
     * recording set by setRecordSource, "" for empty. It decides which dialog a tap opens and
     * which upload key the slot gets.
     */
    private List<String> sourceTypes;
    /**
     * Each flag becomes true in setSourceVisible and false in clearSource. The flags choose
     * between the pick dialog and the replace/play dialogs, and decide which entries sendRequest
     * sends.
     */
    private boolean hasSource1;
    private boolean hasSource2;
    private boolean hasSource3;
    private boolean hasSource4;
    /**
     * CAMERA, GALLERY and RECORD codes each select a branch in onActivityResult.
     */
    static final int CAMERA_REQUEST_CODE = 8088;
    public static final int GALLERY_REQUEST_CODE = 5000;
    public static final int RECORD_REQUEST_CODE = 1000;
    public static final int FILE_REQUEST_CODE = 1001;

    private Bitmap bitmap;
    private String[] dialogItems;
    /**
     * 1-based slot set by the last slot tap. showImage, saveImage, setSourceVisible,
     * setRecordSource and clearSource all act on it, so a result returned from a picker lands in
     * the slot tapped before the picker opened. Values outside 1 to 4 match no slot branch in
     * those methods.
     */
    int selectedSource;
    private Uri imageUri;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ask_equestion_layout);
        // initViews must run before initData, which sets text and backgrounds on the found views.
        // initReceiver must run before registerReceivers, which registers the receiver field.
        initViews();
        initData();
        initListeners();
        initReceiver();
        registerReceivers();
    }


    @Override
    protected void sendRequest() {
        ProgressHelper.showProgress(AppState.getInstance().submittingMsg,this);
        QuestionBean bean = new QuestionBean();
        bean.setMember_id(memberId);
        bean.setCourse_id(courseId);
        bean.setKpoint_id(kpointId);
        // The content is read again and trimmed at send time, not taken from the submit click.
        questionContent = contentEditText.getText().toString().trim();
        bean.setQues_content(questionContent);
        bean.setQues_score(questionScore);
        bean.setQues_status(questionStatus);
        // Only filled slots add an entry, in slot order. Example: slots 1 and 3 filled (slot 2
        // cleared after slot 3 was used) gives two entries, built from
        // sourceAddrs[0]/sourceTypes[0] and sourceAddrs[2]/sourceTypes[2].
        List<QuestionDataBean> questionDataList = new ArrayList<>();
        if(hasSource1){
            questionDataList.add(buildDataBean(1));
        }
        if(hasSource2){
            questionDataList.add(buildDataBean(2));
        }
        if(hasSource3){
            questionDataList.add(buildDataBean(3));
        }
        if(hasSource4){
            questionDataList.add(buildDataBean(4));
        }
        bean.setQuestion_data_list(questionDataList);
        // Request id 10050 with the assembled bean; the progress shown above is on screen while it
        // runs.
        RequestTask task = new RequestTask(this, 10050,bean);
    }

    /**
     * Maps slot num to index num-1, e.g. 3 reads sourceAddrs[2] and sourceTypes.get(2). Any num
     * outside 1 to 4 yields an entry with only its status set, and every entry gets status "C".
     */
    private QuestionDataBean buildDataBean(int num) {
        QuestionDataBean dataBean = new QuestionDataBean();
        if(num == 1){
            dataBean.setQd_addr(sourceAddrs[0]);
            dataBean.setQd_type(sourceTypes.get(0));
        }else if(num == 2){
            dataBean.setQd_addr(sourceAddrs[1]);
            dataBean.setQd_type(sourceTypes.get(1));
        }else if(num == 3){
            dataBean.setQd_addr(sourceAddrs[2]);
            dataBean.setQd_type(sourceTypes.get(2));
        }else if(num == 4){
            dataBean.setQd_addr(sourceAddrs[3]);
            dataBean.setQd_type(sourceTypes.get(3));
        }
        dataBean.setQd_status("C");
        return dataBean;
    }


    @Override
    protected void initReceiver() {
        // Stored in the inherited receiver field, which registerReceivers registers and onDestroy
        // unregisters.
        receiver = new AskQuestionReceiver(this);
    }


    @Override
    public void onClick(View v) {
        // Any exception raised in a branch is caught and printed, so a failing tap does not end
        // the activity.
        try {
            switch (v.getId()){
                case R.id.equestion_back:
                    this.finish();
                    break;

                case R.id.equestion_source1:
                    // selectedSource is set before any dialog opens, so the slot methods that
                    // follow act on slot 1. A filled recording ("A") opens the play dialog, a
                    // filled image ("P") opens the replace dialog, and an empty slot opens the
                    // pick dialog; slots 2 to 4 repeat this with their own index.
                    selectedSource = 1;
                    if(hasSource1){
                        if(sourceTypes.get(0).equals("A")){
                            showPlayDialog();
                        }else if (sourceTypes.get(0).equals("P")){
                            showReplaceDialog();
                        }
                    }else{
                        showPickDialog();
                    }
                    break;
                case R.id.equestion_source2:
                    selectedSource = 2;
                    if(hasSource2){
                        if(sourceTypes.get(1).equals("A")){
                            showPlayDialog();
                        }else if (sourceTypes.get(1).equals("P")){
                            showReplaceDialog();
                        }
                    }else{
                        showPickDialog();
                    }
                    break;
                case R.id.equestion_source3:
                    selectedSource = 3;
                    if(hasSource3){
                        if(sourceTypes.get(2).equals("A")){
                            showPlayDialog();
                        }else if (sourceTypes.get(2).equals("P")){
                            showReplaceDialog();
                        }
                    }else{
                        showPickDialog();
                    }
                    break;
                case R.id.equestion_source4:
                    selectedSource = 4;
                    if(hasSource4){
                        if(sourceTypes.get(3).equals("A")){
                            showPlayDialog();
                        }else if (sourceTypes.get(3).equals("P")){
                            showReplaceDialog();
                        }
                    }else{
                        showPickDialog();
                    }
                    break;
                case R.id.ask_equestion_submit:
                    if(StringUtil.isBlank(contentEditText.getText().toString())){
                        AppUtils.showToast(this,"问题不能为空!");
                    }else{
                        FileUploader uploader = new FileUploader();
                        AddQuestionUploadListener listener = new AddQuestionUploadListener(this);
                        uploader.setListener(listener);
                        // The key list has one entry per slot, aligned with sourceFiles. Example:
                        // types ["P","A","",""] give ["question_img","question_audio","",""], so
                        // empty slots pass a null file with an empty key.
                        List<String> keyList = new ArrayList<String>();
                        for(int i = 0; i < sourceTypes.size(); i++){
                            if("P".equals(sourceTypes.get(i))){
                                keyList.add("question_img");
                            }else if("A".equals(sourceTypes.get(i))){
                                keyList.add("question_audio");
                            }else{
                                keyList.add("");
                            }
                        }
                        uploader.start(this, sourceFiles, keyList);
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        //初始化 图片集合
        sourceFiles = new ArrayList<File>();
        sourceTypes = new ArrayList<String>();
        // Four placeholder entries are required because the slot methods use List.set, which
        // throws IndexOutOfBoundsException for an index not yet present.
        for (int i = 0; i < 4; i++) {
            sourceFiles.add(null);
            sourceTypes.add("");
        }
        sourceViews = new ArrayList<ImageView>();
        sourceViews.add(source1View);
        sourceViews.add(source2View);
        sourceViews.add(source3View);
        sourceViews.add(source4View);

        // Only slot 1 starts visible; each slot that gets filled reveals the next through
        // setSourceVisible.
        source1View.setBackgroundResource(R.drawable.ask_equestion_add);
        source2View.setVisibility(View.INVISIBLE);
        source3View.setVisibility(View.INVISIBLE);
        source4View.setVisibility(View.INVISIBLE);

        // Defaults sent with the question are status "P" and score "0". memberId is read from
        // AppState once, at creation.
        questionStatus = "P";
        memberId = AppState.getInstance().memberId;
        courseId = getIntent().getStringExtra("course_id");
        kpointId = getIntent().getStringExtra("kpoint_id");
        courseName = getIntent().getStringExtra("course_name");
        upointName = getIntent().getStringExtra("upoint_name");
        courseTitleView.setText(courseName);
        testingNumView.setText(upointName);
        questionScore = "0";
    }

    @Override
    protected void initViews() {
        backView = (TextView) findViewById(R.id.equestion_back);
        submitButton = (Button) findViewById(R.id.ask_equestion_submit);
        courseTitleView = (TextView) findViewById(R.id.equestion_course_title);
        testingNumView = (TextView) findViewById(R.id.equestion_testing_num);

        source1View = (ImageView) findViewById(R.id.equestion_source1);
        source2View = (ImageView) findViewById(R.id.equestion_source2);
        source3View = (ImageView) findViewById(R.id.equestion_source3);
        source4View = (ImageView) findViewById(R.id.equestion_source4);

        contentEditText = (EditText) findViewById(R.id.equestion_content_et);
        typeRadioGroup = (RadioGroup) findViewById(R.id.radiogroup);
    }

    @Override
    protected void initListeners() {
        backView.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        source1View.setOnClickListener(this);
        source2View.setOnClickListener(this);
        source3View.setOnClickListener(this);
        source4View.setOnClickListener(this);
        typeRadioGroup.setOnCheckedChangedListener(new OptionCheckListener(this));
    }

    @Override
    protected void registerReceivers() {
        // One receiver is registered under two filters, each with a single action; the one
        // unregisterReceiver call in onDestroy removes both registrations.
        IntentFilter break_time_filter = new IntentFilter();
        break_time_filter.addAction(AppState.getInstance().oneFlagB);
        registerReceiver(receiver, break_time_filter);
        IntentFilter fail_filter = new IntentFilter();
        fail_filter.addAction(AppState.getInstance().zeroFlagC);
        registerReceiver(receiver, fail_filter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick, photo or recording changes nothing.
        if(resultCode != RESULT_OK) {
        }else{
            BitmapFactory.Options bfOptions=new BitmapFactory.Options();
            // The decoder rounds inSampleSize down to a power of two, so 10 acts as 8: a 4000x3000
            // photo decodes to 500x375.
            bfOptions.inSampleSize = 10;
            if(requestCode == GALLERY_REQUEST_CODE){
                try {
                    // The DATA column is used only to check that the path looks like an image; the
                    // pixels are read through the content URI stream. The cursor is closed before
                    // decoding. A null cursor, a non-image path or any exception shows the
                    // invalid-image dialog, but a null decode result leaves the slot unchanged
                    // with no message.
                    Uri uri = data.getData();
                    String[] pro = { MediaStore.Images.Media.DATA };
                    Cursor cursor = this.getContentResolver().query(uri, pro,null, null, null);
                    if(cursor != null){
                        ContentResolver resolver = getContentResolver();
                        String path;
                        try {
                            int index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                            cursor.moveToFirst();
                            path = cursor.getString(index);
                        } finally {
                            cursor.close();
                        }
                        if(AppUtils.isImagePath(path)){
                            InputStream in = resolver.openInputStream(uri);
                            try {
                                bitmap = BitmapFactory.decodeStream(in, null, bfOptions);
                            } finally {
                                if (in != null) {
                                    in.close();
                                }
                            }
                            if(bitmap != null){
                                // setSourceVisible, showImage and saveImage all key on
                                // selectedSource. Together they mark the slot filled, reveal the
                                // next slot, display the image, set type "P", and write and open
                                // the file.
                                setSourceVisible(true);
                                showImage();
                                saveImage();
                            }
                        }else{
                            showInvalidImageDialog();
                        }
                    }else{
                        showInvalidImageDialog();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showInvalidImageDialog();
                }
            }else if(requestCode == CAMERA_REQUEST_CODE){
                // Uses the bitmap returned in the "data" extra, scaled by 0.25f, and then follows
                // the same three steps as the gallery branch.
                bitmap = (Bitmap)data.getExtras().get("data");
                bitmap = CommonUtils.scaleBitmapBy(bitmap, 0.25f);
                setSourceVisible(true);
                showImage();
                saveImage();
            }else if(requestCode == RECORD_REQUEST_CODE){
                // A recording keeps the file at the path from the "filepath" extra; the slot shows
                // the recording icon rather than an image.
                String path = data.getStringExtra("filepath");
                setSourceVisible(true);
                setRecordSource(path);
            }
        }
    }

    private void saveImage(){
        // Example: slot 2 writes to the external storage root + questionImageDir + "source2.png".
        String filepath = Environment.getExternalStorageDirectory().getPath() + AppState.getInstance().questionImageDir;
        String filename = "";
        if(selectedSource == 1){
            filename = sourceNames[0] + ".png";
            // The slot's file is recorded before the write, so sourceFiles points at it whether or
            // not saveBitmapToFile succeeds.
            sourceFiles.set(0, new File(filepath + filename));
        }else if(selectedSource == 2){
            filename = sourceNames[1] + ".png";
            sourceFiles.set(1, new File(filepath + filename));
        }else if(selectedSource == 3){
            filename = sourceNames[2] + ".png";
            sourceFiles.set(2, new File(filepath + filename));
        }else if(selectedSource == 4){
            filename = sourceNames[3] + ".png";
            sourceFiles.set(3, new File(filepath + filename));
        }
        // The saved file is opened only when it was written.
        if (AppUtils.saveBitmapToFile(bitmap, filename, filepath)) {
            // Opens the written image in an external viewer through ACTION_VIEW.
            openFile(filepath + filename);
        }
    }

    /**
     * Shows the bitmap in the slot's view and sets the type to "P". That type sends the next tap
     * on this slot to the replace dialog and gives the slot the upload key "question_img".
     */
    private void showImage(){
        if(selectedSource == 1){
            source1View.setImageBitmap(bitmap);
            sourceTypes.set(0, "P");
        }else if(selectedSource == 2){
            source2View.setImageBitmap(bitmap);
            sourceTypes.set(1, "P");
        }else if(selectedSource == 3){
            source3View.setImageBitmap(bitmap);
            sourceTypes.set(2, "P");
        }else if(selectedSource == 4){
            source4View.setImageBitmap(bitmap);
            sourceTypes.set(3, "P");
        }
    }

    /**
     * Marks the selected slot filled and reveals the following slot with the add icon; slot 4 has
     * no next slot. Passing false does nothing.
     */
    private void setSourceVisible(boolean isVisible){
        if(isVisible){
            if(selectedSource == 1){
                hasSource1 = true;
                source2View.setVisibility(View.VISIBLE);
                source2View.setBackgroundResource(R.drawable.ask_equestion_add);
            }else if(selectedSource == 2){
                hasSource2 = true;
                source3View.setVisibility(View.VISIBLE);
                source3View.setBackgroundResource(R.drawable.ask_equestion_add);
            }else if(selectedSource == 3){
                hasSource3 = true;
                source4View.setVisibility(View.VISIBLE);
                source4View.setBackgroundResource(R.drawable.ask_equestion_add);
            }else if(selectedSource == 4){
                hasSource4 = true;
            }
        }
    }

    /**
     * A null path is skipped. FLAG_ACTIVITY_NEW_TASK is added, and the MIME type comes from
     * getMimeType.
     */
    void openFile(String filepath){
        if(filepath != null){
            File file = new File(filepath);
            Intent intent = new Intent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setAction(android.content.Intent.ACTION_VIEW);
            String type = getMimeType(file);
            intent.setDataAndType(Uri.fromFile(file), type);
            startActivity(intent);
        }
    }

    private String getMimeType(File file)
    {
        String suffix = file.getName().substring(file.getName().lastIndexOf(".") + 1, file.getName().length()).toLowerCase();
        String type = "";
        if(suffix.equals("mp3") || suffix.equals("aac") || suffix.equals("aac") || suffix.equals("amr") ||
                suffix.equals("mpeg") || suffix.equals("mp4")){
            type = "audio";
        }else if (suffix.equals("jpg") || suffix.equals("gif") || suffix.equals("png") || suffix.equals("jpeg")){
            type = "image";
        }else{
            type = "*";
        }
        return type + "/*";
    }

    /**
     * Points the slot at the recording file, shows the recording icon and sets type "A". hasSource
     * for the slot is set by setSourceVisible, which onActivityResult calls first.
     */
    private void setRecordSource(String path){
        if(selectedSource == 1){
            sourceFiles.set(0, new File(path));
            source1View.setBackgroundResource(R.drawable.luyin);
            sourceTypes.set(0, "A");
        }else if(selectedSource == 2){
            sourceFiles.set(1, new File(path));
            source2View.setBackgroundResource(R.drawable.luyin);
            sourceTypes.set(1, "A");
        }else if(selectedSource == 3){
            sourceFiles.set(2, new File(path));
            source3View.setBackgroundResource(R.drawable.luyin);
            sourceTypes.set(2, "A");
        }else if(selectedSource == 4){
            sourceFiles.set(3, new File(path));
            source4View.setBackgroundResource(R.drawable.luyin);
            sourceTypes.set(3, "A");
        }
    }

    /**
     * Returns the selected slot to empty: flag false, type "", image removed, add icon restored,
     * file null. Later slots stay visible and keep their contents, so gaps can appear; sendRequest
     * and the upload key list both skip or blank them.
     */
    final void clearSource(){
        if(selectedSource == 1){
            hasSource1 = false;
            sourceTypes.set(0, "");
            source1View.setImageBitmap(null);
            source1View.setBackgroundResource(R.drawable.ask_equestion_add);
            sourceFiles.set(0, null);
        }else if(selectedSource == 2){
            hasSource2 = false;
            sourceTypes.set(1, "");
            source2View.setImageBitmap(null);
            source2View.setBackgroundResource(R.drawable.ask_equestion_add);
            sourceFiles.set(1, null);
        }else if(selectedSource == 3){
            hasSource3 = false;
            sourceTypes.set(2, "");
            source3View.setImageBitmap(null);
            source3View.setBackgroundResource(R.drawable.ask_equestion_add);
            sourceFiles.set(2, null);
        }else if(selectedSource == 4){
            hasSource4 = false;
            sourceTypes.set(3, "");
            source4View.setImageBitmap(null);
            source4View.setBackgroundResource(R.drawable.ask_equestion_add);
            sourceFiles.set(3, null);
        }
    }

    /**
     * Offers take photo, gallery and record; AttachmentDialogListener handles the chosen index.
     * dialogItems is shared by all three dialogs and replaced each time one opens.
     */
    final void showPickDialog(){
        dialogItems = new String[3];
        dialogItems[0] = "拍照";
        dialogItems[1] = "相册";
        dialogItems[2] = "录音";
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("选择种类");
        builder.setItems(dialogItems, new AttachmentDialogListener(this));
        builder.create().show();
    }

    /**
     * Used for image slots, offering replace or delete.
     */
    private void showReplaceDialog(){
        dialogItems = new String[2];
        dialogItems[0] = "替换";
        dialogItems[1] = "删除";
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("选择种类");
        builder.setItems(dialogItems, new ChoiceDialogListener(this));
        builder.create().show();
    }

    /**
     * Used for recording slots, offering play or delete, with ImageDialogListener handling the
     * choice.
     */
    private void showPlayDialog(){
        dialogItems = new String[2];
        dialogItems[0] = "播放";
        dialogItems[1] = "删除";
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("选择种类");
        builder.setItems(dialogItems, new ImageDialogListener(this));
        builder.create().show();
    }

    private void showInvalidImageDialog() {
        AlertInfoDialog infoDialog = new AlertInfoDialog(this);
        // Tells the user the chosen item is not a valid image; the dismiss listener is attached
        // after show().
        infoDialog.buildDialog("系统提示","您选择的不是有效的图片","确定",null,true).show();
        infoDialog.setDualListener(new AskAlertDismissListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a receiver that was never created; one call drops both
        // registrations.
        if (receiver != null){
            unregisterReceiver(receiver);
        }
    }

}
