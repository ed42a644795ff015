/*
 * Stores knowledge points for study plans in the tbl_upoint table and reads them back as
 * KPointBean objects. Each public method gets a database from the inherited dbHelper, runs one
 * statement and closes that database before returning, so no connection is held between calls.
 * Errors in the inserts, the clear and the read loop are logged under logTag and swallowed, so
 * callers get no signal that they failed.
 */
package com.selberel.pma.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.selberel.pma.entity.KPointBean;

import java.util.ArrayList;
import java.util.List;

public class KPointDao extends BaseDao{
	private KPointDao(){}
	/**
	 * Creates the one shared instance on first use; synchronized so two threads cannot each build
	 * one.
	 */
	public static synchronized KPointDao getInstance(){
		if(instance == null){
			instance = new KPointDao();
		}
		return instance;
	}
	private static KPointDao instance;
	/** 游标转换  */
	public KPointBean readKPoint(Cursor c){
		KPointBean kpoint = new KPointBean();
		kpoint.setStudy_plan_id(c.getString(c.getColumnIndex("study_plan_id")));
		kpoint.setKpoint_id(c.getString(c.getColumnIndex("kpoint_id")));
		kpoint.setKpoint_name(c.getString(c.getColumnIndex("kpoint_name")));
		kpoint.setKpoint_timelen(c.getString(c.getColumnIndex("kpoint_timelen")));
		return kpoint;
	}
	private void insertKPoint(KPointBean bean){
		StringBuffer sql = new StringBuffer();
		sql.append(" insert into ").append("tbl_upoint")
		   .append(" (kpoint_id,study_plan_id,kpoint_name,kpoint_timelen)")
		   .append(" values(")
		   .append(" ?")
		   .append(" ,?")
		   .append(" ,?")
		   .append(" ,?")
		   .append(" )");
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try{
			db.beginTransaction();
			// Values bind in the same order as the column list above, kpoint_id first.
			db.execSQL(sql.toString(),new Object[]{bean.getKpoint_id(),bean.getStudy_plan_id(),bean.getKpoint_name(),bean.getKpoint_timelen()});
			db.setTransactionSuccessful();
		}catch(Exception e){
			Log.e(logTag,e.getMessage(),e);
		}finally{
			db.endTransaction();
			db.close();
		}
	}
	
	//清空表
    public void clearKPoints(){
		StringBuffer sql = new StringBuffer();
		sql.append(" delete from ").append("tbl_upoint");
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try{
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
    //获取所有知识点
	public List<KPointBean> getKPoints(){
		List<KPointBean> inds = new ArrayList<KPointBean>();
		StringBuffer sql = new StringBuffer();
		sql.append(" select * from ").append("tbl_upoint");
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		// The query runs outside the try, so an error here reaches the caller instead of being
		// logged.
		Cursor c = db.rawQuery(sql.toString(), null);
		try{
			// An exception mid-loop is logged and the rows read so far are still returned.
			while(c.moveToNext()){
				KPointBean kpoint = readKPoint(c);
				inds.add(kpoint);
			}
		}catch(Exception e){
			Log.e(logTag,e.getMessage(),e);
		}finally{
			c.close();
			db.close();
		}
		return inds;
	}
    
    public void addKPoint(KPointBean bean){
    	insertKPoint(bean);
    }
}
