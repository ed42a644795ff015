/*
 * Shows a paged list of one course's wrong-answer questions, each as a card with four options, an
 * optional image, a difficulty rating and an analysis panel. onCreate reads the course id and the
 * isContinue flag from the launching Intent, wires the pull-to-refresh list to
 * WrongQuestionAdapter, registers a broadcast receiver and requests page 1 through loadPage. The
 * adapter reads the shared questions list and isContinue directly. bindItem fills a recycled row,
 * and applyOptionStyles then sets option colors, enabled state and answer-panel visibility from
 * the member's recorded answer. onDestroy unregisters the receiver that onCreate registered.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.selberel.pma.R;
import com.selberel.pma.activity.BaseActivity;
import com.selberel.pma.config.ApiManager;
import com.selberel.pma.config.StatusReporter;
import com.selberel.pma.entity.WrongQuestionBean;
import com.selberel.pma.entity.WrongQuestionListBean;
import com.selberel.pma.tools.RequestTask;
import com.selberel.pma.tools.ViewUtil;
import com.selberel.pma.view.CommonHead;
import com.selberel.pma.view.RatingBarView;

import java.util.ArrayList;
import java.util.List;

/**
 * 检查错题
 */
public class LookErrorBookActivity extends BaseActivity {

    private CommonHead commonHead;
    PullToRefreshListView refreshListView;
    private ListView listView;
    WrongQuestionAdapter adapter;
    /**
     * Backing list for the adapter, which reads it directly and keeps no copy, so any code that
     * changes it must call notifyDataSetChanged on the adapter for the list to redraw.
     */
    List<WrongQuestionBean> questions = new ArrayList<WrongQuestionBean>();
    /**
     * Page number sent with the request, starting at 1; onCreate resets it to 1 before the first
     * load.
     */
    int currentPage = 1;

    private String courseId;
    /**
     * Read once from the Intent in onCreate and then read by the adapter on every bind to decide
     * whether options start enabled and the answer panel starts visible.
     */
    boolean isContinue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_look_exercises);

        // Both extra keys must match the ones written by start(); a missing course id leaves
        // courseId null, and a missing flag defaults to false.
        courseId = getIntent().getStringExtra("mycourse_id");//获取课程ID
        isContinue = getIntent().getBooleanExtra("isContinue", false);//是否继续做题

        commonHead = (CommonHead) findViewById(R.id.commonHead);
        refreshListView = (PullToRefreshListView) findViewById(R.id.lv_content);
        if(isContinue){
            commonHead.setTitleText("");
        }else {
            commonHead.setTitleText("");
        }
        //设置客户端状态
        StatusReporter.getInstance().updateClientStatus(this, "");

        // The back listener and the refresh listener below receive this activity so they can act
        // on it from their own classes.
        commonHead.setTitleLeftAreaClickListener(new ErrorBookBackListener(this));


        //注册广播
        registerCourseReceiver();

        // The inner ListView is configured directly: a zero divider height removes gaps between
        // cards, and a cache color hint of 0 makes it transparent.
        listView = refreshListView.getRefreshableView();
        listView.setDividerHeight(0);
        listView.setCacheColorHint(0);
        adapter = new WrongQuestionAdapter(this);
        refreshListView.setAdapter(adapter);

        refreshListView.setOnRefreshListener(new ErrorBookRefreshListener(this));
        currentPage = 1;
        // The first load happens only after the adapter is attached, so rows can be shown as soon
        // as the questions list is filled.
        loadPage(currentPage);
    }

