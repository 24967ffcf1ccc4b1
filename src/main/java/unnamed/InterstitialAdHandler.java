/*
 * Keeps per-slot interstitial state in five parallel groups of fields. requestNewInterstitialAd
 * keys them by AdPlacement, and clearSlot keys them by a kind number. A request checks the slot's
 * ad and loading flag, then load starts InterstitialAd.load with the slot's prepared callback; the
 * loading flag is set only when a load actually started. Showing goes through startTimer and then
 * onTimerFinished, which shows currentAd.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * The interstitial side of the ad manager: one ad unit id, load callback, full-screen callback,
 * loading flag and loaded ad per slot (card click, save, inside editor, 4 and 5). A slot loads only
 * when its callbacks were prepared at start-up. A loaded ad is shown after a short progress dialog
 * timed by an AdTimer, and each ad is shown once.
 */
public final class InterstitialAdHandler {
    /** How long the "loading ad" dialog stays before a loaded ad is shown, in milliseconds. */
    public static final long PROGRESS_TIME = 1000L;

    public Context context;
    public Activity activity;
    public AdCallbacks callbacks;
    public AdPlacement placement;
    public boolean requiredNewInterstitial;
    public InterstitialAd currentAd;
    public AdTimer timer;
    /** The slot whose load was asked for last. */
    public AdPlacement pendingLoad;

    public String cardClickAdId;
    public String saveAdId;
    public String insideEditorAdId;
    public String ad4Id;
    public String ad5Id;

    public boolean cardLoading;
    public boolean savingLoading;
    public boolean editorLoading;
    public boolean loading4;
    public boolean loading5;

    public InterstitialAd cardClickAd;
    public InterstitialAd saveAd;
    public InterstitialAd editorAd;
    public InterstitialAd interstitial4Ad;
    public InterstitialAd interstitial5Ad;

    public FullScreenCallback cardClickFullScreenCallback;
    public FullScreenCallback saveFullScreenCallback;
    public FullScreenCallback insideEditorFullScreenCallback;
    public FullScreenCallback ad4FullScreenCallback;
    public FullScreenCallback ad5FullScreenCallback;

    public InterstitialLoadCallback cardClickLoadCallback;
    public InterstitialLoadCallback saveLoadCallback;
    public InterstitialLoadCallback insideEditorLoadCallback;
    public InterstitialLoadCallback ad4LoadCallback;
    public InterstitialLoadCallback ad5LoadCallback;

    /**
     * An ad counts as loaded simply when its reference is non-null.
     */
    public static boolean isLoaded(InterstitialAd interstitialAd) {
        return interstitialAd != null;
    }

    /**
     * Starts with no ad loaded and no load running in any slot.
     */
    public void initialize() {
        AdLogger.log("OG", " initialize : ");
        // Only ads, loading flags and the pending load are reset; callbacks, ad unit ids, context,
        // activity and timer are kept.
        cardClickAd = null;
        saveAd = null;
        editorAd = null;
        interstitial4Ad = null;
        interstitial5Ad = null;
        cardLoading = false;
        savingLoading = false;
        editorLoading = false;
        loading4 = false;
        loading5 = false;
        currentAd = null;
        pendingLoad = null;
    }

