/*
 * Image source for Html.fromHtml on the course detail text. Each image is looked up in a cache
 * directory by the last segment of its URL.
 */
package com.selberel.pma.activity.index;

import android.graphics.drawable.Drawable;
import android.text.Html;

import com.selberel.pma.tools.ImageDownloader;

import java.io.File;

class HtmlImageGetter implements Html.ImageGetter {
    CoudetailsActivity activity;
    File file;

    HtmlImageGetter(CoudetailsActivity activity, File file) {
        this.activity = activity;
        this.file = file;
    }

    @Override
    public Drawable getDrawable(String source) {
        Drawable newDrawable = null;
        try {
            // A source ending in /img/a.png maps to the file a.png inside the cache directory.
            File imgFile = new File(file, source.substring(source
                    .lastIndexOf("/") + 1));
            if (imgFile.exists()) {
                System.out.println(imgFile.getPath() + "  eixts");
                newDrawable = Drawable.createFromPath(imgFile.getPath());
                // Html needs bounds set to draw the image, so they are set to the image's own
                // size.
                newDrawable.setBounds(0, 0, newDrawable.getIntrinsicWidth(),
                        newDrawable.getIntrinsicHeight());
            } else {
                // On a cache miss a download starts and null is returned for now. The image is
                // missing until ImageDownloadCallback renders the text again.
                ImageDownloader imageDownloader = new ImageDownloader();
                imageDownloader.download(new ImageDownloadCallback(this),
                        source, imgFile);

            }
        } catch (Exception e) {
            // Any failure also leaves the image as null.
            e.printStackTrace();
        }
        return newDrawable;
    }
}
