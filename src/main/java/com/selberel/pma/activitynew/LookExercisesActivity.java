/*
 * Shows a read-only review of a finished exercise paper. onCreate restores an EquestionListBean
 * from the "ListBean" intent extra, which start writes through s.a. It then shows either every
 * question or, when "isWrong" is set, only those whose member answer differs from the correct
 * answer, and hands that list to QuestionAdapter. The adapter reads the activity's questions field
 * on every getCount and getView call, so the field is assigned before the adapter is attached.
 * Each row shows the question, four disabled options coloured by the member's answer, the correct
 * answer, the analysis, a rating and a collect icon. A receiver registered under the activity's
 * local class name stays registered until onDestroy.
 */
package com.selberel.pma.activitynew;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.f.s;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.selberel.pma.R;
import com.selberel.pma.activity.BaseActivity;
import com.selberel.pma.entity.EquestionBean;
import com.selberel.pma.entity.EquestionListBean;
import com.selberel.pma.tools.ViewUtil;
import com.selberel.pma.view.CommonHead;
import com.selberel.pma.view.RatingBarView;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表中点击已 做题显示 解析
 * 
 * 
 */
public class LookExercisesActivity extends BaseActivity {
    
    
    CommonHead commonHead;
    private PullToRefreshListView listView;
    
    /**
     * Paper restored from the intent; it supplies the collect, study plan and paper ids and the
     * full question list.
     */
    protected EquestionListBean listBean;
    
    QuestionAdapter adapter;
    
    /**
     * Course id taken from the "course_id" extra that start writes.
     */
    String courseId;
    
    /**
     * Starts as an empty list so getCount returns 0 until onCreate replaces it with the filtered
     * list or the paper's own list.
     */
    List<EquestionBean> questions = new ArrayList<EquestionBean>();
    
    /**
     * A null value means the paper is not collected, and onCreate picks the header icon from it.
     */
    String collectId = null;
    
