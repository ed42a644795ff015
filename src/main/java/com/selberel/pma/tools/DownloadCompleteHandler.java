/*
 * Delivers a finished single download on the handler's thread: the File carried in msg.obj is
 * passed to the downloader's listener, if one is set.
 */
package com.selberel.pma.tools;

import android.os.Handler;
import android.os.Message;

import java.io.File;

class DownloadCompleteHandler extends Handler {
	
	final ImageDownloader downloader;
	
	DownloadCompleteHandler(ImageDownloader downloader) {
		this.downloader = downloader;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		if (downloader.listener != null)
			downloader.listener.onDownloaded((File)msg.obj);
	}
	
  }
