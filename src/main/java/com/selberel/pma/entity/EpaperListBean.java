/*
 * Groups a list of EpaperBean entries under one set of identifiers, forming the middle level
 * between EpaperPractiseListBean and EpaperBean. Fields are plain and unchecked, and epaper_list
 * is null until set.
 */
package com.selberel.pma.entity;

import java.util.List;

public class EpaperListBean {
    private String kpoint_id;
    private String kpoint_main_id;
    private String kpoint_main_name;
    /**
     * Each contained EpaperBean has its own study_plan_id; assigning this one does not propagate
     * to them.
     */
    private String study_plan_id;
    private String mycourse_id;
    private String member_id;
    private List<EpaperBean> epaper_list;

    public String getKpoint_id() {
        return kpoint_id;
    }

    public void setKpoint_id(String kpoint_id) {
        this.kpoint_id = kpoint_id;
    }

    public String getKpoint_main_name() {
        return kpoint_main_name;
    }

    public void setKpoint_main_name(String kpoint_main_name) {
        this.kpoint_main_name = kpoint_main_name;
    }

    public String getKpoint_main_id() {
        return kpoint_main_id;
    }

    public void setKpoint_main_id(String kpoint_main_id) {
        this.kpoint_main_id = kpoint_main_id;
    }

    public String getStudy_plan_id() {
        return study_plan_id;
    }

    public void setStudy_plan_id(String study_plan_id) {
        this.study_plan_id = study_plan_id;
    }

    public List<EpaperBean> getEpaper_list() {
        return epaper_list;
    }

    /**
     * The setter keeps the caller's list itself, not a copy, so later changes to that list show
     * through getEpaper_list.
     */
    public void setEpaper_list(List<EpaperBean> epaper_list) {
        this.epaper_list = epaper_list;
    }

    public String getMycourse_id() {
        return mycourse_id;
    }

    public void setMycourse_id(String mycourse_id) {
        this.mycourse_id = mycourse_id;
    }

    public String getMember_id() {
        return member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }
}
