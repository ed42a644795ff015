/*
 * Moves the owner's ViewPager to the page index carried in each message's what field, as posted by
 * BannerAutoScrollThread.
 */
package com.selberel.pma.view;

import android.os.Handler;
import android.os.Message;

class BannerHandler extends Handler {
	final BannerController owner;

	BannerHandler(BannerController owner) {
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		owner.viewPager.setCurrentItem(msg.what);
	}
}
