/*
 * Lists the member's notes for a course in a pull-to-refresh list with a search box, and offers a
 * course chooser plus add, edit and delete actions. onCreate wires the views, registers
 * refreshReceiver on an action equal to getLocalClassName(), shows a progress dialog and requests
 * the course list. onResume then requests page 1 of notes, so notes load when the screen first
 * appears and again each time it comes back to the front. The keyboard send action and the search
 * button both restart at page 1 with the current search text. NoteAdapter reads the shared notes
 * list, and each row's delete and edit actions act on that row's note.
 */
package com.selberel.pma.activity.mycourse;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.selberel.pma.R;
import com.selberel.pma.activity.BaseActivity;
import com.selberel.pma.config.AppState;
import com.selberel.pma.entity.CourseBean;
import com.selberel.pma.entity.NoteBean;
import com.selberel.pma.entity.PMAExamCourseListBean;
import com.selberel.pma.entity.PMANoteListBean;
import com.selberel.pma.tools.AlertInfoDialog;
import com.selberel.pma.tools.RequestTask;
import com.selberel.pma.tools.ViewUtil;
import com.selberel.pma.view.CommonHead;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的笔记
 * 
 */
public class MyNoteActivity extends BaseActivity {

	private CommonHead commonHead;
	/**
	 * These keys differ from the ones MyExerciseActivity1 uses, so callers should launch through
	 * start() to match them.
	 */
	private static final String KEY_COURSE_ID = "courseId";
	private static final String KEY_COURSE_NAME = "courseName";
	TextView titleText;
	PullToRefreshListView pullListView;
	private ListView listView;
	NoteAdapter adapter;
	String courseId;
	EditText searchEdit;
	private TextView searchButton;
	/**
	 * Backing list for NoteAdapter; courses holds the course list that loadCourses requests.
	 */
	List<NoteBean> notes = new ArrayList<NoteBean>();
	List<CourseBean> courses = new ArrayList<CourseBean>();
	String courseName = "";
	/**
	 * Set back to 1 before every fresh search or reload.
	 */
	int curPage = 1;
	private RelativeLayout rootLayout;
	/**
	 * Shown in onCreate before loadCourses; showProgressDialog assigns a new dialog to this same
	 * field.
	 */
	ProgressDialog progressDialog;
	private final int mainIndex = 0;
	private final int subIndex = 1;
	int selectedIndex = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_note);

		courseId = getIntent().getStringExtra(KEY_COURSE_ID);
		courseName = getIntent().getStringExtra(KEY_COURSE_NAME);
		rootLayout = (RelativeLayout) findViewById(R.id.root);
		searchEdit = (EditText) findViewById(R.id.et_search);
		searchEdit.setOnEditorActionListener(new OnEditorActionListener() {

			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Only the keyboard's send action triggers a search and returns true to consume
				// the event; any other action returns false so default handling still runs.
				if (actionId == EditorInfo.IME_ACTION_SEND) {
					hideKeyboard(MyNoteActivity.this);
					curPage = 1;
					loadNotes(courseId, searchEdit.getText().toString(), curPage);
					return true;
				}
				return false;
			}
		});
		searchButton = (TextView) findViewById(R.id.tv_search);
		searchButton.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The button search does the same as the keyboard action but leaves the keyboard
				// open.
				curPage = 1;
				loadNotes(courseId, searchEdit.getText().toString(), curPage);
			}
		});
		commonHead = (CommonHead) findViewById(R.id.commonHead);
		commonHead.setTitleText(""); // 设置标题文本
		commonHead.setTitleLeftAreaClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		commonHead.setTitleRightArea1Visibility(View.VISIBLE);
		commonHead.setTitleRightText1("");
		// The right header area is made visible and opens the add flow through
		// MyNoteAddClickListener.
		commonHead.setTitleRightArea1ClickListener(new MyNoteAddClickListener(this));
		titleText = (TextView) findViewById(R.id.tv_title_name);
		findViewById(R.id.rl_course_choose).setOnClickListener(new MyNoteCourseClickListener(this));
		registerRefreshReceiver();
		pullListView = (PullToRefreshListView) findViewById(R.id.lv_content);
		listView = pullListView.getRefreshableView();
		listView.setDividerHeight(0);
		listView.setCacheColorHint(Color.TRANSPARENT);
		adapter = new NoteAdapter(this);
		pullListView.setAdapter(adapter);
		pullListView.setOnRefreshListener(new NoteRefreshListener(this));
		// Guards the title: without it a missing course name would print as "null(0)"; with "Math"
		// it reads "Math(0)".
		if (courseName == null) {
			courseName = "";
		}
		titleText.setText(courseName + "(0)");
		progressDialog = ProgressDialog.show(this, "", "", true);
		loadCourses();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reloads page 1 on every resume, using whatever is currently in the search box.
		curPage = 1;
		loadNotes(courseId, searchEdit.getText().toString(), curPage);
	}
	
	private void hideKeyboard(Activity activity) {
		// peekDecorView can return null if the window has no decor view yet; the result is passed
		// on as is.
		View v = activity.getWindow().peekDecorView();
		ViewUtil.hideKeyboard(activity, v);
	}

	void showProgressDialog(Activity activity) {
		progressDialog = ProgressDialog.show(activity, "", "", true);
	}

	protected BroadcastReceiver refreshReceiver = new NoteResponseReceiver(this);

	public static void start(Context context, String courseId, String courseName) {
		Intent i = new Intent(context, MyNoteActivity.class);
		i.putExtra(KEY_COURSE_ID, courseId);
		i.putExtra(KEY_COURSE_NAME, courseName);
		context.startActivity(i);
	}

	/**
	 * Rows come straight from the notes list, so notifyDataSetChanged must follow any change to
	 * that list.
	 */
	public class NoteAdapter extends BaseAdapter {
		final MyNoteActivity outer = MyNoteActivity.this;

		private Context context;
		private LayoutInflater inflater;

		public NoteAdapter(Context context) {
			this.context = context;
			inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return notes.size();
		}

		public NoteBean getNote(int position) {
			return notes.get(position);
		}

		@Override
		public Object getItem(int position) {
			return getNote(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			NoteViewHolder holder;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.list_item_note_item, null);
				holder = new NoteViewHolder();
				holder.contentText = (TextView) convertView.findViewById(R.id.tv_content);
				holder.timeText = (TextView) convertView.findViewById(R.id.tv_time);
				holder.deleteText = (TextView) convertView.findViewById(R.id.tv_delete);
				holder.updateText = (TextView) convertView.findViewById(R.id.tv_update);
				convertView.setTag(holder);
			} else {
				holder = (NoteViewHolder) convertView.getTag();
			}
			final NoteBean note = getNote(position);
			bindItem(note, holder);
			// Listeners are set again on every bind because a recycled row must act on its new
			// note, not on the one it showed before.
			holder.deleteText.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View arg0) {
					confirmDelete(note);
				}
			});

			// The edit listener receives the adapter and this row's note.
			holder.updateText.setOnClickListener(new NoteEditClickListener(this, note));
			return convertView;
		}

		private void bindItem(NoteBean note, NoteViewHolder holder) {
			holder.contentText.setText(note.getNote_content());
			holder.timeText.setText(note.getNote_time());
		}

		protected class NoteViewHolder {
			private TextView contentText, timeText, deleteText, updateText;
		}

	}

	/**
	 * A null or empty course id or search text is sent as "", so the request never carries null:
	 * loadNotes(null, null, 1) sends course_id "" and content "" for page 1.
	 */
	void loadNotes(String courseId, String content, int page) {
		PMANoteListBean b = new PMANoteListBean();
		b.setMember_id(AppState.getInstance().memberId);
		if (!TextUtils.isEmpty(courseId)) {
			b.setCourse_id(courseId);
		} else {
			b.setCourse_id("");
		}
		if (!TextUtils.isEmpty(content)) {
			b.setContent(content);
		} else {
			b.setContent("");
		}
		b.setCur_page(page);
		new RequestTask(this,10091,b);
	}

	/**
	 * Sends the member id with request code 10106; the response is not read here.
	 */
	private void loadCourses() {
		PMAExamCourseListBean b=new PMAExamCourseListBean();
		b.setMember_id(AppState.getInstance().memberId);
		new RequestTask(this,10106,b);
	}

	/**
	 * The filter's only action is this activity's local class name, matching how
	 * MyExerciseActivity1 registers its receiver.
	 */
	public void registerRefreshReceiver() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(getLocalClassName());
		registerReceiver(refreshReceiver, filter);
	}

	/*
	 * 删除操作
	 */
	void confirmDelete(final NoteBean b) {
		// The dialog is shown before its listener is attached; NoteDeleteDialogListener receives
		// this activity and the note to delete.
		AlertInfoDialog alertInfoDialog=new AlertInfoDialog(this);
		alertInfoDialog.buildDialog("","是否删除笔记？","","",true).show();
		alertInfoDialog.setDualListener(new NoteDeleteDialogListener(this, b));
	}

	@Override
	protected void onDestroy() {
		// Unregisters the receiver that onCreate registered, before the superclass teardown.
		unregisterReceiver(refreshReceiver);
		super.onDestroy();
	}

	
}
