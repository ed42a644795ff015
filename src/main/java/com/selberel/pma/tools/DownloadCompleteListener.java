/*
 * Finishes a download for DownloadManager2: shows a completion toast, saves the task's bean
 * through the manager's DAO, removes the task from the manager's map, then notifies the done
 * listener if one is set.
 */
package com.selberel.pma.tools;

import android.widget.Toast;

class DownloadCompleteListener implements DownloadManager2.CompleteListener {

    final DownloadManager2 manager;

    DownloadCompleteListener(DownloadManager2 manager) {
        this.manager = manager;
    }

    @Override
    public void onComplete(String downloadId) {
        Toast.makeText(AppContextTool.getInstance(), "下载完成", Toast.LENGTH_LONG).show();
        DownloadTask task = manager.tasks.get(downloadId);
        manager.downloadDao.update(task.getTask());
        manager.tasks.remove(downloadId);

        if (manager.doneListener != null) {
            manager.doneListener.onDone();
        }
    }
}
