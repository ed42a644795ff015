/*
 * Tracks file downloads in tbl_file_download, one row per download holding its plan id, file id,
 * name, type, URL, local path, completion flag, size, bytes downloaded and percent, all as
 * strings. Rows are inserted whole through save and looked up by download id, file id or
 * completion flag. Their progress columns are later rewritten through update, while the other
 * columns keep their inserted values. A single lazily created instance opens and closes a database
 * handle on each call, and exceptions are logged under logTag and swallowed rather than thrown.
 */
package com.selberel.pma.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.selberel.pma.entity.FileDownLoadBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FileDownLoadDao extends BaseDao {
	private static FileDownLoadDao instance;

	private FileDownLoadDao() {
		super();
	}

	public static synchronized FileDownLoadDao getInstance() {
		if (instance == null) {
			instance = new FileDownLoadDao();
		}

		return instance;
	}

	/**
	 * Copies all eleven columns by name as strings, so the cursor must come from a query that
	 * returns them, such as the select * queries here.
	 */
	public FileDownLoadBean fromCursor(Cursor cursor) {
		FileDownLoadBean bean = new FileDownLoadBean();

		bean.setDownload_id(cursor.getString(cursor
				.getColumnIndex("download_id")));
		bean.setStudy_plan_id(cursor.getString(cursor
				.getColumnIndex("study_plan_id")));
		bean.setDownload_file_id(cursor.getString(cursor
				.getColumnIndex("download_file_id")));
		bean.setDownload_file_name(cursor.getString(cursor
				.getColumnIndex("download_file_name")));
		bean.setDownload_file_type(cursor.getString(cursor
				.getColumnIndex("download_file_type")));
		bean.setDownload_file_url(cursor.getString(cursor
				.getColumnIndex("download_file_url")));
		bean.setDownload_file_localaddr(cursor.getString(cursor
				.getColumnIndex("download_file_localaddr")));
		bean.setDownload_is_complete(cursor.getString(cursor
				.getColumnIndex("download_is_complete")));
		bean.setDownload_file_size(cursor.getString(cursor
				.getColumnIndex("download_file_size")));
		bean.setDownload_file_downlen(cursor.getString(cursor
				.getColumnIndex("download_file_downlen")));
		bean.setDownload_file_percent(cursor.getString(cursor
				.getColumnIndex("download_file_percent")));
		return bean;
	}

	private void insert(FileDownLoadBean bean) {
		StringBuffer sql = new StringBuffer();

		sql.append(" insert into ").append("tbl_file_download");
		// The eleven placeholders follow this column list, so the bind array in execSQL must list
		// its getters in the same order.
		sql.append(" (download_id,study_plan_id,download_file_id,download_file_name,download_file_type,download_file_url,download_file_localaddr,download_is_complete,download_file_size,download_file_downlen,download_file_percent)")
				.append(" values(").append(" ?").append(" ,?").append(" ,?")
				.append(" ,?").append(" ,?").append(" ,?").append(" ,?")
				.append(" ,?").append(" ,?").append(" ,?").append(" ,?")
				.append(" )");

		SQLiteDatabase db = dbHelper.getWritableDatabase();

		try {
			// Marking the transaction successful only after execSQL returns means endTransaction
			// commits on success and rolls back if the insert throws.
			db.beginTransaction();
			db.execSQL(
					sql.toString(),
					new Object[] { bean.getDownload_id(),
							bean.getStudy_plan_id(),
							bean.getDownload_file_id(),
							bean.getDownload_file_name(),
							bean.getDownload_file_type(),
							bean.getDownload_file_url(),
							bean.getDownload_file_localaddr(),
							bean.getDownload_is_complete(),
							bean.getDownload_file_size(),
							bean.getDownload_file_downlen(),
							bean.getDownload_file_percent() });
			db.setTransactionSuccessful();
		} catch (Exception e) {
			Log.e(logTag, e.getMessage(), e);
		} finally {
			db.endTransaction();
			db.close();
		}
	}

	public void deleteAll() {
		StringBuffer sql = new StringBuffer();

		sql.append(" delete from ").append("tbl_file_download");

		SQLiteDatabase db = dbHelper.getWritableDatabase();

		try {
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

	/**
	 * Deletes only the row whose download_id matches; the id is bound as a parameter, and an id
	 * that matches nothing deletes nothing.
	 */
	public void deleteById(String download_id) {
		StringBuffer sql = new StringBuffer();

		sql.append(" delete from ").append("tbl_file_download");
		sql.append(" where ").append(" download_id = ?");
		SQLiteDatabase db = dbHelper.getWritableDatabase();

		try {
			db.beginTransaction();
			db.execSQL(sql.toString(), new String[] { download_id });
			db.setTransactionSuccessful();
		} catch (Exception e) {
			Log.e(logTag, e.getMessage(), e);
		} finally {
			db.endTransaction();
			db.close();
		}
	}

	public List<FileDownLoadBean> getAll() {
		List<FileDownLoadBean> list = new ArrayList<FileDownLoadBean>();
		StringBuffer sql = new StringBuffer();

		sql.append(" select * from ").append("tbl_file_download");

		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = db.rawQuery(sql.toString(), null);

		try {
			while (cursor.moveToNext()) {
				FileDownLoadBean bean = fromCursor(cursor);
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

	/**
	 * Returns every row whose download_is_complete equals status exactly as a string, so callers
	 * must pass the same value that was saved; no match gives an empty list.
	 */
	public List<FileDownLoadBean> getByCompleteStatus(String status) {
		List<FileDownLoadBean> list = new ArrayList<FileDownLoadBean>();

		StringBuffer sql = new StringBuffer();

		sql.append(" select * from ").append("tbl_file_download");
		sql.append(" where ").append(" download_is_complete = ?");

		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = db.rawQuery(sql.toString(), new String[] { status });

		try {
			while (cursor.moveToNext()) {
				FileDownLoadBean bean = fromCursor(cursor);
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

	/**
	 * Starts from a new empty bean, so a missing id or a failed query returns that empty bean
	 * rather than null, and callers have to test its fields.
	 */
	public FileDownLoadBean getById(String down_id) {
		FileDownLoadBean bean = new FileDownLoadBean();
		StringBuffer sql = new StringBuffer();

		sql.append(" select * from ").append("tbl_file_download");
		sql.append(" where ").append(" download_id = ?");

		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = db.rawQuery(sql.toString(), new String[] { down_id });

		try {
			// if rather than while: only the first matching row is read.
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
	 * Works like getById but is keyed on download_file_id; if several rows share the file id, the
	 * first one the cursor returns wins, and no match yields an empty bean.
	 */
	public FileDownLoadBean getByFileId(String download_file_id) {
		FileDownLoadBean bean = new FileDownLoadBean();
		StringBuffer sql = new StringBuffer();

		sql.append(" select * from ").append("tbl_file_download");
		sql.append(" where ").append(" download_file_id = ?");

		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = db.rawQuery(sql.toString(),
				new String[] { download_file_id });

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
	 * Synchronized on the shared instance, so concurrent progress updates run one at a time, and a
	 * null bean is ignored. The write goes through the inherited updateRows with the bean's
	 * download_id as the where argument.
	 */
	public synchronized void update(FileDownLoadBean bean) {
		try {
			if (bean == null) {
				return;
			}
			// only the progress columns are updated
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("download_is_complete", bean.getDownload_is_complete());
			map.put("download_file_size", bean.getDownload_file_size());
			map.put("download_file_downlen", bean.getDownload_file_downlen());
			map.put("download_file_percent", bean.getDownload_file_percent());
			updateRows("tbl_file_download", "download_id = ?",
					new String[] { bean.getDownload_id() }, map);
		} catch (Exception e) {
			Log.e(logTag, e.getMessage(), e);
		}
	}

	/**
	 * save always inserts a full new row; changing progress on an existing row goes through update
	 * instead.
	 */
	public void save(FileDownLoadBean bean) {
		insert(bean);
	}
}
