package com.selberel.pma.config;

/**
 * Agreement codes that the screens send by name (the request header that tools.RequestTask puts
 * on the wire and the server echoes as "agreement").
 */
public class ApiManager {

    private static ApiManager instance;

    public static synchronized ApiManager getInstance() {
        if (instance == null) {
            instance = new ApiManager();
        }
        return instance;
    }

    private ApiManager() {
    }

    /** Course search, CourseListBean{search_type, search_name}. */
    public final int GETSEARCHCOURSE = 10027;
    /** Logout, MemberBean{member_id}. */
    public final int logoutCode = 10032;
    /** Remove a wrong question, WrongQuestionBean{wques_id}. */
    public final int updateWrongQuestion = 10036;
    /** Reply to a question, QuesReplyBean. */
    public final int equestionReply = 10051;
    /** Delete a question, QuestionBean{ques_id}. */
    public final int deleteQuestion = 10052;
    /** Delete a reply, QuesReplyBean{reply_id}. */
    public final int deleteEquestionReply = 10053;
    /** Feedback, OpinionBean. */
    public final int COMMITOPINION = 10075;
    /** Exam units with their exams (test tab). */
    public final int getExamUnitAndExam = 10098;
    /** Update check from the settings screen, UpdateBean. */
    public final int CHECKUPDATE = 10120;
}
