// Stand-in for lin18 PowerAdapter (com.lin.poweradapter.PowerViewHolder): the row holder the delegates build.
package com.lin.poweradapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class PowerViewHolder extends RecyclerView.ViewHolder {

    public PowerViewHolder(View itemView) {
        super(itemView);
    }
}
