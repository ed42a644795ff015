/*
 * Shows one saved note with its text and a grid of its media, and hands off to the modify screen.
 * initViews takes the note id, course and knowledge point from the intent and sets the labels. It
 * then loads the note text and media rows by that note id and builds NoteDetailAdapter and a
 * MediaControl. The grid listener is attached after initViews because mediaGrid is assigned there.
 * onDestroy releases mediaControl before the base teardown.
 */
package com.selberel.pma.activity.index;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.selberel.pma.R;
import com.selberel.pma.activity.BaseActivity;
import com.selberel.pma.adapter.NoteDetailAdapter;
import com.selberel.pma.config.AppState;
import com.selberel.pma.db.NoteDao3;
import com.selberel.pma.db.NoteDetailDao2;
import com.selberel.pma.entity.MediaControl;
import com.selberel.pma.entity.NoteBean;
import com.selberel.pma.entity.NoteDataBean;

import java.util.List;

public class LocalNotesDetailsActivity extends BaseActivity {
    private NoteDao3 noteDao;
    private NoteDetailDao2 noteDataDao;
    private AppState appConfig;
    private String noteId;
    private String courseId;
    private String kpointId;
    private TextView courseView;
    private TextView kpointView;
    private EditText contentEdit;

    private GridView mediaGrid;
    private NoteDetailAdapter mediaAdapter;
    List<NoteDataBean> mediaList;

    MediaControl mediaControl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_local_notesdetails);
        initViews();
        setGridListener();//grid添加监听事件
    }

    @Override
    protected void onDestroy() {
        mediaControl.release();
        super.onDestroy();
    }

    private void setGridListener() {
        mediaGrid.setOnItemClickListener(new NoteDetailItemClickListener(this));
    }

    private void initViews() {
        //从上页获取键值对
        Intent intent = getIntent();
        String courseName;
        String kpointName;
        noteId = intent.getStringExtra("note_id");
        courseId = intent.getStringExtra("course_id");
        kpointId = intent.getStringExtra("kpoint_id");
        courseName = intent.getStringExtra("course_name");
        kpointName = intent.getStringExtra("kpoint_name");
        noteDao = NoteDao3.getInstance();
        noteDataDao = NoteDetailDao2.getInstance();
        appConfig = AppState.getInstance();

        //初始化view
        courseView = (TextView) findViewById(R.id.local_notdet_course);
        kpointView = (TextView) findViewById(R.id.local_notdet_knowledge);
        courseView.setText(courseName);
        kpointView.setText(kpointName);
        contentEdit = (EditText) findViewById(R.id.local_notdet_content);

        mediaGrid = (GridView) findViewById(R.id.local_notdet_gridview);

        //初始化控件，后初始化适配器
        loadNote();

        //获取 媒体列表
        mediaAdapter = new NoteDetailAdapter(this, mediaList);
        // Built from mediaList, which loadNote assigns, so loadNote must run first; loadNote in
        // turn writes into contentEdit, which is why the views are looked up before it.
        mediaGrid.setAdapter(mediaAdapter);

        mediaControl = new MediaControl(this);
    }

    //获取笔记
    private void loadNote() {//显示当前内容
        NoteBean note = noteDao.queryByNoteId(noteId);
        // Text comes from NoteDao3 and the media list from NoteDetailDao2, both keyed by the same
        // noteId.
        contentEdit.setText(note.getNote_content());

        mediaList = noteDataDao.queryByNoteId(noteId);
    }

    //用于图片 选择添加
    private void addEmptySlot() {
        // Keeps at most one placeholder and at most four entries. With three real items and none
        // empty, a fourth, empty one is added; with four items nothing changes.
        if (mediaList.size() < 4 && !hasEmptySlot()) {
            NoteDataBean noteData = new NoteDataBean();
            noteData.setNullData(true);
            mediaList.add(noteData);
        }
    }

    //查看列表是否有空数据位置
    private boolean hasEmptySlot() {
        // Returns at the first placeholder found; an empty list gives false.
        for (NoteDataBean noteData : mediaList) {
            if (noteData.isNullData())
                return true;
        }
        return false;
    }

    public void click(View v) {
        switch (v.getId()) {
            case R.id.local_notdet_back:
                finish();
                break;
            case R.id.local_notdet_modify:
                Intent intent = new Intent(this, LocalNotesDetails_modifyActivity.class) ;
                intent.putExtra("note_id", noteId);
                intent.putExtra("course_id", courseId);
                // Names are read back from the labels, since initViews keeps them only in local
                // variables.
                intent.putExtra("course_name", courseView.getText().toString());
                intent.putExtra("kpoint_id", kpointId);
                intent.putExtra("kpoint_name", kpointView.getText().toString());
                startActivity(intent);
                // Finishing right after startActivity removes this screen, so leaving the modify
                // screen does not return to this stale copy.
                finish();
                break;
            default:
                break;
        }
    }
}
