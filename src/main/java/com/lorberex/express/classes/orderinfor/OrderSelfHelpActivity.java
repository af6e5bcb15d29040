/*
 * Collects a courier order on one screen, keeping every choice in a single shared orderListModel.
 * Address pickers, weight, goods, insurance and payment dialogs each write into that model and
 * then ask the server to recalculate the price, which is shown in left_tv. The distance between
 * the sender and receiver locations is worked out locally whenever an address comes back, and that
 * also triggers a price request. Confirming validates the text fields, copies them into the model,
 * submits the order and then opens the payment sheet with the returned order id.
 */
package com.lorberex.express.classes.orderinfor;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.dou361.dialogui.DialogUIUtils;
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

/*自助下单界面*/
public class OrderSelfHelpActivity extends BaseActivity {


    /**
     * Views below are bound by id through ButterKnife; the click ids listed on viewsOnclick must
     * exist in the same layout.
     */
    @BindView(R.id.left_bar)
    ImageView left_bar;                    //返回
    @BindView(R.id.title_bar)
    TextView title_bar;                    //标题
    @BindView(R.id.line_v)
    View line_v;                           //刻度
    @BindView(R.id.send_name_et)
    EditText send_name_et;                 //寄件人姓名
    @BindView(R.id.send_phone_et)
    XEditText send_phone_et;               //寄件人手机号
    @BindView(R.id.send_address_et)
    EditText send_address_et;              //寄件人地址
    @BindView(R.id.send_detailed_address_et)
    XEditText send_detailed_address_et;    //寄件人详细地址
    @BindView(R.id.receive_name_et)
    EditText receive_name_et;              //收件人姓名
    @BindView(R.id.receive_phone_et)
    XEditText receive_phone_et;            //收件人手机
    @BindView(R.id.receive_address_et)
    EditText receive_address_et;           //收件人地址
    @BindView(R.id.receive_detailed_address_et)
    XEditText receive_detailed_address_et; //收件人详细地址
    @BindView(R.id.weight_et)
    EditText weight_et;                    //重量
    @BindView(R.id.goods_et)
    EditText goods_et;                     //物品类型
    @BindView(R.id.services_et)
    EditText services_et;                  //保价 保险
    @BindView(R.id.note_tv)
    TextView note_tv;                      //备注
    @BindView(R.id.note_et)
    XEditText note_et;                     //备注
    @BindView(R.id.pay_et)
    EditText pay_et;                       //支付方式
    @BindView(R.id.left_tv)
    TextView left_tv;                      //至少支付
    @BindView(R.id.distance_tv)
    TextView distance_tv;                  //距离
    @BindView(R.id.coupons_layout)
    RelativeLayout coupons_layout;         //优惠券区域
    @BindView(R.id.coupons_tv)
    TextView coupons_tv;                   //优惠券
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /*参数封装*/
    private OrderListModel orderListModel = new OrderListModel();

    /**
     * Kept in a field so that onRequestPermissionsResult can dial the same number after the user
     * grants the call permission.
     */
    private String phoneNum;              //获取的手机号

    //初始化状态栏
    @Override
    protected void initImmersionBar() {
        // Status bar takes the main colour with transform off, and keyboard handling is left to
        // the layout rather than to the bar library.
        ImmersionBar.with(this).barColor(R.color.main_color).statusBarColorTransformEnable(false).keyboardEnable(false)
                .navigationBarColor(R.color.system_black_color).init();
    }

    @Override
    protected int getLayoutId() {
        // Layout that supplies every id bound above.
        return R.layout.activity_order_self_help;
    }

    @Override
    protected void initView() {
        // Title and back icon are switched to white so they stay readable on the main-colour
        // toolbar set below.
        title_bar.setText(R.string.order_self_help_title_text);
        line_v.setVisibility(View.GONE);   //去除示意线
        title_bar.setTextColor(getResources().getColor(R.color.white_color));
        toolbar.setBackgroundColor(getResources().getColor(R.color.main_color));
        left_bar.setImageDrawable(getResources().getDrawable(R.mipmap.back_white_img));
        /*数据初始化*/
        initPageAssignment();
    }

