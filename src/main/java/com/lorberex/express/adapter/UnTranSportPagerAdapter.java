/*
 * Builds one swipeable page per title in mDataList, each holding a pull-to-refresh order list
 * filled by NetworkMethodsUtil.requestTranSportListData. instantiateItem inflates a page and
 * registers its pieces in SparseArrays keyed by page position: order list, refresh layout,
 * RecyclerView, UnTranSportAdapter and empty view. initRecyclerViewView then attaches click and
 * refresh handling and sends the first request. Because each page's list is the very list its
 * UnTranSportAdapter renders, requestOrderListData clears and refills it in place before
 * notifying. The hosting screen calls pageChangeListener on page selection to reload the shown
 * page, and the first such call ends the empty-view setup governed by isFirst.
 */
package com.lorberex.express.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dou361.dialogui.DialogUIUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.lorberex.express.R;
import com.lorberex.express.classes.orderinfor.OrderDetailsActivity;
import com.lorberex.express.classes.orderinfor.model.OrderListModel;
import com.lorberex.express.other.common.decoration.SpacesItemDecoration;
import com.lorberex.express.other.toolclass.utils.GeneralMethodUtil;
import com.lorberex.express.other.toolclass.utils.NetworkMethodsUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 未转运layout
 */
public class UnTranSportPagerAdapter extends PagerAdapter {
    /**
     * Request type arrays for page positions 0 and 1, in the order instantiateItem appends them to
     * req_typeList.
     */
    String[] transport_task = {"transport"};
    String[] complete_zy_task = {"complete_zy"};

    /**
     * Read by page position. Every instantiateItem appends both arrays, so index 0 holds
     * transport_task and index 1 complete_zy_task. For example, after both pages are built the
     * list is [transport, zy, transport, zy], and get(1) still yields complete_zy_task.
     */
    private List<String[]> req_typeList = new ArrayList<>();
    /**
     * Per-position order lists, each the backing list of the UnTranSportAdapter under the same
     * key; mutating one changes what that page renders.
     */
    private SparseArray<List> allList = new SparseArray<>();
    private SparseArray<RecyclerView> recyclerList = new SparseArray<>();
    private SparseArray<UnTranSportAdapter> adapterList = new SparseArray<>();
    private SparseArray<SmartRefreshLayout> refreshList = new SparseArray<>();
    private SparseArray<View> emptyList = new SparseArray<>();
    private List<String> mDataList;
    /**
     * Stays true until pageChangeListener first runs; only while it is true does a request with
     * zero results set the empty view.
     */
    private boolean isFirst = true;

    public UnTranSportPagerAdapter(List<String> mDataList) {
        this.mDataList = mDataList;
    }


    @Override
    public int getCount() {
        // With no title list the pager simply has zero pages.
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        // Inflated without a parent; container.addView attaches it just before it is returned.
        View view = View.inflate(container.getContext(), R.layout.receiver_pager_recycler, null);
        req_typeList.add(transport_task);
        req_typeList.add(complete_zy_task);
        List<OrderListModel> lists = new ArrayList<>();
        allList.put(position, lists);
        SmartRefreshLayout refreshLayout = view.findViewById(R.id.refreshLayout);
        refreshList.put(position, refreshLayout);
        RecyclerView recyclerView = view.findViewById(R.id.recycler_view);
        recyclerList.put(position, recyclerView);

        UnTranSportAdapter dataAdapter = new UnTranSportAdapter(lists);
        adapterList.put(position, dataAdapter);
        // The RecyclerView's parent only supplies layout params here (attach is false); the view
        // is displayed later through setEmptyView.
        View empty = LayoutInflater.from(container.getContext())
                .inflate(R.layout.empty_view, (ViewGroup) recyclerList.get(position).getParent(), false);

        emptyList.put(position, empty);

        // Passes the objects just registered for this position; this call also sends the page's
        // first request.
        initRecyclerViewView(recyclerList.get(position), refreshList.get(position),
                adapterList.get(position), container.getContext(), req_typeList.get(position),
                allList.get(position), emptyList.get(position), position);

        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    /**
     * 刷新adapter数据的方法
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        TextView textView = (TextView) object;
        String text = textView.getText().toString();
        // A title match keeps that index; otherwise POSITION_NONE tells the pager to discard and
        // rebuild the page when notifyDataSetChanged is called.
        int index = mDataList.indexOf(text);
        if (index >= 0) {
            return index;
        }
        return POSITION_NONE;
    }

    /**
     * 通过position获取title
     */
    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return mDataList.get(position);
    }

