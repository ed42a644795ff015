/*
 * Holds one paper's details and one user's progress on it, as plain mutable fields read and
 * written only through getter/setter pairs that do no checks or conversions. Every field is a
 * String except test_type. So counts, scores, times and the price arrive as text and each reader
 * must parse them. An unset String reads back as null and test_type reads as false.
 */
package com.selberel.pma.entity;

/**
 * EpaperListBean groups instances of this class in its epaper_list.
 */
public class EpaperBean {
    private String course_img;//课程图片
    private String epaper_id;
    private String epaper_name;
    private String epaper_type;
    private String epaper_label;
    /**
     * Kept as text, and nothing here checks that it is numeric, so a caller that parses it must
     * handle null or non-digit values.
     */
    private String epaper_score;
    private String epaper_level;
    /**
     * Also a String; no unit or range is enforced, so any text set here is returned unchanged.
     */
    private String epaper_timelen;
    private String epaper_desc;
    private String course_id;
    private String kpoint_id;
    /**
     * The start and end times are opaque strings that the class never compares, so an end earlier
     * than the start is stored as given.
     */
    private String epaper_start_time;
    private String epaper_end_time;
    private String user_id;
    private String user_name;
    /**
     * The enclosing EpaperListBean carries its own study_plan_id; the two are set separately and
     * nothing keeps them equal.
     */
    private String study_plan_id;
    private String epaper_status;
    /**
     * The only primitive field, so it defaults to false rather than null; its getter is
     * isTest_type, not getTest_type.
     */
    private boolean test_type;
    private String test_id;
    private String test_score;
    private String all_requestion_num;//总题数
    /**
     * The answered count and the total count are independent strings: nothing derives one from the
     * other or bounds the answered count by the total, so "12" answered against "10" in total is
     * kept as is.
     */
    private String have_answer_num;//已答数
    private String have_time;//答题所用/计时
    /**
     * last_test_status and last_test_id are separate from epaper_status and test_id; setting
     * test_id never moves the previous value into last_test_id, so the caller must do that itself.
     */
    private String last_test_status;
    private String last_test_id;
    /**
     * Text like the other amounts; no format is imposed, and it stays null until setEpaper_price
     * is called.
     */
    private String epaper_price;

    public String getEpaper_price() {
        return epaper_price;
    }

    public void setEpaper_price(String epaper_price) {
        this.epaper_price = epaper_price;
    }

    public String getCourse_img() {
        return course_img;
    }

    public void setCourse_img(String course_img) {
        this.course_img = course_img;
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

    public String getStudy_plan_id() {
        return study_plan_id;
    }

    public void setStudy_plan_id(String study_plan_id) {
        this.study_plan_id = study_plan_id;
    }

    public String getEpaper_status() {
        return epaper_status;
    }

    public void setEpaper_status(String epaper_status) {
        this.epaper_status = epaper_status;
    }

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
}
