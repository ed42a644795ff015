/*
 * Asks for confirmation before deleting one wrong question: a click shows an AlertDialog whose
 * positive button passes this listener to DeleteWrongQuestionConfirmListener to send the delete,
 * and whose negative button only dismisses.
 */
package com.selberel.pma.activitynew;

import android.app.AlertDialog;
import android.view.View;

import com.selberel.pma.entity.WrongQuestionBean;

// WrongQuestionAdapter
class DeleteWrongQuestionClickListener implements View.OnClickListener {
    final LookErrorBookActivity.WrongQuestionAdapter adapter;
    final WrongQuestionBean wrongQuestion;
    
    DeleteWrongQuestionClickListener(LookErrorBookActivity.WrongQuestionAdapter adapter, WrongQuestionBean wrongQuestion) {
	this.adapter = adapter;
	this.wrongQuestion = wrongQuestion;
    }
    
    @Override
    public void onClick(View v) {
        // 删除试题
    	AlertDialog.Builder builder = new AlertDialog.Builder(adapter.activity);
    	builder.setMessage("");
    	builder.setTitle("");
    	// Both button listeners reach wrongQuestion and the adapter back through this object.
    	builder.setPositiveButton("",
    		new DeleteWrongQuestionConfirmListener(this));
    	builder.setNegativeButton("",
    		new DismissDialogListener2(this));

    	// 创建对话框
    	AlertDialog dialog = builder.create();
    	dialog.show();
    }
}
