/*
 * Runs the business-card catalog screen, which has a tab strip and a pager with one
 * CatalogFragment per stored catalog, a header pager of promoted apps, and banner, interstitial
 * and rewarded ads. onCreate binds the views and starts ad loading. It then reads catalogs from
 * DesignStore, builds the pages through populateViewPager and selects the tab whose catalog id
 * arrived in the intent. Ad callbacks act on whichever fragment the pager adapter reports as
 * current, so reward and ad-closed events always touch the visible catalog. A reward takes two
 * steps: onUserEarnedReward sets rewardEarned, and onRewardedAdClosed reads and clears it before
 * toggling the selected card in the collection.
 */
package com.ui.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.database.DataSetObserver;
import android.graphics.drawable.TransitionDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.admaker.videoeditor.R;
import com.core.database.providers.BusinessCardContentProvider;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.rd.PageIndicatorView;
import com.rd.animation.type.AnimationType;
import com.ui.view.MyCardViewNew;
import com.ui.view.MyViewPager;

import java.util.ArrayList;

import unnamed.AppBarOffsetListener;
import unnamed.AdCallback;
import unnamed.AdCallbacks;
import unnamed.AdManager;
import unnamed.AdPlacement;
import unnamed.AdPosition;
import unnamed.AdvertiseDataManager;
import unnamed.AdvertisePagerAdapter;
import unnamed.ApiEndpoints;
import unnamed.AppPreferences;
import unnamed.AppUtils;
import unnamed.BaseActivity;
import unnamed.ClickHandler;
import unnamed.TabSelectListener;
import unnamed.TaskRunner;
import unnamed.Catalog;
import unnamed.CatalogFragment;
import unnamed.CatalogPagerAdapter;
import unnamed.DesignStore;
import unnamed.ImageLoader;
import unnamed.OfflineCatalog;

public class BusinessCardMainActivity extends BaseActivity implements View.OnClickListener, AdCallbacks, AdCallback {
    public Toolbar toolbar;
    public TabLayout tabLayout;
    public MyViewPager viewPager;
    public MyViewPager advertisePager;
    public PageIndicatorView advertiseIndicator;
    public ImageView moreAppButton, backButton;
    public RelativeLayout buttonLayout;
    public MyCardViewNew advertiseCard;
    public FloatingActionButton collectionButton;
    public TransitionDrawable toolbarBackground;
    /**
     * Catalog objects in tab order; index i here matches fragment i in fragmentList and tab i,
     * which the tab selection at the end of onCreate relies on.
     */
    public final ArrayList catalogs = new ArrayList();
    public Gson gson;
    public CatalogPagerAdapter pagerAdapter;
    public final ArrayList fragmentList = new ArrayList();
    /**
     * Catalog id requested by the launching intent; -1 when the extra is absent, in which case no
     * tab matches and the pager stays on page 0.
     */
    public int catalogId = -1;
    public DesignStore designStore;

    /**
     * Set by onUserEarnedReward and consumed by onRewardedAdClosed, so the collection changes only
     * when a reward arrived before the ad closed.
     */
    public boolean rewardEarned = false;
    public int advertisePageIndex = 0;
    public FrameLayout bannerAdContainer;
    public ProgressDialog progressDialog;
    public final Handler handler = new Handler();
    /**
     * 0 until the refresh task is first posted, then 1, so setupAds posts it at most once.
     */
    public int adScheduled = 0;
    public TaskRunner adRefreshTask;
    /**
     * While false, onResume reposts the refresh task; the shown code only reads it.
     */
    public boolean adTimerSkipped = false;

