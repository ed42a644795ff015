/*
 * Handles the submit choice when editing a note. Button 0 commits text only; button 1 checks
 * imageStates for a slot marked "1" and, finding none, also commits text only. Otherwise it builds
 * four-slot file and type lists from imagePaths and starts FileUploader, whose callback commits
 * with attachments once uploading reports complete.
 */
package com.selberel.pma.activity.personal;

import android.content.DialogInterface;

import com.selberel.pma.tools.FileUploader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

class NotesChangeUploadListener implements DialogInterface.OnClickListener {
    final NotesDetails_changeActivity activity;

    NotesChangeUploadListener(NotesDetails_changeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if(which==0){
            activity.commitTextOnly();
        }else if(which ==1){
            for(int i=0;i<activity.imageStates.size();i++){
                if(activity.imageStates.get(i).equals("1")){
                    // The activity's flag is set on the first slot marked "1", and the scan stops
                    // there.
                    activity.flag = true;
                    break;
                }
            }
            if(activity.flag==false){
                activity.commitTextOnly();
            }else{
                List<String> uploadImageType = new ArrayList<>();
                List<File> uploadImageFile = new ArrayList<>();
                // Both lists start with four entries, a null file and an empty type, so slot i can
                // be written by index.
                for(int i=0;i<4;i++){
                    uploadImageFile.add(null);
                    uploadImageType.add("");
                }
                for(int i=0;i<activity.imageStates.size();i++){
                    if(activity.imageStates.get(i).equals("1")){
                        // Slot i reads imagePaths key i+1, so index 2 reads "3".
                        uploadImageFile.set(i,new File(activity.imagePaths.get(""+(i+1))));
                        // .png or .jpg becomes "note_img" and .amr becomes "note_audio"; anything
                        // else keeps the empty type.
                        if(activity.imagePaths.get(""+(i+1)).endsWith(".png") ||
                                activity.imagePaths.get(""+(i+1)).endsWith(".jpg")){
                            uploadImageType.set(i,"note_img");
                        }else if(activity.imagePaths.get(""+(i+1)).endsWith(".amr")){
                            uploadImageType.set(i,"note_audio");
                        }
                    }
                }
                FileUploader uploader = new FileUploader();
                uploader.setListener(new NotesChangeUploadCallback(this));
                uploader.start(activity,uploadImageFile,uploadImageType);
            }
        }
    }
}
