/*
 * Lets the user pick one entry from a data-dictionary list. onCreate registers
 * TypeDictionaryReceiver for broadcasts whose action is the local class name and attaches
 * TypeAdapter to the list. It then sends request 10073 and shows a modal loading dialog.
 * TypeAdapter draws whatever dataList holds and puts a check mark on the row whose content equals
 * the name passed to start().
 */
package com.selberel.pma.activity.mycourse;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selberel.pma.R;
import com.selberel.pma.activity.BaseActivity;
import com.selberel.pma.entity.DataDictionaryBean;
import com.selberel.pma.entity.DataDictionaryListBean;
import com.selberel.pma.tools.RequestTask;
import com.selberel.pma.view.CommonHead;

import java.util.ArrayList;
import java.util.List;

public class TypeActivity extends BaseActivity {
    private ListView listView;
    TypeAdapter adapter;
    private CommonHead commonHead;
    private RelativeLayout rootLayout;
    /**
     * TypeAdapter reads this list for its count and rows; it starts empty, so the list stays blank
     * until the list is filled and the adapter is notified.
     */
    List<DataDictionaryBean> dataList = new ArrayList<>();
    ProgressDialog progressDialog;
    /**
     * Rows whose content equals this value show the check icon. It is null when the extra is
     * missing, and then no row matches.
     */
    String typeName = "";

    private BroadcastReceiver receiver = new TypeDictionaryReceiver(this);

    private static final String TYPE_ID_KEY = "KEY_TYPEID";
    private static final String TYPE_NAME_KEY = "KEY_TYPENAME";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_type);
        rootLayout = (RelativeLayout) findViewById(R.id.root);
        commonHead = (CommonHead) findViewById(R.id.commonHead);
        commonHead.setTitleText("请选择");
        commonHead.setTitleLeftAreaClickListener(new TypeBackClickListener(this));
        registerReceivers();
        listView = (ListView) findViewById(R.id.lv_content);
        listView.setDividerHeight(0);
        listView.setCacheColorHint(0x00000000);
        adapter = new TypeAdapter(this);
        listView.setAdapter(adapter);
        requestDataDictionary();
        progressDialog =ProgressDialog.show(this, "", "加载中...", true);
        Intent intent = getIntent();
        typeName = intent.getStringExtra(TYPE_NAME_KEY);
    }


    /**
     * Opens the screen with startActivityForResult and request code 100, so the caller must be an
     * Activity and should check for code 100 in onActivityResult.
     */
    public static void start(Activity context, String dd_key, String name) {
        Intent intent = new Intent(context, TypeActivity.class);
        intent.putExtra(TYPE_ID_KEY, dd_key);
        intent.putExtra(TYPE_NAME_KEY, name);
        context.startActivityForResult(intent, 100);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    private void requestDataDictionary() {
        DataDictionaryListBean dataDictionaryListBean = new DataDictionaryListBean();
        new RequestTask(this, 10073,
                dataDictionaryListBean);
    }

    public class TypeAdapter extends BaseAdapter {
        /**
         * Handle on the outer activity for code that holds only the adapter, such as
         * TypeSelectClickListener.
         */
        final TypeActivity activity = TypeActivity.this;
        private Context context;
        private LayoutInflater inflater;

        public TypeAdapter(Context context) {
            this.context = context;
            this.inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return dataList.size();
        }

        public DataDictionaryBean getItemAt(int position) {
            return dataList.get(position);
        }

        @Override
        public Object getItem(int i) {
            return getItemAt(i);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view;
            ViewHolder viewHolder;
            // A row is inflated and its views cached in a ViewHolder tag only when no recycled
            // convertView is offered.
            if (null == convertView) {
                view = inflater.inflate(R.layout.list_type_item, null);
                viewHolder = new ViewHolder();
                viewHolder.contentText = (TextView) view.findViewById(R.id.tv_content);
                viewHolder.checkIcon = (ImageView) view.findViewById(R.id.iv_choose);
                view.setTag(viewHolder);
            } else {
                view = convertView;
                viewHolder = (ViewHolder) view.getTag();
            }


            DataDictionaryBean typeBean = getItemAt(position);
           // Recycled rows keep their old visibility, so both branches must set it; without the
           // else branch, check marks would stay on the wrong rows.
           if(typeBean.getDd_content().equals(typeName)){
                viewHolder.checkIcon.setVisibility(View.VISIBLE);
            }else{
                viewHolder.checkIcon.setVisibility(View.GONE);
            }

            bindText(typeBean, viewHolder);

            // A new listener on each bind ties the row to its current bean, so a recycled view
            // never reports the item it showed before.
            view.setOnClickListener(new TypeSelectClickListener(this, typeBean));

            return view;
        }

        private void bindText(DataDictionaryBean model, ViewHolder viewHolder) {
            String content = model.getDd_content() + "";
            viewHolder.contentText.setText(content);
        }




        protected class ViewHolder {
            private TextView contentText;
            private ImageView checkIcon;

        }
    }

    public void registerReceivers(){
        // With the local class name as the action, only broadcasts addressed to this screen reach
        // TypeDictionaryReceiver.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(this.getLocalClassName());

        this.registerReceiver(receiver, intentFilter);
    }

    @Override
    protected void onDestroy() {
        // Pairs with registerReceivers in onCreate.
        unregisterReceiver(receiver);
        super.onDestroy();
    }


}
