/*
 * Runs when a download finishes. It shows a toast with the download url, opens an install prompt
 * for that url through SetupActivity's InstallApkCallback, then releases DownloadHelper. The
 * callback's own arguments are not used.
 */
package com.selberel.pma.activity;

import android.widget.Toast;

import com.selberel.pma.tools.DownloadHelper;

class DownloadFinishedListener implements DownloadHelper.DownloadCallback {
    final SetupActivity activity;
    final String url;
    DownloadFinishedListener(SetupActivity activity, String url){
        this.activity=activity;
        this.url=url;
    }
    @Override
    public void onComplete(Object object, long l) {
        Toast.makeText(activity, " 视频下载完毕!下载地址在:" + url, Toast.LENGTH_SHORT).show();
        activity.new InstallApkCallback().create(activity, "提示", "是否立刻安装最新版", true, "安装", "取消", url).show();
        DownloadHelper.release();
    }
}
