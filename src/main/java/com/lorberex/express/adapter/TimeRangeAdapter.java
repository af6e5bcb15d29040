/*
 * Lists service time slots as "start-end" text, showing a check mark only on the slot whose model
 * is marked selected.
 */
package com.lorberex.express.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorberex.express.R;
import com.lorberex.express.other.common.model.TimeModel;

import java.util.List;

public class TimeRangeAdapter extends BaseQuickAdapter<TimeModel, BaseViewHolder> {

    public TimeRangeAdapter(List<TimeModel> data) {
        super(R.layout.time_range_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TimeModel item) {

        //服务时间段
        TextView title_tv = helper.getView(R.id.title_tv);
        // For example, start "09:00" and end "12:00" display as "09:00-12:00".
        title_tv.setText(String.format("%s-%s",item.getStart(),item.getEnd()));
        ImageView check_img = helper.getView(R.id.check_img);
        // Visibility is set on every bind, so a recycled row never shows a stale check mark.
        check_img.setVisibility(item.isSelected_item() ? View.VISIBLE : View.GONE);
    }
}
