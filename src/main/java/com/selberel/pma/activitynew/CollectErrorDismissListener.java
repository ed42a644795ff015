package com.selberel.pma.activitynew;

import android.content.DialogInterface;

class CollectErrorDismissListener implements DialogInterface.OnClickListener {
	final CollectErrorCancelClickListener parent;
	
	CollectErrorDismissListener(CollectErrorCancelClickListener $parent) {
		parent = $parent;
	}
	@Override
	public void onClick(DialogInterface arg0, int arg1) {
		arg0.dismiss();		

	}

}
