/*
 * Shows a list of notes; each row has its text, its time and a delete control, and the row's
 * change control is hidden. Delete taps go through a small wrapper that remembers the row's note
 * and passes it to the listener set by setActionListener. With no listener set, the tap is
 * ignored. setNotes replaces the list and redraws.
 */
package com.selberel.pma.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selberel.pma.R;
import com.selberel.pma.entity.NoteBean;

import java.util.List;

public class NoteListAdapter extends BaseAdapter {

    private Context context;
    private List<NoteBean> notes;
    private LayoutInflater inflater;

    /**
     * Receives delete taps together with the tapped row's note; may be null.
     */
    private NoteItemActionListener actionListener;
    private NoteItemClickListener itemClickListener;

    public NoteListAdapter(Context context, List<NoteBean> notes) {
        super();
        this.context = context;

        this.inflater = (LayoutInflater) this.context
                .getSystemService((Context.LAYOUT_INFLATER_SERVICE));
        this.notes = notes;
    }

    public NoteItemActionListener getActionListener() {
        return actionListener;
    }

    public void setActionListener(NoteItemActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public NoteItemClickListener getItemClickListener() {
        return itemClickListener;
    }

    public void setItemClickListener(NoteItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setNotes(List<NoteBean> notes) {
        this.notes = notes;
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The list is read directly on every count and bind, so it must not be null.
        return notes.size();
    }

    @Override
    public Object getItem(int position) {
        return notes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row shows the note's text and time; its delete goes to the action listener. Row taps
        // stay with the list's own item click listener.
        View view = convertView;
        if (view == null) {
            view = inflater.inflate(R.layout.notes_item, null);
        }
        NoteBean note = notes.get(position);
        ((TextView) view.findViewById(R.id.notes_item_content)).setText(note.getNote_content());
        ((TextView) view.findViewById(R.id.notes_item_time)).setText(note.getNote_time());
        // A fresh wrapper is bound on each call, so a reused row's delete control reports the note
        // shown at this position now, not the one it showed before.
        view.findViewById(R.id.notes_item_delete).setOnClickListener(new NoteItemActionWrapper(note));
        view.findViewById(R.id.notes_item_change).setVisibility(View.GONE);
        return view;
    }

    /**
     * Holds one note, so the plain click callback can report which row's note was hit.
     */
    private class NoteItemActionWrapper implements View.OnClickListener {

        private NoteBean item;

        public NoteItemActionWrapper(NoteBean item) {
            super();
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            if (NoteListAdapter.this.actionListener != null) {
                NoteListAdapter.this.actionListener.onItemAction(v, item);
            }
        }
    }

    /**
     * Implemented by the screen that owns the list; it gets the clicked view and the row's note.
     */
    public interface NoteItemActionListener {
        void onItemAction(View newView, NoteBean item);
    }

    private class NoteItemClickWrapper implements View.OnClickListener {

        private NoteBean item;

        public NoteItemClickWrapper(NoteBean item) {
            super();
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            if (NoteListAdapter.this.itemClickListener != null) {
                NoteListAdapter.this.itemClickListener.onItemClick(v, item);
            }
        }
    }

    /**
     * Receives a tapped view and the note behind it.
     */
    public interface NoteItemClickListener {
        void onItemClick(View newView, NoteBean item);
    }
}
