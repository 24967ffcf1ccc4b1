/*
 * Process-wide singleton that gates and routes ad work for banner, native, interstitial and
 * rewarded ads. getInstance creates the one instance with defaults. Lazy getters create one
 * handler per format and keep it, so loaded ads, the interstitial timer, callbacks and the
 * rewarded retry flag persist between calls. Most load and show paths first check the activity
 * with ActivityChecker, then consent through canRequestAds, which relies on context having been
 * set, and then the ad-free flag before handing off to a handler. Failed banner and native checks
 * hide their containers. A single AdRequest built by buildAdRequest is cached and reused for
 * banner loads.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

import java.util.ArrayList;

public final class AdManager {

    /**
     * Assigned only by getInstance on its first call; nothing in this class resets it, so all
     * callers share one instance.
     */
    public static AdManager instance;
    /**
     * Never assigned in this class; callers must set it before canRequestAds, buildAdRequest or
     * getNativeAdHandler, which all read it.
     */
    public Context context;

    /**
     * Applied as test device ids only when the list is non-null and non-empty; an empty list
     * leaves the request configuration without test ids.
     */
    public ArrayList testDeviceIds;
    public boolean adsEnabled;
    public boolean initialized;
    public boolean purchaseAdFree;
    public boolean debugMode;
    public boolean autoLoadEnabled;
    public String rewardedAdId;
    public String interstitialAdId;
    public String appOpenAdId;
    public ArrayList advertiseList;
    /**
     * getAdvertiseList appends more entries only while advertiseList holds fewer than this many;
     * getInstance sets it to 1.
     */
    public int advertiseLimit;
    /**
     * Cache for buildAdRequest; once set, later changes to testDeviceIds or context do not rebuild
     * it.
     */
    public AdRequest adRequest;
    public InterstitialAdHandler interstitialHandler;
    public RewardedAdHandler rewardedHandler;
    public BannerAdHandler bannerAdHandler;
    public NativeAdManager nativeHandler;

    public String bannerAdId;
    public String nativeAdId;
    public String rewardedAdUnitId;
    public String rewardedFailToLoadText;
    public String rewardedFailToShowText;
    public boolean forceEnableConsentForm;
    public String consentTestId;
    public boolean testAdEnable;
    public boolean purchaseAdFreeOverride;
    public boolean showShimmer;

    /* ----------                   '' getInstance ''                   ---------- */
    public static AdManager getInstance() {
        // The first call creates the instance with ads enabled, auto-load on, empty ad unit ids,
        // an empty advertise list and a limit of 1; context, handlers and adRequest stay null
        // until set elsewhere. Later calls return the same object untouched.
        if (instance == null) {
            instance = new AdManager();
            instance.testDeviceIds = new ArrayList();
            instance.adsEnabled = true;
            instance.initialized = false;
            instance.purchaseAdFree = false;
            instance.debugMode = false;
            instance.autoLoadEnabled = true;
            instance.rewardedAdId = "";
            instance.interstitialAdId = "";
            instance.appOpenAdId = "";
            instance.advertiseList = new ArrayList();
            instance.advertiseLimit = 1;

            instance.bannerAdId = "";
            instance.nativeAdId = "";
            instance.rewardedAdUnitId = "";

        }
        return instance;
    }

    /**
     * Consent gate shared by the banner, native, interstitial and rewarded paths: false when
     * context fails ActivityChecker, otherwise the answer of the consent information held by the
     * ConsentManager for that context.
     */
    public final boolean canRequestAds() {
        Log.i("GG", "canRequestAds: above 21 --> ");
        if (ActivityChecker.isValid(context)) {
            ConsentManager consentManager = ConsentManager.getInstance(context);
            consentManager.getClass();
            AdLogger.log("GoogleMobileAdsConsentM", " ** canRequestAds:  --> ");
            return consentManager.consentInformation.canRequestAds();
        }
        return false;
    }

    /* ----------                   '' cancelRetryRewardedAdShowing ''                   ---------- */
    public final void cancelRetryRewardedAdShowing() {
        AdLogger.log("GG", " cancelRetryRewardedAdShowing : ");

        // With the flag cleared, showRewardedAd no longer calls onRewardedAdError when the ad
        // cannot be shown.
        getRewardedHandler().isDirectShowOnRetry = false;
    }

    /* ----------                   '' cancelTimer ''                   ---------- */
    public final void cancelTimer() {
        AdLogger.log("GG", " cancelTimer : ");

        InterstitialAdHandler adMobInterstitialHandler = getInterstitialHandler();
        adMobInterstitialHandler.getClass();
        AdLogger.log("OG", " cancelTimer : ");

        // Removing message 1 stops the pending countdown tick, and nulling the field turns
        // pauseTimer and resumeTimer into no-ops until a timer is assigned again.
        AdTimer adTimer = adMobInterstitialHandler.timer;
        if (adTimer != null) {
            adTimer.handler.removeMessages(1);
            adMobInterstitialHandler.timer = null;
            return;
        }
    }

    /* ----------                   '' initAdRequest ''                   ---------- */
    public final com.google.android.gms.ads.AdRequest buildAdRequest() {
        // On the first call this builds the request and stores it in this.adRequest; every later
        // call returns that same object.
        com.google.android.gms.ads.AdRequest adRequest = this.adRequest;
        if (adRequest == null) {
            AdLogger.log("GG", "initAdRequest: ");

            Bundle extras = new Bundle();
            AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
            RequestConfiguration.Builder requestConfigurationBuilder = new RequestConfiguration.Builder();
            ArrayList testDeviceIds = this.testDeviceIds;
            if (testDeviceIds != null && testDeviceIds.size() > 0) {
                requestConfigurationBuilder.setTestDeviceIds(testDeviceIds);
            }
            // MobileAds.setRequestConfiguration is global to the process, so the test ids also
            // reach ad requests not built here.
            MobileAds.setRequestConfiguration(requestConfigurationBuilder.build());
            // This first build serves only to log whether the device counts as a test device; that
            // request is thrown away.
            boolean testDevice = adRequestBuilder.build().isTestDevice(this.context);
            AdLogger.log("GG", " -*-*-*-*-*-*-*-*-*-*-*-*-*- initAdRequest isTestDevice == " + testDevice + " -*-*-*-*-*-*-*-*-*-*-*-*-*- ");

            // The real request carries an empty extras Bundle for AdMobAdapter and is the one
            // cached and returned.
            com.google.android.gms.ads.AdRequest build = adRequestBuilder.addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
            this.adRequest = build;
            return build;
        }
        return adRequest;
    }

    /* ----------                   '' getAdvertise ''                   ---------- */
    public final ArrayList getAdvertiseList() {
        AdLogger.log("GG", " getAdvertise : ");

        ArrayList arrayList = this.advertiseList;
        // A null list is returned as null. Example with the default limit 1: an empty list gets
        // every entry from AdvertiseDataManager appended, and once it holds at least one entry
        // later calls append nothing.
        if (arrayList != null && arrayList.size() < advertiseLimit) {
            AdvertiseDataManager.getInstance().getAdvertiseList();
            if (AdvertiseDataManager.getInstance().getAdvertiseList().size() > 0) {
                arrayList.addAll(AdvertiseDataManager.getInstance().getAdvertiseList());
            }
        }
        return arrayList;
    }

    /* ----------                   '' getInterstitialHandler ''                   ---------- */
    public final InterstitialAdHandler getInterstitialHandler() {
        AdLogger.log("GG", " getObAdMobInterstitialHandler : ");

        // Created once with every placement's ad id empty and every loading flag false; this
        // single handler then serves all interstitial placements, so its currentAd, placement,
        // callbacks and timer are shared.
        InterstitialAdHandler interstitialHandler = this.interstitialHandler;
        if (interstitialHandler == null) {
            interstitialHandler = new InterstitialAdHandler();
            interstitialHandler.currentAd = null;
            interstitialHandler.placement = null;
            interstitialHandler.requiredNewInterstitial = false;

            interstitialHandler.saveAdId = "";
            interstitialHandler.savingLoading = false;

            interstitialHandler.insideEditorAdId = "";
            interstitialHandler.editorLoading = false;

            interstitialHandler.cardClickAdId = "";
            interstitialHandler.cardLoading = false;

            interstitialHandler.ad4Id = "";
            interstitialHandler.loading4 = false;

            interstitialHandler.ad5Id = "";
            interstitialHandler.loading5 = false;

            this.interstitialHandler = interstitialHandler;
        }
        return interstitialHandler;
    }

    /* ----------                   '' getNativeAdHandler ''                   ---------- */
    public final NativeAdManager getNativeAdHandler() {
        AdLogger.log("GG", " getObAdMobNativeAdHandler : ");

        // The AdLoader.Builder captures context and nativeAdId on first creation. Later
        // changes to either are not seen by this handler.
        NativeAdManager adMobNativeHandler = this.nativeHandler;
        if (adMobNativeHandler == null) {
            Context context = this.context;
            String nativeAdUnitId = this.nativeAdId;
            adMobNativeHandler = new NativeAdManager();
            adMobNativeHandler.unifiedNativeAds = new ArrayList<>();
            adMobNativeHandler.recentlyUpdated = new ArrayList<>();
            adMobNativeHandler.adLoaderBuilder = new AdLoader.Builder(context, nativeAdUnitId);
            this.nativeHandler = adMobNativeHandler;
        }
        return adMobNativeHandler;
    }

    /* ----------                   '' getRewardedHandler ''                   ---------- */
    public final RewardedAdHandler getRewardedHandler() {
        AdLogger.log("GG", " getObAdMobRewardedHandler : ");

        // Created once with no load in progress, no retry pending and direct-show-on-retry off;
        // the same handler keeps the loaded ad and the last callback.
        RewardedAdHandler rewardedAdHandler = this.rewardedHandler;
        if (rewardedAdHandler == null) {
            rewardedAdHandler = new RewardedAdHandler();
            rewardedAdHandler.isLoading = false;
            rewardedAdHandler.isRetryPending = false;
            rewardedAdHandler.isDirectShowOnRetry = false;
            rewardedAdHandler.adUnitId = "";
            this.rewardedHandler = rewardedAdHandler;
        }
        return rewardedAdHandler;
    }

    /* ----------                   '' isAdLoadedRewardedAd ''                   ---------- */
    public final boolean isAdLoadedRewardedAd() {
        AdLogger.log("GG", " isAdLoadedRewardedAd : ");
        return getRewardedHandler().isAdLoaded();
    }

    /* ----------                   '' isPurchaseAdFree ''                   ---------- */
    public final boolean isPurchaseAdFree() {
        AdLogger.log("GG", " isPurchaseAdFree : ");
        // The banner, native and rewarded paths read this before loading or showing.
        return purchaseAdFree;
    }

    /** The same purchase state as isPurchaseAdFree. */
    public final boolean isAdFree() {
        return isPurchaseAdFree();
    }

    /** The same purchase state as isPurchaseAdFree. */
    public final boolean hasPurchasedPro() {
        return isPurchaseAdFree();
    }

    /**
     * Applies the test device ids to every ad request of the process.
     */
    public final void setRequestConfiguration() {
        AdLogger.log("GG", " setRequestConfiguration : ");
        RequestConfiguration.Builder builder = new RequestConfiguration.Builder();
        // The configuration is rebuilt from scratch on each call, so calling this with an empty
        // list sets a configuration without test ids.
        if (testDeviceIds != null && testDeviceIds.size() > 0) {
            builder.setTestDeviceIds(testDeviceIds);
        }
        MobileAds.setRequestConfiguration(builder.build());
    }

    /* ----------                   '' loadAdaptiveBannerAd ''                   ---------- */
    public final void loadAdaptiveBannerAd(FrameLayout frameLayout, Activity activity, AdPosition adPosition) {
        AdLogger.log("GG", " loadAdaptiveBannerAd : ");

        // When the activity fails the check nothing happens at all, and the container keeps its
        // current visibility.
        if (ActivityChecker.isValid(activity)) {

            Context context = activity;

            AdLogger.log("GG", " getObAdMobBannerAdHandler : '");
            // The banner handler is created here on first use and passed to each BannerAdListener.
            BannerAdHandler adMobBannerHandler = this.bannerAdHandler;
            if (adMobBannerHandler == null) {
                adMobBannerHandler = new BannerAdHandler();
                this.bannerAdHandler = adMobBannerHandler;
            }

            String adUnitId = this.bannerAdId;

            AdLogger.log("CG", " loadAdaptiveBanner : ");

            // A banner needs a container, consent, and a non-empty bannerAdId.
            if (frameLayout != null && ActivityChecker.isValid(context) && AdManager.getInstance().canRequestAds() && adUnitId != null && !adUnitId.isEmpty()) {

                AdLogger.log("CG", " loadAdaptiveBanner : All Validation Approved..");
                if (!AdManager.getInstance().isPurchaseAdFree()) {

                    AdLogger.log("CG", " loadAdaptiveBanner : App is not Purchases!!");
                    // Clearing the frame first makes a repeated call replace the previous banner
                    // instead of stacking a second one.
                    frameLayout.removeAllViews();
                    LayoutInflater layoutInflater = activity.getLayoutInflater();
                    if (layoutInflater != null) {
                        int bannerAdMobAdContainer = LayoutIds.ob_admob_ad_banner_view_fix_height;
                        View bannerAdMobContainerView = layoutInflater.inflate(bannerAdMobAdContainer, null);
                        if (bannerAdMobContainerView != null) {

                            frameLayout.addView(bannerAdMobContainerView);

                            AdView adView = new AdView(context);

                            // FOCUS_BLOCK_DESCENDANTS stops keyboard or D-pad focus from moving
                            // into the ad's child views.
                            adView.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

                            adView.setAdUnitId(adUnitId);

                            FrameLayout adViewContainer = (FrameLayout) bannerAdMobContainerView.findViewById(IdRes.adViewContainer);
                            View dividerTop = bannerAdMobContainerView.findViewById(IdRes.dividerTop);
                            View dividerBottom = bannerAdMobContainerView.findViewById(IdRes.dividerBottom);
                            LinearLayout laySkeletonBanner = (LinearLayout) bannerAdMobContainerView.findViewById(IdRes.layLoadingView);
                            com.google.android.gms.ads.AdSize adSize = null;
                            AdLogger.log("CG", " getAdSize : ");
                            if (ActivityChecker.isValid(activity)) {
                                WindowManager windowManager = activity.getWindowManager();
                                if (windowManager != null) {

                                    // Width in dp is pixels divided by density. For example, 1080
                                    // px at density 2.75 gives 392.7, which is truncated to 392 dp
                                    // and passed to the SDK for an anchored adaptive size in the
                                    // current orientation.
                                    Display display = windowManager.getDefaultDisplay();
                                    DisplayMetrics outMetrics = new DisplayMetrics();
                                    display.getMetrics(outMetrics);
                                    float density = outMetrics.density;
                                    float widthPixels = outMetrics.widthPixels;
                                    float adWidthDp = widthPixels / density;
                                    int adWidth = (int) adWidthDp;

                                    adSize = com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(activity, adWidth);
                                }
                            }
                            // The ad view's container gets exactly the computed banner width and
                            // height in pixels.
                            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(adSize.getWidthInPixels(context), adSize.getHeightInPixels(context));

                            adViewContainer.setLayoutParams(params);
                            adViewContainer.removeAllViews();

                            adViewContainer.addView(adView);

                            // TOP shows only the top divider, BOTTOM only the bottom one, and BOTH
                            // shows both; any other value leaves the dividers as the layout
                            // inflated them.
                            switch (adPosition) {
                                case TOP: {
                                    dividerTop.setVisibility(View.VISIBLE);
                                    dividerBottom.setVisibility(View.GONE);
                                    break;
                                }
                                case BOTTOM: {
                                    dividerTop.setVisibility(View.GONE);
                                    dividerBottom.setVisibility(View.VISIBLE);
                                    break;
                                }
                                case BOTH: {
                                    dividerTop.setVisibility(View.VISIBLE);
                                    dividerBottom.setVisibility(View.VISIBLE);
                                    break;
                                }
                                default: {
                                    break;
                                }
                            }
                            // The skeleton loading view is made visible before the load starts;
                            // BannerAdListener receives it together with the ad view and the outer
                            // frame so it can update them once the load succeeds or fails.
                            laySkeletonBanner.setVisibility(View.VISIBLE);
                            // The ad size and unit id must be set on an AdView before loadAd is
                            // called.
                            adView.setAdSize(adSize);
                            adView.loadAd(AdManager.getInstance().buildAdRequest());

                            adView.setAdListener(new BannerAdListener(adMobBannerHandler, laySkeletonBanner, adView, frameLayout));

                        } else {
                            frameLayout.setVisibility(View.GONE);
                        }
                    } else {
                        frameLayout.setVisibility(View.GONE);

                    }
                } else {
                    // Ad-free users get the container hidden instead of a banner.
                    frameLayout.setVisibility(View.GONE);
                }
            } else {
                if (frameLayout != null) {
                    frameLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    /* ----------                   '' loadNativeAd ''                   ---------- */
    public final void loadNativeAd(Activity activity, FrameLayout frameLayout) {
        AdLogger.log("GG", " loadNativeAd frameLayout : ");

        if (ActivityChecker.isValid(activity)) {
            NativeAdManager adMobNativeHandler = getNativeAdHandler();

            String adUnitId = this.nativeAdId;

            AdLogger.log("SG", "loadNativeAd: " + adUnitId);

            // The gate is a valid activity, consent and no ad-free purchase. On success the shared
            // handler's activity is replaced and refreshAd runs with no parent view and no forced
            // refresh; otherwise the frame is hidden.
            if (ActivityChecker.isValid(activity) && AdManager.getInstance().canRequestAds() && !AdManager.getInstance().isPurchaseAdFree()) {
                AdLogger.log("SG", "loadNativeAd: All Validation Approved --> ");
                adMobNativeHandler.activity = activity;
                adMobNativeHandler.refreshAd(frameLayout, null, adUnitId, false);
            } else {
                NativeAdManager.hideNativeParentView(null, frameLayout);
            }
        }
    }

    /* ----------                   '' loadNativeAdWithParent ''                   ---------- */
    public final void loadNativeAdWithParent(Activity activity, FrameLayout frameLayout, ViewGroup parentContainer, boolean refreshRequired) {
        AdLogger.log("GG", " loadNativeAd parentView : ");

        if (ActivityChecker.isValid(activity)) {
            NativeAdManager adMobNativeHandler = getNativeAdHandler();

            String adUnitId = this.nativeAdId;

            AdLogger.log("SG", "loadNativeAd with Parent View : " + adUnitId);

            // Same gate as loadNativeAd, but the parent container and the refreshRequired flag are
            // passed through, and the hide helper receives both the parent and the frame.
            if (ActivityChecker.isValid(activity) && AdManager.getInstance().canRequestAds() && !AdManager.getInstance().isPurchaseAdFree()) {
                AdLogger.log("SG", "loadNativeAd: All Validation Approved --> ");
                adMobNativeHandler.activity = activity;
                adMobNativeHandler.refreshAd(frameLayout, parentContainer, adUnitId, refreshRequired);
            } else {
                NativeAdManager.hideNativeParentView(parentContainer, frameLayout);
            }
        }
    }

    /* ----------                   '' loadRewardedVideoAd ''                   ---------- */
    public final void loadRewardedVideoAd(AdCallback adCallback) {
        AdLogger.log("GG", " loadRewardedVideoAd : ");

        RewardedAdHandler rewardedHandler = getRewardedHandler();
        rewardedHandler.getClass();
        AdLogger.log("VG", "loadRewardedVideoAd: ");

        AdLogger.log("VG", "setAdHandlerListener: ");
        // The new callback replaces the previous one on the shared handler, and no consent or
        // ad-free check happens here before loadAd.
        rewardedHandler.adCallback = adCallback;

        rewardedHandler.loadAd();

    }

    /* ----------                   '' pauseTimer ''                   ---------- */
    public final void pauseTimer() {
        AdLogger.log("GG", " pauseTimer : ");

        InterstitialAdHandler adMobInterstitialHandler = getInterstitialHandler();
        adMobInterstitialHandler.getClass();
        AdLogger.log("OG", " pauseTimer : ");

        // Remaining time is endTime minus the current elapsedRealtime, floored at 0. For example,
        // endTime 10000 and now 7500 stores 2500; an overdue timer stores 0.
        AdTimer adTimer = adMobInterstitialHandler.timer;
        if (adTimer != null) {
            long remainingTime = adTimer.remainingTime;
            // A positive remaining time means the timer is already paused
            if (!(remainingTime > 0)) {
                if (remainingTime <= 0) {
                    remainingTime = adTimer.endTime - SystemClock.elapsedRealtime();
                    if (remainingTime < 0) {
                        remainingTime = 0;
                    }
                }
                // Saving the remaining time and removing message 1 freezes the countdown, and a
                // second pause skips this block because the stored value is already positive.
                adTimer.remainingTime = remainingTime;
                adTimer.handler.removeMessages(1);
            }
        }
    }

    /* ----------                   '' removeCallbacks ''                   ---------- */
    public final void removeCallbacks() {
        AdLogger.log("GG", " removeCallbacks : ");

        getRewardedHandler().getClass();
        AdLogger.log("VG", "removeCallbacks: ");
    }

    /* ----------                   '' requestNewInterstitialAd ''                   ---------- */
    public final void requestNewInterstitialAd(AdPlacement adPlacement) {
        AdLogger.log("GG", " requestNewInterstitialAd : ");

        InterstitialAdHandler adMobInterstitialHandler = getInterstitialHandler();
        // Delegates to the shared handler, which loads the ad for that placement.
        adMobInterstitialHandler.requestNewInterstitialAd(adPlacement);
    }

    /* ----------                   '' resumeTimer ''                   ---------- */
    public final void resumeTimer() {
        AdLogger.log("GG", " resumeTimer : ");

        InterstitialAdHandler adMobInterstitialHandler = getInterstitialHandler();
        adMobInterstitialHandler.getClass();
        AdLogger.log("OG", " resumeTimer : ");

        AdTimer adTimer = adMobInterstitialHandler.timer;
        if (adTimer != null) {
            // Without a running timer there is nothing to resume.
            adTimer.resume();
        }
    }

    /* ----------                   '' showInterstitialAd ''                   ---------- */
    public final void showInterstitialAd(Activity activity, AdCallbacks adCallbacks, AdPlacement adPlacement, boolean isRequiredNew) {
        AdLogger.log("GG", " showInterstitialAd : ");

        // An invalid activity stores nothing and calls no callback.
        if (ActivityChecker.isValid(activity)) {

            InterstitialAdHandler adMobInterstitialHandler = getInterstitialHandler();
            adMobInterstitialHandler.getClass();
            AdLogger.log("OG", " showInterstitialAd : ");

            // The activity, callbacks, placement and requiredNew flag are written to the shared
            // handler before any check, so events the handler raises later go to the most recent
            // caller.
            adMobInterstitialHandler.activity = activity;
            AdLogger.log("OG", " setInterstitialAdHandlerListener : ");

            adMobInterstitialHandler.callbacks = adCallbacks;
            adMobInterstitialHandler.placement = adPlacement;
            adMobInterstitialHandler.requiredNewInterstitial = isRequiredNew;
            AdLogger.log("OG", " showInterstitialAd : isRequiredNewInterstitial:" + isRequiredNew);

            // Each placement copies its own preloaded ad into currentAd; any other placement keeps
            // whatever currentAd already held.
            switch (adPlacement) {
                case SAVE: {
                    AdLogger.log("OG", " showInterstitialAd : SAVE");

                    adMobInterstitialHandler.currentAd = adMobInterstitialHandler.saveAd;
                    break;
                }
                case INSIDE_EDITOR: {
                    AdLogger.log("OG", " showInterstitialAd : INSIDE_EDITOR");

                    adMobInterstitialHandler.currentAd = adMobInterstitialHandler.editorAd;
                    break;
                }
                case CARD_CLICK: {
                    AdLogger.log("OG", " showInterstitialAd : CARD_CLICK");

                    adMobInterstitialHandler.currentAd = adMobInterstitialHandler.cardClickAd;
                    break;
                }
                case INTERSTITIAL_4: {
                    AdLogger.log("OG", " showInterstitialAd : INTERSTITIAL_4");

                    adMobInterstitialHandler.currentAd = adMobInterstitialHandler.interstitial4Ad;
                    break;
                }
                case INTERSTITIAL_5: {
                    AdLogger.log("OG", " showInterstitialAd : INTERSTITIAL_5");

                    adMobInterstitialHandler.currentAd = adMobInterstitialHandler.interstitial5Ad;
                    break;
                }
                default: {
                    break;
                }
            }

            // The ad is shown only when consent allows it and the selected ad exists and reports
            // as loaded.
            if (AdManager.getInstance().canRequestAds()) {

                InterstitialAd currentAd = adMobInterstitialHandler.currentAd;
                if (currentAd != null && InterstitialAdHandler.isLoaded(currentAd)) {
                    if (adCallbacks != null) {
                        AdLogger.log("OG", " showInterstitialAd : showProgressDialog");

                        // The progress dialog is shown before the timer starts.
                        adCallbacks.showProgressDialog();
                    }
                    AdLogger.log("OG", " startTimer : ");

                    // startTimer sets up the handler's timer; a null timer is skipped.
                    adMobInterstitialHandler.startTimer();
                    AdTimer timer = adMobInterstitialHandler.timer;
                    if (timer != null) {
                        // Under the timer's lock, a timer with a positive totalTime gets its
                        // remaining time reset to the full duration, and otherwise it is started;
                        // it is also resumed when resumeWhenReady is set.
                        synchronized (timer) {
                            if (timer.totalTime > 0) {
                                timer.remainingTime = timer.totalTime;
                            } else {
                                timer.start();
                            }
                            if (timer.resumeWhenReady) {
                                timer.resume();
                            }
                        }
                    }
                    // Returning here skips the fallback below, so notLoadedYetGoAhead is not sent
                    // when the ad path was taken.
                    return;

                }
            }

            // The fallback is reached when consent is denied or the selected ad is missing or not
            // loaded. A replacement is requested only when isRequiredNew is true, and the caller
            // is then told to continue without an ad.
            AdLogger.log("OG", " showInterstitialAd : requestNewInterstitialAd CALL");

            if (adMobInterstitialHandler.requiredNewInterstitial) {
                AdLogger.log("OG", " showInterstitialAd : isRequiredNewInterstitial = TRUE");

                adMobInterstitialHandler.requestNewInterstitialAd(adPlacement);
            }
            if (adCallbacks != null) {
                AdLogger.log("OG", " showInterstitialAd : notLoadedYetGoAhead CALLBACK SEND");


                adCallbacks.notLoadedYetGoAhead();
            }
        } else {
            AdLogger.log("GG", "showInterstitialAd: Request not access  --> ");

        }
    }

    /* ----------                   '' showRetryRewardedAd ''                   ---------- */
    public final void showRetryRewardedAd(AdCallback adCallback) {
        AdLogger.log("GG", " showRetryRewardedAd : ");

        RewardedAdHandler rewardedHandler = getRewardedHandler();
        // A null callback does nothing: no load, no flag change.
        if (adCallback != null) {
            rewardedHandler.getClass();
            AdLogger.log("VG", "setAdHandlerListener: ");

            rewardedHandler.adCallback = adCallback;
            // onRewardedAdLoading runs before the load. The flag is read, and cleared, by
            // showRewardedAd when it cannot show.
            adCallback.onRewardedAdLoading();
            rewardedHandler.isDirectShowOnRetry = true;
            AdLogger.log("VG", "loadRewardedVideoAd: ");

            AdLogger.log("VG", "setAdHandlerListener: ");
            rewardedHandler.adCallback = adCallback;
            // Unlike loadRewardedVideoAd, this load runs with isDirectShowOnRetry set.
            rewardedHandler.loadAd();
            return;
        }
        rewardedHandler.getClass();
    }

    /* ----------                   '' showRewardedAd ''                   ---------- */
    public final void showRewardedAd(AdCallback adCallback, Activity activity) {
        AdLogger.log("GG", " showRewardedAd : ");

        if (ActivityChecker.isValid(activity)) {

            RewardedAdHandler rewardedHandler = getRewardedHandler();
            rewardedHandler.getClass();
            // adCallback must be non-null; calling getClass on it throws NullPointerException
            // otherwise.
            AdLogger.log("VG", "showRewardedAd FROM : " + adCallback.getClass().getName());

            AdLogger.log("VG", "setAdHandlerListener: ");

            // The callback replaces the previous one on the shared handler before any check, so
            // later reward and dismiss events go to this caller.
            rewardedHandler.adCallback = adCallback;
            if (!AdManager.getInstance().isPurchaseAdFree() && ActivityChecker.isValid(activity)) {
                // Showing requires consent, a stored RewardedAd and isAdLoaded; otherwise control
                // falls through to the warnings below.
                if (AdManager.getInstance().canRequestAds() && rewardedHandler.rewardedAd != null && rewardedHandler.isAdLoaded()) {
                    RewardedAd rewardedAd = rewardedHandler.rewardedAd;
                    // The reward listener is created once and reused for every show.
                    if (rewardedHandler.rewardListener == null) {
                        rewardedHandler.rewardListener = new NetworkHelper(rewardedHandler, 18);
                    }
                    rewardedAd.show(activity, rewardedHandler.rewardListener);
                    return;
                }
            }
            // Only the first matching reason is logged, checked in this order: ad-free, not
            // loaded, missing full-screen callback, no consent, and otherwise the activity.
            if (AdManager.getInstance().isPurchaseAdFree()) {
                AdLogger.warn("VG", "ALREADY PRO USER.");
            } else if (!rewardedHandler.isAdLoaded()) {
                AdLogger.warn("VG", "AD NOT LOADED YET.");
            } else if (rewardedHandler.fullScreenCallback == null) {
                AdLogger.warn("VG", "rewardedAdCallback GETTING NULL.");
            } else if (!AdManager.getInstance().canRequestAds()) {
                AdLogger.log("VG", "CAN'T REQUEST ADS");
            } else {
                AdLogger.warn("VG", "ACTIVITY GETTING NULL.");
            }

            AdLogger.log("VG", "showRewardedAd: isDirectRewardedAdShowOnRetry --> " + rewardedHandler.isDirectShowOnRetry);
            // The flag is cleared before onRewardedAdError, so each showRetryRewardedAd leads to at
            // most one retry prompt.
            if (rewardedHandler.isDirectShowOnRetry) {
                rewardedHandler.isDirectShowOnRetry = false;
                adCallback.onRewardedAdError(AdManager.getInstance().interstitialAdId);
            }
        }
    }

}
