/*
 * Keeps note records in the tbl_mynotes SQLite table, storing each one as a CourseBean with the
 * same fourteen text columns used for courses. insert passes through to the private insertRecord,
 * and clearAll empties the table. getAll and getPage turn rows back into beans via fromCursor,
 * which looks columns up by name. The table name appears literally in all four SQL strings. Every
 * method opens its own database handle and closes it in a finally block, errors inside the try
 * blocks are logged under logTag and not rethrown, and callers obtain the single shared instance
 * from getInstance.
 */
package com.selberel.pma.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.selberel.pma.entity.CourseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 笔记信息  数据表访问类
 */
public class MyNotesDao extends BaseDao
{
    /**
     * Holds the only MyNotesDao, created on the first getInstance call.
     */
    private static MyNotesDao instance;

    //--------------------------------------------------------------------
    private MyNotesDao()
    {
        //父构造函数
        super();
    }//MyNotesDao()

    //--------------------------------------------------------------------

    /**
     * 采用单例模式获取新实例或现有实例
     * @return 笔记信息数据表访问实例
     */
    public static synchronized MyNotesDao getInstance()
    {
        // Guarded by the synchronized method, so parallel first calls create just one instance.
        if (instance == null)
        {
            instance = new MyNotesDao();
        }
        return instance;
    }//getInstance()

    //--------------------------------------------------------------------

    /**
     * 获取新笔记信息实体
     * @param cursor 游标
     * @return 返回笔记信息实体
     */
    public CourseBean fromCursor(Cursor cursor)
    {
        // Notes are held as CourseBean objects, so a note carries exactly the fields a course
        // does.
        CourseBean note = new CourseBean();

        //表字段名：course_id
        String columeName = "course_id";
        // fromCursor reads the row the cursor already points at. Each name lookup returns -1 for a
        // missing column, and getString then throws into the calling method's catch.
        note.setCourse_id(cursor.getString(cursor.getColumnIndex(columeName)));

        //表字段名：course_name
        columeName = "course_name";
        note.setCourse_name(cursor.getString(cursor.getColumnIndex(columeName)));

        //表字段名：course_img
        columeName = "course_img";
        note.setCourse_img(cursor.getString(cursor.getColumnIndex(columeName)));

        //表字段名：course_desc
        columeName = "course_desc";
        note.setCourse_desc(cursor.getString(cursor.getColumnIndex(columeName)));

        //表字段名：mycour_id
        columeName = "mycour_id";
        note.setMycour_id(cursor.getString(cursor.getColumnIndex(columeName)));

        //表字段名：rescon_id
        columeName = "rescon_id";
        note.setRescon_id(cursor.getString(cursor.getColumnIndex(columeName)));

        //表字段名：mycour_status
        columeName = "mycour_status";
        note.setMycour_status(cursor.getString(cursor.getColumnIndex(columeName)));

        //表字段名：mycour_isopen
        columeName = "mycour_isopen";
        note.setMycour_isopen(cursor.getString(cursor.getColumnIndex(columeName)));

        //表字段名：mycour_plan_progress
        columeName = "mycour_plan_progress";
        note.setMycour_plan_progress(cursor.getString(cursor.getColumnIndex(columeName)));

        //表字段名：mycour_actual_progress
        columeName = "mycour_actual_progress";
        note.setMycour_actual_progress(cursor.getString(cursor.getColumnIndex(columeName)));

        //表字段名：task_num
        columeName = "task_num";
        note.setTask_num(cursor.getString(cursor.getColumnIndex(columeName)));

        //表字段名：mycour_opentime
        columeName = "mycour_opentime";
        note.setMycour_opentime(cursor.getString(cursor.getColumnIndex(columeName)));

        //表字段名：mycour_totaltime
        columeName = "mycour_totaltime";
        note.setMycour_totaltime(cursor.getString(cursor.getColumnIndex(columeName)));

        //表字段名：mycour_endtime
        columeName = "mycour_endtime";
        note.setMycour_endtime(cursor.getString(cursor.getColumnIndex(columeName)));

        return note;
    }//fromCursor()

    //--------------------------------------------------------------------

