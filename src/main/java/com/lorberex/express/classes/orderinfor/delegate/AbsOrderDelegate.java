/*
 * Shared row binding for the order timeline. Each subclass chooses which TimeLineModel subtype it
 * accepts and which layout to inflate, and onBindViewHolder here fills the time, title and
 * subtitle views. A head entry gets the app's main color on all three views; every other entry
 * gets dark gray.
 */
package com.lorberex.express.classes.orderinfor.delegate;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.lin.poweradapter.AdapterDelegate;
import com.lin.poweradapter.PowerViewHolder;
import com.lorberex.express.R;
import com.lorberex.express.classes.orderinfor.model.TimeLineModel;

import java.util.List;

import org.zyq.core.lang.Str;

public abstract class AbsOrderDelegate extends AdapterDelegate<TimeLineModel, PowerViewHolder> {


    @Override
    protected void onBindViewHolder(TimeLineModel items, int position,
                                    PowerViewHolder holder, List<Object> payloads) {
        Context context = holder.itemView.getContext();
        // The cast only holds because every subclass shown returns an AbsChildViewHolder subtype
        // from onCreateViewHolder.
        AbsChildViewHolder viewHolder = (AbsChildViewHolder) holder;
        int[] colors = new int[]{
                ContextCompat.getColor(context, items.isHead ? R.color.main_color : android.R.color.darker_gray),
        };
        viewHolder.time.setTextColor(colors[0]);
        viewHolder.time.setText(items.time);
        viewHolder.title.setTextColor(colors[0]);
        // The type is appended after two spaces: title "Signed" with wtj_type "A" shows "Signed
        // A", while a blank wtj_type shows "Signed  " with trailing spaces.
        viewHolder.title.setText(String.format("%s  %s", items.title, Str.isBlank(items.wtj_type) ? "" : items.wtj_type));
        viewHolder.subtitle.setTextColor(colors[0]);
        viewHolder.subtitle.setText(items.subTitle);
        // A null or empty subtitle hides the view entirely, so it takes no space in the row.
        viewHolder.subtitle.setVisibility(TextUtils.isEmpty(items.subTitle) ? View.GONE : View.VISIBLE);
    }

    static class AbsChildViewHolder extends BaseViewHolder {

        @BindView(R.id.time)
        TextView time;
        @BindView(R.id.title)
        TextView title;
        @BindView(R.id.subtitle)
        TextView subtitle;

        AbsChildViewHolder(ViewGroup parent, @LayoutRes int layoutResId) {
            super(parent, layoutResId);
        }
    }

}
