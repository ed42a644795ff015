/*
 * Persists orders in tbl_my_order as OrderBean objects through one shared instance. insert and
 * deleteAll each open the writable database from dbHelper, run one statement in a transaction and
 * close it. queryPage reads 10 rows per page through readBean. updateStatus hands its change to
 * the inherited updateRows. Caught errors are logged under logTag rather than thrown.
 */
package com.selberel.pma.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.selberel.pma.entity.OrderBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class OrderDao extends BaseDao {
	
	/** 单例对象 */
	private static OrderDao instance;
	
	private OrderDao() {
		super();
	}
	
	/**
	 * 获取单例
	 */
	public synchronized static OrderDao getInstance() {
		// Created on the first synchronized call and reused afterwards.
		if (null == instance) {
			instance = new OrderDao();
		}
		
		return instance;
	}
	
	/**
	 * 新增BEAN
	 * @param bean
	 */
	private void insertBean(OrderBean bean){
		// insert sql 語句
		StringBuffer insertSql = new StringBuffer();
		// The six columns pair by position with the six params: order_id, member_id,
		// crop_child_ids, order_time, order_money, order_status.
		insertSql.append(" insert into ").append("tbl_my_order");
		insertSql.append(" (");
		insertSql.append("order_id");
		insertSql.append(",").append("member_id");
		insertSql.append(",").append("crop_child_ids");
		insertSql.append(",").append("order_time");
		insertSql.append(",").append("order_money");
		insertSql.append(",").append("order_status");
		insertSql.append(")");
		insertSql.append(" values(");
		insertSql.append(" ?");   // 订单ID
		insertSql.append(" ,?");   // 用户ID
		insertSql.append(" ,?");   // 子订单ID字符串
		insertSql.append(" ,?");   // 下单时间
		insertSql.append(" ,?");   // 订单金额
		insertSql.append(" ,?");   // 订单状态
		insertSql.append(" )");
		
		// 传入参数
		Object[] params = {	bean.getOrder_id(), bean.getMember_id(),
				            bean.getCrop_child_ids(), bean.getOrder_time(),
							bean.getOrder_money(), bean.getOrder_status()
							};
		// 开始事务
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try {
			// If setTransactionSuccessful is not reached, the finally rolls back. A failed insert
			// therefore stores nothing and only leaves a log entry.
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
	public OrderBean readBean(Cursor cursor){
		OrderBean bean = new OrderBean();
		
		// Requires a cursor positioned on a row that has all six columns. Every value is read as a
		// String.
		bean.setOrder_id(cursor.getString(cursor.getColumnIndex("order_id")));
		bean.setMember_id(cursor.getString(cursor.getColumnIndex("member_id"))); 		
		bean.setCrop_child_ids(cursor.getString(cursor.getColumnIndex("crop_child_ids"))); 		
		bean.setOrder_time(cursor.getString(cursor.getColumnIndex("order_time")));		
		bean.setOrder_money(cursor.getString(cursor.getColumnIndex("order_money")));		
		bean.setOrder_status(cursor.getString(cursor.getColumnIndex("order_status")));		
		
		return bean;
	}
	
	/**
	 * 新增单条数据
	 * @param bean
	 */
	public void insert(OrderBean bean){
		// Each order gets one transaction and one open/close cycle.
		insertBean(bean);
	}
	
	/**
	 * 删除所有
	 */
	public void deleteAll(){
		StringBuffer deleteSql = new StringBuffer();
		// delete sql 語句
		deleteSql.append(" delete from ").append("tbl_my_order");		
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
	 * 查询 (分页, 每页10条)
	 * @param pageNumber 页码, 从1开始
	 * @return
	 */
	public List<OrderBean> queryPage(int pageNumber){
		List<OrderBean> beanList = new ArrayList<OrderBean>();
		// select sql 語句
		StringBuffer selectSql = new StringBuffer();
		// 組織SQL語句
		selectSql.append(" select * from ").append("tbl_my_order");		
		// 分页查询
		int offset = (pageNumber - 1) * 10;
		// Page n starts at offset (n-1)*10, so page 1 gives 0 and page 4 gives 30. Rows come in
		// SQLite's return order, since no order by is set.
		selectSql.append(" limit 10 offset ").append(offset);
		
		// 打开数据库
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		// rawQuery sits before the try, so an exception from it propagates to the caller instead
		// of being logged.
		Cursor cursor = db.rawQuery(selectSql.toString(), null); // 執行SQL語句
		try {
			// 读取订单列表
			while (cursor.moveToNext()) {
				// A row that fails to read ends the loop, and the orders already read are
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
	 * 更新订单状态
	 * @param orderId 订单ID
	 * @param orderStatus 订单状态
	 */
	public void updateStatus(String orderId, String orderStatus){
		// Only order_status is placed in the map, and orderId is the single argument for the where
		// clause passed to updateRows. Any exception from this block, updateRows included, is
		// logged and not rethrown.
		try{
			// 要更新的内容
			HashMap<String, String> map = new HashMap<String, String>();
			// 订单状态
			map.put("order_status", orderStatus);
			// 更新
			updateRows("tbl_my_order", "order_id = ?", new String[]{orderId}, map);
		} catch (Exception e) {
			Log.e(logTag, e.getMessage(), e);
		}
	}
	
}
