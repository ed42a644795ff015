/*
 * Stores notes in the local tbl_notes SQLite table and reads them back as NoteBean objects,
 * through one lazily created shared instance. insertNote and deleteAll each open the writable
 * database from the inherited helper, run one statement in its own transaction and close the
 * database. getAll and getPage open the readable database, map each cursor row with cursorToNote
 * and close both. Errors are only logged, so callers get an empty or partial list instead of an
 * exception.
 */
package com.selberel.pma.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.selberel.pma.entity.NoteBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的笔记
 * @ClassName NoteDao2
 *
 */
public class NoteDao2 extends BaseDao {

	/**
	 * The single instance handed out by getInstance; the private constructor keeps other code from
	 * making more.
	 */
	private static NoteDao2 instance;
	private NoteDao2(){
		
	}
	/**
	 * Synchronized, so two threads calling at once cannot both see null and build two instances.
	 */
	public static synchronized NoteDao2 getInstance(){
		if(instance == null){
			instance = new NoteDao2();
		}
		return instance;
	}
	/**
	 * Reads only the row the cursor is already on; the caller moves the cursor. If a column is
	 * absent from the result, getColumnIndex returns -1 and getString then throws, which the
	 * calling loop's catch logs.
	 */
	public NoteBean cursorToNote(Cursor cursor){
		NoteBean noteBean = new NoteBean();
		noteBean.setNote_id(cursor.getString(cursor.getColumnIndex("note_id")));
		noteBean.setStudy_plan_id(cursor.getString(cursor.getColumnIndex("study_plan_id")));
		noteBean.setMember_id(cursor.getString(cursor.getColumnIndex("member_id")));
		noteBean.setNote_time(cursor.getString(cursor.getColumnIndex("note_time")));
		noteBean.setCourse_id(cursor.getString(cursor.getColumnIndex("course_id")));
		noteBean.setKpoint_id(cursor.getString(cursor.getColumnIndex("kpoint_id")));
		noteBean.setContent_id(cursor.getString(cursor.getColumnIndex("content_id")));
		noteBean.setNote_content(cursor.getString(cursor.getColumnIndex("note_content")));
		return noteBean;
	}
	
	private void insertNote(NoteBean noteBean){
		StringBuffer sb = new StringBuffer();
		sb.append(" insert into ").append("tbl_notes");
		sb.append(" (note_id,study_plan_id,member_id,note_time,course_id,kpoint_id,content_id,note_content)")
		.append(" values(")
		.append(" ?")
		.append(" ,?")
		.append(" ,?")
		.append(" ,?")
		.append(" ,?")
		.append(" ,?")
		.append(" ,?")
		.append(" ,?")
		.append(" )");
		SQLiteDatabase writableDatabase = dbHelper.getWritableDatabase();
		try {
			writableDatabase.beginTransaction();
			// The eight values bind to the placeholders by position, so they must follow the
			// column list above exactly.
			writableDatabase.execSQL(sb.toString(), new Object[]{noteBean.getNote_id()
					,noteBean.getStudy_plan_id()
					,noteBean.getMember_id()
					,noteBean.getNote_time()
					,noteBean.getCourse_id()
					,noteBean.getKpoint_id()
					,noteBean.getContent_id()
					,noteBean.getNote_content()});
			// Marks the transaction for commit; if execSQL throws, this is skipped and
			// endTransaction in finally rolls the insert back.
			writableDatabase.setTransactionSuccessful();
		} catch (Exception e) {
			Log.e(logTag, e.getMessage(),e);
		}finally{
			writableDatabase.endTransaction();
			// The database is closed at the end of every call, so each method opens it again for
			// itself.
			writableDatabase.close();
		}
	}
	
	public void addNote(NoteBean noteBean){
		insertNote(noteBean);
	}
	
	public void deleteAll(){
		StringBuffer sb = new StringBuffer();
		sb.append(" delete from ").append("tbl_notes");
		SQLiteDatabase writableDatabase = dbHelper.getWritableDatabase();
		try {
			writableDatabase.beginTransaction();
			// With no where clause, every note row is removed in one statement.
			writableDatabase.execSQL(sb.toString());
			writableDatabase.setTransactionSuccessful();
		} catch (Exception e) {
			Log.e(logTag, e.getMessage(),e);
		}finally{
			writableDatabase.endTransaction();
			writableDatabase.close();
		}
	}
	
	public List<NoteBean> getAll(){
		List<NoteBean> noteList = new ArrayList<NoteBean>();
		StringBuffer sb = new StringBuffer();
		sb.append(" select * from ").append("tbl_notes");
		SQLiteDatabase readableDatabase = dbHelper.getReadableDatabase();
		Cursor cursor = readableDatabase.rawQuery(sb.toString(), null);
		try {
			// An exception in the middle of the loop stops it, and the rows already added are
			// still returned.
			while(cursor.moveToNext()){
				noteList.add(cursorToNote(cursor));
			}
		} catch (Exception e) {
			Log.e(logTag, e.getMessage(),e);
		}finally{
			cursor.close();
			readableDatabase.close();
		}
		return noteList;
	}
	
	public List<NoteBean> getPage(int page){
		List<NoteBean> noteList = new ArrayList<NoteBean>();
		StringBuffer sb = new StringBuffer();
		sb.append(" select * from ").append("tbl_notes");
		// Pages hold ten rows and count from 1: page 1 gives offset 0, and page 3 gives "limit 10
		// offset 20", which is rows 21 to 30. With no order by clause, rows come in whatever order
		// SQLite returns them.
		sb.append(" limit 10").append(" offset "+(page-1)*10);
		SQLiteDatabase readableDatabase = dbHelper.getReadableDatabase();
		Cursor cursor = readableDatabase.rawQuery(sb.toString(), null);
		try {
			while(cursor.moveToNext()){
				noteList.add(cursorToNote(cursor));
			}
		} catch (Exception e) {
			Log.e(logTag, e.getMessage(),e);
		}finally{
			cursor.close();
			readableDatabase.close();
		}
		return noteList;
	}
}
