/*
 * Receives the result of a JPush alias or tag request. Code 0 is logged as success, and every code
 * other than 0 and 6002 is logged as an error. Code 6002, a timeout, schedules a retry one minute
 * later, but only if the device has a network.
 */
package com.selberel.pma.activity.index;

import android.util.Log;

import cn.jpush.android.api.TagAliasCallback;

import com.example.jpushdemo.JPushUtils;

import java.util.Set;

/**
 * 极光推送设置tag&alias处理结果
 */
class TagAliasResultCallback implements cn.jpush.android.api.TagAliasCallback {
    final HPageFrameActivity activity;

    TagAliasResultCallback(HPageFrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void gotResult(int code, String alias, Set<String> tags) {
        switch (code) {
            case 0:
                // 处理结果成功
                Log.i("JPush", "Set tag and alias success");
                break;
            case 6002:
                Log.i("JPush", "Failed to set alias and tags due to timeout. Try again after 60s.");
                if (JPushUtils.isNetworkConnected(activity.getApplicationContext())) {
                    // The retry re-posts only the returned tags, as a TAG_MESSAGE_WHAT message
                    // after 1000 * 60 = 60000 ms, so this path never resends an alias.
                    activity.uiHandler.sendMessageDelayed(activity.uiHandler.obtainMessage(HPageFrameActivity.TAG_MESSAGE_WHAT, tags), 1000 * 60);
                } else {
                    Log.i("JPush", "No network");
                }
                break;
            default:
                // 处理结果失败
                Log.e("JPush", "Failed with errorCode = " + code);
                break;
        }
    }
}
