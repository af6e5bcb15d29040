/*
 * Binds each AddressModel to an address_list_item row, with the name as the title and a details
 * line built from province, city, district and name.
 */
package com.lorberex.express.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorberex.express.R;
import com.lorberex.express.classes.orderinfor.model.AddressModel;

import java.util.List;

public class AddressSearchAdapter extends BaseQuickAdapter<AddressModel, BaseViewHolder> {
    public AddressSearchAdapter(List<AddressModel> data) {
        super(R.layout.address_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressModel item) {
        helper.setText(R.id.title_tv, item.getName());
        // The parts are joined with no separator, so "A", "B", "C" and "D" show as "ABCD"; a null
        // part shows as the text "null".
        helper.setText(R.id.details_tv, item.getProvince() + item.getCity() + item.getDistrict() + item.getName());
    }
}
