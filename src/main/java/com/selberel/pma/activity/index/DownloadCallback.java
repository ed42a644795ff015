/*
 * Completion hook for downloading an update package. When the download finishes, it shows an
 * ApkInstallCallback dialog asking whether to install now, passing along the URL this callback was
 * built with. It then releases DownloadHelper.
 */
package com.selberel.pma.activity.index;

import com.selberel.pma.tools.DownloadHelper;

class DownloadCallback implements DownloadHelper.DownloadCallback {
    HPageFrameActivity activity;
    String url;

    DownloadCallback(HPageFrameActivity activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public void onComplete(Object file, long downloadId) {
        HPageFrameActivity.ApkInstallCallback fDialog = activity.new ApkInstallCallback();
        fDialog.create(activity, "提示", "是否立刻安装最新版", true,
                "安装", "取消", url).show();
        DownloadHelper.release();
    }
}
