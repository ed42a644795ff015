/*
 * On a reply's tap, shows the question adapter's reply input layout and records that reply's
 * question id in the adapter's replyQuesId, so both are held on the adapter.
 */
package com.selberel.pma.adapter;

import android.view.View;
import android.view.View.OnClickListener;

import com.selberel.pma.entity.QuesReplyBean;

class ShowReplyInputListener implements OnClickListener {

	final QuesReplyBean reply;
	final QuestionAdapter.ReplyAdapter outer;

	ShowReplyInputListener(QuestionAdapter.ReplyAdapter outer, QuesReplyBean reply) {
		this.outer = outer;
		this.reply = reply;
	}

	@Override
	public void onClick(View v) {
		outer.questionAdapter.replyInputLayout.setVisibility(View.VISIBLE);
		outer.questionAdapter.replyQuesId = reply.getQues_id();
	}

}
