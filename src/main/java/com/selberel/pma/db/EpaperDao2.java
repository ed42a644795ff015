/*
 * Keeps one row per exam paper in tbl_local_epaper, keyed by epaper_id, holding the paper's
 * descriptive fields and the user's progress on it. save uses exists to choose between insertRow
 * and an update. The update and reset methods each rewrite a few progress columns through the
 * inherited updateRows. Each method here that opens a database closes it before returning.
 * Failures raised inside its try block are logged with logTag rather than thrown, so a caller
 * cannot tell whether a write happened.
 */
package com.selberel.pma.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.selberel.pma.entity.ExamBean;
import com.selberel.pma.entity.ExamQuesListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 数据库访问类
 */
public class EpaperDao2 extends BaseDao {

	private EpaperDao2() {

	}

	private static EpaperDao2 instance;

	/**
	 * Lazily creates the single shared instance; synchronized so two threads calling at the same
	 * moment cannot each build one.
	 */
	public static synchronized EpaperDao2 getInstance() {
		if (instance == null) {
			instance = new EpaperDao2();
		}
		return instance;
	}

	/**
	 * Maps the current cursor row to an ExamBean by column name, reading every column as a string,
	 * so column order in a select * does not matter. The cursor must already be on a row; it is
	 * not advanced here.
	 */
	public ExamBean parseCursor(Cursor cursor) {
		ExamBean obj = new ExamBean();
		obj.setEpaper_id(cursor.getString(cursor.getColumnIndex("epaper_id")));
		obj.setEpaper_name(cursor.getString(cursor
				.getColumnIndex("epaper_name")));
		obj.setEpaper_score(cursor.getString(cursor
				.getColumnIndex("epaper_score")));
		obj.setEpaper_level(cursor.getString(cursor
				.getColumnIndex("epaper_level")));
		obj.setEpaper_timelen(cursor.getString(cursor
				.getColumnIndex("epaper_timelen")));
		obj.setEpaper_desc(cursor.getString(cursor
				.getColumnIndex("epaper_desc")));
		obj.setEpaper_start_time(cursor.getString(cursor
				.getColumnIndex("epaper_start_time")));
		obj.setEpaper_end_time(cursor.getString(cursor
				.getColumnIndex("epaper_end_time")));
		obj.setUser_name(cursor.getString(cursor.getColumnIndex("user_name")));
		obj.setAll_requestion_num(cursor.getString(cursor
				.getColumnIndex("all_requestion_num")));
		obj.setAnswer_num(cursor.getString(cursor
				.getColumnIndex("answer_num")));
		obj.setHave_time_num(cursor.getString(cursor
				.getColumnIndex("have_time_num")));
		obj.setTatal_score(cursor.getString(cursor
				.getColumnIndex("tatal_score")));
		obj.setRight_num(cursor.getString(cursor
				.getColumnIndex("right_num")));
		obj.setWrong_num(cursor.getString(cursor.getColumnIndex("wrong_num")));
		obj.setLast_have_time_num(cursor.getString(cursor
				.getColumnIndex("last_have_time_num")));
		return obj;
	}

