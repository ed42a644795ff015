package com.selberel.pma.tools;

import android.os.Bundle;
import android.os.Message;

import com.selberel.pma.crypto.FileCipher;

class DownloadProgressListener implements DownloadTask.ProgressListener {

    final DownloadTask task;

    DownloadProgressListener(DownloadTask task) {
        this.task = task;
    }

    @Override
    public void onProgress(int len, boolean done) {
        if (done) {
            // MSG_FINISHED first fills the bar to 100%. MSG_COMPLETE marks completion only after
            // the tail token is handled. The token is appended only if the file does not already
            // end with it, so a repeat completion adds nothing.
            task.handler.sendEmptyMessage(DownloadTask.MSG_FINISHED);

            try {
                String token = "opwoemiorejzreqbsfd";
                String fileToken = FileCipher.readTail(task.task.getDownload_file_localaddr(), token.length());
                if (!token.equals(fileToken)) {
                    FileCipher.appendString(task.task.getDownload_file_localaddr(), token);
                }
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }

            task.handler.sendEmptyMessage(DownloadTask.MSG_COMPLETE);
        }
        else {
            Bundle b = new Bundle();
            b.putInt("size", len);
            Message m = new Message();
            m.what = DownloadTask.MSG_PROGRESS;
            m.setData(b);
            task.handler.sendMessage(m);
        }
    }
}
