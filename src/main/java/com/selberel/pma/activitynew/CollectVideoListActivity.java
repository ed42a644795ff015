/*
 * Shows a member's favorited videos for one course in a pull-to-refresh list, and also requests
 * the member's course list for the course filter. onCreate reads the course id and name from the
 * intent extras that start writes. When an id is present, it puts the name with a zero count in
 * the header and requests page 1 of that course's videos. Requests go out through RequestTask with
 * a numeric request code and a bean carrying the member id from AppState. The adapter renders
 * whatever is in the shared videoList field, and a receiver registered in onCreate is unregistered
 * in onDestroy.
 */
package com.selberel.pma.activitynew;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.selberel.pma.R;
import com.selberel.pma.activity.BaseActivity;
import com.selberel.pma.config.ApiManager;
import com.selberel.pma.config.AppState;
import com.selberel.pma.entity.CollectCourseListBean;
import com.selberel.pma.entity.CollectVideoBean;
import com.selberel.pma.entity.CourseBean;
import com.selberel.pma.entity.PMAExamCourseListBean;
import com.selberel.pma.entity.WatchHistoryBean;
import com.selberel.pma.tools.BaseDialog;
import com.selberel.pma.tools.RequestTask;
import com.selberel.pma.tools.StringUtil;
import com.selberel.pma.view.CommonHead;
import com.selberel.pma.view.ProgressHelper;

import java.util.ArrayList;
import java.util.List;

public class CollectVideoListActivity extends BaseActivity{
    private CommonHead commonHead;
    private RelativeLayout rootLayout;
    android.widget.TextView titleView;
    CollectVideoAdapter adapter;
    PullToRefreshListView refreshListView;
    private ListView listView;
    /**
     * Created in the constructor, so getCount sees an empty list rather than null before any data
     * arrives; the adapter reads this field directly instead of holding its own copy.
     */
    List<CollectVideoBean> videoList;
    List<CourseBean> courseList;

    String courseId;
    String courseName="";
    /**
     * Page number passed to requestVideoList; onCreate resets it to 1 before the first request.
     */
    int currentPage=1;
    private static final String COURSE_ID_KEY="courseId";
    private static final String COURSE_NAME_KEY="courseName";

    /**
     * Built at field initialization with this activity; registered in onCreate and unregistered in
     * onDestroy.
     */
    private BroadcastReceiver receiver = new VideoListReceiver(this);


    public CollectVideoListActivity() {
        videoList=new ArrayList<CollectVideoBean>();
        courseList=new ArrayList<CourseBean>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect_video_list);


        rootLayout = (RelativeLayout) findViewById(R.id.root);
        commonHead = (CommonHead) findViewById(R.id.commonHead);
        commonHead.setTitleText("收藏的视频");
        commonHead.setTitleLeftAreaClickListener(new FinishClickListener(this));

        titleView = (TextView) findViewById(R.id.tv_title_name);


        findViewById(R.id.rl_course_choose).setOnClickListener(new CourseFilterClickListener2(this));



        registerLocalReceiver();

        refreshListView=(PullToRefreshListView)findViewById(R.id.lv_content);
        listView = refreshListView.getRefreshableView();
        listView.setDividerHeight(0);
        listView.setCacheColorHint(Color.TRANSPARENT);
        adapter=new CollectVideoAdapter(this);
        refreshListView.setAdapter(adapter);
        refreshListView.setOnRefreshListener(new VideoListRefreshListener(this));


        courseId=getIntent().getStringExtra(COURSE_ID_KEY);
        courseName=getIntent().getStringExtra(COURSE_NAME_KEY);

        currentPage=1;

        // Without a course id no video request is made and the header keeps its layout text. With
        // an id but no name extra, the header reads null(0), because string concatenation renders
        // null that way.
        if (courseId!=null){
            titleView.setText(courseName+"(0)");
            requestVideoList(courseId,currentPage);
        }

        // Sent whether or not a course id was given, so course data is requested even when no
        // videos are.
        requestCourseList();

