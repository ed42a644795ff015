/*
 * Shows one note and its local attachments. onCreate binds the views and the four attachment
 * slots, registers for the note-details success broadcast, reads the course and knowledge point
 * names and the note id from the intent, and requests that note by id. The note id also decides
 * noteDir, a folder under external storage where showAttachments looks for files. Each .png, .jpg
 * or .amr file found fills the slot at its listing position; tapping an image opens ZoomActivity
 * and tapping a recording plays it through the shared MediaControl, which onDestroy releases.
 */
package com.selberel.pma.activity.personal;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selberel.pma.R;
import com.selberel.pma.activity.BaseActivity;
import com.selberel.pma.config.AppState;
import com.selberel.pma.entity.MediaControl;
import com.selberel.pma.entity.NoteBean;
import com.selberel.pma.entity.NoteDataBean;
import com.selberel.pma.tools.ImageDownloader;
import com.selberel.pma.tools.RequestTask;
import com.selberel.pma.tools.ViewUtil;
import com.selberel.pma.view.ProgressHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * NotesActivity中笔记列表界面点击某一条进入NotesDetailsActivity
 *
 */
public class NotesDetailsActivity extends BaseActivity {
	String noteId;	//笔记ID
	NoteBean note;
	ImageDownloader noteHelper;
	List<NoteDataBean> noteDataItems; //笔记内容列表
	
	private Intent intent;
	private String kpointName, courseName;
	private TextView courseText, kpointText;
	TextView contentText;		//笔记内容
	//附件文件夹布局背景
	private List<ImageView> backImages;
	//附件文件夹布局文字
	private List<TextView> textViews;
	//附件文件夹
	private List<RelativeLayout> itemLayouts;
	
	//笔记内容类
	private List<NoteDataBean> noteDataList;
	
	/**
	 * Created in findViews and released in onDestroy; one instance serves every recording slot,
	 * and a tap is ignored while it is playing.
	 */
	private MediaControl mediaControl;// 多媒体控制
	
	
	public final String[] noteSources = {
		"note_source1",
		"note_source2",
		"note_source3",
		"note_source4",
	};
	
	/**
	 * Built in readIntentAndPaths; showAttachments relies on it having been set first.
	 */
	String noteDir;
	
