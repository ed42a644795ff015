/*
 * Keeps the user's course list in the tbl_mycourse SQLite table, one row per CourseBean with
 * fourteen text columns. insert goes through the private insertRecord, and clearAll empties the
 * table. getAll and getPage read rows back through fromCursor, which maps columns by name. The
 * table name is written out in each of the four SQL strings, so renaming the table means changing
 * all of them. Each call opens and closes its own database handle and logs exceptions under logTag
 * instead of throwing. Callers reach the class through one lazily created shared instance.
 */
package com.selberel.pma.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.selberel.pma.entity.CourseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程信息  数据表访问类
 */
public class MyCourseDao extends BaseDao
{
    /**
     * Set once by getInstance and then returned to every caller.
     */
    private static MyCourseDao instance;

    //--------------------------------------------------------------------
    private MyCourseDao()
    {
        //父构造函数
        super();
    }//MyCourseDao()

    //--------------------------------------------------------------------

    /**
     * 采用单例模式获取新实例或现有实例
     * @return 课程信息数据表访问实例
     */
    public static synchronized MyCourseDao getInstance()
    {
        // Runs under the class lock of the synchronized method, so concurrent first calls still
        // construct just one instance.
        if (instance == null)
        {
            instance = new MyCourseDao();
        }
        return instance;
    }//getInstance()

    //--------------------------------------------------------------------

    /**
     * 获取新课程信息实体
     * @param cursor 游标
     * @return 返回课程信息实体
     */
    public CourseBean fromCursor(Cursor cursor)
    {
        // The cursor must already be on a row; fromCursor does not move it.
        CourseBean course = new CourseBean();

        //表字段名：course_id
        String columeName = "course_id";
        // Because columns are looked up by name, the read order here need not match the column
        // order in insertRecord. A column missing from the table yields index -1, and getString
        // then throws into the caller's catch.
        course.setCourse_id(cursor.getString(cursor.getColumnIndex(columeName)));

        //表字段名：course_name
        columeName = "course_name";
        course.setCourse_name(cursor.getString(cursor.getColumnIndex(columeName)));

        //表字段名：course_img
        columeName = "course_img";
        course.setCourse_img(cursor.getString(cursor.getColumnIndex(columeName)));

        //表字段名：course_desc
        columeName = "course_desc";
        course.setCourse_desc(cursor.getString(cursor.getColumnIndex(columeName)));

        //表字段名：mycour_id
        columeName = "mycour_id";
        course.setMycour_id(cursor.getString(cursor.getColumnIndex(columeName)));

        //表字段名：rescon_id
        columeName = "rescon_id";
        course.setRescon_id(cursor.getString(cursor.getColumnIndex(columeName)));

        //表字段名：mycour_status
        columeName = "mycour_status";
        course.setMycour_status(cursor.getString(cursor.getColumnIndex(columeName)));

        //表字段名：mycour_isopen
        columeName = "mycour_isopen";
        course.setMycour_isopen(cursor.getString(cursor.getColumnIndex(columeName)));

        //表字段名：mycour_plan_progress
        columeName = "mycour_plan_progress";
        course.setMycour_plan_progress(cursor.getString(cursor.getColumnIndex(columeName)));

        //表字段名：mycour_actual_progress
        columeName = "mycour_actual_progress";
        course.setMycour_actual_progress(cursor.getString(cursor.getColumnIndex(columeName)));

        //表字段名：task_num
        columeName = "task_num";
        course.setTask_num(cursor.getString(cursor.getColumnIndex(columeName)));

        //表字段名：mycour_opentime
        columeName = "mycour_opentime";
        course.setMycour_opentime(cursor.getString(cursor.getColumnIndex(columeName)));

        //表字段名：mycour_totaltime
        columeName = "mycour_totaltime";
        course.setMycour_totaltime(cursor.getString(cursor.getColumnIndex(columeName)));

        //表字段名：mycour_endtime
        columeName = "mycour_endtime";
        course.setMycour_endtime(cursor.getString(cursor.getColumnIndex(columeName)));

        return course;
    }//fromCursor()

    //--------------------------------------------------------------------

