/*
 * Keeps notes in tbl_local_notes, one row per note_id, each tied to a course_id and kpoint_id with
 * a time and text. Every method opens a database from the inherited dbHelper, runs one statement,
 * and closes it in a finally block; failures are logged under logTag and not rethrown. New notes
 * enter through insert, which forwards to the private insertRow using the bean's own note_id, and
 * queryMaxNoteId reads the largest stored note_id. saveOrUpdate only rewrites the non-key columns
 * of an existing row through the inherited updateRows.
 */
package com.selberel.pma.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.selberel.pma.entity.NoteBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** 
 * 笔记表的操作
 */
public class NoteDao3 extends BaseDao {
	
	/**
	 * Lazily created single instance; the synchronized getInstance keeps concurrent first calls
	 * from creating two.
	 */
	private static NoteDao3 instance;
	
	private NoteDao3() {
	}
	
	public synchronized static NoteDao3 getInstance() {
		if (instance == null) {
			instance = new NoteDao3();
		}
		return instance;
	}

	/**
	 * Reads the cursor's current row by column name; callers must have moved the cursor onto a row
	 * first.
	 */
	public NoteBean cursorToBean(Cursor cursor) {
		NoteBean note = new NoteBean();
		note.setNote_id(cursor.getString(cursor.getColumnIndex("note_id")));
		note.setCourse_id(cursor.getString(cursor.getColumnIndex("course_id")));
		note.setKpoint_id(cursor.getString(cursor.getColumnIndex("kpoint_id")));
		note.setNote_time(cursor.getString(cursor.getColumnIndex("note_time")));
		note.setNote_content(cursor.getString(cursor.getColumnIndex("note_content")));
		return note;
	}
	
