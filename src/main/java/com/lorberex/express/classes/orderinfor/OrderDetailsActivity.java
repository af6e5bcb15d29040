/*
 * Loads one waybill by the "waybill_id" intent extra each time the screen starts and shows its
 * sender, receiver, goods and payment fields, plus its tracking entries as a timeline list. The
 * network callback fills the timeline first, when present, and then replaces the shared
 * orderInfoModel field. Every later tap reads that field: the call buttons, the map screens, the
 * print menu and the sign or pay button. Calls go through a permission check, and the number is
 * kept in phoneNum so the permission result can dial it. The bottom sign bar appears only for
 * order status 4.
 */
package com.lorberex.express.classes.orderinfor;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dou361.dialogui.DialogUIUtils;
import com.example.zhouwei.library.CustomPopWindow;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.lin.timeline.TimeLineDecoration;
import com.lorberex.express.R;
import com.lorberex.express.adapter.TimeLineAdapter;
import com.lorberex.express.base.BaseActivity;
import com.lorberex.express.base.BaseApplication;
import com.lorberex.express.classes.orderinfor.model.InfoOrder;
import com.lorberex.express.classes.orderinfor.model.LocationOrder;
import com.lorberex.express.classes.orderinfor.model.OrderDetailsModel;
import com.lorberex.express.classes.orderinfor.model.OrderListModel;
import com.lorberex.express.classes.orderinfor.model.TextOrder;
import com.lorberex.express.classes.orderinfor.model.TimeLineModel;
import com.lorberex.express.other.toolclass.utils.GeneralMethodUtil;
import com.lorberex.express.other.toolclass.utils.NSLog;
import com.lorberex.express.other.toolclass.utils.NetworkMethodsUtil;
import com.lorberex.express.other.toolclass.utils.PermissionsMethodsUtil;
import com.lorberex.express.other.toolclass.utils.ProjectInforUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：运单详情界面、物流详情界面
 */
