/*
 * Binds each ModelListModel to a module_list_item row, using the remark as the title and loading
 * the model's url into the avatar image through Glide.
 */
package com.lorberex.express.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorberex.express.R;
import com.lorberex.express.classes.home.model.ModelListModel;

import java.util.List;

public class ModuleListAdapter extends BaseQuickAdapter<ModelListModel, BaseViewHolder> {
    public ModuleListAdapter(List<ModelListModel> data) {
        super(R.layout.module_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ModelListModel item) {
        ImageView img = helper.getView(R.id.avatar_img);
        TextView title_tv = helper.getView(R.id.title_tv);
        title_tv.setText(item.getRemark());
        // getUrl is passed to Glide unchanged; default_img_round shows while the load runs and
        // also when the url is null.
        Glide.with(img).load(item.getUrl()).placeholder(R.drawable.default_img_round).fallback(R.drawable.default_img_round).into(img);
    }
}
