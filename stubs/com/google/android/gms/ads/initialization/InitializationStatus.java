// Stand-in for Google Mobile Ads (not served): the state of each adapter after initialisation
// (the stand-in has none).
package com.google.android.gms.ads.initialization;

import java.util.Map;

public class InitializationStatus {
    /**
     * The library's map values are AdapterStatus, not Object.
     */
    private final Map<String, Object> adapterStatusMap;

    public InitializationStatus(Map<String, Object> adapterStatusMap) {
        this.adapterStatusMap = adapterStatusMap;
    }

    public Map<String, Object> getAdapterStatusMap() {
        return adapterStatusMap;
    }
}
