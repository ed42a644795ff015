/*
 * Builds the home tab: a title bar with a login link, a banner header, and an expandable list of
 * fields and their courses. onCreateView builds the views, registers a receiver under the
 * activity's local class name and wires the listeners. It then sends command 10001 for ads without
 * a progress dialog and command 10025 for fields with one. onStart updates the login link and
 * sends 10025 again, so the first display sends it twice. Page start and end are reported to Umeng
 * analytics, and onDestroy stops the banner and unregisters the receiver.
 */
package com.selberel.pma.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selberel.pma.R;
import com.selberel.pma.activity.index.HPageFrameActivity;
import com.selberel.pma.adapter.CourseExpandableAdapter;
import com.selberel.pma.config.AppState;
import com.selberel.pma.entity.AdListBean;
import com.selberel.pma.entity.CourseBean;
import com.selberel.pma.entity.FieldBean;
import com.selberel.pma.tools.RTPullExpandableListView;
import com.selberel.pma.tools.RequestTask;
import com.selberel.pma.view.BannerController;
import com.selberel.pma.view.ProgressHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomePageFragment extends Fragment {
    HPageFrameActivity activity;
    private View rootView;
    private View headView;
    RTPullExpandableListView expListView;
    
    CourseExpandableAdapter adapter;
    List<FieldBean> fields;
    Map<String, List<CourseBean>> courseMap;
    
    BannerController headerHelper;
    
    private TextView loginText;
    private TextView titleText;
    private RelativeLayout leftArea;
    private BroadcastReceiver receiver = new HomePageDataReceiver(this);
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
    		Bundle savedInstanceState) {
    	// Must come before bindListeners, which uses the list view and adapter created in
    	// initView.
    	initView(inflater, container);
    	bindListeners();
    	// Fetches the ads; requestData fills the request with AppState's adNum and shows no
    	// progress dialog for this command.
    	requestData(10001, false);
    	requestData(10025, true);
    	
    	
    	return rootView;
    }
    
    
    private void bindListeners(){
		expListView.setOnChildClickListener(new HomePageCourseClickListener(this));
		expListView.setOnRefreshListener(new HomePageRefreshListener(this));
		// The adapter gets its own item listener besides the list's child-click listener, and both
		// receive this fragment.
		adapter.setListener(new HomePageCourseItemListener(this));
	}
    
    private void initView(LayoutInflater inflater,
			ViewGroup container){
    	fields = new ArrayList<FieldBean>();
 		courseMap = new HashMap<String, List<CourseBean>>();
 		// The cast fails with a ClassCastException if the fragment is hosted by any other activity
 		// type.
 		activity = (HPageFrameActivity) this.getActivity();
 		// The receiver registration uses the activity cached on the line above.
 		registerReceiver();
 		rootView = inflater.inflate(R.layout.fragment_homepage, null);
 		leftArea = (RelativeLayout) rootView.findViewById(R.id.h_title_left_area);
 		loginText = (TextView) rootView.findViewById(R.id.h_title_left);
 		titleText = (TextView) rootView.findViewById(R.id.h_title);
 		titleText.setText("首页");
 		loginText.setText("登录");
 		leftArea.setClickable(true);
 		leftArea.setOnClickListener(new HomePageLoginClickListener(this));
 		
 		headView = inflater.inflate(R.layout.homepage_list_head, null);
 		// Applies the same visibility rule as updateLoginState, so the login link is correct
 		// before onStart runs.
 		if(AppState.getInstance().isLoggedIn){
		  loginText.setVisibility(View.GONE);
 		}else{
		  loginText.setVisibility(View.VISIBLE);
 		}
 		expListView = (RTPullExpandableListView) rootView.findViewById(R.id.homepage_explist);
 		// The header is added before setAdapter, which older ListView implementations require.
 		expListView.addHeaderView(headView);
 		adapter = new CourseExpandableAdapter(activity,fields,courseMap);
 		expListView.setAdapter(adapter);
 		expListView.expandGroup(0);
 		headerHelper = new BannerController();
 		// The banner controller works inside the inflated header view and is stopped in onDestroy.
 		headerHelper.init(activity, headView);
	}

	@Override
    public void onInflate(Activity activity, AttributeSet attrs,
    		Bundle savedInstanceState) {
    	super.onInflate(activity, attrs, savedInstanceState);
    }
    
    @Override
    public void onAttach(Activity activity) {
    	super.onAttach(activity);
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    }
    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
    	super.onViewCreated(view, savedInstanceState);
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
    	super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onStart() {
    	super.onStart();
    	// Writes a lifecycle trace to standard output.
    	System.out.println("hpage:onStart");
    	updateLoginState();
    }
    
    /**
     * Shows the login link only when logged out. It then re-requests fields with the current
     * memberId from AppState, so the list follows the current login and a progress dialog appears.
     */
    public void updateLoginState(){
    	if(AppState.getInstance().isLoggedIn){
    		loginText.setVisibility(View.GONE);
    	}else{
    		loginText.setVisibility(View.VISIBLE);
    	}
    	requestData(10025, true);
    }

    @Override
    public void onResume() {
    	super.onResume();
    	// Start and end use the same page name, so the analytics report can pair them.
    	MobclickAgent.onPageStart("首页"); //统计页面
    }
    
    @Override
    public void onPause() {
    	super.onPause();
    	MobclickAgent.onPageEnd("首页"); //统计页面
    }
    
    @Override
    public void onStop() {
    	super.onStop();
    }

    @Override
    public void onDestroyView() {
    	super.onDestroyView();
    }
    
    @Override
    public void onDestroy() {
    	super.onDestroy();
    	// Stops the banner before the receiver is released; both rely on state created in
    	// onCreateView.
    	headerHelper.stop();
    	activity.unregisterReceiver(receiver);
    }
    
    @Override
    public void onDetach() {
    	super.onDetach();
    }
    
    /**
     * Only commands 10001 (ads, using adNum) and 10025 (fields for the current memberId) are
     * handled, and any other value does nothing. The progress flag affects only 10025.
     */
    void requestData(int command,boolean showProgress){
    	if (10001 == command){
    		AdListBean reqBean = new AdListBean();
    		reqBean.setNum(AppState.getInstance().adNum);
    		new RequestTask(activity, command, reqBean);
    	}else if(10025 == command){
    		FieldBean bean = new FieldBean();
    		bean.setMember_id(AppState.getInstance().memberId);
    		new RequestTask(activity, command, bean);
    		if(showProgress){
    			ProgressHelper.showProgress(AppState.getInstance().concatLoadingMsg,activity);
    		}
    	}
    }
    
    /**
     * The filter action is the activity's local class name, so only broadcasts sent with exactly
     * that action string reach this receiver.
     */
    public void registerReceiver(){
		IntentFilter filter = new IntentFilter();
		filter.addAction(activity.getLocalClassName());
		activity.registerReceiver(receiver,filter);//注册广播
	}
}
