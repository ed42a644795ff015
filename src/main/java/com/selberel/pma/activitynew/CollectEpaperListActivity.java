/*
 * Lists the member's collected papers for a course in a pull-to-refresh list and lets each one be
 * removed after confirmation. start() passes the course id and name. bindClickEvent wires the
 * header, course chooser, refresh and item-click listeners and registers a broadcast receiver
 * keyed on the activity's local class name. When a course id was given, it shows 'name(0)' and
 * requests page 1 of that course's papers. The course list is requested either way. The epapers
 * list backs CollectEpaperAdapter, whose per-row delete control leads to confirmDelete's dialog.
 */
package com.selberel.pma.activitynew;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.selberel.pma.R;
import com.selberel.pma.activity.BaseActivity;
import com.selberel.pma.config.ApiManager;
import com.selberel.pma.config.AppState;
import com.selberel.pma.entity.CollectEpaperBean;
import com.selberel.pma.entity.CollectEpaperListBean;
import com.selberel.pma.entity.CourseBean;
import com.selberel.pma.entity.PMAExamCourseListBean;
import com.selberel.pma.entity.WatchHistoryBean;
import com.selberel.pma.tools.BaseDialog;
import com.selberel.pma.tools.RequestTask;
import com.selberel.pma.view.CommonHead;
import com.selberel.pma.view.ProgressHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 收藏的试卷
 * 
 */
public class CollectEpaperListActivity extends BaseActivity{
    private RelativeLayout rootLayout;

    private CommonHead titleHead;

    TextView titleText;

    private ListView listView;

    PullToRefreshListView pullListView;
    CollectEpaperAdapter adapter;

    /**
     * Keys shared by start() and bindClickEvent; the two must stay equal for the values to arrive.
     */
    private static final String EXTRA_COURSE_NAME = "courseName";
    private static final String EXTRA_COURSE_ID = "courseId";
    String courseId;// 当前选择的课程
    List<CollectEpaperBean> epapers = new ArrayList<CollectEpaperBean>();
    List<CourseBean> courses = new ArrayList<CourseBean>();
    String courseName = "";
    /**
     * Page number for loadEpapers, reset to 1 before the first request.
     */
    int pageIndex = 1;

