/*
 * Wraps each server call of the app in a static helper that sends the request through the shared
 * BaseApplication.okGoHttpUtil, parses the JSON reply with Gson, and hands typed models to a small
 * caller-supplied callback interface. Almost every handler reads the integer "result" field first
 * and compares it with InterfaceUrl.success before touching "data"; the order-list helpers then
 * step into a nested object named by a module key and deserialize each element of its array.
 * User-triggered actions show a loading dialog before sending and dismiss it in both the response
 * and error handlers. Actions that change server state toast the server's "message" and run their
 * completion callback one second later through a Handler. Error handlers vary: some toast a
 * generic error, others do nothing, so for those the caller's callback runs only when a response
 * arrives.
 */
package com.lorberex.express.other.toolclass.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;

import com.dou361.dialogui.DialogUIUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.lorberex.express.R;
import com.lorberex.express.base.BaseApplication;
import com.lorberex.express.base.BaseResponse;
import com.lorberex.express.base.HomeData;
import com.lorberex.express.classes.home.model.ModelListModel;
import com.lorberex.express.classes.home.model.NoticeListModel;
import com.lorberex.express.classes.mine.model.CommissionModel;
import com.lorberex.express.classes.mine.model.DocumentsModel;
import com.lorberex.express.classes.orderinfor.model.AddressModel;
import com.lorberex.express.classes.orderinfor.model.DataTreeModel;
import com.lorberex.express.classes.orderinfor.model.OrderDetailsModel;
import com.lorberex.express.classes.orderinfor.model.OrderListModel;
import com.lorberex.express.other.common.model.TimeModel;
import com.lorberex.express.other.common.model.UserInforModel;
import com.lorberex.express.other.common.network.InterfaceUrl;
import com.lorberex.express.other.common.network.OkGoHttpManager;
import com.lorberex.express.other.toolclass.countdowntimebtn.CountDownTimerButton;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络请求方法封装工具类
 **/
public class NetworkMethodsUtil {

    /**
     * 发送验证码请求
     */
    public static void requestPostCode(Context context, String phone, String codeUrl, CountDownTimerButton send_code){
        // The loading dialog opens before the request is sent. Both onResponse and onError dismiss
        // it; a new exit path that skipped dismiss() would leave it on screen.
        final Dialog dialog = DialogUIUtils.showLoading(context, InterfaceUrl.sending,
                true, false, false, false).show();

        // codeUrl is passed straight through, so the caller chooses which code endpoint the phone
        // number goes to; this helper only handles the reply.
        BaseApplication.okGoHttpUtil.sendCodeRequest(phone, codeUrl, new OkGoHttpManager.Callback() {
            @Override
            public void onResponse(String json) {
                // Dismissal comes before parsing, so the dialog closes whichever branch the result
                // then takes.
                dialog.dismiss();
                NSLog.d("发送验证码="+json);
                // The reply must be a JSON object with an integer "result". That field alone picks
                // the branch; the "data" and "message" fields are not read here.
                JsonObject jsonObject = new JsonParser().parse(json).getAsJsonObject();
                int result = jsonObject.get("result").getAsInt();
                if (result == InterfaceUrl.success){
                    // On success the button's start text becomes the resend string, and its
                    // countdown runs with 60000L and 1000L. In milliseconds that is 60 seconds in
                    // one-second steps.
                    send_code.setStartCountDownText(context.getResources().getString(R.string.resend_code_text));
                    send_code.startCountDownTimer(60000L, 1000L);
                }else {
                    // On any other result only a fixed failure toast appears. The countdown is not
                    // started, so the button keeps its current state.
                    DialogUIUtils.showToastCenter(R.string.resend_fail_text);
                }
            }

            @Override
            public void onError(Response<String> response) {
                // A transport failure also closes the dialog, then shows the generic system-error
                // toast instead of a server message.
                dialog.dismiss();
                DialogUIUtils.showToastCenter(R.string.system_error_toast_text);
            }
        });
    }

    /**
     * 请求版本更新
     */
    public static void requestVersionUpdate(CallDataTreeBack callback){
        // Takes no arguments. The reply's "data" object is read as a DataTreeModel, the same model
        // the tree-node and price helpers return, which is why it reuses CallDataTreeBack.
        BaseApplication.okGoHttpUtil.requestVersionUpdate(new OkGoHttpManager.Callback() {
            @Override
            public void onResponse(String json) {
                NSLog.d("请求版本更新="+json);
                JsonObject jsonObject = new JsonParser().parse(json).getAsJsonObject();
                int result = jsonObject.get("result").getAsInt();
                if (result == InterfaceUrl.success){
                    // Runs only when result matches success. Any other result, and any network
                    // error, ends without calling the callback.
                    JsonObject data = jsonObject.get("data").getAsJsonObject();
                    DataTreeModel dataTreeModel = new Gson().fromJson(data, DataTreeModel.class);

                    callback.resultModel(dataTreeModel);
                }
            }

            @Override
            public void onError(Response<String> response) {

            }
        });
    }

    /**
     * Delivers one DataTreeModel. Version update, tree-node lookup and price calculation all share
     * it, so an implementation must know which request it was passed to.
     */
    public interface CallDataTreeBack{
        void resultModel(DataTreeModel dataTreeModel);
    }

    /**
     * 首页四大模块返回数据
     */
    public static void requestScanModuleData(CallModelListBack callback){
        // A single module key, "count", is requested. The reply is read through the generic
        // BaseResponse wrapper, not field by field like the other helpers.
        String[] modules ={"count"};
        BaseApplication.okGoHttpUtil.moduleRequest(modules, new OkGoHttpManager.Callback() {
            @Override
            public void onResponse(String json) {
                NSLog.d("首页四大模块数据="+json);
                // The anonymous TypeToken subclass keeps the generic argument, so Gson builds the
                // data as HomeData; BaseResponse.class alone would lose that type.
                BaseResponse<HomeData> baseResponse = new Gson().fromJson(json,new TypeToken<BaseResponse<HomeData>>(){}.getType());
                // Success is decided by BaseResponse.isSuccess(), not by a direct comparison of
                // "result" with InterfaceUrl.success as elsewhere in this class.
                if (baseResponse.isSuccess()){
                    // Only the "count" part of HomeData is passed on, matching the single module
                    // requested above.
                    callback.resultModel(baseResponse.getData().getCount());
                }
            }

            @Override
            public void onError(Response<String> response) {

            }
        });
    }

