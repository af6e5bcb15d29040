/*
 * Holder base that inflates the given layout into the parent without attaching it. It then binds
 * the annotated fields through ButterKnife and keeps the Unbinder so the bindings can be cleared
 * later.
 */
package com.lorberex.express.classes.orderinfor.delegate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lin.poweradapter.PowerViewHolder;

public class BaseViewHolder extends PowerViewHolder {
    Unbinder unbinder;

    public BaseViewHolder(ViewGroup parent, @LayoutRes int layoutResId) {
        this(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
    }

    public BaseViewHolder(View itemView) {
        super(itemView);
        unbinder = ButterKnife.bind(this, itemView);
    }
}
