/*
 * Caches course-study records locally. save inserts one CourseStudyBean as a row of the study
 * table, readBean rebuilds a bean from the cursor's current row, and queryAll and queryByKpointId
 * return lists built through readBean. Every method gets its own handle from the inherited
 * dbHelper and closes it before returning. Failures are logged, not thrown, so they show up as an
 * unchanged table or a short list.
 */
package com.selberel.pma.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.selberel.pma.entity.CourseStudyBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Singleton reached only through getInstance, since the constructor is private.
 */
public class CourseStudyDao extends BaseDao{
	
	private static CourseStudyDao instance = null;

	private CourseStudyDao(){
	}

   /**
    * synchronized guards the null check so that only one instance is created.
    */
   public synchronized static CourseStudyDao getInstance(){
   	if(instance == null){
   		instance = new CourseStudyDao();
   	}
   	return instance;
   }
   
	/**
	 * Reads the cursor's current row by column name and does not move the cursor, so these names
	 * must match the ones insert writes.
	 */
	public CourseStudyBean  readBean(Cursor c){
		CourseStudyBean  bean = new CourseStudyBean ();
		
		bean.setKpoint_id(c.getString(c.getColumnIndex("kpoint_id")));
		bean.setEnd_kpoint_id(c.getString(c.getColumnIndex("end_kpoint_id")));
		bean.setEnd_kpoint_name(c.getString(c.getColumnIndex("end_kpoint_name")));
		bean.setStudy_plan_id(c.getString(c.getColumnIndex("study_plan_id")));
		bean.setCourstudy_id(c.getString(c.getColumnIndex("courstudy_id")));
		bean.setCourstudy_name(c.getString(c.getColumnIndex("courstudy_name")));
		bean.setCourstudy_type(c.getString(c.getColumnIndex("courstudy_type")));
		bean.setCourstudy_addr(c.getString(c.getColumnIndex("courstudy_addr")));
		// type is the only column read with getInt; all the others are read as strings.
		bean.setType(c.getInt(c.getColumnIndex("type")));
		return bean;
	}
	
	/**
	 * 插入方法，参数为bean
	 * @param bean
	 */
	private void insert(CourseStudyBean bean){
		// Nine columns, nine placeholders and nine values, in matching order.
		StringBuffer sql = new StringBuffer();
		sql.append(" insert into ").append(TableNames.COURSE_STUDY_TABLE);
		sql.append(" (kpoint_id,end_kpoint_id,end_kpoint_name,study_plan_id,courstudy_id,courstudy_name,courstudy_type,courstudy_addr,type)");
		sql.append(" values(");
		sql.append(" ?");
		sql.append(" ,?");
		sql.append(" ,?");
		sql.append(" ,?");
		sql.append(" ,?");
		sql.append(" ,?");
		sql.append(" ,?");
		sql.append(" ,?");
		sql.append(" ,?");
		sql.append(" )");	
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try{
			// The insert is committed only if setTransactionSuccessful runs, so a failed statement
			// leaves no row behind.
			db.beginTransaction();
			db.execSQL(sql.toString(),
					new Object[]{ 
					bean.getKpoint_id(),
					bean.getEnd_kpoint_id(),
					bean.getEnd_kpoint_name(),
					bean.getStudy_plan_id(),
					bean.getCourstudy_id(),
					bean.getCourstudy_name(),
					bean.getCourstudy_type(),
					bean.getCourstudy_addr(),
					bean.getType()
			});
			db.setTransactionSuccessful();
		}catch(Exception e){
			// The exception is logged and swallowed, so save returns normally even when nothing
			// was written.
			Log.e(logTag, e.getMessage(), e);
		}finally{
			db.endTransaction();
			db.close();
		}
	 }
	
	/**
	 * 删除所有
	 */
	public void clearAll(){
		StringBuffer sql = new StringBuffer();
		// There is no filter, so all study rows are deleted.
		sql.append(" delete from ").append(TableNames.COURSE_STUDY_TABLE);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try{
			db.beginTransaction();
			db.execSQL(sql.toString());
			db.setTransactionSuccessful();
		}catch(Exception e){
			Log.e(logTag, e.getMessage(), e);
		}finally{
			db.endTransaction();
			db.close();
		}
    }
	
	/**
	 * 查询所有
	 * @return
	 */
	public List<CourseStudyBean> queryAll(){
		List<CourseStudyBean> list = new ArrayList<CourseStudyBean>();
		
		StringBuffer sql = new StringBuffer();
		sql.append(" select * from ").append(TableNames.COURSE_STUDY_TABLE);
		
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		// An empty table gives an empty list; an exception partway returns the rows read up to
		// that point.
		Cursor c = db.rawQuery(sql.toString(), null);
		try{
			while(c.moveToNext()){
				CourseStudyBean  bean = readBean(c);
				list.add(bean);
			}
		}catch(Exception e){
			Log.e(logTag, e.getMessage(), e);
		}finally{
			c.close();
			db.close();
		}
		return list;
		
	}
	
	/**
	 * 根据末级知识点ID查询
	 * @param kpoint_id
	 * @return
	 */
	public List<CourseStudyBean> queryByKpointId(String kpoint_id){
		List<CourseStudyBean> list = new ArrayList<CourseStudyBean>();
		
		StringBuffer sql = new StringBuffer();
		sql.append(" select * from ").append(TableNames.COURSE_STUDY_TABLE);
		sql.append(" where").append(" kpoint_id = ?");
		
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		// kpoint_id is passed as a bound argument, so its value never becomes part of the SQL
		// text.
		Cursor c = db.rawQuery(sql.toString(), new String[]{kpoint_id});
		try{
			// Several rows may share a kpoint_id, so every match is returned; no match gives an
			// empty list.
			while(c.moveToNext()){
				CourseStudyBean  bean = readBean(c);
				list.add(bean);
			}
		}catch(Exception e){
			Log.e(logTag, e.getMessage(), e);
		}finally{
			c.close();
			db.close();
		}
		return list;
		
	}
	
	/**
	 * 保存一个
	 * @param bean
	 */
	public void save(CourseStudyBean  bean){
		// Appends a new row on each call, without looking for an existing record.
		insert(bean);
	}
}
