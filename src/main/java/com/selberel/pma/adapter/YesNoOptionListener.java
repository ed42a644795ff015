/*
 * Stores a yes/no choice as "Y" or "N" in the adapter's answer map under the question id, then
 * passes the whole map to ExerciseDao.updateAnswers.
 */
package com.selberel.pma.adapter;

import com.selberel.pma.R;
import com.selberel.pma.db.ExerciseDao;
import com.selberel.pma.entity.EquestionBean;
import com.selberel.pma.view.RadioGroup;

class YesNoOptionListener  implements
		RadioGroup.OnCheckedChangedListener {

	final EquestionBean bean;
	final ExerciseAdapter adapter;

	YesNoOptionListener(ExerciseAdapter adapter, EquestionBean bean) {
		this.adapter = adapter;
		this.bean = bean;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkId) {

		// Any other checked id stores the default "A" instead of Y or N.
		String answer = "A";

		switch (checkId) {
		case R.id.btn_option_yes:
			answer = "Y";
			break;

		case R.id.btn_option_no:
			answer = "N";
			break;

		default:
			break;
		}

		adapter.selectedAnswers.put(bean.getEques_id(), answer);
		ExerciseDao.getInstance().updateAnswers(adapter.selectedAnswers);
	}

}
