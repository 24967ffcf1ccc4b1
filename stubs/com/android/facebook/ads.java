// Stand-in for com.android.facebook.ads (an unknown outside hook, not served): called once when the
// home screen starts; the stand-in does nothing.
package com.android.facebook;

import android.content.Context;

public final class ads {
    private ads() {
    }

    public static void get(Context context) {
    }
}
