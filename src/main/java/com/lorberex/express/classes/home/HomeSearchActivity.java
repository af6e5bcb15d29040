/*
 * Searches orders by text and lists the results. Each change of the search box, or a code returned
 * from the scan screen, stores the text in mess and fetches page 1 afresh; pull-up appends the
 * next page and pull-down refetches page 1. mess, current and dataList are shared by both request
 * paths, and replies whose query no longer equals mess are ignored. Tapping a result opens either
 * the receive-confirm screen or the order details, and a copy icon puts the waybill id on the
 * clipboard. The right bar opens the scanner when camera permission is held.
 */
package com.lorberex.express.classes.home;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dou361.dialogui.DialogUIUtils;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.xw.repo.XEditText;
import com.lorberex.express.R;
import com.lorberex.express.adapter.SearchListAdapter;
import com.lorberex.express.base.BaseActivity;
import com.lorberex.express.classes.orderinfor.OrderDetailsActivity;
import com.lorberex.express.classes.orderinfor.ReceiveConfirmActivity;
import com.lorberex.express.classes.orderinfor.ResultsScanActivity;
import com.lorberex.express.classes.orderinfor.model.OrderListModel;
import com.lorberex.express.other.common.decoration.SpacesItemDecoration;
import com.lorberex.express.other.toolclass.utils.GeneralMethodUtil;
import com.lorberex.express.other.toolclass.utils.NSLog;
import com.lorberex.express.other.toolclass.utils.NetworkMethodsUtil;
import com.lorberex.express.other.toolclass.utils.PermissionsMethodsUtil;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 搜索界面
 */
