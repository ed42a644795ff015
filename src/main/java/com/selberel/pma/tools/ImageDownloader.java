/*
 * Downloads images over HttpURLConnection into caller-chosen files on background threads and
 * reports completion through two Handlers created with this object, so listeners run on the
 * constructing thread's Looper. download handles one URL and notifies OnDownloadListener via
 * DownloadCompleteHandler; downloadAll starts one thread per URL/file pair and notifies
 * OnFileDownloadListener with the pair's index via IndexedDownloadHandler. Failed downloads send
 * no message, so listeners hear only of successes. decodeFile and the sampled decode turn saved
 * files into Bitmaps.
 */
package com.selberel.pma.tools;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

import com.nostra13.universalimageloader.utils.IoUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * 用来处理第一次下载和没有cache的图片
 *
 */
public class ImageDownloader {
	
	/**
	 * Holds only the most recently started thread; downloadAll overwrites it once per started
	 * entry.
	 */
	private Thread downloadThread;
	/**
	 * Package-visible so DownloadCompleteHandler reads it at delivery time; a later download call
	 * replaces it for earlier pending ones.
	 */
	OnDownloadListener listener;
	OnFileDownloadListener indexedListener;
	private Handler completeHandler = new DownloadCompleteHandler(this);
	private Handler indexedHandler = new IndexedDownloadHandler(this);
	
	/**
	 *	下载完成接口
	 *  Host activity need to implement this interface
	 */
	public interface OnDownloadListener {
		public void onDownloaded(File file);
	}
	
	public interface OnFileDownloadListener {
		public void onFileDownloaded(int index, File file);
	}
	
	/**
	 * 下载图片
	 * @param _listener
	 * @param url
	 */
	public void download(OnDownloadListener _listener, String url, File file) {
		// A null URL returns before the listener is stored, so no callback follows.
		if (url == null)
			return;
		listener = _listener;
		downloadThread = new Thread(new DownloadTask(url, file));
		downloadThread.start();
	}
	
	private class DownloadTask implements Runnable {

		private String url;
		private File target;
		
		public DownloadTask(String url, File file) {
			this.url = url;
			this.target = file;
		}
		
		@Override
		public void run() {
			// Only success posts a message; on failure the listener is never called for this
			// download.
			if (downloadToFile(url, target)) {			
				Message message = new Message();
				message.obj = target;
				completeHandler.sendMessage(message);
			}
		}		
	}
	
	/**
	 * Returns true only when the whole body was copied; any Throwable, including the IOException
	 * getInputStream throws for HTTP error responses, is printed and yields false.
	 */
	private boolean downloadToFile(String url, File target) {
		boolean result = false;
		try {
			HttpURLConnection connection = (HttpURLConnection)new URL(url).openConnection();
			connection.setConnectTimeout(30000);
			connection.setReadTimeout(30000);
			connection.setInstanceFollowRedirects(true);
			InputStream inputStream = connection.getInputStream();
			// Opening the FileOutputStream truncates the target, so a failed copy can leave a
			// partial file behind.
			OutputStream outputStream = new FileOutputStream(target);
			try {
				IoUtils.copyStream(inputStream, outputStream, null);
				outputStream.close();
			} finally {
				// Runs after the explicit close as well, so the stream is closed even when the
				// copy throws; a second close has no further effect.
				IoUtils.closeSilently(outputStream);
				connection.disconnect();
			}
			result = true;
		} catch (Throwable e) {
			e.printStackTrace();
		}
			
		return result;
	}
	
