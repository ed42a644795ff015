/*
 * Switches the course details screen to its detail tab. It brings the detail view to the front of
 * the tab container, loads the detail content using the loading bar and cache file, then
 * highlights this tab's label.
 */
package com.selberel.pma.activity.index;

import android.view.View;

import com.selberel.pma.R;

class DetailTabClickListener implements View.OnClickListener {
    CoudetailsActivity activity;

    DetailTabClickListener(CoudetailsActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.tabContainer.bringChildToFront(activity.detailView);
        activity.tabContainer.invalidate();
        activity.showCourseDetail(activity.loadingBar, activity.cacheFile);
        // The reset must run before the green is set, so that the green is the last colour
        // applied.
        activity.resetTabColors();
        activity.detailsTabText.setTextColor(activity.getResources().getColor(
                R.color.common_green));
        activity.detailsBottomText.setVisibility(View.VISIBLE);
    }
}
