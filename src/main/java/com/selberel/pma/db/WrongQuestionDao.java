/*
 * Stores a member's wrong questions in tbl_wrong_question and reads them back ten at a time as
 * WrongQuestionBean objects. Inserts go through insertWrongQuestion, one row per transaction and
 * per opened database, and clearWrongQuestions deletes every row; both log and swallow errors.
 * readWrongQuestion maps one cursor row to a bean and is shared by the paged reader.
 */
package com.selberel.pma.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.selberel.pma.entity.WrongQuestionBean;

import java.util.ArrayList;
import java.util.List;

public class WrongQuestionDao extends BaseDao{
	private WrongQuestionDao(){}
	public static synchronized WrongQuestionDao getInstance(){
		if(instance == null){
			instance = new WrongQuestionDao();
		}
		return instance;
	}
	private static WrongQuestionDao instance;
	
	/**
	 * The sixteen column names and the sixteen placeholders must stay in step with the bind array
	 * below; adding a column means changing all three.
	 */
	private void insertWrongQuestion(WrongQuestionBean bean){
		StringBuffer sql = new StringBuffer();
		sql.append(" insert into ").append("tbl_wrong_question")
		   .append(" (wques_id,eques_id,eques_type,eques_type_name,eques_content,mycour_id,course_id,course_name,kpoint_id,")
		   .append("kpoint_name,eques_answer,eques_analysis,eques_score,choose_num,member_id,member_answer)")
		   .append(" values(")
		   .append(" ?")
		   .append(" ,?")
		   .append(" ,?")
		   .append(" ,?")
		   .append(" ,?")
		   .append(" ,?")
		   .append(" ,?")
		   .append(" ,?")
		   .append(" ,?")
		   .append(" ,?")
		   .append(" ,?")
		   .append(" ,?")
		   .append(" ,?")
		   .append(" ,?")
		   .append(" ,?")
		   .append(" ,?")
		   .append(" )");
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try{
			db.beginTransaction();
			// Bind order follows the column list exactly, wques_id first and member_answer last; a
			// swapped getter would store data in the wrong column without any error.
			db.execSQL(sql.toString(),new Object[]{ bean.getWques_id(),bean.getEques_id(),bean.getEques_type(),
					                               bean.getEques_type_name(),bean.getEques_content(),bean.getMycour_id(),
					                               bean.getCourse_id(),bean.getCourse_name(),bean.getKpoint_id(),
					                               bean.getKpoint_name(),bean.getEques_answer(),bean.getEques_analysis(),
					                               bean.getEques_score(),bean.getChoose_num(),bean.getMember_id(),
					                               bean.getMember_answer() });
			db.setTransactionSuccessful();
		}catch(Exception e){
			Log.e(logTag,e.getMessage(),e);
		}finally{
			db.endTransaction();
			db.close();
		}
	}
	
	/**
	 * Reads all sixteen columns from the cursor's current row without moving or closing it;
	 * choose_num is read as an int and the rest as strings, and a missing column gives index -1
	 * and makes the read throw.
	 */
	public WrongQuestionBean readWrongQuestion(Cursor c){
		WrongQuestionBean bean = new WrongQuestionBean();
		bean.setWques_id(c.getString(c.getColumnIndex("wques_id")));
		bean.setEques_id(c.getString(c.getColumnIndex("eques_id")));
		bean.setEques_type(c.getString(c.getColumnIndex("eques_type")));
		bean.setEques_type_name(c.getString(c.getColumnIndex("eques_type_name")));
		bean.setEques_content(c.getString(c.getColumnIndex("eques_content")));
		bean.setMycour_id(c.getString(c.getColumnIndex("mycour_id")));
		bean.setCourse_id(c.getString(c.getColumnIndex("course_id")));
		bean.setCourse_name(c.getString(c.getColumnIndex("course_name")));
		bean.setKpoint_id(c.getString(c.getColumnIndex("kpoint_id")));
		bean.setKpoint_name(c.getString(c.getColumnIndex("kpoint_name")));
		bean.setEques_answer(c.getString(c.getColumnIndex("eques_answer")));
		bean.setEques_analysis(c.getString(c.getColumnIndex("eques_analysis")));
		bean.setEques_score(c.getString(c.getColumnIndex("eques_score")));
		bean.setChoose_num(c.getInt(c.getColumnIndex("choose_num")));
		bean.setMember_id(c.getString(c.getColumnIndex("member_id")));
		bean.setMember_answer(c.getString(c.getColumnIndex("member_answer")));
		return bean;
	}
	//添加错题列表
	public void addWrongQuestion(WrongQuestionBean bean){
	    	insertWrongQuestion(bean);
	}
	
	//清空错题列表
    public void clearWrongQuestions(){
			StringBuffer sql = new StringBuffer();
			sql.append(" delete from ").append("tbl_wrong_question");
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			try{
				// Running the delete inside a transaction means a failed delete is rolled back,
				// since setTransactionSuccessful is then skipped before endTransaction.
				db.beginTransaction();
				db.execSQL(sql.toString());
				db.setTransactionSuccessful();
			}catch(Exception e){
				Log.e(logTag,e.getMessage(),e);
			}finally{
				db.endTransaction();
				db.close();
			}
	}

    //抓取错题列表
	public List<WrongQuestionBean> getWrongQuestions(int page){
		List<WrongQuestionBean> quess = new ArrayList<WrongQuestionBean>();
		StringBuffer sql = new StringBuffer();
		sql.append(" select * from ").append("tbl_wrong_question");
		// page is 1-based: page 2 gives offset 10, rows 11 to 20; without an ORDER BY, page
		// contents follow SQLite's row order.
		sql.append(" limit 10 offset " + (page - 1) * 10);
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		// The query is run before the try, so an error opening it propagates to the caller rather
		// than being logged.
		Cursor c = db.rawQuery(sql.toString(), null);
		try{
			while(c.moveToNext()){
				quess.add(readWrongQuestion(c));
			}
		}catch(Exception e){
			Log.e(logTag,e.getMessage(),e);
		}finally{
			c.close();
			db.close();
		}
		return quess;
	}
}
