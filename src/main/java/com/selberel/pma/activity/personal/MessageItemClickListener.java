/*
 * Copies the tapped message's id, title, image, content and time into intent extras and starts
 * MessageDetailsActivity with them.
 */
package com.selberel.pma.activity.personal;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.selberel.pma.entity.MessageBean;

class MessageItemClickListener implements AdapterView.OnItemClickListener{
    final MessageActivity activity;

    MessageItemClickListener(MessageActivity activity) {
        this.activity = activity;
    }

    /**
     * Tapping a message opens it in MessageDetailsActivity. Deletion goes through the long-press
     * listener.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The row id is used as the index into messageList, so adapter ids must match list
        // indexes. The detail screen receives the separate field values rather than the bean
        // itself.
        MessageBean message = activity.messageList.get((int) id);
        Intent intent = new Intent(activity, MessageDetailsActivity.class);
        intent.putExtra("mymsg_id", message.getMymsg_id());
        intent.putExtra("mymsg_title", message.getMymsg_title());
        intent.putExtra("mymsg_img", message.getMymsg_img());
        intent.putExtra("mymsg_content", message.getMymsg_content());
        intent.putExtra("mymsg_time", message.getMymsg_time());
        activity.startActivity(intent);
    }
}
