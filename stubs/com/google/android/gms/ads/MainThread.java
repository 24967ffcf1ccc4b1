// Stand-in for Google Mobile Ads (not served): posts the stand-in's load results to the main thread.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public final class MainThread {
    private MainThread() {
    }

    public static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
