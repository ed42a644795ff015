/*
 * When an image download finishes, it renders the course detail HTML into the detail view again
 * using the activity's imageGetter. The newly cached file is then found on disk.
 */
package com.selberel.pma.activity.index;

import android.text.Html;

import com.selberel.pma.tools.ImageDownloader;

import java.io.File;

class ImageDownloadCallback implements ImageDownloader.OnDownloadListener {
    HtmlImageGetter imageGetter;

    ImageDownloadCallback(HtmlImageGetter getter) {
        this.imageGetter = getter;
    }

    @Override
    public void onDownloaded(File file) {
        imageGetter.activity.detailWebView.setText(Html.fromHtml(
                imageGetter.activity.courseBean.getCourse_detail(),
                imageGetter.activity.imageGetter, null));
    }
}