    /**
     * Receives the ModelListModel taken from HomeData's count entry.
     */
    public interface CallModelListBack{
        void resultModel(ModelListModel countModel);
    }

    /**
     * 待打印
     */
    public static void requestDocumentsListData(CallDocumentsListBack callback){
        // The module key is used twice: once in the request and once to pick the nested object
        // from "data". Both must name the same key.
        String[] modules ={"wait_print"};
        BaseApplication.okGoHttpUtil.moduleRequest(modules, new OkGoHttpManager.Callback() {
            @Override
            public void onResponse(String json) {
                JsonObject jsonObject = new JsonParser().parse(json).getAsJsonObject();
                int result = jsonObject.get("result").getAsInt();
                if (result == InterfaceUrl.success){
                    List<DocumentsModel> modelList = new ArrayList<>();

                    // Path through the reply is data → wait_print → list. For example,
                    // {"data":{"wait_print":{"list":[{…},{…}]}}} yields two DocumentsModel items
                    // in array order.
                    JsonObject data = jsonObject.get("data").getAsJsonObject();
                    data = data.get("wait_print").getAsJsonObject();
                    JsonArray jsonArray = data.getAsJsonArray("list");
                    // An empty "list" skips the loop. The callback still runs, with an empty list,
                    // so callers can clear their view.
                    if (jsonArray.size() > 0){
                        for (JsonElement jsonElement : jsonArray){
                            // Each array element becomes one DocumentsModel. A fresh Gson is made
                            // per element, so no parser state carries over between items.
                            DocumentsModel documentsModel = new Gson().fromJson(jsonElement, new TypeToken<DocumentsModel>(){}.getType());
                            modelList.add(documentsModel);
                        }
                    }
                    // Reached only on success. The list holds as many items as the array did,
                    // including zero.
                    callback.resultModel(modelList);
                }
            }

            @Override
            public void onError(Response<String> response) {

            }
        });
    }

    /**
     * Shared by the wait_print and wait_pay helpers, which both yield DocumentsModel lists.
     */
    public interface CallDocumentsListBack{
        void resultModel(List<DocumentsModel> modelList);
    }

    /**
     * 待支付包含的订单数据列表
     */
    public static void requestUnpayListData(CallDocumentsListBack callback){
        // Same reply shape as the wait_print helper, only the key differs: data → wait_pay → list,
        // each element read as a DocumentsModel.
        String[] modules ={"wait_pay"};
        BaseApplication.okGoHttpUtil.moduleRequest(modules, new OkGoHttpManager.Callback() {
            @Override
            public void onResponse(String json) {
                JsonObject jsonObject = new JsonParser().parse(json).getAsJsonObject();
                int result = jsonObject.get("result").getAsInt();
                if (result == InterfaceUrl.success){
                    List<DocumentsModel> modelList = new ArrayList<>();

                    JsonObject data = jsonObject.get("data").getAsJsonObject();
                    data = data.get("wait_pay").getAsJsonObject();
                    JsonArray jsonArray = data.getAsJsonArray("list");
                    if (jsonArray.size() > 0){
                        for (JsonElement jsonElement : jsonArray){
                            DocumentsModel documentsModel = new Gson().fromJson(jsonElement, new TypeToken<DocumentsModel>(){}.getType());
                            modelList.add(documentsModel);
                        }
                    }
                    callback.resultModel(modelList);
                }
            }

            @Override
            public void onError(Response<String> response) {

            }
        });
    }

    /**
     * 预约揽件订单
     */
    public static void requestUnChargeListData(CallOrderListBack callback){
        // Requests the future_wait_lj_task module. The same key is read back from "data" below,
        // and its "list" array becomes OrderListModel items.
        String[] modules ={"future_wait_lj_task"};
        BaseApplication.okGoHttpUtil.moduleRequest(modules, new OkGoHttpManager.Callback() {
            @Override
            public void onResponse(String json) {
                NSLog.d("预约揽件="+json);
                JsonObject jsonObject = new JsonParser().parse(json).getAsJsonObject();
                int result = jsonObject.get("result").getAsInt();
                if (result == InterfaceUrl.success){
                    List<OrderListModel> dataList = new ArrayList<>();
                    JsonObject data = jsonObject.get("data").getAsJsonObject();
                    data = data.get("future_wait_lj_task").getAsJsonObject();
                    JsonArray jsonArray = data.getAsJsonArray("list");
                    if (jsonArray.size() > 0){
                        for (JsonElement jsonElement : jsonArray){
                            OrderListModel model = new Gson().fromJson(jsonElement,new TypeToken<OrderListModel>(){}.getType());
                            dataList.add(model);
                        }
                    }
                    // The list is passed only on success and may be empty when the module's list
                    // array is.
                    callback.resultDataList(dataList);
                }
            }

            @Override
            public void onError(Response<String> response) {

            }
        });
    }

    /**
     * 订单列表返回
     */
    public interface CallOrderListBack{
        /**
         * One method shared by the scheduled, receive, sign-in, transport and search helpers, all
         * of which produce OrderListModel lists.
         */
        void resultDataList(List<OrderListModel> dataList);
    }

