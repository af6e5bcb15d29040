/*
 * Builds and sends the app's HTTP calls. Each public request method packs its arguments into a map
 * and hands it, with a path from InterfaceUrl, to one of three transports. asyncGet sends query
 * parameters, RequestJsonPost sends a Gson-serialised JSON body, and RequestUploadPictures sends a
 * multipart file. The GET and JSON POST transports prefix InterfaceUrl.Base_url and attach
 * platform, token and version headers, all read from BaseApplication at send time. A token updated
 * there is therefore used by the next call. Every request is asynchronous and tagged "cancel", and
 * results come back only through the Callback passed in.
 */
package com.lorberex.express.other.common.network;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpHeaders;
import com.lzy.okgo.model.Response;
import com.lorberex.express.base.BaseApplication;
import com.lorberex.express.classes.orderinfor.model.OrderListModel;
import com.lorberex.express.other.common.model.TimeModel;
import com.lorberex.express.other.toolclass.utils.ArithUtil;
import com.lorberex.express.other.toolclass.utils.NSLog;
import com.lorberex.express.other.toolclass.utils.ProjectInforUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * okgo点对点，请求
 */


public class OkGoHttpUtil implements OkGoHttpManager {

    /**
     * 版本更新
     *
     * @param callback
     */
    public void requestVersionUpdate(Callback callback) {
        // Identifier and version are fixed literals rather than values read from the installed
        // package. The real version name still travels in the _v header added by RequestJsonPost.
        Map<Object, Object> url_params = new HashMap<Object, Object>();
        url_params.put("identifier", "com.lorberex.express");
        url_params.put("version", "1.0");

        RequestJsonPost(InterfaceUrl.version_update_url, url_params, callback);
    }

    /**
     * 登录请求
     *
     * @param user_name
     * @param password
     */
    public void loginRequest(String user_name, String password, Callback callback) {
        // Credentials go as plain JSON fields. The token header is still attached, carrying
        // whatever BaseApplication.access_token holds before login.
        Map<Object, Object> url_params = new HashMap<Object, Object>();
        url_params.put("user_name", user_name);
        url_params.put("password", password);

        RequestJsonPost(InterfaceUrl.login_pw_url, url_params, callback);
    }

    /**
     * 发送验证码
     *
     * @param sender_phone
     */
    public void sendCodeRequest(String sender_phone, String url, Callback callback) {
        // The same {"phone": ...} body goes to whichever path the caller passes as url.
        Map<Object, Object> url_params = new HashMap<Object, Object>();
        url_params.put("phone", sender_phone);

        RequestJsonPost(url, url_params, callback);
    }


    /**
     * 找回密码中更改密码请求
     *
     * @param sender_code
     * @param sender_phone
     * @param sender_password
     * @param callback
     */
    public void changePasswordRequest(String sender_code, String sender_phone, String sender_password, Callback callback) {
        // Raw Map so it can be passed where Map<Object, Object> is expected. The phone goes under
        // "user_tel", not "phone" as in sendCodeRequest.
        Map url_params = new HashMap();
        url_params.put("code", sender_code);
        url_params.put("user_tel", sender_phone);
        url_params.put("user_pass", sender_password);

        RequestJsonPost(InterfaceUrl.change_password_url, url_params, callback);
    }

    /**
     * 业务员信息
     *
     * @param callback
     */
    public void userInfoRequest(Callback callback) {

        // No query parameters; only the headers added in asyncGet go with the request.
        asyncGet(InterfaceUrl.userinfo_url, null, callback);
    }

    /**
     * 是否开接单
     *
     * @param state
     * @param callback
     */
    public void openOrdersRequest(String state, Callback callback) {

        // Raw Map fed to asyncGet's Map<String, String> parameter. Only a String value is put in,
        // so the query stays string-valued.
        Map url_params = new HashMap<>();
        url_params.put("state", state);

        NSLog.d("是否开启接单=" + url_params);
        asyncGet(InterfaceUrl.open_orders_url, url_params, callback);
    }

    /**
     * 业务员钱包信息
     *
     * @param callback
     */
    public void userWalletRequest(Callback callback) {

        asyncGet(InterfaceUrl.user_wallet_url, null, callback);
    }

