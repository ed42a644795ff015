/*
 * Reports page views and session time to MobclickAgent analytics. onPageStart and onPageEnd are
 * paired using the title of the CommonHead that a subclass assigns to commonHead before the screen
 * resumes.
 */
package com.selberel.pma.activity;

import android.app.Activity;

import com.selberel.pma.view.CommonHead;
import com.umeng.analytics.MobclickAgent;

public class BaseActivity extends Activity {

    /**
     * Subclasses set this in onCreate. While it stays null, onResume and onPause skip the per-page
     * start and end calls and only report session timing.
     */
    protected CommonHead commonHead;

    @Override
    protected void onResume() {
        super.onResume();
        if (commonHead != null) {
            MobclickAgent.onPageStart(commonHead.getTitleText()); // 统计页面
        }
        MobclickAgent.onResume(this); // 统计时长
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (commonHead != null) {
            MobclickAgent.onPageEnd(commonHead.getTitleText()); // 保证 onPageEnd
            // 在onPause
        }
        MobclickAgent.onPause(this);
    }

}
