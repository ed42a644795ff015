/*
 * Stores and lists messages in the tbl_message SQLite table, one row per MessageBean with seven
 * text columns. insert delegates to the private insertRecord, which appends a row without clearing
 * earlier ones; clearAll is the only way rows are removed. getAll, getPage and getById each run a
 * select and turn rows into beans through fromCursor. Every method opens and closes its own
 * database handle, and exceptions inside the try blocks are logged under logTag and not rethrown.
 * Callers share one lazily created instance from getInstance.
 */
package com.selberel.pma.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.selberel.pma.entity.MessageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息  数据表访问类
 */
public class MessageDao extends BaseDao
{
    /**
     * The single shared instance, created on the first call to the synchronized getInstance and
     * reused afterwards.
     */
    private static MessageDao instance;

    //数据表名
    private static final String tableName = "tbl_message";

    //--------------------------------------------------------------------
    private MessageDao()
    {
        //父构造函数
        super();
    }//MessageDao()

    //--------------------------------------------------------------------

    /**
     * 采用单例模式获取新实例或现有实例
     * @return 消息数据表访问实例
     */
    public static synchronized MessageDao getInstance()
    {
        if (instance == null)
        {
            instance = new MessageDao();
        }
        return instance;
    }//getInstance()

    //--------------------------------------------------------------------

