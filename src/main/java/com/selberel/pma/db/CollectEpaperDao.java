/*
 * Stores and reads rows of tbl_collection_testpaper, turning each row into a CollectEpaperBean
 * through fromCursor. Callers share one lazily created instance from getInstance. Each public call
 * gets the database from the inherited dbHelper, runs one statement and closes it again in
 * finally, so no connection stays open between calls. A write is committed only if execSQL
 * returns. Any exception is logged and swallowed, so callers cannot tell a failed write from a
 * successful one.
 */
package com.selberel.pma.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.selberel.pma.entity.CollectEpaperBean;

import java.util.ArrayList;
import java.util.List;

public class CollectEpaperDao extends BaseDao {

	private static CollectEpaperDao instance;

	private CollectEpaperDao() {

	}

	/**
	 * Synchronized so that two threads calling at the same time cannot each build an instance. The
	 * private constructor makes this the only way to get one.
	 */
	public synchronized static CollectEpaperDao getInstance() {
		if (null == instance) {
			instance = new CollectEpaperDao();
		}
		return instance;
	}

	/**
	 * The column list, the seven ? marks and the seven values in the argument array must stay in
	 * the same order and count. Values are bound rather than pasted into the text, so a quote
	 * inside a name cannot break the statement.
	 */
	private void insertRecord(CollectEpaperBean bean) {
		StringBuffer insertSql = new StringBuffer();
		insertSql.append(" insert into ").append("tbl_collection_testpaper");
		insertSql.append(" (study_plan_id,epaper_id,epaper_name,epaper_type,course_id,course_name,collect_id)");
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
			db.execSQL(insertSql.toString(), new Object[] {
					bean.getStudy_plan_id(), bean.getEpaper_id(),
					bean.getEpaper_name(), bean.getEpaper_type(),
					bean.getCourse_id(), bean.getCourse_name(),
					bean.getCollect_id() });
			db.setTransactionSuccessful();
		} catch (Exception e) {
			Log.e(logTag, e.getMessage(), e);
		} finally {
			// endTransaction commits only if setTransactionSuccessful was reached. After an
			// exception it rolls the insert back.
			db.endTransaction();
			db.close();
		}
	}

	/**
	 * Reads the current row by column name, so it works with select * whatever the column order.
	 * The cursor must already sit on a row.
	 */
	public CollectEpaperBean fromCursor(Cursor cursor) {
		CollectEpaperBean bean = new CollectEpaperBean();
		bean.setStudy_plan_id(cursor.getString(cursor
				.getColumnIndex("study_plan_id")));
		bean.setEpaper_id(cursor.getString(cursor
				.getColumnIndex("epaper_id")));
		bean.setEpaper_name(cursor.getString(cursor
				.getColumnIndex("epaper_name")));
		bean.setEpaper_type(cursor.getString(cursor
				.getColumnIndex("epaper_type")));
		bean.setCourse_id(cursor.getString(cursor
				.getColumnIndex("course_id")));
		bean.setCourse_name(cursor.getString(cursor
				.getColumnIndex("course_name")));
		bean.setCollect_id(cursor.getString(cursor
				.getColumnIndex("collect_id")));
		return bean;
	}

	public void save(CollectEpaperBean bean) {
		insertRecord(bean);
	}

	public void deleteAll() {
		StringBuffer deleteSql = new StringBuffer();
		deleteSql.append(" delete from ").append("tbl_collection_testpaper");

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

	public List<CollectEpaperBean> queryAll() {
		List<CollectEpaperBean> list = new ArrayList<CollectEpaperBean>();
		StringBuffer querySql = new StringBuffer();
		querySql.append(" select * from ").append("tbl_collection_testpaper");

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
	 * offset is a 1-based page number with ten rows per page. Page 1 skips 0 rows; page 3 skips (3
	 * - 1) * 10 = 20 and returns rows 21 to 30. There is no order by, so which rows form a page
	 * follows SQLite's scan order.
	 */
	public List<CollectEpaperBean> queryPage(int offset) {
		List<CollectEpaperBean> list = new ArrayList<CollectEpaperBean>();
		StringBuffer querySql = new StringBuffer();
		querySql.append(" select * from ").append("tbl_collection_testpaper");
		querySql.append(" limit 10 offset ").append((offset - 1) * 10);

		SQLiteDatabase db = dbHelper.getReadableDatabase();
		// rawQuery runs outside the try, so an error raised there reaches the caller. An error
		// while reading rows is logged, and the rows read so far are returned.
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
}
