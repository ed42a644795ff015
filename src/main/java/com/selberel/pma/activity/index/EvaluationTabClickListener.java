/*
 * Switches the course details screen to its evaluation tab. It brings the comment view forward,
 * requests the comment page held in currentPage and highlights this tab's label.
 */
package com.selberel.pma.activity.index;

import android.view.View;

import com.selberel.pma.R;

class EvaluationTabClickListener implements View.OnClickListener {
    CoudetailsActivity activity;

    EvaluationTabClickListener(CoudetailsActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.tabContainer.bringChildToFront(activity.evaluationView);
        activity.tabContainer.invalidate();
        // mode is not changed here, so the result replaces or appends according to the last pull
        // action.
        activity.requestComments(activity.currentPage); /* request data */
        activity.resetTabColors();
        activity.evaluationTabText.setTextColor(activity.getResources()
                .getColor(R.color.common_green));
        activity.evaluationBottomText.setVisibility(View.VISIBLE);
    }
}
