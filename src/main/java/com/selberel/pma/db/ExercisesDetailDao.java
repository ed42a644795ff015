/*
 * Keeps each member's progress on an exercise paper in tbl_exercises_detail, keyed by the pair
 * epaper_id and member_id. save checks the pair with hasRecord, then either calls update or
 * inserts a new row, taking the member from AppState in both paths. updateHaveTime counts answered
 * rows in tbl_exercises_question and writes that count, with the elapsed time, into the detail
 * row. findByEpaperAndMember and getLastTestId read back one row. Each method opens and closes its
 * own database, so hasRecord's connection is closed before save opens another; errors are logged,
 * not thrown.
 */
package com.selberel.pma.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.selberel.pma.config.AppState;
import com.selberel.pma.entity.EpaperBean;
import com.selberel.pma.tools.StringUtil;
import com.selberel.pma.config.AppUtils;

import java.util.HashMap;

public class ExercisesDetailDao extends BaseDao {

	private ExercisesDetailDao() {

	}

	/**
	 * Set once by getInstance; the constructor is private, so this is the only way to get an
	 * instance.
	 */
	private static ExercisesDetailDao instance = null;

	public static synchronized ExercisesDetailDao getInstance() {
		if (instance == null) {
			instance = new ExercisesDetailDao();
		}
		return instance;
	}

	public void save(EpaperBean bean) {
		if (bean != null) {
			// The member key comes from AppState.memberId. The same value is used for the
			// existence check and for the inserted row, so a later save with the same epaper_id
			// finds this row.
			String member_id = AppState.getInstance().memberId;
			String epaper_id = bean.getEpaper_id();
			// hasRecord opens and closes its own database before this branch opens one, so the two
			// connections never overlap.
			boolean has = hasRecord(epaper_id, member_id);
			if (has) {
				update(bean);
			} else {
				StringBuffer sql = new StringBuffer();
				sql.append(" insert into ").append("tbl_exercises_detail");
				sql.append(" (");
				sql.append("epaper_id");
				sql.append(",member_id");
				sql.append(",epaper_status");
				sql.append(",test_id");
				sql.append(",test_score");
				sql.append(",epaper_name");
				sql.append(",epaper_score");
				sql.append(",epaper_start_time");
				sql.append(",epaper_end_time");
				sql.append(",user_name");
				sql.append(",last_test_id");
				sql.append(",last_test_status");
				sql.append(",have_answer_num");
				sql.append(",all_requestion_num");
				sql.append(" )");
				sql.append(" values(");
				// Fourteen placeholders, one per listed column. have_time is not in the list, so
				// updateHaveTime is what fills it.
				sql.append(" ?,?,?,?,?,?,?,?,?,?,?,?,?,? ");
				sql.append(" )");

				SQLiteDatabase db = dbHelper.getWritableDatabase();
				try {
					db.beginTransaction();
					// The second argument is member_id from AppState, not from the bean, matching
					// the key that hasRecord checked.
					db.execSQL(sql.toString(), new Object[] { bean.getEpaper_id(), member_id,
							bean.getEpaper_status(), bean.getTest_id(), bean.getTest_score(),
							bean.getEpaper_name(), bean.getEpaper_score(),
							bean.getEpaper_start_time(), bean.getEpaper_end_time(),
							bean.getUser_name(), bean.getLast_test_id(),
							bean.getLast_test_status(), bean.getHave_answer_num(),
							bean.getAll_requestion_num() });
					db.setTransactionSuccessful();
				} catch (Exception e) {
					Log.e(logTag, e.getMessage(), e);
				} finally {
					db.endTransaction();
					db.close();
				}
			}
		}
	}

