/*
 * Shows one course's notes as an expandable list. Groups are NoteListBean entries, and each
 * group's notes are kept in a map under a string key. onCreate builds the views, registers one
 * receiver for five AppState actions, and reads course_id, mycour_id and course_name from the
 * launching intent. It then sends a request for the course's notes and refreshes the adapter. The
 * group list and the map are created once and filled in place. refreshAdapter creates the adapter
 * on its first call and hands it those same two collections on every later call. loadGroupNotes
 * fills one map entry from NoteDao.
 */
package com.selberel.pma.activity.personal;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.selberel.pma.R;
import com.selberel.pma.activity.BaseActivity;
import com.selberel.pma.adapter.NoteExpandableAdapter;
import com.selberel.pma.config.AppState;
import com.selberel.pma.db.NoteDao;
import com.selberel.pma.entity.CourseNoteBean;
import com.selberel.pma.entity.NoteBean;
import com.selberel.pma.entity.NoteListBean;
import com.selberel.pma.tools.RequestTask;
import com.selberel.pma.view.ProgressHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的笔记--章节列表
 */
public class MyNotes_CourseActivity extends BaseActivity {
	private TextView titleView;
	private String mycourId;
	private String courseId;
	private String courseName;

	private Intent intent;

	ExpandableListView expandableList;

	/**
	 * Created once in initViews and passed as the same objects on every refreshAdapter call.
	 * Changes to them reach the list through refreshAdapter, as loadGroupNotes does.
	 */
	List<NoteListBean> noteGroups;
	Map<String, List<NoteBean>> notesByGroup;
	private NoteExpandableAdapter noteAdapter;
	// 当前点开的哪个group
	int selectedGroup = 0;

	private BroadcastReceiver receiver = new MyNotesCourseReceiver(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mynotes_course);

		// initViews must come first: readIntent writes to titleView, and refreshAdapter needs
		// expandableList.
		initViews();
		registerReceivers();
		// readIntent fills courseId and mycourId, which loadCourseNotes then puts into the
		// request.
		readIntent();
		loadCourseNotes();
		// The adapter already exists from initViews, so this call goes through updateData with the
		// still-unchanged collections.
		refreshAdapter();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	private void initViews() {
		titleView = (TextView) findViewById(R.id.mynotes_course_title);

		noteGroups = new ArrayList<NoteListBean>();
		notesByGroup = new HashMap<String,List<NoteBean>>();

		expandableList = (ExpandableListView) findViewById(R.id.mynotes_course_explist);

		// This first call creates the adapter over the empty collections and attaches it to the
		// list.
		refreshAdapter();
		expandableList.setOnGroupClickListener(new MyNotesCourseGroupClickListener(this));
	}

	final void refreshAdapter() {
		if (noteAdapter == null) {
			noteAdapter = new NoteExpandableAdapter(this, noteGroups,
					notesByGroup);
			expandableList.setAdapter(noteAdapter);
		} else {
			noteAdapter.updateData(noteGroups, notesByGroup);
		}
	}

	private void readIntent() {
		intent = getIntent();
		// A missing extra comes back as null, and it is then sent as null in the request.
		courseId = intent.getStringExtra("course_id");
		mycourId = intent.getStringExtra("mycour_id");
		courseName = intent.getStringExtra("course_name");
		titleView.setText(courseName);
	}

	final void loadCourseNotes() {
		CourseNoteBean noteBean = new CourseNoteBean();
		noteBean.setCourse_id(courseId);
		noteBean.setMember_id(AppState.getInstance().memberId);
		noteBean.setMycour_id(mycourId);
		// Only starts the request; no group or note data is written here.
		new RequestTask(this, 10058, noteBean);
		ProgressHelper.showProgress(AppState.getInstance().requestingMsg, this);
	}

	public void click(View v) {
		switch (v.getId()) {
		case R.id.mynotes_course_back:
			finish();
			break;

		default:
			break;
		}
	}

	/**
	 * 从本地数据库查询笔记并刷新列表
	 */
	final void loadGroupNotes(){
		// Notes are always stored under the noteQueryKey key, replacing whatever list was there
		// before.
		String parentId = AppState.getInstance().noteQueryKey;
		NoteDao dao = NoteDao.getInstance();
		// Whatever list the DAO returns is stored, even null, because HashMap accepts null values.
		List<NoteBean> groupNotes = dao.queryByKpoint(parentId);
		
		notesByGroup.put(parentId, groupNotes);
		refreshAdapter();
	}
	public void registerReceivers() {
		IntentFilter intentFilter = new IntentFilter();
		intentFilter
				.addAction(AppState.getInstance().getNotesCourseKpointSuccess);
		registerReceiver(receiver, intentFilter);

		IntentFilter intentFilter2 = new IntentFilter();
		intentFilter2
				.addAction(AppState.getInstance().getNotesCourseNotesSuccess);
		registerReceiver(receiver, intentFilter2);
		
		IntentFilter intentFilter4 = new IntentFilter();
		intentFilter4.addAction(AppState.getInstance().deleteNotesSuccess);
		registerReceiver(receiver, intentFilter4);

		IntentFilter intentFilter5 = new IntentFilter();
		intentFilter5.addAction(AppState.getInstance().deleteNotesFailure);
		registerReceiver(receiver, intentFilter5);

		IntentFilter intentFilter6 = new IntentFilter();
		intentFilter6.addAction(AppState.getInstance().changeNotesSuccess);
		registerReceiver(receiver, intentFilter6);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A single call drops the receiver for all five registered actions.
		unregisterReceiver(receiver);
	}
}
