// Stand-in for the HPRT CPCL label-printer SDK (cpcl.PrinterHelper, a vendor jar): the printer is a device.
// PortOpenBT connects to a device the Bluetooth adapter has paired (0) and fails for any other (-1); a label is
// begun with printAreaSize, filled with Text at x,y and printed with Print, which keeps it as the printer would
// print it: its text lines from top to bottom (texts on one line left to right), readable through printed().
package cpcl;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class PrinterHelper {
    public static final String TEXT = "TEXT";

    private static String port;                                   // MAC of the open connection, or null
    private static TreeMap<Integer, TreeMap<Integer, String>> label; // label being built: y -> x -> text
    private static int copies;
    private static final List<String> printed = new ArrayList<>();

    public static synchronized int PortOpenBT(String mac) {
        port = null;
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        Set<BluetoothDevice> bonded = adapter == null || !adapter.isEnabled() ? null : adapter.getBondedDevices();
        if (bonded != null) {
            for (BluetoothDevice device : bonded) {
                if (device.getAddress().equalsIgnoreCase(mac)) port = mac;
            }
        }
        return port != null ? 0 : -1;
    }

    /** Begins a label; qty is the number of copies Print gives. */
    public static synchronized int printAreaSize(String offset, String horizontal, String vertical, String height, String qty) {
        if (port == null) return -1;
        label = new TreeMap<>();
        copies = Integer.parseInt(qty);
        return 0;
    }

    public static synchronized int Text(String command, String font, String size, String x, String y, String data) {
        if (port == null || label == null) return -1;
        label.computeIfAbsent(Integer.parseInt(y), k -> new TreeMap<>()).put(Integer.parseInt(x), data);
        return 0;
    }

    public static synchronized int Print() {
        if (port == null || label == null) return -1;
        StringBuilder page = new StringBuilder();
        for (Map<Integer, String> line : label.values()) {
            if (page.length() > 0) page.append('\n');
            page.append(String.join(" ", line.values()));
        }
        for (int i = 0; i < copies; i++) printed.add(page.toString());
        label = null;
        return 0;
    }

    /** The labels printed so far, oldest first. */
    public static synchronized List<String> printed() {
        return new ArrayList<>(printed);
    }
}
