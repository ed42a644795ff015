/*
 * Lists the member's watch history in a pull-to-refresh list, with a course filter. onCreate sets
 * up the header and a course title that runs the course selection listener when tapped. It also
 * registers a receiver for broadcasts whose action is this activity's local class name and sets up
 * the list with its adapter and refresh listener. It then requests the member's course list.
 * loadHistory requests one page of history for a course id and sends an empty id when none is
 * given. The adapter draws from the shared histories list, so code that fills it must call
 * notifyDataSetChanged on adapter to refresh the rows.
 */
package com.selberel.pma.activitynew;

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
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.selberel.pma.R;
import com.selberel.pma.activity.BaseActivity;
import com.selberel.pma.config.ApiManager;
import com.selberel.pma.config.AppState;
import com.selberel.pma.entity.CourseBean;
import com.selberel.pma.entity.PMAExamCourseListBean;
import com.selberel.pma.entity.WatchHistoryBean;
import com.selberel.pma.entity.WatchHistoryListBean;
import com.selberel.pma.tools.RequestTask;
import com.selberel.pma.view.CommonHead;

import java.util.ArrayList;
import java.util.List;

public class PMAHistoryActivity extends BaseActivity {
    /**
     * Adapter over the outer activity's histories list; the count, items and ids come from that
     * list, and an id is the row's position.
     */
    public class WatchHistoryAdapter extends BaseAdapter {
        final PMAHistoryActivity activity = PMAHistoryActivity.this;
        private Context context;

        private LayoutInflater inflater;

        public WatchHistoryAdapter(Context context) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public Object getItem(int position) {
            return getHistory(position);
        }

        @Override
        public int getCount() {
            return histories.size();
        }

        public WatchHistoryBean getHistory(int position) {
            return histories.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row stores its holder as the tag, and a recycled row already has one, so the
            // tag read below works for both.
            WatchHistoryHolder viewHolder = null;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.pma_activity_history_lv_item, null);
                viewHolder = new WatchHistoryHolder();
                viewHolder.contentName = (TextView) convertView.findViewById(R.id.textView);
                viewHolder.learnStatus = (TextView) convertView.findViewById(R.id.tv_learn_status);
                viewHolder.learnButton = (TextView) convertView.findViewById(R.id.tv_learn);
                viewHolder.watchTime = (TextView) convertView.findViewById(R.id.tv_watch_time);
                convertView.setTag(viewHolder);
            }
            WatchHistoryBean history = getHistory(position);
            viewHolder = (WatchHistoryHolder) convertView.getTag();
            bindView(history, viewHolder);
            return convertView;
        }

        /**
         * Every widget is reset on each bind because rows are recycled. The button visibility,
         * status text and colour all depend on the status, and the click listener is replaced so
         * it refers to this row's history.
         */
        private void bindView(WatchHistoryBean history, WatchHistoryHolder viewHolder) {
            viewHolder.contentName.setText(history.getContent_name());
            // Status "C" hides the learn button but keeps its space (INVISIBLE rather than GONE)
            // and shows the finished text in green. The status must be non-null here, or equals
            // throws NullPointerException.
            if (history.getContent_status().equals("C")) {
                viewHolder.learnButton.setVisibility(View.INVISIBLE);
                viewHolder.learnStatus.setText("已经学习完");
                viewHolder.learnStatus.setTextColor(getResources().getColor(R.color.green_1));
            } else {
                // The length is parsed as an integer: null counts as 0, and text that is not an
                // integer throws NumberFormatException. It is divided by 60 for the first figure
                // and taken modulo 60 for the second, so "125" gives 2 and 5, shown as 学习至2'5''.
                Integer time = Integer.valueOf(history.getContent_timelen() == null ? "0" : history.getContent_timelen());
                viewHolder.learnStatus.setText("学习至" + time/60+"'"+ time%60+"''");
                viewHolder.learnButton.setVisibility(View.VISIBLE);
                viewHolder.learnStatus.setTextColor(getResources().getColor(R.color.gray_1));
            }
            viewHolder.watchTime.setText(history.getWh_time());

            viewHolder.learnButton.setOnClickListener(new WatchHistoryClickListener(this, history));
        }

        protected class WatchHistoryHolder {
            private TextView contentName;
            private TextView learnStatus;
            private TextView learnButton;
            private TextView watchTime;
        }

    }

    TextView titleName;
	PullToRefreshListView listView;
	WatchHistoryAdapter adapter;

	List<WatchHistoryBean> histories = new ArrayList<WatchHistoryBean>();

	List<CourseBean> courses = new ArrayList<CourseBean>();

	int curPage = 1;

    private static final String EXTRA_COURSE_ID = "courseId";

    private static final String EXTRA_COURSE_NAME = "courseName";

    private ListView innerListView;

    String courseId;

    String courseName = "";
    private RelativeLayout rootLayout;
    private CommonHead commonHead;

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pma_activity_history);

		rootLayout = (RelativeLayout) findViewById(R.id.root);

		commonHead = (CommonHead) findViewById(R.id.commonHead);
		commonHead.setTitleText("我的历史");
		commonHead.setTitleLeftAreaClickListener(new HistoryCloseClickListener(this));

		titleName = (TextView) findViewById(R.id.tv_title_name);
		titleName.setOnClickListener(new CourseSelectClickListener(this));
		registerFilter();

		listView = (PullToRefreshListView) findViewById(R.id.lv_content);
        innerListView = listView.getRefreshableView();
        // A divider height of zero removes the row separators. A cache colour hint of 0
        // (transparent) stops the list from painting a solid background behind rows while
        // scrolling.
        innerListView.setDividerHeight(0);
        innerListView.setCacheColorHint(0);
        adapter = new WatchHistoryAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(new HistoryRefreshListener(this));
        loadCourses();

	}

	/**
	 * Opens this screen with the id and name passed as the "courseId" and "courseName" extras.
	 */
	public static void start(Context context, String id, String name) {
		Intent intent = new Intent(context, PMAHistoryActivity.class);
        intent.putExtra(EXTRA_COURSE_ID, id);
        intent.putExtra(EXTRA_COURSE_NAME, name);
		context.startActivity(intent);
	}

	/**
	 * A null or empty course id is sent as "", so "" and null give the same request; any other id
	 * is sent as given.
	 */
	final void loadHistory(String courseId, int page) {
		WatchHistoryListBean bean = new WatchHistoryListBean();
		bean.setMember_id(AppState.getInstance().memberId);
		if (!TextUtils.isEmpty(courseId))
			bean.setCourse_id(courseId);
		else
			bean.setCourse_id("");
		bean.setCur_page(page);
		ApiManager.getInstance();
		new RequestTask(this, 10064, bean);
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(receiver);
		super.onDestroy();
	}

	public void registerFilter() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(getLocalClassName());
		registerReceiver(receiver, filter);
	}

    /**
     * Created during construction, before onCreate calls registerFilter, so the registration never
     * sees a null receiver.
     */
    private BroadcastReceiver receiver = new WatchHistoryReceiver(this);

    /**
     * Requests the member's course list with a fixed numeric code that differs from the one used
     * by loadHistory.
     */
    private void loadCourses() {
		PMAExamCourseListBean bean = new PMAExamCourseListBean();
		bean.setMember_id(AppState.getInstance().memberId);
		ApiManager.getInstance();
		new RequestTask(this, 10106, bean);
	}
}
