/*
 * Describes one question record: its content, the stored answer and analysis, and a member's
 * answer and time for one test. All of these are mutable fields with pass-through accessors. Every
 * field is a String except choose_num, an int that defaults to 0. Nothing here compares
 * member_answer or user_answer with eques_answer or eques_answer_abcd, so this class does no
 * grading.
 */
package com.selberel.pma.entity;

public class EquestionBean {
    private String eques_id;
    /**
     * eques_type and eques_type_name are set independently; changing the type does not update its
     * name.
     */
    private String eques_type;
    private String eques_type_name;
    private String eques_content;
    private String course_id;
    private String kpoint_id;
    /**
     * Duplicates the epaper_id held by an enclosing EquestionListBean; the two copies are not kept
     * in sync.
     */
    private String epaper_id;
    /**
     * eques_answer and eques_answer_abcd are separate strings with no link between them; setting
     * one leaves the other unchanged.
     */
    private String eques_answer;
    private String eques_analysis;
    private String eques_score;
    private String collect_id;
    /**
     * The only int field. It defaults to 0 and the setter accepts any value, including negatives.
     */
    private int choose_num;
    private String member_id;
    /**
     * member_answer and user_answer are two distinct answer slots; writing one never fills the
     * other.
     */
    private String member_answer;
    private String test_id;
    private String equestion_flag;
    private String user_answer;
    private String eques_title;
    private String eques_image;
    private String eques_answer_abcd;
    /**
     * Held as text, like the other time and score values, so a reader must parse it and allow for
     * null.
     */
    private String use_time;

    public String getEques_id() {
        return eques_id;
    }

    public void setEques_id(String eques_id) {
        this.eques_id = eques_id;
    }

    public String getEques_type() {
        return eques_type;
    }

    public void setEques_type(String eques_type) {
        this.eques_type = eques_type;
    }

    public String getEques_type_name() {
        return eques_type_name;
    }

    public void setEques_type_name(String eques_type_name) {
        this.eques_type_name = eques_type_name;
    }

    public String getEques_content() {
        return eques_content;
    }

    public void setEques_content(String eques_content) {
        this.eques_content = eques_content;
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

    public String getEques_answer() {
        return eques_answer;
    }

    public void setEques_answer(String eques_answer) {
        this.eques_answer = eques_answer;
    }

    public String getEques_analysis() {
        return eques_analysis;
    }

    public void setEques_analysis(String eques_analysis) {
        this.eques_analysis = eques_analysis;
    }

    public String getEques_score() {
        return eques_score;
    }

    public void setEques_score(String eques_score) {
        this.eques_score = eques_score;
    }

    public int getChoose_num() {
        return choose_num;
    }

    public void setChoose_num(int choose_num) {
        this.choose_num = choose_num;
    }

    public String getMember_id() {
        return member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public String getMember_answer() {
        return member_answer;
    }

    public void setMember_answer(String member_answer) {
        this.member_answer = member_answer;
    }

    public String getTest_id() {
        return test_id;
    }

    public void setTest_id(String test_id) {
        this.test_id = test_id;
    }

    public String getEquestion_flag() {
        return equestion_flag;
    }

    public void setEquestion_flag(String equestion_flag) {
        this.equestion_flag = equestion_flag;
    }

    public String getUser_answer() {
        return user_answer;
    }

    public void setUser_answer(String user_answer) {
        this.user_answer = user_answer;
    }

    public String getEpaper_id() {
        return epaper_id;
    }

    public void setEpaper_id(String epaper_id) {
        this.epaper_id = epaper_id;
    }

    public String getCollect_id() {
        return collect_id;
    }

    public void setCollect_id(String collect_id) {
        this.collect_id = collect_id;
    }

    public String getEques_title() {
        return eques_title;
    }

    public void setEques_title(String eques_title) {
        this.eques_title = eques_title;
    }

    public String getEques_image() {
        return eques_image;
    }

    public void setEques_image(String eques_image) {
        this.eques_image = eques_image;
    }

    public String getEques_answer_abcd() {
        return eques_answer_abcd;
    }

    public void setEques_answer_abcd(String eques_answer_abcd) {
        this.eques_answer_abcd = eques_answer_abcd;
    }

    public String getUse_time() {
        return use_time;
    }

    public void setUse_time(String use_time) {
        this.use_time = use_time;
    }
}
