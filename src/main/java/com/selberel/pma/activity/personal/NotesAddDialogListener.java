/*
 * Handles the save choice for a new note. Button 0 commits text only; button 1 also commits text
 * only unless some attachment slot is flagged "1". In that case it builds four-slot file and type
 * lists from the flagged local paths and hands them to FileUploader, whose callback commits the
 * note once uploading reports complete.
 */
package com.selberel.pma.activity.personal;

import android.content.DialogInterface;

import com.selberel.pma.tools.FileUploader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

class NotesAddDialogListener implements DialogInterface.OnClickListener {
    final NotesDetails_addActivity activity;

    NotesAddDialogListener(NotesDetails_addActivity activity) {
        this.activity =activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if(which==0){
            activity.commitTextNote();
        }else if(which==1){
            // The first slot flagged "1" sets uploading and ends the scan.
            for(int i=0;i<activity.attachmentFlags.size();i++){
                if(activity.attachmentFlags.get(i).equals("1")){
                    activity.uploading = true;
                    break;
                }
            }
            if(!activity.uploading){
                activity.commitTextNote();
            }else{
                List<String> uploadImageType = new ArrayList<>();
                List<File> uploadImageFile = new ArrayList<>();
                // Both lists are pre-filled to four entries, so each slot index i can be set
                // directly; unflagged slots stay null with an empty type.
                for(int i=0;i<4;i++){
                    uploadImageFile.add(null);
                    uploadImageType.add("");
                }
                for(int i=0;i<activity.attachmentFlags.size();i++){
                    if(activity.attachmentFlags.get(i).equals("1")){
                        // Slot i is stored in localPaths under key i+1, so slot 0 reads key "1".
                        uploadImageFile.set(i,new File(activity.localPaths.get(""+(i+1))));
                        // A .png or .jpg path becomes "note_img" and .amr becomes "note_audio";
                        // any other extension keeps the empty type.
                        if(activity.localPaths.get(""+(i+1)).endsWith(".png") ||
                                activity.localPaths.get(""+(i+1)).endsWith(".jpg")){
                            uploadImageType.set(i,"note_img");
                        }else if(activity.localPaths.get(""+(i+1)).endsWith(".amr")){
                            uploadImageType.set(i,"note_audio");
                        }
                    }
                }
                FileUploader uploader = new FileUploader();
                uploader.setListener(new NotesAddUploadCallback(NotesAddDialogListener.this));
                uploader.start(activity,uploadImageFile,uploadImageType);
            }
        }
    }
}
