/*
 * Multi-type list adapter for TimeLineModel rows. The delegates registered in the constructor
 * create and bind the row views, and any item none of them claims falls back to the default
 * delegate. The info and location delegates share one listener, so their clicks arrive at a single
 * OnOrderClickListener.
 */
package com.lorberex.express.adapter;

import com.lin.poweradapter.DefaultAdapterDelegate;
import com.lin.poweradapter.MultiAdapter;
import com.lin.poweradapter.PowerViewHolder;
import com.lorberex.express.classes.orderinfor.delegate.InfoOrderDelegate;
import com.lorberex.express.classes.orderinfor.delegate.LocationOrderDelegate;
import com.lorberex.express.classes.orderinfor.delegate.TextOrderDelegate;
import com.lorberex.express.classes.orderinfor.model.TimeLineModel;

public class TimeLineAdapter extends MultiAdapter<TimeLineModel, PowerViewHolder> {

    /**
     * context is passed through to MultiAdapter untouched; listener is given to both the info and
     * the location delegate.
     */
    public TimeLineAdapter(Object context , OnOrderClickListener listener) {
        super(context);
        //在这个Adapter中加入Delegate,顺序有所区别
        delegatesManager
                //加入子delegate 标题
                .addDelegate(new TextOrderDelegate())
                //加入头像delegate
                .addDelegate(new InfoOrderDelegate(listener))
                //加入位置信息delegate
                .addDelegate(new LocationOrderDelegate(listener))
                //一些默认的delegate
                .setFallbackDelegate(new DefaultAdapterDelegate<TimeLineModel>());
    }

    /**
     * Implemented by the hosting screen. Each method receives the int position that the raising
     * delegate passes, which the host uses to find the clicked model.
     */
    public interface OnOrderClickListener {

        /**
         * 头像的点击事件
         */
        void onLookClick(int modelPosition);

        /**
         * icon_one
         */
        void onCallClick(int modelPosition);

        /**
         * icon_two
         */
        void onLocationClick(int modelPosition);

    }

}
