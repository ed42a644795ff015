/*
 * Top of a three-level tree: one course and member hold a list of EpaperListBean groups, and each
 * group holds EpaperBean entries. The list is stored by reference and is null until set.
 */
package com.selberel.pma.entity;

import java.util.List;

public class EpaperPractiseListBean {
    private String course_id;
    private String member_id;
    private List<EpaperListBean> epaper_list;

    public String getCourse_id() {
        return course_id;
    }

    public void setCourse_id(String course_id) {
        this.course_id = course_id;
    }

    public List<EpaperListBean> getEpaper_list() {
        return epaper_list;
    }

    public void setEpaper_list(List<EpaperListBean> epaper_list) {
        this.epaper_list = epaper_list;
    }

    public String getMember_id() {
        return member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }
}
