/*
 * Runs the home screen: a three-tab pager of featured, category and saved designs, a timed
 * advertise carousel, ads for users without a purchase, a consent request, in-app update checks
 * and billing sync. onCreate reads the subscription product ids, wires the views and starts ads,
 * update and consent. The first onResume starts billing and the purchase query, then offers either
 * the unfinished-edit dialog or the exact-alarm dialog. When a purchase query fails,
 * onQueryPurchasesFailed re-checks the stored purchase JSON against its subscription period and
 * may clear the purchased flag in AppPreferences, which gates every ad view here. The handler and
 * pendingAdRunnable drive the carousel timer; it is removed in onPause and posted again in
 * onResume.
 */
package com.ui.activity;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import android.app.AlertDialog;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.Purchase;
import com.android.facebook.ads;
import com.core.database.providers.BusinessCardContentProvider;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.ump.ConsentRequestParameters;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.karumi.dexter.Dexter;
import com.rd.PageIndicatorView;
import com.rd.animation.type.AnimationType;
import com.ui.view.MyCardViewNew;
import com.ui.view.MyViewPager;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import unnamed.CallbackDispatcher;
import unnamed.AdCallback;
import unnamed.AdLog;
import unnamed.AdManager;
import unnamed.ActionDispatcher;
import unnamed.AdPlacement;
import unnamed.AdPosition;
import unnamed.AdvertiseDataManager;
import unnamed.AdvertisePagerAdapter;
import unnamed.AppBarOffsetListener;
import unnamed.AppPreferences;
import unnamed.AppUpdateConfig;
import unnamed.AppUpdateListener;
import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.BaseCamera;
import unnamed.BillingAction;
import unnamed.BillingListener;
import unnamed.BillingManager;
import unnamed.BillingQueryType;
import unnamed.BillingResultDetails;
import unnamed.CardListFragment;
import unnamed.CategoryFragment;
import unnamed.ConfirmDialog;
import unnamed.ConsentInfoUpdateErrorListener;
import unnamed.ConsentInfoUpdateListener;
import unnamed.ConsentManager;
import unnamed.ContentResolverHelper;
import unnamed.DatabaseHelper;
import unnamed.DesignStore;
import unnamed.DesignJson;
import unnamed.FeaturedFragment;
import unnamed.FragmentUtils;
import unnamed.GsonProvider;
import unnamed.MainActivityTask;
import unnamed.MainTabSelectedListener;
import unnamed.MyDesignFragment;
import unnamed.NotificationHelper;
import unnamed.NotificationPermissionListener;
import unnamed.PermissionErrorListener;
import unnamed.QueryPurchasesTask;
import unnamed.RateDialogListener;
import unnamed.RateDialogPresenter;
import unnamed.RateDialogBuilder;
import unnamed.RatingIconType;
import unnamed.RemoteConfigManager;
import unnamed.AdCallbacks;
import unnamed.RootLayoutListener;
import unnamed.UpdateInstallListener;
import unnamed.ValidationUtils;
import unnamed.ViewPagerAdapter;

/**
 * Implements the click, ad, app-update and billing listener interfaces so that AdManager,
 * AppUpdateConfig and BillingManager can call straight back into this activity; onDestroy detaches
 * it from the billing manager again.
 */
public class NEWBusinessCardMainActivity extends BaseActivity implements View.OnClickListener, AdCallback, AdCallbacks, AppUpdateListener, BillingListener {

    public AppBarLayout appBar;
    /**
     * Cast from the toolbar's background in onCreate, so the layout must give the toolbar a
     * TransitionDrawable; any other drawable throws there and the outer catch skips the rest of
     * the view setup.
     */
    public TransitionDrawable toolbarBackground;
    public MyViewPager viewPager;
    public TabLayout tabLayout;
    public ImageView moreAppButton;
    public ViewPagerAdapter pagerAdapter;
    public FrameLayout bannerAdContainer;
    /**
     * Value that adTimerState holds until setupAdvertisePager first schedules the carousel task.
     */
    public static final int defaultState = 0;
    public MyViewPager advertisePager;
    public PageIndicatorView advertiseIndicator;
    /**
     * onResume posts the carousel task again only while this is false.
     */
    public boolean adLoadPending = false;
    /**
     * Set by onUserEarnedReward and consumed by onRewardedAdClosed, so a template is unlocked once
     * per earned reward and only after the ad has closed.
     */
    public boolean rewardPending = false;
    /**
     * Created on the first showProgressDialog call and reused after that; hideProgressDialog only
     * dismisses it.
     */
    public ProgressDialog progressDialog;
    public int advertisePageIndex = 0;
    /**
     * Bound to the looper of the thread that constructs the activity; it runs the carousel task,
     * which onPause removes and onResume posts again.
     */
    public final Handler handler = new Handler();

    // 0 -> not scheduled ; 1 -> scheduled
    public int adTimerState = defaultState;
    /**
     * The first back press that shows no rating dialog sets this; the next back press while it is
     * still set ends the process. A task posted two seconds later runs with it as well.
     */
    public boolean exitPending = false;
    public RelativeLayout buttonLayout;

    public ImageView settingButton;

    public LinearLayout anchorView;

    public MyCardViewNew advertiseCard;

    public TextView titleText;

    public Toolbar toolbar;

    /**
     * Created once by setupAdvertisePager and kept, so onPause and onResume can remove and post
     * the same instance and at most one copy is queued.
     */
    public MainActivityTask pendingAdRunnable;
    /**
     * Filled at the end of the onCreate setup and passed into the billing error message built in
     * onQueryPurchasesFailed; it stays empty if an earlier step in that block threw.
     */
    public String appName = "";

    /**
     * Product ids read from string resources in onCreate; they are empty before then, so the
     * purchase checks only match real ids once onCreate has run.
     */
    public String adFreePurchaseId = "";
    public String weeklyPurchaseId = "";
    public String monthlyPurchaseId = "";
    public String sixMonthPurchaseId = "";
    public String twelveMonthPurchaseId = "";


    /**
     * Extra product ids, read from string-array resources, that isSubscriptionValid and
     * onQueryPurchasesFailed give the same period as the matching active id; raw lists whose items
     * are cast to String when scanned.
     */
    public final ArrayList weeklyInactiveIds = new ArrayList<>();
    public final ArrayList monthlyInactiveIds = new ArrayList<>();
    public final ArrayList sixMonthInactiveIds = new ArrayList<>();
    public final ArrayList twelveMonthInactiveIds = new ArrayList<>();
    /**
     * Kept in a field so that showAlarmPermissionDialog does not stack a second dialog over one
     * that is showing, and so onDestroy and onRewardedAdClosed can dismiss it.
     */
    public AlertDialog alarmPermissionDialog;
    /**
     * Source of the newest unfinished design read in checkLastEditDialog; set to null in
     * onDestroy.
     */
    public DesignStore designStore;

    public ContentResolverHelper contentHelper;

    public Gson gson;

    public Gson exposedFieldsGson;

