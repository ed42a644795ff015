/*
 * Keeps course-audition records in tbl_course_audio, each row mapped to a CourseAuditionBean.
 * Callers share one instance from getInstance. Each call gets a database handle from the inherited
 * dbHelper and closes it before returning. Writes are wrapped in a transaction and commit only
 * when execSQL succeeds. Read and write errors are logged and not passed on, except errors thrown
 * by rawQuery itself.
 */
package com.selberel.pma.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.selberel.pma.entity.CourseAuditionBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程试听数据库操作
 *
 */
public class CourseAuditionDao extends BaseDao {

	private static CourseAuditionDao instance;

	private CourseAuditionDao() {

	}

	public synchronized static CourseAuditionDao getInstance() {
		if (null == instance) {
			instance = new CourseAuditionDao();
		}
		return instance;
	}

	/**
	 * Reads the ten columns by name, all as strings. The cursor must already be positioned on a
	 * row.
	 */
	public CourseAuditionBean fromCursor(Cursor cursor) {
		CourseAuditionBean bean = new CourseAuditionBean();
		bean.setCourse_id(cursor.getString(cursor
				.getColumnIndex("course_id")));
		bean.setCourse_name(cursor.getString(cursor
				.getColumnIndex("course_name")));
		bean.setKpoint_main_id(cursor.getString(cursor
				.getColumnIndex("kpoint_main_id")));
		bean.setKpoint_id(cursor.getString(cursor
				.getColumnIndex("kpoint_id")));
		bean.setKpoint_name(cursor.getString(cursor
				.getColumnIndex("kpoint_name")));
		bean.setContent_name(cursor.getString(cursor
				.getColumnIndex("content_name")));
		bean.setContent_addr(cursor.getString(cursor
				.getColumnIndex("content_addr")));
		bean.setPractice_epaper_id(cursor.getString(cursor
				.getColumnIndex("practice_epaper_id")));
		bean.setExam_epaper_id(cursor.getString(cursor
				.getColumnIndex("exam_epaper_id")));
		bean.setVideo_name(cursor.getString(cursor
				.getColumnIndex("video_name")));
		return bean;
	}

	/**
	 * Ten columns, ten ? marks and ten bound values. Adding a column means changing all three
	 * together, plus fromCursor.
	 */
	private void insertRecord(CourseAuditionBean bean) {
		StringBuffer insertSql = new StringBuffer();
		insertSql.append(" insert into ").append("tbl_course_audio");
		insertSql
				.append(" (course_id,course_name,kpoint_main_id,kpoint_id,kpoint_name,content_name,content_addr,practice_epaper_id,exam_epaper_id,video_name)");
		insertSql.append(" values(");
		insertSql.append(" ?");
		insertSql.append(" ,?");
		insertSql.append(" ,?");
		insertSql.append(" ,?");
		insertSql.append(" ,?");
		insertSql.append(" ,?");
		insertSql.append(" ,?");
		insertSql.append(" ,?");
		insertSql.append(" ,?");
		insertSql.append(" ,?");
		insertSql.append(" )");

		// Opened only after the SQL text is built, and closed in finally whether or not the insert
		// succeeds.
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			db.beginTransaction();
			db.execSQL(insertSql.toString(), new Object[] { bean.getCourse_id(),
					bean.getCourse_name(), bean.getKpoint_main_id(),
					bean.getKpoint_id(), bean.getKpoint_name(),
					bean.getContent_name(), bean.getContent_addr(),
					bean.getPractice_epaper_id(), bean.getExam_epaper_id(),
					bean.getVideo_name() });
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
		deleteSql.append(" delete from ").append("tbl_course_audio");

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
	 * An empty table gives an empty list, never null.
	 */
	public List<CourseAuditionBean> queryAll() {
		List<CourseAuditionBean> list = new ArrayList<CourseAuditionBean>();
		StringBuffer querySql = new StringBuffer();
		querySql.append(" select * from ").append("tbl_course_audio");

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

	public CourseAuditionBean findByCourseId(String course_id) {
		// Starts as a new empty bean, not null. When no row matches course_id, the caller gets a
		// bean whose fields are all unset instead of null, so the result cannot be null-checked to
		// detect a miss.
		CourseAuditionBean bean = new CourseAuditionBean();

		StringBuffer querySql = new StringBuffer();
		querySql.append(" select * from ").append("tbl_course_audio");
		querySql.append(" where").append(" course_id = ?");

		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = db.rawQuery(querySql.toString(),
				new String[] { course_id });
		try {
			// Only the first matching row is used. Any further rows with the same course_id are
			// ignored.
			if (cursor.moveToNext()) {
				bean = fromCursor(cursor);
			}
		} catch (Exception e) {
			Log.e(logTag, e.getMessage(), e);
		} finally {
			cursor.close();
			db.close();
		}
		return bean;
	}

	/**
	 * Public entry point for writing a row. It adds no checks of its own and relies on
	 * insertRecord's transaction and logging.
	 */
	public void save(CourseAuditionBean bean) {
		insertRecord(bean);
	}
}