    /**
     * Loads an ad into the placement's slot, unless the user is ad-free, ads may not be requested,
     * the slot already holds an ad or is loading, its ad unit id is empty or the slot was not
     * prepared at start-up.
     */
    public void requestNewInterstitialAd(AdPlacement adPlacement) {
        AdLogger.log("OG", " requestNewInterstitialAd : " + adPlacement);
        // Without a context no load can start, so the request is dropped and the slot state stays
        // as it was.
        if (adPlacement == null || context == null) {
            return;
        }
        // This is checked on every request, so going ad-free stops new loads but leaves already
        // loaded ads in their slots.
        if (AdManager.getInstance().isPurchaseAdFree() || !AdManager.getInstance().canRequestAds()) {
            AdLogger.log("OG", " requestNewInterstitialAd : ad-free or can't request ads");
            return;
        }
        switch (adPlacement) {
            case CARD_CLICK:
                // Short-circuit order matters: load runs only when the slot is empty and idle, and
                // the flag is set only when load returned true. For example, an empty
                // cardClickAdId leaves cardLoading false, so a later call can try again.
                if (cardClickAd == null && !cardLoading && load(cardClickAdId, cardClickLoadCallback, adPlacement)) {
                    cardLoading = true;
                }
                break;
            case SAVE:
                if (saveAd == null && !savingLoading && load(saveAdId, saveLoadCallback, adPlacement)) {
                    savingLoading = true;
                }
                break;
            case INSIDE_EDITOR:
                if (editorAd == null && !editorLoading && load(insideEditorAdId, insideEditorLoadCallback, adPlacement)) {
                    editorLoading = true;
                }
                break;
            case INTERSTITIAL_4:
                if (interstitial4Ad == null && !loading4 && load(ad4Id, ad4LoadCallback, adPlacement)) {
                    loading4 = true;
                }
                break;
            case INTERSTITIAL_5:
                if (interstitial5Ad == null && !loading5 && load(ad5Id, ad5LoadCallback, adPlacement)) {
                    loading5 = true;
                }
                break;
            // A placement not matched above is ignored.
            default:
                break;
        }
    }

    private boolean load(String adUnitId, InterstitialLoadCallback loadCallback, AdPlacement adPlacement) {
        // A null or empty id, or a missing load callback, means the slot was not prepared, so
        // nothing is requested.
        if (adUnitId == null || adUnitId.isEmpty() || loadCallback == null) {
            AdLogger.log("OG", " requestNewInterstitialAd : slot not prepared " + adPlacement);
            return false;
        }
        // This is overwritten by each started load, so it tracks only the latest slot, not every
        // load still running.
        pendingLoad = adPlacement;
        // The load is asynchronous: its result arrives later through loadCallback, not through
        // this method's return value.
        InterstitialAd.load(context, adUnitId, AdManager.getInstance().buildAdRequest(), loadCallback);
        return true;
    }

    /**
     * Makes a fresh timer for the progress dialog; it starts paused with the whole time left and
     * runs once resumed.
     */
    public void startTimer() {
        // Before the new timer replaces it, the old timer's handler has its queued messages with
        // what 1 removed.
        if (timer != null) {
            timer.handler.removeMessages(1);
        }
        timer = new AdTimer(this, PROGRESS_TIME);
        timer.resumeWhenReady = true;
    }

    /**
     * The timer has run out: the dialog goes and the placement's ad is shown, or the screen goes
     * ahead when it can no longer be shown.
     */
    public void onTimerFinished() {
        // The timer is cleared first, so a startTimer called from the callbacks below makes a
        // fresh timer without touching this finished one.
        timer = null;
        if (callbacks != null) {
            callbacks.hideProgressDialog();
        }
        InterstitialAd ad = currentAd;
        // The ad is shown only if currentAd is set, the activity is still valid and ads may still
        // be requested; otherwise notLoadedYetGoAhead lets the screen continue.
        if (ad != null && ActivityChecker.isValid(activity) && AdManager.getInstance().canRequestAds()) {
            // currentAd stays set after show; in this class only clearSlot and initialize clear
            // it.
            ad.show(activity);
        } else if (callbacks != null) {
            callbacks.notLoadedYetGoAhead();
        }
    }

    /**
     * Empties the slot of the given full-screen callback kind (0 is ad 5, 1 ad 4, 2 save, 3 inside
     * editor, 4 card click) and returns its placement.
     */
    public AdPlacement clearSlot(int kind) {
        AdPlacement slot;
        switch (kind) {
            case 0:
                interstitial5Ad = null;
                slot = AdPlacement.INTERSTITIAL_5;
                break;
            case 1:
                interstitial4Ad = null;
                slot = AdPlacement.INTERSTITIAL_4;
                break;
            case 2:
                saveAd = null;
                slot = AdPlacement.SAVE;
                break;
            case 3:
                editorAd = null;
                slot = AdPlacement.INSIDE_EDITOR;
                break;
            // Any kind other than 0 to 3, for example 4 or 9, clears the card click slot.
            default:
                cardClickAd = null;
                slot = AdPlacement.CARD_CLICK;
                break;
        }
        // currentAd is cleared whichever slot is given, even if it held another slot's ad.
        currentAd = null;
        return slot;
    }
}
