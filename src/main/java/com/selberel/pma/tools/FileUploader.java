/*
 * Uploads a list of files one after another, each on its own thread, and reports every result to
 * an UploadListener. start saves the files and modules, shows a progress dialog and launches an
 * UploadTask for index 0. Each task posts a Message to the UploadHandler, which tells the listener
 * and then launches the next task or, after the last file, dismisses the dialog. Both sides share
 * finishedCount, totalCount, files, modules, uploadThread and progressDialog, and the handler runs
 * on the thread that built this object.
 */
package com.selberel.pma.tools;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.selberel.pma.config.ServerConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileUploader {

    List<File> files;

    /**
     * Message.what value for a failed or missing file; the handler then reports isSuccess false
     * with an empty address.
     */
    public static final int ERROR_CODE = 33333;
    public static final String UPLOAD_URL;

    static {
        StringBuilder sb = new StringBuilder();
        // base server address (a constant of ServerConfig)
        sb.append(ServerConfig.getInstance().serverUrl);
        sb.append("/").append("uploadfile");
        UPLOAD_URL = sb.toString();
    }

    /**
     * @param what,由于现在所有的提交数据都是在注册成功以后才发送，如果使用一个notifyDataSetChange只能在map中获得数据，因此此处需要唯一表识每一个提交，供map取值
     */
    class UploadTask implements Runnable {
        private File file;
        private int index;//what
        private String module;

        public UploadTask(int what, File file, String module) {
            this.file = file;
            this.index = what;
            this.module = module;
        }

        public void run() {
            // The count rises before the upload, so by the time the handler sees this task's
            // message, finishedCount already equals the index of the next file, e.g. 1 after the
            // first of three.
            finishedCount++;
            if (file != null) {
                String result = HttpUploader.upload(file, UPLOAD_URL, module);
                String[] arr = result.split(";");
                // On success, what carries the file index and obj carries the address from the
                // "1;address" reply.
                if (arr[0].equals("1")) {
                    Message msg = new Message();
                    msg.obj = arr[1];
                    msg.what = index;
                    handler.sendMessage(msg);

                    successCount++;
                } else {
                    // A failed upload is reported like a missing file, so the next one still
                    // starts and the dialog closes after the last.
                    Message msg = new Message();
                    msg.what = ERROR_CODE;
                    msg.obj = index;
                    handler.sendMessage(msg);
                }
            } else {
                Message msg = new Message();
                msg.what = ERROR_CODE;
                msg.obj = index;
                handler.sendMessage(msg);
            }
        }
    }

    private int successCount;
    Thread uploadThread;
    int finishedCount;
    int totalCount;
    List<String> modules;

    ProgressDialog progressDialog;

    private Handler handler = new UploadHandler(this);

    public void start(Context context, List<File> files, List<String> modules) {
        if (files != null) {
            this.files = files;
        } else {
            files = new ArrayList<File>();
        }
        if (modules != null) {
            this.modules = modules;
        } else {
            this.modules = new ArrayList<String>();
        }
        // With a null list the count is 0 and this.files stays unset; the handler never reads it
        // in that case.
        totalCount = files.size();

        if (totalCount > 0) {
            progressDialog = new ProgressDialog(context);
            progressDialog.setCancelable(true);
            progressDialog = ProgressDialog.show(context, "正在上传文件...", "系统正在处理您的请求", false, true);

            // finishedCount is 0 on a fresh uploader, so this starts index 0, but only when
            // modules has an entry for it.
            if (this.modules.size() > finishedCount) {
                uploadThread = new Thread(new UploadTask(finishedCount, files.get(finishedCount), this.modules.get(finishedCount)));
                uploadThread.start();
            }
        } else if (totalCount == 0) {
            // With no files a single message with what -1 and an empty address is posted, so the
            // listener hears one success marked as the last file, with index -1.
            Message msg = new Message();
            msg.obj = "";
            msg.what = -1;
            handler.sendMessage(msg);
        }
    }

    public interface UploadListener {
        public void onUploadResult(int what, String resultStr, boolean isSuccess, boolean isLastFile);
    }

    UploadListener listener;

    public void setListener(UploadListener listener) {
        this.listener = listener;
    }
}
