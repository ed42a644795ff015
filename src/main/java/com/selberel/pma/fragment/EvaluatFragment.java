/*
 * Shows exam units as an expandable list in which each unit's group holds its exams. On view
 * creation it fills the unit list and a unit-id-to-exams map from the local DAOs and registers one
 * receiver for four broadcast actions. It then wires the child-click and pull-refresh listeners
 * and sends a network request for units and exams with a progress dialog. The receiver is
 * unregistered in onDestroy, using the activity cached during setup.
 */
package com.selberel.pma.fragment;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selberel.pma.R;
import com.selberel.pma.adapter.ExamUnitAdapter;
import com.selberel.pma.config.ApiManager;
import com.selberel.pma.config.AppState;
import com.selberel.pma.db.ExamDao;
import com.selberel.pma.db.ExamUnitDao;
import com.selberel.pma.entity.ExamBean;
import com.selberel.pma.entity.ExamListBean;
import com.selberel.pma.entity.ExamUnitBean;
import com.selberel.pma.tools.RTPullExpandableListView;
import com.selberel.pma.tools.RequestTask;
import com.selberel.pma.view.ProgressHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EvaluatFragment extends Fragment {

	 private View rootView;
	 FragmentActivity activity;
	 TextView loginStatusView;
	 RTPullExpandableListView expListView;
	 
	 ExamUnitAdapter adapter;
	 List<ExamUnitBean> units;
	 Map<String, List<ExamBean>> unitExamMap;
	 
	 private BroadcastReceiver receiver = new EvaluatStatusReceiver(this);
	 @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		 // initView must run first, because bindListeners uses expListView and requestData uses
		 // the activity, and both are set inside initView.
		 initView(inflater, container);
		 bindListeners();
		 requestData(ApiManager.getInstance().getExamUnitAndExam, true);
		return rootView;
	}

		@Override
		public void onDestroy() {
			super.onDestroy();
			activity.unregisterReceiver(receiver);
		}

		private void bindListeners(){
			expListView.setOnChildClickListener(new EvaluatChildClickListener(this));
			expListView.setOnRefreshListener(new EvaluatRefreshListener(this));
		}
		
		private void initView(LayoutInflater inflater,
			ViewGroup container){
		units = new ArrayList<ExamUnitBean>();
		unitExamMap = new HashMap<String, List<ExamBean>>();
		// Must run before the adapter is built at the end of this method, because loadUnits
		// replaces the units reference with the DAO result and the adapter keeps whichever list it
		// is given.
		loadUnits();
		// The activity has to be cached before registerReceivers, which registers through it.
		activity = this.getActivity();
		registerReceivers();
		rootView = inflater.inflate(R.layout.fragment_evaluat, null);
		loginStatusView = (TextView) rootView.findViewById(R.id.evaluat_login_status);
		// When the user is not logged in, the status view keeps whatever text the layout gives it.
		if(AppState.getInstance().isLoggedIn){
		  loginStatusView.setText(AppState.getInstance().loginStatusText);
		}
		expListView = (RTPullExpandableListView) rootView.findViewById(R.id.evaluat_explist);
		adapter = new ExamUnitAdapter(activity,units,unitExamMap);
		expListView.setAdapter(adapter);
	}
	
		/**
		 * Only the combined unit-and-exam command is handled, and any other command value does
		 * nothing. The request carries an empty ExamListBean, and the RequestTask instance is not
		 * kept by this fragment.
		 */
		void requestData(int command,boolean showProgress){
			if (ApiManager.getInstance().getExamUnitAndExam == command){
				ExamListBean bean=new ExamListBean();
				new RequestTask(activity, command,bean);
				if(showProgress){
				   ProgressHelper.showProgress(AppState.getInstance().concatLoadingMsg,activity);
				}
			}
		}
		
		/**
		 * Rebuilds the map from the local database by looking up each unit's exams by its
		 * kpoint_main_id. A unit with no exams gets one placeholder ExamBean flagged with
		 * setNullData(true), so its group still has a child row. For example, three units where
		 * only the second has no exams yield map entries of sizes n, 1 and m. A null unit list
		 * leaves the map empty.
		 */
		final void loadUnits(){
			ExamUnitDao unitDao = ExamUnitDao.getInstance();
			ExamDao dao = ExamDao.getInstance();
			units = unitDao.findAll();
			// Clearing first drops entries for units that are no longer in the database.
			unitExamMap.clear();
			if(units!=null){
				for(int i=0;i<units.size();i++){
					String unitId = units.get(i).getKpoint_main_id();
					List<ExamBean> beans = dao.findByKpointMainId(unitId);
					if(beans.size()==0){
						ExamBean nb = new ExamBean();
						nb.setNullData(true);
						beans.add(nb);
					}
					unitExamMap.put(unitId, beans);
				}
			}
		}
		
		/**
		 * The same receiver instance is registered once for each of four actions. Because Android
		 * removes every filter of a receiver when it is unregistered, the single
		 * unregisterReceiver call in onDestroy undoes all four.
		 */
		public void registerReceivers(){
			IntentFilter iFilter = new IntentFilter();
			iFilter.addAction(AppState.getInstance().examunitandexamAction);
			activity.registerReceiver(receiver,iFilter);//注册广播
			IntentFilter noWifiFilter = new IntentFilter();
			noWifiFilter.addAction(AppState.getInstance().examunitandexamNoWifi);
			activity.registerReceiver(receiver,noWifiFilter);//注册广播
			IntentFilter loginFilter = new IntentFilter();
			loginFilter.addAction(AppState.getInstance().loginSuccess);
			activity.registerReceiver(receiver,loginFilter);
			IntentFilter exitFilter = new IntentFilter();
			exitFilter.addAction(AppState.getInstance().exitSuccess);
			activity.registerReceiver(receiver,exitFilter);
		}
		 
		
}
