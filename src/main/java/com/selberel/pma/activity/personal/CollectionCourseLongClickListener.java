/*
 * Long-pressing a collected course opens a confirmation dialog carrying that course's collect id,
 * so the dialog's callback knows which collection entry to delete.
 */
package com.selberel.pma.activity.personal;

import android.view.View;
import android.widget.AdapterView;

import com.selberel.pma.entity.CollectBean;
import com.selberel.pma.entity.CollectCourseBean;

class CollectionCourseLongClickListener implements AdapterView.OnItemLongClickListener {
    final Collection_CourseActivity activity;

    CollectionCourseLongClickListener(Collection_CourseActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        CollectBean bean = new CollectBean();
        // The adapter item is looked up by the row id cast to int, and only its collect id is
        // copied into the new CollectBean.
        bean.setCollect_id(((CollectCourseBean) activity.adapter.getItem((int) id)).getCollect_id());
        activity.new CourseCollectCallback()
                .create(activity,"提示","是否删除收藏列表中的课程",
                        true,"删除","取消", bean).show();
        // Returning true consumes the long press, so no ordinary item click follows it.
        return true;
    }
}