    /**
     * 佣金列表
     *
     * @param start_time
     * @param end_time
     */
    public void commissionListRequest(String start_time, String end_time, int current_page, Callback callback) {
        // Filters are nested under "data" while paging sits at the top level. "current" is the
        // page number and "page" carries the page size, InterfaceUrl.page_few_size. Example:
        // current_page 2 yields a body with current 2, page 4 and data holding start_time and
        // end_time.
        Map params = new HashMap();
        params.put("start_time", start_time);
        params.put("end_time", end_time);

        Map<Object, Object> url_params = new HashMap();
        url_params.put("data", params);
        url_params.put("current", current_page);
        url_params.put("page", InterfaceUrl.page_few_size);

        RequestJsonPost(InterfaceUrl.commission_list_url, url_params, callback);
    }


    /**
     * 提现申请请求
     */
    public void requestWithdrawalData(String amount, String pay_pass, Callback callback) {
        // amount and pay_pass are Strings, so Gson writes them as JSON strings, e.g. "12.50", not
        // as numbers.
        Map<Object, Object> params = new HashMap();
        params.put("amount", amount);
        params.put("pay_pass", pay_pass);

        RequestJsonPost(InterfaceUrl.wallet_url, params, callback);

    }

    /**
     * 重置支付密码
     */
    public void requestResPayPassData(String phone, String code, String pay_pass, Callback callback) {

        Map<Object, Object> params = new HashMap<Object, Object>();
        params.put("phone", phone);
        params.put("code", code);
        params.put("pay_pass", pay_pass);

        RequestJsonPost(InterfaceUrl.respaypassword_url, params, callback);

    }


    /**
     * 刷新token
     */
    public void refreshTokenRequest(Callback callback) {

        // The refresh token is read from BaseApplication when the call is made, not when this
        // object was built.
        Map<Object, Object> url_params = new HashMap<>();
        url_params.put("refresh_token", BaseApplication.refresh_token);

        RequestJsonPost(InterfaceUrl.refresh_token_url, url_params, callback);
    }

    /**
     * 定位SDK监听函数请求：经纬度
     *
     * @param loc
     */
    public void latitudelongitudeRequest(String loc, Callback callback) {

        // loc is forwarded unchanged; its format is whatever the caller built.
        Map<Object, Object> url_params = new HashMap<>();
        url_params.put("loc", loc);

        NSLog.d("定位SDK监听函数=参数=" + url_params);

        RequestJsonPost(InterfaceUrl.latitude_longitude_url, url_params, callback);
    }

    /**
     * 模块权限
     *
     * @param req_type
     */
    public void moduleRequest(String[] req_type, Callback callback) {

        // Gson writes the String array as a JSON array, e.g. {"a","b"} becomes ["a","b"].
        Map<Object, Object> url_params = new HashMap<>();
        url_params.put("req_type", req_type);

        RequestJsonPost(InterfaceUrl.module_url, url_params, callback);
    }

    /**
     * 判断当前时间是否可以修改时间
     */
    public void timeRangeRequest(Callback callback) {

        // params is null, and Gson.toJson(null) yields the text "null", so the body is the JSON
        // literal null.
        RequestJsonPost(InterfaceUrl.time_range_url, null, callback);
    }

    /**
     * 修改取件时间
     *
     * @param order_id
     * @param timeModel
     * @param callback
     */
    public void modifyTimeRequest(String order_id, TimeModel timeModel, Callback callback) {

        // timeModel must be non-null. Its selected day and time become pick_up_date and
        // pick_up_time.
        Map<Object, Object> params = new HashMap<Object, Object>();
        params.put("order_id", order_id);
        params.put("pick_up_date", timeModel.getSelected_day());
        params.put("pick_up_time", timeModel.getSelected_time());

        RequestJsonPost(InterfaceUrl.modify_time_url, params, callback);

    }

    /**
     * 消息通知列表
     *
     * @param current
     * @param size
     * @param callback
     */
    public void noticeListRequest(int current, int size, Callback callback) {

        // The caller chooses the page size here, unlike searchOrdersRequest, which fixes it at
        // page_size.
        Map<Object, Object> params = new HashMap<Object, Object>();
        params.put("current", current);
        params.put("size", size);

        RequestJsonPost(InterfaceUrl.notice_list_url, params, callback);
    }

