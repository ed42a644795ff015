/*
 * Adds pull-to-refresh to a ListView: a header row is inflated, measured and hidden above the
 * first item with a negative top padding equal to its height. Once setRefreshListener has been
 * called, onTouchEvent drives a state machine: dragging down from the top moves DONE to PULL, a
 * drag of three header heights moves to RELEASE, lifting the finger in RELEASE enters REFRESHING
 * and calls the listener, and onRefreshComplete returns to DONE. updateHeaderView maps each state
 * to header padding, arrow animation and texts, while onScroll keeps the visible range the touch
 * logic relies on.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.selberel.pma.R;

import java.util.Date;

public class RTPullListView extends ListView implements
		android.widget.AbsListView.OnScrollListener {

	/**
	 * Host activity should implement this interface to handle the refreshing action.
	 *
	 */
	public interface OnRefreshListener {
		public void onRefresh();
	}
	
	private static final String TAG = "RTPullListView";
	
	private final static int STATE_RELEASE = 0;		//释放刷新
	private final static int STATE_PULL	   = 1;		//下拉刷新
	private final static int STATE_REFRESHING = 2;	//刷新中
	private final static int STATE_DONE	   = 3;		//后完成
	private final static int STATE_LOCKED  = 4;		//锁定header
	private final static int STATE_INITIAL = STATE_DONE; //初始状态
	
	private LinearLayout headerView;			//头部view
	private ImageView arrowImageView;			//箭头view
	private ProgressBar progressBar;			//进度view
	private TextView tipsTextView;				//提示文本view
	private TextView lastUpdatedTextView;		//刷新时间view
	
	private int startY;					//用来记录下触点的最初位置
	private int firstVisibleItem;		//当前第一个可视项索引
	private int lastVisibleItem;		//当前最后一个可视项索引
	private int visibleItemCount;
	private int state;					//当前状态用于后面更新headerview
	
	private boolean shouldFlip;			//标记是否向下循环线箭头图形
	private boolean isTouchRecorded;	//标记是否记录过触点位置
	private int headerHeight;			//headerview高度
	
	private boolean headerLocked;		//header状态锁定，在刷新后不允许继续改变状态位置
	private boolean hasListener;		//是否安装过刷新监听
	
	//箭头反向动画
	private RotateAnimation flipUpAnimation;
	private RotateAnimation flipDownAnimation;

	private OnRefreshListener refreshListener;		//刷新 监听类
	
	private LayoutInflater inflater;				//用于填充header的inflater						
	
	public RTPullListView(Context context) {
		super(context);
		initView(context);
	}

	public RTPullListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	/**
	 * Initiate resources
	 * @param context
	 */
	private void initView(Context context) {	
		inflater = LayoutInflater.from(context);
		// Inflated without a parent, so the header has no layout params until attached;
		// measureView then falls back to fill-parent width and wrap-content height.
		headerView = (LinearLayout)inflater.inflate(R.layout.pulllist_head, null);
		
		arrowImageView = (ImageView)headerView.findViewById(R.id.head_arrowImageView);
		progressBar = (ProgressBar)headerView.findViewById(R.id.head_progressBar);
		tipsTextView = (TextView)headerView.findViewById(R.id.head_tipsTextView);
		lastUpdatedTextView = (TextView)headerView.findViewById(R.id.head_lastUpdatedTextView);
		
		measureView(headerView);	//放入View后测量headerview的长度（header本身和内部内容已固定）
		// Measured explicitly because the list has not been laid out yet; this height is both the
		// hidden offset and the unit of the pull threshold.
		headerHeight = headerView.getMeasuredHeight();
		
		// A top padding of minus its height pushes the content fully out of view, e.g. -60 for a
		// 60-pixel header.
		headerView.setPadding(0, -1*headerHeight, 0, 0);
		headerView.invalidate();
		
		// Added as a non-selectable header, so it is adapter position 0 and firstVisibleItem == 0
		// means the list is at its top.
		addHeaderView(headerView, null, false);		//添加header
		setOnScrollListener(this);	//监听滚动状态
		
		// The arrow turns 180 degrees about its centre over 250 ms and stays turned when the drag
		// passes the release threshold; flipDownAnimation turns it back in 200 ms.
		flipUpAnimation = new RotateAnimation(0, -180,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		flipUpAnimation.setInterpolator(new LinearInterpolator());
		flipUpAnimation.setDuration(250);
		flipUpAnimation.setFillAfter(true);
		
		flipDownAnimation = new RotateAnimation(-180, 0, 
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		flipDownAnimation.setInterpolator(new LinearInterpolator());
		flipDownAnimation.setDuration(200);
		flipDownAnimation.setFillAfter(true);
		
		// The header stays locked and touches go straight to the list until setRefreshListener is
		// called.
		state = STATE_INITIAL;		//初始状态是DONE
		hasListener = false;
		headerLocked = true;
	}
	
	@Override
	public void onScroll(AbsListView view, int _firstVisibleItem,
			int _visible, int _allItem) {
		firstVisibleItem = _firstVisibleItem;
		lastVisibleItem = firstVisibleItem + _visible -1;
		visibleItemCount = _visible;
		// When the header is unlocked and the list has scrolled so that row 1 is on top, it snaps
		// back to position 0, the header.
		if (firstVisibleItem == 1 && !headerLocked)
			setSelection(0);
	}

	public void scrollToLastPage() {
		// Selects the row that puts the last visibleItemCount rows on screen: with 30 rows (header
		// included) and 8 visible, position 22.
		this.setSelection(getCount() - visibleItemCount);
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		
		// Without a listener the gesture logic is skipped; super.onTouchEvent still handles normal
		// scrolling in every case.
		if (hasListener) {
			switch(event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					// The start point is taken only when the header row is on top, so a drag
					// starting mid-list cannot open the header; MOVE records it later if the list
					// reaches the top during the drag.
					if (firstVisibleItem == 0 && !isTouchRecorded) {
						isTouchRecorded = true;
						headerLocked = true;
						startY = (int)event.getY();
						Log.v(TAG, "在down时候记录当前位置‘");
					}
					break;
				// Lifting in PULL hides the header again and lifting in RELEASE starts the refresh
				// and calls the listener; REFRESHING and DONE stay as they are.
				case MotionEvent.ACTION_UP:
					//如果为在刷新中和锁定中，不改变状态
					if (state != STATE_REFRESHING && state != STATE_LOCKED) {
						if (state == STATE_DONE) {
							//什么都不需要做
						}
						if (state == STATE_PULL) {
							state = STATE_DONE;
							updateHeaderView();
							Log.v(TAG, "由下拉刷新状态，到done状态");
						}
						if (state == STATE_RELEASE) {
							state = STATE_REFRESHING;
							updateHeaderView();
							notifyRefreshListener();
							Log.v(TAG, "由松开刷新状态，到done状态");
						}
					}
					
					// Reset so the next gesture records a fresh start point and the arrow flip
					// flag does not carry over.
					isTouchRecorded = false;
					shouldFlip = false;
					
					break;
				case MotionEvent.ACTION_MOVE:
					// The state checks below are separate ifs, so one move event can change state
					// and then set the padding for the new state.
					int tempTouchY = (int)event.getY();
					
					//获取到触点位置 
					if (!isTouchRecorded && firstVisibleItem == 0) {
						Log.v(TAG, "在move时候记录下位置");
						isTouchRecorded = true;
						startY = tempTouchY;
					}
					
					//可以进行刷新
					if (state != STATE_REFRESHING && isTouchRecorded && state != STATE_LOCKED) {
						
						//如果是松开刷新(返回上拉或者全释放)
						if (state == STATE_RELEASE) {
							setSelection(0);	//把不正常的内容拉到正确位置
							//可以释放并且非停留在第一个可视项上
							if ((tempTouchY - startY)/3 < headerHeight && (tempTouchY-startY) > 0) {
								state = STATE_PULL;
								updateHeaderView();
								Log.v(TAG, "由松开刷新状态转变到下拉刷新状态");
							}
							
							//在全释放状态上向上返回
							else if (tempTouchY - startY <= 0) {
								state = STATE_DONE;
								updateHeaderView();
								Log.v(TAG, "由松开刷新状态转变到done状态");
							}
						}
						
						//如果是下拉刷新(从done到下拉刷新和成为可松开）
						if (state == STATE_PULL) {
							setSelection(0);
							//如果可以变成可松开状态
							if ((tempTouchY - startY) / 3 >= headerHeight) {
								state = STATE_RELEASE;
								// Marks the arrow as turned up, so the next PULL update plays
								// flipDownAnimation.
								shouldFlip = true;
								updateHeaderView();
								Log.v(TAG, "由done或者下拉刷新状态转变到松开刷新");
							}
							
							//变回到done
							else if (tempTouchY - startY <= 0) {
								state = STATE_DONE;
								updateHeaderView();
								// Unlocking lets onScroll snap back to the header after the user
								// pushes back up.
								headerLocked = false;
								Log.v(TAG, "由DOne或者下拉刷新状态转变到done状态");
							}
						}
						
						//正处于done状态且（向下拉）刚开始出现下拉
						if (state == STATE_DONE) {							
							if (tempTouchY - startY > 0) {								
								state = STATE_PULL;
								updateHeaderView();
							}
						}
						
						//状态改变之后----更新之后活着只需更新padding
						if (state == STATE_PULL) {
							// Padding follows a third of the drag: a 60-pixel header dragged 90
							// pixels gets -60 + 30 = -30, showing half of it.
							headerView.setPadding(0, -1*headerHeight + (tempTouchY - startY) / 3, 0, 0);
						}
						
						if (state == STATE_RELEASE) {
							// Same formula as PULL; past the threshold it turns positive, e.g. a
							// 240-pixel drag gives 80 - 60 = 20, leaving a gap above the header.
							headerView.setPadding(0, (tempTouchY - startY) / 3 - headerHeight, 0, 0);
						}
					}
					break;
			}
		}
		return super.onTouchEvent(event);
	}
	
	/**
	 * Update header view and related resources;
	 * Change the status of the refresh header. 
	 * Update the animations and text behaviors.
	 */
	private void updateHeaderView() {
		switch (state) {
			case STATE_RELEASE:
				arrowImageView.setVisibility(View.VISIBLE);	//箭头可见
				progressBar.setVisibility(View.GONE);		//进度条不可见
				tipsTextView.setVisibility(View.VISIBLE);	//提示文本可见
				lastUpdatedTextView.setVisibility(View.VISIBLE);	//最后更新时间
				arrowImageView.clearAnimation();
				// Clearing first makes the flip start from the unrotated arrow.
				arrowImageView.startAnimation(flipUpAnimation);
				tipsTextView.setText(getResources().getString(R.string.release_to_refresh));
				Log.v(TAG, "当前状态，松开刷新");
				break;
				
			case STATE_PULL:
				progressBar.setVisibility(View.GONE);
				tipsTextView.setVisibility(View.VISIBLE);
				lastUpdatedTextView.setVisibility(View.VISIBLE);
				arrowImageView.clearAnimation();
				arrowImageView.setVisibility(View.VISIBLE);
				
				// Only a return from RELEASE animates the arrow back down; entering PULL from DONE
				// just shows it.
				if (shouldFlip) {
					shouldFlip = false;
					arrowImageView.clearAnimation();
					arrowImageView.startAnimation(flipDownAnimation);
					tipsTextView.setText(getResources().getString(R.string.pull_to_refresh));
					
				}else {
					tipsTextView.setText(getResources().getString(R.string.pull_to_refresh));
				}
				Log.v(TAG, "当前状态，下拉刷新");
				break;
				
			case STATE_REFRESHING:
				// Zero padding shows the whole header, which stays put because touch moves are
				// ignored while refreshing.
				headerView.setPadding(0, 0, 0, 0);
				progressBar.setVisibility(View.VISIBLE);
				arrowImageView.clearAnimation();
				arrowImageView.setVisibility(View.GONE);
				tipsTextView.setText(getResources().getString(R.string.refreshing));
				lastUpdatedTextView.setVisibility(View.VISIBLE);
				Log.v(TAG, "当前状态,正在刷新...");
				break;
				
			case STATE_DONE:
				// Hides the header again and resets the arrow image.
				headerView.setPadding(0, -1*headerHeight, 0, 0);
				progressBar.setVisibility(View.GONE);
				arrowImageView.clearAnimation();
				arrowImageView.setImageResource(R.drawable.pulltorefresh);
				tipsTextView.setText(getResources().getString(R.string.pull_to_refresh));
				lastUpdatedTextView.setVisibility(View.VISIBLE);
				Log.v(TAG, "当前状态，done");
				break;
		}
	}
	
	/**
	 * Set the refresh listener to the host activity
	 * @param _refreshListener
	 */
	public void setRefreshListener(OnRefreshListener _refreshListener) {
		refreshListener = _refreshListener;
		hasListener = true;
	}
	
	/**
	 * Update when refresh is completed
	 */
	public void onRefreshComplete() {
		state = STATE_DONE;
		// The last-updated text is the updating string followed by the current time in the device
		// locale's format.
		lastUpdatedTextView.setText(getResources().getString(R.string.updating) + new Date().toLocaleString());
		updateHeaderView();
		invalidateViews();
		// Scrolls back to position 0, the header row.
		setSelection(0);
	}
	
	/**
	 * Notify refresh listener
	 */
	private void notifyRefreshListener() {
		if (refreshListener != null)
			refreshListener.onRefresh();
	}

	public void startRefreshing() {
		// The listener is not called here, so the caller runs the refresh itself and ends it with
		// onRefreshComplete.
		state = STATE_REFRESHING;
		updateHeaderView();
	}
	
	public boolean isRefreshing() {
		return (state == STATE_REFRESHING);
	}
	
	/**
	 * Measure view with the full width and, unless a height is set, an unspecified height.
	 * @param child
	 */
	private void measureView(View child) {
		android.view.ViewGroup.LayoutParams p = child.getLayoutParams();
        // The header inflated without a parent lands here, getting fill-parent width and
        // wrap-content height.
        if (p == null) {
            p = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
        int lpHeight = p.height;
        // A fixed positive height is measured exactly; WRAP_CONTENT or FILL_PARENT, both negative
        // constants, get an unspecified spec so the header reports its natural content height.
        int childHeightSpec;
        if (lpHeight > 0) {	//大于0用具体的
            childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY);
        } else {			//小于0用未指定的
            childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        child.measure(childWidthSpec, childHeightSpec);
	}
	
	public void setAdapterAndUpdateTime(BaseAdapter adapter){
		// Stamps the time before attaching the adapter, as onRefreshComplete does after each
		// refresh.
		lastUpdatedTextView.setText(getResources().getString(R.string.updating) + new Date().toLocaleString());
		super.setAdapter(adapter);
	}
}
