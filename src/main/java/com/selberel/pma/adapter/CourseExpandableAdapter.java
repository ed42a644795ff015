/*
 * Feeds an ExpandableListView with fields as groups and each field's courses as children. The
 * group methods read fieldList, and the child methods look up courseMap by the group's field id.
 * Group rows show the field name with a down arrow when expanded and an up arrow when collapsed.
 * Child rows reuse a CourseItemHolder kept in the view tag and are filled by bindCourse. A course
 * with status "C" gets a disabled already-bought button; any other course gets an enabled buy
 * button whose clicks go to the OnCourseClickListener from setListener.
 */
package com.selberel.pma.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selberel.pma.R;
import com.selberel.pma.entity.CourseBean;
import com.selberel.pma.entity.FieldBean;
import com.selberel.pma.tools.CommonUtils;
import com.selberel.pma.tools.ViewUtil;

import java.util.List;
import java.util.Map;

/**
 * ExpandableListView/ListView分类-课程Adapter
 * 
 */
public class CourseExpandableAdapter extends BaseExpandableListAdapter {

	/**
	 * Taken once in the constructor from the context's layout inflater service.
	 */
	private LayoutInflater inflater;
	private Context context;

	// 二级菜单-保存的数据
	// 一级菜单
	private List<FieldBean> fieldList;

	/**
	 * Maps a field id to its courses; every field id in fieldList needs an entry, because the
	 * child methods call size() or get(childPosition) on the looked-up list without a null check.
	 */
	private Map<String, List<CourseBean>> courseMap;

	/**
	 * Package-private so that CourseBuyClickListener can read it; while it is null, buy clicks do
	 * nothing.
	 */
	OnCourseClickListener listener;

	public CourseExpandableAdapter(Context context, List<FieldBean> fieldList,
			Map<String, List<CourseBean>> courseMap) {
		super();
		this.context = context;
		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.fieldList = fieldList;
		this.courseMap = courseMap;
	}

	public OnCourseClickListener getListener() {
		return listener;
	}

	public void setListener(OnCourseClickListener listener) {
		this.listener = listener;
	}

	/**
	 * Replaces both collections in one call, so group positions and map keys match before
	 * notifyDataSetChanged redraws the list.
	 */
	public void updateData(List<FieldBean> fieldList,
			Map<String, List<CourseBean>> courseMap) {
		this.fieldList = fieldList;
		this.courseMap = courseMap;
		notifyDataSetChanged();
	}

	@Override
	public int getGroupCount() {

		int size = 0;
		// A null fieldList gives zero groups, so the list shows empty.
		if (fieldList != null)
			size = this.fieldList.size();
		return size;
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public Object getGroup(int groupPosition) {
		FieldBean field = null;
		if (fieldList != null) {// 非空判断
			field = this.fieldList.get(groupPosition);
		}
		return field;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.field_item, null);
		}

		FieldBean group = (FieldBean) getGroup(groupPosition);