    /**
     * 搜索订单
     *
     * @param key
     * @param current
     * @param callback
     */
    public void searchOrdersRequest(String key, int current, Callback callback) {

        // The search key is wrapped in its own "data" object; paging fields stay at the top level
        // beside it.
        Map<Object, Object> data = new HashMap<Object, Object>();
        data.put("key", key);

        Map<Object, Object> params = new HashMap<Object, Object>();
        params.put("current", current);
        // Fixed at InterfaceUrl.page_size (50), so the caller only steps "current".
        params.put("size", InterfaceUrl.page_size);
        params.put("data", data);
        NSLog.d("搜索入参=" + params);

        RequestJsonPost(InterfaceUrl.orders_search_url, params, callback);

    }

    /**
     * 搜索地点
     *
     * @param region
     * @param keywords
     * @param callback
     */
    public void searchAdressRequest(String region, String keywords, Callback callback) {

        Map<Object, Object> params = new HashMap<Object, Object>();
        params.put("region", region);
        // The keywords go under the key "query", not "keywords".
        params.put("query", keywords);

        RequestJsonPost(InterfaceUrl.address_search_url, params, callback);
    }

    /**
     * 权限操作模块
     *
     * @param callback
     */
    public void permissionOperationModulRequest(Callback callback) {


        // A GET without parameters; the headers alone accompany it.
        asyncGet(InterfaceUrl.permission_operation_modul_url, null, callback);
    }

    /**
     * 周边业务员位置
     *
     * @param callback
     */
    public void aroundLocationSalesmanRequest(Callback callback) {
        // Same shape as permissionOperationModulRequest: a parameterless GET.
        asyncGet(InterfaceUrl.around_location_salesman_url, null, callback);
    }

    /**
     * 节点信息接口
     *
     * @param node_num
     * @param callback
     */
    public void nodeInfoListRequest(String node_num, Callback callback) {
        Map<Object, Object> params = new HashMap<Object, Object>();
        params.put("node_num", node_num);
        // "format" is always the literal "view".
        params.put("format", "view");

        RequestJsonPost(InterfaceUrl.nodeInfo_list_url, params, callback);
    }

    /**
     * 价格计算
     *
     * @param orderListModel
     * @param callback
     */
    public void priceCalculationRequest(OrderListModel orderListModel, Callback callback) {

        // Order matters: sender location first, addressee second, serialised as a two-element JSON
        // array.
        List locs = new ArrayList();
        locs.add(orderListModel.getSender_loc());
        locs.add(orderListModel.getAddressee_loc());

        Map<Object, Object> params = new HashMap<Object, Object>();
        // Both insured_price and goods_weight pass through ArithUtil.convertToDouble, so they are
        // sent as its numeric result rather than the raw strings.
        params.put("insured_price", ArithUtil.convertToDouble(orderListModel.getInsured_price()));
        params.put("locs", locs);
        params.put("coupon_id", orderListModel.getCoupon_id());
        params.put("order_id", orderListModel.getOrder_id());
        // goods_weight must be non-null. The upper-case "KG" suffix is stripped first, e.g.
        // "2.5KG" becomes "2.5". replaceAll takes a regex, but "KG" has no special characters, so
        // it acts like replace.
        params.put("goods_weight", ArithUtil.convertToDouble(orderListModel.getGoods_weight().replaceAll("KG", "")));

        NSLog.d("价格=" + params);

        RequestJsonPost(InterfaceUrl.price_calculation_url, params, callback);
    }

    /**
     * 优惠券详情
     *
     * @param coupon_id
     * @param callback
     */
    public void couponDetailsRequest(String coupon_id, Callback callback) {

        Map<String, String> params = new HashMap<>();
        params.put("id", coupon_id);

        asyncGet(InterfaceUrl.coupon_details_url, params, callback);
    }

