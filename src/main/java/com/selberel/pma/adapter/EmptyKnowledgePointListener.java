/*
 * Click handler for the placeholder row of a knowledge point with no notes; it only shows a short
 * toast in the adapter's activity.
 */
package com.selberel.pma.adapter;

import android.view.View;
import android.widget.Toast;

/**
 * @Title EmptyKnowledgePointListener
 * @Description 移动端笔记列表响应空知识点提示的操作处理器
 */
class EmptyKnowledgePointListener implements View.OnClickListener {

    final NoteExpandableAdapter owner;

    EmptyKnowledgePointListener(NoteExpandableAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Toast.makeText(owner.activity, "该知识点下没有任何记录", Toast.LENGTH_SHORT).show();
    }

}
