/*
 * Feeds an expandable list with chapter knowledge points as groups and their course-study entries
 * as children, looked up in childrenMap by each group's kpoint_id. Group rows show name, time
 * length and an expand icon, with click handlers on the name and the unit-evaluation view. Child
 * rows show the entry name, a type label and a download view whose visibility depends on the entry
 * type. Clicks go to small inner listener classes that capture the bean bound at that moment and
 * forward it to one of three callback interfaces the caller registers through setters.
 * setSelectedPosition marks one child, which is drawn in green.
 */
package com.selberel.pma.adapter;

import android.content.Context;
import android.text.TextPaint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selberel.pma.R;
import com.selberel.pma.entity.CourseStudyBean;
import com.selberel.pma.entity.KPointBean;

import java.util.List;
import java.util.Map;

//课程章节知识点适配器
public class KnowledgePointAdapter extends BaseExpandableListAdapter{

    //上下文
    private Context context;
    //布局资源加载器
    private LayoutInflater inflater;
    //父节点
    private List<KPointBean> groups;
    //子节点
    private Map<String,List<CourseStudyBean>> childrenMap;
    //下载事件监听器
    private OnChildDownloadClickListener downloadListener;
    //单元评价事件监听器
    private OnGroupEvalClickListener unitEvalListener;
    //章节名称事件监听器
    private OnGroupNameClickListener groupNameListener;
    //选中组索引
    private int selectedGroupPosition = -1;
    //选中子节点索引
    private int selectedChildPosition = -1;

    public KnowledgePointAdapter(Context context, List<KPointBean> groups, Map<String, List<CourseStudyBean>> childrenMap) {
        this.context = context;
        //加载layoutInflater
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.groups = groups;
        this.childrenMap = childrenMap;
    }

    //getters&setters
    public OnChildDownloadClickListener getDownloadListener() {
        return downloadListener;
    }

    /**
     * The inner listener classes read these fields when a click happens, not when rows are bound,
     * so a listener set later also applies to rows already on screen.
     */
    public void setDownloadListener(OnChildDownloadClickListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    public OnGroupEvalClickListener getUnitEvalListener() {
        return unitEvalListener;
    }

    public void setUnitEvalListener(OnGroupEvalClickListener unitEvalListener) {
        this.unitEvalListener = unitEvalListener;
    }

    public OnGroupNameClickListener getGroupNameListener() {
        return groupNameListener;
    }

    public void setGroupNameListener(OnGroupNameClickListener groupNameListener) {
        this.groupNameListener = groupNameListener;
    }

    /**
     * Stores the pair only; the highlight appears when rows are next bound, as nothing here
     * refreshes the list. Both start at -1, which no position matches, so no child is green until
     * this is called.
     */
    public void setSelectedPosition(int groupPosition,int childPosition) {
        this.selectedGroupPosition = groupPosition;
        this.selectedChildPosition = childPosition;
    }

    /**
     * Groups and map must be replaced together because child lookups use kpoint_id keys taken from
     * the groups list.
     */
    public void updateData(List<KPointBean> groups, Map<String, List<CourseStudyBean>> childrenMap){
        this.groups = groups;
        this.childrenMap = childrenMap;
        //刷新数据
        this.notifyDataSetChanged();
    }

    //获得父节点个数
    public int getGroupCount() {
        // A null list counts as zero groups, so nothing is drawn until data is supplied.
        return this.groups != null ? this.groups.size() : 0;
    }

    //获得父节点Id
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    //获得父节点
    public Object getGroup(int groupPosition) {
        return this.groups != null ? this.groups.get(groupPosition) : null;
    }

    //取得父节点View
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup parent) {
        if(view==null) {
            view = this.inflater.inflate(R.layout.unitpoint_item, null);
        }

        //数据绑定至View
        KPointBean kPoint = (KPointBean) getGroup(groupPosition);

        ImageView expandView = (ImageView) view.findViewById(R.id.upoint_item_expand);
        // Expanded shows expand_on and collapsed expand_off; set on every bind because a recycled
        // row keeps its last image.
        if(isExpanded) {
            expandView.setImageResource(R.drawable.expand_on);
        }else {
            expandView.setImageResource(R.drawable.expand_off);
        }

        TextView nameView = (TextView) view.findViewById(R.id.upoint_item_name);
        TextView timeView = (TextView) view.findViewById(R.id.upoint_item_time);
        nameView.setText(kPoint.getKpoint_name());
        timeView.setText(kPoint.getKpoint_timelen());

        //evaluationListener
        TextView evalView = (TextView) view.findViewById(R.id.upoint_item_uniteval);
        // A new listener per bind captures the KPointBean now shown, so a recycled group row
        // reports its current group rather than the one it showed before.
        evalView.setOnClickListener(new GroupEvalClickListener(kPoint));

        //章节名称监听器
        nameView.setOnClickListener(new GroupNameClickListener(kPoint));

        return view;
    }

