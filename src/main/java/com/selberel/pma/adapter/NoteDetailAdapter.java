/*
 * Lists the attachments of a note as rows, each an icon with a file name. An entry is drawn one of
 * three ways. A placeholder entry shows an add icon with the title hidden. Type "P" shows the
 * picture decoded from its file path. Type "A" shows a fixed recording icon. Both file types label
 * the row with the name taken from the path.
 */
package com.selberel.pma.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selberel.pma.R;
import com.selberel.pma.entity.NoteDataBean;
import com.selberel.pma.tools.CommonUtils;
import com.selberel.pma.tools.ImageDownloader;

import java.util.List;

public class NoteDetailAdapter extends BaseAdapter {

    private Context context;
    private ImageDownloader bitmapLoader;
    private List<NoteDataBean> notes;
    private LayoutInflater inflater;

    public NoteDetailAdapter(Context context, List<NoteDataBean> notes) {
        super();
        this.context = context;

        // One loader is made per adapter and reused for every picture row.
        this.bitmapLoader = new ImageDownloader();
        this.inflater = (LayoutInflater) this.context.getSystemService((Context.LAYOUT_INFLATER_SERVICE));
        this.notes = notes;
    }

    public void setNotes(List<NoteDataBean> notes) {
        this.notes = notes;
        super.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // The list is read directly on every count and bind, so it must not be null; setNotes
        // replaces it and redraws.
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
        View newView = convertView;
        if (convertView == null) {
            newView = inflater.inflate(R.layout.local_notesdetails_item, null);
        }
        NoteDataBean _note = notes.get(position);

        ImageView itemImg = (ImageView) newView.findViewById(R.id.local_notdet_item_img);
        TextView title = (TextView) newView.findViewById(R.id.local_notdet_item_name);

        if (_note.isNullData()) {
            itemImg.setImageResource(R.drawable.ask_equestion_add);
            title.setVisibility(View.GONE);
            title.setText(R.string.notesdetails_info);
        } else if ("P".equals(_note.getNd_type())) {
            // The picture is decoded again on each bind. A null result clears the image, so a
            // reused row does not keep an older picture.
            Bitmap bitmap = bitmapLoader.decodeFile(_note.getNd_addr());
            if (bitmap != null) {
                itemImg.setImageBitmap(bitmap);
            } else {
                itemImg.setImageDrawable(null);
            }

            title.setVisibility(View.VISIBLE);
            title.setText(CommonUtils.fileNameOf(_note.getNd_addr()));
        } else if ("A".equals(_note.getNd_type())) {
            itemImg.setImageResource(R.drawable.luyin);

            title.setVisibility(View.VISIBLE);
            title.setText(CommonUtils.fileNameOf(_note.getNd_addr()));
        }
        // A type other than "P" or "A" binds nothing, so a reused row keeps its previous icon and
        // title.
        return newView;
    }
}