    /**
     * 揽件重填表格
     *
     * @param orderListModel
     * @param callback
     */
    public void confirmRefillFormRequest(OrderListModel orderListModel, Callback callback) {

        // Same field set as requestConfirmSelfHelpData plus order_id. Here insured_price is sent
        // as returned by the model, without the convertToDouble step that priceCalculationRequest
        // applies.
        Map<Object, Object> params = new HashMap<Object, Object>();
        params.put("order_id", orderListModel.getOrder_id());
        params.put("sender_name", orderListModel.getSender_name());
        params.put("sender_phone", orderListModel.getSender_phone());
        params.put("sender_loc_text", orderListModel.getSender_loc_text());
        params.put("sender_loc", orderListModel.getSender_loc());
        params.put("sender_loc_text_simple", orderListModel.getSender_loc_text_simple());
        params.put("sender_loc_remark", orderListModel.getSender_loc_remark());
        params.put("addressee_name", orderListModel.getAddressee_name());
        params.put("addressee_phone", orderListModel.getAddressee_phone());
        params.put("addressee_loc_text", orderListModel.getAddressee_loc_text());
        params.put("addressee_loc", orderListModel.getAddressee_loc());
        params.put("goods_type", orderListModel.getGoods_type());
        params.put("addressee_loc_text_simple", orderListModel.getAddressee_loc_text_simple());
        params.put("addressee_loc_remark", orderListModel.getAddressee_loc_remark());
        params.put("remark", orderListModel.getRemark());
        params.put("insured_price", orderListModel.getInsured_price());
        params.put("pay_way", orderListModel.getPay_way());

        // Only upper-case "KG" is removed, so "3kg" reaches convertToDouble unchanged as "3kg".
        params.put("goods_weight", ArithUtil.convertToDouble(orderListModel.getGoods_weight().replace("KG", "")));

        NSLog.d("揽件重填表格=" + params);
        RequestJsonPost(InterfaceUrl.confirm_refillForm_url, params, callback);

    }


    /**
     * 确认寄件下单
     *
     * @param orderListModel
     * @param callback
     */
    public void requestConfirmSelfHelpData(OrderListModel orderListModel, Callback callback) {

        // Mirrors confirmRefillFormRequest without order_id. A field added to one of the two
        // bodies is not added to the other automatically.
        Map<Object, Object> params = new HashMap<Object, Object>();

        params.put("sender_name", orderListModel.getSender_name());
        params.put("sender_phone", orderListModel.getSender_phone());
        params.put("sender_loc_text", orderListModel.getSender_loc_text());
        params.put("sender_loc", orderListModel.getSender_loc());
        params.put("sender_loc_text_simple", orderListModel.getSender_loc_text_simple());
        params.put("sender_loc_remark", orderListModel.getSender_loc_remark());
        params.put("addressee_name", orderListModel.getAddressee_name());
        params.put("addressee_phone", orderListModel.getAddressee_phone());
        params.put("addressee_loc_text", orderListModel.getAddressee_loc_text());
        params.put("addressee_loc", orderListModel.getAddressee_loc());
        params.put("goods_type", orderListModel.getGoods_type());
        params.put("addressee_loc_text_simple", orderListModel.getAddressee_loc_text_simple());
        params.put("addressee_loc_remark", orderListModel.getAddressee_loc_remark());
        params.put("remark", orderListModel.getRemark());
        params.put("insured_price", orderListModel.getInsured_price());
        params.put("pay_way", orderListModel.getPay_way());

        // Same weight handling as the refill form: "KG" is stripped before convertToDouble, and
        // getGoods_weight must be non-null.
        params.put("goods_weight", ArithUtil.convertToDouble(orderListModel.getGoods_weight().replace("KG", "")));

        NSLog.d("寄件录单=" + params);
        RequestJsonPost(InterfaceUrl.order_selfhelp_url, params, callback);

    }

    /**
     * 查询交易状态
     *
     * @param out_trade_no
     * @param pay_platform
     * @param callback
     */
    public void queryTransactionStatusRequest(String out_trade_no, String pay_platform, Callback callback) {

        Map<Object, Object> params = new HashMap<>();
        params.put("out_trade_no", out_trade_no);
        // Sent as given, so the value must match what the server expects for the payment channel.
        params.put("pay_platform", pay_platform);//支付方式

        NSLog.d("查询交易状态=" + params);
        RequestJsonPost(InterfaceUrl.query_transaction_status_url, params, callback);
    }

