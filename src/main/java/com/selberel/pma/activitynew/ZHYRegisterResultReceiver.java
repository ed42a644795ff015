/*
 * Handles replies for the ZHYRegisterActivity screen as a chain. A name check either warns of a
 * taken name or submits the registration. A successful registration saves the account and logs in.
 * A successful login stores the member, closes the screen and broadcasts "finish". The progress
 * dialog is dismissed before any reply code is checked.
 */
package com.selberel.pma.activitynew;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.selberel.pma.config.AppState;
import com.selberel.pma.config.StatusReporter;
import com.selberel.pma.entity.MemberBean;
import com.selberel.pma.entity.ResponseEntity;
import com.selberel.pma.tools.AppContextTool;
import com.selberel.pma.view.ProgressHelper;

class ZHYRegisterResultReceiver extends BroadcastReceiver
{
  final ZHYRegisterActivity activity;

  ZHYRegisterResultReceiver(ZHYRegisterActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public void onReceive(Context context, Intent intent)
  {
    ProgressHelper.dismissProgress();
    ResponseEntity responseEntity = (ResponseEntity)intent.getSerializableExtra(AppState.getInstance().requestDataTag);
    // member name check response
    if (responseEntity.getAgreement() == 10009)
    {
      // A name reported as existing stops the flow here; otherwise the registration is submitted.
      if (new Gson().fromJson(responseEntity.getEntity(), MemberBean.class).isMemberExist())
        StatusReporter.getInstance().showToast(this.activity.getApplicationContext(), "您注册的用户名已经被使用，请更换用户名！");
      else
        this.activity.submitRegister();
    }
    // register response
    else if (responseEntity.getAgreement() == 10008)
    {
      // A failed registration stops with a toast, so no account is saved and no login starts.
      if (!new Gson().fromJson(responseEntity.getEntity(), MemberBean.class).isSuccess())
      {
        StatusReporter.getInstance().showToast(this.activity.getApplicationContext(), "抱歉！注册失败！");
        return;
      }
      StatusReporter.getInstance().showToast(this.activity.getApplicationContext(), "恭喜您！注册成功！");
      // Stores the account held in AppState.memberAccount with an empty second value, then logs
      // the new member in; the login reply closes the screen.
      AppContextTool.getInstance().saveMember(AppState.getInstance().memberAccount, "");
      this.activity.autoLogin();
    }
    // login response
    else if (responseEntity.getAgreement() == 10007)
    {
      MemberBean member = new Gson().fromJson(responseEntity.getEntity(), MemberBean.class);
      // If the account is online elsewhere, a toast is shown and the screen stays open; any
      // failure shows the wrong name or password toast.
      if (member.isSuccess())
      {
        if (!member.isOnline())
        {
          // The member and its id, account and nickname are copied into the shared AppState
          // singleton before the screen closes.
          AppState.getInstance().member = member;
          AppState.getInstance().memberId = member.getMember_id();
          AppState.getInstance().memberAccount = member.getMember_account();
          AppState.getInstance().memberNickname = member.getMember_nickname();
          AppState.getInstance().isLoggedIn = true;
          this.activity.finish();
          // Broadcasts the "finish" action after the member is stored, so any receiver registered
          // for it runs after the login.
          Intent finishIntent = new Intent("finish");
          this.activity.sendBroadcast(finishIntent);
          return;
        }
        StatusReporter.getInstance().showToast(this.activity.getApplicationContext(), "您的账号已经在另一部手机在线，请您在另一部手机退出登录！");
        return;
      }
      StatusReporter.getInstance().showToast(this.activity.getApplicationContext(), "抱歉！您输入的密码或用户名错误!");
    }
  }
}
