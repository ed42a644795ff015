/*
 * Hosts the app's main tabbed screen and its push-message, update and account actions. onCreate
 * registers with EventBus and with local and push broadcast receivers, then builds four tab
 * fragments for a FragmentTabSwitcher bound to the radio group. It also sends the auto-login,
 * update-check and personal-center requests through RequestTask and shows the unread-message
 * badge. Most click targets open personal-center screens only when AppState.isLoggedIn is set, and
 * logging off clears the shared AppState login fields. A downloaded update APK is installed only
 * after its package name and signatures match the installed app. Every receiver and the EventBus
 * registration made in onCreate are undone in onDestroy, so the two must change together.
 */
package com.selberel.pma.activity.index;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import cn.jpush.android.api.TagAliasCallback;

import com.example.jpushdemo.JPushUtils;
import com.example.jpushdemo.MyReceiver;
import com.selberel.pma.R;
import com.selberel.pma.activity.SetupActivity;
import com.selberel.pma.activity.mycourse.MyCourseMainFragment;
import com.selberel.pma.activity.mycourse.MyNoteActivity;
import com.selberel.pma.activity.mycourse.MyQuestionMainActivity;
import com.selberel.pma.activity.personal.CollectionActivity;
import com.selberel.pma.activity.personal.MyOrderActivity;
import com.selberel.pma.activity.user.ChangePwdActivity;
import com.selberel.pma.activity.user.PersonalInfoActivity;
import com.selberel.pma.activity.user.PersonalModifyActivity;
import com.selberel.pma.activitynew.ExamListActivity;
import com.selberel.pma.activitynew.PMAErrorActivity;
import com.selberel.pma.activitynew.PMAHistoryActivity;
import com.selberel.pma.activitynew.PMAMessageActivity;
import com.selberel.pma.adapter.FragmentTabSwitcher;
import com.selberel.pma.config.AppState;
import com.selberel.pma.crypto.Md5Hex;
import com.selberel.pma.entity.LogBean;
import com.selberel.pma.entity.MemberBean;
import com.selberel.pma.entity.PMACenterInfoBean;
import com.selberel.pma.entity.RSABean;
import com.selberel.pma.entity.UpdateBean;
import com.selberel.pma.fragment.HomePageFragment;
import com.selberel.pma.fragment.PMATestFragment;
import com.selberel.pma.fragment.PersonalCenterFragment;
import com.selberel.pma.tools.AppContextTool;
import com.selberel.pma.tools.BaseDialog;
import com.selberel.pma.tools.CommonUtils;
import com.selberel.pma.tools.CourseStatusHolder;
import com.selberel.pma.tools.DownloadHelper;
import com.selberel.pma.tools.DownloadManager2;
import com.selberel.pma.tools.RequestTask;
import com.selberel.pma.tools.ViewUtil;
import com.selberel.pma.view.ProgressHelper;
import com.umeng.analytics.MobclickAgent;
import com.ab.f.ab;
import com.selberel.pma.config.ApiManager;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.Timer;

public class HPageFrameActivity extends FragmentActivity {

    private static final String COURSE_ID_EXTRA = "courseId";
    private static final String COURSE_NAME_EXTRA = "courseName";

    public FragmentTabSwitcher frameAdapter;
    boolean exitPressed;
    PersonalCenterFragment personalCenterFragment = null;
    PackageInfo packageInfo;
    private List<Fragment> fragments;
    private List<String> tabTags;
    private PackageManager packageManager;
    public RadioGroup tabRadioGroup;
    private MemberBean memberBean;
    private boolean paused;
    private String appDir;
    private TextView unreadBadge;
    /**
     * Both receivers are built when the activity is constructed, so registerReceivers can register
     * them during onCreate; onDestroy unregisters them.
     */
    private BroadcastReceiver sessionReceiver = new SessionReceiver(this);
    private BroadcastReceiver localReceiver = new LocalActionReceiver(this);

