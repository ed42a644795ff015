package com.selberel.pma.config;

import android.content.Context;

import com.selberel.pma.R;
import com.selberel.pma.tools.AppContextTool;
import com.selberel.pma.view.ToastHelper;

/**
 * Reports what the client is doing: the status the study and exam screens set is sent by
 * TimerService with its periodic 10126 report. Also shows the short messages of those screens and
 * gives the video player its app key and page name.
 */
public class StatusReporter {

    private static StatusReporter instance;

    public static synchronized StatusReporter getInstance() {
        if (instance == null) {
            instance = new StatusReporter();
        }
        return instance;
    }

    private StatusReporter() {
    }

    /** Last status set by a screen; null until one is set. */
    public String clientStatus;

    /** Records the client status that the next 10126 report carries. */
    public static void updateClientStatus(Context context, String status) {
        getInstance().clientStatus = status;
    }

    public void showToast(Context context, String msg) {
        ToastHelper.showToast(context, msg);
    }

    public String getAppKey() {
        return AppContextTool.getInstance().getString(R.string.video_app_key);
    }

    public String getPackageName() {
        return AppContextTool.getInstance().getPackageName();
    }
}
