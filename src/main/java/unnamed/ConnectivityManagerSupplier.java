/*
 * Returns the platform ConnectivityManager on each call to get, looked up through the stored
 * context.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;

/**
 * Supplies the system's ConnectivityManager.
 */
public class ConnectivityManagerSupplier implements InstanceSupplier {
    public final Context context;

    public ConnectivityManagerSupplier(Context context) {
        this.context = context;
    }

    @Override
    public Object get() {
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }
}
