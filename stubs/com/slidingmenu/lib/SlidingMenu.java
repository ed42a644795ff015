// Stand-in for the sliding menu library (com.slidingmenu.lib): a layout that holds a menu behind the
// activity's content; a horizontal swipe slides the content aside to show the menu and back.
package com.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {
    public static final int LEFT = 0;
    public static final int RIGHT = 1;
    public static final int TOUCHMODE_MARGIN = 0;
    public static final int TOUCHMODE_FULLSCREEN = 1;
    public static final int SLIDING_WINDOW = 0;
    public static final int SLIDING_CONTENT = 1;

    /** Draws the menu behind, changed by how far it is open (0 closed .. 1 open). */
    public interface CanvasTransformer {
        void transformCanvas(Canvas canvas, float percentOpen);
    }

    private final FrameLayout behind;
    private final FrameLayout above;
    private final int touchSlop;
    private int mode = LEFT;
    private int touchModeAbove = TOUCHMODE_MARGIN;
    private Drawable shadow;
    private int shadowWidth;
    private int behindOffset;
    private float fadeDegree;
    private CanvasTransformer transformer;
    private float percentOpen;
    private float downX;

    public SlidingMenu(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        behind = new FrameLayout(context) {
            @Override
            protected void dispatchDraw(Canvas canvas) {
                if (transformer != null) {
                    canvas.save();
                    transformer.transformCanvas(canvas, percentOpen);
                    super.dispatchDraw(canvas);
                    canvas.restore();
                } else {
                    super.dispatchDraw(canvas);
                }
            }
        };
        above = new FrameLayout(context);
        addView(behind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(above, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOpen(0f);
    }

    public void setMode(int mode) { this.mode = mode; }
    public void setTouchModeAbove(int touchMode) { touchModeAbove = touchMode; }
    public void setShadowDrawable(int resId) { shadow = getContext().getResources().getDrawable(resId); }
    public void setShadowWidthRes(int resId) { shadowWidth = getContext().getResources().getDimensionPixelSize(resId); }
    public void setBehindOffsetRes(int resId) { behindOffset = getContext().getResources().getDimensionPixelSize(resId); }
    public void setFadeDegree(float degree) { fadeDegree = degree; }
    public void setBehindCanvasTransformer(CanvasTransformer t) { transformer = t; }

    /** Inflates the menu layout behind the content. */
    public void setMenu(int layoutResId) {
        behind.removeAllViews();
        LayoutInflater.from(getContext()).inflate(layoutResId, behind, true);
    }

    /** Moves the activity's content (SLIDING_CONTENT) or its whole window content into this layout. */
    public void attachToActivity(Activity activity, int slideStyle) {
        ViewGroup host = slideStyle == SLIDING_WINDOW
                ? (ViewGroup) activity.getWindow().getDecorView()
                : (ViewGroup) activity.findViewById(android.R.id.content);
        while (host.getChildCount() > 0) {
            View child = host.getChildAt(0);
            host.removeViewAt(0);
            above.addView(child);
        }
        host.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Unlike the library, which scrolls the content smoothly, this jumps straight to the given
     * openness with no animation. The fade lowers the whole menu's alpha: with fadeDegree 0.35,
     * closed gives 1 − 0.35 × 1 = 0.65 and fully open gives 1.
     */
    private void setOpen(float percent) {
        percentOpen = percent;
        int distance = Math.max(0, getWidth() - behindOffset);
        above.setTranslationX((mode == RIGHT ? -1 : 1) * distance * percent);
        behind.setAlpha(1f - fadeDegree * (1f - percent));
        behind.invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (shadow != null && shadowWidth > 0 && percentOpen > 0f) {
            int edge = (int) above.getTranslationX() + (mode == RIGHT ? getWidth() : 0);
            int left = mode == RIGHT ? edge : edge - shadowWidth;
            shadow.setBounds(left, 0, left + shadowWidth, getHeight());
            shadow.draw(canvas);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            float dx = event.getX() - downX;
            boolean fromEdge = touchModeAbove == TOUCHMODE_FULLSCREEN || percentOpen > 0f
                    || (mode == LEFT ? downX < touchSlop * 3 : downX > getWidth() - touchSlop * 3);
            return fromEdge && Math.abs(dx) > touchSlop;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Unlike the library, the content does not follow the finger during a drag. Only when the
        // finger lifts does a net swipe past the touch slop toward the menu open it fully, or away
        // from it close it; a shorter swipe leaves it as it was.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float dx = (event.getX() - downX) * (mode == RIGHT ? -1 : 1);
            if (dx > touchSlop) {
                setOpen(1f);
            } else if (dx < -touchSlop) {
                setOpen(0f);
            }
        }
        return true;
    }
}
