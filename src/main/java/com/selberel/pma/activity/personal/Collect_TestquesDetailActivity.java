/*
 * Shows the questions saved under one collect id. The id comes from the launching intent's
 * "collect_id" extra, and CollectEquesDao loads the matching rows. WrongQuestionAdapter2 binds
 * those rows to the list, and then the shared progress dialog is dismissed. The layout's back
 * control reaches click, which finishes the activity.
 */
package com.selberel.pma.activity.personal;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;

import com.selberel.pma.R;
import com.selberel.pma.activity.BaseActivity;
import com.selberel.pma.adapter.WrongQuestionAdapter2;
import com.selberel.pma.db.CollectEquesDao;
import com.selberel.pma.entity.CollectEquesBean;
import com.selberel.pma.view.ProgressHelper;

import java.util.List;

/**
 * 做错的试题中查看试题详情
 */
public class Collect_TestquesDetailActivity extends BaseActivity {

	private ListView listView;
	private  List<CollectEquesBean> collectList;
	private  WrongQuestionAdapter2 adapter;
	private String  collectId; 

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_collection_testques_details);
		loadCollectList();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	
	/**
	 * Called from onCreate after setContentView, because findViewById needs the inflated layout.
	 */
	private void loadCollectList()
	{
		listView = (ListView)findViewById(R.id.collect_test_detail_listview);
		Intent intent = getIntent();
		collectId = intent.getStringExtra("collect_id");
		collectList = CollectEquesDao.getInstance().queryByCollectId(collectId);
		// The adapter is created only when none exists, and is given this activity, the loaded
		// list and null as its third argument.
		if(null == adapter)
		{
			adapter = new WrongQuestionAdapter2(this, collectList, null);
			
		}
		listView.setAdapter(adapter);
		ProgressHelper.dismissProgress();
	}

	public void click(View view)
	{
		switch (view.getId()) {
		case R.id.collect_test_detail_back:
		{
			this.finish();
		}
			break;

		default:
			break;
		}
	}
}
