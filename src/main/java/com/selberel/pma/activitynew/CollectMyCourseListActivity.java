/*
 * Lists the member's collected courses in a pull-to-refresh list. onCreate sets up the header, the
 * list and CourseAdapter, registers a broadcast receiver, and sends request code 10037 for page 1
 * with AppState's member id. CourseAdapter reads the shared courses list; for each row it derives
 * a percentage, a credit progress bar and a study time from string fields, and picks the
 * study-button label from them. Rows get click, long-click and study-button listeners, and
 * confirmDelete opens a dialog whose delete button carries the chosen id. The receiver registered
 * in onCreate is unregistered in onDestroy.
 */
package com.selberel.pma.activitynew;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.selberel.pma.R;
import com.selberel.pma.activity.BaseActivity;
import com.selberel.pma.config.AppState;
import com.selberel.pma.entity.MyCourseBean;
import com.selberel.pma.entity.PMAMyCourseBean;
import com.selberel.pma.tools.RequestTask;
import com.selberel.pma.tools.ViewUtil;
import com.selberel.pma.view.CommonHead;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class CollectMyCourseListActivity extends BaseActivity {
    private RelativeLayout root;
    PullToRefreshListView refreshListView;
    private ListView listView;
    CourseAdapter adapter;
    private CommonHead commonHead;
    
    List<PMAMyCourseBean> courses = new ArrayList<PMAMyCourseBean>();
    /**
     * Page number sent as cur_page; set to 1 before the first request.
     */
    int curPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.collect_my_course_list);
        curPage = 1;
       root= (RelativeLayout) findViewById(R.id.root);
        commonHead = (CommonHead) findViewById(R.id.commonHead);
        commonHead.setTitleText("收藏的课程");
        // The back and refresh listeners receive this activity so they can use its state.
        commonHead.setTitleLeftAreaClickListener(new MyCourseBackListener(this));
        refreshListView = (PullToRefreshListView)findViewById(R.id.lv_content);
        listView = refreshListView.getRefreshableView();
        listView.setDividerHeight(0);
        listView.setCacheColorHint(0x00000000);
        
           adapter = new CourseAdapter(this);
        refreshListView.setAdapter(adapter);
        // Refresh gestures go to MyCourseRefreshListener, which is constructed with this activity.
        refreshListView.setOnRefreshListener(new MyCourseRefreshListener(this));
        
        // refreshReceiver is declared at the end of the class but is initialised at construction,
        // so it is non-null here.
        registerActionReceiver();
       
        curPage = 1;
        // The first page request carries only the member id and page 1.
        MyCourseBean requestBean = new MyCourseBean();
        requestBean.setMember_id(AppState.getInstance().memberId);
        requestBean.setCur_page(curPage);
        new RequestTask(this, 10037, requestBean);
    }

    
   
    
    @Override
    protected void onResume() {
        super.onResume();
    }

    class CourseAdapter extends BaseAdapter{
        final CollectMyCourseListActivity activity = CollectMyCourseListActivity.this;

        private Context context;
        private LayoutInflater inflater;
        
        
        @Override
        public Object getItem(int position) {
            return this.getCourse(position);
        }

        public CourseAdapter(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
        }
        
        @Override
        public int getCount() {
            // Row count is the live size of courses; the adapter keeps no copy.
            return courses.size();
        }

        public PMAMyCourseBean getCourse(int index){
            return courses.get(index);
        }
        
        @Override
        public long getItemId(int position) {
            // The row position is used as the id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            CourseViewHolder holder = null;
            // Recycles rows through a holder kept in the view tag, so findViewById runs once per
            // inflated row.
            if(convertView == null){
                convertView = inflater.inflate(R.layout.list_item_my_course_main, null);
                holder = new CourseViewHolder(convertView);
                convertView.setTag(holder);
            }else{
                holder = (CourseViewHolder)convertView.getTag();
            }
            PMAMyCourseBean course = getCourse(position);
            bindView(course, holder);
            // The study button, long click and plain click each get a new listener per bind
            // holding the current course, because recycled views change course.
            holder.studyButton.setOnClickListener(new MyCourseStudyClickListener(this, course));
            convertView.setOnLongClickListener(new MyCourseLongClickListener(this, course));
            convertView.setOnClickListener(new MyCourseOpenClickListener(this, course));
            return convertView;
        }
        
        private class CourseViewHolder{
            LinearLayout container;
            
            ImageView image;
            TextView title;
            TextView progressText;
            ProgressBar progressBar;
            TextView score;
            TextView lastTime;
            TextView courseName;
            TextView learnTime;
            TextView studyButton;
            public CourseViewHolder(View itemView) {
                container = (LinearLayout) itemView.findViewById(R.id.ll_course_top);
                image = (ImageView) itemView.findViewById(R.id.iv_course);
                title = (TextView) itemView.findViewById(R.id.tv_course_title);
                progressText = (TextView) itemView.findViewById(R.id.tv_progress);
                progressBar = (ProgressBar) itemView.findViewById(R.id.pb_my_course);
                score = (TextView) itemView.findViewById(R.id.tv_score);
                lastTime = (TextView) itemView.findViewById(R.id.tv_last_time);
                courseName = (TextView) itemView.findViewById(R.id.tv_course);
                learnTime = (TextView) itemView.findViewById(R.id.tv_learn_time);
                studyButton = (TextView) itemView.findViewById(R.id.tv_study);
            }
        }
        
        /**
         * Every field is set on each call, and both branches set visibilities, so reused rows do
         * not keep the previous course's state.
         */
        private void bindView(PMAMyCourseBean course, CourseViewHolder holder) {
            ViewUtil.loadImage(course.getCourse_img(), holder.image);
            holder.title.setText(course.getCourse_name());
            // Rounds the fraction to two decimals half-up before scaling: "0.456" becomes 0.46,
            // and "0.5" shows as 学习进度：50.0%. The value must parse as a float.
            float progressRate = new BigDecimal(Float.parseFloat(course.getMycour_actual_progress()))
            .setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();            
            progressRate *= 100;
            
            holder.progressText.setText("学习进度：" + progressRate + "%");
            // task progress is formatted as "done/total学分"
            String task_progress=course.getTask_progress();
            // Expects "done/total学分": "3/10学分" gives a bar with maximum 10 and progress 3. The
            // text must contain "/" and integer parts.
            int numerator=Integer.parseInt(task_progress.substring(0,task_progress.indexOf("/")));
            int denominator=Integer.parseInt(task_progress.substring(task_progress.indexOf("/")+1).replace("学分", ""));
            holder.progressBar.setMax(denominator);
            holder.progressBar.setProgress(numerator);
            holder.score.setText(course.getTask_progress());
            holder.lastTime.setText(course.getLast_time());
            holder.courseName.setText(course.getContent_name());
            
            // A null time_lem counts as 0. The value is split by 60, so "125" shows 学习至2'5''.
            int time = Integer.valueOf(course.getTime_lem() == null? "0":course.getTime_lem());
            holder.learnTime.setText("学习至" + time/60 + "'" + time %60 + "''");
            // The start label needs a zero percentage and a time_lem of exactly "0". A null
            // time_lem fails this test and falls through to the other branch.
            if(progressRate==0&&"0".equals(course.getTime_lem())){
            	holder.studyButton.setText("开始学习");
            	 holder.courseName.setText("无");
            	 holder.lastTime.setVisibility(View.GONE);
                 holder.courseName.setVisibility(View.VISIBLE);
                 holder.learnTime.setVisibility(View.GONE);
            }else{
            	 holder.lastTime.setVisibility(View.VISIBLE);
                 holder.courseName.setVisibility(View.VISIBLE);
            	// With some progress but a time_lem of "0", the next-lesson label is used.
            	// INVISIBLE hides the learn time but keeps its space in the layout.
            	if("0".equals(course.getTime_lem())){
                	holder.studyButton.setText("下一课");
                	 holder.learnTime.setVisibility(View.INVISIBLE);
                }else{
                	 holder.studyButton.setText("继续学习");
                	holder.learnTime.setVisibility(View.VISIBLE);
                }            
            
            }
        }
        
        
        
        /**
         * Builds a confirmation dialog. Its positive button carries the id to
         * CollectDeleteConfirmListener, and its negative button uses DismissDialogListener.
         */
        public void confirmDelete(String id){
            AlertDialog.Builder builder = new AlertDialog.Builder(CollectMyCourseListActivity.this);
            builder.setMessage("确认要删除吗？");
            builder.setTitle("警告");
            builder.setPositiveButton("删除", new CollectDeleteConfirmListener(this,id));
            builder.setNegativeButton("取消", new DismissDialogListener(this));
            builder.create().show();
        }
        
        
    }
    
    public void registerActionReceiver() {
        IntentFilter filter = new IntentFilter();
        // Listens only for broadcasts whose action is this activity's getLocalClassName().
        filter.addAction(CollectMyCourseListActivity.this.getLocalClassName());
        registerReceiver(refreshReceiver, filter);
    }
    
    @Override
    protected void onDestroy() {
        // Removes the receiver registered in onCreate before the activity is torn down.
        unregisterReceiver(refreshReceiver);
        super.onDestroy();
    }
    
    private BroadcastReceiver refreshReceiver = new MyCourseListReceiver(this);
}
