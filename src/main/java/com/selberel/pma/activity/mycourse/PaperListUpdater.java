/*
 * Refreshes the question list's adapter on the main looper after PaperResponseReceiver changes the
 * questions.
 */
package com.selberel.pma.activity.mycourse;

class PaperListUpdater implements Runnable {
	final PaperResponseReceiver r;

	PaperListUpdater(PaperResponseReceiver r) {
		this.r = r;
	}

	@Override
	public void run() {
		r.activity.adapter.notifyDataSetChanged();
	}
}
