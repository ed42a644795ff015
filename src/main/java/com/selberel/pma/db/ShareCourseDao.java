/*
 * Stores a course prepared for sharing in the SQLite table tbl_share_course and reads a single
 * record back. Like the search cache, it uses one lazily created instance and opens and closes a
 * database through the inherited dbHelper on every call. insertCourse writes 18 columns, including
 * course_share_url, and readCourse reads exactly those 18 back. Errors are logged rather than
 * thrown, and getShareCourse returns only the first row, so clearing the table before saving keeps
 * a single record in it.
 */
package com.selberel.pma.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.selberel.pma.entity.CourseBean;

public class ShareCourseDao extends BaseDao {

  /**
   * The one shared instance, created on first use and never reset in this class.
   */
  private static ShareCourseDao instance;

  private ShareCourseDao() {
    // 保持此构造器始终为私有，防止被实例化
  }

  /**
   * 获取唯一实例（线程安全）
   */
  public static synchronized ShareCourseDao getInstance() {
    if (instance == null) {
      instance = new ShareCourseDao();
    }
    return instance;
  }

  /**
   * Reads the same 18 columns that insertCourse writes. Fields this table lacks, such as
   * user_name, pay_num or course_detail, stay at whatever a new CourseBean holds.
   */
  public CourseBean readCourse(Cursor cursor) {
    CourseBean item = new CourseBean();
    item.setCourse_id(cursor.getString(cursor.getColumnIndex("course_id")));
    item.setField_id(cursor.getString(cursor.getColumnIndex("field_id")));
    item.setCourse_name(cursor.getString(cursor.getColumnIndex("course_name")));
    item.setCourse_desc(cursor.getString(cursor.getColumnIndex("course_desc")));
    item.setUser_id(cursor.getString(cursor.getColumnIndex("user_id")));
    item.setUser_desc(cursor.getString(cursor.getColumnIndex("user_desc")));
    item.setCourse_start_time(cursor.getString(cursor.getColumnIndex("course_start_time")));
    item.setCourse_end_time(cursor.getString(cursor.getColumnIndex("course_end_time")));
    item.setCourse_label(cursor.getString(cursor.getColumnIndex("course_label")));
    item.setCourse_score(cursor.getString(cursor.getColumnIndex("course_score")));
    item.setScore_getcon1(cursor.getString(cursor.getColumnIndex("score_getcon1")));
    item.setScore_getcon2(cursor.getString(cursor.getColumnIndex("score_getcon2")));
    item.setCourse_price(cursor.getString(cursor.getColumnIndex("course_price")));
    item.setStudy_plan(cursor.getString(cursor.getColumnIndex("study_plan")));
    item.setCourse_status(cursor.getString(cursor.getColumnIndex("course_status")));
    item.setCourse_img(cursor.getString(cursor.getColumnIndex("course_img")));
    item.setUser_img(cursor.getString(cursor.getColumnIndex("user_img")));
    item.setCourse_share_url(cursor.getString(cursor.getColumnIndex("course_share_url")));
    return item;
  }

  /**
   * Appends one row with 18 positional values and does not replace any earlier row.
   */
  private void insertCourse(CourseBean course) {
    StringBuffer sbSql = new StringBuffer();
    sbSql.append(" insert into ").append("tbl_share_course");
    sbSql.append(" (course_id,field_id,course_name,course_desc,user_id,user_desc," +
            "course_start_time,course_end_time,course_label,course_score,score_getcon1," +
            "score_getcon2,course_price,study_plan,course_status,course_img,user_img," +
            "course_share_url)");
    sbSql.append(" values(");
    // There must be exactly 18 placeholders, matching both the column list above and the argument
    // order passed to execSQL.
    sbSql.append(" ?");
    sbSql.append(" ,?");
    sbSql.append(" ,?");
    sbSql.append(" ,?");
    sbSql.append(" ,?");
    sbSql.append(" ,?");
    sbSql.append(" ,?");
    sbSql.append(" ,?");
    sbSql.append(" ,?");
    sbSql.append(" ,?");
    sbSql.append(" ,?");
    sbSql.append(" ,?");
    sbSql.append(" ,?");
    sbSql.append(" ,?");
    sbSql.append(" ,?");
    sbSql.append(" ,?");
    sbSql.append(" ,?");
    sbSql.append(" ,?");
    sbSql.append(" )");

    SQLiteDatabase db = dbHelper.getWritableDatabase();
    try {
      // On failure the transaction is ended without being marked successful, so the insert is
      // rolled back.
      db.beginTransaction();
      db.execSQL(sbSql.toString(), new Object[] { course.getCourse_id(), course.getField_id(),
              course.getCourse_name(), course.getCourse_desc(), course.getUser_id(),
              course.getUser_desc(), course.getCourse_start_time(), course.getCourse_end_time(),
              course.getCourse_label(), course.getCourse_score(), course.getScore_getcon1(),
              course.getScore_getcon2(), course.getCourse_price(), course.getStudy_plan(),
              course.getCourse_status(), course.getCourse_img(), course.getUser_img(),
              course.getCourse_share_url() });

      db.setTransactionSuccessful();
    } catch (Exception e) {
      Log.e(logTag, e.getMessage(), e);
    } finally {
      db.endTransaction();
      db.close();
    }
  }
  /**
   * 清空课程信息
   */
  public void clearCourses() {
    // Deletes all rows; with the table cleared first, the next saved course is the only row
    // getShareCourse can return.
    StringBuffer sbSql = new StringBuffer();
    sbSql.append(" delete from ").append("tbl_share_course");
    SQLiteDatabase db = dbHelper.getWritableDatabase();
    try {
      db.beginTransaction();
      db.execSQL(sbSql.toString());

      db.setTransactionSuccessful();
    } catch (Exception e) {
      Log.e(logTag, e.getMessage(), e);
    } finally {
      db.endTransaction();
      db.close();
    }
  }
  /**
   * Never returns null: when the table is empty or reading fails, the caller gets a new, unfilled
   * CourseBean.
   */
  public CourseBean getShareCourse() {
    CourseBean course = new CourseBean();
    StringBuffer sbSql = new StringBuffer();
    sbSql.append(" select * from ").append("tbl_share_course");

    SQLiteDatabase db = dbHelper.getReadableDatabase();
    Cursor cursor = db.rawQuery(sbSql.toString(), null);
    try {
      // The query has no ORDER BY, so if several rows exist, SQLite decides which one comes first.
      if (cursor.moveToNext()) {
        CourseBean item = readCourse(cursor);
        course=item;
      }
    } catch (Exception e) {
      Log.e(logTag, e.getMessage(), e);
    } finally {
      cursor.close();
      db.close();
    }
    return course;
  }
  /**
   * Public wrapper around insertCourse; call clearCourses first if only the latest course should
   * remain.
   */
  public void saveCourse(CourseBean course) {
    insertCourse(course);
  }
 }