	/**
	 * 插入一条视频笔记
	 */
	private void insertRow(NoteBean note){
		StringBuffer sb = new StringBuffer();
		sb.append(" insert into ").append("tbl_local_notes");
		sb.append(" (note_id,course_id,kpoint_id,note_time,note_content)");
		sb.append(" values(");
			sb.append(" ?");
			sb.append(" ,?");
			sb.append(" ,?");
			sb.append(" ,?");
			sb.append(" ,?");
		sb.append(" )");
		
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			db.beginTransaction();
			// Values bind in column order note_id, course_id, kpoint_id, note_time, note_content,
			// matching the five placeholders.
			db.execSQL(sb.toString(),new Object[]{
					note.getNote_id()
					,note.getCourse_id()
					,note.getKpoint_id()
					,note.getNote_time()
					,note.getNote_content()
			});
			// Reached only if execSQL succeeded; otherwise endTransaction rolls back, and the
			// database is closed either way.
			db.setTransactionSuccessful();
		} catch (Exception e) {
			Log.e(logTag, e.getMessage(), e);
		} finally {
			db.endTransaction();
			db.close();
		}
	}

	/**
	 * 删除所有的笔记
	 */
	public void deleteAll() {
		StringBuffer sb = new StringBuffer();
		sb.append(" delete from ").append("tbl_local_notes");
		
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			db.beginTransaction();
			db.execSQL(sb.toString());
			db.setTransactionSuccessful();
		} catch (Exception e) {
			Log.e(logTag, e.getMessage(), e);
		} finally {
			db.endTransaction();
			db.close();
		}
	}
	
	/**
	 * 根据笔记ID删除笔记
	 * @param noteid 笔记ID
	 */
	public void deleteByNoteId(String noteid){
		StringBuffer sb = new StringBuffer();
		sb.append(" delete from ").append("tbl_local_notes");
			sb.append(" where").append(" note_id = ?");
		
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			db.beginTransaction();
			// Touches only this table; detail rows in tbl_local_notes_details are cleared
			// separately by NoteDetailDao2.deleteByNoteId.
			db.execSQL(sb.toString(),new String[]{noteid});
			db.setTransactionSuccessful();
		} catch (Exception e) {
			Log.e(logTag, e.getMessage(), e);
		} finally {
			db.endTransaction();
			db.close();
		}
	}
	
	
	/**
	 * 查询所有的笔记
	 */
	public List<NoteBean> queryAll(){
		List<NoteBean> beanList = new ArrayList<NoteBean>();
		StringBuffer sb = new StringBuffer();
		sb.append(" select * from ").append("tbl_local_notes");
		
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		// rawQuery is outside the try, so an exception from it propagates to the caller unlogged.
		Cursor cursor = db.rawQuery(sb.toString(), null);
		try {
			while (cursor.moveToNext()) {
				beanList.add(cursorToBean(cursor));
			}
		} catch (Exception e) {
			Log.e(logTag, e.getMessage(), e);
		} finally {
			cursor.close();
			db.close();
		}
		return beanList;
	}
	
	
	public List<NoteBean> queryByCourseAndKpoint(String course_id,String kpoint_id){
		List<NoteBean> beanList = new ArrayList<NoteBean>();
		StringBuffer sb = new StringBuffer();
		sb.append(" select * from ").append("tbl_local_notes");
			sb.append(" where").append(" course_id = ? and kpoint_id = ?");
		
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		// Both course_id and kpoint_id must match; with no order by clause, rows come back in
		// whatever order SQLite yields.
		Cursor cursor = db.rawQuery(sb.toString(),new String[]{course_id,kpoint_id});
		try {
			while (cursor.moveToNext()) {
				beanList.add(cursorToBean(cursor));
			}
		} catch (Exception e) {
			Log.e(logTag, e.getMessage(), e);
		} finally {
			cursor.close();
			db.close();
		}
		return beanList;
	}
	
	
	/**
	 * 根据笔记ID，查询笔记
	 */
	public NoteBean queryByNoteId(String noteId){
		// An unknown noteId returns this empty bean rather than null.
		NoteBean bean = new NoteBean();
		StringBuffer sb = new StringBuffer();
		sb.append(" select * from ").append("tbl_local_notes");
			sb.append(" where").append(" note_id = ? ");
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = db.rawQuery(sb.toString(), new String[]{noteId});
		try {
			if(cursor.moveToNext()){
				bean = cursorToBean(cursor);
			}
		} catch (Exception e) {
			Log.e(logTag, e.getMessage(), e);
		} finally {
			cursor.close();
			db.close();
		}
		return bean;
	}
	
	
	public void insert(NoteBean bean){
		insertRow(bean);
	}
	
	
	/**
	 * 查询最大的ID值
	 */
	public int queryMaxNoteId(){
		// -1 is returned only if no row is read or reading the cursor throws.
		int max = -1;
		StringBuffer sb = new StringBuffer();
		// max() aggregates the table into one row, so distinct leaves that single row unchanged.
		sb.append(" select distinct max(note_id) from ").append("tbl_local_notes");
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = db.rawQuery(sb.toString(), null);
		try {
			if(cursor.moveToNext()){
				// Column 0 holds the aggregated max, read as an int.
				max = cursor.getInt(0);
			}
		} catch (Exception e) {
			Log.e(logTag, e.getMessage(), e);
		} finally {
			cursor.close();
			db.close();
		}
		return max;
	}
	
	
	/**
	 * 修改笔记
	 */
	public void saveOrUpdate(NoteBean bean){
		String noteId = bean.getNote_id();
		try {
			HashMap<String, String> values = new HashMap<String, String>();
			values.put("course_id", bean.getCourse_id());
			values.put("kpoint_id", bean.getKpoint_id());
			values.put("note_time", bean.getNote_time());
			values.put("note_content", bean.getNote_content());

			// Only the four non-key columns are written, matched by note_id; a note_id with no row
			// is not inserted here, so new notes go through insert.
			updateRows("tbl_local_notes", "note_id = ?",new String[]{noteId}, values);
		} catch (Exception e) {
			Log.e(logTag, e.getMessage(), e);
		}
	}
}
