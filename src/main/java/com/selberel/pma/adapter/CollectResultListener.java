/*
 * Receives the outcome of a new-collect request and, on success only, switches the clicked
 * question's icon to the collected drawable; a failure leaves the icon unchanged and ignores the
 * message.
 */
package com.selberel.pma.adapter;

import com.selberel.pma.R;
import com.selberel.pma.activity.evaluat.FatherActivity;

class CollectResultListener implements FatherActivity.ActivityResultCallback {
	final CollectClickListener2 parent;

	CollectResultListener(CollectClickListener2 parent) {
		this.parent = parent;
	}

	@Override
	public void onCollectResult(boolean isSuccess, String msg) {
		if (isSuccess) {
			this.parent.imageView.setBackgroundResource(R.drawable.collect_yes);
		}
	}
}
