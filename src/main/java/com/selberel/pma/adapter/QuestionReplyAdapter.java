/*
 * Shows a list of questions, each with its asker, content, time, an optional course header and its
 * replies inflated beneath it, and drives a reply box that lives in the host activity. The
 * constructor wires the activity's submit and back buttons to one shared listener; submit reads
 * the typed text, builds a reply bean for quesId and starts a request. shownQuesIds records which
 * rows have shown a course header and is cleared whenever setQuestions swaps the list.
 */
package com.selberel.pma.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selberel.pma.R;
import com.selberel.pma.config.ApiManager;
import com.selberel.pma.config.AppState;
import com.selberel.pma.config.AppUtils;
import com.selberel.pma.entity.QuesReplyBean;
import com.selberel.pma.entity.QuestionBean;
import com.selberel.pma.tools.RequestTask;
import com.selberel.pma.tools.StringUtil;
import com.selberel.pma.tools.ViewUtil;
import com.selberel.pma.view.ProgressHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：问题回复列表
 */
public class QuestionReplyAdapter extends BaseAdapter {

    // 上下文
    Activity activity;

    // 问题列表
    private List<QuestionBean> questions;

    /**
     * Reply box in the activity's layout, not in any row; the back button hides it.
     */
    RelativeLayout replyInputLayout;
    private EditText contentInput;
    private Button submitButton;
    private Button backButton;

    /**
     * Member id of the current user, read once from AppState in the constructor; it decides which
     * delete buttons show.
     */
    private String memberId;

    // 已显示课程信息的问题ID列表
    private List<String> shownQuesIds;

    /**
     * Question the reply box answers; the submit path sends it as the reply bean's question id,
     * and being package-visible it can be set from other classes in this package.
     */
    String quesId;

    public QuestionReplyAdapter(Activity activity, List<QuestionBean> questions) {
        this.activity = activity;
        // A null list becomes an empty one so getCount and getView never meet null.
        if (questions != null)
            this.questions = questions;
        else
            this.questions = new ArrayList<QuestionBean>();
        shownQuesIds = new ArrayList<String>();
        // These lookups search the activity's current content view, so it must be set before this
        // adapter is built; otherwise the buttons are null and the setOnClickListener calls throw.
        replyInputLayout = (RelativeLayout) activity.findViewById(R.id.reply_input_re);
        contentInput = (EditText) activity.findViewById(R.id.equestion_content_et);
        submitButton = (Button) activity.findViewById(R.id.btn_submit);
        backButton = (Button) activity.findViewById(R.id.btn_back);
        memberId = AppState.getInstance().memberId;
        // One listener serves both buttons and tells them apart by view id.
        ReplyClickListener clickListener = new ReplyClickListener();
        submitButton.setOnClickListener(clickListener);
        backButton.setOnClickListener(clickListener);

    }

    public void setQuestions(List<QuestionBean> questions) {
        if (questions != null)
            this.questions = questions;
        else
            this.questions = new ArrayList<QuestionBean>();
        // Header marks belong to the old list's rows, so they are dropped before the list is
        // redrawn.
        shownQuesIds.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return questions.size();
    }

    @Override
    public Object getItem(int position) {
        return questions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View v, ViewGroup parent) {
        if (v == null) {
            // A recycled row is reused as is; each of its views is reset or hidden below.
            v = LayoutInflater.from(activity).inflate(R.layout.item_my_equestion_list, null);
        }
        final QuestionBean question = questions.get(position);

        // 提出提问的人头像
        ImageView userPhoto = (ImageView) v.findViewById(R.id.user_photo);
        // 提问人姓名
        TextView userName = (TextView) v.findViewById(R.id.user_name);
        // 问题内容
        TextView questionContent = (TextView) v.findViewById(R.id.equestion_content);
        // 提问时间
        TextView askQuestionTime = (TextView) v.findViewById(R.id.ask_equestion_time);
        // 回复问题按钮
        TextView replyQuestion = (TextView) v.findViewById(R.id.reply_equestion);
        // 删除问题按钮
        TextView deleteQuestion = (TextView) v.findViewById(R.id.delete_equestion);
        // 课程及知识点布局
        RelativeLayout courseInfoLayout = (RelativeLayout) v.findViewById(R.id.my_question_rela);
        // 课程名称
        TextView courseTitle = (TextView) v.findViewById(R.id.equestion_course_title);
        // 知识点名称
        TextView testingNum = (TextView) v.findViewById(R.id.equestion_testing_num);
        // 回复列表布局
        LinearLayout replyList = (LinearLayout) v.findViewById(R.id.reply_re);

        ViewUtil.loadImage(question.getMember_img(), userPhoto);
        userName.setText(question.getMember_name());
        questionContent.setText(question.getQues_content());
        askQuestionTime.setText(question.getQues_time());

        // A course header shows when this question's course differs from the row above it. The
        // question id is then kept in shownQuesIds. Example: courses c1, c1, c2 show headers on
        // rows 0 and 2, in whatever order getView is called.
        String courseId = question.getCourse_id();
        // Row 0 compares against an empty string, so a non-blank course id there always gets a
        // header.
        String previousCourseId = position > 0 ? questions.get(position - 1).getCourse_id() : "";
        // A blank course id never shows a header from this check.
        if (!StringUtil.isBlank(courseId)) {
            if (courseId.equals(previousCourseId)) {
                courseInfoLayout.setVisibility(View.GONE);
            } else {
                courseInfoLayout.setVisibility(View.VISIBLE);
                // Each rebind of a header row adds its id again, so the list can hold duplicates;
                // the contains check below is not affected.
                shownQuesIds.add(question.getQues_id());
                courseTitle.setText(question.getCourse_name());
                testingNum.setText(question.getKpoint_name());
            }
        } else {
            courseInfoLayout.setVisibility(View.GONE);
        }

        // A row that was given a header keeps it when rebound later, even if the row above now
        // has its course.
        if (shownQuesIds.contains(question.getQues_id())) {
            courseInfoLayout.setVisibility(View.VISIBLE);
            courseTitle.setText(question.getCourse_name());
            testingNum.setText(question.getKpoint_name());
        }

        // Only the question's own asker sees its delete button.
        if (memberId.equals(question.getMember_id())) {
            deleteQuestion.setVisibility(View.VISIBLE);
        } else {
            deleteQuestion.setVisibility(View.GONE);
        }
        // Fresh listeners are made on every bind so a recycled row acts on the question now shown,
        // not the one it held before.
        deleteQuestion.setOnClickListener(new DeleteQuestionListener(this, question));
        replyQuestion.setOnClickListener(new QuestionClickListener(this, question));

        List<QuesReplyBean> list = question.getQues_reply_list();
        // Null and empty reply lists both hide the reply area.
        if (list != null) {
            if (list.size() > 0) {
                replyList.setVisibility(View.VISIBLE);
                // Old children are removed first so a recycled row keeps no replies from its
                // earlier question; a question with three replies gets exactly three child views.
                replyList.removeAllViews();
                for (QuesReplyBean reply : list) {
                    replyList.addView(buildReplyView(reply));
                }
            } else {
                replyList.setVisibility(View.GONE);
            }
        } else {
            replyList.setVisibility(View.GONE);
        }
        return v;
    }

