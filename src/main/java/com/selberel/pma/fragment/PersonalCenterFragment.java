/*
 * Builds the personal centre view, registers a receiver for reply broadcasts with the host
 * activity, and calls the host's requestPersonalCenter(), whose reply fills the phone, download
 * and QR code views. Registration happens in onCreateView and unregistration in onDestroyView, so
 * each created view pairs with one unregister.
 */
package com.selberel.pma.fragment;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selberel.pma.R;
import com.selberel.pma.activity.index.HPageFrameActivity;
import com.selberel.pma.view.CommonHead;

/**
 * 个人中心页签：笔记、答疑、学习历史、错题本、消息、订单、收藏、考试、设置等入口
 * （布局里各项 android:onClick="click"，由 HPageFrameActivity.click 处理），
 * 以及客服电话、下载地址和二维码（10110 的应答由 PersonalCenterDataReceiver 填入）。
 */
public class PersonalCenterFragment extends Fragment {

    HPageFrameActivity activity;
    /**
     * Package-visible so that PersonalCenterDataReceiver in this package can fill them.
     */
    TextView phoneText;
    TextView downText;
    ImageView qrCodeView;

    private View rootView;
    private CommonHead commonHead;
    private BroadcastReceiver receiver = new PersonalCenterDataReceiver(this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // The cast throws ClassCastException if any other activity hosts this fragment; both the
        // request and the broadcast action name come from HPageFrameActivity.
        activity = (HPageFrameActivity) this.getActivity();
        rootView = inflater.inflate(R.layout.fragment_personal_center, container, false);
        commonHead = (CommonHead) rootView.findViewById(R.id.commonHead);
        commonHead.setTitleText("个人中心");
        commonHead.setTitleLeftAreaVisibility(View.INVISIBLE);
        phoneText = (TextView) rootView.findViewById(R.id.personal_center_phone);
        downText = (TextView) rootView.findViewById(R.id.personal_center_down);
        qrCodeView = (ImageView) rootView.findViewById(R.id.personal_center_qrcode);

        // 应答广播以宿主页面的类名为 action
        IntentFilter filter = new IntentFilter();
        filter.addAction(activity.getLocalClassName());
        // The receiver is registered before the request goes out, so the reply cannot arrive while
        // nothing is listening.
        activity.registerReceiver(receiver, filter);
        activity.requestPersonalCenter();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        activity.unregisterReceiver(receiver);
    }
}
