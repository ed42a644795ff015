/*
 * Keeps one lazily built object. Its mutable fields carry the session and list paging between
 * screens, and its final fields are constants read by the screens and RequestTask. clearInstance
 * discards it, so the next getInstance builds one with the login flags false, the strings null,
 * the counters 0 and both maps empty. Initialisers run in the order written: storageRoot is read
 * from Environment at construction, the full folder paths are built from it, and each broadcast
 * alias copies a field declared above it. An alias holds the same String object as its source, so
 * a broadcast sent under one name reaches receivers registered under any of its copies.
 */
package com.selberel.pma.config;

import android.os.Environment;

import com.selberel.pma.entity.CourseBean;
import com.selberel.pma.entity.CourseStudyBean;
import com.selberel.pma.entity.MemberBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * App-wide state and names, one shared instance. Screens read the logged-in member from here,
 * tools.RequestTask writes the paging of each list here before it broadcasts, and every broadcast
 * action, extra key, folder and message text the screens use is named here.
 * <p>
 * Broadcast names: RequestTask.dispatchResponse sends the action*Loaded/Saved/... names, while the
 * screens register the names of their own lists (oneFlagB, submitSuccess, messageRefresh, ...).
 * A sent name and the name its receiver registers for the same reply hold the same string.
 */
public class AppState {

    /**
     * Null before the first getInstance and again after clearInstance; only those two synchronized
     * methods write it.
     */
    private static AppState instance;

    /**
     * Synchronized on the class, so threads racing on first use still share one object; every
     * later call returns the stored one.
     */
    public static synchronized AppState getInstance() {
        if (instance == null) {
            instance = new AppState();
        }
        return instance;
    }

    /**
     * Drops the shared instance, so the next getInstance starts from a fresh state (used on
     * logout).
     */
    public static synchronized void clearInstance() {
        // Code that kept the old reference keeps reading the old object and its values; only later
        // getInstance calls see the new one.
        instance = null;
    }

    /**
     * Private, so getInstance is the only way to obtain an object; each new object reads the
     * storage root again.
     */
    private AppState() {
    }

    // ------------------------- keys and settings -------------------------

    /** Extra under which ResultCallbackImpl hands the ResponseEntity to the screen receivers. */
    public final String requestDataTag = "request_data";
    /** SharedPreferences file of the app settings. */
    public final String configPrefsName = "app_config";
    /** Preference key: true until the guide has been shown once. */
    public final String prefFirstStart = "first_start";
    /** collect_type of a course collect (10040/10041). */
    public final String typeCodeC = "C";

    // ------------------------- logged-in member -------------------------

    public boolean isLoggedIn = false;
    /**
     * memberId, memberAccount and memberNickname are separate fields, not derived from member, so
     * each is set on its own and starts null.
     */
    public String memberId;
    public String memberAccount;
    public String memberNickname;
    /**
     * Starts null and returns to null after clearInstance, like the strings above.
     */
    public MemberBean member;
    /** From the personal-centre info (10110): code_ios, phone_number and share_url. */
    public String sessionId;
    /**
     * lastError and currentCourseId have no initial value, so readers see null until something
     * assigns them.
     */
    public String lastError;
    public String currentCourseId;

    // ------------------------- other shared state -------------------------

    /** True while the home screen (HPageFrameActivity) exists. */
    public boolean homePageOpened = false;
    /** Set while the wrong-question list is refreshed, so its adapters reset their answers. */
    public boolean flagC = false;
    /** Set when the course study screen is destroyed. */
    public boolean flagE = false;
    /** Id of the note being shown or just saved (10004). */
    public String savedNoteId;
    /** Kpoint whose notes 10067 replaces. */
    public String noteQueryKey;
    /** wques_id of the last wrong question changed (10036). */
    public String wrongQuestionId;
    /** Number of ads in the last ad list (10001). */
    public int adCount;
    /** Screen width and height in pixels, taken by the home screen. */
    public float scrollX;
    /**
     * Both floats stay 0 until the home screen writes them, so any size computed from them before
     * that is 0.
     */
    public float scrollY;

    /**
     * Starts as an empty HashMap rather than null. getCourseMap hands out this live map, so
     * entries one caller puts are seen by every reader of the same AppState.
     */
    private Map<String, CourseBean> courseMap = new HashMap<String, CourseBean>();
    /**
     * Has no setter: it is only filled through the map getCourseStudyMap returns, and starts empty
     * on each new AppState.
     */
    private Map<String, List<CourseStudyBean>> courseStudyMap = new HashMap<String, List<CourseStudyBean>>();

    /** All courses of the home page, by course_id. */
    public Map<String, CourseBean> getCourseMap() {
        // Returns the stored reference, not a copy; after setCourseMap(null) it returns null.
        return courseMap;
    }

