/*
 * Shows a course's study points as an expandable tree in a plain list. On creation it registers a
 * receiver keyed to this activity's class name, sends request 10108 with the mycour_id extra, and
 * binds the adapter to visibleCourses. Clicking a node with children inserts rows from allCourses
 * into visibleCourses or removes them, then refreshes the adapter, which reads that same list
 * object.
 */
package com.selberel.pma.activity.mycourse;

import android.app.ListActivity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.selberel.pma.R;
import com.selberel.pma.entity.CourseBean;
import com.selberel.pma.entity.CourseStudyBean;
import com.selberel.pma.tools.RequestTask;

import java.util.ArrayList;
import java.util.List;

public class MyCourseActivity extends ListActivity {
	/**
	 * Rows on screen in depth-first order; the adapter keeps this same list, so edits here show
	 * after notifyDataSetChanged.
	 */
	List<CourseStudyBean> visibleCourses = new ArrayList<CourseStudyBean>();
	/**
	 * Pool of all nodes; expansion finds a node's children here by matching kpoint_parent_id to
	 * the node's kpoint_id.
	 */
	List<CourseStudyBean> allCourses = new ArrayList<CourseStudyBean>();
	CourseTreeAdapter adapter = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Registered ahead of request 10108 so the receiver is already listening when the request
		// starts.
		registerCourseReceiver();

		CourseBean bean = new CourseBean();
		bean.setMycour_id(getIntent().getStringExtra("mycour_id"));
		new RequestTask(this, 10108, bean);

		this.adapter = new CourseTreeAdapter(MyCourseActivity.this,
				R.layout.list_item_my_course_choose, visibleCourses);
		setListAdapter(adapter);
		registerForContextMenu(getListView());
	}

	/**
	 * Field initializers run at construction, before onCreate, so this is non-null when
	 * registerCourseReceiver runs.
	 */
	private BroadcastReceiver courseReceiver = new CourseDetailReceiver(this);

	/**
	 * Listens only for an action equal to getLocalClassName(); from API 33 an export flag is
	 * required, and RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app.
	 */
	public void registerCourseReceiver() {
		IntentFilter i = new IntentFilter();
		i.addAction(getLocalClassName());
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			registerReceiver(courseReceiver, i, Context.RECEIVER_NOT_EXPORTED);
		} else {
			registerReceiver(courseReceiver, i);
		}
	}

	@Override
	protected void onDestroy() {
		// Matches the registration in onCreate so the receiver does not outlive the activity.
		unregisterReceiver(courseReceiver);
		super.onDestroy();
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		super.onListItemClick(l, v, position, id);
		if (visibleCourses.get(position).isMhasChild() == false) {
			Toast.makeText(MyCourseActivity.this,
					visibleCourses.get(position).getCourstudy_name(), 2000)
					.show();
		} else {
			if (visibleCourses.get(position).isExpanded()) {// 收缩，删除下级节点
				visibleCourses.get(position).setExpanded(false);
				CourseStudyBean temp = visibleCourses.get(position);
				List<CourseStudyBean> tempTree = new ArrayList<CourseStudyBean>();
				// Collapse collects every following row deeper than the clicked node and stops at
				// the first row at the same or a shallower level. With levels 1,2,3,2,1, clicking
				// the first row collects the 2,3,2 rows and stops at the next 1, so opened
				// grandchildren go too.
				for (int i = position + 1; i < visibleCourses.size(); i++) {
					if (!(temp.getLevel() < visibleCourses.get(i).getLevel())) {
						break;
					}
					tempTree.add(visibleCourses.get(i));
				}

				visibleCourses.removeAll(tempTree);
				adapter.notifyDataSetChanged();
			} else {// 展开
				visibleCourses.get(position).setExpanded(true);
				// Expand gives each direct child level parent+1 and marks it collapsed, so its own
				// subtree is not restored. Every insert goes to position+1, so children A then B
				// in allCourses appear as B, A.
				for (CourseStudyBean item : allCourses) {
					if (visibleCourses.get(position).getKpoint_id()
							.equals(item.getKpoint_parent_id())) {
						item.setLevel(visibleCourses.get(position).getLevel() + 1);
						item.setExpanded(false);
						visibleCourses.add(position + 1, item);
					}
				}
				adapter.notifyDataSetChanged();
			}

		}
	}

	class CourseTreeAdapter extends ArrayAdapter {
		final MyCourseActivity activity = MyCourseActivity.this;
		private Bitmap expandIcon, collapseIcon;
		private LayoutInflater inflater;
		private List<CourseStudyBean> courses;

		public CourseTreeAdapter(Context context, int textViewResourceId,
				List objects) {
			super(context, textViewResourceId, objects);
			inflater = LayoutInflater.from(context);
			// Keeps the caller's list itself, so getCount and getView follow the activity's edits.
			courses = objects;
			collapseIcon = BitmapFactory.decodeResource(context.getResources(),
					R.drawable.iv_my_course_collapse);
			expandIcon = BitmapFactory.decodeResource(context.getResources(),
					R.drawable.iv_my_course_expand);
		}

		@Override
		public int getCount() {
			return courses.size();
		}

		@Override
		public Object getItem(int i) {
			return i;
		}

		@Override
		public long getItemId(int i) {
			return i;
		}

		@Override
		public View getView(int i, View convertView, ViewGroup viewgroup) {
			convertView = inflater.inflate(
					R.layout.list_item_my_course_choose, null);

			TreeItemViewHolder holder = new TreeItemViewHolder();
			holder.title = (TextView) convertView.findViewById(R.id.text);
			holder.icon = (ImageView) convertView.findViewById(R.id.icon);
			holder.rightText = (TextView) convertView.findViewById(R.id.tv_right);
			convertView.setTag(holder);
			// Left padding is 25 pixels per level plus one: level 0 gets 25 and level 2 gets 75.
			int level = courses.get(i).getLevel();
			holder.icon.setPadding(25 * (level + 1),
					holder.icon.getPaddingTop(),
					0,
					holder.icon.getPaddingBottom());
			holder.title.setText(courses.get(i).getCourstudy_name());

			if (courses.get(i).getLevel() == 1) {
				holder.rightText.setVisibility(View.VISIBLE);
				holder.rightText.setText("练习" + courses.get(i).getLevel());
				holder.rightText.setOnClickListener(new PracticeClickListener(this));
			} else if (courses.get(i).getLevel() == 2) {
			holder.rightText.setVisibility(View.VISIBLE);
			holder.rightText.setText("下载" + courses.get(i).getLevel());
			holder.rightText.setOnClickListener(new DownloadClickListener(this));
			}
			// Leaves hide the icon with INVISIBLE, which keeps its space, so leaf text lines up
			// with parent rows at the same level.
			if (courses.get(i).isMhasChild()
					&& (courses.get(i).isExpanded() == false)) {
				holder.icon.setImageBitmap(collapseIcon);
			} else if (courses.get(i).isMhasChild()
					&& courses.get(i).isExpanded()) {
				holder.icon.setImageBitmap(expandIcon);
			} else if (courses.get(i).isMhasChild() == false) {
				holder.icon.setImageBitmap(collapseIcon);
				holder.icon.setVisibility(View.INVISIBLE);
			}
			return convertView;
		}

		class TreeItemViewHolder {
			TextView title;
			ImageView icon;
			TextView rightText;
		}
	}
}
