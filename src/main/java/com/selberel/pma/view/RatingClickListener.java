/*
 * Star click handler. When the bar is clickable, the star's index among the bar's children plus
 * one becomes the rating, so the third star gives 3. The listener is told that same value.
 */
package com.selberel.pma.view;

import android.view.View;

/**
 * 五星评分事件监听器
 *
 */
class RatingClickListener implements View.OnClickListener {
	final RatingBarView ratingBar;

	RatingClickListener(RatingBarView ratingBar) {
		this.ratingBar = ratingBar;
	}

	@Override
	public void onClick(View v) {
		if(ratingBar.clickable) {
			ratingBar.setRating(ratingBar.indexOfChild(v) + 1);
			if(null != ratingBar.listener) {
				ratingBar.listener.onRatingChanged(ratingBar.indexOfChild(v) + 1);
			}
		}

	}
}
