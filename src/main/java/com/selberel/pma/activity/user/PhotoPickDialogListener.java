package com.selberel.pma.activity.user;

import android.content.DialogInterface;
import android.content.Intent;

import com.selberel.pma.tools.AlertInfoDialog;

/**
 * Confirm opens the gallery to pick and crop a new avatar. The cropped picture comes back to
 * onActivityResult as the "data" bitmap under PICK_IMAGE_REQUEST_CODE. Cancel only dismisses.
 */
class PhotoPickDialogListener implements AlertInfoDialog.DualClickListener {
	final PersonalModifyActivity activity;

	PhotoPickDialogListener(PersonalModifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPositive(DialogInterface dialog, int which) {
		dialog.dismiss();
		Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
		intent.setType("image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("return-data", true);
		activity.startActivityForResult(intent, PersonalModifyActivity.PICK_IMAGE_REQUEST_CODE);
	}

	@Override
	public void onNegative(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
