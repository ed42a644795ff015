// Stand-in for the com.ab utility library's pull-to-refresh layout. The app calls it under two sets of
// names (obfuscated: a_2/b_2, a(...), b(), c(), f(), g(); readable: OnHeaderRefreshListener, finishRefresh,
// ...); both lead to the same state here. Pulling down past the top of the content asks the header
// listener to refresh, pulling up past the bottom asks the footer listener to load more.
package com.ab.view.pullview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

public class AbPullToRefreshView extends LinearLayout {

    /** Footer listener: load the next page. */
    public interface a_2 {
        void a(AbPullToRefreshView view);
    }

    /** Header listener: refresh from the start. */
    public interface b_2 {
        void b(AbPullToRefreshView view);
    }

    public interface OnFooterLoadListener {
        void onFooterLoad(AbPullToRefreshView view);
    }

    public interface OnHeaderRefreshListener {
        void onHeaderRefresh(AbPullToRefreshView view);
    }

    /** A row with a progress bar, shown while refreshing or loading. */
    public static class ProgressRow extends LinearLayout {
        final ProgressBar progressBar;

        ProgressRow(Context context) {
            super(context);
            setGravity(Gravity.CENTER);
            progressBar = new ProgressBar(context);
            addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            setVisibility(View.GONE);
        }

        /** Sets the progress bar's drawable. */
        public void a(Drawable drawable) {
            progressBar.setIndeterminateDrawable(drawable);
        }
    }

    public static class HeaderView extends ProgressRow {
        HeaderView(Context context) {
            super(context);
        }

        public void setHeaderProgressBarDrawable(Drawable drawable) {
            a(drawable);
        }
    }

    public static class FooterView extends ProgressRow {
        FooterView(Context context) {
            super(context);
        }

        public void setFooterProgressBarDrawable(Drawable drawable) {
            a(drawable);
        }
    }

    private final HeaderView headerView;
    private final FooterView footerView;
    private final int touchSlop;
    private b_2 headerListener;
    private a_2 footerListener;
    private boolean pullRefreshEnabled = true;
    private boolean loadMoreEnabled = true;
    private boolean refreshing;
    private boolean loading;
    private float downY;

    public AbPullToRefreshView(Context context) {
        this(context, null);
    }

    public AbPullToRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerView = new HeaderView(context);
        footerView = new FooterView(context);
        addView(headerView, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void a(b_2 listener) {
        headerListener = listener;
    }

    public void a(a_2 listener) {
        footerListener = listener;
    }

    public void setOnHeaderRefreshListener(final OnHeaderRefreshListener listener) {
        a(new b_2() {
            @Override
            public void b(AbPullToRefreshView view) {
                listener.onHeaderRefresh(view);
            }
        });
    }

    public void setOnFooterLoadListener(final OnFooterLoadListener listener) {
        a(new a_2() {
            @Override
            public void a(AbPullToRefreshView view) {
                listener.onFooterLoad(view);
            }
        });
    }

    public HeaderView f() {
        return headerView;
    }

    public HeaderView getHeaderView() {
        return headerView;
    }

    public FooterView g() {
        return footerView;
    }

    public FooterView getFooterView() {
        return footerView;
    }

    /** Starts a header refresh: shows the header and asks the header listener to refresh. */
    public void a() {
        refreshing = true;
        headerView.setVisibility(View.VISIBLE);
        if (headerListener != null) {
            headerListener.b(this);
        }
    }

    /** Starts loading more: shows the footer and asks the footer listener to load. */
    private void loadMore() {
        loading = true;
        footerView.setVisibility(View.VISIBLE);
        if (footerListener != null) {
            footerListener.a(this);
        }
    }

    /** The header refresh is over. */
    public void b() {
        refreshing = false;
        headerView.setVisibility(View.GONE);
    }

    public void finishRefresh() {
        b();
    }

    /** The footer load is over. */
    public void c() {
        loading = false;
        footerView.setVisibility(View.GONE);
    }

    public void finishLoadMore() {
        c();
    }

    /** Whether pulling down refreshes. */
    public void a(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    /** Whether pulling up loads more. */
    public void b(boolean enabled) {
        loadMoreEnabled = enabled;
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerView && child != footerView) {
                return child;
            }
        }
        return null;
    }

    /** 1 for a pull down at the top, -1 for a pull up at the bottom, 0 otherwise. */
    private int pullDirection(float dy) {
        if (refreshing || loading) {
            return 0;
        }
        View content = content();
        if (dy > touchSlop && pullRefreshEnabled && headerListener != null
                && (content == null || !content.canScrollVertically(-1))) {
            return 1;
        }
        if (dy < -touchSlop && loadMoreEnabled && footerListener != null
                && (content == null || !content.canScrollVertically(1))) {
            return -1;
        }
        return 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                return pullDirection(event.getY() - downY) != 0;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                int direction = pullDirection(event.getY() - downY);
                if (direction > 0) {
                    a();
                } else if (direction < 0) {
                    loadMore();
                }
                return true;
            default:
                return true;
        }
    }
}
