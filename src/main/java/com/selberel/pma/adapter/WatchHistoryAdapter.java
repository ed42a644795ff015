/*
 * Shows watch-history entries, one row per WatchHistoryBean: the course image is loaded through
 * ViewUtil, and the content name, length and watch time are shown as text.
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
import com.selberel.pma.entity.WatchHistoryBean;
import com.selberel.pma.tools.ViewUtil;

import java.util.List;

public class WatchHistoryAdapter extends BaseAdapter {

	private List<WatchHistoryBean> historyList;
	/**
	 * Each adapter keeps its own inflater, taken from its activity.
	 */
	private LayoutInflater inflater = null;

	private Activity activity;

	public WatchHistoryAdapter(Activity activity,
			List<WatchHistoryBean> historyList) {

		super();
		this.activity = activity;
		inflater = (LayoutInflater) this.activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.historyList = historyList;
	}

	@Override
	public int getCount() {
		// historyList must not be null; the constructor and setHistoryList store it as given.
		return historyList.size();
	}

	@Override
	public Object getItem(int position) {
		return historyList.get(position);
	}

	/**
	 * Only replaces the list; the list redraws once the caller calls notifyDataSetChanged.
	 */
	public void setHistoryList(List<WatchHistoryBean> historyList) {
		this.historyList = historyList;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		WatchHistoryBean bean = historyList.get(position);
		// A row is inflated only when no view is recycled, and the views are found by id on every
		// call.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.history_item, null);
		}
		ImageView logoImage = (ImageView) convertView
				.findViewById(R.id.history_item_img);
		TextView videoName = (TextView) convertView
				.findViewById(R.id.history_videoname);
		TextView videoLength = (TextView) convertView
				.findViewById(R.id.history_length);
		TextView watchTime = (TextView) convertView
				.findViewById(R.id.history_watchtime);
		// For a null entry no view is touched, so a new row stays blank and a recycled one keeps
		// what it showed before.
		if (bean != null) {
			ViewUtil.loadImage(bean.getCourse_img(), logoImage);
			videoName.setText(bean.getContent_name());
			videoLength.setText(bean.getContent_timelen());
			watchTime.setText(bean.getWh_time());
		}
		return convertView;
	}

}
