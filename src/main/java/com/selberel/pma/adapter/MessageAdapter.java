/*
 * Binds message rows from a list of MessageBean; each row has an optional picture, a title, the
 * content and a time. The list is read directly on every count and bind, so it must not be null.
 */
package com.selberel.pma.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selberel.pma.R;
import com.selberel.pma.entity.MessageBean;
import com.selberel.pma.tools.ViewUtil;

import java.util.List;

//消息
public class MessageAdapter extends BaseAdapter {

    private Context context;
    private List<MessageBean> messages;
    /**
     * This field belongs to this adapter instance.
     */
    private LayoutInflater inflater = null;

    public MessageAdapter(Context context, List<MessageBean> messages) {
        this.context = context;

        // The inflater is fetched once here and reused for every row.
        inflater = (LayoutInflater) this.context.getSystemService((Context.LAYOUT_INFLATER_SERVICE));

        this.messages = messages;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    /**
     * Swaps the list without notifying observers, so the caller calls notifyDataSetChanged for the
     * view to redraw.
     */
    public void setMessages(List<MessageBean> messages) {
        this.messages = messages;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MessageBean _message = messages.get(position);

        // Rows are reused: a view is inflated only when none is passed in, and each field is then
        // rewritten so text from an earlier row does not linger.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.message_item, null);
        }

        ImageView img = (ImageView) convertView.findViewById(R.id.message_photo);
        TextView title = (TextView) convertView.findViewById(R.id.message_title);
        TextView msg = (TextView) convertView.findViewById(R.id.message_content);
        TextView time = (TextView) convertView.findViewById(R.id.tv_time);

        // A null entry skips binding, and a reused row then keeps its previous content.
        if (_message != null) {
            // With no image URL, the image view is cleared.
            if (_message.getMymsg_img() != null) {
                ViewUtil.loadImage(_message.getMymsg_img(), img);
            } else {
                img.setImageDrawable(null);
            }

            title.setText(_message.getMymsg_title());
            msg.setText(_message.getMymsg_content());
            time.setText(_message.getMymsg_time());
        }
        return convertView;
    }
}
