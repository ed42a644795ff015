/*
 * Fills a list with questions. Each row shows the asker, text and time, with the replies added
 * below as freshly inflated child views. A single reply panel in the hosting activity is shared by
 * all rows: reply buttons show it and store the target ques_id in replyQuesId, and its submit
 * button sends the typed text as a reply to that id through RequestTask. Delete buttons show only
 * on entries whose member id matches the current member, and replies of men_type "T" never show
 * one. fitListViewHeight sets a ListView's height to the total of its rows.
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
import android.widget.ListAdapter;
import android.widget.ListView;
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
import java.util.Iterator;
import java.util.List;

public class QuestionAdapter extends BaseAdapter
{
  /**
   * A flat adapter over replies that uses the same row layout as the nested reply views. A null
   * list becomes an empty one, so getCount returns 0 instead of throwing.
   */
  class ReplyAdapter extends BaseAdapter
  {

    private List<QuesReplyBean> replies;
    final QuestionAdapter questionAdapter = QuestionAdapter.this;

    @Override
    public int getCount()
    {
        return replies.size();
    }

    @Override
    public Object getItem(int i)
    {
        return replies.get(i);
    }

    @Override
    public long getItemId(int i)
    {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup parent)
    {
        // Reuses the recycled row if one is given; otherwise inflates a new row without attaching
        // it to a parent.
        View row = view;
        if(view == null)
            row = LayoutInflater.from(activity).inflate(R.layout.item_equestion_list2, null);
        QuesReplyBean reply = replies.get(i);
        // Any exception while binding is printed, and the row is still returned, possibly only
        // partly filled.
        try
        {
            ImageView userPhoto = (ImageView)row.findViewById(R.id.user_photo);
            TextView userName = (TextView)row.findViewById(R.id.user_name);
            TextView contentText = (TextView)row.findViewById(R.id.equestion_content);
            TextView timeText = (TextView)row.findViewById(R.id.ask_equestion_time);
            TextView replyButton = (TextView)row.findViewById(R.id.reply_equestion);
            TextView deleteButton = (TextView)row.findViewById(R.id.delete_equestion);
            userName.setText(reply.getMen_name());
            contentText.setText(reply.getReply_content());
            timeText.setText(reply.getReply_time());
            // Replies of men_type "T" never show delete. For any other type, delete shows only
            // when men_id equals the current member id.
            if("T".equals(reply.getMen_type()))
                    deleteButton.setVisibility(View.GONE);
                else
                if(currentUserId.equals(reply.getMen_id()))
                    deleteButton.setVisibility(View.VISIBLE);
                else
                    deleteButton.setVisibility(View.GONE);
            // New listeners are attached on every bind, so a recycled row's buttons act on the
            // reply now at position i.
            deleteButton.setOnClickListener(new DeleteReplyListener(this, reply));
            replyButton.setOnClickListener(new ShowReplyInputListener(this, reply));
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        return row;
    }

        public ReplyAdapter(List<QuesReplyBean> list)
        {
        if(list != null)
        {
            replies = list;
        } else
        {
            replies = new ArrayList<QuesReplyBean>();
        }
    }
  }

  /**
   * Shared by the activity's submit and back buttons, and told apart by the id of the clicked
   * view.
   */
  private class SubmitBackClickListener
    implements android.view.View.OnClickListener
  {

    @Override
    public void onClick(View view)
    {
        switch(view.getId())
        {
        case R.id.btn_submit:
        {
            // If StringUtil.isBlank rejects the trimmed text, a fixed toast is shown and nothing
            // is sent.
            String content = replyContentEdit.getText().toString().trim();
            if(StringUtil.isBlank(content))
            {
                AppUtils.showToast(activity, "\u56DE\u590D\u5185\u5BB9\u4E0D\u80FD\u4E3A\u7A7A\uFF01");
                break;
            }
            QuesReplyBean reply = new QuesReplyBean();
            // replyQuesId is whatever the last reply button set. It is null if no reply button has
            // been tapped since the adapter was built.
            reply.setQues_id(replyQuesId);
            // The member id is read from AppState at submit time, not taken from currentUserId,
            // which was captured in the constructor.
            reply.setMen_id(AppState.getInstance().memberId);
            reply.setReply_content(content);
            // Every reply is sent with the same fixed reply_eval value.
            reply.setReply_eval("5\u661F");
            // Progress is shown, but the panel stays visible and the text stays in the field; this
            // branch clears neither.
            ProgressHelper.showProgress(AppState.getInstance().submittingMsg, activity);
            new RequestTask(activity, ApiManager.getInstance().equestionReply, reply);
            break;
        }
        case R.id.btn_back:
            // Back only hides the panel and keeps the typed text and target id.
            replyInputLayout.setVisibility(View.GONE);
            break;
        default:
            break;
        }
    }

  }


  /**
   * The hosting activity, used to inflate rows, show toasts and run requests. Its layout must
   * contain the reply panel views that the constructor looks up.
   */
  Activity activity;
  /**
   * Read once in the constructor, so later changes to AppState.memberId do not change which delete
   * buttons show.
   */
  private String currentUserId;
  private List<QuestionBean> questions;
  /**
   * Package-visible so the show-reply listeners can reveal the panel and set the target question
   * id.
   */
  RelativeLayout replyInputLayout;
  String replyQuesId;
  private EditText replyContentEdit;
  private Button submitButton;
  private Button backButton;

  /**
   * The activity's current layout must contain btn_submit and btn_back. If either is missing,
   * findViewById returns null and the setOnClickListener call throws.
   */
  public QuestionAdapter(Activity activity, List<QuestionBean> list)
  {
    this.activity = activity;
    if(list != null)
    {
      questions = list;
    } else
    {
      questions = new ArrayList<QuestionBean>();
    }
    replyInputLayout = (RelativeLayout)activity.findViewById(R.id.reply_input_re);
    replyContentEdit = (EditText)activity.findViewById(R.id.equestion_content_et);
    submitButton = (Button)activity.findViewById(R.id.btn_submit);
    backButton = (Button)activity.findViewById(R.id.btn_back);
    currentUserId = AppState.getInstance().memberId;
    SubmitBackClickListener listener = new SubmitBackClickListener();
    submitButton.setOnClickListener(listener);
    backButton.setOnClickListener(listener);
  }

  /**
   * A null list becomes an empty one. notifyDataSetChanged makes the attached list rebind its rows
   * against the new data.
   */
  public void setQuestions(List<QuestionBean> list)
  {
      if(list != null)
      {
          questions = list;
      } else
      {
          questions = new ArrayList<QuestionBean>();
      }
      notifyDataSetChanged();
  }

  @Override
  public int getCount()
  {
      return questions.size();
  }

  @Override
  public Object getItem(int i)
  {
      return questions.get(i);
  }

  @Override
  public long getItemId(int i)
  {
      return i;
  }

  @Override
  public View getView(final int position, View view, ViewGroup parent)
  {
      View row = view;
      // A recycled row is reused as is; only a missing one is inflated from item_equestion_list.
      if(view == null)
              row = LayoutInflater.from(activity).inflate(R.layout.item_equestion_list, null);
      final QuestionBean question = questions.get(position);
      ImageView userPhoto = (ImageView)row.findViewById(R.id.user_photo);
      TextView userName = (TextView)row.findViewById(R.id.user_name);
      TextView contentText = (TextView)row.findViewById(R.id.equestion_content);
      TextView timeText = (TextView)row.findViewById(R.id.ask_equestion_time);
      TextView replyButton = (TextView)row.findViewById(R.id.reply_equestion);
      TextView deleteButton = (TextView)row.findViewById(R.id.delete_equestion);
      LinearLayout replyList = (LinearLayout)row.findViewById(R.id.reply_re);
      ViewUtil.loadImage(question.getMember_img(), userPhoto);
      userName.setText(question.getMember_name());
      contentText.setText(question.getQues_content());
      timeText.setText(question.getQues_time());
      // The question's delete button shows only when its member_id equals the member id captured
      // at construction.
      if(currentUserId.equals(question.getMember_id()))
          deleteButton.setVisibility(View.VISIBLE);
      else
          deleteButton.setVisibility(View.GONE);
      // Both listeners are rebuilt on each bind, so they always refer to the question at this
      // position and not to one from a row's earlier use.
      deleteButton.setOnClickListener(new DeleteQuestionClickListener(this, question));
      replyButton.setOnClickListener(new ShowQuestionReplyClickListener(this, question));
      List<QuesReplyBean> list = question.getQues_reply_list();
      // Nested replies are rebuilt on every bind. removeAllViews drops children a recycled row
      // kept from another question, then one view per reply is added in list order, so three
      // replies give three children.
      if(list != null && list.size() > 0)
          {
              replyList.setVisibility(View.VISIBLE);
              replyList.removeAllViews();
              QuesReplyBean reply;
              // The update clause runs after next() has assigned reply, so each reply is turned
              // into a view and added exactly once.
              for(Iterator<QuesReplyBean> iterator = list.iterator(); iterator.hasNext(); replyList.addView(createReplyView(reply)))
                  reply = iterator.next();

          } else
          {
              // A null or empty reply list hides the container, so no stale replies show on a
              // reused row.
              replyList.setVisibility(View.GONE);
          }
      return row;
  }

  /**
   * Inflates a new view for every reply, with no recycling, so a question with many replies
   * inflates that many layouts on each bind.
   */
  private View createReplyView(final QuesReplyBean reply)
  {
      View view = LayoutInflater.from(activity).inflate(R.layout.item_equestion_list2, null);
      ImageView userPhoto = (ImageView)view.findViewById(R.id.user_photo);
      TextView userName = (TextView)view.findViewById(R.id.user_name);
      TextView contentText = (TextView)view.findViewById(R.id.equestion_content);
      TextView timeText = (TextView)view.findViewById(R.id.ask_equestion_time);
      TextView replyButton = (TextView)view.findViewById(R.id.reply_equestion);
      TextView deleteButton = (TextView)view.findViewById(R.id.delete_equestion);
      ViewUtil.loadImage(reply.getMen_img(), userPhoto);
      userName.setText(reply.getMen_name());
      contentText.setText(reply.getReply_content());
      timeText.setText(reply.getReply_time());
      // The same rule as in ReplyAdapter: type "T" never gets delete, and any other type gets it
      // only when men_id matches the current member.
      if("T".equals(reply.getMen_type()))
          {
              deleteButton.setVisibility(View.GONE);
          } else
          {
              if(currentUserId.equals(reply.getMen_id()))
                  deleteButton.setVisibility(View.VISIBLE);
              else
                  deleteButton.setVisibility(View.GONE);
          }
      deleteButton.setOnClickListener(new DeleteReplyClickListener(this, reply));
      // Replying to a nested reply targets the reply's ques_id, so the new reply goes to the
      // parent question.
      replyButton.setOnClickListener(new ShowReplyItemClickListener(this, reply));
      return view;
  }

  /**
   * Measures each row the adapter builds and sets the ListView's height to their total plus the
   * dividers between them. For rows of 40, 50 and 60 px with a 2 px divider, that is 150 + 2 × 2 =
   * 154. A null adapter leaves the layout untouched.
   */
  public void fitListViewHeight(ListView listView)
  {
      int i = 0;
      ListAdapter listAdapter = listView.getAdapter();
      if(listAdapter != null)
      {
          int j = 0;
          do
          {
              // k copies the total before this pass adds anything. On the final pass no row is
              // added, so k equals the full sum.
              int k = j;
              if(i < listAdapter.getCount())
              {
                  View view = listAdapter.getView(i, null, listView);
                  // A measure spec of 0 is UNSPECIFIED, so each row reports its natural height,
                  // with no limit from the parent.
                  view.measure(0, 0);
                  j += view.getMeasuredHeight();
                  i++;
              } else
              {
                  android.view.ViewGroup.LayoutParams layoutParams = listView.getLayoutParams();
                  // With an empty adapter, count − 1 is −1, so the height becomes 0 minus one
                  // divider height.
                  layoutParams.height = k + listView.getDividerHeight() * (listAdapter.getCount() - 1);
                  listView.setLayoutParams(layoutParams);
                  return;
              }
          } while(true);
      }
  }
}
