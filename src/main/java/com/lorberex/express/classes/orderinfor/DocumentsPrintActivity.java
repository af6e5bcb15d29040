/*
 * Lists the waybills awaiting printing, lets the user select rows and prints the selection.
 * initView wires up the list and loads it. The print button refuses an empty selection, goes
 * through PrinterActivity when no printer is known, and otherwise hands the selected models to
 * DetailsPrintActivity.printWaybills. Selection is stored on the models in dataList, the same list
 * the adapter shows, so a reload after a successful report drops the selection along with the
 * printed rows.
 */
package com.lorberex.express.classes.orderinfor;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dou361.dialogui.DialogUIUtils;
import com.lorberex.express.R;
import com.lorberex.express.adapter.DocumentsPrintAdapter;
import com.lorberex.express.base.BaseActivity;
import com.lorberex.express.classes.mine.PrinterActivity;
import com.lorberex.express.classes.mine.model.DocumentsModel;
import com.lorberex.express.other.toolclass.utils.NetworkMethodsUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 面单打印：the waybills waiting to be printed (home module ywy_mddy). Tapping a row selects it; printing sends
 * the selected ones to the printer picked through PrinterActivity, reports them printed and reloads the list.
 */
public class DocumentsPrintActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TextView title_bar;
    @BindView(R.id.printer_tv)
    TextView printer_tv;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;

    /**
     * Shared with the adapter by reference. requestDocumentsListData refills it in place instead
     * of replacing it, so the adapter keeps seeing the same list.
     */
    private List<DocumentsModel> dataList = new ArrayList<>();
    private DocumentsPrintAdapter documentsPrintAdapter;
    //已连接的打印机
    private String printerName;
    //选好打印机后接着打印
    private boolean printAfterConnect;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_documents_print;
    }

    @Override
    protected void initView() {
        title_bar.setText(R.string.documents_print_title_text);
        initRecyclerViewView();
        requestDocumentsListData();
    }

    @OnClick({R.id.left_bar, R.id.printer_layout, R.id.print_tv})
    public void viewsOnclick(View view) {
        switch (view.getId()) {
            case R.id.left_bar:
                finish();
                break;
            case R.id.printer_layout:
                startActivityForResult(new Intent(this, PrinterActivity.class), 2000);
                break;
            case R.id.print_tv:
                // Checked before the printer, so an empty selection never opens the picker.
                if (selectedDocuments().isEmpty()) {
                    DialogUIUtils.showToastCenter(R.string.print_select_text);
                } else if (printerName == null) {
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
        // Cleared whatever the result, so cancelling the picker drops the pending print.
        boolean print = printAfterConnect;
        printAfterConnect = false;
        //连接打印机成功，返回打印机名称
        if (resultCode == 2000) {
            printerName = data.getStringExtra("data");
            printer_tv.setText(printerName);
            if (print) printDocuments();
        }
    }

    private void initRecyclerViewView() {
        // The adapter is given dataList itself, so changes to that list appear after a notify
        // call.
        documentsPrintAdapter = new DocumentsPrintAdapter(dataList);
        initDocumentsList(this, recycler_view, documentsPrintAdapter, dataList);
    }

    /**
     * A list of waybills (this screen's and UnPayActivity's): a tap selects or unselects a row, and the copy
     * icon copies its waybill id.
     */
    static void initDocumentsList(final Activity activity, RecyclerView recycler_view, final BaseQuickAdapter adapter,
                                  final List<DocumentsModel> dataList) {
        // Static so UnPayActivity can set up its own list the same way; all state comes in through
        // the parameters.
        recycler_view.setLayoutManager(new LinearLayoutManager(activity));
        adapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        recycler_view.setAdapter(adapter);
        // The recycler view's parent is used only for layout parameters; the adapter shows this
        // empty view while the list has no rows.
        adapter.setEmptyView(activity.getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) recycler_view.getParent(), false));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                //选中或取消
                DocumentsModel documentsModel = dataList.get(position);
                // Selection is a flag on the model, so it survives notifyItemChanged but not a
                // reload, which brings new model objects.
                documentsModel.setSelected(!documentsModel.isSelected());
                adapter.notifyItemChanged(position);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.copy_img) {
                    ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                    // Copies the row's waybill id as plain text to the system clipboard.
                    cm.setPrimaryClip(ClipData.newPlainText("text", dataList.get(position).getWaybill_id()));
                    DialogUIUtils.showToastCenter(R.string.copy_success_text);
                }
            }
        });
    }

    /**
     * A new list is built on every call and keeps the dataList order; viewsOnclick and
     * printDocuments each build their own.
     */
    private List<DocumentsModel> selectedDocuments() {
        List<DocumentsModel> selected = new ArrayList<>();
        for (DocumentsModel documentsModel : dataList) {
            if (documentsModel.isSelected()) selected.add(documentsModel);
        }
        return selected;
    }

    private void printDocuments() {
        DetailsPrintActivity.printWaybills(this, selectedDocuments(), new DetailsPrintActivity.CallPrintBack() {
            @Override
            public void result(boolean allPrinted, boolean reported) {
                // Unlike the single-waybill screen, this screen stays open and only forgets the
                // printer after a refused label.
                if (!allPrinted) {
                    printerName = null;
                    printer_tv.setText(R.string.printer_unconnected_text);
                }
                // Any report that succeeded, even after a partial print, reloads the list so the
                // printed rows leave it.
                if (reported) requestDocumentsListData();
            }
        });
    }

    /**
     * 待打印列表
     */
    private void requestDocumentsListData() {
        NetworkMethodsUtil.requestDocumentsListData(new NetworkMethodsUtil.CallDocumentsListBack() {
            @Override
            public void resultModel(List<DocumentsModel> modelList) {
                // Cleared and refilled in place; modelList replaces every row, so the old
                // selections are gone.
                dataList.clear();
                dataList.addAll(modelList);
                documentsPrintAdapter.notifyDataSetChanged();
            }
        });
    }
}
