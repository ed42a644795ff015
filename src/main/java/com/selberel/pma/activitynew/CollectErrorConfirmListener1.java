/*
 * Sends the un-collect request for the second collection screen after confirmation. A new bean
 * receives just the collect id from the parent listener's bean, the request starts on the
 * adapter's activity, and a progress dialog is shown meanwhile.
 */
package com.selberel.pma.activitynew;

import android.content.DialogInterface;

import com.selberel.pma.entity.CollectEquesBean;
import com.selberel.pma.tools.RequestTask;
import com.selberel.pma.view.ProgressHelper;

class CollectErrorConfirmListener1 implements DialogInterface.OnClickListener {
	final CollectErrorCancelClickListener1 parent;
	
	CollectErrorConfirmListener1(CollectErrorCancelClickListener1 parent) {
		this.parent = parent;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		CollectEquesBean bean = new CollectEquesBean();
		
		bean.setCollect_id(parent.bean.getCollect_id());
		
		// request code 10041: remove the collected question
		new RequestTask(parent.adapter.activity, 10041, bean);

		ProgressHelper.showProgress(" 取消收藏中。。。", parent.adapter.activity);
	}

}
