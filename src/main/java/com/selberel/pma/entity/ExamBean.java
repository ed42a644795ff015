/*
 * Describes one paper and a user's result summary on it, using text fields for counts, scores and
 * times plus one boolean, isNullData. The accessors only store and return. No field is computed
 * from another, so right_num, wrong_num and answer_num hold whatever the caller last set. Numeric
 * text must be parsed by whoever reads it.
 */
package com.selberel.pma.entity;

/**
 * ExamUnitBean groups instances of this class in its exam_list.
 */
public class ExamBean {
    private String epaper_id;
    private String epaper_name;
    private String epaper_type;
    private String epaper_label;
    /**
     * epaper_score and tatal_score are separate fields; setting one leaves the other unchanged.
     */
    private String epaper_score; //试卷总分
    private String epaper_level;
    private String epaper_timelen;
    private String epaper_desc;
    private String course_id;
    private String  kpoint_id; //所属知识点id
    /**
     * Kept apart from kpoint_id; the two are set through separate accessors, and neither is filled
     * from the other.
     */
    private String kpoint_main_id;
    private String epaper_start_time;
    private String epaper_end_time;
    private String user_name;
    private String all_requestion_num; //总题数
    /**
     * No bound applies: answer_num "12" alongside all_requestion_num "10" is kept as is.
     */
    private String answer_num; //答题数
    private String have_time_num; //答题时间
    /**
     * Setting have_time_num never moves the earlier value into last_have_time_num; the caller must
     * copy it over itself.
     */
    private String last_have_time_num;//上次答题时间
    private String tatal_score;    //总分
    /**
     * Stored as text here, while ExamQuesListBean holds right_num and wrong_num as int. Moving a
     * value between the two needs parsing, for example "7" to 7, and null must be handled.
     */
    private String right_num; //答对数
    private String wrong_num;//答错数

    /**
     * Defaults to false. Its accessors are isNullData and setNullData, so JavaBeans naming calls
     * the property nullData.
     */
    private boolean isNullData;



    public String getKpoint_main_id() {
        return kpoint_main_id;
    }

    public void setKpoint_main_id(String kpoint_main_id) {
        this.kpoint_main_id = kpoint_main_id;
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

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getAll_requestion_num() {
        return all_requestion_num;
    }

    public void setAll_requestion_num(String all_requestion_num) {
        this.all_requestion_num = all_requestion_num;
    }

    public String getAnswer_num() {
        return answer_num;
    }

    public void setAnswer_num(String answer_num) {
        this.answer_num = answer_num;
    }

    public String getHave_time_num() {
        return have_time_num;
    }

    public void setHave_time_num(String have_time_num) {
        this.have_time_num = have_time_num;
    }

    public String getTatal_score() {
        return tatal_score;
    }

    public void setTatal_score(String tatal_score) {
        this.tatal_score = tatal_score;
    }

    public String getRight_num() {
        return right_num;
    }

    public void setRight_num(String right_num) {
        this.right_num = right_num;
    }

    public String getWrong_num() {
        return wrong_num;
    }

    public void setWrong_num(String wrong_num) {
        this.wrong_num = wrong_num;
    }

    public String getLast_have_time_num() {
        return last_have_time_num;
    }

    public void setLast_have_time_num(String last_have_time_num) {
        this.last_have_time_num = last_have_time_num;
    }

    public boolean isNullData() {
        return isNullData;
    }

    public void setNullData(boolean nullData) {
        isNullData = nullData;
    }
}
