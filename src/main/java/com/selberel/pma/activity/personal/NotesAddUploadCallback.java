/*
 * Collects FileUploader results for a new note: each successful upload stores its URL under key
 * index+1, slot 0 as "1", and the complete signal calls commitNoteWithAttachments. Failed slots
 * get no address.
 */
package com.selberel.pma.activity.personal;

import com.selberel.pma.tools.FileUploader;

class NotesAddUploadCallback implements FileUploader.UploadListener {
    final NotesAddDialogListener listener;

    NotesAddUploadCallback(NotesAddDialogListener listener) {
        this.listener=listener;
    }

    @Override
    public void onUploadResult(int index, String uploadUrl, boolean success, boolean complete) {
        if(success){
            listener.activity.uploadAddresses.put(""+(index+1),uploadUrl);
        }
        if(complete){
            listener.activity.commitNoteWithAttachments();
        }
    }
}
