/*
 * Maps rows of the tbl_invoice_type table, each an id, a code and a content string, to and from
 * DataDictionaryBean objects, and looks up a code by its content or a content by its code. One
 * lazily created instance serves all callers. Every method opens a handle from the inherited
 * dbHelper and closes it before returning. Exceptions are logged under logTag and swallowed, so
 * callers get an empty list or null instead of an error.
 */
package com.selberel.pma.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.selberel.pma.entity.DataDictionaryBean;

import java.util.ArrayList;
import java.util.List;

public class DataDictionaryDao extends BaseDao {
	/**
	 * The single shared instance, created on the first getInstance call.
	 */
	private static DataDictionaryDao instance;

	private DataDictionaryDao() {
		super();
	}

	/**
	 * Synchronized so two threads calling at once cannot both see null and build two instances.
	 */
	public static synchronized DataDictionaryDao getInstance() {
		if (instance == null) {
			instance = new DataDictionaryDao();
		}

		return instance;
	}

	/**
	 * Columns are looked up by name, so the cursor must carry dd_id, dd_code and dd_content; the
	 * select * queries below provide all three.
	 */
	public DataDictionaryBean fromCursor(Cursor cursor) {
		DataDictionaryBean bean = new DataDictionaryBean();

		bean.setDd_id(cursor.getString(cursor.getColumnIndex("dd_id")));
		bean.setDd_code(cursor.getString(cursor.getColumnIndex("dd_code")));
		bean.setDd_content(cursor.getString(cursor.getColumnIndex("dd_content")));
		
		return bean;
	}

	private void insert(DataDictionaryBean bean) {
		StringBuffer sql = new StringBuffer();

		sql.append(" insert into ").append("tbl_invoice_type");
		sql.append(" (dd_id,dd_code,dd_content)")
				.append(" values(").append(" ?").append(" ,?").append(" ,?")
				.append(" )");

		SQLiteDatabase db = dbHelper.getWritableDatabase();

		try {
			// setTransactionSuccessful is reached only if execSQL did not throw, so endTransaction
			// commits the row on success and rolls it back on failure.
			db.beginTransaction();
			db.execSQL(
					sql.toString(),
					new Object[] { bean.getDd_id(),
							bean.getDd_code(),
							bean.getDd_content() });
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

		sql.append(" delete from ").append("tbl_invoice_type");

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

	public List<DataDictionaryBean> getAll() {
		List<DataDictionaryBean> list = new ArrayList<DataDictionaryBean>();
		StringBuffer sql = new StringBuffer();

		sql.append(" select * from ").append("tbl_invoice_type");

		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = db.rawQuery(sql.toString(), null);

		try {
			while (cursor.moveToNext()) {
				DataDictionaryBean bean = fromCursor(cursor);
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

	public void save(DataDictionaryBean bean) {
		insert(bean);
	}

	/**
	 * Returns the dd_code of the first row whose dd_content equals the argument, or null when no
	 * row matches or the query fails; content is bound as a parameter, not spliced into the SQL.
	 */
	public String getCodeByContent(String content) {
		StringBuffer sql = new StringBuffer();
		sql.append(" select * from ").append("tbl_invoice_type");
		sql.append(" where").append(" dd_content = ?");
		
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = db.rawQuery(sql.toString(), new String[] { content });
		
		DataDictionaryBean bean;
		String code = null;
		try {
			while (cursor.moveToNext()) {
				bean = fromCursor(cursor);
				code = bean.getDd_code();
				break;
			}
		} catch (Exception e) {
			Log.e(logTag, e.getMessage(), e);
		} finally {
			cursor.close();
			db.close();
		}

		return code;
	}
	
	/**
	 * Mirror of getCodeByContent: the first row with a matching dd_code gives its dd_content, and
	 * no match gives null.
	 */
	public String getContentByCode(String code) {
		StringBuffer sql = new StringBuffer();
		sql.append(" select * from ").append("tbl_invoice_type");
		sql.append(" where").append(" dd_code = ?");
		
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = db.rawQuery(sql.toString(), new String[] { code });
		
		DataDictionaryBean bean;
		String content = null;
		try {
			while (cursor.moveToNext()) {
				bean = fromCursor(cursor);
				content = bean.getDd_content();
				break;
			}
		} catch (Exception e) {
			Log.e(logTag, e.getMessage(), e);
		} finally {
			cursor.close();
			db.close();
		}

		return content;
	}
}