    public void setCourseMap(Map<String, CourseBean> courseMap) {
        // Replaces the map for all later readers; callers still holding the previous map keep
        // using that one.
        this.courseMap = courseMap;
    }

    /** Study items of each opened course, by mycour_id. */
    public Map<String, List<CourseStudyBean>> getCourseStudyMap() {
        // Also the live map; a mycour_id with no entry yields null from get, not an empty list.
        return courseStudyMap;
    }

    // ------------------------- paging (written by RequestTask) -------------------------

    public int myCourseCurPage;
    /**
     * Every paging field starts at 0, so before the first response both the current and the total
     * page read 0.
     */
    public int myCourseTotalPage;
    public int wrongBookCurPage;
    public int wrongBookTotalPage;
    public int wrongQuestionCurPage;
    public int wrongQuestionTotalPage;
    /** Shared by the course collect list (10037) and the question lists (10048, 10049). */
    public int listCurPage;
    /**
     * One pair serves all three lists named above, so a response for one list overwrites the
     * paging the others read.
     */
    public int listTotalPage;
    public int collectEpaperCurPage;
    public int collectEpaperTotalPage;
    public int collectQuestionCurPage;
    public int collectQuestionTotalPage;
    public int messageCurPage;
    public int messageTotalPage;
    public int orderCurPage;
    public int orderTotalPage;
    public int myNotesCurPage;
    public int myNotesTotalPage;
    public int watchHistoryCurPage;
    public int watchHistoryTotalPage;

    // First page asked for when a list is loaded or refreshed.
    public final int courseInitialPage = 1;
    /**
     * Every step size here is 1, equal to courseInitialPage; they are separate fields, so changing
     * one leaves the others at 1.
     */
    public final int wrongbookStepSize = 1;
    public final int wrongquestionStepSize = 1;
    public final int testpaperStepSize = 1;
    public final int testquesStepSize = 1;
    public final int questionStepSize = 1;
    public final int messageStepSize = 1;
    public final int myorderStepSize = 1;
    public final int courseCollectStepSize = 1;
    public final int historyStepSize = 1;

    // ------------------------- screen constants -------------------------

    /** Number of ads asked for (10001). */
    public final String adNum = "5";
    /** Added to the banner index when it runs past the last ad: back by adNum pages. */
    public final int negativeRetryLimit = -5;
    /** Size and margin of a banner dot, in pixels. */
    public final int pageSize = 10;
    public final int pointMargin = 5;
    /** Banner auto-scroll period, in milliseconds. */
    public final long delayMs = 3000;
    /** Welcome screen: delay and the two message codes (next start / first start). */
    public final long splashDelayMs = 2000;
    /**
     * The two codes are distinct values, so a handler switching on them can tell the next start
     * from the first start.
     */
    public final int launchCount = 1000;
    public final int defaultTab = 1001;

    // ------------------------- folders -------------------------

    /** External storage root, without a trailing separator. */
    public final String storageRoot = Environment.getExternalStorageDirectory().getPath();
    /** Relative to the storage root, joined with "/". */
    public final String appDirName = "coursestudy";
    /**
     * Relative names: joined as storageRoot + "/" + notesDir they give <root>/coursestudy/notes,
     * with no trailing separator.
     */
    public final String notesDir = "coursestudy/notes";
    /**
     * Nested under notesDir, giving <root>/coursestudy/notes/upload; a mkdirs on it also creates
     * the notes folder.
     */
    public final String notesUploadDir = "coursestudy/notes/upload";
    /** Appended to the storage root; begin and end with a separator. */
    public final String noteDetailsDir = "/coursestudy/localnotes/";
    /**
     * Leading-separator form: storageRoot + appImagesDir gives <root>/coursestudy/images/
     * directly; adding "/" in between, as for the relative names, would double the separator.
     */
    public final String appImagesDir = "/coursestudy/images/";
    public final String questionImageDir = "/coursestudy/question/images/";
    /**
     * installDir and apkDir hold the same string, so both name one download folder.
     */
    public final String installDir = "/coursestudy/download/";
    public final String apkDir = "/coursestudy/download/";
    public final String videoDir = "/coursestudy/video/";
    /** Full paths, ending with a separator. */
    public final String questionDir = storageRoot + "/coursestudy/question/";
    /**
     * Built from storageRoot during construction. This works only because storageRoot is declared
     * above: initialisers run top to bottom, and a reference to a field declared later would not
     * compile.
     */
    public final String questionAudioDir = storageRoot + "/coursestudy/question/audio/";
    /**
     * Unlike questionImageDir, which is relative to the root, this path already contains the root
     * and is used as it stands.
     */
    public final String exercisesImageDir = storageRoot + "/coursestudy/exercises/images/";

