/*
 * Caches the unit test list of a study plan in tbl_unit_testing_list, reads it back by plan, looks
 * up a test's time length, and marks a member's last test status in tbl_exercises_detail through
 * the inherited updateRows. insertEpaperList calls the inherited delete on the list table before
 * writing, and only when a non-empty list arrives. The two readers fall back to a bean with no
 * list or to "0" rather than throwing once their query has run.
 */
package com.selberel.pma.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.selberel.pma.config.AppUtils;
import com.selberel.pma.entity.EpaperBean;
import com.selberel.pma.entity.EpaperListBean;
import com.selberel.pma.tools.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UnitTestingDao extends BaseDao{

	private static UnitTestingDao instance;
	private UnitTestingDao(){}
	public static synchronized UnitTestingDao getInstance(){
		if(instance == null)
			instance = new UnitTestingDao();
		return instance;
	}
	
	//插入单元测试列表
    public void insertEpaperList(EpaperListBean entity){
		
		try{
			// A null entity or an empty list returns before delete runs, so the stored rows stay;
			// a null list throws here and is printed by the outer catch.
			if(entity == null || entity.getEpaper_list().size() <=0 ) return;
			delete("tbl_unit_testing_list", "");
			for(EpaperBean e:entity.getEpaper_list()){
				StringBuffer sql = new StringBuffer();
				sql.append(" insert into ").append("tbl_unit_testing_list")
				   .append(" (epaper_id,study_plan_id,epaper_name,epaper_score,epaper_level,epaper_timelen,epaper_end_time )")
				   .append(" values(")
				   .append(" ?,?,?,?,?,?,? ")
				   .append(" )");
				// Each paper gets its own database, transaction and close, so a failing row is
				// logged and the loop goes on with the next one.
				SQLiteDatabase db = dbHelper.getWritableDatabase();
				try{
					db.beginTransaction();
					// study_plan_id comes from the list entity, so every row written in one call
					// shares the same plan.
					db.execSQL(sql.toString(),new Object[]{e.getEpaper_id(),
														   entity.getStudy_plan_id(),
														   e.getEpaper_name(),
														   e.getEpaper_score(),
														   e.getEpaper_level(),
														   e.getEpaper_timelen(),
														   e.getEpaper_end_time()
														   });
					db.setTransactionSuccessful();
				}catch(Exception ex){
					Log.e(logTag,ex.getMessage(),ex);
				}finally{
					db.endTransaction();
					db.close();
				}
			}
		}catch(Exception e1){
			e1.printStackTrace();
		}
	 }
	 
	//获取单元测试列表
	public EpaperListBean getEpaperList(String studyPlanId){
		EpaperListBean epaper = new EpaperListBean();
		String sql = "select study_plan_id,epaper_id,epaper_name,epaper_score,epaper_level,epaper_timelen,epaper_end_time from tbl_unit_testing_list where study_plan_id = ?";
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor c = db.rawQuery(sql, new String[]{String.valueOf(studyPlanId)});
	    List<EpaperBean> edpList = new ArrayList<EpaperBean>();
		try {
			while(c.moveToNext()){
				EpaperBean ep = new EpaperBean();
				ep.setStudy_plan_id(AppUtils.getCursorString(c, "study_plan_id"));
				ep.setEpaper_id(AppUtils.getCursorString(c, "epaper_id"));
				ep.setEpaper_name(AppUtils.getCursorString(c, "epaper_name"));
				ep.setEpaper_end_time(AppUtils.getCursorString(c, "epaper_end_time"));
				edpList.add(ep);
			}
			// The list is set only after the loop ends, so an exception leaves the returned bean
			// without a list.
			epaper.setEpaper_list(edpList);
		} catch (Exception e) {
			Log.e(logTag,e.getMessage(),e);
		} finally{
			c.close();
			db.close();
		}
	    return epaper;
	}
	
    /** 获取单元测试时长 */
    public String getEpaperTimelen(String epaperId){
    	String time = null;
    	String sql = "select epaper_timelen from tbl_unit_testing_list where epaper_id = ?";
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor c = db.rawQuery(sql, new String[]{String.valueOf(epaperId)});
		try {
			if(c.moveToNext()){
				// The stored value is multiplied by 60, so "15" gives "900"; a value that is not
				// an integer throws and the catch returns "0".
				time =  "" + Integer.parseInt(AppUtils.getCursorString(c, "epaper_timelen")) * 60;
			}
			// No matching row leaves time null, and the result ends up as "0".
			if(StringUtil.isBlank(time)){
				time = "0";
			}
		} catch (Exception e) {
			Log.e(logTag,e.getMessage(),e);
			time = "0";
		} finally{
			c.close();
			db.close();
		}
		return time;
    }
    
    /**
     * Asks updateRows to set last_test_status to "C" on rows matching both the epaper id and the
     * member id, bound in that order.
     */
    public void markLastTestStatus(String epaperId,String memberId){
    	String sql = "epaper_id = ? and member_id = ?";
    	String[] bindArgs = {epaperId,memberId};
    	HashMap<String,String> values = new HashMap<String,String>();
    	values.put("last_test_status", "C");
    	updateRows("tbl_exercises_detail", sql, bindArgs, values);
    }
}
