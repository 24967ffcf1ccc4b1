/*
 * A Runnable that toggles a ConnectivityMonitor's broadcast receiver for connectivity changes. The
 * monitor's registered flag keeps register and unregister balanced. Run instances on the monitor's
 * serial executor so the flag isn't raced.
 */
package unnamed;

import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.util.Log;

/**
 * Registers (kind 0) or unregisters (kind 1) a ConnectivityMonitor's connectivity receiver; run on the ConnectivityMonitor's
 * serial executor.
 */
public class MonitorTask implements Runnable {
    public final ConnectivityMonitor monitor;
    public final int kind;

    public MonitorTask(ConnectivityMonitor monitor, int kind) {
        this.monitor = monitor;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 0) {
            // Already registered: doing nothing stops a repeated kind 0 from registering twice.
            if (monitor.registered) {
                return;
            }
            // connected is refreshed first, giving the receiver a current baseline.
            monitor.connected = monitor.isConnected();
            try {
                monitor.context.registerReceiver(monitor.connectivityChangeTask, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
                monitor.registered = true;
            } catch (SecurityException e) {
                Log.w("ConnectivityMonitor", "Failed to register", e);
                monitor.registered = false;
            }
            return;
        }
        // Unregistering only when registered avoids unregisterReceiver's error for an unknown
        // receiver; the flag is cleared first.
        if (!monitor.registered) {
            return;
        }
        monitor.registered = false;
        monitor.context.unregisterReceiver(monitor.connectivityChangeTask);
    }
}