    //获得子节点个数
    public int getChildrenCount(int groupPosition) {
        int count=0;
        // A null or empty list gives 0; otherwise the group's kpoint_id must have a list in
        // childrenMap, whose size is read directly.
        if(groups != null && groups.size()>0){
            //章节Id作为knledge id来查询子节点
            String groupKey = groups.get(groupPosition).getKpoint_id();
            count=childrenMap.get(groupKey).size();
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
        if(groups != null && groups.size()>0) {
            String groupKey = groups.get(groupPosition).getKpoint_id();
            // Same key path as getChildrenCount: the group's kpoint_id, its mapped list, then the
            // entry at childPosition.
            child = childrenMap.get(groupKey).get(childPosition);
        }

        return child;
    }

    //取得子节点View
    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View view, ViewGroup parent) {
        if(view==null){
            // No holder is kept here, so the three views are looked up again on every bind.
            view = this.inflater.inflate(R.layout.upoint_courstudy_item, null);
        }

        CourseStudyBean courseStudy = (CourseStudyBean) getChild(groupPosition,childPosition);

        //数据绑定至View
        TextView nameView = (TextView) view.findViewById(R.id.upcourstudy_item_name);
        TextView typeView = (TextView) view.findViewById(R.id.upcourstudy_item_type);
        TextView downloadView = (TextView) view.findViewById(R.id.upcourstudy_item_download);

        nameView.setText(courseStudy.getCourstudy_name());

        //选中子节点变绿色
        if(groupPosition==selectedGroupPosition && childPosition == this.selectedChildPosition){
            // Both indexes must match: after setSelectedPosition(1, 2) only child 2 of group 1 is
            // green, while child 2 of group 0 stays black. The else branch resets rows recycled
            // from the selected one.
            nameView.setTextColor(context.getResources().getColor(R.color.green));
        }else{
            nameView.setTextColor(context.getResources().getColor(R.color.black));
        }

        //需要先给paint赋值
        TextPaint paint = nameView.getPaint();
        //根据不同的类型来编辑界面
        switch(courseStudy.getType()) {
            // Each case sets bold, type visibility and download visibility explicitly because a
            // recycled row keeps the previous entry's state; a type other than 0, 1 or 2 leaves
            // all three as they were.
            case 0:
                //类型是头记录
                paint.setFakeBoldText(true);
                typeView.setVisibility(View.GONE);
                // INVISIBLE keeps the download view's space in the row, while GONE on the type
                // label removes its space.
                downloadView.setVisibility(View.INVISIBLE);
                break;
            case 1:
                //类型是课程记录
                paint.setFakeBoldText(false);
                typeView.setVisibility(View.VISIBLE);
                downloadView.setVisibility(View.VISIBLE);

                //判断文件类型
                String fileType = courseStudy.getCourstudy_type();
                // Only V, D, P and F set a label; any other code leaves the label text unchanged
                // from what the row showed before.
                if("V".equals(fileType)) {
                    typeView.setText("视频");
                }else if("D".equals(fileType)) {
                    typeView.setText("DOC");
                }else if("P".equals(fileType)) {
                    typeView.setText("PPT");
                }else if("F".equals(fileType)) {
                    typeView.setText("PDF");
                }
                break;
            case 2:
                //类型是练习记录
                paint.setFakeBoldText(false);
                typeView.setVisibility(View.VISIBLE);
                // Exercise entries get a fixed label and no download view.
                typeView.setText("练习");
                downloadView.setVisibility(View.INVISIBLE);
        }
        //将下载事件监听器添加
        downloadView.setOnClickListener(new ChildDownloadClickListener(courseStudy));

        return view;
    }

    public boolean hasStableIds() {
        return true;
    }

    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    //定义下载监听接口
    public interface OnChildDownloadClickListener{
        /**
         * Receives the tapped view and the entry that was bound to that row when its listener was
         * set.
         */
        void onChildDownloadClick(View view,CourseStudyBean courseStudy);
    }

    //定义单元评价监听接口
    public interface OnGroupEvalClickListener{
        /**
         * Receives the tapped evaluation view and the knowledge point bound to that group row when
         * its listener was set.
         */
        void onGroupEvalClick(View view,KPointBean kPoint);
    }

    //定义章节名称监听接口
    public interface OnGroupNameClickListener{
        /**
         * Receives the tapped name view and the knowledge point bound to that group row when its
         * listener was set.
         */
        void onGroupNameClick(View view,KPointBean kPoint);
    }

    //组事件监听器类(章节)
    private class GroupEvalClickListener implements View.OnClickListener {
        /**
         * Set once per getGroupView call and not changed afterwards.
         */
        private KPointBean kPoint;
        public GroupEvalClickListener(KPointBean kPoint) {
            this.kPoint = kPoint;
        }

        @Override
        public void onClick(View view) {
            // unitEvalListener is read at click time and called without a null check, so
            // setUnitEvalListener must have been called before any evaluation view is tapped.
            unitEvalListener.onGroupEvalClick(view,kPoint);
        }
    }

    //组事件监听器类(章节)
    private class GroupNameClickListener implements View.OnClickListener {
        private KPointBean kPoint;
        public GroupNameClickListener(KPointBean kPoint) {
            this.kPoint = kPoint;
        }

        @Override
        public void onClick(View view) {
            // groupNameListener is read at click time and called without a null check, so
            // setGroupNameListener must have been called before any name is tapped.
            groupNameListener.onGroupNameClick(view,kPoint);
        }
    }

    //子事件监听器类(课程)
    private class ChildDownloadClickListener implements View.OnClickListener {
        /**
         * Set once per getChildView call and not changed afterwards.
         */
        private CourseStudyBean courseStudy;
        public ChildDownloadClickListener(CourseStudyBean courseStudy) {
            this.courseStudy = courseStudy;
        }

        /**
         * downloadListener is read at click time and called without a null check, so
         * setDownloadListener must have been called before any download view is tapped.
         */
        @Override
        public void onClick(View view) {
            //将事件传入外部下载监听器
            downloadListener.onChildDownloadClick(view,this.courseStudy);
        }
    }
}