    /**
     * 将数据插入数据库
     * @param course 课程信息实体对象
     */
    private void insertRecord(CourseBean course)
    {
        //准备插入语句
        StringBuffer sql = new StringBuffer();

        //表名：tbl_mycourse
        sql.append(" insert into ").append("tbl_mycourse");
        // The column list starts with mycour_id and differs in order from fromCursor. The values
        // array below follows this list, position by position.
        sql.append(" (mycour_id,course_id,rescon_id,mycour_status,mycour_isopen,task_num,mycour_opentime,mycour_totaltime," +
                "mycour_endtime,course_name,course_img,course_desc,mycour_plan_progress,mycour_actual_progress)");
        sql.append(" values");
        // Fourteen placeholders, one ' ?' followed by thirteen ' ,?', one for each column listed
        // above.
        sql.append("(").append(" ?").append(" ,?").append(" ,?").append(" ,?").append(" ,?").append(" ,?").
                append(" ,?").append(" ,?").append(" ,?").append(" ,?").append(" ,?").append(" ,?").append(" ,?").append(" ,?").append(" )");

        //插入动作
        SQLiteDatabase writeDb = dbHelper.getWritableDatabase();

        try
        {
            // If execSQL fails, setTransactionSuccessful is skipped and endTransaction rolls the
            // row back; the error is only logged.
            writeDb.beginTransaction();

            //执行插入语句
            writeDb.execSQL(sql.toString(),
                    new Object[]{course.getMycour_id(), course.getCourse_id(), course.getRescon_id(),
                                 course.getMycour_status(), course.getMycour_isopen(), course.getTask_num(),
                                 course.getMycour_opentime(), course.getMycour_totaltime(), course.getMycour_endtime(),
                                 course.getCourse_name(), course.getCourse_img(), course.getCourse_desc(), course.getMycour_plan_progress(), course.getMycour_actual_progress()});

            writeDb.setTransactionSuccessful();
        }
        catch (Exception ex)
        {
            Log.e(logTag, ex.getMessage(), ex);
        }
        finally
        {
            writeDb.endTransaction();
            // Once this handle is closed, the next method asks dbHelper for the database again.
            writeDb.close();
        }
    }//insertRecord()

    //--------------------------------------------------------------------

    /**
     * 删除表中的所有数据
     */
    public void clearAll()
    {
        //准备删除语句
        StringBuffer sql = new StringBuffer();

        //表名：tbl_mycourse
        sql.append(" delete from ").append("tbl_mycourse");

        //删除操作
        SQLiteDatabase writeDb = dbHelper.getWritableDatabase();

        try
        {
            // With no where clause, the delete removes every course row in one transaction. On
            // failure it is rolled back and logged.
            writeDb.beginTransaction();

            //执行删除语句
            writeDb.execSQL(sql.toString());

            writeDb.setTransactionSuccessful();
        }
        catch (Exception ex)
        {
            Log.e(logTag, ex.getMessage(), ex);
        }
        finally
        {
            writeDb.endTransaction();
            writeDb.close();
        }
    }//clearAll()

    //--------------------------------------------------------------------

    /**
     * 将数据插入数据库
     * @param courseBean 课程信息实体对象
     */
    public void insert(CourseBean courseBean)
    {
        // There is no null check at either level. A null bean throws inside insertRecord's try
        // when its getters run, so the error is logged and nothing is written.
        insertRecord(courseBean);
    }//insert()

    //--------------------------------------------------------------------

    /**
     * 获取所有课程信息
     * @return 课程信息实体列表
     */
    public List<CourseBean> getAll()
    {
        List<CourseBean> list = new ArrayList<CourseBean>();

        //准备查询语句
        StringBuffer sql = new StringBuffer();

        //表名：tbl_mycourse
        sql.append(" select * from ").append("tbl_mycourse");

        SQLiteDatabase readDb = dbHelper.getReadableDatabase();
        // rawQuery sits outside the try, so a failure to open or query the database reaches the
        // caller rather than the log.
        Cursor cursor = readDb.rawQuery(sql.toString(), null);

        try
        {
            // An empty table skips the loop and returns an empty list. If fromCursor fails midway,
            // the beans already added are still returned.
            while (cursor.moveToNext())
            {
                //获取课程信息实体
                CourseBean course = fromCursor(cursor);
                list.add(course);
            }
        }
        catch (Exception ex)
        {
            Log.e(logTag, ex.getMessage(), ex);
        }
        finally
        {
            cursor.close();
            readDb.close();
        }

        return list;
    }//getAll()

    //--------------------------------------------------------------------

    /**
     * 分页获取所有课程信息（每页10条）
     * @param pageNumber 页码，从1开始
     * @return 该页的课程信息实体列表
     */
    public List<CourseBean> getPage(int pageNumber)
    {
        List<CourseBean> list = new ArrayList<CourseBean>();

        //准备查询语句
        StringBuffer sql = new StringBuffer();

        //表名：tbl_mycourse
        sql.append(" select * from ").append("tbl_mycourse");
        // Ten rows per page, counting pages from 1. Page 2 gives offset 10, so rows 11 to 20, and
        // a page past the end returns an empty list. With no order by clause, rows come in the
        // order SQLite returns them.
        sql.append(" limit 10 offset " + (pageNumber-1)*10);

        SQLiteDatabase readDb = dbHelper.getReadableDatabase();
        Cursor cursor = readDb.rawQuery(sql.toString(), null);

        try
        {
            while (cursor.moveToNext())
            {
                //获取课程信息实体
                CourseBean course = fromCursor(cursor);
                list.add(course);
            }
        }
        catch (Exception ex)
        {
            Log.e(logTag, ex.getMessage(), ex);
        }
        finally
        {
            cursor.close();
            readDb.close();
        }

        return list;
    }//getPage()

}//class
