/*
 * Applies download events to a DownloadTask on the thread whose Looper the handler was created on.
 * Failure flags the bean and reports status 1; completion marks the bean complete and calls the
 * complete listener; progress and size messages refresh the bean and the bound bar; the finish
 * message fills the bar and reports status 2.
 */
package com.selberel.pma.tools;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class DownloadHandler extends Handler {

    final DownloadTask task;

    DownloadHandler(DownloadTask task) {
        this.task = task;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
            case DownloadTask.MSG_FAILED: // 下载失败
                task.task.setDownload_task_fail(true);
                Toast.makeText(task.context, "下载失败!", Toast.LENGTH_SHORT).show();
                if (task.statusListener != null) {
                    task.statusListener.onStatus(1);
                }
                break;
            case DownloadTask.MSG_COMPLETE: // 下载完成
                if (task.completeListener != null) {
                    // Completion is recorded on the bean only when a complete listener is set.
                    task.task.setDownload_is_complete("Y");
                    task.completeListener.onComplete(task.task.getDownload_id());
                }
                break;
            case DownloadTask.MSG_PROGRESS: // 下载进度
                if (task.progressBar != null && task.progressText != null) {
                    int len = msg.getData().getInt("size");
                    // Percent comes from the bar's current progress, before len is applied; for
                    // example progress 50 of max 200 gives 25.
                    int percent = (int) ((float) task.progressBar.getProgress() / task.progressBar.getMax() * 100);

                    if (task.task != null) {
                        task.task.setDownload_file_downlen(len+"");
                        task.task.setDownload_file_percent(percent+"");
                    }
                    task.updateProgress(-1, len, percent);
                }
                break;
            case DownloadTask.MSG_SIZE_READY: // 获取到文件大小
                task.task.setDownload_file_size(task.downloader.getFileSize()+"");
                // The bean's size, downloaded length and percent strings must parse as integers,
                // or this throws NumberFormatException.
                int size = Integer.parseInt(task.task.getDownload_file_size());
                int download_file_downlen = Integer.parseInt(task.task.getDownload_file_downlen());
                int percent = Integer.parseInt(task.task.getDownload_file_percent());
                task.updateProgress(size, download_file_downlen, percent);
                break;
            case DownloadTask.MSG_FINISHED: // 数据接收结束
                if (task.progressBar != null && task.progressText != null) {
                    task.updateProgress(-1, task.progressBar.getMax(), 100);
                }

                if (task.statusListener != null) {
                    task.statusListener.onStatus(2);
                }
        }
    }
}
