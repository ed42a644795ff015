/*
 * Keeps one process-wide helper that queues file downloads with the system DownloadManager and
 * remembers, for each returned download id, the caller's callback and, for course videos, the
 * course bean. The first getInstance call fixes the context, reads the storage root from AppState
 * and registers a receiver for download-complete broadcasts; release undoes all of that and drops
 * the instance. Callers get a DownloadTask from createTask, then call enqueueUrl for install
 * packages or enqueueCourse for course videos; each builds a request, picks a folder under the
 * storage root and stores the callback under the new id.
 */
package com.selberel.pma.tools;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;

import com.selberel.pma.config.AppState;
import com.selberel.pma.entity.CourseStudyBean;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class DownloadHelper {

    /**
     * Null until the first getInstance call, and null again after release.
     */
    private static DownloadHelper instance;
    private DownloadManager downloadManager;
    private Context context;
    private String downloadDir;
    /**
     * Built with a reference back to this helper when the object is created, before the
     * constructor body runs, so registerReceiver can register it there.
     */
    private BroadcastReceiver receiver = new DownloadReceiver(this);
    /**
     * Keyed by the id DownloadManager.enqueue returns; entries are added on each enqueue and,
     * within this class, cleared only by release.
     */
    Map<Long, DownloadCallback> callbacks;
    Map<Long, Object> courseBeans;

    private DownloadHelper(Context context) {
        this.context = context;
        downloadManager = (DownloadManager) this.context.getSystemService(Context.DOWNLOAD_SERVICE);
        callbacks = new HashMap<Long, DownloadCallback>();
        courseBeans = new HashMap<Long, Object>();
        downloadDir = AppState.getInstance().storageRoot;
        registerReceiver();
    }

    /**
     * Only the context from the first call is kept; later calls ignore their argument until
     * release resets the instance.
     */
    public static DownloadHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DownloadHelper(context);
        }
        return instance;
    }

    public static void release() {
        if (instance != null) {
            // Matches the registration made in the constructor; a DownloadTask obtained earlier
            // still points at this helper and cannot enqueue once downloadManager is nulled.
            instance.context.unregisterReceiver(instance.receiver);
            instance.downloadDir = null;
            instance.context = null;
            instance.downloadManager = null;
            instance.callbacks.clear();
            instance.callbacks = null;
            instance.courseBeans.clear();
            instance.courseBeans = null;
            instance = null;
        }
    }

    public DownloadTask createTask() {
        return new DownloadTask();
    }

    /**
     * registering download receiver
     */
    private void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        context.registerReceiver(receiver, intentFilter);
    }

    /**
     * encapsulate download task
     */
    public final class DownloadTask {
        private DownloadManager.Request request;

        private DownloadTask() {}

        public long enqueueUrl(DownloadCallback callback, String strUrl) {
            request = new DownloadManager.Request(Uri.parse(strUrl));
            // setting the network state
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
            request.setAllowedOverRoaming(false);
            // setting information showed on the system's status bar
            request.setTitle("下载文件");
            request.setDescription("安装包下载");

            request.setShowRunningNotification(true);
            request.setVisibleInDownloadsUi(true);
            // Plain concatenation, e.g. a root "/sdcard/pma/" and a folder "apk/" give
            // "/sdcard/pma/apk/", so each part needs its own trailing slash.
            String destPath = downloadDir + AppState.getInstance().installDir;
            String fileName = fileNameOf(strUrl);
            String localPath = destPath + fileName;

            // If the folder is missing and cannot be made, no destination is set and
            // DownloadManager uses its default location.
            if (ensureDirectory(destPath)) {
                request.setDestinationUri(Uri.fromFile(new File(localPath)));
            }
            if (ensureDirectory(destPath)) {
                request.setDestinationUri(Uri.fromFile(new File(localPath)));
            }
            long downloadId = downloadManager.enqueue(request);
            callbacks.put(downloadId, callback);
            return downloadId;
        }

        public long enqueueCourse(DownloadCallback callback, CourseStudyBean bean) {
            request = new DownloadManager.Request(Uri.parse(bean.getCourstudy_addr()));
            // setting the network state
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
            request.setAllowedOverRoaming(false);
            // setting information showed on the system's status bar
            request.setTitle("下载文件");
            request.setDescription(bean.getCourstudy_name());

            request.setShowRunningNotification(true);
            request.setVisibleInDownloadsUi(true);
            String destPath = downloadDir + AppState.getInstance().videoDir;
            String fileName = fileNameOf(bean.getCourstudy_addr());
            String localPath = destPath + fileName;

            if (ensureDirectory(destPath)) {
                // This destination is videoDir under shared external storage, while the directory
                // check above and the recorded local path use downloadDir + videoDir.
                request.setDestinationInExternalPublicDir(AppState.getInstance().videoDir , fileName);
            }
            // Written into the bean before enqueue, whether or not a destination was set.
            bean.setCourstudy_localaddr(localPath);
            long downloadId = downloadManager.enqueue(request);
            callbacks.put(downloadId, callback);
            courseBeans.put(downloadId, bean);
            return downloadId;
        }

        private String fileNameOf(String path) {
            return path.substring(path.lastIndexOf("/") + 1);
        }

        /**
         * Returns false when the path is an existing plain file or mkdirs fails.
         */
        private boolean ensureDirectory(String path) {
            File file = new File(path);
            if (file.exists() && file.isDirectory()) {
                return true;
            } else {
                return file.mkdirs();
            }
        }
    }

    /**
     * Callback on completed download
     */
    public interface DownloadCallback {
        void onComplete(Object bean, long downloadId);
    }

}
