/*
 * Keeps child-order rows in tbl_order_childer: order id, child id, course name, money and count.
 * They come back as OrderChildBean objects through one shared instance. addBean hands off to the
 * private insertBean, deleteAll clears the table, and getAll and getByOrderId query it and map
 * each row through cursorToBean. Every method opens its own database handle from the inherited
 * helper and closes it before returning, and failures are logged rather than thrown.
 */
package com.selberel.pma.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.selberel.pma.entity.OrderChildBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 所有的孩子订单
 * 
 * @ClassName OrderChildDao2
 * 
 */
public class OrderChildDao2 extends BaseDao {

	private static OrderChildDao2 instance;

	private OrderChildDao2() {

	}

	/**
	 * Synchronized lazy creation, so concurrent first calls still yield one shared instance.
	 */
	public static synchronized OrderChildDao2 getInstance() {
		if (instance == null) {
			instance = new OrderChildDao2();
		}
		return instance;
	}

	/**
	 * Fills only the five columns this table holds; other OrderChildBean fields keep their default
	 * values. A missing column makes getColumnIndex return -1 and getString throw.
	 */
	public OrderChildBean cursorToBean(Cursor cursor) {
		OrderChildBean childBean = new OrderChildBean();
		childBean.setOrder_id(cursor.getString(cursor.getColumnIndex("order_id")));
		childBean.setOrder_child_id(cursor.getString(cursor.getColumnIndex("order_child_id")));
		childBean.setCourse_name(cursor.getString(cursor.getColumnIndex("course_name")));
		childBean.setOrder_money(cursor.getString(cursor.getColumnIndex("order_money")));
		childBean.setOrder_num(cursor.getString(cursor.getColumnIndex("order_num")));
		return childBean;
	}

	private void insertBean(OrderChildBean childBean) {
		StringBuffer sb = new StringBuffer();
		sb.append(" insert into ").append("tbl_order_childer");
		sb.append(" (order_id,order_child_id,course_name,order_money,order_num)").append(" values(").append(" ?").append(" ,?").append(" ,?").append(" ,?").append(" ,?")
				.append(" )");
		SQLiteDatabase writableDatabase = dbHelper.getWritableDatabase();
		try {
			writableDatabase.beginTransaction();
			// Values bind by position to order_id, order_child_id, course_name, order_money and
			// order_num, in that order.
			writableDatabase.execSQL(sb.toString(), new Object[] { childBean.getOrder_id(), childBean.getOrder_child_id(), childBean.getCourse_name(), childBean.getOrder_money(),
					childBean.getOrder_num() });
			// Skipped when execSQL throws, so endTransaction rolls the insert back and the table
			// is left unchanged.
			writableDatabase.setTransactionSuccessful();
		} catch (Exception e) {
			Log.e(logTag, e.getMessage(), e);
		} finally {
			writableDatabase.endTransaction();
			writableDatabase.close();
		}
	}

	public void deleteAll() {
		StringBuffer sb = new StringBuffer();
		sb.append(" delete from ").append("tbl_order_childer");
		SQLiteDatabase writableDatabase = dbHelper.getWritableDatabase();
		try {
			writableDatabase.beginTransaction();
			// No where clause, so every row goes. It runs inside a transaction that is rolled back
			// if the statement throws.
			writableDatabase.execSQL(sb.toString());
			writableDatabase.setTransactionSuccessful();
		} catch (Exception e) {
			Log.e(logTag, e.getMessage(), e);
		} finally {
			writableDatabase.endTransaction();
			writableDatabase.close();
		}
	}

	public List<OrderChildBean> getAll() {
		List<OrderChildBean> childBeans = new ArrayList<OrderChildBean>();
		StringBuffer sb = new StringBuffer();
		sb.append(" select * from ").append("tbl_order_childer");
		SQLiteDatabase readableDatabase = dbHelper.getReadableDatabase();
		Cursor cursor = readableDatabase.rawQuery(sb.toString(), null);
		try {
			while (cursor.moveToNext()) {
				childBeans.add(cursorToBean(cursor));
			}
		} catch (Exception e) {
			Log.e(logTag, e.getMessage(), e);
		} finally {
			cursor.close();
			// Closed on every call, after the cursor, so the next method opens a fresh handle.
			readableDatabase.close();
		}
		return childBeans;
	}

	public List<OrderChildBean> getByOrderId(String orderId) {
		List<OrderChildBean> childBeans = new ArrayList<OrderChildBean>();
		StringBuffer sb = new StringBuffer();
		sb.append(" select * from ").append("tbl_order_childer");
		sb.append(" where").append(" order_id = ?");
		SQLiteDatabase readableDatabase = dbHelper.getReadableDatabase();
		// The order id is passed as a selection argument rather than spliced into the SQL. An
		// order with no rows gives an empty list.
		Cursor cursor = readableDatabase.rawQuery(sb.toString(), new String[] { orderId });
		try {
			while (cursor.moveToNext()) {
				childBeans.add(cursorToBean(cursor));
			}
		} catch (Exception e) {
			Log.e(logTag, e.getMessage(), e);
		} finally {
			cursor.close();
			readableDatabase.close();
		}
		return childBeans;
	}

	public void addBean(OrderChildBean childBean) {
		insertBean(childBean);
	}

}