    /**
     * 功能描述：获取回复列表项
     */
    private View buildReplyView(QuesReplyBean bean) {
        // Each reply view is inflated new on every call and never recycled.
        View v = LayoutInflater.from(activity).inflate(R.layout.item_equestion_list2, null);
        // 回复人头像
        ImageView userPhoto = (ImageView) v.findViewById(R.id.user_photo);
        // 回复人姓名
        TextView userName = (TextView) v.findViewById(R.id.user_name);
        // 回复内容
        TextView questionContent = (TextView) v.findViewById(R.id.equestion_content);
        // 回复时间
        TextView askQuestionTime = (TextView) v.findViewById(R.id.ask_equestion_time);
        // 回复按钮
        TextView replyQuestion = (TextView) v.findViewById(R.id.reply_equestion);
        // 删除回复按钮
        TextView deleteQuestion = (TextView) v.findViewById(R.id.delete_equestion);
        ViewUtil.loadImage(bean.getMen_img(), userPhoto);
        userName.setText(bean.getMen_name());
        questionContent.setText(bean.getReply_content());
        askQuestionTime.setText(bean.getReply_time());
        // Replies with men_type "T" never show delete; other replies show it only to their own
        // member.
        if ("T".equals(bean.getMen_type())) {
            deleteQuestion.setVisibility(View.GONE);
        } else if (memberId.equals(bean.getMen_id())) {
            deleteQuestion.setVisibility(View.VISIBLE);
        } else {
            deleteQuestion.setVisibility(View.GONE);
        }
        // Delete and reply listeners are attached even when the delete button is hidden.
        deleteQuestion.setOnClickListener(new ReplyDeleteListener(this, bean));
        replyQuestion.setOnClickListener(new ShowReplyClickListener(this, bean));
        return v;
    }

    /**
     * 功能描述：回复点击事件监听
     */
    private class ReplyClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // Only the submit and back buttons are registered with this listener, so other ids do
            // nothing.
            switch (v.getId()) {
                case R.id.btn_submit:
                    String content = contentInput.getText().toString().trim();
                    // Trimmed content that is blank shows a toast and sends no request; the reply
                    // box stays open.
                    if (StringUtil.isBlank(content)) {
                        AppUtils.showToast(activity, "回复内容不能为空！");
                        break;
                    } else {
                        QuesReplyBean replyBean = new QuesReplyBean();
                        replyBean.setQues_id(quesId);
                        // The sender id is read from AppState again here, not from the memberId
                        // field captured at construction.
                        replyBean.setMen_id(AppState.getInstance().memberId);
                        replyBean.setReply_content(content);
                        // Every reply goes out with the fixed rating "5星".
                        replyBean.setReply_eval("5星");
                        ProgressHelper.showProgress(AppState.getInstance().submittingMsg, activity);
                        // The RequestTask is created with the activity, the reply endpoint from
                        // ApiManager and the bean, and is not kept by this adapter.
                        new RequestTask(activity, ApiManager.getInstance().equestionReply, replyBean);
                    }
                    break;
                case R.id.btn_back:
                    // Back only hides the box; the typed text stays in contentInput.
                    replyInputLayout.setVisibility(View.GONE);
                    break;
            }
        }
    }

}
