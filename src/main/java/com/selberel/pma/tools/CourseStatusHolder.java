/*
 * Holds one public, mutable CourseState value; the enum defines only the HAS_BUY_COURSE constant.
 */
package com.selberel.pma.tools;

public class CourseStatusHolder {
    //课程状态
    public CourseState state;

    public CourseStatusHolder(CourseState state) {
        this.state = state;
    }

    /**
     * 课程状态
     */
    public static enum CourseState {
        //已经购买全款课程
        HAS_BUY_COURSE
    }
}