public class OrderDetailsActivity extends BaseActivity implements TimeLineAdapter.OnOrderClickListener {
    @BindView(R.id.right_bar_img)
    ImageView right_bar_img;
    @BindView(R.id.left_bar)
    ImageView left_bar;
    @BindView(R.id.title_bar)
    TextView title_bar;
    @BindView(R.id.line_v)
    View line_v;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.num_tv)
    TextView num_tv;
    @BindView(R.id.state_tv)
    TextView state_tv;
    @BindView(R.id.send_name_tv)
    TextView send_name_tv;
    @BindView(R.id.send_phone_tv)
    TextView send_phone_tv;
    @BindView(R.id.send_address_tv)
    TextView send_address_tv;
    @BindView(R.id.receive_name_tv)
    TextView receive_name_tv;
    @BindView(R.id.receive_phone_tv)
    TextView receive_phone_tv;
    @BindView(R.id.receive_address_tv)
    TextView receive_address_tv;
    @BindView(R.id.timeline_recycler)
    RecyclerView timeline_recycler;
    @BindView(R.id.weight_tv)
    TextView weight_tv;
    @BindView(R.id.goods_type_tv)
    TextView goods_type_tv;
    @BindView(R.id.arrow_imv)
    ImageView arrow_imv;
    @BindView(R.id.sign_tv)
    TextView sign_tv;
    @BindView(R.id.payment_tv)
    TextView payment_tv;
    @BindView(R.id.bottom_layout)
    RelativeLayout bottom_layout;
    @BindView(R.id.trajectory_layout)
    LinearLayout trajectory_layout;
    /**
     * Read again from the intent on every onStart and passed to the details request.
     */
    private String waybill_id;
    /**
     * True while trajectory_layout is expanded. check_details_layout toggles it and pack_up_tv
     * forces it back to false.
     */
    private boolean isArrow = false;
    private TimeLineAdapter timeLineAdapter;
    /**
     * Starts as an empty instance, so a tap before the response arrives reads default fields
     * instead of a null reference. assignmentOrderInfoData replaces it.
     */
    private OrderDetailsModel.OrderInfoModel orderInfoModel = new OrderDetailsModel.OrderInfoModel();
    /**
     * Holds the popup last opened by showBarPopMenu so the menu listener can dismiss it. It stays
     * null until the first time the menu is shown.
     */
    private CustomPopWindow customPopWindow;
    //拨打的号码，权限申请通过后使用
    private String phoneNum;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_details;
    }

    /**
     * Runs each time the activity becomes visible again, including on return from the payment, map
     * or print screens. So the details are requested anew and the status and sign button reflect
     * the latest server data.
     */
    @Override
    public void onStart() {
        super.onStart();
        waybill_id = getIntent().getStringExtra("waybill_id");
        requestOrderDetailsData();
    }

    /**
     * Styles the toolbar as white text and back icon on the main colour, hides the divider and
     * shows the right menu icon. It also creates timeLineAdapter, which assignmentTrajectoryData
     * and the decoration callback both use.
     */
    @Override
    protected void initView() {
        title_bar.setText(R.string.waybill_details_title_text);
        line_v.setVisibility(View.GONE);
        right_bar_img.setVisibility(View.VISIBLE);
        title_bar.setTextColor(getResources().getColor(R.color.white_color));
        toolbar.setBackgroundColor(getResources().getColor(R.color.main_color));
        left_bar.setImageDrawable(getResources().getDrawable(R.mipmap.back_white_img));
        initRecyclerViewView();
    }

    /**
     * Status bar in the main colour and navigation bar in black, with colour transformation and
     * keyboard handling turned off.
     */
    @Override
    protected void initImmersionBar() {
        ImmersionBar.with(this).barColor(R.color.main_color).statusBarColorTransformEnable(false)
                .keyboardEnable(false).navigationBarColor(R.color.system_black_color).init();
    }

    /**
     * The adapter reports row taps through these three callbacks, and this screen takes no action
     * for any of them.
     */
    @Override
    public void onLocationClick(int position) {

    }

    @Override
    public void onCallClick(int position) {

    }

    @Override
    public void onLookClick(int position) {
    }

    /**
     * Dispatches on the view id. The map, call, print and sign branches all read the current
     * orderInfoModel field.
     */
    @OnClick({R.id.check_details_layout, R.id.left_bar, R.id.receive_right_img, R.id.pack_up_tv, R.id.right_bar_img,
            R.id.send_address_tv, R.id.receive_address_tv, R.id.send_right_img, R.id.sign_tv})
    public void viewsOnclick(View view) {
        switch (view.getId()) {
            case R.id.check_details_layout: {
                // Flips the state and derives both the arrow and the visibility from it. For
                // example, false becomes true, which shows the upward arrow and makes the
                // trajectory visible. INVISIBLE keeps the layout's space when collapsed.
                isArrow = !isArrow;
                arrow_imv.setImageResource(isArrow ? R.mipmap.arrow_round_upward_img : R.mipmap.arrow_round_down_img);
                trajectory_layout.setVisibility(isArrow ? View.VISIBLE : View.INVISIBLE);
                break;
            }
            case R.id.pack_up_tv: {
                // Always collapses. With isArrow false, both ternaries resolve to the down arrow
                // and INVISIBLE.
                isArrow = false;
                arrow_imv.setImageResource(isArrow ? R.mipmap.arrow_round_upward_img : R.mipmap.arrow_round_down_img);
                trajectory_layout.setVisibility(isArrow ? View.VISIBLE : View.INVISIBLE);
                break;
            }
            case R.id.right_bar_img: {
                showBarPopMenu();
                break;
            }
            case R.id.left_bar: {
                finish();
                break;
            }
            case R.id.receive_right_img: {
                // The request code must match the one checked in onRequestPermissionsResult.
                // The call is placed here only if the permission is already held.
                phoneNum = orderInfoModel.addressee_phone;
                if (ProjectInforUtil.checkReadPermission(this, Manifest.permission.CALL_PHONE, BaseApplication.REQUEST_CALL_PERMISSION)) {
                    PermissionsMethodsUtil.callPhone(this, orderInfoModel.addressee_phone);
                }
                break;
            }
            // Both address taps open the same map screen, and push_type tells it which end to
            // show: 1 for the receiver, 0 for the sender. The value is written onto the shared
            // model, so it stays set and is carried in the JSON sent later by the print menu.
            case R.id.receive_address_tv: {
                Intent intent = new Intent(this, OrderDetailsMapActivity.class);
                orderInfoModel.setPush_type(1);
                intent.putExtra("model", new Gson().toJson(orderInfoModel));
                startActivity(intent);
                break;
            }
            case R.id.send_address_tv: {
                Intent intent = new Intent(this, OrderDetailsMapActivity.class);
                orderInfoModel.setPush_type(0);
                intent.putExtra("model", new Gson().toJson(orderInfoModel));
                startActivity(intent);
                break;
            }
            // Same flow as the receiver call. phoneNum is overwritten, so a permission grant
            // always dials the number tapped most recently.
            case R.id.send_right_img: {
                phoneNum = orderInfoModel.sender_phone;
                if (ProjectInforUtil.checkReadPermission(this, Manifest.permission.CALL_PHONE, BaseApplication.REQUEST_CALL_PERMISSION)) {
                    PermissionsMethodsUtil.callPhone(this, orderInfoModel.sender_phone);
                }
                break;
            }
            // A paid order is signed directly. An unpaid one is wrapped in an OrderListModel that
            // carries the amount due and this order's id in its unpaid list. That model is then
            // sent as JSON to the payment screen, and the screen reloads in onStart on return.
            case R.id.sign_tv: {
                if (orderInfoModel.payed) {
                    requestOrderSignData();
                } else {
                    OrderListModel orderListModel = new OrderListModel();
                    orderListModel.setRequirePay(orderInfoModel.getRequirePay());
                    orderListModel.getUnpayDatalist().add(orderInfoModel.getOrder_id());
                    Intent intent = new Intent(this, PaymentMethodsActivity.class);
                    intent.putExtra("model", new Gson().toJson(orderListModel));
                    startActivity(intent);
                }
                break;
            }
            default:
        }
    }


    //右边菜单栏
    private void showBarPopMenu() {
        // The menu is inflated with no parent, and its click handling is wired before the popup is
        // built and shown.
        View contentView = LayoutInflater.from(this).inflate(R.layout.print_menupop, null);
        handleLogic(contentView);
        // Dims the background to alpha 0.7 and anchors the popup under the menu icon with an x
        // offset of -screenWidth/2 + 315. For example, a 1080-pixel width gives -540 + 315 = -225,
        // shifting the popup left of the icon.
        customPopWindow = new CustomPopWindow.PopupWindowBuilder(this).setView(contentView)
                .enableBackgroundDark(true).setBgDarkAlpha(0.7f).create()
                .showAsDropDown(right_bar_img, -BaseApplication.screenWidth / 2 + 315, 0);
    }

    /**
     * One listener serves the menu. It dismisses the popup first, and then only menu1 acts,
     * opening the print screen with the current order model as JSON.
     */
    private void handleLogic(View view) {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (customPopWindow != null) {
                    customPopWindow.dissmiss();
                }
                switch (v.getId()) {
                    case R.id.menu1:
                        Intent intent = new Intent(OrderDetailsActivity.this, DetailsPrintActivity.class);
                        intent.putExtra("model", new Gson().toJson(orderInfoModel));
                        startActivity(intent);
                        break;
                    default:
                        break;
                }
            }
        };
        view.findViewById(R.id.menu1).setOnClickListener(listener);

    }

    /**
     * Only the call request code is handled. On a grant it dials phoneNum, which was stored when
     * the call icon was tapped. A denial shows a centred toast instead.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == BaseApplication.REQUEST_CALL_PERMISSION) {
            // The length test comes first, so grantResults[0] is never read from an empty array; a
            // cancelled request (empty arrays) counts as denied.
            if (permissions.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                PermissionsMethodsUtil.callPhone(this, phoneNum);
            } else {
                DialogUIUtils.showToastCenter(R.string.system_call_toast_text);
            }
        }
    }

    //初始化recyclerView控件
    private void initRecyclerViewView() {
        // Vertical list with a fixed size, nested scrolling disabled and the default item
        // animator.
        timeline_recycler.setLayoutManager(new LinearLayoutManager(this));
        timeline_recycler.setHasFixedSize(true);
        timeline_recycler.setNestedScrollingEnabled(false);
        timeline_recycler.setItemAnimator(new DefaultItemAnimator());
        timeLineAdapter = new TimeLineAdapter(this, this);
        timeline_recycler.setAdapter(timeLineAdapter);
        // The decoration draws the timeline line and markers next to each row: a 1.0 line width,
        // left distance 93, top distance 10 and marker radius 4.0. Begin, end and custom rows each
        // get their own drawable.
        TimeLineDecoration decoration = new TimeLineDecoration(this)
                .setLineColor(R.color.lineOne_color).setLineWidth(1.0f).setLeftDistance(93).setTopDistance(10)
                .setBeginMarker(R.drawable.begin_up).setEndMarker(R.drawable.up).setCustomMarker(R.drawable.up)
                .setMarkerRadius(4.0f).setMarkerColor(R.color.lineOne_color)
                .setCallback(new TimeLineDecoration.TimeLineAdapter() {
                    @Override
                    public int getTimeLineType(int position) {
                        // Picks a marker by position. With 8 rows, row 0 is BEGIN, row 7 is END
                        // and a middle row is CUSTOM only if its isCustom flag is set, else
                        // NORMAL. With a single row, the first check wins and it is BEGIN. The
                        // first and last rows ignore isCustom.
                        if (position == 0) {
                            return TimeLineDecoration.BEGIN;
                        } else if (position == timeLineAdapter.getItemCount() - 1) {
                            return TimeLineDecoration.END;
                        } else {
                            if (timeLineAdapter.getItem(position).isCustom) {
                                return TimeLineDecoration.CUSTOM;
                            }
                            return TimeLineDecoration.NORMAL;
                        }
                    }
                });
        timeline_recycler.addItemDecoration(decoration);
    }

    //初始化示例数据
    private void iniData() {
        // Builds a fixed sample timeline of eight entries, newest first: one LocationOrder as
        // head, six TextOrders and one InfoOrder. setItems replaces whatever the adapter holds.
        // Times put a newline between date and clock, the same format assignmentTrajectoryData
        // produces.
        List<TimeLineModel> data = new ArrayList<>();
        LocationOrder locationOrder = new LocationOrder();
        locationOrder.isHead = true;
        locationOrder.title = "待提货";
        locationOrder.subTitle = "您的快件已由XXX代收，免费保管5天。取货码查询方式：物流详情页/短信/手机淘宝-消息-物流助手";
        locationOrder.latitude = 0.0;
        locationOrder.longitude = 0.0;
        locationOrder.time = "2016-01-08\n10:20:19";
        data.add(locationOrder);
        TextOrder deliveringOrder = new TextOrder();
        deliveringOrder.isCustom = true;
        deliveringOrder.title = "派送中";
        deliveringOrder.subTitle = "【已签收，签收是8】";
        deliveringOrder.time = "2016-01-07\n09:15:10";
        data.add(deliveringOrder);
        TextOrder dispatchOrder = new TextOrder();
        dispatchOrder.title = "XX市【XX站】，【XXX】正在派件 电话：12345678910";
        dispatchOrder.time = "2016-01-07\n07:20:45";
        data.add(dispatchOrder);
        TextOrder transferOrder = new TextOrder();
        transferOrder.title = "XX市【XX转运中心】，正发往【XX站】";
        transferOrder.time = "2016-01-06\n16:32:51";
        data.add(transferOrder);
        TextOrder arrivedOrder = new TextOrder();
        arrivedOrder.title = "到XX市【XX转运中心】";
        arrivedOrder.time = "2016-01-06\n13:56:03";
        data.add(arrivedOrder);
        TextOrder pickedUpOrder = new TextOrder();
        pickedUpOrder.isCustom = true;
        pickedUpOrder.title = "已揽件";
        pickedUpOrder.subTitle = "【XX】的收件员【XX】已收件";
        pickedUpOrder.time = "2016-01-05\n21:23:34";
        data.add(pickedUpOrder);
        TextOrder shippedOrder = new TextOrder();
        shippedOrder.isCustom = true;
        shippedOrder.title = "已发货";
        shippedOrder.subTitle = "卖家已以发货";
        shippedOrder.time = "2016-01-05\n10:20:36";
        data.add(shippedOrder);
        InfoOrder infoOrder = new InfoOrder();
        infoOrder.title = "已下单";
        infoOrder.subTitle = "商品已经下单";
        infoOrder.time = "2016-01-05\n09:10:59";
        infoOrder.url = "www.xxx.com";
        infoOrder.phone = "12345678901";
        data.add(infoOrder);
        timeLineAdapter.setItems(data);
    }

    private void requestOrderDetailsData() {
        // The timeline is updated only when the tracking list is non-null, so a null list keeps
        // the rows already shown. Order info is always applied afterwards.
        NetworkMethodsUtil.requestOrderDetailsData(waybill_id, new NetworkMethodsUtil.CallOrderDetailsBack() {
            @Override
            public void resultModel(OrderDetailsModel model) {
                if (model.getMore() != null) {
                    assignmentTrajectoryData(model.getMore());
                }
                assignmentOrderInfoData(model.getOrderInfo());
            }
        });
    }

    //物流信息赋值
    @SuppressLint("NewApi")
    private void assignmentOrderInfoData(OrderDetailsModel.OrderInfoModel orderInfoModel) {
        // Replaces the shared model, so all later taps act on the server's data rather than the
        // initial empty instance.
        this.orderInfoModel = orderInfoModel;
        num_tv.setText(String.format("%s%s", getResources().getString(R.string.waybill_id_text), this.orderInfoModel.waybill_id));
        state_tv.setText(this.orderInfoModel.order_status_r);
        send_name_tv.setText(this.orderInfoModel.sender_name);
        send_phone_tv.setText(this.orderInfoModel.sender_phone);
        send_address_tv.setText(this.orderInfoModel.sender_loc_text);
        receive_name_tv.setText(this.orderInfoModel.addressee_name);
        receive_phone_tv.setText(this.orderInfoModel.addressee_phone);
        receive_address_tv.setText(this.orderInfoModel.addressee_loc_text);
        // Both goods lines prefix a resource label and pass grayOne_color with 0 and 3 to
        // differentColorsText. The weight line also appends "KG" to the raw weight value.
        weight_tv.setText(GeneralMethodUtil.differentColorsText(this, String.format("%s%sKG", getResources().getString(R.string.weight_type_text),
                this.orderInfoModel.goods_weight), R.color.grayOne_color, 0, 3));
        goods_type_tv.setText(GeneralMethodUtil.differentColorsText(this, String.format("%s%s", getResources().getString(R.string.goods_types_text),
                this.orderInfoModel.goods_type), R.color.grayOne_color, 0, 3));
        NSLog.d("单据状态=" + this.orderInfoModel.order_status_s + "付款类型=" + this.orderInfoModel.pay_way);
        // Only status 4 shows the bottom bar. The sign label depends on payed, and the payment
        // label reads start_pay_goods_text for pay_way 0 and end_pay_goods_text for any other
        // value. Every other status removes the bar with GONE.
        if (this.orderInfoModel.order_status_s == 4) {
            bottom_layout.setVisibility(View.VISIBLE);
            if (this.orderInfoModel.payed) {
                sign_tv.setText(getResources().getString(R.string.sign_text));
            } else {
                sign_tv.setText(getResources().getString(R.string.pay_sign_text));
            }
            if (this.orderInfoModel.pay_way == 0) {
                payment_tv.setText(getResources().getString(R.string.start_pay_goods_text));
            } else {
                payment_tv.setText(getResources().getString(R.string.end_pay_goods_text));
            }
        } else {
            bottom_layout.setVisibility(View.GONE);
        }
    }

    //轨迹数据处理
    private void assignmentTrajectoryData(List<OrderDetailsModel.MoreModel> models) {
        // Maps each tracking entry to a TextOrder and marks only the first as head. Spaces in the
        // time become newlines, so "date clock" shows on two lines. setItems runs after each
        // append with the same list, so the adapter ends up with every entry. An empty list skips
        // setItems and leaves the previous rows in place.
        List<TimeLineModel> data = new ArrayList<>();
        if (models.size() > 0) {
            for (int i = 0; i < models.size(); i++) {
                OrderDetailsModel.MoreModel moreModel = models.get(i);
                TextOrder textOrder = new TextOrder();
                textOrder.isHead = i == 0;
                textOrder.wtj_type = moreModel.wtj_type;
                textOrder.title = moreModel.scan_type;
                textOrder.subTitle = moreModel.str;
                textOrder.time = moreModel.time.replaceAll(" ", "\n");
                data.add(textOrder);
                timeLineAdapter.setItems(data);
            }
        }
    }

    /**
     * Submits the sign request for the current model. Only the null-data callback is handled, and
     * it closes this screen.
     */
    private void requestOrderSignData() {
        NetworkMethodsUtil.requestOrderSignData(this, orderInfoModel, new NetworkMethodsUtil.CallBack() {
            @Override
            public void resultNullData() {
                finish();
            }
        });
    }
}
