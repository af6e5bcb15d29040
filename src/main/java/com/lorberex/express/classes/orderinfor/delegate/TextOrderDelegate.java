/*
 * Timeline delegate for TextOrder items that inflates order_text and uses the shared time, title
 * and subtitle binding. Unlike the other delegates, it takes no click listener.
 */
package com.lorberex.express.classes.orderinfor.delegate;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import com.lin.poweradapter.PowerViewHolder;
import com.lorberex.express.R;
import com.lorberex.express.classes.orderinfor.model.TextOrder;
import com.lorberex.express.classes.orderinfor.model.TimeLineModel;

import java.util.List;

public class TextOrderDelegate extends AbsOrderDelegate {

    @Override
    protected boolean isForViewType(TimeLineModel items, int position) {
        return items instanceof TextOrder;
    }

    @Override
    protected PowerViewHolder onCreateViewHolder(ViewGroup parent) {
        return new ChildViewHolder(parent, R.layout.order_text);
    }

    @Override
    protected void onBindViewHolder(TimeLineModel items, int position,
                                    PowerViewHolder holder, List<Object> payloads) {
        // Relies entirely on the parent binding, so order_text must define all three required view
        // ids.
        super.onBindViewHolder(items, position, holder, payloads);
    }

    static class ChildViewHolder extends AbsChildViewHolder {

        ChildViewHolder(ViewGroup parent, @LayoutRes int layoutResId) {
            super(parent, layoutResId);
        }

    }

}
