/*
 * Shows a preview of one video design template and decides whether the user may open the editor
 * for it. onCreate builds the helpers, binds the views and reads the Intent extras. For a server
 * template, retryLoad fetches the design JSON by id and requests TOKEN_URL first when there is no
 * session token. loadFonts then matches text-layer fonts against the cached font catalog,
 * loadSampleImages downloads the design's images into cacheDir/jsonId, onAssetImageLoaded turns
 * the image fields into local file URIs and preloads them, and onAssetLoaded counts those preloads
 * until showPreview or showPreviewFailed runs. These stages share the counter fields and
 * assetPaths, so each stage resets them before it uses them. The Edit button leads locked designs
 * to a purchase dialog or a rewarded ad; onUserEarnedReward sets a flag that onRewardedAdClosed
 * consumes.
 */
package com.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.admaker.videoeditor.R;
import com.android.volley.DefaultRetryPolicy;
import com.core.database.providers.BusinessCardContentProvider;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ui.BusinessCardApplication;
import com.ui.view.MaxHeightLinearLayout;
import com.ui.view.MyCardView;
import com.ui.view.fab.FloatingActionButton;
import com.ui.view.fab.FloatingActionMenu;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import unnamed.FileDownloader;
import unnamed.DesignSuccessListener;
import unnamed.NetworkHelper;
import unnamed.AppPreferences;
import unnamed.DesignErrorListener;
import unnamed.ConfigSuccessListener;
import unnamed.AdPosition;
import unnamed.ConfigErrorListener;
import unnamed.GsonRequest;
import unnamed.DelayedAction;
import unnamed.AdManager;
import unnamed.ProgressHideCallback;
import unnamed.ClickAction;
import unnamed.FileUtils;
import unnamed.FontItem;
import unnamed.ImageLoadListener;
import unnamed.ImageErrorListener;
import unnamed.PathUtils;
import unnamed.IntCallback;
import unnamed.WrappedObject;
import unnamed.MultiClickListener;
import unnamed.ImageStickerJson;
import unnamed.DownloadCallback;
import unnamed.FontFamilyResponse;
import unnamed.AppUtils;
import unnamed.TextJson;
import unnamed.DesignStore;
import unnamed.AdCallback;
import unnamed.FontManager;
import unnamed.VideoPicker;
import unnamed.DesignResponse;
import unnamed.AlertDialogBuilder;
import unnamed.PurchaseDialogHolder;
import unnamed.ConfirmDialog;
import unnamed.FontFamily;
import unnamed.PurchaseController;
import unnamed.StringUtils;
import unnamed.DesignDataResponse;
import unnamed.BackgroundJson;
import unnamed.FrameJson;
import unnamed.LoadPriority;
import unnamed.ApiEndpoints;
import unnamed.DownloadTask;
import unnamed.ContentStore;
import unnamed.SessionManager;
import unnamed.StickerJson;
import unnamed.DesignJson;
import unnamed.BaseActivity;
import unnamed.ImageLoader;
import unnamed.TemplateLoadingScreen;
import unnamed.DeviceUtils;
import unnamed.DesignRequestBody;
import unnamed.ColorCompat;

/**
 * Implements TemplateLoadingScreen and AdCallback so that FontManager.downloadFonts and the
 * AdManager ad calls can report back here with this activity as their listener.
 */
public class EditActivity extends BaseActivity implements View.OnClickListener, TemplateLoadingScreen, AdCallback {
    /**
     * Fallback for every int and float extra that collectData reads, so a missing sample size or
     * flag reads as 0.
     */
    public static final int DEFAULT_VALUE = 0;
    /**
     * Set in onCreate to the file helper's base path plus the app folder name. Downloads go to
     * cacheDir/jsonId/, and onAssetImageLoaded builds file URIs from the same layout. onDestroy
     * empties it.
     */
    public String cacheDir = "";

    // UI Elements
    public View disableView;
    public LinearLayout editButton;
    public TextView proLabel;
    public ImageView closeButton;
    /**
     * rewardRetryProgress belongs to the purchase dialog and is reassigned each time that dialog
     * is inflated, so the ad callbacks null-check it before use.
     */
    public ProgressBar progressBar, rewardRetryProgress;
    /**
     * Holds the purchase dialog's wallpaper view. onDestroy clears its drawable so the loaded
     * image is let go.
     */
    public ImageView wallpaperImage;
    public RelativeLayout previewFailedLayout, previewNotGeneratedLayout;
    public ImageView previewImage;
    public TextView previewFailedText;
    public MyCardView frontCard;
    public ImageView frontCardImage;
    public ImageView playVideoIcon;
    public LinearLayout retryLayout;
    public TextView textShareButton;
    public FloatingActionMenu shareMenu;
    /** The share button's endless wobble of a re-edited design; stopped in onDestroy. */
    public YoYo.YoYoString shareMenuWobble;
    /**
     * Host for the adaptive bottom banner, which loads only for users who have not purchased;
     * onResume hides it once a purchase exists.
     */
    public FrameLayout bannerAdView;
    public MaxHeightLinearLayout clickView;

    // Data
    public String designJsonString;
    /**
     * The parsed design. onAssetImageLoaded overwrites its image fields in place with local file
     * URIs, so after the download stage it no longer holds server-relative names.
     */
    public DesignJson designJson;
    public String sampleImageUrl;
    /**
     * Server id of the template. It is also the name of the cache subfolder, the id sent to
     * fetchDesign and the id recorded among the rewarded ids.
     */
    public int jsonId;
    /**
     * A value of 1 means the design JSON arrived with the Intent, so retryLoad skips the network
     * fetch and loadSampleImages skips the downloads.
     */
    public int isOffline;
    /**
     * A value of -1 marks a fresh template. Any other value is a row id in the design store.
     * showPreview sets it from saveDesign the first time a fresh template previews, and the editor
     * receives it.
     */
    public int reEditId;

    /**
     * Used only to give frontCard its aspect ratio. For example, 1080 by 1920 gives 0.5625.
     */
    public float sampleWidth, sampleHeight;
    public boolean isFromMyDesign;
    /**
     * If isFree or sampleFree is nonzero, or a purchase exists, the design is unlocked: the pro
     * label is hidden and Edit skips the purchase gate.
     */
    public int isFree;
    public int sampleFree;
    /**
     * Starts from the "orientation" extra. showPreview overwrites it from the design's width and
     * height before FullScreenActivity reads it.
     */
    public int orientation = ApiEndpoints.ORIENTATION_PORTRAIT;

    // Utils
    public VideoPicker videoPickerHandler;
    public Gson gson;
    public FileUtils fileHelper;
    public ImageLoader imageLoader;
    public DesignStore designStore;
    public ContentStore contentStore;
    public PurchaseController purchaseController;
    /**
     * Keeps only one purchase dialog at a time. onResume and onRewardedAdClosed dismiss it.
     */
    public PurchaseDialogHolder purchaseDialog;

