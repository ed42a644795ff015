/*
 * Moves JPush alias and tag setup onto the handler's thread. Each message's what selects whether
 * an alias or tags go to JPushInterface.setAliasAndTags, with null passed for the other. msg.obj
 * must be a String for ALIAS_MESSAGE_WHAT and a Set<String> for TAG_MESSAGE_WHAT, or the cast
 * throws. Any other what is only logged.
 */
package com.selberel.pma.activity.index;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import java.util.Set;

/**
 * 极光推送设置tag&alias处理
 */
class TagAliasHandler extends Handler {
    final HPageFrameActivity activity;

    TagAliasHandler(HPageFrameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case HPageFrameActivity.ALIAS_MESSAGE_WHAT:
                Log.d("JPush", "Set alias in handler.");
                // 调用 JPush 接口来设置别名。
                JPushInterface.setAliasAndTags(activity.getApplicationContext(),
                        (String) msg.obj,
                        null,
                        activity.tagCallback);
                break;
            case HPageFrameActivity.TAG_MESSAGE_WHAT:
                Log.d("JPush", "Set tags in handler.");
                // 调用 JPush 接口来设置标签。
                JPushInterface.setAliasAndTags(activity.getApplicationContext(),
                        null,
                        (Set<String>) msg.obj,
                        activity.aliasCallback);
                break;
            default:
                Log.i("JPush", "Unhandled msg - " + msg.what);
        }
    }
}
