/*
 * Shows one tab of course questions, either the member's own (TAB_MINE) or other members'
 * (TAB_OTHERS), filtered by course id and search text. newInstance stores those values in the
 * argument Bundle. onCreateView copies them into fields, wires the search box, the pull-to-refresh
 * list and the course chooser, registers the response receiver and requests page 1. loadQuestions,
 * deleteQuestion and the host activity's course request all go out through RequestTask, and their
 * results come back as broadcast Intents that handleResponse sorts by agreement code. The
 * questions and courses lists are shared state, read by the adapter and by helper classes that are
 * given this fragment.
 */
package com.selberel.pma.activity.mycourse;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.selberel.pma.R;
import com.selberel.pma.config.ApiManager;
import com.selberel.pma.config.AppState;
import com.selberel.pma.entity.CourseBean;
import com.selberel.pma.entity.PMAExamCourseListBean;
import com.selberel.pma.entity.QuestionBean;
import com.selberel.pma.entity.QuestionListBean;
import com.selberel.pma.entity.ResponseEntity;
import com.selberel.pma.tools.AlertInfoDialog;
import com.selberel.pma.tools.RequestTask;
import com.selberel.pma.tools.ViewUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class MyQuestionFragment extends Fragment {

    private static final String SEARCH_CONTENT_KEY = "SEARCHCONTENT_KEY";
    private static final String TYPE_KEY = "TYPE_KEY";
    private static final String COURSE_ID_KEY = "courseId";
    private static final String COURSE_NAME_KEY = "course_name";

    /**
     * Values for type. Any value other than TAB_MINE is treated as the others tab by onResume,
     * onPause and getView.
     */
    public static final int TAB_MINE = 0;
    public static final int TAB_OTHERS = 1;
    private RelativeLayout chooseLayout;
    private PullToRefreshListView pullList;
    private ListView listView;
    private TextView searchButton;
    /**
     * Backing list of QuestionAdapter; getCount and getView read it directly, so any change to it
     * must be followed by notifyDataSetChanged on the main thread.
     */
    List<QuestionBean> questions = new ArrayList<QuestionBean>();
    /**
     * Replaced by the list from a 10106 response in handleResponse, before AddAllCourseRunnable is
     * posted.
     */
    List<CourseBean> courses = new ArrayList<CourseBean>();
    /**
     * These defaults are overwritten from the arguments whenever onCreateView runs with arguments
     * present.
     */
    String courseId = "";
    String courseName = "";
    String searchContent = "";
    int type = 0;
    QuestionAdapter questionAdapter;
    /**
     * Sent as cur_page. It is reset to 1 by onCreateView, onResume and refresh.
     */
    int pageNum = 1;
    private final int ITEM_DELETE_ID = 0x00;
    private final int ITEM_REPLY_ID = 0x01;
    int curPage = 0;
    EditText searchInput;
    TextView titleView;
    TextView tabTitle;

    /**
     * Registered in onCreateView through registerLocalReceiver and unregistered in onDestroy.
     */
    private BroadcastReceiver receiver = new MyQuestionFragmentReceiver(this);

    public List<QuestionBean> getQuestions() {
        return questions;
    }


    public static MyQuestionFragment newInstance(String courseId, String courseName, String searchContent, int type, TextView tabTitle) {
        MyQuestionFragment fragment = new MyQuestionFragment();
        Bundle args = new Bundle();
        args.putString(COURSE_ID_KEY, courseId);
        args.putString(COURSE_NAME_KEY, courseName);
        args.putString(SEARCH_CONTENT_KEY, searchContent);
        args.putInt(TYPE_KEY, type);
        fragment.setArguments(args);
        // tabTitle is held only on this instance, not in the Bundle, so a fragment the system
        // recreates from its arguments has it null.
        fragment.tabTitle = tabTitle;
        return fragment;
    }

    public MyQuestionFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Null and empty both become "". The new text is used by the next loadQuestions, for example
     * through refresh or onResume, unless onCreateView first resets it from the arguments.
     */
    public void setSearchContent(String content) {
        if (!TextUtils.isEmpty(content)) {
            searchContent = content;
        } else {
            searchContent = "";
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        // Arguments are read again each time the view is made, replacing any value set through
        // setSearchContent.
        if (getArguments() != null) {
            courseId = getArguments().getString(COURSE_ID_KEY);
            courseName = getArguments().getString(COURSE_NAME_KEY);
            searchContent = getArguments().getString(SEARCH_CONTENT_KEY);
            type = getArguments().getInt(TYPE_KEY);
        }
        View root = inflater.inflate(R.layout.fragment_my_question, container, false);
        searchInput = (EditText) root.findViewById(R.id.et_search);
        searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
        searchButton = (TextView) root.findViewById(R.id.tv_search);
        searchButton.setText("搜索");
        searchButton.setOnClickListener(new SearchClickListener(this));
        pullList = (PullToRefreshListView) root.findViewById(R.id.lv_content);
        pullList = (PullToRefreshListView) root.findViewById(R.id.lv_content);
        // The pull-to-refresh wrapper owns the ListView: styling goes on the inner view, while the
        // adapter and the refresh listener go on the wrapper.
        listView = pullList.getRefreshableView();
        listView.setDividerHeight(0);
        listView.setCacheColorHint(Color.TRANSPARENT);
        questionAdapter = new QuestionAdapter(getActivity());
        pullList.setAdapter(questionAdapter);
        pullList.setOnRefreshListener(new QuestionRefreshListener(this));
        titleView = (TextView) root.findViewById(R.id.tv_title_name);
        chooseLayout = (RelativeLayout) root.findViewById(R.id.rl_course_choose);
        titleView.setText(courseName);
        chooseLayout.setOnClickListener(new CoursePickerListener(this));
        // Registered before the first request, so the broadcast carrying its response finds this
        // receiver listening.
        registerLocalReceiver();
        pageNum = 1;
        // onResume follows on first display and sends the same page-1 request again.
        loadQuestions(courseId, searchContent, pageNum, type);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        pageNum = 1;
        loadQuestions(courseId, searchContent, pageNum, type);
        // Each page name started here is ended in onPause by the same branch, so starts and ends
        // stay paired under one name.
        if (type == TAB_MINE) {
            MobclickAgent.onPageStart("我的问题");
        } else {
            MobclickAgent.onPageStart("别人的问题");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (type == TAB_MINE) {
            MobclickAgent.onPageEnd("我的问题");
        } else {
            MobclickAgent.onPageEnd("别人的问题");
        }
    }

    /**
     * Resets both paging counters and reloads page 1 with the current course and search text.
     */
    public void refresh() {
        pageNum = 1;
        curPage = 0;
        loadQuestions(courseId, searchContent, pageNum, type);
    }

    void hideKeyboard(Activity activity) {
        ViewUtil.hideKeyboard(activity, activity.getWindow().peekDecorView());
    }

    /**
     * Adapter over the enclosing fragment's questions list; the fragment field lets the listeners
     * it creates reach the fragment.
     */
    public class QuestionAdapter extends BaseAdapter {
        final MyQuestionFragment fragment = MyQuestionFragment.this;
        private LayoutInflater inflater;
        private Context context;

        public QuestionAdapter(Context c) {
            this.context = c;
            inflater = LayoutInflater.from(this.context);
        }

        @Override
        public int getCount() {
            return questions.size();
        }

        @Override
        public Object getItem(int i) {
            return getQuestion(i);
        }

        final public QuestionBean getQuestion(int position) {
            return questions.get(position);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup parent) {
            QuestionViewHolder holder;
            // Rows are recycled. A new row is inflated and its child views are cached in a holder
            // stored as the tag; otherwise the holder is taken back from the tag.
            if (view == null) {
                view = inflater.inflate(R.layout.list_item_question_item, null);
                holder = new QuestionViewHolder();
                holder.deleteView = (LinearLayout) view.findViewById(R.id.iv_delete);
                holder.content = (TextView) view.findViewById(R.id.tv_content);
                holder.replyCount = (TextView) view.findViewById(R.id.tv_all);
                holder.nickName = (TextView) view.findViewById(R.id.tv_nickname);
                holder.time = (TextView) view.findViewById(R.id.tv_time);
                view.setTag(holder);
            } else {
                holder = (QuestionViewHolder) view.getTag();
            }
            // INVISIBLE hides the delete area but keeps its space in the row layout.
            if (type == TAB_MINE) {
                holder.deleteView.setVisibility(View.VISIBLE);
            } else {
                holder.deleteView.setVisibility(View.INVISIBLE);
            }
            final QuestionBean q = getQuestion(i);
            // Listeners are set on every bind, because a recycled row must act on the question it
            // now shows, not the one it was first made for.
            holder.deleteView.setOnClickListener(new QuestionDeleteClickListener(this, q));
            bindView(q, holder);
            view.setOnClickListener(new QuestionReplyClickListener(this, q));
            return view;
        }

        private void bindView(QuestionBean question, QuestionViewHolder holder) {
            holder.content.setText(question.getQues_content());
            // For example, total_num 3 gives "回复:【3】".
            holder.replyCount.setText("回复:【" + question.getTotal_num() + "】");
            // A null member name shows as empty text.
            String nickName = question.getMember_name() == null ? "" : question.getMember_name();
            holder.nickName.setText(nickName);
            holder.time.setText(question.getQues_time());
        }

        protected class QuestionViewHolder {
            private LinearLayout deleteView;
            private TextView content;
            private TextView replyCount;
            private TextView nickName;
            private TextView time;
        }
    }

    /**
     * Builds the list request, sending a null or empty course id and search text as "" so both
     * fields are always set. Example: courseId null, searchContent "x", pageNum 1, type TAB_OTHERS
     * gives course_id "", search_content "x", cur_page 1, type 1. The result arrives later as a
     * broadcast, not as a return value.
     */
    final void loadQuestions(String courseId, String searchContent, int pageNum, int type) {
        QuestionListBean listBean = new QuestionListBean();
        listBean.setMember_id(AppState.getInstance().memberId);
        listBean.setType(type);
        if (!TextUtils.isEmpty(courseId)) {
            listBean.setCourse_id(courseId);
        } else {
            listBean.setCourse_id("");
        }
        if (!TextUtils.isEmpty(searchContent)) {
            listBean.setSearch_content(searchContent);
        } else {
            listBean.setSearch_content("");
        }
        listBean.setCur_page(pageNum);
        // The RequestTask is created and not kept. Its response, with agreement 10092, is matched
        // in handleResponse.
        new RequestTask(getActivity(), 10092, listBean);
    }

    final void deleteQuestion(String id) {
        QuestionBean questionBean = new QuestionBean();
        questionBean.setQues_id(id);
        // handleResponse compares against this same ApiManager code to recognise the delete
        // result.
        new RequestTask(getActivity(), ApiManager.getInstance().deleteQuestion, questionBean);
    }

    /**
     * Shows a two-button dialog. QuestionDeleteDialogListener receives the id of the question in
     * question.
     */
    final void showDeleteDialog(final String id) {
        AlertInfoDialog dialog = new AlertInfoDialog(getActivity());
        dialog.buildDialog("提示", "是否删除问题？", "确定", "取消", true).show();
        dialog.setDualListener(new QuestionDeleteDialogListener(this, id));
    }

    public void registerLocalReceiver() {
        IntentFilter filter = new IntentFilter();
        // The action is the host activity's local class name, so every receiver registered this
        // way in the same activity, including the other tab's, gets the same response broadcasts.
        filter.addAction(getActivity().getLocalClassName());
        // The receiver is registered on the activity, not the fragment, so it is unregistered on
        // the activity as well, in onDestroy.
        getActivity().registerReceiver(receiver, filter);
    }

    void handleResponse(Intent intent) {

        // The response is read from the extra named by AppState's requestDataTag.
        ResponseEntity responseEntity = (ResponseEntity) intent.getSerializableExtra(AppState.getInstance().requestDataTag);

        if (responseEntity.getAgreement() == 10092) {
            // The entity is JSON parsed with Gson. A list response is applied only when both the
            // bean and its question_list are non-null.
            QuestionListBean qList = new Gson().fromJson(responseEntity.getEntity(), QuestionListBean.class);
            if (qList != null && qList.getQuestion_list() != null) {
                // The list change is posted to the main looper through MyQuestionListUpdater
                // rather than applied here.
                new Handler(getActivity().getMainLooper()).post(new MyQuestionListUpdater(this, qList));
            }
        }
        // 获取课程列表
        else if (responseEntity.getAgreement() == 10106) {
            PMAExamCourseListBean courseList = new Gson().fromJson(responseEntity.getEntity(), PMAExamCourseListBean.class);
            if (courseList != null && courseList.getCourse_list() != null) {
                // courses is replaced before AddAllCourseRunnable is posted, so the runnable sees
                // the new list.
                courses = courseList.getCourse_list();
                new Handler(getActivity().getMainLooper()).post(new AddAllCourseRunnable(this));
            }
        } else if (responseEntity.getAgreement() == ApiManager.getInstance().deleteQuestion) {
            // Only result 1 counts as success. Any other result leaves the list as it is, and only
            // the refresh is ended.
            if (responseEntity.getResult() == 1) {
                Toast.makeText(getActivity(), "问题删除成功！", Toast.LENGTH_SHORT).show();
                // refresh requests page 1 again; notifyDataSetChanged only redraws the current
                // contents until that response arrives.
                refresh();
                questionAdapter.notifyDataSetChanged();
            }
        }
        // Runs for every response, matched or not, so the pull-to-refresh indicator is always
        // ended.
        pullList.onRefreshComplete();
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy while getActivity still returns the host.
        getActivity().unregisterReceiver(receiver);
        super.onDestroy();
    }
}
