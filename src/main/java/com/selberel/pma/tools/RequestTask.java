/*
 * Sends one request to the server as soon as an instance is built, then turns the server's reply
 * into local storage and in-app broadcasts. The constructor wraps a numeric command code and the
 * JSON form of a data object in a RequestEntity and hands it to an HttpRequester together with a
 * ResultCallbackImpl that is given this instance. dispatchResponse picks a branch by the reply's
 * agreement code, parses the JSON entity with Gson, writes the result into singleton DAOs,
 * AppState fields or AppContextTool, and then broadcasts an AppState action string so open screens
 * can reload. dispatchFailure maps a failed command code to a matching "load failed" or "save
 * failed" action. Paged lists share one pattern: the page numbers are copied into AppState, page 1
 * empties the table, and later pages append to it.
 */
package com.selberel.pma.tools;

import android.app.Activity;
import android.content.Intent;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.google.gson.Gson;
import com.selberel.pma.config.AppState;
import com.selberel.pma.db.AdPromotionDao;
import com.selberel.pma.db.CollectCourseDao;
import com.selberel.pma.db.CollectEpaperDao;
import com.selberel.pma.db.CollectEquesDao;
import com.selberel.pma.db.CourseCommentDao;
import com.selberel.pma.db.CourseDao;
import com.selberel.pma.db.CourseKpointDao;
import com.selberel.pma.db.CourseLastDao;
import com.selberel.pma.db.CourseStudyDao;
import com.selberel.pma.db.DataDictionaryDao;
import com.selberel.pma.db.EducationTypeDao;
import com.selberel.pma.db.EpaperDao;
import com.selberel.pma.db.EpaperDao2;
import com.selberel.pma.db.ExamDao;
import com.selberel.pma.db.ExamUnitDao;
import com.selberel.pma.db.ExerciseDao;
import com.selberel.pma.db.ExerciseQuestionDao;
import com.selberel.pma.db.ExercisesDetailDao;
import com.selberel.pma.db.FieldDao;
import com.selberel.pma.db.KPointDao;
import com.selberel.pma.db.MemberDao;
import com.selberel.pma.db.MessageDao;
import com.selberel.pma.db.MyCourseDao;
import com.selberel.pma.db.MyNotesDao;
import com.selberel.pma.db.NoteDao;
import com.selberel.pma.db.NoteDao2;
import com.selberel.pma.db.NoteDetailDao;
import com.selberel.pma.db.OrderChildDao;
import com.selberel.pma.db.OrderChildDao2;
import com.selberel.pma.db.OrderChildDetailDao;
import com.selberel.pma.db.OrderDao;
import com.selberel.pma.db.OrderDao2;
import com.selberel.pma.db.OrderDetailDao;
import com.selberel.pma.db.QuestionDao;
import com.selberel.pma.db.SearchCourseDao;
import com.selberel.pma.db.ShareCourseDao;
import com.selberel.pma.db.UnitTestingDao;
import com.selberel.pma.db.WatchHistoryDao;
import com.selberel.pma.db.WrongBookDao;
import com.selberel.pma.db.WrongQuestionDao;
import com.selberel.pma.entity.AdListBean;
import com.selberel.pma.entity.AdPromotionBean;
import com.selberel.pma.entity.AllCourseCommentBean;
import com.selberel.pma.entity.AllFieldAndCourseBean;
import com.selberel.pma.entity.CollectBean;
import com.selberel.pma.entity.CollectCourseBean;
import com.selberel.pma.entity.CollectCourseListBean;
import com.selberel.pma.entity.CollectEpaperBean;
import com.selberel.pma.entity.CollectEpaperListBean;
import com.selberel.pma.entity.CollectEquesBean;
import com.selberel.pma.entity.CollectEquesListBean;
import com.selberel.pma.entity.CourseAuditionBean;
import com.selberel.pma.entity.CourseBean;
import com.selberel.pma.entity.CourseCommentBean;
import com.selberel.pma.entity.CourseDetailBean;
import com.selberel.pma.entity.CourseLastBean;
import com.selberel.pma.entity.CourseListBean;
import com.selberel.pma.entity.CourseNoteBean;
import com.selberel.pma.entity.CourseStatusBean;
import com.selberel.pma.entity.CourseUnitBean;
import com.selberel.pma.entity.DataDictionaryBean;
import com.selberel.pma.entity.DataDictionaryListBean;
import com.selberel.pma.entity.EpaperBean;
import com.selberel.pma.entity.EpaperListBean;
import com.selberel.pma.entity.EquestionBean;
import com.selberel.pma.entity.EquestionListBean;
import com.selberel.pma.entity.ExamBean;
import com.selberel.pma.entity.ExamListBean;
import com.selberel.pma.entity.ExamUnitBean;
import com.selberel.pma.entity.FieldBean;
import com.selberel.pma.entity.KPointBean;
import com.selberel.pma.entity.MemberBean;
import com.selberel.pma.entity.MessageBean;
import com.selberel.pma.entity.MessageListBean;
import com.selberel.pma.entity.MyCourseBean;
import com.selberel.pma.entity.NoteBean;
import com.selberel.pma.entity.NoteDataBean;
import com.selberel.pma.entity.NoteListBean;
import com.selberel.pma.entity.OpinionBean;
import com.selberel.pma.entity.OrderBean;
import com.selberel.pma.entity.OrderChildBean;
import com.selberel.pma.entity.OrderListBean;
import com.selberel.pma.entity.QuesReplyBean;
import com.selberel.pma.entity.QuestionBean;
import com.selberel.pma.entity.QuestionListBean;
import com.selberel.pma.entity.RequestEntity;
import com.selberel.pma.entity.ResponseEntity;
import com.selberel.pma.entity.UpdateBean;
import com.selberel.pma.entity.WatchHistoryBean;
import com.selberel.pma.entity.WatchHistoryListBean;
import com.selberel.pma.entity.WrongBookBean;
import com.selberel.pma.entity.WrongBookListBean;
import com.selberel.pma.entity.WrongQuestionBean;
import com.selberel.pma.entity.WrongQuestionListBean;

import java.util.List;

public class RequestTask {

    /**
     * Context for every broadcast, for the package name put on targeted intents, and for the
     * application context handed to JPush at login.
     */
    private Activity activity;
    /**
     * One requester per task; the constructor creates it and fires the single request.
     */
    private HttpRequester requestSender;
    /**
     * Built once per task around this instance and passed to JPushInterface.setAlias in the login
     * branch, where the result of binding the member id as the push alias is reported.
     */
    private final TagAliasCallback aliasCallback = new TagAliasResultCallback(this);

    /**
     * The request is sent from inside the constructor, so creating the object is the whole call;
     * there is no separate send step. A command of 10002, for example, later reaches the 10002
     * branch of dispatchResponse, or the 10002 case of dispatchFailure, which compare against the
     * same numbers.
     */
    public RequestTask(Activity activity, int command, Object requestDataObj) {
        this.activity = activity;
        requestSender = new HttpRequester();

        // A fresh Gson per task turns requestDataObj into JSON text; a null object serializes to
        // the JSON literal null rather than failing.
        Gson gson = new Gson();
        RequestEntity requestEntity = new RequestEntity();
        // The command number travels in the header and the payload travels as a JSON string, so
        // the server sees a typed envelope rather than the raw object.
        requestEntity.setHeader(command);
        requestEntity.setEntity(gson.toJson(requestDataObj));

        // The callback receives both this task and the activity; dispatchResponse and
        // dispatchResponse's failure counterpart are package-private, which lets collaborators in
        // this package reach them.
        requestSender.request(new ResultCallbackImpl(this,activity), requestEntity);
    }

