/*
 * Caches course records in the local SQLite table tbl_search_course and reads them back as
 * CourseBean objects. A single lazily created instance opens a database through the inherited
 * dbHelper on every call, runs one statement and closes it again in a finally block, so no
 * connection stays open between calls. Writes go through insertCourse inside a transaction, and
 * every read maps rows through readCourse. Exceptions raised while executing a statement or
 * walking a cursor are logged under logTag rather than rethrown, so callers get an empty or
 * partial list, null, or an unchanged table instead.
 */
package com.selberel.pma.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.selberel.pma.entity.CourseBean;

import java.util.ArrayList;
import java.util.List;

public class SearchCourseDao extends BaseDao {

  /**
   * The one shared instance, created on the first getInstance call and never reset in this class.
   */
  private static SearchCourseDao instance;

  private SearchCourseDao() {
    // 保持此构造器始终为私有，防止被实例化
  }

  /**
   * 获取唯一实例（线程安全）
   */
  public static synchronized SearchCourseDao getInstance() {
    // Because the method is synchronized on the class, two threads arriving here together cannot
    // each create their own instance.
    if (instance == null) {
      instance = new SearchCourseDao();
    }
    return instance;
  }

  /**
   * Inserts one course as a new row, binding 22 values by position; it does not look for an
   * existing row with the same course_id first.
   */
  private void insertCourse(CourseBean course) {
    StringBuffer sbSql = new StringBuffer();
    sbSql.append(" insert into ").append("tbl_search_course");
    sbSql.append(" (course_id," + "field_id," + "course_name," + "course_desc," +
            "user_id," + "user_name," + "user_desc," + "course_start_time," + "course_end_time," +
            "course_label," + "course_score," + "score_getcon1," + "score_getcon2," +
            "course_price," + "study_plan," + "course_status," + "course_img," + "pay_num," +
            "comment_num," + "user_img," + "course_good_price," + "course_detail)");
    // The 22 placeholders below must match the 22 listed columns and the 22 arguments passed to
    // execSQL, in the same order; adding a column means editing all three places together.
    sbSql.append(" values(");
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
    sbSql.append(" ,?");
    sbSql.append(" ,?");
    sbSql.append(" ,?");
    sbSql.append(" ,?");
    sbSql.append(" )");

    SQLiteDatabase db = dbHelper.getWritableDatabase();
    try {
      // If execSQL throws, setTransactionSuccessful is skipped and endTransaction rolls the insert
      // back, so a failed save leaves nothing behind.
      db.beginTransaction();
      db.execSQL(sbSql.toString(), new Object[] {
              course.getCourse_id(),
              course.getField_id(),
              course.getCourse_name(),
              course.getCourse_desc(),
              course.getUser_id(),
              course.getUser_name(),
              course.getUser_desc(),
              course.getCourse_start_time(),
              course.getCourse_end_time(),
              course.getCourse_label(),
              course.getCourse_score(),
              course.getScore_getcon1(),
              course.getScore_getcon2(),
              course.getCourse_price(),
              course.getStudy_plan(),
              course.getCourse_status(),
              course.getCourse_img(),
              course.getPay_num(),
              course.getComment_num(),
              course.getUser_img(),
              course.getCourse_good_price(),course.getCourse_detail()
      });

      db.setTransactionSuccessful();
    } catch (Exception e) {
      Log.e(logTag, e.getMessage(), e);
    } finally {
      db.endTransaction();
      db.close();
    }
  }

