// Stand-in for lin18 PowerAdapter (the delegates manager of MultiAdapter): the delegates in the order they were
// added; an item's view type is the index of the first delegate that claims it, the fallback comes last.
package com.lin.poweradapter;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class AdapterDelegatesManager<T, VH extends PowerViewHolder> {
    private final List<AdapterDelegate<T, VH>> delegates = new ArrayList<>();
    private AdapterDelegate<T, VH> fallback;

    public AdapterDelegatesManager<T, VH> addDelegate(AdapterDelegate<? extends T, ? extends VH> delegate) {
        delegates.add(cast(delegate));
        return this;
    }

    public AdapterDelegatesManager<T, VH> setFallbackDelegate(AdapterDelegate<? extends T, ? extends VH> delegate) {
        fallback = cast(delegate);
        return this;
    }

    int getItemViewType(T item, int position) {
        for (int i = 0; i < delegates.size(); i++) {
            if (delegates.get(i).isForViewType(item, position)) return i;
        }
        if (fallback == null) throw new IllegalStateException("No delegate for the item at position " + position);
        return delegates.size();
    }

    VH onCreateViewHolder(ViewGroup parent, int viewType) {
        return delegate(viewType).onCreateViewHolder(parent);
    }

    void onBindViewHolder(T item, int position, VH holder, int viewType, List<Object> payloads) {
        delegate(viewType).onBindViewHolder(item, position, holder, payloads);
    }

    private AdapterDelegate<T, VH> delegate(int viewType) {
        return viewType < delegates.size() ? delegates.get(viewType) : fallback;
    }

    @SuppressWarnings("unchecked")
    private AdapterDelegate<T, VH> cast(AdapterDelegate<?, ?> delegate) {
        return (AdapterDelegate<T, VH>) delegate;
    }
}
