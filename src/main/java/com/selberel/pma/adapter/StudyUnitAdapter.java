/*
 * Adapter listing a course's units, each showing its knowledge-point name and a status icon chosen
 * from the unit's completion code. The list must not be null, because getCount and getView read it
 * directly. setUnits replaces the list without calling notifyDataSetChanged, so the caller must
 * trigger a redraw.
 */
package com.selberel.pma.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selberel.pma.R;
import com.selberel.pma.entity.CourseUnitBean;

import java.util.List;

/**
 * 学习单元适配器
 * Title: StudyUnitAdapter
 * Description: 适用于学习页，作用于学习每一节（单元）的学习状态的适配器
 */
public class StudyUnitAdapter extends BaseAdapter {

    /**
     * 实例化上下文
     */
    private Activity activity;

    private LayoutInflater inflater = null;

    private List<CourseUnitBean> units;

    /**
     * 构造函数
     * @param a 活动上下文
     * @param list 课程具体一节（单元）对象集合
     */
    public StudyUnitAdapter(Activity a, List<CourseUnitBean> list) {
        activity = a;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        units = list;
    }

    @Override
    public int getCount() {
        return units.size();
    }

    @Override
    public Object getItem(int position) {
        return units.get(position);
    }

    /**
     * 设置课程单元集合
     * @param units 课程单元集合
     */
    public void setUnits(List<CourseUnitBean> units) {
        this.units = units;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        CourseUnitBean unit = units.get(position);
        View vi = convertView;
        // Inflate only when no recycled row is offered; a reused row already holds both text
        // views.
        if (convertView == null) {
            vi = inflater.inflate(R.layout.personal_center_item, null);
        }

        /// 实例化章节标题视图
        TextView tv1 = (TextView) vi.findViewById(R.id.study_item_tv1);
        TextView tv2 = (TextView) vi.findViewById(R.id.study_item_tv2);
        if (unit != null) {

            tv1.setText(unit.getKpoint_name());

            //// 按学习状态（Y、N、I）显示对应图标
            if (unit.getIscomplete().equals("Y")) {
                tv2.setBackgroundResource(R.drawable.study_study3);
            } else if (unit.getIscomplete().equals("N")) {
                tv2.setBackgroundResource(R.drawable.study_study1);
            } else if (unit.getIscomplete().equals("I")) {
                tv2.setBackgroundResource(R.drawable.study_study2);
            }

        }
        return vi;
    }
}
