/*
 * Binds each CommissionModel to a commission_item row, filling three text fields from the model
 * and loading a type icon into the avatar image through Glide.
 */
package com.lorberex.express.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorberex.express.R;
import com.lorberex.express.classes.mine.model.CommissionModel;

import java.util.List;

public class CommissionListAdapter extends BaseQuickAdapter<CommissionModel, BaseViewHolder> {
    public CommissionListAdapter(List<CommissionModel> data) {
        super(R.layout.commission_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommissionModel item) {
        helper.setText(R.id.title_tv, item.getTrade_type_str());
        helper.setText(R.id.time_tv, item.getCreate_time());
        helper.setText(R.id.amount_tv, item.getPay_type_str());
        ImageView img = helper.getView(R.id.avatar_img);
        // The icon value goes to Glide as an Integer, which Glide loads as a resource id;
        // default_img shows as the placeholder until that load finishes.
        Glide.with(img).load(Integer.valueOf(item.getType_icon())).placeholder(R.mipmap.default_img).fallback(R.mipmap.default_img).into(img);
    }
}