    @OnClick({R.id.left_bar, R.id.weight_et, R.id.goods_et, R.id.services_et, R.id.receive_phone_img, R.id.receive_address_et,
            R.id.pay_et, R.id.right_tv, R.id.send_address_et, R.id.send_phone_img, R.id.volume_weight_tv})
    public void viewsOnclick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.left_bar:                   //退出
                finish();
                break;
            case R.id.send_phone_img:             //寄件人手机号码
                // An empty field stops here with a toast and never reaches the permission check.
                if(send_phone_et.getText().length()<1){
                    DialogUIUtils.showToastCenter(R.string.input_sander_phone_text);
                    return;
                }

                //检查拨号权限
                phoneNum =send_phone_et.getText().toString();
                // If the permission is already held, the call is placed at once; otherwise a
                // request is raised and onRequestPermissionsResult finishes the job with phoneNum.
                if (ProjectInforUtil.checkReadPermission(this,Manifest.permission.CALL_PHONE,BaseApplication.REQUEST_CALL_PERMISSION)) {
                    PermissionsMethodsUtil.callPhone(this,phoneNum);
                }
                break;
            case R.id.receive_phone_img:          //收件人手机号码
                if(receive_phone_et.getText().length()<1){
                    DialogUIUtils.showToastCenter(R.string.input_receiver_phone_text);
                    return;
                }

