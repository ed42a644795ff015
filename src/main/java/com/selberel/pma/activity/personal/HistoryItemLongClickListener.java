/*
 * Builds a WatchHistoryBean that carries only the pressed row's wh_id and shows the activity's
 * delete dialog for it.
 */
package com.selberel.pma.activity.personal;

import android.view.View;
import android.widget.AdapterView;

import com.selberel.pma.entity.WatchHistoryBean;

/**
 * 长按某一条,弹出删除历史记录的确认对话框
 *
 * @ClassName: HistoryItemLongClickListener
 */
class HistoryItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final HistoryActivity activity;

    HistoryItemLongClickListener(HistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view,
                                   int position, long id) {
        WatchHistoryBean bean = new WatchHistoryBean();
        // The item is fetched from the adapter by id, so ids must line up with adapter positions.
        bean.setWh_id(((WatchHistoryBean) activity.adapter.getItem((int) id)).getWh_id());
        activity.new HistoryItemCallback().create(activity, "提示", "是否删除历史列表中的历史记录", true, "删除", "取消", bean).show();
        // Returning true consumes the long press, so no item click follows it.
        return true;
    }
}
