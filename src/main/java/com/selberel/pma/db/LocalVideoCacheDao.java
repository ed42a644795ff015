/*
 * Stores and reads playback positions for videos in the local table tbl_local_video_cache, keyed
 * by the trio member_id, video_id and layout_type. Each public call opens a database from the
 * inherited dbHelper, runs one statement and closes it again, so calls share no open connection.
 * saveOrUpdate drives the usual write path: exists checks the key, then either the inherited
 * updateRows rewrites seek_num or insert adds a full row. Errors are logged under logTag and not
 * rethrown, so callers see empty results or unchanged rows instead of exceptions.
 */
package com.selberel.pma.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.selberel.pma.entity.LocalVideoCacheBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LocalVideoCacheDao extends BaseDao {

	/**
	 * Lazily created single instance; getInstance is synchronized so concurrent first calls still
	 * create only one.
	 */
	private static LocalVideoCacheDao instance;

	private LocalVideoCacheDao() {
	}

	public synchronized static LocalVideoCacheDao getInstance() {
		if (instance == null) {
			instance = new LocalVideoCacheDao();
		}
		return instance;
	}

	/**
	 * Maps the cursor's current row to a bean by column name; the cursor must already sit on a
	 * row, as the query methods ensure with moveToNext.
	 */
	public LocalVideoCacheBean cursorToBean(Cursor cursor) {
		LocalVideoCacheBean localVideoCache = new LocalVideoCacheBean();
		localVideoCache.setMember_id(cursor.getString(cursor.getColumnIndex("member_id")));
		localVideoCache.setVideo_id(cursor.getString(cursor.getColumnIndex("video_id")));
		localVideoCache.setSeek_num(cursor.getLong(cursor.getColumnIndex("seek_num")));
		localVideoCache.setLayout_type(cursor.getString(cursor.getColumnIndex("layout_type")));
		return localVideoCache;
	}

	/**
	 * 插入一条播放记录
	 */
	private void insertRow(LocalVideoCacheBean vlBean) {
		// Four placeholders match the four listed columns, and execSQL binds the values in that
		// same order.
		StringBuffer sb = new StringBuffer();
		sb.append(" insert into ").append("tbl_local_video_cache");
		sb.append(" (member_id,video_id,seek_num,layout_type)");
		sb.append(" values(");
		sb.append(" ?");
		sb.append(" ,?");
		sb.append(" ,?");
		sb.append(" ,?");
		sb.append(" )");

		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			db.beginTransaction();
			db.execSQL(sb.toString(),
					new Object[] { vlBean.getMember_id(),vlBean.getVideo_id(), vlBean.getSeek_num(),vlBean.getLayout_type() });
			// Marked successful only after execSQL returns; if it throws, endTransaction in
			// finally rolls the insert back and the database is still closed.
			db.setTransactionSuccessful();
		} catch (Exception e) {
			Log.e(logTag, e.getMessage(), e);
		} finally {
			db.endTransaction();
			db.close();
		}
	}

	/**
	 * 删除所有播放记录
	 */
	public void deleteAll() {
		StringBuffer sb = new StringBuffer();
		sb.append(" delete from ").append("tbl_local_video_cache");

		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			db.beginTransaction();
			db.execSQL(sb.toString());
			db.setTransactionSuccessful();
		} catch (Exception e) {
			Log.e(logTag, e.getMessage(), e);
		} finally {
			db.endTransaction();
			db.close();
		}
	}

	/**
	 * 根据会员ID、视频ID和布局类型删除播放记录
	 */
	public void deleteByKey(String member_id,String videoId, String layoutType) {
		StringBuffer sb = new StringBuffer();
		sb.append(" delete from ").append("tbl_local_video_cache");
		sb.append(" where ").append(" member_id = ? and video_id = ? and layout_type = ?");

		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			db.beginTransaction();
			// Removes only rows matching all three keys, so other layouts of the same video for
			// the same member stay.
			db.execSQL(sb.toString(), new String[] { member_id,videoId,layoutType });
			db.setTransactionSuccessful();
		} catch (Exception e) {
			Log.e(logTag, e.getMessage(), e);
		} finally {
			db.endTransaction();
			db.close();
		}
	}

	/**
	 * 查询所有的记录
	 */
	public List<LocalVideoCacheBean> queryAll() {
		List<LocalVideoCacheBean> beanList = new ArrayList<LocalVideoCacheBean>();
		StringBuffer sb = new StringBuffer();
		sb.append(" select * from ").append("tbl_local_video_cache");

		SQLiteDatabase db = dbHelper.getReadableDatabase();
		// rawQuery sits outside the try, so an exception from it reaches the caller instead of
		// being logged, and the finally block is not run.
		Cursor cursor = db.rawQuery(sb.toString(), null);
		try {
			// A failure mid-iteration is logged and the rows read so far are returned.
			while (cursor.moveToNext()) {
				beanList.add(cursorToBean(cursor));
			}
		} catch (Exception e) {
			Log.e(logTag, e.getMessage(), e);
		} finally {
			cursor.close();
			db.close();
		}
		return beanList;
	}

	public LocalVideoCacheBean queryByKey(String member_id,String vid, String layoutType) {

		// Starts as an empty bean, so a missing key returns a bean with unset fields rather than
		// null; exists tells the two cases apart.
		LocalVideoCacheBean resultBean = new LocalVideoCacheBean();
		StringBuffer sb = new StringBuffer();
		sb.append(" select * from ").append("tbl_local_video_cache");
		sb.append(" where ").append(" member_id = ? and video_id = ? and layout_type = ?");

		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = db.rawQuery(sb.toString(), new String[] {member_id, vid, layoutType });
		try {
			// Only the first matching row is read if several share the key.
			if (cursor.moveToNext()) {
				resultBean = cursorToBean(cursor);
			}
		} catch (Exception e) {
			Log.e(logTag, e.getMessage(), e);
		} finally {
			cursor.close();
			db.close();
		}
		return resultBean;
	}

	public void insert(LocalVideoCacheBean bean) {
		// 插入
		insertRow(bean);
	}

	
	
	
	/**
	 * 保存或者更新播放记录
	 */
	public void saveOrUpdate(LocalVideoCacheBean bean){
		String member_id = bean.getMember_id();
		String video_id = bean.getVideo_id();
		String layout_type = bean.getLayout_type();
		long seek_num = bean.getSeek_num();
		try {
			//存在，更新
			if(exists(member_id, video_id,layout_type)){
				HashMap<String, String> values = new HashMap<String, String>();
				// The update map holds strings, so seek_num is converted, e.g. 12345 becomes
				// "12345"; only seek_num is rewritten because the other three columns form the
				// match key.
				values.put("seek_num", seek_num+"");

				updateRows("tbl_local_video_cache", "member_id = ? and video_id = ? and layout_type = ?",new String[]{member_id,video_id,layout_type}, values);
			}else{
				//不存在，插入
				insert(bean);
			}
		} catch (Exception e) {
			Log.e(logTag, e.getMessage(), e);
		}
	}
	
	
	/**
	 * 判断指定视频的播放记录是否存在
	 * @param member_id 会员ID
	 * @param video_id 视频ID
	 * @param layout_type 布局类型
	 */
	public boolean exists(String member_id,String video_id,String layout_type){
		StringBuffer sb = new StringBuffer();
		sb.append(" select * from ").append("tbl_local_video_cache");
			sb.append(" where ").append(" member_id = ? and video_id = ? and layout_type = ?");
		
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		Cursor cursor = db.rawQuery(sb.toString(),new String[]{member_id,video_id,layout_type});
		try {
			if (cursor.moveToNext()) {
				// Returning here still runs the finally block, so cursor and database are closed
				// on both outcomes.
				return true;
			}
		} catch (Exception e) {
			Log.e(logTag, e.getMessage(), e);
		} finally {
			cursor.close();
			db.close();
		}
		return false;
	}
}
