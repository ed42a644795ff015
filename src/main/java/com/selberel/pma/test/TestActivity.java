/*
 * Test screen that listens for broadcasts on the action held in AppState.testAction and shows each
 * result in its TextView through ResultReceiver. It routes seven button clicks to a ButtonActions
 * helper. The receiver is registered in onCreate and unregistered in onDestroy, so the two calls
 * must stay paired.
 */
package com.selberel.pma.test;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.selberel.pma.R;
import com.selberel.pma.config.AppState;
import com.selberel.pma.activity.BaseActivity;

public class TestActivity extends BaseActivity {

    private ButtonActions actions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        // Registered before statusView is assigned, but a registered receiver's onReceive runs on
        // the main thread after onCreate returns, so statusView is set by then.
        registerResultReceiver();
        statusView = (TextView) findViewById(R.id.tv);
        actions = new ButtonActions(this);
    }

    /**
     * Package-private so that ResultReceiver can write to it.
     */
    TextView statusView;

    private BroadcastReceiver resultReceiver = new ResultReceiver(this);

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(resultReceiver);
    }

    public void registerResultReceiver() {
        IntentFilter mainFilter = new IntentFilter();
        mainFilter
                .addAction(AppState.getInstance().testAction);
        registerReceiver(resultReceiver, mainFilter);
    }

    /**
     * Chooses the action by the clicked view's id; ids other than btn1 to btn7 fall through and do
     * nothing.
     */
    public void myClick(View v){
        switch (v.getId()){
            case R.id.btn1:
                actions.onBtn1Click();
                break;

            case R.id.btn2:
                actions.onBtn2Click();
                break;

            case R.id.btn3:
                actions.onBtn3Click();
                break;

            case R.id.btn4:
                actions.onBtn4Click();
                break;

            case R.id.btn5:
                actions.onBtn5Click();
                break;

            case R.id.btn6:
                actions.onBtn6Click();
                break;

            case R.id.btn7:
                actions.onBtn7Click();
                break;
        }
    }


}
