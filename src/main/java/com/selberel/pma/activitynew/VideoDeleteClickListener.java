/*
 * Click handler on a collected video's delete control. It builds and shows an AlertDialog asking
 * for confirmation, with the delete button wired to VideoDeleteConfirmListener and the cancel
 * button to VideoDeleteCancelListener.
 */
package com.selberel.pma.activitynew;

import android.app.AlertDialog;
import android.view.View;

import com.selberel.pma.entity.CollectVideoBean;

class VideoDeleteClickListener implements View.OnClickListener{
    final CollectVideoListActivity.CollectVideoAdapter adapter;
    final CollectVideoBean bean;
    VideoDeleteClickListener(CollectVideoListActivity.CollectVideoAdapter adapter, CollectVideoBean bean){this.adapter = adapter;this.bean = bean;}
    public void onClick(View v) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(adapter.activity);
        alertDialog.setMessage("确认要删除吗？");
        alertDialog.setTitle("警告");
        // Both button listeners get this object as their parent and reach the bean and adapter
        // through it.
        alertDialog.setPositiveButton("删除", new VideoDeleteConfirmListener(this));
        alertDialog.setNegativeButton("取消",new VideoDeleteCancelListener(this));
        AlertDialog dialog = alertDialog.create();
        dialog.show();
    }
}
