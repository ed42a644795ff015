/*
 * Handles the cancel button of the un-collect confirmation dialog by only dismissing it, so no
 * request is sent.
 */
package com.selberel.pma.activitynew;

import android.content.DialogInterface;

class CollectErrorDismissListener implements DialogInterface.OnClickListener {
	final CollectErrorCancelClickListener parent;
	
	CollectErrorDismissListener(CollectErrorCancelClickListener parent) {
		this.parent = parent;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();		

	}

}