    // ------------------------- texts -------------------------

    public final String requestingMsg = "正在请求数据，请稍候...";
    /**
     * Texts shown to the user. Some of them repeat the same text under two names, and each copy
     * has to be edited separately.
     */
    public final String concatLoadingMsg = "正在加载数据，请稍候...";
    public final String loadingMsg = "正在加载...";
    public final String submittingMsg = "正在提交，请稍候...";
    public final String loadedMaxMsg = "已加载到最多";
    public final String fetchingNotesMsg = "正在获取笔记，请稍候...";
    public final String fetchingMyNotesMsg = "正在获取我的笔记，请稍候...";
    public final String addingCommentMsg = "正在提交评价，请稍候...";
    public final String loggingInMsg = "正在登录，请稍候...";
    /**
     * Same text as loggingInMsg; editing one leaves the other unchanged.
     */
    public final String loginProgressTip = "正在登录，请稍候...";
    public final String loginInputEmptyTip = "账号、密码和验证码不能为空";
    public final String accountPasswordCodeEmptyMsg = "账号和密码不能为空";
    public final String captchaErrorTip = "验证码输入错误";
    public final String captchaErrorText = "验证码错误";
    public final String loginSuccessText = "登录成功";
    public final String loginStatusText = "已登录";
    public final String accountNotExistText = "您输入的用户名不存在！";
    public final String wrongPasswordText = "登录失败，请检查账号和密码";
    public final String loadModulesFailedText = "加载失败，请稍后重试";
    public final String loadInfoProgressTip = "正在获取个人信息，请稍候...";
    /**
     * Same text as loadInfoProgressTip above.
     */
    public final String loadInfoProgressText = "正在获取个人信息，请稍候...";
    public final String modifyInfoProgressText = "正在保存个人信息，请稍候...";
    public final String modifyInfoSuccessText = "个人信息修改成功";
    public final String changePwdProgressTip = "正在修改密码，请稍候...";
    public final String oldPwdEmptyTip = "旧密码不能为空";
    public final String newPwdEmptyTip = "新密码不能为空";
    public final String confirmPwdEmptyTip = "确认密码不能为空";
    /**
     * The six-character minimum exists only inside this text; no length constant is kept in this
     * class.
     */
    public final String pwdTooShortTip = "密码长度不能少于6位";
    public final String pwdMismatchTip = "两次输入的新密码不一致";
    public final String pwdSuccessText = "密码修改成功";
    public final String pwdFailedText = "密码修改失败";
    public final String sendCheckCodeProgressTip = "正在发送校验码，请稍候...";
    public final String resetPwdProgressTip = "正在重置密码，请稍候...";
    public final String getCodeSuccessText = "校验码已发送";
    public final String getCodeFailedText = "校验码发送失败";
    public final String codeExpiredText = "校验码已过期，请重新获取";
    public final String orderClosedSuccessMsg = "订单关闭成功";
    public final String orderCloseFailMsg = "订单关闭失败";
    public final String paySubmitFailMsg = "订单提交失败";

    // ------------------------- broadcast names: sent by screens and tools -------------------------

    public final String exitSuccess = "com.selberel.pma.action.EXIT_SUCCESS";
    /**
     * Neither this field nor any other name in this group is copied by an alias further down.
     */
    public final String submitInvoiceAction = "com.selberel.pma.action.SUBMIT_INVOICE";
    public final String localNotesCommitAction = "com.selberel.pma.action.LOCAL_NOTES_COMMIT";
    public final String localNotesModifyAction = "com.selberel.pma.action.LOCAL_NOTES_MODIFY";
    public final String testAction = "com.selberel.pma.action.TEST";

    // ------------------------- broadcast names: registered by the screens -------------------------

