/*
 * Handles the confirmation dialog for deleting an order. The positive choice dismisses the dialog,
 * starts request 10045 with a new order bean holding only the order id, and shows the shared
 * requesting message as progress. The negative choice only dismisses the dialog.
 */
package com.selberel.pma.adapter;

import android.app.Activity;
import android.content.DialogInterface;

import com.selberel.pma.config.AppState;
import com.selberel.pma.entity.OrderBean;
import com.selberel.pma.tools.AlertInfoDialog;
import com.selberel.pma.tools.RequestTask;
import com.selberel.pma.view.ProgressHelper;

class DeleteOrderConfirmListener implements AlertInfoDialog.DualClickListener {

    final OrderListAdapter owner;
    final OrderBean order;

    DeleteOrderConfirmListener(OrderListAdapter owner, OrderBean order) {
        this.owner = owner;
        this.order = order;
    }

    @Override
    public void onPositive(DialogInterface dialog, int which) {
        dialog.dismiss();

        OrderBean orderBean = new OrderBean();
        orderBean.setOrder_id(order.getOrder_id());
        // owner.context must be an Activity for both casts in this method.
        new RequestTask((Activity) owner.context, 10045, orderBean);
        ProgressHelper.showProgress(AppState.getInstance().requestingMsg, (Activity) owner.context);
    }

    @Override
    public void onNegative(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