    public static final String ACTION_MESSAGE_RECEIVED = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION";
    public static final String ACTION_NOTIFY_RECEIVED = "com.example.jpushdemo.NOTIFY_RECEIVED_ACTION";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_MESSAGE = "message";
    public static final String EXTRA_EXTRAS = "extras";
    /**
     * Static so other components can read it without an activity instance; onResume sets it true
     * and onPause sets it false.
     */
    public static boolean isForeground = false;
    private static final String LOG_TAG = "JPush";
    /**
     * Message codes for uiHandler: submitTags posts TAG_MESSAGE_WHAT with a Set of tags, and
     * setAlias posts ALIAS_MESSAGE_WHAT with a String.
     */
    static final int TAG_MESSAGE_WHAT = 1002;
    static final int ALIAS_MESSAGE_WHAT = 1001;
    private MessageReceiver mMessageReceiver;

    final TagAliasCallback tagCallback = new TagCallback(this);
    final TagAliasCallback aliasCallback = new TagAliasResultCallback(this);
    final Handler uiHandler = new TagAliasHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hpageframe);
        // Needed for onEventMainThread to receive CourseStatusHolder events; onDestroy unregisters
        // it first.
        EventBus.getDefault().register(this);

        registerMessageReceiver();

        // Stays true while this screen exists; onDestroy sets it back to false.
        AppState.getInstance().homePageOpened = true;
        registerReceivers();

        // Must run before the FragmentTabSwitcher is built, because it fills the fragments and
        // tabTags lists that the switcher is given.
        initData();

        unreadBadge = (TextView) findViewById(R.id.tv_num);

        tabRadioGroup = (RadioGroup) findViewById(R.id.hpageframe_radgroup);
        frameAdapter = new FragmentTabSwitcher(this, fragments, tabTags, R.id.hpageframe_frame,
                tabRadioGroup);
        frameAdapter.setListener(new TabChangeListener(this));

        setTabsEnabled(false);

        // Code 10007 makes sendRequest hash the stored password and send the login request;
        // nothing is sent if the account or password is empty.
        if (AppContextTool.getInstance().isAutoLogin()) {
            // 自动登录
            int requestCode = 10007;
            sendRequest(requestCode);
        }

        refreshUnreadBadge();
    }

    /**
     * Fragments are added in a fixed order: home, my course, test, personal center.
     * onEventMainThread depends on index 1 being the course tab.
     */
    private void initData() {
        appDir = AppState.getInstance().storageRoot;
        packageManager = getPackageManager();
        fragments = new ArrayList<Fragment>();
        tabTags = new ArrayList<String>();

        // 主页\学习大厅
        HomePageFragment homepage = new HomePageFragment();

        // 我的课程
        new MyCourseMainFragment();

        // 个人中心
        personalCenterFragment = new PersonalCenterFragment();

        // 评测
        PMATestFragment test = new PMATestFragment();

        fragments.add(homepage);
        fragments.add(MyCourseMainFragment.newInstance());
        fragments.add(test);
        fragments.add(personalCenterFragment);

        tabTags.add("hpage");
        tabTags.add("hpage");
        tabTags.add("pcenter");
        tabTags.add("evaluat");


        // The order matters here: checkUpdate reads packageInfo.versionName, so loadPackageInfo
        // has to fill packageInfo first.
        loadPackageInfo();
        checkUpdate();
        requestPersonalCenter();
    }

    /**
     * Looks up this app's own PackageInfo; on NameNotFoundException it only prints the stack trace
     * and packageInfo stays null.
     */
    private void loadPackageInfo() {
        try {
            packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends request 10125 with platform type ANDROID and the current versionName, and shows the
     * shared "requesting" progress message while it runs.
     */
    private void checkUpdate() {
        UpdateBean updateBean = new UpdateBean();
        updateBean.setType("ANDROID");
        updateBean.setVersion(packageInfo.versionName);
        updateBean.setLogo_type("zhy");

        int requestType = 10125;
        RequestTask requestTask = new RequestTask(this, requestType, updateBean);
        ProgressHelper.showProgress(
                AppState.getInstance().requestingMsg, HPageFrameActivity.this);
    }

    private void setTabsEnabled(boolean enabled) {
    }

    /**
     * Maps the clicked view id to an Intent and starts it at the end. Each login-gated case shows
     * the login dialog instead and leaves intent null, so nothing starts. The answer case launches
     * through MyQuestionMainActivity.start itself, so it also leaves intent null.
     */
    public void click(View view) {
        Intent intent = null;

        switch (view.getId()) {
            // 笔记、答疑、学习历史、错题本、消息中心、我的订单、我的收藏
            case R.id.personal_center_note:
                if (AppState.getInstance().isLoggedIn) {
                    intent = new Intent(this, MyNoteActivity.class);
                } else {
                    CommonUtils.showLoginDialog(this, false);
                }

                break;
            case R.id.personal_center_answer:
                if (AppState.getInstance().isLoggedIn) {
                    MyQuestionMainActivity.start(this, null, "全部");
                } else {
                    CommonUtils.showLoginDialog(this, false);
                }

                break;
            case R.id.personal_center_history:
                if (AppState.getInstance().isLoggedIn) {
                    intent = new Intent(this, PMAHistoryActivity.class);
                } else {
                    CommonUtils.showLoginDialog(this, false);
                }

                break;
            case R.id.personal_center_wrong_topic:
                if (AppState.getInstance().isLoggedIn) {
                    intent = new Intent(this, PMAErrorActivity.class);
                } else {
                    CommonUtils.showLoginDialog(this, false);
                }

                break;
            case R.id.personal_center_message:
                if (AppState.getInstance().isLoggedIn) {
                    intent = new Intent(this, PMAMessageActivity.class);
                    // 设置消息为已读
                    ab.a(this, MyReceiver.KEY_UNREAD_COUNT, 0);
                } else {
                    CommonUtils.showLoginDialog(this, false);
                }

                break;
            case R.id.personal_center_order:
                if (AppState.getInstance().isLoggedIn) {
                    intent = new Intent(this, MyOrderActivity.class);
                } else {
                    CommonUtils.showLoginDialog(this, false);
                }

                break;
            case R.id.personal_center_collection:
                if (AppState.getInstance().isLoggedIn) {
                    intent = new Intent(this, CollectionActivity.class);
                } else {
                    CommonUtils.showLoginDialog(this, false);
                }
                break;
            // 我的考试
            case R.id.persion_center_exam:
                if (AppState.getInstance().isLoggedIn) {
                    intent = new Intent(this, ExamListActivity.class);
                } else {
                    CommonUtils.showLoginDialog(this, false);
                }
                break;
            // 我的设置
            case R.id.persion_center_system:
                intent = new Intent(this, SetupActivity.class);
                break;
            case R.id.slidmenu_photo:
                if (AppState.getInstance().isLoggedIn) {
                    intent = new Intent(this, PersonalInfoActivity.class);
                } else {
                    CommonUtils.showLoginDialog(this, false);
                }
                break;
            // Logging off sends the logout request for the current member id, then clears the
            // local login state at once without waiting for a reply, and broadcasts the
            // AppState.exitSuccess action.
            case R.id.slidmenu_logoff:
                memberBean = new MemberBean();
                // memberId is read here, before clearLoginState sets it to null a few steps later.
                memberBean.setMember_id(AppState.getInstance().memberId);

                int requestType = ApiManager.getInstance().logoutCode;
                RequestTask requestTask = new RequestTask(HPageFrameActivity.this, requestType,
                        memberBean);

                clearLoginState();
                String exitSuccessStr = AppState.getInstance().exitSuccess;
                Intent intent1 = new Intent(exitSuccessStr);
                sendBroadcast(intent1);

                break;
            case R.id.slidmenu_modifyinfo:
                intent = new Intent(this, PersonalModifyActivity.class);
                break;
            case R.id.slidmenu_modifypwd:
                intent = new Intent(this, ChangePwdActivity.class);
                break;
        }

        if (intent != null) {
            startActivity(intent);
        }
    }

    /**
     * Picks the request by code: 10007 is auto-login, 10079 fetches the RSA public key, and 10119
     * sends a device and app log. Any other code sends nothing.
     */
    void sendRequest(int requestCode) {
        if (requestCode == 10007) {
            AppContextTool appContext = AppContextTool.getInstance();
            MemberBean member = appContext.getMember();
            // An empty account or password ends the call without a request; "".equals returns
            // false for null, so null values still pass this check.
            if ("".equals(member.getMember_account())
                    || "".equals(member.getMember_pwd())) {
                return;
            }
            // The password on the member is replaced by its MD5 hex digest before the login
            // request is built.
            member.setMember_pwd(Md5Hex.md5(member.getMember_pwd()));
            // TelephonyManager.getDeviceId needs the READ_PHONE_STATE permission, and it may
            // return null on devices without telephony.
            String imei = ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).getDeviceId();
            member.setMember_imei(imei);

            new RequestTask(this, requestCode, member);
        }
        // 获取RSA公钥
        else if (requestCode == 10079) {
            RSABean rsaBean = new RSABean();
            // A fixed identifier string is sent as the IMEI for the key request, not this device's
            // own id.
            rsaBean.setIMEI("AA3328ED-5673-482E-8781-9B1A88A598F1");

            new RequestTask(this, requestCode, rsaBean);
        } else if (requestCode == 10119) {
            String imei = ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).getDeviceId();
            MemberBean member = AppState.getInstance().member;
            LogBean logBean = new LogBean();
            logBean.setImei(imei);
            logBean.setMember_account(member.getMember_account()); // 账号
            logBean.setMember_id(member.getMember_id()); // 用户ID

            logBean.setVersion_app(member.getMember_account());
            // setVersion_app is called twice, so the value sent is the later one: the app's
            // versionName.
            logBean.setVersion_app(packageInfo.versionName); // App版本号
            logBean.setVersion_system(Build.VERSION.RELEASE); // android系统版本号
            logBean.setPhone_name(Build.MODEL); // 手机型号
            logBean.setPhone_type("Android");
            new RequestTask(this, requestCode, logBean);
        }
    }

    /**
     * Sends request 10110 for the personal-center data, with a fixed crop id.
     */
    public void requestPersonalCenter() {
        PMACenterInfoBean centerInfoBean = new PMACenterInfoBean();
        centerInfoBean.setCrop_id("zhy");

        int requestType = 10110;
        RequestTask requestTask = new RequestTask(this, requestType, centerInfoBean);
    }

    /**
     * Stores the display size in pixels in AppState; for example, a 1080x1920 screen gives
     * scrollX=1080 and scrollY=1920.
     */
    private void recordScreenSize() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        AppState.getInstance().scrollX = metrics.widthPixels;
        AppState.getInstance().scrollY = metrics.heightPixels;
    }

    /**
     * localReceiver listens for an action named after this activity's getLocalClassName(), and
     * sessionReceiver listens for the AppState new-version action.
     */
    public void registerReceivers() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(getLocalClassName());
        registerReceiver(localReceiver, filter);

        filter = new IntentFilter();
        filter.addAction(AppState.getInstance().getNewVersionSuccess);
        registerReceiver(sessionReceiver, filter);
    }

    /**
     * The target path is appDir + installDir + the file name taken from the URL. For example,
     * "/sdcard" + "/pma/" + "app.apk" gives "/sdcard/pma/app.apk". Any existing file at that path
     * is deleted first, and DownloadCallback is given the path.
     */
    public void downloadUpdate(UpdateBean bean) {
        DownloadHelper.DownloadTask task = DownloadHelper.getInstance(this).createTask();
        String urlString = bean.getApp_addr();
        String targetFile = AppState.getInstance().installDir;
        targetFile = appDir + targetFile + CommonUtils.fileNameOf(urlString);

        CommonUtils.deleteFile(targetFile);
        task.enqueueUrl(new DownloadCallback(this, targetFile), urlString);
    }

    /**
     * Returns false if the archive can't be parsed or declares a different package. Otherwise it
     * returns true only when the archive has at least one signature and Arrays.equals finds the
     * same signatures, in the same order, as the installed app.
     */
    private boolean matchesInstalledSignature(String apkPath) {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_SIGNATURES);
        if (archive == null || !getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return archive.signatures != null && archive.signatures.length > 0
                    && installed.signatures != null
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Resets the four AppState login fields; both logoff and finish call it.
     */
    private void clearLoginState() {
        AppState.getInstance().isLoggedIn = false;
        AppState.getInstance().memberId = null;
        AppState.getInstance().memberAccount = null;
        AppState.getInstance().memberNickname = null;
    }

    /**
     * The first back press sets exitPressed, shows a toast and schedules DelayedExitTask on a
     * Timer after 2000 ms. A back press while exitPressed is still true calls finish.
     */
    private void exitOnDoubleBack() {
        if (!exitPressed) {
            MobclickAgent.onProfileSignOff();
            exitPressed = true;
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            Timer timer = new Timer();
            timer.schedule(new DelayedExitTask(this), 2000);
        } else {
            finish();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key never reaches super.onKeyDown, so the default back handling doesn't close
        // the screen; closing goes through exitOnDoubleBack.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitOnDoubleBack();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);

        // The screen is measured only while either stored dimension is still zero, so later
        // resumes skip it.
        if (AppState.getInstance().scrollX == 0.0f
                || AppState.getInstance().scrollY == 0.0f) {
            recordScreenSize();
        }
        HPageFrameActivity.isForeground = true;
        paused = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        paused = true;
        HPageFrameActivity.isForeground = false;
    }

    @Override
    public void finish() {
        super.finish();
        frameAdapter.removeAllFragments();
        clearLoginState();
    }

    /**
     * EventBus delivers this on the main thread. A HAS_BUY_COURSE state checks the radio button at
     * index 1, which moves to the course tab through the tab switcher's radio group.
     */
    public void onEventMainThread(CourseStatusHolder holder) {
        if (holder.state == CourseStatusHolder.CourseState.HAS_BUY_COURSE) {
            Log.e("R.id.hpageframe_rad_mycourse======", "R.id.hpageframe_rad_mycourse=======2131493069");
            RadioButton button = (RadioButton) tabRadioGroup.getChildAt(1);
            button.setChecked(true);
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // A single call removes mMessageReceiver for both filters that registerMessageReceiver
        // registered it under.
        unregisterReceiver(mMessageReceiver);
        AppState.getInstance().homePageOpened = false;

        // unregisterReceiver throws IllegalArgumentException if the receiver isn't registered, so
        // these calls depend on registerReceivers having run in onCreate.
        unregisterReceiver(localReceiver);
        unregisterReceiver(sessionReceiver);
        String dir = AppState.getInstance().storageRoot;
        dir += "/Android/data/com.tencent.mm/cache/tls/tent/file/native/images/youku/browser/local/note/storage/";
        CommonUtils.deleteFileOrDir(dir);
        // The static DownloadManager2 is torn down when this screen is destroyed.
        DownloadManager2.destroy();
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    /**
     * Receives the downloaded file path when the install prompt is confirmed. The extension is the
     * text after the last dot, lowercased: "Pma.APK" gives "apk". A name with no dot yields the
     * whole name. An existing file that isn't an apk is ignored with no message.
     */
    class ApkInstallCallback extends BaseDialog {

        @Override
        public void onConfirm(Object target) {
            String path = (String) target;
            File file = new File(path);
            Log.e("path=====", path);
            if (file.exists()) {
                String ext = file.getName().substring(file.getName().lastIndexOf(".") + 1,
                        file.getName().length()).toLowerCase();
                if (ext.equals("apk")) {
                    // The installer is launched only if the package name and signatures match the
                    // running app; otherwise a toast is shown and the method returns.
                    if (!matchesInstalledSignature(path)) {
                        Toast.makeText(HPageFrameActivity.this, "安装包无效！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Intent intent = new Intent();
                    // Opens the system package installer through an ACTION_VIEW file Uri with the
                    // APK MIME type; NEW_TASK is added to the intent's flags.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setAction(Intent.ACTION_VIEW);

                    intent.setDataAndType(Uri.fromFile(new File(path)),
                            "application/vnd.android.package-archive");

                    HPageFrameActivity.this.startActivity(intent);
                }
            } else {
                Toast.makeText(HPageFrameActivity.this, "文件不存在！", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onCancel() {
        }

    }

    /**
     * On confirm, the UpdateBean passed in starts downloadUpdate; cancel does nothing.
     */
    class UpdateCheckCallback extends BaseDialog {

        @Override
        public void onConfirm(Object target) {
            UpdateBean bean = (UpdateBean) target;
            downloadUpdate(bean);
        }

        @Override
        public void onCancel() {
        }

    }

    // ----------------------------- 推送 ----------------------------

    private void submitTags() {
        // Reads comma-separated tags from the et_tag field, with the whole string trimmed.
        String tags = ((EditText) findViewById(R.id.et_tag)).getText().toString().trim();

        // 检查 tag 的有效性
        if (TextUtils.isEmpty(tags)) {
            Toast.makeText(this, R.string.error_tag_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        // Items are not trimmed one by one, so "a, b" gives "a" and " b", and JPushUtils.isValid
        // judges each one. A single invalid item aborts the whole set.
        String[] sArray = tags.split(",");
        // LinkedHashSet drops duplicates but keeps the first-seen order: "a,b,a" becomes [a, b].
        Set<String> tagSet = new LinkedHashSet<String>();
        for (String sTagItme : sArray) {
            if (!JPushUtils.isValid(sTagItme)) {
                Toast.makeText(this, R.string.error_tag_gs_empty, Toast.LENGTH_SHORT).show();
                return;
            }
            tagSet.add(sTagItme);
        }

        // 通过 Handler 设置标签
        uiHandler.sendMessage(
                uiHandler.obtainMessage(TAG_MESSAGE_WHAT, tagSet));
    }

    /**
     * Rejects an empty alias with its own message; an alias that fails JPushUtils.isValid gets the
     * same format error used for tags. A valid alias is posted to uiHandler.
     */
    void setAlias(String alias) {
        if (TextUtils.isEmpty(alias)) {
            Toast.makeText(this, R.string.error_alias_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        if (!JPushUtils.isValid(alias)) {
            Toast.makeText(this, R.string.error_tag_gs_empty, Toast.LENGTH_SHORT).show();
            return;
        }

        uiHandler.sendMessage(uiHandler.obtainMessage(ALIAS_MESSAGE_WHAT, alias));
    }

    public void registerMessageReceiver() {
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        // The one receiver is registered under two filters, one per push action, each at
        // SYSTEM_HIGH_PRIORITY. Priority only orders delivery of ordered broadcasts.
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction(ACTION_MESSAGE_RECEIVED);
        registerReceiver(mMessageReceiver, filter);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        intentFilter.addAction(ACTION_NOTIFY_RECEIVED);
        registerReceiver(mMessageReceiver, intentFilter);
    }

    /**
     * 刷新消息数
     */
    public void refreshUnreadBadge() {
        // A positive count is shown as text, so 3 shows "3". Zero or a negative count hides the
        // badge with INVISIBLE, which keeps its layout space.
        final int unreadMessageSize = ab.a(this, MyReceiver.KEY_UNREAD_COUNT);
        if (unreadMessageSize > 0) {
            unreadBadge.setText(unreadMessageSize + "");
            unreadBadge.setVisibility(View.VISIBLE);
        } else {
            unreadBadge.setVisibility(View.INVISIBLE);
        }
    }

    public class MessageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Every push broadcast refreshes the badge first, whichever of the two actions it
            // carries.
            refreshUnreadBadge();

            if (ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
                String messge = intent.getStringExtra(EXTRA_MESSAGE);
                String extras = intent.getStringExtra(EXTRA_EXTRAS);
                StringBuilder showMsg = new StringBuilder();
                // When the message extra is absent, string concatenation appends "null"; the
                // extras line is added only when JPushUtils.isEmpty reports extras as not empty.
                showMsg.append("消息 : " + messge + "\n");
                if (!JPushUtils.isEmpty(extras)) {
                    showMsg.append(EXTRA_EXTRAS + " : " + extras + "\n");
                }
                Toast.makeText(getApplicationContext(), showMsg.toString(), Toast.LENGTH_LONG).show();
            } else if (ACTION_NOTIFY_RECEIVED.equals(intent.getAction())) {
            }
        }
    }

}
