/*
 * Shows one image full screen. The path from the "img_addr" extra is decoded with
 * ImageDownloader.decodeFile and set on the image view; without that extra the view stays empty.
 */
package com.selberel.pma.activity.index;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import com.selberel.pma.R;
import com.selberel.pma.activity.BaseActivity;
import com.selberel.pma.tools.ImageDownloader;

public class LocalNotesZoomActivity extends BaseActivity {

	private ImageView imageView;
	private ImageDownloader imageDownloader;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_local_notes_zoom);
		String img_addr = this.getIntent().getStringExtra("img_addr");

		this.imageView = (ImageView) findViewById(R.id.local_notes_zoom_img);
		if (img_addr != null) {
			this.imageDownloader = new ImageDownloader();
			Bitmap imageBitmap = this.imageDownloader.decodeFile(img_addr);
			this.imageView.setImageBitmap(imageBitmap);
		}

	}
}
