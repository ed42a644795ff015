/*
 * Lists the notes stored on the device for one course and knowledge point, and lets the user add
 * or delete them. initData reads the ids and names from the intent, fills notes through loadNotes
 * and binds them to a NoteListAdapter. An item action opens a confirmation dialog whose listener
 * receives that note. The add button starts LocalNotesDetails_addActivity with the same four
 * extras it reads from the intent. ListUpdateReceiver is registered for the note commit and modify
 * actions in onCreate and removed in onDestroy.
 */
package com.selberel.pma.activity.index;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.selberel.pma.R;
import com.selberel.pma.activity.BaseActivity;
import com.selberel.pma.adapter.NoteListAdapter;
import com.selberel.pma.config.AppState;
import com.selberel.pma.db.NoteDao3;
import com.selberel.pma.db.NoteDetailDao2;
import com.selberel.pma.entity.NoteBean;
import com.selberel.pma.tools.AlertInfoDialog;

import java.io.File;
import java.util.List;

//本地笔记单章节的展示
public class LocalNotesActivity extends BaseActivity {
    String courseId;
    String kpointId;
    String kpointName;

    NoteDao3 noteDao;
    NoteDetailDao2 noteDataDao;
    List<NoteBean> notes;

    private TextView courseView;
    private TextView kpointView;
    private ListView noteList;
    private NoteListAdapter noteAdapter;

    String courseName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_local_notes);
        registerReceivers();
        initData();
        // Must follow initData, because noteList is only looked up there; called earlier it would
        // be null.
        setItemListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }

    private void setItemListener() {
        noteList.setOnItemClickListener(new LocalNotesItemClickListener(LocalNotesActivity.this));
    }

    private void initData() {
        Intent intent = getIntent();
        courseId = intent.getStringExtra("course_id");
        courseName = intent.getStringExtra("course_name");
        kpointId = intent.getStringExtra("kpoint_id");
        kpointName = intent.getStringExtra("kpoint_name");

        noteDao = NoteDao3.getInstance();
        noteDataDao = NoteDetailDao2.getInstance();

        // noteAdapter does not exist yet on this first call, so loadNotes only fills notes, which
        // the adapter constructor below then takes.
        loadNotes();

        courseView = (TextView) findViewById(R.id.local_notes_course);
        kpointView = (TextView) findViewById(R.id.local_notes_knowledge);
        courseView.setText(courseName);
        kpointView.setText(kpointName);
        noteList = (ListView) findViewById(R.id.local_notes_listView);
        noteAdapter = new NoteListAdapter(this, notes);
        noteAdapter.setActionListener(new NoteListAdapter.NoteItemActionListener() {
            @Override
            public void onItemAction(View view, NoteBean note) {
                showDeleteDialog(note);
            }
        });
        noteList.setAdapter(noteAdapter);
    }

    //获取笔记
    final void loadNotes() {
        notes = noteDao.queryByCourseAndKpoint(courseId, kpointId);
        // On later calls the adapter exists and is given the fresh query result; without this the
        // list would keep showing the old notes.
        if (noteAdapter != null) {
            noteAdapter.setNotes(notes);
        }
    }

    public void click(View v) {
        switch (v.getId()) {
            case R.id.local_notes_back://后退
                finish();
                break;
            case R.id.local_notes_add://笔记增加
                Intent intent = new Intent(this, LocalNotesDetails_addActivity.class);
                intent.putExtra("course_id", courseId);
                intent.putExtra("course_name", courseName);
                intent.putExtra("kpoint_id", kpointId);
                intent.putExtra("kpoint_name", kpointName);
                startActivity(intent);
                break;

            default:
                break;
        }
    }

    private void showDeleteDialog(NoteBean note) {
        AlertInfoDialog dialog = new AlertInfoDialog(this);
        dialog.buildDialog("系统提示", "你确定要删除该笔记?", "确定", "取消", true).show();
        // The listener is built with the note the user acted on, so the dialog's answer is tied to
        // that one entry.
        dialog.setDualListener(new DeleteConfirmListener(this, note));
    }

    //删除选中笔记文件
    final void deleteNoteFiles(String noteId) {
        AppState appConfig = AppState.getInstance();
        // Each note's media sits in a folder named after its id, built as storageRoot +
        // noteDetailsDir + noteId + "/", the same path the add screen writes images to.
        String noteDirName = appConfig.storageRoot + appConfig.noteDetailsDir + noteId + "/";
        File noteDir = new File(noteDirName);
        if (null != noteDir && noteDir.exists() && noteDir.isDirectory()) {
            File[] notes = noteDir.listFiles();
            // Files are removed first because File.delete removes a directory only when it is
            // empty.
            for (File note : notes) {
                if (note.exists()) {
                    note.delete();
                }
            }
        }
        if (null != noteDir && noteDir.exists()) {
            // Also removes the path when it exists as a plain file rather than a directory.
            noteDir.delete();
        }
    }

    /**
     * 注册广播
     */
    private BroadcastReceiver receiver = new ListUpdateReceiver(this);

    public void registerReceivers() {//注册本地笔记广播
        IntentFilter filter1 = new IntentFilter();
        // Both actions reach the same receiver, so the one unregisterReceiver in onDestroy removes
        // both.
        filter1.addAction(AppState.getInstance().localNotesCommitAction);
        registerReceiver(receiver, filter1);

        IntentFilter filter3 = new IntentFilter();
        filter3.addAction(AppState.getInstance().localNotesModifyAction);
        registerReceiver(receiver, filter3);
    }
}
