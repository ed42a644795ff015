/*
 * ExpandableListView with pull-down-to-refresh. A header view sits hidden above the first row
 * through negative top padding and is revealed as the user drags down from the top. onTouchEvent
 * runs a small state machine (done, pull to refresh, release to refresh, refreshing), and
 * updateHeaderView redraws the arrow, spinner and texts for each state. Pulling works only after
 * setOnRefreshListener; releasing past the threshold starts refreshing and calls the listener, and
 * the owner must then call onRefreshComplete to hide the header. onScroll records the first
 * visible position, which the touch code uses to tell whether the list is at its top.
 */
package com.selberel.pma.tools;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selberel.pma.R;

import java.util.Date;

/**
 * 
 * 下拉刷新扩合类
 * 
 */
public class RTPullExpandableListView extends ExpandableListView
		implements AbsListView.OnScrollListener {

	private static final String TAG = "RTPullListView";

	private static final int STATE_RELEASE_TO_REFRESH = 0;
	private static final int STATE_PULL_TO_REFRESH = 1;
	private static final int STATE_REFRESHING = 2;
	private static final int STATE_DONE = 3;
	private static final int STATE_BLOCKED = 4;
	/**
	 * Finger travel is divided by this before it is applied, so the header moves one third as far
	 * as the drag.
	 */
	private static final int PULL_RATIO = 3;

	private LayoutInflater inflater;

	private LinearLayout headerView;
	private TextView lastUpdatedText;
	private TextView tipsText;
	private ImageView arrowImage;
	private ProgressBar progressBar;

	private RotateAnimation rotateUp;
	private RotateAnimation rotateDown;

	/**
	 * True while a drag that reached the top of the list is being tracked; ACTION_UP clears it.
	 */
	private boolean pulling;

	private int headerHeight;
	/**
	 * Y of the touch where tracking began; every pull distance is currentY - startY.
	 */
	private int startY;
	private int firstVisible;
	private int state;
	/**
	 * Set on entering release-to-refresh so that the next return to pull-to-refresh plays the
	 * arrow's reverse rotation once.
	 */
	private boolean needsFlip;

	private OnRefreshListener refreshListener;

	/**
	 * False until a refresh listener is set; while it is false, onTouchEvent only passes events to
	 * the superclass.
	 */
	private boolean pullEnabled;
	/**
	 * When false, onScroll snaps the list back to position 0 whenever position 1 becomes the first
	 * visible one.
	 */
	private boolean autoScrollEnabled;

	private int lastVisibleItem;
	private int visibleCount;

	public RTPullExpandableListView(Context context) {
		super(context);
		initView(context);
	}

	public RTPullExpandableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	private void initView(Context context) {

		inflater = LayoutInflater.from(context);

		headerView = (LinearLayout) inflater
				.inflate(R.layout.pulllist_head, null);
		arrowImage = (ImageView) headerView
				.findViewById(R.id.head_arrowImageView);
		progressBar = (ProgressBar) headerView
				.findViewById(R.id.head_progressBar);
		tipsText = (TextView) headerView.findViewById(R.id.head_tipsTextView);
		lastUpdatedText = (TextView) headerView
				.findViewById(R.id.head_lastUpdatedTextView);

		// The header has no parent yet, so it is measured by hand to learn its natural height.
		measureHeader(headerView);
		headerHeight = headerView.getMeasuredHeight();
		// A top padding equal to minus its height pushes the whole header out of view; for
		// example, a 60 px header gets padding -60.
		headerView.setPadding(0, -1 * headerHeight, 0, 0);
		headerView.invalidate();

		// Added as a non-selectable header, so it holds position 0 and the first row sits at
		// position 1.
		addHeaderView(headerView, null, false);
		setOnScrollListener(this);

		// Rotates about the arrow's centre, and setFillAfter holds the end angle so the arrow
		// stays flipped.
		rotateUp = new RotateAnimation(0, -180, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		rotateUp.setInterpolator(new LinearInterpolator());
		rotateUp.setDuration(250);
		rotateUp.setFillAfter(true);

		rotateDown = new RotateAnimation(-180, 0, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		rotateDown.setInterpolator(new LinearInterpolator());
		rotateDown.setDuration(200);
		rotateDown.setFillAfter(true);

		state = STATE_DONE;

		pullEnabled = false;
		autoScrollEnabled = true;
	}

	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		this.firstVisible = firstVisibleItem;
		lastVisibleItem = firstVisibleItem + visibleItemCount - 1;
		this.visibleCount = visibleItemCount;

		// Position 1 is the first row below the header, so this pins the list to the top after a
		// pull has been abandoned upward.
		if (this.firstVisible == 1) {
			if (!autoScrollEnabled) {
				setSelection(0);
			}
		}
	}

	public void scrollToBottom() {
		setSelection(getCount() - 1);
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	public boolean onTouchEvent(MotionEvent event) {
		if (pullEnabled) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// Tracking starts only while the header's position is visible, which means the
				// list is at its top.
				if (firstVisible == 0 && !pulling) {
					pulling = true;
					autoScrollEnabled = true;
					startY = (int) event.getY();
					Log.v(TAG, "在down时候记录当前位置‘");
				}
				break;
			case MotionEvent.ACTION_UP:
				// A release during refreshing or blocked changes nothing. Pull-to-refresh
				// collapses to done, and release-to-refresh moves to refreshing and calls the
				// listener.
				if (state != STATE_REFRESHING && state != STATE_BLOCKED) {
					if (state == STATE_PULL_TO_REFRESH) {
						state = STATE_DONE;
						updateHeaderView();
						Log.v(TAG, "由下拉刷新状态，到done状态");
					}
					if (state == STATE_RELEASE_TO_REFRESH) {
						state = STATE_REFRESHING;
						updateHeaderView();
						notifyRefresh();
						Log.v(TAG, "由松开刷新状态，到done状态");
					}
				}
				pulling = false;
				needsFlip = false;
				break;
			case MotionEvent.ACTION_MOVE:
				int currentY = (int) event.getY();
				// A drag that began lower in the list starts tracking here once the list reaches
				// its top, and it measures from this point.
				if (!pulling && firstVisible == 0) {
					Log.v(TAG, "在move时候记录下位置");
					pulling = true;
					startY = currentY;
				}
				// 不处于刷新状态中
				if (state != STATE_REFRESHING && pulling && state != STATE_BLOCKED) {
					// These checks run in order on one event, so each block sees the state the
					// previous one set; for example, done becomes pull-to-refresh and gets its
					// padding in the same move.
					if (state == STATE_RELEASE_TO_REFRESH) // 松开刷新状态
					{
						setSelection(0);
						// Dropping back under the threshold while still below the start returns to
						// pull-to-refresh; reaching or passing the start point ends the pull.
						if ((currentY - startY) / PULL_RATIO < headerHeight && (currentY - startY) > 0) {
							state = STATE_PULL_TO_REFRESH;
							updateHeaderView();
							Log.v(TAG, "由松开刷新状态转变到下拉刷新状态");
						} else if (currentY - startY <= 0) {
							state = STATE_DONE;
							updateHeaderView();
							Log.v(TAG, "由松开刷新状态转变到done状态");
						}
					}
					if (state == STATE_PULL_TO_REFRESH) // 下拉刷新状态
					{
						setSelection(0);
						// With a 60 px header, a 180 px drag gives 180 / 3 = 60 >= 60 and enters
						// release-to-refresh, while 179 px gives 59 after integer division and
						// stays put.
						if ((currentY - startY) / PULL_RATIO >= headerHeight) {
							state = STATE_RELEASE_TO_REFRESH;
							needsFlip = true;
							updateHeaderView();
							Log.v(TAG, "由done或者下拉刷新状态转变到松开刷新");
						} else if (currentY - startY <= 0) {
							state = STATE_DONE;
							updateHeaderView();
							// Turns on onScroll's snap back to position 0 until the next
							// ACTION_DOWN at the top.
							autoScrollEnabled = false;
							Log.v(TAG, "由DOne或者下拉刷新状态转变到done状态");
						}
					}
					if (state == STATE_DONE) {
						if (currentY - startY > 0) {
							state = STATE_PULL_TO_REFRESH;
							updateHeaderView();
						}
					}
					if (state == STATE_PULL_TO_REFRESH) {
						// With a 60 px header, a 90 px drag gives -60 + 30 = -30, so half the
						// header shows.
						headerView.setPadding(0, -1
								* headerHeight + (currentY - startY)
								/ PULL_RATIO, 0, 0);
					}
					if (state == STATE_RELEASE_TO_REFRESH) {
						// Same formula as above; past the threshold the padding turns positive, so
						// the header slides further down (240 px gives 80 - 60 = 20).
						headerView.setPadding(0,
								(currentY - startY) / PULL_RATIO - headerHeight,
								0, 0);
					}
				}
				break;
			}
		}
		// Always passed on, so normal scrolling and clicks keep working during a pull.
		return super.onTouchEvent(event);
	}

	private void updateHeaderView() {
		switch (state) {
		case STATE_RELEASE_TO_REFRESH:
			arrowImage.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
			tipsText.setVisibility(View.VISIBLE);
			lastUpdatedText.setVisibility(View.VISIBLE);
			arrowImage.clearAnimation();
			arrowImage.startAnimation(rotateUp);
			tipsText.setText(getResources().getString(
					R.string.release_to_refresh));
			Log.v(TAG, "当前状态，松开刷新");
			break;
		case STATE_PULL_TO_REFRESH:
			progressBar.setVisibility(View.GONE);
			tipsText.setVisibility(View.VISIBLE);
			lastUpdatedText.setVisibility(View.VISIBLE);
			arrowImage.clearAnimation();
			arrowImage.setVisibility(View.VISIBLE);
			// Only a return from release-to-refresh plays rotateDown; arriving from done shows the
			// arrow without rotating it.
			if (needsFlip) {
				needsFlip = false;
				arrowImage.clearAnimation();
				arrowImage.startAnimation(rotateDown);
				tipsText.setText(getResources().getString(
						R.string.pull_to_refresh));
			} else {
				tipsText.setText(getResources().getString(
						R.string.pull_to_refresh));
			}
			Log.v(TAG, "当前状态，下拉刷新");
			break;
		case STATE_REFRESHING:
			// Zero padding shows the whole header while the refresh runs.
			headerView.setPadding(0, 0, 0, 0);
			progressBar.setVisibility(View.VISIBLE);
			arrowImage.clearAnimation();
			arrowImage.setVisibility(View.GONE);
			tipsText.setText(getResources().getString(R.string.refreshing));
			lastUpdatedText.setVisibility(View.VISIBLE);
			Log.v(TAG, "当前状态,正在刷新...");
			break;
		case STATE_DONE:
			headerView.setPadding(0, -1 * headerHeight, 0, 0);
			progressBar.setVisibility(View.GONE);
			arrowImage.clearAnimation();
			arrowImage.setImageResource(R.drawable.pulltorefresh);
			tipsText.setText(getResources().getString(R.string.pull_to_refresh));
			lastUpdatedText.setVisibility(View.VISIBLE);
			Log.v(TAG, "当前状态，done");
			break;
		}
	}

	public void setOnRefreshListener(OnRefreshListener refreshListener) {
		this.refreshListener = refreshListener;
		pullEnabled = true;
	}

	/**
	 * The owner must call this when the refresh work ends; until then the state stays refreshing
	 * and new pulls are ignored.
	 */
	public void onRefreshComplete() {
		state = STATE_DONE;
		lastUpdatedText.setText(getResources().getString(R.string.updating) + new Date().toLocaleString());
		updateHeaderView();

		invalidateViews();

		setSelection(0);
	}

	private void notifyRefresh() {
		if (refreshListener != null) {
			refreshListener.onRefresh();
		}
	}

	/**
	 * Shows the refreshing header without calling the listener, for refreshes that code starts.
	 */
	public void startRefreshing() {
		state = STATE_REFRESHING;
		updateHeaderView();
	}

	public boolean isRefreshing() {
		return state == STATE_REFRESHING;
	}

	/**
	 * 测量head高度
	 * 
	 * @param headerView
	 */
	@SuppressWarnings("deprecation")
	private void measureHeader(View headerView) {
		ViewGroup.LayoutParams lp = headerView.getLayoutParams();
		if (lp == null) {
			lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}

		// The width spec comes from a zero parent spec and the header's width param. The height is
		// exact for a positive fixed height and unspecified otherwise, so wrap_content gives the
		// natural height.
		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, lp.width);
		int lpHeight = lp.height;
		int childHeightSpec;
		if (lpHeight > 0) {
			childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight,
					MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = MeasureSpec.makeMeasureSpec(0,
					MeasureSpec.UNSPECIFIED);
		}
		headerView.measure(childWidthSpec, childHeightSpec);

	}

	/**
	 * Stamps the last-updated label with the current time before handing the adapter to the
	 * superclass.
	 */
	public void setAdapter(BaseAdapter adapter) {
		lastUpdatedText.setText(getResources().getString(R.string.updating)
				+ new Date().toLocaleString());
		super.setAdapter(adapter);
	}

	/**
	 * 接口
	 * 
	 */
	public interface OnRefreshListener {
		/**
		 * Called on the UI thread from onTouchEvent, once for each release past the threshold.
		 */
		public void onRefresh();
	}

}
