/*
 * Keeps local video records in tbl_local_video, each tied to a study_plan_id and a local_video_id,
 * through one shared instance. save inserts directly, with no lookup first. The lookups return a
 * new empty LocalVideoBean rather than null when nothing matches, so callers must check its
 * fields. Each method opens a database from dbHelper, closes it in finally, and only logs
 * exceptions.
 */
package com.selberel.pma.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.selberel.pma.entity.LocalVideoBean;

import java.util.ArrayList;
import java.util.List;

public class LocalVideoDao extends BaseDao {

	/**
	 * Lazily created in synchronized getInstance and shared by all callers.
	 */
	private static LocalVideoDao instance;

	private LocalVideoDao() {
	};

	public static synchronized LocalVideoDao getInstance() {
		if (instance == null) {
			instance = new LocalVideoDao();
		}
		return instance;
	}

	/**
	 * Fills the four bean fields from the current row by column name.
	 */
	public LocalVideoBean fromCursor(Cursor cursor) {
		LocalVideoBean bean = new LocalVideoBean();
		bean.setStudy_plan_id(cursor.getString(cursor.getColumnIndex("study_plan_id")));
		bean.setLocal_video_id(cursor.getString(cursor.getColumnIndex("local_video_id")));
		bean.setLocal_video_name(cursor.getString(cursor.getColumnIndex("local_video_name")));
		bean.setLocal_video_addr(cursor.getString(cursor.getColumnIndex("local_video_addr")));
		return bean;
	}

	private void insert(LocalVideoBean bean) {
		StringBuffer sqlBuffer = new StringBuffer();
		sqlBuffer.append(" insert into ").append("tbl_local_video");
		sqlBuffer.append(" (study_plan_id,local_video_id,local_video_name,local_video_addr)");
		sqlBuffer.append(" values(");
		sqlBuffer.append(" ?");
		sqlBuffer.append(" ,?");
		sqlBuffer.append(" ,?");
		sqlBuffer.append(" ,?");
		sqlBuffer.append(" )");

		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			db.beginTransaction();
			db.execSQL(
					sqlBuffer.toString(),
					new Object[] { bean.getStudy_plan_id(), bean.getLocal_video_id(),
							bean.getLocal_video_name(), bean.getLocal_video_addr() });
			// Commits only if execSQL returned; on an exception it is logged and endTransaction
			// rolls the insert back.
			db.setTransactionSuccessful();
		} catch (Exception e) {
			Log.e(logTag, e.getMessage(), e);
		} finally {
			db.endTransaction();
			db.close();
		}

	}

	public void deleteAll() {
		StringBuffer sqlBuffer = new StringBuffer();
		sqlBuffer.append(" delete from ").append("tbl_local_video");

		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			db.beginTransaction();
			db.execSQL(sqlBuffer.toString());
			db.setTransactionSuccessful();
		} catch (Exception e) {
			Log.e(logTag, e.getMessage(), e);
		} finally {
			db.endTransaction();
			db.close();
		}
	}

	public void deleteById(String local_video_id) {
		StringBuffer sqlBuffer = new StringBuffer();
		sqlBuffer.append(" delete from ").append("tbl_local_video");
		sqlBuffer.append(" where");
		// Matches on local_video_id alone, so rows with this id under any study plan are all
		// deleted.
		sqlBuffer.append(" local_video_id = ?");

		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			db.beginTransaction();
			db.execSQL(sqlBuffer.toString(), new String[] { local_video_id });
			db.setTransactionSuccessful();
		} catch (Exception e) {
			Log.e(logTag, e.getMessage(), e);
		} finally {
			db.endTransaction();
			db.close();
		}
	}

	public List<LocalVideoBean> findAll() {
		List<LocalVideoBean> list = new ArrayList<LocalVideoBean>();
		StringBuffer sqlBuffer = new StringBuffer();
		sqlBuffer.append(" select * from ").append("tbl_local_video");

		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = db.rawQuery(sqlBuffer.toString(), null);
		try {
			// Every row becomes a bean; an empty table gives an empty list.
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

	public LocalVideoBean findById(String local_video_id) {
		// Starts as an empty bean, so a miss or a mapping error returns it unchanged instead of
		// null.
		LocalVideoBean bean = new LocalVideoBean();
		StringBuffer sqlBuffer = new StringBuffer();
		sqlBuffer.append(" select * from ").append("tbl_local_video");
		sqlBuffer.append(" where");
		sqlBuffer.append(" local_video_id = ?");

		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = db.rawQuery(sqlBuffer.toString(), new String[] { local_video_id });
		try {
			// If several rows share the id, only the first one returned is used.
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

	public LocalVideoBean findByPlanAndVideoId(String study_plan_id, String local_video_id) {
		LocalVideoBean bean = new LocalVideoBean();
		StringBuffer sqlBuffer = new StringBuffer();
		sqlBuffer.append(" select * from ").append("tbl_local_video");
		sqlBuffer.append(" where");
		// Both ids must match for a row to be returned.
		sqlBuffer.append(" study_plan_id = ? and local_video_id = ? ");

		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = db.rawQuery(sqlBuffer.toString(), new String[] { study_plan_id,
				local_video_id });
		try {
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
	 * Delegates straight to insert, so saving the same bean twice issues two inserts.
	 */
	public void save(LocalVideoBean bean) {
		insert(bean);
	}

}
