/*
 * Binds one OrderListModel to a receive_list_item row. It shows the status, the waybill id and the
 * order time (each of the last two prefixed by a string resource), and the sender's and
 * addressee's address and name. Both pager adapters build one of these per page over that page's
 * own order list.
 */
package com.lorberex.express.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorberex.express.R;
import com.lorberex.express.classes.orderinfor.model.OrderListModel;

import java.util.List;

public class UnTranSportAdapter extends BaseQuickAdapter<OrderListModel,BaseViewHolder> {


    public UnTranSportAdapter(List<OrderListModel> data) {
        super(R.layout.receive_list_item,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListModel item) {
        TextView tvPreTime = helper.getView(R.id.pretime_tv);
        TextView tvStartPlace = helper.getView(R.id.start_address_tv);
        TextView tvStartName = helper.getView(R.id.start_name_tv);
        TextView tvEndPlace = helper.getView(R.id.end_address_tv);
        TextView tvEndName = helper.getView(R.id.end_name_tv);
        TextView tvTime = helper.getView(R.id.time_tv);
        TextView valueTv = helper.getView(R.id.state_tv);
        valueTv.setText(item.getOrder_status_r());
        // Registers copy_img so taps on it reach the pager adapter's OnItemChildClickListener,
        // which copies the waybill id.
        helper.addOnClickListener(R.id.copy_img);
        // Label and waybill id are joined with nothing between them, because "%s%s" adds no
        // separator; the order time below is built the same way.
        tvPreTime.setText(String.format("%s%s", helper.itemView.getResources().getString(R.string.waybill_id_text),item.getWaybill_id()));
        tvStartPlace.setText(item.getSender_loc_text());
        tvStartName.setText(item.getSender_name());
        tvEndPlace.setText(item.getAddressee_loc_text());
        tvEndName.setText(item.getAddressee_name());
        tvTime.setText(String.format("%s%s", helper.itemView.getResources().getString(R.string.order_time_text),item.getOrder_time()));

    }
}
