/*
 * Reacts to the two outcomes of adding a note. On success, after the attachments are copied, it
 * dismisses the progress dialog and finishes the activity. On failure it shows a toast and
 * dismisses the progress dialog, leaving the activity open for another try.
 */
package com.selberel.pma.activity.personal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.widget.Toast;

import com.nostra13.universalimageloader.utils.IoUtils;
import com.selberel.pma.config.AppState;
import com.selberel.pma.tools.CommonUtils;
import com.selberel.pma.view.ProgressHelper;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.FileOutputStream;

/**
 * On an add-note success broadcast, copies each flagged attachment into a folder under notesDir
 * named by AppState.savedNoteId, the id of the note just saved.
 */
class NotesAddResultReceiver extends BroadcastReceiver {
    final NotesDetails_addActivity activity;

    NotesAddResultReceiver(NotesDetails_addActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Both actions are compared against the action strings held in AppState; any other action
        // is ignored.
        if(action.equals(AppState.getInstance().notesAddSuccess)){
            Toast.makeText(activity,
                    "笔记添加成功，正在保存本地数据，请稍候。。。。",Toast.LENGTH_LONG).show();
            String  timestamp = AppState.getInstance().savedNoteId;
            // The folder sits below the external storage root: first notesDir, then the saved note
            // id.
            String noteDir = Environment.getExternalStorageDirectory().getPath()+
                    "/"+AppState.getInstance().notesDir+"/"+timestamp;
            CommonUtils.mkdirsIfAbsent(noteDir);
            // Slot i reads its source from localPaths and its target file name from imageNames,
            // both under key i+1.
            for(int i=0;i<activity.attachmentFlags.size();i++){
                if(activity.attachmentFlags.get(i).equals("1")){
                    FileInputStream in = null;
                    FileOutputStream out = null;
                    try {
                        in = new FileInputStream(activity.localPaths.get((i+1)+""));
                        out = new FileOutputStream(noteDir+"/"+activity.imageNames.get((i+1)+""));
                        IoUtils.copyStream(in, out, null);
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        // Both streams are closed in finally, so an exception during the copy does
                        // not leave a file open.
                        IoUtils.closeSilently(in);
                        IoUtils.closeSilently(out);
                    }
                }
            }
            // The copies run on this thread before the progress dialog is dismissed, so the user
            // waits through all of them.
            ProgressHelper.dismissProgress();
            activity.finish();
        }else if(action.equals(AppState.getInstance().notesAddFalse)){
            Toast.makeText(activity,"笔记添加失败,请重新添加",Toast.LENGTH_LONG).show();
            ProgressHelper.dismissProgress();
        }

    }
}
