/*
 * Static helpers for Android views: image loading through Universal Image Loader, showing and
 * hiding the soft keyboard, margins in dp or pixels, measuring a view outside layout, and a
 * two-button confirm dialog. The image overloads all end in the five-argument loadImage. The
 * margin helpers build on dpToPx, and the dialog's left button is wired to DialogClickListener,
 * which runs a DialogCallback before dismissing.
 */
package com.selberel.pma.tools;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.selberel.pma.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;


/**
 * View相关的辅助类。
 */
public final class ViewUtil {
    private static final String TAG = "ViewUtil";
    private static final boolean DEBUG_ENABLED = false; //是否记录调试信息。
    private static final long ANIMATION_DURATION_MS = 200; //默认动画时间。

    private ViewUtil() {
    }

    public static Drawable getDrawable(Context context, int resourceId) {
        return context.getResources().getDrawable(resourceId);
    }

    /**
     * 加载并显示图片。
     *
     * @param imageView 用于显示图片的imageView。
     * @param url       图片的URL。
     * @param defaultIcon 未使用。
     */
    public static void showImage(ImageView imageView, String url, int defaultIcon) {
        loadImage(url, imageView, null, null, null);
    }

    public static void loadImage(String url, ImageView imageView) {
        loadImage(url, imageView, null, null, null);
    }

    public static void loadImageWithOptions(String url, ImageView imageView, DisplayImageOptions options) {
        loadImage(url, imageView, options, null, null);
    }

    public static void loadImageWithListener(String url, ImageView imageView, ImageLoadingListener listener) {
        loadImage(url, imageView, null, listener, null);
    }


    //加载图片。
    public static void loadImage(String url, ImageView imageView, DisplayImageOptions options,
                                 ImageLoadingListener listener, ImageLoadingProgressListener progressListener) {
        // Only a URL with a scheme is displayed; null, empty or scheme-less values such as
        // "/sdcard/a.jpg" leave the ImageView untouched, since getScheme returns null for them.
        String protocalUpperCase = null;

        if (!TextUtils.isEmpty(url)) {
            try {
                protocalUpperCase = Uri.parse(url).getScheme();
            } catch (Exception e) {
                Log.w(TAG, "错误的照片URL:" + e);
            }
        }
        if (protocalUpperCase != null) {
            boolean supported = false;
            // http, https and ftp, in any letter case, use the caller's options as given; other
            // schemes such as "file" or "content" get their options through
            // ImageLoaderHelper.optionsWith.
            if ("http".equalsIgnoreCase(protocalUpperCase) || "https".equalsIgnoreCase(protocalUpperCase) || "ftp".equalsIgnoreCase(protocalUpperCase)) {
                supported = true;
            }
            DisplayImageOptions _options_ = null;
            if (!supported) {
                _options_ = ImageLoaderHelper.optionsWith(options);
            } else {
                _options_ = options;
            }
            ImageLoader imageEngine = ImageLoaderHelper.imageLoader();
            try {
                // Any Throwable from displayImage is printed and swallowed; on OutOfMemoryError
                // the loader's memory cache is cleared, and the image is not requested again here.
                imageEngine.displayImage(url, imageView, _options_, listener, progressListener);
            } catch (Throwable e) {
                e.printStackTrace(System.err);
                if (e instanceof OutOfMemoryError) {
                    clearMemoryCache(imageEngine, url, imageView, _options_, listener, progressListener);
                }
            }
        }
    }

    private static void clearMemoryCache(
            ImageLoader imageEngine,
            String url,
            ImageView imageView,
            DisplayImageOptions options,
            ImageLoadingListener listener,
            ImageLoadingProgressListener progressListener
    ) {
        // The clearing is guarded as well, so a failure here is only printed.
        try {
            imageEngine.clearMemoryCache();
        } catch (Throwable e) {
            e.printStackTrace(System.err);
        }
    }


