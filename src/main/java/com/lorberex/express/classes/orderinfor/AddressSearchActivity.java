/*
 * Lets the user search for addresses and writes the chosen one back into an order that arrives as
 * JSON. initView decodes the "model" extra into orderListModel, then sets up the list and the
 * search box. Each text change stores the box's text in mess and asks NetworkMethodsUtil for
 * matches within the city named by a string resource, and the results replace the contents of
 * addressList, which the adapter displays. Tapping a row fills either the sender or the addressee
 * location of the order, depending on its address type, then returns the re-encoded order with
 * result code 2000 and closes the screen.
 */
package com.lorberex.express.classes.orderinfor;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.xw.repo.XEditText;
import com.lorberex.express.R;
import com.lorberex.express.adapter.AddressSearchAdapter;
import com.lorberex.express.base.BaseActivity;
import com.lorberex.express.classes.orderinfor.model.AddressModel;
import com.lorberex.express.classes.orderinfor.model.OrderListModel;
import com.lorberex.express.other.common.decoration.SpacesItemDecoration;
import com.lorberex.express.other.toolclass.utils.GeneralMethodUtil;
import com.lorberex.express.other.toolclass.utils.NetworkMethodsUtil;
import com.lorberex.express.other.toolclass.utils.PermissionsMethodsUtil;

import java.util.ArrayList;
import java.util.List;

public class AddressSearchActivity extends BaseActivity {
    @BindView(R.id.recycler_view)
    RecyclerView recycler_view;
    @BindView(R.id.search_bar_et)
    XEditText search_bar_et;
    @BindView(R.id.title_bar)
    TextView title_bar;

    private View emptyView;

    /**
     * Holds the latest search text. The text listener sets it and requestAddressData reads it; it
     * starts empty.
     */
    private String mess = "";
    /**
     * The adapter is built on this same list. It is only cleared and refilled in place, never
     * replaced, so the adapter always shows the current results.
     */
    private List<AddressModel> addressList = new ArrayList<>();
    private AddressSearchAdapter addressSearchAdapter;

    //传递过来的实体
    private OrderListModel orderListModel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_search;
    }

    @Override
    protected void initView() {
        title_bar.setText(R.string.select_address_text);
        // The caller must pass the order as JSON under "model". The row click handler later reads
        // and modifies the decoded object.
        String modelStr = getIntent().getStringExtra("model");
        orderListModel = new Gson().fromJson(modelStr, OrderListModel.class);
        initRecyclerViewView();
        listenEditTextChanges();
    }

    @OnClick({R.id.left_bar})
    public void viewsOnclick(View view) {
        switch (view.getId()) {
            case R.id.left_bar:
                finish();
                break;
        }
    }


    private void initRecyclerViewView() {
        recycler_view.setLayoutManager(new LinearLayoutManager(this));
        // Inflated against the list's parent without attaching it, so it can be handed to the
        // adapter later as the view shown when there are no results.
        emptyView = getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) recycler_view.getParent(), false);
        addressSearchAdapter = new AddressSearchAdapter(addressList);
        addressSearchAdapter.openLoadAnimation(BaseQuickAdapter.SCALEIN);
        recycler_view.setAdapter(addressSearchAdapter);
        // 12 dp converted to pixels is used for both spacing values of the item decoration.
        int padding = GeneralMethodUtil.dip2px(this, 12);
        recycler_view.addItemDecoration(new SpacesItemDecoration(padding, padding));
        addressSearchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position can index addressList directly because the adapter displays this very
                // list.
                AddressModel addressModel = addressList.get(position);
                Intent intent = new Intent();

                // Address type 0 writes the sender fields; any other value writes the addressee
                // fields.
                if (orderListModel.getAddress_type() == 0)//寄
                {
                    // The location is stored as "lat,lng". The label joins city, district and name
                    // with no separator, so city "A", district "B" and name "C" give "ABC".
                    orderListModel.setSender_loc(addressModel.getLat() + "," + addressModel.getLng());
                    orderListModel.setSender_loc_text(addressModel.getCity() + addressModel.getDistrict() + addressModel.getName());
                } else //收
                {
                    orderListModel.setAddressee_loc(addressModel.getLat() + "," + addressModel.getLng());
                    orderListModel.setAddressee_loc_text(addressModel.getCity() + addressModel.getDistrict() + addressModel.getName());
                }
                intent.putExtra("model", new Gson().toJson(orderListModel));
                // The caller receives result code 2000 with the updated order JSON under "model".
                setResult(2000, intent);
                finish();
            }
        });
    }


    //编辑框监听
    private void listenEditTextChanges() {
        search_bar_et.setCursorVisible(true);
        //搜索
        PermissionsMethodsUtil.textChangedListener(search_bar_et, new PermissionsMethodsUtil.CallEditTextBack() {
            @Override
            public void resultEditText(EditText edText) {
                // Every change sends its own request with the full current text.
                mess = String.valueOf(edText.getText());
                requestAddressData();
            }
        });
    }


    //获取地址数据
    private void requestAddressData() {
        NetworkMethodsUtil.requestAddressData(getResources().getString(R.string.city_name_text), mess, new NetworkMethodsUtil.CallAddressModelListBack() {
            @Override
            public void resultDataList(List<AddressModel> dataList) {
                // Old results are cleared before the reply is checked. An empty reply therefore
                // leaves the list empty, and the empty view is installed instead.
                addressList.clear();
                if (dataList.size() > 0) {
                    addressList.addAll(dataList);
                } else {
                    addressSearchAdapter.setEmptyView(emptyView);
                }

                if (addressSearchAdapter != null) {
                    addressSearchAdapter.notifyDataSetChanged();
                }
            }
        });
    }

}
