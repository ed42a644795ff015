/*
 * Describes one saved or taken exam paper: paper details, exam window, the member's test record
 * and retake state, and practice progress. Every value is set and read as is, with no checks or
 * derived values; all but test_type are strings. Two fields are declared between the methods,
 * which Java allows and which has no effect on behaviour.
 */
package com.selberel.pma.entity;

/**
 * 查询收藏的试卷实体
 */
public class CollectEpaperBean {

	private String collect_id;// 收藏主键
	private String study_plan_id;// 考试标识(如果有 申请补考)
	private String epaper_id;// 试卷标识
	private String epaper_name;// 试卷名称
	private String epaper_type;// 试卷标句
	private String epaper_label;// 试卷标签
	private String epaper_score;// 试卷总分
	private String epaper_level;// 试卷难度
	private String epaper_timelen;// 试卷时长
	private String epaper_desc; // 试卷要求
	private String course_id;// 课程标识----收藏用
	private String kpoint_id;// 知识点标识----收藏用
	/**
	 * Start and end of the exam window are strings, so this class cannot check that the window is
	 * open or ordered; callers must parse them.
	 */
	private String epaper_start_time;// 考试开始时间
	private String epaper_end_time;// 考试结束时间
	private String user_id;// 老师标识(view附加字段)
	private String user_name;// 老师姓名(view附加字段)
	private String epaper_status;// 试卷状态(view附加字段)
	/**
	 * A primitive boolean, so an unset value reads as false, the fill-in-answers mode per the
	 * field comment, rather than as unknown.
	 */
	private boolean test_type;// 考试方式(ture代表做题考试 wrong代表填答案考试)
	private String test_id;// 考试结果记录ID
	/**
	 * Score as text; parse before comparing it with epaper_score.
	 */
	private String test_score;// 考试得分【此时传递进行跳转解析】
	private String last_test_id;// 当前正在补考的记录id【联动题库】
	/**
	 * Being a String, compare values such as "1" with equals; == compares references and can fail
	 * for equal text.
	 */
	private String last_test_status;// 当前正在是否可以提交【例如本场可提交就置为1，如果已经进入补考就置为0】
	private String course_name;// 课程名称【查询用户考试专用，即收藏用】

	/**
	 * Seconds as text, e.g. "90" is a minute and a half; the caller must parse it, and this class
	 * never changes it on its own.
	 */
	private String have_time;//剩余考试时间，单位秒//模拟练习时间
	/**
	 * Count of answered questions as text; with all_requestion_num it gives progress, e.g. "12" of
	 * "40", but no method here computes that.
	 */
	private String have_answer_num;


	public String getCollect_id() {
		return collect_id;
	}

	public String getMycour_id() {
		return mycour_id;
	}

	public void setMycour_id(String mycour_id) {
		this.mycour_id = mycour_id;
	}

	/**
	 * Declared after the methods that use it; field order in Java does not affect access, so
	 * moving it is harmless.
	 */
	private String mycour_id;//用于学习计划 模拟练习用 参数

	
	
	public String getAll_requestion_num() {
		return all_requestion_num;
	}

	public void setAll_requestion_num(String all_requestion_num) {
		this.all_requestion_num = all_requestion_num;
	}

	public String getHave_answer_num() {
		return have_answer_num;
	}

	public void setHave_answer_num(String have_answer_num) {
		this.have_answer_num = have_answer_num;
	}

	public String getHave_time() {
		return have_time;
	}

	public void setHave_time(String have_time) {
		this.have_time = have_time;
	}

	/**
	 * Total question count for the whole paper, pairing with have_answer_num; null until set.
	 */
	private String all_requestion_num;//整张试卷总题目数

	
	
	
	public void setCollect_id(String collect_id) {
		this.collect_id = collect_id;
	}

	public String getStudy_plan_id() {
		return study_plan_id;
	}

	public void setStudy_plan_id(String study_plan_id) {
		this.study_plan_id = study_plan_id;
	}

	public String getEpaper_id() {
		return epaper_id;
	}

	public void setEpaper_id(String epaper_id) {
		this.epaper_id = epaper_id;
	}

	public String getEpaper_name() {
		return epaper_name;
	}

	public void setEpaper_name(String epaper_name) {
		this.epaper_name = epaper_name;
	}

	public String getEpaper_type() {
		return epaper_type;
	}

	public void setEpaper_type(String epaper_type) {
		this.epaper_type = epaper_type;
	}

	public String getEpaper_label() {
		return epaper_label;
	}

	public void setEpaper_label(String epaper_label) {
		this.epaper_label = epaper_label;
	}

	public String getEpaper_score() {
		return epaper_score;
	}

	public void setEpaper_score(String epaper_score) {
		this.epaper_score = epaper_score;
	}

	public String getEpaper_level() {
		return epaper_level;
	}

	public void setEpaper_level(String epaper_level) {
		this.epaper_level = epaper_level;
	}

	public String getEpaper_timelen() {
		return epaper_timelen;
	}

	public void setEpaper_timelen(String epaper_timelen) {
		this.epaper_timelen = epaper_timelen;
	}

	public String getEpaper_desc() {
		return epaper_desc;
	}

	public void setEpaper_desc(String epaper_desc) {
		this.epaper_desc = epaper_desc;
	}

	public String getCourse_id() {
		return course_id;
	}

	public void setCourse_id(String course_id) {
		this.course_id = course_id;
	}

	public String getKpoint_id() {
		return kpoint_id;
	}

	public void setKpoint_id(String kpoint_id) {
		this.kpoint_id = kpoint_id;
	}

	public String getEpaper_start_time() {
		return epaper_start_time;
	}

	public void setEpaper_start_time(String epaper_start_time) {
		this.epaper_start_time = epaper_start_time;
	}

	public String getEpaper_end_time() {
		return epaper_end_time;
	}

	public void setEpaper_end_time(String epaper_end_time) {
		this.epaper_end_time = epaper_end_time;
	}

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getUser_name() {
		return user_name;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public String getEpaper_status() {
		return epaper_status;
	}

	public void setEpaper_status(String epaper_status) {
		this.epaper_status = epaper_status;
	}

	/**
	 * Named with the is prefix, as JavaBeans conventions use for a primitive boolean getter.
	 */
	public boolean isTest_type() {
		return test_type;
	}

	public void setTest_type(boolean test_type) {
		this.test_type = test_type;
	}

	public String getTest_id() {
		return test_id;
	}

	public void setTest_id(String test_id) {
		this.test_id = test_id;
	}

	public String getTest_score() {
		return test_score;
	}

	public void setTest_score(String test_score) {
		this.test_score = test_score;
	}

	public String getLast_test_id() {
		return last_test_id;
	}

	public void setLast_test_id(String last_test_id) {
		this.last_test_id = last_test_id;
	}

	public String getLast_test_status() {
		return last_test_status;
	}

	public void setLast_test_status(String last_test_status) {
		this.last_test_status = last_test_status;
	}

	public String getCourse_name() {
		return course_name;
	}

	public void setCourse_name(String course_name) {
		this.course_name = course_name;
	}

}
