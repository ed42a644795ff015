/*
 * Handles the 10110 personal center reply by parsing a PMACenterInfoBean and copying three of its
 * values into AppState fields. It shows the phone number and share URL in the fragment's text
 * views and loads the code_android image into the QR code view. Other agreement codes are ignored.
 */
package com.selberel.pma.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.selberel.pma.config.AppState;
import com.selberel.pma.entity.PMACenterInfoBean;
import com.selberel.pma.entity.ResponseEntity;
import com.selberel.pma.tools.ViewUtil;

class PersonalCenterDataReceiver extends BroadcastReceiver {
    final PersonalCenterFragment fragment;

    PersonalCenterDataReceiver(PersonalCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // As with the other receivers, the intent must carry the ResponseEntity under
        // requestDataTag.
        ResponseEntity entity = (ResponseEntity) intent.getSerializableExtra(AppState.getInstance().requestDataTag);
        if(entity.getAgreement() == 10110){
            PMACenterInfoBean center_info = new Gson().fromJson(entity.getEntity(), PMACenterInfoBean.class);
            AppState.getInstance().sessionId = center_info.getCode_ios();
            AppState.getInstance().lastError = center_info.getPhone_number();
            AppState.getInstance().currentCourseId = center_info.getShare_url();
            fragment.phoneText.setText(center_info.getPhone_number());
            fragment.downText.setText(center_info.getShare_url());
            ViewUtil.loadImage(center_info.getCode_android(), fragment.qrCodeView);
        }
    }
}