    // login (10007)
    public final String loginSuccessAction = "com.selberel.pma.action.LOGIN_SUCCESS";
    /**
     * Alias: initialised from loginSuccessAction, so both hold one String object, and a receiver
     * registered under either gets the same broadcasts. An alias must stay below its source,
     * because a reference to a field declared later does not compile.
     */
    public final String loginSuccess = loginSuccessAction;
    public final String loginFailAction = "com.selberel.pma.action.LOGIN_FAIL";
    /**
     * Same pattern: actionWrongPassword is loginFailAction under another name.
     */
    public final String actionWrongPassword = loginFailAction;
    public final String loginAccountMissingAction = "com.selberel.pma.action.LOGIN_ACCOUNT_MISSING";
    /**
     * actionAccountNotExist copies loginAccountMissingAction, which differs from
     * accountNotExistAction in the check-code group.
     */
    public final String actionAccountNotExist = loginAccountMissingAction;
    /**
     * This and the three names below have their own literals and are copied nowhere in the class.
     */
    public final String loginTimeoutAction = "com.selberel.pma.action.LOGIN_TIMEOUT";
    public final String actionLoadModulesFailed = "com.selberel.pma.action.LOAD_MODULES_FAILED";
    public final String accountBannedAction = "com.selberel.pma.action.ACCOUNT_BANNED";
    public final String actionCaptchaError = "com.selberel.pma.action.CAPTCHA_ERROR";
    // profile (10010, 10021)
    public final String memberInfoAction = "com.selberel.pma.action.MEMBER_INFO";
    /**
     * Also copied by actionMemberSaved, so an info reply and a save reply share one action.
     */
    public final String actionGetMemberInfoSuccess = memberInfoAction;
    /**
     * Copied by actionMemberModified.
     */
    public final String actionModifyMemberInfoSuccess = "com.selberel.pma.action.MODIFY_MEMBER_INFO_SUCCESS";
    // change password (10022)
    public final String changePwdSuccessAction = "com.selberel.pma.action.CHANGE_PWD_SUCCESS";
    public final String actionChangePwdSuccess = changePwdSuccessAction;
    public final String changePwdFailAction = "com.selberel.pma.action.CHANGE_PWD_FAIL";
    public final String actionChangePwdFailed = changePwdFailAction;
    // check code and password reset (10023, 10024)
    public final String checkCodeSentAction = "com.selberel.pma.action.CHECK_CODE_SENT";
    public final String actionGetCodeSuccess = checkCodeSentAction;
    public final String checkCodeFailAction = "com.selberel.pma.action.CHECK_CODE_FAIL";
    public final String actionGetCodeFailed = checkCodeFailAction;
    /**
     * Copied by actionMemberNotExists, the name RequestTask sends for a missing member.
     */
    public final String accountNotExistAction = "com.selberel.pma.action.ACCOUNT_NOT_EXIST";
    /**
     * Has its own literal, and no sender name below copies it.
     */
    public final String actionCodeExpired = "com.selberel.pma.action.CODE_EXPIRED";
    public final String resetPwdSuccessAction = "com.selberel.pma.action.RESET_PWD_SUCCESS";
    public final String actionResetPwdSuccess = resetPwdSuccessAction;
    public final String resetPwdFailAction = "com.selberel.pma.action.RESET_PWD_FAIL";
    public final String actionResetPwdFailed = resetPwdFailAction;
    // update check (10120, 10125)
    public final String getNewVersionSuccess = "com.selberel.pma.action.GET_NEW_VERSION_SUCCESS";
    /**
     * checkUpdateSuccess and actionUpdateInfoLoaded both copy getNewVersionSuccess, so the update
     * check and the update info share one name.
     */
    public final String checkUpdateSuccess = getNewVersionSuccess;
    // opinion (10075), search (10027)
    public final String commitOpinionSuccess = "com.selberel.pma.action.COMMIT_OPINION_SUCCESS";
    public final String commitOpinionFalse = "com.selberel.pma.action.COMMIT_OPINION_FALSE";
    /**
     * Copied by actionCourseSearchLoaded.
     */
    public final String getSearchCourseSuccess = "com.selberel.pma.action.GET_SEARCH_COURSE_SUCCESS";
    // content loaded / submitted (several codes)
    public final String oneFlagB = "com.selberel.pma.action.CONTENT_LOADED";
    /**
     * Copied by actionQuestionSaveFailed, so a failed question save arrives under this load-failed
     * name.
     */
    public final String zeroFlagC = "com.selberel.pma.action.CONTENT_LOAD_FAILED";
    /**
     * Copied by actionSubmitResult.
     */
    public final String submitSuccess = "com.selberel.pma.action.SUBMIT_SUCCESS";
    /**
     * Copied by actionEpaperListLoaded.
     */
    public final String totalTestAction = "com.selberel.pma.action.TOTAL_TEST";
    // my courses (10002)
    public final String myCoursePullAction = "com.selberel.pma.action.MY_COURSE_PULL";
    public final String myCoursePushAction = "com.selberel.pma.action.MY_COURSE_PUSH";
    /**
     * Copied by actionMyCourseNoMore, a name kept apart from the next-page one.
     */
    public final String myCoursePushNoData = "com.selberel.pma.action.MY_COURSE_PUSH_NO_DATA";
    public final String myCourseNoWifi = "com.selberel.pma.action.MY_COURSE_NO_WIFI";
    // notes (10003, 10004, 10011, 10012, 10057, 10058, 10059, 10067)
    public final String getNotesSuccess = "com.selberel.pma.action.GET_NOTES_SUCCESS";
    public final String notesAddSuccess = "com.selberel.pma.action.NOTES_ADD_SUCCESS";
    public final String notesAddFalse = "com.selberel.pma.action.NOTES_ADD_FALSE";
    public final String changeNotesSuccess = "com.selberel.pma.action.CHANGE_NOTES_SUCCESS";
    public final String changeNotesFailure = "com.selberel.pma.action.CHANGE_NOTES_FAILURE";
    public final String deleteNotesSuccess = "com.selberel.pma.action.DELETE_NOTES_SUCCESS";
    public final String deleteNotesFailure = "com.selberel.pma.action.DELETE_NOTES_FAILURE";
    /**
     * Holds the my-notes refresh string and is copied by actionMyNotesFirstPage;
     * courseCollectLoading below backs actionMyNotesNextPage.
     */
    public final String courseCollectRefresh = "com.selberel.pma.action.MY_NOTES_REFRESH";
    public final String courseCollectLoading = "com.selberel.pma.action.MY_NOTES_LOADING";
    public final String mynotesNoWifi = "com.selberel.pma.action.MY_NOTES_NO_WIFI";
    public final String getNotesCourseKpointSuccess = "com.selberel.pma.action.GET_NOTES_COURSE_KPOINT_SUCCESS";
    public final String getNotesCourseNotesSuccess = "com.selberel.pma.action.GET_NOTES_COURSE_NOTES_SUCCESS";
    /**
     * Copied by actionNoteDetailLoaded.
     */
    public final String getNotesDetailsSuccess = "com.selberel.pma.action.GET_NOTES_DETAILS_SUCCESS";
    // wrong-answer book (10034, 10035, 10036)
    public final String wrongbookRefresh = "com.selberel.pma.action.WRONG_BOOK_REFRESH";
    public final String wrongbookLoading = "com.selberel.pma.action.WRONG_BOOK_LOADING";
    public final String wrongbookNoWifi = "com.selberel.pma.action.WRONG_BOOK_NO_WIFI";
    public final String wrongquestionRefresh = "com.selberel.pma.action.WRONG_QUESTION_REFRESH";
    public final String wrongquestionLoading = "com.selberel.pma.action.WRONG_QUESTION_LOADING";
    public final String wrongquestionNoWifi = "com.selberel.pma.action.WRONG_QUESTION_NO_WIFI";
    /**
     * Copied by actionWrongQuestionModified, so any wrong-question change is reported under this
     * delete name.
     */
    public final String deleteWrongquestionSuccess = "com.selberel.pma.action.DELETE_WRONG_QUESTION_SUCCESS";
    // collections (10037 to 10041); 10037 shares its next-page and failure names with 10048/10049
    public final String collectionCourseRefresh = "com.selberel.pma.action.COLLECTION_COURSE_REFRESH";
    /**
     * Holds the shared next-page string. Because actionListNextPage copies it, a receiver
     * registered under this name also gets the next-page replies of the question lists.
     */
    public final String collectionCourseLoading = "com.selberel.pma.action.LIST_NEXT_PAGE";
    /**
     * Same sharing for load failures, through actionListLoadFailed.
     */
    public final String collectionCourseNoWifi = "com.selberel.pma.action.LIST_LOAD_FAILED";
    public final String collectionTestpaperRefresh = "com.selberel.pma.action.COLLECTION_TESTPAPER_REFRESH";
    public final String collectionTestpaperLoading = "com.selberel.pma.action.COLLECTION_TESTPAPER_LOADING";
    public final String collectionTestpaperNoWifi = "com.selberel.pma.action.COLLECTION_TESTPAPER_NO_WIFI";
    public final String collectionTestquesRefresh = "com.selberel.pma.action.COLLECTION_TESTQUES_REFRESH";
    public final String collectionTestquesLoading = "com.selberel.pma.action.COLLECTION_TESTQUES_LOADING";
    public final String collectionTestquesNoWifi = "com.selberel.pma.action.COLLECTION_TESTQUES_NO_WIFI";
    /**
     * The three add names and the three remove names are copied one to one by
     * actionCourseCollected through actionQuestionCollectCanceled.
     */
    public final String newAddCollectionCourse = "com.selberel.pma.action.NEW_ADD_COLLECTION_COURSE";
    public final String newAddCollectionTestpaper = "com.selberel.pma.action.NEW_ADD_COLLECTION_TESTPAPER";
    public final String newAddCollectionTestques = "com.selberel.pma.action.NEW_ADD_COLLECTION_TESTQUES";
    public final String removeCollectionCourse = "com.selberel.pma.action.REMOVE_COLLECTION_COURSE";
    public final String removeCollectionTestpaper = "com.selberel.pma.action.REMOVE_COLLECTION_TESTPAPER";
    public final String removeCollectionTestques = "com.selberel.pma.action.REMOVE_COLLECTION_TESTQUES";
    // messages (10042, 10043)
    public final String messageRefresh = "com.selberel.pma.action.MESSAGE_REFRESH";
    public final String messageLoading = "com.selberel.pma.action.MESSAGE_LOADING";
    public final String messageNoWifi = "com.selberel.pma.action.MESSAGE_NO_WIFI";
    /**
     * Copied by actionMessageModified, so any message change uses this delete name;
     * deleteMessageFalse backs the failure.
     */
    public final String deleteMessageSuccess = "com.selberel.pma.action.DELETE_MESSAGE_SUCCESS";
    public final String deleteMessageFalse = "com.selberel.pma.action.DELETE_MESSAGE_FALSE";
    // orders, payment and invoices (10031, 10044, 10045, 10046, 10070, 10073, 10076, 10077)
    public final String myorderRefresh = "com.selberel.pma.action.MY_ORDER_REFRESH";
    public final String myorderLoading = "com.selberel.pma.action.MY_ORDER_LOADING";
    public final String myorderNoWifi = "com.selberel.pma.action.MY_ORDER_NO_WIFI";
    /**
     * Copied by actionOrderDeleted; removeMyorderFalse backs actionOrderDeleteFailed.
     */
    public final String removeMyorderSuccess = "com.selberel.pma.action.REMOVE_MY_ORDER_SUCCESS";
    public final String removeMyorderFalse = "com.selberel.pma.action.REMOVE_MY_ORDER_FALSE";
    public final String addEvaluationSuccess = "com.selberel.pma.action.ADD_EVALUATION_SUCCESS";
    public final String submitOrderAction = "com.selberel.pma.action.SUBMIT_ORDER";
    /**
     * Copied by actionOrderCreated, so creating an order is announced under this pay-success name;
     * submitPayFail likewise backs actionOrderCreateFailed.
     */
    public final String submitPaySuccess = "com.selberel.pma.action.SUBMIT_PAY_SUCCESS";
    public final String submitPayFail = "com.selberel.pma.action.SUBMIT_PAY_FAIL";
    public final String invoiceTypeAction = "com.selberel.pma.action.INVOICE_TYPE";
    /**
     * Copied by actionOrderDetailLoaded.
     */
    public final String orderDetailsAction = "com.selberel.pma.action.ORDER_DETAILS";
    public final String orderCloseSuccess = "com.selberel.pma.action.ORDER_CLOSE_SUCCESS";
    public final String orderCloseFail = "com.selberel.pma.action.ORDER_CLOSE_FAIL";
    // questions and replies (10051, 10052, 10053, 10069)
    public final String deleteQuestionSuccess = "com.selberel.pma.action.DELETE_QUESTION_SUCCESS";
    public final String deleteReplySuccess = "com.selberel.pma.action.DELETE_REPLY_SUCCESS";
    /**
     * Copied by actionPaperQuestionModified.
     */
    public final String changeQuestion = "com.selberel.pma.action.CHANGE_QUESTION";
    // watch history (10064, 10066)
    public final String historyRefresh = "com.selberel.pma.action.HISTORY_REFRESH";
    public final String historyLoading = "com.selberel.pma.action.HISTORY_LOADING";
    public final String historyNoWifi = "com.selberel.pma.action.HISTORY_NO_WIFI";
    public final String deleteHistorySuccess = "com.selberel.pma.action.DELETE_HISTORY_SUCCESS";
    public final String deleteHistoryFalse = "com.selberel.pma.action.DELETE_HISTORY_FALSE";
    // course detail (10028, 10047, 10074)
    public final String getCommentsSuccess = "com.selberel.pma.action.GET_COMMENTS_SUCCESS";
    public final String courseCommentNoWifi = "com.selberel.pma.action.COURSE_COMMENT_NO_WIFI";
    public final String getCourseStatus = "com.selberel.pma.action.GET_COURSE_STATUS";
    /**
     * Copied by actionCourseInfoLoaded.
     */
    public final String shareCourseAction = "com.selberel.pma.action.SHARE_COURSE";
    // exams (10060, 10061/10083, 10062, 10098)
    public final String localExercisesDetail = "com.selberel.pma.action.LOCAL_EXERCISES_DETAIL";
    public final String localExercisesQuestion = "com.selberel.pma.action.LOCAL_EXERCISES_QUESTION";
    public final String localExercisesQuestionNoWifi = "com.selberel.pma.action.LOCAL_EXERCISES_QUESTION_NO_WIFI";
    public final String localExercisesSubmit = "com.selberel.pma.action.LOCAL_EXERCISES_SUBMIT";
    public final String examunitandexamAction = "com.selberel.pma.action.EXAM_UNIT_AND_EXAM";
    public final String examunitandexamNoWifi = "com.selberel.pma.action.EXAM_UNIT_AND_EXAM_NO_WIFI";

