/*
 * Receives the outcome of a collect request and switches the clicked icon to collect_yes only on
 * success; a failure and the message are ignored.
 */
package com.selberel.pma.adapter;

import com.selberel.pma.R;
import com.selberel.pma.activity.evaluat.FatherActivity;

class CollectResultCallback implements FatherActivity.ActivityResultCallback{
	private final CollectClickListener collectItem;
	CollectResultCallback(CollectClickListener collectItem){
		this.collectItem=collectItem;
	}
	@Override
	public void onCollectResult(boolean result, String msg) {
		if (result) {
			collectItem.imageView.setBackgroundResource(R.drawable.collect_yes);
		}
	}
}
