/*
 * Stores and reads exam paper records in tbl_exam, thirteen text columns per row, through one
 * shared, lazily built instance. The private insert, reached through save, binds each ExamBean
 * getter to its placeholder. fromCursor does the reverse for every row returned by findAll and
 * findByKpointMainId. Each call opens a database from the inherited dbHelper and closes it in a
 * finally block. Failures are logged and swallowed, so a read that fails partway returns whatever
 * rows were collected before the error.
 */
package com.selberel.pma.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.selberel.pma.entity.ExamBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 考试
 */
public class ExamDao extends BaseDao {
	private static ExamDao instance = null;

	private ExamDao() {
	}

	public static synchronized ExamDao getInstance() {
		if (instance == null) {
			instance = new ExamDao();
		}
		return instance;
	}

	/**
	 * 從游標中建立Bean
	 * 
	 * @param rs
	 * @return
	 */
	public ExamBean fromCursor(Cursor rs) {
		// Every column is read with getString, so scores, levels and time lengths stay as text.
		// The cursor must already be on a row and must contain all thirteen columns.
		ExamBean exam = new ExamBean();
		exam.setKpoint_main_id(rs.getString(rs.getColumnIndex("kpoint_main_id")));
		exam.setEpaper_id(rs.getString(rs.getColumnIndex("epaper_id")));
		exam.setEpaper_name(rs.getString(rs.getColumnIndex("epaper_name")));
		exam.setEpaper_type(rs.getString(rs.getColumnIndex("epaper_type")));
		exam.setEpaper_label(rs.getString(rs.getColumnIndex("epaper_label")));
		exam.setEpaper_score(rs.getString(rs.getColumnIndex("epaper_score")));
		exam.setEpaper_level(rs.getString(rs.getColumnIndex("epaper_level")));
		exam.setEpaper_timelen(rs.getString(rs.getColumnIndex("epaper_timelen")));
		exam.setEpaper_desc(rs.getString(rs.getColumnIndex("epaper_desc")));
		exam.setCourse_id(rs.getString(rs.getColumnIndex("course_id")));
		exam.setKpoint_id(rs.getString(rs.getColumnIndex("kpoint_id")));
		exam.setEpaper_start_time(rs.getString(rs.getColumnIndex("epaper_start_time")));
		exam.setEpaper_end_time(rs.getString(rs.getColumnIndex("epaper_end_time")));
		return exam;
	}

	/**
	 * 保存
	 * 
	 * @param exam
	 */
	private void insert(ExamBean exam) {
		StringBuffer sql = new StringBuffer();
		sql.append(" insert into ").append("tbl_exam");
		// The order of this column list must match both the placeholder order below and the Object
		// array passed to execSQL; adding a column means changing all three together.
		sql.append(" (kpoint_main_id,epaper_id,epaper_name,epaper_type,epaper_label,epaper_score,epaper_level,epaper_timelen,epaper_desc,course_id,kpoint_id,epaper_start_time,epaper_end_time)");
		sql.append(" values(");
		sql.append(" ?");// kpoint_main_id
		sql.append(" ,?");// epaper_id
		sql.append(" ,?");// epaper_name
		sql.append(" ,?");// epaper_type
		sql.append(" ,?");// epaper_label
		sql.append(" ,?");// epaper_score
		sql.append(" ,?");// epaper_level
		sql.append(" ,?");// epaper_timelen
		sql.append(" ,?");// epaper_desc
		sql.append(" ,?");// course_id
		sql.append(" ,?");// kpoint_id
		sql.append(" ,?");// epaper_start_time
		sql.append(" ,?");// epaper_end_time
		sql.append(" )");

		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			db.beginTransaction();
			// The transaction is marked successful only after execSQL returns, so endTransaction
			// in finally commits on success and rolls back if execSQL threw.
			db.execSQL(sql.toString(), new Object[] { exam.getKpoint_main_id(), exam.getEpaper_id(),
					exam.getEpaper_name(), exam.getEpaper_type(), exam.getEpaper_label(),
					exam.getEpaper_score(), exam.getEpaper_level(), exam.getEpaper_timelen(),
					exam.getEpaper_desc(), exam.getCourse_id(), exam.getKpoint_id(),
					exam.getEpaper_start_time(), exam.getEpaper_end_time() });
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
		sql.append(" delete from ").append("tbl_exam");

		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			db.beginTransaction();
			// Removes every exam row, whichever chapter it belongs to.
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
	public List<ExamBean> findAll() {
		List<ExamBean> exams = new ArrayList<ExamBean>();
		StringBuffer sql = new StringBuffer();
		sql.append(" select * from ").append("tbl_exam");

		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor rs = db.rawQuery(sql.toString(), null);
		try {
			// Rows come back in whatever order SQLite returns them, because the query has no order
			// by.
			while (rs.moveToNext()) {
				exams.add(fromCursor(rs));
			}
		} catch (Exception e) {
			Log.e(logTag, e.getMessage(), e);
		} finally {
			rs.close();
			db.close();
		}
		return exams;
	}

	/**
	 * 查询大章节下的考试
	 * 
	 * @param kpoint_main_id
	 */
	public List<ExamBean> findByKpointMainId(String kpoint_main_id) {
		List<ExamBean> exams = new ArrayList<ExamBean>();
		StringBuffer sql = new StringBuffer();
		sql.append(" select * from ").append("tbl_exam");
		sql.append(" where");
		// The id is bound as a parameter and matched as given; a chapter with no exams yields an
		// empty list.
		sql.append(" kpoint_main_id = ?");

		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor rs = db.rawQuery(sql.toString(), new String[] { kpoint_main_id });
		try {
			while (rs.moveToNext()) {
				exams.add(fromCursor(rs));
			}
		} catch (Exception e) {
			Log.e(logTag, e.getMessage(), e);
		} finally {
			rs.close();
			db.close();
		}
		return exams;
	}

	/**
	 * 保存
	 * 
	 * @param exam
	 */
	public void save(ExamBean exam) {
		// Inserts without first checking for an existing row with the same epaper_id.
		insert(exam);
	}
}