    public static void start(Context context, String courseId, String courseName) {
        Intent intent = new Intent(context, CollectEpaperListActivity.class);
        intent.putExtra(EXTRA_COURSE_ID, courseId);
        intent.putExtra(EXTRA_COURSE_NAME, courseName);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect_epaper_list);
        bindClickEvent();
    }

    private void bindClickEvent() {
        rootLayout = (RelativeLayout) findViewById(R.id.root);
        titleHead = (CommonHead) findViewById(R.id.commonHead);
        titleHead.setTitleText("收藏的试卷");
        titleHead.setTitleLeftAreaClickListener(new CollectEpaperBackClickListener(this));
        titleText = (TextView) findViewById(R.id.tv_title_name);
        findViewById(R.id.rl_course_choose).setOnClickListener(new CollectEpaperCourseClickListener(this));
        // The receiver already exists here because its field initializer ran at construction, even
        // though the field is declared further down.
        registerRefreshReceiver();
        pullListView = (PullToRefreshListView) findViewById(R.id.lv_content);
        listView = pullListView.getRefreshableView();
        listView.setDividerHeight(0);
        listView.setCacheColorHint(0);
        adapter = new CollectEpaperAdapter(this);
        pullListView.setAdapter(adapter);
        pullListView.setOnRefreshListener(new CollectEpaperRefreshListener(this));

        // Extras are read only after the list is wired. A null courseId skips the title and the
        // first paper load, but the course list below is still requested.
        courseId = getIntent().getStringExtra(EXTRA_COURSE_ID);
        courseName = getIntent().getStringExtra(EXTRA_COURSE_NAME);

        pageIndex = 1;
        if (courseId != null) {
            // A course named X shows 'X(0)' until a count is set.
            titleText.setText(courseName + "(0)");
            loadEpapers(courseId, pageIndex);
        }
        requestCourseList();

        pullListView.setOnItemClickListener(new CollectEpaperItemClickListener(this));
    }

    /**
     * 加载试卷
     * 
     * @param courseId
     * @param cur_page
     */
    final void loadEpapers(String courseId, int cur_page) {
        CollectEpaperListBean bean = new CollectEpaperListBean();
        bean.setMember_id(AppState.getInstance().memberId);
        // A null or empty course id is sent as an empty string rather than left unset.
        if (!TextUtils.isEmpty(courseId))
            bean.setCourse_id(courseId);
        else
            bean.setCourse_id("");
        bean.setCur_page(cur_page);
        ApiManager.getInstance();
        // The request is issued by constructing a RequestTask with this activity, a request code
        // and the bean.
        new RequestTask(this, 10038, bean);
    }

    /**
     * 请求课程列表
     */
    private void requestCourseList() {
        PMAExamCourseListBean bean = new PMAExamCourseListBean();
        bean.setMember_id(AppState.getInstance().memberId);
        ApiManager.getInstance();
        new RequestTask(this, 10106, bean);
    }

    /**
     * 注册刷新的广播
     */
    public void registerRefreshReceiver() {
        IntentFilter filter = new IntentFilter();
        // Only broadcasts whose action equals this activity's local class name reach the receiver.
        filter.addAction(getLocalClassName());
        registerReceiver(this.refreshReceiver, filter);
    }

    private BroadcastReceiver refreshReceiver = new CollectEpaperReceiver(this);

    @Override
    protected void onDestroy() {
        // Paired with the registration in bindClickEvent.
        unregisterReceiver(refreshReceiver);
        super.onDestroy();
    }

    /**
     * The collectId travels inside the positive-button listener, so nothing is removed unless 删除
     * is pressed; 取消 only hands control to the dismiss listener.
     */
    public void confirmDelete(String collectId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("确认要删除吗？");
        builder.setTitle("警告");
        builder.setPositiveButton("删除",new CollectEpaperDeleteConfirmListener(this,collectId));
        builder.setNegativeButton("取消", new CollectEpaperDialogDismissListener(this));
        AlertDialog deleteDialog = builder.create();
        deleteDialog.show();
    }

    /**
     * 收藏试卷适配器实现
     * 
     */
    public class CollectEpaperAdapter extends BaseAdapter {
        final CollectEpaperListActivity activity = CollectEpaperListActivity.this;
        private LayoutInflater inflater;
        private Context context;
        public CollectEpaperAdapter(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return epapers.size();
        }

        @Override
        public Object getItem(int position) {
            return getEpaper(position);
        }

        public CollectEpaperBean getEpaper(int position) {
            return epapers.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A holder is built and stored in the tag only when a new row is inflated; the getTag
            // read below then serves new and recycled rows alike.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.evaluat_test_item_collect, null);
                CollectEpaperViewHolder holder = new CollectEpaperViewHolder();
                holder.nameText = (TextView) convertView.findViewById(R.id.evaltest_item_name);
                holder.deleteLayout = (LinearLayout) convertView.findViewById(R.id.evaltest_item_delete);
                convertView.setTag(holder);
            }
            CollectEpaperViewHolder holder = (CollectEpaperViewHolder) convertView.getTag();
            CollectEpaperBean epaper = getEpaper(position);
            bindEpaper(epaper, holder);
            return convertView;
        }

        private void bindEpaper(CollectEpaperBean epaper, CollectEpaperViewHolder holder) {
            holder.nameText.setText(epaper.getEpaper_name());
            // A fresh remove listener bound to this row's bean is set on every bind, so a recycled
            // row deletes the paper it now shows.
            holder.deleteLayout.setOnClickListener(new CollectEpaperRemoveClickListener(this,epaper));
        }

        protected class CollectEpaperViewHolder {
            /**
             * 试卷名
             */
            private TextView nameText;
            private LinearLayout deleteLayout;
        }

    }
    /**
     * 播放历史上传记录
     * 
     */
    class WatchHistoryCallback extends BaseDialog {
        @Override
        public void onConfirm(Object bean) {
            // The bean must be a WatchHistoryBean, or the cast throws ClassCastException. The
            // request is sent first, then a progress indicator with AppState's submittingMsg is
            // shown over this activity.
            WatchHistoryBean watchBean = (WatchHistoryBean) bean;
            CollectEpaperListActivity activity = CollectEpaperListActivity.this;
            ApiManager.getInstance();
            new RequestTask(activity, 10066, watchBean);
            ProgressHelper.showProgress(AppState.getInstance().submittingMsg, CollectEpaperListActivity.this);
        }

        @Override
        public void onCancel() {
        }
    }
}
