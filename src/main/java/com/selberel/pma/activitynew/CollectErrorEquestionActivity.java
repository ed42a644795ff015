/*
 * Lists the member's collected questions (CollectEquesBean rows) for one course in a
 * pull-to-refresh list. onCreate wires the header, the course-chooser row and the list, and
 * registers a broadcast receiver. It then sends two requests through RequestTask, both keyed by
 * AppState's member id: the course list with code 10106 and page 1 of questions with code 10039.
 * ExerciseAdapter renders straight from the activity's questions list and reads continueMode to
 * decide whether the option buttons are enabled and the answer block is shown. The receiver
 * registered in onCreate is unregistered in onDestroy, so the two calls must stay paired.
 */
package com.selberel.pma.activitynew;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.selberel.pma.R;
import com.selberel.pma.activity.BaseActivity;
import com.selberel.pma.config.AppState;
import com.selberel.pma.entity.CollectEquesBean;
import com.selberel.pma.entity.CollectEquesListBean;
import com.selberel.pma.entity.CourseBean;
import com.selberel.pma.entity.PMAExamCourseListBean;
import com.selberel.pma.tools.RequestTask;
import com.selberel.pma.tools.ViewUtil;
import com.selberel.pma.view.CommonHead;
import com.selberel.pma.view.RatingBarView;

import java.util.ArrayList;
import java.util.List;

