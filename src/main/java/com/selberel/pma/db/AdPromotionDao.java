/*
 * Stores promotion entries in the t_adPromotion table, keyed by ap_id, through a single shared
 * instance. save does an upsert by calling findById and then either insert or update, while
 * findAll and findById map rows with fromCursor. Every method opens a database from dbHelper and
 * closes it in finally. Writes run in a transaction whose exceptions are only logged with logTag,
 * so callers get no signal of failure.
 */
package com.selberel.pma.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.selberel.pma.config.ServerConfig;
import com.selberel.pma.entity.AdPromotionBean;

import java.util.ArrayList;
import java.util.List;

public class AdPromotionDao extends BaseDao {

	/**
	 * Created on the first call to getInstance; that method is synchronized so concurrent first
	 * calls share one object.
	 */
	private static AdPromotionDao instance;

	private AdPromotionDao() {
	};

	public static synchronized AdPromotionDao getInstance() {
		if (instance == null) {
			instance = new AdPromotionDao();
		}
		return instance;
	}

	/**
	 * Columns are looked up by name, so the column order of select * does not matter.
	 */
	public AdPromotionBean fromCursor(Cursor cursor) {
		AdPromotionBean bean = new AdPromotionBean();
		bean.setAp_id(cursor.getString(cursor.getColumnIndex("ap_id")));
		bean.setAp_img_url(cursor.getString(cursor.getColumnIndex("ap_img_url")));
		bean.setAp_add_url(cursor.getString(cursor.getColumnIndex("ap_add_url")));
		bean.setAp_type(cursor.getString(cursor.getColumnIndex("ap_type")));
		bean.setAp_content_id(cursor.getString(cursor.getColumnIndex("ap_content_id")));
		return bean;
	}

	public void save(AdPromotionBean bean) {
		// The lookup and the write open separate databases, so they do not form one transaction.
		AdPromotionBean exitBean = findById(bean.getAp_id());
		if (exitBean == null) {
			insert(bean);
		} else {
			update(bean);
		}
	}

	private void insert(AdPromotionBean bean) {

		StringBuffer sqlBuffer = new StringBuffer();
		sqlBuffer.append(" insert into ").append("t_adPromotion");
		// The five placeholders are bound in this column order from the Object array below.
		sqlBuffer.append(" (ap_id,ap_img_url,ap_add_url,ap_type,ap_content_id)");
		sqlBuffer.append(" values(");
		sqlBuffer.append(" ?");
		sqlBuffer.append(" ,?");
		sqlBuffer.append(" ,?");
		sqlBuffer.append(" ,?");
		sqlBuffer.append(" ,?");
		sqlBuffer.append(" )");

		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			db.beginTransaction();
			// 图片和链接为空时使用默认值
			db.execSQL(
					sqlBuffer.toString(),
					new Object[] {
							bean.getAp_id(),
							(bean.getAp_img_url() == null) ? ServerConfig.getInstance().defaultAdImageUrl
							: bean.getAp_img_url(),
							(bean.getAp_add_url() == null) ? "http://www.baidu.com"
							: bean.getAp_add_url(),
							bean.getAp_type(),
							bean.getAp_content_id()

					});
			// Reached only if execSQL did not throw; endTransaction then commits, otherwise it
			// rolls the insert back.
			db.setTransactionSuccessful();
		} catch (Exception e) {
			Log.e(logTag, e.getMessage(), e);
		} finally {
			db.endTransaction();
			db.close();
		}
	}

	private void update(AdPromotionBean bean) {

		StringBuffer sqlBuffer = new StringBuffer();
		sqlBuffer.append(" update ").append("t_adPromotion");
		// The four set values come first and ap_id last, matching the binding order of the array
		// below.
		sqlBuffer.append(" set ap_img_url = ?,ap_add_url = ?,ap_type = ?,ap_content_id = ?");
		sqlBuffer.append(" where");
		sqlBuffer.append(" ap_id = ?");

		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			db.beginTransaction();
			// The same null defaults as in insert apply, so a null image or link overwrites the
			// stored value with the default rather than keeping it.
			db.execSQL(
					sqlBuffer.toString(),
					new Object[] {
							(bean.getAp_img_url() == null) ? ServerConfig.getInstance().defaultAdImageUrl
							: bean.getAp_img_url(),
							(bean.getAp_add_url() == null) ? "http://www.baidu.com"
							: bean.getAp_add_url(),
							bean.getAp_type(),
							bean.getAp_content_id(), bean.getAp_id() });
			db.setTransactionSuccessful();
		} catch (Exception e) {
			Log.e(logTag, e.getMessage(), e);
		} finally {
			db.endTransaction();
			db.close();
		}
	}

	public AdPromotionBean findById(String ap_id) {
		AdPromotionBean bean = null;
		StringBuffer sqlBuffer = new StringBuffer();
		sqlBuffer.append(" select * from ").append("t_adPromotion");
		sqlBuffer.append(" where");
		sqlBuffer.append(" ap_id = ?");

		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = db.rawQuery(sqlBuffer.toString(), new String[] { ap_id });
		try {
			// Only the first matching row is read; null is returned when there is none or mapping
			// fails.
			if (cursor.moveToNext()) {
				bean = fromCursor(cursor);
			}
		} catch (Exception e) {
			Log.e(logTag, e.getMessage(), e);
		} finally {
			cursor.close();
			db.close();
		}
		return bean;
	}

	/**
	 * Returns an empty list for an empty table; on an error the rows mapped so far are kept.
	 */
	public List<AdPromotionBean> findAll() {
		List<AdPromotionBean> list = new ArrayList<AdPromotionBean>();
		StringBuffer sqlBuffer = new StringBuffer();
		sqlBuffer.append(" select * from ").append("t_adPromotion");

		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = db.rawQuery(sqlBuffer.toString(), null);
		try {
			while (cursor.moveToNext()) {
				list.add(fromCursor(cursor));
			}
		} catch (Exception e) {
			Log.e(logTag, e.getMessage(), e);
		} finally {
			cursor.close();
			db.close();
		}
		return list;
	}

	public void deleteById(String ap_id) {
		StringBuffer sqlBuffer = new StringBuffer();
		sqlBuffer.append(" delete from ").append("t_adPromotion");
		sqlBuffer.append(" where");
		sqlBuffer.append(" ap_id = ?");

		SQLiteDatabase writeDb = dbHelper.getWritableDatabase();
		try {
			writeDb.beginTransaction();
			writeDb.execSQL(sqlBuffer.toString(), new String[] { ap_id });
			writeDb.setTransactionSuccessful();
		} catch (Exception e) {
			Log.e(logTag, e.getMessage(), e);
		} finally {
			writeDb.endTransaction();
			writeDb.close();
		}
	}

	public void deleteAll() {
		StringBuffer sqlBuffer = new StringBuffer();
		sqlBuffer.append(" delete from ").append("t_adPromotion");

		SQLiteDatabase writeDb = dbHelper.getWritableDatabase();
		try {
			writeDb.beginTransaction();
			// No where clause, so every row is removed.
			writeDb.execSQL(sqlBuffer.toString());
			writeDb.setTransactionSuccessful();
		} catch (Exception e) {
			Log.e(logTag, e.getMessage(), e);
		} finally {
			writeDb.endTransaction();
			writeDb.close();
		}
	}

}
