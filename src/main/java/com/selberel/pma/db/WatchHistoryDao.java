/*
 * Records watch history entries in tbl_history, each holding ids for the entry, member, course and
 * content plus the course image, content name and address, its length and a watch time, all as
 * strings. Entries are added one at a time through save and read back either all at once or ten
 * per page. A single lazily created instance opens and closes a database handle per call. Errors
 * are logged and swallowed, leaving callers with an empty or partial list.
 */
package com.selberel.pma.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.selberel.pma.entity.WatchHistoryBean;

import java.util.ArrayList;
import java.util.List;

public class WatchHistoryDao extends BaseDao {
	private static WatchHistoryDao instance;

	private WatchHistoryDao() {
		super();
	}

	public static synchronized WatchHistoryDao getInstance() {
		if (instance == null) {
			instance = new WatchHistoryDao();
		}

		return instance;
	}

	private void insert(WatchHistoryBean bean) {
		StringBuffer sql = new StringBuffer();

		sql.append(" insert into ").append("tbl_history");
		// Nine columns, nine placeholders; the bind array below must list the getters in this same
		// order.
		sql.append(" (wh_id,member_id,course_id,course_img,content_id,content_name,content_addr,content_timelen,wh_time)")
				.append(" values(").append(" ?").append(" ,?").append(" ,?")
				.append(" ,?").append(" ,?").append(" ,?").append(" ,?")
				.append(" ,?").append(" ,?").append(" )");

		SQLiteDatabase db = dbHelper.getWritableDatabase();

		try {
			db.beginTransaction();
			db.execSQL(
					sql.toString(),
					new Object[] { bean.getWh_id(), bean.getMember_id(),
							bean.getCourse_id(), bean.getCourse_img(),
							bean.getContent_id(), bean.getContent_name(),
							bean.getContent_addr(), bean.getContent_timelen(),
							bean.getWh_time() });
			db.setTransactionSuccessful();
		} catch (Exception e) {
			Log.e(logTag, e.getMessage(), e);
		} finally {
			db.endTransaction();
			db.close();
		}
	}

	/**
	 * Columns are read by name, so a cursor from select * on tbl_history supplies all nine.
	 */
	public WatchHistoryBean fromCursor(Cursor cursor) {
		WatchHistoryBean bean = new WatchHistoryBean();
		bean.setWh_id(cursor.getString(cursor.getColumnIndex("wh_id")));
		bean.setMember_id(cursor.getString(cursor.getColumnIndex("member_id")));
		bean.setCourse_id(cursor.getString(cursor.getColumnIndex("course_id")));
		bean.setCourse_img(cursor.getString(cursor
				.getColumnIndex("course_img")));
		bean.setContent_id(cursor.getString(cursor
				.getColumnIndex("content_id")));
		bean.setContent_name(cursor.getString(cursor
				.getColumnIndex("content_name")));
		bean.setContent_addr(cursor.getString(cursor
				.getColumnIndex("content_addr")));
		bean.setContent_timelen(cursor.getString(cursor
				.getColumnIndex("content_timelen")));
		bean.setWh_time(cursor.getString(cursor.getColumnIndex("wh_time")));
		return bean;
	}

	public void save(WatchHistoryBean bean) {
		insert(bean);
	}

	public void deleteAll() {
		StringBuffer sql = new StringBuffer();

		sql.append(" delete from ").append("tbl_history");

		SQLiteDatabase db = dbHelper.getWritableDatabase();

		try {
			// Clears all history in one transaction; on failure the rollback leaves every row in
			// place.
			db.beginTransaction();
			db.execSQL(sql.toString());
			db.setTransactionSuccessful();
		} catch (Exception e) {
			Log.e(logTag, e.getMessage(), e);
		} finally {
			db.endTransaction();
			db.close();
		}
	}

	public List<WatchHistoryBean> getAll() {
		List<WatchHistoryBean> list = new ArrayList<WatchHistoryBean>();
		StringBuffer sql = new StringBuffer();
		sql.append(" select * from ").append("tbl_history");

		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = db.rawQuery(sql.toString(), null);

		try {
			while (cursor.moveToNext()) {
				WatchHistoryBean bean = fromCursor(cursor);
				list.add(bean);
			}
		} catch (Exception e) {
			Log.e(logTag, e.getMessage(), e);
		} finally {
			cursor.close();
			db.close();
		}

		return list;
	}

	// page numbers start at 1
	public List<WatchHistoryBean> getPage(int page) {
		List<WatchHistoryBean> list = new ArrayList<WatchHistoryBean>();
		int pageSize = 10;
		StringBuffer sql = new StringBuffer();
		// With no order by clause, which rows land on each page follows the order in which SQLite
		// returns them.
		sql.append(" select * from ").append("tbl_history");
		// The offset skips the earlier pages: page 3 gives limit 10 offset 20, returning rows 21
		// to 30, and a page past the end returns an empty list.
		sql.append(" limit " + pageSize + " offset "
				+ pageSize * (page - 1));

		SQLiteDatabase db = dbHelper.getReadableDatabase();
		// The selection args are null because the limit and offset are already written into the
		// SQL text.
		Cursor cursor = db.rawQuery(sql.toString(), null);

		try {
			while (cursor.moveToNext()) {
				WatchHistoryBean bean = fromCursor(cursor);
				list.add(bean);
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
