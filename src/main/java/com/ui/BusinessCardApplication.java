/*
 * Configures the process once at startup. A static block loads the server_config native library
 * and sets the default night mode, then onCreate copies native server values into ServerConfig,
 * derives folder names from the app name, and configures a fixed sequence of singletons. The
 * public statics for context, instance and directory names hold placeholder values until onCreate
 * assigns them. Ad setup (consent, banner, interstitial, rewarded, native) relies on the AdManager
 * context, the test flag and the ad-free state set earlier in the same method. Billing, remote
 * config, stickers, fonts, shapes, stock video, rate-us and the audio picker are then configured
 * from string resources and ApiEndpoints.
 */
package com.ui;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Environment;
import android.util.Log;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.MobileAds;
import com.google.android.ump.ConsentRequestParameters;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.karumi.dexter.R;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import unnamed.SyncMode;
import unnamed.CallbackDispatcher;
import unnamed.FileDownloader;
import unnamed.NetworkHelper;
import unnamed.BannerAdHandler;
import unnamed.AppPreferences;
import unnamed.AdMobArrays;
import unnamed.AdsInitListener;
import unnamed.TaskCompleteListener;
import unnamed.BillingAction;
import unnamed.BillingManager;
import unnamed.InterstitialCount;
import unnamed.AdManager;
import unnamed.AdvertiseRepository;
import unnamed.StockVideoManager;
import unnamed.FileUtils;
import unnamed.InterstitialLoadCallback;
import unnamed.FullScreenCallback;
import unnamed.FontConfigManager;
import unnamed.WrappedObject;
import unnamed.FragmentUtils;
import unnamed.InterstitialAdHandler;
import unnamed.ConsentUpdateSuccessListener;
import unnamed.AudioManager;
import unnamed.ConsentUpdateFailureListener;
import unnamed.ConsentManager;
import unnamed.RewardedAdCallback;
import unnamed.StockVideoSetup;
import unnamed.BaseApplication;
import unnamed.RewardedAdHandler;
import unnamed.FontManager;
import unnamed.AudioPickerStrings;
import unnamed.AdMobStrings;
import unnamed.StartupState;
import unnamed.ServerConfig;
import unnamed.StickerDataManager;
import unnamed.SettingsStore;
import unnamed.AudioSessionData;
import unnamed.StringIds;
import unnamed.AppFlags;
import unnamed.DateUtils;
import unnamed.PermissionErrorListener;
import unnamed.StickerSettings;
import unnamed.StringUtils;
import unnamed.RemoteConfigManager;
import unnamed.AdLogger;
import unnamed.ApiEndpoints;
import unnamed.DatabaseHelper;
import unnamed.ContentStore;
import unnamed.ContentResolverHelper;
import unnamed.AppInfo;
import unnamed.ImageLoader;
import unnamed.LogUtils;
import unnamed.AudioPickerStorage;
import unnamed.DeviceUtils;
import unnamed.AdvertiseDataManager;
import unnamed.ShapeCropManager;
import unnamed.ActivityChecker;

/**
 * Application subclass whose public static fields are the shared startup state. They are written
 * only in onCreate, so a value read before onCreate finishes is still its placeholder or null.
 */
public class BusinessCardApplication extends BaseApplication {
    /**
     * Holds the placeholder "AllImages" until onCreate replaces it with the app folder name plus
     * an underscore. For example, an app name of "Card Maker" becomes the folder "CardMaker" and
     * the prefix "CardMaker_".
     */
    public static String filePrefix = "AllImages";
    /**
     * Holds the app name with all whitespace removed once onCreate has run. Until then it holds
     * the placeholder "All".
     */
    public static String appFolderName = "All";
    /**
     * This field and the directory fields below it all hold "All" until onCreate. They are then
     * set to bare folder names such as "app_templates", not to full paths.
     */
    public static String appTemplatesDir = "All";
    public static String bgVideoDir = "All";
    public static String bgVideoCropDir = "All";
    public static String bgVideoFilterDir = "All";
    public static String bgVideoReverseDir = "All";
    public static String bgVideoTrimDir = "All";
    public static String saveTemplatesDir = "All";
    public static String imageEraserDir = "All";
    public static String tempDir = "All";
    public static String imageUCropDir = "All";
    public static String exportedFileDir = "All";
    /**
     * onCreate derives this from tempDir by adding a leading dot, which gives ".temp". A
     * dot-prefixed name is hidden in ordinary Unix-style directory listings.
     */
    public static String hiddenTempDir = "All";
    public static boolean adFlag;
    /**
     * Set to the application context in onCreate and kept for the life of the process. It is null
     * before that assignment, so earlier steps in onCreate must not read it.
     */
    public static Context context;
    /** The application itself and its folder name, set in onCreate. */
    public static BusinessCardApplication instance;
    /**
     * onCreate copies appFolderName into this field, so it never contains whitespace.
     */
    public static String appName = "All";
    /** Folder names (under the app's storage) of the video tools' videos and audio lists. */
    public static final String VIDEO_FOLDER = "videos";
    public static final String AUDIO_FOLDER = "audio";

