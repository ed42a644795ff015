/*
 * Lists the total-test papers of a study plan. onCreate registers TotalTestReceiver for
 * totalTestAction, binds an adapter over the epapers list, attaches TotalTestItemClickListener and
 * posts request 10063 with the study plan id. The receiver and the listener are built around this
 * activity and use its package-visible adapter, list and studyPlanId. loadEpapers replaces the
 * epapers field with every row from EpaperDao; it does not touch epaperAdapter.
 */
package com.selberel.pma.activity.evaluat;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.selberel.pma.R;
import com.selberel.pma.activity.BaseActivity;
import com.selberel.pma.adapter.TotalTestingAdapter;
import com.selberel.pma.config.AppState;
import com.selberel.pma.db.EpaperDao;
import com.selberel.pma.entity.EpaperBean;
import com.selberel.pma.entity.EpaperListBean;
import com.selberel.pma.tools.RequestTask;
import com.selberel.pma.view.ProgressHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 总测试 Activity
 */
public class TotalTestActivity extends BaseActivity {

  TotalTestingAdapter epaperAdapter;
  List<EpaperBean> epapers;
  private EpaperDao epaperDb;
  private ListView listView;
  /**
   * Created when the field is initialized, so the receiver already exists when onCreate registers
   * it before initViews.
   */
  private BroadcastReceiver receiver = new TotalTestReceiver(this);
  String studyPlanId;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_total_testing);
    registerEpaperReceiver();
    initViews();
    bindItemClick();
    // studyPlanId is read in initViews, which runs before this request is built.
    requestEpapers(10063);

  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Unregistered without a null check: the receiver is created at construction and registered in
    // every onCreate.
    unregisterReceiver(receiver);
  }

  private void bindItemClick() {
    listView.setOnItemClickListener(new TotalTestItemClickListener(this));
  }

  private void initViews() {
    studyPlanId = getIntent().getStringExtra("study_plan_id");
    epaperDb = EpaperDao.getInstance();
    listView = (ListView) findViewById(R.id.total_testing_listview);
    epapers = new ArrayList<>();
    epaperAdapter = new TotalTestingAdapter(this,epapers);
    listView.setAdapter(epaperAdapter);
  }

  public void click(View view) {
    switch (view.getId()) {
      case R.id.total_testing_back:
        this.finish();
        break;
    }
  }

  private void requestEpapers(int code) {
    // Only code 10063 does anything; any other code is ignored.
    if (code == 10063) {
        EpaperListBean bean = new EpaperListBean();
        bean.setStudy_plan_id(studyPlanId);
        new RequestTask(this, code, bean);
        ProgressHelper.showProgress(AppState.getInstance().concatLoadingMsg, this);
    }
  }

  final void loadEpapers() {
      epapers = epaperDb.loadAllEpapers();
  }

  public void registerEpaperReceiver() {
    IntentFilter filter = new IntentFilter();
    filter.addAction(AppState.getInstance().totalTestAction);
    registerReceiver(receiver, filter);
  }
}
