package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * A broadcast receiver chosen by kind. Kind 4 is a U30's connectivity receiver: on each change it
 * reads the connection state again, on the U30's executor.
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
            U30 monitor = (U30) target;
            U30.executor.execute(() -> monitor.connected = monitor.NetworkConnected());
        }
    }
}
