/*
 * Background loop for the banner: while the owner's autoScroll flag stays true, it posts the
 * current page index to the owner's handler, advances that index, then sleeps for the delay set in
 * AppState.
 */
package com.selberel.pma.view;

import com.selberel.pma.config.AppState;

class BannerAutoScrollThread extends Thread {
	final BannerController owner;

	BannerAutoScrollThread(BannerController owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		while (owner.autoScroll) {
			try {
				owner.handler.sendEmptyMessage(owner.currentIndex.get());
				owner.advance();
				sleep(AppState.getInstance().delayMs); // 延时后自动滚动下一页
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
