/*
 * A horizontal row of star ImageViews whose count, size and empty and full images come from the
 * RatingBarView styleable. Each star has a RatingClickListener: while the bar is clickable, a tap
 * sets the rating to that star's position plus one and tells the listener. setRating clamps the
 * whole part to 0..starCount, then paints that many full stars, a half star for any fraction, and
 * empty stars after it. setStarSize has no effect on stars that already exist, because they are
 * all built in the constructor.
 */
package com.selberel.pma.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.selberel.pma.R;

import java.math.BigDecimal;

public class RatingBarView extends LinearLayout {

	OnRatingChangeListener listener;
	private int starCount;
	private float starSize;
	private Drawable emptyDrawable;
	private Drawable fullDrawable;
	/**
	 * Not read from attributes. It is set only through setHalfDrawable, which must be called
	 * before a fractional rating is shown.
	 */
	private Drawable halfDrawable;
	private int rating = 0;
	boolean clickable;
	
	public RatingBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.setOrientation(LinearLayout.HORIZONTAL);

		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				R.styleable.RatingBarView);
		// Attributes are read by index, so these indexes must match the styleable order. 20 and 5
		// are the defaults for size and count, and index 4 is not read.
		starSize = typedArray.getDimension(0, 20F);
		starCount = typedArray.getInteger(1, 5);
		emptyDrawable = typedArray.getDrawable(2);
		fullDrawable = typedArray.getDrawable(3);
		clickable = typedArray.getBoolean(5, true);

		for (int i = 0; i < starCount; i++) {
			// Every star starts with the empty image, and rating stays 0 until setRating or a
			// click changes it.
			ImageView mImageView = createStarView(context, attrs);
			mImageView.setOnClickListener(new RatingClickListener(this));
			addView(mImageView);
		}
	}

	public int getRating() {
		return rating;
	}

	public void setHalfDrawable(Drawable halfDrawable) {
		this.halfDrawable = halfDrawable;
	}
	
	public void setOnRatingChangeListener(OnRatingChangeListener listener) {
		this.listener = listener;
	}
	
	/**
	 * 是否支持点击设置评分
	 * @param clickable
	 */
	public void setRatingClickable(boolean clickable) {
		this.clickable = clickable;
	}

	public void setFullDrawable(Drawable fullDrawable) {
		this.fullDrawable = fullDrawable;
	}

	public void setEmptyDrawable(Drawable emptyDrawable) {
		this.emptyDrawable = emptyDrawable;
	}


	public void setStarSize(float starSize) {
		this.starSize = starSize;
	}


	private ImageView createStarView(Context context, AttributeSet attrs) {
		ImageView imageView = new ImageView(context);
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
				Math.round(starSize), Math.round(starSize));
		imageView.setLayoutParams(layoutParams);
		imageView.setPadding(0, 0, 5, 0);
		imageView.setImageDrawable(emptyDrawable);
		imageView.setMaxWidth(10);
		imageView.setMaxHeight(10);
		return imageView;
	}

	public void setRating(float rating) {
		// Splits the rating into whole and fraction parts. Going through BigDecimal on the string
		// forms keeps 3.5 as exactly 0.5. With 5 stars and 3.5: rate is 3, fraction is 0.5, stars
		// 0 to 2 are full, star 3 is half and star 4 is empty.
		int rate = (int) rating;
		BigDecimal bigDecimal = new BigDecimal(Float.toString(rating));
		float fraction = bigDecimal.subtract(new BigDecimal(Integer.toString(rate))).floatValue();
		rating = rate > starCount ? starCount : rate;
		rating = rating < 0 ? 0 : rating;
		// Stores the clamped whole part, so getRating returns only whole stars.
		this.rating = (int) rating;

		for (int i = 0; i < rating; i++) {
			((ImageView) getChildAt(i)).setImageDrawable(fullDrawable);
		}
		// Any positive fraction, however small, shows a half star. The empty loop then starts one
		// star later.
		if(fraction > 0){
			((ImageView) getChildAt(rate)).setImageDrawable(halfDrawable);
			for (int i = starCount - 1; i >= rating +1; i--) {
				((ImageView) getChildAt(i)).setImageDrawable(emptyDrawable);
			}
		} else {
			for (int i = starCount - 1; i >= rating; i--) {
				((ImageView) getChildAt(i)).setImageDrawable(emptyDrawable);
			}
		}
		
	}

	public interface OnRatingChangeListener {
		public void onRatingChanged(int rating);
	}

}
