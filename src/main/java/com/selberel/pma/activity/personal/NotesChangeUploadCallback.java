/*
 * Receives FileUploader results for an edited note: each successful slot stores its URL in
 * uploadPaths under key index+1, slot 0 as "1", and the complete signal calls
 * commitWithAttachments. Failed slots add nothing.
 */
package com.selberel.pma.activity.personal;

import com.selberel.pma.tools.FileUploader;

class NotesChangeUploadCallback implements FileUploader.UploadListener {
    final NotesChangeUploadListener listener;

    NotesChangeUploadCallback(NotesChangeUploadListener listener) {
        this.listener = listener;
    }

    @Override
    public void onUploadResult(int index, String uploadUrl, boolean success, boolean complete) {
        if(success){
            listener.activity.uploadPaths.put(""+(index+1),uploadUrl);
        }
        if(complete){
            listener.activity.commitWithAttachments();
        }
    }
}
