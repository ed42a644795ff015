/*
 * Persists order lines in tbl_my_order_line as OrderChildBean objects, reachable through one
 * shared instance. insert and deleteAll each run a single statement inside a transaction on the
 * writable database from dbHelper and close it afterwards. queryPage and queryByOrderId read rows
 * through readBean and close cursor and database when done. Lines belong to an order through
 * order_id, the column queryByOrderId filters on. Caught errors are logged under logTag and not
 * rethrown.
 */
package com.selberel.pma.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.selberel.pma.entity.OrderChildBean;

import java.util.ArrayList;
import java.util.List;

public class OrderChildDao extends BaseDao {
	
	/** 单例对象 */
	private static OrderChildDao instance;
	
	private OrderChildDao() {
		super();
	}
	
	/**
	 * 获取单例
	 */
	public synchronized static OrderChildDao getInstance() {
		// Synchronized check-then-create: the instance is made once, on first use, and shared by
		// all callers.
		if (null == instance) {
			instance = new OrderChildDao();
		}
		
		return instance;
	}
	
	/**
	 * 新增BEAN
	 * @param bean
	 */
	private void insertBean(OrderChildBean bean){
		// insert sql 語句
		StringBuffer insertSql = new StringBuffer();
		// Eleven columns, from order_child_id to course_id, pair by position with the eleven
		// placeholders and the eleven params. Adding a column needs a matching entry in all three
		// lists.
		insertSql.append(" insert into ").append("tbl_my_order_line");
		insertSql.append(" (");
		insertSql.append("order_child_id");
		insertSql.append(",").append("order_id");
		insertSql.append(",").append("order_money");
		insertSql.append(",").append("order_status");
		insertSql.append(",").append("course_img");
		insertSql.append(",").append("course_name");
		insertSql.append(",").append("pay_num");
		insertSql.append(",").append("comment_num");
		insertSql.append(",").append("order_cc_id");
		insertSql.append(",").append("order_cc_status");
		insertSql.append(",").append("course_id");
		insertSql.append(")");
		insertSql.append(" values(");
		insertSql.append(" ?");   // 子订单ID
		insertSql.append(" ,?");   // 订单ID
		insertSql.append(" ,?");   // 订单总金额
		insertSql.append(" ,?");   // 订单状态
		insertSql.append(" ,?");   // 课程图片
		insertSql.append(" ,?");   // 课程名称
		insertSql.append(" ,?");   // 购买数量
		insertSql.append(" ,?");   // 评论数量
		insertSql.append(" ,?");   // 订单购物车ID
		insertSql.append(" ,?");   // 订单购物车状态
		insertSql.append(" ,?");   // 课程ID
		insertSql.append(" )");
		
		// 传入参数
		Object[] params = {	bean.getOrder_child_id(), bean.getOrder_id(),
				            bean.getOrder_money(), bean.getOrder_status(),
							bean.getCourse_img(), bean.getCourse_name(),
							bean.getPay_num(), bean.getComment_num(),
							bean.getOrder_cc_id(), bean.getOrder_cc_status(),
							bean.getCourse_id()
							};
		// 开始事务
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			// The insert commits only when setTransactionSuccessful runs. If an exception occurs,
			// it is logged and endTransaction rolls back, so the failed line is dropped without
			// notice.
			db.beginTransaction();			
			db.execSQL(insertSql.toString(),params);		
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
	 * @param cursor
	 * @return
	 */
	public OrderChildBean readBean(Cursor cursor){
		OrderChildBean bean = new OrderChildBean();
		
		// The cursor must be on a row and expose all eleven columns. Values that look numeric,
		// such as order_money and pay_num, are still read as Strings.
		bean.setOrder_child_id(cursor.getString(cursor.getColumnIndex("order_child_id")));
		bean.setOrder_id(cursor.getString(cursor.getColumnIndex("order_id"))); 		
		bean.setOrder_money(cursor.getString(cursor.getColumnIndex("order_money"))); 		
		bean.setOrder_status(cursor.getString(cursor.getColumnIndex("order_status")));		
		bean.setCourse_img(cursor.getString(cursor.getColumnIndex("course_img")));		
		bean.setCourse_name(cursor.getString(cursor.getColumnIndex("course_name")));		
		bean.setPay_num(cursor.getString(cursor.getColumnIndex("pay_num")));		
		bean.setComment_num(cursor.getString(cursor.getColumnIndex("comment_num")));		
		bean.setOrder_cc_id(cursor.getString(cursor.getColumnIndex("order_cc_id")));		
		bean.setOrder_cc_status(cursor.getString(cursor.getColumnIndex("order_cc_status")));		
		bean.setCourse_id(cursor.getString(cursor.getColumnIndex("course_id")));		
		
		return bean;
	}
	
	/**
	 * 新增单条数据
	 * @param bean
	 */
	public void insert(OrderChildBean bean){
		// Each line is written in a separate transaction, with its own open and close.
		insertBean(bean);
	}
	
	/**
	 * 删除所有
	 */
	public void deleteAll(){
		StringBuffer deleteSql = new StringBuffer();
		// delete sql 語句
		deleteSql.append(" delete from ").append("tbl_my_order_line");		
		// 开始事务
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {			
			// One statement empties the table. A failure rolls back and leaves all lines in place.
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
	 * 查询 (分页, 每页10条)
	 * 
	 * @param pageNumber 页码, 从1开始
	 * @return
	 */
	public List<OrderChildBean> queryPage(int pageNumber) {
		List<OrderChildBean> beanList = new ArrayList<OrderChildBean>();
		// select sql 語句
		StringBuffer selectSql = new StringBuffer();
		// 組織SQL語句
		selectSql.append(" select * from ").append("tbl_my_order_line");
		// 分页查询
		int offset = (pageNumber - 1) * 10;
		// Pages hold 10 rows and are counted from 1: page 2 gives offset 10 and rows 11–20. No
		// order by is given, so page contents follow SQLite's return order.
		selectSql.append(" limit 10 offset ").append(offset);
		
		// 打开数据库
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		// This call runs outside the try, so an exception from rawQuery is not logged here but
		// thrown to the caller.
		Cursor cursor = db.rawQuery(selectSql.toString(), null); // 執行SQL語句
		try {
			// 读取列表
			while (cursor.moveToNext()) {
				// If mapping a row throws, the loop stops and the lines already collected are
				// returned.
				beanList.add(readBean(cursor));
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
	 * 根据 orderId 查询
	 * 
	 * @param orderId
	 * @return
	 */
	public List<OrderChildBean> queryByOrderId(String orderId) {
		List<OrderChildBean> beanList = new ArrayList<OrderChildBean>();
		// select sql 語句
		StringBuffer selectSql = new StringBuffer();
		// 組織SQL語句
		selectSql.append(" select * from ").append("tbl_my_order_line");
		selectSql.append(" where").append(" order_id = ?");

		// 打开数据库
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		// The query filters on the bound orderId. A null id makes rawQuery throw
		// IllegalArgumentException before the try. An order with no lines gives an empty list.
		Cursor cursor = db.rawQuery(selectSql.toString(), new String[] { orderId }); // 執行SQL語句
		try {
			// 读取列表
			while (cursor.moveToNext()) {
				beanList.add(readBean(cursor));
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
