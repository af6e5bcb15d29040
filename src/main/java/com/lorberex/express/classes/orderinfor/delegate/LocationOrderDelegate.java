/*
 * Timeline delegate for LocationOrder items. It claims them in isForViewType, inflates
 * order_location for their rows, and relies on the parent delegate to fill and color the text
 * views.
 */
package com.lorberex.express.classes.orderinfor.delegate;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import com.lin.poweradapter.PowerViewHolder;
import com.lorberex.express.R;
import com.lorberex.express.adapter.TimeLineAdapter;
import com.lorberex.express.classes.orderinfor.model.LocationOrder;
import com.lorberex.express.classes.orderinfor.model.TimeLineModel;

import java.util.List;

public class LocationOrderDelegate extends AbsOrderDelegate {

    private TimeLineAdapter.OnOrderClickListener clickListener;

    public LocationOrderDelegate(TimeLineAdapter.OnOrderClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    protected boolean isForViewType(TimeLineModel items, int position) {
        return items instanceof LocationOrder;
    }

    @Override
    protected PowerViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ChildViewHolder(parent, R.layout.order_location);
    }

    @Override
    protected void onBindViewHolder(TimeLineModel items, int position,
                                    PowerViewHolder holder, List<Object> payloads) {
        // Only the shared binding runs, so order_location needs the time, title and subtitle ids,
        // or creating the holder fails on a missing required view.
        super.onBindViewHolder(items, position, holder, payloads);
    }

    /**
     * A distinct holder subtype that carries no fields or behavior beyond AbsChildViewHolder.
     */
    static class ChildViewHolder extends AbsChildViewHolder {

        ChildViewHolder(ViewGroup parent, @LayoutRes int layoutResId) {
            super(parent, layoutResId);
         }

    }

}
