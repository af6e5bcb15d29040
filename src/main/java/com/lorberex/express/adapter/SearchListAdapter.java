/*
 * Renders order search results in order_list_item rows with status, sender and addressee address
 * and name, and order time. What the line beside the copy icon shows depends on order_status_s: an
 * appointment time for status 0, a waybill id for other statuses. When the needed value is absent,
 * the line and the copy icon are hidden together. Copy-icon taps go to the item-child listener.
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

import org.zyq.core.lang.Str;

public class SearchListAdapter extends BaseQuickAdapter<OrderListModel, BaseViewHolder> {

    public SearchListAdapter(List<OrderListModel> data) {
        super(R.layout.order_list_item, data);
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
        helper.addOnClickListener(R.id.copy_img);
        // Examples: status 0 with an empty pick_time_show hides both views; status 2 with a
        // non-blank waybill id shows the waybill label followed by the id.
        if (item.getOrder_status_s() == 0){
            // Both null and an empty string count as no time; the waybill branch instead delegates
            // the emptiness check to Str.isBlank.
            if (item.getPick_time_show() != null && item.getPick_time_show().length() > 0 ){
                // For status 0, the copy icon is shown beside the appointment time, not beside a
                // waybill id.
                copy_img.setVisibility(View.VISIBLE);
                pretime_tv.setVisibility(View.VISIBLE);
                pretime_tv.setText(String.format("%s%s",helper.itemView.getResources().getString(R.string.appoint_time_text),item.getPick_time_show()));
            }else{
                copy_img.setVisibility(View.GONE);
                pretime_tv.setVisibility(View.GONE);
            }
        }else{
            // Visibility is set in every branch so that recycled rows never keep a previous row's
            // state.
            if (Str.isBlank(item.getWaybill_id())){
               copy_img.setVisibility(View.GONE);
               pretime_tv.setVisibility(View.GONE);
            }else{
                copy_img.setVisibility(View.VISIBLE);
                pretime_tv.setVisibility(View.VISIBLE);
                pretime_tv.setText(String.format("%s%s",helper.itemView.getResources().getString(R.string.waybill_id_text),item.getWaybill_id()));
            }
        }
        start_address_tv.setText(item.getSender_loc_text());
        start_name_tv.setText(item.getSender_name());
        end_address_tv.setText(item.getAddressee_loc_text());
        end_name_tv.setText(item.getAddressee_name());
        time_tv.setText(String.format("%s%s",helper.itemView.getResources().getString(R.string.order_time_text),item.getOrder_time()));
    }
}