    // State
    public ArrayList<String> assetPaths = new ArrayList<>();
    /**
     * expectedAssetCount, loadedAssetCount and processedAssetCount track the download stage.
     * totalAssetCount, loadedFontCount and completedCount track the preload stage in
     * onAssetLoaded, despite the font name. Each stage resets its own counters before it starts.
     */
    public int totalAssetCount = 0, loadedAssetCount = 0, loadedFontCount = 0, expectedAssetCount = 0;
    public int processedAssetCount = 0, completedCount = 0;
    public final int editMode = 1;
    /**
     * Sample image path of the design, captured in collectData. When it is empty, every share
     * button and the full-screen preview show an error dialog instead.
     */
    public String previewPath = "";
    /**
     * Set by onUserEarnedReward and consumed by onRewardedAdClosed, which clears it first so one
     * reward unlocks only once.
     */
    public boolean rewardEarned = false;

    public final WrappedObject shareResultListener = new WrappedObject(this, 11);

    /**
     * Called once per preloaded asset; isCallbackNeeded is true for a successful load. Every call
     * bumps completedCount, and successes also bump loadedFontCount. With 3 assets that all
     * succeed, loadedFontCount reaches 3 and showPreview runs. With 2 successes and 1 failure,
     * completedCount reaches 3 while loadedFontCount stays at 2, so showPreviewFailed runs.
     */
    public static void onAssetLoaded(EditActivity activity, boolean isCallbackNeeded) {
        if (isCallbackNeeded) {
            activity.loadedFontCount++;
            if (activity.totalAssetCount == activity.loadedFontCount) {
                activity.showPreview();
            }
        }
        activity.completedCount++;
        // The second check keeps a fully successful batch from also being reported as failed: when
        // the last success arrives, total equals loaded, so the failure branch is skipped.
        if (activity.completedCount == activity.totalAssetCount && activity.totalAssetCount != activity.loadedFontCount) {
            activity.showPreviewFailed();
        }
    }

    public static boolean isActivityAlive(EditActivity activity) {
        return AppUtils.isActivityValid(activity);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Init Helpers
        designStore = new DesignStore(this);

        contentStore = new ContentStore();
        // The content store needs the resolver for the exists query in showPreview.
        contentStore.contentResolver = getContentResolver();

        imageLoader = new ImageLoader(getApplicationContext());
        fileHelper = new FileUtils(getApplicationContext());
        purchaseController = new PurchaseController(this);
        // Builds the shared Gson once; onDestroy drops it and getGson rebuilds it on demand.
        getGson();

        this.cacheDir = fileHelper.getBasePath() + "/" + BusinessCardApplication.appFolderName;

        setContentView(R.layout.activity_aspect_edit_card);

        initView();
        collectData();
    }

    /**
     * Binds the views once. The four share buttons and the text share button all route to onClick;
     * the other click listeners are attached at the end of collectData.
     */
    private void initView() {
        disableView = findViewById(R.id.layDisableView);
        editButton = findViewById(R.id.btnEdit);
        proLabel = findViewById(R.id.proLabel);
        closeButton = findViewById(R.id.btnClose);
        progressBar = findViewById(R.id.progressBar);
        frontCardImage = findViewById(R.id.frontCard);
        frontCard = findViewById(R.id.layoutFHostFront);
        playVideoIcon = findViewById(R.id.icPlayVideo);
        retryLayout = findViewById(R.id.btnReTry);
        textShareButton = findViewById(R.id.btnTextShare);
        bannerAdView = findViewById(R.id.bannerAdView);
        clickView = findViewById(R.id.clickView);
        previewFailedLayout = findViewById(R.id.imgPreviewFailed);
        previewNotGeneratedLayout = findViewById(R.id.layPreviewNotGenerate);
        previewImage = findViewById(R.id.ic_preview_failed);
        previewFailedText = findViewById(R.id.txt_preview_failed);
        shareMenu = findViewById(R.id.btnFabShare);

        FloatingActionButton btnFB = findViewById(R.id.btnFB);
        FloatingActionButton btnWP = findViewById(R.id.btnWP);
        FloatingActionButton btnInsta = findViewById(R.id.btnInsta);
        FloatingActionButton btnShare = findViewById(R.id.btnShare);

        btnInsta.setOnClickListener(this);
        btnWP.setOnClickListener(this);
        btnFB.setOnClickListener(this);
        btnShare.setOnClickListener(this);
        textShareButton.setOnClickListener(this);
    }

