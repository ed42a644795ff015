/*
 * Marks each study entry's place in a three-level course tree according to its level, adds the
 * top-level entries to the visible list, then refreshes the tree adapter. It runs on the main
 * looper after CourseDetailReceiver has stored allCourses.
 */
package com.selberel.pma.activity.mycourse;

import com.selberel.pma.entity.CourseStudyBean;

class CourseStudyLevelUpdater implements Runnable {
    final CourseDetailReceiver receiver;

    CourseStudyLevelUpdater(CourseDetailReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
    public void run() {
        int i = 0;
        while (i < this.receiver.activity.allCourses.size()) {
            CourseStudyBean bean = this.receiver.activity.allCourses.get(i);
            // only top-level entries are shown at first
            switch (bean.getLevel()) {
                case 1:
                    bean.setMhasParent(false);
                    bean.setMhasChild(true);
                    // visibleCourses is appended to rather than cleared, so a second run adds the
                    // top-level entries again.
                    this.receiver.activity.visibleCourses.add(bean);
                    break;
                case 2:
                    bean.setMhasParent(true);
                    bean.setMhasChild(true);
                    break;
                case 3:
                    bean.setMhasParent(true);
                    bean.setMhasChild(false);
                    break;
                default:
                    break;
            }
            i++;
        }
        this.receiver.activity.adapter.notifyDataSetChanged();
    }
}
