/*
 * Lists orders fetched with NetworkMethodsUtil.requestUnChargeListData in a RecyclerView and lets
 * the user act on each row. dataList is the one list shared by this screen and
 * ReserveOrderAdapter: requestOrderListData refills it in place and notifies the adapter, and row
 * clicks read it by position. A row action opens another screen with the order as JSON, shows a
 * confirm dialog or time picker whose result goes to the server, or places a phone call. Each
 * server action that reports back through resultNullData reloads the whole list, as do
 * pull-to-refresh and the first setup.
 */
package com.lorberex.express.classes.home;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dou361.dialogui.DialogUIUtils;
import com.google.gson.Gson;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.lorberex.express.R;
import com.lorberex.express.adapter.ReserveOrderAdapter;
import com.lorberex.express.base.BaseActivity;
import com.lorberex.express.base.BaseApplication;
import com.lorberex.express.classes.orderinfor.OrderDetailsMapActivity;
import com.lorberex.express.classes.orderinfor.ReceiveConfirmActivity;
import com.lorberex.express.classes.orderinfor.model.OrderDetailsModel;
import com.lorberex.express.classes.orderinfor.model.OrderListModel;
import com.lorberex.express.other.common.decoration.SpacesItemDecoration;
import com.lorberex.express.other.common.model.TimeModel;
import com.lorberex.express.other.toolclass.utils.GeneralMethodUtil;
import com.lorberex.express.other.toolclass.utils.MethodsUtil;
import com.lorberex.express.other.toolclass.utils.NSLog;
import com.lorberex.express.other.toolclass.utils.NetworkMethodsUtil;
import com.lorberex.express.other.toolclass.utils.PermissionsMethodsUtil;
import com.lorberex.express.other.toolclass.utils.ProjectInforUtil;

import java.util.ArrayList;
import java.util.List;

