/*
 * Keeps one shared registry of downloads, mapping each download id to a DownloadTask and
 * persisting the beans through two DAOs. On creation it reloads unfinished beans (status "N") from
 * the database. addTask saves and starts new beans or restarts stored ones, and every task reports
 * back through the same DownloadCompleteListener, which saves the bean and removes it from the
 * map. removeTask, deleteDownloadedFile and clearAll delete local files together with their
 * records, while detachListeners and destroy unbind views and listeners.
 */
package com.selberel.pma.tools;

import android.content.Context;

import com.selberel.pma.config.AppState;
import com.selberel.pma.db.DownloadThreadDao;
import com.selberel.pma.db.FileDownLoadDao;
import com.selberel.pma.entity.FileDownLoadBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 课程较视频管理器
 */
public class DownloadManager2 {

    public interface DoneListener {
        public void onDone();
    }

    public interface CompleteListener {
        public void onComplete(String downloadId);
    }

    private static DownloadManager2 instance;

    FileDownLoadDao downloadDao;
    private DownloadThreadDao fileDao;

    private Context context;
    /**
     * Field initializers run before the constructor body, so this listener already exists when
     * restoreTasks wires it into each restored task.
     */
    private CompleteListener completeListener = new DownloadCompleteListener(this);

    Map<String, DownloadTask> tasks;

    DoneListener doneListener;

    /**
     * 私有构造
     *
     * @param context
     */
    private DownloadManager2(Context context) {
        this.context = context;
        restoreTasks();
    }

    public static DownloadManager2 getInstance(Context context) {
        if (instance == null) {
            // Only the first context is kept; later calls return the same instance whatever
            // context is passed.
            instance = new DownloadManager2(context);
        }

        return instance;
    }

    public static void destroy() {
        if (instance != null) {
            // 停止所有任务
            instance.releaseTasks();
            instance.context = null;
            instance.downloadDao = null;
            instance.tasks = null;
            instance.completeListener = null;
            instance.doneListener = null;
            instance = null;
        }
    }

    //从数据库加载出未完成的下载任务
    private void restoreTasks() {
        downloadDao = FileDownLoadDao.getInstance();
        fileDao = DownloadThreadDao.getInstance();
        tasks = new ConcurrentHashMap<>();

        List<FileDownLoadBean> beans = downloadDao.getByCompleteStatus("N");
        for (FileDownLoadBean bean : beans) {
            DownloadTask task = new DownloadTask(context, bean);
            task.setCompleteListener(completeListener);
            tasks.put(bean.getDownload_id(), task);
        }
    }

    //下载id为空时新建并保存下载任务，否则启动已有的下载任务
    public String addTask(FileDownLoadBean task) {
        String downloadId = task.getDownload_id();
        if (downloadId == null) {
            // A new id is the current time as fourteen digits, down to the second.
            downloadId = CommonUtils.timestampNow();
            task.setDownload_id(downloadId);
            downloadDao.save(task);

            DownloadTask oldTask = new DownloadTask(context, task);
            oldTask.setCompleteListener(completeListener);
            tasks.put(downloadId, oldTask);
            oldTask.start();
        }
        else {
            downloadId = task.getDownload_id();
            // The id must already be in the map, as a restored unfinished task is; start() does
            // nothing while the task is running.
            DownloadTask oldTask = tasks.get(downloadId);
            oldTask.start();
        }

        return downloadId;
    }

    // 清理所有任务引用，但是并不是释放下载目录文件
    private void releaseTasks() {
        // Running tasks are stopped, and stop() also saves the bean once a downloader exists; the
        // map is emptied, but files stay on disk.
        for (String key : tasks.keySet()) {
            DownloadTask task = tasks.get(key);
            task.bindProgressViews(null, null);
            task.setStatusListener(null);
            if (task.getTask().isDownload_task_run()) {
                task.stop();
            }
        }
        tasks.clear();
    }

    /**
     * 适用于活动弹出窗口时，解绑相关视图
     */
    public void detachListeners() {
        // Tasks keep running and stay registered; only their views, their status listeners and the
        // done listener are cleared.
        for (String key : tasks.keySet()) {
            DownloadTask task = tasks.get(key);
            task.bindProgressViews(null, null);
            task.setStatusListener(null);
        }
        doneListener = null;
    }

    /**
     * Copies the map's values into a new list, so callers can iterate without touching the live
     * map.
     */
    private List<DownloadTask> snapshotTasks() {
        List<DownloadTask> list = new ArrayList<DownloadTask>();
        for (String key : tasks.keySet()) {
            list.add(tasks.get(key));
        }
        return list;
    }

    public boolean removeTask(DownloadTask task) {
        boolean result = false;

        if (task != null) {
            FileDownLoadBean downTask = task.getTask();
            if (downTask.isDownload_task_run()) {
                task.stop();
            }

            result = CommonUtils.deleteFile(downTask.getDownload_file_localaddr());
            // Records are removed when the file was deleted or the task had failed, and a failed
            // task reports true even if no file was found. A task that neither failed nor had a
            // file on disk stays registered and returns false.
            if (downTask.isDownload_task_fail() || result) {
                if (downTask.isDownload_task_fail()) {
                    result = true;
                }
                
                fileDao.deleteByDownloadId(downTask.getDownload_id());
                downloadDao.deleteById(downTask.getDownload_id());
                tasks.remove(downTask.getDownload_id());
            }
        }

        return result;
    }

    public boolean deleteDownloadedFile(FileDownLoadBean bean) {
        boolean result = false;
        if (bean != null) {
            result = CommonUtils.deleteFile(bean.getDownload_file_localaddr());
            if (result) {
                // Only the bean's record is deleted; the tasks map and the thread records are left
                // as they are.
                downloadDao.deleteById(bean.getDownload_id());
            }
        }

        return result;
    }

    public void clearAll () {
        releaseTasks();
        // Files under this fixed directory are removed recursively before both tables are cleared.
        String path = AppState.getInstance().storageRoot
                + "/Android/data/com.tencent.mm/cache/tls/tent/file/native/images/youku/browser/local/down/storage/pmavideo/";
        CommonUtils.deleteFileOrDir(path);
        fileDao.clearAll();
        downloadDao.deleteAll();
    }

    @SuppressWarnings("unused")
    public Map<String, DownloadTask> getTasks() {
        // Returns the live map, not a copy.
        return tasks;
    }

    @SuppressWarnings("unused")
    public void setTasks(Map<String, DownloadTask> tasks) {
        this.tasks = tasks;
    }

    public DoneListener getDoneListener() {
        return doneListener;
    }

    @SuppressWarnings("unused")
    public void setDoneListener(DoneListener doneListener) {
        this.doneListener = doneListener;
    }

    public List<DownloadTask> getTaskList() {
        return snapshotTasks();
    }

    public List<FileDownLoadBean> getCompletedBeans() {
        // These are beans marked "Y" by DownloadHandler on completion and saved by
        // DownloadCompleteListener.
        return downloadDao.getByCompleteStatus("Y");
    }
}
