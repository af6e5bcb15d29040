/*
 * Binds each DataTreeModel to a problem_list_item row as a single label showing its k value. The
 * label's background and text color show whether the item is selected; callers change isSelected
 * on the model and refresh the list to restyle it.
 */
package com.lorberex.express.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorberex.express.R;
import com.lorberex.express.classes.orderinfor.model.DataTreeModel;

import java.util.List;

public class ProblemListAdapter extends BaseQuickAdapter<DataTreeModel, BaseViewHolder> {

    public ProblemListAdapter(List<DataTreeModel> data) {
        super(R.layout.problem_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DataTreeModel item) {

        //投诉类型
        TextView title_tv = helper.getView(R.id.title_tv);
        title_tv.setText(item.getK());
        // Both branches set the background and the text color because rows are recycled, so a row
        // bound after a selected one would otherwise keep the highlighted style.
        if (item.isSelected()){
            title_tv.setBackgroundResource(R.drawable.rounded_shape_all_main_color);
            title_tv.setTextColor(helper.itemView.getResources().getColor(R.color.white_color));
        }else {
            title_tv.setBackgroundResource(R.drawable.rounded_shape_gray);
            title_tv.setTextColor(helper.itemView.getResources().getColor(R.color.black_color));
        }
    }
}
