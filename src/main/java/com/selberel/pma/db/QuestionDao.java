/*
 * Caches question-and-answer data in four local tables: a paged question list with its replies,
 * and a single question detail with its media entries. saveQuestionList writes questions to
 * tbl_question_list and their replies to tbl_reply_question_list, and it clears both tables first
 * when AppState reports page 1. queryQuestionList reads the questions back, optionally filtered by
 * a caller-supplied clause, and attaches each question's replies matched by ques_id.
 * saveQuestionDetail replaces the two detail tables with one question and its data entries, and
 * queryQuestionDetail reads back the first stored question with its entries. Errors are logged and
 * swallowed, and callers get the shared instance from getInstance.
 */
package com.selberel.pma.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.selberel.pma.config.AppState;
import com.selberel.pma.config.AppUtils;
import com.selberel.pma.entity.QuesReplyBean;
import com.selberel.pma.entity.QuestionBean;
import com.selberel.pma.entity.QuestionDataBean;
import com.selberel.pma.entity.QuestionListBean;
import com.selberel.pma.tools.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 问答的本地数据库相关操作类
 */
public class QuestionDao extends BaseDao {

	// 单例对象
	private static QuestionDao instance = null;

	/**
	 * 私有化构造方法
	 */
	private QuestionDao() {
	}

	/**
	 * Synchronized lazy creation, so concurrent first calls share one instance.
	 */
	public synchronized static QuestionDao getInstance() {
		if (instance == null) {
			instance = new QuestionDao();
		}
		return instance;
	}

