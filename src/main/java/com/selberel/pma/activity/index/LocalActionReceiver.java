/*
 * Receiver on the home frame activity for login responses (agreement 10007) and 10110 responses.
 * For login it parses a MemberBean and checks in order that the account exists, the password is
 * right, the account is not online elsewhere, and the login succeeded. The first failing check
 * shows its toast. On success it sets the push alias, fills AppState, marks the user as logged in,
 * records the sign-in with analytics and sends request 10119. A 10110 response copies three values
 * from PMACenterInfoBean into AppState.
 */
package com.selberel.pma.activity.index;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.google.gson.Gson;
import com.selberel.pma.config.AppState;
import com.selberel.pma.config.StatusReporter;
import com.selberel.pma.entity.MemberBean;
import com.selberel.pma.entity.PMACenterInfoBean;
import com.selberel.pma.entity.ResponseEntity;
import com.selberel.pma.view.ProgressHelper;
import com.umeng.analytics.MobclickAgent;

class LocalActionReceiver extends BroadcastReceiver {
    HPageFrameActivity activity;

    LocalActionReceiver(HPageFrameActivity activity) {
        super();
        this.activity = activity;
    }

    public void onReceive(Context context, Intent intent) {
        // The progress indicator is dismissed for every response, including ones that are not
        // handled below.
        ProgressHelper.dismissProgress();
        // If the broadcast lacks this extra, entity is null and the next line throws.
        ResponseEntity entity = (ResponseEntity) intent.getSerializableExtra(AppState.getInstance().requestDataTag);
        if (entity.getAgreement() == 10007) {
            Gson gson = new Gson();
            MemberBean memberBean = gson.fromJson(entity.getEntity(), MemberBean.class);
            if (!memberBean.isMemberExist())
                Toast.makeText(activity, "您输入的用户名不存在！", Toast.LENGTH_LONG).show();
            else if (!memberBean.isPWDRight())
                Toast.makeText(activity, "您输入的密码不正确！", Toast.LENGTH_LONG).show();
            else if (memberBean.isOnline()) {
                // An account online elsewhere is refused even when the password is right.
                Toast.makeText(activity, "您的账号已经在另一部手机在线，请您在另一部手机退出登录！", Toast.LENGTH_LONG).show();
            } else if (memberBean.isSuccess()) {
                StatusReporter.getInstance().showToast(activity.getApplicationContext(), "登录成功！");
                // AppState is filled before isLoggedIn becomes true. Sign-in is then recorded with
                // memberId, which now holds the member id.
                activity.setAlias(memberBean.getMember_id());
                AppState.getInstance().member = memberBean;
                AppState.getInstance().memberId = memberBean.getMember_id();
                AppState.getInstance().memberAccount = memberBean.getMember_account();
                AppState.getInstance().memberNickname = memberBean.getMember_nickname();
                AppState.getInstance().isLoggedIn = true;
                MobclickAgent.onProfileSignIn(AppState.getInstance().memberId);

                // This receiver does not act on the 10119 response itself.
                activity.sendRequest(10119);
            }
        } else if (entity.getAgreement() != 10119 && entity.getAgreement() == 10110) {
            Gson gson = new Gson();
            PMACenterInfoBean pmaCenterInfoBean = gson.fromJson(entity.getEntity(), PMACenterInfoBean.class);
            AppState.getInstance().sessionId = pmaCenterInfoBean.getCode_ios();
            AppState.getInstance().lastError = pmaCenterInfoBean.getPhone_number();
            AppState.getInstance().currentCourseId = pmaCenterInfoBean.getShare_url();
        }
    }
}