public class ReserveOrderActivity extends BaseActivity {
    @BindView(R.id.title_bar)
    TextView title_bar;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private View emptyView;
    /**
     * Created once and never reassigned: the adapter holds this same instance, so it is cleared
     * and refilled in place, which keeps rows and click positions in step.
     */
    private List<OrderListModel> dataList = new ArrayList<>();
    private ReserveOrderAdapter reserveOrderAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reserve_order;
    }

    @Override
    protected void initView() {
        title_bar.setText(R.string.reserve_task_title_text);
        initRecyclerViewView();
    }

    @OnClick({R.id.left_bar})
    public void viewsOnclick(View v) {
        switch (v.getId()) {
            case R.id.left_bar:
                finish();
                break;
        }
    }

    private void initRecyclerViewView() {
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        // Inflated against the RecyclerView's parent for its layout parameters but not attached;
        // requestOrderListData hands it to the adapter when a load returns no orders.
        emptyView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) recycler_view.getParent(), false);
        // 12 dp converted to pixels, e.g. 24 px at density 2.0, passed as both spacing values of
        // the decoration.
        int space = GeneralMethodUtil.dip2px(this, 12);
        recycler_view.addItemDecoration(new SpacesItemDecoration(space, space));
        reserveOrderAdapter = new ReserveOrderAdapter(dataList);
        // Rows scale in as they first appear.
        reserveOrderAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        recycler_view.setAdapter(reserveOrderAdapter);
        reserveOrderAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent;
                int id = view.getId();
                // position indexes dataList directly, which works because the adapter was built on
                // this same list.
                final OrderListModel model = dataList.get(position);
                switch (id) {
                    case R.id.one_tv://签收订单
                        intent = new Intent(ReserveOrderActivity.this, ReceiveConfirmActivity.class);
                        // The whole row model is serialised with Gson and passed under the extra
                        // key model.
                        intent.putExtra("model", new Gson().toJson(model));
                        startActivity(intent);
                        break;
                    case R.id.two_tv://修改时间
                        modifyTimeShow(model);
                        break;
                    case R.id.three_tv://取消订单
                        cancelOrderShow(model);
                        break;
                    case R.id.right_img://拨打电话
                        // The call is placed only when checkReadPermission returns true.
                        if (ProjectInforUtil.checkReadPermission(ReserveOrderActivity.this, Manifest.permission.CALL_PHONE, BaseApplication.REQUEST_CALL_PERMISSION))
                            PermissionsMethodsUtil.callPhone(ReserveOrderActivity.this, model.getSender_phone());
                        break;
                    case R.id.address_tv://地址
                        // Only the sender and addressee locations and their texts are copied into
                        // a fresh OrderInfoModel, which the map screen receives as JSON under the
                        // key model.
                        OrderDetailsModel.OrderInfoModel addressModel = new OrderDetailsModel.OrderInfoModel();
                        addressModel.setPush_type(0);//地图查看类型
                        addressModel.setSender_loc(model.getSender_loc());
                        addressModel.setAddressee_loc(model.getAddressee_loc());
                        addressModel.setSender_loc_text(model.getSender_loc_text());
                        addressModel.setAddressee_loc_text(model.getAddressee_loc_text());
                        intent = new Intent(ReserveOrderActivity.this, OrderDetailsMapActivity.class);
                        intent.putExtra("model", new Gson().toJson(addressModel));
                        startActivity(intent);
                        break;
                }
            }
        });
        // The null check guards only the listener setup; the initial load below runs either way.
        if (refreshLayout != null) {
            refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
                @Override
                public void onRefresh(final RefreshLayout refreshlayout) {
                    // The reload starts after a 500 ms delay, and finishRefresh is called right
                    // after the request is sent, so the spinner stops without waiting for the
                    // response.
                    refreshlayout.getLayout().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            requestOrderListData();
                            refreshlayout.finishRefresh();
                        }
                    }, 500);
                }

                @Override
                public void onLoadMore(final RefreshLayout refreshlayout) {
                    // Load more fetches nothing; after 500 ms it only ends the load-more state, as
                    // requestOrderListData fetches the list whole with no page argument.
                    refreshlayout.getLayout().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refreshlayout.finishLoadMore();
                        }
                    }, 500);
                }
            });
        }
        // Initial load, run after the adapter and listeners exist so the callback finds
        // reserveOrderAdapter set.
        requestOrderListData();
    }

    private void cancelOrderShow(final OrderListModel model) {
        View view = View.inflate(this, R.layout.dialog_warn_view, null);
        // The dialog is shown before its buttons are wired; both handlers use this final reference
        // to dismiss it.
        final Dialog dialog = DialogUIUtils.showCustomAlert(ReserveOrderActivity.this, view, Gravity.CENTER, true, false).show();
        TextView txt_tv = view.findViewById(R.id.txt_tv);
        txt_tv.setText(R.string.cancel_toast_text);
        view.findViewById(R.id.left_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUIUtils.dismiss(dialog);
            }
        });
        view.findViewById(R.id.right_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm dismisses the dialog first and then sends the cancel request, so the
                // dialog closes at once however long the request takes.
                DialogUIUtils.dismiss(dialog);
                requestCancelOrder(model);
            }
        });
    }

    //取消订单
    private void requestCancelOrder(OrderListModel model) {
        // When resultNullData fires the list is fetched again from the server rather than edited
        // locally, so the rows show what the server now holds.
        NetworkMethodsUtil.requestSalesmanCancelOrder(this, model, new NetworkMethodsUtil.CallBack() {
            @Override
            public void resultNullData() {
                requestOrderListData();
            }
        });
    }

    private void modifyTimeShow(final OrderListModel orderListModel) {
        // The order from the tapped row is captured here and paired with the picked TimeModel when
        // resultData fires.
        MethodsUtil.modifyTimeShow(getSupportFragmentManager(), this, new MethodsUtil.CallTimeBack() {
            @Override
            public void resultData(TimeModel timeModel) {
                NSLog.d("选择时间=" + timeModel);
                requestModifyTimeData(orderListModel, timeModel);
            }
        });
    }

    //修改时间
    private void requestModifyTimeData(OrderListModel model, TimeModel timeModel) {
        // Only the order id is sent along with the new time; when resultNullData fires the list is
        // reloaded to show the change.
        NetworkMethodsUtil.requestModifyTimeData(model.getOrder_id(), timeModel, new NetworkMethodsUtil.CallBack() {
            @Override
            public void resultNullData() {
                requestOrderListData();
            }
        });
    }

    private void requestOrderListData() {
        NetworkMethodsUtil.requestUnChargeListData(new NetworkMethodsUtil.CallOrderListBack() {
            @Override
            public void resultDataList(List<OrderListModel> modelList) {
                // Cleared before refilling, so a result of three orders leaves exactly three rows,
                // and an empty result leaves none and sets emptyView instead.
                dataList.clear();
                if (modelList.size() > 0) dataList.addAll(modelList);
                else reserveOrderAdapter.setEmptyView(emptyView);
                // One full notify after the refill redraws every row; an empty view set above
                // shows because the list is now empty.
                if (reserveOrderAdapter != null) reserveOrderAdapter.notifyDataSetChanged();
            }
        });
    }
}
