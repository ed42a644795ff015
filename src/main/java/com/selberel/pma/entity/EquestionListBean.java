/*
 * Carries one page of EquestionBean entries together with paging counters, the ids of the paper,
 * test, member and plan they belong to, a TestBean, a time length and a success flag. The
 * accessors store and return values unchanged. The int fields default to 0, the flag to false and
 * the remaining fields to null.
 */
package com.selberel.pma.entity;

import java.util.List;

public class EquestionListBean {
    private String epaper_id;
    private String study_plan_id;
    /**
     * No bound is enforced between the counters: cur_page 5 with tatal_page 3 is stored as is, and
     * both start at 0.
     */
    private int tatal_page;
    private int cur_page;
    private List<EquestionBean> equestion_list;
    private String test_id;
    private String member_id;
    private String type;
    private String collect_id;
    /**
     * Set independently of equestion_list and never derived from the list's size, so the two can
     * disagree.
     */
    private int tatal_num;

    private TestBean testBean;
    private int test_timelen;
    /**
     * Its accessors are named isSuccess and setSuccess, so under JavaBeans naming the property is
     * success, while the field itself is named isSuccess.
     */
    private boolean isSuccess;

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

    public int getTatal_page() {
        return tatal_page;
    }

    public void setTatal_page(int tatal_page) {
        this.tatal_page = tatal_page;
    }

    public int getCur_page() {
        return cur_page;
    }

    public void setCur_page(int cur_page) {
        this.cur_page = cur_page;
    }

    public List<EquestionBean> getEquestion_list() {
        return equestion_list;
    }

    /**
     * Stores the caller's list reference rather than a copy, so later edits to that list are seen
     * through getEquestion_list.
     */
    public void setEquestion_list(List<EquestionBean> equestion_list) {
        this.equestion_list = equestion_list;
    }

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

    public TestBean getTestBean() {
        return testBean;
    }

    public void setTestBean(TestBean testBean) {
        this.testBean = testBean;
    }

    public boolean isSuccess() {
        return isSuccess;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }

    public int getTest_timelen() {
        return test_timelen;
    }

    public void setTest_timelen(int test_timelen) {
        this.test_timelen = test_timelen;
    }

    public String getCollect_id() {
        return collect_id;
    }

    public void setCollect_id(String collect_id) {
        this.collect_id = collect_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getTatal_num() {
        return tatal_num;
    }

    public void setTatal_num(int tatal_num) {
        this.tatal_num = tatal_num;
    }
}
