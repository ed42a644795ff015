/*
 * Click handler for an order row's cancel button. It keeps the adapter and the row's child order,
 * and asks the adapter to show the close-order confirmation.
 */
package com.selberel.pma.adapter;

import android.view.View;

import com.selberel.pma.entity.OrderChildBean;

class CancelOrderClickListener implements View.OnClickListener {

    final OrderListAdapter owner;
    final OrderChildBean orderChild;

    CancelOrderClickListener(OrderListAdapter owner, OrderChildBean orderChild) {
        this.owner = owner;
        this.orderChild = orderChild;
    }

    @Override
    public void onClick(View v) {
        owner.confirmCloseOrder(orderChild);
    }

}
