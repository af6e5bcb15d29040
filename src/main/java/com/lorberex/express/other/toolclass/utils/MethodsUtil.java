/*
 * Builds the bottom and centre pop-up dialogs used while entering and finishing an order: pickup
 * time, a pay-password prompt, goods type, average weight, insured value with its service fee, pay
 * way, volume weight and order completion. Each public method starts a NiceDialog with its own
 * layout, then wires views and click handlers inside convertView. Most dialogs fill a new
 * OrderListModel and pass it back through Callback; the time picker passes a TimeModel through
 * CallTimeBack instead. List data arrives asynchronously from NetworkMethodsUtil or
 * BaseApplication.okGoHttpUtil into lists the adapters already hold, followed by a notify. The
 * static weight_et is shared by volumeWeightShow, listenTextChanged and updateVolumeWeight, so it
 * must be assigned before any dimension field changes.
 */
package com.lorberex.express.other.toolclass.utils;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allen.library.SuperTextView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dou361.dialogui.DialogUIUtils;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.model.Response;
import com.shehuan.nicedialog.BaseNiceDialog;
import com.shehuan.nicedialog.NiceDialog;
import com.shehuan.nicedialog.ViewConvertListener;
import com.shehuan.nicedialog.ViewHolder;
import com.xw.repo.XEditText;
import com.lorberex.express.R;
import com.lorberex.express.adapter.DayTimeAdapter;
import com.lorberex.express.adapter.SpeciListAdapter;
import com.lorberex.express.adapter.TimeRangeAdapter;
import com.lorberex.express.base.BaseApplication;
import com.lorberex.express.classes.mine.ChangePayPWActivity;
import com.lorberex.express.classes.orderinfor.PaymentMethodsActivity;
import com.lorberex.express.classes.orderinfor.model.DataTreeModel;
import com.lorberex.express.classes.orderinfor.model.OrderListModel;
import com.lorberex.express.other.common.activity.WebViewActivity;
import com.lorberex.express.other.common.decoration.SpacesItemDecoration;
import com.lorberex.express.other.common.model.TimeModel;
import com.lorberex.express.other.common.network.InterfaceUrl;
import com.lorberex.express.other.common.network.OkGoHttpManager;

import java.util.ArrayList;
import java.util.List;

import org.zyq.core.lang.Str;

/**
 * 弹框通用方法
 */
public class MethodsUtil {

    /**
     * Weight field of the most recent volume-weight dialog, reassigned in each volumeWeightShow
     * convertView; updateVolumeWeight writes the computed weight here, so a newer dialog takes it
     * over from an older one.
     */
    private static EditText weight_et;

    /**
     * 收派件时间
     */
    public static void modifyTimeShow(FragmentManager fragmentManager,
                                      Context context, CallTimeBack callBack) {
        // Left list shows days and right list shows the time ranges of the selected day; the
        // chosen range is recorded on its day model, and that day model is what CallTimeBack
        // receives.
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_bottom_modify_time_view)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        // Both lists are created empty for each convertView and handed to the
                        // adapters by reference; later code only clears and refills these same
                        // lists, so notifyDataSetChanged is enough, while assigning new lists
                        // would leave the adapters showing the old ones.
                        RecyclerView left_rv = holder.getView(R.id.left_rv);
                        RecyclerView right_rv = holder.getView(R.id.right_rv);
                        List<TimeModel> timeList = new ArrayList<>();
                        List<TimeModel> timeRangeList = new ArrayList<>();
                        //提货时间
                        left_rv.setLayoutManager(new LinearLayoutManager(context));
                        DayTimeAdapter dayTimeAdapter = new DayTimeAdapter(timeList);
                        left_rv.setAdapter(dayTimeAdapter);

                        //时间段
                        right_rv.setLayoutManager(new LinearLayoutManager(context));
                        TimeRangeAdapter timeRangeAdapter = new TimeRangeAdapter(timeRangeList);
                        right_rv.setAdapter(timeRangeAdapter);

