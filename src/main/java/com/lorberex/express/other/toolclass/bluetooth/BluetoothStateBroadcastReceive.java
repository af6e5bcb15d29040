/*
 * Forwards adapter on/off state changes to one Handle. It ignores other actions, and it ignores
 * every broadcast while no Handle is set.
 */
package com.lorberex.express.other.toolclass.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 蓝牙开关状态监听：把 ACTION_STATE_CHANGED 的新状态（BluetoothAdapter.STATE_*）交给 Handle
 */
public class BluetoothStateBroadcastReceive extends BroadcastReceiver {

    private Handle handle;

    public void setHandle(Handle handle) {
        this.handle = handle;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (handle != null && BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) {
            // Passes -1 when the intent has no EXTRA_STATE.
            handle.handle(intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1));
        }
    }

    public interface Handle {
        void handle(int state);
    }
}
