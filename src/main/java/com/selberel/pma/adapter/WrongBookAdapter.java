/*
 * Shows each course of the wrong-question book as a row with its image, name, wrong-question count
 * and two buttons. getView inflates a row once, stores its child views in a ViewHolder set as the
 * row's tag, and bindView fills them from the bean at that position. Both buttons get new
 * listeners holding the adapter and bean, and each listener opens the wrong-question screen for
 * that course. setBeans replaces the list without notifying, so the view shows the new data only
 * after notifyDataSetChanged is called.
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
import com.selberel.pma.entity.WrongBookBean;
import com.selberel.pma.tools.ViewUtil;

import java.util.List;

/**
 * 错题本适配器
 * 
 */
public class WrongBookAdapter extends BaseAdapter {

	/**
	 * Package-visible so the click listeners can build intents and start screens from this
	 * activity.
	 */
	Activity activity;
	private List<WrongBookBean> beans;
	/**
	 * Each instance holds its own inflater, obtained from that instance's activity.
	 */
	private LayoutInflater inflater = null;

	public WrongBookAdapter(Activity a, List<WrongBookBean> data) {
		this.activity = a;
		inflater = (LayoutInflater) this.activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.beans = data;
	}

	@Override
	public int getCount() {
		return beans.size();
	}

	@Override
	public Object getItem(int position) {
		return beans.get(position);
	}

	public void setBeans(List<WrongBookBean> beans) {
		this.beans = beans;
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public View getView(int pos, View view, ViewGroup parent) {
		// The holder is created only with a new row; a recycled row already carries one in its
		// tag, which is read back before binding.
		if (view == null) {
			view = inflater.inflate(R.layout.pma_wrongbook_item, null);
			ViewHolder viewHolder = new ViewHolder();
				viewHolder.courseImage = (ImageView) view.findViewById(R.id.iv_course_name);
				viewHolder.titleText = (TextView) view.findViewById(R.id.tv_title);
				viewHolder.wrongNumText = (TextView) view.findViewById(R.id.tv_wrong_num);
				viewHolder.doButton = (TextView) view.findViewById(R.id.tv_do_equestion);
				viewHolder.lookButton = (TextView) view.findViewById(R.id.tv_look_equestion);
				view.setTag(viewHolder);
		}

		bindView((WrongBookBean) getItem(pos), (ViewHolder) view.getTag());

		return view;
	}

	private void bindView(WrongBookBean bean, ViewHolder viewHolder) {
		ViewUtil.loadImage(bean.getCourse_img(), viewHolder.courseImage);
		viewHolder.titleText.setText(bean.getCourse_name());
		// Three wrong questions give the text "错题数：3题".
		viewHolder.wrongNumText.setText("错题数：" + bean.getEquestionSum() + "题");
		// Both buttons are disabled when the count is zero or less, so a course with no wrong
		// questions can't be opened from here.
		viewHolder.doButton.setEnabled(bean.getEquestionSum() > 0);
		viewHolder.lookButton.setEnabled(bean.getEquestionSum() > 0);
		// New listeners are set on every bind because a reused row must act on its current bean,
		// not on the one it showed before.
		viewHolder.doButton.setOnClickListener(new WrongBookDoClickListener(this, bean));
		viewHolder.lookButton.setOnClickListener(new WrongBookLookClickListener(this, bean));
	}


	/**
	 * Keeps the looked-up child views of one row so binding skips findViewById on reuse.
	 */
	protected class ViewHolder {

		private TextView wrongNumText;
		private ImageView courseImage;
		private TextView lookButton;
		private TextView doButton;
		private TextView titleText;

	}
}
