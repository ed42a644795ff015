/*
 * Turns messages from the request code into listener calls on the handler's thread: what == -1
 * means failure, any other value success, and arg1 is read as the request tag in both cases.
 */
package com.selberel.pma.tools;

import android.os.Handler;
import android.os.Message;

class ResponseHandler extends Handler {
	final HttpRequester requester;

	ResponseHandler(HttpRequester requester) {
		this.requester = requester;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// Any delivered message clears the stored thread, so startRequest can launch a new one.
		requester.requestThread = null;
		if (msg.what == -1) {        	
			// Failure text has the form message/#/reason; for "request thread is start/#/3" this
			// yields onFailure(tag, "request thread is start", 3).
			String[] message = ((String)msg.obj).split("/#/");
			int requestTag = msg.arg1;
			if (requester.listener != null)
				requester.listener.onFailure(requestTag, message[0], Integer.parseInt(message[1]));
		} else {
			int requestTag = msg.arg1;
			String result = (String)msg.obj;
			if (requester.listener != null)
				requester.listener.onSuccess(requestTag, result);
		} 
	}
}
