/*
 * Reads and writes education-type rows in tbl_education_type, each an id, a code and a content
 * text, and maps between those three values. One shared instance from getInstance opens a database
 * from the inherited dbHelper on every call and closes it before returning, so no connection is
 * held between calls. fromCursor turns rows into DataDictionaryBean objects, and the four lookup
 * methods run a parameterized query and keep only the first matching row. Errors are logged under
 * the inherited logTag and swallowed, so callers get an empty list, null or an unchanged table
 * instead of an exception.
 */
package com.selberel.pma.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.selberel.pma.entity.DataDictionaryBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 学历类型
 */
public class EducationTypeDao extends BaseDao {
	/**
	 * Created lazily by getInstance and null until the first call.
	 */
	private static EducationTypeDao instance = null;

	private EducationTypeDao() {
	}

	/**
	 * Synchronized so that two threads calling at the same moment cannot each build their own
	 * instance.
	 */
	public static synchronized EducationTypeDao getInstance() {
		if (instance == null) {
			instance = new EducationTypeDao();
		}
		return instance;
	}

	/**
	 * 從游標中建立Bean
	 * 
	 * @param rs
	 * @return
	 */
	public DataDictionaryBean fromCursor(Cursor rs) {
		// Reads only the current row, so the caller must already have moved the cursor onto a row.
		// The cursor must also contain the dd_id, dd_code and dd_content columns, which select *
		// on this table provides.
		DataDictionaryBean educationType = new DataDictionaryBean();
		educationType.setDd_id(rs.getString(rs.getColumnIndex("dd_id")));
		educationType.setDd_code(rs.getString(rs.getColumnIndex("dd_code")));
		educationType.setDd_content(rs.getString(rs.getColumnIndex("dd_content")));
		return educationType;
	}

	/**
	 * 保存
	 * 
	 * @param educationType
	 */
	private void insert(DataDictionaryBean educationType) {
		StringBuffer sql = new StringBuffer();
		sql.append(" insert into ").append("tbl_education_type");
		sql.append(" (dd_id,dd_code,dd_content)");
		sql.append(" values(");
		sql.append(" ?");// dd_id
		sql.append(" ,?");// dd_code
		sql.append(" ,?");// dd_content
		sql.append(" )");

		// A writable database is opened for each call. setTransactionSuccessful is skipped when
		// execSQL throws, so endTransaction in finally rolls back a failed insert, which is then
		// only logged.
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			db.beginTransaction();
			db.execSQL(sql.toString(),
					new Object[] { educationType.getDd_id(), educationType.getDd_code(),
							educationType.getDd_content() });
			db.setTransactionSuccessful();
		} catch (Exception e) {
			Log.e(logTag, e.getMessage(), e);
		} finally {
			db.endTransaction();
			db.close();
		}

	}

	/**
	 * 刪除表中所有的数据
	 */
	public void deleteAll() {
		StringBuffer sql = new StringBuffer();
		sql.append(" delete from ").append("tbl_education_type");

		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			db.beginTransaction();
			// With no where clause every row is removed, but the table itself is kept.
			db.execSQL(sql.toString());
			db.setTransactionSuccessful();
		} catch (Exception e) {
			Log.e(logTag, e.getMessage(), e);
		} finally {
			db.endTransaction();
			db.close();
		}
	}

	/**
	 * 查询所有的对象列表
	 * 
	 * @return
	 */
	public List<DataDictionaryBean> findAll() {
		List<DataDictionaryBean> educationTypes = new ArrayList<DataDictionaryBean>();
		StringBuffer sql = new StringBuffer();
		sql.append(" select * from ").append("tbl_education_type");

		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor rs = db.rawQuery(sql.toString(), null);
		try {
			// moveToNext starts before the first row, so an empty table yields an empty list,
			// never null.
			while (rs.moveToNext()) {
				educationTypes.add(fromCursor(rs));
			}
		} catch (Exception e) {
			Log.e(logTag, e.getMessage(), e);
		} finally {
			rs.close();
			db.close();
		}
		return educationTypes;
	}

	/**
	 * 保存
	 * 
	 * @param educationType
	 */
	public void save(DataDictionaryBean educationType) {
		// Always inserts, with no lookup for an existing dd_id first.
		insert(educationType);
	}

	public String getCodeByContent(String educationContent) {
		String educationCode = null;
		// Null or empty input returns "" without querying. A non-empty value that matches no row
		// returns null, so callers must handle both results.
		if (educationContent == null || "".equals(educationContent)) {
			educationCode = "";
			return educationCode;
		}

		StringBuffer sql = new StringBuffer();
		sql.append(" select * from ").append("tbl_education_type");
		sql.append(" where");
		sql.append(" dd_content = ?");

		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor rs = db.rawQuery(sql.toString(), new String[] { educationContent });
		try {
			// If several rows share the same content, only the first row the query returns is
			// used.
			if (rs.moveToNext()) {
				educationCode = this.fromCursor(rs).getDd_code();
			}
		} catch (Exception e) {
			Log.e(logTag, e.getMessage(), e);
		} finally {
			rs.close();
			db.close();
		}

		return educationCode;
	}

	public String getContentByCode(String educationCode) {
		String educationContent = null;
		// Same contract as getCodeByContent: "" for blank input and null when no row has this
		// code.
		if (educationCode == null || "".equals(educationCode)) {
			educationContent = "";
			return educationContent;
		}

		StringBuffer sql = new StringBuffer();
		sql.append(" select * from ").append("tbl_education_type");
		sql.append(" where");
		sql.append(" dd_code = ?");

		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor rs = db.rawQuery(sql.toString(), new String[] { educationCode });
		try {
			if (rs.moveToNext()) {
				educationContent = this.fromCursor(rs).getDd_content();
			}
		} catch (Exception e) {
			Log.e(logTag, e.getMessage(), e);
		} finally {
			rs.close();
			db.close();
		}

		return educationContent;
	}

	public String getIdByContent(String educationContent) {
		String educationID = null;
		if (educationContent == null || "".equals(educationContent)) {
			educationID = "";
			return educationID;
		}

		StringBuffer sql = new StringBuffer();
		sql.append(" select * from ").append("tbl_education_type");
		sql.append(" where");
		sql.append(" dd_content = ?");

		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor rs = db.rawQuery(sql.toString(), new String[] { educationContent });
		try {
			// Same query as getCodeByContent; only the column read from the matched row differs.
			if (rs.moveToNext()) {
				educationID = this.fromCursor(rs).getDd_id();
			}
		} catch (Exception e) {
			Log.e(logTag, e.getMessage(), e);
		} finally {
			rs.close();
			db.close();
		}

		return educationID;
	}

	public String getContentById(String educationID) {
		String educationContent = null;
		if (educationID == null || "".equals(educationID)) {
			educationContent = "";
			return educationContent;
		}

		StringBuffer sql = new StringBuffer();
		sql.append(" select * from ").append("tbl_education_type");
		sql.append(" where");
		sql.append(" dd_id = ?");

		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor rs = db.rawQuery(sql.toString(), new String[] { educationID });
		try {
			// The id is bound to the placeholder as a string argument, not concatenated into the
			// SQL.
			if (rs.moveToNext()) {
				educationContent = this.fromCursor(rs).getDd_content();
			}
		} catch (Exception e) {
			Log.e(logTag, e.getMessage(), e);
		} finally {
			rs.close();
			db.close();
		}

		return educationContent;
	}

}
