/*
 * Keeps the list of exam chapters in tbl_exam_unit, each a kpoint_main_id with its kpoint_name,
 * using the same per-call open, transaction and close pattern as the other DAOs here. save inserts
 * one ExamUnitBean, deleteAll clears the table and findAll rebuilds beans through fromCursor.
 * Errors are logged and not rethrown.
 */
package com.selberel.pma.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.selberel.pma.entity.ExamUnitBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 考试大章节
 */
public class ExamUnitDao extends BaseDao {
	private static ExamUnitDao instance = null;

	private ExamUnitDao() {
	}

	public static synchronized ExamUnitDao getInstance() {
		if (instance == null) {
			instance = new ExamUnitDao();
		}
		return instance;
	}

	/**
	 * 從游標中建立Bean
	 * 
	 * @param rs
	 * @return
	 */
	public ExamUnitBean fromCursor(Cursor rs) {
		// Reads only the two stored columns from the current row; the caller must position the
		// cursor first.
		ExamUnitBean examUnit = new ExamUnitBean();
		examUnit.setKpoint_main_id(rs.getString(rs.getColumnIndex("kpoint_main_id")));
		examUnit.setKpoint_name(rs.getString(rs.getColumnIndex("kpoint_name")));
		return examUnit;
	}

	/**
	 * 保存
	 * 
	 * @param examUnit
	 */
	private void insert(ExamUnitBean examUnit) {
		StringBuffer sql = new StringBuffer();
		sql.append(" insert into ").append("tbl_exam_unit");
		sql.append(" (kpoint_main_id,kpoint_name)");
		sql.append(" values(");
		sql.append(" ?");// kpoint_main_id
		sql.append(" ,?");// kpoint_name
		sql.append(" )");

		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			// Commits only if execSQL returns normally. On an exception, endTransaction rolls back
			// and the error is only logged.
			db.beginTransaction();
			db.execSQL(sql.toString(),
					new Object[] { examUnit.getKpoint_main_id(), examUnit.getKpoint_name() });
			db.setTransactionSuccessful();
		} catch (Exception e) {
			Log.e(logTag, e.getMessage(), e);
		} finally {
			db.endTransaction();
			db.close();
		}

	}

	/**
	 * 刪除表中所有的数据
	 */
	public void deleteAll() {
		StringBuffer sql = new StringBuffer();
		sql.append(" delete from ").append("tbl_exam_unit");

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
	 * 查询所有的对象列表
	 * 
	 * @return
	 */
	public List<ExamUnitBean> findAll() {
		List<ExamUnitBean> examUnits = new ArrayList<ExamUnitBean>();
		StringBuffer sql = new StringBuffer();
		sql.append(" select * from ").append("tbl_exam_unit");

		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor rs = db.rawQuery(sql.toString(), null);
		try {
			// An empty table leaves the returned list empty.
			while (rs.moveToNext()) {
				examUnits.add(fromCursor(rs));
			}
		} catch (Exception e) {
			Log.e(logTag, e.getMessage(), e);
		} finally {
			rs.close();
			db.close();
		}
		return examUnits;
	}

	/**
	 * 保存
	 * 
	 * @param examUnit
	 */
	public void save(ExamUnitBean examUnit) {
		// Inserts unconditionally, with no check for an existing kpoint_main_id.
		insert(examUnit);
	}
}
