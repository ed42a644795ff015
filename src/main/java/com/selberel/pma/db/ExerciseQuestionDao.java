/*
 * Stores exercise questions in tbl_local_exercises_question, one row per pair of epaper_id and
 * eques_id, with the member's answer. The row's equestion_flag is "1" once an answer is written
 * and "0" after a reset. save upserts question content through exists, insert and updateRows, and
 * updateAnswer and updateAnswers write answers. updateAnswers also recounts flagged rows with
 * countAnswered and passes the count to EpaperDao2.updateAnswerNum. Each query method opens its
 * own database through dbHelper and closes it before returning.
 */
package com.selberel.pma.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.selberel.pma.entity.EquestionBean;
import com.selberel.pma.entity.ExamQuesBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ExerciseQuestionDao extends BaseDao {

	private ExerciseQuestionDao() {

	}

	private static ExerciseQuestionDao instance;

	/**
	 * Lazily creates the single shared instance; synchronized so concurrent first calls cannot
	 * create two.
	 */
	public static synchronized ExerciseQuestionDao getInstance() {
		if (instance == null) {
			instance = new ExerciseQuestionDao();
		}
		return instance;
	}

	/**
	 * choose_num is the only column read as an int; every other column is read as a string.
	 */
	public EquestionBean parseCursor(Cursor cursor) {
		EquestionBean obj = new EquestionBean();
		obj.setEpaper_id(cursor.getString(cursor.getColumnIndex("epaper_id")));
		obj.setEques_id(cursor.getString(cursor.getColumnIndex("eques_id")));
		obj.setEques_type(cursor.getString(cursor.getColumnIndex("eques_type")));
		obj.setEques_type_name(cursor.getString(cursor.getColumnIndex("eques_type_name")));
		obj.setEques_content(cursor.getString(cursor.getColumnIndex("eques_content")));
		obj.setChoose_num(cursor.getInt(cursor.getColumnIndex("choose_num")));
		obj.setEques_answer(cursor.getString(cursor.getColumnIndex("eques_answer")));
		obj.setEques_analysis(cursor.getString(cursor.getColumnIndex("eques_analysis")));
		obj.setEques_score(cursor.getString(cursor.getColumnIndex("eques_score")));
		obj.setCourse_id(cursor.getString(cursor.getColumnIndex("course_id")));
		obj.setKpoint_id(cursor.getString(cursor.getColumnIndex("kpoint_id")));
		obj.setMember_answer(cursor.getString(cursor.getColumnIndex("member_answer")));
		obj.setEquestion_flag(cursor.getString(cursor.getColumnIndex("equestion_flag")));
		return obj;
	}

	private void insertRow(EquestionBean obj) {
		StringBuffer sb = new StringBuffer();
		sb.append(" insert into ").append("tbl_local_exercises_question");
		// Thirteen columns and thirteen placeholders are listed; the bind array below must follow
		// the same order. choose_num is bound as a boxed number, not as text.
		sb.append(" (epaper_id,eques_id,eques_type,eques_type_name,eques_content,choose_num,eques_answer,eques_analysis,eques_score,course_id,kpoint_id,member_answer,equestion_flag)")
				.append(" values(").append(" ?").append(" ,?").append(" ,?")
				.append(" ,?").append(" ,?").append(" ,?").append(" ,?")
				.append(" ,?").append(" ,?").append(" ,?").append(" ,?")
				.append(" ,?").append(" ,?").append(" )");
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			db.beginTransaction();
			db.execSQL(sb.toString(), new Object[]{ obj.getEpaper_id(),
					obj.getEques_id(), obj.getEques_type(),
					obj.getEques_type_name(),obj.getEques_content(),
					obj.getChoose_num(),obj.getEques_answer(),
					obj.getEques_analysis(),obj.getEques_score(),
					obj.getCourse_id(), obj.getKpoint_id(),
					obj.getMember_answer(),obj.getEquestion_flag()});
			db.setTransactionSuccessful();
		} catch (Exception e) {
			Log.e(logTag, e.getMessage(), e);
		} finally {
			db.endTransaction();
			db.close();
		}
	}

	/**
	 * Deletes the questions of every paper at once; paper rows and their answer_num keep their
	 * values.
	 */
	public void deleteAll() {
		StringBuffer sb = new StringBuffer();
		sb.append(" delete from ").append("tbl_local_exercises_question");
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

	public List<EquestionBean> findAll() {
		List<EquestionBean> rets = new ArrayList<EquestionBean>();
		StringBuffer sb = new StringBuffer();
		sb.append(" select * from ").append("tbl_local_exercises_question");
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
	 * Returns every question of one paper in table order; an unknown id gives an empty list.
	 */
	public List<EquestionBean> findByEpaperId(String epaperId) {
		List<EquestionBean> rets = new ArrayList<EquestionBean>();
		StringBuffer sb = new StringBuffer();
		sb.append(" select * from ").append("tbl_local_exercises_question");
		sb.append(" where").append(" epaper_id = ?");
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = db.rawQuery(sb.toString(),
				new String[]{ epaperId });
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
	 * Upserts by the composite key: a row is updated only when both epaper_id and eques_id match,
	 * otherwise a new row is inserted.
	 */
	public void save(EquestionBean obj) {
		String _epaperId = obj.getEpaper_id();
		String _questionId = obj.getEques_id();
		try {
			if (this.exists(_epaperId,_questionId)) {
				// member_answer and equestion_flag are left out of the map, so reloading question
				// content keeps any answer already recorded. choose_num is written as its decimal
				// text.
				HashMap<String, String> updates = new HashMap<String, String>();
				updates.put("eques_type", obj.getEques_type());
		    	updates.put("eques_type_name", obj.getEques_type_name());
		    	updates.put("eques_content", obj.getEques_content());
		    	updates.put("choose_num", obj.getChoose_num()+"");
		    	updates.put("eques_answer", obj.getEques_answer());
		    	updates.put("eques_analysis", obj.getEques_analysis());
		    	updates.put("eques_score", obj.getEques_score());
		    	updates.put("course_id", obj.getCourse_id());
		    	updates.put("kpoint_id", obj.getKpoint_id());
				this.updateRows("tbl_local_exercises_question", "epaper_id = ? and eques_id = ?", new String[]{_epaperId,_questionId}, updates);
			} else {
				this.insert(obj);
			}
		} catch (Exception e) {
			Log.e(logTag, e.getMessage(), e);
		}
	}

	/**
	 * Writes one answer and sets the flag to "1" whatever the answer text is, even when it is
	 * empty. The paper's answer_num is not recounted here, unlike in updateAnswers, and the
	 * affected-row count only goes to standard output.
	 */
	public void updateAnswer(ExamQuesBean obj) {
		String _epaperId = obj.getEpaper_id();
		String _questionId = obj.getEques_id();
		try {
			HashMap<String, String> updates = new HashMap<String, String>();
			updates.put("member_answer", obj.getMember_answer());
			updates.put("equestion_flag", "1");
			int affectCount = this.updateRows("tbl_local_exercises_question", "epaper_id = ? and eques_id = ?", new String[]{_epaperId,_questionId}, updates);
			System.out.println("答案更新:"+affectCount);
		} catch (Exception e) {
			Log.e(logTag, e.getMessage(), e);
		}
	}
	
	/**
	 * Replaces all answers of one paper with the given list. Null arguments return at once with
	 * nothing changed; an empty list clears every answer and leads to answer_num "0".
	 */
	public void updateAnswers(String epaperId,List<ExamQuesBean> list){
		if(epaperId==null || list==null){
			return;
		}
		try {
			//先清空答案
			this.resetAnswers(epaperId);
			for(ExamQuesBean obj : list){
				String _questionId = obj.getEques_id();
				HashMap<String, String> updates = new HashMap<String, String>();
				updates.put("member_answer", obj.getMember_answer());
				updates.put("equestion_flag", "1");
				this.updateRows("tbl_local_exercises_question", "epaper_id = ? and eques_id = ?", new String[]{epaperId,_questionId}, updates);
			}
			// The count comes from the table after the writes rather than from list.size(), so
			// list entries whose eques_id matches no row of this paper add nothing.
			int count = this.countAnswered(epaperId);
			EpaperDao2.getInstance().updateAnswerNum(epaperId, count+"");
		} catch(Exception e){
			Log.e(logTag, e.getMessage(), e);
		}
	}

	public void insert(EquestionBean obj) {
		insertRow(obj);
	}
	
	/**
	 * Sets member_answer to an empty string and the flag to "0" on every question of the paper;
	 * the paper row's answer_num is left unchanged.
	 */
	public void resetAnswers(String id){
		try{
			HashMap<String, String> updates = new HashMap<String, String>();
	    	updates.put("member_answer", "");
	    	updates.put("equestion_flag", "0");
			this.updateRows("tbl_local_exercises_question", "epaper_id = ?", new String[]{id}, updates);
		}catch (Exception e) {
			Log.e(logTag, e.getMessage(), e);
		}
	}

	/**
	 * True when a row matches both ids; a failure while reading the cursor also returns false.
	 */
	public boolean exists(String id,String questionId) {
		StringBuffer sb = new StringBuffer();
		sb.append(" select * from ").append("tbl_local_exercises_question");
		sb.append(" where").append(" epaper_id = ? and eques_id = ?");
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		Cursor cursor = db.rawQuery(sb.toString(),
				new String[]{ id,questionId });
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
	 * count(*) is aliased to num so it can be read by column name; the method returns 0 when the
	 * cursor yields no row or reading fails.
	 */
	public int countByEpaper(String id) {
		StringBuffer sb = new StringBuffer();
		int num = 0;
		sb.append(" select count(*) num from ").append("tbl_local_exercises_question");
		sb.append(" where").append(" epaper_id = ?");
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		Cursor cursor = db.rawQuery(sb.toString(),
				new String[]{ id });
		try {
			if (cursor.moveToNext()) {
				num = cursor.getInt(cursor.getColumnIndex("num"));
			} 
			return num;
		} catch (Exception e) {
			Log.e(logTag, e.getMessage(), e);
			return num;
		} finally {
			cursor.close();
			db.close();
		}
	}
	
	/**
	 * 统计已做题目数
	 */
	public int countAnswered(String id) {
		// Counts only rows whose equestion_flag is the text '1', which updateAnswer and
		// updateAnswers set and resetAnswers changes back to '0'.
		StringBuffer sb = new StringBuffer();
		int num = 0;
		sb.append(" select count(*) num from ").append("tbl_local_exercises_question");
		sb.append(" where").append(" epaper_id = ? and equestion_flag = '1'");
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		Cursor cursor = db.rawQuery(sb.toString(),
				new String[]{ id });
		try {
			if (cursor.moveToNext()) {
				num = cursor.getInt(cursor.getColumnIndex("num"));
			} 
			return num;
		} catch (Exception e) {
			Log.e(logTag, e.getMessage(), e);
			return num;
		} finally {
			cursor.close();
			db.close();
		}
	}
	
}
