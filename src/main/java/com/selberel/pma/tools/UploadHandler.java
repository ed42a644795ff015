/*
 * Receives each message from FileUploader's upload tasks, passes it to the listener and then
 * either starts the next task or dismisses the progress dialog. A message counts as the last file
 * when finishedCount equals totalCount.
 */
package com.selberel.pma.tools;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

class UploadHandler extends Handler {

    final FileUploader uploader;

    UploadHandler(FileUploader uploader) {
        super();
        this.uploader = uploader;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        //msg.what是索引
        if (uploader.listener != null) {
            Log.v("upload", "msg.what:" + msg.what + "num:" + uploader.finishedCount + " beforeNum:"
                    + uploader.totalCount);
            // For ERROR_CODE, obj holds the index, not a result string.
            if (msg.what != FileUploader.ERROR_CODE) {
                //如果是最后一张
                if (uploader.finishedCount == uploader.totalCount)
                    uploader.listener.onUploadResult(msg.what, (String) msg.obj, true, true);
                else
                    uploader.listener.onUploadResult(msg.what, (String) msg.obj, true, false);
            } else if (uploader.finishedCount == uploader.totalCount)
                uploader.listener.onUploadResult((Integer) msg.obj, "", false, true);
            else
                uploader.listener.onUploadResult((Integer) msg.obj, "", false, false);
        }
        // The next index is finishedCount, because each task raised it before posting. After the
        // last file, or after the -1 message for an empty list, nothing is started.
        if (uploader.finishedCount != uploader.totalCount) {
            uploader.uploadThread = new Thread(uploader.new UploadTask(uploader.finishedCount,
                    uploader.files.get(uploader.finishedCount), uploader.modules.get(uploader.finishedCount)));
            uploader.uploadThread.start();
        } else if (uploader.progressDialog != null) {
            uploader.progressDialog.dismiss();
        }
    }
}