    // Parses the response by its agreement code, stores it locally and notifies the screens by broadcast.
    void dispatchResponse(ResponseEntity responseEntity, Gson gson) {
        // One long else-if chain keyed on the agreement code; a code with no branch, or with an
        // empty branch, leaves storage untouched and sends nothing. Code 10001 replaces the stored
        // ads only when the list field is present, so a missing list keeps the old ads but still
        // broadcasts the loaded action.
        if (responseEntity.getAgreement() == 10001) {
            AdListBean adListBean = gson.fromJson(responseEntity.getEntity(), AdListBean.class);

            AdPromotionDao adPromotionDao = AdPromotionDao.getInstance();

            List<AdPromotionBean> adPromotionBeanList = adListBean.getAp_list();
            if (adPromotionBeanList != null) {
                adPromotionDao.deleteAll();
                // adCount counts every list slot, including null entries the loop skips; a list of
                // 3 with one null gives adCount 3 but only 2 saved rows.
                AppState.getInstance().adCount = adPromotionBeanList.size();
                for (int i = 0; i < adPromotionBeanList.size(); i++) {
                    AdPromotionBean adPromotionBean = adPromotionBeanList.get(i);
                    if (adPromotionBean != null) {
                        adPromotionDao.save(adPromotionBean);
                    }
                }
            }
            broadcastAction(AppState.getInstance().actionAdListLoaded);
        } else if (responseEntity.getAgreement() == 10002) {
            MyCourseBean myCourseBean = gson.fromJson(responseEntity.getEntity(), MyCourseBean.class);

            MyCourseDao myCourseDao = MyCourseDao.getInstance();

            List<CourseBean> myCourseBeanList = myCourseBean.getCourse_list();
            if (myCourseBeanList != null) {
                if(myCourseBean.getCur_page() == 1){
                    myCourseDao.clearAll();
                }
                // Total and current page are recorded in AppState before the broadcast so the
                // receiving screen can decide whether to ask for the next page.
                AppState.getInstance().myCourseTotalPage = myCourseBean.getTatal_page();
                AppState.getInstance().myCourseCurPage = myCourseBean.getCur_page();
                for (int i = 0; i < myCourseBeanList.size(); i++) {
                    CourseBean myCourseBean2 = myCourseBeanList.get(i);
                    if (myCourseBean2 != null) {
                        myCourseDao.insert(myCourseBean2);
                    }
                }
            }
            // The broadcast depends on the page: page 1 always sends the first-page action, even
            // when empty; on a later page an empty or missing list sends the no-more action. For
            // example, page 3 with zero courses sends actionMyCourseNoMore, while page 3 with 10
            // courses sends actionMyCourseNextPage.
            if(myCourseBean.getCur_page() == 1){
                broadcastAction(AppState.getInstance().actionMyCourseFirstPage);
            }else{
                if(myCourseBeanList != null && myCourseBeanList.size()>0){
                    broadcastAction(AppState.getInstance().actionMyCourseNextPage);
                }else{
                    broadcastAction(AppState.getInstance().actionMyCourseNoMore);
                }
            }
        } else if (responseEntity.getAgreement() == 10003) {
            // Notes for one knowledge point replace the whole NoteDao2 content; there is no
            // paging. The course and point names go to AppContextTool first so the screen can show
            // them next to the list.
            NoteListBean noteListBean = gson.fromJson(responseEntity.getEntity(), NoteListBean.class);
            if (noteListBean != null) {

                NoteDao2 noteDao = NoteDao2.getInstance();
                noteDao.deleteAll();

                AppContextTool.getInstance().saveNoteList(noteListBean.getCourse_name(), noteListBean.getKpoint_name());
                for (int i = 0; i < noteListBean.getNote_list().size(); i++) {
                    NoteBean noteBean = noteListBean.getNote_list().get(i);

                    noteDao.addNote(noteBean);
                }
                broadcastAction(AppState.getInstance().actionNoteListLoaded);
            }
        } else if (responseEntity.getAgreement() == 10004) {
            NoteBean noteBean = gson.fromJson(responseEntity.getEntity(), NoteBean.class);
            if(noteBean.isSuccess()){
                // The new note id is stored before the broadcast, so a receiver reacting to
                // actionNoteSaved can read AppState.savedNoteId at once.
                AppState.getInstance().savedNoteId = noteBean.getNote_id();
                broadcastAction(AppState.getInstance().actionNoteSaved);
            }else{
                broadcastAction(AppState.getInstance().actionNoteSaveFailed);
            }
        }else if (responseEntity.getAgreement() == 10005) {
            // Course detail: the plan id, course id, name and collect flag go to AppContextTool
            // whether or not a point list came back.
            CourseDetailBean courseDetailBean = gson.fromJson(responseEntity.getEntity(),CourseDetailBean.class);

            KPointDao kPointDao = KPointDao.getInstance();
            CourseStudyDao courseStudyDao = CourseStudyDao.getInstance();

            AppContextTool.getInstance().saveCourse(courseDetailBean.getStudy_plan_id(),
                    courseDetailBean.getCourse_id(),
                    courseDetailBean.getCourse_name(),
                    courseDetailBean.isCollect());
            List<KPointBean> upointList = courseDetailBean.getUpoint_list();
            // Both the point table and the study table are cleared only when a point list arrived;
            // this branch clears CourseStudyDao but writes nothing into it.
            if (upointList != null) {
                kPointDao.clearKPoints();
                courseStudyDao.clearAll();

                for(int i=0;i<upointList.size();i++){

                    KPointBean kPointBean = upointList.get(i);
                    if (kPointBean != null) {
                        kPointDao.addKPoint(kPointBean);
                    }
                }
            }
            broadcastAction(AppState.getInstance().actionCourseDetailLoaded);
        }else if (responseEntity.getAgreement() == 10084) {
            // The entity is not parsed here; the raw JSON string goes out under the "value" extra,
            // and setPackage limits delivery to receivers in this app.
            Intent intent = new Intent(AppState.getInstance().actionCourseRecordResult);
            intent.putExtra("value",responseEntity.getEntity());
            intent.setPackage(activity.getPackageName());
            activity.sendBroadcast(intent);
        }else if (responseEntity.getAgreement() == 10006) {
        }else if (responseEntity.getAgreement() == 10007) {
            // Login reply. The success path below depends on all four flags of the member bean,
            // checked in the order exist plus password, then online, then success.
            MemberBean memberBean = gson.fromJson(responseEntity.getEntity(),MemberBean.class);
            // When the member does not exist, the password is wrong or the member is online,
            // actionLoginFailed goes out.
            if (memberBean.isMemberExist()&&memberBean.isPWDRight()) {
                if(!memberBean.isOnline()){
                    if (memberBean.isSuccess()) {
                        // Binds the member id as the JPush alias for this device; the outcome
                        // arrives later through aliasCallback, not here.
                        JPushInterface.setAlias(activity.getApplicationContext(), memberBean.getMember_id(), aliasCallback);
                        // Login state is written into AppState and the member is stored before
                        // actionLoginSuccess goes out, so receivers find the member already in
                        // place.
                        AppState.getInstance().isLoggedIn = true;
                        AppState.getInstance().memberId = memberBean.getMember_id();
                        AppState.getInstance().memberAccount = memberBean.getMember_account();
                        AppState.getInstance().memberNickname = memberBean.getMember_nickname();
                        AppState.getInstance().member = memberBean;

                        MemberDao.getInstance().insert(memberBean);
                        broadcastAction(AppState.getInstance().actionLoginSuccess);
                    } else {
                        broadcastAction(AppState.getInstance().actionLoginFailed);
                    }
                } else {
                    broadcastAction(AppState.getInstance().actionLoginFailed);
                }
            } else {
                broadcastAction(AppState.getInstance().actionLoginFailed);
            }
        }else if (responseEntity.getAgreement() == 10008) {
            // Mobile check during registration: an existing member wins over the success flag, so
            // an existing account always yields actionMemberExists. A null bean sends nothing.
            MemberBean memberBean = gson.fromJson(responseEntity.getEntity(),MemberBean.class);
            if(memberBean != null){
                if(memberBean.isMemberExist()){
                    broadcastAction(AppState.getInstance().actionMemberExists);
                }else{
                    if (memberBean.isSuccess()) {
                        broadcastAction(AppState.getInstance().actionMobileVerified);
                    } else {
                        broadcastAction(AppState.getInstance().actionMobileVerifyFailed);
                    }
                }
            }
        }else if (responseEntity.getAgreement() == 10009) {
            // Pure existence check with two outcomes; actionMemberNotExists is the same action the
            // 10023 branch sends.
            MemberBean memberBean = gson.fromJson(responseEntity.getEntity(),MemberBean.class);
            if(memberBean != null){
                if(memberBean.isMemberExist()){
                    broadcastAction(AppState.getInstance().actionMemberExists);
                }else{
                    broadcastAction(AppState.getInstance().actionMemberNotExists);
                }
            }
        }else if (responseEntity.getAgreement() == 10010) {
            // Stores the returned member without looking at a success flag, then announces the
            // save.
            MemberBean memberBean = gson.fromJson(responseEntity.getEntity(),MemberBean.class);
            if (memberBean != null) {
                MemberDao.getInstance().insert(memberBean);
                broadcastAction(AppState.getInstance().actionMemberSaved);
            }
        }else if (responseEntity.getAgreement() == 10011) {
            // Note edit result: only the success flag decides between the modified and
            // modify-failed actions.
            NoteBean noteBean = gson.fromJson(responseEntity.getEntity(), NoteBean.class);
            if(noteBean.isSuccess()){
                broadcastAction(AppState.getInstance().actionNoteModified);
            }else{
                broadcastAction(AppState.getInstance().actionNoteModifyFailed);
            }
        }else if (responseEntity.getAgreement() == 10012) {
            // Note delete result, decided by the success flag alone.
            NoteBean noteBean = gson.fromJson(responseEntity.getEntity(), NoteBean.class);
            if(noteBean.isSuccess()){
                broadcastAction(AppState.getInstance().actionNoteDeleted);
            }else{
                broadcastAction(AppState.getInstance().actionNoteDeleteFailed);
            }
        }else if (responseEntity.getAgreement() == 10013) {
            // Paper detail is saved through ExercisesDetailDao; code 10017 below does exactly the
            // same.
            EpaperBean epaperBean = gson.fromJson(responseEntity.getEntity(), EpaperBean.class);
            ExercisesDetailDao dao = ExercisesDetailDao.getInstance();
            dao.save(epaperBean);

            // actionContentLoaded is shared by many codes here (10013 to 10019, 10048, 10049,
            // 10050, 10056, 10068, 10088), and only 10018, 10019 and 10088 attach a "data" extra,
            // so a receiver cannot count on the extra being there.
            broadcastAction(AppState.getInstance().actionContentLoaded);
        }else if (responseEntity.getAgreement() == 10014) {
            // Codes 10014 and 10015 are handled the same way: the question list is stored by
            // ExerciseDao and actionContentLoaded follows.
            EquestionListBean equestionListBean = gson.fromJson(responseEntity.getEntity(),EquestionListBean.class);
            ExerciseDao.getInstance().saveQuestions(equestionListBean);
            broadcastAction(AppState.getInstance().actionContentLoaded);
        }else if(responseEntity.getAgreement() == 10015){
            EquestionListBean equestionListBean = gson.fromJson(responseEntity.getEntity(),EquestionListBean.class);
            ExerciseDao.getInstance().saveQuestions(equestionListBean);
            broadcastAction(AppState.getInstance().actionContentLoaded);
        }else if (responseEntity.getAgreement() == 10016) {
            // Submission result: the raw JSON goes out under "entity" first, then the same entity
            // string is parsed a second time as an EquestionListBean for saveTestResult.
            Intent intent = new Intent(AppState.getInstance().actionSubmitResult);
            intent.putExtra("entity",responseEntity.getEntity());
            intent.setPackage(activity.getPackageName());
            activity.sendBroadcast(intent);
            ExerciseDao.getInstance().saveTestResult(gson.fromJson(responseEntity.getEntity(),EquestionListBean.class));
        }else if (responseEntity.getAgreement() == 10017) {
            EpaperBean epaperBean = gson.fromJson(responseEntity.getEntity(), EpaperBean.class);
            ExercisesDetailDao dao = ExercisesDetailDao.getInstance();

            dao.save(epaperBean);
            broadcastAction(AppState.getInstance().actionContentLoaded);
        }else if(responseEntity.getAgreement() == 10018){
            // Questions are stored and the raw JSON is also attached under "data", so a receiver
            // may use either the stored copy or the extra; 10019 below is identical.
            EquestionListBean epaperDetail = gson.fromJson(responseEntity.getEntity(), EquestionListBean.class);
            ExerciseDao.getInstance().saveQuestions(epaperDetail);
            Intent intent = new Intent(AppState.getInstance().actionContentLoaded);
            intent.putExtra("data",responseEntity.getEntity());
            intent.setPackage(activity.getPackageName());
            activity.sendBroadcast(intent);
        }else if(responseEntity.getAgreement() == 10019){
            EquestionListBean epaperDetail = gson.fromJson(responseEntity.getEntity(), EquestionListBean.class);
            ExerciseDao.getInstance().saveQuestions(epaperDetail);
            Intent intent = new Intent(AppState.getInstance().actionContentLoaded);
            intent.putExtra("data",responseEntity.getEntity());
            intent.setPackage(activity.getPackageName());
            activity.sendBroadcast(intent);
        }else if(responseEntity.getAgreement() == 10088){
            // Only broadcasts the raw JSON under "data"; nothing is written to ExerciseDao for
            // this code.
            EquestionListBean epaperDetail = gson.fromJson(responseEntity.getEntity(), EquestionListBean.class);
            Intent intent = new Intent(AppState.getInstance().actionContentLoaded);
            intent.putExtra("data",responseEntity.getEntity());
            intent.setPackage(activity.getPackageName());
            activity.sendBroadcast(intent);
        }else if (responseEntity.getAgreement() == 10087) {
            Intent intent = new Intent(AppState.getInstance().actionSubmitResult);
            // Boolean.valueOf yields true only for the text "true" in any letter case; "TRUE"
            // gives true, while "1", "yes" or a null entity give false.
            intent.putExtra("data",Boolean.valueOf(responseEntity.getEntity()));
            activity.sendBroadcast(intent);
        }else if (responseEntity.getAgreement() == 10020) {
            // The result is stored before actionSubmitResult goes out; this branch, like 10051,
            // sends that action without extras, while 10016 sends it with "entity".
            EquestionListBean equestionListBean = gson.fromJson(responseEntity.getEntity(),EquestionListBean.class);

            ExerciseDao.getInstance().saveTestResult(equestionListBean);

            broadcastAction(AppState.getInstance().actionSubmitResult);
        }else if (responseEntity.getAgreement() == 10021) {
            // Profile edit: only a successful reply overwrites the stored member and broadcasts; a
            // failed reply sends nothing at all.
            MemberBean memberBean = gson.fromJson(responseEntity.getEntity(),MemberBean.class);
            if (memberBean != null){
                if (memberBean.isSuccess()) {
                    MemberDao.getInstance().insert(memberBean);
                    broadcastAction(AppState.getInstance().actionMemberModified);
                }
            }
        }else if (responseEntity.getAgreement() == 10022) {
            // Password change: the success flag picks between changed and change-failed; a null
            // bean sends nothing.
            MemberBean memberBean = gson.fromJson(responseEntity.getEntity(), MemberBean.class);
            if(memberBean != null){
                if(memberBean.isSuccess()){
                    broadcastAction(AppState.getInstance().actionPasswordChanged);
                }else{
                    broadcastAction(AppState.getInstance().actionPasswordChangeFailed);
                }
            }
        }else if (responseEntity.getAgreement() == 10023) {
            // Check-code request: existence is tested first, so a missing account gives
            // actionMemberNotExists and the success flag is only read for existing members.
            MemberBean memberBean = gson.fromJson(responseEntity.getEntity(), MemberBean.class);
            if(memberBean != null){
                if(memberBean.isMemberExist()){
                    if(memberBean.isSuccess()){
                        broadcastAction(AppState.getInstance().actionCheckCodeSent);
                    }else{
                        broadcastAction(AppState.getInstance().actionCheckCodeFailed);
                    }
                }else{
                    broadcastAction(AppState.getInstance().actionMemberNotExists);
                }
            }
        }else if (responseEntity.getAgreement() == 10024) {
            // Password reset, decided by the success flag; a null bean sends nothing.
            MemberBean memberBean = gson.fromJson(responseEntity.getEntity(), MemberBean.class);
            if(memberBean != null){
                if(memberBean.isSuccess()){
                    broadcastAction(AppState.getInstance().actionPasswordReset);
                }else{
                    broadcastAction(AppState.getInstance().actionPasswordResetFailed);
                }
            }
        }else if (responseEntity.getAgreement() == 10025) {
            // All fields and all courses are refreshed together: both tables are emptied only when
            // a field list is present, so a missing list keeps both.
            AllFieldAndCourseBean allFieldAndCourseBean = gson.fromJson(responseEntity.getEntity(),
                    AllFieldAndCourseBean.class);
            FieldDao fieldDao = FieldDao.getInstance();
            CourseDao courseDao = CourseDao.getInstance();

            List<FieldBean> fieldBeanList = allFieldAndCourseBean.getField_list();
            if (fieldBeanList != null) {
                fieldDao.deleteAll();
                courseDao.clearAll();

                for(int i = 0;i<fieldBeanList.size();i++){
                    FieldBean fieldBean = fieldBeanList.get(i);
                    if(fieldBean != null){
                        fieldDao.save(fieldBean);
                    }

                }

                // Every list in course_map is flattened into one course table; the map key only
                // drives the loop and is not stored here.
                for (String s : allFieldAndCourseBean.getCourse_map().keySet()) {
                    List<CourseBean> courseList = allFieldAndCourseBean.getCourse_map().get(s);
                    for(int i = 0;i<courseList.size();i++){
                        CourseBean courseBean = courseList.get(i);
                        if(courseBean !=null){
                            courseDao.save(courseBean);
                        }
                    }
                }

            }
            broadcastAction(AppState.getInstance().actionAllCourseLoaded);
        }else if (responseEntity.getAgreement() == 10026) {
            // Last-studied course: the bean goes to AppContextTool, then its unit list replaces
            // CourseLastDao. The loaded action is broadcast even when the bean is null.
            CourseLastBean courseLastBean = gson.fromJson(responseEntity.getEntity(), CourseLastBean.class);
            if (courseLastBean != null) {
                AppContextTool.getInstance().saveLastCourse(courseLastBean);

                CourseLastDao courseLastDao = CourseLastDao.getInstance();
                courseLastDao.clearAll();

                if(courseLastBean.getCourse_unit_list()!= null){
                    for (int i = 0; i < courseLastBean.getCourse_unit_list().size(); i++) {
                        CourseUnitBean courseUnitBean = courseLastBean.getCourse_unit_list().get(i);
                        courseLastDao.save(courseUnitBean);
                    }
                }
            }
            broadcastAction(AppState.getInstance().actionCourseLastLoaded);
        }else if (responseEntity.getAgreement() == 10027) {
            // Search results replace the previous results; an absent course list still clears the
            // table before the broadcast.
            CourseListBean courseListBean = gson.fromJson(responseEntity.getEntity(), CourseListBean.class);
            if (courseListBean != null) {
                SearchCourseDao searchCourseDao = SearchCourseDao.getInstance();
                searchCourseDao.clearCourses();

                if(courseListBean.getCourse_list() != null){
                    for (int i = 0;i<courseListBean.getCourse_list().size();i++) {
                        CourseBean courseBean = courseListBean.getCourse_list().get(i);
                        searchCourseDao.saveCourse(courseBean);
                    }
                }
            }
            broadcastAction(AppState.getInstance().actionCourseSearchLoaded);
        }else if (responseEntity.getAgreement() == 10028) {
            // Comments are replaced only for the course id of the first comment, so every comment
            // in the list is taken to belong to that course. An empty list deletes nothing, and
            // the old comments stay.
            AllCourseCommentBean allCourseCommentBean = gson.fromJson(responseEntity.getEntity(), AllCourseCommentBean.class);

            if (allCourseCommentBean.getCourseComment_list().size() > 0) {
                String courseID = allCourseCommentBean.getCourseComment_list().get(0).getCourse_id();

                CourseCommentDao courseCommentDao = CourseCommentDao.getInstance();
                courseCommentDao.deleteByCourseId(courseID);
                for (int i = 0; i < allCourseCommentBean.getCourseComment_list().size(); i++) {
                    CourseCommentBean courseCommentBean = allCourseCommentBean.getCourseComment_list().get(i);

                    courseCommentDao.save(courseCommentBean);
                }
            }
            broadcastAction(AppState.getInstance().actionCourseCommentLoaded);
        }else if (responseEntity.getAgreement() == 10031) {
            // Order creation: getIsSuccess picks between created and create-failed; a null bean
            // sends nothing.
            OrderBean orderBean = gson.fromJson(responseEntity.getEntity(), OrderBean.class);
            if (orderBean != null) {
                if (orderBean.getIsSuccess()){
                    broadcastAction(AppState.getInstance().actionOrderCreated);
                }else{
                    broadcastAction(AppState.getInstance().actionOrderCreateFailed);
                }
            }
        }else if (responseEntity.getAgreement() == 10032) {
        }else if (responseEntity.getAgreement() == 10120) {
            // Update info is kept in AppContextTool; code 10125 below takes the same path and
            // sends the same action.
            UpdateBean updateBean = gson.fromJson(responseEntity.getEntity(), UpdateBean.class);
            if (updateBean != null) {
                AppContextTool.getInstance().saveUpdate(updateBean);
                broadcastAction(AppState.getInstance().actionUpdateInfoLoaded);
            }

        }else if (responseEntity.getAgreement() == 10125) {
            UpdateBean updateBean = gson.fromJson(responseEntity.getEntity(), UpdateBean.class);
            if (updateBean != null) {
                AppContextTool.getInstance().saveUpdate(updateBean);
                broadcastAction(AppState.getInstance().actionUpdateInfoLoaded);
            }

        }else if (responseEntity.getAgreement() == 10034) {
            // Paged wrong-book list: AppState page fields are set first and then read to decide
            // clearing and which action to send.
            WrongBookListBean wrongBookListBean = gson.fromJson(responseEntity.getEntity(),
                    WrongBookListBean.class);

            if (wrongBookListBean != null) {
                AppState.getInstance().wrongBookTotalPage = wrongBookListBean.getTatal_page();
                AppState.getInstance().wrongBookCurPage = wrongBookListBean.getCur_page();
                // Page 1 empties the table, later pages append; after pages 1 and 2 the table
                // holds both pages. Unlike 10002, no "no more" action exists here.
                if (AppState.getInstance().wrongBookCurPage == 1) {
                    WrongBookDao dao = WrongBookDao.getInstance();
                    dao.clearWrongBooks();
                }

                for (int i = 0; i < wrongBookListBean.getWrong_book_list().size(); i++) {
                    WrongBookBean wrongBookBean = wrongBookListBean.getWrong_book_list().get(i);

                    WrongBookDao dao = WrongBookDao.getInstance();
                    dao.addWrongBook(wrongBookBean);
                }
                if (AppState.getInstance().wrongBookCurPage == 1) {
                    broadcastAction(AppState.getInstance().actionWrongBookFirstPage);
                } else {
                    broadcastAction(AppState.getInstance().actionWrongBookNextPage);
                }
            }
        }else if (responseEntity.getAgreement() == 10035) {
            // Same paging pattern for wrong questions, with its own page fields in AppState.
            WrongQuestionListBean wrongQuestionListBean = gson.fromJson(responseEntity.getEntity(),
                    WrongQuestionListBean.class);
            if (wrongQuestionListBean != null) {
                AppState.getInstance().wrongQuestionTotalPage = wrongQuestionListBean.getTatal_page();
                AppState.getInstance().wrongQuestionCurPage = wrongQuestionListBean.getCur_page();
                if (AppState.getInstance().wrongQuestionCurPage == 1) {
                    WrongQuestionDao dao = WrongQuestionDao.getInstance();
                    dao.clearWrongQuestions();
                }

                for (int i = 0; i < wrongQuestionListBean.getWrong_question_list().size(); i++) {
                    WrongQuestionBean wrongQuestionBean = wrongQuestionListBean.getWrong_question_list().get(i);
                    WrongQuestionDao dao = WrongQuestionDao.getInstance();
                    dao.addWrongQuestion(wrongQuestionBean);
                }
                if (AppState.getInstance().wrongQuestionCurPage == 1) {
                    broadcastAction(AppState.getInstance().actionWrongQuestionFirstPage);
                } else {
                    broadcastAction(AppState.getInstance().actionWrongQuestionNextPage);
                }
            }
        }else if (responseEntity.getAgreement() == 10036) {
            WrongQuestionBean wrongQuestionBean = gson.fromJson(responseEntity.getEntity(), WrongQuestionBean.class);
            if (wrongQuestionBean !=null) {
                // The edited question's id is stored before the broadcast so the receiver can read
                // it.
                AppState.getInstance().wrongQuestionId = wrongQuestionBean.getWques_id();
                broadcastAction(AppState.getInstance().actionWrongQuestionModified);
            }
        }else if (responseEntity.getAgreement() == 10037) {
            // Collected courses use the shared listTotalPage and listCurPage, which 10048 and
            // 10049 also write, so whichever of these replies came last sets them.
            CollectCourseListBean collectCourseListBean = gson.fromJson(responseEntity.getEntity(),
                    CollectCourseListBean.class);
            if (collectCourseListBean != null) {

                AppState.getInstance().listTotalPage = collectCourseListBean.getTatal_page();
                AppState.getInstance().listCurPage = collectCourseListBean.getCur_page();
                if (AppState.getInstance().listCurPage == 1) {
                    CollectCourseDao dao = CollectCourseDao.getInstance();
                    dao.deleteAll();
                }
                for (int i = 0; i < collectCourseListBean.getCourse_list().size(); i++) {
                    CollectCourseBean collectCourseBean = collectCourseListBean.getCourse_list().get(i);

                    CollectCourseDao dao = CollectCourseDao.getInstance();
                    dao.saveCourse(collectCourseBean);

                }
                if (AppState.getInstance().listCurPage == 1) {
                    broadcastAction(AppState.getInstance().actionCollectCourseFirstPage);
                } else {
                    // actionListNextPage is also sent by 10048 and 10049 for their later pages.
                    broadcastAction(AppState.getInstance().actionListNextPage);
                }
            }
        }else if (responseEntity.getAgreement() == 10038) {
            // Collected papers, with their own page fields and the same page-1-clears rule.
            CollectEpaperListBean collectEpaperListBean = gson.fromJson(responseEntity.getEntity(),
                    CollectEpaperListBean.class);

            if (collectEpaperListBean != null) {
                AppState.getInstance().collectEpaperTotalPage = collectEpaperListBean.getTatal_page();
                AppState.getInstance().collectEpaperCurPage = collectEpaperListBean.getCur_page();
                if (AppState.getInstance().collectEpaperCurPage == 1) {
                    CollectEpaperDao dao = CollectEpaperDao.getInstance();
                    dao.deleteAll();
                }
                for (int i = 0; i < collectEpaperListBean.getEpaper_list().size(); i++) {
                    CollectEpaperBean collectEpaperBean = collectEpaperListBean.getEpaper_list().get(i);

                    CollectEpaperDao dao = CollectEpaperDao.getInstance();
                    dao.save(collectEpaperBean);
                }
                if (AppState.getInstance().collectEpaperCurPage == 1) {
                    broadcastAction(AppState.getInstance().actionCollectEpaperFirstPage);
                } else {
                    broadcastAction(AppState.getInstance().actionCollectEpaperNextPage);
                }
            }
        }else if (responseEntity.getAgreement() == 10039) {
            // Collected questions, with their own page fields and the same page-1-clears rule.
            CollectEquesListBean collectEquesListBean = gson.fromJson(responseEntity.getEntity(),
                    CollectEquesListBean.class);

            if (collectEquesListBean != null) {
                AppState.getInstance().collectQuestionTotalPage = collectEquesListBean.getTatal_page();
                AppState.getInstance().collectQuestionCurPage = collectEquesListBean.getCur_page();
                if (AppState.getInstance().collectQuestionCurPage == 1) {
                    CollectEquesDao dao = CollectEquesDao.getInstance();
                    dao.deleteAll();
                }
                for (int i = 0; i < collectEquesListBean.getEquestion_list().size(); i++) {
                    CollectEquesBean collectEquesBean = collectEquesListBean.getEquestion_list().get(i);

                    CollectEquesDao dao = CollectEquesDao.getInstance();
                    dao.save(collectEquesBean);

                }
                if (AppState.getInstance().collectQuestionCurPage == 1) {
                    broadcastAction(AppState.getInstance().actionCollectQuestionFirstPage);
                } else {
                    broadcastAction(AppState.getInstance().actionCollectQuestionNextPage);
                }
            }
        }else if (responseEntity.getAgreement() == 10040) {
            // Add-collect reply: a null collect id means nothing was collected, and nothing is
            // broadcast.
            CollectBean collectBean = gson.fromJson(responseEntity.getEntity(), CollectBean.class);
            if (collectBean.getCollect_id() != null) {
                // The type letter picks the action: "C" only broadcasts, while "T" and "Q" also
                // pass the bean to ExerciseDao.deleteCollect after the broadcast; any other letter
                // does nothing.
                if (collectBean.getCollect_type().equals("C")) {
                    broadcastAction(AppState.getInstance().actionCourseCollected);
                } else if (collectBean.getCollect_type().equals("T")) {
                    broadcastAction(AppState.getInstance().actionEpaperCollected);
                    ExerciseDao.getInstance().deleteCollect(collectBean);
                } else if (collectBean.getCollect_type().equals("Q")) {
                    Intent intent = new Intent(AppState.getInstance().actionQuestionCollected);
                    // Question collects pass the raw JSON under "entity"; ExerciseDao records the
                    // collect on the stored question.
                    intent.putExtra("entity", responseEntity.getEntity());
                    intent.setPackage(activity.getPackageName());
                    activity.sendBroadcast(intent);
                    ExerciseDao.getInstance().deleteCollect(collectBean);
                }
            }
        }else if (responseEntity.getAgreement() == 10041) {
            // Cancel-collect reply: unlike 10040 there is no collect id check, and no DAO call
            // follows. collect_type must be present, since equals is called on it and a null type
            // throws NullPointerException.
            CollectBean collectBean = gson.fromJson(responseEntity.getEntity(), CollectBean.class);
            if (collectBean != null) {
                if (collectBean.getCollect_type().equals("C")) {
                    broadcastAction(AppState.getInstance().actionCourseCollectCanceled);
                }else if (collectBean.getCollect_type().equals("T")) {
                    broadcastAction(AppState.getInstance().actionEpaperCollectCanceled);
                }else if (collectBean.getCollect_type().equals("Q")) {
                    Intent intent = new Intent(AppState.getInstance().actionQuestionCollectCanceled);
                    intent.putExtra("entity", responseEntity.getEntity());
                    intent.setPackage(activity.getPackageName());
                    activity.sendBroadcast(intent);
                }
            }
        }else if (responseEntity.getAgreement() == 10042) {
            // Paged messages: page 1 clears MessageDao, later pages append.
            MessageListBean messageListBean = gson.fromJson(responseEntity.getEntity(),
                    MessageListBean.class);
            if (messageListBean != null) {
                AppState.getInstance().messageTotalPage = messageListBean.getTatal_page();
                AppState.getInstance().messageCurPage = messageListBean.getCur_page();
                if (AppState.getInstance().messageCurPage == 1) {
                    MessageDao dao = MessageDao.getInstance();
                    dao.clearAll();
                }
                for (int i = 0; i < messageListBean.getMessage_list().size(); i++) {
                    MessageBean messageBean = messageListBean.getMessage_list().get(i);

                    MessageDao dao = MessageDao.getInstance();
                    dao.insert(messageBean);

                }
                if (AppState.getInstance().messageCurPage == 1) {
                    broadcastAction(AppState.getInstance().actionMessageFirstPage);
                } else {
                    broadcastAction(AppState.getInstance().actionMessageNextPage);
                }
            }
        }else if (responseEntity.getAgreement() == 10043) {
            // Message edit result, decided by the success flag.
            MessageBean messageBean = gson.fromJson(responseEntity.getEntity(), MessageBean.class);
            if (messageBean != null) {
                if (messageBean.isSuccess()) {
                    broadcastAction(AppState.getInstance().actionMessageModified);
                } else {
                    broadcastAction(AppState.getInstance().actionMessageModifyFailed);
                }
            }
        }else if (responseEntity.getAgreement() == 10044) {
            // Paged orders: page 1 clears both the order and order-child tables together so they
            // stay in step.
            OrderListBean orderListBean = gson.fromJson(responseEntity.getEntity(),
                    OrderListBean.class);

            if (orderListBean != null) {

                AppState.getInstance().orderTotalPage = orderListBean.getTatal_page();
                AppState.getInstance().orderCurPage = orderListBean.getCur_page();
                if (AppState.getInstance().orderCurPage == 1) {
                    OrderDao.getInstance().deleteAll();
                    OrderChildDao.getInstance().deleteAll();
                }

                // Each order is inserted before its own children, one order at a time.
                for (int i = 0; i < orderListBean.getOrder_list().size(); i++) {
                    OrderBean orderBean = orderListBean.getOrder_list().get(i);
                    OrderDao dao = OrderDao.getInstance();
                    dao.insert(orderBean);

                    for(int j=0;j<orderBean.getOrderChild_list().size();j++){
                        OrderChildBean orderChildBean = orderBean.getOrderChild_list().get(j);
                        OrderChildDao.getInstance().insert(orderChildBean);
                    }
                }
                if (AppState.getInstance().orderCurPage == 1) {
                    broadcastAction(AppState.getInstance().actionOrderFirstPage);
                } else {
                    broadcastAction(AppState.getInstance().actionOrderNextPage);
                }
            }
        }else if (responseEntity.getAgreement() == 10045) {
            // Order delete result, decided by getIsSuccess.
            OrderBean orderBean = gson.fromJson(responseEntity.getEntity(), OrderBean.class);
            if (orderBean !=null) {
                if (orderBean.getIsSuccess()) {
                    broadcastAction(AppState.getInstance().actionOrderDeleted);
                } else {
                    broadcastAction(AppState.getInstance().actionOrderDeleteFailed);
                }
            }
        }else if (responseEntity.getAgreement() == 10046) {
            // Comment save counts as successful when the reply carries a cc_id; without one, no
            // action of either kind goes out.
            CourseCommentBean courseCommentBean = gson.fromJson(responseEntity.getEntity(), CourseCommentBean.class);
            if (courseCommentBean != null) {
                if (courseCommentBean.getCc_id() != null) {
                    broadcastAction(AppState.getInstance().actionCommentSaved);
                }
            }
        }else if (responseEntity.getAgreement() == 10047) {
            // Course status goes to AppContextTool only; no DAO is touched.
            CourseStatusBean courseStatusBean = gson.fromJson(responseEntity.getEntity(), CourseStatusBean.class);
            if (courseStatusBean != null) {
                AppContextTool.getInstance().saveCourseStatus(courseStatusBean);
                broadcastAction(AppState.getInstance().actionCourseStatusLoaded);
            }
        }else if (responseEntity.getAgreement() == 10048) {
            // Question list page: the whole bean goes to QuestionDao.saveQuestionList, and no
            // table is cleared in this branch. Page 1 sends actionContentLoaded, later pages send
            // actionListNextPage; 10049 is handled the same way.
            QuestionListBean questionDetailBean = gson.fromJson(responseEntity.getEntity(), QuestionListBean.class);
            if (questionDetailBean != null) {
                AppState.getInstance().listTotalPage = questionDetailBean.getTatal_page();
                AppState.getInstance().listCurPage = questionDetailBean.getCur_page();

                QuestionDao dao = QuestionDao.getInstance();
                dao.saveQuestionList(questionDetailBean);
                if (AppState.getInstance().listCurPage == 1) {
                    broadcastAction(AppState.getInstance().actionContentLoaded);
                } else {
                    broadcastAction(AppState.getInstance().actionListNextPage);
                }
            }
        }else if (responseEntity.getAgreement() == 10049) {
            QuestionListBean QuestionDetailBean = gson.fromJson(responseEntity.getEntity(), QuestionListBean.class);
            if (QuestionDetailBean != null) {
                AppState.getInstance().listTotalPage = QuestionDetailBean.getTatal_page();
                AppState.getInstance().listCurPage = QuestionDetailBean.getCur_page();

                QuestionDao dao = QuestionDao.getInstance();
                dao.saveQuestionList(QuestionDetailBean);
                if (AppState.getInstance().listCurPage == 1) {
                    broadcastAction(AppState.getInstance().actionContentLoaded);
                } else {
                    broadcastAction(AppState.getInstance().actionListNextPage);
                }
            }
        }else if (responseEntity.getAgreement() == 10050) {
            // Question save: only success broadcasts; a reply with success false sends nothing.
            QuestionBean QuestionBean = gson.fromJson(responseEntity.getEntity(), QuestionBean.class);
            if (QuestionBean.isSuccess()) {

                broadcastAction(AppState.getInstance().actionContentLoaded);
            }
        }else if (responseEntity.getAgreement() == 10051) {
            // Reply submission: only success broadcasts, and it reuses actionSubmitResult without
            // extras.
            QuesReplyBean quesReplyBean = gson.fromJson(responseEntity.getEntity(), QuesReplyBean.class);
            if (quesReplyBean.isSuccess()) {

                broadcastAction(AppState.getInstance().actionSubmitResult);
            }
        }else if (responseEntity.getAgreement() == 10052) {
            // Question edit: only success broadcasts.
            QuestionBean questionBean = gson.fromJson(responseEntity.getEntity(), QuestionBean.class);
            if (questionBean.isSuccess()) {

                broadcastAction(AppState.getInstance().actionQuestionModified);
            }
        }else if (responseEntity.getAgreement() == 10053) {
            // Reply edit: only success broadcasts.
            QuesReplyBean quesReplyBean = gson.fromJson(responseEntity.getEntity(), QuesReplyBean.class);
            if (quesReplyBean.isSuccess()) {

                broadcastAction(AppState.getInstance().actionReplyModified);
            }
        }else if (responseEntity.getAgreement() == 10054) {
            CourseAuditionBean courseAuditionBean = gson.fromJson(responseEntity.getEntity(), CourseAuditionBean.class);
        }else if (responseEntity.getAgreement() == 10098) {
            // Exam list: units and exams are replaced together, and only when at least one unit
            // arrives; an empty list keeps the old data but still broadcasts.
            ExamListBean examListBean = gson.fromJson(responseEntity.getEntity(), ExamListBean.class);
            ExamUnitDao examUnitDao = ExamUnitDao.getInstance();
            ExamDao examDao = ExamDao.getInstance();

            List<ExamUnitBean> examUnitBeanList = examListBean.getExam_unit_list();
            if (examUnitBeanList != null && examUnitBeanList.size() > 0) {
                examUnitDao.deleteAll();
                examDao.deleteAll();
                // Each unit is saved and then its own exams, so exam rows follow their unit's
                // order in the reply.
                for (int i = 0; i < examUnitBeanList.size(); i++) {
                    ExamUnitBean examUnitBean = examUnitBeanList.get(i);
                    examUnitDao.save(examUnitBean);

                    List<ExamBean> examBeanList = examUnitBean.getExam_list();
                    for (int j = 0; j < examBeanList.size(); j++) {
                        examDao.save(examBeanList.get(j));
                    }
                }
            }
            broadcastAction(AppState.getInstance().actionExamListLoaded);
        }else if (responseEntity.getAgreement() == 10056) {
            // Unit tests: the parsed paper list goes to UnitTestingDao as a whole, followed by
            // actionContentLoaded.
            EpaperListBean epaperListBean = gson.fromJson(responseEntity.getEntity(), EpaperListBean.class);
            UnitTestingDao dao = UnitTestingDao.getInstance();
            dao.insertEpaperList(epaperListBean);

            broadcastAction(AppState.getInstance().actionContentLoaded);
        }else if (responseEntity.getAgreement() == 10057) {
            // Courses that have notes reuse MyCourseBean but keep their own myNotes page fields;
            // page 1 clears MyNotesDao, later pages append.
            MyCourseBean courseListBean = gson.fromJson(responseEntity.getEntity(), MyCourseBean.class);
            if (courseListBean != null) {

                AppState.getInstance().myNotesTotalPage = courseListBean.getTatal_page();
                AppState.getInstance().myNotesCurPage = courseListBean.getCur_page();
                if (AppState.getInstance().myNotesCurPage == 1) {
                    MyNotesDao dao = MyNotesDao.getInstance();
                    dao.clearAll();
                }
                for (int i = 0; i < courseListBean.getCourse_list().size(); i++) {
                    CourseBean courseBean = courseListBean.getCourse_list().get(i);

                    MyNotesDao dao = MyNotesDao.getInstance();
                    dao.insert(courseBean);

                }
                if (AppState.getInstance().myNotesCurPage == 1) {
                    broadcastAction(AppState.getInstance().actionMyNotesFirstPage);
                } else {
                    broadcastAction(AppState.getInstance().actionMyNotesNextPage);
                }
            }
        }else if (responseEntity.getAgreement() == 10058) {
            // Both CourseKpointDao and NoteDao are cleared, but only CourseKpointDao is filled
            // here, with one row per NoteListBean; NoteDao is written in the 10067 branch.
            CourseNoteBean courseNoteBean = gson.fromJson(responseEntity.getEntity(), CourseNoteBean.class);
            if (courseNoteBean != null) {
                CourseKpointDao courseKpointDao = CourseKpointDao.getInstance();
                courseKpointDao.deleteAll();

                NoteDao noteDao = NoteDao.getInstance();
                noteDao.deleteAll();

                for(int i = 0;i<courseNoteBean.getNote_list().size();i++){
                    NoteListBean noteListBean = courseNoteBean.getNote_list().get(i);
                    courseKpointDao.insert(noteListBean);
                }
                broadcastAction(AppState.getInstance().actionCourseNoteLoaded);
            }
        }else if (responseEntity.getAgreement() == 10059) {
            // Note detail: the note goes to AppContextTool, then its data rows replace only the
            // rows stored for this note id.
            NoteBean noteBean = gson.fromJson(responseEntity.getEntity(), NoteBean.class);
            if (noteBean != null) {
                AppContextTool.getInstance().saveNote(noteBean);

                NoteDetailDao noteDetailDao = NoteDetailDao.getInstance();
                noteDetailDao.deleteByNoteId(noteBean.getNote_id());

                for(int i =0;i<noteBean.getNote_data_list().size();i++){
                    NoteDataBean noteDataBean = noteBean.getNote_data_list().get(i);
                    noteDetailDao.insert(noteDataBean);
                }
                broadcastAction(AppState.getInstance().actionNoteDetailLoaded);
            }
        }else if (responseEntity.getAgreement() == 10060) {
            // Exam info is stored in EpaperDao2 without clearing earlier rows.
            ExamBean examBean = gson.fromJson(responseEntity.getEntity(), ExamBean.class);
            EpaperDao2 dao = EpaperDao2.getInstance();
            if (examBean != null) {

                dao.save(examBean);
                broadcastAction(AppState.getInstance().actionExamInfoLoaded);
            }
        }else if (responseEntity.getAgreement() == 10061) {
            // Exam questions are appended to ExerciseQuestionDao without clearing first.
            EquestionListBean equestionListBean = gson.fromJson(responseEntity.getEntity(), EquestionListBean.class);
            ExerciseQuestionDao dao = ExerciseQuestionDao.getInstance();
            if (equestionListBean != null) {
                List<EquestionBean> equestionBeanList = equestionListBean.getEquestion_list();
                for (int i = 0; i < equestionBeanList.size(); i++) {
                    EquestionBean epaperQuestionBean = equestionBeanList.get(i);

                    dao.insert(epaperQuestionBean);
                }
                broadcastAction(AppState.getInstance().actionExamQuestionLoaded);
            }
        }else if (responseEntity.getAgreement() == 10062) {
            // Exam submit result is passed on as raw JSON under "value"; nothing is parsed or
            // stored.
            Intent intent = new Intent(AppState.getInstance().actionExamSubmitResult);
            intent.putExtra("value",responseEntity.getEntity());
            intent.setPackage(activity.getPackageName());
            activity.sendBroadcast(intent);
        }else if (responseEntity.getAgreement() == 10063) {
            // Paper list: all stored papers are removed and the new list is saved in order.
            EpaperListBean epaperListBean = gson.fromJson(responseEntity.getEntity(), EpaperListBean.class);
            EpaperDao dao = EpaperDao.getInstance();
            if (epaperListBean != null) {
                dao.deleteAllEpapers();
                for (EpaperBean epaperBean : epaperListBean.getEpaper_list()) {
                    dao.saveEpaper(epaperBean);
                }
                broadcastAction(AppState.getInstance().actionEpaperListLoaded);
            }
        }else if (responseEntity.getAgreement() == 10064) {
            // Paged watch history: page 1 clears WatchHistoryDao, later pages append.
            WatchHistoryListBean watchHistoryListBean = gson.fromJson(responseEntity.getEntity(),WatchHistoryListBean.class);
            if (watchHistoryListBean != null) {

                AppState.getInstance().watchHistoryTotalPage = watchHistoryListBean.getTatal_page();
                AppState.getInstance().watchHistoryCurPage = watchHistoryListBean.getCur_page();
                if (AppState.getInstance().watchHistoryCurPage == 1) {
                    WatchHistoryDao dao = WatchHistoryDao.getInstance();
                    dao.deleteAll();
                }
                for (int i = 0; i < watchHistoryListBean.getWatch_history_list().size(); i++) {
                    WatchHistoryBean watchHistoryBean = watchHistoryListBean.getWatch_history_list().get(i);

                    WatchHistoryDao dao = WatchHistoryDao.getInstance();
                    dao.save(watchHistoryBean);

                }
                if (AppState.getInstance().watchHistoryCurPage == 1) {
                    broadcastAction(AppState.getInstance().actionWatchHistoryFirstPage);
                } else {
                    broadcastAction(AppState.getInstance().actionWatchHistoryNextPage);
                }
            }
        }else if (responseEntity.getAgreement() == 10065) {

        }else if (responseEntity.getAgreement() == 10066) {
            // Watch-history delete, decided by the success flag.
            WatchHistoryBean watchHistoryBean = gson.fromJson(responseEntity.getEntity(), WatchHistoryBean.class);
            if (watchHistoryBean != null) {
                if (watchHistoryBean.isSuccess()) {
                    broadcastAction(AppState.getInstance().actionWatchHistoryDeleted);
                } else {
                    broadcastAction(AppState.getInstance().actionWatchHistoryDeleteFailed);
                }
            }
        }else if (responseEntity.getAgreement() == 10067) {
            // Study notes: the rows deleted are chosen by AppState.noteQueryKey, not by the reply,
            // so that key must be set to the queried point before this reply is handled.
            NoteListBean noteListBean = gson.fromJson(responseEntity.getEntity(), NoteListBean.class);
            if (noteListBean != null) {
                NoteDao dao = NoteDao.getInstance();
                dao.deleteByKpoint(AppState.getInstance().noteQueryKey);
                for(int i = 0;i<noteListBean.getNote_list().size();i++){
                    NoteBean noteBean = noteListBean.getNote_list().get(i);

                    dao.insert(noteBean);
                }
                broadcastAction(AppState.getInstance().actionStudyNoteLoaded);
            }
        }else if (responseEntity.getAgreement() == 10068) {
            // Question detail is saved, then actionContentLoaded follows.
            QuestionBean QuestionDetailBean = gson.fromJson(responseEntity.getEntity(), QuestionBean.class);

            QuestionDao dao = QuestionDao.getInstance();
            dao.saveQuestionDetail(QuestionDetailBean);

            broadcastAction(AppState.getInstance().actionContentLoaded);
        }else if (responseEntity.getAgreement() == 10069) {
            // Paper question edit: the detail is saved even when success is false, but the action
            // goes out only on success.
            QuestionBean QuestionDetailBean = gson.fromJson(responseEntity.getEntity(), QuestionBean.class);

            QuestionDao dao = QuestionDao.getInstance();
            dao.saveQuestionDetail(QuestionDetailBean);

            if (QuestionDetailBean.isSuccess()) {
                broadcastAction(AppState.getInstance().actionPaperQuestionModified);
            }
        }else if (responseEntity.getAgreement() == 10070) {
            // Order info is appended to OrderDao2 and OrderChildDao2 without clearing, order first
            // and then each child.
            OrderBean orderBean = gson.fromJson(responseEntity.getEntity(), OrderBean.class);

            OrderDao2 orderDao2 = OrderDao2.getInstance();
            OrderChildDao2 orderChildDao2 = OrderChildDao2.getInstance();

            if (orderBean != null) {
                orderDao2.addBean(orderBean);

                List<OrderChildBean> orderChildBeanList = orderBean.getOrderChild_list();
                for (int i = 0; i < orderChildBeanList.size(); i++) {
                    OrderChildBean orderChildBean = orderChildBeanList.get(i);
                    orderChildDao2.addBean(orderChildBean);
                }

                broadcastAction(AppState.getInstance().actionOrderInfoLoaded);
            }
        }else if (responseEntity.getAgreement() == 10073) {
            // Data dictionary: the old rows are removed only when the new list is non-empty, so an
            // empty reply keeps the previous dictionary; the loaded action is still sent.
            DataDictionaryListBean dataDictionaryListBean = gson.fromJson(responseEntity.getEntity(), DataDictionaryListBean.class);

            DataDictionaryDao dao = DataDictionaryDao.getInstance();
            if(dataDictionaryListBean != null){
                List<DataDictionaryBean> dataDictionaryBeanList = dataDictionaryListBean.getData_dictionary_list();
                if(dataDictionaryBeanList.size()>0){
                    dao.deleteAll();
                }
                for(int i =0;i<dataDictionaryBeanList.size();i++){
                    DataDictionaryBean dataDictionaryBean = dataDictionaryBeanList.get(i);
                    dao.save(dataDictionaryBean);
                }
                broadcastAction(AppState.getInstance().actionDataDictionaryLoaded);
            }
        }else if (responseEntity.getAgreement() == 10074) {
            // The share table holds exactly one course after this branch: cleared, then the single
            // course saved.
            CourseBean courseBean = gson.fromJson(responseEntity.getEntity(), CourseBean.class);

            ShareCourseDao dao = ShareCourseDao.getInstance();
            if (courseBean != null) {
                dao.clearCourses();
                dao.saveCourse(courseBean);

                broadcastAction(AppState.getInstance().actionCourseInfoLoaded);
            }
        }else if (responseEntity.getAgreement() == 10075) {
            // Feedback submission, decided by the success flag.
            OpinionBean opinionBean = gson.fromJson(responseEntity.getEntity(), OpinionBean.class);

            if (opinionBean != null) {
                if (opinionBean.isSuccess()) {
                    broadcastAction(AppState.getInstance().actionOpinionSaved);
                } else {
                    broadcastAction(AppState.getInstance().actionOpinionSaveFailed);
                }
            }
        }else if (responseEntity.getAgreement() == 10076) {
            // Order detail: both detail tables are cleared only when the reply has an order id,
            // but the bean and its children are added either way.
            OrderBean orderDetailBean = gson.fromJson(responseEntity.getEntity(), OrderBean.class);

            OrderDetailDao orderDetailDao = OrderDetailDao.getInstance();
            OrderChildDetailDao orderChildDetailDao = OrderChildDetailDao.getInstance();

            if (orderDetailBean != null) {
                if(orderDetailBean.getOrder_id() != null){
                    orderDetailDao.deleteAll();
                    orderChildDetailDao.deleteAll();
                }

                orderDetailDao.addBean(orderDetailBean);

                List<OrderChildBean> orderChildBeanList = orderDetailBean.getOrderChild_list();

                for (OrderChildBean orderChildBean : orderChildBeanList) {
                    orderChildDetailDao.addBean(orderChildBean);
                }
                broadcastAction(AppState.getInstance().actionOrderDetailLoaded);
            }
        }else if (responseEntity.getAgreement() == 10077) {
            // Order edit result: getIsSuccess picks between modified and modify-failed.
            OrderBean orderBean = gson.fromJson(responseEntity.getEntity(), OrderBean.class);

            OrderDao dao = OrderDao.getInstance();
            if (orderBean != null) {
                if(orderBean.getIsSuccess())
                    broadcastAction(AppState.getInstance().actionOrderModified);
                else
                    broadcastAction(AppState.getInstance().actionOrderModifyFailed);
            }
        }else if (responseEntity.getAgreement() == 10078) {
            // Same rule as 10073, but the rows go to EducationTypeDao: an empty list keeps the old
            // education types.
            DataDictionaryListBean dataDictionaryListBean = gson.fromJson(responseEntity.getEntity(), DataDictionaryListBean.class);

            EducationTypeDao dao = EducationTypeDao.getInstance();
            if(dataDictionaryListBean != null){
                List<DataDictionaryBean> dataDictionaryBeanList = dataDictionaryListBean.getData_dictionary_list();
                if(dataDictionaryBeanList.size()>0){
                    dao.deleteAll();
                }
                for(int i =0;i<dataDictionaryBeanList.size();i++){
                    DataDictionaryBean dataDictionaryBean = dataDictionaryBeanList.get(i);
                    dao.save(dataDictionaryBean);
                }
                broadcastAction(AppState.getInstance().actionEducationTypeLoaded);
            }

        }else if (responseEntity.getAgreement() == 10083) {
            // Sends the same action as 10061 but carries the raw JSON under "data" and stores
            // nothing.
            Intent intent = new Intent(AppState.getInstance().actionExamQuestionLoaded);
            intent.putExtra("data",responseEntity.getEntity());
            intent.setPackage(activity.getPackageName());
            activity.sendBroadcast(intent);
        }else if(responseEntity.getAgreement() == 10090){
            // Paper detail is passed on as raw JSON under "data" without parsing or storing.
            Intent intent = new Intent(AppState.getInstance().actionEpaperDetailResult);
            intent.putExtra("data",responseEntity.getEntity());
            intent.setPackage(activity.getPackageName());
            activity.sendBroadcast(intent);
        }
    }

