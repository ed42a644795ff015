/*
 * Turns the checked option of a single-choice question into a letter from A to J, stores it in the
 * adapter's answer map under the question id, and passes the whole map to
 * ExerciseDao.updateAnswers.
 */
package com.selberel.pma.adapter;

import com.selberel.pma.R;
import com.selberel.pma.db.ExerciseDao;
import com.selberel.pma.entity.EquestionBean;
import com.selberel.pma.view.RadioGroup;

class OptionRadioListener  implements
		RadioGroup.OnCheckedChangedListener {

	final EquestionBean bean;
	final ExerciseAdapter adapter;

	OptionRadioListener(ExerciseAdapter adapter, EquestionBean bean) {
		this.adapter = adapter;

		this.bean = bean;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkId) {
		// An id that matches none of the ten option buttons keeps the default "A", so some letter
		// is always stored.
		String answer = "A";

		switch (checkId) {
		case R.id.btn_option_A:
			answer = "A";
			break;

		case R.id.btn_option_B:
			answer = "B";
			break;

		case R.id.btn_option_C:
			answer = "C";
			break;

		case R.id.btn_option_D:
			answer = "D";
			break;

		case R.id.btn_option_E:
			answer = "E";
			break;

		case R.id.btn_option_F:
			answer = "F";
			break;
			
		case R.id.btn_option_G:
			answer = "G";
			break;
			
		case R.id.btn_option_H:
			answer = "H";
			break;

		case R.id.btn_option_I:
			answer = "I";
			break;

		case R.id.btn_option_J:
			answer = "J";
			break;
		default:
			break;
		}

		// put replaces any earlier choice for this question id, so only the latest check is kept.
		adapter.selectedAnswers.put(bean.getEques_id(),answer);
		ExerciseDao.getInstance().updateAnswers(adapter.selectedAnswers);
	}

}
