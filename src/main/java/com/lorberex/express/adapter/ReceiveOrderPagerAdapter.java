/*
 * Builds one pull-to-refresh order list for each ViewPager page, titled by the entries of the
 * given string list. instantiateItem inflates a page and creates its backing list and
 * ReceiveListAdapter. It stores these in SparseArrays keyed by page position, then wires clicks
 * and refresh and starts the first network load. pageChangeListener reuses the stored pieces to
 * reload a selected page and clears isFirst. onPermissionsDenied reads the public activity field,
 * which the owner assigns.
 */
package com.lorberex.express.adapter;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dou361.dialogui.DialogUIUtils;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.lorberex.express.R;
import com.lorberex.express.classes.orderinfor.OrderDetailsActivity;
import com.lorberex.express.classes.orderinfor.ReceiveConfirmActivity;
import com.lorberex.express.classes.orderinfor.model.OrderListModel;
import com.lorberex.express.other.common.decoration.SpacesItemDecoration;
import com.lorberex.express.other.toolclass.utils.GeneralMethodUtil;
import com.lorberex.express.other.toolclass.utils.NetworkMethodsUtil;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

public class ReceiveOrderPagerAdapter extends PagerAdapter implements EasyPermissions.PermissionCallbacks {

    /**
     * Page titles: their count is the page count, and getItemPosition searches them.
     */
    private List<String> mDataList;
    private static final int RC_CAMERA = 1;
    /**
     * Single-element request-type arrays passed to the network call; the page position chooses
     * between them.
     */
    String[] wait_lj_task = {"wait_lj_task"};
    String[] lj_complete_task = {"lj_complete_task"};

    /**
     * Indexed by page position. instantiateItem appends both arrays on every call, so index 0
     * yields wait_lj_task and index 1 yields lj_complete_task.
     */
    private List<String[]> req_typeList = new ArrayList<>();
    /**
     * Per-page state keyed by page position. destroyItem removes nothing here, and a rebuilt page
     * overwrites its entries.
     */
    private SparseArray<List> allList = new SparseArray<>();
    private SparseArray<RecyclerView> recyclerList = new SparseArray<>();
    private SparseArray<ReceiveListAdapter> adapterList = new SparseArray<>();
    private SparseArray<SmartRefreshLayout> refreshList = new SparseArray<>();
    private SparseArray<View> emptyList = new SparseArray<>();

    public Activity activity;

    /**
     * Stays true until the first pageChangeListener call; only while it is true does an empty
     * response attach the empty view.
     */
    private boolean isFirst = true;

    public ReceiveOrderPagerAdapter(List<String> dataList) {
        mDataList = dataList;
    }

    @Override
    public int getCount() {
        // A null title list gives a pager with zero pages.
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page is its own key object, because instantiateItem returns the inflated view.
        return view == object;
    }

    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        // The root is null because the view is added to the container explicitly further down.
        View view = View.inflate(container.getContext(), R.layout.receiver_pager_recycler, null);
        req_typeList.add(wait_lj_task);
        req_typeList.add(lj_complete_task);
        ArrayList<OrderListModel> dataList = new ArrayList<>();
        allList.put(position, dataList);
        SmartRefreshLayout refreshLayout = view.findViewById(R.id.refreshLayout);
        refreshList.put(position, refreshLayout);
        RecyclerView recycler_view = view.findViewById(R.id.recycler_view);
        recyclerList.put(position, recycler_view);

        // The adapter is built on dataList itself, so the rows change only through clear/addAll on
        // that list followed by notifyDataSetChanged.
        ReceiveListAdapter receiveListAdapter = new ReceiveListAdapter(dataList);
        adapterList.put(position, receiveListAdapter);

