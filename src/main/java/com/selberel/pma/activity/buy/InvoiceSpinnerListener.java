/*
 * Reacts to a pick in an adapter view by setting invoiceTypeSpinner of OpenInvoiceActivity to the
 * same position; clearing the selection does nothing.
 */
package com.selberel.pma.activity.buy;

import android.view.View;
import android.widget.AdapterView;

class InvoiceSpinnerListener implements AdapterView.OnItemSelectedListener {

    final OpenInvoiceActivity activity;

    InvoiceSpinnerListener(OpenInvoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long rowid) {
        this.activity.invoiceTypeSpinner.setSelection(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }
}
