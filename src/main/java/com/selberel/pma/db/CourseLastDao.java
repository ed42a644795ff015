/*
 * Stores CourseUnitBean records in the course-last table. save inserts the bean's five fields as
 * one row, readBean maps a cursor row back to a bean, queryAll returns every row, and clearAll
 * empties the table. Each method opens and closes its own handle from the inherited dbHelper and
 * logs failures instead of throwing them.
 */
package com.selberel.pma.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.selberel.pma.entity.CourseUnitBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 最后浏览视频local
 * 
 */
public class CourseLastDao extends BaseDao{

	/**
	 * Built on the first getInstance call under the class lock and shared after that.
	 */
	private static CourseLastDao instance = null;
  
	private CourseLastDao(){
 	}
	
    public synchronized static CourseLastDao getInstance(){
    	if(instance == null){
    		instance = new CourseLastDao();
    	}
    	return instance;
    }
	/**
	 * 插入方法，参数为bean
	 * @param bean
	 */
	private void insert(CourseUnitBean bean){
		// Five columns, five placeholders and five bound values, kept in the same order.
		StringBuffer sql = new StringBuffer();
		sql.append(" insert into ").append(TableNames.COURSE_LAST_TABLE);
		sql.append(" (kpoint_main_id,kpoint_name,kpoint_timelen,iscomplete,mycour_id)");
		sql.append(" values(");
		sql.append(" ?");
		sql.append(" ,?");
		sql.append(" ,?");
		sql.append(" ,?");
		sql.append(" ,?");
		sql.append(" )");	
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try{
			// The row is committed only if setTransactionSuccessful is reached; a failed execSQL
			// leaves the table as it was.
			db.beginTransaction();
			db.execSQL(sql.toString(),
					new Object[]{ 
					bean.getKpoint_main_id(),
					bean.getKpoint_name(),
					bean.getKpoint_timelen(),
					bean.getIscomplete(),
					bean.getMycour_id()
			});
			db.setTransactionSuccessful();
		}catch(Exception e){
			Log.e(logTag, e.getMessage(), e);
		}finally{
			db.endTransaction();
			db.close();
		}
	 }
	/**
	 * 读取cursor bean
	 * @param c
	 * @return
	 */
	public CourseUnitBean readBean(Cursor c){
		CourseUnitBean bean = new CourseUnitBean();
		// Columns are read by name from the cursor's current row, so the names must match the
		// insert's column list.
		bean.setKpoint_main_id(c.getString(c.getColumnIndex("kpoint_main_id")));
		bean.setKpoint_name(c.getString(c.getColumnIndex("kpoint_name")));
		bean.setKpoint_timelen(c.getString(c.getColumnIndex("kpoint_timelen")));
		bean.setIscomplete(c.getString(c.getColumnIndex("iscomplete")));
		bean.setMycour_id(c.getString(c.getColumnIndex("mycour_id")));
		return bean;
	}
	/**
	 * 保存bean
	 * @param bean
	 */
	public void save(CourseUnitBean bean){
			// Each call appends a row, and earlier rows stay until clearAll removes them all.
			insert(bean);
	}
	/**
	 * 删除方法
	 */
	public void clearAll(){
		StringBuffer sql = new StringBuffer();
		// With no filter, this deletes every row of the table.
		sql.append(" delete from ").append(TableNames.COURSE_LAST_TABLE);
	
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
	public List<CourseUnitBean>  queryAll(){
		List<CourseUnitBean> list = new ArrayList<CourseUnitBean>();
		StringBuffer sql = new StringBuffer();
		sql.append(" select * from ").append(TableNames.COURSE_LAST_TABLE);
		
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor c = db.rawQuery(sql.toString(), null);
		try{
			// An empty table gives an empty list; if an exception occurs partway, the rows
			// gathered so far are returned.
			while(c.moveToNext()){
				CourseUnitBean bean = readBean(c);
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

}
