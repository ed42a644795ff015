/*
 * Adapter that feeds an ExpandableListView with knowledge-point groups and their notes. Each
 * group's notes are looked up in a map keyed by the group's getKpoint value. A missing key means
 * no children, while a key mapped to an empty list yields one placeholder child. getChildrenCount,
 * getChild and getChildView share this rule: the placeholder position returns a null note, which
 * getChildView renders as a red message row. Real note rows get delete, edit and detail listeners
 * that reach back to the activity field.
 */
package com.selberel.pma.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selberel.pma.R;
import com.selberel.pma.entity.NoteBean;
import com.selberel.pma.entity.NoteListBean;

import java.util.List;
import java.util.Map;

/**
 * 笔记可伸缩列表适配器
 * Title: NoteExpandableAdapter
 * Description: 为ExpandableListView绑定知识点组与笔记数据
 */
public class NoteExpandableAdapter extends BaseExpandableListAdapter {


    private LayoutInflater inflater;
    private List<NoteListBean> groups;
    /**
     * An absent key gives a group no child rows; a key mapped to an empty list gives it one
     * placeholder row.
     */
    private Map<String, List<NoteBean>> childrenByGroup;
    /**
     * 实例化上下文
     */
    Activity activity;


    /**
     * 构造函数
     *
     * @param activity          实例化上下文
     * @param groups            知识点组信息
     * @param childenByGroupMap 子节点地图（ key－知识点ID，value-笔记内容对象　）
     */
    public NoteExpandableAdapter(Activity activity, List<NoteListBean> groups, Map<String, List<NoteBean>> childenByGroupMap) {
        super();
        this.activity = activity;
        inflater = (LayoutInflater) this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.groups = groups;
        this.childrenByGroup = childenByGroupMap;
    }


    /**
     * 更新适配器中的数据
     * @param groups           知识点组信息
     * @param childrenByGroup　子节点地图（ key－知识点ID，value-笔记内容对象　）
     */
    public void updateData(List<NoteListBean> groups, Map<String, List<NoteBean>> childrenByGroup) {
        // Both structures are replaced together so group keys and map keys match before the
        // redraw.
        this.groups = groups;
        this.childrenByGroup = childrenByGroup;
        this.notifyDataSetChanged();
    }

    public int getGroupCount() {
        return groups != null ? groups.size() : 0;
    }

    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    public Object getGroup(int groupPosition) {
        return groups != null ? groups.get(groupPosition) : null;
    }

    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.mynotes_course_fatheritem, null);
        }


        /// 实例化知识点组视图ImageView与TextView成员
        TextView tv = (TextView) convertView.findViewById(R.id.mynotes_course_father_knowledge);
        ImageView iv = (ImageView) convertView.findViewById(R.id.mynotes_course_father_logo);

        /// 获取知识点组信息
        NoteListBean groupInfo = (NoteListBean) getGroup(groupPosition);

        /// 绑定知识点组信息与知识点组图标
        if (groupInfo != null) {

            //// 绑定知识点组名称到知识点组视图文本成员
            tv.setText(groupInfo.getKpoint_name());


            //// 根据知识点组是否展开绑定图标
            if (isExpanded) {
                iv.setImageResource(R.drawable.expand_off);
            } else {
                iv.setImageResource(R.drawable.expand_on);
            }

            //// 没有笔记数据的知识点组始终显示收起图标
            if (childrenByGroup.get(groupInfo.getKpoint()) == null) {
                iv.setImageResource(R.drawable.expand_on);
            }
        }

        return convertView;
    }

    public int getChildrenCount(int groupPosition) {

        int count = 0;

        // Worked cases for one group key: absent from the map gives 0; mapped to an empty list
        // gives 1, for the placeholder row; mapped to three notes gives 3. With no groups at all
        // the count stays 0.
        if (groups != null && groups.size() > 0) {

            String kpoint = groups.get(groupPosition).getKpoint();

            if (childrenByGroup.get(kpoint) == null) {

                count = 0;

            } else if (childrenByGroup.get(kpoint).size() == 0) {

                count = 1;

            } else {

                count = childrenByGroup.get(kpoint).size();
            }

        }

        return count;
    }

    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    public Object getChild(int groupPosition, int childPosition) {

        NoteBean note = null;

        if (groups != null && groups.size() > 0) {

            String kpoint = groups.get(groupPosition).getKpoint();

            if (childrenByGroup.get(kpoint) == null) {

                note = null;

            } else if (childrenByGroup.get(kpoint).size() > 0) {

                // childPosition is in range here because getChildrenCount reported exactly size()
                // rows for a non-empty list.
                note = childrenByGroup.get(kpoint).get(childPosition);

            } else {

                // The placeholder position of an empty group maps to null, which getChildView
                // turns into the empty-group message.
                note = null;

            }

        }

        return note;
    }

    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.mynotes_course_childitem, null);
        }

        /// 实例化笔记对象
        NoteBean note = (NoteBean) getChild(groupPosition, childPosition);


        /// 实例化知识点组信息
        NoteListBean groupInfo = (NoteListBean) getGroup(groupPosition);

        /// 实例化布局本身
        RelativeLayout rLayout = (RelativeLayout) convertView.findViewById(R.id.mynotes_course_child_layout);

        /// 实例化笔记内容视图文本
        TextView contentTv = (TextView) convertView.findViewById(R.id.mynotes_course_child_content);
        /// 实例化笔记时间视图文本
        TextView timeTv = (TextView) convertView.findViewById(R.id.mynotes_course_child_time);
        /// 实例化删除操作视图
        TextView deleteTV = (TextView) convertView.findViewById(R.id.mynotes_course_child_delete);
        /// 实例化修改操作视图
        TextView changeTV = (TextView) convertView.findViewById(R.id.mynotes_course_child_change);

        if (note != null) {

            // Visibility, size and colour are set on every bind because a recycled view may last
            // have been a placeholder row, which hides this layout and uses larger red text.
            rLayout.setVisibility(View.VISIBLE);


            //// 显示笔记内容
            contentTv.setText(note.getNote_content());
            //// 显示笔记发表时间
            timeTv.setText(note.getNote_time());

            //// 设置笔记显示字体大小
            contentTv.setTextSize(15);
            //// 设置笔记显示字体颜色
            contentTv.setTextColor(Color.BLACK);


            //// 处理点击事件
            deleteTV.setOnClickListener(new ExpandableNoteDeleteListener(this, note));
            // The group is passed so the edit and detail screens receive course and
            // knowledge-point names. New listeners on each bind keep recycled rows tied to the
            // note they now show.
            changeTV.setOnClickListener(new ExpandableNoteChangeListener(this, groupInfo, note));
            convertView.setOnClickListener(new ExpandableNoteDetailListener(this, groupInfo, note));

        } else {

            // Placeholder row: the child layout is hidden, the content text shows a fixed message
            // at size 18 in red, and a tap on the row only shows a toast.
            rLayout.setVisibility(View.GONE);

            contentTv.setText("该知识点还没有任何笔记!");
            contentTv.setTextSize(18);
            contentTv.setTextColor(Color.RED);

            convertView.setOnClickListener(new EmptyKnowledgePointListener(this));
        }

        return convertView;
    }

    public boolean hasStableIds() {
        // Ids are positions, so they stay stable only while the groups list and the map are
        // unchanged.
        return true;
    }

    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }


    @Override
    public void onGroupExpanded(int groupPosition) {
        super.onGroupExpanded(groupPosition);
    }

}
