/*
 * Confirms removal of one of four attachment slots while editing a note. For button 0 it takes the
 * slot in selectedIndex, deletes that slot's local file, and resets the slot by hiding its text
 * view, restoring the add-image drawable, dropping its path and marking its state "0". Other
 * buttons and other index values do nothing.
 */
package com.selberel.pma.activity.personal;

import android.content.DialogInterface;
import android.view.View;

import com.selberel.pma.R;

import java.io.File;

class NotesChangeDeleteImageListener implements DialogInterface.OnClickListener {
    final NotesDetails_changeActivity activity;

    NotesChangeDeleteImageListener(NotesDetails_changeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only button 0 acts; any other choice leaves the file and the slot untouched.
        if(which==0){
            // selectedIndex is one-based while textViews, imageViews and imageStates are
            // zero-based, so slot 1 uses index 0 and path key "1".
            if(activity.selectedIndex==1){
                // The file is held in the activity's shared noteFile field rather than a local
                // variable.
                activity.noteFile = new File(activity.imagePaths.get("1"));
                // If the file no longer exists, the slot keeps its path, image and state
                // unchanged.
                if(activity.noteFile.exists()){
                    activity.noteFile.delete();
                    activity.textViews.get(0).setVisibility(View.INVISIBLE);
                    activity.imageViews.get(0).setImageResource(R.drawable.ask_equestion_add);
                    activity.imagePaths.remove("1");
                    // State "0" keeps this slot out of the upload lists that
                    // NotesChangeUploadListener builds from entries marked "1".
                    activity.imageStates.set(0,"0");
                }
            }else if(activity.selectedIndex==2){
                activity.noteFile = new File(activity.imagePaths.get("2"));
                if(activity.noteFile.exists()){
                    activity.noteFile.delete();
                    activity.textViews.get(1).setVisibility(View.INVISIBLE);
                    activity.imageViews.get(1).setImageResource(R.drawable.ask_equestion_add);
                    activity.imagePaths.remove("2");
                    activity.imageStates.set(1,"0");
                }
            }else if(activity.selectedIndex==3){
                activity.noteFile = new File(activity.imagePaths.get("3"));
                if(activity.noteFile.exists()){
                    activity.noteFile.delete();
                    activity.textViews.get(2).setVisibility(View.INVISIBLE);
                    activity.imageViews.get(2).setImageResource(R.drawable.ask_equestion_add);
                    activity.imagePaths.remove("3");
                    activity.imageStates.set(2,"0");
                }
            }else if(activity.selectedIndex==4){
                activity.noteFile = new File(activity.imagePaths.get("4"));
                if(activity.noteFile.exists()){
                    activity.noteFile.delete();
                    activity.textViews.get(3).setVisibility(View.INVISIBLE);
                    activity.imageViews.get(3).setImageResource(R.drawable.ask_equestion_add);
                    activity.imagePaths.remove("4");
                    activity.imageStates.set(3,"0");
                }
            }
        }
    }
}
