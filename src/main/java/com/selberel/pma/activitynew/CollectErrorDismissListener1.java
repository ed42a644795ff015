/*
 * Cancel button handler for the second screen's un-collect dialog, which dismisses the dialog and
 * leaves the list unchanged.
 */
package com.selberel.pma.activitynew;

import android.content.DialogInterface;

class CollectErrorDismissListener1 implements DialogInterface.OnClickListener {
	final CollectErrorCancelClickListener1 parent;
	
	CollectErrorDismissListener1(CollectErrorCancelClickListener1 parent) {
		this.parent = parent;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();		

	}

}
