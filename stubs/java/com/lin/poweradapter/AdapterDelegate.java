// Stand-in for lin18 PowerAdapter (com.lin.poweradapter.AdapterDelegate): one row type of a MultiAdapter; it says
// which items it draws, makes their holder and binds them.
package com.lin.poweradapter;

import android.view.ViewGroup;

import java.util.List;

public abstract class AdapterDelegate<T, VH extends PowerViewHolder> {

    protected abstract boolean isForViewType(T items, int position);

    protected abstract VH onCreateViewHolder(ViewGroup parent);

    protected abstract void onBindViewHolder(T items, int position, VH holder, List<Object> payloads);
}
