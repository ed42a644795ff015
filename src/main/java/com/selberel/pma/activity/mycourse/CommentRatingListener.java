/*
 * Receives rating changes from the comment screen's RatingBarView but ignores them, because the
 * submit listener reads the rating straight from the bar.
 */
package com.selberel.pma.activity.mycourse;

import com.selberel.pma.view.RatingBarView;

class CommentRatingListener implements RatingBarView.OnRatingChangeListener {
    final MyCommentAddActivity activity;

    CommentRatingListener(MyCommentAddActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRatingChanged(int ratingCount) {
    }
}