    /**
     * 扫描
     *
     * @param order_id
     * @param scan_type
     * @param waybill_id
     * @param wtj_type
     * @param remark
     * @param callback
     */
    public void scanOrderRequest(String order_id, String scan_type, String waybill_id, String wtj_type, String remark, Callback callback) {

        // BaseApplication.userInforModel must be non-null. Latitude and longitude are joined with
        // a comma and no space, e.g. 31.2 and 121.4 give "31.2,121.4".
        String loc = BaseApplication.userInforModel.getLatitude() + "," + BaseApplication.userInforModel.getLongitude();
        Map<Object, Object> params = new HashMap<>();
        params.put("loc", loc);//经纬度
        params.put("order_id", order_id);//订单ID
        params.put("scan_type", scan_type);//扫描类型
        params.put("waybill_id", waybill_id);//运单号
        params.put("wtj_type", wtj_type);//未投件的类型
        // The remark parameter travels under the key "wtj_remark".
        params.put("wtj_remark", remark);//原因

        NSLog.d("扫描传参=" + params);
        RequestJsonPost(InterfaceUrl.scan_order_url, params, callback);
    }

    /**
     * 订单详情
     *
     * @param waybill_id
     * @param callback
     */
    public void orderDetailsRequest(String waybill_id, Callback callback) {

        Map<Object, Object> params = new HashMap<>();
        params.put("waybill_id", waybill_id);

        RequestJsonPost(InterfaceUrl.order_details_url, params, callback);
    }

    /**
     * 付款
     *
     * @param order_ids
     * @param pay_platform
     * @param callback
     */
    public void payCodeRequest(List<String> order_ids, String pay_platform, Callback callback) {

        Map<Object, Object> params = new HashMap<>();
        // The List is written as a JSON array of order id strings.
        params.put("order_ids", order_ids);//支付的订单
        params.put("pay_platform", pay_platform);//支付方式

        NSLog.d("付款参数=" + params);
        RequestJsonPost(InterfaceUrl.pay_code_url, params, callback);
    }

    /**
     * 取消订单
     *
     * @param order_id
     * @param remark
     * @param callback
     */
    public void cancelOrderRequest(String order_id, String type, String remark, Callback callback) {

        Map<Object, Object> params = new HashMap<>();
        params.put("order_id", order_id);
        params.put("type", type);
        // remark is sent under the key "message"; type is passed through unchecked.
        params.put("message", remark);

        RequestJsonPost(InterfaceUrl.order_handle_url, params, callback);
    }

    /**
     * 业务请求取消单子
     *
     * @param order_id
     * @param callback
     */
    public void salesmanCancelOrderRequest(String order_id, Callback callback) {

        Map<Object, Object> params = new HashMap<>();
        params.put("order_id", order_id);

        RequestJsonPost(InterfaceUrl.salesman_cancel_order_url, params, callback);
    }

    /**
     * 保价服务费
     *
     * @param declared_price
     * @param callback
     */
    public void serviceFeeRequest(String declared_price, Callback callback) {

        Map<String, String> params = new HashMap<>();
        // The declared price is sent as the "amount" query parameter of a GET.
        params.put("amount", declared_price);
        NSLog.d("保价服务费=" + params);

        asyncGet(InterfaceUrl.service_fee_url, params, callback);
    }

    /**
     * 业务请求打印的状态
     *
     * @param order_ids
     * @param callback
     */
    public void documentsStateRequest(List<String> order_ids, Callback callback) {

        Map params = new HashMap<>();
        // The whole list goes under the singular key "order_id" as a JSON array; the raw Map
        // allows the List value.
        params.put("order_id", order_ids);

        NSLog.d("打印状态=" + params);
        RequestJsonPost(InterfaceUrl.documents_state_url, params, callback);
    }

    /**
     * 修改姓名和头像
     *
     * @param user_name
     * @param img
     * @param callback
     */
    public void changeInforRequest(String user_name, String img, Callback callback) {

        Map<Object, Object> params = new HashMap<>();
        params.put("user_name", user_name);
        params.put("img", img);

        RequestJsonPost(InterfaceUrl.change_infor_url, params, callback);
    }

