/*
 * Exercises PrinterActivity's Bluetooth device list with Robolectric's shadow adapter. bluetooth()
 * turns the adapter on or off with one paired printer, device() makes named remote devices, and
 * connect() opens the screen from a given intent, taps the first row and returns the result set
 * after a successful connection. connect() relies on bluetooth() having added the paired printer,
 * so that the printer is row 0. The test starts with Bluetooth off, then broadcasts the adapter
 * turning on and a newly found device. It then checks that tapping that unpaired device fails and
 * leaves no result.
 */
package com.lorberex.express.classes.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lorberex.express.AppTest;
import com.lorberex.express.R;

import java.time.Duration;
import java.util.Collections;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class PrinterActivityTest extends AppTest {
    public static final String PRINTER_MAC = "00:11:22:33:44:55";

    /** Bluetooth on (or off) with one paired printer. */
    public static void bluetooth(boolean on) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // setBondedDevices replaces the paired set, so exactly one printer is paired whether the
        // adapter is on or off.
        shadowOf(adapter).setEnabled(on);
        shadowOf(adapter).setBondedDevices(Collections.singleton(device(PRINTER_MAC, "HM-A300")));
    }

    static BluetoothDevice device(String mac, String name) {
        BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(mac);
        shadowOf(device).setName(name);
        return device;
    }

    /** Connects the paired printer (the first row) from the print screen's intent; returns the print screen's result. */
    public static Intent connect(Intent intent) {
        PrinterActivity activity = Robolectric.buildActivity(PrinterActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((RecyclerView) activity.findViewById(R.id.recycler_view)).findViewHolderForAdapterPosition(0).itemView.performClick();
        // After the success toast, a second of looper time lets delayed work run before the result
        // is read; the screen is expected to set result code 2000.
        waitFor(() -> "连接成功！".equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(2000, shadowOf(activity).getResultCode());
        return shadowOf(activity).getResultIntent();
    }

    @Test
    public void bluetoothOffAndAnUnpairedDevice() {
        bluetooth(false);
        PrinterActivity activity = Robolectric.buildActivity(PrinterActivity.class).setup().get();
        TextView bar = activity.findViewById(R.id.right_bar);
        assertEquals("蓝牙已关闭", bar.getText().toString());
        activity.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        activity.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, device("66:77:88:99:AA:BB", "Phone")));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("蓝牙已打开", bar.getText().toString());
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Two rows: the paired printer from setBondedDevices and the device from the ACTION_FOUND
        // broadcast, which is the one tapped at index 1.
        assertEquals(2, list.getAdapter().getItemCount());
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitFor(() -> "连接失败！".equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // A failed connection leaves the screen with no result intent.
        assertNull(shadowOf(activity).getResultIntent());
    }
}
