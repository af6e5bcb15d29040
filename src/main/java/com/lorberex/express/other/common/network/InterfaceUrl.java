/*
 * Shared constants for the network layer: numeric status codes, paging sizes, progress texts,
 * server base URLs and endpoint paths. OkGoHttpUtil's GET and JSON POST methods prefix Base_url to
 * the relative paths listed here. Those methods read only Base_url, so the other bases take effect
 * only if their value is copied into it. upload_file_url is the one absolute path. The fields are
 * static and not final, so reassigning one changes it for every later request.
 */
package com.lorberex.express.other.common.network;

public class InterfaceUrl {

    /**
     * Status values. The three token codes (1003 to 1005) are kept apart from success (1) and fail
     * (0) so they never collide.
     */
    public static int success = 1;

    public static int fail = 0;
    public static int invalid_token = 1003;//无效的token
    public static int no_token = 1004;
    public static int refresh_token = 1005;

    /**
     * page_size (50) is sent as "size" by searchOrdersRequest. page_few_size (4) is sent as "page"
     * by commissionListRequest.
     */
    public static int page_size = 50;//每页数量
    public static int page_few_size = 4;//每页数量

    /**
     * Progress texts kept beside the network constants; none of the request methods in
     * OkGoHttpUtil read them.
     */
    public static String loading = "请稍后...";
    public static String connecting = "正在连接...";
    public static String registering = "正在注册...";
    public static String logining = "正在登录...";
    public static String sending = "正在发送...";
    public static String submiting = "正在提交...";

    /**
     * Relative paths are concatenated directly onto this value, so it must keep its trailing
     * slash; "login" becomes ".../logistics/login". The system property base_url points it at another
     * server.
     */
    static String Base_url = System.getProperty("base_url", "https://www.courier-app.example/logistics/");
    /**
     * Alternative base addresses. A request reaches one of them only if its value is assigned to
     * Base_url.
     */
    static String Base_url1 = "https://www.courier-app.example/logistics_test/";

    static String Base_url2 = "http://192.168.0.88:81/";
    /**
     * Absolute, and it ends in "id=", so callers append an identifier, e.g. "...newDetail?id=" +
     * 42.
     */
    public static String Base_infor_url = "http://logistics.admin.courier-app.example/newDetail?id=";

    /**
     * Display text with a link in [label](url) form embedded after the agreement title.
     */
    public static String Agreement_url = "我已阅读并同意[《隐私服务协议》](https://www.courier-app.example/logistics/web/agreement/index.html)";

    /**
     * Sent by refreshTokenRequest with the refresh token read from BaseApplication.
     */
    static String refresh_token_url = "user/refreshToken";
    /**
     * Public, unlike most paths here, so it can be read outside this package, e.g. as the url
     * argument of sendCodeRequest.
     */
    public static String password_code_url = "v1/openApi/phone/forget/send_code";
    /**
     * Bare path without the "v1/" prefix most other paths carry, giving Base_url + "login".
     */
    static String login_pw_url = "login";
    static String change_password_url = "v1/api/phone/app_forget_pass";
    static String userinfo_url = "v1/api/phone/app_info";
    static String open_orders_url = "v1/api/phone/updateState";
    static String user_wallet_url = "v1/api/royalty/user_count";
    static String commission_list_url = "v1/api/royalty/user_trade";
    static String wallet_url = "v1/api/royalty/withdrawal";
    static String respaypassword_url = "v1/api/phone/res_payPass";
    static String latitude_longitude_url = "v1/api/tmp_loc/insert_loc";
    static String module_url = "v1/api/logisticsMain/ywy_tasks";
    static String time_range_url = "v1/api/logisticsMain/web_time_range";
    static String modify_time_url = "v1/api/logisticsMain/ywy_edit_time";
    static String notice_list_url = "v1/api/notice/find_staff";
    static String orders_search_url = "v1/api/logisticsMain/search";
    static String address_search_url = "v1/api/mer_logistics/searchAddress";
    static String permission_operation_modul_url = "v1/api/phone/user_app_show";
    static String around_location_salesman_url = "v1/api/tmp_loc/loc_list";
    static String nodeInfo_list_url = "v1/openApi/dataT/nodeInfo";
    static String price_calculation_url = "v1/api/logisticsMain/valuation";
    static String coupon_details_url = "v1/api/coupon/find_info";
    static String confirm_refillForm_url = "v1/api/logisticsMain/sure_lj";
    static String order_selfhelp_url = "v1/api/logisticsMain/ywy_apply";
    static String query_transaction_status_url = "v1/api/trade/trade_query";
    static String scan_order_url = "v1/api/logisticsMain/scan";
    static String order_details_url = "v1/api/logisticsMain/taskInfo";
    static String pay_code_url = "v1/api/trade/pay_code";
    static String order_handle_url = "v1/api/logisticsMain/ywy_handle";
    static String service_fee_url = "v1/api/pricing/price";
    static String documents_state_url = "v1/api/logisticsMain/print_waybill";
    static String salesman_cancel_order_url = "v1/api/logisticsMain/ywy_cancel_future";
    /**
     * Absolute URL (Base_url + path): RequestUploadPictures posts to it as is.
     */
    static String upload_file_url = Base_url + "v1/openApi/aliyun/oss/uploadImage";
    static String change_infor_url = "v1/api/phone/updateUserApp";
    /**
     * Public, yet no request method in OkGoHttpUtil names it, so it reaches a request only as a
     * url argument.
     */
    public static String change_payPass_verification_url = "v1/api/phone/send_payPass";
    static String change_phone_verification_url = "v1/api/phone/judgePhone";
    static String change_phone_url = "v1/api/phone/updatePhone";
    public static String code_url = "v1/api/phone/forget/updatePhone";
    /**
     * Used by requestVersionUpdate.
     */
    static String version_update_url = "v1/api/app/judge";
}
