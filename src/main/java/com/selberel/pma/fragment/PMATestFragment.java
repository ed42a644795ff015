/*
 * Shows a list of e-papers grouped by unit for one chosen course, only for a logged-in member.
 * onCreateView sets up the header, the course-chooser click, the receiver and the expandable list.
 * onStart then requests the member's course list (command 10106) when no course is chosen yet, or
 * that course's units and papers when one is. When the user is logged out, onStart clears every
 * list and the chosen course. The inner adapter reads the units and a unit-id-to-papers map shared
 * with the fragment, and each paper row offers restart, resume and view actions.
 */
package com.selberel.pma.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.selberel.pma.R;
import com.selberel.pma.config.ApiManager;
import com.selberel.pma.config.AppState;
import com.selberel.pma.entity.CourseBean;
import com.selberel.pma.entity.EpaperBean;
import com.selberel.pma.entity.EpaperListBean;
import com.selberel.pma.entity.PMAExamCourseListBean;
import com.selberel.pma.entity.EpaperPractiseListBean;
import com.selberel.pma.tools.RTPullExpandableListView;
import com.selberel.pma.tools.RequestTask;
import com.selberel.pma.view.CommonHead;
import com.selberel.pma.view.ProgressHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PMATestFragment extends Fragment{

	private RelativeLayout rootLayout;
	
    private View rootView;
    FragmentActivity activity;
    
    /**
     * A null value means no course has been chosen. onStart uses it to decide between the
     * course-list request and the paper request, and logout resets it to null.
     */
    String courseId;
    RTPullExpandableListView expListView;
    private ListView listView;
    EpaperExpandAdapter adapter;
    List<EpaperListBean> unitList;
    Map<String, List<EpaperBean>> epaperMap;
    /**
     * Cleared on logout together with the unit list and the paper map.
     */
    List<CourseBean> courses = new ArrayList<CourseBean>();
    
    private RelativeLayout courseChooseLayout;
    private CommonHead commonHead;
    
    TextView titleView;
    String courseName = "";
    int pageIndex = 1;
    
    /**
     * These two key strings are declared here but not read anywhere in this class.
     */
    private final static String COURSE_ID_KEY = "courseId";
    private final static String COURSE_NAME_KEY = "courseName";
    
    private BroadcastReceiver receiver = new PMATestDataReceiver(this);
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
    		Bundle savedInstanceState) {
    	// Passing false for attachToRoot leaves attaching the view to the fragment manager; the
    	// container is used only for layout parameters.
    	rootView = inflater.inflate(R.layout.pma_fragment_test, container, false);
    	activity = this.getActivity();
    	rootLayout = (RelativeLayout) rootView.findViewById(R.id.root);
    	
    	courseChooseLayout = (RelativeLayout) rootView.findViewById(R.id.rl_course_choose);
    	commonHead = (CommonHead) rootView.findViewById(R.id.commonHead);
    	commonHead.setTitleText("评测");
    	commonHead.setTitleLeftAreaVisibility(View.INVISIBLE);
    	titleView = (TextView) rootView.findViewById(R.id.tv_title_name);
    	rootView.findViewById(R.id.rl_course_choose).setOnClickListener(new PMATestSelectClickListener(this));
    	
    	// Registration runs through the activity cached a few lines above, so that assignment must
    	// come first.
    	registerReceiver();
    	
    	// The lists and the adapter must exist before onStart, which clears them and notifies the
    	// adapter when the user is logged out.
    	initView();
    	bindListeners();
    	
    	return rootView;
    }
    
    @Override
    public void onStart() {
    	super.onStart();
    	if(AppState.getInstance().isLoggedIn){
    		courseChooseLayout.setVisibility(View.VISIBLE);
    		// The first visit fetches the member's courses, because a paper request needs a
    		// courseId.
    		if(courseId == null){
    			requestCourseList();
    		}else{
    			requestData(ApiManager.getInstance().getExamUnitAndExam, true);
    		}
    	}else{
    		
    		courseChooseLayout.setVisibility(View.GONE);
    		Toast.makeText(this.getActivity(), "请您先登录", Toast.LENGTH_LONG).show();
    		// These are the same instances the adapter received in initView, so clearing them and
    		// then notifying makes the list redraw empty.
    		epaperMap.clear();
    		unitList.clear();
    		courses.clear();
			adapter.notifyDataSetChanged();
			
			courseId = null;
    	}
    }
    
    @Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("我要评测"); //统计页面
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("我要评测"); //统计页面
	}
	
    
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Removes the registration made during onCreateView.
		activity.unregisterReceiver(receiver);
	}


	/**
	 * Called after initView, because expListView is assigned there.
	 */
	private void bindListeners(){

		expListView.setOnChildClickListener(new PMATestChildClickListener(this));
		expListView.setOnRefreshListener(new PMATestRefreshListener(this));
		
	}
	  
	  private void initView(){
  		unitList = new ArrayList<EpaperListBean>();
  		epaperMap = new HashMap<String, List<EpaperBean>>();
  		expListView = (RTPullExpandableListView) rootView.findViewById(R.id.evaluat_explist);
  		adapter = new EpaperExpandAdapter(activity,unitList,epaperMap);
  		expListView.setAdapter(adapter);
  	}
		
	/**
	 * Only the unit-and-paper command is handled. The request carries the memberId and the current
	 * courseId, passed as they are, and a progress dialog is shown only when asked for.
	 */
	final void requestData(int command,boolean showProgress){
		if (ApiManager.getInstance().getExamUnitAndExam == command){
			EpaperPractiseListBean bean=new EpaperPractiseListBean();
			bean.setMember_id(AppState.getInstance().memberId);
			bean.setCourse_id(courseId);
			new RequestTask(activity, command,bean);
			if(showProgress){
			   ProgressHelper.showProgress(AppState.getInstance().concatLoadingMsg,activity);
			}
		}
	}
	  
		/**
		 * The action is the activity's local class name, so broadcasts must use that exact string.
		 * This registration is undone in onDestroyView.
		 */
		public void registerReceiver(){
			IntentFilter filter = new IntentFilter();
			filter.addAction(activity.getLocalClassName());
			activity.registerReceiver(receiver,filter);//注册广播
		}
	  
	 
		/**
		 * Sends command 10106 with the memberId and shows no progress dialog, unlike the paper
		 * request.
		 */
		private void requestCourseList(){
			
		  	  PMAExamCourseListBean reqBean = new PMAExamCourseListBean();
	    	  reqBean.setMember_id(AppState.getInstance().memberId);
	    	  new RequestTask(activity, 10106, reqBean);
	    	
		  }
	  
	 
	 
	/**
	 * Adapts units as groups and their papers as children. Group and child ids are simply their
	 * positions.
	 */
	class EpaperExpandAdapter extends BaseExpandableListAdapter{
		final PMATestFragment fragment = PMATestFragment.this;
		Context context;
		private LayoutInflater inflater;
		private List<EpaperListBean> groups;
		private Map<String, List<EpaperBean>> epaperMap;
		
		public EpaperExpandAdapter(Context context, List<EpaperListBean> groups,Map<String, List<EpaperBean>> epaperMap){
			this.context = context;
			inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			this.groups = groups;
			this.epaperMap = epaperMap;
		}
		
		/**
		 * Replaces both references and redraws. After this call the adapter reads the passed
		 * collections, so changes to the fragment's unitList and epaperMap reach it only if the
		 * same instances were passed.
		 */
		public void updateData(List<EpaperListBean> groups,Map<String, List<EpaperBean>> epaperMap){
			this.groups = groups;
			this.epaperMap = epaperMap;
			super.notifyDataSetChanged();
		}

		@Override
		public int getGroupCount() {
			// A null group list counts as empty, so no rows are drawn.
			return groups != null?groups.size():0;
		}

		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		@Override
		public Object getGroup(int groupPosition) {
			return groups != null?groups.get(groupPosition):null;
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
				ViewGroup parent) {

			// Group rows are inflated only when no recycled view is offered, and their child views
			// are looked up again on each bind because no holder is kept for groups.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.evaluat_unit_item, null);
			}
			EpaperListBean group = (EpaperListBean) this.getGroup(groupPosition);
				
			ImageView expand = (ImageView) convertView.findViewById(R.id.evalunit_item_expand);
			// The arrow icon is set in both states, because a recycled row may carry the other
			// state.
			if(isExpanded){
				expand.setImageResource(R.drawable.expand_on);
			}else{
				expand.setImageResource(R.drawable.expand_off);
			}
			
			TextView name = (TextView) convertView.findViewById(R.id.evalunit_item_name);
			name.setText(group.getKpoint_main_name());

			return convertView;
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			// Every unit id in groups must have an entry in epaperMap, since get(...).size() is
			// called on it directly.
			if(groups == null || groups.size() <= 0){
				return 0;
			}
			String unitId = groups.get(groupPosition).getKpoint_main_id();
			return epaperMap.get(unitId).size();
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		@Override
		public Object getChild(int groupPosition, int childPosition) {
			if(groups == null || groups.size() <= 0){
				return null;
			}
			String unitId = groups.get(groupPosition).getKpoint_main_id();
			// Children are found through the group's kpoint_main_id key, so childPosition indexes
			// that unit's paper list.
			return epaperMap.get(unitId).get(childPosition);
		}

		@Override
		public View getChildView(int groupPosition, int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent) {
			
			ChildViewHolder holder;
			// A new row inflates its layout once and caches every view in a holder stored as the
			// row's tag, and a recycled row reuses that holder.
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.evaluat_test_item_new, null);
				holder = new ChildViewHolder();
				holder.errorView = (TextView)convertView.findViewById(R.id.evaltest_item_error);
				holder.itemLayout = (RelativeLayout)convertView.findViewById(R.id.evaltest_item_rellay);
				holder.nameView = (TextView) convertView.findViewById(R.id.evaltest_item_name);
				//考试分数
				holder.scoreView = (TextView) convertView.findViewById(R.id.tv_score);
				//题目数量
				holder.questionNumLayout = (LinearLayout) convertView.findViewById(R.id.ll_question_num);
				holder.questionNumView = (TextView) convertView.findViewById(R.id.tv_question_num);
				//考试时间
				holder.totalTimeView = (TextView) convertView.findViewById(R.id.tv_all_time);
				//已答题数量
				holder.answeredNumView = (TextView) convertView.findViewById(R.id.tv_anwser_num);
				//用时
				holder.useTimeView = (TextView) convertView.findViewById(R.id.tv_use_time);
				
				//重答
				holder.resetView = (TextView) convertView.findViewById(R.id.tv_anwser_reset);
				//继续答题
				holder.resumeView = (TextView) convertView.findViewById(R.id.tv_anwser_resume);
				//查看评测
				holder.lookView = (TextView) convertView.findViewById(R.id.tv_look_epaper);
				convertView.setTag(holder);
			}else{
				holder = (ChildViewHolder) convertView.getTag();
			}
			
			// The bean is read fresh for this position, so a recycled row shows the current paper.
			EpaperBean bean = (EpaperBean) getChild(groupPosition, childPosition);
			bindChildView(bean,holder);
			
			// New listeners are attached on each bind so that a recycled row's buttons act on the
			// paper it now shows, not the one it showed before.
			holder.resetView.setOnClickListener(new EpaperStartClickListener(this, bean));
			holder.resumeView.setOnClickListener(new EpaperContinueClickListener(this, bean));
			holder.lookView.setOnClickListener(new EpaperPractiseClickListener(this, bean));
			
			return convertView;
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
		 * Caches one row's views so they are looked up only when the row is first inflated.
		 */
		protected class ChildViewHolder{
			RelativeLayout itemLayout;
			TextView errorView;
			TextView nameView;
			
			TextView scoreView;
			
			LinearLayout questionNumLayout;
			TextView questionNumView;
			
			TextView totalTimeView;
			
			TextView answeredNumView;
			
			TextView useTimeView;
			
			TextView resetView;
			TextView resumeView;
			
			TextView lookView;
		}
		
		/**
		 * Fills a paper row. A missing answered count, duration or used time is shown as 0. For
		 * example, an answered count of 3 gives 已答：3题 with the answered, used-time and resume
		 * views visible. A null count renders 已答：0题, but the view is hidden.
		 */
		private void bindChildView(EpaperBean epaper,ChildViewHolder holder){
			holder.nameView.setText(epaper.getEpaper_name());
			holder.scoreView.setText("考试分数：" + epaper.getEpaper_score() +"分");
			holder.questionNumView.setText("题目数量：" + epaper.getAll_requestion_num() + "题");
			holder.answeredNumView.setText("已答：" + (epaper.getHave_answer_num() == null ? "0":epaper.getHave_answer_num()) + "题" );
			holder.totalTimeView.setText("考试时长：" + (epaper.getEpaper_timelen() == null ? "0":epaper.getEpaper_timelen()) + "分钟");
			holder.useTimeView.setText("用时：" + (epaper.getHave_time() == null ? "0" : epaper.getHave_time()) + "分钟");
			
			// Both branches set visibility explicitly, because a recycled row may still have the
			// other state. INVISIBLE hides the views but keeps their space, so the row layout does
			// not shift.
			if(epaper.getHave_answer_num() == null || (Integer.valueOf(epaper.getHave_answer_num()) == 0)){
				holder.answeredNumView.setVisibility(View.INVISIBLE);
				holder.useTimeView.setVisibility(View.INVISIBLE);
				holder.resumeView.setVisibility(View.INVISIBLE);
			}else{
				holder.answeredNumView.setVisibility(View.VISIBLE);
				holder.useTimeView.setVisibility(View.VISIBLE);
				holder.resumeView.setVisibility(View.VISIBLE);
			}
		}
	 
	}
}