    /**
     * 将数据插入数据库
     * @param messageBean 消息模型实体对象
     */
    private void insertRecord(MessageBean messageBean)
    {
        //准备插入语句
        StringBuffer sql = new StringBuffer();

        sql.append(" insert into ").append(tableName);
        sql.append(" (mymsg_id,push_id,member_id,mymsg_title,mymsg_img,mymsg_content,mymsg_time)");
        sql.append(" values");
        // Seven placeholders, bound in order to the seven getter values below. Adding a column
        // means adding one entry here, one in the column list and one in the array.
        sql.append("(").append(" ?").append(" ,?").append(" ,?").append(" ,?").append(" ,?").append(" ,?").append(" ,?").append(" )");

        //插入动作
        SQLiteDatabase writeDb = dbHelper.getWritableDatabase();

        try
        {
            // A failed insert never reaches setTransactionSuccessful, so endTransaction rolls it
            // back and the only trace is the log entry.
            writeDb.beginTransaction();

            //执行插入语句
            writeDb.execSQL(sql.toString(),
                    new Object[]{messageBean.getMymsg_id(), messageBean.getPush_id(), messageBean.getMember_id(),
                                 messageBean.getMymsg_title(), messageBean.getMymsg_img(), messageBean.getMymsg_content(),
                                 messageBean.getMymsg_time()});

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
     * 获取新消息模型实体
     * @param cursor 游标
     * @return 返回消息模型实体
     */
    public MessageBean fromCursor(Cursor cursor)
    {
        MessageBean message = new MessageBean();

        //表字段名：mymsg_id
        String columeName = "mymsg_id";
        // Columns are found by name; a missing column gives index -1 and getString then throws,
        // which the calling query methods catch and log.
        message.setMymsg_id(cursor.getString(cursor.getColumnIndex(columeName)));

        //表字段名：push_id
        columeName = "push_id";
        message.setPush_id(cursor.getString(cursor.getColumnIndex(columeName)));

        //表字段名：member_id
        columeName = "member_id";
        message.setMember_id(cursor.getString(cursor.getColumnIndex(columeName)));

        //表字段名：mymsg_title
        columeName = "mymsg_title";
        message.setMymsg_title(cursor.getString(cursor.getColumnIndex(columeName)));

        //表字段名：mymsg_img
        columeName = "mymsg_img";
        message.setMymsg_img(cursor.getString(cursor.getColumnIndex(columeName)));

        //表字段名：mymsg_content
        columeName = "mymsg_content";
        message.setMymsg_content(cursor.getString(cursor.getColumnIndex(columeName)));

        //表字段名：mymsg_time
        columeName = "mymsg_time";
        message.setMymsg_time(cursor.getString(cursor.getColumnIndex(columeName)));

        return message;
    }//fromCursor()

    //--------------------------------------------------------------------

    /**
     * 将数据插入数据库
     * @param messageBean 消息模型实体对象
     */
    public void insert(MessageBean messageBean)
    {
        // Neither this method nor insertRecord checks for null. A null bean throws
        // NullPointerException when its getters run inside insertRecord's try, so the error is
        // logged and nothing is written.
        insertRecord(messageBean);
    }//insert()

    //--------------------------------------------------------------------

    /**
     * 删除表中的所有数据
     */
    public void clearAll()
    {
        //准备删除语句
        StringBuffer sql = new StringBuffer();

        // Deletes every row, since no condition is given.
        sql.append(" delete from ").append(tableName);

        //删除操作
        SQLiteDatabase writeDb = dbHelper.getWritableDatabase();

        try
        {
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
     * 获取所有消息信息
     * @return 消息模型实体列表
     */
    public List<MessageBean> getAll()
    {
        List<MessageBean> messageBeans = new ArrayList<MessageBean>();

        //准备查询语句
        StringBuffer sql = new StringBuffer();

        sql.append(" select * from ").append(tableName);

        SQLiteDatabase readDb = dbHelper.getReadableDatabase();
        Cursor cursor = readDb.rawQuery(sql.toString(), null);

        try
        {
            // Each row becomes a new bean. If fromCursor throws partway through, the beans already
            // added stay in the returned list.
            while (cursor.moveToNext())
            {
                //获取消息模型实体
                MessageBean messageBean = fromCursor(cursor);
                messageBeans.add(messageBean);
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

        // Never null; an empty table gives an empty list.
        return messageBeans;
    }//getAll()

    //--------------------------------------------------------------------

    /**
     * 分页获取所有消息信息（每页10条）
     * @param pageNumber 页码，从1开始
     * @return 该页的消息模型实体列表
     */
    public List<MessageBean> getPage(int pageNumber)
    {
        List<MessageBean> messageBeans = new ArrayList<MessageBean>();

        //准备查询语句
        StringBuffer sql = new StringBuffer();

        sql.append(" select * from ").append(tableName);
        // Pages hold a fixed 10 rows and are numbered from 1. Page 1 gives offset 0 (rows 1 to
        // 10); page 3 gives offset 20 (rows 21 to 30). SQLite treats a negative offset, such as
        // page 0, as zero. With no order by clause, rows appear in the order SQLite returns them.
        sql.append(" limit 10 offset " + (pageNumber-1)*10);

        SQLiteDatabase readDb = dbHelper.getReadableDatabase();
        Cursor cursor = readDb.rawQuery(sql.toString(), null);

        try
        {
            while (cursor.moveToNext())
            {
                //获取消息模型实体
                MessageBean messageBean = fromCursor(cursor);
                messageBeans.add(messageBean);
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

        return messageBeans;
    }//getPage()

    /**
     * 根据消息id查询消息模型实体对象
     * @param mymsg_id 消息id
     * @return 消息模型实体，无记录时返回null
     */
    public MessageBean getById(String mymsg_id)
    {
        // Remains null when no row has the given id.
        MessageBean messageBean = null;

        //准备查询语句
        StringBuffer sql = new StringBuffer();

        sql.append(" select * from ").append(tableName);
        sql.append(" where").append(" mymsg_id = ?");

        SQLiteDatabase readDb = dbHelper.getReadableDatabase();
        // The id is passed as a bound argument instead of being concatenated into the SQL text.
        Cursor cursor = readDb.rawQuery(sql.toString(), new String[]{mymsg_id});

        try
        {
            // If several rows share the id, only the first one returned is used.
            if (cursor.moveToNext())
            {
                //获取消息模型实体
                messageBean = fromCursor(cursor);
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

        return messageBean;
    }//getById()
}//class
