/*
 * Tracks the progress of split file downloads. Each row ties a download_id to a thread_id and the
 * length that thread has downloaded. insertThreads records the starting lengths for one download,
 * updateThreadLength and updateLength change one thread's length, queryThreadLengths reads them
 * back as a thread-to-length map, and deleteByDownloadId removes one download's rows. The
 * synchronized methods all lock the single shared instance, so calls to them from several threads
 * run one at a time. Here only cursors are closed, and the database handle from the inherited
 * dbHelper is not closed.
 */
package com.selberel.pma.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.selberel.pma.entity.DownLoadThreadBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 课程文件下载多线程分拆信息下载进度表结构 数据库Dao
 *
 */
public class DownloadThreadDao extends BaseDao {

	/**
	 * There is a single instance, so every synchronized method below locks the same object.
	 */
	private static DownloadThreadDao instance = null;
	private DownloadThreadDao(){
	}
	public synchronized static DownloadThreadDao getInstance(){
		if(instance == null){
			instance = new DownloadThreadDao();
		}
		return instance;
	}
	/**
	 * Keeps all three columns as strings, whereas queryThreadLengths reads thread_id and
	 * download_length as ints.
	 */
	public DownLoadThreadBean readBean(Cursor c){
		DownLoadThreadBean bean = new DownLoadThreadBean();
		bean.setDownload_id(c.getString(c.getColumnIndex("download_id")));//文件下载ID
		bean.setThread_id(c.getString(c.getColumnIndex("thread_id")));//文件分拆下载ID
		bean.setDownload_length(c.getString(c.getColumnIndex("download_length")));//下载长度
		return bean;
	}
	/**
	 * 插入方法，参数为bean
	 * @param bean
	 */
	private void insert(DownLoadThreadBean bean){
		// Writes the same three columns as insertThreads, but for one bean and inside a
		// transaction.
		StringBuffer sql = new StringBuffer();
		sql.append(" insert into ").append(TableNames.DOWNLOAD_THREAD_TABLE);
		sql.append(" (download_id,thread_id,download_length)");
		sql.append(" values(");
		sql.append(" ?");
		sql.append(" ,?");
		sql.append(" ,?");
		sql.append(" )");
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try{
			db.beginTransaction();
			db.execSQL(sql.toString(),
					new Object[]{
							bean.getDownload_id(),
							bean.getThread_id(),
							bean.getDownload_length()
					});
			db.setTransactionSuccessful();
		}catch(Exception e){
			Log.e(logTag, e.getMessage(), e);
		}finally{
			// endTransaction commits only when setTransactionSuccessful was reached; otherwise the
			// insert is rolled back and the error is only logged.
			db.endTransaction();
		}
	}
	/**
	 * 清除表中所有内容
	 */
	public void clearAll(){
		StringBuffer sql = new StringBuffer();
		// Removes the progress rows of every download, not just one.
		sql.append(" delete from ").append(TableNames.DOWNLOAD_THREAD_TABLE);
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try{
			db.beginTransaction();
			db.execSQL(sql.toString());
			db.setTransactionSuccessful();
		}catch(Exception e){
			Log.e(logTag, e.getMessage(), e);
		}finally{
			db.endTransaction();
		}
	}
	/**
	 * 根据下载ID清除文件下载多线程分拆信息下载进度表结构 数据库
	 * @param download_id
	 */
	public synchronized void  deleteByDownloadId(String download_id){
		StringBuffer sql = new StringBuffer();
		sql.append(" delete from ").append(TableNames.DOWNLOAD_THREAD_TABLE);
		sql.append(" where ").append(" download_id = ?");
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try{
			// Runs without an explicit transaction; a failure is logged and the method returns
			// normally.
			db.execSQL(sql.toString(),new String[]{download_id});
			
		}catch(Exception e){
			Log.e(logTag, e.getMessage(), e);
		}
    }
	/**
	 * 查询全部
	 * @return
	 */
	public List<DownLoadThreadBean> queryAll(){
		List<DownLoadThreadBean> list = new ArrayList<DownLoadThreadBean>();
		StringBuffer sql = new StringBuffer();
		sql.append(" select * from ").append(TableNames.DOWNLOAD_THREAD_TABLE);
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor c = db.rawQuery(sql.toString(), null);
		try{
			// An empty table gives an empty list; an exception partway returns the rows read so
			// far.
			while(c.moveToNext()){
				DownLoadThreadBean bean = readBean(c);
				list.add(bean);
			}
		}catch(Exception e){
			Log.e(logTag, e.getMessage(), e);
		}finally{
			c.close();
		}
		return list;
	}


