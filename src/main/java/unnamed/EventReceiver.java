/*
 * Dispatches on the int kind fixed at construction; every kind but 4 receives broadcasts and does
 * nothing.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A broadcast receiver chosen by kind. Kind 4 is a ConnectivityMonitor's connectivity receiver: on each change it
 * reads the connection state again, on the ConnectivityMonitor's executor.
 */
public class EventReceiver extends BroadcastReceiver {
    public final Object target;
    public final int kind;

    public EventReceiver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (kind == 4) {
            ConnectivityMonitor monitor = (ConnectivityMonitor) target;
            // isConnected runs on the monitor's executor instead of the main thread that delivers
            // onReceive, and its answer overwrites connected.
            ConnectivityMonitor.executor.execute(() -> monitor.connected = monitor.isConnected());
        }
    }
}