  /**
   * 从游标中读取CourseBean
   */
  public CourseBean readCourse(Cursor cursor) {
    // Looks up each column by name rather than by position, so the result does not depend on the
    // SELECT column order; the cursor must already sit on a row. The same 22 columns that
    // insertCourse writes are read back here.
    CourseBean item = new CourseBean();
    item.setCourse_id(cursor.getString(cursor.getColumnIndex("course_id")));
    item.setField_id(cursor.getString(cursor.getColumnIndex("field_id")));
    item.setCourse_name(cursor.getString(cursor.getColumnIndex("course_name")));
    item.setCourse_desc(cursor.getString(cursor.getColumnIndex("course_desc")));
    item.setUser_id(cursor.getString(cursor.getColumnIndex("user_id")));
    item.setUser_name(cursor.getString(cursor.getColumnIndex("user_name")));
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
    item.setPay_num(cursor.getString(cursor.getColumnIndex("pay_num")));
    item.setComment_num(cursor.getString(cursor.getColumnIndex("comment_num")));
    item.setUser_img(cursor.getString(cursor.getColumnIndex("user_img")));
    item.setCourse_good_price(cursor.getString(cursor.getColumnIndex("course_good_price")));
      item.setCourse_detail(cursor.getString(cursor.getColumnIndex("course_detail")));
    return item;
  }

  /**
   * 保存课程信息
   */
  public void saveCourse(CourseBean course) {
    // Public entry point that simply delegates to insertCourse.
    insertCourse(course);
  }

  /**
   * 清空课程信息
   */
  public void clearCourses() {
    // Removes every row, since the statement has no WHERE clause.
    StringBuffer sbSql = new StringBuffer();
    sbSql.append(" delete from ").append("tbl_search_course");
    SQLiteDatabase db = dbHelper.getWritableDatabase();
    try {
      // Runs inside a transaction, so a failed delete leaves the table as it was.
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
   * 获取课程信息
   */
  public List<CourseBean> getAllCourses() {
    // The returned list is never null: it stays empty when the table has no rows, and rows read
    // before an exception remain in it.
    List<CourseBean> courses = new ArrayList<CourseBean>();
    StringBuffer sbSql = new StringBuffer();
    sbSql.append(" select * from ").append("tbl_search_course");

    SQLiteDatabase db = dbHelper.getReadableDatabase();
    Cursor cursor = db.rawQuery(sbSql.toString(), null);
    try {
      // A fresh cursor starts before the first row, so moveToNext visits each row once and returns
      // false after the last one.
      while (cursor.moveToNext()) {
        CourseBean item = readCourse(cursor);
        courses.add(item);
      }
    } catch (Exception e) {
      Log.e(logTag, e.getMessage(), e);
    } finally {
      // The cursor is closed before the database it reads from.
      cursor.close();
      db.close();
    }
    return courses;
  }

  public List<CourseBean> getCoursesByFieldId(String field_id) {
    List<CourseBean> courses = new ArrayList<CourseBean>();
    StringBuffer sbSql = new StringBuffer();
    sbSql.append(" select * from ").append("tbl_search_course");
    // field_id is passed as a bound argument, so its value is treated as data and never as SQL
    // text.
    sbSql.append(" where").append(" field_id = ?");

    SQLiteDatabase db = dbHelper.getReadableDatabase();
    Cursor cursor = db.rawQuery(sbSql.toString(), new String[]{field_id});
    try {
      while (cursor.moveToNext()) {
        CourseBean item = readCourse(cursor);
        courses.add(item);
      }
    } catch (Exception e) {
      Log.e(logTag, e.getMessage(), e);
    } finally {
      cursor.close();
      db.close();
    }
    return courses;
  }

  /**
   * Returns the row whose course_id matches, or null when there is none.
   */
  public CourseBean getCourseById(String course_id) {
    CourseBean course = null;
    StringBuffer sbSql = new StringBuffer();
    sbSql.append(" select * from ").append("tbl_search_course");
    sbSql.append(" where").append(" course_id = ?");

    SQLiteDatabase db = dbHelper.getReadableDatabase();
    Cursor cursor = db.rawQuery(sbSql.toString(), new String[]{course_id});
    try {
      // Only the first matching row is read; any further rows with the same course_id are ignored.
      if (cursor.moveToNext()) {
        CourseBean item = readCourse(cursor);
        course = item;
      }
    } catch (Exception e) {
      Log.e(logTag, e.getMessage(), e);
    } finally {
      cursor.close();
      db.close();
    }
    return course;
  }
}
