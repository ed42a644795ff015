/*
 * Looks up an image by URL first in a soft-reference memory cache, then in a disk directory, and
 * otherwise starts an ImageDownloadThread whose result reaches the callback through an
 * ImageHandler. A null return means the bitmap will arrive later through the callback.
 */
package com.selberel.pma.tools;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.selberel.pma.config.AppState;

import java.io.File;
import java.lang.ref.SoftReference;
import java.util.HashMap;

public class ImageLoader2 {

    public ImageLoader2() {
        // Field initializers run before the constructor body, so this map replaces the null
        // assigned to memoryCache.
        memoryCache = new HashMap<String, SoftReference<Bitmap>>();
    }

    public interface ImageLoadCallback {
        public void onImageLoaded(ImageView imageView, Bitmap bitmap);
    }

    public static final String cacheDir = AppState.getInstance().exercisesImageDir;
    HashMap<String, SoftReference<Bitmap>> memoryCache = null;

    public Bitmap loadImage(ImageView imageView, String imageUrl, ImageLoadCallback callback) {
        // 首先判断该地址是否已经下载过，如果已经存下来过，直接读出来，不做下面的网络访问
        //缓存对象采用SoftReference，是方便虚拟机回收
        Bitmap myBitmap;
        // A key whose bitmap has been reclaimed skips the disk check below and falls through to a
        // new download.
        if (memoryCache.containsKey(imageUrl)) {
            SoftReference<Bitmap> softRef = memoryCache.get(imageUrl);
            myBitmap = softRef.get();

            // 如果该软引用没有过期，直接返回它
            if (myBitmap != null) {
                return myBitmap;
            }
        } else {
            String imageName = imageUrl.substring(imageUrl.lastIndexOf("/") + 1);
            //遍历判断该文件是否已经下载过，如过下载过则直接从文件系统加载进内存
            File f = new File(cacheDir);
            File[] files = f.listFiles();
            if (files != null) {
                int index = 0;
                for (index = 0; index < files.length; ++index) {
                    if (imageName.equals(files[index].getName())) {
                        break;
                    }
                }

                if (index < files.length) {
                    //如果找到文件则加载进内存
                    myBitmap = BitmapFactory.decodeFile(cacheDir + imageName);
                    return myBitmap;
                }
            }
        }

        /**
         * 如果文件不存在，则进入联网状态下载文件
         * 使用Handler和子线程实现文件下载
         * （在子线程里做网络访问，下载文件，然后在主线程里更新显示）
         */
        ImageHandler handler = new ImageHandler(this, callback, imageView);
        ImageDownloadThread ht = new ImageDownloadThread(this, imageUrl, handler);
        ht.start();

        return null;
    }
}