    /**
     * Reads every extra and sets up the initial screen. Ads and the preview-failed banner are set
     * up even when there is no Intent; in that case the flags keep their defaults and designJson
     * stays null.
     */
    private void collectData() {
        Intent intent = getIntent();
        if (intent != null) {
            designJsonString = intent.getStringExtra("json_obj");
            float aspectRatio = intent.getFloatExtra("aspec_ratio", 1.0f);
            orientation = intent.getIntExtra("orientation", orientation);
            jsonId = intent.getIntExtra("json_id", DEFAULT_VALUE);
            isOffline = intent.getIntExtra("is_offline", DEFAULT_VALUE);
            sampleImageUrl = intent.getStringExtra("sample_img");
            sampleWidth = intent.getFloatExtra("sample_width", DEFAULT_VALUE);
            sampleHeight = intent.getFloatExtra("sample_height", DEFAULT_VALUE);
            reEditId = intent.getIntExtra("re_edit_id", -1);
            intent.getBooleanExtra("notification_id", false);
            isFree = intent.getIntExtra("is_free", DEFAULT_VALUE);
            sampleFree = intent.getIntExtra("sample_free", DEFAULT_VALUE);
            isFromMyDesign = intent.getBooleanExtra("is_come_from_my_design", false);

            // Caps the clickable area at the screen height so a tall card cannot push it past the
            // screen.
            clickView.setMaxHeight(this, DeviceUtils.getScreenHeight(this));
            frontCard.setAspectRatio(sampleWidth / sampleHeight, sampleWidth, sampleHeight);

            // Share controls appear only for a re-edited design. The wobble uses repeat(-1), so it
            // keeps playing until onDestroy stops it through shareMenuWobble.
            if (reEditId == -1) {
                shareMenu.setVisibility(View.GONE);
                textShareButton.setVisibility(View.GONE);
            } else {
                shareMenu.setVisibility(View.VISIBLE);
                textShareButton.setVisibility(View.VISIBLE);
                FloatingActionMenu menu = shareMenu;
                // Any failure in the animation library is caught so that it cannot stop the rest
                // of the setup.
                try {
                    shareMenuWobble = YoYo.with(Techniques.Wobble).duration(700L).repeat(-1).playOn(menu.menuButton);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

            // Only offline designs and re-edits are parsed here. A fresh server template gets its
            // JSON later, through retryLoad and fetchDesign.
            if (isOffline == 1) {
                DesignJson tempDesignJson = getGson().fromJson(designJsonString, DesignJson.class);
                if (tempDesignJson != null) {
                    this.designJson = tempDesignJson;
                    designJson.toString();
                }
            } else {
                if (reEditId != -1) {
                    DesignJson tempDesignJson = getGson().fromJson(designJsonString, DesignJson.class);
                    if (tempDesignJson != null) {
                        this.designJson = tempDesignJson;
                        designJson.toString();
                    }
                }
            }

            // A non-empty sample URL shows the spinner and loads the image into the card, with
            // ImageLoadListener variant 0 receiving the result. Without a URL the "preview not
            // generated" placeholder shows and the spinner is hidden.
            if (sampleImageUrl != null && !sampleImageUrl.equals("")) {
                if (previewNotGeneratedLayout != null && previewImage != null && previewFailedText != null && progressBar != null) {
                    previewNotGeneratedLayout.setVisibility(View.GONE);
                    previewImage.setVisibility(View.GONE);
                    previewFailedText.setVisibility(View.GONE);
                    progressBar.setVisibility(View.VISIBLE);
                }
                imageLoader.display(frontCardImage, sampleImageUrl, new ImageLoadListener(this, 0));
            } else {
                if (previewNotGeneratedLayout != null && previewImage != null && previewFailedText != null && progressBar != null) {
                    previewNotGeneratedLayout.setVisibility(View.VISIBLE);
                    previewImage.setVisibility(View.VISIBLE);
                    previewFailedText.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.GONE);
                }
            }

            // The pro label shows only for a locked design when the user has not purchased.
            if (isFree != 0 || sampleFree != 0 || AppPreferences.getInstance().isPurchased()) {
                proLabel.setVisibility(View.INVISIBLE);
            } else {
                proLabel.setVisibility(View.VISIBLE);
            }
        }

        // For users who have not purchased, a rewarded ad is preloaded only while no reward window
        // is active, and the banner loads into its host.
        if (!AppPreferences.getInstance().isPurchased()) {
            if (isRewardExpired()) {
                if (AdManager.getInstance() != null) AdManager.getInstance().loadRewardedVideoAd(this);
            }
            if (bannerAdView != null) AdManager.getInstance().loadAdaptiveBannerAd(bannerAdView, this, AdPosition.BOTTOM);
        }

        // The play icon marks a re-edited design, which has a generated video preview to open.
        if (reEditId != -1) {
            playVideoIcon.setVisibility(View.VISIBLE);
        } else {
            playVideoIcon.setVisibility(View.GONE);
        }

        if (designJson != null) {
            // The failure banner shows only when the design explicitly reports
            // getPreviewOriginal() as false; a null value is treated as a good preview.
            if (designJson.getPreviewOriginal() != null && !designJson.getPreviewOriginal()) {
                previewFailedLayout.setVisibility(View.VISIBLE);
            } else {
                previewFailedLayout.setVisibility(View.GONE);
            }
        }

        previewPath = (designJson != null && designJson.getSampleImg() != null && designJson.getSampleImg().length() > 0)
            ? designJson.getSampleImg() : "";
        editButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        retryLayout.setOnClickListener(this);
        frontCardImage.setOnClickListener(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Detaches this activity from the ad singleton before its fields are cleared.
        AdManager.getInstance().removeCallbacks();
        if (shareMenuWobble != null) shareMenuWobble.stop();
        if (frontCardImage != null) frontCardImage = null;
        if (closeButton != null) {
            closeButton.setOnClickListener(null);
            closeButton = null;
        }
        if (frontCard != null) frontCard = null;
        if (retryLayout != null) {
            retryLayout.setOnClickListener(null);
            retryLayout = null;
        }
        if (textShareButton != null) {
            textShareButton.setOnClickListener(null);
            textShareButton = null;
        }
        if (editButton != null) {
            editButton.setOnClickListener(null);
            editButton = null;
        }
        if (disableView != null) disableView = null;
        if (progressBar != null) progressBar = null;
        if (previewImage != null) previewImage = null;
        if (previewNotGeneratedLayout != null) previewNotGeneratedLayout = null;
        if (previewFailedLayout != null) previewFailedLayout = null;
        if (previewFailedText != null) previewFailedText = null;
        if (wallpaperImage != null) {
            wallpaperImage.setImageDrawable(null);
            wallpaperImage = null;
        }
        if (proLabel != null) proLabel = null;
        if (imageLoader != null) imageLoader = null;
        if (gson != null) gson = null;
        if (fileHelper != null) fileHelper = null;
        // FontManager is a singleton that outlives this activity. Its listener, this activity, is
        // cleared, and so are its pending and downloaded font lists, so the next screen starts
        // clean.
        FontManager fontManager = FontManager.getInstance();
        if (fontManager.listener != null) fontManager.listener = null;
        if (fontManager.pendingFonts != null) fontManager.pendingFonts.clear();
        if (fontManager.downloadedFonts != null) fontManager.downloadedFonts.clear();
        if (designJsonString != null) designJsonString = null;
        if (previewPath != null) previewPath = null;
        if (designJson != null) designJson = null;
        if (designJsonString != null) designJsonString = null;
        cacheDir = "";
        if (assetPaths != null) {
            assetPaths.clear();
            assetPaths = null;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (AppPreferences.getInstance().isPurchased()) {
            if (bannerAdView != null && proLabel != null) {
                bannerAdView.setVisibility(View.GONE);
                proLabel.setVisibility(View.GONE);
            }
            if (purchaseDialog != null) purchaseDialog.dismiss();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 5333 with RESULT_OK goes to the video picker. Request 223 opens the editor, but
        // only with RESULT_OK and a "bg_image_res" design extra; every other result is ignored.
        if (requestCode != 223) {
            if (requestCode == 5333 && resultCode == RESULT_OK) {
                if (videoPickerHandler == null) {
                    videoPickerHandler = new VideoPicker(this, 1);
                    videoPickerHandler.callback = shareResultListener;
                }
                videoPickerHandler.handleResult(data);
            }
        } else if (resultCode == RESULT_OK && data != null && data.hasExtra("bg_image_res")) {
            // The editor opens the design's row: it gets the chosen photos first.
            if (reEditId != -1 && designStore != null) {
                // The stored row is updated only when the design already has one.
                designStore.update(reEditId, getGson().toJson(data.getSerializableExtra("bg_image_res")));
            }
            // No video has been picked on this path, so the editor receives null for
            // "selected_video".
            openEditor((DesignJson) data.getSerializableExtra("bg_image_res"), null);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnReTry:
                // retryLoad shows the loading state again itself, except when the design JSON it
                // needs is missing.
                showLoading();
                retryLoad();
                break;
            case R.id.btnTextShare:
                // Every share button needs a non-empty previewPath. PathUtils.getPath converts it
                // first. The third argument names a target app package; the text share button and
                // the generic share button pass an empty one.
                if (!previewPath.isEmpty()) {
                    AppUtils.shareFile(this, PathUtils.getPath(previewPath), "");
                } else {
                    showShareError("Share unavailable!", "Video preview was not generated so you can't share it.\nPlease save again to generate a new preview.");
                }
                break;
            case R.id.btnWP:
                if (!previewPath.isEmpty()) {
                    AppUtils.shareFile(this, PathUtils.getPath(previewPath), "com.whatsapp");
                } else {
                    showShareError("Share unavailable!", "Video preview was not generated so you can't share it.\nPlease save again to generate a new preview.");
                }
                break;
            case R.id.btnShare:
                if (!previewPath.isEmpty()) {
                    AppUtils.shareFile(this, PathUtils.getPath(previewPath), "");
                } else {
                    showShareError("Share unavailable!", "Video preview was not generated so you can't share it.\nPlease save again to generate a new preview.");
                }
                break;
            case R.id.btnFB:
                if (!previewPath.isEmpty()) {
                    AppUtils.shareFile(this, PathUtils.getPath(previewPath), "com.facebook.katana");
                } else {
                    showShareError("Share unavailable!", "Video preview was not generated so you can't share it.\nPlease save again to generate a new preview.");
                }
                break;
            case R.id.btnInsta:
                if (!previewPath.isEmpty()) {
                    AppUtils.shareFile(this, PathUtils.getPath(previewPath), "com.instagram.android");
                } else {
                    showShareError("Share unavailable!", "Video preview was not generated so you can't share it.\nPlease save again to generate a new preview.");
                }
                break;
            case R.id.btnClose:
                finish();
                break;
            // For a fresh template, a tap only re-enables the image. For a re-edit with a preview,
            // FullScreenActivity opens with the design's width and height and the orientation from
            // showPreview, and any failure is caught.
            case R.id.frontCard:
                if (reEditId == -1) {
                    frontCardImage.setEnabled(true);
                    return;
                }
                if (!previewPath.isEmpty()) {
                    try {
                        if (designJson != null) {
                            Intent intent = new Intent(this, FullScreenActivity.class);
                            intent.putExtra("orientation", orientation);
                            intent.putExtra("img_path", previewPath);
                            intent.putExtra("image_ratio_width", designJson.getWidth());
                            intent.putExtra("image_ratio_height", designJson.getHeight());
                            startActivity(intent);
                        }
                    } catch (Throwable e2) {
                        e2.printStackTrace();
                    }
                } else {
                    showShareError("Preview unavailable!", "Video preview was not generated so you can't preview it.\nPlease save again to generate a new preview.");
                }
                break;
            // A design is locked when isFree and sampleFree are both 0 and there is no purchase.
            // If it is locked, the reward window has expired and fewer than 15 rewarded ids are
            // recorded, the purchase dialog opens. Any other locked case, such as an active reward
            // window or 15 or more ids, opens BaseFragmentActivity with fragment extra 4. An
            // unlocked design reloads instead.
            case R.id.btnEdit:
                if (isFree == 0 && sampleFree == 0 && !AppPreferences.getInstance().isPurchased()) {
                    if (purchaseController != null && isRewardExpired()) {
                        purchaseController.getRewardedList();
                        if (purchaseController.getRewardedList().size() < 15) {
                            String sample = sampleImageUrl;
                            try {
                                // If a purchase dialog is already showing, the tap does nothing,
                                // which keeps dialogs from stacking on repeated taps.
                                if (purchaseDialog == null || !purchaseDialog.isShowing()) {
                                    View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_purchase, null);
                                    RelativeLayout layVideo = inflate.findViewById(R.id.btnWatchVideo);
                                    LinearLayout purchase = inflate.findViewById(R.id.btnPurchase);
                                    ImageView close = inflate.findViewById(R.id.btnClose);
                                    ProgressBar progress = inflate.findViewById(R.id.bannerProgressBar);
                                    rewardRetryProgress = inflate.findViewById(R.id.progressRewardRetry);
                                    wallpaperImage = inflate.findViewById(R.id.imgWallpaper);
                                    TextView text = inflate.findViewById(R.id.txtTerms);
                                    String strNote = getString(R.string.terms_n_cond_for_sample);
                                    SpannableString spannableString = new SpannableString(strNote);
                                    if (spannableString.length() > 0) {
                                        try {
                                            // Colors the "*Note:" marker and the "1 PRO" phrase in
                                            // the terms text. If either marker is missing, indexOf
                                            // returns -1 and setSpan throws; the catch then falls
                                            // back to the plain text.
                                            int strSpan1 = strNote.indexOf("*Note:");
                                            spannableString.setSpan(new ForegroundColorSpan(-65536), strSpan1, 6, 0);
                                            int strSpan2 = strNote.indexOf("1 PRO");
                                            spannableString.setSpan(new ForegroundColorSpan(
                                                (ColorCompat.getColor(this, R.color.colorAccent))), strSpan2, strSpan2 + 5, 0);
                                            text.setText(spannableString);
                                        } catch (Exception e) {
                                            text.setText(strNote);
                                            e.printStackTrace();
                                        }
                                    } else {
                                        text.setText(strNote);
                                    }
                                    AlertDialogBuilder AlertDialogBuilder = new AlertDialogBuilder(this);
                                    AlertDialogBuilder.setView(inflate);
                                    // The dialog is shown before its window is styled, because
                                    // getWindow can return null earlier; the null check still
                                    // guards the call.
                                    purchaseDialog = AlertDialogBuilder.create();
                                    purchaseDialog.show();
                                    if (purchaseDialog.getWindow() != null) {
                                        // A drawable with color 0 is fully transparent, so only
                                        // the inflated layout's own background shows.
                                        purchaseDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                                    }
                                    // Touches outside do not close the dialog; the close button is
                                    // the way out.
                                    purchaseDialog.setCanceledOnTouchOutside(false);

                                    // The sample image is loaded with IMMEDIATE priority as the
                                    // dialog's wallpaper, and ProgressHideCallback receives the
                                    // dialog's progress bar. An empty sample leaves the wallpaper
                                    // blank.
                                    if (sample != null && !sample.isEmpty()) {
                                        try {
                                            progress.setVisibility(View.VISIBLE);
                                            imageLoader.displayWithPriority(wallpaperImage, sample, new ProgressHideCallback(progress, 0),
                                                LoadPriority.IMMEDIATE);
                                        } catch (Throwable e2) {
                                            e2.printStackTrace();
                                        }
                                    }
                                    // ClickAction variants 0 and 1 handle close and purchase. The
                                    // watch-video area uses MultiClickListener and also receives
                                    // the close view.
                                    close.setOnClickListener(new ClickAction(this, 0));
                                    purchase.setOnClickListener(new ClickAction(this, 1));
                                    layVideo.setOnClickListener(new MultiClickListener(1, this, close));
                                    return;
                                }
                                return;
                            } catch (Throwable e2) {
                                e2.printStackTrace();
                                return;
                            }
                        }
                    }
                    Intent intent2 = new Intent(this, BaseFragmentActivity.class);
                    intent2.putExtra("EXTRA_FRAGMENT_SIGNUP", 4);
                    startActivity(intent2);
                } else {
                    // Reloads the design, keeps Edit disabled so it cannot be tapped twice, and
                    // posts DelayedAction variant 2 one second later.
                    retryLoad();
                    editButton.setEnabled(false);
                    new Handler().postDelayed(new DelayedAction(this, 2), 1000L);
                }
                break;
            default:
                break;
        }
    }

    // ====================================================================================
    // LOGIC & CALLBACKS
    // ====================================================================================

    public final void retryLoad() {
        if (isOffline == 1) {
            if (designJson != null) {
                showLoading();
                loadFonts();
            }
        } else {
            if (reEditId != -1) {
                if (designJson != null) {
                    showLoading();
                    loadFonts();
                }
            } else {
                showLoading();
                fetchDesign(jsonId);
            }
        }
    }

    /**
     * Runs once per download-stage asset; isCallbackNeeded is true for a file that is present.
     * When loadedAssetCount reaches expectedAssetCount, every non-empty image field is rewritten
     * to a file URI under cacheDir/jsonId. For example, cacheDir "/x/App", jsonId 42 and
     * background "bg.jpg" become PathUtils.toFileUri("/x/App/42/bg.jpg"). The preload stage then
     * starts.
     */
    public final void onAssetImageLoaded(boolean isCallbackNeeded) {
        if (isCallbackNeeded) {
            loadedAssetCount++;
            if (expectedAssetCount == loadedAssetCount) {
                if (designJson != null) {
                    // 1. Backgrounds
                    if (designJson.getBackgroundJson() != null &&
                        designJson.getBackgroundJson().getBackgroundImage() != null && !designJson.getBackgroundJson().getBackgroundImage().equals("")) {
                        // The raw names used here must match the file names that loadSampleImages
                        // saved, which are the URL names with "%20" turned back into spaces.
                        String backgroundImage = designJson.getBackgroundJson().getBackgroundImage();
                        BackgroundJson backgroundJson = designJson.getBackgroundJson();
                        backgroundJson.setBackgroundImage(PathUtils.toFileUri(cacheDir + File.separator + jsonId + File.separator + backgroundImage));
                    }

                    // 2. Sticker Images
                    if (designJson.getImageStickerJson() != null) {
                        for (ImageStickerJson imageStickerJson : designJson.getImageStickerJson()) {
                            if (imageStickerJson.getImageStickerImage() != null && !imageStickerJson.getImageStickerImage().equals("")) {
                                String stickerImage = imageStickerJson.getImageStickerImage();
                                imageStickerJson.setImageStickerImage(PathUtils.toFileUri(cacheDir + File.separator + jsonId + File.separator + stickerImage));
                            }
                        }
                    }

                    // 3. Stickers
                    if (designJson.getStickerJson() != null) {
                        for (StickerJson stickerJson : designJson.getStickerJson()) {
                            if (stickerJson.getStickerImage() != null && !stickerJson.getStickerImage().equals("")) {
                                String stickerImage = stickerJson.getStickerImage();
                                stickerJson.setStickerImage(PathUtils.toFileUri(cacheDir + File.separator + jsonId + File.separator + stickerImage));
                            }
                        }
                    }

                    // 4. Frame Images
                    if (designJson.getFrameJson() != null) {
                        if (designJson.getFrameJson().getFrameImage() != null && !designJson.getFrameJson().getFrameImage().equals("")) {
                            String frameImage = designJson.getFrameJson().getFrameImage();
                            FrameJson frameJson = designJson.getFrameJson();
                            frameJson.setFrameImage(PathUtils.toFileUri(cacheDir + File.separator + jsonId + File.separator + frameImage));
                        }
                    }

                    // 5. Sample Image
                    if (designJson.getSampleImg() != null && !designJson.getSampleImg().equals("")) {
                        designJson.getSampleImg();
                        String sampleImage = designJson.getSampleImg();
                        designJson.setSampleImg(PathUtils.toFileUri(cacheDir + File.separator + jsonId + File.separator + sampleImage));
                        designJson.getSampleImg();
                    }

                    // When the design has a background, sampleImg is replaced with the
                    // background's file URI. The sample preload and the saved design then point at
                    // the background instead of the separate sample file.
                    if (designJson.getBackgroundJson() != null &&
                        designJson.getBackgroundJson().getBackgroundImage() != null && !designJson.getBackgroundJson().getBackgroundImage().equals("")) {
                        if (designJson.getSampleImg() != null) {
                            String bgImg = designJson.getBackgroundJson().getBackgroundImage();
                            designJson.setSampleImg(bgImg);
                        }
                    }
                    //loading asset
                    DesignJson loadedDesign = designJson;
                    if (assetPaths != null) {
                        assetPaths.clear();
                        totalAssetCount = 0;
                        processedAssetCount = 0;
                        completedCount = 0;
                        loadedFontCount = 0;
                        if (loadedDesign != null) {
                            if (loadedDesign.getImageStickerJson() != null) {
                                for (ImageStickerJson imageStickerJson : loadedDesign.getImageStickerJson()) {
                                    assetPaths.add(imageStickerJson.getImageStickerImage());
                                }
                            }
                            if (loadedDesign.getStickerJson() != null) {
                                for (StickerJson stickerJson : loadedDesign.getStickerJson()) {
                                    if (!stickerJson.getStickerImage().equals("")) {
                                        assetPaths.add(stickerJson.getStickerImage());
                                    }
                                }
                            }
                            if (loadedDesign.getFrameJson() != null && loadedDesign.getFrameJson().getFrameImage() != null
                                && !loadedDesign.getFrameJson().getFrameImage().equals("")) {
                                assetPaths.add(loadedDesign.getFrameJson().getFrameImage());
                            }
                            if (loadedDesign.getSampleImg() != null) {
                                if (loadedDesign.getSampleImg() != null && !loadedDesign.getSampleImg().equals("")) {
                                    assetPaths.add(loadedDesign.getSampleImg());
                                }
                            }
                        }
                        // totalAssetCount is set before any load starts, so onAssetLoaded compares
                        // against the final count even if a load reports back synchronously.
                        totalAssetCount = assetPaths.size();

                        for (String item : assetPaths) {
                            // onDestroy may have set imageLoader to null; in that case a new one
                            // is made with this activity as its context.
                            if (imageLoader == null) imageLoader = new ImageLoader(this);

                            imageLoader.loadAsset(item, new ImageLoadListener(this, 1),
                                new ImageErrorListener(this, 0), LoadPriority.IMMEDIATE);
                        }
                    }
                }
            }
        }
        // Counts every report, whether it succeeded or failed. Once all expected reports are in
        // and some failed, the preview fails: with 4 expected and 3 loaded, the fourth report
        // triggers showPreviewFailed. The preload reset above also zeroes processedAssetCount, so
        // the call that completes the downloads leaves it at 1.
        processedAssetCount++;
        if (processedAssetCount == expectedAssetCount && expectedAssetCount != loadedAssetCount) {
            showPreviewFailed();
        }
    }

    /**
     * Receives the URL of a font that could not be found. An empty URL fails the preview at once.
     * Otherwise the error is logged with the design id. Only designs with jsonId 0 try to remap
     * their fonts; every other id fails the preview.
     */
    public final void handleFontNotFound(String url) {
        if (AppUtils.isActivityValid(this)) {
            if (url.isEmpty()) {
                if (AppUtils.isActivityValid(this)) {
                    showPreviewFailed();
                }
            } else {
                String message = "Font Not Found : Json_id : " + jsonId + " URL : " + url;
                AppUtils.logException(new Throwable(message));
                if (jsonId == 0) {
                    FontManager fontManager = FontManager.getInstance();
                    String json = SessionManager.getInstance().getFontJson();

                    // Uses the same cached font catalog that loadFonts reads. A missing or empty
                    // catalog leaves the family list empty, so every text layer gets the fallback
                    // font.
                    FontFamilyResponse fontFamilyResponse = fontManager.getGson().fromJson(json, FontFamilyResponse.class);
                    ArrayList<FontFamily> arrayFontFamilies = new ArrayList<>();
                    if (fontFamilyResponse != null && fontFamilyResponse.getData() != null && fontFamilyResponse.getData().getFontFamily() != null
                        && StringUtils.fontFamilyCount(fontFamilyResponse) > 0) {
                        arrayFontFamilies.addAll(fontFamilyResponse.getData().getFontFamily());
                    }
                    ArrayList<FontItem> arrayNotFoundFonts = new ArrayList<>();
                    if (designJson != null) {
                        ArrayList<TextJson> arrayLayers = designJson.getTextJson();
                        if (arrayLayers != null && arrayLayers.size() > 0) {
                            string_json:
                            for (TextJson textJson : arrayLayers) {
                                if (textJson.getFontName() != null && !textJson.getFontName().isEmpty()) {
                                    // Reduces the font path to its file name with a lower-case
                                    // extension. For example, "fonts/Roboto-Bold.TTF" becomes
                                    // "Roboto-Bold.ttf".
                                    String fontName = textJson.getFontName().substring(textJson.getFontName().lastIndexOf("/") + 1);
                                    String extension = fontName.substring(fontName.lastIndexOf(".") + 1);
                                    String name = fontName.length() > 0 && fontName.contains(".") ?
                                        fontName.substring(0, fontName.lastIndexOf(".")) : fontName;
                                    if (extension != null && !extension.isEmpty() && name != null && !name.isEmpty()) {
                                        fontName = StringUtils.builderOf(name, ".").append(extension.toLowerCase()).toString();
                                    }
                                    textJson.getFontName();
                                    for (FontFamily fontFamily : arrayFontFamilies) {
                                        fontFamily.getName();
                                        for (FontItem font : fontFamily.getFontList()) {
                                            // Matching here is looser than in loadFonts. A catalog
                                            // file matches when it equals or contains the name, or
                                            // contains it with "ttf" or "otf" in upper case, such
                                            // as "Roboto-Bold.TTF". The first match wins and the
                                            // loop moves on to the next text layer.
                                            if (font.getFontFile().equals(fontName) || font.getFontFile().contains(fontName) ||
                                                font.getFontFile().contains(fontName.replace("ttf", "TTF")) ||
                                                font.getFontFile().contains(fontName.replace("otf", "OTF"))) {
                                                font.getFontUrl();
                                                textJson.setFontName(font.getFontUrl());
                                                continue string_json;
                                            }
                                        }
                                    }
                                    // A layer with no catalog match gets this bundled font path,
                                    // so the preview can still render its text.
                                    textJson.setFontName("fonts/Chivo-Light.ttf");
                                }
                            }
                        }
                        // When the missing-font list is empty, the flow moves on to downloading
                        // the design's images.
                        if (arrayNotFoundFonts.size() > 0) {
                            FontManager.getInstance().downloadFonts(removeDuplicateFonts(arrayNotFoundFonts), this);
                        } else {
                            loadSampleImages();
                        }
                    } else {
                        showPreviewFailed();
                    }
                } else if (AppUtils.isActivityValid(this)) {
                    showPreviewFailed();
                }
            }
        }
    }

    /**
     * Resolves each text layer's font before the images load. A name that exactly matches a
     * catalog file gets that file's URL. Every unmatched name is queued for download from
     * FONT_BASE_URL under its file name, and the queue is deduplicated and passed to FontManager
     * with this activity as listener. If nothing is missing, DelayedAction variant 0 runs on the
     * UI thread. A null designJson fails the preview.
     */
    public final void loadFonts() {
        FontManager fontManager = FontManager.getInstance();
        String json = SessionManager.getInstance().getFontJson();
        FontFamilyResponse fontFamilyResponse = fontManager.getGson().fromJson(json, FontFamilyResponse.class);
        ArrayList<FontFamily> arrayFontFamilies = new ArrayList<>();
        if (fontFamilyResponse != null && fontFamilyResponse.getData() != null && fontFamilyResponse.getData().getFontFamily() != null
            && StringUtils.fontFamilyCount(fontFamilyResponse) > 0) {
            arrayFontFamilies.addAll(fontFamilyResponse.getData().getFontFamily());
        }
        ArrayList<FontItem> arrayNotFoundFonts = new ArrayList<>();
        if (designJson != null) {
            ArrayList<TextJson> arrayLayers = designJson.getTextJson();
            if (arrayLayers != null && arrayLayers.size() > 0) {
                string_json:
                for (TextJson textJson : arrayLayers) {
                    textJson.toString();
                    // Layers with no font name keep their default and are not queued.
                    if (textJson.getFontName() != null && !textJson.getFontName().isEmpty()) {
                        String path = textJson.getFontName().substring(textJson.getFontName().lastIndexOf("/") + 1);
                        String extension = path.substring(path.lastIndexOf(".") + 1);
                        // A file name without an extension keeps its whole name
                        String name = path.contains(".") ? path.substring(0, path.lastIndexOf(".")) : path;
                        if (extension != null && !extension.isEmpty() && name != null && !name.isEmpty()) {
                            // Only the extension is lower-cased, so "a/b/Lato.OTF" becomes
                            // "Lato.otf" while the case of the base name is kept.
                            path = StringUtils.builderOf(name, ".").append(extension.toLowerCase()).toString();
                        }
                        textJson.getFontName();
                        for (FontFamily fontFamily : arrayFontFamilies) {
                            fontFamily.getName();
                            for (FontItem fontItem : fontFamily.getFontList()) {
                                // Requires an exact file-name match. Near matches are left to
                                // handleFontNotFound, and only for jsonId 0.
                                if (fontItem.getFontFile().equals(path)) {
                                    fontItem.getFontUrl();
                                    textJson.setFontName(fontItem.getFontUrl());
                                    continue string_json;
                                }
                            }
                        }
                        FontItem font = new FontItem();
                        // The base URL is joined with the normalized file name, so the server must
                        // store fonts under that exact name.
                        font.setFontUrl(ApiEndpoints.FONT_BASE_URL + path);
                        font.setFontFile(path);
                        font.setFontName("Text");
                        arrayNotFoundFonts.add(font);
                    }
                }
            }
            if (arrayNotFoundFonts.size() > 0) {
                // Deduplication matters because several text layers can share one font, which
                // would otherwise be downloaded more than once.
                FontManager.getInstance().downloadFonts(removeDuplicateFonts(arrayNotFoundFonts), this);
            } else {
                runOnUiThread(new DelayedAction(this, 0));
            }
            return;
        }
        showPreviewFailed();
    }

    /**
     * Offline designs and re-edits already hold local images, so they go straight to showPreview.
     * For a fresh template, the design's images are downloaded into cacheDir/jsonId/, and files
     * already there are counted at once. Spaces in names are sent as "%20"; for example, "my
     * bg.png" becomes BACKGROUND_BASE_URL plus "my%20bg.png".
     */
    public final void loadSampleImages() {
        if (isOffline == 1 || reEditId != -1) {
            showPreview();
        } else {
            DesignJson sampleDesign = designJson;
            if (assetPaths != null) {
                assetPaths.clear();
                expectedAssetCount = 0;
                processedAssetCount = 0;
                completedCount = 0;
                // Resets the download-stage counters before queuing, so a retry starts again from
                // zero.
                loadedAssetCount = 0;

                if (sampleDesign != null) {
                    if (sampleDesign.getBackgroundJson() != null &&
                        sampleDesign.getBackgroundJson().getBackgroundImage() != null && !sampleDesign.getBackgroundJson().getBackgroundImage().equals("")) {
                        // The background uses its own base URL; stickers, the frame and the sample
                        // all use IMAGE_BASE_URL.
                        String backgroundUrl = (ApiEndpoints.BACKGROUND_BASE_URL + sampleDesign.getBackgroundJson().getBackgroundImage()).replace(" ", "%20");
                        assetPaths.add(backgroundUrl);
                    }
                    if (sampleDesign.getImageStickerJson() != null) {
                        for (ImageStickerJson imageStickerJson : sampleDesign.getImageStickerJson()) {
                            String imageStickerUrl = (ApiEndpoints.IMAGE_BASE_URL + imageStickerJson.getImageStickerImage()).replace(" ", "%20");
                            assetPaths.add(imageStickerUrl);
                        }
                    }
                    if (sampleDesign.getStickerJson() != null) {
                        for (StickerJson stickerJson : sampleDesign.getStickerJson()) {
                            if (!stickerJson.getStickerImage().equals("")) {
                                String stickerUrl = (ApiEndpoints.IMAGE_BASE_URL + stickerJson.getStickerImage()).replace(" ", "%20");
                                assetPaths.add(stickerUrl);
                            }
                        }
                    }

                    if (sampleDesign.getFrameJson() != null && sampleDesign.getFrameJson().getFrameImage() != null
                        && !sampleDesign.getFrameJson().getFrameImage().equals("")) {
                        String frameUrl = (ApiEndpoints.IMAGE_BASE_URL + sampleDesign.getFrameJson().getFrameImage()).replace(" ", "%20");
                        assetPaths.add(frameUrl);
                    }
                    if (sampleDesign.getSampleImg() != null) {
                        if (sampleDesign.getSampleImg() != null && !sampleDesign.getSampleImg().equals("")) {
                            String sampleUrl = (ApiEndpoints.IMAGE_BASE_URL + sampleDesign.getSampleImg()).replace(" ", "%20");
                            assetPaths.add(sampleUrl);
                        }
                    }
                }
                // expectedAssetCount is fixed before the first download starts, because a cached
                // file reports back synchronously inside the loop below.
                expectedAssetCount = assetPaths.size();

                // The loop runs over a copy. When the last file is already cached,
                // onAssetImageLoaded runs inside this loop and clears and refills assetPaths,
                // which would break iteration over the live list.
                for (String item : new ArrayList<>(assetPaths)) {
                    if (fileHelper != null) {
                        // Turning "%20" back into spaces makes the saved file name equal the raw
                        // name that onAssetImageLoaded later joins onto the folder path.
                        String fileName = AppUtils.getFileNameFromUrl(item).replace("%20", " ");
                        FileUtils.createDirectory(cacheDir);
                        StringBuilder builder = new StringBuilder().append(cacheDir);
                        String separator = File.separator;
                        String dirPath = StringUtils.appendWithSeparator(builder.append(separator), jsonId, separator);
                        // A missing file is downloaded, and DownloadCallback receives this
                        // activity, the folder path and the file name. A file already on disk
                        // counts as loaded right away.
                        if (!FileUtils.fileExists(dirPath + fileName)) {
                            DownloadTask downloadTask = FileDownloader.download(item, dirPath, fileName).build();
                            downloadTask.onProgressListener = new IntCallback(26);
                            downloadTask.start(new DownloadCallback(this, dirPath, fileName, 10, false));
                            continue;
                        }
                        if (dirPath != null && dirPath.length() > 0 && fileName != null && fileName.length() > 0) {
                            PathUtils.getPath(dirPath.concat(fileName));
                        }
                        onAssetImageLoaded(true);
                    }
                }
            }
        }
    }

    // ====================================================================================
    // AD CALLBACKS
    // ====================================================================================

    @Override
    public final void onRewardedAdLoaded() {
        if (rewardRetryProgress != null) {
            rewardRetryProgress.setVisibility(View.GONE);
        }
        if (AppUtils.isActivityValid(this)) {
            AdManager.getInstance().showRewardedAd(this, this);
        }
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        if (error != null && error.toString() != null && error.toString().length() > 0) {
            error.toString();
        }
    }

    @Override
    public final void onRewardedAdClosed() {
        if (rewardEarned) {
            rewardEarned = false;
            AppPreferences preferences = AppPreferences.getInstance();
            String rewardTime = AppUtils.getCurrentTime();
            preferences.editor.putString("reward_time", rewardTime);
            preferences.editor.commit();
            if (proLabel != null) {
                proLabel.setVisibility(View.GONE);
            }
            AppPreferences.getInstance().addRewardedId(String.valueOf(jsonId));
            if (rewardRetryProgress != null) {
                rewardRetryProgress.setVisibility(View.GONE);
            }
            if (purchaseDialog != null) {
                purchaseDialog.dismiss();
            }
            retryLoad();
            editButton.setEnabled(false);
        }
    }

    @Override
    public final void onRewardedAdError(String message) {
        if (rewardRetryProgress != null) {
            rewardRetryProgress.setVisibility(View.GONE);
        }
        if (AppUtils.isActivityValid(this) && message != null && message.length() > 0) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onAdFailedToShow(AdError error, String message) {
        if (error != null) {
            error.toString();
        }
        if (rewardRetryProgress != null) {
            rewardRetryProgress.setVisibility(View.GONE);
        }
        if (AppUtils.isActivityValid(this) && message != null && message.length() > 0) {
            Toast.makeText(this, message, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public final void onUserEarnedReward(RewardItem item) {
        item.getType();
        item.getAmount();
        rewardEarned = true;
    }

    @Override
    public final void onRewardedAdLoading() {
        if (rewardRetryProgress != null) {
            rewardRetryProgress.setVisibility(View.VISIBLE);
        }
    }

    // ====================================================================================
    // UI METHODS & UTILS
    // ====================================================================================

    public final void showLoading() {
        if (AppUtils.isActivityValid(this)) {
            if (progressBar != null && disableView != null && retryLayout != null && editButton != null) {
                progressBar.setVisibility(View.VISIBLE);
                disableView.setVisibility(View.VISIBLE);
                retryLayout.setVisibility(View.GONE);
                editButton.setEnabled(false);
            }
        }
    }

    /**
     * Expects designJson to be set. It picks the orientation from the design size, unlocks the
     * screen and persists a fresh server template. Then it posts DelayedAction variant 1 after 100
     * ms.
     */
    public final void showPreview() {
        if (!AppUtils.isActivityValid(this) || progressBar == null || disableView == null || retryLayout == null || editButton == null ||
            frontCardImage == null) {
            return;
        }
        int orientationIndex;
        // A width less than or equal to the height counts as portrait. For example, 1080 by 1920
        // gives ORIENTATION_PORTRAIT and 1920 by 1080 gives 0.
        if (designJson.getWidth() - designJson.getHeight() <= 0.0f) {
            orientationIndex = ApiEndpoints.ORIENTATION_PORTRAIT;
        } else {
            orientationIndex = 0;
        }
        this.orientation = orientationIndex;
        progressBar.setVisibility(View.GONE);
        disableView.setVisibility(View.GONE);
        retryLayout.setVisibility(View.GONE);
        editButton.setEnabled(true);
        frontCardImage.setEnabled(true);
        // Only a fresh server template is saved, and the row id that saveDesign returns becomes
        // reEditId. Because reEditId is then no longer -1, a second preview in the same activity
        // does not save again. Integer.parseInt throws if the returned id is not numeric.
        if (isOffline != 1 && reEditId == -1 && contentStore != null && designStore != null && getGson() != null) {
            if (reEditId != -1) {
                if (contentStore.exists(BusinessCardContentProvider.RE_EDIT_URI, "id", (long) reEditId)) {
                    designStore.update(reEditId, getGson().toJson(designJson));
                } else {
                    reEditId = Integer.parseInt(designStore.saveDesign(getGson().toJson(designJson)));
                }
            } else {
                reEditId = Integer.parseInt(designStore.saveDesign(getGson().toJson(designJson)));
            }
        }
        new Handler().postDelayed(new DelayedAction(this, 1), 100L);
    }

    /**
     * Leaves the card blocked with Edit and the image disabled and shows the retry button, which
     * calls retryLoad through onClick.
     */
    public final void showPreviewFailed() {
        if (AppUtils.isActivityValid(this) && progressBar != null && disableView != null && retryLayout != null && editButton != null &&
            frontCardImage != null) {
            progressBar.setVisibility(View.GONE);
            playVideoIcon.setVisibility(View.GONE);
            disableView.setVisibility(View.VISIBLE);
            retryLayout.setVisibility(View.VISIBLE);
            editButton.setEnabled(false);
            frontCardImage.setEnabled(false);
        }
    }

    /**
     * Opens the portrait or landscape editor depending on the design's shape and then finishes
     * this screen, so Back does not return to the preview. Both paths put the same keys in a
     * Bundle stored under the "bundle" extra. A null design does nothing.
     */
    public final void openEditor(DesignJson designJson, String selectedVideo) {
        int orientationIndex;

        if (designJson != null) {
            // A square or tall design yields 1 and a wide one yields 0. The portrait editor opens
            // only when that value equals ApiEndpoints.ORIENTATION_PORTRAIT.
            orientationIndex = (designJson.getWidth() - designJson.getHeight()) <= 0.0f ? 1 : 0;
            if (orientationIndex == ApiEndpoints.ORIENTATION_PORTRAIT) {
                Intent intent = new Intent(this, EditorActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("orientation", orientationIndex);
                bundle.putInt("re_edit_id", reEditId);
                bundle.putInt("json_id", jsonId);
                bundle.putString("selected_video", selectedVideo);
                bundle.putSerializable("json_obj", designJson);
                bundle.putBoolean("is_come_from_my_design", isFromMyDesign);
                intent.putExtra("bundle", bundle);
                startActivity(intent);
                finish();
            } else {
                Intent intent = new Intent(this, LandScapEditorActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("orientation", orientationIndex);
                bundle.putInt("re_edit_id", reEditId);
                bundle.putInt("json_id", jsonId);
                bundle.putString("selected_video", selectedVideo);
                bundle.putSerializable("json_obj", designJson);
                bundle.putBoolean("is_come_from_my_design", isFromMyDesign);
                intent.putExtra("bundle", bundle);
                startActivity(intent);
                finish();
            }
        }
    }

    public final Gson getGson() {
        if (gson == null) {
            gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().serializeSpecialFloatingPointValues().create();
        }
        return gson;
    }

    /**
     * Posts an empty JSON object to TOKEN_URL, with the pending design id carried by
     * ConfigSuccessListener. Caching is off. With Volley's DefaultRetryPolicy,
     * ApiEndpoints.TIMEOUT is the initial timeout in milliseconds and the request is retried once
     * with a backoff multiplier of 1. Any exception while building or queuing the request is
     * printed and dropped.
     */
    public final void fetchConfig(int id) {
        try {
            GsonRequest gsonRequest = new GsonRequest(ApiEndpoints.TOKEN_URL, "{}", DesignResponse.class,
                null, new ConfigSuccessListener(this, id), new ConfigErrorListener(this));
            gsonRequest.setShouldCache(false);
            DefaultRetryPolicy defaultRetryPolicy =
                new DefaultRetryPolicy(ApiEndpoints.TIMEOUT.intValue(), 1, 1.0f);
            gsonRequest.setRetryPolicy(defaultRetryPolicy);
            NetworkHelper.getInstance(getApplicationContext())
                .addToRequestQueue(gsonRequest);
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    public final void fetchDesign(int jsonId) {
        try {
            String authToken = AppPreferences.getInstance().getSessionToken();
            if (authToken == null || authToken.length() == 0) {
                fetchConfig(jsonId);
                return;
            }

            DesignRequestBody designRequestBody = new DesignRequestBody();
            designRequestBody.setJsonId(jsonId);
            String requestBodyJson = getGson().toJson(designRequestBody, DesignRequestBody.class);

            HashMap<String, String> headers = new HashMap<>();
            headers.put("Authorization", "Bearer " + authToken);

            final GsonRequest gsonRequest =
                new GsonRequest(ApiEndpoints.JSON_BY_ID_URL, requestBodyJson,
                    DesignDataResponse.class, headers, new DesignSuccessListener(this, requestBodyJson),
                    new DesignErrorListener(this, jsonId));
            gsonRequest.setShouldCache(false);
            DefaultRetryPolicy defaultRetryPolicy = new DefaultRetryPolicy(ApiEndpoints.TIMEOUT.intValue(), 1, 1.0f);
            gsonRequest.setRetryPolicy(defaultRetryPolicy);
            NetworkHelper networkHelper = NetworkHelper.getInstance(this);
            networkHelper.addToRequestQueue(gsonRequest);

        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Keeps the first font for each font file, in the original order. For example, [a.ttf, b.ttf,
     * a.ttf] becomes [a.ttf, b.ttf]. The inner scan makes this quadratic, which is fine for the
     * few fonts of one design.
     */
    public static ArrayList<FontItem> removeDuplicateFonts(ArrayList<FontItem> allFonts) {
        ArrayList<FontItem> arrayUniqueFonts = new ArrayList<>();
        label:
        for (FontItem font : allFonts) {
            String fontFile = font.getFontFile();
            for (FontItem fontItem : arrayUniqueFonts) {
                // Null entries and entries without a file name never match, so a font with a null
                // file name is always kept.
                if (fontItem != null && fontItem.getFontFile() != null && fontItem.getFontFile().equals(fontFile)) {
                    continue label;
                }
            }
            arrayUniqueFonts.add(font);
        }
        return arrayUniqueFonts;
    }

    /**
     * The default "0" means no reward was ever stored, which counts as expired. Otherwise the
     * stored time and the current time are both parsed with AppUtils.dateFormat, and the reward
     * counts as expired when the stored time is strictly earlier, at that format's precision. A
     * parse failure counts as not expired.
     */
    public static boolean isRewardExpired() {
        String string = AppPreferences.getInstance().preferences.getString("reward_time", "0");
        Boolean result;
        if (!string.equals("0")) {
            try {
                result = AppUtils.dateFormat.parse(string).before(AppUtils.dateFormat.parse(AppUtils.getCurrentTime()));
            } catch (Throwable th) {
                th.printStackTrace();
                result = false;
            }
        } else {
            result = true;
        }
        return result;
    }

    /**
     * Shows an "Ok" confirmation dialog with the given title and description, with IntCallback
     * variant 25 as its callback. It is skipped when the activity is no longer valid, and any
     * error while building it is printed and dropped.
     */
    public final void showShareError(String message, String description) {
        try {
            ConfirmDialog confirmDialog = ConfirmDialog.newInstance(message, description, "Ok");
            confirmDialog.callback = new IntCallback(25);
            if (AppUtils.isActivityValid(this)) {
                Dialog createDialog = confirmDialog.createDialog(this);
                if (createDialog != null) {
                    createDialog.show();
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}