public class CollectErrorEquestionActivity extends BaseActivity {
    TextView titleName;
    PullToRefreshListView refreshListView;
    private ListView listView;
    ExerciseAdapter adapter;
    String courseId;
    List<CollectEquesBean> questions = new ArrayList<CollectEquesBean>();
    /**
     * Page number sent as cur_page by loadPage; onCreate resets it to 1 before the first request.
     */
    int page = 1;
    /**
     * Defaults to true and is overwritten from the "isContinue" extra. While true, options are
     * read-only and the answer block is visible; while false, the reverse.
     */
    private boolean continueMode = true;
    List<CourseBean>  courses = new ArrayList<CourseBean>();
    String courseTitle = "";
    private CommonHead commonHead;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect_video_list);
        commonHead = (CommonHead) findViewById(R.id.commonHead);
        refreshListView = (PullToRefreshListView) findViewById(R.id.lv_content);
        commonHead.setTitleText("收藏的试题");
        titleName = (TextView) findViewById(R.id.tv_title_name);
        // The course-chooser row and the back area each get a listener that holds this activity,
        // so those listeners can reach its fields and methods.
        findViewById(R.id.rl_course_choose).setOnClickListener(new CollectErrorCourseClickListener(this));
        commonHead.setTitleLeftAreaClickListener(new CollectErrorBackClickListener(this));
        // Registering here gives onDestroy a matching registration to undo. refreshReceiver is
        // already non-null because field initializers run before onCreate.
        registerActionReceiver();
        listView = refreshListView.getRefreshableView();
        // A zero divider height and a transparent cache colour hint leave the row layouts to draw
        // their own spacing and background while scrolling.
        listView.setDividerHeight(0);
        listView.setCacheColorHint(0x00000000);
        
        // The adapter keeps no copy of the data; getCount and getQuestion read the activity's
        // questions list on every call.
        adapter = new ExerciseAdapter(this);
        refreshListView.setAdapter(adapter);
        refreshListView.setOnRefreshListener(new CollectErrorRefreshListener2(this));
        // The course-list request does not use courseId, so it can be sent before the extras are
        // read.
        loadCourseList();
        
        // courseId must be set before loadPage, which copies it into the request. A missing extra
        // leaves it null, and null is sent as is.
        courseId = getIntent().getStringExtra("mycourse_id");
        // If the caller passed no "isContinue", the mode falls back to true.
        continueMode = getIntent().getBooleanExtra("isContinue", true);
        page = 1;
        loadPage(page);
    }
   
    
   
	/**
	 * Builds a PMAExamCourseListBean that carries only the member id and hands it to a RequestTask
	 * with this activity and request code 10106.
	 */
	private void loadCourseList() {
		PMAExamCourseListBean requestBean = new PMAExamCourseListBean();
		requestBean.setMember_id(AppState.getInstance().memberId);
		new RequestTask(CollectErrorEquestionActivity.this, 10106,requestBean);
	}
    
    
    /**
     * Requests one page of questions for the current member and courseId. The page argument
     * shadows the field, so callers must pass the page they want.
     */
    final void loadPage(int page) {
        CollectEquesListBean requestBean = new CollectEquesListBean();
        requestBean.setMember_id(AppState.getInstance().memberId);
        requestBean.setCourse_id(courseId);
        requestBean.setCur_page(page);
        new RequestTask(CollectErrorEquestionActivity.this, 10039,requestBean);
    }
    
 
    /**
     * Packs the two extras that onCreate reads, "mycourse_id" and "isContinue", so callers need
     * not repeat the key strings.
     */
    public static void start(Context context, String mycourse_id, boolean isContinue){
        Intent intent = new Intent(context, CollectErrorEquestionActivity.class);
        intent.putExtra("mycourse_id", mycourse_id);
        intent.putExtra("isContinue",isContinue);
        context.startActivity(intent);
    }
    public class ExerciseAdapter extends BaseAdapter{
        final CollectErrorEquestionActivity activity = CollectErrorEquestionActivity.this;

        private Context context;
        private LayoutInflater inflater;
        
        
        @Override
        public Object getItem(int position) {
            return this.getQuestion(position);
        }

        public ExerciseAdapter(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
        }
        
        @Override
        public int getCount() {
            // The row count follows the shared questions list, so changes to that list change what
            // the list view shows once it redraws.
            return questions.size();
        }

        public CollectEquesBean getQuestion(int index){
            return questions.get(index);
        }
        
        @Override
        public long getItemId(int position) {
            // The id is the row position, so it carries no identity across reloads of the list.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ExerciseViewHolder holder = null;
            // A new row is inflated only when the list has no view to recycle. The holder is
            // stored as the view's tag so later calls skip the findViewById lookups.
            if(convertView == null){
                convertView = inflater.inflate(R.layout.list_item_course_my_exercises, null);
                holder = new ExerciseViewHolder(convertView);
                convertView.setTag(holder);
            }else{
                holder = (ExerciseViewHolder)convertView.getTag();
            }
            // Binding runs on every call, because a recycled view may still show a different
            // question.
            CollectEquesBean question = getQuestion(position);
            bindView(question, holder);
            return convertView;
        }
        
        private class ExerciseViewHolder{
            private TextView title;
            private ImageView collectIcon;
            private TextView content;
            private ImageView image;
            private RadioGroup optionGroup;
            private RadioButton optionA;
            private RadioButton optionB;
            private RadioButton optionC;
            private RadioButton optionD;
            private LinearLayout answerLayout;
            private RelativeLayout difficultyLayout;
            private TextView difficultyText;
            private RatingBarView ratingBar;
            private TextView analysis;
            public ExerciseViewHolder(View itemView) {
                title = (TextView) itemView.findViewById(R.id.tv_exercises_title);
                collectIcon = (ImageView) itemView.findViewById(R.id.iv_collect);
                content = (TextView) itemView.findViewById(R.id.tv_exercises_content);
                image = (ImageView) itemView.findViewById(R.id.iv_exercises);
                optionGroup = (RadioGroup) itemView.findViewById(R.id.radiogroup);
                optionA = (RadioButton) itemView.findViewById(R.id.btn_option_A);
                optionB = (RadioButton) itemView.findViewById(R.id.btn_option_B);
                optionC = (RadioButton) itemView.findViewById(R.id.btn_option_C);
                optionD = (RadioButton) itemView.findViewById(R.id.btn_option_D);
                answerLayout = (LinearLayout) itemView.findViewById(R.id.ll_answer);
                difficultyLayout = (RelativeLayout) itemView.findViewById(R.id.rl_diffcult);
                difficultyText = (TextView) itemView.findViewById(R.id.tv_diffcult);
                ratingBar = (RatingBarView) itemView.findViewById(R.id.app_ratingbar);
                analysis = (TextView) itemView.findViewById(R.id.tv_anality);
            }
        }
        
        /**
         * Every view is set on each bind, including the cleared and hidden branches, so a recycled
         * row never keeps text or visibility from its previous question.
         */
        private void bindView(final CollectEquesBean question, ExerciseViewHolder holder) {
            holder.title.setText(question.getEques_type_name());
            holder.content.setText(question.getEques_title());
            
            // The answer is wrapped in the U+3010/U+3011 brackets, so an answer of "B" shows as
            // 正确答案： 【B】.
            holder.difficultyText.setText("正确答案： "+"\u3010"+question.getEques_answer()+"\u3011");            
            // Both null and "" count as no image. Setting GONE explicitly stops a reused row from
            // keeping the previous question's picture.
            if(!TextUtils.isEmpty(question.getEques_image())){
                holder.image.setVisibility(View.VISIBLE);
                ViewUtil.loadImage(question.getEques_image(), holder.image);
            }else{
                holder.image.setVisibility(View.GONE);
            }
            // Options arrive as one "#"-joined string, so "A#B#C#D" gives four texts. Any other
            // count clears the option texts. split also drops trailing empties, so
            // "A#B#C#" gives three.
            String[] optionGroup = question.getEques_answer_abcd().split("#");
            if(optionGroup != null && optionGroup.length == 4){
                holder.optionA.setText(optionGroup[0]);
                holder.optionB.setText(optionGroup[1]);
                holder.optionC.setText(optionGroup[2]);
                holder.optionD.setText(optionGroup[3]);
            }else{
                holder.optionA.setText("");
                holder.optionB.setText("");
                holder.optionC.setText("");
                holder.optionD.setText("");
            }
            // All four options follow continueMode together: for example, isContinue=true gives
            // disabled buttons and a visible answer block.
            holder.optionA.setEnabled(!continueMode);
            holder.optionB.setEnabled(!continueMode);
            holder.optionC.setEnabled(!continueMode);
            holder.optionD.setEnabled(!continueMode);
            if(!continueMode){
                holder.answerLayout.setVisibility(View.GONE);
            }else{
                holder.answerLayout.setVisibility(View.VISIBLE);
            }
            // A missing score shows as 0.
            holder.ratingBar.setRating(Integer.parseInt(question.getEques_score() == null ? "0" : question.getEques_score()));
            // The analysis text starts on a new line after its label, indented by two tabs.
            holder.analysis.setText("解析：\n\t\t"+question.getEques_analysis());
            bindAnalysis(holder,question);
            
            // A fresh listener is built on each bind so that it holds this row's current question
            // rather than the one the recycled view showed before.
            holder.collectIcon.setOnClickListener(new CollectErrorCancelClickListener(this, question));
            
        }
        
        private void bindAnalysis(ExerciseViewHolder holder, CollectEquesBean question) {
         
        }
    }
    
    /**
     * Created with this activity during construction, before onCreate calls
     * registerActionReceiver.
     */
    protected BroadcastReceiver refreshReceiver = new CollectErrorResultReceiver(CollectErrorEquestionActivity.this);
    
    /**
     * The action is this activity's getLocalClassName(), so only broadcasts sent with exactly that
     * string reach refreshReceiver.
     */
    public void registerActionReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction(CollectErrorEquestionActivity.this.getLocalClassName());
        registerReceiver(refreshReceiver, filter);
    }
    @Override
    protected void onDestroy() {
        // Undoes the registration from onCreate; Android throws IllegalArgumentException when a
        // receiver that is not registered is unregistered.
        unregisterReceiver(refreshReceiver);
        super.onDestroy();
    }
}