    // Notifies the screens that the request with the given code failed.
    void dispatchFailure(String message, int requestCmd) {
        // 10002 is tested in its own if, apart from the chain below; since it matches no code
        // there, at most one failure action goes out. Codes not listed send nothing.
        if (requestCmd == 10002) {
            broadcastAction(AppState.getInstance().actionMyCourseLoadFailed);
        }
        if (requestCmd == 10025) {
            broadcastAction(AppState.getInstance().actionAllCourseLoadFailed);
        } else if (requestCmd == 10028) {
            broadcastAction(AppState.getInstance().actionCourseCommentLoadFailed);
        } else if (requestCmd == 10034) {
            broadcastAction(AppState.getInstance().actionWrongBookLoadFailed);
        } else if (requestCmd == 10035) {
            broadcastAction(AppState.getInstance().actionWrongQuestionLoadFailed);
        } else if (requestCmd == 10037) {
            // 10037, 10048 and 10049 share actionListLoadFailed, matching the list page fields
            // they share in dispatchResponse.
            broadcastAction(AppState.getInstance().actionListLoadFailed);
        } else if (requestCmd == 10038) {
            broadcastAction(AppState.getInstance().actionCollectEpaperLoadFailed);
        } else if (requestCmd == 10039) {
            broadcastAction(AppState.getInstance().actionCollectQuestionLoadFailed);
        } else if (requestCmd == 10042) {
            broadcastAction(AppState.getInstance().actionMessageLoadFailed);
        } else if (requestCmd == 10044) {
            broadcastAction(AppState.getInstance().actionOrderLoadFailed);
        } else if (requestCmd == 10048) {
            broadcastAction(AppState.getInstance().actionListLoadFailed);
        } else if (requestCmd == 10049) {
            broadcastAction(AppState.getInstance().actionListLoadFailed);
        } else if (requestCmd == 10050) {
            broadcastAction(AppState.getInstance().actionQuestionSaveFailed);
        } else if(requestCmd == 10098){
            broadcastAction(AppState.getInstance().actionExamListLoadFailed);
        } else if(requestCmd == 10057){
            broadcastAction(AppState.getInstance().actionMyNotesLoadFailed);
        } else if(requestCmd == 10061){
            broadcastAction(AppState.getInstance().actionExamQuestionLoadFailed);
        } else if(requestCmd == 10064){
            broadcastAction(AppState.getInstance().actionWatchHistoryLoadFailed);
        }
    }

    /**
     * Sends a broadcast that carries only the action string with no extras, so receivers read the
     * new data from the DAOs, AppState or AppContextTool.
     */
    private  void broadcastAction(String aciton){
        Intent intent = new Intent(aciton);
        activity.sendBroadcast(intent);
    }
}
