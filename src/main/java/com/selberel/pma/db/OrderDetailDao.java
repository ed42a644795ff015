/*
 * Stores full order details in tbl_order_details, nineteen columns covering payment, logistics and
 * invoice, and returns them as OrderBean objects through one shared instance. addBean goes through
 * insertBean, deleteAll clears the table, getAll lists every row and getByOrderId fetches one
 * order. Each method opens its database handle from the inherited helper and closes it before
 * returning. Writes are wrapped in a transaction that commits only when the statement succeeds,
 * and all exceptions are logged instead of thrown.
 */
package com.selberel.pma.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.selberel.pma.entity.OrderBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单详情
 * 
 * @ClassName OrderDetailDao
 * 
 */
public class OrderDetailDao extends BaseDao {

	private static OrderDetailDao instance;

	private OrderDetailDao() {

	}

	/**
	 * Synchronized, so concurrent first calls cannot create two instances.
	 */
	public static synchronized OrderDetailDao getInstance() {
		if (instance == null) {
			instance = new OrderDetailDao();
		}
		return instance;
	}

	/**
	 * Reads nineteen columns of the current row; crop_child_ids is kept as the raw stored string.
	 * A missing column gives index -1 and getString throws, which the caller's catch logs.
	 */
	public OrderBean cursorToBean(Cursor cursor) {
		OrderBean orderBean = new OrderBean();
		orderBean.setOrder_id(cursor.getString(cursor.getColumnIndex("order_id")));
		orderBean.setMember_id(cursor.getString(cursor.getColumnIndex("member_id")));
		orderBean.setCrop_child_ids(cursor.getString(cursor.getColumnIndex("crop_child_ids")));
		orderBean.setOrder_time(cursor.getString(cursor.getColumnIndex("order_time")));
		orderBean.setOrder_money(cursor.getString(cursor.getColumnIndex("order_money")));
		orderBean.setOrder_status(cursor.getString(cursor.getColumnIndex("order_status")));
		orderBean.setPay_money(cursor.getString(cursor.getColumnIndex("pay_money")));
		orderBean.setPay_id(cursor.getString(cursor.getColumnIndex("pay_id")));
		orderBean.setPay_time(cursor.getString(cursor.getColumnIndex("pay_time")));
		orderBean.setPay_men(cursor.getString(cursor.getColumnIndex("pay_men")));
		orderBean.setMember_addr(cursor.getString(cursor.getColumnIndex("member_addr")));
		orderBean.setMember_tel(cursor.getString(cursor.getColumnIndex("member_tel")));
		orderBean.setLogis_num(cursor.getString(cursor.getColumnIndex("logis_num")));
		orderBean.setLogis_comp(cursor.getString(cursor.getColumnIndex("logis_comp")));
		orderBean.setLogis_start_time(cursor.getString(cursor.getColumnIndex("logis_start_time")));
		orderBean.setNeed_invoice(cursor.getString(cursor.getColumnIndex("need_invoice")));
		orderBean.setInvoice_title_type(cursor.getString(cursor.getColumnIndex("invoice_title_type")));
		orderBean.setInvoice_title(cursor.getString(cursor.getColumnIndex("invoice_title")));
		orderBean.setInvoice_type(cursor.getString(cursor.getColumnIndex("invoice_type")));
		return orderBean;
	}

	private void insertBean(OrderBean orderBean) {
		StringBuffer sb = new StringBuffer();
		sb.append(" insert into ").append("tbl_order_details");
		// The nineteen columns here, the nineteen placeholders and the values below match position
		// for position; for example, the sixteenth placeholder takes need_invoice. Changing one
		// list means changing all three in step.
		sb.append(" (order_id,member_id,crop_child_ids,order_time,order_money,order_status,pay_money,pay_id,pay_time,pay_men,member_addr,member_tel,logis_num,logis_comp,logis_start_time,need_invoice,invoice_title_type,invoice_title,invoice_type)")
				.append(" values(").append(" ?").append(" ,?").append(" ,?").append(" ,?").append(" ,?").append(" ,?").append(" ,?").append(" ,?").append(" ,?").append(" ,?")
				.append(" ,?").append(" ,?").append(" ,?").append(" ,?").append(" ,?").append(" ,?").append(" ,?").append(" ,?").append(" ,?").append(" )");
		SQLiteDatabase writableDatabase = dbHelper.getWritableDatabase();
		try {
			writableDatabase.beginTransaction();
			writableDatabase.execSQL(sb.toString(),
					new Object[] { orderBean.getOrder_id(), orderBean.getMember_id(), orderBean.getCrop_child_ids(), orderBean.getOrder_time(), orderBean.getOrder_money(),
							orderBean.getOrder_status(), orderBean.getPay_money(), orderBean.getPay_id(), orderBean.getPay_time(), orderBean.getPay_men(), orderBean.getMember_addr(),
							orderBean.getMember_tel(), orderBean.getLogis_num(), orderBean.getLogis_comp(), orderBean.getLogis_start_time(), orderBean.getNeed_invoice(),
							orderBean.getInvoice_title_type(), orderBean.getInvoice_title(), orderBean.getInvoice_type() });
			// Only reached after a successful execSQL; otherwise endTransaction in finally
			// discards the insert.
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
		sb.append(" delete from ").append("tbl_order_details");
		SQLiteDatabase writableDatabase = dbHelper.getWritableDatabase();
		try {
			writableDatabase.beginTransaction();
			// No where clause, so all order details are removed together.
			writableDatabase.execSQL(sb.toString());
			writableDatabase.setTransactionSuccessful();
		} catch (Exception e) {
			Log.e(logTag, e.getMessage(), e);
		} finally {
			writableDatabase.endTransaction();
			writableDatabase.close();
		}
	}

	public List<OrderBean> getAll() {
		List<OrderBean> orders = new ArrayList<OrderBean>();
		StringBuffer sb = new StringBuffer();
		sb.append(" select * from ").append("tbl_order_details");
		SQLiteDatabase readableDatabase = dbHelper.getReadableDatabase();
		Cursor cursor = readableDatabase.rawQuery(sb.toString(), null);
		try {
			// A failure while mapping a row stops the loop, and the rows already collected are
			// still returned.
			while (cursor.moveToNext()) {
				orders.add(cursorToBean(cursor));
			}
		} catch (Exception e) {
			Log.e(logTag, e.getMessage(), e);
		} finally {
			cursor.close();
			readableDatabase.close();
		}
		return orders;
	}

	/**
	 * Returns the first row with this order_id, or an empty OrderBean when none exists, never
	 * null.
	 */
	public OrderBean getByOrderId(String orderId) {
		OrderBean orderBean = new OrderBean();
		StringBuffer sb = new StringBuffer();
		sb.append(" select * from ").append("tbl_order_details");
		sb.append(" where").append(" order_id = ?");
		SQLiteDatabase readableDatabase = dbHelper.getReadableDatabase();
		Cursor cursor = readableDatabase.rawQuery(sb.toString(), new String[] { orderId });
		try {
			// An if rather than a loop, so if several rows share the id only the first is read.
			if (cursor.moveToNext()) {
				orderBean = cursorToBean(cursor);
			}
		} catch (Exception e) {
			Log.e(logTag, e.getMessage(), e);
		} finally {
			cursor.close();
			readableDatabase.close();
		}
		return orderBean;
	}

	public void addBean(OrderBean orderBean) {
		insertBean(orderBean);
	}

}
