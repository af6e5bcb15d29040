/*
 * Prints a single waybill and holds the batch print routine shared with the list screen. The
 * screen parses the waybill from the intent and shows it. On print, it either asks PrinterActivity
 * for a printer first, remembering printAfterConnect, or prints at once. printWaybills makes the
 * printer calls on a background thread and collects the order ids the printer accepted. It then
 * reports them on the UI thread through reportPrinted and passes the outcome to a CallPrintBack,
 * whose two flags decide whether a screen forgets its printer, closes or reloads.
 */
package com.lorberex.express.classes.orderinfor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dou361.dialogui.DialogUIUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.lzy.okgo.model.Response;
import com.lorberex.express.R;
import com.lorberex.express.base.BaseActivity;
import com.lorberex.express.base.BaseApplication;
import com.lorberex.express.classes.mine.PrinterActivity;
import com.lorberex.express.classes.mine.model.DocumentsModel;
import com.lorberex.express.other.common.network.InterfaceUrl;
import com.lorberex.express.other.common.network.OkGoHttpManager;

import cpcl.PrinterHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 运单打印：prints the waybill in the "model" extra (OrderInfoModel JSON, from OrderDetailsActivity) on the
 * Bluetooth printer picked through PrinterActivity, then reports it printed. printWaybills is shared with
 * DocumentsPrintActivity.
 */
