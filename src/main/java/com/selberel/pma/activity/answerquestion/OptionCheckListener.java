/*
 * Sets the activity's questionStatus from the yes/no radio group: the yes button stores "P", the
 * no button "M", and any other id leaves the current value.
 */
package com.selberel.pma.activity.answerquestion;

import com.selberel.pma.R;
import com.selberel.pma.view.RadioGroup;

/**选项选择监听器
 */
class OptionCheckListener implements RadioGroup.OnCheckedChangedListener {

	final AskQuestionActivity activity;
	
	OptionCheckListener(AskQuestionActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
		switch (checkedId) {
		
	    case  R.id.btn_option_yes:
	    	activity.questionStatus = "P";
			break;
			
	    case  R.id.btn_option_no:
	    	activity.questionStatus = "M";
			break;
			
		default:
			break;
		}
	}
}
