/*
 * Shows questions as expandable groups whose children are the replies in each question's reply
 * list. Each group row is tied to a reply form that lives in the activity layout, not in the rows.
 * Tapping a group's reply text points the activity's single submit button at that row's question
 * and then shows the form, and the back button hides it. A null question list is replaced by an
 * empty one.
 */
package com.selberel.pma.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selberel.pma.R;
import com.selberel.pma.entity.QuesReplyBean;
import com.selberel.pma.entity.QuestionBean;

import java.util.ArrayList;
import java.util.List;

public class QuestionExpandableAdapter extends BaseExpandableListAdapter {

	private List<QuestionBean> questions = null;
	/**
	 * Public so the listener classes in this package can show toasts and start requests on it.
	 */
	public Activity activity;
	

	public QuestionExpandableAdapter(Activity activity,
			List<QuestionBean> questions) {
		this.activity = activity;
		if (questions != null) {
			this.questions = questions;
		} else {
			this.questions = new ArrayList<QuestionBean>();
		}

	}

	// 获取分组的个数
	@Override
	public int getGroupCount() {
		return questions.size();
	}

	@Override
	public int getChildrenCount(int i) {
		// A question whose reply list is null reports zero children, so the list view does not ask
		// getChildView for its replies.
		return (questions.get(i).getQues_reply_list() != null) ? questions
				.get(i).getQues_reply_list().size() : 0;
	}

	@Override
	public Object getGroup(int i) {
		return questions.get(i);
	}

	@Override
	public Object getChild(int i, int j) {
		return (questions.get(i).getQues_reply_list() != null) ? questions
				.get(i).getQues_reply_list().get(j) : null;
	}

	@Override
	public long getGroupId(int i) {
		// Ids are plain positions, so they follow the row rather than the question when the list
		// changes.
		return i;
	}

	@Override
	public long getChildId(int i, int j) {

		return j;
	}

	@Override
	public boolean hasStableIds() {

		return true;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.item_equestion_list, null);
		}

		QuestionBean bean = questions.get(groupPosition);

		ImageView userPhoto = (ImageView) convertView
				.findViewById(R.id.user_photo);
		TextView userName = (TextView) convertView.findViewById(R.id.user_name);
		TextView equestionContent = (TextView) convertView
				.findViewById(R.id.equestion_content);
		TextView askEquestionTime = (TextView) convertView
				.findViewById(R.id.ask_equestion_time);
		TextView tvReplyEquestion = (TextView) convertView
				.findViewById(R.id.reply_equestion);
		// These four views are looked up in the activity, not the row, so every group row shares
		// one reply form and one set of buttons.
		RelativeLayout replyInputLayout = (RelativeLayout) activity
				.findViewById(R.id.reply_input_re);
		EditText equestionContentEt = (EditText) activity
				.findViewById(R.id.equestion_content_et);
		final Button btnSubmit = (Button) activity.findViewById(R.id.btn_submit);
		Button btnBack = (Button) activity.findViewById(R.id.btn_back);
		userName.setText(bean.getMember_name());
		equestionContent.setText(bean.getQues_content());
		askEquestionTime.setText(bean.getQues_time());

		// Both listeners are built fresh on each bind, so submitListener holds the question this
		// row shows now, even on a recycled view.
		final View.OnClickListener showListener = new ShowLayoutListener(this,replyInputLayout);
		final View.OnClickListener submitListener = new SubmitReplyListener(this,equestionContentEt,bean);
		// Tapping reply on a row points the shared submit button at that row's question.
		tvReplyEquestion.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				btnSubmit.setOnClickListener(submitListener);
				// The submit listener is swapped in before the form appears, so the form opens
				// already aimed at this row's question.
				showListener.onClick(v);
			}
		});
		// Each group bind re-binds the shared back button; every such listener hides the same
		// form.
		btnBack.setOnClickListener(new HideLayoutListener(this,replyInputLayout));
		return convertView;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(
					R.layout.item_equestion_list2, null);		
		}
		// Runs on every child bind and sets the background of the whole list view, not only this
		// row.
		parent.setBackgroundResource(R.drawable.equestion_background);

		// The reply list is dereferenced directly; getChildrenCount returning 0 for a null list
		// keeps this from being reached for such a question.
		QuesReplyBean bean = questions.get(groupPosition).getQues_reply_list()
				.get(childPosition);

		ImageView userPhoto = (ImageView) convertView
				.findViewById(R.id.user_photo);
		TextView userName = (TextView) convertView.findViewById(R.id.user_name);
		TextView equestionContent = (TextView) convertView
				.findViewById(R.id.equestion_content);
		TextView askEquestionTime = (TextView) convertView
				.findViewById(R.id.ask_equestion_time);
		TextView replyEquestion = (TextView) convertView
				.findViewById(R.id.reply_equestion);

		userName.setText(bean.getMen_name());
		equestionContent.setText(bean.getReply_content());
		askEquestionTime.setText(bean.getReply_time());
		replyEquestion.setOnClickListener(new ReplyToastListener(this));

		return convertView;
	}

	@Override
	public boolean isChildSelectable(int i, int j) {
		// Returning true lets taps on reply rows reach a child click listener.
		return true;
	}
}
