/*
 * Builds the page head in code as a blue bar at least 48dp high with three children added in
 * order: the left back area, the centred title and right area 1, which holds a text and an icon.
 * The setters change the text, icons, visibility and click handling of these children. The right
 * text and icon start GONE and become visible when set, and the whole right area starts INVISIBLE
 * until setTitleRightArea1Visibility shows it. AppTestCase.headRight depends on this order when it
 * takes the right area as child 2.
 */
package com.selberel.pma.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 页面头部：左边返回区域，中间标题，右边区域1（文字+图标）。
 * 布局里以 R.id.commonHead 放入，子控件在代码里生成。
 */
public class CommonHead extends RelativeLayout {

	private RelativeLayout titleLeftArea;
	private TextView titleText;
	private LinearLayout titleRightArea1;
	private TextView titleRightText1;
	private ImageView titleRightImage1;

	public CommonHead(Context context) {
		this(context, null);
	}

	public CommonHead(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews(context);
	}

	private void initViews(Context context) {
		// dp scales by the display density: at density 2.0, 48dp gives 96 px and 12dp gives 24 px.
		int height = dp(context, 48);
		int padding = dp(context, 12);
		setBackgroundColor(Color.rgb(0x2b, 0x8c, 0xe0));
		setMinimumHeight(height);

		titleLeftArea = new RelativeLayout(context);
		titleLeftArea.setPadding(padding, 0, padding, 0);
		ImageView back = new ImageView(context);
		back.setImageResource(android.R.drawable.ic_media_previous);
		RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		backParams.addRule(CENTER_VERTICAL);
		titleLeftArea.addView(back, backParams);
		// The left area is as tall as the bar, so the whole strip height is its tap target, with
		// the back icon centred inside it.
		RelativeLayout.LayoutParams leftParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, height);
		leftParams.addRule(ALIGN_PARENT_LEFT);
		leftParams.addRule(CENTER_VERTICAL);
		addView(titleLeftArea, leftParams);

		titleText = new TextView(context);
		titleText.setTextColor(Color.WHITE);
		titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		titleText.setSingleLine(true);
		titleText.setGravity(Gravity.CENTER);
		RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, height);
		// CENTER_IN_PARENT centres the title on the whole bar, whatever the widths of the side
		// areas.
		titleParams.addRule(CENTER_IN_PARENT);
		addView(titleText, titleParams);

		titleRightArea1 = new LinearLayout(context);
		titleRightArea1.setOrientation(LinearLayout.HORIZONTAL);
		titleRightArea1.setGravity(Gravity.CENTER_VERTICAL);
		titleRightArea1.setPadding(padding, 0, padding, 0);
		titleRightText1 = new TextView(context);
		titleRightText1.setTextColor(Color.WHITE);
		titleRightText1.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		titleRightText1.setVisibility(View.GONE);
		titleRightArea1.addView(titleRightText1);
		titleRightImage1 = new ImageView(context);
		titleRightImage1.setVisibility(View.GONE);
		titleRightArea1.addView(titleRightImage1);
		RelativeLayout.LayoutParams rightParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, height);
		rightParams.addRule(ALIGN_PARENT_RIGHT);
		rightParams.addRule(CENTER_VERTICAL);
		// An INVISIBLE view receives no touches, so a listener set on this area fires only after
		// it is made VISIBLE.
		titleRightArea1.setVisibility(View.INVISIBLE);
		addView(titleRightArea1, rightParams);
	}

	private static int dp(Context context, int value) {
		// The cast truncates: 12dp at density 1.5 gives 18 px, and at 1.33 gives 15.96, which
		// becomes 15.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
				context.getResources().getDisplayMetrics());
	}

	/** 设置标题 */
	public void setTitleText(String text) {
		titleText.setText(text);
	}

	/** 标题（页面统计用） */
	public String getTitleText() {
		return titleText.getText().toString();
	}

	/** 左边（返回）区域点击 */
	public void setTitleLeftAreaClickListener(View.OnClickListener listener) {
		titleLeftArea.setOnClickListener(listener);
	}

	public void setTitleLeftAreaVisibility(int visibility) {
		titleLeftArea.setVisibility(visibility);
	}

	/** 右边区域1 */
	public void setTitleRightArea1Visibility(int visibility) {
		titleRightArea1.setVisibility(visibility);
	}

	public void setTitleRightArea1Enabled(boolean enabled) {
		// View.setOnClickListener makes a view clickable again, so a listener set after this call
		// with false undoes the clickable part.
		titleRightArea1.setEnabled(enabled);
		titleRightArea1.setClickable(enabled);
	}

	public void setTitleRightArea1ClickListener(View.OnClickListener listener) {
		titleRightArea1.setOnClickListener(listener);
	}

	/** 右边区域1的文字 */
	public void setTitleRightText1(String text) {
		// Setting the text also shows it. Only the icon has a method here to hide it again.
		titleRightText1.setText(text);
		titleRightText1.setVisibility(View.VISIBLE);
	}

	/** 右边区域1的图标 */
	public void setTitleRightImage1(int resId) {
		titleRightImage1.setImageResource(resId);
		titleRightImage1.setVisibility(View.VISIBLE);
	}

	/** 显示/隐藏右边区域1的图标 */
	public void showRightImage(boolean show) {
		// GONE rather than INVISIBLE frees the icon's space, so the right-aligned area shrinks to
		// the text alone.
		titleRightImage1.setVisibility(show ? View.VISIBLE : View.GONE);
	}
}
