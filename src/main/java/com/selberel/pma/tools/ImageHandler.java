/*
 * Passes the Bitmap in a message's obj, together with the ImageView given at construction, to the
 * callback on the thread that created the handler.
 */
package com.selberel.pma.tools;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.ImageView;

/**
 * 用于加载后回调显示加载图片
 */
class ImageHandler extends Handler {

    final ImageLoader2.ImageLoadCallback callback;
    final ImageLoader2 owner;
    final ImageView imageView;

    ImageHandler(ImageLoader2 owner, ImageLoader2.ImageLoadCallback callback, ImageView imageView) {
        this.owner = owner;
        this.callback = callback;
        this.imageView = imageView;
    }

    @Override
    public void handleMessage(Message msg) {
        Bitmap d = (Bitmap)msg.obj;
        callback.onImageLoaded(imageView, d);
    }
}
