/*
 * Builds a left-side SlidingMenu for the given activity from a menu layout id. It sets full-screen
 * swipe, a shadow, a behind offset and fade, plus a MenuCanvasTransformer that scales the menu
 * while it opens. Each call to createSlidingMenu makes a new menu and attaches it to the
 * activity's content.
 */
package com.selberel.pma.view;

import android.app.Activity;

import com.selberel.pma.R;
import com.slidingmenu.lib.SlidingMenu;

/**
 * 侧滑菜单助手
 * 
 * 
 */
public class SlidingMenuHelper {

	private Activity activity;

	private SlidingMenu menu;

	private int menuResId;
	
	/**
	 * Created once per helper and shared by every menu this helper builds.
	 */
	private SlidingMenu.CanvasTransformer transformer = new MenuCanvasTransformer(this);

	public SlidingMenuHelper(Activity activity, int menuResId) {
		this.activity = activity;
		this.menuResId = menuResId;
	}

	/** 根据配置创建SlidingMenu */
	public SlidingMenu createSlidingMenu() {
		menu = new SlidingMenu(activity);
		menu.setMode(SlidingMenu.LEFT); // 设置是左滑还是右滑，还是左右都可以滑
		// SlidingMenu.TOUCHMODE_FULLSCREEN和TOUCHMODE_MARGIN
		menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN); // 设置触摸屏幕的模式
		menu.setShadowDrawable(R.drawable.shadow);
		menu.setShadowWidthRes(R.dimen.shadow_width);
		menu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		menu.setFadeDegree(0.35f);
		menu.attachToActivity(activity, SlidingMenu.SLIDING_CONTENT);
		menu.setMenu(menuResId);
		menu.setBehindCanvasTransformer(transformer);
		return menu;
	}

}
