/*
 * Wraps a list of ExamQuesBean entries for one paper, with summary totals held as ints. The caller
 * sets the totals, and they are never derived from exam_ques_list, so a list of 3 entries can sit
 * beside tatal_num 0. Unset ints read 0 and unset references read null.
 */
package com.selberel.pma.entity;

import java.util.List;

public class ExamQuesListBean {
    private String epaper_id;
    private int tatal_score;
    private int right_num;
    private int wrong_num;
    private int tatal_num;
    /**
     * The only summary value kept as a String, so it needs parsing, unlike the int totals above
     * it.
     */
    private String last_have_time_num;
    private List<ExamQuesBean> exam_ques_list;


    public List<ExamQuesBean> getExam_ques_list() {
        return exam_ques_list;
    }

    /**
     * Keeps the caller's list reference rather than a copy, so later changes to that list show
     * through the getter.
     */
    public void setExam_ques_list(List<ExamQuesBean> exam_ques_list) {
        this.exam_ques_list = exam_ques_list;
    }


    public String getEpaper_id() {
        return epaper_id;
    }

    public void setEpaper_id(String epaper_id) {
        this.epaper_id = epaper_id;
    }

    public int getTatal_score() {
        return tatal_score;
    }

    public void setTatal_score(int tatal_score) {
        this.tatal_score = tatal_score;
    }

    public int getRight_num() {
        return right_num;
    }

    public void setRight_num(int right_num) {
        this.right_num = right_num;
    }

    public int getWrong_num() {
        return wrong_num;
    }

    public void setWrong_num(int wrong_num) {
        this.wrong_num = wrong_num;
    }

    public int getTatal_num() {
        return tatal_num;
    }

    public void setTatal_num(int tatal_num) {
        this.tatal_num = tatal_num;
    }

    public String getLast_have_time_num() {
        return last_have_time_num;
    }

    public void setLast_have_time_num(String last_have_time_num) {
        this.last_have_time_num = last_have_time_num;
    }
}
