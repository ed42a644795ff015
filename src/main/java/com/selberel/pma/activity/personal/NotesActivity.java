/*
 * Lists the notes for one study plan, course, knowledge point and section. onCreate registers the
 * receiver, binds views, reads the ids from the intent and the course and knowledge point names
 * from AppContextTool, then sends a notes request. refreshNotes reloads every note from NoteDao2
 * into the list, creating the adapter the first time and reusing it afterwards. The add button
 * forwards the same ids and names to NotesDetails_addActivity.
 */
package com.selberel.pma.activity.personal;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.selberel.pma.R;
import com.selberel.pma.activity.BaseActivity;
import com.selberel.pma.adapter.NoteListAdapter2;
import com.selberel.pma.config.AppState;
import com.selberel.pma.db.NoteDao2;
import com.selberel.pma.entity.NoteBean;
import com.selberel.pma.entity.NoteListBean;
import com.selberel.pma.tools.AppContextTool;
import com.selberel.pma.tools.RequestTask;
import com.selberel.pma.view.ProgressHelper;

import java.util.List;

/**
 * 笔记列表
 * 
 */
public class NotesActivity extends BaseActivity {
	private ListView noteListView;	//显示那些课程和知识点的笔记
	private NoteListAdapter2 noteAdapter;
	private TextView courseText, knowledgeText;	//课程名，课程知识点
	
	/**
	 * Replaced wholesale by each refreshNotes call.
	 */
	List<NoteBean> notes;
	
	private Intent intent;
	private String studyPlanId;	//学习计划ID
	private String courseId;	//课程ID
	private String kpointId;	//知识点ID
	private String contentId;	//章节ID
	
	//课程名，课程知识点
	String courseName, kpointName;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_notes);
		
		//注册广播接收者
		registerReceivers();
		//初始化控件
		findViews();
		//获取Intent数据
		readIntentAndCourse();
		//请求笔记列表
		requestNotes();
		
		noteListView.setOnItemClickListener(new NotesItemClickListener(this));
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
		courseText = (TextView) findViewById(R.id.notes_course);
		knowledgeText = (TextView) findViewById(R.id.notes_knowledge);
		noteListView = (ListView) findViewById(R.id.notes_listView);
	}
	
	/**
	 * 读取Intent中的数据
	 */
	private void readIntentAndCourse() {
		// Ids come from the launching intent; kpointId is read from the "kpoint" key but forwarded
		// as "kpoint_id" when adding a note.
		intent = getIntent();
		studyPlanId = intent.getStringExtra("study_plan_id");
		courseId = intent.getStringExtra("course_id");
		kpointId = intent.getStringExtra("kpoint");
		contentId = intent.getStringExtra("content_id");
		
		// The names are not taken from the intent but from the NoteListBean held by
		// AppContextTool, and are saved back with saveNoteList; findViews must already have run
		// because the header texts are set here.
		NoteListBean list = AppContextTool.getInstance().getNoteList();
		
		courseName = list.getCourse_name();
		kpointName = list.getKpoint_name();
		
		courseText.setText(courseName);
		knowledgeText.setText(kpointName);
		
		AppContextTool.getInstance().saveNoteList(courseName, kpointName);
	}
	
	/**
	 * 笔记列表请求
	 */
	final void requestNotes() {
		// All four ids go into the request bean sent with action 10003, and the fetching progress
		// is shown.
		NoteListBean noteList = new NoteListBean();
		noteList.setStudy_plan_id(studyPlanId);
		noteList.setCourse_id(courseId);
		noteList.setKpoint(kpointId);
		noteList.setContent_id(contentId);
		new RequestTask(NotesActivity.this,10003,noteList);
		ProgressHelper.showProgress(AppState.getInstance().fetchingNotesMsg, this);
	}
	
	/**
	 * 刷新页面
	 */
	final void refreshNotes() {
		// Reads every note in the local table; the list is not filtered by the ids held here.
		notes = NoteDao2.getInstance().getAll();// 从本地笔记表中获取所有笔记
		// The adapter is created once; later calls swap its list and notify, so the ListView keeps
		// the same adapter instance.
		if(noteAdapter == null){
			noteAdapter = new NoteListAdapter2(NotesActivity.this, notes);
			noteListView.setAdapter(noteAdapter);
		}else{
			noteAdapter.setNotes(notes);
			noteAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 广播接收者
	 */
	private BroadcastReceiver receiver = new NotesReceiver(this);
	
	public void click(View v){
		switch(v.getId()){
		case R.id.notes_back:
			finish();
			break;
		case R.id.notes_add:
			// Reuses the intent field; the values read from the launching intent were already
			// copied into fields, so nothing is lost.
			intent = new Intent(NotesActivity.this, NotesDetails_addActivity.class);
			intent.putExtra("course_name", courseName);
			intent.putExtra("kpoint_name", kpointName);
			intent.putExtra("study_plan_id", studyPlanId);
			intent.putExtra("course_id", courseId);
			intent.putExtra("kpoint_id", kpointId);
			intent.putExtra("content_id", contentId);
			startActivity(intent);
			break;
		}
	}

	/**
	 * 广播注册
	 */
	public void registerReceivers(){
		
		// Five actions share one receiver: notes fetched, delete succeeded, delete failed, note
		// added and note changed.
		IntentFilter intentfilter = new IntentFilter();
		intentfilter.addAction(AppState.getInstance().getNotesSuccess);
		registerReceiver(receiver, intentfilter);// 注册广播接收器
		
		//删除成功
		IntentFilter deleteSuccess = new IntentFilter();
		deleteSuccess.addAction(AppState.getInstance().deleteNotesSuccess);
		registerReceiver(receiver, deleteSuccess);// 注册广播接收器
		
		//删除失败
		IntentFilter deleteFailure = new IntentFilter();
		deleteFailure.addAction(AppState.getInstance().deleteNotesFailure);
		registerReceiver(receiver, deleteFailure);// 注册广播接收器
		
		//添加成功
		IntentFilter addSuccess = new IntentFilter();
		addSuccess.addAction(AppState.getInstance().notesAddSuccess);
		registerReceiver(receiver, addSuccess);// 注册广播接收器
		
		IntentFilter changeSuccess = new IntentFilter();
		changeSuccess.addAction(AppState.getInstance().changeNotesSuccess);
		registerReceiver(receiver, changeSuccess);// 注册广播接收器
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// One unregisterReceiver call drops all five filters registered in registerReceivers.
		unregisterReceiver(receiver); 
	}
}
