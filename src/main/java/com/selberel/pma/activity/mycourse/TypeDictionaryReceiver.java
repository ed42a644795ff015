/*
 * Handles the data dictionary response (code 10073) for TypeActivity. A parsed bean with a
 * non-null entry list is posted to the main looper as a TypeDictionaryUpdater. Every broadcast
 * afterwards closes the progress dialog if it is showing.
 */
package com.selberel.pma.activity.mycourse;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.google.gson.Gson;
import com.selberel.pma.config.AppState;
import com.selberel.pma.entity.DataDictionaryListBean;
import com.selberel.pma.entity.ResponseEntity;

class TypeDictionaryReceiver extends BroadcastReceiver {
    final TypeActivity activity;

    TypeDictionaryReceiver(TypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        ResponseEntity resp = (ResponseEntity) intent.getSerializableExtra(AppState.getInstance().requestDataTag);
        // response to the data dictionary request
        if (resp.getAgreement() == 10073) {
            DataDictionaryListBean dataDictionaryListBean = new Gson().fromJson(resp.getEntity(), DataDictionaryListBean.class);
            // A null bean or null list skips the update and keeps the old entries.
            if (!(dataDictionaryListBean == null || dataDictionaryListBean.getData_dictionary_list() == null)) {
                new Handler(this.activity.getMainLooper()).post(new TypeDictionaryUpdater(this, dataDictionaryListBean));
            }
        }
        // The dialog is dismissed even when the response had another code. The field is then
        // nulled, so a second broadcast skips this step.
        if (!(this.activity.progressDialog == null || !this.activity.progressDialog.isShowing())) {
            this.activity.progressDialog.dismiss();
            this.activity.progressDialog = null;
        }
    }
}
