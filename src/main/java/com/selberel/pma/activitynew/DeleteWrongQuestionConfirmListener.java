/*
 * Handles the confirm button of the delete dialog: it sends a request holding only the wrong
 * question's id under ApiManager's updateWrongQuestion code and shows a progress indicator.
 */
package com.selberel.pma.activitynew;

import android.content.DialogInterface;

import com.selberel.pma.config.ApiManager;
import com.selberel.pma.entity.WrongQuestionBean;
import com.selberel.pma.tools.RequestTask;
import com.selberel.pma.view.ProgressHelper;

//WrongQuestionAdapter
	class DeleteWrongQuestionConfirmListener implements
        DialogInterface.OnClickListener {
    final DeleteWrongQuestionClickListener parentListener;
    
    DeleteWrongQuestionConfirmListener(DeleteWrongQuestionClickListener parentListener) {
	this.parentListener = parentListener;
    }

    @Override
    public void onClick(DialogInterface dialog,
    	    int which) {
            // A fresh bean carries only the id; LookErrorBookReceiver dismisses the progress and
            // removes the matching row when the reply arrives.
            WrongQuestionBean bean = new WrongQuestionBean();
            bean.setWques_id(parentListener.wrongQuestion.getWques_id());
            @SuppressWarnings("unused")
    		RequestTask task = new RequestTask(parentListener.adapter.activity, ApiManager.getInstance().updateWrongQuestion, bean);
            ProgressHelper.showProgress(" 删除错题中。。。",
        	    parentListener.adapter.activity);
    }
}
