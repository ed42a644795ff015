/*
 * Shows the member's question list from request 10048, with a search box, a footer that loads the
 * next page, and pull-to-refresh. The request is sent again on every resume. sendRequest sends
 * page currentPage behind a progress dialog, adding the search type and text while isSearching is
 * set. loadQuestions sends the same request without the dialog, for paging. A footer tap sets
 * isLoading and runs DelayedLoadRunnable on a new thread; loadMoreQuestions compares the page
 * counters held in AppState and either advances currentPage or reports that the end is reached.
 */
package com.selberel.pma.activity.answerquestion;

import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.selberel.pma.R;
import com.selberel.pma.activity.evaluat.FatherActivity;
import com.selberel.pma.adapter.PopupStringAdapter;
import com.selberel.pma.adapter.QuestionReplyAdapter;
import com.selberel.pma.config.AppState;
import com.selberel.pma.config.AppUtils;
import com.selberel.pma.entity.QuestionListBean;
import com.selberel.pma.tools.RTPullListView;
import com.selberel.pma.tools.RequestTask;
import com.selberel.pma.tools.StringUtil;
import com.selberel.pma.tools.TextSpinner;
import com.selberel.pma.view.ProgressHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyQuestionListActivity extends FatherActivity{

    private Button backButton;
    private Button searchButton;
    private EditText searchEditText;
    RTPullListView questionListView;
    RelativeLayout replyInputLayout;
    EditText replyContentEditText;
    TextSpinner courseSpinner;
    private String memberId;
    private String paramKey1;
    private String paramKey2;
    private String paramKey3;

    private View footView;
    /**
     * Set by a footer tap and cleared in both branches of loadMoreQuestions.
     */
    boolean isLoading;
    ProgressBar footProgressBar;
    private RelativeLayout footLayout;
    /**
     * 1-based page sent with each request; a new search resets it to 1 and loadMoreQuestions
     * increments it.
     */
    int currentPage;
    private HashMap<String, String> requestParams;
    QuestionReplyAdapter questionAdapter;
    List<String> tabNames;
    private PopupStringAdapter tabAdapter;
    PopupWindow popupWindow;
    private InputMethodManager inputMethodManager;
    /**
     * Search type sent with searches; initData sets it to "K" and the field is package-visible.
     */
    String searchType;
    boolean isSearching;
    // Set when the list shows search results, so that their next pages keep the search fields.
    boolean searchListed;

    /**
     * The handler receives this activity.
     */
    Handler handler = new QuestionHandler(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_equestion_list_layout);
        initViews();
        initData();
        initListeners();
        initReceiver();
        registerReceivers();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Runs on the first start and again on every return to this screen, with the current page
        // and search state. Example: after loading up to page 3, a resume sends page 3 only.
        sendRequest();
    }

    @Override
    public void onClick(View v) {
        try {
            switch (v.getId()){
                case R.id.my_question_back:
                    this.finish();
                    break;
                case R.id.my_question_search_btn:
                    // The keyboard is hidden before validation, so it also closes when the text is
                    // blank.
                    inputMethodManager.hideSoftInputFromWindow(searchEditText.getWindowToken(),InputMethodManager.HIDE_NOT_ALWAYS);
                    String text = searchEditText.getText().toString().trim();
                    if(StringUtil.isBlank(text)){
                        AppUtils.showToast(this,"搜索内容不能为空");
                    }else{
                        // None of the methods here clear isSearching, so later sendRequest calls,
                        // including those from onResume, keep sending the search fields.
                        isSearching = true;
                        currentPage = 1;
                        sendRequest();
                    }
                    break;
                case R.id.list_footview:
                    // isLoading blocks a second load while one is pending; loadMoreQuestions
                    // clears it.
                    if(!isLoading){
                        isLoading = true;
                        footProgressBar.setVisibility(View.VISIBLE);
                        // The progress bar is shown before the delayed load starts on its own
                        // thread.
                        new Thread(new DelayedLoadRunnable(this)).start();
                    }else{
                        AppUtils.showToast(this,"正在加载中,请稍后");
                    }
                    break;
                default:
                    break;
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    protected void initData() {
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        searchType = "K";
        requestParams = new HashMap<String, String>();
        tabNames = new ArrayList<String>();
        tabNames.add("课程");
        tabNames.add("问题");
        tabAdapter = new PopupStringAdapter(this, tabNames);
        // The two tab names ("course", "question") feed the spinner.
        courseSpinner.setAdapter(tabAdapter);

        memberId = AppState.getInstance().memberId;
        currentPage = 1;
    }

    @Override
    protected void initViews() {
        backButton = (Button) findViewById(R.id.my_question_back);
        searchButton = (Button) findViewById(R.id.my_question_search_btn);
        courseSpinner = (TextSpinner) findViewById(R.id.my_question_course_btn);
        questionListView = (RTPullListView) findViewById(R.id.my_question_list_lv);
        // The footer is inflated without a parent; its clickable part is footLayout, whose id
        // list_footview is matched in onClick.
        footView = LayoutInflater.from(this).inflate(R.layout.list_footview, null);
        footLayout = (RelativeLayout) footView.findViewById(R.id.list_footview);
        footProgressBar = (ProgressBar) footView.findViewById(R.id.footer_progress);
        questionListView.addFooterView(footView);
        replyInputLayout = (RelativeLayout) findViewById(R.id.reply_input_re);
        replyContentEditText = (EditText) findViewById(R.id.equestion_content_et);
        searchEditText = (EditText) findViewById(R.id.my_question_search_et);
    }

    @Override
    protected void initListeners() {
        backButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        footLayout.setOnClickListener(this);
        questionListView.setOnItemClickListener(new MyQuestionItemClickListener(this));
        questionListView.setRefreshListener(new MyPullRefreshListener(this));
        courseSpinner.setItemListener(new TypeSpinnerListener(this));
    }

    @Override
    protected void registerReceivers() {
        // One receiver is registered under six filters, each holding a single action; the one
        // unregisterReceiver call in onDestroy removes them all.
        IntentFilter break_time_filter = new IntentFilter();
        break_time_filter.addAction(AppState.getInstance().oneFlagB);
        registerReceiver(receiver, break_time_filter);
        IntentFilter submit_success_filter = new IntentFilter();
        submit_success_filter.addAction(AppState.getInstance().submitSuccess);
        registerReceiver(receiver, submit_success_filter);
        IntentFilter delete_quest_filter = new IntentFilter();
        delete_quest_filter.addAction(AppState.getInstance().deleteQuestionSuccess);
        registerReceiver(receiver, delete_quest_filter);
        IntentFilter delete_reply_filter = new IntentFilter();
        delete_reply_filter.addAction(AppState.getInstance().deleteReplySuccess);
        registerReceiver(receiver, delete_reply_filter);
        IntentFilter no_wifi_filter = new IntentFilter();
        no_wifi_filter.addAction(AppState.getInstance().collectionCourseLoading);
        registerReceiver(receiver, no_wifi_filter);
        IntentFilter loading_filter = new IntentFilter();
        loading_filter.addAction(AppState.getInstance().collectionCourseNoWifi);
        registerReceiver(receiver, loading_filter);
    }

    @Override
    protected void sendRequest() {

        ProgressHelper.showProgress(AppState.getInstance().concatLoadingMsg,this);
        QuestionListBean bean = new QuestionListBean();
        if(isSearching){
            bean.setSearch_type(searchType);
            bean.setSearch_content(searchEditText.getText().toString().trim());
        }
        // Records whether this request carried search fields, so loadQuestions can keep them on
        // later pages.
        searchListed = isSearching;
        bean.setMember_id(memberId);
        bean.setCur_page(currentPage);
        // Request id 10048, which loadQuestions also uses.
        RequestTask task = new RequestTask(this, 10048,bean);
    }

    @Override
    protected void initReceiver() {
        receiver = new MyQuestionReceiver(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (receiver != null){
            unregisterReceiver(receiver);
        }
    }


    /**
     * Builds a focusable popup listing the adapter's items, with PopupItemClickListener handling
     * selection; it does not show the popup here. A background drawable is set, even though it
     * wraps no bitmap, so that touches outside can dismiss the popup.
     */
    private void showPopup(){
        View view = getLayoutInflater().inflate(R.layout.popupwindow_layout, null);
        ListView listView = (ListView) view.findViewById(R.id.lv);
        PopupItemAdapter adapter = new PopupItemAdapter(this);
        listView.setAdapter(adapter);
        popupWindow = new PopupWindow(view,LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT,true);
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap)null));
        listView.setOnItemClickListener(new PopupItemClickListener(this));
    }


    //请求网络,获取数据
    public void loadQuestions(){

        // Same request id as sendRequest, but with no progress dialog. A first page is the plain
        // list; the next pages of search results keep the search fields.
        QuestionListBean bean = new QuestionListBean();
        // Search fields survive only on pages after the first. Example: a search on page 1
        // followed by load more gives currentPage 2, searchListed stays true and the search fields
        // are sent; a call with currentPage 1 makes it false and sends the plain list.
        searchListed = searchListed && currentPage > 1;
        if(searchListed){
            bean.setSearch_type(searchType);
            bean.setSearch_content(searchEditText.getText().toString().trim());
        }
        bean.setMember_id(memberId);
        bean.setCur_page(currentPage);
        RequestTask task = new RequestTask(this, 10048,bean);
    }

    //加载更多
    public void loadMoreQuestions(){

        // With no adapter, or an empty one, count is 0 and the end branch runs. Example:
        // listCurPage 2 and listTotalPage 5 increments currentPage and loads; equal counters hide
        // the bar and show the "loaded all" toast. isLoading is cleared before the next page's
        // request is sent.
        int count;
        if(questionAdapter == null){
            count = 0;
        }else{
            count = questionAdapter.getCount();
        }
        if(count!= 0 && AppState.getInstance().listCurPage != AppState.getInstance().listTotalPage){
            currentPage++;
            isLoading = false;
            loadQuestions();
        }else{
            isLoading = false;
            footProgressBar.setVisibility(View.GONE);
            AppUtils.showToast(this,"已加载到最多");
        }
    }

}
