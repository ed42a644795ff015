/*
 * Plain record of one test attempt: IDs for the record, member, epaper and study plan, start and
 * end times as Strings, and three int values for time length and scores.
 */
package com.selberel.pma.entity;

public class TestBean {
	private String test_id;//考试记录ID

	private String member_id;//会员ID

	private String epaper_id;//试卷ID

	/**
	 * Times are Strings, so nothing here checks that the end follows the start or derives a length
	 * from them.
	 */
	private String test_start_time;//考试开始时间

	private String test_end_time;//考试结束时间

	/**
	 * test_timelen is stored on its own: setting times an hour apart still leaves it 0 until set,
	 * and both scores likewise default to 0 with no check that the real score stays within the
	 * total.
	 */
	private int test_timelen;//考试时长

	private int test_score;//总分

	private int test_real_score;//实际分数
	
	private String study_plan_id;//学习计划ID

	public String getTest_id() {
		return test_id;
	}

	public void setTest_id(String test_id) {
		this.test_id = test_id;
	}

	public String getMember_id() {
		return member_id;
	}

	public void setMember_id(String member_id) {
		this.member_id = member_id;
	}

	public String getEpaper_id() {
		return epaper_id;
	}

	public void setEpaper_id(String epaper_id) {
		this.epaper_id = epaper_id;
	}

	public String getTest_start_time() {
		return test_start_time;
	}

	public void setTest_start_time(String test_start_time) {
		this.test_start_time = test_start_time;
	}

	public String getTest_end_time() {
		return test_end_time;
	}

	public void setTest_end_time(String test_end_time) {
		this.test_end_time = test_end_time;
	}

	public int getTest_timelen() {
		return test_timelen;
	}

	public void setTest_timelen(int test_timelen) {
		this.test_timelen = test_timelen;
	}

	public int getTest_score() {
		return test_score;
	}

	public void setTest_score(int test_score) {
		this.test_score = test_score;
	}

	public int getTest_real_score() {
		return test_real_score;
	}

	public void setTest_real_score(int test_real_score) {
		this.test_real_score = test_real_score;
	}

	public String getStudy_plan_id() {
		return study_plan_id;
	}

	public void setStudy_plan_id(String study_plan_id) {
		this.study_plan_id = study_plan_id;
	}
	
	
}
