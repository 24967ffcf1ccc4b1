/*
 * Reports network state to a listener, reading it from the ConnectivityManager that the supplier
 * provides. register and unregister do not act at once: each queues a MonitorTask, kind 0 or 1, on
 * one shared serial executor, so the tasks run one at a time, in call order, off the calling
 * thread. connected and registered are volatile, so a value written on the executor's thread is
 * seen by readers on other threads.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.util.Log;

import java.util.concurrent.Executor;

public final class ConnectivityMonitor implements NetworkMonitor {
   // Serial executor, so register and unregister run in the order they were requested.
   public static final Executor executor;
   public final NetworkStateListener listener;
   public volatile boolean connected;
   public final Context context;
   public final EventReceiver connectivityChangeTask;
   public final InstanceSupplier connectivityManagerProvider;
   public volatile boolean registered;

   static {
      executor = AsyncTask.SERIAL_EXECUTOR;
   }

   public ConnectivityMonitor(Context context, ConnectivityManagerSupplier connectivityManagerProvider, NetworkStateNotifier listener) {
      this.connectivityChangeTask = new EventReceiver(this, 4);
      // The application context is kept, so a shorter-lived context passed in is not retained.
      this.context = context.getApplicationContext();
      this.connectivityManagerProvider = connectivityManagerProvider;
      this.listener = listener;
   }

   public final boolean isConnected() {
      try {
         // get returns Object, so the cast assumes the supplier gives a ConnectivityManager;
         // getActiveNetworkInfo returns null when no network is active.
         NetworkInfo activeNetworkInfo = ((ConnectivityManager)this.connectivityManagerProvider.get()).getActiveNetworkInfo();
         boolean isConnected;
         // A network that exists but is still connecting counts as not connected.
         if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {
            isConnected = true;
         } else {
            isConnected = false;
         }

         return isConnected;
      } catch (RuntimeException e) {
         // The warning is logged only when the WARN level is enabled for this tag.
         if (Log.isLoggable("ConnectivityMonitor", Log.WARN)) {
            Log.w("ConnectivityMonitor", "Failed to determine connectivity status when connectivity changed", e);
         }

         // When the status cannot be read, the device is reported as connected.
         return true;
      }
   }

   @Override
   public final boolean register() {
      MonitorTask registerTask = new MonitorTask(this, 0);
      // The task runs later on the executor, so returning true does not mean registration has
      // finished.
      executor.execute(registerTask);
      return true;
   }

   @Override
   public final void unregister() {
      MonitorTask unregisterTask = new MonitorTask(this, 1);
      // Queued behind any pending register, so a quick register followed by unregister runs in
      // that order.
      executor.execute(unregisterTask);
   }
}