    /**
     * 获取当前接口时间范围
     */
    public static void requestTimeRangeData(CallTimeModelListBack callback){
        // Fetches the selectable days and time slots. The first day and its first slot come back
        // preselected.
        BaseApplication.okGoHttpUtil.timeRangeRequest(new OkGoHttpManager.Callback() {
            @Override
            public void onResponse(String json) {
                JsonObject jsonObject = new JsonParser().parse(json).getAsJsonObject();
                int result = jsonObject.get("result").getAsInt();
                if (result == InterfaceUrl.success){
                    List<TimeModel> timeModelList = new ArrayList<>();
                    // jsonObject is reassigned to the "data" object. The outer reply is no longer
                    // needed once "result" has been checked.
                    jsonObject = jsonObject.get("data").getAsJsonObject();
                    JsonArray jsonArray = jsonObject.getAsJsonArray("list");
                    if (jsonArray.size() > 0){
                        // The index starts at -1 and is increased at the top of each pass, so the
                        // first element is processed with i == 0.
                        int i = -1;
                        for (JsonElement jsonElement : jsonArray){
                            i += 1;
                            TimeModel model = new Gson().fromJson(jsonElement,new TypeToken<TimeModel>(){}.getType());
                            // Reads the first slot of every day, not only the first day, so each
                            // day's "range" list must hold at least one entry.
                            TimeModel timeModel = model.getRange().get(0);
                            // Only the first day is preselected. Its first slot is flagged, the
                            // day is copied into selected_day, and selected_time is built as
                            // "start-end". For example, start "09:00" and end "11:00" give
                            // "09:00-11:00".
                            if (i == 0){
                                model.setSelected(true);
                                timeModel.setSelected_item(true);
                                model.setSelected_day(model.getDate());
                                model.setSelected_time(String.format("%s-%s",timeModel.getStart(),timeModel.getEnd()));
                            }else {
                                // Later days are marked unselected. Their slots are left exactly
                                // as Gson built them.
                                model.setSelected(false);
                            }
                            // Labels follow array position, not the date's value. Indexes 0, 1 and
                            // 2 get 今天, 明天 and 后天, and index 3 onward shows the raw date string.
                            // The server's order therefore decides the labels.
                            switch (i){
                                case 0:
                                    model.setDate_str("今天");
                                    break;
                                case 1:
                                    model.setDate_str("明天");
                                    break;
                                case 2:
                                    model.setDate_str("后天");
                                    break;
                                default:
                                    model.setDate_str(model.getDate());
                            }
                            timeModelList.add(model);
                        }
                    }
                    // Sent on success even when the list is empty; no other result calls it.
                    callback.resultDataList(timeModelList);
                }
            }

            @Override
            public void onError(Response<String> response) {

            }
        });
    }

    /**
     * Receives the day list. Each TimeModel carries its own range list of slots.
     */
    public interface CallTimeModelListBack{
        void resultDataList(List<TimeModel> modelList);
    }

    /**
     * 修改预约时间
     */
    public static void requestModifyTimeData(String order_id, TimeModel model, CallBack callback){
        // Sends the order id together with the TimeModel the user picked. The reply has no data to
        // parse, only result and message.
        BaseApplication.okGoHttpUtil.modifyTimeRequest(order_id, model, new OkGoHttpManager.Callback() {
            @Override
            public void onResponse(String json) {
                JsonObject jsonObject = new JsonParser().parse(json).getAsJsonObject();
                int result = jsonObject.get("result").getAsInt();
                if (result == InterfaceUrl.success){
                    // On success the no-argument callback is posted on a new Handler with a 1000
                    // ms delay. The toast below therefore appears first, and the caller is
                    // notified a second later. The no-argument Handler uses the current thread's
                    // Looper, so onResponse has to run on such a thread.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            callback.resultNullData();
                        }
                    },1000L);
                }
                // The server's message is shown for every response, success or not, so the user
                // always sees the server's wording.
                DialogUIUtils.showToastCenter(jsonObject.get("message").getAsString());
            }

