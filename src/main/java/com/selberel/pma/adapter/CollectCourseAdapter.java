/*
 * Feeds a list view with saved courses, one collection_course_item row per bean. getView reuses or
 * inflates a row, fills it from the bean at that position, and sets the comment-count view to open
 * the course detail screen. getCount, getItem and getView all index whichever list setCourses last
 * set.
 */
package com.selberel.pma.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selberel.pma.R;
import com.selberel.pma.entity.CollectCourseBean;
import com.selberel.pma.tools.ViewUtil;

import java.util.List;

public class CollectCourseAdapter extends BaseAdapter {

	private List<CollectCourseBean> courses = null;
	/**
	 * Per instance, obtained by each adapter from its own
	 * activity.
	 */
	private LayoutInflater inflater = null;
	/**
	 * Package-visible so OpenCourseDetailListener can start the detail activity from it.
	 */
	Activity activity;

	public CollectCourseAdapter(Activity activity, List<CollectCourseBean> courses) {
		this.activity = activity;
		this.inflater = (LayoutInflater)this.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The loader is given the application context, not the activity.
		// Precondition: courses must not be null, since getCount calls size() on it.
		this.courses = courses;
	}

	@Override
	public int getCount() {

		return this.courses.size();
	}

	@Override
	public Object getItem(int position) {

		return this.courses.get(position);
	}
	
	/**
	 * Only swaps the reference; nothing here tells the list view to redraw.
	 */
	public void setCourses(List<CollectCourseBean> courses) {
		this.courses = courses;
	}

	@Override
	public long getItemId(int position) {

		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CollectCourseBean bean = this.courses.get(position);
		// A recycled row is reused as is; only a fresh row is inflated, with no parent, so it is
		// not attached yet.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.collection_course_item, null);
		}	

		TextView tv1 = (TextView) convertView.findViewById(R.id.collection_course_item_tv1);
		ImageView img1 = (ImageView) convertView
				.findViewById(R.id.collection_course_item_img1);
		TextView tv2 = (TextView) convertView.findViewById(R.id.collection_course_item_tv2);
		TextView tv3 = (TextView) convertView.findViewById(R.id.collection_course_item_tv3);
		TextView tv4 = (TextView) convertView.findViewById(R.id.collection_course_item_tv4);
		// For a null entry the row is returned unchanged, so a recycled row keeps the text it last
		// showed.
		if(bean != null){
		tv1.setText(bean.getCourse_name());
		ViewUtil.loadImage(bean.getCourse_img(), img1);
		tv2.setText("课程介绍 ："+bean.getCourse_desc());
		tv3.setText(bean.getPay_num());
		tv4.setText(bean.getComment_num());

		// A new listener is set on every bind, so a recycled row opens the course it now shows,
		// not the one it held before.
		tv4.setOnClickListener(new OpenCourseDetailListener(this,bean));
		}
		return convertView;
	}	
}
