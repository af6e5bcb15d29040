/*
 * Binds each TimeModel to a day_time_item row, showing its date text and marking the selected
 * entry by background colour.
 */
package com.lorberex.express.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorberex.express.R;
import com.lorberex.express.other.common.model.TimeModel;

import java.util.List;

public class DayTimeAdapter extends BaseQuickAdapter<TimeModel, BaseViewHolder> {
    public DayTimeAdapter(List<TimeModel> data) {
        super(R.layout.day_time_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TimeModel item) {
        TextView textView = helper.getView(R.id.title_tv);
        textView.setText(item.getDate_str());
        boolean isSelected = item.isSelected();
        // Every bind sets one of the two colours, line_color when selected and white_color
        // otherwise, so a recycled row never keeps the previous item's highlight.
        textView.setBackgroundColor(helper.itemView.getResources().getColor(isSelected ? R.color.line_color : R.color.white_color));
    }
}
