/*
 * Manages course comments in tbl_course_comment, converting rows to CourseCommentBean through
 * fromCursor. Callers share one instance. Each method opens a database handle from the inherited
 * dbHelper, runs one statement and closes the handle in finally. Rows can be deleted all at once
 * or by course_id, and read as a whole, by course_id or one ten-row page at a time. Write errors
 * roll the transaction back and are only logged.
 */
package com.selberel.pma.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.selberel.pma.entity.CourseCommentBean;

import java.util.ArrayList;
import java.util.List;

public class CourseCommentDao extends BaseDao {

	private static CourseCommentDao instance;

	private CourseCommentDao() {

	}

	public synchronized static CourseCommentDao getInstance() {
		if (null == instance) {
			instance = new CourseCommentDao();
		}
		return instance;
	}

	/**
	 * Reads the seven columns by name as strings, including cc_time. Any ordering by time is up to
	 * the caller, because none of the queries here sort.
	 */
	public CourseCommentBean fromCursor(Cursor cursor) {
		CourseCommentBean bean = new CourseCommentBean();
		bean.setCc_id(cursor.getString(cursor
				.getColumnIndex("cc_id")));
		bean.setCourse_id(cursor.getString(cursor
				.getColumnIndex("course_id")));
		bean.setMember_id(cursor.getString(cursor
				.getColumnIndex("member_id")));
		bean.setCc_content(cursor.getString(cursor
				.getColumnIndex("cc_content")));
		bean.setCc_time(cursor.getString(cursor
				.getColumnIndex("cc_time")));
		bean.setMember_nickname(cursor.getString(cursor
				.getColumnIndex("member_nickname")));
		bean.setMember_img(cursor.getString(cursor
				.getColumnIndex("member_img")));
		return bean;
	}

	/**
	 * cc_id is written as given and not generated here. The seven columns, the seven ? marks and
	 * the seven values must line up in the same order.
	 */
	private void insertRecord(CourseCommentBean bean) {
		StringBuffer insertSql = new StringBuffer();
		insertSql.append(" insert into ").append("tbl_course_comment");
		insertSql
				.append(" (cc_id,course_id,member_id,cc_content,cc_time,member_nickname,member_img)");
		insertSql.append(" values(");
		insertSql.append(" ?");
		insertSql.append(" ,?");
		insertSql.append(" ,?");
		insertSql.append(" ,?");
		insertSql.append(" ,?");
		insertSql.append(" ,?");
		insertSql.append(" ,?");
		insertSql.append(" )");

		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			db.beginTransaction();
			db.execSQL(insertSql.toString(), new Object[] { bean.getCc_id(),
					bean.getCourse_id(), bean.getMember_id(),
					bean.getCc_content(), bean.getCc_time(),
					bean.getMember_nickname(), bean.getMember_img() });
			db.setTransactionSuccessful();
		} catch (Exception e) {
			Log.e(logTag, e.getMessage(), e);
		} finally {
			db.endTransaction();
			db.close();
		}
	}

	public void deleteAll() {
		StringBuffer deleteSql = new StringBuffer();
		deleteSql.append(" delete from ").append("tbl_course_comment");

		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			db.beginTransaction();
			db.execSQL(deleteSql.toString());
			db.setTransactionSuccessful();
		} catch (Exception e) {
			Log.e(logTag, e.getMessage(), e);
		} finally {
			db.endTransaction();
			db.close();
		}
	}

	/**
	 * Deletes only the comments whose course_id matches. A course_id with no comments is not an
	 * error and deletes nothing.
	 */
	public void deleteByCourseId(String course_id) {
		StringBuffer deleteSql = new StringBuffer();
		deleteSql.append(" delete from ").append("tbl_course_comment");
		deleteSql.append(" where").append(" course_id = ?");

		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			db.beginTransaction();
			// execSQL takes bind values as Object[]. course_id is bound instead of concatenated
			// into the text.
			db.execSQL(deleteSql.toString(), new Object[] { course_id });
			db.setTransactionSuccessful();
		} catch (Exception e) {
			Log.e(logTag, e.getMessage(), e);
		} finally {
			db.endTransaction();
			db.close();
		}
	}

	public List<CourseCommentBean> queryAll() {
		List<CourseCommentBean> list = new ArrayList<CourseCommentBean>();
		StringBuffer querySql = new StringBuffer();
		querySql.append(" select * from ").append("tbl_course_comment");

		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = db.rawQuery(querySql.toString(), null);
		try {
			while (cursor.moveToNext()) {
				list.add(fromCursor(cursor));
			}
		} catch (Exception e) {
			Log.e(logTag, e.getMessage(), e);
		} finally {
			cursor.close();
			db.close();
		}
		return list;
	}

	public List<CourseCommentBean> queryByCourseId(String course_id) {
		List<CourseCommentBean> list = new ArrayList<CourseCommentBean>();
		// Returns the empty list at once for a null course_id, without opening the database or
		// running the query.
		if (null == course_id) {
			return list;
		}

		StringBuffer querySql = new StringBuffer();
		querySql.append(" select * from ").append("tbl_course_comment");
		querySql.append(" where").append(" course_id = ?");

		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = db.rawQuery(querySql.toString(),
				new String[] { course_id });
		try {
			while (cursor.moveToNext()) {
				list.add(fromCursor(cursor));
			}
		} catch (Exception e) {
			Log.e(logTag, e.getMessage(), e);
		} finally {
			cursor.close();
			db.close();
		}
		return list;
	}

	/**
	 * Page numbers start at 1 with ten rows each: page 4 gives offset (4 - 1) * 10 = 30, so rows
	 * 31 to 40. The page counts over all comments, not just one course's.
	 */
	public List<CourseCommentBean> queryPage(int offset) {
		List<CourseCommentBean> list = new ArrayList<CourseCommentBean>();

		StringBuffer querySql = new StringBuffer();
		querySql.append(" select * from ").append("tbl_course_comment");
		querySql.append(" limit 10 offset ").append((offset - 1) * 10);

		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = db.rawQuery(querySql.toString(), null);
		try {
			while (cursor.moveToNext()) {
				list.add(fromCursor(cursor));
			}
		} catch (Exception e) {
			Log.e(logTag, e.getMessage(), e);
		} finally {
			cursor.close();
			db.close();
		}
		return list;
	}

	/**
	 * Each call inserts one new row. The insert has no conflict clause, so whether saving the same
	 * cc_id twice adds a duplicate or fails depends on the table's constraints. A failure is only
	 * logged.
	 */
	public void save(CourseCommentBean bean) {
		insertRecord(bean);
	}
}
