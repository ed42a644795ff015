/*
 * Keeps course and chapter entries for notes in tbl_mynotes_course_kpoint and converts between its
 * rows and NoteListBean objects, all through one shared instance. Writes take the writable
 * database from the inherited dbHelper, run one statement inside a transaction, then close the
 * database. Reads take the readable database, map each row with readBean, then close both cursor
 * and database. Errors caught in the try blocks are logged under logTag and not rethrown.
 */
package com.selberel.pma.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.selberel.pma.entity.NoteListBean;

import java.util.ArrayList;
import java.util.List;

public class CourseKpointDao extends BaseDao {
	
	private static CourseKpointDao instance;
	
	private CourseKpointDao() {
		super();
	}

	/**
	 * 获取单例
	 */
	public synchronized static CourseKpointDao getInstance() {
		// The method is synchronized on the class, so two threads calling it at once still create
		// only one instance. The instance is built on the first call and is not replaced
		// afterwards.
		if (null == instance) {
			instance = new CourseKpointDao();
		}

		return instance;
	}

	/**
	 * 新增BEAN
	 * 
	 * @param bean
	 */
	private void insertBean(NoteListBean bean) {
		// insert sql 語句
		StringBuffer insertSql = new StringBuffer();
		// The column names, the placeholders and the params array pair up by position:
		// study_plan_id, course_id, kpoint, course_name, kpoint_name. Reordering one list without
		// the others stores values in the wrong columns.
		insertSql.append(" insert into ").append("tbl_mynotes_course_kpoint");
		insertSql.append(" (");
		insertSql.append("study_plan_id");
		insertSql.append(",").append("course_id");		
		insertSql.append(",").append("kpoint");
		insertSql.append(",").append("course_name");
		insertSql.append(",").append("kpoint_name");
		insertSql.append(")");		
		insertSql.append(" values(");
		insertSql.append(" ?"); // 课程计划ID
		insertSql.append(" ,?"); // 课程ID		
		insertSql.append(" ,?"); // 章节		
		insertSql.append(" ,?"); // 课程名		
		insertSql.append(" ,?"); // 章节名		
		insertSql.append(" )");

		// 传入参数
		Object[] params = { 
				bean.getStudy_plan_id(), 
				bean.getCourse_id(), 
				bean.getKpoint(), 
				bean.getCourse_name(), 
				bean.getKpoint_name() };
		// 开始事务
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			// endTransaction commits only if setTransactionSuccessful was reached. If execSQL
			// throws, the catch logs it and the finally rolls the insert back, so nothing is
			// stored and the caller gets no signal.
			db.beginTransaction();
			db.execSQL(insertSql.toString(), params);
			db.setTransactionSuccessful();
		} catch (Exception e) {
			Log.e(logTag, e.getMessage(), e);
		} finally {
			db.endTransaction();// 提交事务
			db.close();
		}
	}

	/**
	 * 读取BEAN
	 * 
	 * @param cursor
	 * @return
	 */
	public NoteListBean readBean(Cursor cursor) {
		// Reads only the row the cursor is on, so the caller must already have moved it to a row.
		// All five columns must be in the result, and each value comes back as a String.
		NoteListBean bean = new NoteListBean();

		bean.setStudy_plan_id(cursor.getString(cursor.getColumnIndex("study_plan_id")));
		bean.setCourse_id(cursor.getString(cursor.getColumnIndex("course_id")));
		bean.setKpoint(cursor.getString(cursor.getColumnIndex("kpoint")));
		bean.setCourse_name(cursor.getString(cursor.getColumnIndex("course_name")));		
		bean.setKpoint_name(cursor.getString(cursor.getColumnIndex("kpoint_name")));

		return bean;
	}

	/**
	 * 新增单条数据
	 * 
	 * @param bean
	 */
	public void insert(NoteListBean bean) {
		// Each call runs its own transaction and its own open/close cycle, so inserting n beans
		// means n commits.
		insertBean(bean);
	}
		
	/**
	 * 删除所有
	 */
	public void deleteAll() {
		StringBuffer deleteSql = new StringBuffer();
		// delete sql 語句
		deleteSql.append(" delete from ").append("tbl_mynotes_course_kpoint");
		// 开始事务
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			db.beginTransaction();
			// 执行删除
			db.execSQL(deleteSql.toString());
			db.setTransactionSuccessful();
		} catch (Exception e) {
			Log.e(logTag, e.getMessage(), e);
		} finally {
			db.endTransaction();// 提交事务
			db.close();
		}
	}
	
	/**
	 * 查询所有
	 * @return
	 */
	public List<NoteListBean> queryAll(){
		List<NoteListBean> beanList = new ArrayList<NoteListBean>();
		// select sql 語句
		StringBuffer selectSql = new StringBuffer();
		// 組織SQL語句
		selectSql.append(" select * from ").append("tbl_mynotes_course_kpoint");		
		// 打开数据库
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		// rawQuery runs before the try, so a failure of the query itself is not logged here and
		// propagates to the caller.
		Cursor cursor = db.rawQuery(selectSql.toString(), null); // 執行SQL語句
		try {
			// 读取章节列表
			while (cursor.moveToNext()) {
				// If readBean throws partway, the loop ends, the error is logged and the beans
				// already added are still returned. An empty table gives an empty list, not null.
				NoteListBean kpoint = readBean(cursor);
				beanList.add(kpoint);
			}
		} catch (Exception e) {
			Log.e(logTag, e.getMessage(), e);
		} finally {
			cursor.close();
			db.close();
		}

		return beanList;
	}
	
	/**
	 * 查询 (分页, 每页10条)
	 * @param pageNumber 页码, 从1开始
	 * @return
	 */
	public List<NoteListBean> queryPage(int pageNumber){
		List<NoteListBean> beanList = new ArrayList<NoteListBean>();
		// select sql 語句
		StringBuffer selectSql = new StringBuffer();
		// 組織SQL語句
		selectSql.append(" select * from ").append("tbl_mynotes_course_kpoint");		
		// 分页查询
		int offset = (pageNumber - 1) * 10;
		// Pages start at 1 and hold 10 rows. Page 1 gives offset 0 (rows 1–10) and page 3 gives
		// offset 20 (rows 21–30). There is no order by, so which rows land on a page follows
		// SQLite's return order.
		selectSql.append(" limit 10 offset ").append(offset);
		
		// 打开数据库
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectSql.toString(), null); // 執行SQL語句
		try {
			// 读取章节列表
			while (cursor.moveToNext()) {
				NoteListBean kpoint = readBean(cursor);
				beanList.add(kpoint);
			}
		} catch (Exception e) {
			Log.e(logTag, e.getMessage(), e);
		} finally {
			cursor.close();
			db.close();
		}

		return beanList;
	}
}
