/*
 * Receives broadcast responses for the collection screen. When a response carries the
 * collection-count result, it parses the JSON payload with Gson and writes the four counts into
 * the activity's text views. It keeps the activity reference only to reach those views.
 */
package com.selberel.pma.activity.personal;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.selberel.pma.config.AppState;
import com.selberel.pma.entity.CollectListNumBean;
import com.selberel.pma.entity.ResponseEntity;

class CollectionReceiver extends BroadcastReceiver {
    final CollectionActivity activity;

    CollectionReceiver(CollectionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ResponseEntity entity = (ResponseEntity) intent
                .getSerializableExtra(AppState.getInstance().requestDataTag);
        // Only agreement 10101 is handled. Any other value falls through the switch and changes
        // nothing.
        int id = entity.getAgreement();
        switch (id) {
            // 收藏数量的返回结果
            case 10101:
                CollectListNumBean collectListNumBean = new Gson().fromJson(
                        entity.getEntity(), CollectListNumBean.class);
                // Each label wraps its count in full-width parentheses, for example a video count
                // of 3 gives 收藏的视频（3）.
                activity.videoText.setText("收藏的视频（" + collectListNumBean.getNum_video()
                        + "）");
                activity.testquesText.setText("收藏的试题（" + collectListNumBean.getNum_question()
                        + "）");
                activity.testpaperText.setText("收藏的试卷（" + collectListNumBean.getNum_epaper()
                        + "）");
                activity.courseText.setText("收藏的课程（" + collectListNumBean.getNum_course()
                        + "）");
                break;
        }

    }

}
