/*
 * Fills a source slot once its download completes. pos indexes the activity's parallel
 * sourceTypes, sourceFiles and sourceImageViews lists, so all three need an entry at that
 * position.
 */
package com.selberel.pma.activity.answerquestion;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.selberel.pma.R;
import com.selberel.pma.tools.ImageDownloader;

import java.io.File;

class QuestionImageLoadCallback implements ImageDownloader.OnFileDownloadListener {
	
	final QuestionDetailAcitivity activity;
	
	QuestionImageLoadCallback(QuestionDetailAcitivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onFileDownloaded(int pos, File resultFile) {
		if (activity.sourceTypes.get(pos).equals("P")) {
			// The bitmap is decoded from the activity's own sourceFiles entry for this slot, not
			// from resultFile; any type other than "P" gets the recorder drawable instead of a
			// preview.
			Bitmap mb = BitmapFactory.decodeFile(activity.sourceFiles.get(pos).getPath());
			activity.sourceImageViews.get(pos).setImageBitmap(mb);
		} else {
			activity.sourceImageViews.get(pos).setBackgroundResource(R.drawable.luyin);
		}
		
		// Only positions 0 to 3 set a hasSource flag, so a higher pos draws its view but marks no
		// slot.
		if (pos == 0) {
			activity.hasSource1 = true;
		} else if (pos == 1) {
			activity.hasSource2 = true;
		} else if (pos == 2) {
			activity.hasSource3 = true;
		} else if (pos == 3) {
			activity.hasSource4 = true;
		}
	}
}