	/**
	 * Decodes the whole file at full size; returns null when the path does not exist or
	 * BitmapFactory cannot decode the data.
	 */
	public Bitmap decodeFile(String path) {
		Bitmap bitmap = null;
		try {
			FileInputStream inputStream = new FileInputStream(path);
			try {
				bitmap = BitmapFactory.decodeStream(inputStream);
			} finally {
				IoUtils.closeSilently(inputStream);
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		return bitmap;
	}
	
	/**
	 * Download a bitmap from url and decode a sub sampled version of it.
	 * @param url
	 * @return
	 */
	private Bitmap downloadBitmap(String url, File target) {
		// Same download as downloadToFile, but the result is a subsampled Bitmap instead of a
		// flag; any failure yields null.
		Bitmap bitmap = null;
		try {
			HttpURLConnection connection = (HttpURLConnection)new URL(url).openConnection();
			connection.setConnectTimeout(30000);
			connection.setReadTimeout(30000);
			connection.setInstanceFollowRedirects(true);
			InputStream inputStream = connection.getInputStream();
			OutputStream outputStream = new FileOutputStream(target);
			IoUtils.copyStream(inputStream, outputStream, null);
			outputStream.close();
			connection.disconnect();
			bitmap = decodeSampled(target);
		} catch (Throwable e) {
			e.printStackTrace();
		}
			
		return bitmap;
	}
	
	/**
	 * Large images don't fit in the client UI and cause the application to run out of memory
	 * To avoid these problems, we could load a scaled down version of the image in memory
	 * 
	 * Sub sampled the bitmap to be used in specific context
	 * @param file
	 * @return
	 */
	private Bitmap decodeSampled(File file) {
		try {
			// Minimum edge in pixels: halving stops before either side would drop below it.
			final int REQUIRED_SIZE = 70;
			
			// Decode image size
			BitmapFactory.Options options = new BitmapFactory.Options();
			// Bounds-only decode fills outWidth and outHeight without allocating pixels.
			options.inJustDecodeBounds = true;
			FileInputStream inputStream = new FileInputStream(file);
			BitmapFactory.decodeStream(inputStream, null, options);
			inputStream.close();
			
			// Find the correct scale value. It should be the power of 2.
            int width_tmp = options.outWidth;
            int height_tmp = options.outHeight;
            int scale = 1;
			// Example: 500x300 gives 250x150 (scale 2), then 125x75 (scale 4), then stops since 62
			// < 70, so the image decodes at about 125x75. An image under 140 pixels on either side
			// keeps scale 1.
			while (width_tmp / 2 >= REQUIRED_SIZE && height_tmp / 2 >= REQUIRED_SIZE) {
				width_tmp /= 2;
				height_tmp /= 2;
				scale *= 2;
			}
			
			// Decode with inSampleSize
            BitmapFactory.Options options2 = new BitmapFactory.Options();
            options2.inSampleSize = scale;
            FileInputStream inputStream2 = new FileInputStream(file);
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream2, null, options2);
            inputStream2.close();
            return bitmap;
            
		} catch (FileNotFoundException e) {
			// a missing file simply yields null
		} catch( IOException e ) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 下载多个图片
	 * @param _listener
	 * @param url
	 * @param file
	 */
	public void downloadAll(OnFileDownloadListener _listener, List<String> url_list, List<File> file_list) {
		// A null listener or null or empty lists return without starting anything.
		if (_listener == null)
			return;
		
		if (url_list == null || file_list == null || url_list.size() <= 0 || file_list.size() <= 0)
			return;
		
		// Iterates by url_list size and reads file_list at the same index, so file_list must be at
		// least as long; null entries are skipped but later entries keep their own index.
		for (int i=0; i<url_list.size(); i++) {
			String temp_url = url_list.get(i);
			File f = file_list.get(i);
			if (temp_url == null || f == null)
				continue;
			// Set per started entry, so when every pair has a null the previous listener stays.
			indexedListener = _listener;
			// Each pair downloads on its own thread, so completions can arrive in any order; the
			// index in each callback identifies the pair.
			downloadThread = new Thread(new IndexedDownloadTask(i, temp_url, f));
			downloadThread.start();
		}
	}
	
	private class IndexedDownloadTask implements Runnable {

		private String url;
		private File target;
		private int index;
		
		public IndexedDownloadTask(int index, String url, File file) {
			this.url = url;
			this.target = file;
			this.index = index;
		}
		
		@Override
		public void run() {
			if (downloadFileWithFlush(url, target)) {			
				Message message = new Message();
				message.obj = target;
				// The list index travels in what, which IndexedDownloadHandler passes as the first
				// listener argument.
				message.what = index;
				indexedHandler.sendMessage(message);
			}
		}		
	}
	
	/**
	 * Download to file and flush the outputstream
	 * @param url
	 * @param target
	 * @return
	 */
	private boolean downloadFileWithFlush(String url, File target) {
		boolean result = false;
		try {
			HttpURLConnection connection = (HttpURLConnection)new URL(url).openConnection();
			connection.setConnectTimeout(30000);
			connection.setReadTimeout(30000);
			connection.setInstanceFollowRedirects(true);
			InputStream inputStream = connection.getInputStream();
			OutputStream outputStream = new FileOutputStream(target);
			try {
				IoUtils.copyStream(inputStream, outputStream, null);
				outputStream.flush();
				outputStream.close();
			} finally {
				IoUtils.closeSilently(outputStream);
				connection.disconnect();
			}
			result = true;
		} catch (Throwable e) {
			e.printStackTrace();
		}
			
		return result;
	}
}
