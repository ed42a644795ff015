/*
 * Holds order header rows in tbl_order, including invoice and delivery fields, and maps them to
 * OrderBean through one shared instance. addBean inserts a row, deleteAll empties the table,
 * getFirst reads back one row, and updateInvoice rewrites seven invoice and contact columns
 * through the inherited updateRows. Each direct query opens and closes the database itself and
 * logs failures without rethrowing.
 */
package com.selberel.pma.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.selberel.pma.entity.OrderBean;

import java.util.HashMap;

/**
 * 所有的订单
 * 
 * @ClassName OrderDao2
 * 
 */
public class OrderDao2 extends BaseDao {

	private static OrderDao2 instance;

	private OrderDao2() {

	}

	/**
	 * Synchronized lazy creation; every caller shares the one instance.
	 */
	public static synchronized OrderDao2 getInstance() {
		if (instance == null) {
			instance = new OrderDao2();
		}
		return instance;
	}

	/**
	 * Reads the eleven columns of tbl_order from the current cursor row. An absent column makes
	 * getColumnIndex return -1, so getString throws.
	 */
	public OrderBean cursorToBean(Cursor cursor) {
		OrderBean orderBean = new OrderBean();
		orderBean.setOrder_id(cursor.getString(cursor.getColumnIndex("order_id")));
		orderBean.setMember_account(cursor.getString(cursor.getColumnIndex("member_account")));
		orderBean.setOrder_time(cursor.getString(cursor.getColumnIndex("order_time")));
		orderBean.setOrder_money(cursor.getString(cursor.getColumnIndex("order_money")));
		orderBean.setInvoice_title_type(cursor.getString(cursor.getColumnIndex("invoice_title_type")));
		orderBean.setInvoice_type(cursor.getString(cursor.getColumnIndex("invoice_type")));
		orderBean.setInvoice_title(cursor.getString(cursor.getColumnIndex("invoice_title")));
		orderBean.setPay_men(cursor.getString(cursor.getColumnIndex("pay_men")));
		orderBean.setMember_addr(cursor.getString(cursor.getColumnIndex("member_addr")));
		orderBean.setMember_tel(cursor.getString(cursor.getColumnIndex("member_tel")));
		orderBean.setNeed_invoice(cursor.getString(cursor.getColumnIndex("need_invoice")));
		return orderBean;
	}

	private void insertBean(OrderBean orderBean) {
		StringBuffer sb = new StringBuffer();
		sb.append(" insert into ").append("tbl_order");
		sb.append(" (order_id,member_account,order_time,order_money,invoice_title_type,invoice_type,invoice_title,pay_men,member_addr,member_tel,need_invoice)")
				.append(" values(").append(" ?").append(" ,?").append(" ,?").append(" ,?").append(" ,?").append(" ,?").append(" ,?").append(" ,?").append(" ,?").append(" ,?")
				.append(" ,?").append(" )");
		SQLiteDatabase writableDatabase = dbHelper.getWritableDatabase();
		try {
			writableDatabase.beginTransaction();
			// The eleven values must follow the column list order, for example member_tel at
			// position ten and need_invoice at eleven.
			writableDatabase.execSQL(sb.toString(),
					new Object[] { orderBean.getOrder_id(), orderBean.getMember_account(), orderBean.getOrder_time(), orderBean.getOrder_money(), orderBean.getInvoice_title_type(),
							orderBean.getInvoice_type(), orderBean.getInvoice_title(), orderBean.getPay_men(), orderBean.getMember_addr(), orderBean.getMember_tel(),
							orderBean.getNeed_invoice() });
			// Skipped if execSQL throws, so the transaction rolls back in finally and no partial
			// row is written.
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
		sb.append(" delete from ").append("tbl_order");
		SQLiteDatabase writableDatabase = dbHelper.getWritableDatabase();
		try {
			writableDatabase.beginTransaction();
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
	 * Returns the first row the query yields, or a new empty OrderBean when the table is empty, so
	 * callers never receive null and must check its fields instead.
	 */
	public OrderBean getFirst() {
		OrderBean orderBean = new OrderBean();
		StringBuffer sb = new StringBuffer();
		sb.append(" select * from ").append("tbl_order");
		SQLiteDatabase readableDatabase = dbHelper.getReadableDatabase();
		Cursor cursor = readableDatabase.rawQuery(sb.toString(), null);
		try {
			while (cursor.moveToNext()) {
				orderBean = cursorToBean(cursor);
				// Ends the loop after one row; any further rows are ignored.
				break;
			}
		} catch (Exception e) {
			Log.e(logTag, e.getMessage(), e);
		} finally {
			cursor.close();
			readableDatabase.close();
		}
		return orderBean;
	}

	/**
	 * Builds a column-name-to-value map of seven invoice and contact fields. order_id,
	 * member_account, order_time and order_money are not in the map, so they are left as they are.
	 * The map goes to updateRows with two null arguments.
	 */
	public void updateInvoice(OrderBean orderBean) {
		try {
				HashMap<String, String> updateValues = new HashMap<String, String>();
				updateValues.put("invoice_title_type", orderBean.getInvoice_title_type());
				updateValues.put("invoice_type", orderBean.getInvoice_type());
				updateValues.put("invoice_title", orderBean.getInvoice_title());
				updateValues.put("pay_men", orderBean.getPay_men());
				updateValues.put("member_addr", orderBean.getMember_addr());
				updateValues.put("member_tel", orderBean.getMember_tel());
				updateValues.put("need_invoice", orderBean.getNeed_invoice());
				updateRows("tbl_order", null, null, updateValues);
		} catch (Exception e) {
			// Catches any exception from building the map or from updateRows, including a null
			// orderBean, and only logs it.
			Log.e(logTag, e.getMessage(), e);
		}
	}

	public void addBean(OrderBean orderBean) {
		insertBean(orderBean);
	}

}
