/*
 * Lists the member's messages in a pull-to-refresh list. onCreate sets up the header, registers a
 * receiver for broadcasts whose action is this activity's local class name, and wires the list
 * with its adapter and refresh listener. It then requests page 1 at once. Messages load only at
 * creation, unlike the wrong-book screen, which reloads on every resume. The adapter renders
 * straight from the messages list, so code that fills it must call notifyDataSetChanged on adapter
 * to show new rows. The receiver is removed in onDestroy.
 */
package com.selberel.pma.activitynew;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.selberel.pma.R;
import com.selberel.pma.config.ApiManager;
import com.selberel.pma.config.AppState;
import com.selberel.pma.entity.CourseBean;
import com.selberel.pma.entity.MessageBean;
import com.selberel.pma.entity.MessageListBean;
import com.selberel.pma.tools.RequestTask;
import com.selberel.pma.tools.ViewUtil;
import com.selberel.pma.view.CommonHead;

import java.util.ArrayList;
import java.util.List;

public class PMAMessageActivity extends Activity {
    /**
     * Adapter over the outer activity's messages list; the count, items and ids come from that
     * list, and an id is just the position.
     */
    public class MessageAdapter extends BaseAdapter {
        private Context context;
        private LayoutInflater inflater;

        public MessageAdapter(Context context) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public Object getItem(int position) {
            return getMessage(position);
        }

        @Override
        public int getCount() {
            return messages.size();
        }

        public MessageBean getMessage(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row stores its holder as the tag, and a recycled row already carries one, so
            // the tag read below covers both.
            MessageHolder viewHolder = null;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.message_item, null);
                viewHolder = new MessageHolder();
                viewHolder.photo = (ImageView) convertView.findViewById(R.id.message_photo);
                viewHolder.titleView = (TextView) convertView.findViewById(R.id.message_title);
                viewHolder.contentView = (TextView) convertView.findViewById(R.id.message_content);
                viewHolder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
                convertView.setTag(viewHolder);
            }
            MessageBean message = getMessage(position);
            viewHolder = (MessageHolder) convertView.getTag();
            bindView(message, viewHolder);
            return convertView;
        }

        private void bindView(MessageBean message, MessageHolder viewHolder) {
            // A null image clears the photo so a recycled row does not keep the previous message's
            // picture; the three text fields are overwritten on every bind.
            if (message.getMymsg_img() != null) {
                ViewUtil.loadImage(message.getMymsg_img(), viewHolder.photo);
            } else {
                viewHolder.photo.setImageDrawable(null);
            }
            viewHolder.titleView.setText(message.getMymsg_title());
            viewHolder.contentView.setText(message.getMymsg_content());
            viewHolder.timeView.setText(message.getMymsg_time());
        }

        protected class MessageHolder {
            ImageView photo;
            TextView titleView;
            TextView contentView;
            TextView timeView;
        }

    }

	PullToRefreshListView listView;
	MessageAdapter adapter;

	List<MessageBean> messages = new ArrayList<MessageBean>();

	private List<CourseBean> courses = new ArrayList<CourseBean>();

	int curPage = 1;

    private static final String EXTRA_COURSE_ID = "courseId";

    private static final String EXTRA_COURSE_NAME = "courseName";

    private ListView innerListView;

    String courseId;

    private String courseName = "";
    private RelativeLayout rootLayout;
    private CommonHead commonHead;

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pmamessage);

		rootLayout = (RelativeLayout) findViewById(R.id.root);

		commonHead = (CommonHead) findViewById(R.id.commonHead);
		commonHead.setTitleText("我的消息");
		commonHead.setTitleLeftAreaClickListener(new MessageCloseListener(this));

		registerFilter();

		listView = (PullToRefreshListView) findViewById(R.id.lv_content);
        innerListView = listView.getRefreshableView();
        // A divider height of zero hides separators, and a transparent cache colour hint avoids a
        // solid background while scrolling.
        innerListView.setDividerHeight(0);
        innerListView.setCacheColorHint(0);
        adapter = new MessageAdapter(this);
        listView.setAdapter(adapter);
		listView.setOnRefreshListener(new MessagePullRefreshListener(this));
		// Starts from the first page when the screen is created; the refresh listener handles any
		// later loads.
		curPage = 1;
        loadMessages(courseId, curPage);
	}

	/**
	 * Opens this screen with the course id and name as the "courseId" and "courseName" extras.
	 */
	public static void start(Context context, String courseId, String courseName) {
		Intent intent = new Intent(context, PMAMessageActivity.class);
		intent.putExtra(EXTRA_COURSE_ID, courseId);
		intent.putExtra(EXTRA_COURSE_NAME, courseName);
		context.startActivity(intent);
	}

    /**
     * The request carries only the stored member id and the page, sent through a RequestTask with
     * this activity and a fixed numeric code.
     */
    final void loadMessages(String courseId, int curPage) {
		MessageListBean bean = new MessageListBean();
		bean.setMember_id(AppState.getInstance().memberId);
		bean.setCur_page(curPage);
		ApiManager.getInstance();
		new RequestTask(this, 10042, bean);
	}

	@Override
	protected void onDestroy() {
		// Matches the registerReceiver call in registerFilter; unregistering a receiver that was
		// never registered throws IllegalArgumentException.
		unregisterReceiver(receiver);
		super.onDestroy();
	}

	public void registerFilter() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(getLocalClassName());
		registerReceiver(receiver, filter);
	}

    /**
     * Built when the activity is constructed, so it exists before onCreate registers it.
     */
    private BroadcastReceiver receiver = new MessageResultReceiver(this);

}
