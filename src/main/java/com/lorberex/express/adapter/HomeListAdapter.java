/*
 * Binds NoticeListModel rows for the home list, first covering the title, time and type fields
 * with shimmering Broccoli placeholders and then writing the real text half a second later. Each
 * bind reuses the row's Broccoli and cancels the row's pending reveal before posting a new one, so
 * the two maps, keyed by the row view, carry state from one bind of a row to the next. Text is set
 * only inside the delayed task, so until it runs the row shows the placeholders.
 */
package com.lorberex.express.adapter;

import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorberex.express.R;
import com.lorberex.express.classes.home.model.NoticeListModel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.samlss.broccoli.Broccoli;
import me.samlss.broccoli.BroccoliGradientDrawable;
import me.samlss.broccoli.PlaceholderParameter;

public class HomeListAdapter extends BaseQuickAdapter<NoticeListModel, BaseViewHolder> {

    /**
     * Both maps are keyed by the recycled row view: each row reuses one Broccoli across binds, and
     * the task map holds the row's latest reveal so it can be cancelled. Entries are never removed.
     */
    private Map<View, Broccoli> mViewPlaceholderManager = new HashMap<>();
    private Map<View, Runnable> mTaskManager = new HashMap<>();

    public HomeListAdapter(List<NoticeListModel> data) {
        super(R.layout.home_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeListModel item) {
        TextView title_tv = helper.getView(R.id.title_tv);
        TextView time_tv = helper.getView(R.id.time_tv);
        TextView type_tv = helper.getView(R.id.type_tv);

        // A row view gets one Broccoli the first time it is bound; later binds of the same
        // recycled view find and reuse it.
        Broccoli broccoli = mViewPlaceholderManager.get(helper.itemView);
        if (broccoli == null) {
            broccoli = new Broccoli();
            mViewPlaceholderManager.put(helper.itemView, broccoli);
        }

        Broccoli finalBroccoli = broccoli;
        // Clearing first drops the placeholders added by the previous bind of this row, so the set
        // holds only the three views added below.
        finalBroccoli.removeAllPlaceholders();
        // Each of the three text views gets its own gradient drawable running between line_color
        // and white_color with a linear interpolator.
        finalBroccoli.addPlaceholder(
                new PlaceholderParameter.Builder()
                        .setView(title_tv)
                        .setDrawable(new BroccoliGradientDrawable(helper.itemView.getResources().getColor(R.color.line_color), helper.itemView.getResources().getColor(R.color.white_color)
                                , 0f, 1000, new LinearInterpolator()))
                        .build()
        );
        finalBroccoli.addPlaceholder(
                new PlaceholderParameter.Builder()
                        .setView(time_tv)
                        .setDrawable(new BroccoliGradientDrawable(helper.itemView.getResources().getColor(R.color.line_color), helper.itemView.getResources().getColor(R.color.white_color)
                                , 0f, 1000, new LinearInterpolator()))
                        .build()
        );

        finalBroccoli.addPlaceholder(
                new PlaceholderParameter.Builder()
                        .setView(type_tv)
                        .setDrawable(new BroccoliGradientDrawable(helper.itemView.getResources().getColor(R.color.line_color), helper.itemView.getResources().getColor(R.color.white_color)
                                , 0f, 1000, new LinearInterpolator()))
                        .build()
        );
        // Placeholders go on before any text is written, so a recycled row does not show its
        // previous item's values while waiting.
        finalBroccoli.show();

        // Removing the previous bind's reveal matters when a row is rebound within 500 ms, as in
        // fast scrolling; otherwise the older item's text could be written after the newer one's.
        Runnable task = mTaskManager.get(helper.itemView);
        if (task != null) {
            helper.itemView.removeCallbacks(task);
        }
        // A new task for each bind, so the row reveals the item bound now, not an earlier one.
        task = new Runnable() {
            @Override
            public void run() {
                // Placeholders are removed before the text is set, so the real values are visible
                // once written.
                finalBroccoli.removeAllPlaceholders();
                title_tv.setText(item.getTitle());
                time_tv.setText(item.getCreate_date());
                type_tv.setText(item.getType_str());
            }
        };
        mTaskManager.put(helper.itemView, task);
        // The 500 ms delay is how long the placeholders stay up; the task runs on the main thread
        // through the row view's message queue.
        helper.itemView.postDelayed(task, 500);
    }
}
