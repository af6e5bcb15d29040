/*
 * Lists nearby Bluetooth devices found by a search, shows the adapter's on/off state in the right
 * title bar, and opens a printer port to the device the user taps. initView sets up the list,
 * which starts a search at once, and then reads the adapter state. Pull-to-refresh runs the search
 * again after a one-second delay. A state-change receiver is registered in onResume and removed in
 * onPause, and it calls handle() so the title bar follows the radio. Tapping a row connects on a
 * worker thread; when PrinterHelper.PortOpenBT returns 0, the device name goes back to the caller
 * with result code 2000 and the page closes.
 */
package com.lorberex.express.classes.mine;

import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dou361.dialogui.DialogUIUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.lorberex.express.R;
import com.lorberex.express.adapter.PrinterAdapter;
import com.lorberex.express.base.BaseActivity;
import com.lorberex.express.other.common.network.InterfaceUrl;
import com.lorberex.express.other.toolclass.bluetooth.Bluetooth;
import com.lorberex.express.other.toolclass.bluetooth.BluetoothStateBroadcastReceive;
import com.lorberex.express.other.toolclass.bluetooth.PrintBT;

import cpcl.PrinterHelper;

import java.util.ArrayList;
import java.util.List;

public class PrinterActivity extends BaseActivity implements BluetoothStateBroadcastReceive.Handle {

    @BindView(R.id.title_bar)
    TextView title_bar;
    @BindView(R.id.right_bar)
    TextView right_bar;

    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private View emptyView;

    /**
     * Backing list shared with printerAdapter. It holds one entry per distinct MAC from the
     * current search and is cleared each time a search starts.
     */
    private List<PrintBT> dataList = new ArrayList<>();
    private PrinterAdapter printerAdapter;
    /**
     * Reassigned by requestPrinterListData and isBluetoothEnable; the click listener set in
     * rightBarEnable reads whichever value is current.
     */
    private BluetoothAdapter bluetoothAdapter;