    /**
     * Fills the header pager from AdvertiseDataManager's list; it takes a new ArrayList copy, so
     * the adapter holds its own list.
     */
    public final void setupAds() {
        ArrayList advertiseList = new ArrayList(AdvertiseDataManager.getInstance().getAdvertiseList());
        if (advertiseList.size() > 0) {
            advertisePager.setAdapter(new AdvertisePagerAdapter(this, advertiseList));
            int childCount = advertisePager.getChildCount();
            try {
                if (!AppPreferences.getInstance().isAdFree()) {
                    // handler is final and initialised, so in practice this depends on
                    // adRefreshTask being null: the task is created once and its first run is
                    // posted 5000 ms later.
                    if (handler == null || adRefreshTask == null) {
                        adRefreshTask = new TaskRunner(this, 8);
                        if (adScheduled == 0) {
                            handler.postDelayed(adRefreshTask, 5000);
                            adScheduled = 1;
                        }
                    }
                } else {
                    // Ad-free users get the banner removed, the advert card hidden and the
                    // more-apps button made invisible but still taking space.
                    if (bannerAdContainer != null) bannerAdContainer.setVisibility(View.GONE);
                    if (advertiseCard != null && moreAppButton != null) {
                        advertiseCard.setVisibility(View.GONE);
                        moreAppButton.setVisibility(View.INVISIBLE);
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
            // The indicator is attached after the adapter is set so it can read the page count.
            if (advertiseIndicator != null && advertisePager != null) {
                advertiseIndicator.setViewPager(advertisePager);
                advertiseIndicator.setAnimationType(AnimationType.SCALE);
            }
        } else {
            // With no adverts the whole advert card is removed from the layout.
            if (advertiseCard != null) advertiseCard.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds fragmentList with one CatalogFragment per catalog, in catalog order, and sets a new
     * CatalogPagerAdapter on the given pager.
     */
    public final void populateViewPager(MyViewPager viewPager) {
        try {
            pagerAdapter = new CatalogPagerAdapter(this, getSupportFragmentManager());
            viewPager.setAdapter(pagerAdapter);
            // Cleared first so a repeated call does not append a second set of pages.
            fragmentList.clear();
            Boolean.parseBoolean(getString(R.string.is_featured_category_required));
            for (int i = 0; i < catalogs.size(); i++) {
                // Offline catalogs carry their content as JSON; an is_offline value of 1 selects
                // this branch.
                if (((Catalog) catalogs.get(i)).getIs_offline().intValue() == 1) {
                    OfflineCatalog offlineCatalog = new OfflineCatalog();
                    Gson catalogGson = new Gson();
                    // Parses offline_json, keeps only its image list and re-serialises that into a
                    // fresh OfflineCatalog for the fragment argument.
                    offlineCatalog.setImageList(catalogGson.fromJson(((Catalog) catalogs.get(i)).getOffline_json(), OfflineCatalog.class).getImageList());
                    fragmentList.add(CatalogFragment.newInstance(ApiEndpoints.ORIENTATION_PORTRAIT, ((Catalog) catalogs.get(i)).getCatalogId().intValue(), catalogGson.toJson(offlineCatalog)));
                } else {
                    // Online catalogs get an empty JSON object in place of offline content.
                    fragmentList.add(CatalogFragment.newInstance(ApiEndpoints.ORIENTATION_PORTRAIT, ((Catalog) catalogs.get(i)).getCatalogId().intValue(), "{}"));
                }
            }
            // notify the pager's observers that the page set changed
            pagerAdapter.notifyDataSetChanged();
        } catch (Throwable e) {
            // Any failure, such as bad offline JSON, stops the loop, so catalogs after that point
            // get no page.
            e.printStackTrace();
        }
    }

    @Override
    public final void onRewardedAdLoaded() {
        // A rewarded ad is shown as soon as it loads, but only while AppUtils.isActivityValid
        // accepts this activity.
        if (AppUtils.isActivityValid(this)) {
            AdManager.getInstance().showRewardedAd(this, this);
        }
    }

    @Override
    public final void onAdClosed() {
        // After an ad closes, the current page is refreshed; the cast assumes the adapter's
        // current fragment is a CatalogFragment.
        if (pagerAdapter != null) {
            CatalogFragment catalogFragment = (CatalogFragment) pagerAdapter.currentFragment;
            if (catalogFragment != null) {
                catalogFragment.refreshCards();
            }
        }
    }

    public final void logAdLoadError(LoadAdError loadAdError) {
        if(loadAdError != null && loadAdError.toString() != null && loadAdError.toString().length() > 0){
            String s = loadAdError.toString();
        }
    }

    @Override
    public final void onAdFailedToShow(AdError adError, String userMessage) {
        // The error text is read and not used; only userMessage reaches the user, as a long toast
        // when it is non-empty.
        if (adError != null) {
            String s = adError.toString();
        }
        if (AppUtils.isActivityValid(this)) {
            if (userMessage != null && userMessage.length() > 0) {
                Toast.makeText(this, userMessage, Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public final void onRewardedAdError(String message) {
        // Same pattern with a short toast for rewarded-ad errors.
        if (AppUtils.isActivityValid(this)) {
            if (message != null && message.length() > 0) {
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public final void showProgressDialog() {
        // One dialog is created lazily and reused afterwards; each call resets the message to the
        // loading-ad text and shows it if it is hidden.
        String message = getString(R.string.loading_ad);
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this, R.style.RoundedProgressDialog);
            progressDialog.setMessage(message);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setIndeterminate(true);
            // Not cancelable, so the user cannot dismiss it with back; only hideProgressDialog
            // closes it.
            progressDialog.setCancelable(false);
            progressDialog.show();
            return;
        }
        if (progressDialog.isShowing()) {
            progressDialog.setMessage(message);
        } else if (!progressDialog.isShowing()) {
            progressDialog.setMessage(message);
            progressDialog.show();
        }
    }

    @Override
    public final void hideProgressDialog() {
        // Dismisses but keeps the instance, so the next showProgressDialog reuses it.
        Dialog dialog = progressDialog;
        if(dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public final void onRewardedAdLoading() {
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
    }


    /**
     * Only raises a flag. The collection change happens later in onRewardedAdClosed.
     */
    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {

        int rewardInt = rewardItem.getAmount();
        String rewardType = rewardItem.getType();
        rewardEarned = true;
    }


    @Override
    public final void onRewardedAdClosed() {
        if (rewardEarned) {
            // Cleared before any work so a later close without a new reward changes nothing.
            rewardEarned = false;
            if (pagerAdapter != null) {
                Fragment currentCatalog = pagerAdapter.currentFragment;
                if (currentCatalog != null && currentCatalog instanceof CatalogFragment) {
                    CatalogFragment fragment = (CatalogFragment) currentCatalog;
                    // Without the fragment's store and database the toggle cannot run, so the
                    // reward is dropped.
                    if (fragment.cardStore == null || fragment.database == null) return;

                    if (fragment.selectedCard != null && fragment.selectedCard.getJsonId() != null) {
                        // Toggles the selected card: if its json id already exists in the
                        // collection table, for example id 42 already saved, it is removed;
                        // otherwise it is added.
                        if (fragment.database.exists(BusinessCardContentProvider.COLLECTION_URI, "id", (long) fragment.selectedCard.getJsonId().intValue())) {
                            fragment.cardStore.removeById(fragment.selectedCard.getJsonId());
                        } else {
                            fragment.cardStore.add(fragment.selectedCard);
                        }
                        String TodayTime = AppUtils.getCurrentTime();
                        AppPreferences pref5 = AppPreferences.getInstance();
                        // The reward time goes into preferences; commit writes it synchronously
                        // before the list is rebuilt.
                        pref5.editor.putString("reward_time", TodayTime);
                        pref5.editor.commit();
                        // cardList is refilled from cardStore so the adapter shows the collection
                        // state after the toggle.
                        fragment.cardList.clear();
                        fragment.cardList.addAll(fragment.cardStore.getAll());
                        if (fragment.cardAdapter != null) {
                            fragment.cardAdapter.notifyDataSetChanged();
                        }
                        fragment.refreshCards();
                    }
                }
            }
        }
    }

    @Override
    public final void notLoadedYetGoAhead() {
        if (pagerAdapter != null) {
            CatalogFragment currentCatalog = (CatalogFragment) pagerAdapter.currentFragment;
            if (currentCatalog != null) {
                currentCatalog.refreshCards();
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back and more-apps buttons are routed here; any other view id is ignored.
        switch (v.getId()) {
            case R.id.btnBack: {
                onBackPressed();
                break;
            }
            case R.id.btnMoreApp: {
                AdvertiseDataManager.getInstance().openMoreApps(this);
                break;
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If anything in this first block throws, onCreate returns early, so catalogs are never
        // loaded and no pages are built.
        try {
            String mPurchaseTYPE_INAPP = getString(R.string.INAPP);
            String mPurchaseTYPE_SUBS = getString(R.string.SUBS);
            String mPurchaseTYPE_BOTH = getString(R.string.BOTH);
            String purchaseType = getString(R.string.APPLICATION_PURCHASE_TYPE);
            int defaultSelection = Integer.parseInt(getString(R.string.DEFAULT_PURCHASE_SELECTION));
            if (gson == null) gson = new Gson();
            ImageLoader require = new ImageLoader(this);
            setContentView(R.layout.activity_main);
            designStore = new DesignStore();
            designStore.contentResolver = getContentResolver();
            // -1 when the intent carries no catalog_id.
            catalogId = getIntent().getIntExtra("catalog_id", -1);
            CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsingToolbarLayout);
            AppBarLayout appBarLayout = findViewById(R.id.appBarLayout);
            viewPager = (MyViewPager) findViewById(R.id.viewpager);
            tabLayout = findViewById(R.id.tabs);
            tabLayout.setupWithViewPager(viewPager);
            LinearLayout anchorView = findViewById(R.id.anchorView);
            advertisePager = (MyViewPager) findViewById(R.id.pagerAdvertise);
            advertiseIndicator = (PageIndicatorView) findViewById(R.id.advertiseIndicator);
            moreAppButton = findViewById(R.id.btnMoreApp);
            backButton = findViewById(R.id.btnBack);
            buttonLayout = findViewById(R.id.layBtns);
            advertiseCard = (MyCardViewNew) findViewById(R.id.layAdvertisePager);
            // 1024 / 500 = 2.048, so the advert card keeps the width-to-height ratio of a 1024x500
            // image.
            advertiseCard.setAspectRatio(2.048f, 1024, 500);
            collectionButton = (FloatingActionButton) findViewById(R.id.btnMyCollection);
            bannerAdContainer = findViewById(R.id.bannerAdView);
            toolbar = findViewById(R.id.toolbar);
            // Requires the toolbar background in the layout to be a TransitionDrawable; any other
            // drawable throws ClassCastException and ends onCreate through the catch above.
            toolbarBackground = (TransitionDrawable) toolbar.getBackground();
            appBarLayout.addOnOffsetChangedListener(new AppBarOffsetListener(this));
            collectionButton.setOnClickListener(new ClickHandler(this, 4));
            // Banner, interstitial and rewarded requests are made only for users who are not
            // ad-free.
            if (!AppPreferences.getInstance().isAdFree()) {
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
        } catch (Throwable th) {
            th.printStackTrace();
            return;
        }
        try {
            catalogs.clear();
            Boolean.parseBoolean(getString(R.string.is_featured_category_required));
            ArrayList arrayList = new ArrayList();
            if(designStore != null) {
                arrayList.clear();
                arrayList.addAll(designStore.getCards());
            }
            this.catalogs.addAll(arrayList);
            // Runs after catalogs is filled, so every catalog gets a page.
            populateViewPager(viewPager);
            tabLayout.addOnTabSelectedListener(new TabSelectListener());
            advertisePager.setClipChildren(false);
            if (!AppPreferences.getInstance().isAdFree()) {
                // Header adverts are set up only for users who are not ad-free.
                setupAds();
            }
            moreAppButton.setOnClickListener(this);
            backButton.setOnClickListener(this);
            try {
                // Pulses the more-apps button every 700 ms with no end; an animation failure is
                // caught so the rest of setup continues.
                YoYo.with(Techniques.Pulse).duration(700).repeat(-1).playOn(moreAppButton);
            } catch (Throwable th2) {
                th2.printStackTrace();
            }
            // Selects the requested catalog. For example, with ids [5, 9, 12] and catalogId 9, the
            // loop stops at i = 1 and tab 1 and page 1 are shown; with -1 nothing matches.
            if (!catalogs.isEmpty()) {
                for (int i = 0; i < catalogs.size(); i++) {
                    if (((Catalog) catalogs.get(i)).getCatalogId().intValue() == catalogId) {
                        tabLayout.setScrollPosition(i, 0.0f, true);
                        this.viewPager.setCurrentItem(i);
                        break;
                    }
                }
            }
            getString(com.karumi.dexter.R.string.app_name);
        } catch (Throwable th3) {
            th3.printStackTrace();
        }
    }

    /**
     * The refresh task posted on handler is removed in onPause, which always runs before this.
     * The ad loading dialog is dismissed so its window does not outlive the activity.
     */
    @Override
    public final void onDestroy() {
        // Stops the AdManager timer and clears its callbacks before the activity is torn down.
        if (AdManager.getInstance() != null) {
            AdManager.getInstance().cancelTimer();
        }
        AdManager.getInstance().removeCallbacks();
        hideProgressDialog();
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        try {
            if (AdManager.getInstance() != null) {
                AdManager.getInstance().pauseTimer();
            }
            if (handler != null && adRefreshTask != null) {
                handler.removeCallbacks(adRefreshTask);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        try {
            if (AdManager.getInstance() != null) {
                AdManager.getInstance().resumeTimer();
            }
            // Rechecks ad-free state on each resume so ad views are hidden if the user became
            // ad-free while away.
            if (AppPreferences.getInstance().isAdFree()) {
                if (bannerAdContainer != null) {
                    bannerAdContainer.setVisibility(View.GONE);
                }
                if (advertiseCard != null && moreAppButton != null) {
                    advertiseCard.setVisibility(View.GONE);
                    moreAppButton.setVisibility(View.INVISIBLE);
                }
            }
            if (!adTimerSkipped && handler != null && adRefreshTask != null) {
                // Removing before posting leaves at most one pending copy of the task, again 5000
                // ms out as in setupAds.
                handler.removeCallbacks(adRefreshTask);
                handler.postDelayed(adRefreshTask, 5000);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        super.onResume();
    }
}
