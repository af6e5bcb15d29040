// Stand-in for lin18 PowerAdapter (com.lin.poweradapter.MultiAdapter): a RecyclerView adapter over a list of items,
// each row drawn by the delegate that claims its item (see AdapterDelegatesManager).
package com.lin.poweradapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MultiAdapter<T, VH extends PowerViewHolder> extends RecyclerView.Adapter<VH> {
    protected final AdapterDelegatesManager<T, VH> delegatesManager = new AdapterDelegatesManager<>();
    private final List<T> items = new ArrayList<>();

    /** The listener is not kept: the app's delegates get their own. */
    public MultiAdapter(Object listener) {
    }

    /** Replaces the items and redraws the list. */
    public void setItems(List<T> items) {
        this.items.clear();
        if (items != null) this.items.addAll(items);
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return delegatesManager.getItemViewType(items.get(position), position);
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return delegatesManager.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        onBindViewHolder(holder, position, Collections.emptyList());
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position, @NonNull List<Object> payloads) {
        delegatesManager.onBindViewHolder(items.get(position), position, holder, holder.getItemViewType(), payloads);
    }
}