    String studyPlanId;
    String epaperId;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_look_exercises);
        
        // The code below dereferences listBean at once, so this extra must be present; start
        // always puts it.
        listBean = s.a(getIntent().getStringExtra("ListBean"), EquestionListBean.class);
        
        commonHead = (CommonHead)findViewById(R.id.commonHead);
        listView = (PullToRefreshListView)findViewById(R.id.lv_content);
        
        //点击左边返回按钮
        commonHead.setTitleLeftAreaClickListener(new LookExercisesBackListener(this));
        // The right header area holds the paper-level collect toggle.
        commonHead.setTitleRightArea1Visibility(View.VISIBLE);
        
        collectId = listBean.getCollect_id();
        studyPlanId = listBean.getStudy_plan_id();
        epaperId = listBean.getEpaper_id();
        
        courseId = getIntent().getStringExtra("course_id");
        
        boolean isWrong = getIntent().getBooleanExtra("isWrong", false);
        
        // Keeps only answered questions whose answer differs from the correct one. Example: member
        // "B" and correct "C" is kept, member "C" and correct "C" is dropped, and a null member
        // answer is dropped, so unanswered questions never appear here.
        if (isWrong) {
            List<EquestionBean> wrongs = new ArrayList<EquestionBean>();
            
            List<EquestionBean> ls = listBean.getEquestion_list();
            
            for (int i = 0; i < ls.size(); i++) {
                EquestionBean eb = ls.get(i);
                
                if (eb.getMember_answer() != null && eb.getEques_answer() != null) {
                    if (!eb.getMember_answer().equals(eb.getEques_answer())) {
                        wrongs.add(eb);
                    }
                }
            }
            
            // Replaces the list the adapter reads; the paper's own list is left untouched.
            questions = wrongs;
            
            commonHead.setTitleText("错题解析");
        } else {
            commonHead.setTitleText("试卷解析");
            
            // Uses the paper's list object directly rather than a copy, so both views share one
            // list.
            questions = listBean.getEquestion_list();
        }
        
        // The icon reflects the paper-level collect id, not the per-question ids that bindItem
        // checks.
        if (collectId == null) {
            commonHead.setTitleRightImage1(R.drawable.collect_img);
            
        } else {
            
            commonHead.setTitleRightImage1(R.drawable.collect_yes);
        }
        
        commonHead.setTitleRightArea1Enabled(true);
        // The listener receives the activity, so it can read and change collectId and the header
        // icon.
        commonHead.setTitleRightArea1ClickListener(new CollectToggleClickListener(this));
        
        // Registered here and unregistered in onDestroy; the receiver field is already set when
        // the activity is constructed.
        registerActionReceiver();
        
        adapter = new QuestionAdapter(this);
        listView.setAdapter(adapter);
    }
    
    /**
     * Launches the review screen. The list goes through s.a into the "ListBean" extra, and isWrong
     * chooses the wrong-only filter in onCreate.
     */
    public static void start(Context context, EquestionListBean list, String courseId, boolean isWrong) {
        Intent intent = new Intent(context, LookExercisesActivity.class);
        
        intent.putExtra("ListBean", s.a(list));
        intent.putExtra("course_id", courseId);
        intent.putExtra("isWrong", isWrong);
        
        context.startActivity(intent);
    }
    
    /**
     * Binds each question to a recycled row. It reads the outer questions field directly, so any
     * reassignment of that field is seen on the next getCount or getView.
     */
    public class QuestionAdapter extends BaseAdapter {
        final LookExercisesActivity activity = LookExercisesActivity.this;
        
        private LayoutInflater inflater;
        private Context context;
        
        public QuestionAdapter(Context context) {
            this.context = context;
            
            inflater = LayoutInflater.from(context);
        }
        
        @Override
        public int getCount() {
            return questions.size();
        }
        
        public EquestionBean getQuestion(int i) {
            return questions.get(i);
        }
        
        @Override
        public Object getItem(int i) {
            return getQuestion(i);
        }
        
        @Override
        public long getItemId(int position) {
            return position;
        }
        
        /**
         * Caches the row's child views so recycled rows skip findViewById. The difficulty text
         * view is used to show the correct answer.
         */
        class ViewHolder {
            private TextView titleView;
            ImageView collectIcon;
            private TextView contentView;
            private LinearLayout answerLayout;
            private ImageView imageView;
            private TextView optionA;
            private TextView optionB;
            private TextView optionC;
            private TextView optionD;
            // 难易程度布局
            private RelativeLayout difficultyLayout;
            private TextView difficultyText;
            private RatingBarView ratingBar;
            
            private TextView analysisText;
            
            public ViewHolder(View converview) {
                titleView = (TextView)converview.findViewById(R.id.tv_exercises_title);
                collectIcon = (ImageView)converview.findViewById(R.id.iv_collect);
                contentView = (TextView)converview.findViewById(R.id.tv_exercises_content);
                imageView = (ImageView)converview.findViewById(R.id.iv_exercises);
                optionA = (TextView)converview.findViewById(R.id.tv_option_A);
                optionB = (TextView)converview.findViewById(R.id.tv_option_B);
                optionC = (TextView)converview.findViewById(R.id.tv_option_C);
                optionD = (TextView)converview.findViewById(R.id.tv_option_D);
                answerLayout = (LinearLayout)converview.findViewById(R.id.ll_answer);
                difficultyLayout = (RelativeLayout)converview.findViewById(R.id.rl_diffcult);
                difficultyText = (TextView)converview.findViewById(R.id.tv_diffcult);
                ratingBar = (RatingBarView)converview.findViewById(R.id.app_ratingbar);
                
                analysisText = (TextView)converview.findViewById(R.id.tv_anality);
            }
        }
        
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            EquestionBean question = getQuestion(position);
            
            ViewHolder holder = null;
            // A null convertView means a new row is inflated and tagged with its holder; otherwise
            // the holder is reused from the tag.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.list_item_course_my_exercises, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder)convertView.getTag();
            }
            
            // Binding runs on every call because a recycled row still shows the previous question.
            bindItem(question, holder);
            
            return convertView;
        }
        
        /**
         * Writes every view on both branches, for example image visible or gone and icon collected
         * or not, so no state from a recycled row survives.
         */
        private void bindItem(final EquestionBean bean, final ViewHolder holder) {
            holder.titleView.setText(bean.getEques_type_name());
            
            holder.contentView.setText(bean.getEques_title());
            
            // For a correct answer of "C", this shows "正确答案： 【C】".
            holder.difficultyText.setText("正确答案： 【" + bean.getEques_answer() + "】");
            
            if (!TextUtils.isEmpty(bean.getEques_image())) {
                
                holder.imageView.setVisibility(View.VISIBLE);
                ViewUtil.loadImage(bean.getEques_image(), holder.imageView);
            } else {
                holder.imageView.setVisibility(View.GONE);
            }
            
            holder.answerLayout.setVisibility(View.VISIBLE);
            String answers = bean.getEques_answer_abcd();
            // Options come as one '#'-separated string, e.g. "x#y#z#w" gives four entries.
            // String.split drops trailing empty strings, so "x#y#z#" yields 3 entries.
            // With any count other than 4, each option view shows its entry if present, else empty text.
            String[] ops = answers.split("#");
            
            // split never returns null. With exactly four entries they map to A to D; any other
            // count fills the available slots and blanks the rest.
            if (ops != null && ops.length == 4) {
                
                holder.optionA.setText(ops[0]);
                holder.optionB.setText(ops[1]);
                holder.optionC.setText(ops[2]);
                holder.optionD.setText(ops[3]);
                
            } else {
                holder.optionA.setText(ops.length > 0 ? ops[0] : "");
                holder.optionB.setText(ops.length > 1 ? ops[1] : "");
                holder.optionC.setText(ops.length > 2 ? ops[2] : "");
                holder.optionD.setText(ops.length > 3 ? ops[3] : "");
            }
            
            // Prefixes the analysis with a label, a newline and two tabs for indentation.
            holder.analysisText.setText("解析：\n\t\t" + bean.getEques_analysis());
            // The per-question collect id, not the paper's, picks this icon.
            if (bean.getCollect_id() != null) {
                
                holder.collectIcon.setImageResource(R.drawable.collect_yes);
            } else {
                holder.collectIcon.setImageResource(R.drawable.collect_img);
            }
            
            // A null score is treated as "0". A score of "3" gives a rating of 3.
            holder.ratingBar.setRating(Integer.parseInt(bean.getEques_score() == null ? "0" : bean.getEques_score()));
            
            // Styles are reset and reapplied after the texts are set, on every bind.
            bindOptionStyles(holder, bean);
            
            // New listeners are attached on each bind, so a recycled row acts on its current
            // question rather than an earlier one.
            holder.optionA.setOnClickListener(new ClearExerciseAnswerListener1(this, bean));
            holder.optionB.setOnClickListener(new ClearExerciseAnswerListener2(this, bean));
            holder.optionC.setOnClickListener(new ClearExerciseAnswerListener3(this, bean));
            holder.optionD.setOnClickListener(new ClearExerciseAnswerListener4(this, bean));
            
            // The holder is passed so the listener can change this row's collect icon.
            holder.collectIcon.setOnClickListener(new ExerciseCollectClickListener(this, bean, holder));
        }
        
        /**
         * First resets all four options to disabled, normal letter icon and black text, so
         * highlights from a recycled row are cleared. It then marks only the member's chosen
         * letter: green with the "choose" icon if it matches the correct answer, red with the
         * "red_choose" icon if not. Example: member "B" with correct "D" turns B red and leaves D
         * black.
         */
        private void bindOptionStyles(ViewHolder holder, EquestionBean bean) {
            
            holder.optionA.setEnabled(false);
            holder.optionB.setEnabled(false);
            holder.optionC.setEnabled(false);
            holder.optionD.setEnabled(false);
            
            Drawable normalA = ViewUtil.getDrawable(getApplicationContext(), R.drawable.a_normal);
            Drawable normalB = ViewUtil.getDrawable(getApplicationContext(), R.drawable.b_normal);
            Drawable normalC = ViewUtil.getDrawable(getApplicationContext(), R.drawable.c_normal);
            Drawable normalD = ViewUtil.getDrawable(getApplicationContext(), R.drawable.d_normal);
            
            holder.optionA.setCompoundDrawablesWithIntrinsicBounds(normalA, null, null, null);
            holder.optionB.setCompoundDrawablesWithIntrinsicBounds(normalB, null, null, null);
            holder.optionC.setCompoundDrawablesWithIntrinsicBounds(normalC, null, null, null);
            holder.optionD.setCompoundDrawablesWithIntrinsicBounds(normalD, null, null, null);
            
            holder.optionA.setTextColor(getResources().getColor(R.color.black));
            holder.optionB.setTextColor(getResources().getColor(R.color.black));
            holder.optionC.setTextColor(getResources().getColor(R.color.black));
            holder.optionD.setTextColor(getResources().getColor(R.color.black));
            
            // A null member answer leaves only the reset styles; an answer other than A to D also
            // highlights nothing.
            if (bean.getMember_answer() != null) {
                
                if (bean.getMember_answer().equals(bean.getEques_answer())) {
                    
                    Drawable chosenA = ViewUtil.getDrawable(getApplicationContext(), R.drawable.a_choose);
                    Drawable chosenB = ViewUtil.getDrawable(getApplicationContext(), R.drawable.b_choose);
                    Drawable chosenC = ViewUtil.getDrawable(getApplicationContext(), R.drawable.c_choose);
                    Drawable chosenD = ViewUtil.getDrawable(getApplicationContext(), R.drawable.d_choose);
                    
                    if (bean.getMember_answer().equals("A")) {
                        
                        holder.optionA.setTextColor(getResources().getColor(R.color.green_1));
                        holder.optionA.setCompoundDrawablesWithIntrinsicBounds(chosenA, null, null, null);
                    } else if (bean.getMember_answer().equals("B")) {
                        holder.optionB.setTextColor(getResources().getColor(R.color.green_1));
                        holder.optionB.setCompoundDrawablesWithIntrinsicBounds(chosenB, null, null, null);
                    } else if (bean.getMember_answer().equals("C")) {
                        holder.optionC.setTextColor(getResources().getColor(R.color.green_1));
                        holder.optionC.setCompoundDrawablesWithIntrinsicBounds(chosenC, null, null, null);
                    } else if (bean.getMember_answer().equals("D")) {
                        holder.optionD.setTextColor(getResources().getColor(R.color.green_1));
                        holder.optionD.setCompoundDrawablesWithIntrinsicBounds(chosenD, null, null, null);
                    }
                } else {
                    Drawable chosenA = ViewUtil.getDrawable(getApplicationContext(), R.drawable.a_red_choose);
                    Drawable chosenB = ViewUtil.getDrawable(getApplicationContext(), R.drawable.b_red_choose);
                    Drawable chosenC = ViewUtil.getDrawable(getApplicationContext(), R.drawable.c_red_choose);
                    Drawable chosenD = ViewUtil.getDrawable(getApplicationContext(), R.drawable.d_red_choose);
                    
                    if (bean.getMember_answer().equals("A")) {
                        
                        holder.optionA.setTextColor(getResources().getColor(R.color.red));
                        holder.optionA.setCompoundDrawablesWithIntrinsicBounds(chosenA, null, null, null);
                    } else if (bean.getMember_answer().equals("B")) {
                        holder.optionB.setTextColor(getResources().getColor(R.color.red));
                        holder.optionB.setCompoundDrawablesWithIntrinsicBounds(chosenB, null, null, null);
                    } else if (bean.getMember_answer().equals("C")) {
                        holder.optionC.setTextColor(getResources().getColor(R.color.red));
                        holder.optionC.setCompoundDrawablesWithIntrinsicBounds(chosenC, null, null, null);
                    } else if (bean.getMember_answer().equals("D")) {
                        holder.optionD.setTextColor(getResources().getColor(R.color.red));
                        holder.optionD.setCompoundDrawablesWithIntrinsicBounds(chosenD, null, null, null);
                    }
                }
            }
        }
    }
    
    /**
     * 注册监听事件
     */
    public void registerActionReceiver() {
        // The action is this activity's local class name, so only broadcasts sent with that action
        // reach LookExercisesReceiver.
        IntentFilter filter = new IntentFilter();
        filter.addAction(this.getLocalClassName());
        this.registerReceiver(receiver, filter);
    }
    
    /**
     * Initialised during construction, before onCreate registers it.
     */
    protected BroadcastReceiver receiver = new LookExercisesReceiver(this);
    
    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, matching the single registration in onCreate.
        this.unregisterReceiver(receiver);
        super.onDestroy();
    }
}