            @Override
            public void onError(Response<String> response) {

            }
        });
    }

    /**
     * A completion signal with no payload. It is used by the change-time, cancel and sign actions,
     * always after the one-second delay.
     */
    public interface CallBack{
        void resultNullData();
    }

    /**
     * 揽收上方数据选项列表
     */
    public static void requestReceiveListData(String[] modules, int receive_type, CallOrderListBack callback){
        // The caller supplies the module keys. receive_type then chooses which one is read back,
        // so the array must contain that key; its lookup result is dereferenced without a null
        // check.
        BaseApplication.okGoHttpUtil.moduleRequest(modules, new OkGoHttpManager.Callback() {
            @Override
            public void onResponse(String json) {
                NSLog.d("预约揽件="+json);
                JsonObject jsonObject = new JsonParser().parse(json).getAsJsonObject();
                int result = jsonObject.get("result").getAsInt();
                if (result == InterfaceUrl.success){
                    List<OrderListModel> dataList = new ArrayList<>();
                    JsonObject data = jsonObject.get("data").getAsJsonObject();
                    // receive_type 0 reads wait_lj_task, and any other value reads
                    // lj_complete_task. For example, 1 and 5 both lead to lj_complete_task.
                    data = data.get(receive_type == 0 ? "wait_lj_task" : "lj_complete_task").getAsJsonObject();
                    // The module's "list" array holds the orders. An empty array still produces an
                    // empty list for the callback.
                    JsonArray jsonArray = data.get("list").getAsJsonArray();
                    if (jsonArray.size() > 0){
                        for (JsonElement jsonElement : jsonArray){
                            OrderListModel model = new Gson().fromJson(jsonElement,new TypeToken<OrderListModel>(){}.getType());
                            // Each item is stamped with the receive_type it was fetched with, so
                            // the tab index travels with the model.
                            model.setReceive_type(receive_type);
                            dataList.add(model);
                        }
                    }
                    callback.resultDataList(dataList);
                }
            }

            @Override
            public void onError(Response<String> response) {

            }
        });
    }

    /**
     * 已签收
     */
    public static void requestSignInListData(String[] modules, int sign_type, CallOrderListBack callback){
        // Same pattern as the receive list, but sign_type picks between complete_pj and
        // complete_qs.
        BaseApplication.okGoHttpUtil.moduleRequest(modules, new OkGoHttpManager.Callback() {
            @Override
            public void onResponse(String json) {
                NSLog.d("已签收="+json);
                JsonObject jsonObject = new JsonParser().parse(json).getAsJsonObject();
                int result = jsonObject.get("result").getAsInt();
                if (result == InterfaceUrl.success){
                    List<OrderListModel> dataList = new ArrayList<>();
                    JsonObject data = jsonObject.get("data").getAsJsonObject();
                    // sign_type 0 reads complete_pj, and every other value reads complete_qs. The
                    // passed modules must include the chosen key.
                    data = data.get(sign_type == 0 ? "complete_pj" : "complete_qs").getAsJsonObject();
                    JsonArray jsonArray = data.get("list").getAsJsonArray();
                    if (jsonArray.size() > 0){
                        for (JsonElement jsonElement : jsonArray){
                            OrderListModel model = new Gson().fromJson(jsonElement,new TypeToken<OrderListModel>(){}.getType());
                            // sign_type goes into the receive_type field, the same field the
                            // receive and transport lists fill.
                            model.setReceive_type(sign_type);
                            dataList.add(model);
                        }
                    }
                    callback.resultDataList(dataList);
                }
            }

            @Override
            public void onError(Response<String> response) {

            }
        });
    }

    /**
     * 运送/已运送
     */
    public static void requestTranSportListData(String[] modules, int sign_type, CallOrderListBack callback){
        // Same pattern again; sign_type picks between transport and complete_zy.
        BaseApplication.okGoHttpUtil.moduleRequest(modules, new OkGoHttpManager.Callback() {
            @Override
            public void onResponse(String json) {
                NSLog.d("待运送/已运送="+json);
                JsonObject jsonObject = new JsonParser().parse(json).getAsJsonObject();
                int result = jsonObject.get("result").getAsInt();
                if (result == InterfaceUrl.success){
                    List<OrderListModel> dataList = new ArrayList<>();
                    JsonObject data = jsonObject.get("data").getAsJsonObject();
                    // 0 reads the transport object, and any other value reads complete_zy.
                    data = data.get(sign_type == 0 ? "transport" : "complete_zy").getAsJsonObject();
                    JsonArray jsonArray = data.get("list").getAsJsonArray();
                    if (jsonArray.size() > 0){
                        for (JsonElement jsonElement : jsonArray){
                            OrderListModel model = new Gson().fromJson(jsonElement,new TypeToken<OrderListModel>(){}.getType());
                            // The type index is stored through setReceive_type, as in the other
                            // two tabbed list helpers.
                            model.setReceive_type(sign_type);
                            dataList.add(model);
                        }
                    }
                    callback.resultDataList(dataList);
                }
            }

            @Override
            public void onError(Response<String> response) {

            }
        });
    }

    /**
     * 获取业务员权限操作模块
     */
    public static void requestPermissionsModuleData(CallModelDataListBack callback){
        // Loads the operation modules this account may use. Each array entry becomes a
        // ModelListModel.
        BaseApplication.okGoHttpUtil.permissionOperationModulRequest(new OkGoHttpManager.Callback() {
            @Override
            public void onResponse(String json) {
                NSLog.d("权限操作模块请求="+json);
                JsonObject jsonObject = new JsonParser().parse(json).getAsJsonObject();
                int result = jsonObject.get("result").getAsInt();
                if (result == InterfaceUrl.success){
                    List<ModelListModel> dataList = new ArrayList<>();
                    // Here "data" is itself the array, not an object wrapping a "list" as in the
                    // module helpers.
                    JsonArray jsonArray = jsonObject.getAsJsonArray("data");
                    if (jsonArray.size() > 0){
                        for (JsonElement jsonElement : jsonArray){
                            ModelListModel modelListModel = new Gson().fromJson(jsonElement,new TypeToken<ModelListModel>(){}.getType());
                            dataList.add(modelListModel);
                        }
                    }
                    // Called on success with a possibly empty list; other results leave the caller
                    // without a callback.
                    callback.resultDataList(dataList);
                }
            }

            @Override
            public void onError(Response<String> response) {

            }
        });
    }

    public interface CallModelDataListBack{
        void resultDataList(List<ModelListModel> modelList);
    }

    /**
     * 获取节点树上面的数据
     */
    public static void requestTreeModelData(String rid, CallDataTreeBack callback){
        // Looks up one node by rid. The reply's "data" object is mapped whole onto a
        // DataTreeModel.
        BaseApplication.okGoHttpUtil.nodeInfoListRequest(rid, new OkGoHttpManager.Callback() {
            @Override
            public void onResponse(String json) {
                NSLog.d("数据数请求="+json);
                JsonObject jsonObject = new JsonParser().parse(json).getAsJsonObject();
                int result = jsonObject.get("result").getAsInt();
                if (result == InterfaceUrl.success){
                    JsonObject data = jsonObject.get("data").getAsJsonObject();
                    DataTreeModel treeModel = new Gson().fromJson(data, DataTreeModel.class);

                    callback.resultModel(treeModel);
                }
            }

            @Override
            public void onError(Response<String> response) {

            }
        });
    }

    /**
     * 搜索订单
     */
    public static void requestSearchOrdersData(String keyWord, int pageNum, CallOrderListBack callback){
        // Paged search: one call returns one page for keyWord, and the caller decides whether to
        // append it or replace the list.
        BaseApplication.okGoHttpUtil.searchOrdersRequest(keyWord, pageNum, new OkGoHttpManager.Callback() {
            @Override
            public void onResponse(String json) {
                NSLog.d("搜索列表="+json);
                JsonObject jsonObject = new JsonParser().parse(json).getAsJsonObject();
                int result = jsonObject.get("result").getAsInt();
                if (result == InterfaceUrl.success){
                    List<OrderListModel> dataList = new ArrayList<>();
                    JsonObject data = jsonObject.get("data").getAsJsonObject();
                    // Paged replies keep their rows in "records", not "list" as in the module
                    // replies.
                    JsonArray jsonArray = data.getAsJsonArray("records");
                    if (jsonArray.size() > 0){
                        for (JsonElement jsonElement : jsonArray){
                            OrderListModel model = new Gson().fromJson(jsonElement,new TypeToken<OrderListModel>(){}.getType());
                            dataList.add(model);
                        }
                    }
                    callback.resultDataList(dataList);
                }
            }

            @Override
            public void onError(Response<String> response) {

            }
        });
    }

    /**
     * 搜索地址
     */
    public static void requestAddressData(String keyword, String city, CallAddressModelListBack callback){
        // Searches addresses by keyword within a city and converts each match's location object
        // into lat and lng strings.
        BaseApplication.okGoHttpUtil.searchAdressRequest(keyword, city, new OkGoHttpManager.Callback() {
            @Override
            public void onResponse(String json) {
                NSLog.d("地址搜索="+json);
                JsonObject jsonObject = new JsonParser().parse(json).getAsJsonObject();
                int result = jsonObject.get("result").getAsInt();
                if (result == InterfaceUrl.success){
                    List<AddressModel> dataList = new ArrayList<>();
                    JsonObject data = jsonObject.get("data").getAsJsonObject();
                    // The matches sit in an array named "result" inside "data". It is unrelated to
                    // the top-level integer "result" checked above.
                    JsonArray jsonArray = data.getAsJsonArray("result");
                    if (jsonArray.size() > 0){
                        for (JsonElement jsonElement : jsonArray){
                            AddressModel model = new Gson().fromJson(jsonElement,new TypeToken<AddressModel>(){}.getType());
                            // The location stays a raw JsonObject on the model. lat and lng are
                            // copied out as text for code that wants strings.
                            JsonObject location = model.getLocation();
                            // String.valueOf on a JsonElement gives its JSON text. A number 39.9
                            // becomes "39.9", but a JSON string would keep its quotes, and a
                            // missing key gives "null".
                            model.setLat(String.valueOf(location.get("lat")));
                            model.setLng(String.valueOf(location.get("lng")));
                            dataList.add(model);
                        }
                    }
                    callback.resultDataList(dataList);
                }
            }

            @Override
            public void onError(Response<String> response) {

            }
        });
    }

    public interface CallAddressModelListBack{
        void resultDataList(List<AddressModel> dataList);
    }

    /**
     * 获取用户相关信息
     */
    public static void requestGetUserinfo(CallUserInforBack callback){
        // A one-element array lets the anonymous callback replace the model while the captured
        // local stays effectively final, as Java requires.
        final UserInforModel[] userInforModel = {new UserInforModel()};
        BaseApplication.okGoHttpUtil.userInfoRequest(new OkGoHttpManager.Callback() {
            @Override
            public void onResponse(String json) {
                JsonObject jsonObject = new JsonParser().parse(json).getAsJsonObject();
                int result = jsonObject.get("result").getAsInt();

                if (result == InterfaceUrl.success){
                    JsonObject data = jsonObject.get("data").getAsJsonObject();
                    // On success the parsed model replaces the empty default created above.
                    userInforModel[0] = new Gson().fromJson(data, UserInforModel.class);

                    // The application's login flag is set to 2 on success and to 1 for any other
                    // result, before the callback runs.
                    BaseApplication.getInstance().setIsLogin(2);
                }else {
                    BaseApplication.getInstance().setIsLogin(1);
                }
                // Runs on every response. The callback gets either the parsed model or the empty
                // default, never null.
                callback.resultModel(userInforModel[0]);
            }

            @Override
            public void onError(Response<String> response) {
                // A network error stores the string "0" under "isLogin" in aCache rather than
                // calling setIsLogin. The caller still receives the empty default model.
                BaseApplication.aCache.put("isLogin","0");
                callback.resultModel(userInforModel[0]);
            }
        });
    }

    /**
     * Always called by requestGetUserinfo, whether the request succeeded, returned another result
     * or failed, so implementations must cope with an empty model.
     */
    public interface CallUserInforBack{
        void resultModel(UserInforModel userInforModel);
    }

    /**
     * 请求开启接单
     */
    public static void requestOpenOrders(String ordertype){
        // Sends ordertype and gives no callback. Its effects are a refresh of the user info and a
        // toast.
        BaseApplication.okGoHttpUtil.openOrdersRequest(ordertype, new OkGoHttpManager.Callback() {
            @Override
            public void onResponse(String json) {
                NSLog.e("请求开启接单=%s",json);
                JsonObject jsonObject = new JsonParser().parse(json).getAsJsonObject();
                int result = jsonObject.get("result").getAsInt();
                if (result == InterfaceUrl.success){
                    // On success the application-level requestGetUserinfo refreshes the user data.
                    // This is BaseApplication's method, not the helper of the same name in this
                    // class.
                    BaseApplication.requestGetUserinfo();
                }
                // The server message is toasted whatever the result.
                DialogUIUtils.showToastCenter(jsonObject.get("message").getAsString());
            }

            @Override
            public void onError(Response<String> response) {

            }
        });
    }

    /**
     * 请求通知列表数据
     */
    public static void requestNoticeListData(int type, int page, CallNoticeBack callNoticeBack){
        // Fetches one page of notices of the given type; the caller passes the page number.
        BaseApplication.okGoHttpUtil.noticeListRequest(type, page, new OkGoHttpManager.Callback() {
            @Override
            public void onResponse(String json) {
                JsonObject jsonObject = new JsonParser().parse(json).getAsJsonObject();
                int result = jsonObject.get("result").getAsInt();
                if (result == InterfaceUrl.success){
                    // The rows sit in data → records. An empty array makes the loop do nothing,
                    // and the callback gets an empty list.
                    JsonArray jsonArray = jsonObject.get("data").getAsJsonObject().getAsJsonArray("records");
                    List<NoticeListModel> noticeListModelList = new ArrayList<>();
                    for (JsonElement jsonElement : jsonArray){
                        NoticeListModel noticeListModel = new Gson().fromJson(jsonElement,new TypeToken<NoticeListModel>(){}.getType());
                        noticeListModelList.add(noticeListModel);
                    }
                    callNoticeBack.resultDataList(noticeListModelList);
                }
            }

            @Override
            public void onError(Response<String> response) {

            }
        });
    }

    public interface CallNoticeBack{
        void resultDataList(List<NoticeListModel> modelList);
    }

    /**
     * 上传经纬度
     */
    public static void requestUploadLocation(UserInforModel userInforModel){
        // Sends the location stored in the given model via getLag(). The reply is only logged, and
        // nothing reports back to the caller.
        BaseApplication.okGoHttpUtil.latitudelongitudeRequest(userInforModel.getLag(), new OkGoHttpManager.Callback() {
            @Override
            public void onResponse(String json) {
                NSLog.d("上传经纬度="+json);
            }

            @Override
            public void onError(Response<String> response) {

            }
        });
    }

    /**
     * 请求周围业务员位置
     */
    public static void requestAroundLocationSalesman(UserInforModel userInforModel, CallUserInforBack callUserInforBack){
        // The passed model is filled in place with nearby positions, and the same instance goes
        // back through the callback.
        BaseApplication.okGoHttpUtil.aroundLocationSalesmanRequest(new OkGoHttpManager.Callback() {
            @Override
            public void onResponse(String json) {
                NSLog.d("周围业务员位置请求="+json);
                JsonObject jsonObject = new JsonParser().parse(json).getAsJsonObject();
                int result = jsonObject.get("result").getAsInt();
                if (result == InterfaceUrl.success){
                    // The old positions are cleared only on success, so a failed request leaves
                    // the previous list in the model.
                    userInforModel.getSalesman_lag().clear();
                    JsonArray jsonArray = jsonObject.getAsJsonArray("data");
                    if (jsonArray.size() > 0){
                        for (JsonElement jsonElement : jsonArray){
                            // Each entry is read as an AddressModel. Unlike the address search, no
                            // lat/lng strings are derived here.
                            AddressModel addressModel = new Gson().fromJson(jsonElement,new TypeToken<AddressModel>(){}.getType());
                            userInforModel.getSalesman_lag().add(addressModel);
                        }
                    }
                    callUserInforBack.resultModel(userInforModel);
                } else {
                    // Any other result only shows the server message; the callback is not called.
                    DialogUIUtils.showToastCenter(jsonObject.get("message").getAsString());
                }
            }

            @Override
            public void onError(Response<String> response) {

            }
        });
    }

    /**
     * 请求提醒揽件
     */
    public static void requestTookRemind(Context context, OrderListModel model){
        final Dialog dialog = DialogUIUtils.showLoading(context, InterfaceUrl.loading,
                true, false, false, false).show();
        // The reminder reuses the cancel endpoint with the "wait_lj" action and a text from
        // resources. A success result shows the success toast, any other the server's message.
        BaseApplication.okGoHttpUtil.cancelOrderRequest(model.getOrder_id(), "wait_lj", context.getResources().getString(R.string.took_message_text), new OkGoHttpManager.Callback() {
            @Override
            public void onResponse(String json) {
                dialog.dismiss();
                JsonObject jsonObject = new JsonParser().parse(json).getAsJsonObject();
                // Success shows a fixed success string; any other result shows the server's
                // message. No callback is involved.
                if (jsonObject.get("result").getAsInt() == InterfaceUrl.success) {
                    DialogUIUtils.showToastCenter(R.string.remind_success_toast_text);
                } else {
                    DialogUIUtils.showToastCenter(jsonObject.get("message").getAsString());
                }
            }

            @Override
            public void onError(Response<String> response) {
                // Errors close the dialog and fall back to the generic system-error toast.
                dialog.dismiss();
                DialogUIUtils.showToastCenter(R.string.system_error_toast_text);
            }
        });

    }

    /**
     * 请求取消订单
     */
    public static void requestCancelOrder(Context context, OrderListModel model, CallBack callback){
        final Dialog dialog = DialogUIUtils.showLoading(context, InterfaceUrl.loading,
                true, false, false, false).show();
        // Uses the same cancel endpoint as the reminder, but with the "td" action and an empty
        // text.
        BaseApplication.okGoHttpUtil.cancelOrderRequest(model.getOrder_id(), "td", "", new OkGoHttpManager.Callback() {
            @Override
            public void onResponse(String json) {
                dialog.dismiss();
                JsonObject jsonObject = new JsonParser().parse(json).getAsJsonObject();
                int result = jsonObject.get("result").getAsInt();
                if (result == InterfaceUrl.success){
                    // On success the callback is delayed one second, like the other state-changing
                    // actions, so the message toast appears before the caller reacts.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            callback.resultNullData();
                        }
                    },1000L);
                }
                // The message appears for success and failure alike. Only success leads to the
                // delayed callback.
                DialogUIUtils.showToastCenter(jsonObject.get("message").getAsString());
            }

            @Override
            public void onError(Response<String> response) {
                dialog.dismiss();
                DialogUIUtils.showToastCenter(R.string.system_error_toast_text);
            }
        });
    }

    /**
     * 请求业务员取消订单
     */
    public static void requestSalesmanCancelOrder(Context context, OrderListModel model, CallBack callback){
        final Dialog dialog = DialogUIUtils.showLoading(context, InterfaceUrl.loading,
                true, false, false, false).show();
        // A separate endpoint that needs only the order id. Dialog, toast and delayed-callback
        // handling match the cancel helper above.
        BaseApplication.okGoHttpUtil.salesmanCancelOrderRequest(model.getOrder_id(), new OkGoHttpManager.Callback() {
            @Override
            public void onResponse(String json) {
                dialog.dismiss();
                JsonObject jsonObject = new JsonParser().parse(json).getAsJsonObject();
                int result = jsonObject.get("result").getAsInt();
                if (result == InterfaceUrl.success){
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            callback.resultNullData();
                        }
                    },1000L);
                }
                DialogUIUtils.showToastCenter(jsonObject.get("message").getAsString());
            }

            @Override
            public void onError(Response<String> response) {
                dialog.dismiss();
                DialogUIUtils.showToastCenter(R.string.system_error_toast_text);
            }
        });
    }

    /**
     * 请求价格计算
     */
    public static void requestCalculationData(OrderListModel model, CallDataTreeBack callback){
        // Sends the whole order model for pricing. The priced reply comes back as a DataTreeModel
        // through the shared tree callback.
        BaseApplication.okGoHttpUtil.priceCalculationRequest(model, new OkGoHttpManager.Callback() {
            @Override
            public void onResponse(String json) {
                NSLog.d("价格="+json);
                JsonObject jsonObject = new JsonParser().parse(json).getAsJsonObject();
                int result = jsonObject.get("result").getAsInt();
                if (result == InterfaceUrl.success){
                    JsonObject data = jsonObject.get("data").getAsJsonObject();
                    // The "data" object is mapped as a whole. Other results and errors end without
                    // a callback.
                    DataTreeModel dataTreeModel = new Gson().fromJson(data, DataTreeModel.class);

                    callback.resultModel(dataTreeModel);
                }
            }

            @Override
            public void onError(Response<String> response) {

            }
        });
    }

    /**
     * 请求确认揽件重填表单
     */
    public static void requestConfirmRefillFormData(Context context, OrderListModel model, CallOrderListModelBack callback){
        final Dialog dialog = DialogUIUtils.showLoading(context, InterfaceUrl.loading,
                true, false, false, false).show();
        // Submits the edited order. A success reply is mapped onto a new OrderListModel for the
        // callback.
        BaseApplication.okGoHttpUtil.confirmRefillFormRequest(model, new OkGoHttpManager.Callback() {
            @Override
            public void onResponse(String json) {
                dialog.dismiss();
                NSLog.d("确认揽件重填表单="+json);
                JsonObject jsonObject = new JsonParser().parse(json).getAsJsonObject();
                int result = jsonObject.get("result").getAsInt();
                if (result == InterfaceUrl.success){
                    JsonObject data = jsonObject.get("data").getAsJsonObject();
                    // The returned order is built from the reply's "data" object; the model that
                    // was passed in is not changed by this handler.
                    OrderListModel orderListModel = new Gson().fromJson(data, OrderListModel.class);

                    callback.resultModel(orderListModel);
                }else {
                    // A failure is shown with the server message, and the callback is skipped.
                    DialogUIUtils.showToastCenter(jsonObject.get("message").getAsString());
                }
            }

            @Override
            public void onError(Response<String> response) {
                dialog.dismiss();
                DialogUIUtils.showToastCenter(R.string.system_error_toast_text);
            }
        });
    }

    /**
     * Gives one OrderListModel from reply data. The refill, self-help and pay-code helpers use it.
     */
    public interface CallOrderListModelBack{
        void resultModel(OrderListModel orderListModel);
    }

    /**
     * 寄件录单
     */
    public static void requestConfirmSelfHelpData(Context context, OrderListModel model, CallOrderListModelBack callback){
        final Dialog dialog = DialogUIUtils.showLoading(context, InterfaceUrl.loading,
                true, false, false, false).show();
        // Same flow as the refill helper, but through the requestConfirmSelfHelpData endpoint.
        BaseApplication.okGoHttpUtil.requestConfirmSelfHelpData(model, new OkGoHttpManager.Callback() {
            @Override
            public void onResponse(String json) {
                dialog.dismiss();
                NSLog.d("寄件录单="+json);
                JsonObject jsonObject = new JsonParser().parse(json).getAsJsonObject();
                int result = jsonObject.get("result").getAsInt();
                if (result == InterfaceUrl.success){
                    JsonObject data = jsonObject.get("data").getAsJsonObject();
                    OrderListModel orderListModel = new Gson().fromJson(data, OrderListModel.class);

                    callback.resultModel(orderListModel);
                }else {
                    DialogUIUtils.showToastCenter(jsonObject.get("message").getAsString());
                }
            }

            @Override
            public void onError(Response<String> response) {
                dialog.dismiss();
                DialogUIUtils.showToastCenter(R.string.system_error_toast_text);
            }
        });
    }

    /**
     * 请求获取保价服务费
     */
    public static void requestServiceFee(String total_freight, CallStringBack callback){
        // total_freight is sent as text. The fee comes back as a plain value in "data", not an
        // object.
        BaseApplication.okGoHttpUtil.serviceFeeRequest(total_freight, new OkGoHttpManager.Callback() {
            @Override
            public void onResponse(String json) {
                JsonObject jsonObject = new JsonParser().parse(json).getAsJsonObject();
                NSLog.d("保价服务费="+jsonObject);
                int result = jsonObject.get("result").getAsInt();
                if (result == InterfaceUrl.success){
                    // "data" is read as a string primitive, so the fee reaches the caller in the
                    // server's own formatting.
                    String service_fee = jsonObject.get("data").getAsString();
                    callback.resultStringData(service_fee);
                }else {
                    DialogUIUtils.showToastCenter(jsonObject.get("message").getAsString());
                }
            }

            @Override
            public void onError(Response<String> response) {
                // A network error only toasts. The caller gets no callback and keeps whatever fee
                // it showed before.
                DialogUIUtils.showToastCenter(R.string.system_error_toast_text);
            }
        });
    }

    /**
     * A single-string result. It is shared by the service fee and the trade-status query.
     */
    public interface CallStringBack{
        void resultStringData(String data);
    }

    /**
     * 获取订单详情数据
     */
    public static void requestOrderDetailsData(String order_id, CallOrderDetailsBack callback){
        // Loads the full details of one order. Failures show the server message and skip the
        // callback.
        BaseApplication.okGoHttpUtil.orderDetailsRequest(order_id, new OkGoHttpManager.Callback() {
            @Override
            public void onResponse(String json) {
                NSLog.d("订单详情数据="+json);
                JsonObject jsonObject = new JsonParser().parse(json).getAsJsonObject();
                int result = jsonObject.get("result").getAsInt();
                if (result == InterfaceUrl.success){
                    JsonObject data = jsonObject.get("data").getAsJsonObject();
                    OrderDetailsModel orderDetails = new Gson().fromJson(data,OrderDetailsModel.class);

                    callback.resultModel(orderDetails);
                }else {
                    DialogUIUtils.showToastCenter(jsonObject.get("message").getAsString());
                }
            }

            @Override
            public void onError(Response<String> response) {

            }
        });
    }

    public interface CallOrderDetailsBack{
        void resultModel(OrderDetailsModel orderDetails);
    }

    /**
     * 请求签收
     */
    public static void requestOrderSignData(Context context, OrderDetailsModel.OrderInfoModel orderInfoModel, CallBack callBack){
        final Dialog dialog = DialogUIUtils.showLoading(context, InterfaceUrl.loading,
                true, false, false, false).show();
        // Signs through the scan endpoint with the "scan_qs" action and the waybill id; the two
        // remaining arguments are null.
        BaseApplication.okGoHttpUtil.scanOrderRequest(orderInfoModel.order_id, "scan_qs"
                , orderInfoModel.waybill_id
                , null, null, new OkGoHttpManager.Callback() {
                    @Override
                    public void onResponse(String json) {
                        NSLog.d("扫描数据=" + json);
                        // The dialog closes after the reply is logged but before parsing, so it
                        // closes even when parsing throws the caught exception.
                        dialog.dismiss();
                        try {
                            // Parses with org.json rather than Gson. The (int) cast needs "result"
                            // to come back as an Integer.
                            JSONObject jsonObject = new JSONObject(json);
                            int result = (int) jsonObject.get("result");
                            // Here the literal 1 counts as success, instead of
                            // InterfaceUrl.success; only that value starts the one-second delayed
                            // callback.
                            if (result == 1) {
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        callBack.resultNullData();
                                    }
                                },1000L);
                            }
                            // The cast needs "message" to be a JSON string. The toast appears for
                            // every parsed reply.
                            DialogUIUtils.showToastCenter((String) jsonObject.get("message"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // A network error only closes the dialog, so the user sees no message.
                        dialog.dismiss();
                    }
                });
    }

    /**
     * 请求订单支付价格
     */
    public static void requestPayCodeData(OrderListModel orderModel, CallOrderListModelBack callback){
        // Passes the unpaid orders list and the payment platform taken from the model. A success
        // reply is a new OrderListModel carrying the payment data.
        BaseApplication.okGoHttpUtil.payCodeRequest(orderModel.getUnpayDatalist(), orderModel.getPay_platform(), new OkGoHttpManager.Callback() {
            @Override
            public void onResponse(String json) {
                NSLog.d("付款价格="+json);
                JsonObject jsonObject = new JsonParser().parse(json).getAsJsonObject();
                int result = jsonObject.get("result").getAsInt();
                if (result == InterfaceUrl.success){
                    JsonObject data = jsonObject.get("data").getAsJsonObject();
                    OrderListModel orderListModel = new Gson().fromJson(data, OrderListModel.class);

                    callback.resultModel(orderListModel);
                }else {
                    DialogUIUtils.showToastCenter(jsonObject.get("message").getAsString());
                }
            }

            @Override
            public void onError(Response<String> response) {

            }
        });
    }

    /**
     * 请求查询交易状态
     */
    public static void requestQueryTransactionStatus(OrderListModel orderModel, CallStringBack callback){
        // Queries by out_trade_no and pay_platform, both read from the order model.
        BaseApplication.okGoHttpUtil.queryTransactionStatusRequest(orderModel.getOut_trade_no(), orderModel.getPay_platform(), new OkGoHttpManager.Callback() {
            @Override
            public void onResponse(String json) {
                NSLog.d("查询交易状态="+json);
                JsonObject jsonObject = new JsonParser().parse(json).getAsJsonObject();
                int result = jsonObject.get("result").getAsInt();
                if (result == InterfaceUrl.success){
                    JsonObject data = jsonObject.get("data").getAsJsonObject();
                    String trade_status = data.get("trade_status").getAsString();

                    // Both branches use the same callback: success gives the trade_status string,
                    // and failure gives the server's message. Callers therefore tell them apart by
                    // content.
                    callback.resultStringData(trade_status);
                }else {
                    callback.resultStringData(jsonObject.get("message").getAsString());
                }
            }

            @Override
            public void onError(Response<String> response) {
                // A network error only toasts; the caller receives no string.
                DialogUIUtils.showToastCenter(R.string.system_error_toast_text);
            }
        });
    }

    /**
     * 请求获取钱包中心数据
     */
    public static void requestWalletData(CallCommissionModelBack callback){
        // The wallet summary arrives as the "data" object and is mapped onto one CommissionModel.
        BaseApplication.okGoHttpUtil.userWalletRequest(new OkGoHttpManager.Callback() {
            @Override
            public void onResponse(String json) {

                JsonObject jsonObject = new JsonParser().parse(json).getAsJsonObject();
                int result = jsonObject.get("result").getAsInt();
                if (result == InterfaceUrl.success){
                    JsonObject data = jsonObject.get("data").getAsJsonObject();
                    CommissionModel commissionModel = new Gson().fromJson(data, CommissionModel.class);

                    callback.resultModel(commissionModel);
                }
            }

            @Override
            public void onError(Response<String> response) {

            }
        });
    }

    public interface CallCommissionModelBack{
        void resultModel(CommissionModel commissionModel);
    }

    /**
     * 请求获取钱包列表数据
     */
    public static void requestCommissionListData(String startTime, String endTime, int currentPage, CallCommissionListBack callback){
        // Fetches one page of commission records between startTime and endTime, along with totals.
        BaseApplication.okGoHttpUtil.commissionListRequest(startTime, endTime, currentPage, new OkGoHttpManager.Callback() {
            @Override
            public void onResponse(String json) {
                NSLog.d("提成列表="+json);
                JsonObject jsonObject = new JsonParser().parse(json).getAsJsonObject();
                int result = jsonObject.get("result").getAsInt();
                if (result == InterfaceUrl.success){
                    JsonObject data = jsonObject.get("data").getAsJsonObject();
                    // Rows sit two levels down, in data → list → records. The totals sit directly
                    // on "data".
                    JsonArray jsonArray = data.get("list").getAsJsonObject().getAsJsonArray("records");
                    // The totals get their own CommissionModel holding only amount_in and
                    // amount_out, both read as doubles. Both keys must be present.
                    CommissionModel totalsModel = new CommissionModel();
                    totalsModel.setAmount_in(data.get("amount_in").getAsDouble());
                    totalsModel.setAmount_out(data.get("amount_out").getAsDouble());

                    List<CommissionModel> commissionModelList = new ArrayList<>();
                    for (JsonElement jsonElement : jsonArray){
                        CommissionModel commissionModel = new Gson().fromJson(jsonElement, new TypeToken<CommissionModel>(){}.getType());
                        commissionModelList.add(commissionModel);
                    }

                    // The page of rows and the totals model are delivered together in one call.
                    callback.resultModel(commissionModelList, totalsModel);
                }
            }

            @Override
            public void onError(Response<String> response) {

            }
        });
    }

    /**
     * Receives the rows plus a separate totals model; only the totals model's amount_in and
     * amount_out are set.
     */
    public interface CallCommissionListBack{
        void resultModel(List<CommissionModel> commissionModelList, CommissionModel totalsModel);
    }

    /**
     * 请求提现
     */
    public static void requestWithdrawalData(Context context, String cash_amount, String paypwd){
        final Dialog dialog = DialogUIUtils.showLoading(context, InterfaceUrl.loading,
                true, false, false, false).show();
        // Sends the amount and payment password. The outcome is only shown as a toast; no callback
        // reports it.
        BaseApplication.okGoHttpUtil.requestWithdrawalData(cash_amount, paypwd, new OkGoHttpManager.Callback() {
            @Override
            public void onResponse(String json) {
                dialog.dismiss();
                JsonObject jsonObject = new JsonParser().parse(json).getAsJsonObject();
                // The message is shown without checking "result", so success and refusal look
                // alike to the code.
                DialogUIUtils.showToastCenter(jsonObject.get("message").getAsString());
            }

            @Override
            public void onError(Response<String> response) {
                // A network error only closes the dialog.
                dialog.dismiss();
            }
        });
    }

    /**
     * 请求重置支付密码
     */
    public static void requestResPayPassData(Context context, String oldpass, String newpass, String confirmpass){
        final Dialog dialog = DialogUIUtils.showLoading(context, InterfaceUrl.loading,
                true, false, false, false).show();
        BaseApplication.okGoHttpUtil.requestResPayPassData(oldpass, newpass, confirmpass, new OkGoHttpManager.Callback() {
            @Override
            public void onResponse(String json) {
                dialog.dismiss();
                JsonObject jsonObject = new JsonParser().parse(json).getAsJsonObject();
                // The message is toasted before "result" is read, so it shows for every reply.
                DialogUIUtils.showToastCenter(jsonObject.get("message").getAsString());
                int result = jsonObject.get("result").getAsInt();
                if (result == InterfaceUrl.success){
                    // After a successful reset the user info is fetched again. The callback body
                    // is empty; the effect that matters is the login flag requestGetUserinfo sets.
                    requestGetUserinfo(new CallUserInforBack() {
                        @Override
                        public void resultModel(UserInforModel userInforModel) {

                        }
                    });
                }
            }

            @Override
            public void onError(Response<String> response) {
                dialog.dismiss();
            }
        });
    }
}
