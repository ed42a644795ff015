/*
 * Makes the layout visible; the question list calls it after pointing the shared submit button at
 * a question, to open the reply form.
 */
package com.selberel.pma.adapter;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;

class ShowLayoutListener implements OnClickListener {

		
		final RelativeLayout layout;
		final QuestionExpandableAdapter adapter;

		ShowLayoutListener(QuestionExpandableAdapter adapter ,RelativeLayout layout) {
			this.adapter = adapter;
			this.layout = layout;
		}

		@Override
		public void onClick(View v) {
			layout.setVisibility(View.VISIBLE);
		}

}