    /**
     * 将数据插入数据库
     * @param note 笔记信息实体对象
     */
    private void insertRecord(CourseBean note)
    {
        //准备插入语句
        StringBuffer sql = new StringBuffer();

        //表名：tbl_mynotes
        sql.append(" insert into ").append("tbl_mynotes");
        // Values are bound by position, so this column order must match the getter order in the
        // array below; the read order in fromCursor does not matter.
        sql.append(" (mycour_id,course_id,rescon_id,mycour_status,mycour_isopen,task_num,mycour_opentime,mycour_totaltime," +
                "mycour_endtime,course_name,course_img,course_desc,mycour_plan_progress,mycour_actual_progress)");
        sql.append(" values");
        // One ' ?' followed by thirteen ' ,?' gives fourteen placeholders, one per listed column.
        sql.append("(").append(" ?").append(" ,?").append(" ,?").append(" ,?").append(" ,?").append(" ,?").
                append(" ,?").append(" ,?").append(" ,?").append(" ,?").append(" ,?").append(" ,?").append(" ,?").append(" ,?").append(" )");

        //插入动作
        SQLiteDatabase writeDb = dbHelper.getWritableDatabase();

        try
        {
            // A failure in execSQL skips setTransactionSuccessful, so endTransaction rolls the
            // insert back and only a log entry remains.
            writeDb.beginTransaction();

            //执行插入语句
            writeDb.execSQL(sql.toString(),
                    new Object[]{note.getMycour_id(), note.getCourse_id(), note.getRescon_id(),
                                 note.getMycour_status(), note.getMycour_isopen(), note.getTask_num(),
                                 note.getMycour_opentime(), note.getMycour_totaltime(), note.getMycour_endtime(),
                                 note.getCourse_name(), note.getCourse_img(), note.getCourse_desc(), note.getMycour_plan_progress(), note.getMycour_actual_progress()});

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
    }//insertRecord()

    //--------------------------------------------------------------------

    /**
     * 删除表中的所有数据
     */
    public void clearAll()
    {
        //准备删除语句
        StringBuffer sql = new StringBuffer();

        //表名：tbl_mynotes
        sql.append(" delete from ").append("tbl_mynotes");

        //删除操作
        SQLiteDatabase writeDb = dbHelper.getWritableDatabase();

        try
        {
            // The unconditional delete empties tbl_mynotes in a single transaction; if it fails,
            // it is rolled back and logged.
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
     * @param noteBean 笔记信息实体对象
     */
    public void insert(CourseBean noteBean)
    {
        // Null is not checked. The getters on a null bean throw inside insertRecord's try, which
        // logs the error and writes nothing.
        insertRecord(noteBean);
    }//insert()

    //--------------------------------------------------------------------

    /**
     * 获取所有笔记信息
     * @return 笔记信息实体列表
     */
    public List<CourseBean> getAll()
    {
        List<CourseBean> list = new ArrayList<CourseBean>();

        //准备查询语句
        StringBuffer sql = new StringBuffer();

        //表名：tbl_mynotes
        sql.append(" select * from ").append("tbl_mynotes");

        SQLiteDatabase readDb = dbHelper.getReadableDatabase();
        // The query runs before the try, so errors from rawQuery propagate instead of being
        // logged, and the finally block only runs once a cursor exists.
        Cursor cursor = readDb.rawQuery(sql.toString(), null);

        try
        {
            while (cursor.moveToNext())
            {
                //获取笔记信息实体
                CourseBean note = fromCursor(cursor);
                // Beans collected before a fromCursor failure are kept, so a partial list can be
                // returned.
                list.add(note);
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
     * 分页获取所有笔记信息（每页10条）
     * @param pageNumber 页码，从1开始
     * @return 该页的笔记信息实体列表
     */
    public List<CourseBean> getPage(int pageNumber)
    {
        List<CourseBean> list = new ArrayList<CourseBean>();

        //准备查询语句
        StringBuffer sql = new StringBuffer();

        //表名：tbl_mynotes
        sql.append(" select * from ").append("tbl_mynotes");
        // Pages hold 10 rows and start at 1. Page 4 gives offset 30, rows 31 to 40, and a page
        // past the last row gives an empty list. With no order by clause, rows follow the order
        // SQLite returns them in.
        sql.append(" limit 10 offset " + (pageNumber-1)*10);

        SQLiteDatabase readDb = dbHelper.getReadableDatabase();
        Cursor cursor = readDb.rawQuery(sql.toString(), null);

        try
        {
            while (cursor.moveToNext())
            {
                //获取笔记信息实体
                CourseBean note = fromCursor(cursor);
                list.add(note);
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

        // Never null, though possibly empty.
        return list;
    }//getPage()

}//class
