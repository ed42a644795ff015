/*
 * Counts finished downloads in the activity's shared count field; when it equals the number of
 * note data entries, local files are loaded, e.g. on the third download of three.
 */
package com.selberel.pma.activity.personal;

import com.selberel.pma.tools.ImageDownloader;

import java.io.File;

class NotesChangeDownloadCallback implements ImageDownloader.OnDownloadListener {
    final NotesChangeDownloadListener listener;

    NotesChangeDownloadCallback(NotesChangeDownloadListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDownloaded(File file) {
        listener.activity.count++;
        if(listener.activity.count ==
                listener.activity.noteDataList.size()){
            listener.activity.loadLocalFiles();
        }
    }
}
