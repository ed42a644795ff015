/*
 * Shows one course's papers grouped by unit in a pull-to-refresh expandable list. onCreate reads
 * course_id from the intent, builds the adapter over epaperLists and epapersByKpoint, registers
 * TestListDataReceiver under the activity's class name, and sends the first request with a
 * progress dialog. The adapter finds each group's papers by its kpoint_main_id, and setData swaps
 * in new collections and redraws.
 */
package com.selberel.pma.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selberel.pma.R;
import com.selberel.pma.activity.BaseActivity;
import com.selberel.pma.config.ApiManager;
import com.selberel.pma.config.AppState;
import com.selberel.pma.entity.EpaperBean;
import com.selberel.pma.entity.EpaperListBean;
import com.selberel.pma.entity.EpaperPractiseListBean;
import com.selberel.pma.tools.RTPullExpandableListView;
import com.selberel.pma.tools.RequestTask;
import com.selberel.pma.view.CommonHead;
import com.selberel.pma.view.ProgressHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 一门课程的试卷列表，按单元分组。启动时带 course_id 与 mycour_id。
 * 列表由 getExamUnitAndExam 请求，TestListDataReceiver 收到后重建。
 */
public class TestListActivity extends BaseActivity {

    /**
     * Null when the intent carries no course_id extra; the request is then sent with a null course
     * id.
     */
    String courseId;
    RTPullExpandableListView listView;
    EpaperExpandableAdapter adapter;
    List<EpaperListBean> epaperLists = new ArrayList<EpaperListBean>();
    /**
     * Maps a unit's kpoint_main_id to its papers; a unit with no entry shows no children.
     */
    Map<String, List<EpaperBean>> epapersByKpoint = new HashMap<String, List<EpaperBean>>();

    private BroadcastReceiver receiver = new TestListDataReceiver(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pma_fragment_test);
        courseId = getIntent().getStringExtra("course_id");

        commonHead = (CommonHead) findViewById(R.id.commonHead);
        commonHead.setTitleText("评测");
        commonHead.setTitleLeftAreaClickListener(new TestListCloseClickListener(this));
        // The course chooser row is hidden because the intent fixes the course.
        findViewById(R.id.rl_course_choose).setVisibility(View.GONE);

        listView = (RTPullExpandableListView) findViewById(R.id.evaluat_explist);
        adapter = new EpaperExpandableAdapter(this, epaperLists, epapersByKpoint);
        listView.setAdapter(adapter);
        listView.setOnChildClickListener(new TestListChildClickListener(this));
        listView.setOnRefreshListener(new TestListRefreshListener(this));

        IntentFilter filter = new IntentFilter();
        filter.addAction(getLocalClassName());
        // Registered before the first request is sent, so the reply cannot arrive unheard.
        registerReceiver(receiver, filter);

        requestPractiseList(ApiManager.getInstance().getExamUnitAndExam, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(receiver);
    }

    /**
     * Only the getExamUnitAndExam command is handled; any other command returns without sending or
     * showing progress. The request carries the member id from AppState and this course id, and
     * onCreate passes showProgress as true for the first load.
     */
    final void requestPractiseList(int command, boolean showProgress) {
        if (ApiManager.getInstance().getExamUnitAndExam == command) {
            EpaperPractiseListBean bean = new EpaperPractiseListBean();
            bean.setMember_id(AppState.getInstance().memberId);
            bean.setCourse_id(courseId);
            new RequestTask(this, command, bean);
            if (showProgress) {
                ProgressHelper.showProgress(AppState.getInstance().concatLoadingMsg, this);
            }
        }
    }

    /**
     * 组为单元，子项为该单元（kpoint_main_id）下的试卷。
     */
    class EpaperExpandableAdapter extends BaseExpandableListAdapter {
        final TestListActivity activity = TestListActivity.this;
        Context context;
        private LayoutInflater inflater;
        private List<EpaperListBean> groups;
        private Map<String, List<EpaperBean>> epaperMap;

