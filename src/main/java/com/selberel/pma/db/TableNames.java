/*
 * Holds the database name and version and the names of the local tables, as shared constants. The
 * DAO classes append these names when they build their SQL; no code here runs.
 */
package com.selberel.pma.db;

/**
 * Each value is appended straight into SQL strings, so changing one changes the table name in
 * every statement built from it; nothing here moves rows stored under an old name.
 */
public class TableNames {

    /**
     * 数据库名称
     */
	public static final String DB_NAME = "pmaApp";
	/**
	 * 数据库版本号
	 */
	public static final int DB_VERSION = 1;
	
	/**
	 * 标记关闭
	 */
	public static final int FLAG_OFF = 0;
  
	/**
	 * 课程学习表
	 */
	public static final String COURSE_STUDY_TABLE = "tbl_course_study";

	//考试 考试单元list
	public static final String EXAM_UNIT_TABLE = "tbl_exam_unit";
	/**
	 * The exam data uses two separate tables: this one and EXAM_UNIT_TABLE above.
	 */
	public static final String EXAM_TABLE = "tbl_exam";

	//订单
	public static final String ORDER_TABLE = "tbl_order";
    /**
     * The exact string stored here is the table name used in SQL, so code should refer to the
     * constant rather than retype the name.
     */
    public static final String ORDER_CHILDREN_TABLE ="tbl_order_childer";


    public static final String INVOICE_TYPE_TABLE = "tbl_invoice_type";
    public static final String LOCAL_NOTES_TABLE = "tbl_local_notes";
    public static final String LOCAL_NOTES_DETAILS_TABLE = "tbl_local_notes_details";
    public static final String HISTORY_TABLE = "tbl_history";
    /**
     * Used by CourseLastDao for each of its statements.
     */
    public static final String COURSE_LAST_TABLE = "tbl_course_last";
    public static final String MESSAGE_TABLE = "tbl_message";
    public static final String TOTAL_TEST_TABLE ="tbl_total_test";
    /**
     * Separate from COURSE_TABLE, so rows saved through CourseDao do not appear here.
     */
    public static final String SHARE_COURSE_TABLE ="tbl_share_course";

    /**
     * 课程文件下载表结构
     */
    public static final String FILE_DOWNLOAD_TABLE = "tbl_file_download";

    /**
     * 课程文件下载多线程分拆信息下载进度表结构
     */
    public static final String DOWNLOAD_THREAD_TABLE = "tbl_download_thread";
    /*
    订单详情
     */
    public static final String ORDER_DETAILS_TABLE ="tbl_order_details";
    /*
    订单子表详情
     */
    public static final String ORDER_CHILDREN_DETAILS_TABLE = "tbl_order_children_details";


    /*
    Fragment查看教育类型存储表
     */
    public static final String EDUCATION_TYPE_TABLE ="tbl_education_type";
    /**
     * The only name here that starts with t_ instead of tbl_; it is used exactly as written.
     */
    public static final String AD_PROMOTION_TABLE = "t_adPromotion";
    public static final String MEMBERS_TABLE = "tbl_members";
    public static final String FIELD_TABLE = "tbl_field";//课程专业领域
	/**
	 * Used by CourseDao for each of its statements.
	 */
	public static final String COURSE_TABLE = "tbl_course";//课程信息表
	/**
	 * A different table from COURSE_TABLE, although it uses the same tbl_ naming.
	 */
	public static final String SEARCH_COURSE_TABLE = "tbl_search_course";//查找课程信息表
	/**
	 * Also a different table from COURSE_TABLE; the two names must not be swapped.
	 */
	public static final String MYCOURSE_TABLE="tbl_mycourse";//个人课程表
	public static final String COURSE_COMMENT_TABLE = "tbl_course_comment";//课程评价
	public static final String EXERCISES_DETAIL_TABLE = "tbl_exercises_detail";//课程习题详情
	public static final String EXERCISES_QUESTION_TABLE = "tbl_exercises_question";//课程习题题目


	public static final String QUESTION_LIST_TABLE = "tbl_question_list";//问题列表
	public static final String REPLY_QUESTION_LIST_TABLE = "tbl_reply_question_list";//我回答的问题列表
	public static final String QUESTION_DETAIL_TABLE = "tbl_question_detail";//问题详情表结构
	public static final String QUESTION_DETAIL_DATA_TABLE = "tbl_question_detail_data";//问题详情内容表结构

	public static final String WRONG_BOOK_TABLE = "tbl_wrong_book";//错题本表
	/**
	 * Paired with WRONG_BOOK_TABLE, but stored as a table of its own.
	 */
	public static final String WRONG_QUESTION_TABLE= "tbl_wrong_question";//错题本题目表


	public static final String MY_ORDER_TABLE= "tbl_my_order";//我的订单表
	/**
	 * MY_ORDER_TABLE and this table are separate from ORDER_TABLE and ORDER_CHILDREN_TABLE above.
	 */
	public static final String MY_ORDER_LINE_TABLE= "tbl_my_order_line";//我的订单子表

	public static final String SUBMIT_EXERCISES_RESULT_TABLE= "tbl_submit_exercises_result";//提交习题结果表

	public static final String UNIT_TESTING_LIST_TABLE= "tbl_unit_testing_list";//课程习题测试集合

	public static final String COLLECTION_COURSE_TABLE= "tbl_collection_course";//课程收藏表结构

	public static final String COLLECTION_TESTPAPER_TABLE= "tbl_collection_testpaper";//试卷收藏表结构

	public static final String COLLECTION_TESTQUES_TABLE= "tbl_collection_testques";//试题收藏表结构

	public static final String UPOINT_TABLE= "tbl_upoint";//U点任务相关表

	public static final String NOTES_TABLE = "tbl_notes";//笔记列表表结构
	public static final String MYNOTES_TABLE = "tbl_mynotes";//个人笔记
	public static final String MYNOTES_COURSE_NOTE_TABLE = "tbl_mynotes_course_note";//课程笔记表结构
	/**
	 * One of four notes-related table names here, each naming its own table.
	 */
	public static final String MYNOTES_COURSE_KPOINT_TABLE = "tbl_mynotes_course_kpoint";//课程子笔记表结构


	public static final String NOTES_DETAILS_TABLE = "tbl_notes_details";//笔记的细节表

	/**
	 * A different table from LOCAL_VIDEO_CACHE_TABLE, so the two names must not be used
	 * interchangeably.
	 */
	public static final String LOCAL_VIDEO_TABLE= "tbl_local_video";//视频本地缓存数据


	public static final String COURSE_AUDIO_TABLE = "tbl_course_audio";//音频表结构

	public static final String LOCAL_EPAPER_TABLE= "tbl_local_epaper";//电子书本地缓存数据

	public static final String LOCAL_EXERCISES_QUESTION_TABLE= "tbl_local_exercises_question";//本地练习缓存数据

    /**
     * Holds a name distinct from LOCAL_VIDEO_TABLE, even though both relate to video.
     */
    public static final String LOCAL_VIDEO_CACHE_TABLE= "tbl_local_video_cache";//视频缓存
}
