/*
 * On a long press, wraps the row's collect id in a CollectBean and shows a confirm dialog, built
 * by the activity's EpaperCollectCallback, for deleting that paper from the collection.
 */
package com.selberel.pma.activity.personal;

import android.view.View;
import android.widget.AdapterView;

import com.selberel.pma.entity.CollectBean;
import com.selberel.pma.entity.CollectEpaperBean;

class TestpaperItemLongClickListener implements AdapterView.OnItemLongClickListener {
	final Collection_TestpaperActivity activity;
	TestpaperItemLongClickListener(
			Collection_TestpaperActivity activity) {
		this.activity = activity;
	}
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		CollectBean bean = new CollectBean();
		// The row id, cast to int, serves as the adapter index.
		CollectEpaperBean epaper = (CollectEpaperBean) activity.adapter.getItem((int)id);
		String collect_id = epaper.getCollect_id();
		bean.setCollect_id(collect_id);
		activity.new EpaperCollectCallback().create(activity, "提示", "是否删除收藏列表中的试卷", false, "删除",
				"取消", bean).show();
		// Returning true consumes the long press, so no ordinary click follows it.
		return true;
	}

}