        // Inflated against the RecyclerView's parent only for layout params (attachToRoot false);
        // it is displayed once setEmptyView is called.
        View emptyView = LayoutInflater.from(container.getContext()).inflate(R.layout.empty_view, (ViewGroup) recyclerList.get(position).getParent(),false);
        emptyList.put(position, emptyView);
        // The pieces just stored are read back; because position also indexes req_typeList, page 0
        // requests wait_lj_task and page 1 requests lj_complete_task.
        initRecyclerViewView(recyclerList.get(position), refreshList.get(position), adapterList.get(position), container.getContext(), req_typeList.get(position), allList.get(position),emptyList.get(position),position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    // 1. 重写getItemPosition
    @Override
    public int getItemPosition(Object object) {
        // Looks up the object's text among the titles. A match returns that index; otherwise
        // POSITION_NONE tells the pager to remove the page.
        String tag = ((TextView) object).getText().toString();
        int index = mDataList.indexOf(tag);
        if (index >= 0) {
            return index;
        }
        return POSITION_NONE;
    }

    // 2. 重写getPageTitle
    @Override
    public CharSequence getPageTitle(int position) {
        // The title comes straight from mDataList, so position must be below getCount.
        return mDataList.get(position);
    }

    /**
     * Wires one page: a vertical list, 12dp spacing, a scale-in animation, row and copy-icon
     * clicks, and pull-to-refresh. It then issues the first load. The click handlers index
     * dataList, the adapter's own list, with the clicked row position.
     */
    private void initRecyclerViewView(RecyclerView recyclerView, SmartRefreshLayout refreshLayout, ReceiveListAdapter receiveListAdapter, Context context, String[] req_type, List<OrderListModel> dataList,View emptyView,int position) {
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // 12dp is converted to pixels for the screen density and used for both spacing arguments.
        int space = GeneralMethodUtil.dip2px(context, 12);
        SpacesItemDecoration decoration = new SpacesItemDecoration(space, space);
        recyclerView.addItemDecoration(decoration);
        receiveListAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        recyclerView.setAdapter(receiveListAdapter);

        receiveListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Inside this listener, position is the clicked row; it shadows the page position
                // parameter.
                OrderListModel model = dataList.get(position);
                // A row with receive_type 0 and order_status_s 0 opens the confirm screen with the
                // whole model as JSON. Any other row opens the details screen with only the
                // waybill id; for example, receive_type 0 with status 1 goes to details.
                if (model.getReceive_type() == 0&&model.getOrder_status_s() == 0){
                    Intent intent = new Intent(context, ReceiveConfirmActivity.class);
                    intent.putExtra("model",new Gson().toJson(model));
                    context.startActivity(intent);
                }else{
                    Intent intent = new Intent(context, OrderDetailsActivity.class);
                    intent.putExtra("waybill_id",model.getWaybill_id());
                    context.startActivity(intent);
                }
            }
        });

        receiveListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                OrderListModel model = dataList.get(position);
                //拷贝下单编号
                if (id == R.id.copy_img) {
                    ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    // The waybill id is put on the clipboard as plain text under the label "text",
                    // then a centered toast confirms the copy.
                    ClipData mClipData = ClipData.newPlainText("text", model.getWaybill_id());
                    cm.setPrimaryClip(mClipData);
                    DialogUIUtils.showToastCenter(R.string.copy_success_text);
                }
            }
        });
        // A refresh reloads after a 500 ms delay. finishRefresh is called right after
        // requestReceiveListData is invoked and does not wait for its callback. Load-more issues
        // no request and only closes the indicator after 500 ms.
        if (refreshLayout != null){
            refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
                @Override
                public void onRefresh(final RefreshLayout refreshLayout) {
                    refreshLayout.getLayout().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Here position is the page position captured from
                            // initRecyclerViewView, so the same request type and page are
                            // reloaded.
                            requestReceiveListData(receiveListAdapter,req_type,dataList,emptyView,position);
                            refreshLayout.finishRefresh();
                        }
                    }, 500);
                }
                @Override
                public void onLoadMore(RefreshLayout refreshLayout) {
                    refreshLayout.getLayout().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refreshLayout.finishLoadMore();
                        }
                    }, 500);
                }
            });
        }

        // Initial load, issued as soon as the page is built.
        requestReceiveListData(receiveListAdapter,req_type,dataList,emptyView,position);
    }

    /**
     * Asks for the orders matching req_type and the page position. The callback replaces the
     * contents of dataList in place and redraws the adapter.
     */
    private void requestReceiveListData(final ReceiveListAdapter receiveListAdapter,String[] req_type,final List<OrderListModel> dataList,final View emptyView,int position){
        NetworkMethodsUtil.requestReceiveListData(req_type,position, new NetworkMethodsUtil.CallOrderListBack() {
            @Override
            public void resultDataList(List<OrderListModel> dList) {
                // Clearing first makes each response replace the rows rather than add to them; an
                // empty response leaves the list empty.
                dataList.clear();
                if (dList.size() >0){
                    dataList.addAll(dList);
                }else{
                    // The empty view is attached only while isFirst is true. A page first built
                    // after pageChangeListener has run gets no empty view from this method.
                    if (isFirst){//第一次必须要有空试图
                        receiveListAdapter.setEmptyView(emptyView);
                    }
                }
                if (receiveListAdapter != null){
                    receiveListAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Reloads the selected page each time it is shown. A page not yet instantiated (a restored
     * pager selects its page first) loads itself when it is.
     */
    public void pageChangeListener(int position){
        // From here on, empty responses no longer attach an empty view.
        isFirst = false;
        if (adapterList.get(position) == null) return;
        // Reuses the stored adapter, list and empty view so that the reload refills the same
        // RecyclerView.
        requestReceiveListData(adapterList.get(position),req_typeList.get(position),allList.get(position),emptyList.get(position),position);
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // The settings dialog appears only when at least one denied permission was permanently
        // denied; otherwise denial has no effect.
        if (EasyPermissions.somePermissionPermanentlyDenied(activity, perms)) {
            new AppSettingsDialog.Builder(activity).build().show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }
}