	/**
	 * 判断该数据是否存在
	 * 
	 * @param epaper_id
	 * @param member_id
	 * @return
	 */
	public boolean hasRecord(String epaper_id, String member_id) {
		StringBuffer sql = new StringBuffer();
		sql.append(" select epaper_id from ").append("tbl_exercises_detail");
		sql.append(" where epaper_id = ? and member_id = ?");
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor rs = db.rawQuery(sql.toString(), new String[] { epaper_id, member_id });
		try {
			// Returns true on the first matching row. Returning inside try still runs finally, so
			// the cursor and database are closed on both paths.
			if (rs.moveToNext()) {
				return true;
			}
		} catch (Exception e) {
			Log.e(logTag, e.getMessage(), e);
		} finally {
			rs.close();
			db.close();
		}
		return false;
	}

	public EpaperBean findByEpaperAndMember(String epaper_id, String member_id) {
		// Created before the query, so a missing pair returns a bean with no fields set instead of
		// null. Callers cannot test for null to detect absence.
		EpaperBean examBean = new EpaperBean();
		StringBuffer sql = new StringBuffer();
		sql.append(" select");
		sql.append(" epaper_id");
		sql.append(",epaper_status");
		sql.append(",test_id");
		sql.append(",test_score");
		sql.append(",epaper_name");
		sql.append(",epaper_score");
		sql.append(",epaper_start_time");
		sql.append(",epaper_end_time");
		sql.append(",user_name");
		sql.append(",last_test_id");
		sql.append(",last_test_status");
		sql.append(",have_answer_num");
		sql.append(",have_time");
		sql.append(",all_requestion_num");
		sql.append(" from ").append("tbl_exercises_detail");
		sql.append(" where epaper_id = ? and member_id = ?");
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor rs = db.rawQuery(sql.toString(), new String[] { epaper_id, member_id });
		try {
			if (rs.moveToNext()) {
				// Taken from the argument, which equals the stored value because the where clause
				// matched on it.
				examBean.setEpaper_id(epaper_id);
				examBean.setEpaper_status(getColumnString(rs, "epaper_status"));
				examBean.setTest_id(getColumnString(rs, "test_id"));
				examBean.setTest_score(getColumnString(rs, "test_score"));
				examBean.setEpaper_name(getColumnString(rs, "epaper_name"));
				examBean.setEpaper_score(getColumnString(rs, "epaper_score"));
				examBean.setEpaper_start_time(getColumnString(rs, "epaper_start_time"));
				examBean.setEpaper_end_time(getColumnString(rs, "epaper_end_time"));
				examBean.setUser_name(getColumnString(rs, "user_name"));
				examBean.setLast_test_id(getColumnString(rs, "last_test_id"));
				examBean.setLast_test_status(getColumnString(rs, "last_test_status"));
				examBean.setHave_answer_num(getColumnString(rs, "have_answer_num"));
				examBean.setHave_time(getColumnString(rs, "have_time"));
				examBean.setAll_requestion_num(getColumnString(rs, "all_requestion_num"));
			}
		} catch (Exception e) {
			Log.e(logTag, e.getMessage(), e);
		} finally {
			rs.close();
			db.close();
		}
		return examBean;
	}

	public void update(EpaperBean bean) {
		if (bean != null) {
			// Only these eleven columns are rewritten. have_answer_num and have_time keep their
			// stored values, since updateHaveTime writes those, and the key columns are not
			// touched.
			ContentValues values = new ContentValues();
			values.put("epaper_status", bean.getEpaper_status());
			values.put("test_id", bean.getTest_id());
			values.put("test_score", bean.getTest_score());
			values.put("epaper_name", bean.getEpaper_name());
			values.put("epaper_score", bean.getEpaper_score());
			values.put("epaper_start_time", bean.getEpaper_start_time());
			values.put("epaper_end_time", bean.getEpaper_end_time());
			values.put("user_name", bean.getUser_name());
			values.put("last_test_id", bean.getLast_test_id());
			values.put("last_test_status", bean.getLast_test_status());
			values.put("all_requestion_num", bean.getAll_requestion_num());

			String whereClause = "epaper_id=? and member_id=?";
			// The row is matched by the bean's epaper_id and the current AppState member. If no
			// row matches, nothing changes and no insert happens.
			String[] whereArg = { bean.getEpaper_id(), AppState.getInstance().memberId };

			SQLiteDatabase db = dbHelper.getReadableDatabase();
			try {
				db.beginTransaction();
				db.update("tbl_exercises_detail", values, whereClause, whereArg);
				db.setTransactionSuccessful();
			} catch (Exception e) {
				Log.e(logTag, e.getMessage(), e);
			} finally {
				db.endTransaction();
				db.close();
			}
		}
	}

