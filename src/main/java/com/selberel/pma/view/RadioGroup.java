/*
 * A LinearLayout that wires touch listeners to children as they are added. A direct RadioButton
 * gets a RadioButtonTouchListener. A nested layout gets a RadioGroupTouchListener on itself and on
 * the first RadioButton found in it depth-first. setCheckedButton walks every depth and unchecks
 * each RadioButton other than the one given. The checked-change listener is only stored here.
 */
package com.selberel.pma.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * 可嵌套布局的单选组：子布局里的 RadioButton 也互斥。
 * 直接的 RadioButton 由 RadioButtonTouchListener 处理；包着 RadioButton 的子布局
 * 由 RadioGroupTouchListener 处理，点到子布局即选中其中的 RadioButton。
 */
public class RadioGroup extends LinearLayout {

	/** 选中项变化监听 */
	public interface OnCheckedChangedListener {
		public void onCheckedChanged(RadioGroup group, int checkedId);
	}

	OnCheckedChangedListener onCheckedChangedListener;

	public RadioGroup(Context context) {
		super(context);
	}

	public RadioGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		// The child is attached first and wired afterwards. Buttons added to a nested layout after
		// that layout joined the group are not wired.
		super.addView(child, index, params);
		RadioButton button;
		if (child instanceof RadioButton) {
			button = (RadioButton) child;
			child.setOnTouchListener(new RadioButtonTouchListener(this, button));
		} else if (child instanceof ViewGroup) {
			button = findRadioButton((ViewGroup) child);
			if (button != null) {
				child.setOnTouchListener(new RadioGroupTouchListener(this, button));
				button.setOnTouchListener(new RadioGroupTouchListener(this, button));
			}
		}
	}

	/**
	 * The search is depth-first in child order and returns the first RadioButton found. It returns
	 * null when there is none, and then the child gets no listener.
	 */
	private RadioButton findRadioButton(ViewGroup group) {
		for (int i = 0; i < group.getChildCount(); i++) {
			View view = group.getChildAt(i);
			if (view instanceof RadioButton) {
				return (RadioButton) view;
			} else if (view instanceof ViewGroup) {
				RadioButton button = findRadioButton((ViewGroup) view);
				if (button != null) {
					return button;
				}
			}
		}
		return null;
	}

	public void setOnCheckedChangedListener(OnCheckedChangedListener listener) {
		this.onCheckedChangedListener = listener;
	}

	/** 选中 button，取消组内其余按钮的选中 */
	public void setCheckedButton(RadioButton button) {
		uncheckOthers(this, button);
	}

	private void uncheckOthers(ViewGroup group, RadioButton button) {
		for (int i = 0; i < group.getChildCount(); i++) {
			View view = group.getChildAt(i);
			if (view instanceof RadioButton) {
				// The comparison is by identity, so passing null unchecks every RadioButton in the
				// group.
				if (view != button) {
					((RadioButton) view).setChecked(false);
				}
			} else if (view instanceof ViewGroup) {
				uncheckOthers((ViewGroup) view, button);
			}
		}
	}
}
