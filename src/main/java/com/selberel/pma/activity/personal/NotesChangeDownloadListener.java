/*
 * Answers the sync dialog shown while editing a note. Button 0 re-downloads the attachments: it
 * loads the note's data from NoteDetailDao, empties or creates the local note folder, then starts
 * one download per entry, and NotesChangeDownloadCallback loads local files after the last one.
 * Button 1 skips downloading and loads local files at once.
 */
package com.selberel.pma.activity.personal;

import android.content.DialogInterface;

import com.selberel.pma.config.AppState;
import com.selberel.pma.db.NoteDetailDao;
import com.selberel.pma.entity.NoteDataBean;
import com.selberel.pma.view.ProgressHelper;

import java.io.File;

class NotesChangeDownloadListener implements DialogInterface.OnClickListener {
    final NotesDetails_changeActivity activity;

    NotesChangeDownloadListener(NotesDetails_changeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The progress dialog opens for either button; within this method only the empty-data case
        // closes it.
        ProgressHelper.showProgress(AppState.getInstance().concatLoadingMsg,activity);
        if(which==0){
            activity.noteDataList = NoteDetailDao.getInstance().queryByNoteId(activity.noteId);
            File imageDir = new File(activity.noteDir);
            if(imageDir.exists()){
                // Old files are deleted first, so the folder holds only what this sync downloads.
                File[] images = imageDir.listFiles();
                if(images!=null){
                    for(int i=0;i<images.length;i++){
                        images[i].delete();
                    }
                }
            }else{
                imageDir.mkdirs();
            }
            if(activity.noteDataList.size()==0){
                ProgressHelper.dismissProgress();
            }else if(activity.noteDataList.size()>0){
                for(int i=0;i<activity.noteDataList.size();i++){
                    NoteDataBean bean = activity.noteDataList.get(i);
                    File noteFile = null;
                    // Type "P" is saved as .png and "A" as .amr, named by noteSources at the same
                    // index; any other type leaves noteFile null.
                    if(bean.getNd_type().equals("P")){
                        noteFile = new File(activity.noteDir+"/"+activity.noteSources[i]+".png");
                    }else if(bean.getNd_type().equals("A")){
                        noteFile = new File(activity.noteDir+"/"+activity.noteSources[i]+".amr");
                    }
                    activity.listHelper.download(new
                            NotesChangeDownloadCallback(NotesChangeDownloadListener.this),
                            bean.getNd_addr(),noteFile);
                }
            }
        }else if(which==1){
            activity.loadLocalFiles();
        }
    }
}
