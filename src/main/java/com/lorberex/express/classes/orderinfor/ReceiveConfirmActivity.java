/*
 * Lets a courier review and edit a pickup/delivery order, then submit it, call either party or run
 * order actions from a popup menu. The order arrives as JSON in the launching Intent and is parsed
 * into orderListModel, the one piece of shared state: the form fields are filled from it, every
 * picker callback writes its choice back into it, and each change re-runs the price calculation,
 * whose reply sets the payable amount. Address search round-trips the whole model as JSON and
 * replaces it on return, after which the distance and price are recomputed. Submitting copies the
 * free-text fields into the model, sends it, and then shows the completion sheet.
 */
package com.lorberex.express.classes.orderinfor;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.dou361.dialogui.DialogUIUtils;
import com.example.zhouwei.library.CustomPopWindow;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.xw.repo.XEditText;
import com.lorberex.express.R;
import com.lorberex.express.base.BaseActivity;
import com.lorberex.express.base.BaseApplication;
import com.lorberex.express.classes.baidumap.overlayutil.baiduUtil;
import com.lorberex.express.classes.orderinfor.model.DataTreeModel;
import com.lorberex.express.classes.orderinfor.model.OrderListModel;
import com.lorberex.express.other.toolclass.utils.ArithUtil;
import com.lorberex.express.other.toolclass.utils.GeneralMethodUtil;
import com.lorberex.express.other.toolclass.utils.MethodsUtil;
import com.lorberex.express.other.toolclass.utils.NSLog;
import com.lorberex.express.other.toolclass.utils.NetworkMethodsUtil;
import com.lorberex.express.other.toolclass.utils.PermissionsMethodsUtil;
import com.lorberex.express.other.toolclass.utils.ProjectInforUtil;

import org.zyq.core.lang.Str;

/**
 * @Description: 收派件确认页面
 */
