/*
 * Shows the member's courses in a pull-to-refresh list, with each row's image, title, study
 * progress and task progress. No request is made here: rows come only from the courses field,
 * which the adapter reads on every call. The receiver and the refresh listener are both built with
 * this activity.
 */
package com.selberel.pma.activity.mycourse;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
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
import com.selberel.pma.entity.PMAMyCourseBean;
import com.selberel.pma.tools.ViewUtil;
import com.selberel.pma.view.CommonHead;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class MyCourseMainActivity extends BaseActivity {
	private RelativeLayout root;
	PullToRefreshListView listView;
	private ListView contentList;
	CourseListAdapter adapter;
	private CommonHead header;

	/**
	 * Backing data for CourseListAdapter; it starts empty, so the list is blank until it is filled
	 * and the adapter is notified.
	 */
	List<PMAMyCourseBean> courses = new ArrayList<PMAMyCourseBean>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.fragment_my_course_main);
		root = (RelativeLayout) findViewById(R.id.root);

		listView = (PullToRefreshListView) findViewById(R.id.lv_content);

		header = (CommonHead) findViewById(R.id.commonHead);
		header.setTitleText("我的课程");
		header.setTitleLeftAreaVisibility(View.INVISIBLE);
		listView = (PullToRefreshListView) findViewById(R.id.lv_content);
		contentList = listView.getRefreshableView();
		// No dividers and a transparent cache hint leave row separation and background to the row
		// layout.
		contentList.setDividerHeight(0);
		contentList.setCacheColorHint(Color.TRANSPARENT);
		adapter = new CourseListAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(new CourseMainRefreshListener(this));

		registerCourseReceiver();
	}

	/**
	 * Created at construction with this activity, before onCreate registers it.
	 */
	private BroadcastReceiver courseReceiver = new CourseMainReceiver(this);

	public void registerCourseReceiver() {
		IntentFilter i = new IntentFilter();
		i.addAction(getLocalClassName());
		// From API 33 an export flag is required; RECEIVER_NOT_EXPORTED limits delivery to
		// broadcasts from this app.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(courseReceiver, i, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(courseReceiver, i);
		}
	}

	@Override
	protected void onDestroy() {
		// Matches the registration made in onCreate.
		unregisterReceiver(courseReceiver);
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	class CourseListAdapter extends BaseAdapter {
		private LayoutInflater inflater;
		private Context context;

		@Override
		public Object getItem(int position) {
			return getCourse(position);
		}

		public CourseListAdapter(Context context) {
			this.context = context;
			inflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return courses.size();
		}

		public PMAMyCourseBean getCourse(int position) {
			return courses.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			CourseListViewHolder holder = null;
			// A row is inflated and its views looked up only once; recycled rows get their holder
			// back from the tag.
			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.list_item_my_course_main, null);
				holder = new CourseListViewHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (CourseListViewHolder) convertView.getTag();
			}
			final PMAMyCourseBean course = getCourse(position);
			bindCourse(course, holder);
			// A new listener built with this adapter is attached on every bind.
			convertView.setOnClickListener(new CourseMainItemClickListener(this));
			return convertView;
		}

		private void bindCourse(final PMAMyCourseBean bean,
				CourseListViewHolder holder) {
			ViewUtil.loadImage(bean.getCourse_img(), holder.courseImage);
			holder.titleText.setText(bean.getCourse_name());

			// 学习度
			BigDecimal bd = new BigDecimal(
					Float.parseFloat(bean.getMycour_actual_progress()));
			// mycour_actual_progress is a fraction: it is rounded half-up to two places, then
			// multiplied by 100, so "0.456" becomes 0.46 and shows as 46.0%.
			bd = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
			float progressFloat = bd.floatValue() * 100;
			holder.progressText.setText("学习进度：" + progressFloat + "%");

			// 任务进度
			String progressString = bean.getTask_progress();
			// task_progress must read "done/total" with an optional 学分 suffix: "3/10学分" gives num
			// 3 and max 10. Without a "/", indexOf returns -1 and substring throws; a part that is
			// not a number makes parseInt throw.
			int num = Integer.parseInt(progressString.substring(0,
					progressString.indexOf("/")));
			int max = Integer.parseInt(progressString.substring(
					progressString.indexOf("/") + 1).replace("学分", ""));

			holder.progressBar.setMax(max);
			holder.progressBar.setProgress(num);

			// 所得课程学分
			holder.scoreText.setText(bean.getTask_progress());
			holder.lastTimeText.setText(bean.getLast_time());
			holder.courseText.setText(bean.getContent_name());
			holder.learnTimeText.setText(bean.getTime_lem());

		}

		private class CourseListViewHolder {
			LinearLayout topLayout;
			ImageView courseImage;
			TextView titleText;
			TextView progressText;
			ProgressBar progressBar;
			TextView scoreText;
			TextView lastTimeText;
			TextView courseText;
			TextView learnTimeText;
			TextView studyText;

			/**
			 * Each child view is looked up once per inflated row; an id absent from
			 * list_item_my_course_main leaves its field null.
			 */
			public CourseListViewHolder(View convertView) {
				topLayout = (LinearLayout) convertView
						.findViewById(R.id.ll_course_top);
				courseImage = (ImageView) convertView
						.findViewById(R.id.iv_course);
				titleText = (TextView) convertView
						.findViewById(R.id.tv_course_title);
				progressText = (TextView) convertView
						.findViewById(R.id.tv_progress);
				progressBar = (ProgressBar) convertView
						.findViewById(R.id.pb_my_course);
				scoreText = (TextView) convertView.findViewById(R.id.tv_score);
				lastTimeText = (TextView) convertView
						.findViewById(R.id.tv_last_time);
				courseText = (TextView) convertView.findViewById(R.id.tv_course);
				learnTimeText = (TextView) convertView
						.findViewById(R.id.tv_learn_time);
				studyText = (TextView) convertView.findViewById(R.id.tv_study);
			}
		}

	}
}
