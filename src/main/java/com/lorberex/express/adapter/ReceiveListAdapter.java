/*
 * Renders one OrderListModel per receive_list_item row: status text, sender and addressee location
 * and name, and the order time after a localized label. The copy icon and the waybill line appear
 * only when receive_type is nonzero. Taps on the copy icon reach the item-child listener, which
 * ReceiveOrderPagerAdapter uses to copy the waybill id.
 */
package com.lorberex.express.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorberex.express.R;
import com.lorberex.express.classes.orderinfor.model.OrderListModel;

import java.util.List;

public class ReceiveListAdapter extends BaseQuickAdapter<OrderListModel, BaseViewHolder> {

    public ReceiveListAdapter(List<OrderListModel> data) {
        super(R.layout.receive_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListModel item) {
        ImageView copy_img = helper.getView(R.id.copy_img);
        TextView pretime_tv = helper.getView(R.id.pretime_tv);
        TextView start_address_tv = helper.getView(R.id.start_address_tv);
        TextView start_name_tv = helper.getView(R.id.start_name_tv);
        TextView end_address_tv = helper.getView(R.id.end_address_tv);
        TextView end_name_tv = helper.getView(R.id.end_name_tv);
        TextView time_tv = helper.getView(R.id.time_tv);
        TextView state_tv = helper.getView(R.id.state_tv);
        //状态
        state_tv.setText(item.getOrder_status_r());
        // The copy icon is registered on every bind, even when it is hidden, so the listener
        // always receives its taps with the row position.
        helper.addOnClickListener(R.id.copy_img);
        // Each branch sets visibility explicitly because views are recycled; for example, a
        // receive_type 0 row bound into a view last used for a receive_type 1 row would otherwise
        // still show that row's waybill line.
        if (item.getReceive_type() == 0){
            copy_img.setVisibility(View.GONE);
            pretime_tv.setVisibility(View.GONE);
        }else {
            copy_img.setVisibility(View.VISIBLE);
            pretime_tv.setVisibility(View.VISIBLE);
            // The format joins the label and the waybill id with no separator, so any spacing has
            // to come from the string resource.
            pretime_tv.setText(String.format("%s%s",helper.itemView.getResources().getString(R.string.waybill_id_text),item.getWaybill_id()));
        }
        start_address_tv.setText(item.getSender_loc_text());
        start_name_tv.setText(item.getSender_name());
        end_address_tv.setText(item.getAddressee_loc_text());
        end_name_tv.setText(item.getAddressee_name());
        // The order time is shown exactly as the model returns it, with no date formatting.
        time_tv.setText(String.format("%s%s",helper.itemView.getResources().getString(R.string.order_time_text),item.getOrder_time()));
    }
}
