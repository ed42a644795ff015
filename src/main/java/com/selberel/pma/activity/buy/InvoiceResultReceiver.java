/*
 * On the invoice-type broadcast named in AppState, reloads the invoice data in
 * OpenInvoiceActivity, hands invoiceTypeList to typeAdapter and reapplies the current type
 * selection.
 */
package com.selberel.pma.activity.buy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.selberel.pma.config.AppState;
import com.selberel.pma.view.ProgressHelper;

class InvoiceResultReceiver extends BroadcastReceiver {

    final OpenInvoiceActivity activity;

    InvoiceResultReceiver(OpenInvoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The progress dialog is dismissed for any received action, matched or not.
        ProgressHelper.dismissProgress();
        String action = intent.getAction();
        if (action.equals(AppState.getInstance().invoiceTypeAction)) {
            this.activity.loadInvoice(false);
            this.activity.typeAdapter.setItems(this.activity.invoiceTypeList);
            // Runs after setItems so the selection is made against the refreshed list.
            this.activity.selectCurrentType();
        }

    }
}
