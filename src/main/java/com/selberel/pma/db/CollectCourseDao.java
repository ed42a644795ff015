/*
 * Caches the user's collected courses in the tbl_collection_course table. saveCourse inserts one
 * bean through insertCourse, and deleteAll empties the table. queryAll, queryPage and
 * findByCourseId read rows back, and readCourse maps each row's columns by name onto a
 * CollectCourseBean. Each method gets a database from the inherited dbHelper and closes it before
 * returning. Errors are logged and swallowed, so reads return an empty list or null instead of
 * throwing, and callers get the shared instance from getInstance.
 */
package com.selberel.pma.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.selberel.pma.entity.CollectCourseBean;

import java.util.ArrayList;
import java.util.List;

public class CollectCourseDao extends BaseDao {
   
	/**
	 * The single shared instance, created on the first call to getInstance.
	 */
	private static CollectCourseDao instance;

    private CollectCourseDao() {
    }

    /**
     * Synchronized so two threads calling at the same moment cannot each create their own
     * instance.
     */
    public synchronized static CollectCourseDao getInstance() {
        if (instance == null) {
        	instance = new CollectCourseDao();
        }
        return instance;
    }
    
    /**
	 * 插入单条数据
	 */
	private void insertCourse(CollectCourseBean courseBean) {
		// Builds an insert with 23 columns and 23 placeholders. The column list and the argument
		// array below must stay in the same order, so adding a field means changing the column
		// list, a placeholder and the array together.
		StringBuffer sql = new StringBuffer();
		sql.append(" insert into ").append("tbl_collection_course");
		sql.append(" (course_id,field_id,course_name,course_desc,user_id,user_name,user_desc,course_start_time,course_end_time,course_label,course_score,score_getcon1,score_getcon2,course_price,study_plan,course_status,course_img,pay_num,comment_num,user_img,course_good_price,course_detail,collect_id)");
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
		sql.append(" ,?");
		sql.append(" )");
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			db.beginTransaction();
			// Values are bound by position, so this array follows the column order in the
			// statement above.
			db.execSQL(sql.toString(), new Object[]{
					courseBean.getCourse_id(),
					courseBean.getField_id(),
					courseBean.getCourse_name(),
					courseBean.getCourse_desc(),
					courseBean.getUser_id(),
					
					courseBean.getUser_name(),
					courseBean.getUser_desc(),
					courseBean.getCourse_start_time(),
					courseBean.getCourse_end_time(),

					courseBean.getCourse_label(),
					courseBean.getCourse_score(),
					courseBean.getScore_getcon1(),
					
					courseBean.getScore_getcon2(),
					courseBean.getCourse_price(),
					courseBean.getStudy_plan(),
					courseBean.getCourse_status(),
					
					courseBean.getCourse_img(),
					courseBean.getPay_num(),
					courseBean.getComment_num(),
					courseBean.getUser_img(),
					
					courseBean.getCourse_good_price(),
					courseBean.getCourse_detail(),
					courseBean.getCollect_id()});
			// Reached only when execSQL did not throw; otherwise endTransaction in finally rolls
			// the insert back.
			db.setTransactionSuccessful();
		} catch (Exception e) {
			Log.e(logTag, e.getMessage(), e);
		} finally {
			db.endTransaction();
			db.close();
		}
	}
    
    /**
     * Every column is looked up by name, so this works with select * whatever the column order.
     * The cursor must already be positioned on a row, and every field is read as a string.
     */
    public CollectCourseBean readCourse(Cursor cursor){
    	CollectCourseBean courseBean = new CollectCourseBean();
    	courseBean.setCourse_id(cursor.getString(cursor.getColumnIndex("course_id")));
    	courseBean.setField_id(cursor.getString(cursor.getColumnIndex("field_id")));
    	courseBean.setCourse_name(cursor.getString(cursor.getColumnIndex("course_name")));
    	courseBean.setCourse_desc(cursor.getString(cursor.getColumnIndex("course_desc")));
    	
    	courseBean.setUser_id(cursor.getString(cursor.getColumnIndex("user_id")));
    	courseBean.setUser_name(cursor.getString(cursor.getColumnIndex("user_name")));
    	courseBean.setUser_desc(cursor.getString(cursor.getColumnIndex("user_desc")));
    	
    	courseBean.setCourse_start_time(cursor.getString(cursor.getColumnIndex("course_start_time")));
    	courseBean.setCourse_end_time(cursor.getString(cursor.getColumnIndex("course_end_time")));
    	courseBean.setCourse_label(cursor.getString(cursor.getColumnIndex("course_label")));
    	
    	courseBean.setCourse_score(cursor.getString(cursor.getColumnIndex("course_score")));
    	courseBean.setScore_getcon1(cursor.getString(cursor.getColumnIndex("score_getcon1")));
    	courseBean.setScore_getcon2(cursor.getString(cursor.getColumnIndex("score_getcon2")));
    	
    	courseBean.setCourse_price(cursor.getString(cursor.getColumnIndex("course_price")));
    	courseBean.setStudy_plan(cursor.getString(cursor.getColumnIndex("study_plan")));
    	courseBean.setCourse_status(cursor.getString(cursor.getColumnIndex("course_status")));
    	
    	courseBean.setCourse_img(cursor.getString(cursor.getColumnIndex("course_img")));
    	courseBean.setPay_num(cursor.getString(cursor.getColumnIndex("pay_num")));
    	courseBean.setComment_num(cursor.getString(cursor.getColumnIndex("comment_num")));
    	
    	courseBean.setUser_img(cursor.getString(cursor.getColumnIndex("user_img")));
    	courseBean.setCourse_good_price(cursor.getString(cursor.getColumnIndex("course_good_price")));
    	courseBean.setCourse_detail(cursor.getString(cursor.getColumnIndex("course_detail")));
    	courseBean.setCollect_id(cursor.getString(cursor.getColumnIndex("collect_id")));
    	
    	return courseBean;
    }
    
	/**
	 * 保存课程信息
	 */
    public void saveCourse(CollectCourseBean courseBean) {
    	// Goes straight to insertCourse and does not first look for an existing row with the same
    	// course_id.
    	insertCourse(courseBean);
	}
    
    /**
     * 删除收藏课程
     */
    public void deleteAll(){
		// The statement has no where clause, so every collected course is removed.
		StringBuffer sql = new StringBuffer();
		sql.append(" delete from ").append("tbl_collection_course");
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
    
	public List<CollectCourseBean> queryAll() {
		List<CollectCourseBean> lists = new ArrayList<CollectCourseBean>();

		StringBuffer sql = new StringBuffer();
		sql.append(" select * from ").append(
				"tbl_collection_course");
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		// The cursor is opened before the try, so only errors raised while reading rows are caught
		// and logged here.
		Cursor cursor = db.rawQuery(sql.toString(), null);
		try {
			// Starting before the first row, moveToNext visits each row once; an empty table
			// yields an empty list.
			while(cursor.moveToNext()){
				CollectCourseBean courseBean = readCourse(cursor);
				lists.add(courseBean);
			}    	
		} catch (Exception e) {
			Log.e(logTag, e.getMessage(), e);
		} finally {
			cursor.close();
			db.close();
		}
		return lists;
	}

	public List<CollectCourseBean> queryPage(int page) {
		List<CollectCourseBean> lists = new ArrayList<CollectCourseBean>();
	
		StringBuffer sql = new StringBuffer(" select * from ").append("tbl_collection_course");
		// Pages hold 10 rows and page is 1-based. For example, page 3 gives offset (3-1)*10 = 20
		// and returns up to rows 21 to 30. There is no order by clause, so row order is whatever
		// SQLite returns.
		int size = 10;
		int start  = (page-1)*size;
		sql.append(" limit ").append(size).append(" offset ").append(start);
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = db.rawQuery(sql.toString(), null);
		
		try {
			while(cursor.moveToNext()){
				CollectCourseBean cb = readCourse(cursor);
				lists.add(cb);
			}    	
		} catch (Exception e) {
			Log.e(logTag, e.getMessage(), e);
		} finally {
			cursor.close();
			db.close();
		}
		return lists;
	}
	
	public CollectCourseBean findByCourseId(String course_id) {
		CollectCourseBean CollectCourseBeans = null;
	
		StringBuffer sql = new StringBuffer();
		sql.append(" select * from ").append(
				"tbl_collection_course");
		sql.append(" where").append(" course_id = ?");
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = db.rawQuery(sql.toString(),new String[]{course_id});
		try {
			// Only the first matching row is read. The result is null when no row has this
			// course_id or reading fails.
			if(cursor.moveToNext()){
				CollectCourseBeans = readCourse(cursor);
			}
		} catch (Exception e) {
			Log.e(logTag, e.getMessage(), e);
		} finally {
			cursor.close();
			db.close();
		}
		return CollectCourseBeans;
	}
}
