/*
 * Keeps order-detail line items in tbl_order_children_details as OrderChildBean objects, eleven
 * columns per row including status, image, payment and comment counts. One lazily created instance
 * serves all callers. addBean inserts through insertBean, deleteAll and deleteByOrderId remove
 * rows, and getAll and getByOrderId read them back through cursorToBean. Each call opens and
 * closes the database itself. Each write runs one statement in its own transaction, so a statement
 * that throws leaves the table as it was, and the exception is written to the log, not passed on.
 */
package com.selberel.pma.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.selberel.pma.entity.OrderChildBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情中的数据
 * 
 * @ClassName OrderChildDetailDao
 * 
 */
public class OrderChildDetailDao extends BaseDao {

	private static OrderChildDetailDao instance;

	private OrderChildDetailDao() {

	}

	/**
	 * Synchronized so only one instance is ever created, even when threads race on the first call.
	 */
	public static synchronized OrderChildDetailDao getInstance() {
		if (instance == null) {
			instance = new OrderChildDetailDao();
		}
		return instance;
	}

	/**
	 * Maps eleven columns, more than OrderChildDao2 reads from its own table, though both produce
	 * the same bean type. A column missing from the result gives index -1, and getString then
	 * throws.
	 */
	public OrderChildBean cursorToBean(Cursor cursor) {
		OrderChildBean childBean = new OrderChildBean();
		childBean.setOrder_child_id(cursor.getString(cursor.getColumnIndex("order_child_id")));
		childBean.setOrder_id(cursor.getString(cursor.getColumnIndex("order_id")));
		childBean.setOrder_money(cursor.getString(cursor.getColumnIndex("order_money")));
		childBean.setOrder_status(cursor.getString(cursor.getColumnIndex("order_status")));
		childBean.setCourse_img(cursor.getString(cursor.getColumnIndex("course_img")));
		childBean.setCourse_name(cursor.getString(cursor.getColumnIndex("course_name")));
		childBean.setOrder_num(cursor.getString(cursor.getColumnIndex("order_num")));
		childBean.setPay_num(cursor.getString(cursor.getColumnIndex("pay_num")));
		childBean.setComment_num(cursor.getString(cursor.getColumnIndex("comment_num")));
		childBean.setOrder_cc_id(cursor.getString(cursor.getColumnIndex("order_cc_id")));
		childBean.setOrder_cc_status(cursor.getString(cursor.getColumnIndex("order_cc_status")));
		return childBean;
	}

	private void insertBean(OrderChildBean childBean) {
		StringBuffer sb = new StringBuffer();
		sb.append(" insert into ").append("tbl_order_children_details");
		// The column list, the eleven placeholders and the eleven values below must line up
		// position for position. Adding a column means adding it to all three and to cursorToBean.
		sb.append(" (order_child_id,order_id,order_money,order_status,course_img,course_name,order_num,pay_num,comment_num,order_cc_id,order_cc_status)")
				.append(" values(").append(" ?").append(" ,?").append(" ,?").append(" ,?").append(" ,?").append(" ,?").append(" ,?").append(" ,?").append(" ,?")
				.append(" ,?").append(" ,?").append(" )");
		SQLiteDatabase writableDatabase = dbHelper.getWritableDatabase();
		try {
			writableDatabase.beginTransaction();
			writableDatabase.execSQL(sb.toString(),
					new Object[] { childBean.getOrder_child_id(), childBean.getOrder_id(), childBean.getOrder_money(), childBean.getOrder_status(), childBean.getCourse_img(),
							childBean.getCourse_name(), childBean.getOrder_num(), childBean.getPay_num(), childBean.getComment_num(), childBean.getOrder_cc_id(),
							childBean.getOrder_cc_status() });
			// Reached only when the insert succeeds; otherwise endTransaction rolls the row back.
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
		sb.append(" delete from ").append("tbl_order_children_details");
		SQLiteDatabase writableDatabase = dbHelper.getWritableDatabase();
		try {
			writableDatabase.beginTransaction();
			// Deletes every row, whatever its order id.
			writableDatabase.execSQL(sb.toString());
			writableDatabase.setTransactionSuccessful();
		} catch (Exception e) {
			Log.e(logTag, e.getMessage(), e);
		} finally {
			writableDatabase.endTransaction();
			writableDatabase.close();
		}
	}

	/**
	 * Removes only rows whose order_id equals the argument. An id with no rows deletes nothing and
	 * the empty transaction still commits.
	 */
	public void deleteByOrderId(String orderId) {
		StringBuffer sb = new StringBuffer();
		sb.append(" delete from ").append("tbl_order_children_details");
		sb.append(" where").append(" order_id = ?");
		SQLiteDatabase writableDatabase = dbHelper.getWritableDatabase();
		try {
			writableDatabase.beginTransaction();
			// execSQL takes its bind arguments as an Object array, and the String array here is
			// passed as that array.
			writableDatabase.execSQL(sb.toString(), new String[] { orderId });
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
		sb.append(" select * from ").append("tbl_order_children_details");
		SQLiteDatabase readableDatabase = dbHelper.getReadableDatabase();
		Cursor cursor = readableDatabase.rawQuery(sb.toString(), null);
		try {
			// If a row fails to map, the loop stops there and the rows read so far are returned.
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

	public List<OrderChildBean> getByOrderId(String orderId) {
		List<OrderChildBean> childBeans = new ArrayList<OrderChildBean>();
		StringBuffer sb = new StringBuffer();
		sb.append(" select * from ").append("tbl_order_children_details");
		sb.append(" where").append(" order_id = ?");
		SQLiteDatabase readableDatabase = dbHelper.getReadableDatabase();
		// Returns every matching line item in the order SQLite yields them, or an empty list when
		// none match.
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
