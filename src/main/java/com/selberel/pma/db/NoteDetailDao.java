/*
 * Stores note attachments in tbl_notes_details as NoteDataBean rows, linked to notes by note_id,
 * through one shared instance. Writes open the writable database from dbHelper, run one statement
 * in a transaction and close it. Reads fetch either all rows or the rows of one note, map each
 * through readBean, then close cursor and database. Exceptions caught inside the try blocks are
 * logged and not passed on.
 */
package com.selberel.pma.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.selberel.pma.entity.NoteDataBean;

import java.util.ArrayList;
import java.util.List;

public class NoteDetailDao extends BaseDao {
	
	private static NoteDetailDao instance;
	
	private NoteDetailDao() {
		super();
	}

	/**
	 * 获取单例
	 */
	public synchronized static NoteDetailDao getInstance() {
		// Created lazily under the class lock, so every caller shares one instance.
		if (null == instance) {
			instance = new NoteDetailDao();
		}

		return instance;
	}
	
	/**
	 * 新增BEAN
	 * 
	 * @param bean
	 */
	private void insertBean(NoteDataBean bean) {
		// insert sql 語句
		StringBuffer insertSql = new StringBuffer();
		// The placeholder positions must match the params array: nd_id, note_id, nd_type, nd_addr.
		insertSql.append(" insert into ").append("tbl_notes_details");
		insertSql.append(" (");
		insertSql.append("nd_id");
		insertSql.append(",").append("note_id");
		insertSql.append(",").append("nd_type");
		insertSql.append(",").append("nd_addr");
		insertSql.append(")");
		insertSql.append(" values(");
		insertSql.append(" ?"); // 附件ID
		insertSql.append(" ,?"); // 笔记ID
		insertSql.append(" ,?"); // 附件类型
		insertSql.append(" ,?"); // 附件路径
		insertSql.append(" )");

		// 传入参数
		Object[] params = { 
				bean.getNd_id(), 
				bean.getNote_id(), 
				bean.getNd_type(), 
				bean.getNd_addr() 
				};
		// 开始事务
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			// If execSQL fails, the catch logs it and endTransaction rolls back because no success
			// mark was set. The attachment is then not stored, and the caller is not told.
			db.beginTransaction();
			db.execSQL(insertSql.toString(), params);
			db.setTransactionSuccessful();
		} catch (Exception e) {
			Log.e(logTag, e.getMessage(), e);
		} finally {
			db.endTransaction();// 提交事务
			db.close();
		}
	}

	/**
	 * 读取BEAN
	 * 
	 * @param cursor
	 * @return
	 */
	public NoteDataBean readBean(Cursor cursor) {
		NoteDataBean bean = new NoteDataBean();

		// Reads the current cursor row only. All four columns must be present, and each is read as
		// a String.
		bean.setNd_id(cursor.getString(cursor.getColumnIndex("nd_id")));
		bean.setNote_id(cursor.getString(cursor.getColumnIndex("note_id")));
		bean.setNd_type(cursor.getString(cursor.getColumnIndex("nd_type")));
		bean.setNd_addr(cursor.getString(cursor.getColumnIndex("nd_addr")));

		return bean;
	}

	/**
	 * 新增单条数据
	 * 
	 * @param bean
	 */
	public void insert(NoteDataBean bean) {
		// Each attachment is inserted in its own transaction.
		insertBean(bean);
	}

	/**
	 * 删除所有笔记附件
	 */
	public void deleteAll() {
		StringBuffer deleteSql = new StringBuffer();
		// delete sql 語句
		deleteSql.append(" delete from ").append("tbl_notes_details");
		// 开始事务
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			// Removes the attachments of every note at once. On failure the rollback keeps them
			// all.
			db.beginTransaction();
			// 执行删除
			db.execSQL(deleteSql.toString());
			db.setTransactionSuccessful();
		} catch (Exception e) {
			Log.e(logTag, e.getMessage(), e);
		} finally {
			db.endTransaction();// 提交事务
			db.close();
		}
	}
	
	/**
	 * 根据 noteId 删除
	 */
	public void deleteByNoteId(String noteId) {
		// delete sql 語句
		StringBuffer deleteSql = new StringBuffer();
		deleteSql.append(" delete from ").append("tbl_notes_details");
		// noteId is bound as an argument. A null one binds SQL NULL, which equals nothing, so no
		// row is removed.
		deleteSql.append(" where").append(" note_id = ?");
		// 开始事务
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			db.beginTransaction();
			// 执行删除
			db.execSQL(deleteSql.toString(), new String[] { noteId });
			db.setTransactionSuccessful();
		} catch (Exception e) {
			Log.e(logTag, e.getMessage(), e);
		} finally {
			db.endTransaction();// 提交事务
			db.close();
		}
	}
	
	/**
	 * 查询所有
	 * @return
	 */
	public List<NoteDataBean> queryAll(){
		List<NoteDataBean> beanList = new ArrayList<NoteDataBean>();
		// select sql 語句
		StringBuffer selectSql = new StringBuffer();
		// 組織SQL語句
		selectSql.append(" select * from ").append("tbl_notes_details");
		// 打开数据库
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		// Reads the whole table. rawQuery is outside the try, so a failure of the query itself
		// reaches the caller.
		Cursor cursor = db.rawQuery(selectSql.toString(), null); // 執行SQL語句
		try {
			// 读取附件列表
			while (cursor.moveToNext()) {
				NoteDataBean noteDetailData = readBean(cursor);
				beanList.add(noteDetailData);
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
	 * 根据 NoteId 查询
	 * 
	 * @param noteId
	 * @return
	 */
	public List<NoteDataBean> queryByNoteId(String noteId){
		List<NoteDataBean> beanList = new ArrayList<NoteDataBean>();
		// select sql 語句
		StringBuffer selectSql = new StringBuffer();
		// 組織SQL語句
		selectSql.append(" select * from ").append("tbl_notes_details");
		selectSql.append(" where").append(" note_id = ?");

		// 打开数据库
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		// Passing a null noteId makes rawQuery throw IllegalArgumentException, since string
		// selection args may not be null. This happens before the try, so the exception is not
		// logged here.
		Cursor cursor = db.rawQuery(selectSql.toString(), new String[] { noteId }); // 執行SQL語句
		try {
			// 读取附件列表
			while (cursor.moveToNext()) {
				// A row that fails to read ends the loop, and the attachments read so far are
				// still returned.
				NoteDataBean noteDetailData = readBean(cursor);
				beanList.add(noteDetailData);
			}
		} catch (Exception e) {
			Log.e(logTag, e.getMessage(), e);
		} finally {
			cursor.close();
			db.close();
		}

		return beanList;
	}

}
