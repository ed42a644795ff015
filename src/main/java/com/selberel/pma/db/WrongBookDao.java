/*
 * Keeps a member's wrong-answer books per course in tbl_wrong_book, with single-row inserts, a
 * full clear and paged reads of ten rows. Each method opens its own database from dbHelper and
 * closes it in finally. Insert and clear errors, and errors in the read loop, are logged and
 * swallowed rather than thrown.
 */
package com.selberel.pma.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.selberel.pma.entity.WrongBookBean;

import java.util.ArrayList;
import java.util.List;

public class WrongBookDao extends BaseDao{
	private WrongBookDao(){}
	public static synchronized WrongBookDao getInstance(){
		if(instance == null){
			instance = new WrongBookDao();
		}
		return instance;
	}
	private static WrongBookDao instance;
	
	/**
	 * Runs one insert in its own transaction; values bind in the order of the five-column list.
	 */
	private void insertWrongBook(WrongBookBean bean){
		StringBuffer sql = new StringBuffer();
		sql.append(" insert into ").append("tbl_wrong_book")
		   .append(" (mycour_id,course_id,course_name,member_id,equestionSum)")
		   .append(" values(")
		   .append(" ?")
		   .append(" ,?")
		   .append(" ,?")
		   .append(" ,?")
		   .append(" ,?")
		   .append(" )");
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		try{
			db.beginTransaction();
			db.execSQL(sql.toString(),new Object[]{ bean.getMycour_id(),bean.getCourse_id(),
					                               bean.getCourse_name(),bean.getMember_id(),bean.getEquestionSum() });
			db.setTransactionSuccessful();
		}catch(Exception e){
			Log.e(logTag,e.getMessage(),e);
		}finally{
			db.endTransaction();
			db.close();
		}
	}
	
	/**
	 * Needs a cursor on a row with all five columns. It is not moved or closed here.
	 */
	public WrongBookBean readWrongBook(Cursor c){
		WrongBookBean book = new WrongBookBean();
		book.setMycour_id(c.getString(c.getColumnIndex("mycour_id")));
		book.setCourse_id(c.getString(c.getColumnIndex("course_id")));
		book.setCourse_name(c.getString(c.getColumnIndex("course_name")));
		book.setMember_id(c.getString(c.getColumnIndex("member_id")));
		// equestionSum is read as an int, unlike the other four text columns.
		book.setEquestionSum(c.getInt(c.getColumnIndex("equestionSum")));
		return book;
	}
	
	//添加错题本
	public void addWrongBook(WrongBookBean book){
	    	insertWrongBook(book);
	}
	
	//清空错题本表
    public void clearWrongBooks(){
			StringBuffer sql = new StringBuffer();
			sql.append(" delete from ").append("tbl_wrong_book");
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			try{
				db.beginTransaction();
				db.execSQL(sql.toString());
				db.setTransactionSuccessful();
			}catch(Exception e){
				Log.e(logTag,e.getMessage(),e);
			}finally{
				db.endTransaction();
				db.close();
			}
	}

    //抓取错题本列表
	public List<WrongBookBean> getWrongBooks(int page){
		List<WrongBookBean> books = new ArrayList<WrongBookBean>();
		StringBuffer sql = new StringBuffer();
		sql.append(" select * from ").append("tbl_wrong_book");
		// Pages start at 1: page 1 reads offset 0, and page 3 uses offset 20 for rows 21 to 30.
		// The query has no ORDER BY, so which rows fall on a page follows SQLite's returned order.
		sql.append(" limit 10 offset " + (page - 1) * 10);
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		// rawQuery sits outside the try, so its exceptions reach the caller.
		Cursor c = db.rawQuery(sql.toString(), null);
		try{
			// A read failure mid-loop is logged and the rows gathered so far are returned.
			while(c.moveToNext()){
				books.add(readWrongBook(c));
			}
		}catch(Exception e){
			Log.e(logTag,e.getMessage(),e);
		}finally{
			c.close();
			db.close();
		}
		return books;
	}
}