	int index = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notesdetails);
		// findViews comes first because readIntentAndPaths writes into the header text views and
		// onDestroy needs the MediaControl it creates.
		findViews();
		//注册广播
		registerReceivers();
		//读取Intent数据
		readIntentAndPaths();
		//初始化被传递的笔记信息并请求展示指定笔记
		requestNoteDetail();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		//注销广播接收者
		unregisterReceiver(receiver);
		// Releases the player created in findViews.
		mediaControl.release();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	
	/**
	 * 初始化控件
	 */
	private void findViews() {
		courseText = (TextView) findViewById(R.id.notesdetails_course);
		kpointText = (TextView) findViewById(R.id.notesdetails_knowledge);
		contentText = (TextView) findViewById(R.id.notesdetails_content);
		
		// The three lists are filled in the same order, so index i in each refers to the same
		// slot, 0 to 3.
		backImages = new ArrayList<ImageView>();
		backImages.add((ImageView) findViewById(R.id.notesdetails_BackImg1));
		backImages.add((ImageView) findViewById(R.id.notesdetails_BackImg2));
		backImages.add((ImageView) findViewById(R.id.notesdetails_BackImg3));
		backImages.add((ImageView) findViewById(R.id.notesdetails_BackImg4));
		
		textViews = new ArrayList<TextView>();
		textViews.add((TextView) findViewById(R.id.notesdetails_Text1));
		textViews.add((TextView) findViewById(R.id.notesdetails_Text2));
		textViews.add((TextView) findViewById(R.id.notesdetails_Text3));
		textViews.add((TextView) findViewById(R.id.notesdetails_Text4));
		
		itemLayouts = new ArrayList<RelativeLayout>();
		itemLayouts.add((RelativeLayout) findViewById(R.id.notesdetails_Relayout1));
		itemLayouts.add((RelativeLayout) findViewById(R.id.notesdetails_Relayout2));
		itemLayouts.add((RelativeLayout) findViewById(R.id.notesdetails_Relayout3));
		itemLayouts.add((RelativeLayout) findViewById(R.id.notesdetails_Relayout4));
		
		noteHelper = new ImageDownloader();
		mediaControl = new MediaControl(NotesDetailsActivity.this);
	}
	
	/**
	 * 读取Intent中的数据
	 */
	private void readIntentAndPaths() {
		intent = getIntent();
		courseName = intent.getStringExtra("course_name");
		kpointName = intent.getStringExtra("kpoint_name");
		
		courseText.setText(courseName);
		kpointText.setText(kpointName);
		
		noteId = intent.getStringExtra("note_id");
		// The id is also written to AppState.savedNoteId, shared application state.
		AppState.getInstance().savedNoteId = noteId;

		// For notesDir "notes" and note id "42", the folder is the external storage path followed
		// by /notes/42.
		noteDir = Environment.getExternalStorageDirectory().getPath() + "/" + AppState.getInstance().notesDir + "/" + noteId;
	}
	
	/**
	 * 初始化被传递的笔记信息并请求展示指定笔记
	 */
	private void requestNoteDetail() {
		NoteBean bean = new NoteBean();
		bean.setNote_id(noteId);
		new RequestTask(NotesDetailsActivity.this,
				10059,
				bean);
		ProgressHelper.showProgress(AppState.getInstance().requestingMsg,NotesDetailsActivity.this);
	}
	
	/** 显示附件列表 */
	final void showAttachments() {
		// Package-visible and final; it expects readIntentAndPaths to have set noteDir.
		File notedir = new File(noteDir);
		String path;	//图片，声音的存储路径和文件名
		Bitmap bitmap;	//图片
		
		if(notedir.exists()){//判断该文件或文件夹是否存在
			// 将已存在本地的文件做动态显示
			File[] attachFiles = notedir.listFiles();//返回drr目录下所有文件绝对路径:返回值为File类型。
			// listFiles returns null when the path cannot be listed as a directory, and then no
			// slot is filled.
			if(attachFiles != null)
				for(int i=0;i<attachFiles.length;i++){
					// A file's index in the listing picks its slot, so a file of any other type
					// leaves that slot as it was instead of shifting later files up.
					if(attachFiles[i].getName().endsWith(".png") || attachFiles[i].getName().endsWith(".jpg")){
						path = noteDir + "/" +	attachFiles[i].getName();
						// decodeFile returns null for an undecodable image, and setImageBitmap
						// with null leaves the thumbnail empty.
						bitmap = BitmapFactory.decodeFile(path);
						
						itemLayouts.get(i).setVisibility(View.VISIBLE);
						
						backImages.get(i).setImageBitmap(bitmap);//将图片放在缩略图控件中
						textViews.get(i).setText(attachFiles[i].getName());//在缩略图中显示图片名
						// Each shown slot gets a listener holding the file's full path.
						itemLayouts.get(i).setOnClickListener(new AttachmentClickListener(path));
						
					}else if(attachFiles[i].getName().endsWith(".amr")){
						path = noteDir + "/" + attachFiles[i].getName();
						
						itemLayouts.get(i).setVisibility(View.VISIBLE);
						backImages.get(i).setImageResource(R.drawable.luyin);
						textViews.get(i).setText(attachFiles[i].getName());
						itemLayouts.get(i).setOnClickListener(new AttachmentClickListener(path));
					}
				}
			
		}
		
		// The progress is dismissed whether or not the folder exists.
		ProgressHelper.dismissProgress();// 关闭加载动画
	}
	
	public void click(View v){
		switch(v.getId()){
		case R.id.notesdetails_back:
			finish();
			break;
		case R.id.notesdetails_change:
			intent = new Intent(NotesDetailsActivity.this, NotesDetails_changeActivity.class);
			intent.putExtra("course_name", courseName);
			intent.putExtra("kpoint_name", kpointName);
			intent.putExtra("note_id", noteId);
			startActivity(intent);
			// This screen finishes after launching the edit screen, so going back from editing
			// does not return here.
			finish();
			break;
		}
	}
	
	private BroadcastReceiver receiver = new NotesDetailsReceiver(this);//接受广播

	public void registerReceivers(){
		
		IntentFilter intentfilter6 = new IntentFilter();
		intentfilter6.addAction(AppState.getInstance().getNotesDetailsSuccess);
		// Only the details-success action is registered; onDestroy removes it.
		registerReceiver(receiver,intentfilter6);//注册广播接收器	
	}
	
/** 附件项点击响应监听器 */
	/* - 根据类型打开指定对应功能 */
	private class AttachmentClickListener implements View.OnClickListener{
		private String path;
		public AttachmentClickListener(String attachPath){
			path = attachPath;
		}
		
		@Override
		public void onClick(View v) {
			// The type is decided by the path suffix, as in showAttachments; other suffixes do
			// nothing.
			if(path.endsWith(".png") || path.endsWith(".jpg")){ // 打开放大界面去查看图
				ProgressHelper.showProgress(AppState.getInstance().concatLoadingMsg,NotesDetailsActivity.this);
				intent = new Intent(NotesDetailsActivity.this, ZoomActivity.class);
				// 携带当前需要被放大查看的笔记附件地址
				intent.putExtra("nd_addr",path);
				startActivity(intent);
			}else if(path.endsWith(".amr")){ // 播放多媒体
				// A tap while a recording is playing is ignored rather than restarting or
				// switching playback.
				if(!mediaControl.isPlaying()){
					mediaControl.startPlayer(path);
				}
			}
		}
	}
	
	/**
	 * 同步附件选择弹窗
	 */
	final void showSyncDialog() {
		// setCanceledOnTouchOutside(false) stops outside taps from dismissing the dialog; the back
		// key is not affected by that call, and the two choices go to NotesDetailsDialogListener.
		String[] types = {"同步附件","不同步附件"};
		
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("同步数据提示");
		builder.setItems(types,new NotesDetailsDialogListener(this));
		
		Dialog dialog = builder.create();
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
	}
}
