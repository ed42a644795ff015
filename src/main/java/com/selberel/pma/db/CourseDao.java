/*
 * Keeps a local SQLite copy of course records. save writes one CourseBean as a row of the course
 * table, readBean turns the cursor's current row back into a CourseBean, and the query methods run
 * a select and pass each row through readBean. Each method gets its own handle from the dbHelper
 * inherited from BaseDao and closes it before returning, so calls need no particular order.
 * Failures are logged with the inherited logTag and not thrown, so a caller sees an unchanged
 * table, an empty or partial list, or null rather than an exception.
 */
package com.selberel.pma.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.selberel.pma.entity.CourseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Local课程数据库 
 * 
 */
public class CourseDao extends BaseDao{

	/**
	 * Created lazily and then shared by every caller of getInstance; the private constructor below
	 * leaves getInstance as the only way to get an instance.
	 */
	private static CourseDao instance = null;
  
	private CourseDao(){
 	}
	
    /**
     * synchronized so that two threads calling at once cannot both see null and build separate
     * instances.
     */
    public synchronized static CourseDao getInstance(){
    	if(instance == null){
    		instance = new CourseDao();
    	}
    	return instance;
    }
	/**
	 * 插入方法，参数为bean
	 * @param bean
	 */
	private void insert(CourseBean bean){
		// The 22 column names below must stay in the same order as the 22 placeholders and the 22
		// values in the Object array, so adding a column means changing all three.
		StringBuffer sql = new StringBuffer();
		sql.append(" insert into ").append(TableNames.COURSE_TABLE);
		sql.append(" (course_id,field_id,course_name,course_desc,user_id,user_name,user_desc,course_start_time,course_end_time,course_label,course_score,score_getcon1,score_getcon2,course_price,study_plan,course_status,course_img,pay_num,comment_num,user_img,course_good_price,course_detail)");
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
		sql.append(" ,?");
		sql.append(" ,?");
		sql.append(" ,?");
		sql.append(" ,?");
		sql.append(" ,?");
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
			// endTransaction in the finally block commits only if setTransactionSuccessful was
			// reached, so when execSQL throws, no row is written.
			db.beginTransaction();
			db.execSQL(sql.toString(),
					new Object[]{ 
					bean.getCourse_id(),
					bean.getField_id(),
					bean.getCourse_name(),
					bean.getCourse_desc(),
					bean.getUser_id(),
					bean.getUser_name(),
					bean.getUser_desc(),
					bean.getCourse_start_time(),
					bean.getCourse_end_time(),
					bean.getCourse_label(),
					bean.getCourse_score(),
					bean.getScore_getcon1(),
					bean.getScore_getcon2(),
					bean.getCourse_price(),
					bean.getStudy_plan(),
					bean.getCourse_status(),
					bean.getCourse_img(),
					bean.getPay_num(),
					bean.getComment_num(),
					bean.getUser_img(),
					bean.getCourse_good_price(),
					bean.getCourse_detail()
			});
			db.setTransactionSuccessful();
		}catch(Exception e){
			// A failed insert is only logged, and save still returns normally.
			Log.e(logTag, e.getMessage(), e);
		}finally{
			db.endTransaction();
			// The handle is closed after every insert, so each save opens a fresh one through
			// dbHelper.
			db.close();
		}
	 }
	/**
	 * 读取cursor bean
	 * @param c
	 * @return
	 */
	public CourseBean readBean(Cursor c){
		// Looks columns up by name, not position, so it works with select * in any column order as
		// long as the names match those written by insert; it reads only the row the cursor is on
		// and does not move the cursor.
		CourseBean bean = new CourseBean();
	
		bean.setCourse_id(c.getString(c.getColumnIndex("course_id")));
		bean.setField_id(c.getString(c.getColumnIndex("field_id")));
		bean.setCourse_name(c.getString(c.getColumnIndex("course_name")));
		bean.setCourse_desc(c.getString(c.getColumnIndex("course_desc")));
		bean.setUser_id(c.getString(c.getColumnIndex("user_id")));
		bean.setUser_name(c.getString(c.getColumnIndex("user_name")));
		bean.setUser_desc(c.getString(c.getColumnIndex("user_desc")));
		bean.setCourse_start_time(c.getString(c.getColumnIndex("course_start_time")));
		bean.setCourse_end_time(c.getString(c.getColumnIndex("course_end_time")));
		bean.setCourse_label(c.getString(c.getColumnIndex("course_label")));
		bean.setCourse_score(c.getString(c.getColumnIndex("course_score")));
		bean.setScore_getcon1(c.getString(c.getColumnIndex("score_getcon1")));
		bean.setScore_getcon2(c.getString(c.getColumnIndex("score_getcon2")));
		bean.setCourse_price(c.getString(c.getColumnIndex("course_price")));
		bean.setStudy_plan(c.getString(c.getColumnIndex("study_plan")));
		bean.setCourse_status(c.getString(c.getColumnIndex("course_status")));
		bean.setCourse_img(c.getString(c.getColumnIndex("course_img")));
		bean.setPay_num(c.getString(c.getColumnIndex("pay_num")));
		bean.setComment_num(c.getString(c.getColumnIndex("comment_num")));
		bean.setUser_img(c.getString(c.getColumnIndex("user_img")));
		bean.setCourse_good_price(c.getString(c.getColumnIndex("course_good_price")));
		bean.setCourse_detail(c.getString(c.getColumnIndex("course_detail")));
		return bean;
	}
	/**
	 * 保存bean
	 * @param bean
	 */
	public void save(CourseBean bean){
			// Each call adds a new row; nothing here checks for an existing course_id first.
			insert(bean);
	}
	/**
	 * 删除方法
	 */
	public void clearAll(){
		StringBuffer sql = new StringBuffer();
		// There is no where clause, so every course row is removed, inside a transaction like
		// insert.
		sql.append(" delete from ").append(TableNames.COURSE_TABLE);
	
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
	public List<CourseBean>  queryAll(){
		List<CourseBean> list = new ArrayList<CourseBean>();
		StringBuffer sql = new StringBuffer();
		sql.append(" select * from ").append(TableNames.COURSE_TABLE);
		
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		// rawQuery runs before the try, so an exception while opening the cursor reaches the
		// caller instead of being logged.
		Cursor c = db.rawQuery(sql.toString(), null);
		try{
			// The cursor starts before the first row, so this loop visits each row once; an empty
			// table gives an empty list, and an exception partway returns the rows read so far.
			while(c.moveToNext()){
				CourseBean bean = readBean(c);
				list.add(bean);
			}
		}catch(Exception e){
			Log.e(logTag, e.getMessage(), e);
		}finally{
			// The cursor is closed before the database handle it came from.
			c.close();
			db.close();
		}
		return list;
	 }
	/**
	 * 查询方法，参数为field_id
	 * @param field_id
	 * @return
	 */
	public List<CourseBean>  queryByFieldId(String field_id){
		List<CourseBean> list = new ArrayList<CourseBean>();
		StringBuffer sql = new StringBuffer();
		sql.append(" select * from ").append(TableNames.COURSE_TABLE);
		sql.append(" where").append(" field_id = ?");
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		// field_id is bound as an argument, not pasted into the SQL text.
		Cursor c = db.rawQuery(sql.toString(),new String[]{field_id});
		try{
			while(c.moveToNext()){
				CourseBean bean = readBean(c);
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
	 * 查询方法，参数为course_id
	 * @param course_id
	 * @return
	 */
	public CourseBean  queryByCourseId(String course_id){
		CourseBean bean = null;
		StringBuffer sql = new StringBuffer();
		sql.append(" select * from ").append(TableNames.COURSE_TABLE);
		sql.append(" where").append(" course_id = ?");
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor c = db.rawQuery(sql.toString(),new String[]{course_id});
		try{
			// Only the first matching row is read; when course_id matches nothing, bean stays null
			// and null is returned.
			if(c.moveToNext()){
				bean = readBean(c);
			}
		}catch(Exception e){
			Log.e(logTag, e.getMessage(), e);
		}finally{
			c.close();
			db.close();
		}
		return bean;
	 }

}
