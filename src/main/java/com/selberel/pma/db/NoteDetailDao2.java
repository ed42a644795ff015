/*
 * Manages attachment rows in tbl_local_notes_details, each linked to a note by note_id and
 * identified by nd_id, with a type in nd_type and a path or content in nd_addr. Each method opens
 * a database from the inherited dbHelper, runs a single statement, and closes it in finally,
 * logging errors under logTag without rethrowing. saveOrUpdate picks the write path by nd_id: a
 * bean without one is inserted through insertDetail and insertRow, a bean with one is rewritten
 * through the inherited updateRows. Rows can be removed by note, by single nd_id, or all at once.
 */
package com.selberel.pma.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.selberel.pma.entity.NoteDataBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** 
 * 笔记细节表的操作
 * 
 * 表结构：
 * 笔记ID	note_id
 * 附件ID	nd_id
 * 附件类型	nd_type
 * 附件路径或内容	nd_addr
 *
 */
public class NoteDetailDao2 extends BaseDao {
	
	/**
	 * Lazily created single instance behind a synchronized getInstance.
	 */
	private static NoteDetailDao2 instance;
	
	private NoteDetailDao2() {
	}
	
	public synchronized static NoteDetailDao2 getInstance() {
		if (instance == null) {
			instance = new NoteDetailDao2();
		}
		return instance;
	}

	/**
	 * Reads the row the cursor is currently on; the query loops position it with moveToNext before
	 * calling.
	 */
	public NoteDataBean cursorToBean(Cursor cursor) {
		NoteDataBean noteDetailBean = new NoteDataBean();
		noteDetailBean.setNd_id(cursor.getString(cursor.getColumnIndex("nd_id")));
		noteDetailBean.setNote_id(cursor.getString(cursor.getColumnIndex("note_id")));
		noteDetailBean.setNd_type(cursor.getString(cursor.getColumnIndex("nd_type")));
		noteDetailBean.setNd_addr(cursor.getString(cursor.getColumnIndex("nd_addr")));
		return noteDetailBean;
	}
	
	/**
	 * 插入一条 笔记细节表
	 */
	private void insertRow(NoteDataBean bean){
		StringBuffer sb = new StringBuffer();
		sb.append(" insert into ").append("tbl_local_notes_details");
		// nd_id is not in the column list, so a new row's nd_id comes from the table's own
		// definition rather than from the bean.
		sb.append(" (note_id,nd_type,nd_addr)");
		sb.append(" values(");
			sb.append(" ?");
			sb.append(" ,?");
			sb.append(" ,?");
		sb.append(" )");
		
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			db.beginTransaction();
			db.execSQL(sb.toString(),new Object[]{
					bean.getNote_id()
					,bean.getNd_type()
					,bean.getNd_addr()
			});
			// Commits only after execSQL returns; on an exception endTransaction rolls back, and
			// the database is closed in both cases.
			db.setTransactionSuccessful();
		} catch (Exception e) {
			Log.e(logTag, e.getMessage(), e);
		} finally {
			db.endTransaction();
			db.close();
		}
	}

	/**
	 * 删除所有的笔记细节
	 */
	public void deleteAll() {
		StringBuffer sb = new StringBuffer();
		sb.append(" delete from ").append("tbl_local_notes_details");
		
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
	 * 根据笔记ID删除笔记的相关细节
	 * @param nid 笔记ID
	 */
	public void deleteByNoteId(String nid){
		StringBuffer sb = new StringBuffer();
		sb.append(" delete from ").append("tbl_local_notes_details");
			sb.append(" where").append(" note_id = ?");
		
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			db.beginTransaction();
			// Removes every detail row of the note; a noteId with no details changes nothing.
			db.execSQL(sb.toString(),new String[]{nid});
			db.setTransactionSuccessful();
		} catch (Exception e) {
			Log.e(logTag, e.getMessage(), e);
		} finally {
			db.endTransaction();
			db.close();
		}
	}
	
	
	/**
	 * 根据细节ID删除笔记的相关细节
	 *
	 * @param noteDetailId 细节ID
	 */
	public void deleteByNdId(String noteDetailId){
		StringBuffer sb = new StringBuffer();
		sb.append(" delete from ").append("tbl_local_notes_details");
			sb.append(" where").append(" nd_id = ?");
		
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			db.beginTransaction();
			// Same statement as deleteDetail, but takes the id directly and does not check it for
			// null.
			db.execSQL(sb.toString(),new String[]{noteDetailId});
			db.setTransactionSuccessful();
		} catch (Exception e) {
			Log.e(logTag, e.getMessage(), e);
		} finally {
			db.endTransaction();
			db.close();
		}
	}
	
	public void deleteDetail(NoteDataBean noteDetailBean){
		String dn_id = noteDetailBean.getNd_id();
		// With no nd_id there is no row to match, so the method returns before opening the
		// database.
		if(dn_id==null){
			return;
		}
		StringBuffer sb = new StringBuffer();
		sb.append(" delete from ").append("tbl_local_notes_details");
			sb.append(" where").append(" nd_id = ?");
		
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			db.beginTransaction();
			db.execSQL(sb.toString(),new String[]{dn_id});
			db.setTransactionSuccessful();
		} catch (Exception e) {
			Log.e(logTag, e.getMessage(), e);
		} finally {
			db.endTransaction();
			db.close();
		}
	}
	
	
	/**
	 * 查询所有的记录
	 */
	public List<NoteDataBean> queryAll(){
		List<NoteDataBean> beanList = new ArrayList<NoteDataBean>();
		StringBuffer sb = new StringBuffer();
		sb.append(" select * from ").append("tbl_local_notes_details");
		
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		// rawQuery runs outside the try, so an exception from it reaches the caller without being
		// logged.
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
	
	
	/**
	 * 根据笔记ID查询笔记相关联的details
	 */
	public List<NoteDataBean> queryByNoteId(String noteId){
		List<NoteDataBean> beanList = new ArrayList<NoteDataBean>();
		StringBuffer sb = new StringBuffer();
		sb.append(" select * from ").append("tbl_local_notes_details");
			sb.append(" where").append(" note_id = ? ");
			
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		// Returns all details of one note; an unknown noteId gives an empty list.
		Cursor cursor = db.rawQuery(sb.toString(), new String[]{noteId});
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
	
	
	public void insertDetail(NoteDataBean bean){
		insertRow(bean);
	}
	
	
	
	/**
	 * 保存或者修改笔记细节
	 */
	public void saveOrUpdate(NoteDataBean bean){
		String nd_id = bean.getNd_id();
		try {
			//存在，更新
			if(nd_id!=null){
				HashMap<String, String> values = new HashMap<String, String>();
				values.put("note_id", bean.getNote_id());
				values.put("nd_type", bean.getNd_type());
				values.put("nd_addr", bean.getNd_addr());

				// All three data columns go into the map, including any the bean leaves null.
				updateRows("tbl_local_notes_details", "nd_id = ?",new String[]{nd_id}, values);
			}else{
				//不存在，插入
				insertDetail(bean);
			}
		} catch (Exception e) {
			Log.e(logTag, e.getMessage(), e);
		}
	}

}
