/*
 * Application subclass that sets up multidex, JPush and the image loader at startup, and schedules
 * a broadcast to AutoReceiver that repeats every five minutes. It also acts as the app's key-value
 * store. Nearly every other method reads or writes one SharedPreferences file named by
 * AppState.configPrefsName. Each getter builds a new bean from stored values with fixed defaults,
 * and each setter writes the matching keys through an Editor and commit. Some keys are shared
 * between beans, so saving one bean can change what another getter returns.
 */
package com.selberel.pma.tools;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.support.multidex.MultiDex;

import cn.jpush.android.api.JPushInterface;

import com.selberel.pma.AutoReceiver;
import com.selberel.pma.config.AppState;
import com.selberel.pma.entity.CourseBean;
import com.selberel.pma.entity.CourseLastBean;
import com.selberel.pma.entity.CourseStatusBean;
import com.selberel.pma.entity.MemberBean;
import com.selberel.pma.entity.NoteBean;
import com.selberel.pma.entity.NoteListBean;
import com.selberel.pma.entity.UpdateBean;

public class AppContextTool extends Application {

    /**
     * Set by the constructor, which the framework runs when the process starts; the save methods
     * reach preferences through this field rather than through this.
     */
    public static AppContextTool instance = null;

    public AppContextTool() {
        instance = this;
    }