                        dayTimeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // Starts at -1 so the first pass gives 0 and k matches the adapter
                                // position; exactly one day ends up flagged selected.
                                int k = -1;
                                for (TimeModel model : timeList) {
                                    k++;
                                    if (k == position) {
                                        model.setSelected(true);
                                    } else {
                                        model.setSelected(false);
                                    }
                                }
                                // The right list is refilled with the tapped day's own range
                                // objects, so selected_item flags set earlier on that day are
                                // still on them and show again.
                                timeRangeList.clear();
                                TimeModel timeModel = timeList.get(position);
                                timeRangeList.addAll(timeModel.getRange());

                                // Both adapters are refreshed: the left one to redraw the moved
                                // day highlight, the right one because its backing list was
                                // replaced.
                                dayTimeAdapter.notifyDataSetChanged();
                                timeRangeAdapter.notifyDataSetChanged();
                            }
                        });

                        timeRangeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {


                                // Only the day flagged selected has the range at the tapped
                                // position marked; that day stores its date as selected_day and
                                // "start-end" as selected_time, for example start 09:00 and end
                                // 11:00 give "09:00-11:00". Ranges of every other day are
                                // unflagged, so after a range tap one range in total stays
                                // flagged.
                                for (TimeModel timeModel : timeList) {
                                    if (timeModel.isSelected()) {
                                        int k = -1;
                                        for (TimeModel model : timeModel.getRange()) {
                                            k++;
                                            if (k == position) {
                                                model.setSelected_item(true);
                                                timeModel.setSelected_day(timeModel.getDate());
                                                timeModel.setSelected_time(String.format("%s-%s", model.getStart(),model.getEnd()));
                                            } else {
                                                model.setSelected_item(false);
                                            }
                                        }

                                    } else {
                                        for (TimeModel model : timeModel.getRange()) {
                                            model.setSelected_item(false);
                                        }
                                    }
                                }
                                // Only the right list changes on screen; day flags are left as
                                // they were.
                                timeRangeAdapter.notifyDataSetChanged();
                            }
                        });


                        holder.setOnClickListener(R.id.cancel_img, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });

                        holder.setOnClickListener(R.id.confirm_tv, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The dialog closes first, then every day owning a flagged range
                                // is passed to the callback; when no range is flagged, the dialog
                                // closes without calling back.
                                dialog.dismiss();
                                for (TimeModel timeModel : timeList) {
                                    for (TimeModel model : timeModel.getRange()) {
                                        if (model.isSelected_item()) {
                                            callBack.resultData(timeModel);
                                        }
                                    }

                                }
                            }
                        });

                        // Loading starts after the adapters and both listeners are in place, so
                        // the async result only has to fill the shared lists and notify.
                        requestDate(dayTimeAdapter, timeRangeAdapter, timeList, timeRangeList);


                    }
                })
                .setGravity(Gravity.BOTTOM)
                .show(fragmentManager);

    }

    /**
     * Fills the day list from NetworkMethodsUtil.requestTimeRangeData and shows the first day's
     * ranges on the right; an empty result only clears timeList and notifies neither adapter.
     */
    private static void requestDate(DayTimeAdapter dayTimeAdapter,
                                    TimeRangeAdapter timeRangeAdapter,
                                    List<TimeModel> timeList, List<TimeModel> timeRangeList) {
        NetworkMethodsUtil.requestTimeRangeData(new NetworkMethodsUtil.CallTimeModelListBack() {
            @Override
            public void resultDataList(List<TimeModel> list) {
                timeList.clear();
                if (list.size() > 0) {
                    timeList.addAll(list);
                    timeRangeList.clear();
                    // The first day's ranges are shown; requestTimeRangeData has already flagged
                    // that day and its first range selected, so its range taps are recorded
                    // without tapping the day first.
                    TimeModel timeModel = timeList.get(0);
                    timeRangeList.addAll(timeModel.getRange());
                    dayTimeAdapter.notifyDataSetChanged();
                    timeRangeAdapter.notifyDataSetChanged();
                }
            }
        });

    }


    /**
     * Centred prompt whose confirm button opens ChangePayPWActivity; both buttons dismiss it
     * first, and no result is returned to the caller.
     */
    public static void passWordShow(FragmentManager fragmentManager, final Context context) {

        NiceDialog.init()
                .setLayoutId(R.layout.dialog_center_prompt_view)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                       TextView content_tv =  holder.getView(R.id.content_tv);
                       TextView confirm_tv =  holder.getView(R.id.confirm_tv);
                        // Button and message texts come from string resources and replace whatever
                        // the shared prompt layout shows by default.
                        confirm_tv.setText(context.getResources().getString(R.string.go_set_up_text));
                        content_tv.setText(context.getResources().getString(R.string.prompt_content_text));

                        holder.setOnClickListener(R.id.cancel_tv, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });

                        holder.setOnClickListener(R.id.confirm_tv, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                //设置交易密码
                                Intent intent = new Intent(context, ChangePayPWActivity.class);
                                context.startActivity(intent);

                            }
                        });


                    }
                })

                .setGravity(Gravity.CENTER)
                .setMargin(24)
                .show(fragmentManager);
    }



    /**
     * Three-column grid of goods types; a tap selects a single type and copies its k into
     * mOrderListModel, and confirm dismisses and returns that model even when nothing was tapped.
     */
    public static void goodsTypeShow(FragmentManager fragmentManager,
                                     Context context, OrderListModel orderModel, Callback callback) {
        // New model and list for each call, captured by the listeners below; the caller's
        // orderModel is only read, and the returned model carries only goods_type from this
        // dialog.
        OrderListModel mOrderListModel = new OrderListModel();
        List<DataTreeModel> dataTreeList = new ArrayList<>();
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_bottom_goods_type_view)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {

                        // Opens the prohibited-items web page titled with ban_text while leaving
                        // this dialog open.
                        holder.setOnClickListener(R.id.ban_tv, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                //违禁品
                                Intent intent = new Intent(context,WebViewActivity.class);
                                intent.putExtra("url", "http://logistics.example/appEmbargo");
                                intent.putExtra("webviewtitle", holder.getConvertView().getResources().getString(R.string.ban_text));
                                context.startActivity(intent);
                            }
                        });

                        holder.setOnClickListener(R.id.confirm_tv, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                callback.resultData(mOrderListModel);
                            }
                        });

                        RecyclerView recyclerView = holder.getView(R.id.recycler_view);
                        recyclerView.setNestedScrollingEnabled(false);
                        // Spacing of 24 dp is converted to pixels and used for both arguments of
                        // SpacesItemDecoration.
                        recyclerView.setLayoutManager(new GridLayoutManager(holder.getConvertView().getContext(), 3));
                        SpeciListAdapter speciListAdapter = new SpeciListAdapter(dataTreeList);
                        recyclerView.setAdapter(speciListAdapter);
                        speciListAdapter.notifyDataSetChanged();

                        int spacingInPixels = GeneralMethodUtil.dip2px(holder.getConvertView().getContext(), 24);
                        recyclerView.addItemDecoration(new SpacesItemDecoration(spacingInPixels, spacingInPixels));


                        speciListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                            @Override
                            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                                // Same pattern as the day list: k follows the adapter position,
                                // every other type is unflagged, and goods_type takes the tapped
                                // type's k.
                                int k = -1;
                                for (DataTreeModel model : dataTreeList) {
                                    k++;
                                    if (k == position) {
                                        model.setSelected(true);
                                        mOrderListModel.setGoods_type(model.getK());
                                    } else {
                                        model.setSelected(false);
                                    }
                                }
                                speciListAdapter.notifyDataSetChanged();
                            }
                        });
                        // The request preselects the type whose k equals orderModel's goods_type
                        // and copies it into mOrderListModel, so confirming without a tap keeps
                        // the caller's current type.
                        requestGoodsTypeData(speciListAdapter, dataTreeList, mOrderListModel, orderModel);

                    }
                })
                .setGravity(Gravity.BOTTOM)
                .show(fragmentManager);
    }


    /**
     * Confirm needs a non-empty amount; the returned new model carries average_weight as the
     * decimal string of the AmountView's integer amount.
     */
    public static void averageWeightShow(FragmentManager fragmentManager,
                                     Context context, OrderListModel orderModel,Callback callback) {
        OrderListModel mOrderListModel = new OrderListModel();
        List<String> weightDataList=new ArrayList<>();

        NiceDialog.init()
                .setLayoutId(R.layout.dialog_bottom_weight_view)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        AmountView amount_view =  holder.getView(R.id.amount_view);
                        amount_view.setGoods_storage(2000);
                        // One-element array so the anonymous listener can replace the value; it
                        // starts from the view's current amount, which is empty until a weight is
                        // entered, so confirming before that shows the toast below.
                        final String[] amountStr = {amount_view.getAmount()};
                        amount_view.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
                            @Override
                            public void onAmountChange(View view, int amount) {
                                // Each change stores the amount as text, for example 15 becomes
                                // "15", which confirm then copies into average_weight.
                                amountStr[0] = String.valueOf(amount);
                            }
                        });


                        holder.setOnClickListener(R.id.confirm_tv, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // An empty amount keeps the dialog open and shows the enter-weight
                                // toast instead of returning.
                                if (amountStr[0].length()>0){
                                    mOrderListModel.setAverage_weight(amountStr[0]);
                                    dialog.dismiss();
                                    callback.resultData(mOrderListModel);
                                }else {
                                    DialogUIUtils.showToastCenter(R.string.input_goods_weight_text);
                                }

                            }
                        });

                    }
                })
                .setGravity(Gravity.BOTTOM).setHeight(250)
                .show(fragmentManager);

    }


    /**
     * 增值服务
     */
    public static void servicesShow(FragmentManager fragmentManager, Callback callback) {
        // One model per dialog: serviceFeeData stores each fee it shows into it, so the
        // service_fee returned is the last fee displayed.
        OrderListModel mOrderListModel = new OrderListModel();
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_bottom_services_view)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        TextView content_tv = holder.getView(R.id.content_tv);
                        TextView service_tv = holder.getView(R.id.service_tv);
                        XEditText valuation_et = holder.getView(R.id.valuation_et);
                        valuation_et.setText(mOrderListModel.getInsured_price());

                        //请求价值评估数据
                        requestTreeModelData("weight_valuation", content_tv);

                        //设置服务费
                        serviceFeeData(holder.getConvertView().getContext(), service_tv, "0", mOrderListModel);


                        valuation_et.setOnXTextChangeListener(new XEditText.OnXTextChangeListener() {
                            @Override
                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence s, int start, int before, int count) {

                            }

                            @Override
                            public void afterTextChanged(Editable s) {
                                int money;
                                // Empty text counts as 0.
                                if (s.toString().length() > 0) {
                                    money = Integer.parseInt(s.toString());
                                } else {
                                    money = 0;
                                }

                                // Values above 2000 are reset to "2000"; typing 2500 rewrites the
                                // field, and the fee request below reads getTextEx after that
                                // reset, so the fee is asked for "2000", not 2500.
                                if (money - 2000 > 0) {
                                    valuation_et.setText("2000");
                                    mOrderListModel.setInsured_price(valuation_et.getTextEx());
                                }

                                // Zero skips the network and shows and stores a fee of "0"
                                // directly; any other value asks the server for its fee.
                                if (money==0){
                                    serviceFeeData(holder.getConvertView().getContext(), service_tv, "0", mOrderListModel);
                                }else {
                                    //请求费用
                                    requestServiceFeeData(holder.getConvertView().getContext(), service_tv,
                                            valuation_et.getTextEx(), mOrderListModel);
                                }



                            }
                        });

                        holder.setOnClickListener(R.id.cancel_img, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });

                        // Declining insurance returns insured_price "0" and service_fee "0"
                        // whatever was typed.
                        holder.setOnClickListener(R.id.left_tv, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                mOrderListModel.setInsured_price("0");
                                mOrderListModel.setService_fee("0");
                                callback.resultData(mOrderListModel);
                            }
                        });

                        holder.setOnClickListener(R.id.right_tv, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // An empty field shows the valuation toast and keeps the dialog
                                // open; otherwise the typed value becomes insured_price and the
                                // model returns with the fee last stored by serviceFeeData.
                                if (valuation_et.getTextEx().length()<1||valuation_et.getTextEx()==null){
                                    DialogUIUtils.showToastCenter(R.string.valuation_toast_text);
                                }else {
                                    mOrderListModel.setInsured_price(valuation_et.getTextEx());
                                    dialog.dismiss();
                                    callback.resultData(mOrderListModel);
                                }

                            }
                        });


                    }
                })

                .setGravity(Gravity.BOTTOM).setHeight(450)
                .show(fragmentManager);
    }

    /**
     * Highlights the caller's current pay way in blue (0 for cash, 1 for the other option), and a
     * tap on either option returns a new model with pay_way and its label, then closes.
     */
    public static void payTypeShow(FragmentManager fragmentManager,
                                   Context context, OrderListModel orderModel, Callback callback) {
        OrderListModel mOrderListModel = new OrderListModel();
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_bottom_pay_type_view)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        TextView cash_pay_tv = holder.getView(R.id.cash_pay_tv);
                        TextView end_pay_tv = holder.getView(R.id.end_pay_tv);

                        // Initial colours come from orderModel, while the tap handlers write only
                        // to mOrderListModel.
                        cash_pay_tv.setTextColor(orderModel.getPay_way() == 0 ?
                                context.getResources().getColor(R.color.blue_color) :
                                context.getResources().getColor(R.color.black_color));
                        end_pay_tv.setTextColor(orderModel.getPay_way() == 1 ?
                                context.getResources().getColor(R.color.blue_color) :
                                context.getResources().getColor(R.color.black_color));
                        holder.setOnClickListener(R.id.cash_pay_tv, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                cash_pay_tv.setTextColor(context.getResources().getColor(R.color.blue_color));
                                end_pay_tv.setTextColor(context.getResources().getColor(R.color.black_color));
                                mOrderListModel.setPay_way(0);
                                mOrderListModel.setPay_way_str(holder.getConvertView().getResources().getString(R.string.cash_pay_text));
                                // Unlike the other dialogs, the callback runs before dismiss here.
                                callback.resultData(mOrderListModel);
                                dialog.dismiss();
                            }
                        });

                        holder.setOnClickListener(R.id.end_pay_tv, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                end_pay_tv.setTextColor(context.getResources().getColor(R.color.blue_color));
                                cash_pay_tv.setTextColor(context.getResources().getColor(R.color.black_color));
                                mOrderListModel.setPay_way(1);
                                mOrderListModel.setPay_way_str(holder.getConvertView().getResources().getString(R.string.end_pay_text));
                                callback.resultData(mOrderListModel);
                                dialog.dismiss();
                            }
                        });

                        holder.setOnClickListener(R.id.cancel_tv, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                })
           .setGravity(Gravity.BOTTOM)
           .show(fragmentManager);
    }

    /**
     * Three dimension fields feed a computed volume weight into weight_et; clear empties all four
     * fields and confirm returns weight_et's text as volume_weight.
     */
    public static void volumeWeightShow(FragmentManager fragmentManager,
                                   Callback callback) {
        OrderListModel mOrderListModel = new OrderListModel();
        NiceDialog.init()
                .setLayoutId(R.layout.dialog_bottom_volume_weight_view)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
                        EditText length_et = holder.getView(R.id.length_et);
                        EditText width_et = holder.getView(R.id.width_et);
                        EditText height_et = holder.getView(R.id.height_et);
                        // Must be assigned before the listeners below can fire, since
                        // updateVolumeWeight writes to the static field.
                        weight_et = holder.getView(R.id.weight_et);

                        // Each field gets a listener with itself first and the other two after, so
                        // updateVolumeWeight passes the dimensions to ArithUtil.volumeWeight in a
                        // different order depending on which field changed.
                        listenTextChanged(length_et, width_et, height_et);
                        listenTextChanged(width_et, length_et, height_et);
                        listenTextChanged(height_et, length_et, width_et);

                        holder.setOnClickListener(R.id.clear_tv, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                length_et.setText("");
                                width_et.setText("");
                                height_et.setText("");
                                // The weight is emptied explicitly alongside the three dimensions.
                                weight_et.setText("");
                            }
                        });

                        holder.setOnClickListener(R.id.confirm_tv, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                // The weight text is returned as is and may be empty when no
                                // dimensions were entered.
                                mOrderListModel.setVolume_weight(weight_et.getText().toString());
                                callback.resultData(mOrderListModel);
                            }
                        });

                    }
                })
                .setGravity(Gravity.BOTTOM).setHeight(250)
                .show(fragmentManager);
    }

    /**
     * 完成订单
     */
    public static void completeOrderShow(FragmentManager fragmentManager,Context context,OrderListModel orderListModel,
                                         Callback callback) {

        NiceDialog.init()
                .setLayoutId(R.layout.dialog_bottom_finish_type_view)
                .setConvertListener(new ViewConvertListener() {
                    @Override
                    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {

                        // The to-pay row is only set up for pay_way 0; for other pay ways it keeps
                        // the layout's own visibility and has no click handler.
                        if (orderListModel.getPay_way() == 0) {
                            SuperTextView topay_stv = holder.getView(R.id.topay_stv);
                            // Hidden when pay_price is blank or converts to 0, shown otherwise.
                            if (Str.isBlank(orderListModel.getPay_price()) || ArithUtil.convertToDouble(orderListModel.getPay_price()) == 0) {
                                topay_stv.setVisibility(View.GONE);
                            } else {
                                topay_stv.setVisibility(View.VISIBLE);
                            }
                            // The amount is set even when the row is hidden, prefixed with ￥, for
                            // example "￥35.5".
                            topay_stv.setRightString("￥" + orderListModel.getPay_price());
                            holder.setOnClickListener(R.id.topay_stv, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //我要支付
                                    Intent intent = new Intent(context, PaymentMethodsActivity.class);
                                    // Changes the caller's model itself; the order id is added to
                                    // the unpaid list only once, however often the entry is tapped.
                                    orderListModel.setRequirePay(orderListModel.getPay_price());
                                    if (!orderListModel.getUnpayDatalist().contains(orderListModel.getOrder_id())) {
                                        orderListModel.getUnpayDatalist().add(orderListModel.getOrder_id());
                                    }
                                    // Serialized after requirePay and the unpaid list are updated,
                                    // so PaymentMethodsActivity receives both in the JSON; this
                                    // dialog stays open.
                                    intent.putExtra("model", new Gson().toJson(orderListModel));
                                    context.startActivity(intent);
                                }
                            });
                        }

                        holder.setOnClickListener(R.id.print_documents_stv, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                orderListModel.setReturn_type(1);
                                callback.resultData(orderListModel);
                            }
                        });

                        holder.setOnClickListener(R.id.commission_stv, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                orderListModel.setReturn_type(2);
                                callback.resultData(orderListModel);
                            }
                        });


                        holder.setOnClickListener(R.id.cancel_tv, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                                // Cancel still calls back, with return_type 0, unlike the cancel
                                // buttons of the other dialogs.
                                orderListModel.setReturn_type(0);
                                callback.resultData(orderListModel);
                            }
                        });


                    }
                })
                .setGravity(Gravity.BOTTOM)
                .show(fragmentManager);
    }


    /**
     * Wraps a dimension field in EditTextMoneyUtil with arguments 10 and 2, and recomputes the
     * volume weight on each change it reports.
     */
    private static void listenTextChanged(EditText editText, EditText editText_one,
                                          EditText editText_two) {
        EditTextMoneyUtil mEditTextMoneyUtil = new EditTextMoneyUtil(editText, 10, 2);
        mEditTextMoneyUtil.setOnBeforeAfterChangedListener(new EditTextMoneyUtil.OnBeforeAfterChangedListener() {
            @Override
            public void onBeforeAfterChanged(String content) {
                updateVolumeWeight(editText, editText_one, editText_two);
            }
        });
    }

    /**
     * Removes commas from each field, for example "1,200.5" becomes "1200.5", passes the three
     * texts to ArithUtil.volumeWeight and writes the result, via String.valueOf, into the shared
     * weight_et.
     */
    private static void updateVolumeWeight(EditText editText, EditText editText_one,
                                           EditText editText_two) {
        weight_et.setText(String.valueOf(ArithUtil.volumeWeight(editText.getText().toString().replace(",", ""),
                editText_one.getText().toString().replace(",", ""),
                editText_two.getText().toString().replace(",", ""))));
    }

    /**
     * Loads goods types from the "ltem_type_service" node: the entries are the "c" array of the
     * first item in data.list, each parsed to a DataTreeModel and flagged selected when its k
     * equals model's goods_type, in which case that type is also copied into orderListModel.
     */
    private static void requestGoodsTypeData(SpeciListAdapter speciListAdapter, List<DataTreeModel> dataTreeList,
                                             OrderListModel orderListModel, OrderListModel model) {
        BaseApplication.okGoHttpUtil.nodeInfoListRequest("ltem_type_service",
                new OkGoHttpManager.Callback() {
                    @Override
                    public void onResponse(String s) {
                        NSLog.d("物品类型=" + s);
                        JsonObject object = new JsonParser().parse(s).getAsJsonObject();
                        // Any other result code leaves the list and grid untouched; a network
                        // error shows a toast.
                        if (object.get("result").getAsInt() == InterfaceUrl.success) {
                            // Cleared as soon as the result is a success, so an empty list or
                            // empty "c" array leaves the grid empty after the notify below.
                            dataTreeList.clear();
                            JsonArray dataArray = ((JsonObject) object.get("data")).getAsJsonArray("list");
                            if (dataArray.size() > 0) {
                                JsonObject object_one = (JsonObject) dataArray.get(0);
                                JsonArray jsonArray = object_one.getAsJsonArray("c");
                                if (jsonArray.size() > 0) {
                                    Gson gson = new Gson();
                                    for (JsonElement treeData : jsonArray) {
                                        DataTreeModel dataTreeModel = gson.fromJson(treeData,
                                                new TypeToken<DataTreeModel>() {
                                                }.getType());
                                        // Every entry whose k matches is selected, so duplicate
                                        // keys would each be highlighted.
                                        if (dataTreeModel.getK().equals(model.getGoods_type())) {
                                            dataTreeModel.setSelected(true);
                                            orderListModel.setGoods_type(model.getGoods_type());
                                        } else {
                                            dataTreeModel.setSelected(false);
                                        }
                                        dataTreeList.add(dataTreeModel);
                                    }
                                }
                            }
                            speciListAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        DialogUIUtils.showToastCenter(R.string.system_error_toast_text);
                    }
                });
    }

    /**
     * Shows the insured_desc of the tree node named by item in content_tv.
     */
    private static void requestTreeModelData(String item, TextView content_tv) {
        NetworkMethodsUtil.requestTreeModelData(item, new NetworkMethodsUtil.CallDataTreeBack() {
            @Override
            public void resultModel(DataTreeModel model) {
                content_tv.setText(model.getInsured_desc());
            }
        });
    }

    /**
     * Asks the server for the fee belonging to money and passes the returned string to
     * serviceFeeData, which stores and shows it.
     */
    private static void requestServiceFeeData(Context context, TextView service_tv,
                                              String money, OrderListModel mOrderListModel) {
        NetworkMethodsUtil.requestServiceFee(money, new NetworkMethodsUtil.CallStringBack() {
            @Override
            public void resultStringData(String data) {
                serviceFeeData(context, service_tv, data, mOrderListModel);
            }
        });

    }

    /**
     * Stores the fee on the model before building the label, so the model and the text always
     * carry the same value.
     */
    private static void serviceFeeData(Context context, TextView service_tv,
                                       String money, OrderListModel mOrderListModel) {
        mOrderListModel.setService_fee(money);
        // Label is the service_fee_text string, then ￥, the fee and 元; indices 4 and length-1 are
        // passed for the red span, so with a four-character label and fee "12" the text has 8
        // characters and the span runs from 4, the ￥, to 7, the 元.
        String content = context.getResources().getString(R.string.service_fee_text) + "￥" + money + "元";
        service_tv.setText(GeneralMethodUtil.differentColorsText(context, content, R.color.red_color,
                4, content.length() - 1));
    }


    /**
     * Receives the dialog result; most dialogs pass a new model holding only their own fields, and
     * completeOrderShow passes the caller's model back with return_type set.
     */
    public interface Callback {
        void resultData(OrderListModel orderModel);
    }

    /**
     * Receives the day model holding the chosen date in selected_day and the "start-end" text in
     * selected_time.
     */
    public interface CallTimeBack {
        void resultData(TimeModel timeModel);
    }
}
