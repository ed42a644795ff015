/*
 * Sets the layout to GONE, so it also stops taking space; the question list uses it to close the
 * shared reply form on back.
 */
package com.selberel.pma.adapter;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;

class HideLayoutListener implements OnClickListener {

		final RelativeLayout layout;
		final QuestionExpandableAdapter adapter;

		HideLayoutListener(QuestionExpandableAdapter adapter,RelativeLayout layout) {
			this.adapter = adapter;
			this.layout = layout;
		}

		@Override
		public void onClick(View v) {
			layout.setVisibility(View.GONE);
		}

	}