    /**
     * 更换手机号验证原手机号
     *
     * @param phone
     * @param code
     * @param callback
     */
    public void changePhoneVerificationRequest(String phone, String code, Callback callback) {

        // Same body shape ({user_tel, code}) as changePhoneRequest; only the endpoint differs.
        Map<Object, Object> params = new HashMap<>();
        params.put("user_tel", phone);
        params.put("code", code);

        RequestJsonPost(InterfaceUrl.change_phone_verification_url, params, callback);
    }

    /**
     * 修改手机号
     *
     * @param phone
     * @param code
     * @param callback
     */
    public void changePhoneRequest(String phone, String code, Callback callback) {

        Map<Object, Object> params = new HashMap<>();
        params.put("user_tel", phone);
        params.put("code", code);

        RequestJsonPost(InterfaceUrl.change_phone_url, params, callback);
    }

    /**
     * 上传图片
     *
     * @param pic_path
     * @param callback
     */
    public void uploadpictures_postRequest(String pic_path, Callback callback) {
        // Passes the absolute upload_file_url because RequestUploadPictures uses its url as given,
        // without Base_url.
        RequestUploadPictures(InterfaceUrl.upload_file_url, pic_path, callback);
    }

    @Override
    public void asyncGet(String url, Map<String, String> params, final Callback callback) {

        // Headers are rebuilt on each call, so the current access token and version name are sent.
        // The version name is prefixed with "android_", e.g. 2.3.1 gives "android_2.3.1".
        HttpHeaders headers = new HttpHeaders();
        headers.put("xw-platform", "app");
        headers.put("token", BaseApplication.access_token);
        headers.put("_v", "android_" + ProjectInforUtil.getVersionName(BaseApplication.mContext));
        // The path is appended to Base_url without a separator, which relies on Base_url's
        // trailing slash. The shared "cancel" tag lets all outstanding requests be cancelled
        // together through OkGo's tag cancellation.
        OkGo.<String>get(InterfaceUrl.Base_url + url).headers(headers).params(params).tag("cancel").execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // Hands over the body string unparsed; decoding is left to the caller.
                callback.onResponse(response.body());
            }

            @Override
            public void onError(Response<String> response) {
                // Runs the base class's error handling first, then passes the whole Response to
                // the caller.
                super.onError(response);
                callback.onError(response);
            }
        });
    }

    @Override
    public void RequestJsonPost(String url, Map<Object, Object> params, final Callback callback) {

        Gson gson = new Gson();
        // The whole map becomes the request body; there are no query parameters on this path.
        String content = gson.toJson(params);

        HttpHeaders headers = new HttpHeaders();
        headers.put("xw-platform", "app");
        headers.put("token", BaseApplication.access_token);
        headers.put("_v", "android_" + ProjectInforUtil.getVersionName(BaseApplication.mContext));

        // upJson sends the string as a JSON body. URL, tag and callback handling match asyncGet.
        OkGo.<String>post(InterfaceUrl.Base_url + url).headers(headers).upJson(content).tag("cancel").execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                callback.onResponse(response.body());
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Failures reach the caller as the raw Response, as in asyncGet.
                callback.onError(response);
            }
        });
    }

    @Override
    public void RequestJsonRSAPost(String url, Map<Object, Object> params, final Callback callback) {

        // 只组装参数和请求头，不发送请求
        Gson gson = new Gson();
        String content = gson.toJson(params);

        HttpHeaders headers = new HttpHeaders();
        headers.put("xw-platform", "app");
        headers.put("token", BaseApplication.access_token);
        headers.put("_v", "android_" + ProjectInforUtil.getVersionName(BaseApplication.mContext));
    }

    @Override
    public void RequestUploadPictures(String url, String pic_path, final Callback callback) {
        // The url is used as given, and no token, platform or version headers are attached, unlike
        // the other two transports. The file at pic_path goes as the multipart field "file".
        OkGo.<String>post(url)
                .tag(this)
                .params("file", new File(pic_path))
                .tag("cancel").execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                callback.onResponse(response.body());
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Error delivery matches the other transports: base class handling first, then the
                // caller's onError.
                callback.onError(response);
            }
        });

    }

    @Override
    public void download(String url, String destDir, String fileName, final FileCallback fileCallback) {
        // 未实现
    }
}
