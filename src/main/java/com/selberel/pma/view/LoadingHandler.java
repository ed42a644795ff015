/*
 * Receives ProgressHelper's one-second timer ticks. On tick 10 it sets the failure text on the
 * shared dialog and closes it; lower ticks only reach the base handler.
 */
package com.selberel.pma.view;

import android.os.Handler;
import android.os.Message;

final class LoadingHandler extends Handler {

		@Override
		public void handleMessage(Message message) {
			if (message.what == 10) {
				if(null != ProgressHelper.progressDialog) {
					ProgressHelper.progressDialog.setMessage("加载失败!");					
				}
				ProgressHelper.dismissProgress();
			}
			super.handleMessage(message);
		}

	}
