// Stand-in for Google Mobile Ads (not served): the error an ad load reports. The stand-in's loads
// always report NO_FILL (code 3).
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    /**
     * The library keeps this constant on AdRequest instead.
     */
    public static final int ERROR_CODE_NO_FILL = 3;

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    /** The error every load of the stand-in reports. */
    public static LoadAdError noFill() {
        return new LoadAdError(ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads");
    }
}
