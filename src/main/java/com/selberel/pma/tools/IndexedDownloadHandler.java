/*
 * Delivers one finished file from a batch download on the handler's thread, passing msg.what as
 * the list index and msg.obj as the File to the downloader's indexed listener, if set.
 */
package com.selberel.pma.tools;

import android.os.Handler;
import android.os.Message;

import java.io.File;

class IndexedDownloadHandler extends Handler {
	
	final ImageDownloader downloader;
	
	IndexedDownloadHandler(ImageDownloader downloader) {
		this.downloader = downloader;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (downloader.indexedListener != null)
			downloader.indexedListener.onFileDownloaded(msg.what, (File)msg.obj);
	}
  }
