/*
 * Adapter for the order list. Each row shows an OrderBean's time and status, plus course name,
 * image and price from the first child order that OrderChildDao returns for that order id. Row
 * views are cached in an OrderViewHolder stored as the view's tag. Cancel, pay and comment buttons
 * are enabled by order status and get listeners that call back into this adapter. The fields
 * closingOrderId and selectedOrderId record which order the last close or pay action was for, and
 * callers read them through getters.
 */
package com.selberel.pma.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selberel.pma.R;
import com.selberel.pma.db.OrderChildDao;
import com.selberel.pma.entity.OrderBean;
import com.selberel.pma.entity.OrderChildBean;
import com.selberel.pma.tools.AlertInfoDialog;
import com.selberel.pma.tools.ViewUtil;

import java.util.List;

/**
 * Title: OrderListAdapter
 * Description: 我的订单列表适配器
 */
public class OrderListAdapter extends BaseAdapter {

    Context context;
    private LayoutInflater inflater = null;
    private List<OrderBean> orders;
    /**
     * Set by PayOrderClickListener just before the payment screen starts; null until a pay button
     * is tapped.
     */
    String selectedOrderId;


    public OrderListAdapter(Context context, List<OrderBean> orders) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.orders = orders;
    }

    /**
     * Swaps the list and redraws; replaceOrders below swaps the list without redrawing.
     */
    public void updateOrders(List<OrderBean> orders) {
        this.orders = orders;
        super.notifyDataSetChanged();
    }

    public String getClosingOrderId() {
        return closingOrderId;
    }

    public String getSelectedOrderId() {
        return selectedOrderId;
    }

    @Override
    public int getCount() {
        return orders.size();
    }

    @Override
    public Object getItem(int position) {
        return orders.get(position);
    }

    /**
     * No notifyDataSetChanged here, so the visible rows change only after the caller triggers one.
     */
    public void replaceOrders(List<OrderBean> orders) {
        this.orders = orders;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The holder is built once per inflated view and reused through the tag, so the lookups
        // run once per row view rather than on every bind.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.pma_activity_order_lv_item, null);

            OrderViewHolder holder = new OrderViewHolder();
            holder.orderTime = (TextView) convertView.findViewById(R.id.tv_time);
            holder.status = (TextView) convertView.findViewById(R.id.tv_status);

            holder.courseImage = (ImageView) convertView.findViewById(R.id.iv_course);
            holder.courseName = (TextView) convertView.findViewById(R.id.tv_course_name);

            holder.price = (TextView) convertView.findViewById(R.id.tv_price);

            holder.cancelButton = (TextView) convertView.findViewById(R.id.tv_cancel_order);
            holder.commentButton = (TextView) convertView.findViewById(R.id.tv_say);
            holder.payButton = (TextView) convertView.findViewById(R.id.tv_pay);
            convertView.setTag(holder);
        }
        OrderBean order = (OrderBean) getItem(position);
        OrderViewHolder holder = (OrderViewHolder) convertView.getTag();
        bindOrderRow(order, holder);
        return convertView;
    }

    private void bindOrderRow(OrderBean order, OrderViewHolder holder) {
        holder.orderTime.setText(order.getOrder_time());
        // Queries the DAO on every bind; only the first child order feeds the row and its buttons.
        List<OrderChildBean> orderChildBeans = OrderChildDao.getInstance().queryByOrderId(order.getOrder_id());
        if (orderChildBeans != null && orderChildBeans.size() > 0) {
            OrderChildBean childBean = orderChildBeans.get(0);
            holder.cancelButton.setTag(childBean);
            holder.commentButton.setTag(childBean);
            holder.payButton.setTag(childBean);

            holder.courseName.setText(childBean.getCourse_name());
            ViewUtil.loadImage(childBean.getCourse_img(), holder.courseImage);
            holder.price.setText("￥" + childBean.getOrder_money());

            // Default label, kept for status A and for any code not matched below.
            String status = "未支付";

            holder.commentButton.setText("评论");
            // All three buttons are disabled first, so a recycled row never keeps buttons enabled
            // by the order it showed before.
            holder.cancelButton.setEnabled(false);
            holder.commentButton.setEnabled(false);
            holder.payButton.setEnabled(false);

            // Example: status A enables cancel and pay. Status B enables only comment, and not
            // when the child's order_cc_status is T. C, D and E change the label and leave every
            // button disabled.
            if (order.getOrder_status().equals("A")) {
                holder.cancelButton.setEnabled(true);
                holder.payButton.setEnabled(true);
            } else if (order.getOrder_status().equals("B")) {
                status = "已支付";
                if (!childBean.getOrder_cc_status().equals("T")) {
                    holder.commentButton.setEnabled(true);
                }

            } else if (order.getOrder_status().equals("C")) {
                status = "已配送";
            } else if (order.getOrder_status().equals("D")) {
                status = "已签收";
            } else if (order.getOrder_status().equals("E")) {
                status = "已关闭";
            }
            holder.status.setText(status);

            // Listeners are attached even to disabled buttons, but a disabled view does not
            // deliver clicks, so only the buttons enabled above respond.
            holder.cancelButton.setOnClickListener(new CancelOrderClickListener( this, childBean ));
            holder.payButton.setOnClickListener(new PayOrderClickListener( this, childBean ));
            holder.commentButton.setOnClickListener(new CommentOrderClickListener( this, childBean ));
        } else {
            // No child order was found, so every text, tag, image and listener is cleared; a
            // recycled row then shows nothing from its previous order.
            holder.cancelButton.setTag(null);
            holder.commentButton.setTag(null);
            holder.payButton.setTag(null);
            holder.courseName.setText("");
            holder.courseImage.setImageDrawable(null);
            holder.price.setText("");
            holder.status.setText("");
            holder.cancelButton.setEnabled(false);
            holder.commentButton.setEnabled(false);
            holder.payButton.setEnabled(false);
            holder.cancelButton.setOnClickListener(null);
            holder.payButton.setOnClickListener(null);
            holder.commentButton.setOnClickListener(null);
        }
    }

    /**
     * Same pattern as confirmCloseOrder, but the positive choice is handled by
     * DeleteOrderConfirmListener for the whole order.
     */
    private void confirmDeleteOrder(final OrderBean order) {
        AlertInfoDialog dialog = new AlertInfoDialog(context);
        dialog.buildDialog("系统提示", "您确定要删除该订单项?", "确定", "取消", true).show();
        dialog.setDualListener(new DeleteOrderConfirmListener( this, order ));
    }

    /**
     * Title: OrderViewHolder
     * Description: 订单列表项的控件缓存
     */
    protected class OrderViewHolder {
        private TextView orderTime;
        private TextView status;
        private ImageView courseImage;
        private TextView courseName;
        private TextView price;

        private TextView cancelButton;
        private TextView commentButton;
        private TextView payButton;
    }
    /**
     * Set by CloseOrderConfirmListener when closing is confirmed, before its request starts.
     */
    String closingOrderId;

    /**
     * Called by CancelOrderClickListener; shows a two-button dialog whose choices are handled by
     * CloseOrderConfirmListener.
     */
    void confirmCloseOrder(final OrderChildBean orderChild) {
        AlertInfoDialog dialog = new AlertInfoDialog(context);
        dialog.buildDialog("系统提示", "您确定要关闭该订单项?", "确定", "取消", true).show();
        dialog.setDualListener(new CloseOrderConfirmListener( this, orderChild ));

    }

}