    static {
        // The static initializer runs when the class loads, which is before onCreate. This makes
        // the native getters callable from onCreate. If the library cannot be loaded, an
        // UnsatisfiedLinkError is thrown during class initialization.
        System.loadLibrary("server_config");
        // Switches the default night mode to 1 (MODE_NIGHT_NO); AppCompatDelegate re-applies it to
        // every active delegate.
        if (AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_NO) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }
    }

    // Provided by the server_config native library.
    public native String getAdvBaseUrl();

    public native String getBaseUrl();

    public native String getBucketName();

    public native String getFontBucketUrl();

    public native String getImageBucketName();

    public native String getServiceName();

    public native String getTutorialVideoUrl();

    public native String getVideoBucketName();

    /**
     * Startup sequence whose order matters. Server config and folder names come first. The default
     * preferences are bound before any read of purchase state, and Firebase is initialized before
     * remote config is used. Each ad step checks the AdManager context that was assigned earlier.
     */
    @Override
    public final void onCreate() {
        super.onCreate();
        // A weak reference lets DeviceUtils reach the application without holding a strong
        // reference to it.
        DeviceUtils.contextReference = new WeakReference<>(this);
        String serviceName = getServiceName();
        String baseUrl = getBaseUrl();
        String bucketName = getBucketName();
        getImageBucketName();
        getVideoBucketName();
        getAdvBaseUrl();
        String tutorialVideoUrl = getTutorialVideoUrl();
        getFontBucketUrl();
        ServerConfig.serviceName = serviceName;
        // The full base URL is the service name followed by the native base URL, both appended to
        // a fresh StringBuilder. ServerConfig.serviceName is assigned on the line above, so this
        // line must come after it.
        ServerConfig.baseUrl = StringUtils.join(new StringBuilder(), ServerConfig.serviceName, baseUrl);
        ServerConfig.bucketName = bucketName;
        ServerConfig.tutorialVideoUrl = tutorialVideoUrl;
        // The regex \s+ matches every run of whitespace and replaces it with nothing. For example,
        // "Business Card Maker" becomes "BusinessCardMaker", which is then used as a folder name.
        appFolderName = getString(R.string.app_name).replaceAll("\\s+", "");
        // The prefix is the folder name plus "_". It is derived after appFolderName so that it
        // picks up the whitespace-free name.
        filePrefix = StringUtils.join(new StringBuilder(), appFolderName, "_");
        String separator = File.separator;
        appTemplatesDir = "app_templates";
        bgVideoDir = "bg_video";
        bgVideoCropDir = "bg_video_crop";
        bgVideoFilterDir = "bg_video_filter";
        bgVideoReverseDir = "bg_video_reverse";
        bgVideoTrimDir = "bg_video_trim";
        exportedFileDir = "exported_file";
        saveTemplatesDir = "save_templates";
        imageEraserDir = "image_eraser";
        imageUCropDir = "image_u_crop";
        tempDir = "temp";
        getString(R.string.app_name);
        // This is built from tempDir after tempDir is set to "temp". Reordering these two lines
        // would produce ".All".
        hiddenTempDir = ".".concat(tempDir);
        // context and instance are assigned here. Anything above this line that reads
        // BusinessCardApplication.context would still see null.
        context = getApplicationContext();
        instance = this;
        appName = appFolderName;
        // Each of these parses throws NumberFormatException if the resource text is not an
        // integer. A bad category id therefore stops startup at this point rather than later.
        Integer.parseInt(getString(com.admaker.videoeditor.R.string.bg_sub_cat_id));
        Integer.parseInt(getString(com.admaker.videoeditor.R.string.sticker_sub_cat_id));
        Integer.parseInt(getString(com.admaker.videoeditor.R.string.frame_sub_cat_id));
        // The database helper is initialized with the application context before it is opened.
        // Opening depends on that initialization, so the two calls keep this order.
        DatabaseHelper.init(getApplicationContext());
        DatabaseHelper.open();
        AppPreferences appPreferences = AppPreferences.getInstance();
        Context applicationContext = getApplicationContext();
        // Binds the default AppPreferences singleton to a private SharedPreferences file named
        // after the package, with an editor taken from that same file. Later reads of purchase
        // state and the "open_notification" write depend on this binding being done first.
        appPreferences.editor = (appPreferences.preferences = applicationContext.getSharedPreferences(
                applicationContext.getApplicationInfo().packageName, Context.MODE_PRIVATE)).edit();
        AppInfo.getInstance().context = getApplicationContext();
        StickerSettings.context = context;
        FileDownloader.init();
        int startupValue = StartupState.value;
        // Firebase must be initialized before FirebaseRemoteConfig.getInstance is called further
        // down in this method.
        FirebaseApp.initializeApp(this);
        AdManager adManager = AdManager.getInstance();
        Context applicationContext2 = getApplicationContext();
        Log.i("GG", "initObAdMobConfigManager: ");
        // Every later ad step checks this context with ActivityChecker.isValid. Assigning it here
        // is what lets those blocks run.
        adManager.context = applicationContext2;
        adManager.rewardedFailToLoadText = applicationContext2.getString(AdMobStrings.obadmob_rewarded_ad_failt_to_load);
        adManager.rewardedFailToShowText = applicationContext2.getString(AdMobStrings.obadmob_rewarded_ad_failt_to_show);
        String[] testDeviceIds = applicationContext2.getResources().getStringArray(AdMobArrays.obadmob_test_device_ids_array);
        // The test device ids are appended before setRequestConfiguration runs, so they are
        // already in the list when the request configuration is built.
        adManager.testDeviceIds.addAll(Arrays.asList(testDeviceIds));
        Log.i("GG", "initMobileSDK:  --> ");
        // MobileAds.initialize runs asynchronously and reports completion to the AdsInitListener.
        // The code after it does not wait for that callback.
        MobileAds.initialize(applicationContext2, new AdsInitListener());
        adManager.setRequestConfiguration();
        Log.i("GG", "initObAdMobConfigManager: above 21 --> ");
        Activity activity = new Activity();
        AdLogger.log("GG", "requestUMPConsentForm:  --> ");
        // The consent info update is requested only when both the ad context and the activity pass
        // ActivityChecker. If either fails the check, the method only logs a message and moves on
        // to the in-house ad setup.
        if (!ActivityChecker.isValid(adManager.context)) {
            AdLogger.log("GG", "requestUMPConsentForm: context getting null --> ");
        } else if (!ActivityChecker.isValid(activity)) {
            AdLogger.log("GG", "requestUMPConsentForm: activity getting null --> ");
        } else {
            ConsentManager consentManager = ConsentManager.getInstance(adManager.context);
            Context context2 = adManager.context;
            // The same wrapped AdManager is handed to both the success and failure listeners, so
            // either outcome of the consent request is reported to the ad manager.
            WrappedObject wrappedObject = new WrappedObject(adManager, 19);
            AdLogger.log("GoogleMobileAdsConsentM", " ** requestConsentForm:  --> ");
            if (!ActivityChecker.isValid(activity)) {
                AdLogger.log("GoogleMobileAdsConsentM", "requestConsentForm: activity getting null --> ");
            } else if (!ActivityChecker.isValid(context2)) {
                AdLogger.log("GoogleMobileAdsConsentM", "requestConsentForm: context getting null --> ");
            } else {
                ConsentRequestParameters parameters = ConsentManager.buildRequestParameters(context2);
                ConsentUpdateSuccessListener successListener = new ConsentUpdateSuccessListener(wrappedObject);
                ConsentUpdateFailureListener failureListener = new ConsentUpdateFailureListener(wrappedObject);
                // The request is asynchronous. The listeners run later, after this line has
                // returned and onCreate has continued.
                consentManager.consentInformation.requestConsentInfoUpdate(activity, parameters, successListener,
                        failureListener);
            }
        }
        AdManager adConfig = AdManager.getInstance();
        String adsName = getString(com.admaker.videoeditor.R.string.ob_ads_name);
        AdLogger.log("GG", " initInHouseAdLibrary_P1 : ");
        // In-house ad setup runs only when the ad context is valid. That context was assigned
        // above, so the block normally runs.
        if (ActivityChecker.isValid(adConfig.context)) {
            AdvertiseDataManager dataManager = AdvertiseDataManager.getInstance();
            Context context3 = adConfig.context;
            dataManager.context = context3;
            AppPreferences adsPreferences = AppPreferences.getAdsInstance();
            int appContentProvider = StringIds.app_content_provider;
            String appContentProviderName = context3.getString(appContentProvider);
            int obAdsContentProvider = StringIds.ob_ads_content_provider;
            // The ads preferences file name is the app content provider string, a dot, and the ads
            // content provider string. For example, "a" and "b" give "a.b". The database below
            // uses the same name plus ".db".
            adsPreferences.editor = (adsPreferences.preferences = context3.getSharedPreferences(
                    appContentProviderName + "." + context3.getString(obAdsContentProvider), Context.MODE_PRIVATE)).edit();
            NetworkHelper.init(context3);
            StickerSettings.context = context3;
            // A new DatabaseHelper is created only if none exists yet. If an instance is already
            // present, it is reused and the new name is never applied.
            if (DatabaseHelper.instance == null) {
                DatabaseHelper databaseHelper = new DatabaseHelper(context3,
                        context3.getString(appContentProvider) + "." + context3.getString(obAdsContentProvider) + ".db",
                        null, 1, 1);
                context3.getDatabasePath(context3.getString(appContentProvider) + "."
                        + context3.getString(obAdsContentProvider) + ".db");
                DatabaseHelper.instance = databaseHelper;
                LogUtils.trace();
            } else {
                LogUtils.trace();
            }
            if (DatabaseHelper.instance == null) {
                LogUtils.trace();
                throw null;
            }
            dataManager.settingsStore = new SettingsStore(context3);
            dataManager.advertiseRepository = new AdvertiseRepository(context3);
            new Gson();
            AdvertiseDataManager advertiseManager = AdvertiseDataManager.getInstance();
            // The advertise category id is parsed from a resource, stored on the data manager, and
            // saved in the ads preferences under "app_id". A non-numeric resource value throws
            // NumberFormatException.
            int advCategoryId = advertiseManager.advCategoryId = Integer.parseInt(
                    adConfig.context.getString(AdMobStrings.adv_cat_id));
            AppPreferences appIdPreferences = AppPreferences.getAdsInstance();
            LogUtils.trace();
            appIdPreferences.editor.putInt("app_id", advCategoryId);
            // commit writes synchronously, so "app_id" is already persisted when refresh is called
            // on the next line.
            appIdPreferences.editor.commit();
            advertiseManager.refresh();
            AdvertiseDataManager.getInstance().fontResId = com.admaker.videoeditor.R.font.cooper_black;
            AdvertiseDataManager.getInstance().adsName = adsName;
            AdvertiseDataManager.getInstance().isDebug = false;
        }
        String defaultUrl = ApiEndpoints.defaultUrl;
        AdLogger.log("GG", " setForceEnableConsentForm : ");
        // From here down, the ad settings are fixed at startup. Because testAdEnable is set to
        // false, every following test/production branch selects the production ad unit ids.
        adConfig.forceEnableConsentForm = false;
        AdLogger.log("GG", " setConsentTestID : ");
        adConfig.consentTestId = "B32F2983023213E74A8C8A4D9A00D382";
        getString(com.admaker.videoeditor.R.string.privacy_policy_link);
        AdLogger.log("GG", " setPrivacyPolicyLink : ");
        AdLogger.log("GG", " setTestAdEnable TestIdsUsed: false");
        adConfig.testAdEnable = false;
        // This reads the purchase flag from the default preferences bound earlier in onCreate. The
        // override flag is then cleared, so the stored purchase state applies.
        boolean purchaseAdFree = AppPreferences.getInstance().isPurchaseAdFree();
        AdLogger.log("GG", " setPurchaseAdFree : ");
        adConfig.purchaseAdFree = purchaseAdFree;
        adConfig.purchaseAdFreeOverride = false;
        AdLogger.log("GG", " initBannerAdHandler : ");
        AdLogger.log("GG", " getObAdMobBannerAdHandler : '");
        // The banner handler is created only if it does not exist yet, so an existing handler is
        // kept.
        if (adConfig.bannerAdHandler == null) {
            adConfig.bannerAdHandler = new BannerAdHandler();
        }
        if (ActivityChecker.isValid(adConfig.context)) {
            AdLogger.log("GG", " isTestAdEnable : ");
            // Picks the banner unit id. It is read only when the context is valid, and otherwise
            // bannerAdId keeps its previous value.
            if (adConfig.testAdEnable) {
                adConfig.bannerAdId = adConfig.context.getString(AdMobStrings.test_banner_ad1);
                adConfig.context.getString(AdMobStrings.test_banner_ad2_exit_dialog);
            } else {
                adConfig.bannerAdId = adConfig.context.getString(AdMobStrings.banner_ad1);
                adConfig.context.getString(AdMobStrings.banner_ad2_exit_dialog);
            }
        }
        // The number of interstitial slots is fixed at FOUR. This value selects the entry point of
        // the fall-through switch below.
        InterstitialCount interstitialCount = InterstitialCount.FOUR;
        AdLogger.log("GG", " initInterstitialHandler : ");
        // The label lets the switch's default case leave the whole interstitial block, which also
        // skips the inside-editor callbacks that follow the switch.
        interstitialInit: {
            if (ActivityChecker.isValid(adConfig.context)) {
                InterstitialAdHandler interstitialHandler = adConfig.getInterstitialHandler();
                Context context4 = adConfig.context;
                AdLogger.log("OG", " initInterstitialAdHandler : ");
                interstitialHandler.context = context4;
                AdManager testConfig = AdManager.getInstance();
                AdLogger.log("GG", " isTestAdEnable : ");
                if (testConfig.testAdEnable) {
                    AdLogger.log("OG", " initInterstitialAdHandler : isTestAdEnable TRUE");
                    interstitialHandler.cardClickAdId = context4.getString(AdMobStrings.test_interstitial_ad1_card_click);
                    interstitialHandler.insideEditorAdId = context4.getString(AdMobStrings.test_interstitial_ad3_inside_editor);
                    interstitialHandler.saveAdId = context4.getString(AdMobStrings.test_interstitial_ad2_save);
                    interstitialHandler.ad4Id = context4.getString(AdMobStrings.test_interstitial_ad4);
                    interstitialHandler.ad5Id = context4.getString(AdMobStrings.test_interstitial_ad5);
                } else {
                    AdLogger.log("OG", " initInterstitialAdHandler : isTestAdEnable FALSE");
                    interstitialHandler.cardClickAdId = context4.getString(AdMobStrings.interstitial_ad1_card_click);
                    interstitialHandler.saveAdId = context4.getString(AdMobStrings.interstitial_ad2_save);
                    interstitialHandler.insideEditorAdId = context4.getString(AdMobStrings.interstitial_ad3_inside_editor);
                    interstitialHandler.ad4Id = context4.getString(AdMobStrings.interstitial_ad4);
                    interstitialHandler.ad5Id = context4.getString(AdMobStrings.interstitial_ad5);
                }
                // For an ad-free app, the handler is neither initialized nor given any callbacks.
                // Only the ad unit ids above are set.
                if (AdManager.getInstance().isAdFree()) {
                    AdLogger.log("OG", " initInterstitialAdHandler : APP is FREE !!");
                } else {
                    // The handler is initialized before any of its callbacks are created.
                    interstitialHandler.initialize();
                    // Each level falls through so the callbacks of all lower levels are created too.
                    switch (interstitialCount) {
                        // Because the cases fall through, starting at FOUR creates the ad4,
                        // card-click and save callbacks, then breaks after TWO, and then creates
                        // the inside-editor callbacks, for four slots in total. Starting at ONE
                        // creates only the inside-editor callbacks.
                        case FIVE:
                            AdLogger.log("OG", "[--initInterstitialAdd--]: 5");
                            // Each callback is created only when its field is null, so running
                            // this block again keeps any existing callbacks.
                            if (interstitialHandler.ad5FullScreenCallback == null) {
                                interstitialHandler.ad5FullScreenCallback = new FullScreenCallback(interstitialHandler, 0);
                            }
                            if (interstitialHandler.ad5LoadCallback == null) {
                                interstitialHandler.ad5LoadCallback = new InterstitialLoadCallback(interstitialHandler, 1);
                            }
                        case FOUR:
                            AdLogger.log("OG", "[--initInterstitialAdd--]: 4");
                            if (interstitialHandler.ad4FullScreenCallback == null) {
                                interstitialHandler.ad4FullScreenCallback = new FullScreenCallback(interstitialHandler, 1);
                            }
                            if (interstitialHandler.ad4LoadCallback == null) {
                                interstitialHandler.ad4LoadCallback = new InterstitialLoadCallback(interstitialHandler, 2);
                            }
                        case THREE:
                            AdLogger.log("OG", "[--initInterstitialAdd--]: 3");
                            if (interstitialHandler.cardClickFullScreenCallback == null) {
                                interstitialHandler.cardClickFullScreenCallback = new FullScreenCallback(interstitialHandler, 4);
                            }
                            if (interstitialHandler.cardClickLoadCallback == null) {
                                interstitialHandler.cardClickLoadCallback = new InterstitialLoadCallback(interstitialHandler, 0);
                            }
                        case TWO:
                            AdLogger.log("OG", "[--initInterstitialAdd--]:  2 ");
                            if (interstitialHandler.saveFullScreenCallback == null) {
                                interstitialHandler.saveFullScreenCallback = new FullScreenCallback(interstitialHandler, 2);
                            }
                            if (interstitialHandler.saveLoadCallback == null) {
                                interstitialHandler.saveLoadCallback = new InterstitialLoadCallback(interstitialHandler, 3);
                            }
                            // Breaking out of the switch lands on the inside-editor setup below,
                            // and this is shared by every count from ONE to FIVE.
                            break;
                        case ONE:
                            break;
                        default:
                            // Any unlisted count exits the labeled block, so no inside-editor
                            // callbacks are created.
                            break interstitialInit;
                    }
                    // The inside-editor slot is created for every interstitial count handled by
                    // the switch.
                    AdLogger.log("OG", " initInterstitialAdHandler : 1");
                    if (interstitialHandler.insideEditorFullScreenCallback == null) {
                        interstitialHandler.insideEditorFullScreenCallback = new FullScreenCallback(interstitialHandler, 3);
                    }
                    if (interstitialHandler.insideEditorLoadCallback == null) {
                        interstitialHandler.insideEditorLoadCallback = new InterstitialLoadCallback(interstitialHandler, 4);
                    }
                }
            }
        }
        AdLogger.log("GG", " initRewardedHandler : ");
        if (ActivityChecker.isValid(adConfig.context)) {
            AdLogger.log("GG", " isTestAdEnable : ");
            // The rewarded unit id is chosen first and then copied into the handler as adUnitId,
            // so the handler uses whichever id was picked here.
            if (adConfig.testAdEnable) {
                adConfig.rewardedAdId = adConfig.context.getString(AdMobStrings.test_rewarded_video_ad1);
            } else {
                adConfig.rewardedAdId = adConfig.context.getString(AdMobStrings.rewarded_video_ad1);
            }
            RewardedAdHandler rewardedHandler = adConfig.getRewardedHandler();
            Context context5 = adConfig.context;
            String rewardedAdId = adConfig.rewardedAdId;
            AdLogger.log("VG", "initializeRewardedHandler: ");
            rewardedHandler.context = context5;
            rewardedHandler.adUnitId = rewardedAdId;
            // The full-screen callback, ad callback and reward listener are each created only when
            // missing, so existing instances survive repeated setup.
            if (rewardedHandler.fullScreenCallback == null) {
                rewardedHandler.fullScreenCallback = new FullScreenCallback(rewardedHandler, 5);
            }
            if (rewardedHandler.rewardedAdCallback == null) {
                rewardedHandler.rewardedAdCallback = new RewardedAdCallback(rewardedHandler);
            }
            if (rewardedHandler.rewardListener == null) {
                rewardedHandler.rewardListener = new NetworkHelper(rewardedHandler, 18);
            }
        }
        AdLogger.log("GG", " initNativeHandler : ");
        if (ActivityChecker.isValid(adConfig.context)) {
            AdLogger.log("GG", " isTestAdEnable : ");
            // Picks the native unit id. It follows the same test/production rule as the banner and
            // rewarded ids.
            if (adConfig.testAdEnable) {
                adConfig.nativeAdId = adConfig.context.getString(AdMobStrings.test_native_ad1);
            } else {
                adConfig.nativeAdId = adConfig.context.getString(AdMobStrings.native_ad1);
            }
        }
        adConfig.getNativeAdHandler();
        AppFlags.getInstance().enabled = true;
        BillingManager billingManager = BillingManager.getInstance();
        Context applicationContext3 = getApplicationContext();
        billingManager.context = applicationContext3;
        // Billing is configured only when the device supports it. If it does not, none of the
        // fields below are set and connect is never called.
        if (BillingManager.isSupported(applicationContext3)) {
            applicationContext3.getString(com.admaker.videoeditor.R.string.PaymentKey);
            billingManager.pleaseWaitText = applicationContext3.getString(com.admaker.videoeditor.R.string.please_wait);
            billingManager.appName = applicationContext3.getString(R.string.app_name);
            billingManager.inAppType = applicationContext3.getString(com.admaker.videoeditor.R.string.INAPP);
            billingManager.subsType = applicationContext3.getString(com.admaker.videoeditor.R.string.SUBS);
            billingManager.bothType = applicationContext3.getString(com.admaker.videoeditor.R.string.BOTH);
            billingManager.purchaseType = applicationContext3.getString(
                    com.admaker.videoeditor.R.string.QUERY_INVENTORY_APPLICATION_PURCHASE_TYPE);
            billingManager.restoreTryAgainText = applicationContext3.getString(
                    com.admaker.videoeditor.R.string.purchase_restore_try_again);
            billingManager.pendingDialogTitle = applicationContext3.getString(com.admaker.videoeditor.R.string.pending_dialog_title);
            billingManager.pendingDialogMessage = applicationContext3.getString(com.admaker.videoeditor.R.string.pending_dialog_msg);
            // Fresh empty lists replace any earlier product, subscription and purchase lists
            // before the queries below fill them.
            billingManager.inAppSkuList = FragmentUtils.newList();
            billingManager.subsSkuList = FragmentUtils.newList();
            billingManager.purchasedItems = FragmentUtils.newList();
            billingManager.adFreePurchaseId = applicationContext3.getString(
                    com.admaker.videoeditor.R.string.ACTIVE_PURCHASE_ID_AD_FREE);
            billingManager.weeklyPurchaseId = applicationContext3.getString(
                    com.admaker.videoeditor.R.string.ACTIVE_WEEKLY_PURCHASE_ID);
            billingManager.monthlyPurchaseId = applicationContext3.getString(
                    com.admaker.videoeditor.R.string.ACTIVE_MONTHLY_PURCHASE_ID);
            billingManager.sixMonthlyPurchaseId = applicationContext3.getString(
                    com.admaker.videoeditor.R.string.ACTIVE_SIX_MONTHLY_PURCHASE_ID);
            billingManager.twelveMonthlyPurchaseId = applicationContext3.getString(
                    com.admaker.videoeditor.R.string.ACTIVE_TWELVE_MONTHLY_PURCHASE_ID);
            // Each inactive id list is cleared and then refilled from a string array. If an array
            // resource is missing, NotFoundException is caught and printed, the list stays empty,
            // and setup continues.
            ArrayList inactiveWeeklyIds = billingManager.inactiveWeeklyIds;
            inactiveWeeklyIds.clear();
            try {
                inactiveWeeklyIds.addAll(Arrays.asList(applicationContext3.getResources()
                        .getStringArray(com.admaker.videoeditor.R.array.SUBS_INACTIVE_WEEKLY_PURCHASE_IDS)));
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
            ArrayList inactiveMonthlyIds = billingManager.inactiveMonthlyIds;
            inactiveMonthlyIds.clear();
            try {
                inactiveMonthlyIds.addAll(Arrays.asList(applicationContext3.getResources()
                        .getStringArray(com.admaker.videoeditor.R.array.SUBS_INACTIVE_MONTHLY_PURCHASE_IDS)));
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
            ArrayList inactiveSixMonthIds = billingManager.inactiveSixMonthIds;
            inactiveSixMonthIds.clear();
            try {
                inactiveSixMonthIds.addAll(Arrays.asList(applicationContext3.getResources()
                        .getStringArray(com.admaker.videoeditor.R.array.SUBS_SIX_MONTHS_INACTIVE_IDS_LIST)));
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
            ArrayList inactiveTwelveMonthIds = billingManager.inactiveTwelveMonthIds;
            inactiveTwelveMonthIds.clear();
            try {
                inactiveTwelveMonthIds.addAll(Arrays.asList(applicationContext3.getResources()
                        .getStringArray(com.admaker.videoeditor.R.array.SUBS_TWELVE_MONTHS_INACTIVE_IDS_LIST)));
            } catch (Resources.NotFoundException e) {
                e.printStackTrace();
            }
            // The purchase type resource selects the queries to run. Matching the in-app type
            // queries in-app products only, and matching the subscription type queries
            // subscriptions only. The "both" case queries both, and any other value queries
            // nothing before connecting.
            if (billingManager.purchaseType.equals(billingManager.inAppType)) {
                billingManager.queryInAppProducts();
            } else if (billingManager.purchaseType.equals(billingManager.subsType)) {
                billingManager.querySubsProducts();
            } else if (billingManager.isBothPurchaseType()) {
                billingManager.queryInAppProducts();
                billingManager.querySubsProducts();
            }
            SyncMode syncMode = SyncMode.INITIAL_SYNC;
            // Connects to billing for an initial inventory query. This happens whether or not any
            // product query ran above.
            billingManager.connect(false, BillingAction.QUERY_INVENTORY, syncMode);
        }
        Context applicationContext4 = getApplicationContext();
        // The current notification permission state is stored on every launch, overwriting the
        // previous value. commit writes it synchronously.
        boolean notificationsEnabled = NotificationManagerCompat.from(applicationContext4).areNotificationsEnabled();
        AppPreferences notificationPreferences = AppPreferences.getInstance();
        notificationPreferences.editor.putBoolean("open_notification", notificationsEnabled);
        notificationPreferences.editor.commit();
        RemoteConfigManager remoteConfigManager = RemoteConfigManager.getInstance();
        (remoteConfigManager.remoteConfig = FirebaseRemoteConfig.getInstance())
                .setDefaultsAsync(com.admaker.videoeditor.R.xml.remote_config_defaults);
        // TimeUnit.HOURS.toSeconds(12) is 43200 seconds, the minimum time between remote fetches.
        FirebaseRemoteConfigSettings build = new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(TimeUnit.HOURS.toSeconds(12L)).build();
        remoteConfigManager.remoteConfig.setConfigSettingsAsync(build);
        // fetch downloads values but does not activate them. The completion listener receives the
        // finished task.
        remoteConfigManager.remoteConfig.fetch().addOnCompleteListener(new TaskCompleteListener(remoteConfigManager, 11));
        // The sticker data manager starts with type 1, empty item and selection lists, and zero
        // counters. Its sub-category is then replaced by the parsed resource id before load runs.
        StickerDataManager stickerDataManager = new StickerDataManager();
        stickerDataManager.type = 1;
        stickerDataManager.items = new ArrayList<>();
        stickerDataManager.selectedItems = new ArrayList<>();
        stickerDataManager.selectedCount = 0;
        stickerDataManager.subCategoryId = 0;
        stickerDataManager.context = this;
        // Both resolver helpers and the content store wrap the application's ContentResolver.
        ContentResolverHelper primaryResolver = new ContentResolverHelper();
        primaryResolver.contentResolver = getContentResolver();
        stickerDataManager.primaryResolver = primaryResolver;
        ContentResolverHelper secondaryResolver = new ContentResolverHelper();
        secondaryResolver.contentResolver = getContentResolver();
        stickerDataManager.secondaryResolver = secondaryResolver;
        ContentStore contentStore = new ContentStore();
        contentStore.contentResolver = getContentResolver();
        stickerDataManager.contentStore = contentStore;
        stickerDataManager.imageLoader = new ImageLoader(this);
        stickerDataManager.subCategoryId = Integer.parseInt(getString(com.admaker.videoeditor.R.string.sticker_sub_cat_id));
        // load runs only after the context, resolvers, content store, image loader and
        // sub-category id are all set.
        stickerDataManager.load(1);
        FontManager.getInstance().init(this);
        FontManager.getInstance().init(this);
        FontManager fontManager = FontManager.getInstance();
        // The font root directory is the app's internal files directory.
        String absolutePath = getFilesDir().getAbsolutePath();
        FontManager.rootDirPath = absolutePath;
        // The API base URL is captured here and reused as the shape manager's base URL later in
        // this method.
        String apiBaseUrl = fontManager.apiBaseUrl = ApiEndpoints.baseUrl;
        fontManager.fontListUrl = ApiEndpoints.fontListUrl;
        fontManager.fontCatalogUrl = ApiEndpoints.fontCatalogUrl;
        fontManager.fontDownloadUrl = ApiEndpoints.fontDownloadUrl;
        fontManager.fontSubCategoryId = Integer.parseInt(getString(com.admaker.videoeditor.R.string.font_sub_cat_id));
        fontManager.isTestMode = Boolean.FALSE;
        // The same TRUE value turns on both the category view and the search view.
        Boolean showCategories = fontManager.showCategories = Boolean.TRUE;
        // As an ARGB color int, -1 is 0xFFFFFFFF, which is opaque white.
        fontManager.toolbarColor = -1;
        fontManager.backIconRes = com.admaker.videoeditor.R.drawable.ic_back_white;
        // The purchase state is copied once at startup from the default preferences and is not
        // refreshed here.
        fontManager.isPurchased = AppPreferences.getInstance().isPurchased();
        fontManager.titleRes = com.admaker.videoeditor.R.string.font;
        fontManager.showSearch = showCategories;
        fontManager.fontSearchUrl = ApiEndpoints.fontSearchUrl;
        fontManager.fontDetailUrl = ApiEndpoints.fontDetailUrl;
        fontManager.showOfflineFonts = false;
        fontManager.showOnlineFonts = true;
        fontManager.fontTermsUrl = ApiEndpoints.fontTermsUrl;
        fontManager.languageCode = AppInfo.getInstance().getLanguageCode();
        fontManager.allowCustomFonts = false;
        fontManager.showLog = false;
        fontManager.isDarkMode = false;
        // initialize runs after every font setting above has been assigned.
        fontManager.initialize();
        ShapeCropManager shapeCropManager = ShapeCropManager.getInstance();
        shapeCropManager.fileUtils = new FileUtils(this);
        // The crop directory is the FileUtils root path plus "/image_crop_to_shape".
        ShapeCropManager.cropDirPath = shapeCropManager.fileUtils.getRootPath() + "/image_crop_to_shape";
        NetworkHelper.init(this);
        // StickerSettings.context is assigned several times in onCreate. Only the last assignment,
        // made in the audio picker setup, remains once onCreate returns.
        StickerSettings.context = this;
        CallbackDispatcher.sInstance = new CallbackDispatcher(10485760);
        ShapeCropManager shapeConfig = ShapeCropManager.getInstance();
        shapeConfig.apiBaseUrl = apiBaseUrl;
        shapeConfig.shapeListUrl = ApiEndpoints.shapeListUrl;
        shapeConfig.patternListUrl = ApiEndpoints.patternListUrl;
        // Shape and pattern ids are parsed from resources, so a non-numeric value throws
        // NumberFormatException here.
        shapeConfig.shapeSubCategoryId = Integer.parseInt(getString(com.admaker.videoeditor.R.string.cshape_shape_sub_cat_id));
        shapeConfig.patternCategoryId = Integer.parseInt(getString(com.admaker.videoeditor.R.string.cshape_pattern_cat_id));
        shapeConfig.showShapes = true;
        // Shape purchase state is fixed to false, unlike the font manager, which reads the stored
        // purchase flag.
        shapeConfig.isPurchased = false;
        shapeConfig.showPatterns = true;
        StockVideoManager.getInstance();
        Context applicationContext5 = getApplicationContext();
        StockVideoSetup.init(applicationContext5);
        AppPreferences stockVideoPreferences = AppPreferences.getStockVideoInstance();
        // Stock video settings use their own private preferences file, named after the package
        // with ".obstockvideo" appended.
        stockVideoPreferences.editor = (stockVideoPreferences.preferences = applicationContext5.getSharedPreferences(
                applicationContext5.getApplicationInfo().packageName + ".obstockvideo", Context.MODE_PRIVATE)).edit();
        NetworkHelper.init(applicationContext5);
        StickerSettings.context = applicationContext5;
        ImageLoader rateUsSession = ImageLoader.getInstance();
        Context applicationContext6 = getApplicationContext();
        // This session object gets its own preferences file, named after the package with
        // ".obrateusdialog" appended, and an editor taken from it.
        rateUsSession.context = applicationContext6;
        SharedPreferences sharedPreferences = applicationContext6.getSharedPreferences(
                applicationContext6.getApplicationInfo().packageName + ".obrateusdialog", Context.MODE_PRIVATE);
        rateUsSession.preferences = sharedPreferences;
        rateUsSession.editor = sharedPreferences.edit();
        SimpleDateFormat dateFormat = DateUtils.DATE_FORMAT;
        Date date = new Date();
        // The session start is stored as text formatted with the shared DateUtils format at the
        // moment of launch.
        rateUsSession.startSessionTime = DateUtils.DATE_FORMAT.format(date);
        Log.i("ObRateUsSessionManager", "startSessionTime changed to: " + (String) rateUsSession.startSessionTime);
        // The launch count defaults to 0 when it is absent, so the first launch stores 1 and a
        // stored 4 becomes 5. commit writes the new count synchronously.
        int appLaunches = ((SharedPreferences) rateUsSession.preferences).getInt("obrateusdialog_number_of_app_launches", 0) + 1;
        Log.i("ObRateUsSessionManager", "NumberOfAppLaunches changed to: " + appLaunches);
        ((SharedPreferences.Editor) rateUsSession.editor).putInt("obrateusdialog_number_of_app_launches", appLaunches);
        ((SharedPreferences.Editor) rateUsSession.editor).commit();
        ArrayList arrayList = new ArrayList<>();
        arrayList.add("E596FC720618153F2B6DED9829A0A512");
        arrayList.add("796F7ED903BCC796F1C625A83CCE8BF8");
        arrayList.add("3E87C883EDB13FADA576316F3EC490E5");
        arrayList.add("D80FF17C5AC0E76BE48432BD88382445");
        arrayList.add("224FAC82177376F4DC8FF9F3D91C7853");
        arrayList.add("F007542929B5F9EB1448208EB5AD3BFE");
        FontConfigManager audioPickerConfig = FontConfigManager.getInstance();
        Context applicationContext7 = getApplicationContext();
        Log.e("ObFontConfigManager", "initAudioPickerConfigManager: ");
        audioPickerConfig.context = applicationContext7;
        // The permission error listener is created only once per process.
        if (PermissionErrorListener.instance == null) {
            PermissionErrorListener.instance = new PermissionErrorListener(14);
        }
        Log.i("ObSImgSessionManager", "initSessionManager: ");
        applicationContext7.getSharedPreferences(applicationContext7.getApplicationInfo().packageName + ".obaudiopicker",
                Context.MODE_PRIVATE).edit();
        FileDownloader.init();
        NetworkHelper.init(applicationContext7);
        StickerSettings.context = applicationContext7;
        new AudioPickerStorage(applicationContext7);
        new AudioSessionData();
        applicationContext7.getString(AudioPickerStrings.app_name).replaceAll("\\s+", "").concat("Tools");
        // Gson is created lazily. serializeSpecialFloatingPointValues lets NaN and Infinity be
        // written out instead of causing an IllegalArgumentException.
        if (audioPickerConfig.gson == null) {
            audioPickerConfig.gson = new GsonBuilder().serializeSpecialFloatingPointValues().create();
        }
        // The audio directories are built under the internal files directory, for example
        // filesDir/audio_download, filesDir/audio_trim and filesDir/audio_record.
        String filesDirPath = audioPickerConfig.context.getFilesDir().getAbsolutePath();
        StringBuilder builder = FragmentUtils.newBuilder(filesDirPath);
        String audioSeparator = File.separator;
        String downloadDir = StringUtils.join(builder, audioSeparator, "audio_download");
        String trimDir = FragmentUtils.concat(filesDirPath, audioSeparator, "audio_trim");
        String recordDir = FragmentUtils.concat(filesDirPath, audioSeparator, "audio_record");
        // The public Music directory is only checked and logged. Unlike the three internal
        // directories, it is never created here.
        String musicDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC)
                .getAbsolutePath();
        // A creation message is logged only when createDirectory returns true. Otherwise nothing
        // is logged and startup continues.
        if (FileUtils.createDirectory(downloadDir)) {
            StringUtils.logValue(" onCreate : ROOT_DIR_FOR_DOWNLOAD_AUDIO created : ", downloadDir, "ObFontConfigManager");
        }
        if (FileUtils.createDirectory(trimDir)) {
            StringUtils.logValue(" onCreate : ROOT_DIR_FOR_TRIM_AUDIO created : ", trimDir, "ObFontConfigManager");
        }
        if (FileUtils.createDirectory(recordDir)) {
            StringUtils.logValue(" onCreate : ROOT_DIR_FOR_RECORD_AUDIO created : ", recordDir, "ObFontConfigManager");
        }
        if (FileUtils.isDirectoryExists(musicDir)) {
            StringUtils.logValue(" onCreate : Environment.DIRECTORY_MUSIC isDirectoryExists TRUE .. ", musicDir,
                    "ObFontConfigManager");
        } else {
            StringUtils.logValue(" onCreate : Environment.DIRECTORY_MUSIC isDirectoryExists FALSE ..  ", musicDir,
                    "ObFontConfigManager");
        }
        // The three paths are stored whether or not the directories were created above.
        audioPickerConfig.downloadDir = downloadDir;
        audioPickerConfig.trimDir = trimDir;
        audioPickerConfig.recordDir = recordDir;
        FontConfigManager audioPickerSettings = FontConfigManager.getInstance();
        audioPickerSettings.toolbarTitleColor = ContextCompat.getColor(getApplicationContext(),
                com.admaker.videoeditor.R.color.obaudiopicker_color_toolbar_title);
        audioPickerSettings.backIconRes = com.admaker.videoeditor.R.drawable.ic_back_white;
        audioPickerSettings.toolbarTitleRes = com.admaker.videoeditor.R.string.obaudiopicker_toolbar_title;
        audioPickerSettings.audioBaseUrl = ApiEndpoints.audioBaseUrl;
        audioPickerSettings.audioListUrl = ApiEndpoints.audioListUrl;
        audioPickerSettings.audioExtraPath = "";
        // Music and sound sub-category ids are parsed from resources, so a non-numeric value
        // throws NumberFormatException.
        audioPickerSettings.musicSubCategoryId = Integer.parseInt(getString(com.admaker.videoeditor.R.string.music_sub_cat_id));
        audioPickerSettings.soundSubCategoryId = Integer.parseInt(getString(com.admaker.videoeditor.R.string.sound_sub_cat_id));
        // Giving the audio manager the application is the final step of onCreate.
        AudioManager.getInstance().application = this;
    }
}
