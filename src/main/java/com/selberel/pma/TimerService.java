/*
 * Background service that spawns a TimerThread on each start, which calls reportClientStatus once.
 * That method puts the device IMEI, the member id from AppState and the client status from
 * StatusReporter into a MonitorBean. Gson serializes it into a RequestEntity under api 10126,
 * which goes out through the shared HttpRequester, and the reply goes to ResponseCallback.
 */
package com.selberel.pma;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.google.gson.Gson;
import com.selberel.pma.config.AppState;
import com.selberel.pma.config.StatusReporter;
import com.selberel.pma.entity.MemberBean;
import com.selberel.pma.entity.MonitorBean;
import com.selberel.pma.entity.RequestEntity;
import com.selberel.pma.tools.HttpRequester;

/**
 * 
 * @功能描述 定时服务
 * 
 */
public class TimerService extends Service {
	private HttpRequester uploader = new HttpRequester();

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		Log.v("TimerService", "OnCreate");
	}

	@Override
	public void onStart(Intent intent, int startId) {
		Log.v("TimerService", "onStart");
		// Every start request creates a new thread, so repeated starts produce repeated reports.
		Thread thread = new TimerThread(this);
		thread.start();
	}

	public void reportClientStatus() {
		int api = 10126;
		String client_status = StatusReporter.getInstance().clientStatus;
		TelephonyManager tm = (TelephonyManager) this.getSystemService(TELEPHONY_SERVICE);
		String imei = tm.getDeviceId();
		MemberBean bean = AppState.getInstance().member;
		// Nothing is sent while AppState.member is null.
		if (null != bean) {
			MonitorBean monitorBean = new MonitorBean();
			monitorBean.setImei(imei);
			monitorBean.setMember_id(bean.getMember_id());
			monitorBean.setClient_status(client_status);
			// The value 300 is only sent as data; this service schedules nothing by it.
			Integer handshake_interval = 300;
			monitorBean.setHandshake_interval(handshake_interval);
			Gson gson = new Gson();

			RequestEntity entity = new RequestEntity();
			entity.setHeader(api);
			entity.setEntity(gson.toJson(monitorBean));
			uploader.request(new ResponseCallback(this), entity);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Log.v("TimerService", "onDestroy");
	}

}
