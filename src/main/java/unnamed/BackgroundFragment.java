/*
 * Lets the user pick a background image or video and passes it on, either to a new design in an
 * editor or back to the calling activity. A tabbed pager shows a fixed "Pick Your Own" page first,
 * then one CatalogFragment page per entry in catalogList. The catalogs are requested over the
 * network with an access token, and a token request is sent first when none is stored. Setup runs
 * in lifecycle order: onAttach sets up the activity, stores and adapter, onCreate reads the
 * arguments and the crop output path, and onViewCreated registers listeners, loads ads and
 * requests catalogs. A picked video flows through onVideoSelected, then optionally through the
 * trimmer (request 777) and the cropper (request 200), and ends in openEditor. A rewarded ad
 * unlocks an image in two steps: onUserEarnedReward sets rewardEarned, and onRewardedAdClosed
 * applies the unlock.
 */
package unnamed;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.android.volley.Cache;
import com.android.volley.DefaultRetryPolicy;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.optimumbrew.stockvideo.ui.activity.ObStockVidListLandscapeActivity;
import com.optimumbrew.stockvideo.ui.activity.ObStockVidListPortraitActivity;
import com.ui.BusinessCardApplication;
import com.ui.activity.BaseFragmentActivity;
import com.ui.activity.EditorActivity;
import com.ui.activity.LandScapEditorActivity;
import com.ui.fragment.background.new_ui.BackgroundActivityLandscape;
import com.ui.fragment.background.new_ui.BackgroundActivityPortrait;
import com.ui.videcrop.VideoCropActivity;
import com.ui.videotrim.features.trim.VideoTrimmerActivity;
import com.ui.view.MyViewPager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public class BackgroundFragment extends BaseFragment
        implements View.OnClickListener,
        AdStateListener,
        AdCallbacks,
        AdCallback,
        ItemClickListener {

    /**
     * Read once, when the class is initialised, from the StockVideoConfig singleton. The stock list is
     * started with it and its result comes back with it.
     */
    public static final int STOCK_REQUEST_CODE = StockVideoConfig.getInstance().requestCode;
    /**
     * Cleared to null in onDestroyView and onDetach, so setupTabs returns early once the view is
     * gone.
     */
    public MyViewPager viewPager;
    public ProgressBar errorProgressBar;
    public BackgroundPagerAdapter pagerAdapter;
    public FrameLayout bannerAdView;
    public ImageView moreAppButton;
    public ImageView searchButton;
    public ImageView cancelButton;
    public ProgressDialog progressDialog;
    public TextView progressIndicator;
    /**
     * Both stores are created in onAttach from baseActivity. openEditor saves a new design only
     * when both are non-null.
     */
    public ContentStore prefsHelper;
    public DesignStore designStore;
    /**
     * Created in onCreate. setupTabs reads purchased ids only when this is non-null and otherwise
     * treats the purchased list as empty.
     */
    public PurchaseController purchaseHelper;
    public TabLayout tabLayout;
    public RelativeLayout errorView;
    public LinearLayout anchorView;
    public Activity activity;
    /**
     * Holds Catalog entries. setupTabs builds one tab per entry, in list order, after the
     * fixed first tab.
     */
    public final ArrayList catalogList = new ArrayList<>();
    /**
     * The default of 1 holds only when there are no arguments. When a bundle exists,
     * getInt("orientation") returns 0 if the key is absent, and that replaces the 1.
     */
    public int orientation = 1;
    /**
     * sampleWidth and sampleHeight come from the arguments. They are copied into each page's
     * arguments and into the trimmer intent.
     */
    public float sampleHeight = 0.0f;
    public float sampleWidth = 0.0f;
    /**
     * Holds the target width and height of the design. With selected_create_your_own these are the
     * sample size; otherwise they come from image_ratio_width/height. onVideoSelected fills them
     * from the video only when both are still 0.
     */
    public float imageRatioWidth = 0.0f;
    public float imageRatioHeight = 0.0f;
    /**
     * When true, openEditor builds and saves a fresh design instead of returning the path to the
     * caller. The search button also always opens the portrait stock list.
     */
    public boolean createYourOwn = false;
    /**
     * Parsed in onAttach from the bg_sub_cat_id string resource and sent as the subcategory of the
     * catalog request.
     */
    public int subCategoryId = 0;
    public String videoPath = "";
    /**
     * Set by onVideoSelected. It keeps its previous value when that method's activity or path
     * checks fail, and the one-minute trimmer threshold is tested against it.
     */
    public long videoDurationMs = 0L;
    public boolean isComeFromMyDesign;
    public String cropVideoName = "";
    /**
     * Read from the bg_video argument. With back_video in the trimmer result, it makes
     * onActivityResult open the untrimmed video directly.
     */
    public boolean isBgVideo = false;
    /**
     * Rebuilt from PurchaseController on each setupTabs call, then used to decide each catalog
     * page's is_free flag.
     */
    public final ArrayList purchasedIds = new ArrayList<>();
    /**
     * Set by onUserEarnedReward and consumed by onRewardedAdClosed. An ad closed without a reward
     * leaves it false.
     */
    public boolean rewardEarned = false;
    /**
     * Built in onCreate as the crop folder path, then a separator, then cropVideoName, then
     * ".mp4". It is passed to the crop screen as the output file.
     */
    public String cropOutputPath = "";

    // -----------------------------------------------------------------------
    // Ad callbacks
    // -----------------------------------------------------------------------

    @Override
    public final void onAdOpened() {
    }

    /**
     * Both this callback and notLoadedYetGoAhead only re-apply the banner margin of the catalog
     * page that is shown.
     */
    @Override
    public final void onAdClosed() {
        refreshCurrentFragment();
    }

    @Override
    public final void notLoadedYetGoAhead() {
        refreshCurrentFragment();
    }

    /**
     * BusinessCardApplication.adFlag is global static state. onVideoSelected checks it before
     * starting the trimmer for long videos.
     */
    @Override
    public final void setAdFlag() {
        BusinessCardApplication.adFlag = true;
    }

    @Override
    public final void clearAdFlag() {
        BusinessCardApplication.adFlag = false;
    }

    /**
     * The rewarded ad is shown as soon as it finishes loading, provided the host activity is still
     * valid.
     */
    @Override
    public final void onRewardedAdLoaded() {
        if (AppUtils.isActivityValid(activity)) {
            AdManager.getInstance().showRewardedAd(this, activity);
        }
    }

    @Override
    public final void onBannerAdFailed(LoadAdError error) {
        if (error != null) {
            String errMsg = error.toString();
            if (errMsg != null && errMsg.length() > 0) {
                error.toString();
            }
        }
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
    }

    /**
     * Opens the more-apps screen, but only while the fragment is attached and baseActivity is
     * valid.
     */
    @Override
    public final void showAd() {
        if (AppUtils.isActivityValid(baseActivity) && isAdded()) {
            AdvertiseDataManager.getInstance().openMoreApps(baseActivity);
        }
    }

    @Override
    public final void hideProgressDialog() {
        hideProgressBar();
    }

    /**
     * Acts only if onUserEarnedReward fired before the close. The flag is reset first, so a later
     * close without a reward unlocks nothing. The image that was selected on the current catalog
     * page is stored as unlocked in preferences.
     */
    @Override
    public final void onRewardedAdClosed() {
        if (rewardEarned) {
            rewardEarned = false;
            if (pagerAdapter != null) {
                Fragment currentFragment = pagerAdapter.currentFragment;
                if (currentFragment != null && currentFragment instanceof CatalogFragment) {
                    CatalogFragment catalogFragment = (CatalogFragment) currentFragment;
                    AppPreferences.getInstance().addUnlockedImageId(catalogFragment.selectedImgId);
                    if (catalogFragment.imageAdapter != null) {
                        // Mark the rewarded image as free in the shown list
                        for (ImageItem item : (ArrayList<ImageItem>) catalogFragment.imageList) {
                            // getImgId is compared with equals against a boxed Integer, and only
                            // the first matching item is marked free. If no item matches, the list
                            // is unchanged but the adapter is still refreshed.
                            if (item.getImgId().equals(Integer.valueOf(catalogFragment.selectedImgId))) {
                                item.setIsFree(1);
                                break;
                            }
                        }
                        catalogFragment.imageAdapter.notifyDataSetChanged();
                    }
                    // Runs whether or not the image adapter exists, so the banner margin is
                    // updated after every rewarded unlock.
                    catalogFragment.setBannerAdMargin();
                }
            }
        }
    }

    // -----------------------------------------------------------------------
    // Tab / page management
    // -----------------------------------------------------------------------

    public final void refreshCurrentFragment() {
        // Only a CatalogFragment page is touched. When the "Pick Your Own" page is current, or no
        // page is set yet, nothing happens.
        if (pagerAdapter != null) {
            final Fragment current = pagerAdapter.currentFragment;
            if (current != null && current instanceof CatalogFragment) {
                ((CatalogFragment) current).setBannerAdMargin();
            }
        }
    }

    // -----------------------------------------------------------------------
    // Network — API calls
    // -----------------------------------------------------------------------

    public final void fetchCategories() {
        // Sends an empty JSON object to the token endpoint with caching off.
        // CategoriesSuccessListener and CategoriesErrorListener handle the reply. The request is
        // queued only while the activity is valid and the fragment is attached.
        String url = ApiEndpoints.tokenUrl;
        String requestJson = "{}";
        GsonRequest request = new GsonRequest(
                url,
                requestJson,
                DesignResponse.class,
                null,
                new CategoriesSuccessListener(this),
                new CategoriesErrorListener(this)
        );
        if (AppUtils.isActivityValid(activity) && isAdded()) {
            request.setShouldCache(false);
            // DefaultRetryPolicy takes the initial timeout in milliseconds first, so RETRY_COUNT
            // is used as that timeout. It is paired with Volley's default retry count and backoff
            // multiplier.
            request.setRetryPolicy(new DefaultRetryPolicy(
                    ApiEndpoints.RETRY_COUNT.intValue(),
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            NetworkHelper.getInstance(activity.getApplicationContext()).addToRequestQueue(request);
        }
    }

    /**
     * Requests the catalogs of subCategoryId with a bearer token. The Boolean decides whether the
     * progress indicator is shown and is also handed to the error listener.
     */
    public final void loadCatalogs(Boolean isProgressBarVisible) {
        String url = ApiEndpoints.catalogsUrl;
        DesignRequestBody body = new DesignRequestBody();
        body.setSubCategoryId(subCategoryId);
        String accessToken = AppPreferences.getInstance().getAccessToken();
        // With no stored token, a token request is sent instead and this call ends. The catalog
        // request is not queued in this case.
        if (accessToken == null || accessToken.length() == 0) {
            fetchCategories();
            return;
        }
        String requestJson = new Gson().toJson(body, DesignRequestBody.class);
        if (isProgressBarVisible) {
            if (progressIndicator != null) {
                progressIndicator.setVisibility(View.VISIBLE);
            }
        }
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + accessToken);
        GsonRequest request = new GsonRequest(
                url,
                requestJson,
                CatalogListResponse.class,
                headers,
                new CatalogsSuccessListener(this),
                new CatalogsErrorListener(this, isProgressBarVisible)
        );
        if (AppUtils.isActivityValid(activity) && isAdded()) {
            request.addParam("api_name", url);
            request.addParam("request_json", requestJson);
            // Caching is on, but invalidate with fullExpire false only soft-expires the stored
            // entry. Volley can then still deliver the cached response while it refreshes from the
            // network, so the success listener may run more than once per call.
            request.setShouldCache(true);
            String cacheKey = request.getCacheKey();
            Cache cache = NetworkHelper.getInstance(activity.getApplicationContext())
                    .getRequestQueue().getCache();
            cache.invalidate(cacheKey, false);
            request.setRetryPolicy(new DefaultRetryPolicy(
                    ApiEndpoints.RETRY_COUNT.intValue(),
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            NetworkHelper.getInstance(activity.getApplicationContext()).addToRequestQueue(request);
        }
    }

    // -----------------------------------------------------------------------
    // UI construction
    // -----------------------------------------------------------------------

    public final void setupTabs() {
        // Rebuilds every page from the current state. It returns without changes if the adapter,
        // pager or tab layout is missing, for example after onDestroyView has nulled viewPager.
        try {
            if (pagerAdapter == null) {
                return;
            }
            if (viewPager == null) {
                return;
            }
            if (tabLayout == null) {
                return;
            }
            if (catalogList == null) {
                return;
            }
            try {
                // Clears tabs, pager views and the adapter's fragment and title lists, then sets
                // the adapter again. If any of this throws, the method stops before adding pages,
                // so old and new pages are never mixed.
                BackgroundFragment owner = (BackgroundFragment) pagerAdapter.ownerFragment;
                owner.tabLayout.removeAllTabs();
                owner.viewPager.removeAllViews();
                pagerAdapter.fragments.clear();
                pagerAdapter.titles.clear();
                owner.viewPager.setAdapter(null);
                owner.viewPager.setAdapter(owner.pagerAdapter);
            } catch (Throwable e) {
                e.printStackTrace();
                return;
            }
            purchasedIds.clear();
            // The static purchased-id list is copied into a new list before it is added, so later
            // changes to purchasedIds do not touch the source.
            ArrayList purchased = purchaseHelper != null
                    ? PurchaseController.getPurchasedIds()
                    : new ArrayList();
            purchasedIds.addAll(new ArrayList(purchased));
            Bundle pickYourOwnArgs = new Bundle();
            PickYourOwnFragment pickFrag = new PickYourOwnFragment();
            pickFrag.anchorView = anchorView;
            pickYourOwnArgs.putFloat("sample_width", sampleWidth);
            pickYourOwnArgs.putFloat("sample_height", sampleHeight);
            pickYourOwnArgs.putFloat("image_ratio_width", imageRatioWidth);
            pickYourOwnArgs.putFloat("image_ratio_height", imageRatioHeight);
            pickYourOwnArgs.putBoolean("selected_create_your_own", createYourOwn);
            pickFrag.setArguments(pickYourOwnArgs);
            // "Pick Your Own" is always position 0, so the catalog at index i of catalogList ends
            // up at pager position i + 1.
            pagerAdapter.fragments.add(pickFrag);
            pagerAdapter.titles.add("Pick Your Own");
            for (int i = 0; i < catalogList.size(); i++) {
                CatalogFragment catalogFrag = new CatalogFragment();
                catalogFrag.anchorView = anchorView;
                int catalogId = ((Catalog) catalogList.get(i)).getCatalogId();
                boolean freeCatalog =
                        ((Catalog) catalogList.get(i)).getIsFree() == 1
                                ? true : false;
                Bundle catalogArgs = new Bundle();
                catalogArgs.putInt("catalog_id", catalogId);
                catalogArgs.putInt("orientation", orientation);
                // A page opens as free if its catalog has isFree 1, if the user is premium, or if
                // its id is in purchasedIds. For example, a catalog with isFree 0 for a
                // non-premium user opens as free only when its id was purchased.
                catalogArgs.putBoolean("is_free",
                        freeCatalog
                                || AppPreferences.getInstance().isPremium()
                                || (purchasedIds.size() > 0 && purchasedIds.contains(catalogId)));
                catalogArgs.putBoolean("selected_create_your_own", createYourOwn);
                catalogArgs.putFloat("sample_width", sampleWidth);
                catalogArgs.putFloat("sample_height", sampleHeight);
                catalogArgs.putFloat("image_ratio_width", imageRatioWidth);
                catalogArgs.putFloat("image_ratio_height", imageRatioHeight);
                catalogFrag.setArguments(catalogArgs);
                String tabTitle = ((Catalog) catalogList.get(i)).getName();
                pagerAdapter.fragments.add(catalogFrag);
                pagerAdapter.titles.add(tabTitle);
            }
            // setupWithViewPager creates the tabs from the adapter's titles, so titles must be
            // filled in the same order as fragments.
            viewPager.setAdapter(pagerAdapter);
            tabLayout.setupWithViewPager(viewPager);
            final View pageHost = this.viewPager;
            if (pageHost != null) {
                // Posting to the pager's message queue runs the banner-margin refresh after the
                // adapter change has been handled, rather than during this call.
                pageHost.post(new Runnable() {
                    @Override
                    public void run() {
                        BackgroundFragment.this.refreshCurrentFragment();
                    }
                });
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    // -----------------------------------------------------------------------
    // Progress / dialogs
    // -----------------------------------------------------------------------

    public final void hideProgressBar() {
        // The inline progress indicator is always hidden. The dialog is dismissed only while the
        // fragment is attached, so an already detached fragment leaves the dialog as it is.
        if (progressIndicator != null) {
            progressIndicator.setVisibility(View.GONE);
        }
        if (AppUtils.isActivityValid(baseActivity) && isAdded()) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    // -----------------------------------------------------------------------
    // Design → editor navigation
    // -----------------------------------------------------------------------

    public final void openEditor(final String selectedImagePath) {
        Intent intent;
        // A new design is created only when creating your own with both ratio values positive.
        // Every other case hands the path back to the calling activity.
        if (imageRatioHeight > 0 && imageRatioWidth > 0 && createYourOwn) {
            DesignJson designInfo = new DesignJson();
            designInfo.setWidth(imageRatioWidth);
            designInfo.setHeight(imageRatioHeight);
            designInfo.setShowLastEditDialog(true);
            designInfo.setIsOffline(1);
            designInfo.setIsFree(1);
            BackgroundJson backgroundJson = new BackgroundJson();
            backgroundJson.setBackgroundColor("");
            backgroundJson.setBackgroundImage(selectedImagePath);
            designInfo.setBackgroundJson(backgroundJson);
            designInfo.setFrameJson(new FrameJson());
            designInfo.setTextJson(new ArrayList<>());
            designInfo.setImageStickerJson(new ArrayList<>());
            designInfo.setStickerJson(new ArrayList<>());
            if (prefsHelper != null && designStore != null) {
                // saveDesign returns the new id as a string, and Integer.parseInt throws if it is
                // not numeric. A value of -1 means the save failed, and then no editor is opened.
                String saveId = designStore.saveDesign(new Gson().toJson(designInfo));
                int saveIdInt = Integer.parseInt(saveId);
                if (saveIdInt != -1) {
                    // A width not greater than the height gives 1. For example, 1080 by 1920 gives
                    // -840, so the value is 1, while 1920 by 1080 gives 0. The result is compared
                    // with ApiEndpoints.ORIENTATION_PORTRAIT to choose the editor.
                    int orientation = (designInfo.getWidth() - designInfo.getHeight()) <= 0.0f ? 1 : 0;
                    if (AppUtils.isActivityValid(baseActivity)) {
                        if (orientation == ApiEndpoints.ORIENTATION_PORTRAIT) {
                            intent = new Intent(baseActivity, EditorActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("orientation", orientation);
                            bundle.putInt("re_edit_id", saveIdInt);
                            bundle.putBoolean("selected_create_your_own", true);
                            bundle.putSerializable("json_obj", designInfo);
                            bundle.putBoolean("is_come_from_my_design", isComeFromMyDesign);
                            intent.putExtra("image_ratio_width", designInfo.getWidth());
                            intent.putExtra("image_ratio_height", designInfo.getHeight());
                            intent.putExtra("bundle", bundle);
                            startActivity(intent);
                            // After starting the editor, the host activity is finished with result
                            // code 3112.
                            activity.setResult(3112);
                            activity.finish();
                        } else {
                            intent = new Intent(baseActivity, LandScapEditorActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putInt("orientation", orientation);
                            bundle.putInt("re_edit_id", saveIdInt);
                            bundle.putBoolean("selected_create_your_own", true);
                            bundle.putSerializable("json_obj", designInfo);
                            bundle.putBoolean("is_come_from_my_design", isComeFromMyDesign);
                            intent.putExtra("image_ratio_width", designInfo.getWidth());
                            intent.putExtra("image_ratio_height", designInfo.getHeight());
                            intent.putExtra("bundle", bundle);
                            startActivity(intent);
                            activity.setResult(3112);
                            activity.finish();
                        }
                    }
                }
            }
        } else {
            final int orientation;
            // The value is 1 only when the activity is valid and width minus height is at most 0.
            // Two zero ratios give 0 - 0 = 0, so the portrait activity is used. An invalid
            // activity always gives 0.
            if (AppUtils.isActivityValid(activity) && imageRatioWidth - imageRatioHeight <= 0) {
                orientation = 1;
            } else {
                orientation = 0;
            }
            if (orientation == 1) {
                intent = new Intent(activity, BackgroundActivityPortrait.class);
            } else {
                intent = new Intent(activity, BackgroundActivityLandscape.class);
            }
            intent.putExtra("img_path", selectedImagePath);
            intent.putExtra("orientation", orientation);
            // The chosen activity class is not started. The intent only carries img_path and
            // orientation back to the caller as the RESULT_OK data.
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }

    // -----------------------------------------------------------------------
    // ItemSelectionListener
    // -----------------------------------------------------------------------

    @Override
    public final void onItemClick(View view, int position) {
    }

    @Override
    public final void onItemChecked(int position, Boolean isChecked) {
    }

    @Override
    public final void onItemClick(int position, String selectedItem) {
    }

    /**
     * Opens a single catalog by replacing the layoutTextFragment container with a new
     * CatalogFragment. The transaction is added to the back stack, so pressing back returns to the
     * previous content. commitAllowingStateLoss allows the commit even after state has been saved.
     * A null object does nothing.
     */
    @Override
    public final void onItemClick(int position, Object object) {
        Catalog catalogItem = (Catalog) object;
        if (catalogItem != null) {
            Fragment catalogFragment = new CatalogFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("catalog_id", catalogItem.getCatalogId());
            bundle.putFloat("image_ratio_width", imageRatioWidth);
            bundle.putFloat("image_ratio_height", imageRatioHeight);
            bundle.putFloat("sample_height", sampleHeight);
            bundle.putFloat("sample_width", sampleWidth);
            bundle.putInt("orientation", orientation);
            catalogFragment.setArguments(bundle);
            if (AppUtils.isActivityValid(getActivity()) && isAdded()) {
                androidx.fragment.app.FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                if (fragmentManager != null) {
                    androidx.fragment.app.FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.addToBackStack(CatalogFragment.class.getName());
                    fragmentTransaction.replace(
                            com.admaker.videoeditor.R.id.layoutTextFragment,
                            catalogFragment,
                            CatalogFragment.class.getName()
                    );
                    fragmentTransaction.commitAllowingStateLoss();
                }
            }
        }
    }

    // -----------------------------------------------------------------------
    // Click handler
    // -----------------------------------------------------------------------

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case com.admaker.videoeditor.R.id.btn_search:
                // Disabling the button for 100 ms absorbs a second tap that would start the stock
                // list twice. The delayed re-enable checks for null in case the view is gone.
                searchButton.setEnabled(false);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (BackgroundFragment.this.searchButton != null) {
                            BackgroundFragment.this.searchButton.setEnabled(true);
                        }
                    }
                }, 100L);
                // The search query is cleared so the stock list opens unfiltered. Create-your-own
                // always uses the portrait list; otherwise orientation 1 picks portrait and any
                // other value landscape.
                StockVideoConfig.getInstance().setSearchQuery("");
                Intent stockIntent;
                if (createYourOwn) {
                    stockIntent = new Intent(activity, ObStockVidListPortraitActivity.class);
                } else if (orientation == 1) {
                    stockIntent = new Intent(activity, ObStockVidListPortraitActivity.class);
                } else {
                    stockIntent = new Intent(activity, ObStockVidListLandscapeActivity.class);
                }
                startActivityForResult(stockIntent, STOCK_REQUEST_CODE);
                break;
            case com.admaker.videoeditor.R.id.errorView:
                // Tapping the error view shows its spinner and requests the catalogs again with
                // the progress indicator visible.
                errorProgressBar.setVisibility(View.VISIBLE);
                loadCatalogs(Boolean.TRUE);
                return;
            case com.admaker.videoeditor.R.id.btnCancel:
                activity.finish();
                break;
            case com.admaker.videoeditor.R.id.btnMoreApp:
                if (AppUtils.isActivityValid(activity)) {
                    AdvertiseDataManager.getInstance().openMoreApps(activity);
                }
                break;
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // activity mirrors baseActivity from here on; onCreate and the network calls rely on it
        // being set first.
        activity = baseActivity;
        prefsHelper = new ContentStore(baseActivity);
        designStore = new DesignStore(baseActivity);
        // Integer.parseInt throws NumberFormatException if the resource is not a whole number.
        subCategoryId = Integer.parseInt(getString(com.admaker.videoeditor.R.string.bg_sub_cat_id));
        // The adapter uses the child fragment manager, so its pages belong to this fragment rather
        // than to the activity.
        pagerAdapter = new BackgroundPagerAdapter(this, getChildFragmentManager());
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Depends on activity being set in onAttach. The crop file name is created once per
        // fragment instance, so each crop within the same instance targets the same output path.
        cropVideoName = PathUtils.createFileName("crop_video");
        StringBuilder pathBuilder = new StringBuilder();
        String folderName = BusinessCardApplication.bgVideoCropDir;
        cropOutputPath = StringUtils.buildFilePath(
                pathBuilder.append(PathUtils.getFolder(activity, folderName)).append(File.separator),
                cropVideoName,
                ".mp4");
        new ImageLoader(activity);
        purchaseHelper = new PurchaseController(activity);
        Bundle bundle = getArguments();
        if (bundle != null) {
            orientation = bundle.getInt("orientation");
            sampleHeight = bundle.getFloat("sample_height");
            sampleWidth = bundle.getFloat("sample_width");
            createYourOwn = bundle.getBoolean("selected_create_your_own");
            isBgVideo = bundle.getBoolean("bg_video");
            isComeFromMyDesign = bundle.getBoolean("is_come_from_my_design", false);
            // For create-your-own, the design ratio is taken from the sample size, and any
            // image_ratio_* arguments are ignored.
            if (createYourOwn) {
                imageRatioWidth = sampleWidth;
                imageRatioHeight = sampleHeight;
            } else {
                imageRatioWidth = bundle.getFloat("image_ratio_width");
                imageRatioHeight = bundle.getFloat("image_ratio_height");
            }
            bundle.getFloat("sample_height");
            bundle.getFloat("sample_width");
            bundle.getBoolean("selected_create_your_own");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The views are looked up here once. onViewCreated sets click listeners on cancel, search,
        // error view and more-app without null checks, so those IDs must exist in the layout.
        View view = layoutInflater.inflate(com.admaker.videoeditor.R.layout.background_fragment_main_new, viewGroup, false);
        viewPager = view.findViewById(com.admaker.videoeditor.R.id.viewpager);
        progressIndicator = view.findViewById(com.admaker.videoeditor.R.id.txtProgressIndicator);
        cancelButton = view.findViewById(com.admaker.videoeditor.R.id.btnCancel);
        anchorView = view.findViewById(com.admaker.videoeditor.R.id.anchorView);
        searchButton = view.findViewById(com.admaker.videoeditor.R.id.btn_search);
        tabLayout = view.findViewById(com.admaker.videoeditor.R.id.tabLayout);
        errorView = view.findViewById(com.admaker.videoeditor.R.id.errorView);
        RelativeLayout emptyView = view.findViewById(com.admaker.videoeditor.R.id.emptyView);
        errorProgressBar = view.findViewById(com.admaker.videoeditor.R.id.errorProgressBar);
        TextView errorLabel = view.findViewById(com.admaker.videoeditor.R.id.labelError);
        // The error text is a format string filled with the app name.
        errorLabel.setText(String.format(getString(com.admaker.videoeditor.R.string.err_error_list), getString(com.karumi.dexter.R.string.app_name)));
        moreAppButton = view.findViewById(com.admaker.videoeditor.R.id.btnMoreApp);
        bannerAdView = view.findViewById(com.admaker.videoeditor.R.id.bannerAdView);
        // Keeps up to three pages on each side of the current one alive, so nearby catalog pages
        // are not recreated when swiping.
        viewPager.setOffscreenPageLimit(3);
        return view;
    }

    @Override
    public final void onDestroy() {
        // The shared listener is cleared only if it still points here, so a newer instance that
        // registered itself is not unhooked.
        if (StockVideoConfig.getInstance().listener == this) {
            StockVideoConfig.getInstance().listener = null;
        }
        // Pending ad callbacks are removed before the timer is cancelled, and the progress dialog
        // is dismissed before the fragment goes away.
        AdManager.getInstance().removeCallbacks();
        if (AdManager.getInstance() != null) {
            AdManager.getInstance().cancelTimer();
        }
        hideProgressBar();
        super.onDestroy();
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The adapter is detached and viewPager is nulled, so any later setupTabs call returns at
        // its null check instead of touching a stale view.
        if (pagerAdapter != null && viewPager != null) {
            viewPager.setAdapter(null);
            viewPager = null;
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        if (pagerAdapter != null && viewPager != null) {
            viewPager.setAdapter(null);
            viewPager = null;
        }
    }

    @Override
    public final void onPause() {
        // onPause pauses the ad timer and onResume resumes it, so the two must stay paired.
        if (AdManager.getInstance() != null) {
            AdManager.getInstance().pauseTimer();
        }
        super.onPause();
    }

    @Override
    public final void onResume() {
        if (AdManager.getInstance() != null) {
            AdManager.getInstance().resumeTimer();
        }
        // For premium users the banner and more-app button are hidden. The search button is
        // aligned to the parent's end to fill the freed space.
        if (AppPreferences.getInstance().isPremium()) {
            if (bannerAdView != null) {
                bannerAdView.setVisibility(View.GONE);
            }
            moreAppButton.setVisibility(View.GONE);
            if (searchButton != null) {
                RelativeLayout.LayoutParams layoutParams =
                        (RelativeLayout.LayoutParams) searchButton.getLayoutParams();
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_END, RelativeLayout.TRUE);
                searchButton.setLayoutParams(layoutParams);
            }
        }
        super.onResume();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // Registers this fragment on StockVideoConfig only while the activity is valid. onDestroy
        // clears it again.
        if (AppUtils.isActivityValid(activity)) {
            // StockVideoConfig reports back to this fragment, for example through saveAccessToken and
            // onVideoSelected.
            StockVideoConfig.getInstance().listener = this;
        }
        // Non-premium users get ads. The banner loads only when orientation is 1, while an
        // interstitial and a rewarded video are requested in every orientation.
        if (!AppPreferences.getInstance().isPremium()) {
            if (orientation == 1) {
                if (bannerAdView != null) {
                    AdManager.getInstance().loadAdaptiveBannerAd(
                            bannerAdView,
                            activity,
                            AdPosition.TOP
                    );
                }
            }
            if (AdManager.getInstance() != null) {
                AdManager.getInstance().requestNewInterstitialAd(
                        AdPlacement.INSIDE_EDITOR
                );
            }
            if (AdManager.getInstance() != null) {
                AdManager.getInstance().loadRewardedVideoAd(this);
            }
        }
        cancelButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        errorView.setOnClickListener(this);
        moreAppButton.setOnClickListener(this);
        // With no catalogs yet the progress indicator is shown during the request. If catalogs are
        // already held, for example when the view is recreated, the reload runs without it.
        if (catalogList.size() > 0) {
            loadCatalogs(Boolean.FALSE);
        } else {
            loadCatalogs(Boolean.TRUE);
        }
        try {
            // repeat(-1) makes the 700 ms pulse on the more-app button loop for as long as the
            // view exists. Any animation failure is only logged.
            YoYo.with(Techniques.Pulse).duration(700L).repeat(-1).playOn(moreAppButton);
        } catch (Throwable th) {
            th.printStackTrace();
        }
        if (catalogList.size() > 0) {
            loadCatalogs(Boolean.FALSE);
        } else {
            loadCatalogs(Boolean.TRUE);
        }
    }

    @Override
    public final void onRewardedAdError(String msgToast) {
        // Shows the message as a short toast. A null or empty message, or an invalid activity,
        // shows nothing.
        if (AppUtils.isActivityValid(activity) && msgToast != null && msgToast.length() > 0) {
            Toast.makeText(activity, msgToast, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void showSnackbar(String msgToast) {
        // The new PickYourOwnFragment is never added. It only carries anchorView. The snackbar is
        // shown on the root of the cancel button's view hierarchy.
        PickYourOwnFragment pickYourOwnFragment = new PickYourOwnFragment();
        LinearLayout snackbarAnchor = pickYourOwnFragment.anchorView = anchorView;
        View rootSource = this.cancelButton;
        Activity host = this.activity;
        Objects.toString(snackbarAnchor);
        Objects.toString(rootSource);
        if (rootSource != null && AppUtils.isActivityValid(host) && pickYourOwnFragment.anchorView != null && msgToast != null) {
            AppUtils.showSnackbar(host, rootSource.getRootView(), pickYourOwnFragment.anchorView, msgToast);
        }
    }

    @Override
    public final void openSignup() {
        if (AppUtils.isActivityValid(activity)) {
            if (isAdded()) {
                // Opens BaseFragmentActivity with EXTRA_FRAGMENT_SIGNUP set to 4, and only while
                // the fragment is attached.
                Intent intent = new Intent(activity, BaseFragmentActivity.class);
                intent.putExtra("EXTRA_FRAGMENT_SIGNUP", 4);
                startActivity(intent);
            }
        }
    }

    @Override
    public final void onAdFailedToShow(AdError error, String msgToast) {
        if (error != null) {
            error.toString();
        }
        // Unlike onRewardedAdError, this shows a long toast, again only for a non-empty message
        // and a valid activity.
        if (AppUtils.isActivityValid(activity) && msgToast != null && msgToast.length() > 0) {
            Toast.makeText(activity, msgToast, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public final void showProgressDialog() {
        // One dialog is reused. It is created, non-cancelable and spinning, on first use. If it is
        // already showing, only its message changes; if it is hidden, the message is set and it is
        // shown again.
        String msg = getString(com.admaker.videoeditor.R.string.loading_ad);
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(activity, com.admaker.videoeditor.R.style.RoundedProgressDialog);
            progressDialog.setMessage(msg);
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.show();
        } else if (progressDialog.isShowing()) {
            progressDialog.setMessage(msg);
        } else if (!progressDialog.isShowing()) {
            progressDialog.setMessage(msg);
            progressDialog.show();
        }
    }

    @Override
    public final void onRewardedAdLoading() {
    }

    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        String type = rewardItem.getType();
        int amount = rewardItem.getAmount();
        // Only records the reward; the unlock itself happens in onRewardedAdClosed.
        rewardEarned = true;
    }

    @Override
    public final void saveAccessToken(String accessToken) {
        AppPreferences.getInstance().setAccessToken(accessToken);
        // StockVideoConfig receives the value read back from preferences, so both hold the same token.
        StockVideoConfig.getInstance().accessToken = AppPreferences.getInstance().getAccessToken();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request 200 is the crop screen started in the 777 branch. On RESULT_OK, the crop_screen
        // path is opened in the editor and the activity is finished; any other result is ignored.
        if (requestCode == 200) {
            if (resultCode == Activity.RESULT_OK) {
                Objects.toString(intent);
                openEditor(PathUtils.toPath(intent.getStringExtra("crop_screen")));
                activity.finish();
                return;
            }
            return;
        }
        // Request 777 is the trimmer started from onVideoSelected. If the video is a background
        // video and back_video is set, the original video is opened directly. Otherwise a
        // non-empty trimmed path goes to the crop screen, which writes to cropOutputPath.
        if (requestCode == 777) {
            if (resultCode == Activity.RESULT_OK && intent != null) {
                String trimmedPath = intent.getStringExtra("selected_trim_video");
                String originalPath = intent.getStringExtra("selected_video");
                boolean isNestedCrop = intent.getBooleanExtra("back_video", false);
                if (isBgVideo && isNestedCrop) {
                    if (originalPath != null && originalPath.length() > 0) {
                        openEditor(PathUtils.toPath(originalPath));
                    }
                } else if (trimmedPath != null && trimmedPath.length() > 0) {
                    // The crop intent receives the height before the width, in that argument
                    // order.
                    Intent cropIntent = VideoCropActivity.createIntent(
                            activity, trimmedPath, cropOutputPath,
                            imageRatioHeight, imageRatioWidth);
                    startActivityForResult(cropIntent, 200);
                }
            } else if (intent != null && intent.getStringExtra("selected_trim_video") != null) {
                openEditor(PathUtils.toPath(intent.getStringExtra("selected_trim_video")));
            } else if (intent != null && intent.getStringExtra("selected_video") != null) {
                openEditor(PathUtils.toPath(intent.getStringExtra("selected_video")));
            }
        }
    }

    @Override
    public final void onVideoSelected(String originalPath) {
        // The path is kept in videoPath for the trimmer step below, even if the checks that follow
        // skip the probing.
        videoPath = originalPath;
        if (AppUtils.isActivityValid(activity)) {
            if (originalPath != null && !originalPath.isEmpty()) {
                if (PathUtils.isValidPath(originalPath)) {
                    FileDataSource dataSource = new FileDataSource(originalPath);
                    ImageLoader imageLoader = new ImageLoader(new DataSourceFactory(activity, 0));
                    try {
                        imageLoader.load(dataSource);
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                    VideoFormat imageInfo = (VideoFormat) imageLoader.imageInfo;
                    // The video's size is used only when no ratio is set yet. For example, a 1920
                    // by 1080 video sets the ratio to 1920 by 1080, while a create-your-own sample
                    // size already present is kept.
                    if (imageInfo != null && imageRatioWidth == 0.0f && imageRatioHeight == 0.0f) {
                        VideoSize dimensions = new VideoSize(imageInfo.width, imageInfo.height);
                        imageRatioWidth = dimensions.width();
                        imageRatioHeight = dimensions.height();
                    }
                    // The loader's duration is divided by 1000 and truncated to a long. If that is
                    // 0, the duration read from the path's Uri is used instead.
                    videoDurationMs = (long) (imageLoader.getDurationMillis() / 1000.0f);
                    if (videoDurationMs == 0) {
                        videoDurationMs = PathUtils.getDurationFromUri(activity,
                                Uri.parse(PathUtils.toPath(originalPath)));
                    }
                    // When both sources give 0, a non-fatal error is recorded in Crashlytics. The
                    // flow still goes on, and a duration of 0 falls through to openEditor below.
                    if (videoDurationMs == 0) {
                        String errorMessage = AppUtils.formatLog(
                                "NEWEditorFragment",
                                "getVideoDuration()",
                                "MediaMetadataRetriever  & M4M returns 0 duration of given video path !! ",
                                "VideoPath :- " + originalPath,
                                21101,
                                getString(com.karumi.dexter.R.string.app_name),
                                "MediaMetadataRetriever & M4M both are failed to getVideoDuration!! ||  videoDurationInMillis = " + videoDurationMs);
                        if (FirebaseCrashlytics.getInstance() != null) {
                            FragmentUtils.recordError(errorMessage,
                                    FirebaseCrashlytics.getInstance());
                        }
                    }
                }
            }
        }
        // Videos of a minute or longer go through the trimmer first
        if (videoDurationMs >= 60000L) {
            // A video of 60000 ms or more starts the trimmer only while adFlag is set and the
            // activity is valid. Otherwise nothing happens and no editor is opened.
            if (BusinessCardApplication.adFlag && AppUtils.isActivityValid(getActivity())) {
                if (videoPath != null && !videoPath.isEmpty()) {
                    String path = String.valueOf(new File(videoPath.replace("file://", "")));
                    Intent trimIntent = new Intent(getActivity(), VideoTrimmerActivity.class);
                    trimIntent.putExtra("selected_video", path);
                    trimIntent.putExtra("image_ratio_width", imageRatioWidth);
                    trimIntent.putExtra("image_ratio_height", imageRatioHeight);
                    trimIntent.putExtra("sample_height", sampleHeight);
                    trimIntent.putExtra("sample_width", sampleWidth);
                    trimIntent.putExtra("bg_video", true);
                    trimIntent.putExtra("Background_video", false);
                    startActivityForResult(trimIntent, 777);
                    videoPath = "";
                }
            }
        } else {
            // Shorter videos, including those whose duration could not be read, skip trimming and
            // cropping and go straight to openEditor.
            openEditor(PathUtils.toPath(originalPath));
        }
    }
}
