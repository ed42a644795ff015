/*
 * Lists exam papers for the current member in a pull-to-refresh list. onCreate sets up the header
 * and registers a broadcast receiver keyed on the activity's local class name. It then builds the
 * list view and adapter and requests the exam list. onResume requests it again, so the first
 * launch sends two requests. The adapter holds the same list object as the examList field, so
 * entries placed in examList are what it renders; the receiver is unregistered in onDestroy.
 */
package com.selberel.pma.activitynew;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selberel.pma.R;
import com.selberel.pma.activity.BaseActivity;
import com.selberel.pma.config.ApiManager;
import com.selberel.pma.config.AppState;
import com.selberel.pma.entity.EpaperBean;
import com.selberel.pma.entity.PractiseListBean;
import com.selberel.pma.tools.RTPullListView;
import com.selberel.pma.tools.RequestTask;
import com.selberel.pma.view.CommonHead;

import java.util.ArrayList;
import java.util.List;

public class ExamListActivity extends BaseActivity {
    private View footView;
    ExamAdapter adapter;
    List<EpaperBean> examList;
    Handler handler = new ExamListHandler(this);
    RTPullListView listView;

    private int pageIndex = 0;
    boolean isFirstLoad=true;
    private BroadcastReceiver receiver = new ExamListReceiver(this);



    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_list);
        commonHead=(CommonHead) findViewById(R.id.commonHead);
        commonHead.setTitleText("考试试卷");
        commonHead.setTitleLeftAreaClickListener(new ExamBackClickListener(this));

        registerLocalReceiver();

        initListView();

        requestExamList();
    }

    @Override
    protected void onResume() {
        // Also runs right after onCreate on first start, so every return to this screen
        // re-requests the list.
        super.onResume();
        requestExamList();
    }

    private void initListView() {
        listView = (RTPullListView) this.findViewById(R.id.history_listview);
        footView = LayoutInflater.from(this).inflate(R.layout.list_footview, null);
        RelativeLayout relativeLayout = (RelativeLayout) footView.findViewById(R.id.list_footview);

        // Must come before setAdapterAndUpdateTime, which is handed the adapter created here.
        initAdapter();
        listView.setAdapterAndUpdateTime(adapter);
        listView.setOnItemClickListener(new ExamItemClickListener(this));
        listView.setRefreshListener(new ExamListLoadMoreListener(this));
    }

    private CommonHead commonHead;



    /**
     * Only the member id is set on the bean; no page index is sent.
     */
    final void requestExamList() {
        PractiseListBean bean = new PractiseListBean();
        bean.setMember_id(AppState.getInstance().memberId);
        ApiManager.getInstance();
        new RequestTask(this, 10117, bean);

    }

    private void initAdapter() {
        // A fresh list on each call, while the adapter is only built when absent, so on the first
        // call the activity and adapter share this exact list instance.
        examList = new ArrayList<EpaperBean>();
        if (adapter == null) {
            adapter = new ExamAdapter(this, examList);
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with registerLocalReceiver in onCreate; here the receiver is removed after
        // super.onDestroy runs.
        unregisterReceiver(receiver);
    }

    /**
     * Closes the screen for the history_back view; any other view id falls through and does
     * nothing.
     */
    public void click(View view) {
        switch (view.getId()) {
            case R.id.history_back:
                finish();
                break;
        }
    }

    public void registerLocalReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(getLocalClassName());
        registerReceiver(receiver, filter);
    }

    public class ExamAdapter extends BaseAdapter {
        private List<EpaperBean> examList = new ArrayList<EpaperBean>();
        private Context context;
        private LayoutInflater inflater;

        @Override
        public Object getItem(int position) {
            return getExam(position);
        }


        public ExamAdapter(Context context, List<EpaperBean> examList) {
            this.context = context;
            inflater = LayoutInflater.from(context);
            this.examList = examList;
        }

        public List<EpaperBean> getExamList() {
            return examList;
        }

        /**
         * Replaces the list reference itself, so getCount and getExam read the new list while the
         * activity's examList field still points at the old one.
         */
        public void setExamList(List<EpaperBean> examList) {
            this.examList = examList;
        }

        @Override
        public int getCount() {
            return examList.size();
        }

        public EpaperBean getExam(int position) {
            return examList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Recycled rows reuse the holder kept in their tag, so only newly inflated rows look
            // up their three text views.
            View v = convertView;
            if (v == null) {
                v = inflater.inflate(R.layout.examlist_item, null);
                ExamViewHolder holder = new ExamViewHolder();
                holder.nameView = (TextView) v.findViewById(R.id.epaper_name);
                holder.beginTimeView = (TextView) v.findViewById(R.id.begin_time);
                holder.endTimeView = (TextView) v.findViewById(R.id.end_time);
                v.setTag(holder);
            }
            bindView(getExam(position), (ExamViewHolder) v.getTag());
            return v;
        }

        private void bindView(EpaperBean epaperBean, ExamViewHolder holder) {
            holder.nameView.setText(epaperBean.getEpaper_name());
            // Start and end times are shown exactly as the bean's strings hold them, with no date
            // formatting.
            holder.beginTimeView.setText(epaperBean.getEpaper_start_time());
            holder.endTimeView.setText(epaperBean.getEpaper_end_time());
        }

        protected class ExamViewHolder {
            private TextView nameView;
            private TextView beginTimeView;
            private TextView endTimeView;
        }
    }

}
