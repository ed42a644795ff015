// Stand-in for the video player SDK (cn.com.video.venvy.param): the layout around the player view.
package cn.com.video.venvy.param;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class JjVideoRelativeLayout extends RelativeLayout {
    public JjVideoRelativeLayout(Context context) {
        super(context);
    }

    public JjVideoRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public JjVideoRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Puts this layout above its siblings in the given root layout. */
    public void setJjToFront(RelativeLayout root) {
        bringToFront();
        root.requestLayout();
        root.invalidate();
    }
}
