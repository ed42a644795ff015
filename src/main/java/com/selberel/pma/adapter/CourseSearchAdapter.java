/*
 * Adapter that renders CourseBean search results as rows of image, title, description, paid count
 * and comment count. setCourses swaps the list and triggers a redraw, and a null list shows as
 * empty. Rows reuse recycled views, and each bound row gets a CourseItemClickListener on its
 * comment-count text that carries that row's course.
 */
package com.selberel.pma.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selberel.pma.R;
import com.selberel.pma.entity.CourseBean;
import com.selberel.pma.tools.ViewUtil;

import java.util.List;

/**
 * Title: CourseSearchAdapter
 * Description: 课程搜索结果列表适配器
 */
public class CourseSearchAdapter extends BaseAdapter {


    Activity activity;
    private LayoutInflater inflater;
    private List<CourseBean> courses;

    public CourseSearchAdapter(Activity activity, List<CourseBean> courses) {
        this.activity = activity;
        this.courses = courses;
        this.inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Replaces the backing list, then calls notifyDataSetChanged so the attached list view asks
     * getCount and getView again. Passing null empties the list.
     */
    public void setCourses(List<CourseBean> courses) {

        this.courses = courses;

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return (null != courses) ? courses.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return (null != courses) ? courses.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as the id, so an item's id changes when the list is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Inflate only when no recycled row is offered; a reused row already holds the child views
        // looked up below.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.search_item, null);
        }

        /// 实例化课程对象
        CourseBean _course = courses.get(position);

        /// 绑定控件
        ImageView courseImg = (ImageView) convertView.findViewById(R.id.personal_center_img1);

        TextView courseTitle = (TextView) convertView.findViewById(R.id.personal_center_tv1);
        TextView courseDesc = (TextView) convertView.findViewById(R.id.personal_center_tv2);
        TextView payNum = (TextView) convertView.findViewById(R.id.personal_center_tv3);
        TextView commentNum = (TextView) convertView.findViewById(R.id.personal_center_tv4);
        if (_course != null) {



            //// 课程图标
            ViewUtil.loadImage(_course.getCourse_img(), courseImg);

            //// 课程标题
            courseTitle.setText(_course.getCourse_name());

            //// 课程描述
            courseDesc.setText(_course.getCourse_desc());

            //// 课程付费人数
            payNum.setText(_course.getPay_num());

            //// 课程评论人数
            commentNum.setText(_course.getComment_num());

            // A new listener is made on every bind, so a recycled row points at the course it now
            // shows rather than the one it showed before.
            commentNum.setOnClickListener(new CourseItemClickListener(this, _course));

        }
        return convertView;
    }


}