		Drawable nav_up = null;
		// 展开的时候...
		if (isExpanded) {
			nav_up = context.getResources().getDrawable(R.drawable.down);
		} else {
			nav_up = context.getResources().getDrawable(R.drawable.up);
		}
		TextView textView = (TextView) convertView
				.findViewById(R.id.fielditem_name);
		textView.setText(CommonUtils.nullToEmpty(group.getField_name()));
		// 这一步必须要做,否则不会显示.
		nav_up.setBounds(0, 0, nav_up.getMinimumWidth(),
				nav_up.getMinimumHeight());
		// Puts the sized arrow on the right side of the field name.
		textView.setCompoundDrawables(null, null, nav_up, null);
		return convertView;
	}

	@Override
	public int getChildrenCount(int groupPosition) {

		int size = 0;
		// A null or empty fieldList gives zero children; otherwise the count is the size of the
		// course list mapped to this group's field id.
		if (fieldList != null && fieldList.size() > 0) {
			String fieldId =this.fieldList.get(groupPosition).getField_id();
			size = this.courseMap.get(fieldId).size();
		}
		return size;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		CourseBean course = null;
		if (fieldList != null && fieldList.size() > 0) {
			String fieldId =this.fieldList.get(groupPosition).getField_id();
			course = this.courseMap.get(fieldId).get(childPosition);
		}
		return course;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

		CourseItemHolder holder;
		// The first use inflates the row and caches its views in a holder set as the tag; recycled
		// rows take the holder back from the tag and skip the findViewById calls.
		if (convertView == null) {
			convertView = this.inflater
					.inflate(R.layout.field_course_item_pma, null);
			holder = new CourseItemHolder();
			holder.image = (ImageView) convertView
					.findViewById(R.id.fieldcour_item_logo);
			holder.name = (TextView) convertView
					.findViewById(R.id.fieldcour_item_name);
			holder.info = (TextView) convertView
					.findViewById(R.id.fieldcour_item_info);
			holder.goodPrice = (TextView) convertView
					.findViewById(R.id.tv_good_price);
			holder.price = (TextView) convertView.findViewById(R.id.tv_price);
			holder.buyButton = (TextView) convertView.findViewById(R.id.tv_buy);
			holder.payNum = (TextView) convertView
					.findViewById(R.id.fieldcour_item_paynum);

			holder.useDay = (TextView) convertView
					.findViewById(R.id.tv_use_day);

			convertView.setTag(holder);
		} else {
			holder = (CourseItemHolder) convertView.getTag();
		}
		// Crosses out the list price shown in price, next to the offer price in goodPrice;
		// setFlags replaces the paint's other flags with this one.
		holder.price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		CourseBean bean = (CourseBean) getChild(groupPosition, childPosition);
		bindCourse(bean, holder);
		return convertView;
	}

	private void bindCourse(CourseBean bean, CourseItemHolder holder) {

		holder.name.setText(CommonUtils.nullToEmpty(bean.getCourse_name()));
		holder.info.setText(CommonUtils.nullToEmpty(bean.getCOURSE_SAY()));
		// The buyer count is joined to a fixed rating label, so a count of 12 shows as "12人购买
		// 5.0星评价".
		holder.payNum.setText(bean.getPay_num() + "人购买  5.0星评价");
		holder.price.setText("价格:￥" + bean.getCourse_price());
		holder.useDay.setText("(使用期限" + bean.getUse_day() + "天)");
		holder.goodPrice.setText("￥" + bean.getCourse_good_price());
		// Both branches set every button property, because a recycled row that last showed a
		// bought course must get its background, color, text and enabled state restored.
		if (bean.getCourse_status() != null
				&& bean.getCourse_status().equals("C")) {
			holder.buyButton.setText("已购买");
			holder.buyButton.setEnabled(false);
			holder.buyButton.setTextColor(context.getResources().getColor(
					R.color.green_1));
			holder.buyButton.setBackgroundResource(0);
		} else {
			holder.buyButton.setBackgroundResource(R.drawable.btn_bg);
			holder.buyButton.setText("购买");
			holder.buyButton.setTextColor(Color.WHITE);
			holder.buyButton.setEnabled(true);
			// A new listener is made on each bind so that it holds this row's bean, and a recycled
			// row never reports the course it showed before.
			holder.buyButton.setOnClickListener(new CourseBuyClickListener(
					this, holder, bean));
		}
		ViewUtil.loadImage(bean.getCourse_img(), holder.image);
	}

	/**
	 * Holds a child row's views; buyButton is package-private so CourseBuyClickListener can pass
	 * it to the callback.
	 */
	protected class CourseItemHolder {
		private ImageView image;
		private TextView name;
		private TextView info;
		private TextView payNum;
		private TextView price;
		private TextView goodPrice;
		TextView buyButton;
		private TextView useDay;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}


	@Override
	public void onGroupExpanded(int groupPosition) {
		super.onGroupExpanded(groupPosition);
	}

	/**
	 * Receives buy clicks with the clicked view and the course of that row.
	 */
	public interface OnCourseClickListener {
		void onCourseClick(View view, CourseBean bean);
	}

	/**
	 * Sends clicks on any view to the adapter's listener, together with the course fixed at
	 * construction.
	 */
	private class CourseClickListener implements View.OnClickListener {
		private CourseBean course;

		public CourseClickListener(CourseBean course) {
			this.course = course;
		}

		@Override
		public void onClick(View buttonView) {
			if (listener != null) {
				listener.onCourseClick(buttonView, course);
			}
		}
	}

}
