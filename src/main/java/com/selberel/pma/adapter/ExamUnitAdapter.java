/*
 * Feeds an expandable list with exam units as groups and each unit's exam records as children. A
 * child list is found by taking the unit at the group position and looking up its kpoint_main_id
 * in childrenMap, so counts and child lookups both go through that key. Group rows show the unit
 * name and an expand icon. Child rows reuse a ViewHolder kept in the view's tag and are filled by
 * bindChildView. Each child bind also attaches fresh reset and resume listeners that hold this
 * adapter, and updateData swaps both collections together and asks the list to rebuild.
 */
package com.selberel.pma.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selberel.pma.R;
import com.selberel.pma.entity.ExamBean;
import com.selberel.pma.entity.ExamUnitBean;

import java.util.List;
import java.util.Map;

public class ExamUnitAdapter extends BaseExpandableListAdapter {

    //上下文
    private Context context;

    //布局资源加载器
    private LayoutInflater inflater;

    //父节点
    private List<ExamUnitBean> units;

    //子节点
    private Map<String,List<ExamBean>> childrenMap;

    public ExamUnitAdapter(Context context, List<ExamUnitBean> units, Map<String, List<ExamBean>> childrenMap) {
        // The inflater is fetched once from the context and reused to build every group and child
        // row.
        this.context = context;
        //加载layoutInflater
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.units = units;
        this.childrenMap = childrenMap;
    }

    /**
     * Units and map must be replaced as a pair, since child lookups use keys taken from the units
     * list; notifyDataSetChanged makes the list re-query counts and rebind the rows it shows.
     */
    public void updateData(List<ExamUnitBean> units, Map<String, List<ExamBean>> childrenMap){
        this.units = units;
        this.childrenMap = childrenMap;
        //刷新数据
        this.notifyDataSetChanged();
    }

    //获得父节点个数
    public int getGroupCount() {
        // A null list counts as zero groups, so the list stays empty until data is supplied.
        return this.units != null ? this.units.size() : 0;
    }

    //获得父节点Id
    public long getGroupId(int groupPosition) {
        // Ids are the positions themselves, e.g. the third group has id 2; hasStableIds reports
        // these as stable.
        return groupPosition;
    }

    //获得父节点
    public Object getGroup(int groupPosition) {
        return this.units != null ? this.units.get(groupPosition) : null;
    }

    //取得父节点View
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup parent) {
        if(view==null) {
            // A row is inflated only when the list has none to recycle; otherwise the passed view
            // is rebound with new data.
            view = this.inflater.inflate(R.layout.evaluat_unit_item,null);
        }

        //数据绑定至View
        ExamUnitBean unit = (ExamUnitBean) getGroup(groupPosition);

        ImageView expandView = (ImageView) view.findViewById(R.id.evalunit_item_expand);
        // An expanded group shows expand_off and a collapsed one expand_on; the icon is set on
        // every bind because a recycled row keeps its last image.
        if(isExpanded) {
            expandView.setImageResource(R.drawable.expand_off);
        }else {
            expandView.setImageResource(R.drawable.expand_on);
        }
        TextView nameView = (TextView) view.findViewById(R.id.evalunit_item_name);
        nameView.setText(unit.getKpoint_name());

        return view;
    }

    //获得子节点个数
    public int getChildrenCount(int groupPosition) {
        int count=0;
        // With a null or empty units list the count is 0; otherwise every unit's main id must map
        // to a list in childrenMap, because the size is read from that value directly.
        if(this.units != null && this.units.size()>0) {
            //用章节ID来查询相应的考试记录列表
            String key = this.units.get(groupPosition).getKpoint_main_id();
            count = this.childrenMap.get(key).size();
        }
        return count;
    }

    //获得子节点在父节点中的Id
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    //根据父子组件id号获得子节点
    public Object getChild(int groupPosition, int childPosition) {
        Object child = null;
        if(this.units != null && this.units.size()>0) {
            String key = this.units.get(groupPosition).getKpoint_main_id();
            // Same key path as getChildrenCount: the unit at groupPosition, its main id, then the
            // entry at childPosition in the mapped list.
            child=this.childrenMap.get(key).get(childPosition);
        }
        return child;
    }

    //取得子节点View
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup parent) {
        //view优化
        ViewHolder viewHolder = null;
        // The eleven lookups run only for a newly inflated row; the holder is stored as the tag so
        // recycled rows skip findViewById.
        if(view==null) {
            view=this.inflater.inflate(R.layout.evaluat_test_item,null);

            //绑定至viewHolder
            viewHolder = new ViewHolder();
            viewHolder.errorView = (TextView) view.findViewById(R.id.evaltest_item_error);
            viewHolder.rellayout = (RelativeLayout) view.findViewById(R.id.evaltest_item_rellay);
            viewHolder.nameView = (TextView) view.findViewById(R.id.evaltest_item_name);
            viewHolder.scoreView = (TextView) view.findViewById(R.id.tv_score);
            viewHolder.questionNumLayout = (LinearLayout) view.findViewById(R.id.ll_question_num);
            viewHolder.questionNumView = (TextView) view.findViewById(R.id.tv_question_num);
            viewHolder.allTimeView = (TextView) view.findViewById(R.id.tv_all_time);
            viewHolder.answerNumView = (TextView) view.findViewById(R.id.tv_anwser_num);
            viewHolder.useTimeView = (TextView) view.findViewById(R.id.tv_use_time);
            viewHolder.resetView = (TextView) view.findViewById(R.id.tv_anwser_reset);
            viewHolder.resumeView = (TextView) view.findViewById(R.id.tv_anwser_resume);

            view.setTag(viewHolder);
        }else {
            // A recycled row carries a holder, since every row this method inflates is given one
            // at creation.
            viewHolder = (ViewHolder) view.getTag();
        }

        ExamBean exam = (ExamBean) getChild(groupPosition,childPosition);

        //数据绑定
        bindChildView(exam,viewHolder);


        //判断是否是空子节点
        if(exam.isNullData()) {
        }

        //添加评测事件
        viewHolder.resetView.setOnClickListener(new AnswerResetClickListener(this));
        // New listeners are set on each bind, replacing those a recycled row carried; they receive
        // the adapter, not the exam or its position.
        viewHolder.resumeView.setOnClickListener(new AnswerResumeClickListener(this));

        return view;
    }

    //绑定子节点的内容
    private void bindChildView(ExamBean exam,ViewHolder viewHolder) {
        // Each field is a fixed label, the raw value and a unit, e.g. an epaper_score of 90
        // becomes 考试分数：90分 and an epaper_timelen of 60 becomes 考试时长：60分钟.
        viewHolder.nameView.setText(exam.getEpaper_name());
        viewHolder.scoreView.setText("考试分数："+exam.getEpaper_score()+"分");
        viewHolder.questionNumView.setText("题目数量："+exam.getAll_requestion_num()+"题");
        viewHolder.answerNumView.setText("已答："+exam.getAnswer_num()+"题");
        viewHolder.allTimeView.setText("考试时长："+exam.getEpaper_timelen()+"分钟");
        viewHolder.useTimeView.setText("用时："+exam.getHave_time_num()+"分钟");
    }

    public boolean hasStableIds() {
        return true;
    }

    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
        super.onGroupExpanded(groupPosition);
    }

    //ViewHolder
    protected class ViewHolder{
        TextView errorView;
        RelativeLayout rellayout;
        TextView nameView;
        TextView scoreView;
        LinearLayout questionNumLayout;
        TextView questionNumView;
        TextView allTimeView;
        TextView answerNumView;
        TextView useTimeView;
        TextView resetView;
        TextView resumeView;
    }
}