    private Bluetooth bluetooth;
    /**
     * A new instance is created in each onResume, so each registration pairs with the unregister
     * in onPause.
     */
    private BluetoothStateBroadcastReceive bluetoothStateBroadcastReceive;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_printer;
    }

    @Override
    protected void initView() {
        title_bar.setText("打印机");
        right_bar.setVisibility(View.VISIBLE);
        // The list and adapter must exist before isBluetoothEnable runs, and the initial search
        // inside initRecyclerViewView already calls printerAdapter.notifyDataSetChanged.
        initRecyclerViewView();

        isBluetoothEnable();
    }

    @OnClick({R.id.left_bar})
    public void viewsOnclick(View v) {
        switch (v.getId()) {
            case R.id.left_bar:
                //返回
                finish();
                break;
        }
    }

    /**
     * 初始化列表的view视图
     */
    private void initRecyclerViewView() {
        recycler_view.setLayoutManager(new LinearLayoutManager(this));//创建默认的线性LayoutManager
        emptyView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) recycler_view.getParent(), false);

        // The adapter wraps the same list object, so changing dataList and then calling
        // notifyDataSetChanged is enough to redraw the rows.
        printerAdapter = new PrinterAdapter(dataList);
        printerAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);//设置列表项view出现的动画
        recycler_view.setAdapter(printerAdapter); //设置适配器
        printerAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes dataList directly; this holds because the adapter shows that
                // same list.
                PrintBT printBT = dataList.get(position);
                connectBT(printBT);
            }
        });

        if (refreshLayout != null) {
            refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
                @Override
                public void onRefresh(final RefreshLayout refreshLayout) {
                    // Waits 1000 ms before searching again, then stops the refresh indicator as
                    // soon as requestPrinterListData returns.
                    refreshLayout.getLayout().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            //重新搜索蓝牙设备刷新列表
                            requestPrinterListData();
                            refreshLayout.finishRefresh();
                        }
                    }, 1000);
                }
            });
        }

        //搜索蓝牙设备获取列表数据
        requestPrinterListData();
    }

    /**
     * 搜索蓝牙设备获取列表数据
     */
    private void requestPrinterListData() {
        //搜索蓝牙
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // Without an adapter the method toasts and returns, and the list keeps its previous rows.
        if (bluetoothAdapter == null) {
            Toast.makeText(this, "没有找到蓝牙适配器", Toast.LENGTH_LONG).show();
            return;
        }

        // The enable request uses request code 2 and does not block, so the search below is
        // started whatever the user answers.
        if (!bluetoothAdapter.isEnabled()) {
            Intent requestBluetoothOn = new Intent(
                    BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(requestBluetoothOn, 2);
        }

        bluetooth = Bluetooth.getBluetooth(this);
        // Clearing before discovery makes the duplicate check in the callback compare only against
        // devices from this search.
        dataList.clear();
        printerAdapter.notifyDataSetChanged();
        //搜索
        bluetooth.doDiscovery();

        bluetooth.getData(new Bluetooth.toData() {
            @Override
            public void succeed(String BTname, String BTmac) {
                // Skips a device whose MAC is already listed, so a printer reported twice still
                // gives one row.
                for (PrintBT btListBean : dataList) {
                    if (BTmac.equals(btListBean.getBTmac())) {
                        return;
                    }
                }
                Log.d("TAG", "BTname:" + BTname);

                PrintBT printBT = new PrintBT();
                printBT.setBTname(BTname);
                printBT.setBTmac(BTmac);
                dataList.add(printBT);
                printerAdapter.notifyDataSetChanged();
            }
        });
    }

    //判断蓝牙是否打开
    private void isBluetoothEnable() {
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // With no adapter the title bar keeps its layout text. With a disabled adapter, enable()
        // is called and the bar shows the closed state until handle() reports STATE_ON.
        if (bluetoothAdapter != null) {
            if (bluetoothAdapter.isEnabled()) {
                rightBarEnable("蓝牙已打开", R.color.blue_color);
            } else {
                bluetoothAdapter.enable();
                rightBarEnable("蓝牙已关闭", R.color.grayOne_color);
            }
        }
    }

    private IntentFilter makeFilter() {
        IntentFilter intentFilter = new IntentFilter();
        // Only adapter on/off transitions are delivered to the receiver.
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        return intentFilter;
    }

    @Override
    public void handle(int state) {
        switch (state) {
            case BluetoothAdapter.STATE_OFF:
                rightBarEnable("蓝牙已关闭", R.color.grayOne_color);
                break;
            case BluetoothAdapter.STATE_ON:
                rightBarEnable("蓝牙已打开", R.color.blue_color);
                break;
            // Intermediate states such as turning on or turning off leave the bar unchanged.
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        bluetoothStateBroadcastReceive = new BluetoothStateBroadcastReceive();

        registerReceiver(bluetoothStateBroadcastReceive, makeFilter());
        bluetoothStateBroadcastReceive.setHandle(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // unregisterReceiver throws if the receiver is not registered; the catch lets onPause
        // finish in that case.
        try {
            unregisterReceiver(bluetoothStateBroadcastReceive);
        } catch (Exception e) {

        }
    }

    private void rightBarEnable(String text, int color) {
        right_bar.setText(text);
        right_bar.setTextColor(getResources().getColor(color));
        // The enable-on-tap listener is only installed for the closed text. A listener set earlier
        // stays in place when the bar later switches back to the open text.
        if (text.equals("蓝牙已关闭")) {
            right_bar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bluetoothAdapter.enable();
                }
            });
        }
    }

    private void connectBT(final PrintBT printBT) {
        // A row without a MAC does nothing: no dialog and no thread.
        if (TextUtils.isEmpty(printBT.getBTmac())) {
            return;
        }
        final Dialog dialog = DialogUIUtils.showLoading(PrinterActivity.this, InterfaceUrl.connecting, true, false, false, false).show();
        // PortOpenBT is a blocking call, so it runs off the UI thread; toasts and navigation go
        // back through runOnUiThread.
        new Thread() {
            public void run() {
                super.run();
                try {
                    final int result = PrinterHelper.PortOpenBT(printBT.getBTmac());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Any value other than 0 counts as failure, and the page stays open so
                            // another device can be tried.
                            if (0 == result) {
                                DialogUIUtils.showToastCenter("连接成功！");
                                //连接成功后返回打印机名称并关闭页面
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        Intent intent = new Intent();
                                        intent.putExtra("data", printBT.getBTname());
                                        // The caller receives result code 2000 with the device
                                        // name under the "data" extra.
                                        setResult(2000, intent);
                                        finish();
                                    }
                                }, 1000);
                            } else {
                                DialogUIUtils.showToastCenter("连接失败！");
                            }
                        }
                    });
                    // dismiss runs right after posting the UI runnable, so it may happen before
                    // the toast is shown.
                    dialog.dismiss();
                } catch (Exception e) {
                    // If PortOpenBT throws, the dialog is closed and the same failure toast is
                    // shown as for a non-zero result.
                    dialog.dismiss();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            DialogUIUtils.showToastCenter("连接失败！");
                        }
                    });
                }
            }
        }.start();
    }

}