//请求错题
    final void loadPage(int page) {
        // Builds a request for one page of wrong questions for the current course and passes it to
        // a RequestTask constructed with this activity and request code 10035; how the reply
        // reaches the list is handled by code outside this class.
        WrongQuestionListBean requestBean = new WrongQuestionListBean();
        requestBean.setMycour_id(courseId);
        requestBean.setCur_page(page);
        ApiManager.getInstance();
        new RequestTask(this, 10035, requestBean);
    }

    /**
     * Starts this screen with the two extras that onCreate reads, so callers need not know the key
     * names.
     */
    public static void start(Context context, String courseId, boolean isContinue) {
        Intent intent = new Intent(context, LookErrorBookActivity.class);
        intent.putExtra("mycourse_id", courseId);
        intent.putExtra("isContinue", isContinue);
        context.startActivity(intent);
    }

    /**
     * Created when the activity object is constructed, before onCreate runs, so
     * registerCourseReceiver always has a receiver to register.
     */
    protected BroadcastReceiver courseReceiver = new LookErrorBookReceiver(this);

 //广播接收器注册
    public void registerCourseReceiver() {
        // The filter's only action is this activity's local class name, so the receiver gets only
        // broadcasts sent with exactly that action string.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(getLocalClassName());
        registerReceiver(courseReceiver, intentFilter);
    }


              //错题界面退出
    @Override
    protected void onDestroy() {
        StatusReporter.getInstance().updateClientStatus(this, "");
        // This call pairs with the registration in onCreate; Android throws
        // IllegalArgumentException when it is asked to unregister a receiver that is not
        // registered.
        unregisterReceiver(courseReceiver);
        super.onDestroy();
    }




              //错题适配器
    public class WrongQuestionAdapter extends BaseAdapter {
        final LookErrorBookActivity activity = LookErrorBookActivity.this;

        private Context context;
        private LayoutInflater inflater;

        public WrongQuestionAdapter(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
          
        }

        @Override
        public int getCount() {
            return questions.size();
        }

        @Override
        public Object getItem(int position) {
            return getQuestion(position);
        }

        public WrongQuestionBean getQuestion(int position) {
            return questions.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Uses the view-holder pattern: a row is inflated only when no recycled view is offered,
         * and its child lookups are cached in the tag so that scrolling does not repeat
         * findViewById.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ExerciseHolder holder = null;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.list_item_course_my_exercises, null);
                holder = new ExerciseHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ExerciseHolder) convertView.getTag();
            }

            WrongQuestionBean question = getQuestion(position);
            bindItem(question, holder, position);
            return convertView;
        }

        /**
         * Everything is set on every bind, including the listeners and the blank option fallback,
         * because the holder may still carry values from the previous row it displayed.
         */
        private void bindItem(final WrongQuestionBean question, ExerciseHolder holder, final int position) {
            holder.titleText.setText(question.getEques_type_name());
            holder.contentText.setText(question.getEques_title());
            holder.difficultText.setText("" + question.getEques_answer() + "");//正确答案

            if(!TextUtils.isEmpty(question.getEques_image())){
                holder.exerciseImage.setVisibility(View.VISIBLE);
                ViewUtil.loadImage(question.getEques_image(), holder.exerciseImage);
            }else {
                holder.exerciseImage.setVisibility(View.GONE);
            }


            // String.split drops trailing empty parts, so "w#x#y#z" gives four options A to D,
            // while "w#x#y" and "w#x#y#" both give three parts and every option is left blank.
            String[] options = question.getEques_answer_abcd().split("#");
            if(options != null && options.length == 4){
                holder.optionAText.setText(options[0]);
                holder.optionBText.setText(options[1]);
                holder.optionCText.setText(options[2]);
                holder.optionDText.setText(options[3]);
            }else {
                holder.optionAText.setText("");
                holder.optionBText.setText("");
                holder.optionCText.setText("");
                holder.optionDText.setText("");
            }

            // applyOptionStyles runs after these lines and sets the enabled state and answer-panel
            // visibility again based on the member's answer, so its values are the ones that are
            // finally shown.
            holder.optionAText.setEnabled(!isContinue);
            holder.optionBText.setEnabled(!isContinue);
            holder.optionCText.setEnabled(!isContinue);
            holder.optionDText.setEnabled(!isContinue);

            if(!isContinue){
                holder.answerLayout.setVisibility(View.GONE);
            }else {
                holder.answerLayout.setVisibility(View.VISIBLE);
            }

            // A null score becomes "0", which gives a rating of 0. A value such as "3" gives a
            // rating of 3. The score must be an integer string, or parseInt throws
            // NumberFormatException.
            String scoreStr = question.getEques_score() == null ? "0" : question.getEques_score();
            holder.ratingBar.setRating(Integer.parseInt(scoreStr));
            holder.analysisText.setText("" + question.getEques_analysis());//问题解析
            applyOptionStyles(holder, question, position);//每个选项的  状态：

            // New listeners are attached on every bind so that a recycled row reports its current
            // position rather than the position it had before.
            holder.optionAText.setOnClickListener(new ClearErrorAnswerListener1(this, position));
            holder.optionBText.setOnClickListener(new ClearErrorAnswerListener2(this, position));
            holder.optionCText.setOnClickListener(new ClearErrorAnswerListener3(this, position));
            holder.optionDText.setOnClickListener(new ClearErrorAnswerListener4(this, position));


            //删除错题
            holder.collectIcon.setBackgroundResource(R.drawable.iv_delete);
            // The collect area is reused as a delete control: its icon is swapped to the delete
            // drawable, and the bound question is passed to the click listener.
            holder.collectLayout.setOnClickListener(new DeleteWrongQuestionClickListener(this, question));
        }

        /**
         * Sets each option's letter drawable and text color and then, when the member has
         * answered, chooses the green "choose" drawables if the answer matches the correct one or
         * the red "red_choose" drawables if it does not.
         */
        private void applyOptionStyles(ExerciseHolder holder, WrongQuestionBean question, int position) {
            //　默认选项样式
            holder.optionAText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.a_normal, 0, 0, 0);
            holder.optionBText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.b_normal, 0, 0, 0);
            holder.optionCText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.c_normal, 0, 0, 0);
            holder.optionDText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.d_normal, 0, 0, 0);


            //默认选项字体颜色
            holder.optionAText.setTextColor(getResources().getColor(R.color.black));
            holder.optionBText.setTextColor(getResources().getColor(R.color.black));
            holder.optionCText.setTextColor(getResources().getColor(R.color.black));
            holder.optionDText.setTextColor(getResources().getColor(R.color.black));


            // A non-null member answer locks all four options and shows the answer panel, whatever
            // isContinue set in bindItem.
            if (question.getMember_answer() != null) {//是否回答
                holder.answerLayout.setVisibility(View.VISIBLE);
                holder.optionAText.setEnabled(false);
                holder.optionBText.setEnabled(false);
                holder.optionCText.setEnabled(false);
                holder.optionDText.setEnabled(false);

                //如果正确的设置为
                if(question.getEques_answer().equals(question.getMember_answer())){
                    if ("".equals(question.getMember_answer())) {
                        holder.optionAText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.a_choose, 0, 0, 0);
                        holder.optionAText.setTextColor(getResources().getColor(R.color.green));
                    } else if ("".equals(question.getMember_answer())) {
                        holder.optionBText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.b_choose, 0, 0, 0);
                        holder.optionBText.setTextColor(getResources().getColor(R.color.green));
                    } else if ("".equals(question.getMember_answer())) {
                        holder.optionCText.setTextColor(getResources().getColor(R.color.green));
                        holder.optionCText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.c_choose, 0, 0, 0);
                    } else if ("".equals(question.getMember_answer())) {
                        holder.optionDText.setTextColor(getResources().getColor(R.color.green));
                        holder.optionDText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.d_choose, 0, 0, 0);
                    }

                }else {
                    //如果错误的设置为
                    if ("".equals(question.getMember_answer())) {
                        holder.optionAText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.a_red_choose, 0, 0, 0);
                        holder.optionAText.setTextColor(getResources().getColor(R.color.red));
                    } else if ("".equals(question.getMember_answer())) {
                        holder.optionBText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.b_red_choose, 0, 0, 0);
                        holder.optionBText.setTextColor(getResources().getColor(R.color.red));
                    } else if ("".equals(question.getMember_answer())) {
                        holder.optionCText.setTextColor(getResources().getColor(R.color.red));
                        holder.optionCText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.c_red_choose, 0, 0, 0);
                    } else if ("".equals(question.getMember_answer())) {
                        holder.optionDText.setTextColor(getResources().getColor(R.color.red));
                        holder.optionDText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.d_red_choose, 0, 0, 0);
                    }
                }

                if (!isContinue) {

                    if (question.getMember_answer() != null) {
                        holder.answerLayout.setVisibility(View.VISIBLE);
                    } else {
                        holder.answerLayout.setVisibility(View.GONE);
                    }
                }
            } else {
                //未做题时，隐藏答案解析
                holder.answerLayout.setVisibility(View.GONE);
                holder.optionAText.setEnabled(true);
                holder.optionBText.setEnabled(true);
                holder.optionCText.setEnabled(true);
                holder.optionDText.setEnabled(true);

                if ("".equals(question.getMember_answer())) {
                    holder.optionAText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.a_choose, 0, 0, 0);
                    holder.optionAText.setTextColor(getResources().getColor(R.color.green));
                } else if ("".equals(question.getMember_answer())) {
                    holder.optionBText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.b_choose, 0, 0, 0);
                    holder.optionBText.setTextColor(getResources().getColor(R.color.green));
                } else if ("".equals(question.getMember_answer())) {
                    holder.optionCText.setTextColor(getResources().getColor(R.color.green));
                    holder.optionCText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.c_choose, 0, 0, 0);
                } else if ("".equals(question.getMember_answer())) {
                    holder.optionDText.setTextColor(getResources().getColor(R.color.green));
                    holder.optionDText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.d_choose, 0, 0, 0);
                }
            }
        }


    }

    /**
     * Holds the child views of one list row. It is stored as the row's tag and is looked up again
     * when the row is recycled.
     */
    private class ExerciseHolder{
        private TextView titleText;
        private ImageView collectIcon;
        private TextView contentText;
        private ImageView exerciseImage;
        private TextView optionAText;
        private TextView optionBText;
        private TextView optionCText;
        private TextView optionDText;
        private LinearLayout answerLayout;
        private LinearLayout collectLayout;
        private TextView analysisText;
        private RelativeLayout difficultLayout;
        private RatingBarView ratingBar;
        private TextView difficultText;

        public ExerciseHolder(View rootView){
            titleText = (TextView) rootView.findViewById(R.id.tv_exercises_title);
            collectIcon = (ImageView) rootView.findViewById(R.id.iv_collect);
            contentText = (TextView) rootView.findViewById(R.id.tv_exercises_content);
            exerciseImage = (ImageView) rootView.findViewById(R.id.iv_exercises);
            optionAText = (TextView) rootView.findViewById(R.id.tv_option_A);
            optionBText = (TextView) rootView.findViewById(R.id.tv_option_B);
            optionCText = (TextView) rootView.findViewById(R.id.tv_option_C);
            optionDText = (TextView) rootView.findViewById(R.id.tv_option_D);
            answerLayout = (LinearLayout) rootView.findViewById(R.id.ll_answer);
            collectLayout = (LinearLayout) rootView.findViewById(R.id.ll_collect);
            difficultLayout = (RelativeLayout) rootView.findViewById(R.id.rl_diffcult);
            difficultText = (TextView) rootView.findViewById(R.id.tv_diffcult);
            ratingBar = (RatingBarView) rootView.findViewById(R.id.app_ratingbar);
            analysisText = (TextView) rootView.findViewById(R.id.tv_anality);
        }
    }


}
