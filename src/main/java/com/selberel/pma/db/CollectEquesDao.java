/*
 * Saves and reads rows of tbl_collection_testques, mapping them to CollectEquesBean through
 * fromCursor. Access goes through one shared instance, and each call opens and closes its own
 * database handle. Reads come in several forms: every row, a ten-row page, every row for one
 * collect_id, or just the first row for that collect_id. Writes and deletes run in a transaction;
 * on an exception they roll back and only log it.
 */
package com.selberel.pma.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.selberel.pma.entity.CollectEquesBean;

import java.util.ArrayList;
import java.util.List;

public class CollectEquesDao extends BaseDao {

	private static CollectEquesDao instance;

	private CollectEquesDao() {

	}

	public synchronized static CollectEquesDao getInstance() {
		if (null == instance) {
			instance = new CollectEquesDao();
		}
		return instance;
	}

	/**
	 * Reads columns by name from the row the cursor is on. choose_num is the one column read as an
	 * int, so it becomes 0 if the stored value is not numeric. Every other column is read as a
	 * string.
	 */
	public CollectEquesBean fromCursor(Cursor cursor) {
		CollectEquesBean bean = new CollectEquesBean();
		bean.setCollect_id(cursor.getString(cursor
				.getColumnIndex("collect_id")));
		bean.setEques_id(cursor.getString(cursor
				.getColumnIndex("eques_id")));
		bean.setEques_type(cursor.getString(cursor
				.getColumnIndex("eques_type")));
		bean.setEques_type_name(cursor.getString(cursor
				.getColumnIndex("eques_type_name")));
		bean.setEques_content(cursor.getString(cursor
				.getColumnIndex("eques_content")));
		bean.setChoose_num(cursor.getInt(cursor
				.getColumnIndex("choose_num")));
		bean.setEques_answer(cursor.getString(cursor
				.getColumnIndex("eques_answer")));
		bean.setEques_analysis(cursor.getString(cursor
				.getColumnIndex("eques_analysis")));
		bean.setCourse_id(cursor.getString(cursor
				.getColumnIndex("course_id")));
		bean.setCourse_name(cursor.getString(cursor
				.getColumnIndex("course_name")));
		bean.setKpoint_id(cursor.getString(cursor
				.getColumnIndex("kpoint_id")));
		bean.setKpoint_name(cursor.getString(cursor
				.getColumnIndex("kpoint_name")));
		return bean;
	}

	/**
	 * Twelve columns, twelve ? marks and twelve bound values must stay in the same order.
	 * choose_num is passed as a boxed int, and SQLite stores it according to the column's type
	 * affinity.
	 */
	private void insertRecord(CollectEquesBean bean) {
		StringBuffer insertSql = new StringBuffer();
		insertSql.append(" insert into ").append("tbl_collection_testques");
		insertSql
				.append(" (collect_id,eques_id,eques_type,eques_type_name,eques_content,choose_num,eques_answer,eques_analysis,course_id,course_name,kpoint_id,kpoint_name)");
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
		insertSql.append(" ,?");
		insertSql.append(" ,?");
		insertSql.append(" )");

		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			db.beginTransaction();
			db.execSQL(insertSql.toString(), new Object[] {
					bean.getCollect_id(), bean.getEques_id(),
					bean.getEques_type(), bean.getEques_type_name(),
					bean.getEques_content(), bean.getChoose_num(),
					bean.getEques_answer(), bean.getEques_analysis(),
					bean.getCourse_id(), bean.getCourse_name(),
					bean.getKpoint_id(), bean.getKpoint_name() });
			db.setTransactionSuccessful();
		} catch (Exception e) {
			Log.e(logTag, e.getMessage(), e);
		} finally {
			db.endTransaction();
			db.close();
		}
	}

	public void save(CollectEquesBean bean) {
		insertRecord(bean);
	}

	/**
	 * Removes every row in one statement and leaves the table in place. A failure is logged and
	 * rolled back, leaving the rows untouched.
	 */
	public void deleteAll() {
		StringBuffer deleteSql = new StringBuffer();
		deleteSql.append(" delete from ").append("tbl_collection_testques");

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

	public List<CollectEquesBean> queryAll() {
		List<CollectEquesBean> list = new ArrayList<CollectEquesBean>();
		StringBuffer querySql = new StringBuffer();
		querySql.append(" select * from ").append("tbl_collection_testques");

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
	 * Same paging as in the other daos: page n skips (n - 1) * 10 rows. Page 2, for example,
	 * returns rows 11 to 20.
	 */
	public List<CollectEquesBean> queryPage(int offset) {
		List<CollectEquesBean> list = new ArrayList<CollectEquesBean>();
		StringBuffer querySql = new StringBuffer();
		querySql.append(" select * from ").append("tbl_collection_testques");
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
	 * Returns every matching row, or an empty list when none match.
	 */
	public List<CollectEquesBean> queryByCollectId(String collect_id) {
		List<CollectEquesBean> list = new ArrayList<CollectEquesBean>();

		StringBuffer querySql = new StringBuffer();
		querySql.append(" select * from ").append("tbl_collection_testques");
		querySql.append(" where").append(" collect_id = ?");

		SQLiteDatabase db = dbHelper.getReadableDatabase();
		// collect_id is bound as a selection argument rather than concatenated into the SQL.
		Cursor cursor = db.rawQuery(querySql.toString(),
				new String[] { collect_id });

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
	 * 根据collect_id查询一条数据
	 */
	public CollectEquesBean findByCollectId(String collect_id) {
		// Starts as null so that a caller can tell "no row" apart from a found row.
		CollectEquesBean bean = null;

		StringBuffer querySql = new StringBuffer();
		querySql.append(" select * from ").append("tbl_collection_testques");
		querySql.append(" where").append(" collect_id = ?");

		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = db.rawQuery(querySql.toString(),
				new String[] { collect_id });

		try {
			// if rather than while: only the first matching row is mapped. With no order by, which
			// row comes first when several share a collect_id is left to SQLite.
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

}
