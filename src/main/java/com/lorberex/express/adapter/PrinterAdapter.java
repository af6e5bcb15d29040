/*
 * Binds each PrintBT to a printer_list_item row, showing only the name returned by getBTname.
 */
package com.lorberex.express.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lorberex.express.R;
import com.lorberex.express.other.toolclass.bluetooth.PrintBT;

import java.util.List;

public class PrinterAdapter extends BaseQuickAdapter<PrintBT, BaseViewHolder> {
    public PrinterAdapter(List<PrintBT> data) {
        super(R.layout.printer_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PrintBT item) {
        helper.setText(R.id.title_tv, item.getBTname());
    }
}