	/**
	 * 根据下载ID查询信息下载进度表
	 * @param download_id
	 * @return
	 */
	public List<DownLoadThreadBean> queryByDownloadId(String download_id){
		List<DownLoadThreadBean> list = new ArrayList<DownLoadThreadBean>();
		StringBuffer sql = new StringBuffer();
		sql.append(" select * from ").append(TableNames.DOWNLOAD_THREAD_TABLE);
		sql.append(" where ").append(" download_id = ?");
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		// Returns every thread row for this download, or an empty list for an unknown download_id.
		Cursor c = db.rawQuery(sql.toString(), new String[]{download_id});
		try{
			while(c.moveToNext()){
				DownLoadThreadBean bean = readBean(c);
				list.add(bean);
			}
		}catch(Exception e){
			Log.e(logTag, e.getMessage(), e);
		}finally{
			c.close();

		}
		return list;
	}

	/**
	 * 根据下载文件DownloadId唯一标识读取此文件具体线程ID和对应的线程下载长度Map
	 * @param download_id 下载ID
	 * @return Map<Integer, Integer> key为线程ID  value为下载长度
	 */
	public synchronized Map<Integer, Integer> queryThreadLengths(String download_id){
		// The map is keyed by thread_id, so when two rows share a thread_id for this download, the
		// one read later overwrites the earlier one. Example: rows (thread 1, 500) and (thread 2,
		// 300) give {1=500, 2=300}, and an unknown download_id gives an empty map.
		Map<Integer, Integer> data = new HashMap<Integer, Integer>();
		StringBuffer sql = new StringBuffer();
		sql.append(" select * from ").append(TableNames.DOWNLOAD_THREAD_TABLE);
		sql.append(" where ").append(" download_id = ?");
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor c = db.rawQuery(sql.toString(), new String[]{download_id});
		try{
			while(c.moveToNext()){
				// Both values are read with getInt, so thread_id and download_length are taken as
				// whole numbers.
				data.put(c.getInt(c.getColumnIndex("thread_id")), c.getInt(c.getColumnIndex("download_length")));
			}
		}catch(Exception e){
			Log.e(logTag, e.getMessage(), e);
		}finally{
			c.close();

		}
		return data;
	}

	/**
	 * 保存本地下载进度信息
	 * @param bean
	 */
	public void save(DownLoadThreadBean bean){
		// Appends a row; it does not update an existing row for the same download and thread.
		insert(bean);
	}


	/**
	 * 保存文件开始下载的分拆成一组
	 * @param download_id 下载的文件ID
	 * @param map key为各组子ID值  value为下载长度
	 */
	public  synchronized void insertThreads(String download_id,Map<Integer,Integer> map){

		StringBuffer sql = new StringBuffer();
		sql.append(" insert into ").append(TableNames.DOWNLOAD_THREAD_TABLE);
		sql.append(" (download_id,thread_id,download_length)");
		sql.append(" values(");
		sql.append(" ?");
		sql.append(" ,?");
		sql.append(" ,?");
		sql.append(" )");
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try{
			// Runs one insert per map entry with no surrounding transaction, so if one insert
			// fails, the rows written before it stay and the rest are skipped. Example: download
			// "d" with map {0=0, 1=0, 2=0} writes (d,0,0), (d,1,0) and (d,2,0), in the map's key
			// order.
			for(Integer thread_id:map.keySet()){
				db.execSQL(sql.toString(),
						new Object[]{
								download_id,
								thread_id,
								map.get(thread_id)
						});
			}
		}catch(Exception e){
			Log.e(logTag, e.getMessage(), e);
		}

	}

    /**
     * 根据已下载的文件长度更新数据库下载表
     * @param bean 更新文件下载表
     */
        public void updateLength(DownLoadThreadBean bean){
            // Both keys come from the bean as strings and pick out the row to change; only
            // download_length is set.
            String download_id = bean.getDownload_id();
            String thread_id = bean.getThread_id();
            try{
                HashMap<String,String> valuesMap = new HashMap<String,String>();
                valuesMap.put("download_length", bean.getDownload_length());
                // Calls the inherited updateRows with the table, the where clause, its two
                // arguments in the same order as the question marks, and a column-to-value map.
                this.updateRows(TableNames.DOWNLOAD_THREAD_TABLE, "download_id = ? and thread_id = ?",
                        new String[]{download_id,thread_id},valuesMap);
            }catch(Exception e){
                Log.e(logTag, e.getMessage(), e);
            }

    }

	/**
	 * 更新各线程对应的下载长度
	 * @param download_id 文件下载ID
	 * @param thread_id 下载子线程的ID
	 * @param length 下载线程的长度
	 */
	public synchronized void updateThreadLength(String download_id,int thread_id,int length){
		StringBuffer sql = new StringBuffer();
		sql.append(" update ").append(TableNames.DOWNLOAD_THREAD_TABLE);
		sql.append(" set download_length = ? ");
		sql.append(" where ").append(" download_id = ? and thread_id = ?");
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try{
			// Values are bound in placeholder order: the new length first, then download_id and
			// thread_id for the where clause. If no row matches, nothing changes and no error is
			// raised.
			db.execSQL(sql.toString(),new Object[]{length,download_id,thread_id});

		}catch(Exception e){
			Log.e(logTag, e.getMessage(), e);
		}
	}
}
