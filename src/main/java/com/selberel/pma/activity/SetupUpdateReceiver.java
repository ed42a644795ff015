/*
 * Handles two SetupActivity broadcasts. The update-check result compares the server's UpdateBean
 * version with the installed versionName and then downloads, asks the user, or reports that the
 * app is current. exitSuccess wipes the logged-in member from AppState and returns to the login
 * screen.
 */
package com.selberel.pma.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.selberel.pma.activitynew.PMALoginActivity;
import com.selberel.pma.config.AppState;
import com.selberel.pma.entity.UpdateBean;
import com.selberel.pma.tools.AppContextTool;
import com.selberel.pma.tools.StringUtil;
import com.selberel.pma.view.ProgressHelper;

import java.util.concurrent.ConcurrentHashMap;

class SetupUpdateReceiver extends BroadcastReceiver {
    final SetupActivity activity;

    SetupUpdateReceiver(SetupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals(AppState.getInstance().checkUpdateSuccess)) {
            ProgressHelper.dismissProgress();
            UpdateBean ub = AppContextTool.getInstance().getUpdate();
            // Only a positive compareVersions result counts as an available update; an equal or
            // lower server version shows the already-latest toast.
            if (StringUtil.compareVersions(ub.getVersion(), activity.packageInfo.versionName) > 0) {
                // When isNew is true, this branch shows nothing at all, not even the toast.
                if (!ub.isNew()) {

                    // A mandatory update starts the download without asking; otherwise
                    // UpdateCallback shows a confirm dialog that carries ub.
                    if (ub.isMustUp()) {
                        activity.downloadUpdate(ub);
                    } else {
                        activity.new UpdateCallback().create(activity, "提示", "是否下载最新版本", true, "下载", "取消", ub).show();
                    }
                }
            } else {
                Toast.makeText(activity, "当前版本已经是最新的版本", Toast.LENGTH_SHORT).show();
            }
        } else if (action.equals(AppState.getInstance().exitSuccess) && !AppState.getInstance().isLoggedIn) {
            AppState.getInstance().member = null;
            AppState.getInstance().memberId = null;
            AppState.getInstance().memberAccount = null;
            AppState.getInstance().memberNickname = null;
            // A new empty map replaces the cached courses, so no courses from the previous member
            // remain.
            AppState.getInstance().setCourseMap(new ConcurrentHashMap<>());
            Toast.makeText(activity, "退出登录成功！", Toast.LENGTH_SHORT).show();
            Intent loginIntent = new Intent(activity, PMALoginActivity.class);
            activity.startActivity(loginIntent);
            // Finishing after starting the login screen removes setup from the back stack.
            activity.finish();
        }
    }
}
