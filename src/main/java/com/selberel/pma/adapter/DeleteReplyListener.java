/*
 * Handles a tap on delete for one reply. It shows a toast, builds a request bean that carries only
 * that reply's id, and shows a progress indicator with the shared requesting message. It then
 * constructs a RequestTask for the delete-reply endpoint, all on the outer question adapter's
 * activity.
 */
package com.selberel.pma.adapter;

import android.view.View;
import android.view.View.OnClickListener;

import com.selberel.pma.config.ApiManager;
import com.selberel.pma.config.AppState;
import com.selberel.pma.config.AppUtils;
import com.selberel.pma.entity.QuesReplyBean;
import com.selberel.pma.tools.RequestTask;
import com.selberel.pma.view.ProgressHelper;

class DeleteReplyListener implements OnClickListener {

	final QuesReplyBean reply;
	final QuestionAdapter.ReplyAdapter outer;

	DeleteReplyListener(QuestionAdapter.ReplyAdapter outer, QuesReplyBean reply) {
		this.outer = outer;
		this.reply = reply;
	}

	@Override
	public void onClick(View v) {
		AppUtils.showToast(outer.questionAdapter.activity, "删除");
		QuesReplyBean bean = new QuesReplyBean();
		bean.setReply_id(reply.getReply_id());
		ProgressHelper.showProgress(AppState.getInstance().requestingMsg,
				outer.questionAdapter.activity);
		new RequestTask(outer.questionAdapter.activity,
				ApiManager.getInstance().deleteEquestionReply, bean);// 删除回复
	}

}
