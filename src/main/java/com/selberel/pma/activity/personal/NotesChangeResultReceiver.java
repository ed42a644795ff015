/*
 * Handles the broadcasts around editing a note. When details arrive it fills the editor and asks
 * whether to sync attachments; after a save it finishes on success, or stays open on failure so
 * the user can resubmit. Each branch first dismisses the progress dialog.
 */
package com.selberel.pma.activity.personal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.selberel.pma.entity.NoteBean;
import com.selberel.pma.tools.AppContextTool;
import com.selberel.pma.config.AppState;
import com.selberel.pma.view.ProgressHelper;

class NotesChangeResultReceiver extends BroadcastReceiver {
    final NotesDetails_changeActivity activity;

    NotesChangeResultReceiver(NotesDetails_changeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // This branch reads the note from AppContextTool, not from the intent, so that holder has
        // to be filled before the broadcast arrives.
        if(action.equals(AppState.getInstance().getNotesDetailsSuccess)){ //获取笔记详情成功
            ProgressHelper.dismissProgress();
            NoteBean bean = AppContextTool.getInstance().getNote();
            activity.contentEdit.setText(bean.getNote_content());
            activity.showSyncDialog();
        }else if(action.equals(AppState.getInstance().changeNotesSuccess)){ //修改成功
            ProgressHelper.dismissProgress();
            Toast.makeText(activity,"修改笔记成功！",Toast.LENGTH_SHORT).show();
            activity.finish();
        }else if(action.equals(AppState.getInstance().changeNotesFailure)){ //修改失败
            ProgressHelper.dismissProgress();
            Toast.makeText(activity,"修改笔记失败，可以重新提交",Toast.LENGTH_SHORT).show();
        }
    }
}
