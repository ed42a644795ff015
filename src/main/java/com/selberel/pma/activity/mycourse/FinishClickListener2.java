/*
 * Click listener that closes the MyExamPaperActivity it was built with by calling finish on it.
 */
package com.selberel.pma.activity.mycourse;

import android.view.View;

class FinishClickListener2 implements View.OnClickListener{
	final MyExamPaperActivity activity;
	FinishClickListener2(MyExamPaperActivity activity){this.activity=activity;}
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
