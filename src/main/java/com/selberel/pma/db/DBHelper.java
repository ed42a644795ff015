/*
 * Defines the app's single local SQLite database, named pmaApp at schema version 1, by extending
 * the platform's SQLiteOpenHelper. The helper does not open anything by itself: a caller gets the
 * shared instance through getInstance and then asks it for a readable or writable database. At
 * that point the platform calls onCreate if the file has no schema yet, or onUpgrade if the stored
 * version is lower than the one passed to the constructor. onCreate builds each CREATE TABLE in a
 * StringBuffer and runs it with execSQL, then seeds the education-type lookup table with four
 * rows. onUpgrade simply replays onCreate on the same database.
 */
package com.selberel.pma.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.selberel.pma.tools.AppContextTool;

/**
 * 创建数据库
 */
public class DBHelper extends SQLiteOpenHelper {

	/**
	 * Filled lazily by getInstance and then reused for the life of the process. The public
	 * constructors do not set it, so helpers built through them are separate objects from this
	 * one.
	 */
	private static DBHelper instance;

	/**
	 * Fixes the file name and version 1, with the default cursor factory (null); getInstance uses
	 * this form. The platform compares the version passed here with the stored version to choose
	 * between onCreate and onUpgrade.
	 */
	public DBHelper(Context context) {
		super(context, "pmaApp", null, 1);
	}

