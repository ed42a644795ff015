/*
 * Stores and reads exam paper records in the tbl_total_test table through the dbHelper inherited
 * from BaseDao, handing them out as EpaperBean objects. One lazily created instance serves all
 * callers. Writes run one parameterized statement inside their own transaction, and reads walk a
 * Cursor and map each row with readEpaper. Every method closes the database, and the cursor if
 * any, in a finally block, and logs failures instead of throwing them.
 */
package com.selberel.pma.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.selberel.pma.entity.EpaperBean;

import java.util.ArrayList;
import java.util.List;

public class EpaperDao extends BaseDao {


	private EpaperDao() {
	}


	private static EpaperDao instance = null;

	/**
	 * Synchronized so that two threads calling at once cannot each build an instance.
	 */
	public static synchronized EpaperDao getInstance() {
		if (instance == null) {
			instance = new EpaperDao();
		}
		return instance;
	}


	/**
	 * 从cursor中将EpaperBean读取出来
	 * @param cur 查询得到的Cursor，cur在不用之后记得关
	 * @return
	 */
	public EpaperBean readEpaper(Cursor cur){
		// Maps the row the cursor points at, so the caller must already have moved it onto a row.
		// getColumnIndex gives -1 for a column the query did not select, so the query must include
		// all six columns, as select * does.
		EpaperBean epaper = new EpaperBean();
		
		epaper.setEpaper_id(cur.getString(cur.getColumnIndex("epaper_id")));
		epaper.setEpaper_name(cur.getString(cur.getColumnIndex("epaper_name")));
		epaper.setEpaper_score(cur.getString(cur.getColumnIndex("epaper_score")));
		epaper.setEpaper_level(cur.getString(cur.getColumnIndex("epaper_level")));
		epaper.setEpaper_timelen(cur.getString(cur.getColumnIndex("epaper_timelen")));
		epaper.setEpaper_end_time(cur.getString(cur.getColumnIndex("epaper_end_time")));
		return epaper;
	}

	/**
	 * 将EpaperBean存入表中
	 * @param epaper
	 */
	private void insertEpaper(EpaperBean epaper) {
		StringBuffer sbInsert = new StringBuffer();
		sbInsert.append(" insert into ");
		sbInsert.append("tbl_total_test");
		sbInsert.append(" (epaper_id,epaper_name,epaper_score,epaper_level,epaper_timelen,epaper_end_time)");
		sbInsert.append(" values(");
		sbInsert.append(" ?");
		sbInsert.append(" ,?");
		sbInsert.append(" ,?");
		sbInsert.append(" ,?");
		sbInsert.append(" ,?");
		sbInsert.append(" ,?");
		sbInsert.append(" )");

		// If execSQL throws, setTransactionSuccessful is skipped and endTransaction rolls the
		// insert back. The error is only logged, so the caller of saveEpaper cannot tell that no
		// row was written.
		SQLiteDatabase dbWrite = dbHelper.getWritableDatabase();
		try {
			dbWrite.beginTransaction();
			// 执行SQL语句
			dbWrite.execSQL(sbInsert.toString(), new Object[] {
					epaper.getEpaper_id(),
					epaper.getEpaper_name(),
					epaper.getEpaper_score(),
					epaper.getEpaper_level(),
					epaper.getEpaper_timelen(),
					epaper.getEpaper_end_time() });
			// 设置式样成功,避免由于异常导致事务的功能无法执行
			dbWrite.setTransactionSuccessful();
		} catch (Exception ex) {
			// SQL语句执行错误时,对其进行记录
			Log.e(logTag, ex.getMessage(), ex);
		} finally {
			dbWrite.endTransaction();
			// 关闭数据库
			dbWrite.close();
		}

	}


	/**
	 * 删除所有的考试试卷
	 */
	public void deleteAllEpapers() {
		StringBuffer sbInsert = new StringBuffer();
		sbInsert.append(" delete from ");
		sbInsert.append("tbl_total_test");
	

		// There is no where clause, so every paper in the table is removed.
		SQLiteDatabase dbWrite = dbHelper.getWritableDatabase();
		try {
			dbWrite.beginTransaction();
			// 执行SQL语句 
			dbWrite.execSQL(sbInsert.toString());
			// 设置式样成功,避免由于异常导致事务的功能无法执行
			dbWrite.setTransactionSuccessful();
		} catch (Exception ex) {
			// SQL语句执行错误时,对其进行记录
			Log.e(logTag, ex.getMessage(), ex);
		} finally {
			dbWrite.endTransaction();
			// 关闭数据库
			dbWrite.close();			
		}

	}


	/**
	 * 获取所有的考试试卷列表
	 * @return
	 */
	public List<EpaperBean> loadAllEpapers() {
		List<EpaperBean> epapers = new ArrayList<EpaperBean>();

		// 声明查询语句
		StringBuffer sbQuery = new StringBuffer();
		sbQuery.append(" select * from "); 
		sbQuery.append("tbl_total_test");

		// 根据查询条件获取所有的记录
		SQLiteDatabase dbRead = dbHelper.getReadableDatabase();
		// The cursor is created before the try, so it always exists when finally closes it.
		Cursor cur = dbRead.rawQuery(sbQuery.toString(), null);

		try {
			while (cur.moveToNext()) {
				epapers.add(readEpaper(cur));
			}
		} catch (Exception ex) {
			// An error part way through keeps the rows already read, so the list can be partial,
			// or empty when the table has no rows.
			Log.e(logTag, ex.getMessage(), ex);
		}finally{
			cur.close();
			dbRead.close();
		}
		return epapers;
	}


	/**
	 * 获取指定ID的考试试卷列表
	 * @param epaperId
	 * @return
	 */
	public List<EpaperBean> loadEpapersById(String epaperId) {
		List<EpaperBean> epapers = new ArrayList<EpaperBean>();

		// 声明查询语句
		StringBuffer sbQuery = new StringBuffer();
		sbQuery.append(" select * from ");
		sbQuery.append("tbl_total_test");
		sbQuery.append(" where");
		sbQuery.append(" epaper_id = ?");

		
		// 根据查询条件获取所有的记录
		SQLiteDatabase dbRead = dbHelper.getReadableDatabase();
		// A list is returned because nothing here stops several rows from sharing one epaper_id.
		Cursor cur = dbRead.rawQuery(sbQuery.toString(), new String [] {epaperId});

		try {
			while (cur.moveToNext()) {
				epapers.add(readEpaper(cur));				
			}
		} catch (Exception ex) {
			Log.e(logTag, ex.getMessage(), ex);
		}finally{
			cur.close();
			dbRead.close();
		}
		return epapers;
	}


	/**
	 * 保存考试试卷到本地
	 * @param epaper
	 */
	public void saveEpaper(EpaperBean epaper) {	
		// Inserts without first checking whether this epaper_id is already stored.
		insertEpaper(epaper);

	}

}
