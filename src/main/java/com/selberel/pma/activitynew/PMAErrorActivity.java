/*
 * Shows the member's wrong-question books in a pull-to-refresh list and requests them from the
 * server one page at a time. onCreate wires the header, the list, its adapter and the refresh
 * listener, and registers a receiver for broadcasts whose action is this activity's local class
 * name. onResume resets curPage to 1 and requests the first page each time the screen comes back,
 * so returning here always starts from page one. The adapter renders straight from the shared
 * wrongBooks list, so code that fills that list must call notifyDataSetChanged on adapter before
 * the rows update. The receiver stays registered from onCreate until onDestroy.
 */
package com.selberel.pma.activitynew;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.selberel.pma.R;
import com.selberel.pma.activity.BaseActivity;
import com.selberel.pma.config.ApiManager;
import com.selberel.pma.config.AppState;
import com.selberel.pma.entity.WrongBookBean;
import com.selberel.pma.entity.WrongBookListBean;
import com.selberel.pma.tools.RequestTask;
import com.selberel.pma.tools.ViewUtil;
import com.selberel.pma.view.CommonHead;

import java.util.ArrayList;
import java.util.List;

public class PMAErrorActivity extends BaseActivity {
    /**
     * Adapter over the outer activity's wrongBooks list: the count, the items and the ids all come
     * from that list, and an item's id is just its position.
     */
    public class WrongBookAdapter extends BaseAdapter {
        final PMAErrorActivity activity = PMAErrorActivity.this;
        private Context context;

        private LayoutInflater inflater;

        public WrongBookAdapter(Context context) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public Object getItem(int position) {
            return getBook(position);
        }

        @Override
        public int getCount() {
            return wrongBooks.size();
        }

        public WrongBookBean getBook(int position) {
            return wrongBooks.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row gets its holder stored as the view tag, and a recycled row already carries
            // one, so reading the tag below serves both cases.
            WrongBookHolder viewHolder = null;
            if (convertView == null) {
                convertView = inflater.inflate(
                        R.layout.pma_activity_error_lv_item, null);
                viewHolder = new WrongBookHolder();
                viewHolder.cover = (ImageView) convertView.findViewById(R.id.imageView);
                viewHolder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
                viewHolder.errorCountView = (TextView) convertView.findViewById(R.id.tv_error);
                viewHolder.doneButton = (Button) convertView.findViewById(R.id.btn_done);
                viewHolder.lookButton = (Button) convertView.findViewById(R.id.btn_look);
                viewHolder.statusIcon = (ImageView) convertView.findViewById(R.id.imageView2);
                convertView.setTag(viewHolder);
            }
            WrongBookBean book = getBook(position);
            viewHolder = (WrongBookHolder) convertView.getTag();
            bindView(book, viewHolder);
            return convertView;
        }

        /**
         * Runs on every bind, recycled rows included, so each widget and both click listeners are
         * reset from the current book; without the reset a recycled row would show or act on the
         * book it held before.
         */
        private void bindView(WrongBookBean book, WrongBookHolder viewHolder) {
            ViewUtil.loadImage(book.getCourse_img(), viewHolder.cover);
            viewHolder.titleView.setText(book.getCourse_name());
            viewHolder.errorCountView.setText("错题数：" + book.getEquestionSum());

            // The buttons work only when the book has questions: a sum of 0 disables both, and a
            // sum of 3 enables both.
            boolean enableButton = book.getEquestionSum() > 0;
            viewHolder.doneButton.setEnabled(enableButton);
            viewHolder.lookButton.setEnabled(enableButton);

            viewHolder.doneButton.setOnClickListener(new LookBookClickListener(this, book));
            viewHolder.lookButton.setOnClickListener(new ReviewBookClickListener(this, book));

        }

        protected class WrongBookHolder {
            private ImageView cover;
            private TextView titleView;
            private TextView errorCountView;
            private Button doneButton;
            private Button lookButton;
            private ImageView statusIcon;
        }

    }

	List<WrongBookBean> wrongBooks = new ArrayList<WrongBookBean>();
	PullToRefreshListView contentList;
    WrongBookAdapter adapter;
	int curPage = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.pma_activity_error);
		registerFilter();

		rootLayout = (RelativeLayout) findViewById(R.id.root);

		commonHead = (CommonHead) findViewById(R.id.commonHead);
		contentList = (PullToRefreshListView) findViewById(R.id.lv_content);
		commonHead.setTitleText("我的错题");
		commonHead.setTitleLeftAreaClickListener(new ErrorCloseClickListener(this));

		adapter = new WrongBookAdapter(this);
		contentList.setAdapter(adapter);
		contentList.setOnRefreshListener(new ErrorRefreshListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		curPage = 1;
        loadWrongBooks(curPage);
	}

	/**
	 * Builds the request from the stored member id and the given page, then starts a RequestTask
	 * with this activity, a fixed numeric code and the bean.
	 */
	final void loadWrongBooks(int pageNumber) {
		WrongBookListBean bean = new WrongBookListBean();
		bean.setMember_id(AppState.getInstance().memberId);
		bean.setCur_page(pageNumber);
		ApiManager.getInstance();
		new RequestTask(this, 10034, bean);
	}

	@Override
	protected void onDestroy() {
		// Undoes the registration made in onCreate; unregistering a receiver that was never
		// registered throws IllegalArgumentException.
		unregisterReceiver(receiver);
		super.onDestroy();
	}

	public void registerFilter() {
		IntentFilter filter = new IntentFilter();
		filter.addAction(getLocalClassName());
		registerReceiver(receiver, filter);
	}

    /**
     * Field initializers run when the activity is constructed, before onCreate, so this receiver
     * already exists when registerFilter registers it.
     */
    private BroadcastReceiver receiver = new WrongBookReceiver(this);

    private RelativeLayout rootLayout;
    private CommonHead commonHead;
}
