/*
 * Closes the wrong-question collection screen it was built with by finishing that activity on
 * click.
 */
package com.selberel.pma.activitynew;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final CollectErrorEquestionActivity1 activity;
	
	BackClickListener(CollectErrorEquestionActivity1 activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();

	}

}
