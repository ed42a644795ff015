/*
 * Shrinks the sliding menu's canvas around its center in step with how far the menu is open.
 */
package com.selberel.pma.view;

import android.graphics.Canvas;

import com.slidingmenu.lib.SlidingMenu;

class MenuCanvasTransformer implements SlidingMenu.CanvasTransformer {
	final SlidingMenuHelper owner;

	MenuCanvasTransformer(SlidingMenuHelper owner) {
		this.owner = owner;
	}

	/**
	 * 微缩屏幕
	 */
	@Override
	public void transformCanvas(Canvas canvas, float percentOpen) {
		// Scale runs from 0.75 when closed to 1.0 when fully open. At half open it is
		// 0.5*0.25+0.75 = 0.875.
		float scale = (float) (percentOpen * 0.25 + 0.75);
		canvas.scale(scale, scale, canvas.getWidth() / 2, canvas.getHeight() / 2);
	}
}