	/**
	 * Lets a caller choose another file name, cursor factory or version. A version above the
	 * stored one makes the platform call onUpgrade on the next open, and that reruns onCreate. The
	 * platform rejects a version below 1.
	 */
	public DBHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
			int version) {
		super(context, name, factory, version);
	}

	/**
	 * Synchronized on the class, so two threads calling at once cannot both see null and build two
	 * helpers. The context comes from AppContextTool.getInstance(), which must already return a
	 * usable Context before the first call. The helper keeps that context for as long as it lives.
	 */
	public synchronized static DBHelper getInstance() {
		if (instance == null) {
			instance = new DBHelper(AppContextTool.getInstance());
		}
		return instance;
	}
	
	/**
	 * The platform calls this once, when the database file has no version yet, on the connection
	 * it is about to hand out. It wraps the call in a transaction and records the version only
	 * after the method returns. So if any execSQL below throws, none of the tables stay, and the
	 * next open runs the whole method again. Statements run strictly in order, and the education
	 * rows at the end need tbl_education_type to exist first.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		//广告池表
		StringBuffer sb = new StringBuffer();
		// Every table follows this pattern. The buffer yields one statement such as " CREATE TABLE
		// t_adPromotion ( id integer primary key autoincrement ,ap_id varchar(20) ... )". The
		// leading spaces and leading commas keep tokens apart, and the tab characters inside some
		// column strings act as ordinary whitespace.
		sb.append(" CREATE TABLE ").append("t_adPromotion");
		// SQLite accepts these Oracle-style type names but maps them to affinities and does not
		// enforce lengths. NUMBER(15) contains none of INT, CHAR, CLOB, TEXT, BLOB, REAL, FLOA or
		// DOUB, so it gets NUMERIC affinity. varchar(20), VARCHAR2 and CHAR(1) contain CHAR, so
		// they get TEXT affinity. So ap_id varchar(20) stores a 500-character string unchanged.
		sb.append(" (")
			.append(" id integer primary key autoincrement")
			.append(" ,ap_id varchar(20)")
			.append(" ,ap_img_url varchar(50)")
			.append(" ,ap_add_url varchar(50)")
			.append(" ,ap_type CHAR(1)")
			.append(" ,ap_content_id NUMBER(15)")
		.append(" )");
		// execSQL runs a single statement and returns nothing. A malformed statement, or a table
		// of the same name that already exists, throws SQLException here and stops the rest of
		// onCreate.
		db.execSQL(sb.toString());
		
		//用户信息表	
		sb = new StringBuffer();
		// Like every table here except tbl_local_notes_details, the key is a local id declared
		// integer primary key autoincrement, which aliases the rowid. With AUTOINCREMENT a deleted
		// id is never handed out again, and the highest issued value is kept in sqlite_sequence.
		sb.append(" CREATE TABLE ").append("tbl_members");
		sb.append(" (")
			.append(" id integer primary key autoincrement ")
			.append(" ,member_id NUMBER(15)")
			.append(" ,crop_id\tNUMBER(15)")//企业ID
			.append(" ,member_account VARCHAR2(100)")
			.append(" ,member_nickname\tVARCHAR2(50)")//昵称
			.append(" ,member_img\tVARCHAR2(300)")
			.append(" ,member_name\tVARCHAR2(50)")//姓名
			.append(" ,member_idcard\tVARCHAR2(18)")
			.append(" ,member_tel\tVARCHAR2(11)")
			.append(" ,member_other_tels VARCHAR2(400)")   //多个联系电话JSON{"tel":["电话号码"]}
			.append(" ,member_other_mails VARCHAR2(400)") //多个邮箱地址JSON{"mail":["邮箱地址"]}
			.append(" ,member_qq\tVARCHAR2(32)")
			.append(" ,member_wx\tVARCHAR2(32)")
			.append(" ,member_edu\tVARCHAR2(100)")//学历字典表
			.append(" ,member_position\tVARCHAR2(100)")//职位
			.append(" ,member_sex\tCHAR(1)")
			.append(" ,ispmp\tCHAR(1)")
			.append(" ,member_company\tVARCHAR2(150)")//所在企业
			.append(" ,member_addr\tVARCHAR2(300)")//地址
		.append(" )");
		db.execSQL(sb.toString());
		
		//领域表
		sb = new StringBuffer();
		// This method declares no UNIQUE constraint or index on field_id or any other server id.
		// Inserting the same record twice therefore yields two rows with different local ids, so a
		// list refresh has to delete or update rows itself.
		sb.append(" CREATE TABLE ").append("tbl_field");
		sb.append(" (")
			.append(" id integer primary key autoincrement")
			.append(" ,field_id NUMBER(8)")
			.append(" ,field_name\tVARCHAR2(100)")
			.append(" ,field_desc\tVARCHAR2(1000)")
			.append(" ,field_status CHAR(1)")
		.append(" )");
		db.execSQL(sb.toString());
		
		//课程表
		sb = new StringBuffer();
		// tbl_course holds the full course record. tbl_collection_course, tbl_search_course and
		// tbl_share_course below repeat most of its columns under the same names. A column added
		// here does not appear in those tables unless it is added there too.
		sb.append(" CREATE TABLE ").append("tbl_course");
		sb.append(" (")
			.append(" id integer primary key autoincrement ")
			.append(" ,course_id\tNUMBER(15)")
			.append(" ,field_id NUMBER(8)")
			.append(" ,course_name VARCHAR2(150)")
			.append(" ,course_desc VARCHAR2(2000)")
			.append(" ,user_id NUMBER(15)")
			.append(" ,user_name VARCHAR2(20)")
			.append(" ,user_desc\tVARCHAR2(2000)")
			.append(" ,course_start_time\tVARCHAR2(20)")
			.append(" ,course_end_time VARCHAR2(20)")
			.append(" ,course_label VARCHAR2(1500)")   //标签T,T,T,T
			.append(" ,course_score NUMBER(10)")
			.append(" ,score_getcon1\tVARCHAR(3)")
			.append(" ,score_getcon2\tVARCHAR(3)")
			.append(" ,course_price NUMBER(10)")
			.append(" ,study_plan NUMBER(15)")
			.append(" ,course_status\tCHAR(1)")
			.append(" ,course_img VARCHAR2(300)")
			.append(" ,pay_num NUMBER(15)")
			.append(" ,comment_num NUMBER(15)")
			.append(" ,user_img VARCHAR2(300)")
			.append(" ,course_good_price\tNUMBER(10)")  //折扣价
			.append(" ,course_detail\tVARCHAR2(300)")
			.append(" ,price_test_user\tNUMBER(10)")
		.append(" )");
		db.execSQL(sb.toString());
		
		//已购课程表
		sb = new StringBuffer();
		// tbl_mycourse and tbl_mynotes further down declare exactly the same columns in the same
		// order.
		sb.append(" CREATE TABLE ").append("tbl_mycourse");
		sb.append(" (")
			.append(" id integer primary key autoincrement")
			.append(" ,course_id NUMBER(15)")
			.append(" ,course_name VARCHAR2(150)")
			.append(" ,course_img VARCHAR2(300)")
			.append(" ,course_desc VARCHAR2(2000)")
			.append(" ,mycour_id NUMBER(15)")
			.append(" ,rescon_id NUMBER(15)")
			.append(" ,mycour_status CHAR(1)")
			.append(" ,mycour_isopen CHAR(1)")
			.append(" ,mycour_plan_progress VARCHAR2(20)")
			.append(" ,mycour_actual_progress VARCHAR2(20)")
			.append(" ,task_num NUMBER(15)")
			.append(" ,mycour_opentime VARCHAR2(20)")
			.append(" ,mycour_totaltime NUMBER(15)")
			.append(" ,mycour_endtime VARCHAR2(20)")
		.append(" )");
		db.execSQL(sb.toString());
		
		//课程评价表
		sb = new StringBuffer();
		// Each comment row carries the author's nickname and avatar path next to member_id, so a
		// list can be drawn from this table alone, without reading tbl_members.
		sb.append(" CREATE TABLE ").append("tbl_course_comment");
		sb.append(" (")
			.append(" id integer primary key autoincrement")
			.append(" ,cc_id NUMBER(15)")
			.append(" ,course_id NUMBER(15)")
			.append(" ,member_id NUMBER(15)")
			.append(" ,member_nickname VARCHAR2(50)")
			.append(" ,member_img VARCHAR2(300)")
			.append(" ,cc_content VARCHAR2(4000)")
			.append(" ,cc_time VARCHAR2(20)")
		.append(" )");
		db.execSQL(sb.toString());
		
		//考试信息表
		sb = new StringBuffer();
		// last_test_id and last_test_status are VARCHAR2 and get TEXT affinity, unlike the NUMERIC
		// test_id. A number written to last_test_id therefore comes back as text and compares as
		// text, so '10' sorts before '9'.
		sb.append(" CREATE TABLE ").append("tbl_exercises_detail");
		sb.append(" (")
			.append(" id integer primary key autoincrement")
			.append(" ,epaper_id NUMBER(15)")
			.append(" ,member_id NUMBER(15)")
			.append(" ,collect_id NUMBER(15)")
			.append(" ,epaper_status char(1)")
			.append(" ,test_id NUMBER(15)")
			.append(" ,test_score NUMBER(10)")
			.append(" ,epaper_name VARCHAR2(150)")
			.append(" ,epaper_score NUMBER(10)")
			.append(" ,epaper_start_time VARCHAR2(20)")
			.append(" ,epaper_end_time VARCHAR2(20)")
			.append(" ,user_name VARCHAR2(20)")
			.append(" ,last_test_id VARCHAR2(20)")
			.append(" ,last_test_status VARCHAR2(20)")
			.append(" ,have_answer_num NUMBER(15)")
			.append(" ,have_time NUMBER(15)")  //考试用时
			.append(" ,all_requestion_num NUMBER(15)")
		.append(" )");
		db.execSQL(sb.toString());
		
		//考试试题信息表
		sb = new StringBuffer();
		// Each question row carries epaper_id, member_id and test_id plus cur_page and tatal_page,
		// so the page position is stored on every row. user_answer sits next to the reference
		// answer in eques_answer.
		sb.append(" CREATE TABLE ").append("tbl_exercises_question");
		sb.append(" (")
			.append(" id integer primary key autoincrement")
			.append(" ,epaper_id NUMBER(15)")
			.append(" ,member_id NUMBER(15)")
			.append(" ,test_id NUMBER(15)")
			.append(" ,cur_page NUMBER(10)")
			.append(" ,tatal_page NUMBER(10)")
			.append(" ,eques_id NUMBER(15)")
			.append(" ,collect_id NUMBER(15)")
			.append(" ,eques_type VARCHAR2(20)")
			.append(" ,eques_type_name VARCHAR2(30)")
			.append(" ,eques_content VARCHAR2(4000)")
			.append(" ,choose_num NUMBER(5)") //只一个0/2/4/5
			.append(" ,eques_answer VARCHAR2(4000)")
			.append(" ,eques_analysis VARCHAR2(4000)")
			.append(" ,eques_score NUMBER(5)")
			.append(" ,course_id NUMBER(15)")
			.append(" ,kpoint_id NUMBER(15)")
			.append(" ,equestion_num NUMBER(15)")
			.append(" ,equestion_flag char(1)")
			.append(" ,user_answer VARCHAR2(4000)")
		.append(" )");
		db.execSQL(sb.toString());
		
		//U点表
		sb = new StringBuffer();
		// kpoint_timelen has NUMERIC affinity, so a length inserted as the string '300' is stored
		// as the integer 300.
		sb.append(" CREATE TABLE ").append("tbl_upoint");
		sb.append(" (")
			.append(" id integer primary key autoincrement")
			.append(" ,kpoint_id NUMBER(15)")
			.append(" ,study_plan_id NUMBER(15)")
			.append(" ,kpoint_name VARCHAR2(150)")
			.append(" ,kpoint_timelen NUMBER(15)")
		.append(" )");
		db.execSQL(sb.toString());
		
		//课程学习内容表
		sb = new StringBuffer();
		// courstudy_type is CHAR(1) (TEXT affinity) while type is NUMBER(10) (NUMERIC affinity).
		// The same digit written to both is stored as text in the first column and as an integer
		// in the second.
		sb.append(" CREATE TABLE ").append("tbl_course_study");
		sb.append(" (")
			.append(" id integer primary key autoincrement")
			.append(" ,kpoint_id NUMBER(15)")
			.append(" ,end_kpoint_id NUMBER(15)") //结束章节ID
			.append(" ,end_kpoint_name VARCHAR2(150)") //结束章节name
			.append(" ,study_plan_id NUMBER(15)")
			.append(" ,courstudy_id NUMBER(15)")
			.append(" ,courstudy_name VARCHAR2(150)")
			.append(" ,courstudy_type CHAR(1)")
			.append(" ,courstudy_addr VARCHAR2(300)")
			.append(" ,type NUMBER(10)") //content_type
		.append(" )");
		db.execSQL(sb.toString());
		
		// 收藏课程数据表
		sb = new StringBuffer();
		// Same columns as tbl_course, except that price_test_user is replaced by collect_id at the
		// end.
		sb.append(" CREATE TABLE ").append("tbl_collection_course");
		sb.append(" (")
				.append(" id integer primary key autoincrement ")
				.append(" ,course_id\tNUMBER(15)")
				.append(" ,field_id NUMBER(8)")
				.append(" ,course_name VARCHAR2(150)")
				.append(" ,course_desc VARCHAR2(2000)")
				.append(" ,user_id NUMBER(15)")
				.append(" ,user_name VARCHAR2(20)")
				.append(" ,user_desc\tVARCHAR2(2000)")
				.append(" ,course_start_time\tVARCHAR2(20)")
				.append(" ,course_end_time VARCHAR2(20)")
				.append(" ,course_label VARCHAR2(1500)")
				.append(" ,course_score NUMBER(10)")
				.append(" ,score_getcon1\tVARCHAR(3)")
				.append(" ,score_getcon2\tVARCHAR(3)")
				.append(" ,course_price NUMBER(10)")
				.append(" ,study_plan NUMBER(15)")
				.append(" ,course_status\tCHAR(1)")
				.append(" ,course_img VARCHAR2(300)")
				.append(" ,pay_num NUMBER(15)")
				.append(" ,comment_num NUMBER(15)")
				.append(" ,user_img VARCHAR2(300)")
				.append(" ,course_good_price\tNUMBER(10)")
				.append(" ,course_detail VARCHAR2(300)")
				.append(" ,collect_id\tNUMBER(15)")  //收藏课程id
		.append(" )");
		db.execSQL(sb.toString());
		
		// 收藏试卷
		sb = new StringBuffer();
		// Rows link to a course by course_id but also store course_name directly. A renamed course
		// is not reflected here unless these rows are rewritten.
		sb.append(" CREATE TABLE ").append("tbl_collection_testpaper");
		sb.append(" (")
				.append(" id integer primary key autoincrement")
				.append(" ,study_plan_id NUMBER(15)")
				.append(" ,epaper_id NUMBER(15)")
				.append(" ,epaper_name\tVARCHAR2(150)")
				.append(" ,epaper_type\tCHAR(1)")
				.append(" ,course_id NUMBER(15)")
				.append(" ,course_name\tVARCHAR2(150)")
				.append(" ,collect_id NUMBER(15)") //收藏试卷id
		.append(" )"); 
		db.execSQL(sb.toString());
		
		// 收藏试题
		sb = new StringBuffer();
		// Unlike tbl_local_exercises_question, this table has no eques_score or member_answer
		// column; the course and unit-point names are stored in the row itself.
		sb.append(" CREATE TABLE ").append("tbl_collection_testques");
		sb.append(" (")
				.append(" id integer primary key autoincrement")
				.append(" ,collect_id NUMBER(15)") //收藏试题id
				.append(" ,eques_id\tNUMBER(15)")
				.append(" ,eques_type VARCHAR2(20)")
				.append(" ,eques_type_name VARCHAR2(30)")
				.append(" ,eques_content VARCHAR2(4000)")
				.append(" ,choose_num NUMBER(5)") //只一个0/2/4/5
				.append(" ,eques_answer\tVARCHAR2(4000)")
				.append(" ,eques_analysis VARCHAR2(4000)")
				.append(" ,course_id NUMBER(15)")
				.append(" ,course_name VARCHAR2(150)")
				.append(" ,kpoint_id NUMBER(15)")
				.append(" ,kpoint_name VARCHAR2(150)")
		.append(" )"); 
		db.execSQL(sb.toString());
		
		// 离线视频数据表
		sb = new StringBuffer();
		sb.append(" CREATE TABLE ").append("tbl_local_video");
		sb.append(" (")
				.append(" id integer primary key autoincrement")
				.append(" ,study_plan_id NUMBER(15)")
				.append(" ,local_video_id NUMBER(15)")
				.append(" ,local_video_name VARCHAR2(150)")
				.append(" ,local_video_addr VARCHAR2(300)")
		.append(" )");
		db.execSQL(sb.toString());
		
		// 考试结果
		sb = new StringBuffer();
		// test_score, test_real_score and test_timelen are stored side by side with the two time
		// strings. Nothing here derives one value from another, so the writer must keep them
		// consistent.
		sb.append(" CREATE TABLE ").append("tbl_submit_exercises_result");
		sb.append(" (")
			.append(" id integer primary key autoincrement")
			.append(" ,epaper_id NUMBER(15)")
			.append(" ,test_id NUMBER(15)")
			.append(" ,member_id NUMBER(15)")
			.append(" ,test_start_time VARCHAR2(20)")
			.append(" ,test_end_time VARCHAR2(20)")
			.append(" ,test_timelen NUMBER(10)")
			.append(" ,test_score NUMBER(10)")
			.append(" ,test_real_score NUMBER(10)")
		.append(" )");
		db.execSQL(sb.toString());
		
		//单元考试列表数据表
		sb = new StringBuffer();
		// epaper_level is VARCHAR2(20) here but CHAR(1) in tbl_local_epaper, tbl_exam and
		// tbl_total_test. All of them get TEXT affinity, so the declared width is the only
		// difference, and it is not enforced.
		sb.append(" CREATE TABLE ").append("tbl_unit_testing_list");
		sb.append(" (")
			.append(" id integer primary key autoincrement")
			.append(" ,epaper_id NUMBER(15)")
			.append(" ,study_plan_id NUMBER(15)")
			.append(" ,epaper_name VARCHAR2(150)")
			.append(" ,epaper_score NUMBER(15)")
			.append(" ,epaper_level VARCHAR2(20)")
			.append(" ,epaper_timelen NUMBER(15)")
			.append(" ,epaper_end_time VARCHAR2(20)")  //考试截至日期
		.append(" )");
		db.execSQL(sb.toString());
		
		//笔记表
		sb = new StringBuffer();
		// Attachments for a note live in tbl_notes_details and are matched by note_id. No foreign
		// key or cascade is declared, so deleting a note leaves its detail rows unless they are
		// removed too.
		sb.append(" CREATE TABLE ").append("tbl_notes");
		sb.append(" (")
			.append(" id integer primary key autoincrement")
			.append(" ,note_id\tNUMBER(15)")
			.append(" ,study_plan_id NUMBER(15)")
			.append(" ,member_id NUMBER(15)")
			.append(" ,note_time VARCHAR(20)")
			.append(" ,course_id NUMBER(15)")
			.append(" ,kpoint_id NUMBER(15)") //U点ID
			.append(" ,content_id NUMBER(15)")//内容ID
			.append(" ,note_content VARCHAR(4000)")
		.append(" )");
		db.execSQL(sb.toString());
		
		//我的学习列表数据表
		sb = new StringBuffer();
		sb.append(" CREATE TABLE ").append("tbl_mynotes");
		sb.append(" (")
			.append(" id integer primary key autoincrement")
			.append(" ,course_id NUMBER(15)")
			.append(" ,course_name VARCHAR2(150)")
			.append(" ,course_img VARCHAR2(300)")
			.append(" ,course_desc VARCHAR2(2000)")
			.append(" ,mycour_id NUMBER(15)")
			.append(" ,rescon_id NUMBER(15)")
			.append(" ,mycour_status CHAR(1)")
			.append(" ,mycour_isopen CHAR(1)")
			.append(" ,mycour_plan_progress VARCHAR2(20)")
			.append(" ,mycour_actual_progress VARCHAR2(20)")
			.append(" ,task_num NUMBER(15)")
			.append(" ,mycour_opentime VARCHAR2(20)")
			.append(" ,mycour_totaltime NUMBER(15)")
			.append(" ,mycour_endtime VARCHAR2(20)")
		.append(" )");
		db.execSQL(sb.toString());
		
		//音频列表数据
		sb = new StringBuffer();
		// Besides the chapter, unit point and content fields, each row points by id to a practice
		// paper and an exam paper.
		sb.append(" CREATE TABLE ").append("tbl_course_audio");
		sb.append(" (")
			.append(" id integer primary key autoincrement")
			.append(" ,course_id NUMBER(15)")
			.append(" ,course_name VARCHAR2(150)")
			.append(" ,kpoint_main_id NUMBER(15)") //章节id
			.append(" ,kpoint_id NUMBER(15)") //U点id
			.append(" ,kpoint_name VARCHAR2(150)")
			.append(" ,content_name VARCHAR2(150)")
			.append(" ,content_addr VARCHAR2(300)")
			.append(" ,practice_epaper_id NUMBER(15)")
			.append(" ,exam_epaper_id NUMBER(15)")
			.append(" ,video_name VARCHAR2(50)")
		.append(" )");
		db.execSQL(sb.toString());
		
		//我的笔记-课程-U点表
		sb = new StringBuffer();
		// The unit-point column here is named kpoint, not kpoint_id as in the other tables, so
		// queries on this table must use that name.
		sb.append(" CREATE TABLE ").append("tbl_mynotes_course_kpoint");
		sb.append(" (")
			.append(" id integer primary key autoincrement")
			.append(" ,study_plan_id NUMBER(15)")
			.append(" ,course_id NUMBER(15)")
			.append(" ,kpoint NUMBER(15)")
			.append(" ,course_name VARCHAR2(150)")
			.append(" ,kpoint_name VARCHAR2(150)")
		.append(" )");
		db.execSQL(sb.toString());
		
		//我的笔记课程笔记
		sb = new StringBuffer();
		// Same fields as tbl_notes, except that course_id comes last. Code that reads columns by
		// position rather than by name sees a different order in the two tables.
		sb.append(" CREATE TABLE ").append("tbl_mynotes_course_note");
		sb.append(" (")
			.append(" id integer primary key autoincrement")
			.append(" ,note_id NUMBER(15)")
			.append(" ,study_plan_id NUMBER(15)")
			.append(" ,member_id NUMBER(15)")
			.append(" ,note_time VARCHAR(20)")
			.append(" ,kpoint_id NUMBER(15)")//U点ID
			.append(" ,content_id NUMBER(15)")//内容ID
			.append(" ,note_content VARCHAR(4000)")
			.append(" ,course_id\tNUMBER(15)")
		.append(" )");
		db.execSQL(sb.toString());
		
		//笔记详情信息表
		sb = new StringBuffer();
		// nd_id is a separate column from the local id key. The offline counterpart,
		// tbl_local_notes_details, uses nd_id itself as its autoincrement key.
		sb.append(" CREATE TABLE ").append("tbl_notes_details");
		sb.append(" (")
			.append(" id integer primary key autoincrement")
			.append(" ,nd_id NUMBER(15)")//详情ID
			.append(" ,note_id NUMBER(15)")//笔记ID
			.append(" ,nd_type CHAR(1)") //0：图片1：音频2：视频
			.append(" ,nd_addr VARCHAR2(300)")//详情地址
		.append(" )");
		db.execSQL(sb.toString());
		
		// 应试训练列表数据表
		sb = new StringBuffer();
		// epaper_timelen and have_time_num default to 0 and last_have_time_num to '00:00:00', so
		// an insert that omits them gets those values rather than NULL. The two time columns are
		// stored separately and nothing keeps them in step: 3725 in have_time_num corresponds to
		// '01:02:05' only if the writer stores both.
		sb.append(" CREATE TABLE ").append("tbl_local_epaper");
		sb.append(" (")
			.append(" id integer primary key autoincrement")
			.append(" ,epaper_id NUMBER(15)")
			.append(" ,epaper_name VARCHAR2(150)")
			.append(" ,epaper_score NUMBER(10)")
			.append(" ,epaper_level CHAR(1)")
			.append(" ,epaper_timelen NUMBER(15) default 0")
			.append(" ,epaper_desc VARCHAR2(2000)")
			.append(" ,epaper_start_time VARCHAR2(20)")
			.append(" ,epaper_end_time VARCHAR2(20)")
			.append(" ,user_name VARCHAR2(150)")
			.append(" ,all_requestion_num NUMBER(10)")
			.append(" ,answer_num NUMBER(10)")
			.append(" ,have_time_num NUMBER(15) default 0") //秒
			.append(" ,tatal_score NUMBER(10)")
			.append(" ,right_num NUMBER(10)")
			.append(" ,wrong_num NUMBER(10)")
			.append(" ,last_have_time_num VARCHAR2(20) default '00:00:00'")//时分秒
		.append(" )");
		db.execSQL(sb.toString());
		
		//应试训练试题列表
		sb = new StringBuffer();
		// equestion_flag has a default of 0, but the column is CHAR(1) with TEXT affinity, so an
		// omitted flag is stored as the text '0'.
		sb.append(" CREATE TABLE ").append("tbl_local_exercises_question");
		sb.append(" (")
			.append(" id integer primary key autoincrement")
			.append(" ,epaper_id NUMBER(15)")
			.append(" ,eques_id NUMBER(15)")
			.append(" ,eques_type VARCHAR2(20)")
			.append(" ,eques_type_name VARCHAR2(30)")
			.append(" ,eques_content VARCHAR2(4000)")
			.append(" ,choose_num NUMBER(5)") //只一个0/2/4/5
			.append(" ,eques_answer VARCHAR2(4000)")
			.append(" ,eques_analysis VARCHAR2(4000)")
			.append(" ,eques_score NUMBER(5)")
			.append(" ,course_id NUMBER(15)")
			.append(" ,kpoint_id NUMBER(15)")
			.append(" ,member_answer VARCHAR2(4000)") //用户答案
			.append(" ,equestion_flag CHAR(1) default 0") //0：默认未收藏 1：已收藏
		.append(" )");
		db.execSQL(sb.toString());
		
		//考试单元
		sb = new StringBuffer();
		// kpoint_name is only VARCHAR2(30) here, against 150 elsewhere. SQLite does not truncate,
		// so longer names are stored whole.
		sb.append(" CREATE TABLE ").append("tbl_exam_unit");
		sb.append(" (")
			.append(" id integer primary key autoincrement")
			.append(" ,kpoint_main_id NUMBER(15)")
			.append(" ,kpoint_name VARCHAR2(30)")
		.append(" )");
		db.execSQL(sb.toString());
		
		//考试
		sb = new StringBuffer();
		// Rows share kpoint_main_id with tbl_exam_unit, and epaper_timelen defaults to 0 when an
		// insert omits it.
		sb.append(" CREATE TABLE ").append("tbl_exam");
		sb.append(" (")
			.append(" id integer primary key autoincrement")
			.append(" ,kpoint_main_id NUMBER(15)")
			.append(" ,epaper_id NUMBER(15)")
			.append(" ,epaper_name VARCHAR2(150)")
			.append(" ,epaper_type CHAR(1)")  //3-在线 4-离线
			.append(" ,epaper_label VARCHAR2(20)") //<月考><单元考><离线测试>
			.append(" ,epaper_score NUMBER(10)")
			.append(" ,epaper_level CHAR(1)")
			.append(" ,epaper_timelen NUMBER(15) default 0")
			.append(" ,epaper_desc VARCHAR2(2000)")
			.append(" ,course_id NUMBER(15)")
			.append(" ,kpoint_id NUMBER(15)")
			.append(" ,epaper_start_time VARCHAR2(20)")
			.append(" ,epaper_end_time VARCHAR2(20)")
		.append(" )");
		db.execSQL(sb.toString());
		
		//我的提问列表
		sb = new StringBuffer();
		// ques_score is VARCHAR2 here but NUMBER(15) in tbl_question_detail. The same score is
		// therefore stored as text in one table and as a number in the other.
		sb.append(" CREATE TABLE ").append("tbl_question_list");
		sb.append(" (")
			.append(" id integer primary key autoincrement")
			.append(" ,ques_id NUMBER(15)")
			.append(" ,member_id NUMBER(15)")
			.append(" ,course_id NUMBER(15)")
			.append(" ,kpoint_id NUMBER(15)")
			.append(" ,course_name VARCHAR2(100)")
			.append(" ,kpoint_name VARCHAR2(100)")
			.append(" ,ques_content VARCHAR2(4000)")
			.append(" ,ques_score VARCHAR2(10)")
			.append(" ,ques_time VARCHAR2(20)")
			.append(" ,ques_status char(1)") //0：未回复1：已回复
			.append(" ,ques_issolve char(1)") //0：未解决1：已解决
			.append(" ,member_name VARCHAR2(100)")
			.append(" ,member_img VARCHAR2(200)")
		.append(" )");
		db.execSQL(sb.toString());
		
		//提问回答列表
		sb = new StringBuffer();
		// Replies are matched to a question by ques_id. reply_eval is VARCHAR2, so the evaluation
		// codes are stored as text, not integers.
		sb.append(" CREATE TABLE ").append("tbl_reply_question_list");
		sb.append(" (")
			.append(" id integer primary key autoincrement")
			.append(" ,reply_id NUMBER(15)")
			.append(" ,member_id NUMBER(15)")
			.append(" ,ques_id NUMBER(15)")
			.append(" ,men_name VARCHAR2(100)")
			.append(" ,men_img VARCHAR2(200)")
			.append(" ,reply_content VARCHAR2(4000)")
			.append(" ,reply_eval VARCHAR2(10)") //0：非常满意1：满意2：一般 3：不满意
			.append(" ,reply_time VARCHAR2(20)")
			.append(" ,men_type char(1)") //0:老师回复 1：我回复
		.append(" )");
		db.execSQL(sb.toString());
		
		//问题详情信息表
		sb = new StringBuffer();
		sb.append(" CREATE TABLE ").append("tbl_question_detail");
		sb.append(" (")
			.append(" id integer primary key autoincrement")
			.append(" ,ques_id NUMBER(15)") //问题
			.append(" ,course_id NUMBER(15)") //课程
			.append(" ,kpoint_id NUMBER(15)") //U点
			.append(" ,course_name VARCHAR2(200)") //课程名称
			.append(" ,kpoint_name VARCHAR2(200)") //U点名称
			.append(" ,ques_content VARCHAR2(4000)") //问题内容
			.append(" ,ques_score NUMBER(15)") //消耗积分
			.append(" ,ques_status char(1)") 
		.append(" )");
		db.execSQL(sb.toString());
		
		//问题详情附件表
		sb = new StringBuffer();
		// Attachment rows match tbl_question_detail by ques_id. qd_id is stored apart from the
		// local id key.
		sb.append(" CREATE TABLE ").append("tbl_question_detail_data");
		sb.append(" (")
			.append(" id integer primary key autoincrement")
			.append(" ,qd_id NUMBER(15)") //附件id
			.append(" ,ques_id NUMBER(15)") //问题ID
			.append(" ,qd_type char(1)") //0：图片  1：音频 2：视频 
			.append(" ,qd_addr VARCHAR2(300)") //附件地址
			.append(" ,qd_status char(1)")
		.append(" )");
		db.execSQL(sb.toString());
		
		//我的订单表
		sb = new StringBuffer();
		// need_invoice defaults to 'N'. tbl_order_details declares the same column with no
		// default, so an insert there that omits it stores NULL.
		sb.append(" CREATE TABLE ").append("tbl_order");
		sb.append(" (")
			.append(" id integer primary key autoincrement")
			.append(" ,order_id NUMBER(15)")
			.append(" ,member_account VARCHAR2(100)")
			.append(" ,order_time VARCHAR2(20)")
			.append(" ,order_money NUMBER(15)")
			.append(" ,invoice_title_type CHAR(1)") //0：个人1：公司
			.append(" ,invoice_type VARCHAR2(20)") //发票类型
			.append(" ,invoice_title VARCHAR2(150)") //发票抬头
			.append(" ,pay_men VARCHAR2(100)")
			.append(" ,member_addr VARCHAR2(300)")
			.append(" ,member_tel VARCHAR2(11)")
			.append(" ,need_invoice CHAR(1) default 'N'") //需要开具发票
		.append(" )");
		db.execSQL(sb.toString());
		
		//订单子表
		sb = new StringBuffer();
		// Rows match tbl_order by order_id with no cascade, so removing an order leaves its lines
		// behind.
		sb.append(" CREATE TABLE ").append("tbl_order_childer");
		sb.append(" (")
			.append(" id integer primary key autoincrement")
			.append(" ,order_id NUMBER(15)")
			.append(" ,order_child_id NUMBER(15)")
			.append(" ,course_name VARCHAR2(150)")
			.append(" ,order_money NUMBER(15)")
			.append(" ,order_num NUMBER(15)")
		.append(" )");
		db.execSQL(sb.toString());
		
		//发票类型
		sb = new StringBuffer();
		// Uses the same dd_id, dd_code, dd_content layout as tbl_education_type but is created
		// empty; only the education table is seeded below.
		sb.append(" CREATE TABLE ").append("tbl_invoice_type");
		sb.append(" (")
			.append(" id integer primary key autoincrement")
			.append(" ,dd_id NUMBER(15)")
			.append(" ,dd_code VARCHAR2(20)")
			.append(" ,dd_content VARCHAR2(1000)")
		.append(" )");
		db.execSQL(sb.toString());
		
		//错题集课程
		sb = new StringBuffer();
		sb.append(" CREATE TABLE ").append("tbl_wrong_book");
		sb.append(" (")
			.append(" id integer primary key autoincrement")
			.append(" ,mycour_id NUMBER(15)")
			.append(" ,course_id NUMBER(15)")
			.append(" ,course_name VARCHAR2(150)")
			.append(" ,member_id NUMBER(15)")
			.append(" ,equestionSum integer")
		.append(" )");
		db.execSQL(sb.toString());
		
		//错题集课程试题
		sb = new StringBuffer();
		// Rows share mycour_id and member_id with tbl_wrong_book. That table's equestionSum is a
		// separately stored number, not something computed from these rows.
		sb.append(" CREATE TABLE ").append("tbl_wrong_question");
		sb.append(" (")
			.append(" id integer primary key autoincrement")
			.append(" ,wques_id NUMBER(15)")
			.append(" ,eques_id NUMBER(15)")
			.append(" ,eques_type VARCHAR2(20)")
			.append(" ,eques_type_name VARCHAR2(30)")
			.append(" ,eques_content VARCHAR2(4000)")
			.append(" ,mycour_id NUMBER(15)")
			.append(" ,course_id NUMBER(15)")
			.append(" ,course_name VARCHAR2(150)")
			.append(" ,kpoint_id NUMBER(15)")
			.append(" ,kpoint_name VARCHAR2(150)")
			.append(" ,eques_answer VARCHAR2(4000)")
			.append(" ,eques_analysis VARCHAR2(4000)")
			.append(" ,eques_score NUMBER(5)")
			.append(" ,choose_num NUMBER(5)")
			.append(" ,member_id NUMBER(15)")
			.append(" ,member_answer VARCHAR2(4000)")
		.append(" )");
		db.execSQL(sb.toString());
		
		//我的订单
		sb = new StringBuffer();
		sb.append(" CREATE TABLE ").append("tbl_my_order");
		sb.append(" (")
			.append(" id integer primary key autoincrement")
			.append(" ,order_id NUMBER(15)")
			.append(" ,member_id NUMBER(15)")
			.append(" ,crop_child_ids VARCHAR2(1600)")
			.append(" ,order_time VARCHAR2(20)")
			.append(" ,order_money NUMBER(15)")
			.append(" ,order_status CHAR(1)")
		.append(" )");
		db.execSQL(sb.toString());
		
		//我的订单列表
		sb = new StringBuffer();
		sb.append(" CREATE TABLE ").append("tbl_my_order_line");
		sb.append(" (")
			.append(" id integer primary key autoincrement")
			.append(" ,order_child_id NUMBER(15)")
			.append(" ,order_id NUMBER(15)")
			.append(" ,order_money NUMBER(15)")
			.append(" ,order_status CHAR(1)")
			.append(" ,course_img VARCHAR2(300)")
			.append(" ,course_name VARCHAR2(150)")
			.append(" ,pay_num NUMBER(15)")
			.append(" ,comment_num NUMBER(15)")
			.append(" ,order_cc_id NUMBER(15)")
			.append(" ,order_cc_status CHAR(1)")
			.append(" ,course_id NUMBER(15)") //课程id
		.append(" )");
		db.execSQL(sb.toString());
		
		//离线笔记表
		sb = new StringBuffer();
		// Offline notes keep only course, unit point, time and content. Their attachments go into
		// tbl_local_notes_details, matched by note_id.
		sb.append(" CREATE TABLE ").append("tbl_local_notes");
		sb.append(" (")
			.append(" id integer primary key autoincrement")
			.append(" ,note_id NUMBER(15)")
			.append(" ,course_id\tNUMBER(15)") //课程id
			.append(" ,kpoint_id NUMBER(15)") //U点id
			.append(" ,note_time VARCHAR(20)")
			.append(" ,note_content VARCHAR(4000)")
		.append(" )");
		db.execSQL(sb.toString());
		
		//离线详情信息表
		sb = new StringBuffer();
		// The one table whose autoincrement key is nd_id rather than id. Code that reads or
		// deletes rows by id in other tables must use nd_id here.
		sb.append(" CREATE TABLE ").append("tbl_local_notes_details");
		sb.append(" (")
			.append(" nd_id integer primary key autoincrement")
			.append(" ,note_id NUMBER(15)")
			.append(" ,nd_type CHAR(1)") //0：图片1：音频2：视频
			.append(" ,nd_addr VARCHAR2(300)")
		.append(" )");
		db.execSQL(sb.toString());
		
		//我的足迹
		sb = new StringBuffer();
		// content_timelen and wh_time are both text columns, so values are stored exactly as
		// written and sort as text.
		sb.append(" CREATE TABLE ").append("tbl_history");
		sb.append(" (")
			.append(" id integer primary key autoincrement")
			.append(" ,wh_id\tNUMBER(15)")
			.append(" ,member_id\tNUMBER(15)")
			.append(" ,course_id\tNUMBER(15)")
			.append(" ,course_img VARCHAR2(300)")
			.append(" ,content_id NUMBER(15)")
			.append(" ,content_name VARCHAR2(150)")
			.append(" ,content_addr VARCHAR2(300)")
			.append(" ,content_timelen VARCHAR2(20)")
			.append(" ,wh_time VARCHAR2(20)")
		.append(" )");
		db.execSQL(sb.toString());
		
		//观看过的课程表
		sb = new StringBuffer();
		sb.append(" CREATE TABLE ").append("tbl_course_last");
		sb.append(" (")
			.append(" id integer primary key autoincrement")
			.append(" ,kpoint_main_id\tNUMBER(15)") //章节id
			.append(" ,kpoint_name VARCHAR2(150)")
			.append(" ,kpoint_timelen\tNUMBER(15)")
			.append(" ,iscomplete\tCHAR(1)") //是否学会
			.append(" ,mycour_id NUMBER(15)")
		.append(" )");
		db.execSQL(sb.toString());
		
		//消息表
		sb = new StringBuffer();
		sb.append(" CREATE TABLE ").append("tbl_message");
		sb.append(" (")
			.append(" id integer primary key autoincrement")
			.append(" ,mymsg_id NUMBER(15)")
			.append(" ,push_id NUMBER(15)")
			.append(" ,member_id NUMBER(15)")
			.append(" ,mymsg_title VARCHAR2(150)")
			.append(" ,mymsg_img VARCHAR2(300)")
			.append(" ,mymsg_content VARCHAR2(2000)")
			.append(" ,mymsg_time VARCHAR2(20)")
		.append(" )");
		db.execSQL(sb.toString());
		
		// 总测试表
		sb = new StringBuffer();
		// Same leading columns as tbl_unit_testing_list, but with no study_plan_id, epaper_score
		// as NUMBER(10), epaper_level as CHAR(1), and a 0 default for epaper_timelen.
		sb.append(" CREATE TABLE ").append("tbl_total_test");
		sb.append(" (")
			.append(" id integer primary key autoincrement")
			.append(" ,epaper_id NUMBER(15)")
			.append(" ,epaper_name VARCHAR2(150)")
			.append(" ,epaper_score NUMBER(10)")
			.append(" ,epaper_level CHAR(1)")
			.append(" ,epaper_timelen NUMBER(15) default 0")
			.append(" ,epaper_end_time VARCHAR2(20)")  //考试截至日期
		.append(" )");
		db.execSQL(sb.toString());
		
		// 搜索课程数据表
		sb = new StringBuffer();
		// Same columns as tbl_course, without price_test_user.
		sb.append(" CREATE TABLE ").append("tbl_search_course");
		sb.append(" (")
				.append(" id integer primary key autoincrement ")
				.append(" ,course_id\tNUMBER(15)")
				.append(" ,field_id NUMBER(8)")
				.append(" ,course_name VARCHAR2(150)")
				.append(" ,course_desc VARCHAR2(2000)")
				.append(" ,user_id NUMBER(15)")
				.append(" ,user_name VARCHAR2(20)")
				.append(" ,user_desc\tVARCHAR2(2000)")
				.append(" ,course_start_time\tVARCHAR2(20)")
				.append(" ,course_end_time VARCHAR2(20)")
				.append(" ,course_label VARCHAR2(1500)")
				.append(" ,course_score NUMBER(10)")
				.append(" ,score_getcon1\tVARCHAR(3)")
				.append(" ,score_getcon2\tVARCHAR(3)")
				.append(" ,course_price NUMBER(10)")
				.append(" ,study_plan NUMBER(15)")
				.append(" ,course_status\tCHAR(1)")
				.append(" ,course_img VARCHAR2(300)")
				.append(" ,pay_num NUMBER(15)")
				.append(" ,comment_num NUMBER(15)")
				.append(" ,user_img VARCHAR2(300)")
				.append(" ,course_good_price\tNUMBER(10)")
				.append(" ,course_detail\tVARCHAR2(300)")
		.append(" )");
		db.execSQL(sb.toString());
		
		//分享课程信息表
		sb = new StringBuffer();
		// Compared with the tbl_course layout, this table drops user_name, pay_num, comment_num,
		// course_good_price and course_detail. It adds course_share_url and declares field_id as
		// NUMBER(15) instead of NUMBER(8).
		sb.append(" CREATE TABLE ").append("tbl_share_course");
		sb.append(" (")
		.append(" id integer primary key autoincrement ")
		.append(" ,course_id  NUMBER(15)")
		.append(" ,field_id  NUMBER(15)")
		.append(" ,course_name  VARCHAR2(150)")
		.append(" ,course_desc  VARCHAR2(2000)")
		.append(" ,user_id  NUMBER(15)")
		.append(" ,user_desc  VARCHAR2(2000)")
		.append(" ,course_start_time  VARCHAR2(20)")
		.append(" ,course_end_time  VARCHAR2(20)")
		.append(" ,course_label  VARCHAR2(1500)")   //标签T,T,T,T
		.append(" ,course_score  NUMBER(10)")
		.append(" ,score_getcon1  VARCHAR(3)")
		.append(" ,score_getcon2  VARCHAR(3)")
		.append(" ,course_price  NUMBER(10)")
		.append(" ,study_plan  NUMBER(15)")
		.append(" ,course_status  CHAR(1)")
		.append(" ,course_img  VARCHAR2(300)")
		.append(" ,user_img  VARCHAR2(300)")
		.append(" ,course_share_url  VARCHAR2(300)")
		.append(" )");
		db.execSQL(sb.toString());
		
		//静默下载文件表
		sb = new StringBuffer();
		// A fresh row starts with download_is_complete 'N' and with size, downloaded length and
		// percent at 0. The percent is stored, not derived: for a 2,000,000-byte file with 500,000
		// bytes fetched, the writer must store 25 itself.
		sb.append(" CREATE TABLE ").append("tbl_file_download");
		sb.append(" (")
		.append(" id integer primary key autoincrement")
		.append(" ,download_id NUMBER(15)")
		.append(" ,study_plan_id NUMBER(15)")
		.append(" ,download_file_id NUMBER(15)")
		.append(" ,download_file_name VARCHAR2(150)")
		.append(" ,download_file_type CHAR(1)")//0：音频 1：视频 2：试题图片 3：考试图片
		.append(" ,download_file_url VARCHAR2(300)")
		.append(" ,download_file_localaddr VARCHAR2(300)")
		.append(" ,download_is_complete CHAR(1) default 'N'")
		.append(" ,download_file_size NUMBER(15) default 0")
		.append(" ,download_file_downlen NUMBER(15) default 0")
		.append(" ,download_file_percent NUMBER(15) default 0")  //0 - 100
		.append(" )");
		db.execSQL(sb.toString());
		
		//下载线程表
		sb = new StringBuffer();
		// Rows are keyed by download_id and thread_id. download_length defaults to 0, so a thread
		// row inserted before any progress counts as zero.
		sb.append(" CREATE TABLE ").append("tbl_download_thread");
		sb.append(" (")
		.append(" id integer primary key autoincrement")
		.append(" ,download_id NUMBER(15)")
		.append(" ,thread_id NUMBER(15)")
		.append(" ,download_length NUMBER(15) default 0")
		.append(" )");
		db.execSQL(sb.toString());
		
		//订单详情表
		sb = new StringBuffer();
		// A wider form of tbl_order that adds payment, logistics and status fields. Here
		// need_invoice has no default.
		sb.append(" CREATE TABLE ").append("tbl_order_details");
		sb.append(" (")
			.append(" id integer primary key autoincrement")
			.append(" ,order_id NUMBER(15)")
			.append(" ,member_id NUMBER(15)")
			.append(" ,crop_child_ids VARCHAR2(1600)")
			.append(" ,order_time VARCHAR2(20)")
			.append(" ,order_money NUMBER(15)")  //原价
			.append(" ,order_status CHAR(1)")   //0 - 未支付    1 - 支付未完成   2 - 已支付 
			.append(" ,pay_money NUMBER(15)")	//实际支付金额
			.append(" ,pay_id NUMBER(15)")  //支付id
			.append(" ,pay_time VARCHAR2(20)")	//支付时间
			.append(" ,pay_men VARCHAR2(100)")
			.append(" ,member_addr VARCHAR2(300)")
			.append(" ,member_tel VARCHAR2(11)")
			.append(" ,logis_num VARCHAR2(30)")
			.append(" ,logis_comp VARCHAR2(100)")
			.append(" ,logis_start_time VARCHAR2(20)") //物流开启时间
			.append(" ,need_invoice CHAR(1)") 		//需要开具发票
			.append(" ,invoice_title_type CHAR(1)") //0：个人1：公司
			.append(" ,invoice_title VARCHAR2(150)") //发票抬头
			.append(" ,invoice_type VARCHAR2(20)") //发票类型
		.append(" )");
		db.execSQL(sb.toString());
		
		//订单子表
		sb = new StringBuffer();
		sb.append(" CREATE TABLE ").append("tbl_order_children_details");
		sb.append(" (")
			.append(" id integer primary key autoincrement")
			.append(" ,order_child_id NUMBER(15)")
			.append(" ,order_id NUMBER(15)")
			.append(" ,order_money NUMBER(15)")
			.append(" ,order_status CHAR(1)")
			.append(" ,course_img VARCHAR2(300)")
			.append(" ,course_name VARCHAR2(150)")
			.append(" ,order_num NUMBER(15)")
			.append(" ,pay_num NUMBER(15)")
			.append(" ,comment_num NUMBER(15)")
			.append(" ,order_cc_id NUMBER(15)")
			.append(" ,order_cc_status CHAR(1)")
		.append(" )");
		db.execSQL(sb.toString());
		
		//离线视频图片缓存表
		sb = new StringBuffer();
		// seek_num defaults to 0 and has NUMERIC affinity. The (64) is ignored; values are limited
		// only by SQLite's own 64-bit integer storage.
		sb.append(" CREATE TABLE ").append("tbl_local_video_cache");
		sb.append(" (")
		.append(" id integer primary key autoincrement")
		.append(" ,member_id NUMBER(15)")
		.append(" ,video_id NUMBER(15)")
		.append(" ,seek_num NUMBER(64) default 0")
		.append(" ,layout_type CHAR(1)")  //试看（0） 题集（1） 问答（2）
		.append(" )");
		db.execSQL(sb.toString());
		
		//学历类型
		sb = new StringBuffer();
		// Created just before it is seeded; the inserts below fail if this statement has not run.
		sb.append(" CREATE TABLE ").append("tbl_education_type");
		sb.append(" (")
			.append(" id integer primary key autoincrement")
			.append(" ,dd_id NUMBER(15)")
			.append(" ,dd_code VARCHAR2(20)")
			.append(" ,dd_content VARCHAR2(1000)")
		.append(" )");
		db.execSQL(sb.toString());
			
		// Seeds four rows, with dd_id 10 to 13 paired with dd_code '1' to '4'. dd_code is quoted
		// and has TEXT affinity, so it stays text; dd_id is a bare integer stored as NUMERIC.
		sb = new StringBuffer();
		sb.append(" insert into ").append("tbl_education_type");
		sb.append(" (dd_id,dd_code,dd_content) values(10,'1','大专已下');");
		db.execSQL(sb.toString());
		// Here the same buffer is cleared and reused between inserts instead of being replaced.
		// Without the delete, each statement would still contain the one before it.
		sb.delete(0, sb.length());
		sb.append(" insert into ").append("tbl_education_type");
		sb.append(" (dd_id,dd_code,dd_content) values(11,'2','大专');");
		db.execSQL(sb.toString());
		sb.delete(0, sb.length());
		sb.append(" insert into ").append("tbl_education_type");
		sb.append(" (dd_id,dd_code,dd_content) values(12,'3','本科');");
		db.execSQL(sb.toString());
		sb.delete(0, sb.length());
		sb.append(" insert into ").append("tbl_education_type");
		sb.append(" (dd_id,dd_code,dd_content) values(13,'4','本科以上');");
		db.execSQL(sb.toString());
	}
	
	/**
	 * The platform calls this when the stored version is below the constructor's version, inside
	 * the same kind of transaction it uses for onCreate.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Delegates to onCreate without dropping or altering any table first, so the same CREATE
		// TABLE and INSERT statements run against the tables the existing file already has.
		this.onCreate(db);
	}
}
