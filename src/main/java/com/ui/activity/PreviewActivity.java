/*
 * Previews a chosen background image or video and passes it on to the editing screens. onCreate
 * reads the launch extras, then either loads an image into previewImage or shows a thumbnail while
 * downloadVideo fetches the video into a local folder and playVideo starts it on the shared
 * AudioManager player. The select button goes through onClick: free, unlocked or pro content reads
 * the video metadata, compares source and target aspect ratios, and then offers a crop or calls
 * openEditor. Other content gets a purchase dialog whose rewarded-ad path, through the AdCallback
 * methods, unlocks the video in AppPreferences. openEditor either returns the path to the caller
 * with setResult or, for create-your-own, saves a new design and starts an editor, and fields such
 * as imagePath, ratioWidth/ratioHeight and the aspect fields carry state between these steps.
 */
package com.ui.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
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

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.ui.BusinessCardApplication;
import com.ui.fragment.background.new_ui.BackgroundActivityPortrait;
import com.ui.fragment.sticker.new_ui.StickerActivityLandscape;
import com.ui.fragment.sticker.new_ui.StickerActivityPortrait;
import com.ui.view.MyCardView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import unnamed.AdCallback;
import unnamed.AdManager;
import unnamed.AppPreferences;
import unnamed.AppUtils;
import unnamed.AudioManager;
import unnamed.BackgroundJson;
import unnamed.BaseActivity;
import unnamed.CodedListener;
import unnamed.ColorCompat;
import unnamed.ConfirmDialog;
import unnamed.ContentStore;
import unnamed.Constants;
import unnamed.DataSourceFactory;
import unnamed.DesignJson;
import unnamed.DesignStore;
import unnamed.DeviceUtils;
import unnamed.DownloadCallback;
import unnamed.DownloadErrorListener;
import unnamed.DownloadTask;
import unnamed.FileDataSource;
import unnamed.FileDownloader;
import unnamed.FileUtils;
import unnamed.FragmentUtils;
import unnamed.FrameJson;
import unnamed.FrameSize;
import unnamed.GlideListener;
import unnamed.ImageCallback;
import unnamed.ImageLoader;
import unnamed.LoadPriority;
import unnamed.MultiClickListener;
import unnamed.PathUtils;
import unnamed.PlayerEventListener;
import unnamed.RateCallback;
import unnamed.StringUtils;
import unnamed.VideoFormat;
import unnamed.ViewClickListener;
import unnamed.ApiEndpoints;

/**
 * Implements the click, ad and player callbacks itself, so the ad manager, the download callbacks
 * and the shared player all report back into this one activity's fields.
 */
public class PreviewActivity extends BaseActivity implements View.OnClickListener, AdCallback, PlayerEventListener {

    public ImageView previewImage;
    public ProgressBar progressBar;
    public ImageView closeButton;
    /**
     * imagePath starts as the "img_path" extra, which can be a remote URL. For a video already on
     * disk, downloadVideo replaces it with a file URI, so later metadata reads and openEditor use
     * the local copy. thumbnailPath is shown while a video downloads.
     */
    public String imagePath, thumbnailPath;
    public LinearLayout selectButton;
    public StyledPlayerView playerView;
    public FrameLayout videoLayout;
    public ImageLoader imageLoader;
    /**
     * Falls back to ApiEndpoints.ORIENTATION_PORTRAIT when the launching intent does not supply
     * it.
     */
    public int orientation;
    public DesignJson design;
    /**
     * When true, the sample size becomes the target ratio, and openEditor builds and saves a new
     * design instead of returning a path.
     */
    public boolean createYourOwn = false;
    public float sampleHeight = 0;
    public float sampleWidth = 0;
    public float videoWidth = 0;
    public float videoHeight = 0;
    /**
     * Target size for the chosen content. It comes from the sample size for create-your-own,
     * otherwise from the image_ratio extras, and readVideoMetadata fills it from the video frame
     * only when both are still zero. computeRatio reduces it to aspectX:aspectY.
     */
    public float ratioWidth = 0;
    public float ratioHeight = 0;
    /**
     * Defaults to 1 when the extra is missing. Only 0 selects the background branch in openEditor,
     * and any other value selects the sticker or create-your-own branch.
     */
    public int fromSticker;
    public MyCardView previewCard;
    /**
     * Prepared in onCreate as a unique .mp4 name in the crop directory, then overwritten with the
     * cropped file URI returned in onActivityResult.
     */
    public String cropPath = "";
    public String cropName = "";
    public FileUtils storage;
    public boolean isFree = false;
    public String videoId = "";
    /**
     * Set by onUserEarnedReward and cleared in onRewardedAdClosed, so the video is unlocked only
     * if the reward was earned before the ad closed.
     */
    public boolean rewarded = false;
    /**
     * Last path handed to playVideo. onResume and onPlayerError replay from it, and it stays null
     * until playback has started at least once.
     */
    public String videoPath;
    public AlertDialog purchaseDialog;
    /**
     * Belongs to the purchase dialog and stays null until that dialog is first built, which is why
     * every ad callback null-checks it.
     */
    public ProgressBar rewardProgress;
    public ContentStore contentStore;
    public long videoDuration = 0;
    /**
     * Reduced aspect of the video's own frame, compared with aspectX/aspectY (the target) to
     * decide whether to offer a crop.
     */
    public int sourceAspectX = 0;
    public int sourceAspectY = 0;
    public int aspectX = 0;
    public int aspectY = 0;
    public TextView proLabel;
    /**
     * Counts consecutive playback errors that were answered with a replay. onPlayerError resets it
     * after giving up.
     */
    public int retryCount = 0;
    public int sourceWidth;
    public int sourceHeight;
    /**
     * Skips the replay on the first onResume after onCreate, where playback is started by the
     * download or cached-file path instead.
     */
    public boolean firstResume = true;
    public DesignStore designStore;
    public ProgressBar errorProgressBar;
    public RelativeLayout errorView;

