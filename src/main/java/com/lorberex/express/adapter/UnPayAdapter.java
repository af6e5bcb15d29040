/*
 * Shows unpaid documents: the waybill id after a label, the amount due followed by the yuan unit,
 * the sender and addressee addresses, and a selection icon. Copy-icon taps reach the item-child
 * listener with the row position; selection is read from the model's isSelected.
 */
package com.lorberex.express.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorberex.express.R;
import com.lorberex.express.classes.mine.model.DocumentsModel;

import java.util.List;

public class UnPayAdapter extends BaseQuickAdapter<DocumentsModel, BaseViewHolder> {

    public UnPayAdapter(List<DocumentsModel> data) {
        super(R.layout.unpay_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DocumentsModel item) {

        helper.addOnClickListener(R.id.copy_img);

        helper.setText(R.id.num_tv,helper.itemView.getResources().getString(R.string.waybill_id_text)+item.getWaybill_id());
        // The amount is joined to the unit by string concatenation, so it appears in its default
        // string form, followed directly by the unit text.
        helper.setText(R.id.price_tv,item.getRequirePay()+helper.itemView.getResources().getString(R.string.yuan_unit_text));

        helper.setText(R.id.start_address_tv,item.getSender_loc_text());
        helper.setText(R.id.end_address_tv,item.getAddressee_loc_text());

        ImageView state_img = helper.getView(R.id.state_img);
        // Glide loads one of two mipmap ids on every bind, so a recycled row switches icon
        // whenever the selection changes.
        Glide.with(state_img).load(item.isSelected() ? R.mipmap.selected_img : R.mipmap.unselected_img).into(state_img);
    }
}
