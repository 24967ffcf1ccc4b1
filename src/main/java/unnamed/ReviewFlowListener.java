/*
 * Logs how a Play Services Task ended, under tag ReviewFlow; one instance can serve as its
 * complete, success and failure listener.
 */
package unnamed;

import android.util.Log;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

/**
 * Logs how the in-app review flow ended; kind says which listener it is.
 */
public final class ReviewFlowListener implements OnCompleteListener, OnSuccessListener, OnFailureListener {
    public final int kind;

    public ReviewFlowListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onComplete(Task task) {
        Log.i("ReviewFlow", "onComplete");
    }

    @Override
    public void onSuccess(Object result) {
        Log.i("ReviewFlow", "onSuccess");
    }

    @Override
    public void onFailure(Exception e) {
        // String concatenation calls the exception's toString(), so the log shows its class name
        // and message.
        Log.i("ReviewFlow", "onFailure: " + e);
    }
}
