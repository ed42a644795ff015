/*
 * Click handler for an order row's pay button. It records the order id on the adapter as
 * selectedOrderId, then opens WXPayEntryActivity with the order id, course name, amount and a
 * payMoneyType flag of true as extras.
 */
package com.selberel.pma.adapter;

import android.content.Intent;
import android.view.View;

import com.selberel.pma.entity.OrderChildBean;
import com.selberel.pma.wxapi.WXPayEntryActivity;

class PayOrderClickListener implements View.OnClickListener {

    final OrderListAdapter owner;
    final OrderChildBean orderChild;

    PayOrderClickListener(OrderListAdapter owner, OrderChildBean orderChild) {
        this.owner = owner;
        this.orderChild = orderChild;
    }

    @Override
    public void onClick(View v) {

        Intent i = new Intent(owner.context, WXPayEntryActivity.class);

        i.putExtra("order_id", orderChild.getOrder_id());
        i.putExtra("course_name", orderChild.getCourse_name());
        i.putExtra("order_money", orderChild.getOrder_money());
        i.putExtra("payMoneyType", true);
        // Recorded before startActivity, so the adapter already holds the id when the payment
        // screen opens.
        owner.selectedOrderId = orderChild.getOrder_id();

        owner.context.startActivity(i);

    }

}
