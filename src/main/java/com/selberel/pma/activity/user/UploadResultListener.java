/*
 * Receives file-upload results for the profile screen: a successful upload's URL becomes the image
 * URL, and the last result triggers the form submission.
 */
package com.selberel.pma.activity.user;

import com.selberel.pma.tools.FileUploader;

class UploadResultListener implements FileUploader.UploadListener {
	final PersonalModifyActivity activity;

	UploadResultListener(PersonalModifyActivity personalmodifyactivity) {
		activity = personalmodifyactivity;
	}

	@Override
	public void onUploadResult(int index, String imageUrl, boolean success, boolean lastOne) {
		// On failure the previous image URL stays, so the submit that follows still sends the old
		// image.
		if (success) {
			activity.memberImageUrl = imageUrl;
		}
		// Submission runs once, on the last result, whether or not that upload succeeded.
		if (lastOne) {
			activity.submitMemberInfo();
		}
	}

}
