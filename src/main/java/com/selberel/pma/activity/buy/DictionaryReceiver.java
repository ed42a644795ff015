/*
 * Handles server responses for the payment screen. A data-dictionary response is parsed with Gson
 * and, when it holds a list, is handed to DictionaryUpdateTask on the activity's main looper. A
 * 10071 response sends the user on to payment through goToPay.
 */
package com.selberel.pma.activity.buy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.google.gson.Gson;
import com.selberel.pma.config.AppState;
import com.selberel.pma.entity.DataDictionaryListBean;
import com.selberel.pma.entity.ResponseEntity;

class DictionaryReceiver extends BroadcastReceiver {

    final MakeSurePayActivity activity;

    DictionaryReceiver(MakeSurePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The response arrives as a serialized extra under the key AppState keeps in
        // requestDataTag.
        ResponseEntity resp = (ResponseEntity) intent.getSerializableExtra(AppState.getInstance().requestDataTag);
        // 10073: data dictionary response, 10071: invoice info saved
        if (resp.getAgreement() == 10073) {
            Gson gson = new Gson();
            DataDictionaryListBean bean = gson.fromJson(resp.getEntity(), DataDictionaryListBean.class);
            if (bean != null && bean.getData_dictionary_list() != null) {
                // Posting to the main looper defers the view changes in DictionaryUpdateTask until
                // onReceive has returned, and runs them on the UI thread.
                Handler handler = new Handler(this.activity.getMainLooper());
                handler.post(new DictionaryUpdateTask(this, bean));
            }
        } else if (resp.getAgreement() == 10071) {
            this.activity.goToPay();

        }
    }
}
