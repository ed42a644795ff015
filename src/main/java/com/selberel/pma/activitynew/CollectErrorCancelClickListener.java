/*
 * Asks the user to confirm un-collecting one question before anything is sent: the click shows a
 * warning dialog whose confirm button hands this listener, with its adapter and bean, to a confirm
 * listener, while the cancel button only closes the dialog.
 */
package com.selberel.pma.activitynew;

import android.app.AlertDialog;
import android.view.View;

import com.selberel.pma.entity.CollectEquesBean;

class CollectErrorCancelClickListener implements View.OnClickListener {
	final CollectErrorEquestionActivity.ExerciseAdapter adapter;
	final CollectEquesBean bean;
	CollectErrorCancelClickListener(CollectErrorEquestionActivity.ExerciseAdapter adapter, CollectEquesBean bean) {
		this.adapter = adapter;
		this.bean = bean;
	}
	@Override
	public void onClick(View v) {
		AlertDialog.Builder builder = new AlertDialog.Builder(adapter.activity);    
	    builder. setMessage ( "确认取消收藏吗？" );
	    builder .setTitle( "警告" );
	    builder .setPositiveButton( "确认" , new CollectErrorConfirmListener(this));    
	    builder .setNegativeButton( "取消" , new CollectErrorDismissListener(this));    
	    builder .create().show();
	}

}
