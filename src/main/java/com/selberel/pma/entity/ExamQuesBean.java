/*
 * Holds one question's answer outcome within a paper: the paper and question ids, the member's
 * answer, a result and a score. All of them are Strings with pass-through accessors.
 * ExamQuesListBean collects these in its exam_ques_list, and nothing here checks the score against
 * the result.
 */
package com.selberel.pma.entity;

public  class ExamQuesBean{
    private String epaper_id;
    private String eques_id;
    private String member_answer;
    private String exam_result;
    private String exam_score;

    public String getEpaper_id() {
        return epaper_id;
    }

    public void setEpaper_id(String epaper_id) {
        this.epaper_id = epaper_id;
    }

    public String getEques_id() {
        return eques_id;
    }

    public void setEques_id(String eques_id) {
        this.eques_id = eques_id;
    }

    public String getMember_answer() {
        return member_answer;
    }

    public void setMember_answer(String member_answer) {
        this.member_answer = member_answer;
    }

    public String getExam_result() {
        return exam_result;
    }

    public void setExam_result(String exam_result) {
        this.exam_result = exam_result;
    }

    public String getExam_score() {
        return exam_score;
    }

    public void setExam_score(String exam_score) {
        this.exam_score = exam_score;
    }

}