    public NEWBusinessCardMainActivity() {
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
        new ArrayList<>();
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        ads.get(this);
        super.onCreate(savedInstanceState);
        setContentView(com.admaker.videoeditor.R.layout.activity_main_new);

        // The five active ids must be loaded before billing starts in onResume, since the purchase
        // checks compare against them with equals.
        adFreePurchaseId = getString(com.admaker.videoeditor.R.string.ACTIVE_PURCHASE_ID_AD_FREE);
        weeklyPurchaseId = getString(com.admaker.videoeditor.R.string.ACTIVE_WEEKLY_PURCHASE_ID);
        monthlyPurchaseId = getString(com.admaker.videoeditor.R.string.ACTIVE_MONTHLY_PURCHASE_ID);
        sixMonthPurchaseId = getString(com.admaker.videoeditor.R.string.ACTIVE_SIX_MONTHLY_PURCHASE_ID);
        twelveMonthPurchaseId = getString(com.admaker.videoeditor.R.string.ACTIVE_TWELVE_MONTHLY_PURCHASE_ID);

        // Cleared before filling so the final lists never hold duplicates; when a resource array
        // is missing the exception is only printed and the list stays empty, so every lookup
        // against it returns false.
        weeklyInactiveIds.clear();
        try {
            weeklyInactiveIds.addAll(Arrays.asList(getResources().getStringArray(com.admaker.videoeditor.R.array.SUBS_INACTIVE_WEEKLY_PURCHASE_IDS)));
        } catch (Resources.NotFoundException noti) {
            noti.printStackTrace();
        }

        monthlyInactiveIds.clear();
        try {
            monthlyInactiveIds.addAll(Arrays.asList(getResources().getStringArray(com.admaker.videoeditor.R.array.SUBS_INACTIVE_MONTHLY_PURCHASE_IDS)));
        } catch (Resources.NotFoundException noti) {
            noti.printStackTrace();
        }

        sixMonthInactiveIds.clear();
        try {
            // These two catch any Throwable, not only a missing resource; either way the list is
            // left empty.
            sixMonthInactiveIds.addAll(Arrays.asList(getResources().getStringArray(com.admaker.videoeditor.R.array.SUBS_SIX_MONTHS_INACTIVE_IDS_LIST)));
        } catch (Throwable th){
            th.printStackTrace();
        }

        twelveMonthInactiveIds.clear();
        try {
            twelveMonthInactiveIds.addAll(Arrays.asList(getResources().getStringArray(com.admaker.videoeditor.R.array.SUBS_TWELVE_MONTHS_INACTIVE_IDS_LIST)));
        } catch (Throwable th){
            th.printStackTrace();
        }

        // Must be read before setupViewPager runs, because that method uses it to pass the flag to
        // the designs tab and to open the third page.
        Intent intent = getIntent();
        if (intent != null){
            fromNotification = intent.getBooleanExtra("notification_id",false);
        }

        // All view and ad wiring shares one try, so a failure at any step prints the stack trace
        // and leaves every later field in this block null; the consent and permission steps below
        // still run because they sit outside it.
        try {
            new DatabaseHelper(this);
            designStore = new DesignStore(this);
            ContentResolverHelper helper = new ContentResolverHelper();
            helper.contentResolver = getContentResolver();
            contentHelper = helper;
            // Only created when not already set, so a reused instance keeps its Gson.
            if (gson == null) {
                gson = new Gson();
            }

            CollapsingToolbarLayout collapsingToolbar = findViewById(com.admaker.videoeditor.R.id.collapsingToolbarLayout);

            appBar = findViewById(com.admaker.videoeditor.R.id.appBarLayout);
            viewPager = findViewById(com.admaker.videoeditor.R.id.viewpager);
            tabLayout = findViewById(com.admaker.videoeditor.R.id.tabs);
            // Linked before the adapter exists; the TabLayout takes its tab titles from the
            // adapter once setupViewPager sets it.
            tabLayout.setupWithViewPager(viewPager);
            advertisePager = findViewById(com.admaker.videoeditor.R.id.pagerAdvertise);
            advertiseIndicator = findViewById(com.admaker.videoeditor.R.id.advertiseIndicator);
            moreAppButton = findViewById(com.admaker.videoeditor.R.id.btnMoreApp);
            settingButton = findViewById(com.admaker.videoeditor.R.id.btnSetting);
            buttonLayout = findViewById(com.admaker.videoeditor.R.id.layBtns);
            anchorView = findViewById(com.admaker.videoeditor.R.id.anchorView);
            advertiseCard = findViewById(com.admaker.videoeditor.R.id.layAdvertisePager);
            // The ratio 2.048 is 1024 divided by 500, so the two later numbers give the same shape
            // as the first one.
            advertiseCard.setAspectRatio(2.048f, 1024.0f, 500.0f);
            titleText = findViewById(com.admaker.videoeditor.R.id.txtAppTitle);
            bannerAdContainer = findViewById(com.admaker.videoeditor.R.id.bannerAdView);
            toolbar = findViewById(com.admaker.videoeditor.R.id.toolbar);

            toolbarBackground = (TransitionDrawable) toolbar.getBackground();

            // The listener gets the activity itself, so it can reach toolbarBackground and the
            // other public view fields while the app bar collapses.
            appBar.addOnOffsetChangedListener(new AppBarOffsetListener(this));

            // Banner, interstitial and rewarded ads are requested only for users whose purchased
            // flag is false at start-up; onPause and onResume hide the ad views later if the flag
            // turns true.
            if (!AppPreferences.getInstance().isPurchased()) {
                if (bannerAdContainer != null) {
                    AdManager.getInstance().loadAdaptiveBannerAd(bannerAdContainer, this, AdPosition.TOP);
                }

                if (AdManager.getInstance() != null) {
                    AdManager.getInstance().requestNewInterstitialAd(AdPlacement.CARD_CLICK);
                }

                if (AdManager.getInstance() != null) {
                    AdManager.getInstance().loadRewardedVideoAd(this);
                }

            }

            // Runs after fromNotification is read and after the TabLayout link, so the tabs get
            // their titles and the right start page.
            setupViewPager(viewPager);

            tabLayout.addOnTabSelectedListener(new MainTabSelectedListener(this));

            // With clipping off the carousel's children may draw outside the pager's own bounds.
            advertisePager.setClipChildren(false);

            // Purchasers get no carousel adapter and no timer; the card itself is hidden by
            // onResume for them.
            if (!AppPreferences.getInstance().isPurchased()) {
                setupAdvertisePager();
            }

            moreAppButton.setOnClickListener(this);
            settingButton.setOnClickListener(this);

            try {
                // Starts an endless pulse on the more-apps button; a failure here is only printed
                // so the setup goes on.
                YoYo.with(Techniques.Pulse).duration(700).repeat(YoYo.INFINITE).playOn(moreAppButton);
            } catch (Throwable th) {
                th.printStackTrace();
            }
            AppUpdateConfig appUpdateConfig = AppUpdateConfig.getInstance();
            appUpdateConfig.sdkVersion = 28;

            FirebaseRemoteConfig forceRemoteConfig = RemoteConfigManager.getInstance().remoteConfig;
            // Remote config values come back as doubles and are cast to int, so 42.0 gives 42;
            // without a remote config instance both version codes fall back to 0.
            appUpdateConfig.forceVersionCode = forceRemoteConfig != null ? (int) forceRemoteConfig.getDouble("update_force_version_code") : 0;
            FirebaseRemoteConfig recommendedRemoteConfig = RemoteConfigManager.getInstance().remoteConfig;
            appUpdateConfig.recommendedVersionCode = recommendedRemoteConfig != null ? (int) recommendedRemoteConfig.getDouble("update_recommended_version_code") : 0;
            appUpdateConfig.updateDownloadedMessage = "Update downloaded successfully.";
            // The activity is the update listener, and startUpdate is given REQUEST_CODE so that
            // onActivityResult can pick out the result of this update flow.
            appUpdateConfig.updateListener = this;
            appUpdateConfig.startUpdate(NEWBusinessCardMainActivity.this, AppUpdateConfig.REQUEST_CODE);

            appName = getString(com.karumi.dexter.R.string.app_name);
        }catch (Throwable th){
            th.printStackTrace();
        }

        // === Global Consent Dialog ======
        AdManager adManager = AdManager.getInstance();
        AdLog.debug("GG", " launchUMPConsentForm : ");
        AdLog.info("GG", "Has purchased pro? " + AdManager.getInstance().hasPurchasedPro());
        // Both the ad manager's context and this activity are checked at each level; any invalid
        // one only logs and skips the consent request.
        if (!ValidationUtils.isValid(adManager.context)) {
            AdLog.debug("GG", "launchUMPConsentForm: context getting null --> ");
        } else if (!ValidationUtils.isValid(this)) {
            AdLog.debug("GG", "launchUMPConsentForm: Activity getting null --> ");
        } else {
            AdLog.debug("GG", "launchUMPConsentForm: above 21 --> ");
            if (!ValidationUtils.isValid(adManager.context)) {
                AdLog.debug("GG", "showUMPConsentForm: context getting null --> ");
            } else if (!ValidationUtils.isValid(this)) {
                AdLog.debug("GG", "showUMPConsentForm: Activity getting null --> ");
            } else {
                ConsentManager consentManager = ConsentManager.getInstance(adManager.context);
                Context adContext = adManager.context;
                // One dispatcher is shared by the success and error listeners, so both outcomes of
                // the consent info request end up in the same callback.
                ActionDispatcher consentCallback = new ActionDispatcher(adManager, 18);
                AdLog.debug("GoogleMobileAdsConsentM", " ** showConsentForm:  --> ");
                if (!ValidationUtils.isValid(this)) {
                    AdLog.debug("GoogleMobileAdsConsentM", "showConsentForm: activity getting null --> ");
                } else if (!ValidationUtils.isValid(adContext)) {
                    AdLog.debug("GoogleMobileAdsConsentM", "showConsentForm: context getting null --> ");
                } else {
                    ConsentRequestParameters parameters = ConsentManager.buildRequestParameters(adContext);
                    ConsentInfoUpdateListener successListener = new ConsentInfoUpdateListener(consentManager, this, consentCallback);
                    ConsentInfoUpdateErrorListener errorListener = new ConsentInfoUpdateErrorListener(consentCallback);
                    // Asks for the consent status with this activity and the built parameters; the
                    // result comes back through the listeners above.
                    consentManager.consentInformation.requestConsentInfoUpdate(this, parameters, successListener, errorListener);
                }
            }
        }

        final View rootView = findViewById(android.R.id.content);
        if (rootView != null && rootView.getViewTreeObserver() != null) {
            // Registered on the content root so RootLayoutListener hears every layout pass of the
            // whole screen.
            rootView.getViewTreeObserver().addOnGlobalLayoutListener(new RootLayoutListener(this, rootView, 0));
        }

        AppPreferences.getInstance().preferences.getInt("app_open_count", 0);

        // Asked at most once, and only on Android 13 and above where the notification permission
        // exists at run time.
        if (!AppPreferences.getInstance().preferences.getBoolean("is_notification_permission_asked", false) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            AppPreferences preferences = AppPreferences.getInstance();
            // The asked flag is committed before the request starts, so even if the user ignores
            // the prompt it will not be asked again on a later start.
            preferences.editor.putBoolean("is_notification_permission_asked", true);
            preferences.editor.commit();
            if (AppUtils.isContextValid(this)) {
                ArrayList<String> permissions = new ArrayList<String>();
                permissions.add(Manifest.permission.POST_NOTIFICATIONS);
                // Dexter checks, and if needed requests, the notification permission with this
                // activity as context and callback target; errors go to a separate listener.
                Dexter.withContext(this).withPermissions(permissions).withListener(new NotificationPermissionListener(1, this, this)).withErrorListener(new PermissionErrorListener(4)).onSameThread().check();
            }
        }
    }

