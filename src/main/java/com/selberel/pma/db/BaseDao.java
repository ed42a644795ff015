/*
 * Shared base for the local SQLite data access classes: subclasses inherit a log tag and the
 * DBHelper handle, and call updateRows or delete to change rows. Both methods get a database, run
 * their change inside a transaction that is marked successful only if no exception was thrown,
 * then end the transaction and close the database in finally, so errors are logged instead of
 * reaching the caller.
 */
package com.selberel.pma.db;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.selberel.pma.tools.StringUtil;

import java.util.HashMap;
import java.util.Iterator;

/**
 * 本地数据库操作顶级抽象类 提供对数据库实体操作的基本方法
 * 
 * @ClassName: BaseDao
 */
public class BaseDao {

	/**
	 * Combines the runtime subclass name with a fixed suffix, so log lines show which DAO wrote
	 * them.
	 */
	protected String logTag = getClass().getName() + "my_db_tag";
	protected DBHelper dbHelper = DBHelper.getInstance();

	/**
	 * 受保护的构造方法
	 */
	protected BaseDao() {

	}

	/**
	 * 更新数据库数据
	 */
	protected int updateRows(String tablename, String whereClause, String[] whereArgs,
			HashMap<String, String> entityinfo) {
		// Stays 0 if the update throws, so a failure looks the same as matching no rows.
		int count=0;
		ContentValues values = new ContentValues();
		SQLiteDatabase db = dbHelper.getReadableDatabase();

		try {
			Iterator<String> it = entityinfo.keySet().iterator();
			while (it.hasNext()) {
				String key = it.next();
				String value = entityinfo.get(key);
				values.put(key, value);
			}
			db.beginTransaction();
			count = db.update(tablename, values, whereClause, whereArgs);
			db.setTransactionSuccessful();
		} catch (Exception e) {
			Log.e(logTag, e.getMessage(), e);
		} finally {
			db.endTransaction();
			db.close();
		}
		return count;
	}

	/**
	 * 删除数据库数据
	 * 
	 * @param tableName 表名
	 * @param whereSql 删除条件
	 */
	public boolean delete(String tableName, String whereSql) {
		if (StringUtil.isBlank(tableName)) {
			return false;
		}
		// A blank whereSql drops the where clause and clears the whole table, e.g. delete("t", "")
		// runs "delete from t".
		String sql = "delete from "
				+ tableName
				+ (StringUtil.isBlank(whereSql) ? "" : (" where " + whereSql));
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			db.beginTransaction();
			db.execSQL(sql);
			db.setTransactionSuccessful();
			// The finally block still runs after this return, and because success was already
			// marked, endTransaction commits.
			return true;
		} catch (Exception e) {
			Log.e(logTag, e.getMessage(), e);
		} finally {
			db.endTransaction();
			db.close();
		}
		return false;

	}

}
