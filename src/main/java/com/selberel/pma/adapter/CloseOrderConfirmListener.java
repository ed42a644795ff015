/*
 * Handles the confirmation dialog for closing an order. The positive choice dismisses the dialog,
 * records the order id on the adapter, and starts request 10077 with an order bean that carries
 * only that id, showing progress while it runs. The negative choice only dismisses the dialog.
 */
package com.selberel.pma.adapter;

import android.app.Activity;
import android.content.DialogInterface;

import com.selberel.pma.config.AppState;
import com.selberel.pma.entity.OrderBean;
import com.selberel.pma.entity.OrderChildBean;
import com.selberel.pma.tools.AlertInfoDialog;
import com.selberel.pma.tools.RequestTask;
import com.selberel.pma.view.ProgressHelper;

class CloseOrderConfirmListener implements AlertInfoDialog.DualClickListener {

    final OrderListAdapter owner;
    final OrderChildBean orderChild;

    CloseOrderConfirmListener(OrderListAdapter owner,OrderChildBean orderChild) {
        this.owner = owner;
        this.orderChild = orderChild;
    }

    @Override
    public void onPositive(DialogInterface dialog, int which) {

        dialog.dismiss();

        // Stored on the adapter so that getClosingOrderId reports which order this close request
        // was for.
        owner.closingOrderId = orderChild.getOrder_id();
        OrderBean orderBean = new OrderBean();
        orderBean.setOrder_id(orderChild.getOrder_id());

        // owner.context must be an Activity here, or this cast and the one below throw
        // ClassCastException.
        new RequestTask((Activity) owner.context, 10077, orderBean);
        ProgressHelper.showProgress(AppState.getInstance().requestingMsg, (Activity) owner.context);
    }

    @Override
    public void onNegative(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