                //检查拨号权限
                phoneNum =receive_phone_et.getText().toString();
                if (ProjectInforUtil.checkReadPermission(this,Manifest.permission.CALL_PHONE,BaseApplication.REQUEST_CALL_PERMISSION)) {
                    PermissionsMethodsUtil.callPhone(this,phoneNum);
                }
                break;
            case R.id.right_tv:                   //确认下单
                // Only validation and submission start here; the price was already requested each
                // time a dialog changed the model.
                requestConditionalData();  //查询是否满足下单运送
                break;
            case R.id.send_address_et:           //寄件人位置
                intent = new Intent(this, AddressSearchActivity.class);
                // Address type 0 marks the sender, so that the returned model tells
                // onActivityResult which field to fill.
                orderListModel.setAddress_type(0);
                // The whole current model travels as JSON, so the search page receives the choices
                // made so far.
                intent.putExtra("model", new Gson().toJson(orderListModel));
                startActivityForResult(intent, 2000);
                break;
            case R.id.receive_address_et:        //收件人位置
                intent = new Intent(this, AddressSearchActivity.class);
                // Address type 1 marks the receiver; both pickers share request code 2000.
                orderListModel.setAddress_type(1);
                intent.putExtra("model", new Gson().toJson(orderListModel));
                startActivityForResult(intent,2000);
                break;
            case R.id.services_et:              //保价 保险
                servicesShow();
                break;
            case R.id.pay_et:                  //支付方式
                payTypeShow();
                break;
            case R.id.goods_et:                //物品类型
                goodsTypeShow();
                break;
            case R.id.volume_weight_tv:        //体积质量
                volumeWeightShow();
                break;
            case R.id.weight_et:               //平均质量
                weightShow();
                break;
            default:
                break;
        }
    }

    //初始化数据
    private void initPageAssignment() {
        // Weight starts as the string "0" and pay way as 0, which the display and price request
        // below read back.
        orderListModel.setGoods_weight("0");                 //默认为0
        orderListModel.setPay_way(0);                        //默认为0---寄付
        weight_et.setText(String.format("%sKG",orderListModel.getGoods_weight()));  //默认为0kg
        // Pay way 0 shows the cash label; any other value shows the pay-on-delivery label.
        pay_et.setText(orderListModel.getPay_way() == 0? getResources().getString(R.string.cash_pay_text) :getResources().getString(R.string.end_pay_text));
        // Also sends a first price request at page open, with distance "0" when no locations are
        // set yet.
        initDistanceCalculation();                           //初始化距离计算
    }

    /*---------------------------------点击事件弹窗，及处理---------------------------------------*/
    //物品类型
    private void goodsTypeShow(){
        // The dialog gets the model, so it can start from the current goods type.
        MethodsUtil.goodsTypeShow(getSupportFragmentManager(),this, orderListModel, new MethodsUtil.Callback() {
            @Override
            public void resultData(OrderListModel orderInfor) {
                goods_et.setText(orderInfor.getGoods_type());  //标黄
                orderListModel.setGoods_type(orderInfor.getGoods_type());
                requestCalculationData();                      //费用计算
            }
        });
    }

    //平均质量
    private void weightShow(){
        MethodsUtil.averageWeightShow(getSupportFragmentManager(),this,orderListModel,new MethodsUtil.Callback() {
            @Override
            public void resultData(OrderListModel orderInfor) {
                orderListModel.setAverage_weight(orderInfor.getAverage_weight());//获取质量

                //比较平均质量和体积重量大小
                Double average_weight =Double.parseDouble(Str.isBlank(orderListModel.getAverage_weight()) ? "0" : orderListModel.getAverage_weight());
                Double volume_weight =Double.parseDouble(Str.isBlank(orderListModel.getVolume_weight()) ? "0" : orderListModel.getVolume_weight());
                Double weightDiff = average_weight - volume_weight;
                // Keeps the larger weight; for average "3" and volume "2.5" the difference is 0.5,
                // so goods weight becomes "3" and the field reads "3KG". On a tie the volume
                // weight is kept.
                if (weightDiff > 0) {                                              //取大重量
                    orderListModel.setGoods_weight(orderListModel.getAverage_weight());
                } else {
                    orderListModel.setGoods_weight(orderListModel.getVolume_weight());
                }

                // The original string is shown rather than the parsed double, so "3" stays "3KG"
                // and not "3.0KG".
                weight_et.setText(String.format("%sKG", orderListModel.getGoods_weight()));   //Kg---标黄

                // The new goods weight changes the charge, so the price is fetched again.
                requestCalculationData();
            }
        });
    }

    //体积质量
    private void volumeWeightShow(){
        // Unlike the other dialogs this one is not handed the model, so it starts without the
        // previous volume value.
        MethodsUtil.volumeWeightShow(getSupportFragmentManager(), new MethodsUtil.Callback() {
            @Override
            public void resultData(OrderListModel orderInfor) {
                orderListModel.setVolume_weight(orderInfor.getVolume_weight()); //获取质量

                //比较平均质量和体积重量大小
                Double volume_weight =Double.parseDouble(Str.isBlank(orderListModel.getVolume_weight()) ? "0" : orderListModel.getVolume_weight());
                Double average_weight =Double.parseDouble(Str.isBlank(orderListModel.getAverage_weight()) ? "0" : orderListModel.getAverage_weight());
                // Mirror of weightShow with the sides swapped; here a tie keeps the average
                // weight, and both paths end with the larger of the two values.
                Double weightDiff = volume_weight - average_weight;
                if (weightDiff > 0) { //取大重量
                    orderListModel.setGoods_weight(orderListModel.getVolume_weight());
                } else {
                    orderListModel.setGoods_weight(orderListModel.getAverage_weight());
                }

                weight_et.setText(String.format("%sKG",orderListModel.getGoods_weight()));//Kg
                requestCalculationData();
            }
        });
    }

    //保险
    private void servicesShow(){
        MethodsUtil.servicesShow(getSupportFragmentManager(), new MethodsUtil.Callback() {
            @Override
            public void resultData(OrderListModel orderInfor) {
                // Both values are stored as returned, so the label and the price request show the
                // same figures.
                orderListModel.setInsured_price(orderInfor.getInsured_price());    //保价 保险  标黄
                orderListModel.setService_fee(orderInfor.getService_fee());        //保价 服务费  标黄

                String valuation = getResources().getString(R.string.valuation_title_text);
                // Label reads as the valuation prefix, then the insured amount, then the service
                // fee, each in yuan.
                services_et.setText(String.format("%s%s元，服务费%s元",valuation,
                        orderListModel.getInsured_price(),orderListModel.getService_fee()));               //标黄

                //费用计算
                requestCalculationData();
            }
        });
    }

    //支付方式
    private void payTypeShow(){
        MethodsUtil.payTypeShow(getSupportFragmentManager(),this, orderListModel, new MethodsUtil.Callback() {
            @Override
            public void resultData(OrderListModel orderInfor) {
                // The label comes from the dialog's own text, while only the numeric pay way is
                // stored for pricing.
                pay_et.setText(orderInfor.getPay_way_str());  //支付方式 标黄
                orderListModel.setPay_way(orderInfor.getPay_way());
                //费用计算
                requestCalculationData();
            }
        });
    }
    /*---------------------------------点击事件弹窗及处理---------------------------------------end*/

    /*****************************************费用计算***************************************************/

    /*修改单个费用*/
    private void requestCalculationData(){
        // The server reply carries both payment variants plus the base price; the shown figure is
        // picked locally by pay way.
        NetworkMethodsUtil.requestCalculationData(orderListModel, new NetworkMethodsUtil.CallDataTreeBack() {  //费用计算
            @Override
            public void resultModel(DataTreeModel model) {
                // All three values are stored, so changing the pay way later can switch the figure
                // without waiting on a reply.
                orderListModel.setSpotPayment(model.getSpotPayment());
                orderListModel.setToPay(model.getToPay());
                orderListModel.setBase_price(model.getBase_price());

                // Pay way 0 is paid by the sender and uses spotPayment; any other value is paid on
                // delivery and uses toPay. A toPay of "12" is converted to 12.0 and shown as
                // "￥：12.0".
                Double cost = ArithUtil.convertToDouble(orderListModel.getPay_way() == 0 ? //0寄付，1到付
                        orderListModel.getSpotPayment() : orderListModel.getToPay());
                left_tv.setText(String.format("￥：%s", cost));
                // The finish sheet offers payment from pay_price, as in ReceiveConfirmActivity.
                orderListModel.setPay_price(String.format("%s", cost));
            }
        });
    }

    //初始化距离计算
    private void initDistanceCalculation(){
        // Distance is computed only when both ends are known, from the first point that
        // longLatitude returns for each location.
        if(orderListModel.getSender_loc() != null && orderListModel.getAddressee_loc() != null) {
            orderListModel.setDistance(String.valueOf
                    (baiduUtil.distanceBetweenPoints(baiduUtil.longLatitude(orderListModel.getSender_loc()).get(0),
                            baiduUtil.longLatitude(orderListModel.getAddressee_loc()).get(0))));      //给距离赋值
        } else {
            // With either end missing, the distance is reset to "0", which the text below shows as
            // about 0 km.
            orderListModel.setDistance("0");
        }
        // The stored distance is divided by 1000 and shown to two decimals, so 2345 becomes about
        // "2.35" km; zero or less skips the division.
        String distanceText = (Double.parseDouble(orderListModel.getDistance()) <= 0) ?
                "全程约0km" : "全程约"+ArithUtil.div(Double.parseDouble(orderListModel.getDistance()),1000.0, 2)+"km";
        // Colours from index 3 to length minus 2, which skips the three-character prefix and the
        // trailing "km" and turns just the number red.
        distance_tv.setText(GeneralMethodUtil
                .differentColorsText(this,distanceText,R.color.red_color,3,distanceText.length()-2));
        // Distance feeds pricing, so each change of address is followed by a new price request.
        requestCalculationData();
    }
    /****************************************费用计算*END***************************************************/

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Matches on the result code, not the request code, so any child returning 2000 with a
        // "model" extra takes this path.
        if(resultCode == 2000) {
            String resultModel = data.getStringExtra("model");
            // The returned JSON becomes the page's model, so all later dialogs and price requests
            // work from it.
            orderListModel = new Gson().fromJson(resultModel, OrderListModel.class);
            NSLog.d("返回值="+orderListModel);
            // The address type set before launch picks which address field gets the new text.
            if(orderListModel.getAddress_type() == 0) {
                send_address_et.setText(orderListModel.getSender_loc_text());
            } else {
                receive_address_et.setText(orderListModel.getAddressee_loc_text());
            }
            initDistanceCalculation();  //初始化距离
        }
    }

    /*----------------------------------------网络请求-------------------------------------------------*/
    //订单支付
    private void completeOrderShow(){
        MethodsUtil.completeOrderShow(getSupportFragmentManager(), this, orderListModel, new MethodsUtil.Callback() {
            @Override
            public void resultData(OrderListModel orderInfor) {
                // Return types 1 and 2 both close the page; any other value leaves the page open.
                switch (orderInfor.getReturn_type()) {
                    case 1:     //退出
                        finish();
                        break;
                    case 2:     //订单详情
                        finish();
                        break;
                }

            }
        });
    }

    //请求查询是否满足下单运送
    private void requestConditionalData(){
        // Fields are checked in form order, and only the first empty one is reported before
        // stopping.
        if(send_name_et.getText().length()<1){
            DialogUIUtils.showToastCenter(R.string.input_sander_name_text);
            return;
        }

        if(send_phone_et.getText().length()<1){
            DialogUIUtils.showToastCenter(R.string.input_sander_phone_text);
            return;
        }

        if(send_address_et.getText().length()<1){
            DialogUIUtils.showToastCenter(R.string.input_sander_address_text);
            return;
        }

        if(receive_name_et.getText().length()<1){
            DialogUIUtils.showToastCenter(R.string.input_receiver_name_text);
            return;
        }

        if(receive_phone_et.getText().length()<1){
            DialogUIUtils.showToastCenter(R.string.input_receiver_phone_text);
            return;
        }

        if(receive_address_et.getText().length()<1){
            DialogUIUtils.showToastCenter(R.string.input_receiver_address_text);
            return;
        }

        // weight_et and pay_et are filled by initPageAssignment, so these two checks only fail if
        // the text was cleared.
        if(weight_et.getText().length()<1){
            DialogUIUtils.showToastCenter(R.string.input_weighttype_text);
            return;
        }

        if(goods_et.getText().length()<1){
            DialogUIUtils.showToastCenter(R.string.input_goods_type_text);
            return;
        }

        if(pay_et.getText().length()<1){
            DialogUIUtils.showToastCenter(R.string.input_pay_text);
            return;
        }

        //寄件人、收件人详细信息
        orderListModel.setSender_name(send_name_et.getText().toString());
        // Phone, detailed address and note fields are read through getTextEx; the detailed
        // addresses and note are not checked and may be empty.
        orderListModel.setSender_phone(send_phone_et.getTextEx());
        orderListModel.setSender_loc_remark(send_detailed_address_et.getTextEx());  //详细地址

        orderListModel.setAddressee_name(receive_name_et.getText().toString());
        orderListModel.setAddressee_phone(receive_phone_et.getTextEx());
        orderListModel.setAddressee_loc_remark(receive_detailed_address_et.getTextEx());//详细地址

        //备注
        orderListModel.setRemark(note_et.getTextEx());

        // Runs only when every required field is present and the model holds the typed values.
        requestConfirmRefillFormData();
    }

    //确认下单
    private void requestConfirmRefillFormData(){
        NetworkMethodsUtil.requestConfirmSelfHelpData(this,orderListModel,new NetworkMethodsUtil.CallOrderListModelBack() {
            @Override
            public void resultModel(OrderListModel model) {
                // The payable amount and order id are copied before the sheet opens, so
                // completeOrderShow can read them from the model.
                orderListModel.setRequirePay(model.getRequirePay());
                orderListModel.setOrder_id(model.getOrder_id());

                completeOrderShow();                            //订单成功弹窗支付

            }
        });
    }
    /*----------------------------------------网络请求-----------------------------------------------end*/

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the call permission is handled here; other request codes are ignored by this
        // method.
        if(requestCode == BaseApplication.REQUEST_CALL_PERMISSION){
            //权限被拒绝或申请被取消时提示
            if(permissions.length ==0 || grantResults[0]!= PackageManager.PERMISSION_GRANTED){
                DialogUIUtils.showToastCenter(R.string.system_call_toast_text);
            } else {
                // Dials the number saved when the phone icon was tapped, after the user allowed
                // the call permission.
                PermissionsMethodsUtil.callPhone(this,phoneNum);
            }
        }
    }
}
