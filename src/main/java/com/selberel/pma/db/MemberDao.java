/*
 * Reads and writes the single stored member record in the tbl_members SQLite table through the
 * dbHelper inherited from BaseDao. insert first calls clearAll, so each save replaces whatever
 * rows the table held. getMember and getMemberOrEmpty then read the first row back through
 * fromCursor. Every method opens its own database handle and closes it before returning, and
 * errors inside the try blocks are logged under logTag rather than thrown. The only shared state
 * is the lazily created singleton held in instance.
 */
package com.selberel.pma.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.selberel.pma.entity.MemberBean;

/**
 * 会员信息 数据表访问类
 */
public class MemberDao extends BaseDao
{
    /**
     * Filled by getInstance on first use and then shared by every caller; the constructor is
     * private, so no other code can create a second instance.
     */
    private static MemberDao instance;

    //数据表名
    private static final String tableName = "tbl_members";

    //--------------------------------------------------------------------
    private MemberDao()
    {
        //父构造函数
        super();
    }//MemberDao()

    //--------------------------------------------------------------------

    /**
     * 采用单例模式获取新实例或现有实例
     * @return 会员信息数据表访问实例
     */
    public static synchronized MemberDao getInstance()
    {
        // The check runs under the class lock taken by the synchronized method, so two threads
        // making the first call at once still create only one MemberDao.
        if (instance == null)
        {
            instance = new MemberDao();
        }
        return instance;
    }//getInstance()

    //--------------------------------------------------------------------

    /**
     * 获取新会员信息实体
     * @param cursor 游标
     * @return 返回会员信息实体
     */
    public MemberBean fromCursor(Cursor cursor)
    {
        // fromCursor reads whichever row the cursor already points at, so callers must move the
        // cursor onto a row before calling it.
        MemberBean member = new MemberBean();

        //表字段名：member_id
        String columeName = "member_id";
        // getColumnIndex returns -1 when the cursor lacks the named column, and getString(-1) then
        // throws. The query methods below catch that, so a table missing any of these 18 columns
        // makes getMember return null.
        member.setMember_id(cursor.getString(cursor.getColumnIndex(columeName)));

        //表字段名：crop_id
        columeName = "crop_id";
        member.setCrop_id(cursor.getString(cursor.getColumnIndex(columeName)));

        //表字段名：member_account
        columeName = "member_account";
        member.setMember_account(cursor.getString(cursor.getColumnIndex(columeName)));
        //表字段名：member_nickname
        columeName = "member_nickname";
        member.setMember_nickname(cursor.getString(cursor.getColumnIndex(columeName)));
        //表字段名：member_img
        columeName = "member_img";
        member.setMember_img(cursor.getString(cursor.getColumnIndex(columeName)));
        //表字段名：member_name
        columeName = "member_name";
        member.setMember_name(cursor.getString(cursor.getColumnIndex(columeName)));
        //表字段名：member_idcard
        columeName = "member_idcard";
        member.setMember_idcard(cursor.getString(cursor.getColumnIndex(columeName)));

        //表字段名：member_tel
        columeName = "member_tel";
        member.setMember_tel(cursor.getString(cursor.getColumnIndex(columeName)));

        //表字段名：member_other_tels
        columeName = "member_other_tels";
        member.setMember_other_tels(cursor.getString(cursor.getColumnIndex(columeName)));

        //表字段名：member_other_mails
        columeName = "member_other_mails";
        member.setMember_other_mails(cursor.getString(cursor.getColumnIndex(columeName)));

        //表字段名：member_qq
        columeName = "member_qq";
        member.setMember_qq(cursor.getString(cursor.getColumnIndex(columeName)));

        //表字段名：member_wx
        columeName = "member_wx";
        member.setMember_wx(cursor.getString(cursor.getColumnIndex(columeName)));

        //表字段名：member_edu
        columeName = "member_edu";
        member.setMember_edu(cursor.getString(cursor.getColumnIndex(columeName)));

        //表字段名：member_position
        columeName = "member_position";
        member.setMember_position(cursor.getString(cursor.getColumnIndex(columeName)));

        //表字段名：member_sex
        columeName = "member_sex";
        member.setMember_sex(cursor.getString(cursor.getColumnIndex(columeName)));

        //表字段名：ispmp
        columeName = "ispmp";
        member.setIspmp(cursor.getString(cursor.getColumnIndex(columeName)));

        //表字段名：member_company
        columeName = "member_company";
        member.setMember_company(cursor.getString(cursor.getColumnIndex(columeName)));

        //表字段名：member_addr
        columeName = "member_addr";
        member.setMember_addr(cursor.getString(cursor.getColumnIndex(columeName)));

        return member;
    }//fromCursor()

