/*
 * Handler built with an ExerciseAdapter; handleMessage calls Handler's default handling and then
 * only makes a string from msg.what.
 */
package com.selberel.pma.adapter;

import android.os.Handler;
import android.os.Message;

class MessageHandler extends Handler {
	
	final ExerciseAdapter adapter;
	
	MessageHandler(ExerciseAdapter adapter) {
		this.adapter=adapter;
	}
	
	@Override
	public void handleMessage(Message msg) {

		super.handleMessage(msg);
		
		String s = "" + msg.what;
	}
}
