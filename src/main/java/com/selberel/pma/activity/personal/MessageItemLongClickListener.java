/*
 * Wraps the pressed message's mymsg_id in a fresh MessageBean and shows MessageActivity's delete
 * dialog with it. Returning true consumes the press.
 */
package com.selberel.pma.activity.personal;

import android.view.View;
import android.widget.AdapterView;

import com.selberel.pma.entity.MessageBean;

class MessageItemLongClickListener implements AdapterView.OnItemLongClickListener{
    final MessageActivity activity;

    MessageItemLongClickListener(MessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view,
                                   int position, long id) {
        MessageBean bean = new MessageBean();
        // The item is looked up in the adapter by id, so ids must line up with adapter positions.
        bean.setMymsg_id(((MessageBean) activity.adapter.getItem((int) id)).getMymsg_id());
        activity.new MessageItemCallback().create(activity, "提示", "是否删除消息", true, "删除", "取消", bean).show();
        return true;
    }
}
