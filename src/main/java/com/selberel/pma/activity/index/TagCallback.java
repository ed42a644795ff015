/*
 * JPush callback for alias and tag results. Code 0 is logged as success. Code 6002 (timeout)
 * schedules a retry if the network is available. Any other code is logged as an error.
 */
package com.selberel.pma.activity.index;

import android.util.Log;

import cn.jpush.android.api.TagAliasCallback;

import com.example.jpushdemo.JPushUtils;

import java.util.Set;

class TagCallback implements TagAliasCallback {
    HPageFrameActivity activity;

    TagCallback(HPageFrameActivity activity) {
        this.activity = activity;
    }

    public void gotResult(int responseCode, String alias, Set<String> tags) {
        switch (responseCode) {
            case 0:
                Log.i("JPush", "Set tag and alias success");
                break;
            case 6002:
                // The retry posts ALIAS_MESSAGE_WHAT with the same alias to uiHandler after 60 *
                // 1000 = 60000 ms. Without a network no retry is queued.
                Log.i("JPush", "Failed to set alias and tags due to timeout. Try again after 60s.");
                // 延迟 60 秒来调用 Handler 设置别名
                if (JPushUtils.isNetworkAvailable(activity.getApplicationContext()))
                    activity.uiHandler.sendMessageDelayed(activity.uiHandler.obtainMessage(HPageFrameActivity.ALIAS_MESSAGE_WHAT, alias), 60 * 1000);
                else
                    Log.i("JPush", "No network");
                break;
            default:
                // Other codes are logged only and never retried.
                Log.e("JPush", "Failed with errorCode = " + responseCode);
        }
    }
}
