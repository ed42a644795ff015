/*
 * Menu screen for the member's collections. onCreate finds four count TextViews and registers
 * CollectionReceiver under an action equal to this activity's local class name. Each onResume
 * sends request 10101 with the member id. Clicking one of the four rows opens the video, question,
 * exam paper or course collection list.
 */
package com.selberel.pma.activity.personal;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.selberel.pma.R;
import com.selberel.pma.activity.BaseActivity;
import com.selberel.pma.activitynew.CollectEpaperListActivity;
import com.selberel.pma.activitynew.CollectErrorEquestionActivity1;
import com.selberel.pma.activitynew.CollectMyCourseListActivity;
import com.selberel.pma.activitynew.CollectVideoListActivity;
import com.selberel.pma.config.AppState;
import com.selberel.pma.entity.CollectListNumBean;
import com.selberel.pma.tools.RequestTask;
import com.selberel.pma.view.CommonHead;

public class CollectionActivity extends BaseActivity {

	/**
	 * These views are package-private, so CollectionReceiver in the same package can reach them.
	 */
	TextView videoText;
	TextView testquesText;
	TextView testpaperText;
	TextView courseText;
	private CommonHead commonHead;

	/**
	 * Kept in a field so that onDestroy unregisters the same instance that onCreate registered.
	 */
	private BroadcastReceiver collectReceiver = new CollectionReceiver(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_collection);
		commonHead = (CommonHead) findViewById(R.id.commonHead);
		commonHead.setTitleText("\u6211\u7684\u6536\u85cf");
		commonHead
				.setTitleLeftAreaClickListener(new CollectionFinishListener(this));
		videoText = (TextView) findViewById(R.id.collection_video);
		testquesText = (TextView) findViewById(R.id.collection_testques);
		testpaperText = (TextView) findViewById(R.id.collection_testpaper);
		courseText = (TextView) findViewById(R.id.collection_course);
		registerCollectReceiver();
	}

	/**
	 * Sending the request in onResume repeats it every time the activity returns to the front, for
	 * example after a list screen closes.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// 请求各类收藏的数目
		CollectListNumBean listNumBean = new CollectListNumBean();
		// The member id is always sent as AppState's memberId field.
		listNumBean.setMember_id(AppState.getInstance().memberId);
		new RequestTask(this, 10101,
				listNumBean);
	}

	/**
	 * Wired from the layout by view id. Each known id starts its list activity, and any other id
	 * does nothing.
	 */
	public void click(View view) {
		switch (view.getId()) {
		case R.id.collection_video: {
			Intent intent = new Intent(this, CollectVideoListActivity.class);
			startActivity(intent);
		}
			break;
		case R.id.collection_testques: {
			Intent intent = new Intent(this,
					CollectErrorEquestionActivity1.class);
			startActivity(intent);
		}
			break;
		case R.id.collection_testpaper: {

			Intent intent = new Intent(this, CollectEpaperListActivity.class);
			startActivity(intent);

		}
			break;
		case R.id.collection_course: {
			Intent intent = new Intent(this, CollectMyCourseListActivity.class);
			startActivity(intent);
		}
			break;
		default:
			break;
		}

	}

	/**
	 * getLocalClassName drops the application package prefix from the class name. That string is
	 * the only action this receiver listens for, so a sender must broadcast with exactly that
	 * action.
	 */
	public void registerCollectReceiver() {
		IntentFilter filter = new IntentFilter();
		String intentName = getLocalClassName();
		filter.addAction(intentName);
		registerReceiver(collectReceiver, filter);
	}

	/**
	 * Unregistering here pairs with the registration in onCreate. Without it, the receiver would
	 * stay registered after the activity is gone.
	 */
	@Override
	protected void onDestroy() {
		unregisterReceiver(collectReceiver);
		super.onDestroy();
	}
}
