/*
 * Opens TypeActivity with the code and content of the current invoice type. invoiceType must
 * already be set, which DictionaryUpdateTask does from the first dictionary entry.
 */
package com.selberel.pma.activity.buy;

import android.view.View;

import com.selberel.pma.activity.mycourse.TypeActivity;

class InvoiceTypeClickListener implements View.OnClickListener {

    final MakeSurePayActivity activity;

    InvoiceTypeClickListener(MakeSurePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        TypeActivity.start(this.activity, this.activity.invoiceType.getDd_code(), this.activity.invoiceType.getDd_content());
    }
}
