/*
 * Binds each NoticeListModel to a notice_list_item row, showing its title and creation date and
 * loading a type icon through Glide.
 */
package com.lorberex.express.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorberex.express.R;
import com.lorberex.express.classes.home.model.NoticeListModel;

import java.util.List;

public class NoticeListAdapter extends BaseQuickAdapter<NoticeListModel, BaseViewHolder> {
    public NoticeListAdapter(List<NoticeListModel> data) {
        super(R.layout.notice_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeListModel item) {
        helper.setText(R.id.title_tv, item.getTitle());
        helper.setText(R.id.time_tv, item.getCreate_date());
        ImageView typeIcon = helper.getView(R.id.type_img);
        // The type icon value goes to Glide as an Integer, loaded as a resource id, with
        // default_img as the placeholder until the load finishes.
        Glide.with(typeIcon).load(Integer.valueOf(item.getType_icon())).placeholder(R.mipmap.default_img).fallback(R.mipmap.default_img).into(typeIcon);
    }
}
