/*
 * Adapter for a flat list of NoteBean rows, each showing content and time with delete and edit
 * actions. The list passed in must not be null, because getCount and getView use it directly.
 * setNotes swaps the list without notifying, so callers must call notifyDataSetChanged afterwards
 * for the view to refresh.
 */
package com.selberel.pma.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selberel.pma.R;
import com.selberel.pma.entity.NoteBean;
import com.selberel.pma.tools.ViewUtil;

import java.util.List;

public class NoteListAdapter2 extends BaseAdapter {

    Activity activity;

    private LayoutInflater inflater = null;

    private List<NoteBean> notes;


    public NoteListAdapter2(Activity a, List<NoteBean> notes) {

        super();

        activity = a;

        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);


        this.notes = notes;
    }


    @Override
    public int getCount() {
        return notes.size();
    }

    @Override
    public Object getItem(int position) {
        return notes.get(position);
    }

    public void setNotes(List<NoteBean> list) {
        notes = list;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        final NoteBean note = notes.get(position);
        View vi = convertView;
        // Inflate only when there is no recycled row; a recycled row already has the four text
        // views looked up below.
        if (convertView == null) {
            vi = inflater.inflate(R.layout.notes_item, null);
        }

        TextView contentTv = (TextView) vi.findViewById(R.id.notes_item_content);
        TextView timeTv = (TextView) vi.findViewById(R.id.notes_item_time);
        TextView deleteTV = (TextView) vi.findViewById(R.id.notes_item_delete);
        TextView changeTV = (TextView) vi.findViewById(R.id.notes_item_change);
        if (note != null) {
            contentTv.setText(note.getNote_content());
            timeTv.setText(note.getNote_time());

            // Listeners are rebuilt on each bind so a recycled row acts on the note it now
            // displays.
            deleteTV.setOnClickListener(new NoteItemDeleteListener(this, note));
            changeTV.setOnClickListener(new NoteItemChangeListener(this, note));
        }
        return vi;
    }

}