        refreshListView.setOnItemClickListener(new VideoItemClickListener(this));
    }

    /**
     * The two extras written here use the same keys onCreate reads back, so a null courseId
     * started here leads to no video request.
     */
    public static void start(Context context,String courseId,String courseName){
        Intent intent =new Intent(context,CollectVideoListActivity.class);
        intent.putExtra(COURSE_ID_KEY,courseId);
        intent.putExtra(COURSE_NAME_KEY,courseName);
        context.startActivity(intent);
    }

    /**
     * A null or empty course id falls back to the fixed id 10000 instead of leaving the field
     * unset; for example requestVideoList("", 1) sends course id 10000 with page 1.
     */
    final void requestVideoList(String courseId,int page) {
        CollectCourseListBean  bean = new CollectCourseListBean();
        bean.setMember_id(AppState.getInstance().memberId);
        if(!TextUtils.isEmpty(courseId)){
            bean.setCourse_id(courseId);
        }else{
            bean.setCourse_id("10000");
        }
        bean.setCur_page(page);
        ApiManager.getInstance();
        new RequestTask(this, 10103, bean);
    }

    private void requestCourseList() {
        PMAExamCourseListBean bean = new PMAExamCourseListBean();
        bean.setMember_id(AppState.getInstance().memberId);
        ApiManager.getInstance();
        new RequestTask(this, 10106, bean);
    }

    public void registerLocalReceiver() {
        IntentFilter filter = new IntentFilter();
        // The action is the activity's local class name, so only broadcasts sent with exactly that
        // action string reach the receiver.
        filter.addAction(getLocalClassName());
        registerReceiver(receiver, filter);
    }

    @Override
    protected void onDestroy() {
        // Pairs with registerReceiver in onCreate; unregistering a receiver that is not registered
        // throws IllegalArgumentException.
        unregisterReceiver(receiver);
        super.onDestroy();
    }


    /**
     * Has no list of its own: count and items come from the enclosing activity's videoList, so
     * replacing or filling that list changes what is shown.
     */
    public class CollectVideoAdapter extends BaseAdapter {
        final CollectVideoListActivity activity = CollectVideoListActivity.this;
        private Context context;
        private LayoutInflater inflater;

        @Override
        public Object getItem(int position) {
            return getVideo(position);
        }

        public CollectVideoAdapter(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return videoList.size();
        }

        public CollectVideoBean getVideo(int position) {
            return videoList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row already carries its holder in the tag, so only freshly inflated rows
            // look up their views.
            View v = convertView;
            if (v == null) {
                v = inflater.inflate(R.layout.pma_activity_collect_video_lv_item, null);
                CollectVideoViewHolder holder = new CollectVideoViewHolder();
                holder.nameView = (TextView) v.findViewById(R.id.tv_course_name);
                holder.deleteView = (TextView) v.findViewById(R.id.tv_delete);
                v.setTag(holder);
            }
            bindView(getVideo(position), (CollectVideoViewHolder) v.getTag());
            return v;
        }

        private void bindView(CollectVideoBean item, CollectVideoViewHolder holder) {
            // Shows the content name followed by its length in parentheses, with the seconds value
            // converted by StringUtil.formatSecondsToMinutes.
            holder.nameView.setText(item.getContent_name() + "("+ StringUtil.formatSecondsToMinutes(item.getContent_timelen())+ ")");
            // A new listener is attached on every bind because rows are recycled; otherwise a
            // reused row's delete button would still refer to the item it showed before.
            holder.deleteView.setOnClickListener(new VideoDeleteClickListener(this,item));
        }

        protected class CollectVideoViewHolder {
            private TextView nameView;
            private TextView deleteView;

        }
    }

    /**
     * Confirm handler that submits a watch-history request and shows a progress indicator; cancel
     * does nothing.
     */
    class WatchHistoryCallback extends BaseDialog {

        @Override
        public void onConfirm(Object item) {
            // Throws ClassCastException if the confirmed item is not a WatchHistoryBean.
            WatchHistoryBean bean = (WatchHistoryBean) item;
            ApiManager.getInstance();
            new RequestTask(CollectVideoListActivity.this, 10066, bean);
            // The progress indicator uses the shared submitting message from AppState and is shown
            // after the request object is created.
            ProgressHelper.showProgress(AppState.getInstance().submittingMsg, CollectVideoListActivity.this);
        }


        @Override
        public void onCancel() {

        }

    }
}
