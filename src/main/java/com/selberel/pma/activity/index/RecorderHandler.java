/*
 * Handler for the note recorder. Message 1 updates the elapsed-time label from the timer. Message
 * 2 stops the timer and finishes the recorder with its result. Other message codes are ignored.
 */
package com.selberel.pma.activity.index;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.selberel.pma.config.AppUtils;

/**
 * The no-argument Handler constructor binds to the looper of the thread that creates it.
 */
@SuppressLint("HandlerLeak")
class RecorderHandler extends Handler {
    LocalNotesRecorder recorder;

    RecorderHandler(LocalNotesRecorder recorder) {
        super();
        this.recorder = recorder;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                recorder.timeText.setText(AppUtils.formatDuration(recorder.timer.getSeconds()));
                break;
            case 2:
                recorder.timer.setStopped(true);
                recorder.finishWithResult();
                break;
        }
    }
}
