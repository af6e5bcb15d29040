// Stand-in for lin18 PowerAdapter (com.lin.poweradapter.DefaultAdapterDelegate): the fallback row for items that
// no other delegate claims; it takes every item and draws an empty row.
package com.lin.poweradapter;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class DefaultAdapterDelegate<T> extends AdapterDelegate<T, PowerViewHolder> {

    @Override
    protected boolean isForViewType(T items, int position) {
        return true;
    }

    @Override
    protected PowerViewHolder onCreateViewHolder(ViewGroup parent) {
        View empty = new View(parent.getContext());
        empty.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        return new PowerViewHolder(empty);
    }

    @Override
    protected void onBindViewHolder(T items, int position, PowerViewHolder holder, List<Object> payloads) {
    }
}