	private void insertRow(ExamBean obj) {
		StringBuffer sb = new StringBuffer();
		sb.append(" insert into ").append("tbl_local_epaper");
		// Sixteen columns are listed and sixteen placeholders follow, and the bind array below
		// must give the getters in this same order, so adding a column means editing all three
		// together.
		sb.append(
				" (epaper_id,epaper_name,epaper_score,epaper_level,epaper_timelen,epaper_desc,epaper_start_time,epaper_end_time,user_name,all_requestion_num,answer_num,have_time_num,tatal_score,right_num,wrong_num,last_have_time_num)")
				.append(" values(").append(" ?").append(" ,?").append(" ,?")
				.append(" ,?").append(" ,?").append(" ,?").append(" ,?")
				.append(" ,?").append(" ,?").append(" ,?").append(" ,?")
				.append(" ,?").append(" ,?").append(" ,?").append(" ,?")
				.append(" ,?").append(" )");
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			// If execSQL throws, setTransactionSuccessful is skipped and endTransaction in finally
			// rolls the insert back; the error is only logged.
			db.beginTransaction();
			db.execSQL(sb.toString(), new Object[]{ obj.getEpaper_id(),
					obj.getEpaper_name(), obj.getEpaper_score(),
					obj.getEpaper_level(), obj.getEpaper_timelen(),
					obj.getEpaper_desc(), obj.getEpaper_start_time(),
					obj.getEpaper_end_time(), obj.getUser_name(),
					obj.getAll_requestion_num(), obj.getAnswer_num(),
					obj.getHave_time_num(), obj.getTatal_score(),
					obj.getRight_num(), obj.getWrong_num(),
					obj.getLast_have_time_num() });
			db.setTransactionSuccessful();
		} catch (Exception e) {
			Log.e(logTag, e.getMessage(), e);
		} finally {
			db.endTransaction();
			db.close();
		}
	}

	/**
	 * Removes every paper row, progress columns included; question rows in
	 * tbl_local_exercises_question are not touched.
	 */
	public void deleteAll() {
		StringBuffer sb = new StringBuffer();
		sb.append(" delete from ").append("tbl_local_epaper");
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			db.beginTransaction();
			db.execSQL(sb.toString());
			db.setTransactionSuccessful();
		} catch (Exception e) {
			Log.e(logTag, e.getMessage(), e);
		} finally {
			db.endTransaction();
			db.close();

		}
	}

	/**
	 * Returns rows in table order; an empty table gives an empty list, never null. A failure while
	 * reading stops the loop and returns the rows parsed so far.
	 */
	public List<ExamBean> findAll() {
		List<ExamBean> rets = new ArrayList<ExamBean>();
		StringBuffer sb = new StringBuffer();
		sb.append(" select * from ").append("tbl_local_epaper");
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = db.rawQuery(sb.toString(), null);
		try {
			while (cursor.moveToNext()) {
				rets.add(this.parseCursor(cursor));
			}
		} catch (Exception e) {
			Log.e(logTag, e.getMessage(), e);
		} finally {
			cursor.close();
			db.close();
		}
		return rets;
	}

	/**
	 * Returns a new, empty ExamBean rather than null when no row has this id, so callers must
	 * check a field such as epaper_id to tell a miss from a hit. Only the first matching row is
	 * read.
	 */
	public ExamBean findById(String id) {
		ExamBean obj = new ExamBean();
		StringBuffer sb = new StringBuffer();
		sb.append(" select * from ").append("tbl_local_epaper");
		sb.append(" where").append(" epaper_id = ?");
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = db.rawQuery(sb.toString(),
				new String[]{ id });
		try {
			if (cursor.moveToNext()) {
				obj = parseCursor(cursor);
			}
		} catch (Exception e) {
			Log.e(logTag, e.getMessage(), e);
		} finally {
			cursor.close();
			db.close();
		}
		return obj;
	}

	public void save(ExamBean obj) {
		String unique_id = obj.getEpaper_id();
		try {
			if (this.exists(unique_id)) {
				// Only the descriptive columns are rewritten. answer_num, have_time_num,
				// tatal_score, right_num, wrong_num and last_have_time_num keep their stored
				// values, so saving a paper again keeps the user's progress on it.
				HashMap<String, String> updates = new HashMap<String, String>();
		    	updates.put("epaper_name", obj.getEpaper_name());
				updates.put("epaper_score", obj.getEpaper_score());
				updates.put("epaper_level", obj.getEpaper_level());
				updates.put("epaper_timelen", obj.getEpaper_timelen());
				updates.put("epaper_desc", obj.getEpaper_desc());
				updates.put("epaper_start_time", obj.getEpaper_start_time());
				updates.put("epaper_end_time", obj.getEpaper_end_time());
				updates.put("user_name", obj.getUser_name());
				updates.put("all_requestion_num", obj.getAll_requestion_num());
				this.updateRows("tbl_local_epaper", "epaper_id = ?", new String[]{unique_id}, updates);
			} else {
				this.insert(obj);
			}
		} catch (Exception e) {
			Log.e(logTag, e.getMessage(), e);
		}
	}
	
	/**
	 * Copies the result counters onto the paper row, with answer_num filled from getTatal_num.
	 * Unlike save, it never inserts a row that is missing.
	 */
	public void updateScore(ExamQuesListBean obj) {
		String unique_id = obj.getEpaper_id();
		try {
				HashMap<String, String> updates = new HashMap<String, String>();
		    	updates.put("answer_num", ""+obj.getTatal_num());
				updates.put("tatal_score", ""+obj.getTatal_score());
				updates.put("right_num", ""+obj.getRight_num());
				updates.put("wrong_num", ""+obj.getWrong_num());
				updates.put("last_have_time_num", ""+obj.getLast_have_time_num());
				this.updateRows("tbl_local_epaper", "epaper_id = ?", new String[]{unique_id}, updates);
		} catch (Exception e) {
			Log.e(logTag, e.getMessage(), e);
		}
	}
	
	public void insert(ExamBean obj) {
		insertRow(obj);
	}

	/**
	 * True when at least one row has this epaper_id. It also returns false when reading the cursor
	 * throws, and save then treats the paper as new and inserts it.
	 */
	public boolean exists(String id) {
		StringBuffer sb = new StringBuffer();
		sb.append(" select * from ").append("tbl_local_epaper");
		sb.append(" where").append(" epaper_id = ?");
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		Cursor cursor = db.rawQuery(sb.toString(),
				new String[]{ id });
		try {
			if (cursor.moveToNext()) {
				return true;
			} else {
				return false;
			}
		} catch (Exception e) {
			Log.e(logTag, e.getMessage(), e);
			return false;
		} finally {
			cursor.close();
			db.close();
		}
	}
	
	/**
	 * Overwrites have_time_num with the count as decimal text, for example 90 becomes "90";
	 * resetHaveTimeNum below writes "0" the same way.
	 */
	public void updateHaveTimeNum(String id,int time){
		try{
			HashMap<String, String> updates = new HashMap<String, String>();
	    	updates.put("have_time_num", time+"");
			this.updateRows("tbl_local_epaper", "epaper_id = ?", new String[]{id}, updates);
		}catch (Exception e) {
			Log.e(logTag, e.getMessage(), e);
		}
	}
	
	public void resetHaveTimeNum(String id){
		try{
			HashMap<String, String> updates = new HashMap<String, String>();
	    	updates.put("have_time_num", "0");
			this.updateRows("tbl_local_epaper", "epaper_id = ?", new String[]{id}, updates);
		}catch (Exception e) {
			Log.e(logTag, e.getMessage(), e);
		}
	}
	
	/**
	 * Stores num as given, without parsing; updateAnswers in ExerciseQuestionDao calls this with
	 * its count of answered questions.
	 */
	public void updateAnswerNum(String id,String num){
		try{
			HashMap<String, String> updates = new HashMap<String, String>();
	    	updates.put("answer_num", num);
			this.updateRows("tbl_local_epaper", "epaper_id = ?", new String[]{id}, updates);
		}catch (Exception e) {
			Log.e(logTag, e.getMessage(), e);
		}
	}
}
