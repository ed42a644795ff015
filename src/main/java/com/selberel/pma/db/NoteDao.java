/*
 * Maintains notes in tbl_mynotes_course_note and maps its rows to NoteBean through a single shared
 * instance. insert and the two delete methods each open the writable database from dbHelper, run
 * one statement in a transaction and close it. queryByKpoint reads the matching rows through
 * readBean and then closes cursor and database. Errors caught in the try blocks are only logged,
 * so callers learn nothing of a failed write.
 */
package com.selberel.pma.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.selberel.pma.entity.NoteBean;

import java.util.ArrayList;
import java.util.List;

public class NoteDao extends BaseDao {

	private static NoteDao instance;

	private NoteDao() {
		super();
	}

	/**
	 * 获取单例
	 */
	public synchronized static NoteDao getInstance() {
		// Lazy creation under the class lock: the first call builds the instance and every later
		// call returns that same one.
		if (null == instance) {
			instance = new NoteDao();
		}

		return instance;
	}

	/**
	 * 新增BEAN
	 * 
	 * @param bean
	 */
	private void insertBean(NoteBean bean) {
		// insert sql 語句
		StringBuffer insertSql = new StringBuffer();
		// The eight columns pair by position with the eight placeholders and the eight params
		// below, from note_id to course_id. Keep the three lists in step.
		insertSql.append(" insert into ").append("tbl_mynotes_course_note");
		insertSql.append(" (");
		insertSql.append("note_id");
		insertSql.append(",").append("study_plan_id");
		insertSql.append(",").append("member_id");
		insertSql.append(",").append("note_time");
		insertSql.append(",").append("kpoint_id");
		insertSql.append(",").append("content_id");
		insertSql.append(",").append("note_content");
		insertSql.append(",").append("course_id");
		insertSql.append(")");
		insertSql.append(" values(");
		insertSql.append(" ?"); // 笔记ID
		insertSql.append(" ,?"); // 课程计划ID
		insertSql.append(" ,?"); // 用户ID
		insertSql.append(" ,?"); // 创建时间
		insertSql.append(" ,?"); // 章节ID
		insertSql.append(" ,?"); // 内容ID
		insertSql.append(" ,?"); // 笔记内容
		insertSql.append(" ,?"); // 课程ID
		insertSql.append(" )");

		// 传入参数
		Object[] params = { 
				bean.getNote_id(), 
				bean.getStudy_plan_id(), 
				bean.getMember_id(),
				bean.getNote_time(), 
				bean.getKpoint_id(), 
				bean.getContent_id(),
				bean.getNote_content(), 
				bean.getCourse_id() };
		// 开始事务
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			// The commit happens only when setTransactionSuccessful runs. An exception from
			// execSQL is logged, and the finally block then rolls the insert back.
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
	public NoteBean readBean(Cursor cursor) {
		NoteBean bean = new NoteBean();

		// The cursor must already sit on a row, and its result must include all eight columns.
		// Every field, note_time included, is read as a String.
		bean.setNote_id(cursor.getString(cursor.getColumnIndex("note_id")));
		bean.setStudy_plan_id(cursor.getString(cursor.getColumnIndex("study_plan_id")));
		bean.setMember_id(cursor.getString(cursor.getColumnIndex("member_id")));
		bean.setNote_time(cursor.getString(cursor.getColumnIndex("note_time")));
		bean.setKpoint_id(cursor.getString(cursor.getColumnIndex("kpoint_id")));
		bean.setContent_id(cursor.getString(cursor.getColumnIndex("content_id")));
		bean.setNote_content(cursor.getString(cursor.getColumnIndex("note_content")));
		bean.setCourse_id(cursor.getString(cursor.getColumnIndex("course_id")));

		return bean;
	}

	/**
	 * 新增单条数据
	 * 
	 * @param bean
	 */
	public void insert(NoteBean bean) {
		// Public wrapper around insertBean. Each call opens, commits and closes on its own.
		insertBean(bean);
	}

	/**
	 * 删除所有笔记
	 */
	public void deleteAll() {
		StringBuffer deleteSql = new StringBuffer();
		// delete sql 語句
		deleteSql.append(" delete from ").append("tbl_mynotes_course_note");
		// 开始事务
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			// Clears every note in the table in one transaction, whatever its kpoint. A failure
			// rolls back and leaves all rows in place.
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
	 * 根据 kpointId 删除
	 */
	public void deleteByKpoint(String kpointId) {
		// delete sql 語句
		StringBuffer deleteSql = new StringBuffer();
		deleteSql.append(" delete from ").append("tbl_mynotes_course_note");
		// kpointId is bound as an argument, not concatenated into the SQL. execSQL binds a null id
		// as SQL NULL, and kpoint_id = NULL is never true, so a null argument deletes nothing.
		deleteSql.append(" where").append(" kpoint_id = ?");
		// 开始事务
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			db.beginTransaction();
			// 执行删除
			db.execSQL(deleteSql.toString(), new String[] { kpointId });
			db.setTransactionSuccessful();
		} catch (Exception e) {
			Log.e(logTag, e.getMessage(), e);
		} finally {
			db.endTransaction();// 提交事务
			db.close();
		}
	}

	/**
	 * 根据 kpointId 查询
	 * 
	 * @param kpointId
	 * @return
	 */
	public List<NoteBean> queryByKpoint(String kpointId) {
		List<NoteBean> beanList = new ArrayList<NoteBean>();
		// select sql 語句
		StringBuffer selectSql = new StringBuffer();
		// 組織SQL語句
		selectSql.append(" select * from ").append("tbl_mynotes_course_note");
		selectSql.append(" where").append(" kpoint_id = ?");

		// 打开数据库
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		// rawQuery binds its selection args as strings and rejects a null one with
		// IllegalArgumentException. This call sits before the try, so that exception reaches the
		// caller without being logged.
		Cursor cursor = db.rawQuery(selectSql.toString(), new String[] { kpointId }); // 執行SQL語句
		try {
			// 读取笔记列表
			while (cursor.moveToNext()) {
				// A failure while reading stops the loop, and the notes already read are returned.
				// When no row matches, the result is an empty list.
				NoteBean courseNote = readBean(cursor);
				beanList.add(courseNote);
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
