/*
 * Fills each reserve_order_item row with a reserved pickup's appointment time after a localized
 * label, plus the sender's name, phone and address. Five child views are registered for clicks;
 * the item-child listener receives each tap with the row position and tells the views apart by id.
 */
package com.lorberex.express.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorberex.express.R;
import com.lorberex.express.classes.orderinfor.model.OrderListModel;

import java.util.List;

public class ReserveOrderAdapter extends BaseQuickAdapter<OrderListModel, BaseViewHolder> {

    public ReserveOrderAdapter(List<OrderListModel> data) {
        super(R.layout.reserve_order_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListModel item) {
        TextView time_tv = helper.getView(R.id.time_tv);//预约时间
        TextView name_tv = helper.getView(R.id.name_tv);
        TextView phone_tv = helper.getView(R.id.phone_tv);
        TextView address_tv = helper.getView(R.id.address_tv);

        // The label and the pickup time are joined with no separator, and the time is shown as the
        // model supplies it.
        time_tv.setText(String.format("%s%s",helper.itemView.getResources().getString(R.string.appoint_time_text),item.getPick_time_show()));
        name_tv.setText(item.getSender_name());
        phone_tv.setText(item.getSender_phone());
        address_tv.setText(item.getSender_loc_text());
        // These registrations run on every bind, so every recycled row forwards taps on all five
        // views.
        helper.addOnClickListener(R.id.address_tv);
        helper.addOnClickListener(R.id.right_img);
        helper.addOnClickListener(R.id.one_tv);
        helper.addOnClickListener(R.id.two_tv);
        helper.addOnClickListener(R.id.three_tv);
    }
}
