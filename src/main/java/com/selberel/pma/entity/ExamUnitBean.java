/*
 * Groups ExamBean entries under one kpoint_main_id and kpoint_name; exam_list is stored by
 * reference and is null until set. Each ExamBean has its own kpoint_main_id, and nothing here
 * keeps it equal to this one.
 */
package com.selberel.pma.entity;

import java.util.List;

public class ExamUnitBean {
    private String kpoint_main_id;
    private String kpoint_name;
    private List<ExamBean> exam_list;

    public String getKpoint_main_id() {
        return kpoint_main_id;
    }

    public void setKpoint_main_id(String kpoint_main_id) {
        this.kpoint_main_id = kpoint_main_id;
    }

    public String getKpoint_name() {
        return kpoint_name;
    }

    public void setKpoint_name(String kpoint_name) {
        this.kpoint_name = kpoint_name;
    }

    public List<ExamBean> getExam_list() {
        return exam_list;
    }

    public void setExam_list(List<ExamBean> exam_list) {
        this.exam_list = exam_list;
    }
}
