/*
 * Processes replies for the login screen. A login reply is checked in order for an unknown user, a
 * wrong password and an account already online elsewhere, and each of these stops with a toast. On
 * success the member is stored in AppState, the sign-in is reported to analytics, and a device log
 * with IMEI, app version, OS release and model is sent. The reply to that device log closes the
 * login screen.
 */
package com.selberel.pma.activitynew;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.google.gson.Gson;
import com.selberel.pma.config.AppState;
import com.selberel.pma.entity.LogBean;
import com.selberel.pma.entity.MemberBean;
import com.selberel.pma.entity.ResponseEntity;
import com.selberel.pma.tools.RequestTask;
import com.selberel.pma.view.ProgressHelper;
import com.umeng.analytics.MobclickAgent;

class LoginResultReceiver extends BroadcastReceiver
{
  final PMALoginActivity activity;

  LoginResultReceiver(PMALoginActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onReceive(Context context, Intent intent)
  {
    // The progress dialog is dismissed for every reply, before any code is checked.
    ProgressHelper.dismissProgress();
    ResponseEntity responseEntity = (ResponseEntity)intent.getSerializableExtra(AppState.getInstance().requestDataTag);
    // login response
    if (responseEntity.getAgreement() == 10007)
    {
      MemberBean member = new Gson().fromJson(responseEntity.getEntity(), MemberBean.class);
      // Because the checks run in this order, a reply that fails more than one check shows only
      // the first matching message.
      if (!member.isMemberExist())
      {
        Toast.makeText(this.activity.getApplicationContext(), "您输入的用户名不存在！", Toast.LENGTH_LONG).show();
        return;
      }
      if (!member.isPWDRight())
      {
        Toast.makeText(this.activity.getApplicationContext(), "您输入的密码不正确！", Toast.LENGTH_LONG).show();
        return;
      }
      if (member.isOnline())
      {
        Toast.makeText(this.activity.getApplicationContext(), "您的账号已经在另一部手机在线，请您在另一部手机退出登录！", Toast.LENGTH_LONG).show();
        return;
      }
      // A reply that passes the three checks but is not successful produces no message.
      if (member.isSuccess())
      {
        Toast.makeText(this.activity.getApplicationContext(), "登录成功！！", Toast.LENGTH_SHORT).show();
        // The member and its id, account and nickname are copied into the shared AppState
        // singleton before the device log is built.
        AppState.getInstance().member = member;
        AppState.getInstance().memberId = member.getMember_id();
        AppState.getInstance().memberAccount = member.getMember_account();
        AppState.getInstance().memberNickname = member.getMember_nickname();
        MobclickAgent.onProfileSignIn(AppState.getInstance().memberId);
        AppState.getInstance().isLoggedIn = true;
        try
        {
          // The package info supplies the app version name for the log below. If the lookup fails,
          // the stack trace is printed and whatever packageInfo already held is used.
          this.activity.packageInfo = this.activity.packageManager.getPackageInfo(this.activity.getPackageName(), 0);
        }
        catch (PackageManager.NameNotFoundException e)
        {
          e.printStackTrace();
        }
        String imei = ((TelephonyManager)activity.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
        MemberBean mb = AppState.getInstance().member;
        LogBean lb = new LogBean();
        lb.setImei(imei);
        lb.setMember_account(mb.getMember_account());
        lb.setMember_id(mb.getMember_id());
        lb.setVersion_app(mb.getMember_account());
        lb.setVersion_app(activity.packageInfo.versionName);
        lb.setVersion_system(android.os.Build.VERSION.RELEASE);
        lb.setPhone_name(android.os.Build.MODEL);
        lb.setPhone_type("Android");
        // report the login device info
        new RequestTask(activity, 10119, lb);
      }
    }
    else if (responseEntity.getAgreement() == 10119)
      activity.finish();
  }
}