	/**
	 * 保存问答列表
	 */
	public void saveQuestionList(QuestionListBean questionListBean) {
		// 如果当前是第一页，就先删除缓存中的所有数据
		if (AppState.getInstance().listCurPage == 1) {
			// A blank where clause makes BaseDao.delete clear the whole table. Loading page 1
			// therefore discards previously cached pages, while later pages are appended. Each
			// delete opens and closes the database on its own before the inserts below run.
			delete("tbl_question_list", "");
			delete("tbl_reply_question_list", "");
		}
		// 13 columns and 13 placeholders; the argument array in the loop binds them by position in
		// this order.
		StringBuffer sqlQuestionList = new StringBuffer();
		sqlQuestionList.append(" insert into ").append("tbl_question_list");
		sqlQuestionList
				.append(" (ques_id,member_id,course_id,kpoint_id,course_name,kpoint_name,ques_content,ques_score,ques_time,ques_status,ques_issolve,member_name,member_img)");
		sqlQuestionList.append(" values(");
		sqlQuestionList
				.append(" ?,?,?,?,?,?,?,?,?,?,?,?,? ");
		sqlQuestionList.append(" )");

		// 9 columns. The reply's member_id column is filled from getMen_id, and queryQuestionList
		// reads it back into setMen_id.
		StringBuffer sqlReply = new StringBuffer();
		sqlReply.append(" insert into ").append("tbl_reply_question_list");
		sqlReply.append(
				" (reply_id,member_id,men_type,ques_id,men_name,men_img,reply_content,reply_eval,reply_time)");
		sqlReply.append(" values(");
		sqlReply.append(" ?,?,?,?,?,?,?,?,? ");
		sqlReply.append(" )");
		
		// No transaction is opened here. Each insert below is its own statement under SQLite's
		// autocommit, so rows already written stay when a later insert fails.
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		List<QuestionBean> questionList = questionListBean.getQuestion_list();
		// A null list writes nothing, although on page 1 both tables have already been cleared
		// above.
		if (null != questionList) {
			try {
				for (QuestionBean questionBean : questionList) {
					// This try wraps one question. If the question or one of its replies fails to
					// insert, the error is logged and the loop moves on to the next question,
					// keeping whatever rows of this question were already written.
					try {
						db.execSQL(sqlQuestionList.toString(), new Object[] { questionBean.getQues_id(),
								questionBean.getMember_id(), questionBean.getCourse_id(), questionBean.getKpoint_id(),
								questionBean.getCourse_name(), questionBean.getKpoint_name(),
								questionBean.getQues_content(), questionBean.getQues_score(),
								questionBean.getQues_time(), questionBean.getQues_status(),
								questionBean.getQues_issolve(), questionBean.getMember_name(),
								questionBean.getMember_img()});
					
					// Replies are stored flat, each carrying its own ques_id, which is the key
					// queryQuestionList uses to find them again.
					List<QuesReplyBean> questionDataBeanList = questionBean.getQues_reply_list();
					if (null != questionDataBeanList) {
						for (QuesReplyBean quesReplyBean : questionDataBeanList) {
							
							db.execSQL(sqlReply.toString(), new Object[] { quesReplyBean.getReply_id(),
									quesReplyBean.getMen_id(),
									quesReplyBean.getMen_type(),
									quesReplyBean.getQues_id(),
									quesReplyBean.getMen_name(),
									quesReplyBean.getMen_img(),
									quesReplyBean.getReply_content(),
									quesReplyBean.getReply_eval(),
									quesReplyBean.getReply_time()});
						}
					}
						
					} catch (Exception e) {
						Log.e(logTag, e.getMessage(), e);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				db.close();
			}
		}
	}
	
	/**
	 * 查询问答列表
	 */
	public List<QuestionBean> queryQuestionList(String whereSql) {
		// whereSql is appended unchanged after the table name, so callers pass the whole clause
		// including its keyword. For example, "where course_id = '5'" gives "select ... from
		// tbl_question_list where course_id = '5'", while a blank value returns every row.
		whereSql = StringUtil.isBlank(whereSql) ? "" : whereSql;
		List<QuestionBean> questionListBeans = new ArrayList<QuestionBean>();
		QuestionBean quesBenas = null;
		
		StringBuffer sqlQuestionDetail = new StringBuffer();
		sqlQuestionDetail
				.append("select ques_id,member_id,course_id,kpoint_id,course_name,kpoint_name,ques_content,ques_score,ques_time,ques_status,ques_issolve,member_name,member_img from ")
				.append("tbl_question_list").append(" ").append(whereSql);
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = db.rawQuery(sqlQuestionDetail.toString(), null);
		try {
			while (cursor.moveToNext()) {
				quesBenas = new QuestionBean();
				String quesId = AppUtils.getCursorString(cursor, "ques_id");
				quesBenas.setQues_id(quesId);
				quesBenas.setMember_id(AppUtils.getCursorString(cursor, "member_id"));
				quesBenas.setCourse_id(AppUtils.getCursorString(cursor, "course_id"));
				quesBenas.setKpoint_id(AppUtils.getCursorString(cursor, "kpoint_id"));
				quesBenas.setCourse_name(AppUtils.getCursorString(cursor, "course_name"));
				quesBenas.setKpoint_name(AppUtils.getCursorString(cursor, "kpoint_name"));
				quesBenas.setQues_content(AppUtils.getCursorString(cursor, "ques_content"));
				quesBenas.setQues_score(AppUtils.getCursorString(cursor, "ques_score"));
				quesBenas.setQues_time(AppUtils.getCursorString(cursor, "ques_time"));
				quesBenas.setQues_status(AppUtils.getCursorString(cursor, "ques_status"));
				quesBenas.setQues_issolve(AppUtils.getCursorString(cursor, "ques_issolve"));
				quesBenas.setMember_name(AppUtils.getCursorString(cursor, "member_name"));
				quesBenas.setMember_img(AppUtils.getCursorString(cursor, "member_img"));
				
				// The question is added before its replies are read. If loading replies fails
				// partway, it still appears with the replies read so far.
				questionListBeans.add(quesBenas);
				// 回复列表
				List<QuesReplyBean> quesRepList = new ArrayList<QuesReplyBean>();
			
				QuesReplyBean quesRepBean = null;
				// The reply query is rebuilt for each question and sorts replies by reply_id
				// descending.
				StringBuffer sqlQuesReply = new StringBuffer();
				sqlQuesReply
						.append("select reply_id,member_id,ques_id,men_name,men_img,reply_content,reply_eval,reply_time,men_type from ")
						.append("tbl_reply_question_list").append(" where ques_id = ?").append(" ")
						.append("order by ").append("reply_id desc ");
				// Runs on the same open database while the outer cursor is still active. The inner
				// cursor is closed in its own finally before the next question is read.
				Cursor queReplyCursor = db.rawQuery(sqlQuesReply.toString(), new String[] { quesId });
				try {
					while (queReplyCursor.moveToNext()) {
						quesRepBean = new QuesReplyBean();
						quesRepBean.setReply_id(AppUtils.getCursorString(queReplyCursor, "reply_id"));
						quesRepBean.setMen_id(AppUtils.getCursorString(queReplyCursor, "member_id"));
						quesRepBean.setQues_id(AppUtils.getCursorString(queReplyCursor, "ques_id"));
						quesRepBean.setMen_type(AppUtils.getCursorString(queReplyCursor, "men_type"));
						quesRepBean.setMen_name(AppUtils.getCursorString(queReplyCursor, "men_name"));
						quesRepBean.setMen_img(AppUtils.getCursorString(queReplyCursor, "men_img"));
						quesRepBean.setReply_content(AppUtils.getCursorString(queReplyCursor, "reply_content"));
						quesRepBean.setReply_eval(AppUtils.getCursorString(queReplyCursor, "reply_eval"));
						quesRepBean.setReply_time(AppUtils.getCursorString(queReplyCursor, "reply_time"));
						
						quesRepList.add(quesRepBean);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}finally{
					queReplyCursor.close(); 
				}
				quesBenas.setQues_reply_list(quesRepList);
			}
		} catch (Exception e) {
			Log.e(logTag, e.getMessage(), e);
		} finally {
			cursor.close();
			db.close();
		}
		return questionListBeans;
	}

	/**
	 * 保存问答提问详情
	 */
	public void saveQuestionDetail(QuestionBean questionBean) {
		// 先删除所有问答提问详情数据
		delete("tbl_question_detail", "");
		// Both detail tables are emptied before inserting, so only the question from the latest
		// call is kept.
		delete("tbl_question_detail_data", "");

		// 8 columns and 8 placeholders, bound by position from the array passed to execSQL below.
		StringBuffer sqlQuestionDetail = new StringBuffer();
		sqlQuestionDetail.append(" insert into ").append("tbl_question_detail");
		sqlQuestionDetail
				.append(" (ques_id,course_id,kpoint_id,course_name,kpoint_name,ques_content,ques_score,ques_status)");
		sqlQuestionDetail.append(" values(");
		sqlQuestionDetail
				.append(" ?,?,?,?,?,?,?,? ");
		sqlQuestionDetail.append(" )");

		StringBuffer sqlQuestionDetailData = new StringBuffer();
		sqlQuestionDetailData.append(" insert into ").append("tbl_question_detail_data");
		sqlQuestionDetailData.append(" (qd_id,ques_id,qd_type,qd_addr,qd_status)");
		sqlQuestionDetailData.append(" values(");
		sqlQuestionDetailData.append(" ?,?,?,?,? ");
		sqlQuestionDetailData.append(" )");

		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// Each data entry carries its own ques_id, and queryQuestionDetail matches it against the
		// stored question's ques_id.
		List<QuestionDataBean> questionDataBeanList = questionBean.getQuestion_data_list();
		try {
			db.execSQL(sqlQuestionDetail.toString(), new Object[] { questionBean.getQues_id(),
					questionBean.getCourse_id(), questionBean.getKpoint_id(),
					questionBean.getCourse_name(), questionBean.getKpoint_name(),
					questionBean.getQues_content(), questionBean.getQues_score(),
					questionBean.getQues_status()});
			
			if (null != questionDataBeanList) {
				// If one entry fails, the error is logged and the remaining entries are skipped,
				// but the question row inserted above stays.
				try {
					for (QuestionDataBean questionDataBean : questionDataBeanList) {
						
						db.execSQL(sqlQuestionDetailData.toString(), new Object[] { questionDataBean.getQd_id(),
								questionDataBean.getQues_id(),
								questionDataBean.getQd_type(),
								questionDataBean.getQd_addr(),
								questionDataBean.getQd_status()});
					}
				} catch (Exception e) {
					Log.e(logTag, e.getMessage(), e);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			db.close();
		}
	}
	
	/**
	 * 查询问答提问详情
	 */
	public QuestionBean queryQuestionDetail() {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		// Created before the query, so an empty detail table returns a bean with no fields set
		// instead of null.
		QuestionBean quesBenas = new QuestionBean();
		
		StringBuffer sqlQuestionDetail = new StringBuffer();
		sqlQuestionDetail
				.append("select ques_id,course_id,kpoint_id,course_name,kpoint_name,ques_content,ques_score,ques_status from ")
				.append("tbl_question_detail");
		Cursor cursor = db.rawQuery(sqlQuestionDetail.toString(), null);
		try {
			// Only the first row is read; saveQuestionDetail keeps at most one question in this
			// table after each save.
			if (cursor.moveToNext()) {
				String quesId = AppUtils.getCursorString(cursor, "ques_id");
				quesBenas.setQues_id(quesId);
				quesBenas.setCourse_id(AppUtils.getCursorString(cursor, "course_id"));
				quesBenas.setKpoint_id(AppUtils.getCursorString(cursor, "kpoint_id"));
				quesBenas.setCourse_name(AppUtils.getCursorString(cursor, "course_name"));
				quesBenas.setKpoint_name(AppUtils.getCursorString(cursor, "kpoint_name"));
				quesBenas.setQues_content(AppUtils.getCursorString(cursor, "ques_content"));
				quesBenas.setQues_score(AppUtils.getCursorString(cursor, "ques_score"));
				quesBenas.setQues_status(AppUtils.getCursorString(cursor, "ques_status"));

				// Entries are collected in the order SQLite returns them, since the query below
				// has no order by clause.
				List<QuestionDataBean> quesReplyList = new ArrayList<QuestionDataBean>();
				QuestionDataBean quesDataBean = null;
				// 问题多媒体组件从数据库中获取
				StringBuffer sqlQuesData = new StringBuffer();
				sqlQuesData
						.append("select qd_id,ques_id,qd_type,qd_addr,qd_status from ")
						.append("tbl_question_detail_data").append(" where ques_id = ?");
				Cursor quesDataCursor = db.rawQuery(sqlQuesData.toString(), new String[] { quesId });
				try {
					while (quesDataCursor.moveToNext()) {
						quesDataBean = new QuestionDataBean();
						quesDataBean.setQd_id(AppUtils.getCursorString(quesDataCursor, "qd_id"));
						quesDataBean.setQues_id(AppUtils.getCursorString(quesDataCursor, "ques_id"));
						quesDataBean.setQd_type(AppUtils.getCursorString(quesDataCursor, "qd_type"));
						quesDataBean.setQd_addr(AppUtils.getCursorString(quesDataCursor, "qd_addr"));
						quesDataBean.setQd_status(AppUtils.getCursorString(quesDataCursor, "qd_status"));

						quesReplyList.add(quesDataBean);
					}
				} catch (Exception e) {
					e.printStackTrace();
				} finally {
					if (null != quesDataCursor) {
						quesDataCursor.close();
					}
				}
				// Set only when a question row was found; otherwise this method leaves the bean's
				// data list untouched.
				quesBenas.setQuestion_data_list(quesReplyList);
			}
		} catch (Exception e) {
			Log.e(logTag, e.getMessage(), e);
		} finally {
			cursor.close();
			db.close();
		}
		return quesBenas;
	}

}
