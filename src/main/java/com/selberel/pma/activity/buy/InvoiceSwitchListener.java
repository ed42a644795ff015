/*
 * Mirrors the invoice switch of MakeSurePayActivity into its yes/no label, the visibility of
 * invoiceLayout and the need_invoice flag of the pending invoice.
 */
package com.selberel.pma.activity.buy;

import android.view.View;
import android.widget.CompoundButton;

class InvoiceSwitchListener implements CompoundButton.OnCheckedChangeListener {

    final MakeSurePayActivity activity;

    InvoiceSwitchListener(MakeSurePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            this.activity.invoiceInfoText.setText("是否需要:是");
            this.activity.invoiceLayout.setVisibility(View.VISIBLE);
            // "Y" and "N" are the same values PayResultReceiver compares against on the stored
            // order.
            this.activity.invoice.setNeed_invoice("Y");
        } else {
            this.activity.invoiceInfoText.setText("是否需要:否");
            // GONE rather than INVISIBLE, so the hidden invoice fields take no space.
            this.activity.invoiceLayout.setVisibility(View.GONE);
            this.activity.invoice.setNeed_invoice("N");
        }
    }
}
