/*
 * Binds each DataTreeModel to a found_list_item row, setting the name as the title and loading the
 * model's image into the avatar view through Glide.
 */
package com.lorberex.express.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorberex.express.R;
import com.lorberex.express.classes.orderinfor.model.DataTreeModel;

import java.util.List;

public class FoundListAdapter extends BaseQuickAdapter<DataTreeModel, BaseViewHolder> {
    public FoundListAdapter(List<DataTreeModel> data) {
        super(R.layout.found_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DataTreeModel item) {
        ImageView img = helper.getView(R.id.avatar_img);
        TextView title_tv = helper.getView(R.id.title_tv);
        title_tv.setText(item.getName());
        // getImg is handed to Glide unchanged; default_img_round shows while the load runs and
        // also when getImg returns null.
        Glide.with(img).load(item.getImg()).placeholder(R.drawable.default_img_round).fallback(R.drawable.default_img_round).into(img);
    }
}