	// 根据epaper_id 删除练习详情记录
	public void deleteByEpaperId(String epaper_id) {
		StringBuffer sql = new StringBuffer();
		sql.append(" delete from ").append("tbl_exercises_detail");
		// Only epaper_id is matched, so the detail rows of every member for this paper are
		// removed.
		sql.append(" where epaper_id = ?");

		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			db.beginTransaction();
			db.execSQL(sql.toString(), new Object[] { epaper_id });
			db.setTransactionSuccessful();
		} catch (Exception e) {
			Log.e(logTag, e.getMessage(), e);
		} finally {
			db.endTransaction();
			db.close();
		}

	}

	public String getColumnString(Cursor c, String key) {
		// Calls getString on the index of the named column, so the name must be one of the columns
		// the query selected.
		return c.getString(c.getColumnIndex(key));
	}

	public boolean updateHaveTime(String epaper_id, int have_time, String member_id) {
		try {
			// 统计已回答的题目数
			String sqlcount = "select count(*) count from " + "tbl_exercises_question"
					+ " where equestion_flag = '1' and epaper_id = ? and "
					+ "member_id = ?";
			// count(*) always returns exactly one row, even when nothing matches. Rows count only
			// when equestion_flag is '1', so three answered questions give "3" and none gives "0".
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			String count = "";
			Cursor rs = null;
			try {
				db.beginTransaction();
				rs = db.rawQuery(sqlcount, new String[] { epaper_id, member_id });
				db.setTransactionSuccessful();
				if (rs.moveToNext()) {
					count = getColumnString(rs, "count");
					AppUtils.logVerbose("have_answer_num:", count + "");
					// If the query throws, count keeps its initial value and that value is still
					// written below as have_answer_num.
					if (StringUtil.isBlank(count)) {
						count = "0";
					}
				}
			} catch (Exception e) {
				Log.e(logTag, e.getMessage(), e);
			} finally {
				if (rs != null) {
					rs.close();
				}
				db.endTransaction();
				db.close();
			}

			String whereClause = "epaper_id=? and member_id = ?";
			String[] whereArg = { epaper_id, member_id };
			HashMap<String, String> values = new HashMap<String, String>();

			// Stored as the decimal text of the int; for example, 125 becomes "125".
			values.put("have_time", have_time + "");
			values.put("have_answer_num", count);

			// The write goes through the inherited updateRows with the same epaper_id and
			// member_id key. An exception from it reaches the outer catch, which prints it and
			// returns false, so true means only that no exception escaped.
			updateRows("tbl_exercises_detail", whereClause, whereArg, values);

		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}

	public String getLastTestId(String epaper_id, String member_id) {
		String sqlcount = "select last_test_id from " + "tbl_exercises_detail"
				+ " where member_id = ? and epaper_id = ?";
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// Stays "" when the pair has no row. Otherwise it holds the stored value, which is null if
		// the column is null.
		String last_test_id = "";
		Cursor rs = null;
		try {
			db.beginTransaction();
			// Arguments are in member_id, epaper_id order to match this query's placeholders,
			// unlike the other queries in this class.
			rs = db.rawQuery(sqlcount, new String[] { member_id, epaper_id });
			db.setTransactionSuccessful();
			if (rs.moveToNext()) {
				last_test_id = getColumnString(rs, "last_test_id");
			}
		} catch (Exception e) {
			Log.e(logTag, e.getMessage(), e);
		} finally {
			if (rs != null) {
				rs.close();
			}
			db.endTransaction();
			db.close();
		}

		return last_test_id;
	}
}