    /**
     * Returns the framework-created instance; a new object is constructed here only when none
     * exists yet.
     */
    public static AppContextTool getInstance() {
        if (instance == null) {
            instance = new AppContextTool();
        }
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install has to run here, before any class stored in a secondary dex file is
        // loaded.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Debug mode is set before init so that it already applies while JPush initializes.
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);     		// 初始化 JPush
        ImageLoaderHelper.init(this);
        Intent i = new Intent(this, AutoReceiver.class);
        i.setAction("VIDEO_TIMER");
        // Request code 0 with flags 0 returns the same PendingIntent for an equal intent, so each
        // process start reschedules that one alarm instead of adding another.
        PendingIntent pi = PendingIntent.getBroadcast(this, 0, i, 0);
        AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // Fires once right away and then every 60 * 5 * 1000 = 300000 ms (five minutes) of elapsed
        // real time, waking the device if it is asleep.
        am.setRepeating(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime(), 60 * 5 * 1000, pi);
    }


    @Override
    public void onTerminate() {
        super.onTerminate();
        // Sends VIDEO_TIMER_CLOSE straight to AutoReceiver; the repeating alarm itself is not
        // cancelled here.
        Intent i = new Intent(this, AutoReceiver.class);
        i.setAction("VIDEO_TIMER_CLOSE");
        this.sendBroadcast(i);
    }

    /**
     * 根据配置文件名字获取配置文件对象
     *
     * @param prefsName getSharedPreferences(name , mode)方法中，系统会查找传入的name所代表的文件，如果不存在，则新建对应name的配置文件
     * @return
     */
    public SharedPreferences getPrefs(String prefsName) {
        // MODE_PRIVATE keeps the file private to this app. Every caller in this class passes
        // AppState.configPrefsName, so all data below lives in one file.
        SharedPreferences preference = getSharedPreferences(prefsName,
                Context.MODE_PRIVATE);
        return preference;
    }

    /**
     * 判断是否是第一次启动
     *
     * @return
     */

    public boolean isSettingOn() {
        SharedPreferences prefs = getPrefs(AppState.getInstance().configPrefsName);
        // A missing key is treated as a first start and returns true; otherwise the stored flag is
        // returned.
        if (prefs.contains(AppState.getInstance().prefFirstStart)) {
            return prefs.getBoolean(AppState.getInstance().prefFirstStart, true);
        }
        return true;
    }

    /**
     * 获取用户信息
     *
     * @return
     */
    public MemberBean getMember() {
        // A missing account or pwd comes back as an empty string, never null.
        MemberBean memberBean = new MemberBean();
        SharedPreferences prefsLogin = getPrefs(AppState.getInstance().configPrefsName);
        memberBean.setMember_account(prefsLogin.getString("account", ""));
        memberBean.setMember_pwd(prefsLogin.getString("pwd", ""));
        return memberBean;
    }

    /**
     * 保存用户信息
     *
     * @param account
     * @param pwd
     */
    public void saveMember(String account, String pwd) {
        // commit writes to disk before it returns, so this blocks the calling thread; its success
        // flag is discarded.
        SharedPreferences.Editor edit = instance.getPrefs(AppState.getInstance().configPrefsName).edit();
        edit.putString("account", account);
        edit.putString("pwd", pwd);
        edit.commit();
    }

    /**
     * 获取当前的课程信息
     *
     * @return
     */
    public CourseBean getCourse() {
        CourseBean courseBean = new CourseBean();
        SharedPreferences prefsLogin = getPrefs(AppState.getInstance().configPrefsName);
        // The plan id uses the key study_plan_id, which is separate from note_study_plan_id used
        // by the note methods.
        courseBean.setStudy_plan(prefsLogin.getString("study_plan_id", ""));
        courseBean.setCourse_id(prefsLogin.getString("course_id", ""));
        courseBean.setCourse_name(prefsLogin.getString("course_name", ""));
        // The lowercase key iscollect differs from isCollect used by the course-status methods,
        // because keys are case-sensitive, so the two collect flags are stored independently.
        courseBean.setCollect(prefsLogin.getBoolean("iscollect", false));
        return courseBean;
    }

    /**
     * 保存当前课程信息
     *
     * @param study_plan_id
     * @param course_id
     * @param course_name
     * @param iscollect
     */
    public void saveCourse(String study_plan_id, String course_id, String course_name, boolean iscollect) {
        SharedPreferences.Editor edit = instance.getPrefs(AppState.getInstance().configPrefsName).edit();
        edit.putString("study_plan_id", study_plan_id);
        edit.putString("course_id", course_id);
        // course_name is the same key that saveNoteList writes, so whichever of the two saves runs
        // last decides the course name that both getCourse and getNoteList return.
        edit.putString("course_name", course_name);
        edit.putBoolean("iscollect", iscollect);
        // All four keys go out in one commit, so a reader sees either the old set or the new set.
        edit.commit();
    }

    /**
     * 获取笔记列表信息
     *
     * @return
     */
    public NoteListBean getNoteList() {
        NoteListBean noteListBean = new NoteListBean();
        SharedPreferences prefsLogin = getPrefs(AppState.getInstance().configPrefsName);
        // Reads the course_name key shared with getCourse and saveCourse.
        noteListBean.setCourse_name(prefsLogin.getString("course_name", ""));
        noteListBean.setKpoint_name(prefsLogin.getString("kpoint_name", ""));
        return noteListBean;
    }

    /**
     * 保存笔记
     *
     * @param course_name
     * @param kpoint_name
     */
    public void saveNoteList(String course_name, String kpoint_name) {
        SharedPreferences.Editor edit = instance.getPrefs(AppState.getInstance().configPrefsName).edit();
        edit.putString("course_name", course_name);
        edit.putString("kpoint_name", kpoint_name);
        edit.commit();
    }

    /**
     * 获取购买课程的状态
     *
     * @return
     */

    public CourseStatusBean getCourseStatus() {
        CourseStatusBean courseStatusBean = new CourseStatusBean();
        SharedPreferences prefsLogin = getPrefs(AppState.getInstance().configPrefsName);
        // All four flags default to false when nothing has been saved.
        courseStatusBean.setCollect(prefsLogin.getBoolean("isCollect", false));
        courseStatusBean.setComment(prefsLogin.getBoolean("isComment", false));
        courseStatusBean.setOrder(prefsLogin.getBoolean("isOrder", false));
        courseStatusBean.setPlaceOrder(prefsLogin.getBoolean("isPlaceOrder", false));
        // Unlike the other string getters here, a missing myCourse_id returns null rather than an
        // empty string.
        courseStatusBean.setMycour_id(prefsLogin.getString("myCourse_id", null));
        return courseStatusBean;
    }

    /**
     * 保存购买信息
     *
     * @param courseStatusBean
     */
    public void saveCourseStatus(CourseStatusBean courseStatusBean) {
        SharedPreferences.Editor edit = instance.getPrefs(AppState.getInstance().configPrefsName).edit();
        edit.putBoolean("isCollect", courseStatusBean.isCollect());
        edit.putBoolean("isComment", courseStatusBean.isComment());
        edit.putBoolean("isOrder", courseStatusBean.isOrder());
        edit.putBoolean("isPlaceOrder", courseStatusBean.isPlaceOrder());
        // Putting a null id removes the key, and getCourseStatus then reads it back as null.
        edit.putString("myCourse_id", courseStatusBean.getMycour_id());
        edit.commit();
    }

    /**
     * 获取最近浏览的课程的信息
     *
     * @return
     */
    public CourseLastBean getLastCourse() {
        CourseLastBean courseLastBean = new CourseLastBean();
        SharedPreferences prefsLogin = getPrefs(AppState.getInstance().configPrefsName);
        // The last-viewed course keeps its id and name under last_course_id and last_course_name,
        // so it does not collide with the course_id and course_name keys of getCourse.
        courseLastBean.setMycour_id(prefsLogin.getString("mycour_id", ""));
        courseLastBean.setMycour_totaltime(prefsLogin.getString("mycour_totaltime", ""));
        courseLastBean.setCourse_id(prefsLogin.getString("last_course_id", ""));
        courseLastBean.setCourse_name(prefsLogin.getString("last_course_name", ""));
        courseLastBean.setCourse_img(prefsLogin.getString("course_img", ""));
        courseLastBean.setAvg_time(prefsLogin.getString("avg_time", ""));
        return courseLastBean;
    }


    /**
     * 保存当前浏览的课程的信息
     *
     * @param courseLastBean
     */

    public void saveLastCourse(CourseLastBean courseLastBean) {
        SharedPreferences.Editor edit = instance.getPrefs(AppState.getInstance().configPrefsName).edit();
        edit.putString("mycour_id", courseLastBean.getMycour_id());
        edit.putString("mycour_totaltime", courseLastBean.getMycour_totaltime());
        edit.putString("last_course_id", courseLastBean.getCourse_id());
        edit.putString("last_course_name", courseLastBean.getCourse_name());
        edit.putString("course_img", courseLastBean.getCourse_img());
        edit.putString("avg_time", courseLastBean.getAvg_time());
        edit.commit();
    }

    /**
     * 获得版本更新的信息
     *
     * @return
     */

    public UpdateBean getUpdate() {
        UpdateBean updateBean = new UpdateBean();
        SharedPreferences prefsLogin = getPrefs(AppState.getInstance().configPrefsName);
        // With nothing saved, isNew and isMustUp are false and version and app_addr are empty.
        updateBean.setNew(prefsLogin.getBoolean("isNew", false));
        updateBean.setVersion(prefsLogin.getString("version", ""));
        updateBean.setApp_addr(prefsLogin.getString("app_addr", ""));
        updateBean.setMustUp(prefsLogin.getBoolean("isMustUp", false));
        return updateBean;
    }

    /**
     * 保存版本更新的信息
     *
     * @param updateBean
     */
    public void saveUpdate(UpdateBean updateBean) {
        SharedPreferences.Editor edit = instance.getPrefs(AppState.getInstance().configPrefsName).edit();
        edit.putBoolean("isNew", updateBean.isNew());
        edit.putString("version", updateBean.getVersion());
        edit.putString("app_addr", updateBean.getApp_addr());
        edit.putBoolean("isMustUp", updateBean.isMustUp());
        edit.commit();
    }

    /**
     * 获得最近做的笔记的信息
     *
     * @return
     */

    public NoteBean getNote() {
        NoteBean noteBean = new NoteBean();
        SharedPreferences prefsLogin = getPrefs(AppState.getInstance().configPrefsName);
        noteBean.setNote_id(prefsLogin.getString("note_id", ""));
        // The note keys are prefixed with note_ where the plain name is already used by the course
        // methods. For example, note_course_id avoids overwriting course_id.
        noteBean.setStudy_plan_id(prefsLogin.getString("note_study_plan_id", ""));
        noteBean.setMember_id(prefsLogin.getString("member_id", ""));
        noteBean.setNote_time(prefsLogin.getString("note_time", ""));
        noteBean.setKpoint_id(prefsLogin.getString("kpoint_id", ""));
        noteBean.setContent_id(prefsLogin.getString("content_id", ""));
        noteBean.setNote_content(prefsLogin.getString("note_content", ""));
        noteBean.setCourse_id(prefsLogin.getString("note_course_id", ""));
        return noteBean;
    }

    /**
     * 保存和当前笔记相关的信息
     *
     * @param noteBean
     */
    public void saveNote(NoteBean noteBean) {
        SharedPreferences.Editor edit = instance.getPrefs(AppState.getInstance().configPrefsName).edit();
        edit.putString("note_id", noteBean.getNote_id());
        edit.putString("note_study_plan_id", noteBean.getStudy_plan_id());
        edit.putString("member_id", noteBean.getMember_id());
        edit.putString("note_time", noteBean.getNote_time());
        edit.putString("kpoint_id", noteBean.getKpoint_id());
        edit.putString("content_id", noteBean.getContent_id());
        edit.putString("note_content", noteBean.getNote_content());
        edit.putString("note_course_id", noteBean.getCourse_id());
        edit.commit();
    }

    public String getVersionName() {
        PackageManager packageManager = getPackageManager();
        // Stays "0" when the package lookup throws or returns no PackageInfo.
        String versionName = "0";
        PackageInfo packageInfo;
        try {
            packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
            if (packageInfo != null) {
                versionName = packageInfo.versionName;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * 判断是否还有题可以进行继续答题
     *
     * @param isTest
     * @return
     */
    public boolean isContinue(boolean isTest) {
        SharedPreferences prefs = getPrefs(AppState.getInstance().configPrefsName);
        // Tests and exercises keep separate flags, test_isContinue and exer_isContinue, and both
        // read false until setContinueFlag writes them.
        return isTest ? prefs.getBoolean("test_isContinue", false) : prefs.getBoolean("exer_isContinue", false);
    }

    /**
     * 保存是否进行继续做题的标志
     *
     * @param isTest
     * @param isContinue
     */
    public void setContinueFlag(boolean isTest, boolean isContinue) {
        SharedPreferences.Editor edit = instance.getPrefs(AppState.getInstance().configPrefsName).edit();
        // Only the flag for the chosen mode is written; the other mode's flag keeps its value.
        if (isTest) {
            edit.putBoolean("test_isContinue", isContinue);
        } else {
            edit.putBoolean("exer_isContinue", isContinue);
        }
        edit.commit();
    }

    public boolean isWifiOnly() {
        SharedPreferences prefs = getPrefs(AppState.getInstance().configPrefsName);
        // Reads true when never set, so Wi-Fi-only is on by default.
        return prefs.getBoolean("isWifi", true);
    }

    public void setWifiOnly(boolean isWifi) {
        SharedPreferences.Editor edit = instance.getPrefs(AppState.getInstance().configPrefsName).edit();
        edit.putBoolean("isWifi", isWifi);
        edit.commit();
    }

    public boolean isRememberPassword() {
        SharedPreferences prefs = getPrefs(AppState.getInstance().configPrefsName);
        // Defaults to false, unlike isWifiOnly and isAutoLogin, which both default to true.
        return prefs.getBoolean("isRememberPwd", false);
    }

    public void setRememberPassword(boolean isRemember) {
        SharedPreferences.Editor edit = instance.getPrefs(AppState.getInstance().configPrefsName).edit();
        edit.putBoolean("isRememberPwd", isRemember);
        edit.commit();
    }

    public boolean isAutoLogin() {
        SharedPreferences prefs = getPrefs(AppState.getInstance().configPrefsName);
        return prefs.getBoolean("isAutoLogin", true);
    }

    public void setAutoLogin(boolean isAuto) {
        SharedPreferences.Editor edit = instance.getPrefs(AppState.getInstance().configPrefsName).edit();
        edit.putBoolean("isAutoLogin", isAuto);
        edit.commit();
    }
}