public class ReceiveConfirmActivity extends BaseActivity {
    /**
     * Number chosen by the last call button, kept in a field so onRequestPermissionsResult can
     * still dial it after the permission dialog returns.
     */
    private String phoneNum;
    /**
     * Set when the toolbar menu is shown; the menu's click listener dismisses it before acting.
     */
    private CustomPopWindow customPopWindow;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.right_bar_img)
    ImageView right_bar_img;
    @BindView(R.id.left_bar)
    ImageView left_bar;
    @BindView(R.id.title_bar)
    TextView title_bar;
    @BindView(R.id.receive_phone_et)
    XEditText receive_phone_et;
    @BindView(R.id.send_phone_et)
    XEditText send_phone_et;
    @BindView(R.id.receive_address_et)
    EditText receive_address_et;
    @BindView(R.id.send_address_et)
    EditText send_address_et;
    @BindView(R.id.send_detailed_address_et)
    XEditText send_detailed_address_et;
    @BindView(R.id.receive_detailed_address_et)
    XEditText receive_detailed_address_et;
    @BindView(R.id.note_et)
    XEditText note_et;
    @BindView(R.id.weight_et)
    EditText weight_et;
    @BindView(R.id.goods_et)
    EditText goods_et;
    @BindView(R.id.pay_et)
    EditText pay_et;
    @BindView(R.id.coupons_tv)
    TextView coupons_tv;
    @BindView(R.id.note_tv)
    TextView note_tv;
    @BindView(R.id.line_v)
    View line_v;
    @BindView(R.id.coupons_layout)
    RelativeLayout coupons_layout;
    @BindView(R.id.distance_tv)
    TextView distance_tv;
    @BindView(R.id.left_tv)
    TextView left_tv;
    @BindView(R.id.receive_name_et)
    EditText receive_name_et;
    @BindView(R.id.send_name_et)
    EditText send_name_et;
    @BindView(R.id.services_et)
    EditText services_et;

    /**
     * The order being edited; created from the launch Intent in initPageAssignment and replaced
     * wholesale after an address search, so it must exist before any handler or network callback
     * runs.
     */
    private OrderListModel orderListModel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_receive_confirm;
    }

    /**
     * initPageAssignment must run before requestCalculationData because it creates orderListModel,
     * which the calculation request reads.
     */
    @Override
    protected void initView() {
        title_bar.setText(R.string.receive_confirm_title_text);
        line_v.setVisibility(View.GONE);
        right_bar_img.setVisibility(View.VISIBLE);
        title_bar.setTextColor(getResources().getColor(R.color.white_color));
        toolbar.setBackgroundColor(getResources().getColor(R.color.main_color));
        left_bar.setImageDrawable(getResources().getDrawable(R.mipmap.back_white_img));
        initPageAssignment();
        requestCalculationData();
    }

    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this).barColor(R.color.main_color).statusBarColorTransformEnable(false).keyboardEnable(false)
                .navigationBarColor(R.color.system_black_color).init();
    }

    /**
     * Pickers (weight, goods, pay, volume, services, addresses) update orderListModel at once
     * through their callbacks; only the name, phone, detail and note fields are read from the
     * views, and only when submitting.
     */
    @OnClick({R.id.right_bar_img, R.id.pay_et, R.id.receive_address_et, R.id.services_et,
            R.id.receive_phone_img, R.id.right_tv, R.id.weight_et, R.id.send_address_et, R.id.send_phone_img,
            R.id.volume_weight_tv, R.id.goods_et, R.id.left_bar})
    public void viewsOnclick(View view) {
        switch (view.getId()) {
            case R.id.right_bar_img:
                showBarPopMenu();
                break;
            case R.id.left_bar:
                finish();
                break;
            // These text fields are not synced into the model while typing, so they are copied
            // here right before submission; without this the server would get the values from the
            // launch Intent.
            case R.id.right_tv:
                orderListModel.setSender_name(send_name_et.getText().toString());
                orderListModel.setSender_phone(send_phone_et.getTextEx());
                orderListModel.setSender_loc_remark(send_detailed_address_et.getTextEx());
                orderListModel.setAddressee_name(receive_name_et.getText().toString());
                orderListModel.setAddressee_phone(receive_phone_et.getTextEx());
                orderListModel.setAddressee_loc_remark(receive_detailed_address_et.getTextEx());
                orderListModel.setRemark(note_et.getTextEx());
                requestConfirmRefillFormData();
                break;
            case R.id.weight_et://重量
                weightShow();
                break;
            case R.id.goods_et://物品
                goodsTypeShow();
                break;
            case R.id.pay_et://支付类型
                payTypeShow();
                break;
            case R.id.volume_weight_tv://体积
                volumeWeightShow();
                break;
            case R.id.services_et://增值服务
                servicesShow();
                break;
            // Both address fields open the same search screen; address_type tells it, and
            // onActivityResult afterwards, whether the sender (0) or the receiver (1) is being
            // set.
            case R.id.send_address_et://地址搜索
            case R.id.receive_address_et://地址搜索
                Intent intent = new Intent(this, AddressSearchActivity.class);
                if (view.getId() == R.id.send_address_et) {
                    orderListModel.setAddress_type(0);
                } else {
                    orderListModel.setAddress_type(1);
                }
                // The whole current model is sent, so the returned model carries the other fields
                // back as well as the new address.
                intent.putExtra("model", new Gson().toJson(orderListModel));
                startActivityForResult(intent, 2000);
                break;
            case R.id.send_phone_img://拨打发件人电话
                if (Str.isBlank(send_phone_et.getText().toString())) {
                    DialogUIUtils.showToastCenter(R.string.input_sander_phone_text);
                    return;
                }
                // Both call buttons share REQUEST_CALL_PERMISSION, which onRequestPermissionsResult
                // matches to place the call.
                phoneNum = send_phone_et.getText().toString();
                // When the permission is already granted the call goes out here; otherwise the
                // call is placed later in onRequestPermissionsResult.
                if (ProjectInforUtil.checkReadPermission(this, Manifest.permission.CALL_PHONE, BaseApplication.REQUEST_CALL_PERMISSION)) {
                    PermissionsMethodsUtil.callPhone(this, phoneNum);
                }
                break;
            case R.id.receive_phone_img://拨打收件人电话
                if (Str.isBlank(receive_phone_et.getText().toString())) {
                    DialogUIUtils.showToastCenter(R.string.input_receiver_phone_text);
                    return;
                }
                phoneNum = receive_phone_et.getText().toString();
                if (ProjectInforUtil.checkReadPermission(this, Manifest.permission.CALL_PHONE, BaseApplication.REQUEST_CALL_PERMISSION)) {
                    PermissionsMethodsUtil.callPhone(this, phoneNum);
                }
                break;
        }
    }

    /**
     * Only a result whose resultCode is 2000 is applied; requestCode is not checked, and the
     * parsed model replaces orderListModel, including fields the search screen may have changed.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 2000) {
            String model = data.getStringExtra("model");
            orderListModel = new Gson().fromJson(model, OrderListModel.class);
            NSLog.d("返回值=" + orderListModel);
            // Only the address field for the side that was searched is refreshed; names and phones
            // stay as typed in the views and are not overwritten here.
            if (orderListModel.getAddress_type() == 0) {
                send_address_et.setText(orderListModel.getSender_loc_text());
            } else {
                receive_address_et.setText(orderListModel.getAddressee_loc_text());
            }
            // A new address changes a location, so the distance label and the price are
            // recomputed.
            initDistanceCalculation();
        }
    }

    /***
     *
     * 菜单
     */
    private void showBarPopMenu() {
        // handleLogic wires the menu items before the window is built and shown.
        View contentView = LayoutInflater.from(this).inflate(R.layout.bar_menupop, null);
        handleLogic(contentView);
        //创建并显示popWindow
        customPopWindow = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.7f)
                .create()
                .showAsDropDown(right_bar_img, -BaseApplication.screenWidth / 2 + 315, 0);
    }

    /**
     * Fills every form field from the launch model, then starts the service-fee and distance
     * steps, both of which end by requesting a new price.
     */
    private void initPageAssignment() {
        String model = getIntent().getStringExtra("model");
        orderListModel = new Gson().fromJson(model, OrderListModel.class);
        send_name_et.setText(orderListModel.getSender_name());
        send_phone_et.setText(orderListModel.getSender_phone());
        send_address_et.setText(orderListModel.getSender_loc_text());
        send_detailed_address_et.setText(orderListModel.getSender_loc_remark());
        receive_name_et.setText(orderListModel.getAddressee_name());
        receive_phone_et.setText(orderListModel.getAddressee_phone());
        receive_address_et.setText(orderListModel.getAddressee_loc_text());
        receive_detailed_address_et.setText(orderListModel.getAddressee_loc_remark());
        // The weight is shown with a KG suffix, for example "2.5" becomes "2.5KG".
        weight_et.setText(String.format("%sKG", orderListModel.getGoods_weight()));
        goods_et.setText(orderListModel.getGoods_type());
        // A pay_way of 0 shows the cash text; any other value shows the other text.
        pay_et.setText(orderListModel.getPay_way() == 0 ? getResources().getString(R.string.cash_pay_text) : getResources().getString(R.string.end_pay_text));
        if (Str.isBlank(orderListModel.getCoupon_id())) {
            coupons_layout.setVisibility(View.GONE);
        } else {
            coupons_layout.setVisibility(View.VISIBLE);
        }
        // A blank insured price is normalised to "0" so requestServiceFeeData takes its no-fee
        // branch instead of asking the server.
        if (Str.isBlank(orderListModel.getInsured_price())) {
            orderListModel.setInsured_price("0");
        }
        note_et.setTextEx(orderListModel.getRemark());
        requestServiceFeeData();
        initDistanceCalculation();
    }

    /***
     * 计算距离
     */
    private void initDistanceCalculation() {
        orderListModel.setDistance(String.valueOf(baiduUtil.distanceBetweenPoints(baiduUtil.longLatitude(orderListModel.getSender_loc()).get(0),
                baiduUtil.longLatitude(orderListModel.getAddressee_loc()).get(0))));
        String total_str;
        // Zero or negative distances are shown as 0 km; otherwise the value is divided by 1000 to
        // two decimals, for example 12340 gives "全程约12.34km".
        if (Double.parseDouble(orderListModel.getDistance()) <= 0) {
            total_str = "全程约0km";
        } else {
            total_str = "全程约" + ArithUtil.div(Double.parseDouble(orderListModel.getDistance()), 1000, 2) + "km";
        }
        // The highlighted span runs from index 3 to length - 2, skipping the three-character
        // prefix and the "km" suffix; for "全程约12.34km" (length 10) that is indices 3 to 8, exactly
        // "12.34".
        distance_tv.setText(GeneralMethodUtil.differentColorsText(this, total_str, R.color.red_color, 3, total_str.length() - 2));
        requestCalculationData();
    }

    /***
     *
     * 弹出菜单操作
     */
    private void handleLogic(View contentView) {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (customPopWindow != null) {
                    customPopWindow.dissmiss();
                }
                switch (v.getId()) {
                    case R.id.menu1://推单
                        pushOrderShow();
                        break;
                    case R.id.menu2://提醒取件
                        requestTookRemind();
                        break;
                    case R.id.menu3://揽件扫描：扫面单号揽收本订单
                        // The scanner screen gets the current model as JSON in the same "model"
                        // extra that this screen reads.
                        startActivity(new Intent(ReceiveConfirmActivity.this, CustomScanActivity.class)
                                .putExtra("model", new Gson().toJson(orderListModel)));
                        break;
                    default:
                        break;
                }
            }
        };
        contentView.findViewById(R.id.menu1).setOnClickListener(listener);
        contentView.findViewById(R.id.menu2).setOnClickListener(listener);
        contentView.findViewById(R.id.menu3).setOnClickListener(listener);
    }

    /***
     * 推单显示
     */
    private void pushOrderShow() {
        View diaView = View.inflate(this, R.layout.dialog_warn_view, null);
        final Dialog dialog = DialogUIUtils.showCustomAlert(this, diaView, Gravity.CENTER, true,
                false).show();
        TextView txt_tv = diaView.findViewById(R.id.txt_tv);
        txt_tv.setText(R.string.pushorder_toast_text);
        diaView.findViewById(R.id.left_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUIUtils.dismiss(dialog);
            }
        });
        diaView.findViewById(R.id.right_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DialogUIUtils.dismiss(dialog);
                requestCancelOrder();
            }
        });
    }

    /***
     * 物品选择
     */
    private void goodsTypeShow() {
        MethodsUtil.goodsTypeShow(getSupportFragmentManager(), this, orderListModel, new MethodsUtil.Callback() {
            @Override
            public void resultData(OrderListModel model) {
                goods_et.setText(model.getGoods_type());
                orderListModel.setGoods_type(model.getGoods_type());
                requestCalculationData();
            }
        });
    }

    /***
     * 总重量选择
     */
    private void weightShow() {
        MethodsUtil.averageWeightShow(getSupportFragmentManager(), this, orderListModel, new MethodsUtil.Callback() {
            @Override
            public void resultData(OrderListModel model) {
                orderListModel.setAverage_weight(model.getAverage_weight());
                // Blank strings are replaced with "0" here only for the comparison; the model
                // keeps the original string, and that string is what goods_weight receives.
                Double average_weight = Double.parseDouble(Str.isBlank(orderListModel.getAverage_weight()) ? "0" : orderListModel.getAverage_weight());
                Double volume_weight = Double.parseDouble(Str.isBlank(orderListModel.getVolume_weight()) ? "0" : orderListModel.getVolume_weight());
                Double compare = (average_weight - volume_weight);
                if (compare > 0) {
                    orderListModel.setGoods_weight(orderListModel.getAverage_weight());
                } else {
                    orderListModel.setGoods_weight(orderListModel.getVolume_weight());
                }
                weight_et.setText(String.format("%sKG", orderListModel.getGoods_weight()));
                requestCalculationData();
            }
        });
    }

    /***
     * 体积选择
     */
    private void volumeWeightShow() {
        MethodsUtil.volumeWeightShow(getSupportFragmentManager(), new MethodsUtil.Callback() {
            @Override
            public void resultData(OrderListModel model) {
                orderListModel.setVolume_weight(model.getVolume_weight());
                Double volume_weight = Double.parseDouble(Str.isBlank(orderListModel.getVolume_weight()) ? "0" : orderListModel.getVolume_weight());
                Double average_weight = Double.parseDouble(Str.isBlank(orderListModel.getAverage_weight()) ? "0" : orderListModel.getAverage_weight());
                Double compare = (volume_weight - average_weight);
                if (compare > 0) {
                    orderListModel.setGoods_weight(orderListModel.getVolume_weight());
                } else {
                    orderListModel.setGoods_weight(orderListModel.getAverage_weight());
                }
                weight_et.setText(String.format("%sKG", orderListModel.getGoods_weight()));
                requestCalculationData();
            }
        });
    }

    /***
     * 增值服务
     */
    private void servicesShow() {
        MethodsUtil.servicesShow(getSupportFragmentManager(), new MethodsUtil.Callback() {
            @Override
            public void resultData(OrderListModel model) {
                orderListModel.setInsured_price(model.getInsured_price());
                orderListModel.setService_fee(model.getService_fee());
                services_et.setText(String.format("%s%s元，服务费%s元", getResources().getString(R.string.valuation_title_text),
                        orderListModel.getInsured_price(), orderListModel.getService_fee()));
                requestCalculationData();
            }
        });
    }

    /***
     * 请求服务费
     */
    private void requestServiceFeeData() {
        if (orderListModel.getInsured_price() == null || orderListModel.getInsured_price().equals("0")) {//没有估价
            orderListModel.setService_fee("0");
            services_et.setText(String.format("%s%s元，服务费%s元", getResources().getString(R.string.valuation_title_text),
                    orderListModel.getInsured_price(), orderListModel.getService_fee()));
            requestCalculationData();
            return;
        }
        NetworkMethodsUtil.requestServiceFee(orderListModel.getInsured_price(), new NetworkMethodsUtil.CallStringBack() {
            @Override
            public void resultStringData(String data) {
                orderListModel.setService_fee(data);
                services_et.setText(String.format("%s%s元，服务费%s元", getResources().getString(R.string.valuation_title_text),
                        orderListModel.getInsured_price(), orderListModel.getService_fee()));
                requestCalculationData();
            }
        });
    }

    /***
     * 支付方式弹出
     */
    private void payTypeShow() {
        MethodsUtil.payTypeShow(getSupportFragmentManager(), this, orderListModel, new MethodsUtil.Callback() {
            @Override
            public void resultData(OrderListModel model) {
                pay_et.setText(model.getPay_way_str());
                orderListModel.setPay_way(model.getPay_way());
                requestCalculationData();
            }
        });
    }

    /***
     * 获取计算数据
     */
    private void requestCalculationData() {
        NetworkMethodsUtil.requestCalculationData(orderListModel, new NetworkMethodsUtil.CallDataTreeBack() {
            @Override
            public void resultModel(DataTreeModel dataTreeModel) {
                orderListModel.setSpotPayment(dataTreeModel.getSpotPayment());
                orderListModel.setToPay(dataTreeModel.getToPay());
                orderListModel.setBase_price(dataTreeModel.getBase_price());
                // A pay_way of 0 shows the spot payment, any other value the to-pay amount; the
                // result is a Double, so 12 is shown as "￥：12.0" and stored in pay_price as
                // "12.0".
                Double payMoney = ArithUtil.convertToDouble(orderListModel.getPay_way() == 0 ? orderListModel.getSpotPayment() : orderListModel.getToPay());
                left_tv.setText(String.format("￥：%s", payMoney));
                orderListModel.setPay_price(String.format("%s", payMoney));
            }
        });
    }

    /***
     * 订单完成弹出
     */
    private void completeOrderShow() {
        MethodsUtil.completeOrderShow(getSupportFragmentManager(), this, orderListModel, new MethodsUtil.Callback() {
            @Override
            public void resultData(OrderListModel model) {
                switch (model.getReturn_type()) {
                    case 1:
                        finish();
                        break;
                    case 2:
                        finish();
                        break;
                }
            }
        });
    }

    /***
     * 提交订单信息
     */
    private void requestConfirmRefillFormData() {
        NetworkMethodsUtil.requestConfirmRefillFormData(this, orderListModel, new NetworkMethodsUtil.CallOrderListModelBack() {
            @Override
            public void resultModel(OrderListModel model) {
                orderListModel.setRequirePay(model.getRequirePay());
                orderListModel.setOrder_id(model.getOrder_id());
                completeOrderShow();
            }
        });
    }

    /***
     * 取消订单
     */
    private void requestCancelOrder() {
        NetworkMethodsUtil.requestCancelOrder(this, orderListModel, new NetworkMethodsUtil.CallBack() {
            @Override
            public void resultNullData() {
                finish();
            }
        });
    }

    /***
     * 请求提醒取件
     */
    private void requestTookRemind() {
        NetworkMethodsUtil.requestTookRemind(this, orderListModel);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == BaseApplication.REQUEST_CALL_PERMISSION) {
            // permissions.length is checked before grantResults[0] is read, because an interrupted
            // request can return empty arrays; that case, like a denial, shows a toast instead of
            // calling.
            if (permissions.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                PermissionsMethodsUtil.callPhone(this, phoneNum);
            } else {
                DialogUIUtils.showToastCenter(R.string.system_call_toast_text);
            }
        }
    }
}