    //--------------------------------------------------------------------

    /**
     * 将数据插入数据库（先清空表中原有数据）
     * @param member 会员实体对象
     */
    public void insert(MemberBean member)
    {
        // A null member returns before clearAll runs, so passing null leaves the existing row in
        // place.
        if (member == null)
        {
            return;
        }

        // The delete commits in its own transaction and closes the handle before the insert below
        // reopens it. If the insert then fails, the table is left empty rather than still holding
        // the old row.
        clearAll();

        //准备插入语句
        StringBuffer sql = new StringBuffer();

        sql.append(" insert into ").append(tableName);
        sql.append(" (member_id,crop_id,member_account,member_nickname,member_img,member_name,member_idcard" +
                ",member_tel,member_other_tels,member_other_mails,member_qq,member_wx,member_edu,member_position" +
                ",member_sex,ispmp,member_company,member_addr)");
        sql.append(" values");
        // Eighteen placeholders in groups of 7, 7 and 4. They match the three lines of column
        // names above and the 18 getter values bound below, which must stay in the same order.
        sql.append("(").append(" ?,?,?,?,?,?,?").append(",?,?,?,?,?,?,?").append(",?,?,?,?").append(" )");

        //插入动作
        SQLiteDatabase writeDb = dbHelper.getWritableDatabase();

        try
        {
            // If execSQL throws, setTransactionSuccessful is skipped and endTransaction in the
            // finally block rolls the insert back.
            writeDb.beginTransaction();

            //执行插入语句
            writeDb.execSQL(sql.toString(),
                    new Object[]{
                            member.getMember_id(),            member.getCrop_id(),            member.getMember_account(),
                            member.getMember_nickname(),      member.getMember_img(),         member.getMember_name(),
                            member.getMember_idcard(),        member.getMember_tel(),         member.getMember_other_tels(),
                            member.getMember_other_mails(),   member.getMember_qq(),           member.getMember_wx(),
                            member.getMember_edu(),           member.getMember_position(),    member.getMember_sex(),
                            member.getIspmp(),                member.getMember_company(),     member.getMember_addr(),
                    });

            writeDb.setTransactionSuccessful();
        }
        catch (Exception ex)
        {
            // The exception is only logged, so the caller gets no signal that the save failed.
            Log.e(logTag, ex.getMessage(), ex);
        }
        finally
        {
            writeDb.endTransaction();
            // Because the handle is closed here, the next call asks dbHelper for the database
            // again; clearAll and the read methods follow the same pattern.
            writeDb.close();
        }
    }//insert()

    //--------------------------------------------------------------------

    /**
     * 删除表中的所有数据
     */
    public void clearAll()
    {
        //准备删除语句
        StringBuffer sql = new StringBuffer();

        // With no where clause, every row in tbl_members is removed.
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
     * 获取会员信息
     * @return 会员信息实体，无记录时返回null
     */
    public MemberBean getMember()
    {
        // Stays null when the table is empty or when fromCursor throws, as the Javadoc states.
        MemberBean member = null;

        //准备查询语句
        StringBuffer sql = new StringBuffer();

        sql.append(" select * from ").append(tableName);

        SQLiteDatabase readDb = dbHelper.getReadableDatabase();
        // rawQuery runs outside the try, so an error opening or querying the database reaches the
        // caller instead of being logged.
        Cursor cursor = readDb.rawQuery(sql.toString(), null);

        try
        {
            // Only the first row is read, which fits insert clearing the table before each write.
            if (cursor.moveToNext())
            {
                //获取会员信息实体
                member = fromCursor(cursor);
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

        return member;
    }//getMember()


    /**
     * 获取会员信息
     * @return 会员信息实体，无记录时返回空实体
     */
    public MemberBean getMemberOrEmpty()
    {
        // Starts as a new MemberBean, so an empty table or a fromCursor failure still returns a
        // non-null object with whatever values MemberBean's constructor gives it.
        MemberBean member = new MemberBean();

        //准备查询语句
        StringBuffer sql = new StringBuffer();

        sql.append(" select * from ").append(tableName);

        SQLiteDatabase readDb = dbHelper.getReadableDatabase();
        Cursor cursor = readDb.rawQuery(sql.toString(), null);

        try
        {
            // Same query and first-row read as getMember; the two methods differ only in the
            // starting value of member.
            if (cursor.moveToNext())
            {
                //获取会员信息实体
                member = fromCursor(cursor);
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

        return member;
    }//getMemberOrEmpty()


}//class
