/*
 * Fragment version of the course list. Each time it resumes, it either sends request 10099 for the
 * logged-in member's courses or clears the list and asks the user to log in, and it marks
 * analytics page start and end around the visible period. The receiver is registered on the host
 * activity, under that activity's class name, in onCreateView and removed in onDestroy. Rows are
 * bound from the courses field and show task and study progress, remaining days and the last
 * lesson. Each row's study button label depends on how far the course has gone.
 */
package com.selberel.pma.activity.mycourse;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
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
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.selberel.pma.R;
import com.selberel.pma.config.AppState;
import com.selberel.pma.entity.MyCourseBean;
import com.selberel.pma.entity.PMAMyCourseBean;
import com.selberel.pma.tools.RequestTask;
import com.selberel.pma.tools.ViewUtil;
import com.selberel.pma.view.CommonHead;
import com.umeng.analytics.MobclickAgent;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * Use the {@link MyCourseMainFragment#newInstance} factory method to create an
 * instance of this fragment.
 * 
 */
public class MyCourseMainFragment extends Fragment {

	private RelativeLayout root;
	PullToRefreshListView listView;
	private ListView contentList;
	FragmentCourseAdapter adapter;
	private CommonHead header;

	/**
	 * Read by the adapter on every call; it is emptied on resume when logged out, so no earlier
	 * rows stay on screen.
	 */
	List<PMAMyCourseBean> courses = new ArrayList<PMAMyCourseBean>();

	public static Fragment newInstance() {
		MyCourseMainFragment fragment = new MyCourseMainFragment();
		return fragment;
	}

	public MyCourseMainFragment() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_my_course_main,
				container, false);
		root = (RelativeLayout) view.findViewById(R.id.root);

		listView = (PullToRefreshListView) view.findViewById(R.id.lv_content);

		header = (CommonHead) view.findViewById(R.id.commonHead);
		header.setTitleText("我的课程");
		header.setTitleLeftAreaVisibility(View.INVISIBLE);
		listView = (PullToRefreshListView) view.findViewById(R.id.lv_content);
		contentList = listView.getRefreshableView();
		contentList.setDividerHeight(0);
		contentList.setCacheColorHint(Color.TRANSPARENT);
		adapter = new FragmentCourseAdapter(getActivity());
		listView.setAdapter(adapter);
		listView.setOnRefreshListener(new CourseFragmentRefreshListener(this));
		registerCourseReceiver();
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, so coming back to the fragment reloads the list; when logged out
		// the list is emptied and a toast asks the user to log in.
		if (AppState.getInstance().isLoggedIn) {
			requestMyCourses();
		} else {
			courses.clear();
			adapter.notifyDataSetChanged();
			Toast.makeText(getActivity(), "请您先登录", Toast.LENGTH_LONG).show();
		}
		// Paired with onPageEnd in onPause under the same page name, so each visible period is
		// reported once.
		MobclickAgent.onPageStart("我的课程");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("我的课程");
	}

	final void requestMyCourses() {
		MyCourseBean course = new MyCourseBean();
		course.setMember_id(AppState.getInstance().memberId);
		new RequestTask(getActivity(), 10099, course);
	}

	private BroadcastReceiver courseReceiver = new MyCourseReceiver(this);

	public void registerCourseReceiver() {
		IntentFilter i = new IntentFilter();
		// The action is the host activity's class name, not the fragment's, and registration goes
		// through the activity, so the fragment must be attached when this runs.
		i.addAction(getActivity().getLocalClassName());
		getActivity().registerReceiver(courseReceiver, i);
	}

	@Override
	public void onDestroy() {
		// Unregisters from the activity the receiver was registered on.
		getActivity().unregisterReceiver(courseReceiver);
		super.onDestroy();
	}

	class FragmentCourseAdapter extends BaseAdapter {
		final MyCourseMainFragment fragment = MyCourseMainFragment.this;
		private LayoutInflater inflater;
		private Context context;

		@Override
		public Object getItem(int position) {
			return getCourse(position);
		}

		public FragmentCourseAdapter(Context context) {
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
			// Rows are recycled, so every value that can differ between courses has to be set
			// again on each bind.
			FragmentCourseViewHolder holder = null;
			if (convertView == null) {
				convertView = inflater.inflate(
						R.layout.list_item_my_course_main, null);
				holder = new FragmentCourseViewHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (FragmentCourseViewHolder) convertView.getTag();
			}
			final PMAMyCourseBean course = getCourse(position);
			bindCourse(course, holder);

			// Two actions per row: the study button gets a play listener and the whole row a study
			// listener, both bound to this row's course.
			holder.studyButton
					.setOnClickListener(new PlayCourseClickListener(this, course));
			convertView.setOnClickListener(new StudyCourseClickListener(this, course));
			return convertView;
		}

		private void bindCourse(final PMAMyCourseBean bean,
				FragmentCourseViewHolder holder) {
			ViewUtil.loadImage(bean.getCourse_img(), holder.courseImage);
			holder.titleText.setText(bean.getCourse_name());

			// 学习度
			holder.progressText.setText(Html.fromHtml(String.format(
					getResources().getString(R.string.progress_value),
					bean.getTask_progress().replace("学分", ""))));

			// 任务进度
			String progressString = bean.getTask_progress();
			// Same "done/total" parse as the label above: "3/10学分" fills the bar to 3 of 10, and
			// the label receives "3/10".
			int num = Integer.parseInt(progressString.substring(0,
					progressString.indexOf("/")));
			int max = Integer.parseInt(progressString.substring(
					progressString.indexOf("/") + 1).replace("学分", ""));

			holder.progressBar.setMax(max);
			holder.progressBar.setProgress(num);
			// 剩余天数
			holder.daysText.setTextColor(Color.GREEN);
			// Green is set first because a recycled row may still be red. A null use_day clears
			// the text, 0 turns it red, and "5" shows 剩余5天.
			if (bean.getUse_day() == null) {
				holder.daysText.setText("");
			} else {
				Integer days = Integer.valueOf(bean.getUse_day());
				if (days == 0) {
					holder.daysText.setTextColor(Color.RED);
				}
				holder.daysText.setText("剩余" + days + "天");
			}

			BigDecimal bd = new BigDecimal(
					Float.parseFloat(bean.getMycour_actual_progress()));
			// Rounded half-up to two places, so an actual progress below 0.005 counts as 0 in the
			// start-learning test below; 0.456 shows as 46.0%.
			bd = bd.setScale(2, BigDecimal.ROUND_HALF_UP);
			float progressFloat = bd.floatValue();
			holder.scoreText.setText((progressFloat * 100) + "%");
			holder.lastTimeText.setText(bean.getLast_time());
			holder.courseText.setText(bean.getContent_name());

			String timeLem = bean.getTime_lem();
			// A missing time_lem counts as 0; 125 is shown as 2'5'' (lem/60, then lem%60).
			if (timeLem == null) {
				timeLem = "0";
			}
			int lem = Integer.valueOf(timeLem);
			holder.learnTimeText.setText(Html.fromHtml(String.format(
					getResources().getString(R.string.last_time_value), lem
							/ 60 + "'" + lem % 60 + "''")));

			// Three states. No progress and no time gives 开始学习, with the course shown as 无 and the
			// time rows hidden. Some progress with time 0 gives 学习下一节 and 本节已学完. Otherwise the
			// button reads 继续学习 and the formatted time stays.
			if (progressFloat == 0 && lem == 0) {
				holder.studyButton.setText("开始学习");
				holder.courseText.setText("无");
				holder.lastTimeText.setVisibility(View.GONE);
				holder.courseText.setVisibility(View.VISIBLE);
				holder.learnTimeText.setVisibility(View.GONE);
			} else {
				holder.lastTimeTitleText.setVisibility(View.VISIBLE);
				holder.lastTimeText.setVisibility(View.VISIBLE);
				holder.courseText.setVisibility(View.VISIBLE);
				if (lem == 0) {
					holder.studyButton.setText("学习下一节");
					holder.learnTimeText.setVisibility(View.VISIBLE);
					holder.learnTimeText.setText("本节已学完");
				} else {
					holder.studyButton.setText("继续学习");
					holder.learnTimeText.setVisibility(View.VISIBLE);
				}
			}

		}

		private class FragmentCourseViewHolder {
			LinearLayout topLayout;
			ImageView courseImage;
			TextView titleText;
			TextView progressText;
			ProgressBar progressBar;
			TextView scoreText;
			TextView lastTimeTitleText;
			TextView lastTimeText;
			TextView courseText;
			TextView learnTimeText;
			TextView studyButton;
			TextView daysText;

			/**
			 * Each child view is looked up once per inflated row and kept for reuse through the
			 * tag.
			 */
			public FragmentCourseViewHolder(View convertView) {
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
				lastTimeTitleText = (TextView) convertView
						.findViewById(R.id.tv_last_time_title);
				lastTimeText = (TextView) convertView
						.findViewById(R.id.tv_last_time);
				courseText = (TextView) convertView.findViewById(R.id.tv_course);
				learnTimeText = (TextView) convertView
						.findViewById(R.id.tv_learn_time);
				studyButton = (TextView) convertView.findViewById(R.id.tv_study);
				daysText = (TextView) convertView.findViewById(R.id.tv_days);
			}
		}

	}

}
