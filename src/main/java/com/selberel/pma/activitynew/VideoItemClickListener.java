/*
 * Opens a collected video in PMAHistoryVideoActivity. By default it uses the bean's stored content
 * address. When the video's course in AppState's course map has a play path, it uses the video
 * base URL plus that path plus the video name instead. The content id and the chosen address go in
 * the intent extras.
 */
package com.selberel.pma.activitynew;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.selberel.pma.config.AppState;
import com.selberel.pma.config.ServerConfig;
import com.selberel.pma.entity.CollectVideoBean;

class VideoItemClickListener implements AdapterView.OnItemClickListener{
    final CollectVideoListActivity activity;
    VideoItemClickListener(CollectVideoListActivity activity){this.activity = activity;}
    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // The row id is used as the index into videoList, so the adapter's ids must equal list
        // indexes.
        CollectVideoBean bean = activity.videoList.get((int) id);
        String playPath = AppState.getInstance().getCourseMap().get(bean.getCourse_id()).getPlay_path();
        String video_path = bean.getContent_addr();
        // The three parts are joined with nothing added between them, e.g. base B, path P and name
        // N give B+P+N.
        if(playPath != null) video_path = ServerConfig.getInstance().videoBaseUrl + playPath + bean.getVideo_name();
        Intent intent = new Intent(activity, PMAHistoryVideoActivity.class);
        intent.putExtra("content_id", bean.getContent_id());
        intent.putExtra("content_addr", video_path);
        activity.startActivity(intent);
    }
}