    public static boolean hideKeyboardOnTouchOutside(Activity activity, View keyboardTarget, MotionEvent ev) {
        /** 计算点击位置。 **/
        final int[] l = new int[2];
        keyboardTarget.getLocationOnScreen(l);
        // Converts the raw screen point into the coordinates of the target's parent, where getLeft
        // through getBottom are measured: with the view at screen x 100, getLeft 20 and getRight
        // 220, a tap at raw x 150 gives 70, which is inside, and one at 350 gives 270, which is
        // outside.
        final float x = ev.getRawX() + keyboardTarget.getLeft() - l[0];
        final float y = ev.getRawY() + keyboardTarget.getTop() - l[1];

        /** 如果点击位置不在输入框上，就隐藏键盘。 **/
        boolean consumed = false;
        // Only ACTION_UP is judged and other actions return false; an outside tap returns true
        // even when no view has focus and nothing is hidden.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            if ((x < keyboardTarget.getLeft() || x >= keyboardTarget.getRight() || y < keyboardTarget.getTop() || y > keyboardTarget.getBottom())) {
                // 点击位于输入框外。
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                View focused = activity.getWindow().getCurrentFocus();
                if (focused != null) {
                    imm.hideSoftInputFromWindow(focused.getWindowToken(), InputMethodManager.RESULT_UNCHANGED_SHOWN);
                }
                consumed = true;
            } else {
                // 点击位于输入框上。
                // 不处理该事件。
            }
        }

        return consumed;
    }


    public static void showKeyboard(Context context, View view) {
        try {
            // The keyboard is requested only when the view accepts focus; any exception, such as
            // one from a null view, is swallowed.
            if (view.requestFocus()) {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
            }
        } catch (Exception e) {
        }
    }

    public static void hideKeyboard(Context context, View view) {
        try {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Exceptions, such as one from a null view, are swallowed.
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.RESULT_UNCHANGED_SHOWN);
        } catch (Exception e) {
        }
    }

    public static float dpToPx(Resources resources, int dp) {
        // Returns pixels as a float for the screen density: 8 dp at density 2.0 gives 16.0.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, resources.getDisplayMetrics());
    }

    public static void setMarginsDp(View view, int left, int top, int right, int bottom) {
        if (view != null) {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;

                Resources resources = view.getResources();
                // Integer.MIN_VALUE keeps the current margin, already in pixels. Other values are
                // converted and truncated, e.g. 5 dp at density 1.5 is 7.5 and becomes 7. Views
                // whose layout params have no margins are left alone.
                int px_left = left != Integer.MIN_VALUE ? (int) dpToPx(resources, left) : mlp.leftMargin;
                int px_top = top != Integer.MIN_VALUE ? (int) dpToPx(resources, top) : mlp.topMargin;
                int px_right = right != Integer.MIN_VALUE ? (int) dpToPx(resources, right) : mlp.rightMargin;
                int px_bottom = bottom != Integer.MIN_VALUE ? (int) dpToPx(resources, bottom) : mlp.bottomMargin;

                setMarginsPx(view, px_left, px_top, px_right, px_bottom);
            }
        }
    }

    public static void setMarginsPx(View view, int left, int top, int right, int bottom) {
        if (view != null) {
            ViewGroup.LayoutParams lp = view.getLayoutParams();
            if (lp instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) lp;

                // The same Integer.MIN_VALUE rule, here with pixel values.
                int px_left = left != Integer.MIN_VALUE ? left : mlp.leftMargin;
                int px_top = top != Integer.MIN_VALUE ? top : mlp.topMargin;
                int px_right = right != Integer.MIN_VALUE ? right : mlp.rightMargin;
                int px_bottom = bottom != Integer.MIN_VALUE ? bottom : mlp.bottomMargin;

                // setLayoutParams requests a new layout, so it is only called when a margin
                // actually changes.
                if (px_left != mlp.leftMargin || px_top != mlp.topMargin || px_right != mlp.rightMargin || px_bottom != mlp.bottomMargin) {
                    mlp.setMargins(px_left, px_top, px_right, px_bottom);
                    view.setLayoutParams(mlp);
                }
            }
        }
    }

    public static void measure(View view) {
        ViewGroup.LayoutParams p = view.getLayoutParams();
        if (p == null) {
            // These params are used only for this measurement and are not set on the view.
            p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        // A parent spec of 0 is UNSPECIFIED with size 0, so a fixed p.width becomes an EXACTLY
        // spec, while MATCH_PARENT and WRAP_CONTENT leave the width unbounded.
        int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
        int h = p.height;
        int childHeightSpec;
        // Only a positive height is exact; 0, MATCH_PARENT and WRAP_CONTENT all measure as
        // UNSPECIFIED, so the view takes its own natural height.
        if (h > 0) {
            childHeightSpec = View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        }

        view.measure(childWidthSpec, childHeightSpec);
    }

    public static int measureHeight(View view) {
        measure(view);
        return view.getMeasuredHeight();
    }

    public static int measureWidth(View view) {
        measure(view);
        return view.getMeasuredWidth();
    }


    public static
    interface DialogCallback {
        /**
         * For the left button, DialogClickListener calls this while the dialog is still showing
         * and dismisses it right after.
         */
        public void onAction(Dialog dialog);
    }

    public static AlertDialog showConfirmDialog(Context context, String title, String msg, String okText, String cancelText,
                                                DialogCallback okCallback, DialogCallback cancelCallback) {
        final AlertDialog dialog = new AlertDialog.Builder(context).create();
        // Window features have to be requested before the dialog installs its content, so this
        // comes before show().
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.show();
        dialog.getWindow().setFormat(PixelFormat.RGBA_8888);
        // show() has already installed the AlertDialog's own content, so this layout replaces it;
        // the text views are looked up in the decor view only after this.
        dialog.getWindow().setContentView(R.layout.simple_dialog_layout);
        ((TextView) dialog.getWindow().getDecorView()
                .findViewById(R.id.tvTitle)).setText(title);
        ((TextView) dialog.getWindow().getDecorView()
                .findViewById(R.id.tvMsg)).setText(msg);
        TextView tvLeft = (TextView) dialog.getWindow().getDecorView()
                .findViewById(R.id.tv_left);
        tvLeft.setText(okText);
        tvLeft.setOnClickListener(new DialogClickListener(
                okCallback, dialog));
        TextView tvRight = (TextView) dialog.getWindow().getDecorView()
                .findViewById(R.id.tv_right);
        tvRight.setText(cancelText);
        // The right button goes through ConfirmDialogClickListener with the cancel callback; the
        // dialog is returned already showing.
        tvRight.setOnClickListener(new ConfirmDialogClickListener(
                cancelCallback, dialog));
        return dialog;
    }
}