    /**
     * Shows a snackbar anchored on selectButton. Null or empty messages and a missing button are
     * ignored, and any Throwable from the snackbar is caught so a message can never crash the
     * screen.
     */
    public static void showMessage(PreviewActivity context, String message) {
        try {
            if (message != null && !message.isEmpty() && context.selectButton != null)
                AppUtils.showSnackbar(context, context.selectButton, context.selectButton, message);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks the id up in the persisted unlocked list. For example, stored ids {"a","b"} with
     * videoId "b" returns true. A null or empty stored array returns false.
     */
    public static boolean isVideoUnlocked(String videoId) {
        String[] videoIds = AppPreferences.getInstance().getUnlockedVideoIds();
        if (videoIds != null && videoIds.length > 0) {
            List<String> ids = new ArrayList<>();
            Collections.addAll(ids, videoIds);
            if (ids.size() > 0)
                return ids.contains(videoId);
        }
        return false;
    }

    /**
     * The spinner is hidden before the liveness check so it never stays visible. The ad is shown
     * only on a live activity, with this activity as the callback for reward and close events.
     */
    @Override
    public final void onRewardedAdLoaded() {
        if (rewardProgress != null)
            rewardProgress.setVisibility(View.GONE);
        if (!AppUtils.isActivityAlive(this))
            return;
        AdManager.getInstance().showRewardedAd(this, this);
    }

    /**
     * Stores the video under the base folder's bgVideoDir using the URL's file name. If that name
     * is empty, it uses the current Unix time in seconds plus ".mp4". The download is skipped when
     * the file already exists. Nothing happens if storage is null, but the error view is hidden
     * first in either case.
     */
    public final void downloadVideo(String videoURL) {
        errorView.setVisibility(View.GONE);

        if (storage != null) {
            String folderPath = storage.getBaseFolder() + File.separator + BusinessCardApplication.bgVideoDir;
            String fileTitle = AppUtils.getFileName(videoURL);
            Long currentTime = System.currentTimeMillis() / 1000;
            if (fileTitle.isEmpty())
                fileTitle = currentTime + ".mp4";
            // The directory must exist before the existence check and before the downloader writes
            // into it.
            FileUtils.ensureDirectory(folderPath);

            String filePath = folderPath + "/" + fileTitle;
            // Check if the file already exists
            if (!FileUtils.exists(filePath)) {
                // If the file doesn't exist, start the download
                DownloadTask task = FileDownloader.create(videoURL, folderPath, fileTitle).build();
                task.onStartListener = new CodedListener(21);
                task.onProgressListener = new CodedListener(20);
                task.onErrorListener = new DownloadErrorListener(this, 3);
                task.onCancelListener = new CodedListener(19);

                // Start the download with a callback
                task.start(new DownloadCallback(this, folderPath, fileTitle, 27, false));
            } else {
                // If the file exists, play it directly
                imagePath = PathUtils.toFileUri(folderPath + "/" + fileTitle);
                if (videoLayout != null && previewImage != null) {
                    videoLayout.setVisibility(View.VISIBLE);
                    previewImage.setVisibility(View.GONE);
                    errorView.setVisibility(View.GONE);
                    errorProgressBar.setVisibility(View.GONE);
                }
                playVideo(imagePath);
            }
        }
    }

    /**
     * Ignores taps while loading or while the error view shows. The emptiness check reads the
     * field this.imagePath, while every intent and the design background use the parameter, which
     * is a cropped path when called from onActivityResult.
     */
    public final void openEditor(String imagePath) {
        if (progressBar.getVisibility() == View.VISIBLE || errorView.getVisibility() == View.VISIBLE)
            return;
        if (this.imagePath != null && !this.imagePath.isEmpty()) {
            // Background flow: both orientation branches return the path and orientation to the
            // caller with RESULT_OK. onPause runs first so the shared player is paused before
            // finishing.
            if (fromSticker == 0) {

                if (orientation == ApiEndpoints.ORIENTATION_PORTRAIT) {

                    onPause();
                    Intent intent = new Intent(PreviewActivity.this, BackgroundActivityPortrait.class);
                    intent.putExtra("img_path", imagePath);
                    intent.putExtra("orientation", orientation);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    onPause();
                    Intent intent = new Intent(PreviewActivity.this, BackgroundActivityPortrait.class);
                    intent.putExtra("img_path", imagePath);
                    intent.putExtra("orientation", orientation);
                    setResult(RESULT_OK, intent);
                    finish();
                }
            } else {
                // Create-your-own needs a positive target size. It builds a fresh offline, free
                // design whose background is the given image, with an empty frame and empty text,
                // image-sticker and sticker lists.
                if (createYourOwn) {
                    if (ratioWidth > 0 && ratioHeight > 0) {
                        if (createYourOwn) {
                            design = new DesignJson();
                            design.setWidth(ratioWidth);
                            design.setHeight(ratioHeight);
                            design.setShowLastEditDialog(true);
                            design.setIsOffline(1);
                            design.setIsFree(1);
                            BackgroundJson backgroundJson = new BackgroundJson();
                            backgroundJson.setBackgroundColor("");
                            backgroundJson.setBackgroundImage(imagePath);
                            design.setBackgroundJson(backgroundJson);
                            FrameJson frameJson = new FrameJson();
                            design.setFrameJson(frameJson);

                            design.setTextJson(new ArrayList<>());
                            design.setImageStickerJson(new ArrayList<>());
                            design.setStickerJson(new ArrayList<>());
                        }
                        DesignJson designJson = design;

                        if (contentStore != null && designStore != null) {
                            // The design is serialized with Gson and saved, and the returned
                            // string is parsed as the new id. A non-numeric result makes
                            // Integer.parseInt throw, and -1 means the save did not produce a row.
                            String mCreateDesign = designStore.saveDesign(new Gson().toJson(designJson));
                            int id = Integer.parseInt(mCreateDesign);
                            if (id != -1) {
                                if (designJson != null) {
                                    // The result is 1 when width is not greater than height, else
                                    // 0. For example, 1080 by 1920 gives -840, so 1. That value is
                                    // compared with ORIENTATION_PORTRAIT to choose EditorActivity
                                    // or LandScapEditorActivity.
                                    int mLandScape = designJson.getWidth() - designJson.getHeight() <= 0 ? 1 : 0;

                                    if (!AppUtils.isActivityAlive(this))
                                        return;
                                    if (createYourOwn) {
                                        if (mLandScape == ApiEndpoints.ORIENTATION_PORTRAIT) {
                                            Intent intent = new Intent(PreviewActivity.this, EditorActivity.class);
                                            Bundle bundle = new Bundle();
                                            bundle.putInt("orientation", mLandScape);
                                            bundle.putInt("re_edit_id", id);
                                            bundle.putBoolean("selected_create_your_own", createYourOwn);
                                            bundle.putSerializable("json_obj", designJson);
                                            intent.putExtra("bundle", bundle);
                                            startActivity(intent);
                                            // The editor is started from here, so the caller gets
                                            // the custom code 3112 rather than RESULT_OK with a
                                            // path.
                                            setResult(3112);
                                            finish();
                                        } else {
                                            Intent intent = new Intent(PreviewActivity.this, LandScapEditorActivity.class);
                                            Bundle bundle = new Bundle();
                                            bundle.putInt("orientation", mLandScape);
                                            bundle.putInt("re_edit_id", id);
                                            bundle.putBoolean("selected_create_your_own", createYourOwn);
                                            bundle.putSerializable("json_obj", designJson);
                                            intent.putExtra("bundle", bundle);
                                            startActivity(intent);
                                            setResult(3112);
                                            finish();
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // Sticker flow without create-your-own: the path and orientation go back to
                    // the caller, and the orientation picks the portrait or landscape sticker
                    // screen class.
                    if (orientation == ApiEndpoints.ORIENTATION_PORTRAIT) {
                        Intent intent = new Intent(PreviewActivity.this, StickerActivityPortrait.class);
                        intent.putExtra("img_path", imagePath);
                        intent.putExtra("orientation", orientation);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        Intent intent = new Intent(PreviewActivity.this, StickerActivityLandscape.class);
                        intent.putExtra("img_path", imagePath);
                        intent.putExtra("orientation", orientation);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                }
            }
        }
    }

    /**
     * The error text is only evaluated and discarded. The UI is left as it is, so no spinner is
     * hidden here.
     */
    @Override
    public final void onAdFailedToLoad(LoadAdError adError) {
        // Code to be executed when an ad request fails.
        if (adError != null && adError.toString() != null && adError.toString().length() > 0)
            adError.toString();
    }

    /**
     * Acts only when a reward was earned. The video id is persisted as unlocked, then the same
     * metadata, ratio and crop-or-edit sequence as onClick runs, and finally the spinner and
     * purchase dialog are cleared.
     */
    @Override
    public final void onRewardedAdClosed() {
        if (rewarded) {
            rewarded = false;

            AppPreferences.getInstance().unlockVideo(videoId);

            readVideoMetadata();
            computeSourceRatio();
            computeRatio();

            // A crop is offered only when both components differ. For example, 9:16 against 16:9
            // differs in both and shows the dialog, while 4:3 against 4:5 shares the 4 and goes
            // straight to the editor.
            if (sourceAspectX != aspectX && sourceAspectY != aspectY) {
                showCropDialog();
            } else {
                openEditor(imagePath);
            }
            if (rewardProgress != null)
                rewardProgress.setVisibility(View.GONE);
            if (purchaseDialog != null) {
                purchaseDialog.dismiss();
            }
        }
    }

    /**
     * Hides the PRO badge when the content is free, already unlocked, or the user is pro, and is
     * re-run on every resume so an unlock made elsewhere shows up.
     */
    public final void updateProLabel() {
        if (isFree || isVideoUnlocked(videoId) || AppPreferences.getInstance().isProUser()) {
            proLabel.setVisibility(View.GONE);
        } else
            proLabel.setVisibility(View.VISIBLE);
    }

    /**
     * Uses "16:9" unless both target sides are non-zero. The float sides are truncated to int
     * (1080.7 becomes 1080) before Constants.getAspectRatio. The result must be "x:y" with two
     * integers, or the split and parse throw.
     */
    public final void computeRatio() {
        String aspectRatio = "16:9";
        if (ratioWidth != 0 && ratioHeight != 0) {
            aspectRatio = Constants.getAspectRatio((int) ratioWidth, (int) ratioHeight);
        }

        String[] asp = aspectRatio.replace(" ", "").split(":");
        String x = asp[0];
        String y = asp[1];

        aspectX = Integer.parseInt(x);
        aspectY = Integer.parseInt(y);
    }

    /**
     * Same reduction as computeRatio, but for the frame size found by readVideoMetadata. It still
     * yields 16:9 when metadata could not be read.
     */
    public final void computeSourceRatio() {
        String aspectRatio = "16:9";
        if (sourceWidth != 0 && sourceHeight != 0) {
            aspectRatio = Constants.getAspectRatio(sourceWidth, sourceHeight);
        }

        String[] asp = aspectRatio.replace(" ", "").split(":");
        String x = asp[0];
        String y = asp[1];

        sourceAspectX = Integer.parseInt(x);
        sourceAspectY = Integer.parseInt(y);
    }

    /**
     * Request 200 brings back a cropped file. Its "crop_screen" path is turned into a file URI,
     * stored in cropPath, and passed to openEditor.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 200 && resultCode == RESULT_OK && data != null) {
            String imagePath = data.getStringExtra("crop_screen");
            cropPath = PathUtils.toFileUri(imagePath);
            openEditor(cropPath);
        }
    }

    @Override
    public void onClick(View view) {
        if (progressBar.getVisibility() == View.VISIBLE || errorView.getVisibility() == View.VISIBLE)
            return;

        // if video is free or unlocked or user is pro then open editor else show purchase dialog
        if (isFree || isVideoUnlocked(videoId) || AppPreferences.getInstance().isProUser()) {
            // Order matters: readVideoMetadata fills sourceWidth/sourceHeight, and possibly
            // ratioWidth/ratioHeight, before both ratio computations read them.
            readVideoMetadata();
            computeSourceRatio();
            computeRatio();

            if (sourceAspectX != aspectX && sourceAspectY != aspectY) {
                showCropDialog();
            } else {
                openEditor(imagePath);
            }

        } else {
            try {
                // Builds at most one purchase dialog at a time and never on a finishing activity.
                // Everything is inside a Throwable catch so a layout problem cannot crash the tap.
                if ((purchaseDialog == null || !purchaseDialog.isShowing()) && AppUtils.isActivityAlive(this)) {
                    // create custom
                    LayoutInflater inflater = LayoutInflater.from(this);
                    View view1 = inflater.inflate(com.admaker.videoeditor.R.layout.dialog_sticker_purchase, null);

                    RelativeLayout watchVideo = view1.findViewById(com.admaker.videoeditor.R.id.btnWatchVideo);
                    LinearLayout purchase = view1.findViewById(com.admaker.videoeditor.R.id.btnPurchase);
                    ImageView close = view1.findViewById(com.admaker.videoeditor.R.id.btnClose);
                    TextView txtTitle = view1.findViewById(com.admaker.videoeditor.R.id.txtTitle);
                    ProgressBar progressBar = view1.findViewById(com.admaker.videoeditor.R.id.bannerProgressBar);
                    rewardProgress = view1.findViewById(com.admaker.videoeditor.R.id.progressRewardRetry);
                    ImageView imgWallpaper = view1.findViewById(com.admaker.videoeditor.R.id.imgWallpaper);
                    TextView textViewTitle = view1.findViewById(com.admaker.videoeditor.R.id.textViewTitle);
                    TextView txtTerms = view1.findViewById(com.admaker.videoeditor.R.id.txtTerms);

                    txtTitle.setText(getString(com.admaker.videoeditor.R.string.terms_n_title_background));
                    textViewTitle.setText(getString(com.admaker.videoeditor.R.string.unlimited_backgrounds));

                    String style = getString(com.admaker.videoeditor.R.string.terms_n_cond_background);
                    SpannableString spannableString = new SpannableString(style);
                    if (spannableString.length() > 0) {
                        try {
                            // If either marker text is missing from the string, indexOf returns -1
                            // and setSpan throws. The catch then falls back to the plain text.
                            spannableString.setSpan(new ForegroundColorSpan(Color.RED), style.indexOf("*Note:"), 6, 0);
                            spannableString.setSpan(new ForegroundColorSpan(ColorCompat.getColor(this, com.admaker.videoeditor.R.color.colorAccent)), style.indexOf("1 Video"), style.indexOf("1 Video") + "1 Video".length(), 0);
                            txtTerms.setText(spannableString);
                        } catch (Exception e) {
                            txtTerms.setText(style);
                            e.printStackTrace();
                        }
                    } else
                        txtTerms.setText(style);

                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setView(view1);
                    purchaseDialog = builder.create();
                    // The window is only available once the dialog is shown, so the transparent
                    // background is applied after show and only when the window is not null.
                    purchaseDialog.show();
                    if (purchaseDialog.getWindow() != null)
                        purchaseDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                    // Touches outside do not dismiss the dialog, so it closes through its own
                    // buttons, or through onRewardedAdClosed after a reward.
                    purchaseDialog.setCanceledOnTouchOutside(false);
                    close.setOnClickListener(new ViewClickListener(this, 0));

                    purchase.setOnClickListener(new ViewClickListener(this, 1));

                    // The watch-video handler also receives the close button, along with this
                    // activity.
                    watchVideo.setOnClickListener(new MultiClickListener(18, this, close));
                }
            } catch (Throwable mTh) {
                mTh.printStackTrace();
            }


        }
    }

    /**
     * Order matters here: the stores and loaders are created before the content branch uses them,
     * a rewarded ad is preloaded only for non-pro users, cropPath is prepared, and the views are
     * found before the extras decide between image, video and error display.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(com.admaker.videoeditor.R.layout.activity_preview);

        //Initialize all the objects
        contentStore = new ContentStore();
        contentStore.contentResolver = getContentResolver();
        designStore = new DesignStore(this);
        storage = new FileUtils(getApplicationContext());
        imageLoader = new ImageLoader(getApplicationContext());
        System.gc();

        if (!AppPreferences.getInstance().isProUser()) {
            if (AdManager.getInstance() != null) {
                AdManager.getInstance().loadRewardedVideoAd(this);
            }
        }

        cropName = PathUtils.createUniqueName("crop_video");
        // Builds cropPath as the crop directory, a separator, the unique name, and ".mp4".
        cropPath = StringUtils.join(new StringBuilder().append(PathUtils.getDirectory(this, BusinessCardApplication.bgVideoCropDir)).append(File.separator), cropName, ".mp4");

        // Get reference of widgets from XML layout
        previewImage = findViewById(com.admaker.videoeditor.R.id.imageViewTest);
        progressBar = findViewById(com.admaker.videoeditor.R.id.progressBar);
        closeButton = findViewById(com.admaker.videoeditor.R.id.btnClose);
        playerView = findViewById(com.admaker.videoeditor.R.id.firstSurface);
        selectButton = findViewById(com.admaker.videoeditor.R.id.btnSelect);
        videoLayout = findViewById(com.admaker.videoeditor.R.id.layoutVideo);
        proLabel = findViewById(com.admaker.videoeditor.R.id.proLabel);
        previewCard = findViewById(com.admaker.videoeditor.R.id.layoutFHostFront);
        errorProgressBar = findViewById(com.admaker.videoeditor.R.id.errorProgressBar);
        errorView = findViewById(com.admaker.videoeditor.R.id.errorView);

        TextView labelError = findViewById(com.admaker.videoeditor.R.id.labelError);
        labelError.setText(getString(com.admaker.videoeditor.R.string.err_download_video));

        //Set Click Listeners to view
        selectButton.setOnClickListener(this);
        playerView.setRepeatToggleModes(2);
        // RESIZE_MODE_FIT keeps the whole frame visible inside the view, letterboxing when the
        // aspect ratios differ.
        playerView.setResizeMode(AspectRatioFrameLayout.RESIZE_MODE_FIT);
        // Get Bundle data

        Intent intent = getIntent();
        if (intent != null) {
            imagePath = intent.getStringExtra("img_path");
            thumbnailPath = intent.getStringExtra("img_path_thumbnail");
            orientation = intent.getIntExtra("orientation", ApiEndpoints.ORIENTATION_PORTRAIT);
            fromSticker = intent.getIntExtra("is_from_sticker", 1);
            createYourOwn = intent.getBooleanExtra("selected_create_your_own", false);
            sampleHeight = intent.getFloatExtra("sample_height", 0);
            sampleWidth = intent.getFloatExtra("sample_width", 0);
            videoHeight = intent.getFloatExtra("video_height", 0);
            videoWidth = intent.getFloatExtra("video_width", 0);
            videoId = intent.getStringExtra("video_id");
            intent.getIntExtra("cat_id", 0);
            isFree = intent.getBooleanExtra("is_free", false);
            intent.getBooleanExtra("bg_video", false);

            // Create-your-own takes its target size from the sample dimensions. Other flows use
            // the explicit image_ratio extras, which default to 0.
            if (createYourOwn) {
                ratioWidth = sampleWidth;
                ratioHeight = sampleHeight;
            } else {
                ratioWidth = intent.getFloatExtra("image_ratio_width", 0);
                ratioHeight = intent.getFloatExtra("image_ratio_height", 0);
            }
        }

        try {
            if (imagePath != null) {
                String type = PathUtils.getExtension(imagePath);
                // Only the exact extension "mp4" is treated as video; anything else is loaded as
                // an image.
                switch (type) {
                    case "mp4":
                        // for video start downloading video
                        if (progressBar != null && videoLayout != null && previewImage != null && errorView != null && errorProgressBar != null) {
                            errorView.setVisibility(View.GONE);
                            errorProgressBar.setVisibility(View.GONE);
                            videoLayout.setVisibility(View.GONE);
                            progressBar.setVisibility(View.VISIBLE);
                            previewImage.setVisibility(View.VISIBLE);
                        }
                        // The thumbnail is shown at immediate priority while the progress bar
                        // runs, until the video is ready.
                        imageLoader.loadWithPriority(previewImage, thumbnailPath, new GlideListener(9), LoadPriority.IMMEDIATE);
                        downloadVideo(imagePath);
                        break;
                    default:
                        if (imageLoader != null && progressBar != null && previewImage != null && videoLayout != null && errorView != null && errorProgressBar != null) {
                            progressBar.setVisibility(View.GONE);
                            previewImage.setVisibility(View.VISIBLE);
                            videoLayout.setVisibility(View.GONE);
                            errorView.setVisibility(View.GONE);
                            errorProgressBar.setVisibility(View.GONE);
                            imageLoader.load(previewImage, imagePath, new ImageCallback(this, 16));
                        }
                        break;
                }
            } else {
                // No path was supplied, so only the error view is shown.
                if (progressBar != null && errorView != null && errorProgressBar != null && previewImage != null && videoLayout != null) {
                    progressBar.setVisibility(View.GONE);
                    errorView.setVisibility(View.VISIBLE);
                    errorProgressBar.setVisibility(View.GONE);
                    previewImage.setVisibility(View.GONE);
                    videoLayout.setVisibility(View.GONE);
                }
            }
        } catch (Throwable e) {
            // Any failure while setting up the preview falls back to the error view rather than a
            // blank screen.
            if (progressBar != null && errorView != null && errorProgressBar != null && previewImage != null && videoLayout != null) {
                progressBar.setVisibility(View.GONE);
                errorView.setVisibility(View.VISIBLE);
                errorProgressBar.setVisibility(View.GONE);
                previewImage.setVisibility(View.GONE);
                videoLayout.setVisibility(View.GONE);
            }
            e.printStackTrace();
        }

        closeButton.setOnClickListener(new ViewClickListener(this, 2));
        errorView.setOnClickListener(new ViewClickListener(this, 3));

        // Sizes the card from the video dimensions when both are known. For example, 1920 by 1080
        // gives about 1.78.
        if (previewCard != null && videoWidth != 0 && videoHeight != 0)
            previewCard.setAspectRatio(videoWidth / videoHeight, this.videoWidth, this.videoHeight);

        updateProLabel();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    /**
     * Pausing the shared player here also covers openEditor, which calls onPause explicitly before
     * finishing.
     */
    @Override
    public final void onPause() {
        super.onPause();
        if (AudioManager.getInstance().player != null)
            AudioManager.getInstance().player.pause();
    }

    @Override
    public final void onPlaybackStateChanged(int playbackState) {
        // Only ready and buffering change the spinner; other states leave it unchanged.
        switch (playbackState) {
            case Player.STATE_READY:
                // The player is ready or playing. Hide the buffering indicator.
                progressBar.setVisibility(View.GONE);
                break;
            case Player.STATE_BUFFERING:
                // The player is buffering. Show the progress indicator.
                progressBar.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public final void onTimeLineChanged() {

    }

    @Override
    public final void onPlayerDestroy() {

    }

    /**
     * Shows the error view, then replays videoPath. With retryCount starting at 0, errors one
     * through eleven each retry, and the twelfth finds 11 > 10, so it shows the snackbar, logs a
     * non-fatal report with the path, and resets the count.
     */
    @Override
    public final void onPlayerError(ExoPlaybackException error) {
        Objects.toString(error);
        if (progressBar != null && errorView != null) {
            progressBar.setVisibility(View.GONE);
            errorView.setVisibility(View.VISIBLE);
        }
        if (retryCount > 10) {
            try {
                if (selectButton != null)
                    AppUtils.showSnackbar(this, selectButton, selectButton, "We encountered a problem while processing the video. Please try again.");
            } catch (Throwable e) {
                e.printStackTrace();
            }
            FragmentUtils.logNonFatal(DeviceUtils.buildErrorReport("PreviewActivity", error, videoPath), FirebaseCrashlytics.getInstance());
            retryCount = 0;
        } else {
            AudioManager.getInstance().play(playerView, false, 0, videoPath, this, 2, true);
            ++retryCount;
        }

    }

    @Override
    public final void onResume() {
        super.onResume();
        try {
            // Replays only a local file that still exists, not on the first resume, and not while
            // the purchase dialog is open, so playback does not start behind it.
            if (videoPath != null && !videoPath.isEmpty() && PathUtils.fileExists(videoPath) && !firstResume) {
                if (purchaseDialog == null || !purchaseDialog.isShowing())
                    AudioManager.getInstance().play(playerView, false, 3, videoPath, this, 2, true);
            }
            firstResume = false;
            updateProLabel();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

    }

    /**
     * The spinner is always hidden. The failure message is shown as a short toast only on a live
     * activity and only when it is non-empty.
     */
    @Override
    public final void onRewardedAdError(String message) {

        if (rewardProgress != null)
            rewardProgress.setVisibility(View.GONE);
        if (!AppUtils.isActivityAlive(this))
            return;

        if (message != null && message.length() > 0)
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Needs a live activity and an existing local file. An IOException or any other failure from
     * setSource is swallowed, leaving videoFormat null, so the frame size is simply not updated.
     */
    public final void readVideoMetadata() {
        if (!AppUtils.isActivityAlive(this))
            return;

        if (imagePath == null || imagePath.isEmpty() || !PathUtils.fileExists(imagePath))
            return;

        FileDataSource source = new FileDataSource(imagePath);
        ImageLoader downloader = new ImageLoader(new DataSourceFactory(this, 0));
        try {
            downloader.setSource(source);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }

        VideoFormat format = (VideoFormat) downloader.videoFormat;
        if (format != null) {
            FrameSize result = new FrameSize(format.width, format.height);
            sourceWidth = result.width();
            sourceHeight = result.height();

            // The frame size becomes the target only when both target sides are zero. If just one
            // is zero, computeRatio still falls back to 16:9.
            if (ratioHeight == 0 && ratioWidth == 0) {
                ratioWidth = result.width();
                ratioHeight = result.height();
            }
        }

        // The reader's duration is divided by 1000. Each zero result falls through to the next
        // source: the URI lookup, then the shared player, and finally a non-fatal report.
        videoDuration = (long) (downloader.getDuration() / 1_000f);
        if (videoDuration == 0) {
            videoDuration = PathUtils.getDurationFromUri(this, Uri.parse(PathUtils.toFileUri(imagePath)));

            if (videoDuration == 0) {
                if (AudioManager.getInstance().player != null)
                    videoDuration = AudioManager.getInstance().player.getDuration();
                if (videoDuration == 0) {
                    String errMessage = AppUtils.buildErrorMessage("PreviewActivity", "getVideoDuration()", "MediaMetadataRetriever  & M4M & Exoplayer getDuration() returns 0 duration of given video path !! ", "VideoPath :- " + videoPath, 21101, getString(com.karumi.dexter.R.string.app_name), "MediaMetadataRetriever & M4M  & Exoplayer getDuration() both are failed to getVideoDuration!! ||  videoDurationInMillis = " + videoDuration);
                    if (FirebaseCrashlytics.getInstance() != null) {
                        FragmentUtils.logNonFatal(errMessage, FirebaseCrashlytics.getInstance());
                    }
                }
            }
        }

    }

    public final void playVideo(String videoPath) {
        videoLayout.setVisibility(View.VISIBLE);
        this.videoPath = videoPath;

        if (videoPath.startsWith("file://")) {
            try {
                AudioManager.getInstance().play(playerView, false, 0, this.videoPath, this, 2, true);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        } else if (videoPath.startsWith("http://") || videoPath.startsWith("https://")) {
            try {
                AudioManager.getInstance().play(playerView, false, 0, this.videoPath, this, 2, true);
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }

    }

    /**
     * The spinner is always hidden. The type string is shown as a long toast only on a live
     * activity and when it is non-empty.
     */
    @Override
    public final void onAdFailedToShow(AdError adError, String type) {
        if (adError != null)
            adError.toString();

        if (rewardProgress != null)
            rewardProgress.setVisibility(View.GONE);

        if (!AppUtils.isActivityAlive(this))
            return;

        if (type != null && type.length() > 0)
            Toast.makeText(this, type, Toast.LENGTH_LONG).show();
    }

    /**
     * Asks whether to crop the video. The answer goes to RateCallback with this activity, and the
     * dialog is shown only if build returns one.
     */
    public final void showCropDialog() {
        ConfirmDialog build = ConfirmDialog.create("Crop Video?", "Do you want to Crop this video?", "Yes", "No", "");
        build.listener = new RateCallback(this, 2);
        Dialog dialog = build.build(this);
        if (dialog != null)
            dialog.show();
    }

    /**
     * Only records the reward; the unlock and the editor step wait for onRewardedAdClosed.
     */
    @Override
    public final void onUserEarnedReward(RewardItem rewardItem) {
        // Handle the reward.
        rewardItem.getType();
        rewardItem.getAmount();
        rewarded = true;
    }

    @Override
    public final void onRewardedAdLoading() {
        // Shows the spinner inside the purchase dialog while the rewarded ad loads, and does
        // nothing before that dialog exists.
        if (rewardProgress != null)
            rewardProgress.setVisibility(View.VISIBLE);
    }

}