    // ------------------------- broadcast names: sent by RequestTask -------------------------
    // Each one holds the string its receiver registers; the ones nothing listens for have their own.

    public final String actionAdListLoaded = "com.selberel.pma.action.AD_LIST_LOADED";
    /**
     * From here each alias copies a field declared above, so each pair compares equal even with
     * ==, being the same String object.
     */
    public final String actionMyCourseFirstPage = myCoursePullAction;
    public final String actionMyCourseNextPage = myCoursePushAction;
    public final String actionMyCourseNoMore = myCoursePushNoData;
    public final String actionMyCourseLoadFailed = myCourseNoWifi;
    public final String actionNoteListLoaded = getNotesSuccess;
    public final String actionNoteSaved = notesAddSuccess;
    public final String actionNoteSaveFailed = notesAddFalse;
    public final String actionCourseDetailLoaded = "com.selberel.pma.action.COURSE_DETAIL_LOADED";
    public final String actionCourseRecordResult = "com.selberel.pma.action.COURSE_RECORD_RESULT";
    /**
     * Together with loginSuccess, this makes three names for one string.
     */
    public final String actionLoginSuccess = loginSuccessAction;
    public final String actionLoginFailed = loginFailAction;
    public final String actionMemberExists = "com.selberel.pma.action.MEMBER_EXISTS";
    /**
     * Copies accountNotExistAction, not the login group's loginAccountMissingAction; the two
     * strings differ.
     */
    public final String actionMemberNotExists = accountNotExistAction;
    public final String actionMobileVerified = "com.selberel.pma.action.MOBILE_VERIFIED";
    public final String actionMobileVerifyFailed = "com.selberel.pma.action.MOBILE_VERIFY_FAILED";
    /**
     * Shares memberInfoAction with actionGetMemberInfoSuccess.
     */
    public final String actionMemberSaved = memberInfoAction;
    /** 10012 is the note delete. */
    public final String actionNoteDeleted = deleteNotesSuccess;
    public final String actionNoteDeleteFailed = deleteNotesFailure;
    /** 10011 is the note edit. */
    public final String actionNoteModified = changeNotesSuccess;
    public final String actionNoteModifyFailed = changeNotesFailure;
    public final String actionContentLoaded = oneFlagB;
    public final String actionSubmitResult = submitSuccess;
    /**
     * Copies a field that is itself a literal, and its string differs from the one
     * actionMemberSaved carries.
     */
    public final String actionMemberModified = actionModifyMemberInfoSuccess;
    /** 10022 is the password change. */
    public final String actionPasswordChanged = changePwdSuccessAction;
    public final String actionPasswordChangeFailed = changePwdFailAction;
    /** 10023 sends the check code. */
    public final String actionCheckCodeSent = checkCodeSentAction;
    public final String actionCheckCodeFailed = checkCodeFailAction;
    public final String actionPasswordReset = resetPwdSuccessAction;
    public final String actionPasswordResetFailed = resetPwdFailAction;
    /**
     * These three have their own literals and no registered counterpart in this class.
     */
    public final String actionAllCourseLoaded = "com.selberel.pma.action.ALL_COURSE_LOADED";
    public final String actionAllCourseLoadFailed = "com.selberel.pma.action.ALL_COURSE_LOAD_FAILED";
    public final String actionCourseLastLoaded = "com.selberel.pma.action.COURSE_LAST_LOADED";
    public final String actionCourseSearchLoaded = getSearchCourseSuccess;
    public final String actionCourseCommentLoaded = getCommentsSuccess;
    public final String actionCourseCommentLoadFailed = courseCommentNoWifi;
    public final String actionOrderCreated = submitPaySuccess;
    public final String actionOrderCreateFailed = submitPayFail;
    public final String actionUpdateInfoLoaded = getNewVersionSuccess;
    public final String actionWrongBookFirstPage = wrongbookRefresh;
    public final String actionWrongBookNextPage = wrongbookLoading;
    public final String actionWrongBookLoadFailed = wrongbookNoWifi;
    public final String actionWrongQuestionFirstPage = wrongquestionRefresh;
    public final String actionWrongQuestionNextPage = wrongquestionLoading;
    public final String actionWrongQuestionLoadFailed = wrongquestionNoWifi;
    public final String actionWrongQuestionModified = deleteWrongquestionSuccess;
    public final String actionCollectCourseFirstPage = collectionCourseRefresh;
    /**
     * These generic names for the shared list paging resolve to the course-collect fields.
     */
    public final String actionListNextPage = collectionCourseLoading;
    public final String actionListLoadFailed = collectionCourseNoWifi;
    public final String actionCollectEpaperFirstPage = collectionTestpaperRefresh;
    public final String actionCollectEpaperNextPage = collectionTestpaperLoading;
    public final String actionCollectEpaperLoadFailed = collectionTestpaperNoWifi;
    public final String actionCollectQuestionFirstPage = collectionTestquesRefresh;
    public final String actionCollectQuestionNextPage = collectionTestquesLoading;
    public final String actionCollectQuestionLoadFailed = collectionTestquesNoWifi;
    public final String actionCourseCollected = newAddCollectionCourse;
    public final String actionEpaperCollected = newAddCollectionTestpaper;
    public final String actionQuestionCollected = newAddCollectionTestques;
    public final String actionCourseCollectCanceled = removeCollectionCourse;
    public final String actionEpaperCollectCanceled = removeCollectionTestpaper;
    public final String actionQuestionCollectCanceled = removeCollectionTestques;
    public final String actionMessageFirstPage = messageRefresh;
    public final String actionMessageNextPage = messageLoading;
    public final String actionMessageLoadFailed = messageNoWifi;
    public final String actionMessageModified = deleteMessageSuccess;
    public final String actionMessageModifyFailed = deleteMessageFalse;
    public final String actionOrderFirstPage = myorderRefresh;
    public final String actionOrderNextPage = myorderLoading;
    public final String actionOrderLoadFailed = myorderNoWifi;
    public final String actionOrderDeleted = removeMyorderSuccess;
    public final String actionOrderDeleteFailed = removeMyorderFalse;
    public final String actionCommentSaved = addEvaluationSuccess;
    public final String actionCourseStatusLoaded = getCourseStatus;
    /**
     * Copies zeroFlagC, so a failed question save and a failed content load carry the same action.
     */
    public final String actionQuestionSaveFailed = zeroFlagC;
    public final String actionQuestionModified = deleteQuestionSuccess;
    public final String actionReplyModified = deleteReplySuccess;
    public final String actionExamListLoaded = examunitandexamAction;
    public final String actionExamListLoadFailed = examunitandexamNoWifi;
    /**
     * Copies courseCollectRefresh, the field holding the my-notes refresh string.
     */
    public final String actionMyNotesFirstPage = courseCollectRefresh;
    public final String actionMyNotesNextPage = courseCollectLoading;
    public final String actionMyNotesLoadFailed = mynotesNoWifi;
    public final String actionCourseNoteLoaded = getNotesCourseKpointSuccess;
    public final String actionNoteDetailLoaded = getNotesDetailsSuccess;
    /**
     * The four exam names copy the local-exercises fields one to one.
     */
    public final String actionExamInfoLoaded = localExercisesDetail;
    public final String actionExamQuestionLoaded = localExercisesQuestion;
    public final String actionExamQuestionLoadFailed = localExercisesQuestionNoWifi;
    public final String actionExamSubmitResult = localExercisesSubmit;
    public final String actionEpaperListLoaded = totalTestAction;
    public final String actionWatchHistoryFirstPage = historyRefresh;
    public final String actionWatchHistoryNextPage = historyLoading;
    public final String actionWatchHistoryLoadFailed = historyNoWifi;
    public final String actionWatchHistoryDeleted = deleteHistorySuccess;
    public final String actionWatchHistoryDeleteFailed = deleteHistoryFalse;
    public final String actionStudyNoteLoaded = getNotesCourseNotesSuccess;
    public final String actionPaperQuestionModified = changeQuestion;
    /**
     * Each of these three copies a field from the order or course-detail groups: order info copies
     * submitOrderAction, the data dictionary copies invoiceTypeAction and course info copies
     * shareCourseAction.
     */
    public final String actionOrderInfoLoaded = submitOrderAction;
    public final String actionDataDictionaryLoaded = invoiceTypeAction;
    public final String actionCourseInfoLoaded = shareCourseAction;
    public final String actionOpinionSaved = commitOpinionSuccess;
    public final String actionOpinionSaveFailed = commitOpinionFalse;
    public final String actionOrderDetailLoaded = orderDetailsAction;
    /**
     * Copies orderCloseSuccess, so any order change uses the close-success name; orderCloseFail
     * backs the failure.
     */
    public final String actionOrderModified = orderCloseSuccess;
    public final String actionOrderModifyFailed = orderCloseFail;
    /**
     * The last two fields have their own literals and match no registered name in this class.
     */
    public final String actionEducationTypeLoaded = "com.selberel.pma.action.EDUCATION_TYPE_LOADED";
    public final String actionEpaperDetailResult = "com.selberel.pma.action.EPAPER_DETAIL_RESULT";
}
