/*
 * Uploads one local file on a background thread and reports the outcome on the UI thread. The
 * constructor shows a progress dialog. doInBackground hands the first path and the module name to
 * HttpUploader. onPostExecute then passes the returned "flag;address" string to handleResult,
 * which dismisses the dialog, records success and calls the optional UploadCallback. The callback
 * is only called if it is set before the task finishes.
 */
package com.selberel.pma.tools;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.selberel.pma.config.ServerConfig;

import java.io.File;

public class FileUploadTask extends AsyncTask<String, Void, String> {
    /**
     * Upload endpoint, built once by the static block below from the ServerConfig base address
     * followed by "/uploadfile".
     */
    public static final String uploadUrl;
    private Activity activity = null;
    private String module;
    /**
     * Written only in handleResult on the UI thread, so isSuccess reports false until the task has
     * finished.
     */
    private boolean uploadSucceeded;
    private UploadCallback callback;
    private ProgressDialog progressDialog;
    private boolean silent;

    @Override
    protected String doInBackground(String... paths) {
        return upload(paths);
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
    }

    @Override
    protected void onPostExecute(String result) {
        handleResult(result);
    }

    @Override
    protected void onPreExecute() {
    }

    @Override
    protected void onProgressUpdate(Void... values) {
        reportProgress(values);
    }

    /**
     * Module names for the constructor's module argument; HttpUploader sends the chosen one as the
     * "filemodule" request header.
     */
    public static final String
            noteImage = "note_img",
            noteAudio = "note_audio",
            questionImage = "question_img",
            questionAudio = "question_audio",
            memberImage = "member_img";

    static {
        StringBuilder sb = new StringBuilder();
        // base server address (a constant of ServerConfig)
        sb.append(ServerConfig.getInstance().serverUrl);
        sb.append("/").append("uploadfile");
        uploadUrl = sb.toString();
    }

    public FileUploadTask(Activity a, String module) {
        this.activity  = a;
        this.module = module;
        progressDialog = new ProgressDialog(this.activity);
        progressDialog.setCancelable(true);

        if (!silent)
            progressDialog = ProgressDialog.show(this.activity, "正在提交...", "系统正在处理您的请求", false, true);
    }

    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    public boolean isSuccess() {
        return uploadSucceeded;
    }

    protected void handleResult(final String result) {
        progressDialog.dismiss();
        // The result has the form "flag;address": "1;/img/a.jpg" gives success true and passes
        // "/img/a.jpg" to the callback, while any other first field counts as failure.
        final String [] arr=result.split(";");
        if ("1".equalsIgnoreCase(arr[0])) {
            uploadSucceeded = true;
        } else {
            uploadSucceeded = false;
        }

        if (callback != null) {
            callback.onUploadResult(uploadSucceeded, arr[1]);
        }
    }

    protected void reportProgress(Void... values) {


    }

    public interface UploadCallback {
        public void onUploadResult(boolean success, String resultStr);
    }


    protected String upload(String... paths) {
        // Only paths[0] is uploaded; further paths passed to execute are ignored.
        File file = new File(paths[0]);

        return HttpUploader.upload(file, uploadUrl, module);
    }


    public UploadCallback getCallback() {
        return callback;
    }

    public void setCallback(UploadCallback callback) {
        this.callback = callback;
    }
}