    /**
     * Linear scan of the six-month list; an empty list or a null id returns false, since
     * String.equals is false for null.
     */
    public final boolean isSixMonthInactiveId(String productId) {
        boolean isFound = false;
        if (sixMonthInactiveIds != null && sixMonthInactiveIds.size() != 0) {
            for (Iterator iterator = sixMonthInactiveIds.iterator(); iterator.hasNext(); ) {
                if (((String) iterator.next()).equals(productId)) {
                    return true;
                }
            }
        }
        return isFound;
    }

    public final boolean isTwelveMonthInactiveId(String productId) {
        boolean isFound = false;
        if (twelveMonthInactiveIds != null && twelveMonthInactiveIds.size() != 0) {
            for (Iterator iterator = twelveMonthInactiveIds.iterator(); iterator.hasNext(); ) {
                if (((String) iterator.next()).equals(productId)) {
                    return true;
                }
            }
        }
        return isFound;
    }

    /**
     * Finds the newest unfinished design, then offers to resume it; when there is none to offer it
     * falls through to the exact-alarm dialog, so the two dialogs never open on the same call.
     */
    public final void checkLastEditDialog() {
        DesignStore repository = designStore;
        if (repository != null) {
            Uri reEditUri = BusinessCardContentProvider.RE_EDIT_URI;
            ContentResolver contentResolver = repository.contentResolver;
            DesignJson lastEditJson = null;
            if (contentResolver != null && reEditUri != null) {
                // Sorting by updated_time descending with LIMIT 1 returns only the most recently
                // updated design row.
                Cursor cursor = contentResolver.query(reEditUri, null, null, null, "updated_time DESC LIMIT 1");
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        // The row's json_data column is parsed into a DesignJson, and the row id
                        // is stored on it so the editor can tell which saved design is being
                        // resumed.
                        lastEditJson = new Gson().fromJson(cursor.getString(cursor.getColumnIndex("json_data")), DesignJson.class);
                        lastEditJson.setReEdit_Id(cursor.getInt(cursor.getColumnIndex("id")));
                    }
                    cursor.close();
                }
            }
            Objects.toString(lastEditJson);
            // Set even when no row was found, so an earlier design is replaced by null; when
            // designStore is null the old value is kept.
            cachedDesign = lastEditJson;
        }

        // The dialog only shows when the stored design's own flag asks for it; the YES and NOT NOW
        // choices go to the dispatcher set just below.
        if (cachedDesign != null && cachedDesign.getShowLastEditDialog()) {
            ConfirmDialog dialog = ConfirmDialog.newInstance("Confirm", "You haven't finished the last editing. Do you want to continue to edit?", "YES", "NOT NOW");
            dialog.confirmDelegate = new CallbackDispatcher(this, 19);
            if (AppUtils.isContextValid(this)) {
                Dialog lastEditDialog = dialog.buildDialog(this);
                if (lastEditDialog != null) {
                    lastEditDialog.show();
                }
            }
        }else {
            // The preference defaults to true, so the alarm dialog is tried until something stores
            // false.
            boolean openNotificationDialog = AppPreferences.getInstance().preferences.getBoolean("open_notification", true);
            if (openNotificationDialog){
                showAlarmPermissionDialog();
            }
        }
    }

    /**
     * Offers to open the exact-alarm settings on Android 12 and above, only while exact alarms are
     * not allowed, the user has not ticked the do-not-show box and no such dialog is already
     * showing.
     */
    public final void showAlarmPermissionDialog() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (!AppUtils.isContextValid(this)) {
                return;
            }

            AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);

            if (alarmManager != null && !alarmManager.canScheduleExactAlarms()) {
                boolean isAlarmPermissionDialogShow = AppPreferences.getInstance().preferences.getBoolean("is_alarm_permission_dialog_show", false);

                if (!isAlarmPermissionDialogShow) {
                    if (alarmPermissionDialog == null || !alarmPermissionDialog.isShowing()) {
                        if (!AppUtils.isContextValid(this)) {
                            return;
                        }

                        // A finishing activity cannot host a new dialog window, so nothing is
                        // built then.
                        if (!isFinishing()) {

                            View view = LayoutInflater.from(this).inflate(com.admaker.videoeditor.R.layout.dialog_alarm_permission, null);

                            TextView btnYes = view.findViewById(com.admaker.videoeditor.R.id.txtViewRE_Yes);
                            TextView btnNo = view.findViewById(com.admaker.videoeditor.R.id.txtViewRE_No);
                            ImageView btnClose = view.findViewById(com.admaker.videoeditor.R.id.imageViewRE_close);
                            AppCompatCheckBox itemAppCompatCheckBox = view.findViewById(com.admaker.videoeditor.R.id.checkboxRE);

                            AlertDialog.Builder builder = new AlertDialog.Builder(this, android.R.style.Theme_Material_Dialog_NoActionBar_MinWidth);
                            builder.setView(view);

                            // The dialog is built fresh on every call that passes the checks and
                            // replaces the field.
                            alarmPermissionDialog = builder.create();

                            if (alarmPermissionDialog.getWindow() != null) {
                                alarmPermissionDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            }

                            if (alarmPermissionDialog != null) {
                                // Touches outside the dialog do not close it; only the No, Close
                                // and Yes views dismiss it.
                                alarmPermissionDialog.setCanceledOnTouchOutside(false);
                            }

                            // The box's state is written on every change, so ticking stops future
                            // dialogs and unticking before closing allows them again.
                            itemAppCompatCheckBox.setOnCheckedChangeListener((compoundButton, isChecked) -> {
                                AppPreferences preferences = AppPreferences.getInstance();
                                preferences.editor.putBoolean("is_alarm_permission_dialog_show", isChecked);
                                preferences.editor.commit();
                            });

                            btnNo.setOnClickListener(view1 -> {
                                if (alarmPermissionDialog != null && alarmPermissionDialog.isShowing()) {
                                    alarmPermissionDialog.dismiss();
                                }
                            });

                            btnClose.setOnClickListener(view1 -> {
                                if (alarmPermissionDialog != null && alarmPermissionDialog.isShowing()) {
                                    alarmPermissionDialog.dismiss();
                                }
                            });

                            // Yes first closes the dialog and then opens the system screen for
                            // this app's exact-alarm permission; nothing here checks the result on
                            // return.
                            btnYes.setOnClickListener(view1 -> {
                                if (alarmPermissionDialog != null && alarmPermissionDialog.isShowing()) {
                                    alarmPermissionDialog.dismiss();
                                }

                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {

                                    Intent intent = new Intent(Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM);
                                    // The package scheme URI tells the settings screen which app
                                    // to show.
                                    intent.setData(Uri.parse("package:" + getPackageName()));
                                    startActivity(intent);

                                }
                            });


                            if (alarmPermissionDialog != null) {
                                alarmPermissionDialog.show();
                            }

                        }

                    }

                }

            }
        }
    }

    public boolean fromNotification = false;

    /**
     * Page order is fixed as featured at 0, categories at 1 and designs at 2;
     * refreshCurrentFragment and the setCurrentItem call below depend on these indexes.
     */
    public final void setupViewPager(MyViewPager viewPager) {
        pagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), 0);
        pagerAdapter.fragments.add(new FeaturedFragment());
        pagerAdapter.titles.add("FEATURED");
        pagerAdapter.fragments.add(new CategoryFragment());
        pagerAdapter.titles.add("CATEGORIES");
        // Only a launch from a notification gives the designs fragment an argument bundle;
        // otherwise it gets none.
        if (fromNotification){
            Bundle bundle = new Bundle();
            Fragment myDesignFragment = new MyDesignFragment();
            bundle.putBoolean("notification_id",fromNotification);
            myDesignFragment.setArguments(bundle);
            pagerAdapter.fragments.add(myDesignFragment);
            pagerAdapter.titles.add("MY DESIGNS");
        }else {
            pagerAdapter.fragments.add(new MyDesignFragment());
            pagerAdapter.titles.add("MY DESIGNS");
        }
        viewPager.setAdapter(pagerAdapter);
        if (fromNotification){
           viewPager.setCurrentItem(2);
        }
    }

    /**
     * Starts the auto-scroll of the top advertise pager, or hides it when there is nothing to show.
     */
    public final void setupAdvertisePager() {
        // Works on a copy of the advertise list, so later changes in the data manager do not
        // change this adapter's list; an empty list hides the whole card.
        ArrayList list = new ArrayList<>(AdvertiseDataManager.getInstance().getAdvertiseList());

        if (list.size() > 0) {
            advertisePager.setAdapter(new AdvertisePagerAdapter(this, list));
            advertisePager.getChildCount();

            try {
                if (!AppPreferences.getInstance().isPurchased()) {
                    if (handler != null) {
                        // The task is created only once, and adTimerState moves from 0 to 1 when
                        // it is posted, so repeated calls never queue a second five-second timer.
                        if (pendingAdRunnable == null) {
                            pendingAdRunnable = new MainActivityTask(NEWBusinessCardMainActivity.this, 0);

                            if (adTimerState == defaultState) {
                                if (handler != null) {
                                    handler.postDelayed(pendingAdRunnable, 5000);
                                    adTimerState = 1;
                                }
                            }
                        }
                    } else {
                        pendingAdRunnable = new MainActivityTask(NEWBusinessCardMainActivity.this, 0);

                        if (adTimerState == defaultState) {
                            if (handler != null) {
                                handler.postDelayed(pendingAdRunnable, 5000);
                                adTimerState = 1;
                            }
                        }
                    }

                }
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }

            // The indicator follows the pager's pages and animates the active dot by scaling.
            if (advertiseIndicator != null && advertisePager != null) {
                advertiseIndicator.setViewPager(advertisePager);
                advertiseIndicator.setAnimationType(AnimationType.SCALE);
            }
        } else {
            if (advertiseCard != null) {
                advertiseCard.setVisibility(View.GONE);
            }
        }
    }


    /**
     * reload current fragment
     */
    public final void refreshCurrentFragment() {
        // Only page 0 and page 2 have a reload; on the categories page nothing happens. The cast
        // relies on the adapter's currentFragment matching the page index.
        int index = viewPager.getCurrentItem();
        int currentPageIndex = viewPager.getCurrentItem();
        if (pagerAdapter != null && viewPager != null) {
            if (currentPageIndex == 0) {
                FeaturedFragment featuredFragment = (FeaturedFragment) pagerAdapter.currentFragment;
                if (featuredFragment != null) {
                    featuredFragment.reload();
                }
            } else if (currentPageIndex == 2) {
                MyDesignFragment myDesignFragment = (MyDesignFragment) pagerAdapter.currentFragment;
                if (myDesignFragment != null) {
                    myDesignFragment.reload();
                }
            }
        }
    }

    @Override
    public final void onRewardedAdLoading() {
    }

    @Override
    public final void onAdClosed() {
        // Reloads the visible page after an ad closes so its contents match the state after the
        // ad.
        refreshCurrentFragment();
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError i) {
    }

    /**
     * Only marks the reward here; the unlock waits for onRewardedAdClosed so the list is rebuilt
     * after the ad is gone.
     */
    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        rewardItem.getType();
        rewardItem.getAmount();
        rewardPending = true;
    }

    @Override
    public final void onRewardedAdClosed() {
        // The flag is cleared first so a second close event cannot grant the same reward twice;
        // when the featured page is not current nothing is stored for this reward.
        if (rewardPending) {
            rewardPending = false;
            if (pagerAdapter != null) {
                Fragment currentFragment = pagerAdapter.currentFragment;
                if (currentFragment != null && currentFragment instanceof FeaturedFragment) {
                    FeaturedFragment featuredFragment = (FeaturedFragment) currentFragment;
                    if (featuredFragment.templateDao != null && featuredFragment.database != null) {
                        DesignJson selectedTemplate = featuredFragment.selectedCard;
                        if (selectedTemplate != null && selectedTemplate.getJsonId() != null) {
                            // If the selected template already has a row under FREE_TEMPLATE_URI
                            // it is updated, otherwise it is added, so one template never gets two
                            // free rows.
                            if (featuredFragment.database.exists(BusinessCardContentProvider.FREE_TEMPLATE_URI, "id", (long) featuredFragment.selectedCard.getJsonId().intValue())) {
                                featuredFragment.templateDao.updateTemplate(featuredFragment.selectedCard.getJsonId());
                            } else {
                                featuredFragment.templateDao.add(featuredFragment.selectedCard);
                            }
                            AppPreferences preferences = AppPreferences.getInstance();
                            String rewardTime = AppUtils.getCurrentDateTime();
                            // The reward time is saved with the unlock so code that reads
                            // reward_time can tell when the last reward was granted.
                            preferences.editor.putString("reward_time", rewardTime);
                            preferences.editor.commit();
                            ArrayList templateList = featuredFragment.cardList;
                            // The fragment's list is cleared and refilled from the DAO, then the
                            // adapter is told about the change, so the list shows the unlocked
                            // template.
                            templateList.clear();
                            templateList.addAll(featuredFragment.templateDao.getAll());
                            RecyclerView.Adapter templateAdapter = featuredFragment.cardAdapter;
                            if (templateAdapter != null) {
                                templateAdapter.notifyDataSetChanged();
                            }
                            featuredFragment.reload();
                        }
                    }
                    if (alarmPermissionDialog != null && alarmPermissionDialog.isShowing()) {
                        alarmPermissionDialog.dismiss();
                    }
                }
            }
        }
    }

    @Override
    public final void onAdFailedToShow(AdError code, String message) {
        if (code != null) {
            code.toString();
        }

        // Shows the failure text only while the activity is valid and the message is not empty.
        if (AppUtils.isContextValid(this)) {
            if (message != null && message.length() > 0) {
                Toast.makeText(this, message, Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public final void onRewardedAdLoaded() {
        // A loaded rewarded ad is shown at once, with this activity as both host and callback
        // target.
        if (AppUtils.isContextValid(this)) {
            AdManager.getInstance().showRewardedAd(this, this);
        }
    }

    @Override
    public final void showProgressDialog() {
        final String loadingAd = getString(com.admaker.videoeditor.R.string.loading_ad);
        // Three cases: create and show the first time, update the text while showing, or update
        // and show again after a hide. The dialog cannot be cancelled by the user, so only
        // hideProgressDialog closes it.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this, com.admaker.videoeditor.R.style.RoundedProgressDialog);
            progressDialog.setMessage(loadingAd);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.show();
        } else if (progressDialog.isShowing()) {
            progressDialog.setMessage(loadingAd);
        } else if (!progressDialog.isShowing()) {
            progressDialog.setMessage(loadingAd);
            progressDialog.show();
        }
    }

    @Override
    public final void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public final void logAdLoadError(LoadAdError i) {
        if (i != null) {
            if (i.toString() != null && i.toString().length() > 0) {
                i.toString();
            }
        }
    }

    /**
     * Starts the editor with the design data and sample image size; it does nothing when the
     * activity is no longer valid.
     */
    public final void openEditor(final int isOfflineJson, final int jsonId, final String data,final String baseImage, final float baseImageWidth, final float baseImageHeight, int reEditId, final int isFree) {
        if (AppUtils.isContextValid(this)) {

            int isPortrait;
            // A positive width minus height gives 0 and anything else gives 1: 1200 by 800 gives
            // 0, while 800 by 1200 or a square gives 1.
            if ((baseImageWidth - baseImageHeight) > 0.0f) {
                isPortrait = 0;
            } else {
                isPortrait = 1;
            }

            Intent intent = new Intent(this, EditActivity.class);

            // This extra and is_come_from_my_design are always sent as true from this method.
            intent.putExtra("notification_id",true);

            intent.putExtra("orientation", isPortrait);

            intent.putExtra("json_obj", data);

            intent.putExtra("is_offline", isOfflineJson);

            intent.putExtra("json_id", jsonId);

            intent.putExtra("sample_img", baseImage);

            intent.putExtra("sample_width", baseImageWidth);

            intent.putExtra("sample_height", baseImageHeight);

            intent.putExtra("re_edit_id", reEditId);

            intent.putExtra("is_free", isFree);

            intent.putExtra("is_come_from_my_design", true);

            startActivity(intent);
        }
    }

    /**
     * Empties the stored purchase JSON and sets the purchased flag false both locally and through
     * syncPurchased, so ads return on the next checks.
     */
    public static void clearPurchaseState() {
        AppPreferences.getInstance().setPurchaseJson("");
        AppPreferences.getInstance().setPurchased(false);
        AppPreferences.syncPurchased(false);
    }

    /**
     * Marks the user as purchased and stores the whole Purchase as JSON, which
     * onQueryPurchasesFailed reads back with the same shared Gson.
     */
    public static void savePurchase(Purchase purchase) {
        AppPreferences.getInstance().setPurchased(true);
        AppPreferences preferences = AppPreferences.getInstance();
        // The shared Gson is built lazily with special float values allowed;
        // onQueryPurchasesFailed uses the same instance to read the JSON back.
        if (GsonProvider.gson == null) {
            GsonProvider.gson = new GsonBuilder().serializeSpecialFloatingPointValues().create();
        }
        preferences.setPurchaseJson(GsonProvider.gson.toJson(purchase, Purchase.class));
        AppPreferences.syncPurchased(true);
    }

    @Override
    public final void onDestroy() {
        // Cancel notification
        new NotificationHelper(this).manager.cancelAll();

        super.onDestroy();

        // The install-state listener is removed so the update manager no longer calls into this
        // activity after it is gone.
        AppUpdateConfig appUpdateConfig = AppUpdateConfig.getInstance();
        Log.e("ObInAppUpdateConfgMngr", "[onDestroy]");
        AppUpdateManager appUpdateManager = appUpdateConfig.appUpdateManager;
        if (appUpdateManager != null) {
            UpdateInstallListener installStateListener = appUpdateConfig.installStateListener;
            if (installStateListener != null) {
                appUpdateManager.unregisterListener(installStateListener);
            }
        }

        BaseCamera.getInstance().releaseMediaRecorder();

        // Remove ad callbacks
        AdManager.getInstance().removeCallbacks();
        // Cancel all pending Notifications
        ((NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();

        // The billing manager outlives the activity, so it is reset, its listener cleared and its
        // connection flags zeroed before it connects again; without the cleared listener later
        // billing results would reach a destroyed activity.
        BillingManager billingManager = BillingManager.getInstance();
        billingManager.reset();
        billingManager.billingListener = null;
        billingManager.isConnecting = false;
        billingManager.isServiceConnected = false;
        // Reconnection delay set back to 1000 milliseconds before the new connection starts.
        billingManager.reconnectMilliseconds = 1000L;
        BillingManager.getInstance().startConnection();

        if (AdManager.getInstance() != null) {
            AdManager.getInstance().cancelTimer();
        }

        // A dialog still showing on a destroyed activity would leak its window.
        if (alarmPermissionDialog != null && alarmPermissionDialog.isShowing()) {
            alarmPermissionDialog.dismiss();
        }

        if (designStore != null) {
            designStore = null;
        }

        if (contentHelper != null) {
            contentHelper = null;
        }

        if (cachedDesign != null) {
            cachedDesign = null;
        }

    }

    public DesignJson cachedDesign = null;

    /**
     * Makes checkLastEditDialog run only on the first resume.
     */
    public boolean firstResume = true;

    /**
     * Makes the billing setup and purchase query run only on the first resume.
     */
    public boolean billingQueried = false;

    public boolean adsInitialized = false;

    @Override
    public final void onPause() {
        super.onPause();
        try {
            if (AdManager.getInstance() != null) {
                // Pauses the ad manager's timer, which onResume resumes again.
                AdManager.getInstance().pauseTimer();
            }
            // A purchase made while the screen was open hides the banner, carousel card and
            // more-apps button here and again in onResume.
            if (AppPreferences.getInstance().isPurchased()) {
                if (bannerAdContainer != null) {
                    bannerAdContainer.setVisibility(View.GONE);
                }

                if (advertiseCard != null && moreAppButton != null) {
                    advertiseCard.setVisibility(View.GONE);
                    moreAppButton.setVisibility(View.GONE);
                }
            }

            // Removes the pending carousel task so it does not run while the activity is paused;
            // onResume posts it again.
            if (handler != null && pendingAdRunnable != null) {
                handler.removeCallbacks(pendingAdRunnable);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        try {
            if (!billingQueried) {
                billingQueried = true;
                // Billing starts on the first resume with this activity as context and listener;
                // the purchase query's outcome comes back through onQueryPurchasesResponse or
                // onQueryPurchasesFailed.
                BillingManager.getInstance().init(this, this);

                BillingManager.getInstance().queryPurchases(false, BillingQueryType.AUTO_SYNC);
            }

            if (firstResume) {
                firstResume = false;
                checkLastEditDialog();
            }

            // Runs on every resume so a pending update is noticed when the user comes back.
            AppUpdateConfig.getInstance().checkUpdate();

            if (AdManager.getInstance() != null) {
                AdManager.getInstance().resumeTimer();
            }
            if (AppPreferences.getInstance().isPurchased()) {
                if (bannerAdContainer != null) {
                    bannerAdContainer.setVisibility(View.GONE);
                }

                if (advertiseCard != null && moreAppButton != null) {
                    advertiseCard.setVisibility(View.GONE);
                    moreAppButton.setVisibility(View.GONE);
                }
            }
            if (!adLoadPending) {
                if (handler != null && pendingAdRunnable != null) {
                    // The old posting is removed before the new one, so only one carousel task
                    // waits five seconds after each resume.
                    handler.removeCallbacks(pendingAdRunnable);
                    handler.postDelayed(pendingAdRunnable, 5000);
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
            // A failure above skips forwarding onResume to the current fragment.
            return;
        }
        try {
            if (pagerAdapter != null) {
                Fragment currentFragment = pagerAdapter.currentFragment;
                // Only the designs page and card-list fragments get this extra onResume call.
                if (currentFragment != null && currentFragment instanceof MyDesignFragment) {
                    currentFragment.onResume();
                }
                if (currentFragment != null && currentFragment instanceof CardListFragment) {
                    currentFragment.onResume();
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    @Override
    public final void onBackPressed() {
        Log.i("com.ui.activity.NEWBusinessCardMainActivity", "onBackPressed: ");
        FragmentManager fm = getSupportFragmentManager();

        // A second back press while the flag is set runs the normal back action and then ends the
        // whole process with System.exit.
        if (exitPending) {
            super.onBackPressed();
            BaseCamera.getInstance().releaseMediaRecorder();
            System.exit(0);

            if ((CategoryFragment) fm.findFragmentByTag(CategoryFragment.class.getName()) != null) {
                exitPending = true;
            }
        } else {
            try {
                // The first press tries the rating dialog; when it shows, the method returns
                // without setting exitPending, so the next press tries the rating dialog again
                // until canShow returns false.
                if (AppUtils.isContextValid(NEWBusinessCardMainActivity.this)) {
                    RateDialogBuilder ratingBuilder = new RateDialogBuilder(NEWBusinessCardMainActivity.this);
                    ratingBuilder.appIcon = ContextCompat.getDrawable(NEWBusinessCardMainActivity.this, com.admaker.videoeditor.R.drawable.ob_rate_us_app_logo_with_shadow);
                    ratingBuilder.appName = getString(com.karumi.dexter.R.string.app_name);
                    ratingBuilder.showLaterButton = false;
                    ratingBuilder.showNeverButton = false;
                    ratingBuilder.playStoreUrl = "http://play.google.com/store/apps/details?id=" + getPackageName();
                    ratingBuilder.listener = new RateDialogListener(this, 17);
                    RateDialogPresenter ratingDialog = new RateDialogPresenter(ratingBuilder.context, ratingBuilder);
                    if (ratingDialog.canShow()) {
                        ratingDialog.show(RatingIconType.LOTTIE);
                        return;
                    }
                }
            } catch (Throwable th) {
                th.printStackTrace();
            }
            // When no rating dialog is shown, a second press within the two-second window exits
            // the app.
            exitPending = true;
            Toast.makeText(this, "press back again to exit app !", Toast.LENGTH_SHORT).show();
            new Handler().postDelayed(new MainActivityTask(this, 1), 2000);
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        AppUpdateConfig appUpdateConfig = AppUpdateConfig.getInstance();
        Log.e("ObInAppUpdateConfgMngr", "onActivityResult:requestCode " + requestCode);
        Log.e("ObInAppUpdateConfgMngr", "onActivityResult:resultCode " + resultCode);
        Log.e("ObInAppUpdateConfgMngr", "onActivityResult:appUpdateType " + appUpdateConfig.appUpdateType);
        // Only a cancelled result for the update request code is handled; type 1 closes the screen
        // through the stored update listener, which is this activity, while type 0 is only logged
        // as a flexible update.
        if (requestCode == AppUpdateConfig.REQUEST_CODE && resultCode == RESULT_CANCELED) {
            if (appUpdateConfig.appUpdateType == 1) {
                Log.e("ObInAppUpdateConfgMngr", "onActivityResult: finish() ");
                AppUpdateListener updateListener = appUpdateConfig.updateListener;
                if (updateListener != null) {
                    ((NEWBusinessCardMainActivity) updateListener).finish();
                }
            }
            if (appUpdateConfig.appUpdateType == 0) {
                Log.e("ObInAppUpdateConfgMngr", "onActivityResult: flexible_update ");
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The more-apps button goes to the data manager and the settings button opens the settings
        // fragment in BaseFragmentActivity.
        if (v.getId() == com.admaker.videoeditor.R.id.btnMoreApp) {
            AdvertiseDataManager.getInstance().openMoreApps(this);
        } else if (v.getId() == com.admaker.videoeditor.R.id.btnSetting) {
            Intent intent = new Intent(this, BaseFragmentActivity.class);
            intent.putExtra("EXTRA_FRAGMENT_SIGNUP", BaseFragmentActivity.FRAGMENT_SETTINGS);
            startActivity(intent);
        }
    }

    @Override
    public final void showToast(String message) {
        // Toasts only for a valid activity and a non-empty message.
        if (AppUtils.isContextValid(this) && message != null && message.length() > 0) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
    }

    public final void onRewardedAdError(String message) {
        // The snackbar is shown only when both anchor views exist, the activity is valid and there
        // is a message.
        if (settingButton != null && anchorView != null && AppUtils.isContextValid(this) && message != null && !message.isEmpty()) {
            AppUtils.showAnchoredSnackbar(this, settingButton, anchorView, message);
        }
    }

    @Override
    public final void onProductDetailsResponse(List productDetailsList, BillingQueryType type, boolean isSuccess) {
        productDetailsList.size();

        // The details list is not used here; BillingManager decides what to do with the result
        // from the success flag and query type.
        BillingManager.getInstance().handleProductDetails(isSuccess, type);
    }

    @Override
    public final void notLoadedYetGoAhead() {
        // Billing is not ready yet, so the current page is reloaded with what it already has.
        refreshCurrentFragment();
    }

    @Override
    public final void onBillingClientRetryFailed(String errorMessage, BillingAction action, BillingQueryType queryType) {
        if (errorMessage != null && !errorMessage.isEmpty()) {
            // Non-empty retry errors are sent to the shared error reporter tagged with the screen
            // name.
            AppUtils.reportError(this, "HOME_SCREEN", errorMessage + "> onBillingClientRetryFailed() \n");
        }
    }

    @Override
    public final void onPurchaseFlowLaunchingFailed(String errorMessage, BillingQueryType queryType) {
    }

    @Override
    public final void onProductDetailsFailed(BillingResultDetails billingResult, String errorMessage, BillingQueryType queryType) {
        if (errorMessage != null && !errorMessage.isEmpty()) {
            AppUtils.reportError(this, "HOME_SCREEN", errorMessage + "> onProductDetailsFailed() \n");
        }
    }

    @Override
    public final void onQueryPurchasesFailed(int flowType, String errorMessage, int source, BillingQueryType queryType) {
        String pLine = "";
        String ptAppId = "";
        String errorMsgHeading = "";
        // Source 0 labels a connection or purchase-flow failure and source 1 a purchase query
        // failure; any other source leaves the three labels empty.
        switch (source) {
            case 0:
                pLine = "establishConnection ";
                ptAppId = "onPurchasesUpdated()";
                errorMsgHeading = "Error occurred while BillingClient establish OR Purchase flow lunch failed.";
                break;
            case 1:
                pLine = "queryPurchasesAsync ";
                ptAppId = "onQueryPurchasesResponse()";
                errorMsgHeading = "Error occurred while QueryPurchase failed.";
                break;
        }
        final String areaPath = pLine;
        final String appMethod = ptAppId;
        final String ptHeading = errorMsgHeading;
        String appBillingMessage = AppUtils.buildErrorMessage("InAppBilling", areaPath, appMethod, ptHeading, flowType, appName, errorMessage);

        if (FirebaseCrashlytics.getInstance() != null) {
            FragmentUtils.logCrash(appBillingMessage, FirebaseCrashlytics.getInstance());
        }

        switch (flowType) {
            case 7:
                AppPreferences.getInstance().setPurchased(true);
                AppPreferences.syncPurchased(true);
                break;
            case 3:
                // The stored purchase is only checked while the purchased flag is set; a flag with
                // no stored JSON is cleared straight away.
                if (AppPreferences.getInstance().isPurchased()) {
                    if (AppPreferences.getInstance().getPurchaseJson() != null && !AppPreferences.getInstance().getPurchaseJson().isEmpty()) {
                        Purchase purchase;
                        try {
                            if (GsonProvider.gson == null) {
                                GsonProvider.gson = new GsonBuilder().serializeSpecialFloatingPointValues().create();
                            }
                            // A stored JSON that cannot be parsed becomes a null purchase, which
                            // has no product id and time, so the state is cleared below.
                            purchase = GsonProvider.gson.fromJson(AppPreferences.getInstance().getPurchaseJson(), Purchase.class);
                        } catch (JsonSyntaxException e){
                            e.printStackTrace();
                            purchase = null;
                        } catch (Throwable th){
                            th.printStackTrace();
                            purchase = null;
                        }

                        // First non-empty product id of the stored purchase
                        String activeProductId = "";
                        if (purchase != null) {
                            purchase.getProducts();
                            if (purchase.getProducts().size() > 0) {
                                for (String productId : purchase.getProducts()) {
                                    if (productId != null && productId.length() > 0) {
                                        activeProductId = productId;
                                        break;
                                    }
                                }
                            }
                        }
                        // A missing purchase or zero time gives 0 and so clears the stored state.
                        long purchaseTime = purchase != null && purchase.getPurchaseTime() != 0L ? purchase.getPurchaseTime() : 0L;

                        // Active ids are tried before the extra lists; an id found in none of them
                        // leaves the purchase state as it is. For a monthly id bought 40 days ago
                        // the expiry is about ten days past, so the state is cleared.
                        if (!activeProductId.isEmpty() && purchaseTime != 0L) {
                            if (weeklyPurchaseId.equals(activeProductId)) {
                                if (!isSubscriptionValid(weeklyPurchaseId, purchase.getPurchaseTime())) {
                                    clearPurchaseState();
                                }
                            } else if (monthlyPurchaseId.equals(activeProductId)) {
                                if (!isSubscriptionValid(monthlyPurchaseId, purchase.getPurchaseTime())) {
                                    clearPurchaseState();
                                }
                            } else if (sixMonthPurchaseId.equals(activeProductId)) {
                                if (!isSubscriptionValid(sixMonthPurchaseId, purchase.getPurchaseTime())) {
                                    clearPurchaseState();
                                }
                            } else if (twelveMonthPurchaseId.equals(activeProductId)) {
                                if (!isSubscriptionValid(twelveMonthPurchaseId, purchase.getPurchaseTime())) {
                                    clearPurchaseState();
                                }
                            } else if (isWeeklyInactiveId(activeProductId)) {
                                if (!isSubscriptionValid(activeProductId, purchase.getPurchaseTime())) {
                                    clearPurchaseState();
                                }
                            } else if (isMonthlyInactiveId(activeProductId)) {
                                if (!isSubscriptionValid(activeProductId, purchase.getPurchaseTime())) {
                                    clearPurchaseState();
                                }
                            } else if (isSixMonthInactiveId(activeProductId)) {
                                if (!isSubscriptionValid(activeProductId, purchase.getPurchaseTime())) {
                                    clearPurchaseState();
                                }
                            } else if (isTwelveMonthInactiveId(activeProductId)) {
                                if (!isSubscriptionValid(activeProductId, purchase.getPurchaseTime())) {
                                    clearPurchaseState();
                                }
                            }
                        } else {
                            clearPurchaseState();
                        }
                    } else {
                        clearPurchaseState();
                    }
                }
                break;
        }
    }

    /**
     * Same scan as the other id lookups, over the weekly list.
     */
    public final boolean isWeeklyInactiveId(String productId) {
        boolean isFound = false;
        if (weeklyInactiveIds != null && weeklyInactiveIds.size() != 0) {
            for (Iterator iterator = weeklyInactiveIds.iterator(); iterator.hasNext(); ) {
                if (((String) iterator.next()).equals(productId)) {
                    return true;
                }
            }
        }
        return isFound;
    }

    /**
     * Same scan as the other id lookups, over the monthly list.
     */
    public final boolean isMonthlyInactiveId(String productId) {
        boolean isFound = false;
        if (monthlyInactiveIds != null && monthlyInactiveIds.size() != 0) {
            for (Iterator iterator = monthlyInactiveIds.iterator(); iterator.hasNext(); ) {
                if (((String) iterator.next()).equals(productId)) {
                    return true;
                }
            }
        }
        return isFound;
    }

    /**
     * Returns whether the subscription period of the given product, counted from the purchase time, has not yet ended.
     */
    public final Boolean isSubscriptionValid(String productId, Long purchaseTime) {
        // purchaseTime is unboxed here, so a null Long throws; a zero time or an empty or null id
        // returns false.
        if (purchaseTime.longValue() != 0L && productId != null && !productId.equals("")) {
            Date purchaseDate = new Date(purchaseTime.longValue());
            Date now = new Date();
            DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault());
            // The calendar uses the default time zone and starts from the purchase moment.
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(purchaseDate);
            if (productId.equals(weeklyPurchaseId)) {
                // Adding one WEEK_OF_MONTH moves the date seven days on; an expiry equal to now
                // still counts as valid because only a strictly earlier expiry fails.
                calendar.add(Calendar.WEEK_OF_MONTH, 1);
                return !calendar.getTime().before(now);
            }
            if (productId.equals(monthlyPurchaseId)) {
                // Month steps keep the day of month where possible: a purchase on the 31st
                // followed by a 30-day month expires on the 30th.
                calendar.add(Calendar.MONTH, 1);
                Date expiry = calendar.getTime();
                format.format(expiry);
                return !expiry.before(now);
            }
            if (productId.equals(sixMonthPurchaseId)) {
                calendar.add(Calendar.MONTH, 6);
                Date expiry = calendar.getTime();
                format.format(expiry);
                return !expiry.before(now);
            }
            if (productId.equals(twelveMonthPurchaseId)) {
                calendar.add(Calendar.YEAR, 1);
                Date expiry = calendar.getTime();
                format.format(expiry);
                return !expiry.before(now);
            }
            // The extra lists get the same periods as their active ids: one week, one month, six
            // months and one year.
            if (isWeeklyInactiveId(productId)) {
                calendar.add(Calendar.WEEK_OF_MONTH, 1);
                Date expiry = calendar.getTime();
                format.format(expiry);
                return !expiry.before(now);
            }
            if (isMonthlyInactiveId(productId)) {
                calendar.add(Calendar.MONTH, 1);
                Date expiry = calendar.getTime();
                format.format(expiry);
                return !expiry.before(now);
            }
            if (isSixMonthInactiveId(productId)) {
                calendar.add(Calendar.MONTH, 6);
                Date expiry = calendar.getTime();
                format.format(expiry);
                return !expiry.before(now);
            }
            if (isTwelveMonthInactiveId(productId)) {
                calendar.add(Calendar.YEAR, 1);
                Date expiry = calendar.getTime();
                format.format(expiry);
                return !expiry.before(now);
            }
            // A product in none of the active ids or lists never counts as valid.
            return Boolean.FALSE;
        }
        return Boolean.FALSE;
    }

    @Override
    public final void onQueryPurchasesResponse(List purchases, BillingQueryType queryType) {
        if (AppUtils.isContextValid(this)) {
            // Billing may call back off the main thread, so the purchase handling runs through
            // runOnUiThread, and only while the activity is still valid.
            this.runOnUiThread(new QueryPurchasesTask(this, purchases, queryType, 2, false));
        }
    }

}
