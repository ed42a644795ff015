/*
 * Shows one question and its replies. start passes the question as a Serializable extra. onCreate
 * reads it, builds a header row from the question-list row layout with the delete area hidden and
 * the section title shown, sets up the pull-to-refresh reply list and registers the reply
 * receiver. onResume resets paging and requests page 1 of the replies with request code 10093.
 * replies is the adapter's backing list and is shared with the helper classes that are handed this
 * activity.
 */
package com.selberel.pma.activity.mycourse;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.selberel.pma.R;
import com.selberel.pma.activity.BaseActivity;
import com.selberel.pma.entity.PMAQuesReplyListBean;
import com.selberel.pma.entity.QuesReplyBean;
import com.selberel.pma.entity.QuestionBean;
import com.selberel.pma.tools.RequestTask;
import com.selberel.pma.view.CommonHead;

import java.util.ArrayList;
import java.util.List;

public class MyQuestionReplayActivity extends BaseActivity {

  private CommonHead commonHead;

  QuestionBean question;
  PullToRefreshListView refreshList;
  private ListView listView;
  ReplyAdapter adapter;
  /**
   * Backing list of ReplyAdapter; any change to it must be followed by notifyDataSetChanged.
   */
  List<QuesReplyBean> replies = new ArrayList<QuesReplyBean>();
  ProgressDialog loadingDialog;
  /**
   * Taken from the question in onCreate and sent with every reply request.
   */
  String questionId;
  /**
   * currentPage and pageIndex are reset to 1 and 0 in each onResume.
   */
  int currentPage = 1;
  private final int ITEM_HEADER_ID = 0x00;
  private final int ITEM_REPLY_ID = 0x01;
  int pageIndex = 0;
  private RelativeLayout rootLayout;
  private static final String QUESTION_KEY = "KEY_QUESTION";
  /**
   * Registered in onCreate and unregistered in onDestroy, so it listens for the whole life of the
   * activity.
   */
  private BroadcastReceiver receiver = new ReplayListReceiver(this);

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_my_question_replay);
    Intent data = getIntent();
    // The question extra is required, because onCreate reads its id and fields straight away.
    question = (QuestionBean) data.getSerializableExtra(QUESTION_KEY);
    questionId = question.getQues_id();
    rootLayout = (RelativeLayout) findViewById(R.id.root);
    commonHead = (CommonHead) findViewById(R.id.commonHead);
    commonHead.setTitleText("回复列表");
    commonHead.setTitleLeftAreaClickListener(new ReplayBackClickListener(this));
    commonHead.setTitleRightArea1Visibility(View.VISIBLE);
    commonHead.setTitleRightText1("添加回复");
    commonHead.setTitleRightArea1ClickListener(new ReplayAddClickListener(this));
    // Registered before the first request, which is sent only in onResume.
    registerLocalReceiver();
    refreshList = (PullToRefreshListView) findViewById(R.id.lv_content);
    listView = refreshList.getRefreshableView();
    listView.setDividerHeight(0);
    listView.setCacheColorHint(Color.TRANSPARENT);
    LayoutInflater inflater = LayoutInflater.from(this);
    // The header reuses the question row layout and is filled once from the question extra.
    View head = inflater.inflate(R.layout.list_item_question_item, null);
    head.findViewById(R.id.tv_section).setVisibility(View.VISIBLE);
    TextView sectionTitle = (TextView) head.findViewById(R.id.tv_section);
    sectionTitle.setTextSize(18);
    sectionTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    TextView content = (TextView) head.findViewById(R.id.tv_content);
    TextView replyCount = (TextView) head.findViewById(R.id.tv_all);
    TextView nickName = (TextView) head.findViewById(R.id.tv_nickname);
    TextView time = (TextView) head.findViewById(R.id.tv_time);
    LinearLayout deleteView = (LinearLayout) head.findViewById(R.id.iv_delete);
    // Hidden with INVISIBLE, so the header shows no delete action but keeps the same row spacing.
    deleteView.setVisibility(View.INVISIBLE);
    content.setText(question.getQues_content());
    replyCount.setText("回复:【" + question.getTotal_num() + "】");
    nickName.setText(question.getMember_name() == null ? "" : question.getMember_name());
    time.setText(question.getQues_time());
    // The header is added before the adapter is set, which older ListView versions require. It
    // takes a list position ahead of the replies, so list and adapter positions differ.
    listView.addHeaderView(head);
    adapter = new ReplyAdapter(this);
    refreshList.setAdapter(adapter);
    refreshList.setOnRefreshListener(new ReplayRefreshListener(this));
    // An indeterminate dialog, shown here so it is already visible while the request from onResume
    // runs.
    loadingDialog = ProgressDialog.show(MyQuestionReplayActivity.this, "", "加载中...", true);
  }

  /**
   * Adapter over the enclosing activity's replies list, giving one row per reply below the
   * question header.
   */
  public class ReplyAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;

    public ReplyAdapter(Context c) {
      this.context = c;
      inflater = LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
      return replies.size();
    }

    @Override
    public Object getItem(int i) {
      return getReply(i);
    }

    final public QuesReplyBean getReply(int position) {
      return replies.get(position);
    }

    @Override
    public long getItemId(int i) {
      return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent) {
      ReplyViewHolder holder;
      if (view == null) {
        view = inflater.inflate(R.layout.list_item_question_replay_item, null);
        holder = new ReplyViewHolder();
        holder.sectionTitle = (TextView) view.findViewById(R.id.tv_section);
        holder.avatar = (ImageView) view.findViewById(R.id.iv_pic);
        holder.nickName = (TextView) view.findViewById(R.id.tv_nick);
        holder.content = (TextView) view.findViewById(R.id.tv_content);
        holder.time = (TextView) view.findViewById(R.id.tv_time);
        view.setTag(holder);
      } else {
        holder = (ReplyViewHolder) view.getTag();
      }

      // Only the first reply row shows the section title. Other rows set it to GONE explicitly,
      // because a recycled row may have shown it.
      if (i == 0) {
        holder.sectionTitle.setVisibility(View.VISIBLE);
        holder.sectionTitle.setTextSize(18);
        holder.sectionTitle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
      } else {
        holder.sectionTitle.setVisibility(View.GONE);
      }

      QuesReplyBean reply = getReply(i);
      bindView(reply, holder);
      return view;
    }

    private void bindView(QuesReplyBean reply, ReplyViewHolder holder) {
      holder.content.setText(reply.getReply_content());
      // The name comes from men_name; a null value shows as empty text.
      holder.nickName.setText(reply.getMen_name());
      holder.time.setText(reply.getReply_time());
    }

    protected class ReplyViewHolder {
      TextView sectionTitle;
      ImageView avatar;
      TextView nickName;
      TextView content;
      TextView time;
    }
  }

  /**
   * The key matches the one onCreate reads, and the question travels as a Serializable extra.
   */
  public static void start(Context context, QuestionBean question) {
    Intent intent = new Intent(context, MyQuestionReplayActivity.class);
    intent.putExtra(QUESTION_KEY, question);
    context.startActivity(intent);
  }

  @Override
  protected void onResume() {
    super.onResume();
    // Runs on first start and on every return, for example after adding a reply, so the list
    // always restarts from page 1.
    currentPage = 1;
    pageIndex = 0;
    loadReplies(questionId, currentPage);
  }

  /**
   * Sends the question id and page number; the result comes back as a broadcast rather than as a
   * return value.
   */
  void loadReplies(String id, int pageNum) {
    PMAQuesReplyListBean req = new PMAQuesReplyListBean();
    req.setQues_id(id);
    req.setCur_page(pageNum);
    new RequestTask(this, 10093, req);
  }

  public void registerLocalReceiver() {
    IntentFilter filter = new IntentFilter();
    // Listens only for broadcasts whose action is this activity's local class name.
    filter.addAction(getLocalClassName());
    registerReceiver(receiver, filter);
  }

  @Override
  protected void onDestroy() {
    // Unregistered before super.onDestroy, which pairs it with the registration in onCreate.
    unregisterReceiver(receiver);
    super.onDestroy();
  }
}
