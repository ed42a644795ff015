/*
 * When the logout dialog is confirmed, it builds a MemberBean holding the current memberId and
 * hands it to a RequestTask with the logout code. It then clears the login state and broadcasts
 * exitSuccess.
 */
package com.selberel.pma.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.selberel.pma.config.ApiManager;
import com.selberel.pma.config.AppState;
import com.selberel.pma.entity.MemberBean;
import com.selberel.pma.tools.RequestTask;

class SetupLogoutConfirmListener implements DialogInterface.OnClickListener {
    final SetupActivity activity;

    SetupLogoutConfirmListener(SetupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Notify the server of the logout, then clear local state and broadcast it
        MemberBean mb = new MemberBean();
        mb.setMember_id(AppState.getInstance().memberId);
        new RequestTask(activity, ApiManager.getInstance().logoutCode, mb);
        // clearLoginState runs before the broadcast, so its changes are already in place when
        // SetupUpdateReceiver checks isLoggedIn.
        activity.clearLoginState();
        activity.sendBroadcast(new Intent(AppState.getInstance().exitSuccess));
    }
}
