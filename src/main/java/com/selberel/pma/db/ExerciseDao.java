/*
 * Keeps a local copy of a member's exercise questions, their answers, collect ids and submitted
 * test results in tbl_exercises_question, tbl_exercises_detail and tbl_submit_exercises_result.
 * saveQuestions updates or inserts one row per question, keyed by eques_id and member.
 * loadQuestions rebuilds an EquestionListBean from those rows, updateAnswers marks questions as
 * answered, and resetQuestionFlags clears a paper's answers. Test results are upserted by test_id,
 * and loadLastTestResult reads back the one with the highest test_id for a paper and member.
 * saveQuestions, loadQuestions, updateAnswers and deleteCollect read the member from AppState at
 * call time, while the other member-filtered methods take it from parameters or the TestBean.
 */
package com.selberel.pma.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.selberel.pma.config.AppState;
import com.selberel.pma.config.AppUtils;
import com.selberel.pma.entity.CollectBean;
import com.selberel.pma.entity.EquestionBean;
import com.selberel.pma.entity.EquestionListBean;
import com.selberel.pma.entity.TestBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class ExerciseDao extends BaseDao {

	
	private ExerciseDao() {}

	private static ExerciseDao instance = null;

	/**
	 * Lazily creates the single instance under the class lock.
	 */
	public static synchronized ExerciseDao getInstance() {
		if (instance == null) {
			instance = new ExerciseDao();
		}
		return instance;
	}
	
	/**
	 * The logged-in member, read at each call.
	 */
	private String memberId() { return AppState.getInstance().memberId; }

	/**
	 * 保存习题列表
	 * 
	 * @param equestionList
	 */
	public void saveQuestions(EquestionListBean equestionList) {
		// A null list is ignored. An empty question list also writes nothing, and that includes
		// the collect_id update below.
		if (equestionList == null) {
			return;
		}
		// The member is read once here, so every write for this list uses the same member id.
		String member_id = AppState.getInstance().memberId;

		try {
			// 更新tbl_exercises_detail表的收藏id
			if (equestionList.getEquestion_list().size() > 0) {
				String [] args = { equestionList.getEpaper_id(),
						member_id };
				HashMap<String, String> values = new HashMap<String, String>();
				values.put("collect_id", equestionList.getCollect_id());
				// The paper-level collect_id goes to tbl_exercises_detail for this paper and
				// member. The ? marks in the where clause are filled from args in order.
				updateRows( "tbl_exercises_detail", "epaper_id = ? and member_id = ?", args, values);

				// 更新tbl_exercises_question表的内容
				for (EquestionBean equestion : equestionList.getEquestion_list()) {
					// For each question, a row that already exists for this eques_id and member is
					// updated, and otherwise a new row is inserted. The update path leaves
					// equestion_flag, user_answer and cur_page untouched, so answers the member
					// has already stored survive a new save.
					if (hasQuestion(equestion.getEques_id(), member_id)) {
						
						String [] qArgs = { equestion.getEques_id(),
								member_id };
						HashMap<String, String> qValues = new HashMap<String, String>();
						qValues.put("epaper_id", equestionList.getEpaper_id());
						qValues.put("test_id", equestionList.getTest_id());
						qValues.put("member_id", member_id);
						qValues.put("tatal_page", equestionList.getTatal_page()+"");
						qValues.put("eques_type", equestion.getEques_type());
						qValues.put("eques_type_name", equestion.getEques_type_name());
						qValues.put("eques_content", equestion.getEques_content());
						qValues.put("choose_num", equestion.getChoose_num()+"");
						qValues.put("eques_answer", equestion.getEques_answer());
						qValues.put("eques_analysis", equestion.getEques_analysis());
						qValues.put("eques_score", equestion.getEques_score());
						qValues.put("course_id", equestion.getCourse_id());
						qValues.put("kpoint_id", equestion.getKpoint_id());
						// Stores the size of this list on every row. For example, a list of 20
						// questions gives "20" on each row.
						qValues.put("equestion_num", equestionList.getEquestion_list().size()+"");
						qValues.put("collect_id", equestion.getCollect_id());
						updateRows( "tbl_exercises_question", "eques_id = ? and member_id = ?", qArgs, qValues);
						
					} else {
						StringBuffer sbInsert = new StringBuffer();
						sbInsert.append(" insert into ");
						sbInsert.append("tbl_exercises_question");
						sbInsert.append(" (epaper_id,member_id,test_id,collect_id,cur_page,tatal_page,eques_id,eques_type,"
								+ "eques_type_name,eques_content,choose_num,eques_answer,eques_analysis,eques_score,course_id,"
								+ "kpoint_id,equestion_num,equestion_flag,user_answer )");
						sbInsert.append(" values(");
						// There are 19 placeholders, one for each listed column, bound in the same
						// order by the Object array below.
						sbInsert.append(" ?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,? ");
						sbInsert.append(" )");
						
						
						
						SQLiteDatabase dbWrite = dbHelper.getWritableDatabase();
						// This changes the caller's bean. New rows start unanswered with flag "0"
						// and a fixed default answer text, and those are the values the insert
						// binds.
						equestion.setEquestion_flag("0");
						equestion.setMember_answer("无");
						try {
							// Each insert gets its own transaction and its own database open and
							// close. A failing insert is therefore logged, and the loop goes on to
							// the next question.
							dbWrite.beginTransaction();
							// 执行SQL语句
							dbWrite.execSQL(sbInsert.toString(), new Object[] {
									equestionList.getEpaper_id(),
									member_id,
									equestionList.getTest_id(),
									equestion.getCollect_id(),
									equestionList.getCur_page(),
									equestionList.getTatal_page(),
									equestion.getEques_id(),
									equestion.getEques_type(),
									equestion.getEques_type_name(),
									equestion.getEques_content(),
									equestion.getChoose_num(),
									equestion.getEques_answer(),
									equestion.getEques_analysis(),
									equestion.getEques_score(),
									equestion.getCourse_id(),
									equestion.getKpoint_id(),
									equestionList.getEquestion_list().size(),
									equestion.getEquestion_flag(),
									equestion.getMember_answer()
									});

							// 设置式样成功，避免由于异常导致事务的功能无法执行
							dbWrite.setTransactionSuccessful();
						} catch (Exception ex) {
							// SQL语句执行错误时，对其进行记录
							Log.e(logTag, ex.getMessage(), ex);
						} finally {
							dbWrite.endTransaction();
							// 关闭数据
							dbWrite.close();
						}
					}
				}
			}

		} catch (Exception e) {
			// Catches exceptions outside the per-insert try, such as a null question list. Such an
			// exception stops the remaining questions from being saved.
			e.printStackTrace();
		}

	}

	/**
	 * 判断是否有习题个体
	 * 
	 * @param eques_id
	 * @param member_id
	 * @return
	 */
	public boolean hasQuestion(String eques_id, String member_id) {

		StringBuffer sbQuery = new StringBuffer();
		sbQuery.append(" select eques_id ");
		sbQuery.append(" from ");
		sbQuery.append("tbl_exercises_question");
		sbQuery.append(" where eques_id = ?");
		sbQuery.append(" and member_id = ?");

		SQLiteDatabase dbRead = dbHelper.getReadableDatabase();

		// 根据查询条件获取所有的记录
		Cursor cur = dbRead.rawQuery(sbQuery.toString(),
				new String[] { String.valueOf(eques_id), String.valueOf(member_id) });

		try {
			// Returns true on the first matching row. The finally block still closes the cursor
			// and the database before the return completes.
			while (cur.moveToNext()) {
				return true;
			}
			return false;
		} catch (Exception ex) {
			Log.e(logTag, ex.getMessage(), ex);
		} finally {
			cur.close();
			dbRead.close();
		}
		// Reached only after a logged exception, which is reported as "not found".
		return false;
	}

	/**
	 * 从本地加载习题
	 * 
	 * @param epaper_id
	 *            试卷的id
	 */
	public EquestionListBean loadQuestions(String epaper_id) {

		// 考试试卷ID
		String examEpaperID = epaper_id;

		// The same readable database serves both queries below and is closed only in finally.
		SQLiteDatabase dbRead = dbHelper.getReadableDatabase();
		EquestionListBean questions = new EquestionListBean();

		StringBuffer sbQuery = new StringBuffer();
		sbQuery.append(" select epaper_id,test_id,collect_id,cur_page,tatal_page,eques_id,"
				+ "eques_type,eques_type_name,eques_content,choose_num,eques_answer,eques_analysis,"
				+ "eques_score,course_id,kpoint_id,equestion_flag,user_answer ");
		sbQuery.append(" from ");
		sbQuery.append("tbl_exercises_question");
		sbQuery.append(" where epaper_id = ?");
		sbQuery.append("  and member_id = ?");

		// 根据查询条件获取所有的记录
		Cursor cur = dbRead.rawQuery(sbQuery.toString(),
				new String[] { String.valueOf(examEpaperID), String.valueOf(memberId()) });

		// 重新组成需求中的数据结构
		List<EquestionBean> lstQuestion = new ArrayList<EquestionBean>();

		boolean firstLine = true;

		try {
			while (cur.moveToNext()) {
				// List-level fields come from the first row only. With no rows they stay unset,
				// and an empty list is still attached.
				if (firstLine)
				{
					questions.setEpaper_id(examEpaperID);
					questions.setTest_id(AppUtils.getCursorString(cur, "test_id"));
					// Integer.parseInt throws on a null or non-numeric value, and so does the
					// choose_num parse below. The outer catch then logs the error and skips
					// setEquestion_list, so the returned bean has no question list.
					questions.setCur_page(Integer.parseInt(AppUtils.getCursorString(cur, "cur_page")));
					questions.setTatal_page(Integer.parseInt(AppUtils.getCursorString(cur, "tatal_page")));
					firstLine = false;
				}

				EquestionBean ques = new EquestionBean();

				ques.setMember_id(memberId());
				ques.setEques_id(AppUtils.getCursorString(cur, "eques_id"));

				//增加收藏id的赋值
				ques.setCollect_id(AppUtils.getCursorString(cur, "collect_id"));
				
				ques.setEques_type(AppUtils.getCursorString(cur, "eques_type"));
				ques.setEques_type_name(AppUtils.getCursorString(cur, "eques_type_name"));

				ques.setEques_content(AppUtils.getCursorString(cur, "eques_content"));
				ques.setChoose_num(Integer.parseInt(AppUtils.getCursorString(cur, "choose_num")));

				ques.setEques_answer(AppUtils.getCursorString(cur, "eques_answer"));
				ques.setEques_analysis(AppUtils.getCursorString(cur, "eques_analysis"));
				ques.setEques_score(AppUtils.getCursorString(cur, "eques_score"));
				ques.setCourse_id(AppUtils.getCursorString(cur, "course_id"));
				ques.setKpoint_id(AppUtils.getCursorString(cur, "kpoint_id"));
				
				ques.setEquestion_flag(AppUtils.getCursorString(cur, "equestion_flag"));
				ques.setMember_answer(AppUtils.getCursorString(cur, "user_answer"));
				
				lstQuestion.add(ques);
			}

			questions.setEquestion_list(lstQuestion);
			
			// 读取收藏id
			Cursor collectCur = dbRead.rawQuery("select collect_id from tbl_exercises_detail where "
					+ "epaper_id = ? and member_id = ?",
					new String[] { String.valueOf(examEpaperID), String.valueOf(memberId()) });

			// Only the first matching detail row is used. With none, the list's collect_id stays
			// unset.
			if (collectCur.moveToNext()) {
				questions.setCollect_id(AppUtils.getCursorString(collectCur, "collect_id"));
			}
			
			collectCur.close();
			
		} catch (Exception ex) {
			Log.e(logTag, ex.getMessage(), ex);
		} finally {
			cur.close();
			dbRead.close();
		}

		return questions;

	}

	public int getQuestionCount() {

		return 0;
	}

	/**
	 * 更新习题，主要用于将用户选择过的习题更新为已回答
	 * 
	 * @param answers
	 * @return
	 */
	public int updateAnswers(HashMap<String, String> answers) {
		// Each key is an eques_id and its value is the member's answer. Every listed question is
		// set to flag "1".
		Iterator<String> iter = answers.keySet().iterator();

		int updateNumber = 0;

		while (iter.hasNext()) {
			try {
				String key = iter.next();
				String [] args = { key, memberId() };
				HashMap<String, String> values = new HashMap<String, String>();
				values.put("equestion_flag", "1");
				values.put("user_answer", answers.get(key));
				updateRows( "tbl_exercises_question", "eques_id = ? and member_id = ?", args, values);
				// Counts updateRows calls that did not throw, not rows changed, so a key with no
				// matching row still adds one.
				updateNumber++;
			} catch (Exception e) {
				e.printStackTrace();
				// The first exception ends the loop. With three keys and a failure on the second,
				// 1 is returned and the third key is never written.
				break;
			}
		}

		return updateNumber;

	}

	/**
	 * 更新用户试卷答题情况
	 * 
	 * @param epaperId
	 * @param memberId
	 */
	public void resetQuestionFlags(String epaperId, String memberId) {

		String [] args = { epaperId, memberId };
		HashMap<String, String> values = new HashMap<String, String>();
		values.put("equestion_flag", "0");
		values.put("user_answer", "");
		// Resets every question of the paper for the given member to flag "0" with an empty
		// answer.
		int count = updateRows( "tbl_exercises_question", "epaper_id = ? and member_id = ?", args, values);

		
		// count is the result of updateRows. Zero is only logged at verbose level, so callers
		// never learn of it.
		if (count == 0) {
			AppUtils.logVerbose("更新失败", "更新失败");	

		} else {
			AppUtils.logVerbose("更新成功", "更新成功");		

		}

	}

	/**
	 * 从数据库表中读取答题情况
	 * 
	 * @param epaper_id
	 * @param stu_plan_id
	 * @param member_id
	 * @return
	 */
	public EquestionListBean loadAnswers(String epaper_id,
			String stu_plan_id, String member_id) {
		EquestionListBean questions = new EquestionListBean();

		StringBuffer sbQuery = new StringBuffer();
		sbQuery.append(" select test_id,eques_id,user_answer ");
		sbQuery.append(" from ");
		sbQuery.append("tbl_exercises_question");
		// Filters by paper and member, so only this member's rows are read.
		sbQuery.append(" where epaper_id = ?");
		sbQuery.append(" and member_id = ?");
		// Rows come highest test_id first, so the list-level test_id taken from the first row is
		// the highest.
		sbQuery.append(" order by test_id desc");

		SQLiteDatabase dbRead = dbHelper.getReadableDatabase();

		// 根据查询条件获取所有的记录
		Cursor cur = dbRead.rawQuery(sbQuery.toString(),
				new String[] { String.valueOf(epaper_id), String.valueOf(member_id) });

		// 重新组成需求中的数据结构
		List<EquestionBean> lstQuestion = new ArrayList<EquestionBean>();

		boolean firstLine = true;

		try {
			while (cur.moveToNext()) {
				if (firstLine)
				{
					questions.setEpaper_id(epaper_id);		
					questions.setTest_id(AppUtils.getCursorString(cur, "test_id"));
					// stu_plan_id is not stored in the table; it is only copied onto the returned
					// bean.
					questions.setStudy_plan_id(stu_plan_id);

					firstLine = false;
				}

				EquestionBean ques = new EquestionBean();

				ques.setEques_id(AppUtils.getCursorString(cur, "eques_id"));
				ques.setTest_id(AppUtils.getCursorString(cur, "test_id"));
				ques.setMember_id(member_id);
				ques.setMember_answer(AppUtils.getCursorString(cur, "user_answer"));

				lstQuestion.add(ques);
			}

			questions.setEquestion_list(lstQuestion);
		} catch (Exception ex) {
			Log.e(logTag, ex.getMessage(), ex);
		} finally {
			cur.close();
			dbRead.close();
		}

		return questions;
	}

	/**
	 * 保存答题结果
	 * 
	 * @param examResult
	 *            答题结果
	 */
	public void saveTestResult(EquestionListBean examResult) {

		// getTestBean must not return null, because the bean is used here before any try block.
		TestBean curTestBean = examResult.getTestBean();

		// The existing row is found by test_id alone and all its other columns are overwritten.
		// Otherwise a new row is inserted below.
		if (hasTestResult(curTestBean.getTest_id())) {
			try {
				String [] args = { curTestBean.getTest_id() };
				HashMap<String, String> values = new HashMap<String, String>();
				values.put("epaper_id", curTestBean.getEpaper_id());
				values.put("member_id", curTestBean.getMember_id());
				values.put("test_start_time", curTestBean.getTest_start_time());
				values.put("test_end_time", curTestBean.getTest_end_time());
				values.put("test_timelen", curTestBean.getTest_timelen()+"");
				values.put("test_score", curTestBean.getTest_score()+"");
				values.put("test_real_score", curTestBean.getTest_real_score()+"");
				updateRows( "tbl_submit_exercises_result", "test_id = ?", args, values);
			} catch (Exception e) {
				e.printStackTrace();
			}

			// This return keeps the update path from falling through to the insert.
			return;
		}

		StringBuffer sbInsert = new StringBuffer();
		sbInsert.append(" insert into ");
		sbInsert.append("tbl_submit_exercises_result");
		sbInsert.append(" (epaper_id,test_id,member_id,test_start_time,test_end_time,"
				+ "test_timelen,test_score,test_real_score )");
		sbInsert.append(" values(");
		// There are eight placeholders, matching the eight columns in order.
		sbInsert.append(" ?,?,?,?,?,?,?,? ");
		sbInsert.append(" )");

		SQLiteDatabase dbWrite = dbHelper.getWritableDatabase();
		try {
			dbWrite.beginTransaction();
			// 执行SQL语句
			dbWrite.execSQL(sbInsert.toString(),
					new Object[] {curTestBean.getEpaper_id(),
							curTestBean.getTest_id(),
							curTestBean.getMember_id(),
							curTestBean.getTest_start_time(),
							curTestBean.getTest_end_time(),
							curTestBean.getTest_timelen(),						
							curTestBean.getTest_score(),
							curTestBean.getTest_real_score() });

			// 设置式样成功，避免由于异常导致事务的功能无法执行
			dbWrite.setTransactionSuccessful();
		} catch (Exception ex) {
			// SQL语句执行错误时，对其进行记录
			Log.e(logTag, ex.getMessage(), ex);
		} finally {
			dbWrite.endTransaction();
			// 关闭数据
			dbWrite.close();;
		}

	}
	/**
	 * 根据答题ID，判断是否有答题结果
	 * 
	 * @param testId
	 *            答题ID
	 * @return 判定结果
	 */
	public boolean hasTestResult(String testId) {
		String sbQuery = "";
		sbQuery = "select test_id from " + "tbl_submit_exercises_result"
				+ " where test_id = ?";

		SQLiteDatabase dbWrite = dbHelper.getWritableDatabase();

		// 根据查询条件获取所有的记录
		Cursor cur = dbWrite.rawQuery(sbQuery.toString(), new String[] { String.valueOf(testId) });

		try {
			// Returns true on the first row. It returns false when there are no rows or after a
			// logged error.
			while (cur.moveToNext()) {
				return true;
			}

			return false;
		} catch (Exception ex) {
			Log.e(logTag, ex.getMessage(), ex);
		} finally {
			cur.close();
			dbWrite.close();
		}

		return false;
	}

	
	/**
	 * 获取上一次答题的结果
	 * 
	 * @param epaperId
	 *            答题试卷的ID
	 * @param memberId
	 *            答题人员的ID
	 * @return 答题结果数据
	 */
	public TestBean loadLastTestResult(String epaperId, String memberId) {
		// 重新组成需求中的数据结构
		TestBean tempTestBean = new TestBean();

		String sbQuery = "";

		// max(test_id) is taken among the rows of this paper and member. If there are none, an
		// empty TestBean comes back.
		sbQuery = "select test_start_time,test_end_time," + "test_score,test_real_score,test_timelen "
				+ "from " + "tbl_submit_exercises_result" + " where test_id = "
				+ "(select max(test_id) from " + "tbl_submit_exercises_result"
				+ " where epaper_id = ? and member_id = ?"
				+ " ) and epaper_id = ? and member_id = ?";

		SQLiteDatabase dbWrite = dbHelper.getWritableDatabase();

		// 根据查询条件获取所有的记录
		Cursor cur = dbWrite.rawQuery(sbQuery.toString(),
				new String[] { String.valueOf(epaperId), String.valueOf(memberId),
						String.valueOf(epaperId), String.valueOf(memberId) });

		try {
			// Only one row is read. If there is none, the bean keeps its default values.
			if (cur.moveToNext()) {

				tempTestBean.setTest_start_time(AppUtils.getCursorString(cur,
						"test_start_time"));
				tempTestBean.setTest_end_time(AppUtils.getCursorString(cur, "test_end_time"));

				int timeLen;
				try {
					// The stored time length is multiplied by 60, so "45" becomes 2700. A null or
					// non-numeric value gives 0, and the two scores below fall back the same way.
					timeLen = Integer.parseInt(AppUtils.getCursorString(cur,
							"test_timelen")) * 60;
				} catch (Exception ex) {
					timeLen = 0;
				}

				tempTestBean.setTest_timelen(timeLen);
				int score;
				try {
					score = Integer.parseInt(AppUtils.getCursorString(cur,
							"test_score"));
				} catch (Exception ex) {
					score = 0;
				}
				
				int realScore;
				try {
					realScore = Integer.parseInt(AppUtils.getCursorString(cur,
							"test_real_score"));
				} catch (Exception ex) {
					realScore = 0;
				}

				tempTestBean.setTest_score(score);
				tempTestBean.setTest_real_score(realScore);
			}

		} catch (Exception ex) {
			Log.e(logTag, ex.getMessage(), ex);
		} finally {
			cur.close();
			dbWrite.close();
		}

		return tempTestBean;
	}
    
	public void deleteCollect(CollectBean t) {	
		
		try
		{
			// Type "Q" writes t's collect_id to the question row whose eques_id equals
			// collect_conid. Type "T" writes it to the detail row whose epaper_id equals
			// collect_conid. Any other type changes nothing.
			if (t.getCollect_type().equals("Q")) {
				String [] args = { t.getCollect_conid(),
						memberId() };
				HashMap<String, String> values = new HashMap<String, String>();
				values.put("collect_id", t.getCollect_id());
				updateRows( "tbl_exercises_question", "eques_id = ? and member_id = ?", args, values);
			} else if (t.getCollect_type().equals("T")) {
				String [] args = { t.getCollect_conid(),
						memberId() };
				HashMap<String, String> values = new HashMap<String, String>();
				values.put("collect_id", t.getCollect_id());
				updateRows( "tbl_exercises_detail", "epaper_id = ? and member_id = ?", args, values);
			}
			
		} catch (Exception e) {
			// A null collect_type makes equals throw NullPointerException, which ends up here and
			// is only printed.
			e.printStackTrace();
		}
		
		
	}
	
}