        /**
         * The collections are held by reference, so the activity's own list and map are the ones
         * drawn until setData replaces them.
         */
        EpaperExpandableAdapter(Context context, List<EpaperListBean> groups, Map<String, List<EpaperBean>> epaperMap) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
            this.groups = groups;
            this.epaperMap = epaperMap;
        }

        /**
         * Replaces both collections and calls notifyDataSetChanged; the map must match the new
         * groups, because children are looked up by each group's kpoint_main_id.
         */
        public void setData(List<EpaperListBean> groups, Map<String, List<EpaperBean>> epaperMap) {
            this.groups = groups;
            this.epaperMap = epaperMap;
            notifyDataSetChanged();
        }

        @Override
        public int getGroupCount() {
            return groups != null ? groups.size() : 0;
        }

        @Override
        public Object getGroup(int groupPosition) {
            return groups != null ? groups.get(groupPosition) : null;
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            // A null or empty group list returns 0 before the map is touched. A group whose
            // kpoint_main_id has no list also gets 0; for example, a unit with id 7 and no entry
            // under 7.
            if (groups == null || groups.size() <= 0) {
                return 0;
            }
            List<EpaperBean> epapers = epaperMap.get(groups.get(groupPosition).getKpoint_main_id());
            return epapers != null ? epapers.size() : 0;
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            if (groups == null || groups.size() <= 0) {
                return null;
            }
            // There is no fallback here: the group's key must map to a list. That always holds
            // when childPosition is below what getChildrenCount returned, since a missing list
            // gives a count of 0.
            return epaperMap.get(groups.get(groupPosition).getKpoint_main_id()).get(childPosition);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return childPosition;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            return true;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            // A recycled row is reused and only its contents are reset below; a new row is
            // inflated without a parent.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.evaluat_unit_item, null);
            }
            EpaperListBean group = (EpaperListBean) getGroup(groupPosition);
            ImageView expand = (ImageView) convertView.findViewById(R.id.evalunit_item_expand);
            expand.setImageResource(isExpanded ? R.drawable.expand_on : R.drawable.expand_off);
            TextView name = (TextView) convertView.findViewById(R.id.evalunit_item_name);
            name.setText(group.getKpoint_main_name());
            return convertView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.evaluat_test_item_new, null);
            }
            // Fills the name, score, question count and duration into fixed labels; a null
            // epaper_timelen shows as 0, so a paper with timelen 90 reads 考试时长：90分钟 and one
            // without it reads 考试时长：0分钟.
            EpaperBean bean = (EpaperBean) getChild(groupPosition, childPosition);
            ((TextView) convertView.findViewById(R.id.evaltest_item_name)).setText(bean.getEpaper_name());
            ((TextView) convertView.findViewById(R.id.tv_score)).setText("考试分数：" + bean.getEpaper_score() + "分");
            ((TextView) convertView.findViewById(R.id.tv_question_num)).setText("题目数量：" + bean.getAll_requestion_num() + "题");
            ((TextView) convertView.findViewById(R.id.tv_all_time)).setText("考试时长：" + (bean.getEpaper_timelen() == null ? "0" : bean.getEpaper_timelen()) + "分钟");
            // The answer count and time used become INVISIBLE and keep their space in the row,
            // while the resume and view entries become GONE and take none.
            convertView.findViewById(R.id.tv_anwser_num).setVisibility(View.INVISIBLE);
            convertView.findViewById(R.id.tv_use_time).setVisibility(View.INVISIBLE);
            convertView.findViewById(R.id.tv_anwser_resume).setVisibility(View.GONE);
            convertView.findViewById(R.id.tv_look_epaper).setVisibility(View.GONE);
            // A new listener is attached on every bind, so a recycled row's button acts on the
            // paper it now shows.
            convertView.findViewById(R.id.tv_anwser_reset).setOnClickListener(new TestListEpaperClickListener(this, bean));
            return convertView;
        }
    }
}
