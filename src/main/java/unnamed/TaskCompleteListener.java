/*
 * Dispatches the end of a Play services task by kind. Kind 11 treats target as a
 * RemoteConfigManager, logs the outcome under that tag, and on success activates its remoteConfig
 * when one is set. Other kinds return without reading target.
 */
package unnamed;

import android.util.Log;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Completion listener of a task; kind picks what it does with target. Kind 11: the remote config
 * fetch has ended, and a successful fetch is activated.
 */
public final class TaskCompleteListener implements OnCompleteListener {
    public final Object target;
    public final int kind;

    public TaskCompleteListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onComplete(Task task) {
        switch (kind) {
            case 11: {
                // For kind 11, target must be a RemoteConfigManager, or this cast throws
                // ClassCastException.
                RemoteConfigManager manager = (RemoteConfigManager) target;
                if (task.isSuccessful()) {
                    Log.i("RemoteConfigManager", "fetch: success");
                    // A success while remoteConfig is still null is logged, but nothing is
                    // activated.
                    if (manager.remoteConfig != null) {
                        manager.remoteConfig.activate();
                    }
                } else {
                    Log.i("RemoteConfigManager", "fetch: failed");
                }
                return;
            }
            default:
                return;
        }
    }
}