    /**
     * 初始化recycler框架
     *
     * @param recyclerView       列表recycler
     */
    private void initRecyclerViewView(RecyclerView recyclerView, SmartRefreshLayout refreshLayout,
                                      UnTranSportAdapter unTranSportAdapter, Context context,
                                      String[] req_type, List<OrderListModel> dataList, View emptyView, int position) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        // One spacing value, derived from 12 by dip2px, is used for both SpacesItemDecoration
        // arguments.
        int divide = GeneralMethodUtil.dip2px(context, 12);
        SpacesItemDecoration decoration = new SpacesItemDecoration(divide, divide);
        recyclerView.addItemDecoration(decoration);
        unTranSportAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        recyclerView.setAdapter(unTranSportAdapter);
        unTranSportAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // This position is the row in the list, distinct from the page position of the
                // enclosing method. dataList.get is correct for it because dataList backs the
                // adapter.
                OrderListModel orderListModel = dataList.get(position);
                Intent intent = new Intent(context, OrderDetailsActivity.class);
                intent.putExtra("waybill_id", orderListModel.getWaybill_id());
                context.startActivity(intent);
            }
        });

        // Fires only for child views registered through addOnClickListener in
        // UnTranSportAdapter.convert, which registers copy_img.
        unTranSportAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                OrderListModel orderListModel = dataList.get(position);

                if (id == R.id.copy_img) {
                    //复制运单号
                    ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clipData = ClipData.newPlainText("text", orderListModel.getWaybill_id());
                    cm.setPrimaryClip(clipData);
                    DialogUIUtils.showToastCenter(R.string.copy_success_text);
                }
            }
        });
        // Without a refreshLayout the page still shows its list and loads once, but has no pull
        // gestures.
        if (refreshLayout != null) {
            refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
                @Override
                public void onRefresh(@NonNull final RefreshLayout refreshlayout) {
                    //结束刷新
                    refreshlayout.getLayout().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            requestOrderListData(unTranSportAdapter, req_type, dataList, emptyView, position);
                            refreshlayout.finishRefresh();
                        }
                    }, 500);
                }

                @Override
                public void onLoadMore(@NonNull final RefreshLayout refreshlayout) {
                    // No data is fetched on load-more; the indicator is just closed after 500 ms.
                    refreshlayout.getLayout().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refreshlayout.finishLoadMore();
                        }
                    }, 500);
                }
            });
        }
        requestOrderListData(unTranSportAdapter, req_type, dataList, emptyView, position);
    }

    /**
     * 请求订单数据
     */
    private void requestOrderListData(final UnTranSportAdapter unTranSportAdapter, String[] req_type, final List<OrderListModel> dataList, final View emptyView, final int position) {
        // The callback updates this page's list object in place, so the adapter, the click
        // handlers and allList all see the same rows.
        NetworkMethodsUtil.requestTranSportListData(req_type, position, new NetworkMethodsUtil.CallOrderListBack() {
            @Override
            public void resultDataList(List<OrderListModel> resultList) {
                // Clearing before refilling means zero results show an empty page instead of stale
                // rows.
                dataList.clear();
                if (resultList.size() > 0) {
                    dataList.addAll(resultList);
                } else {
                    // For example, zero orders on the initial load shows the empty view; after any
                    // page switch, zero orders only clears the list.
                    if (isFirst) {
                        unTranSportAdapter.setEmptyView(emptyView);
                    }
                }
                if (unTranSportAdapter != null) {
                    unTranSportAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * 界面切换监听
     */
    public void pageChangeListener(int position) {
        // Disables the setEmptyView branch of requestOrderListData for all later responses on
        // every page.
        this.isFirst = false;
        // Reloads the shown page on every switch. A page not yet instantiated (a restored pager
        // selects its page first) loads itself when it is.
        if (adapterList.get(position) == null) return;
        requestOrderListData(adapterList.get(position), req_typeList.get(position), allList.get(position), emptyList.get(position), position);
    }
}
