/*
 * Runs one download on its own thread for a stored bean and relays the results back through a
 * Handler. start() spawns the thread, whose run() builds a Downloader from the bean's URL and
 * local path and feeds progress into DownloadProgressListener. That listener posts messages, and
 * DownloadHandler applies them to the bean, to the optional ProgressBar and TextView, and to the
 * status and complete listeners. The bean's run flag keeps the task from starting twice and is
 * cleared when run() ends.
 */
package com.selberel.pma.tools;

import android.content.Context;
import android.os.Handler;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selberel.pma.db.FileDownLoadDao;
import com.selberel.pma.entity.FileDownLoadBean;

public class DownloadTask implements Runnable {

    public interface StatusListener {
        public void onStatus(int status);
    }

    /**
     * What codes of the messages DownloadHandler handles, sent here and by
     * DownloadProgressListener.
     */
    static final int MSG_FAILED = 0;
    static final int MSG_COMPLETE = 1;
    static final int MSG_PROGRESS = 2;
    /**
     * Sent by run() when the stored size is "0"; the handler then reads the size from the
     * downloader.
     */
    static final int MSG_SIZE_READY = 3;
    private static final int MSG_SIZE_UPDATE = 3;
    static final int MSG_FINISHED = 4;

    Context context;
    FileDownLoadBean task;
    Downloader downloader;
    ProgressBar progressBar;
    TextView progressText;

    StatusListener statusListener;
    DownloadManager2.CompleteListener completeListener;

    private Thread thread;
    private ProgressListener downloadListener = new DownloadProgressListener(this);

    /**
     * The handler is created with the constructing thread's Looper, so a DownloadTask must be
     * built on a thread that has one, and its messages are handled on that thread.
     */
    Handler handler = new DownloadHandler(this);

    private FileDownLoadDao downloadDao = FileDownLoadDao.getInstance();

    public DownloadManager2.CompleteListener getCompleteListener() {
        return completeListener;
    }

    public void setCompleteListener(DownloadManager2.CompleteListener completeListener) {
        this.completeListener = completeListener;
    }

    public DownloadTask(Context context, FileDownLoadBean task) {
        this.context = context;
        this.task = task;
    }

    public StatusListener getStatusListener() {
        return statusListener;
    }

    public void setStatusListener(StatusListener statusListener) {
        this.statusListener = statusListener;
    }

    public void bindProgressViews(ProgressBar progressBar, TextView progressText) {
        this.progressBar = progressBar;
        this.progressText = progressText;
        if (task != null) {
            // The bean's size, length and percent strings must parse as integers; binding null
            // views makes updateProgress do nothing.
            updateProgress(Integer.parseInt(task.getDownload_file_size()),
                                    Integer.parseInt(task.getDownload_file_downlen()),
                                    Integer.parseInt(task.getDownload_file_percent()));
        }
    }

    public FileDownLoadBean getTask() {
        return task;
    }

    public void start() {
        // Ignored while the bean says the download is running; the fail flag is reset for the new
        // attempt.
        if (task != null && !task.isDownload_task_run()) {
            thread = new Thread(this);
            thread.start();
            task.setDownload_task_run(true);
            task.setDownload_task_fail(false);
        }
    }

    public void stop() {
        // Does nothing before run() has created a downloader; otherwise the stop flag is set and
        // the bean is saved with its current progress.
        if (task != null && task.isDownload_task_run() && downloader != null) {
            downloader.stop();            //调用Downloader中的stop标志位来停止下载
            downloadDao.update(task);  //下载过程中百分比刷新
        }
    }

    final void updateProgress(int max, int value, int percent) {
        if (progressBar != null && progressText != null) {
            // Callers pass -1 as max to keep the bar's current maximum.
            if (max > 0) { progressBar.setMax(max); }
            progressBar.setProgress(value);
            progressText.setText(percent + "%");
        }
    }

    @Override
    public void run() {
        String path = null, fileName = null;
        try {
            path = CommonUtils.parentPath(task.getDownload_file_localaddr());
            fileName = CommonUtils.fileNameOf(task.getDownload_file_localaddr());
            downloader = new Downloader(task.getDownload_id(), task.getDownload_file_url(), path, fileName, 3);
            // A stored size of "0" means the size is unknown, so the handler is asked to read it
            // from the downloader.
            if (task != null && "0".equals(task.getDownload_file_size())) {
                handler.sendEmptyMessage(MSG_SIZE_READY);
            }

            downloader.download(downloadListener);
        }
        catch (Exception e) {
            e.printStackTrace();
            handler.sendEmptyMessage(MSG_FAILED);
        }
        finally {
            // Cleared on success or failure, so start() can run the task again.
            task.setDownload_task_run(false);
        }
    }

    public interface ProgressListener {
        public void onProgress(int len, boolean done);
    }
}