public class DetailsPrintActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TextView title_bar;
    @BindView(R.id.num_tv)
    TextView num_tv;
    @BindView(R.id.start_address_tv)
    TextView start_address_tv;
    @BindView(R.id.end_address_tv)
    TextView end_address_tv;
    @BindView(R.id.printer_tv)
    TextView printer_tv;

    //OrderInfoModel and DocumentsModel name the waybill's fields alike
    private DocumentsModel documentsModel;
    //已连接的打印机
    private String printerName;
    //选好打印机后接着打印
    private boolean printAfterConnect;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_details_print;
    }

    @Override
    protected void initView() {
        title_bar.setText(R.string.details_print_title_text);
        // Parsed as DocumentsModel so the single waybill can go through the same printWaybills
        // path as the batch list.
        documentsModel = new Gson().fromJson(getIntent().getStringExtra("model"), DocumentsModel.class);
        num_tv.setText(getString(R.string.waybill_id_text) + documentsModel.getWaybill_id());
        start_address_tv.setText(documentsModel.getSender_loc_text());
        end_address_tv.setText(documentsModel.getAddressee_loc_text());
    }

    @OnClick({R.id.left_bar, R.id.printer_layout, R.id.print_tv})
    public void viewsOnclick(View view) {
        switch (view.getId()) {
            case R.id.left_bar:
                finish();
                break;
            case R.id.printer_layout:
                // Request code 2000. onActivityResult does not check it and looks only at the
                // result code.
                startActivityForResult(new Intent(this, PrinterActivity.class), 2000);
                break;
            case R.id.print_tv:
                if (printerName == null) {
                    // Remembered so printing goes ahead as soon as PrinterActivity returns a
                    // printer.
                    printAfterConnect = true;
                    startActivityForResult(new Intent(this, PrinterActivity.class), 2000);
                } else {
                    printDocuments();
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Copied and cleared before the result is checked, so a cancelled picker does not leave a
        // pending print that a later manual pick would trigger.
        boolean print = printAfterConnect;
        printAfterConnect = false;
        //连接打印机成功，返回打印机名称
        if (resultCode == 2000) {
            // Result code 2000 carries the printer name in the "data" extra. Any other result
            // leaves printerName as it was.
            printerName = data.getStringExtra("data");
            printer_tv.setText(printerName);
            if (print) printDocuments();
        }
    }

    private void printDocuments() {
        printWaybills(this, Collections.singletonList(documentsModel), new CallPrintBack() {
            @Override
            public void result(boolean allPrinted, boolean reported) {
                // A printer that refused a label is treated as disconnected, so the next print
                // reopens the picker.
                if (!allPrinted) {
                    printerName = null;
                    printer_tv.setText(R.string.printer_unconnected_text);
                } else if (reported) {
                    finish();
                }
            }
        });
    }

    /**
     * Sends each waybill to the connected printer, one label each, on a worker thread, stopping at the first the
     * printer does not take; then reports the printed ones (print_waybill) and toasts the outcome.
     */
    static void printWaybills(final Activity activity, final List<DocumentsModel> waybills, final CallPrintBack callback) {
        // The loading dialog is shown before the thread starts and is dismissed only on the UI
        // thread after printing ends.
        final Dialog dialog = DialogUIUtils.showLoading(activity, activity.getString(R.string.printing_text), true, false, false, false).show();
        new Thread() {
            public void run() {
                // Written only on the worker thread and read only inside the runOnUiThread task
                // posted after the loop, so the two threads never touch it at once.
                final List<String> order_ids = new ArrayList<>();
                for (DocumentsModel waybill : waybills) {
                    // Stops at the first failure, so order_ids is always a leading part of
                    // waybills. Example: 3 selected and the second fails, so only the first id is
                    // reported and allPrinted is false.
                    if (!printWaybill(activity, waybill)) break;
                    order_ids.add(waybill.getOrder_id());
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                        boolean allPrinted = order_ids.size() == waybills.size();
                        // Nothing printed, so no report is sent and the callback gets (false,
                        // false).
                        if (order_ids.isEmpty()) {
                            DialogUIUtils.showToastCenter(R.string.print_fail_text);
                            callback.result(false, false);
                        } else {
                            // Whether the print was partial or full, the printed ids are reported.
                            reportPrinted(order_ids, allPrinted, callback);
                        }
                    }
                });
            }
        }.start();
    }

    private static void reportPrinted(List<String> order_ids, final boolean allPrinted, final CallPrintBack callback) {
        BaseApplication.okGoHttpUtil.documentsStateRequest(order_ids, new OkGoHttpManager.Callback() {
            @Override
            public void onResponse(String json) {
                JsonObject jsonObject = new JsonParser().parse(json).getAsJsonObject();
                // The report succeeded when result equals InterfaceUrl.success. For a partial
                // print that was reported, the print-failed toast replaces the server message, so
                // the user learns that some labels are missing.
                boolean reported = jsonObject.get("result").getAsInt() == InterfaceUrl.success;
                if (reported && !allPrinted) {
                    DialogUIUtils.showToastCenter(R.string.print_fail_text);
                } else {
                    DialogUIUtils.showToastCenter(jsonObject.get("message").getAsString());
                }
                callback.result(allPrinted, reported);
            }

            @Override
            public void onError(Response<String> response) {
                DialogUIUtils.showToastCenter(R.string.system_error_toast_text);
                // On a network error, allPrinted is passed through unchanged and reported is
                // false.
                callback.result(allPrinted, false);
            }
        });
    }

    /**
     * 一张面单：运单号、寄件人、收件人、物品
     */
    private static boolean printWaybill(Context context, DocumentsModel waybill) {
        String[] lines = {
                context.getString(R.string.waybill_id_text) + waybill.getWaybill_id(),
                context.getString(R.string.print_sender_text) + text(waybill.getSender_name()) + " " + text(waybill.getSender_phone()),
                text(waybill.getSender_loc_text()) + text(waybill.getSender_loc_remark()),
                context.getString(R.string.print_addressee_text) + text(waybill.getAddressee_name()) + " " + text(waybill.getAddressee_phone()),
                text(waybill.getAddressee_loc_text()) + text(waybill.getAddressee_loc_remark()),
                context.getString(R.string.print_goods_text) + text(waybill.getGoods_type()) + " " + text(waybill.getGoods_weight()) + "KG"
        };
        // Each printer call returns a negative number on failure, and any failure abandons this
        // label.
        if (PrinterHelper.printAreaSize("0", "200", "200", "480", "1") < 0) return false;
        for (int i = 0; i < lines.length; i++) {
            // Six lines are placed at y offsets 20 + i·70: 20, 90, 160, 230, 300 and 370.
            if (PrinterHelper.Text(PrinterHelper.TEXT, "55", "0", "20", String.valueOf(20 + i * 70), lines[i]) < 0) return false;
        }
        // The label counts as printed only if the final Print call returns a non-negative value.
        return PrinterHelper.Print() >= 0;
    }

    private static String text(String value) {
        // Null fields print as empty text instead of the word "null".
        return value == null ? "" : value;
    }

    /**
     * allPrinted: the printer took every waybill; reported: the back end marked the printed ones.
     */
    interface CallPrintBack {
        /**
         * (false, false) means nothing printed or the report failed after a partial print. (false,
         * true) means a partial print was recorded. (true, true) means every label printed and was
         * recorded. (true, false) means everything printed but was not recorded.
         */
        void result(boolean allPrinted, boolean reported);
    }
}
