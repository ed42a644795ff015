/*
 * Handles the reply to TimerService's status report: on success the body is decrypted with
 * DecryptUtil and parsed by Gson into a ResponseEntity.
 */
package com.selberel.pma;

import com.google.gson.Gson;
import com.selberel.pma.entity.ResponseEntity;
import com.selberel.pma.tools.HttpRequester;
import com.selberel.pma.tools.crypto.DecryptUtil;
import com.selberel.pma.view.ProgressHelper;

class ResponseCallback implements HttpRequester.ResponseListener {
    final TimerService service;

    ResponseCallback(final TimerService service) {
        this.service = service;
    }

    @Override
    public void onSuccess(int resId, String result) {
        try {
            String body = DecryptUtil.decrypt(result);
            Gson gson = new Gson();
            ResponseEntity response = gson.fromJson(body, ResponseEntity.class);
        } catch (Exception e) {
            e.printStackTrace();
            ProgressHelper.dismissProgress();
        }
    }

    /**
     * Failed requests are ignored.
     */
    @Override
    public void onFailure(int resId, String result, int statusCode) {

    }
}
