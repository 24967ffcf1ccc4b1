// Stand-in for the AdMob mediation adapter (not served): only the class that keys the network
// extras bundle of an ad request.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
    private AdMobAdapter() {
    }
}
