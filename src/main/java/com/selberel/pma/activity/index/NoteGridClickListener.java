/*
 * Grid click handler for the note editor. It stores the tapped index, then opens the media-type
 * dialog for an empty placeholder slot or the delete dialog for a filled one.
 */
package com.selberel.pma.activity.index;

import android.view.View;
import android.widget.AdapterView;

import com.selberel.pma.entity.NoteDataBean;

class NoteGridClickListener implements AdapterView.OnItemClickListener{
    LocalNotesDetails_modifyActivity activity;

    NoteGridClickListener(LocalNotesDetails_modifyActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> adapter, View view,
                            int index, long id) {
        // This must be set first, because NoteDeleteListener reads selectedIndex.
        activity.selectedIndex = index;
        if (activity.noteDataList.get(index).isNullData()) {
            activity.showMediaTypeDialog();
        } else {
            activity.showDeleteDialog();
        }
    }
}
