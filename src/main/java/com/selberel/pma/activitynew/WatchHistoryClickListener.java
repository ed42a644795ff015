/*
 * Opens PMAHistoryVideoActivity for a tapped watch history row, passing the row's content id and a
 * video address as intent extras.
 */
package com.selberel.pma.activitynew;

import android.content.Intent;
import android.view.View;

import com.selberel.pma.config.AppState;
import com.selberel.pma.config.ServerConfig;
import com.selberel.pma.entity.WatchHistoryBean;

//历史记录条目的点击，打开视频播放
class WatchHistoryClickListener implements View.OnClickListener {
    final PMAHistoryActivity.WatchHistoryAdapter adapter;
    final WatchHistoryBean bean;

    @Override
    public void onClick(View v) {
    	// The course is looked up in AppState's course map by the row's course id. If it has a
    	// play path, the address becomes videoBaseUrl + play path + video name; otherwise the
    	// row's own content_addr is used.
    	String playPath = AppState.getInstance().getCourseMap().get(bean.getCourse_id()).getPlay_path();
        String contentAddr = bean.getContent_addr();
        if(playPath != null) {
            ServerConfig.getInstance();
            contentAddr = ServerConfig.getInstance().videoBaseUrl+playPath+bean.getVideo_name();
        }

        Intent intent = new Intent(this.adapter.activity, PMAHistoryVideoActivity.class);
        intent.putExtra("content_id", ((this.bean.getContent_id())));
        intent.putExtra("content_addr", contentAddr);
        this.adapter.activity.startActivity(intent);
    }


	WatchHistoryClickListener(PMAHistoryActivity.WatchHistoryAdapter watchHistoryAdapter,WatchHistoryBean watchHistoryBean) {
		adapter = watchHistoryAdapter;
		bean = watchHistoryBean;
	}
}
