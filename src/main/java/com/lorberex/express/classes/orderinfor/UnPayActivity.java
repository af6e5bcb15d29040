/*
 * Shows the unpaid documents and builds the payment request from the rows the user selected.
 * dataList is one list object shared with UnPayAdapter. requestUnpayListData refills it in place
 * on every onStart, then notifies the adapter. Selection lives in each DocumentsModel's selected
 * flag. The pay click reads those flags to total the amounts and collect the order ids before
 * starting PaymentMethodsActivity with the result as JSON.
 */
package com.lorberex.express.classes.orderinfor;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dou361.dialogui.DialogUIUtils;
import com.google.gson.Gson;
import com.lorberex.express.R;
import com.lorberex.express.adapter.UnPayAdapter;
import com.lorberex.express.base.BaseActivity;
import com.lorberex.express.classes.mine.model.DocumentsModel;
import com.lorberex.express.classes.orderinfor.model.OrderListModel;
import com.lorberex.express.other.toolclass.utils.ArithUtil;
import com.lorberex.express.other.toolclass.utils.NetworkMethodsUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 支付管理：the unpaid waybills (home module ywy_zfgl). Tapping a row selects it; going to pay opens
 * PaymentMethodsActivity for the selected ones: requirePay = their amounts' sum, unpayDatalist = their order ids.
 */
public class UnPayActivity extends BaseActivity {

    @BindView(R.id.title_bar)
    TextView title_bar;
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;

    /**
     * This same instance is handed to the adapter, so it must only be changed in place, never
     * reassigned.
     */
    private List<DocumentsModel> dataList = new ArrayList<>();
    private UnPayAdapter unPayAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_unpay;
    }

    @Override
    protected void initView() {
        title_bar.setText(R.string.unpay_title_text);
        initRecyclerViewView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        //每次回到页面（如支付后）重新加载
        requestUnpayListData();
    }

    @OnClick({R.id.left_bar, R.id.pay_tv})
    public void viewsOnclick(View view) {
        switch (view.getId()) {
            case R.id.left_bar:
                finish();
                break;
            case R.id.pay_tv:
                OrderListModel orderListModel = new OrderListModel();
                // The sum is kept in BigDecimal, although each amount first passes through a
                // double. For example, 12.5 plus 7.5 gives 20.0, which
                // stripTrailingZeros().toPlainString() sends as "20".
                BigDecimal requirePay = BigDecimal.ZERO;
                for (DocumentsModel documentsModel : dataList) {
                    if (documentsModel.isSelected()) {
                        requirePay = requirePay.add(BigDecimal.valueOf(ArithUtil.convertToDouble(documentsModel.getRequirePay())));
                        orderListModel.getUnpayDatalist().add(documentsModel.getOrder_id());
                    }
                }
                // With nothing selected, a toast is shown and break leaves the switch without
                // opening the payment screen.
                if (orderListModel.getUnpayDatalist().isEmpty()) {
                    DialogUIUtils.showToastCenter(R.string.pay_select_text);
                    break;
                }
                orderListModel.setRequirePay(requirePay.stripTrailingZeros().toPlainString());
                Intent intent = new Intent(this, PaymentMethodsActivity.class);
                intent.putExtra("model", new Gson().toJson(orderListModel));
                startActivity(intent);
                break;
        }
    }

    private void initRecyclerViewView() {
        unPayAdapter = new UnPayAdapter(dataList);
        // RecyclerView setup is delegated to DocumentsPrintActivity.initDocumentsList, with the
        // same adapter and list.
        DocumentsPrintActivity.initDocumentsList(this, recycler_view, unPayAdapter, dataList);
    }

    /**
     * 待支付列表
     */
    private void requestUnpayListData() {
        NetworkMethodsUtil.requestUnpayListData(new NetworkMethodsUtil.CallDocumentsListBack() {
            @Override
            public void resultModel(List<DocumentsModel> modelList) {
                // The list is cleared and refilled instead of replaced, so the adapter keeps
                // seeing the new rows. Any earlier selection is lost with the old models.
                dataList.clear();
                dataList.addAll(modelList);
                unPayAdapter.notifyDataSetChanged();
            }
        });
    }
}
