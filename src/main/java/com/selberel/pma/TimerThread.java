/*
 * Runs one status report for its TimerService off the main thread, then logs a marker; it reports
 * once and ends.
 */
package com.selberel.pma;

import android.util.Log;

class TimerThread extends Thread {
    final TimerService service;

    TimerThread(final TimerService service) {
        this.service = service;
    }

    @Override
    public void run() {
        //发送终端状态监控信息
        this.service.reportClientStatus();
        Log.e("update_client_status", "update_client_status------update_client_status");
    }
}
