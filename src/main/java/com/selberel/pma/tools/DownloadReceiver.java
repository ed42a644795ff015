package com.selberel.pma.tools;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Hears the system DownloadManager's completion broadcast and hands the finished download to the
 * callback DownloadHelper stored under its id, with the course bean stored for it (null for URL
 * downloads). Downloads the helper did not enqueue have no callback and are passed over.
 */
class DownloadReceiver extends BroadcastReceiver {

    final DownloadHelper helper;

    DownloadReceiver(DownloadHelper helper) {
        this.helper = helper;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        long downloadId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);
        // The entries are taken out before the callback runs, since a callback may call
        // DownloadHelper.release(), which drops both maps.
        DownloadHelper.DownloadCallback callback = helper.callbacks.remove(downloadId);
        Object bean = helper.courseBeans.remove(downloadId);
        if (callback != null) {
            callback.onComplete(bean, downloadId);
        }
    }
}
