/*
 * Receiver on the home frame activity for the version-check result. It compares the server version
 * with the installed versionName and acts only when compareVersions is positive and isNew is
 * false. A must-update version starts downloading at once; otherwise a dialog asks first.
 */
package com.selberel.pma.activity.index;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.selberel.pma.config.AppState;
import com.selberel.pma.entity.UpdateBean;
import com.selberel.pma.tools.AppContextTool;
import com.selberel.pma.tools.StringUtil;
import com.selberel.pma.view.ProgressHelper;

class SessionReceiver extends BroadcastReceiver {
    HPageFrameActivity activity;

    SessionReceiver(HPageFrameActivity activity) {
        super();
        this.activity = activity;
    }

    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action.equals(AppState.getInstance().getNewVersionSuccess)) {
            // Progress is dismissed before the comparison, so it also stops when there is no
            // update.
            ProgressHelper.dismissProgress();
            UpdateBean updateBean = AppContextTool.getInstance().getUpdate();
            // 发现版本更新
            if (StringUtil.compareVersions(updateBean.getVersion(),
                    activity.packageInfo.versionName) > 0
                    && !updateBean.isNew()) {
                // remind user to download
                if (updateBean.isMustUp()) {
                    // do update immediately
                    activity.downloadUpdate(updateBean);
                } else {
                    // UpdateCheckCallback is an inner class, so it is created from the activity instance.
                    HPageFrameActivity.UpdateCheckCallback dialog = activity.new UpdateCheckCallback();
                    dialog.create(activity, "提示", "是否下载最新版本", true, "下载",
                            "取消", updateBean).show();
                }
            }
        }
    }
}
