/*
 * Binds each DocumentsModel to a documents_print_list_item row, showing the waybill number, sender
 * and addressee locations, and a selected or unselected state image.
 */
package com.lorberex.express.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorberex.express.R;
import com.lorberex.express.classes.mine.model.DocumentsModel;

import java.util.List;

public class DocumentsPrintAdapter extends BaseQuickAdapter<DocumentsModel, BaseViewHolder> {
    public DocumentsPrintAdapter(List<DocumentsModel> data) {
        super(R.layout.documents_print_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DocumentsModel item) {
        // Registering copy_img lets the adapter's item-child click listener receive taps on that
        // icon separately from taps on the row.
        helper.addOnClickListener(R.id.copy_img);
        // The waybill_id_text string is a prefix placed directly before the id, with nothing added
        // between them.
        helper.setText(R.id.num_tv, helper.itemView.getResources().getString(R.string.waybill_id_text) + item.getWaybill_id());
        helper.setText(R.id.start_address_tv, item.getSender_loc_text());
        helper.setText(R.id.end_address_tv, item.getAddressee_loc_text());
        ImageView imageView = helper.getView(R.id.state_img);

        // The image follows isSelected only, so flipping the model's flag and notifying the
        // adapter is what redraws the mark.
        Glide.with(imageView).load(item.isSelected() ? R.mipmap.selected_img : R.mipmap.unselected_img).into(imageView);
    }
}
