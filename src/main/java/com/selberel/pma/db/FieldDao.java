/*
 * Stores and reads the field records of tbl_field, mapping each row's id, name, description and
 * status to a FieldBean. A single lazily created instance opens a database handle per call and
 * closes it before returning. Inserts run in a transaction, and errors are logged and swallowed,
 * so a failed read yields an empty or partial list.
 */
package com.selberel.pma.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.selberel.pma.entity.FieldBean;

import java.util.ArrayList;
import java.util.List;

public class FieldDao extends BaseDao {
	private static FieldDao instance;

	private FieldDao() {
		super();
	}

	public static synchronized FieldDao getInstance() {
		if (instance == null) {
			instance = new FieldDao();
		}

		return instance;
	}

	/**
	 * Reads the four columns by name, so every cursor passed in must include them, as select * on
	 * tbl_field does.
	 */
	public FieldBean fromCursor(Cursor cursor) {
		FieldBean imBean = new FieldBean();
		imBean.setField_id(cursor.getString(cursor.getColumnIndex("field_id")));
		imBean.setField_name(cursor.getString(cursor.getColumnIndex("field_name")));
		imBean.setField_desc(cursor.getString(cursor
				.getColumnIndex("field_desc")));
		imBean.setField_status(cursor.getString(cursor
				.getColumnIndex("field_status")));
		return imBean;
	}

	private void insert(FieldBean imBean) {
		StringBuffer sql = new StringBuffer();

		sql.append(" insert into ").append("tbl_field");
		// Placeholders are bound in the order field_id, field_name, field_desc, field_status,
		// which must stay in step with this column list.
		sql.append(" (field_id,field_name,field_desc,field_status)")
				.append(" values(").append(" ?").append(" ,?").append(" ,?")
				.append(" ,?").append(" )");

		SQLiteDatabase db = dbHelper.getWritableDatabase();

		try {
			db.beginTransaction();
			db.execSQL(
					sql.toString(),
					new Object[] { imBean.getField_id(),
							imBean.getField_name(), imBean.getField_desc(),
							imBean.getField_status() });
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

		sql.append(" delete from ").append("tbl_field");

		SQLiteDatabase db = dbHelper.getWritableDatabase();

		try {
			db.beginTransaction();
			// Removes every row of tbl_field in one transaction; a failure rolls back and leaves
			// the table untouched.
			db.execSQL(sql.toString());
			db.setTransactionSuccessful();
		} catch (Exception e) {
			Log.e(logTag, e.getMessage(), e);
		} finally {
			db.endTransaction();
			db.close();
		}
	}

	public List<FieldBean> getAll() {
		List<FieldBean> imList = new ArrayList<FieldBean>();
		StringBuffer sql = new StringBuffer();

		sql.append(" select * from ").append("tbl_field");

		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = db.rawQuery(sql.toString(), null);

		try {
			while (cursor.moveToNext()) {
				FieldBean imBean = fromCursor(cursor);
				imList.add(imBean);
			}
		} catch (Exception e) {
			Log.e(logTag, e.getMessage(), e);
		} finally {
			cursor.close();
			db.close();
		}

		return imList;
	}

	/**
	 * save always inserts a new row; it never updates an existing one.
	 */
	public void save(FieldBean imBean) {
		insert(imBean);
	}
}