public class HomeSearchActivity extends BaseActivity {
    @BindView(R.id.search_bar_et)
    XEditText search_bar_et;
    //有上拉加载
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private SearchListAdapter searchListAdapter;
    private View emptyView;
    /**
     * Current search text, empty until the box changes or a scan returns; each reply is checked
     * against it.
     */
    private String mess = "";
    /**
     * Next page to request; reset to 1 by each new search and advanced only on a non-empty reply.
     */
    private int current = 1;
    /**
     * Backing list handed to the adapter; it is only cleared and appended in place, never
     * replaced, so notifyDataSetChanged reflects its contents.
     */
    private List<OrderListModel> dataList = new ArrayList<>();
    //扫描权限
    private static final int RC_CAMERA = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_home_search;
    }

    @Override
    protected void initView() {

        initRecyclerViewView();
        listenEditTextChanges();
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .barColor(R.color.main_color)
                .statusBarDarkFont(false)
                .statusBarColorTransformEnable(false)
                .keyboardEnable(false)
                .navigationBarColor(R.color.system_black_color)
                .init();

    }


    @OnClick({R.id.left_bar, R.id.right_bar})
    public void viewsOnclick(View view) {
        switch (view.getId()) {
            case R.id.left_bar:
                finish();
                break;
            case R.id.right_bar:
                // Permission is checked on every tap; when it is missing, this path only asks for
                // it and does not start the scanner.
                String[] perms = {Manifest.permission.CAMERA};
                if (EasyPermissions.hasPermissions(this, perms)) {
                    // Request code 2000 for the scan screen.
                    startActivityForResult(new Intent(this, ResultsScanActivity.class), 2000);
                } else {
                    EasyPermissions.requestPermissions(this, getResources().getString(R.string.scan_filming_permission_text),
                            RC_CAMERA, perms);
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2000 is handled; the scanned text, read from the "data" extra, replaces
        // the box text and starts a page-1 search.
        if (resultCode == 2000) {
            mess = data.getStringExtra("data");
            search_bar_et.setTextEx(mess);
            requestNewData();
        }
    }

    private void initRecyclerViewView() {
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        // Inflated with the recycler's parent for layout params but not attached (false); the
        // adapter shows it while the list is empty.
        emptyView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) recycler_view.getParent(), false);
        searchListAdapter = new SearchListAdapter(dataList);
        searchListAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        recycler_view.setAdapter(searchListAdapter);
        // 12 dp converted to pixels, used for both spacings of the item decoration.
        int dp_max = GeneralMethodUtil.dip2px(this, 12);
        recycler_view.addItemDecoration(new SpacesItemDecoration(dp_max, dp_max));
        searchListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // position indexes dataList directly, the same list the adapter was built on.
                OrderListModel orderListModel = dataList.get(position);
                NSLog.d("订单状态=" + orderListModel.getOrder_status_s());
                // Status 0 goes to the receive-confirm screen; any other status opens the order
                // details.
                if (orderListModel.getOrder_status_s() == 0) {
                    //跳转到确认接单界面
                    Intent intentscan = new Intent(HomeSearchActivity.this, ReceiveConfirmActivity.class);
                    // The whole model is passed as JSON under "model", whereas the details screen
                    // receives only "waybill_id".
                    intentscan.putExtra("model", new Gson().toJson(orderListModel));
                    startActivity(intentscan);
                } else {
                    Intent intent = new Intent(HomeSearchActivity.this, OrderDetailsActivity.class);
                    intent.putExtra("waybill_id", orderListModel.getWaybill_id());
                    startActivity(intent);
                }
            }
        });
        searchListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int id = view.getId();
                OrderListModel orderListModel = dataList.get(position);
                switch (id) {
                    case R.id.copy_img:
                        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                        // Copies the waybill id as plain text with the label "text".
                        cm.setPrimaryClip(ClipData.newPlainText("text", orderListModel.getWaybill_id()));
                        DialogUIUtils.showToastCenter(R.string.copy_success_text);
                        break;
                }
            }
        });
        //添加上拉加载
        if (refreshLayout != null) {
            refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
                @Override
                public void onRefresh(RefreshLayout refresh) {
                    // The reload runs 500 ms after the pull, and finishRefresh is called right
                    // after the request is issued, not from its reply.
                    refresh.getLayout().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            requestNewData();
                            refresh.finishRefresh();
                        }
                    }, 500);
                }

                @Override
                public void onLoadMore(RefreshLayout refresh) {
                    refresh.getLayout().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            requestMoreListData();
                            refresh.finishLoadMore();
                        }
                    }, 500);
                }
            });

        }
        // Set after the listeners are attached; requestNewData sets it again when a search returns
        // nothing.
        searchListAdapter.setEmptyView(emptyView);
    }


    private void listenEditTextChanges() {
        search_bar_et.setCursorVisible(true);
        PermissionsMethodsUtil.textChangedListener(search_bar_et, new PermissionsMethodsUtil.CallEditTextBack() {
            @Override
            public void resultEditText(EditText editText) {
                // Reads the field itself rather than the callback's argument.
                mess = String.valueOf(search_bar_et.getText());
                requestNewData();
            }
        });
    }

    /**
     * 重新请求数据
     */
    private void requestNewData() {
        // Paging trace: current becomes 1 and page 1 is asked; a non-empty reply raises it to 2,
        // so the next pull-up asks page 2 and, if non-empty, raises it to 3.
        current = 1;
        // The text is captured at send time so the reply can be matched against mess.
        final String query = mess;
        NetworkMethodsUtil.requestSearchOrdersData(query, 1, new NetworkMethodsUtil.CallOrderListBack() {
            @Override
            public void resultDataList(List<OrderListModel> networkDataList) {
                // A reply for a text that has changed since it was sent is dropped.
                if (!TextUtils.equals(query, mess)) return;
                // The list is cleared before the size check, so an empty reply leaves no results
                // on screen.
                dataList.clear();
                if (networkDataList.size() > 0) {
                    current++;
                    dataList.addAll(networkDataList);
                } else {
                    searchListAdapter.setEmptyView(emptyView);
                }

                if (searchListAdapter != null) searchListAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * 加载更多
     */
    private void requestMoreListData() {
        // Captures the query so a page of an older search is not appended to the results of a
        // newer one.
        final String query = mess;
        NetworkMethodsUtil.requestSearchOrdersData(query, current, new NetworkMethodsUtil.CallOrderListBack() {
            @Override
            public void resultDataList(List<OrderListModel> networkDataList) {
                if (!TextUtils.equals(query, mess)) return;
                // An empty page leaves current unchanged, so the next pull-up asks for the same
                // page again.
                if (networkDataList.size() > 0) {
                    current++;
                    dataList.addAll(networkDataList);
                }
                if (searchListAdapter != null) searchListAdapter.notifyDataSetChanged();
            }
        });
    }

}
