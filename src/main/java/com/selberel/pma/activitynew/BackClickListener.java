package com.selberel.pma.activitynew;

import android.view.View;

class BackClickListener implements View.OnClickListener {
	final CollectErrorEquestionActivity1 activity;
	
	BackClickListener(CollectErrorEquestionActivity1 $activity){
		activity = $activity;
	}

	@Override
	public void onClick(View arg0) {
		activity.finish();

	}

}
