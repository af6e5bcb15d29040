/*
 * Collects Bluetooth devices into one list and forwards each one to a single toData callback.
 * doDiscovery clears the list and the callback, registers the receiver once, reports bonded
 * devices, then restarts the scan. ACTION_FOUND broadcasts add more devices through report.
 * getData installs the callback and replays what has been collected, and later finds go straight
 * to it. The receiver is unregistered when discovery finishes, so a later doDiscovery registers it
 * again.
 */
package com.lorberex.express.other.toolclass.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 搜索附近的蓝牙设备：先报已配对的设备，再报搜索到的设备，每个都以名称和 MAC 在主线程交给 toData。
 * The devices reported since the last doDiscovery are kept, so a toData set after doDiscovery gets them too.
 */
public class Bluetooth {

    /**
     * Single shared instance, rebuilt whenever getBluetooth receives a different application
     * context.
     */
    private static Bluetooth bluetooth;

    private final Context context;
    private final List<PrintBT> devices = new ArrayList<>();
    private toData callback;
    /**
     * Tracks receiver registration, so the receiver is registered at most once and unregister only
     * runs while it is registered.
     */
    private boolean registered;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (BluetoothDevice.ACTION_FOUND.equals(intent.getAction())) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                if (device != null) report(device);
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(intent.getAction())) {
                //搜索结束
                unregister();
            }
        }
    };

    private Bluetooth(Context context) {
        this.context = context;
    }

    public static Bluetooth getBluetooth(Context context) {
        Context app = context.getApplicationContext();
        // Compares application contexts, so every activity of the app shares one instance and its
        // collected device list.
        if (bluetooth == null || bluetooth.context != app) {
            bluetooth = new Bluetooth(app);
        }
        return bluetooth;
    }

    /**
     * 开始搜索；上一次搜索还在进行时重新开始。Reports wait for the next getData.
     */
    public void doDiscovery() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        devices.clear();
        // Clearing the callback keeps reports from reaching an earlier caller; the bonded devices
        // reported below only go into the list until getData is called.
        callback = null;
        // Without an adapter the list stays empty, and getData then replays nothing.
        if (adapter == null) return;
        if (!registered) {
            IntentFilter filter = new IntentFilter(BluetoothDevice.ACTION_FOUND);
            filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
            context.registerReceiver(receiver, filter);
            registered = true;
        }
        Set<BluetoothDevice> bonded = adapter.getBondedDevices();
        if (bonded != null) {
            for (BluetoothDevice device : bonded) report(device);
        }
        // Cancels a running scan first, so the new scan starts over.
        if (adapter.isDiscovering()) adapter.cancelDiscovery();
        adapter.startDiscovery();
    }

    public void getData(toData callback) {
        this.callback = callback;
        // Replays over a copy of the list. report never removes duplicates, so a device that is
        // both bonded and found is delivered twice.
        for (PrintBT device : new ArrayList<>(devices)) callback.succeed(device.getBTname(), device.getBTmac());
    }

    /** A device without a name is shown by its MAC. */
    private void report(BluetoothDevice device) {
        PrintBT printBT = new PrintBT();
        printBT.setBTmac(device.getAddress());
        printBT.setBTname(device.getName() != null ? device.getName() : device.getAddress());
        devices.add(printBT);
        if (callback != null) callback.succeed(printBT.getBTname(), printBT.getBTmac());
    }

    private void unregister() {
        if (registered) {
            context.unregisterReceiver(receiver);
            registered = false;
        }
    }

    public interface toData {
        void succeed(String BTname, String BTmac);
    }
}
