/*
 * Decrypts a response body, parses it into a ResponseEntity and branches on its result code.
 * Result 1 broadcasts the entity within this package to an action named after the activity's local
 * class name, then hands it to task. Result 0 hides progress and toasts the server's message.
 * Other codes do nothing. A decrypt or parse error, including a null entity, only hides progress.
 * onFailure forwards to task, hides progress and shows a network-error toast.
 */
package com.selberel.pma.tools;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import com.google.gson.Gson;
import com.selberel.pma.config.AppState;
import com.selberel.pma.entity.ResponseEntity;
import com.selberel.pma.tools.crypto.DecryptUtil;
import com.selberel.pma.view.ProgressHelper;

class ResultCallbackImpl implements HttpRequester.ResponseListener
{
	final Activity activity;
	final RequestTask task;
	
	ResultCallbackImpl(RequestTask task,Activity activity)
	{
		this.task = task;
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(int callbackId, String data)
	{
		try
		{
			String result = DecryptUtil.decrypt(data);

			Gson gson = new Gson();
			ResponseEntity responseEntity = gson.fromJson(
					result, ResponseEntity.class);

			if (responseEntity.getResult() == 1)
			{
				String componentClassName = activity
						.getLocalClassName();
				// Receivers must register for this class-name action to receive the entity.
				Intent i = new Intent(componentClassName);
				i.setPackage(activity.getPackageName());
				i.putExtra(
						AppState.getInstance().requestDataTag,
						responseEntity);
				activity.sendBroadcast(i);// Broadcast发送到响应的组件中
				
				task.dispatchResponse(responseEntity, gson);

			} else if (responseEntity.getResult() == 0)
			{

				ProgressHelper.dismissProgress();

				Toast.makeText(activity, responseEntity.getResultMsg(),
						Toast.LENGTH_SHORT).show();

			}
		} catch (Exception e)
		{
			e.printStackTrace();
			ProgressHelper.dismissProgress();
		}
	}

	@Override
	public void onFailure(int callbackId, String msg,
			int requestTag)
	{
		task.dispatchFailure(msg,requestTag);

		ProgressHelper.dismissProgress();

		Toast.makeText(activity, "连接失败，请检查您的网络！", Toast.LENGTH_SHORT).show();
	}
}
