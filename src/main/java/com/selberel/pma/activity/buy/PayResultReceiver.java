/*
 * Dispatches payment-screen broadcasts by action. An order submission either saves invoice info or
 * goes straight to payment, and an invoice submission refreshes the invoice label from the stored
 * order. Pay success returns to HPageFrameActivity, and pay failure shows a toast.
 */
package com.selberel.pma.activity.buy;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.selberel.pma.activity.index.HPageFrameActivity;
import com.selberel.pma.config.AppState;
import com.selberel.pma.entity.OrderBean;
import com.selberel.pma.tools.RequestTask;
import com.selberel.pma.view.ProgressHelper;

class PayResultReceiver extends BroadcastReceiver {

    final MakeSurePayActivity activity;

    PayResultReceiver(MakeSurePayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Dismissed before the action is checked, so any received broadcast closes the progress
        // dialog.
        ProgressHelper.dismissProgress();
        String action = intent.getAction();
        if (action.equals(AppState.getInstance().submitOrderAction)) {
            // With agreeCheckBox checked, payment waits for the invoice save, and
            // DictionaryReceiver calls goToPay when the 10071 response comes back. When it is
            // unchecked, payment starts at once.
            if (this.activity.agreeCheckBox.isChecked()) {
                OrderBean ord = this.activity.orderDao.getFirst();
                // The invoice is tied to the first order held by orderDao.
                this.activity.invoice.setOrder_id(ord.getOrder_id());
                // 10071: save the invoice info of the order
                new RequestTask(this.activity, 10071, this.activity.invoice);

            } else {
                this.activity.goToPay();
            }

        } else if (action.equals(AppState.getInstance().submitInvoiceAction)) {
            OrderBean ord = this.activity.orderDao.getFirst();
            // "Y".equals stays false for null or any other value, so those cases show the
            // no-invoice text.
            if ("Y".equals(ord.getNeed_invoice())) {
                this.activity.invoiceInfoText.setText("开发票");
            } else {
                this.activity.invoiceInfoText.setText("不开发票");
            }
        } else if (action.equals(AppState.getInstance().submitPaySuccess)) {
            Intent homeIntent = new Intent(this.activity, HPageFrameActivity.class);
            this.activity.startActivity(homeIntent);
            // The payment screen is closed after the home screen is started.
            this.activity.finish();
        } else if (action.equals(AppState.getInstance().submitPayFail)) {
            Toast.makeText(this.activity, AppState.getInstance().paySubmitFailMsg, Toast.LENGTH_SHORT).show();
        }

    }
}
