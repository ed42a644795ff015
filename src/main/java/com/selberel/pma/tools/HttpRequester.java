/*
 * Wraps a commons HttpClient for asynchronous requests whose results come back through a
 * ResponseHandler created in the constructor, so they run on the thread that built this object,
 * which therefore needs a Looper. request stores one listener and hands the entity to an
 * EncryptRequestTask; startRequest and sendInBackground start HttpSendThread instances with this
 * object, and the handler later calls the stored listener with success or failure.
 */
package com.selberel.pma.tools;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import com.selberel.pma.entity.RequestEntity;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.methods.PostMethod;

public class HttpRequester {
	
	/**
	 * Connection timeout in milliseconds, applied to the client in the constructor.
	 */
	int timeout = 10000;
	
	private HttpClient client;

	Thread requestThread;
	Handler handler;
	ResponseListener listener;
	
	PostMethod postMethod;
	
	public interface ResponseListener {
		
		public void onSuccess(int requestCode, String result);
		public void onFailure(int requestCode, String message, int reason);
	}
	
	public HttpRequester() {
		initHandler();
		client = new HttpClient();
		client.setConnectionTimeout(timeout);
	}
	
	@SuppressLint("HandlerLeak")
	private void initHandler() {
		handler = new ResponseHandler(this);
	}
	
	/**
	 * Starts an Http request thread.
	 * @param requestTag
	 * @param url
	 */
	public void startRequest(int requestTag, String url, int callNum) {
		// Only one thread is tracked: a call while one is stored starts nothing, clears the field
		// and reports a failure whose reason number is callNum.
		if (requestThread == null) {
			requestThread = new HttpSendThread(this, url, requestTag, callNum);
			requestThread.start();
		} else {
			requestThread = null;
			Message message = new Message();
			message.what = -1;
			message.arg1 = requestTag;
			message.obj = "request thread is start/#/" + callNum;
			handler.sendMessage(message);
		}
	}
	
	public void abort() {
		try
	      {
	        if (this.postMethod != null)
	        {
	          this.postMethod.releaseConnection();
	          this.postMethod = null;
	        }
	      }
	      catch (Error e)
	      {
	        e.printStackTrace();
	      }
	      catch (Exception e)
	      {
	        e.printStackTrace();
	      }
	}
	
	public void request(ResponseListener _listener, RequestEntity requestEntity) {
		// The listener is a single field, so a later call replaces the one that earlier, still
		// pending requests will report to.
		listener = _listener;
		new EncryptRequestTask(this).execute(new RequestEntity[]{requestEntity});
	}

	/**
	 * Sends the encoded body on its own thread; the outcome comes back through the handler.
	 */
	void sendInBackground(int callbackId, String body, int requestTag) {
		new HttpSendThread(this, body, callbackId, requestTag).start();
	}
}
