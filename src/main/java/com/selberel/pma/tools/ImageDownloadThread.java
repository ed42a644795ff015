/*
 * Fetches one image on its own thread: it opens the URL's stream, writes it to
 * ImageLoader2.cacheDir under the text after the URL's last slash, decodes the saved file, caches
 * the bitmap in the loader's memoryCache keyed by the URL, and posts it to the handler. A null
 * stream or an IOException still ends in the post, with a null bitmap.
 */
package com.selberel.pma.tools;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.nostra13.universalimageloader.utils.IoUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.SoftReference;

/**
 * Downloads one image for ImageLoader2 into its cacheDir under the URL's file name, keeps the
 * bitmap in the loader's memory cache and hands it (null on failure) to the handler.
 */
class ImageDownloadThread extends Thread {

    final ImageLoader2 loader;
    final String imageUrl;
    final ImageHandler handler;

    ImageDownloadThread(ImageLoader2 loader, String imageUrl, ImageHandler handler) {
        this.loader = loader;
        this.imageUrl = imageUrl;
        this.handler = handler;
    }

    @Override
    public void run() {
        Bitmap bitmap = null;
        InputStream is = UrlStreamUtil.openStream(imageUrl);
        if (is != null) {
            try {
                // For "x/y/a.png" lastIndexOf gives 3, so the name is "a.png"; a URL with no slash
                // gives -1 + 1 = 0 and keeps the whole URL.
                String imageName = imageUrl.substring(imageUrl.lastIndexOf("/") + 1);
                CommonUtils.mkdirsIfAbsent(ImageLoader2.cacheDir);
                File target = new File(ImageLoader2.cacheDir + imageName);
                // FileOutputStream truncates a file already there under that name, so URLs ending
                // in the same name share one file.
                OutputStream os = new FileOutputStream(target);
                try {
                    IoUtils.copyStream(is, os, null);
                } finally {
                    // The copy is closed before decoding because decodeFile reads the written file
                    // back from its path.
                    os.close();
                    is.close();
                }
                bitmap = BitmapFactory.decodeFile(target.getPath());
                if (bitmap != null) {
                    // A soft reference lets the collector drop the bitmap under memory pressure; a
                    // failed decode leaves the cache untouched.
                    loader.memoryCache.put(imageUrl, new SoftReference<Bitmap>(bitmap));
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                IoUtils.closeSilently(is);
            }
        }
        // The message has what 0 and the bitmap, possibly null, as its obj.
        handler.sendMessage(handler.obtainMessage(0, bitmap));
    }
}
