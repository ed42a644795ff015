/*
 * Starts or stops TimerService by broadcast action: VIDEO_TIMER starts it, VIDEO_TIMER_CLOSE stops
 * it, and any other action is ignored.
 */
package com.selberel.pma;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 
 * @功能描述 启动或停止定时服务
 * 
 */
public class AutoReceiver extends BroadcastReceiver {
	private static final int defaultCode = 0;

	@Override
	public void onReceive(Context context, Intent intent) {

		if (intent.getAction().equals("VIDEO_TIMER")) {
			// A new explicit intent is built on each broadcast, and every start reaches
			// TimerService.onStart again.
			Intent i = new Intent(context, TimerService.class);
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startService(i);
		} else if (intent.getAction().equals("VIDEO_TIMER_CLOSE")) {
			Intent i = new Intent(context, TimerService.class);
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.stopService(i);
		}
	}
}
