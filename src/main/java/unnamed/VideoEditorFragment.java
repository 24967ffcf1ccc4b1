package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.media.MediaExtractor;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.admaker.videoeditor.R;
import com.arthenica.mobileffmpeg.Config;
import com.core.database.providers.BusinessCardContentProvider;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.exoplayer2.video.VideoFrameMetadataListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.stream.JsonReader;
import com.karumi.dexter.Dexter;
import com.optimumbrew.audiopicker.ui.activity.ObAudioPickerMainActivity;
import com.ui.BusinessCardApplication;
import com.ui.activity.BaseFragmentActivity;
import com.ui.activity.EditorActivity;
import com.ui.activity.LandScapEditorActivity;
import com.ui.activity.ShareImgActivity;
import com.ui.filtervideo.activity.TrimVideoActivity;
import com.ui.fragment.background.new_ui.BackgroundActivityLandscape;
import com.ui.fragment.background.new_ui.BackgroundActivityPortrait;
import com.ui.fragment.my_art.MyArtActivityLandscape;
import com.ui.fragment.my_art.MyArtActivityPortrait;
import com.ui.fragment.sticker.new_ui.StickerActivityLandscape;
import com.ui.fragment.sticker.new_ui.StickerActivityPortrait;
import com.ui.user_guide.UserGuideActivity;
import com.ui.videotrim.features.trim.VideoTrimmerActivity;
import com.ui.view.MyCardViewNew;
import com.ui.view.sticker.StickerView;
import com.yalantis.ucrop.UCrop;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.StringReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Objects;

/**
 * Video editor screen that handles media picking, the share hand-off after export, control
 * visibility and resource release. It listens for editor, audio, font, ad and frame callbacks.
 *
 * Editor screen that keeps three sticker layers (images, stickers, text) over a background view
 * inside cardView and rebuilds them from DesignJson updates.
 *
 * Editor screen that lays a DesignJson template out over a frame image, an image or video
 * background and three sticker layers (image stickers, plain stickers, text). canvasScale is
 * static, so every instance shares the last value assigned.
 *
 * Video editor screen that holds three sticker layers (general, text and image), an ExoPlayer for
 * the audio track, and the save, back and playback flows. Edits are blocked while locked is true.
 *
 * Editor screen for a background video with three sticker layers, optional music and reward-ad
 * handling. It also handles the results of the pickers, trimmer, cropper, filter, crop and reverse
 * screens it starts. Each accepted background marks backgroundChanged.
 *
 * undoList holds the undo states and redoList the redo states. Undo and redo each move one
 * DesignJson between them.
 *
 * Editor screen: sticker, image and text layers over a video preview played through AudioManager's
 * shared player. It implements the listener interfaces itself and passes this as the callback.
 *
 * Editor screen for video templates. It holds the sticker views, the layer list, the playback
 * controls and the dialogs, and receives media, audio, ad, font and frame callbacks through the
 * interfaces it implements.
 *
 * Editor screen that hosts the video preview, opens tool fragments and activities, and shows the
 * watermark and export dialogs. Every dialog or screen launch first checks that the activity
 * context is valid and that the fragment is attached.
 */
public class VideoEditorFragment extends BaseFragment implements
        View.OnClickListener,
        MediaCallback,
        OnTextEnteredListener,
        OnAudioListener,
        AdCallback,
        OnFontSelectListener,
        VideoFrameMetadataListener,
        OnFrameListener {
    public ImageView btnWaterMarkClose;
    public TextView btnSave;
    public ImageView layerButton;
    public DesignJson currentDesign;
    public ExportTask snapshotTask;
    public ImageView btnRedo;
    public ImageView btnUndo;
    public ImageView backgroundView;
    public StickerView imageStickerView;
    public StickerAdapter stickerAdapter;
    public StickerView textStickerView;
    public StickerView stickerView;
    public RowDragHelper layerDragHelper;
    public Gson gson;
    public MyCardViewNew cardView;
    public LinearLayout layersPanel;
    public LinearLayout bottomLayout;
    public LinearLayoutCompat addTextButton;
    public LinearLayoutCompat stickerButton;
    public LinearLayoutCompat addImageButton;
    public LinearLayoutCompat cameraButton;
    public LinearLayoutCompat btnSticker;
    public LinearLayoutCompat backgroundButton;
    public LinearLayoutCompat btnGraphics;
    public LinearLayoutCompat btnShapes;
    public LinearLayoutCompat btnTextArt;
    public LinearLayoutCompat btnMyArt;
    public LayerPosition redoneLayerMove;
    public ImageLoader imageLoader;
    public Activity activity;
    public AlertDialog loadingDialog;
    public ImagePicker imageGalleryPicker;
    public ImagePicker imageCameraPicker;
    public DesignJson templateData;
    public FileUtils fileUtils;
    public ImageView closeButton;
    public DesignStore progressDialogHolder;
    public ContentStore dbHelper;
    public ImageView copyButton;
    public ImageView btnShowSample;
    public ImageView btnLock;
    public ImageView cancelButton;
    public ImageView sampleImageView;
    public ImageView btnCloseLayer;
    /**
     * Empty when the design has no background image, as set in the colour branch of applyTemplate.
     */
    /**
     * Resolved background location; empty until a template with a background image has been
     * loaded.
     */
    public String backgroundUrl = "";
    public boolean backgroundChanged = false;
    public StickerItem selectedItem = null;
    public int currentTab = 1;
    public ArrayList undoList;
    public ArrayList redoList;
    public BackgroundJson backgroundModel;
    public ArrayList layerList;
    public NotificationBuilder notificationBuilder;
    public ArrayList audioList;
    public boolean exporting;
    public final int runningState;
    public final int failedState;
    public int currentState;
    public boolean canShare;
    /**
     * The sticker edit methods use this as a one-shot flag. It turns true when
     * the "Unlock your position" message is shown and false on every unlocked edit. While the
     * editor stays locked, the message therefore appears only once.
     */
    public boolean unlockMessageShown;
    public Bitmap cachedBitmap1;
    public Bitmap backgroundBitmap;
    public Bitmap cachedBitmap3;
    public Bitmap cachedBitmap4;
    /**
     * The cachedBitmap fields keep the last bitmap decoded by each local-file branch of
     * applyTemplate, and each is overwritten on the next decode.
     */
    public Bitmap cachedBitmap5;
    public Bitmap cachedBitmap6;
    public Bitmap cachedBitmap7;
    public Bitmap cachedBitmap8;
    public Bitmap cachedBitmap9;
    public Bitmap cachedBitmap10;
    public Bitmap cachedBitmap11;
    public Bitmap cachedBitmap12;
    public boolean isCropEnabled;
    public boolean dialogShowing;
    public ExportTask fontPicker;
    public boolean audioReady;
    public final int exportNotificationId;
    /**
     * Static, so every instance shares one scale. It is passed along with each image sticker and
     * sticker that is restored or added.
     */
    /**
     * Static, so the value is shared by every instance of this fragment.
     */
    public static float canvasScale;
    public Bitmap cachedBitmap;
    public EditorController editorController;
    public ImageView playerImageView;
    public ProgressBar progressBar;
    public ImageView undoButton;
    public boolean changed = false;
    public ExportTask exportTask = null;
    /**
     * Last sticker id handed out; ids start at 1 after the reset in loadTemplate.
     */
    public int currentStickerIndex;
    public Bitmap previewBitmap;
    public NotificationBuilder audioHolder;
    public ImageView secondaryImageView;
    /**
     * Last background URL a load was started for; it is compared by file name only.
     */
    public String cachedFile;
    /**
     * Frame image location exactly as it was handed to the loader: absolute as given, relative
     * with the image base URL, or the raw offline path.
     */
    public String inputPath, outputPath;
    /**
     * Id of the last tool opened through openFragment. Cases 2, 3 and 6 compare against it so that
     * the same fragment is not stacked twice.
     */
    public int activeIndex, currentStep, backStackIndex;
    public FrameLayout animatedPanel;
    public VideoPicker videoGalleryPicker;
    public ProgressBar exportProgress;
    public int selectedTab;
    public ImageView audioButton;
    public boolean isTransitioning;
    public ExoPlayer exoPlayer;
    public long audioDuration, audioStartMs;
    public ProgressBar loadingBar;
    public boolean hasFrame;
    public String cachedPath = "";
    public boolean hasPendingTemplate;
    public boolean hasBackgroundAudio;
    public boolean exportInProgress;
    public String audioPath = "";
    public ImageView frameImageView;
    public final int cancelNotificationId;
    public final int textStickerType;
    public final int imageStickerType;
    public final String assetPrefix;
    public final int startedState;
    public float imageRatioWidth, imageRatioHeight;
    public LinearLayoutCompat addVideoButton;
    public LinearLayoutCompat btnMusic;
    public RecyclerView layerListView;
    public LinearLayoutCompat addBackgroundButton;
    public RowDragHelper rowDragHelper;
    public boolean locked = false;
    public String exportOutputPath;
    public SeekBar playSeekBar;
    public String audioInputListPath;
    public int exportStep;
    public boolean audioEnabled = true;
    public boolean backgroundAudioOn = true;
    public int selectedLayerIndex;
    public TextView percentText;
    public NotificationManager notificationManager;
    public float durationSeconds;
    /**
     * Decides whether the portrait or landscape activity classes are used for background editing
     * and the export notification.
     */
    public int orientation = ApiEndpoints.ORIENTATION_PORTRAIT;
    public ImageView btnPlayPause;
    public int editMode = 1;
    public int frameRateIndex = 1;
    public int bitrateIndex = 1;
    /**
     * -1 marks a design with no stored template row.
     */
    public int selectedIndex = -1;
    public boolean copyIconActive;
    public String errorMessage;
    public AlertDialog activeDialog;
    public VideoPicker videoCameraPicker;
    public final int defaultCount;
    public int exportState;
    public String lastError;
    public final int notificationId;
    public boolean watermarkRemoved;
    public String cropVideoPath;
    /**
     * Final task that the handler can run. cancelHideCallback removes any pending run of it.
     */
    public final DelayedResumeTask hideProgressTask;
    public final DesignEventCallback imagePickCallback;
    public final ExportCallback videoPickCallback;
    public ImageView videoShowButton;
    public EditorHelper editorHelper;
    public StyledPlayerView playerView;
    public Handler handler;
    public RelativeLayout editorOverlayLayout;
    public final ArrayList pendingFiles;
    public String cropVideoName;
    public final String defaultText;
    public ImageView btnVideoShow;
    public TextView madeWithText;
    public ExportTask pendingExportTask;
    public ImageView frameView;
    public LinearLayoutCompat btnText;
    public LayerAdapter layerAdapter;
    public boolean isVisible;
    public MediaHolder mediaHolder;
    public TextView endTimeText, currentTimeText;
    public LinearLayoutCompat addStickerButton;
    public DesignStore designStore;
    public boolean backgroundLoaded = false;
    public final int imageRequestCode;
    public final int videoRequestCode;
    public final ArrayList stickerPaths;
    public RecyclerView recyclerView;
    public final int defaultSize;
    public int index;
    public Bitmap frameBitmap;
    public Bitmap thumbnailBitmap;
    public Bitmap overlayBitmap;
    public Bitmap resultBitmap;
    public boolean flagEnabled;

    /**
     * Gives the final fields their values and creates the undo, redo, layer and audio lists and
     * the store for a redone layer move. runningState and startedState are the same "running"
     * state, so an export started with startedState reaches the share screen; textStickerType and
     * imageStickerType are the sticker types of the text and image layers (setStickerType 1 and 2).
     */
    public VideoEditorFragment() {
        runningState = 1;
        startedState = 1;
        failedState = 2;
        exportNotificationId = 1001;
        cancelNotificationId = 1001;
        notificationId = 1001;
        textStickerType = 1;
        imageStickerType = 2;
        defaultSize = 3;
        defaultCount = 0;
        imageRequestCode = 1712;
        videoRequestCode = 3112;
        assetPrefix = "asset:///";
        defaultText = BusinessCardApplication.instance != null ? PathUtils.getFolder(BusinessCardApplication.instance, BusinessCardApplication.VIDEO_FOLDER) : "";
        pendingFiles = new ArrayList();
        stickerPaths = new ArrayList();
        hideProgressTask = new DelayedResumeTask(this, 1);
        imagePickCallback = new DesignEventCallback(this);
        videoPickCallback = new ExportCallback(this);
        undoList = new ArrayList();
        redoList = new ArrayList();
        layerList = new ArrayList();
        audioList = new ArrayList();
        redoneLayerMove = new LayerPosition();
    }

    public static void openShareScreen(VideoEditorFragment fragment, String path) {
        // Nothing happens unless sharing is allowed and currentState equals runningState;
        // otherwise the call returns silently.
        if (fragment.canShare && fragment.currentState == fragment.runningState) {
            try {
                if (AppUtils.isActivityValid(fragment.activity) && fragment.isAdded() && AppUtils.isActivityValid(fragment.activity) && fragment.isAdded() && fragment.templateData != null) {
                    Intent intent = new Intent(fragment.activity, ShareImgActivity.class);
                    intent.putExtra("img_path", path);
                    intent.putExtra("orientation", fragment.getResources().getConfiguration().orientation);
                    intent.putExtra("image_ratio_width", fragment.templateData.getWidth());
                    intent.putExtra("image_ratio_height", fragment.templateData.getHeight());
                    // The export flags are reset before startActivity, so the editor is idle again
                    // when the user returns from the share screen.
                    fragment.exporting = false;
                    fragment.isCropEnabled = true;
                    fragment.currentState = 0;
                    fragment.startActivity(intent);
                }
            } catch (Throwable e) {
                fragment.exporting = false;
                fragment.dialogShowing = false;
                fragment.currentState = fragment.failedState;
                fragment.togglePlayback();
                AppUtils.showSnackbar(fragment.activity, fragment.btnSave, "Please try again.");
                e.printStackTrace();
            }
        }
    }

    public static void showPermissionDialog(VideoEditorFragment fragment) {
        if (AppUtils.isActivityValid(fragment.context)) {
            ConfirmDialog confirmDialog = ConfirmDialog.newInstance("Permission Required", "This app needs permission for you to give access to app features. You can grant them in app settings.", "GOTO SETTINGS", "Cancel", "");
            // The callback's second argument selects the dialog action; the value 2 is kept as it
            // stands.
            confirmDialog.listener = new EditorDialogCallback(fragment, 2);
            if (AppUtils.isActivityValid(fragment.activity) && fragment.isAdded()) {
                Dialog dialog = confirmDialog.buildDialog(fragment.activity);
                // buildDialog may return null, so the dialog is shown only when one was built.
                if (dialog != null) {
                    dialog.show();
                }
            }
        }
    }

    public static void runOnMainThread(VideoEditorFragment fragment) {
        // The task is posted only while the fragment is attached, because runOnUiThread needs a
        // live activity.
        if (AppUtils.isActivityValid(fragment.activity) && fragment.isAdded()) {
            fragment.activity.runOnUiThread(new DelayedResumeTask(fragment, 3));
        }
    }

    /**
     * path must not be null. Values that already carry a file, http or https scheme are returned
     * unchanged.
     */
    public final String resolveMediaPath(String path) {
        if (!path.startsWith("file://") && !path.startsWith("http://") && !path.startsWith("https://")) {
            DesignJson template = templateData;
            // Offline templates read relative paths from local storage. Online templates and a
            // null templateData prefix the base URL instead, so "bg/1.jpg" becomes imageBaseUrl +
            // "bg/1.jpg".
            if (template != null && template.getIsOffline().intValue() == 1) {
                return PathUtils.toUriString(PathUtils.getOfflineFilePath(activity, path, BusinessCardApplication.appName));
            }
            return StringUtils.join(new StringBuilder(), ApiEndpoints.imageBaseUrl, path);
        }
        return path;
    }

    public final void updateControlVisibility(boolean compact, boolean hideAll) {
        // Purchased users get both controls hidden, whatever the flags say.
        if (!AppPreferences.getInstance().isPurchased()) {
            String endpoint = ApiEndpoints.serverUrl;
            // hideAll takes precedence over compact. compact hides only the text tool and keeps
            // the bottom bar visible.
            if (hideAll) {
                btnWaterMarkClose.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.GONE);
            } else if (compact) {
                btnWaterMarkClose.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.VISIBLE);
            } else {
                btnWaterMarkClose.setVisibility(View.VISIBLE);
                bottomLayout.setVisibility(View.VISIBLE);
            }
        } else {
            btnWaterMarkClose.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
        }
    }

    // Cancels the running task, drops view and data references and recycles cached bitmaps.
    public final void releaseResources() {
        // The task is cancelled with interruption allowed, so a running export stops before the
        // references it uses are cleared.
        if (snapshotTask != null) snapshotTask.cancel(true);

        if (imageLoader != null) imageLoader = null;
        if (gson != null) gson = null;
        if (stickerAdapter != null) stickerAdapter = null;
        if (snapshotTask != null) snapshotTask.cancel(true);
        if (progressDialogHolder != null) progressDialogHolder = null;
        if (dbHelper != null) dbHelper = null;
        templateData = null;
        closeButton = null;
        copyButton = null;
        btnShowSample = null;
        btnLock = null;
        cancelButton = null;
        sampleImageView = null;
        btnCloseLayer = null;
        btnWaterMarkClose = null;
        btnSave = null;
        layerButton = null;
        btnRedo = null;
        btnUndo = null;
        backgroundView = null;
        imageStickerView = null;
        textStickerView = null;
        stickerView = null;
        cardView = null;
        layersPanel = null;
        bottomLayout = null;
        addTextButton = null;
        stickerButton = null;
        addImageButton = null;
        cameraButton = null;
        btnSticker = null;
        backgroundButton = null;
        btnGraphics = null;
        btnShapes = null;
        btnTextArt = null;
        btnMyArt = null;
        imageGalleryPicker = null;
        imageCameraPicker = null;
        progressDialogHolder = null;
        dbHelper = null;
        selectedItem = null;
        undoList = null;
        redoList = null;
        currentDesign = null;
        backgroundModel = null;
        layerList = null;
        layerDragHelper = null;
        notificationBuilder = null;
        audioList = null;

        // Recycled bitmaps cannot be drawn again. This comes after the view fields are cleared, so
        // nothing here still holds them for drawing.
        if (cachedBitmap1 != null) {
            cachedBitmap1.recycle();
            cachedBitmap1 = null;
        }
        if (backgroundBitmap != null) {
            backgroundBitmap.recycle();
            backgroundBitmap = null;
        }
        if (cachedBitmap3 != null) {
            cachedBitmap3.recycle();
            cachedBitmap3 = null;
        }
        if (cachedBitmap4 != null) {
            cachedBitmap4.recycle();
            cachedBitmap4 = null;
        }
        if (cachedBitmap5 != null) {
            cachedBitmap5.recycle();
            cachedBitmap5 = null;
        }
        if (cachedBitmap6 != null) {
            cachedBitmap6.recycle();
            cachedBitmap6 = null;
        }
        if (cachedBitmap7 != null) {
            cachedBitmap7.recycle();
            cachedBitmap7 = null;
        }
        if (cachedBitmap8 != null) {
            cachedBitmap8.recycle();
            cachedBitmap8 = null;
        }
        if (cachedBitmap9 != null) {
            cachedBitmap9.recycle();
            cachedBitmap9 = null;
        }
        if (cachedBitmap10 != null) {
            cachedBitmap10.recycle();
            cachedBitmap10 = null;
        }
        if (cachedBitmap11 != null) {
            cachedBitmap11.recycle();
            cachedBitmap11 = null;
        }
        if (cachedBitmap12 != null) {
            cachedBitmap12.recycle();
            cachedBitmap12 = null;
        }
        if (undoList != null) undoList.clear();
        if (redoList != null) redoList.clear();
        if (templateData != null) templateData = null;
        if (currentDesign != null) currentDesign = null;
        if (imageGalleryPicker != null) imageGalleryPicker = null;
        if (backgroundModel != null) backgroundModel = null;
        if (stickerAdapter != null) stickerAdapter = null;
        if (layerList != null) {
            layerList.clear();
            layerList = null;
        }
        if (imageCameraPicker != null) imageCameraPicker = null;
        if (layerDragHelper != null) layerDragHelper = null;
        if (notificationBuilder != null) notificationBuilder = null;
        if (audioList != null) audioList = null;
    }

    /**
     * Runs only while the fragment is attached. An empty path is ignored without feedback, and any
     * non-mp4 path gets a snackbar instead of a load.
     */
    public final void onVideoPicked(String path) {
        if (AppUtils.isActivityValid(activity) && isAdded()) {
            if (path.isEmpty()) return;

            if (!PathUtils.isMp4(path)) {
                AppUtils.showSnackbar(activity, btnSave, "Please select mp4 video.");
            } else if (!path.isEmpty()) {
                File file = new File(path);
                long duration = PathUtils.getVideoDuration(activity, file);
                // Integer division truncates, so 51,199 bytes gives 49 KB and still counts as
                // small.
                long sizeKb = file.length() / 1024;

                // Short, small videos are used directly; anything else goes through the trimmer.
                if (duration < 4000L && sizeKb < 50) {
                    // A zero duration or zero size is treated as unreadable, and the pick is
                    // dropped silently without opening the trimmer.
                    if (duration != 0L && sizeKb != 0L) {
                        // backgroundChanged and backgroundUrl are set before loading, so the new
                        // background is recorded even if loadVideo fails later.
                        backgroundChanged = true;
                        String playablePath = PathUtils.toUriString(path);
                        backgroundUrl = playablePath;
                        loadVideo(playablePath, true);
                    }
                } else {
                    Intent intent = new Intent(activity, VideoTrimmerActivity.class);
                    intent.putExtra("selected_video", path);
                    // The trimmed result comes back to the activity under request code 777, so
                    // that code must match wherever the result is handled.
                    activity.startActivityForResult(intent, 777);
                }
            } else {
                Toast.makeText(activity, getString(com.admaker.videoeditor.R.string.toast_cannot_retrieve_selected_video), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Applies one edit record to the on-screen design. A null record does nothing. The background
     * is handled before the size check, so it changes even when width or height is zero. Every
     * layer change needs both to be non-zero. Any Throwable stops the rest of the record and shows
     * err_process_img, and steps already applied stay applied.
     */
    public final void applyChangedJson( DesignJson changedJson)
    {
        if (changedJson != null)
        {
            try
            {

                if (changedJson.getChangedBackgroundJson() != null)
                {
                    if (changedJson.getChangedBackgroundJson().getBackgroundImage() != null && changedJson.getChangedBackgroundJson().getBackgroundImage().length() > 0)
                    {
                        // The extension of the changed background alone decides the base URL
                        // prefix and whether the file loads as video or image.
                        String path = PathUtils.getExtension(changedJson.getChangedBackgroundJson().getBackgroundImage());

                        // Absolute http, https and file URLs are used unchanged, whatever the
                        // extension or offline flag.
                        if (changedJson.getChangedBackgroundJson().getBackgroundImage().startsWith("http://") || changedJson.getChangedBackgroundJson().getBackgroundImage().startsWith("https://") || changedJson.getChangedBackgroundJson().getBackgroundImage().startsWith("file://"))
                        {
                            backgroundUrl = changedJson.getChangedBackgroundJson().getBackgroundImage();
                        }
                        else
                        {
                            // Online, a relative name gets a server base. For example "bg.mp4"
                            // becomes videoBaseUrl + "bg.mp4", and "bg.png" becomes imageBaseUrl +
                            // "bg.png".
                            if ( changedJson.getIsOffline()==0)
                            {
                                switch (path)
                                {
                                    case "mp4":
                                        backgroundUrl = ApiEndpoints.videoBaseUrl +  changedJson.getChangedBackgroundJson().getBackgroundImage();
                                        break;

                                    default:
                                        backgroundUrl = ApiEndpoints.imageBaseUrl +  changedJson.getChangedBackgroundJson().getBackgroundImage();
                                        break;
                                }
                            }
                            else
                            {
                                // Offline, mp4 is still prefixed with the video base, but any
                                // other extension is used as a raw path.
                                switch (path)
                                {
                                    case "mp4":
                                        backgroundUrl = ApiEndpoints.videoBaseUrl + changedJson.getChangedBackgroundJson().getBackgroundImage();
                                        break;

                                    default:
                                        backgroundUrl =  changedJson.getChangedBackgroundJson().getBackgroundImage();
                                        break;
                                }
                            }

                        }

                        // Only the exact extension "mp4" loads as video. A null extension makes
                        // this String switch throw, and the catch below reports it.
                        switch (path)
                        {
                            case "mp4":
                                loadVideo( backgroundUrl, true);
                                break;

                            default:
                                loadBackgroundImage( backgroundView, backgroundUrl);
                                break;
                        }
                    }
                    else
                    {
                        // With no image, the bitmap is cleared before the colour is set. A
                        // malformed colour string throws from parseColor and ends in the catch.
                        // backgroundUrl is reset so no stale image URL is kept.
                        backgroundView.setImageBitmap(null);
                        backgroundView.setBackgroundColor( Color.parseColor( changedJson.getChangedBackgroundJson().getBackgroundColor()));
                        backgroundUrl = "";
                    }

                    applyChange( 12, changedJson);
                }

                float bgWidth = changedJson.getWidth();
                float bgHeight = changedJson.getHeight();

                // A zero width or height skips all layer work and shows the error. It also keeps
                // the aspect-ratio division below from using zero, for example 1080 / 1920 gives
                // 0.5625.
                if ( bgWidth!=  0 &&  bgHeight!= 0)
                {
                    // All three sticker views get the new canvas size before any sticker is placed
                    // against it.
                    imageStickerView.setCanvasSize( bgWidth,  bgHeight);
                    stickerView.setCanvasSize( bgWidth,  bgHeight);
                    textStickerView.setCanvasSize( bgWidth,  bgHeight);

                    cardView.setAspectRatio(bgWidth / bgHeight,  bgWidth,  bgHeight);

                    if (changedJson.getChangedImageStickerJson() != null) {
                        ImageStickerJson changedImageStickerJson = changedJson.getChangedImageStickerJson();

                        // Only entries flagged re-edited and carrying a status are applied. Any
                        // other status value changes nothing and reports no applyChange.
                        if (changedImageStickerJson != null && changedImageStickerJson.getReEdited() && changedImageStickerJson.getStatus() != null)
                        {
                            // Status: 1 added, 2 updated, 3 removed, 4 image replaced
                            switch (changedImageStickerJson.getStatus())
                            {
                                case 1:
                                    // A null image name throws on startsWith and ends in the
                                    // catch. applyChange runs as soon as the load is requested,
                                    // not from the callback.
                                    if (changedImageStickerJson.getImageStickerImage().startsWith("http://") || changedImageStickerJson.getImageStickerImage().startsWith("https://"))
                                    {
                                        imageLoader.load( changedImageStickerJson.getImageStickerImage(),
                                                new ImageStickerCallback(this, changedImageStickerJson, bgWidth, bgHeight,  0), new ErrorHandler( 26), LoadPriority.IMMEDIATE);
                                    }
                                    else
                                    {
                                        imageLoader.load( PathUtils.resolveLocalPath(changedImageStickerJson.getImageStickerImage()),
                                                new ImageStickerCallback(this, changedImageStickerJson, bgWidth, bgHeight,  1), new ErrorHandler( 27), LoadPriority.IMMEDIATE);
                                    }
                                    applyChange( 0, changedJson);
                                    break;

                                case 2:
                                    // Updates apply only to a sticker id already in the view. An
                                    // existing sticker with an empty image name is left as is but
                                    // still reports applyChange.
                                    if (imageStickerView.getStickerById(changedImageStickerJson.getId()) != null)
                                    {
                                        if (changedImageStickerJson.getImageStickerImage() != null &&  changedImageStickerJson.getImageStickerImage().length() > 0)
                                        {
                                            float stickerWidth =  changedImageStickerJson.getWidth();
                                            float stickerHeight =  changedImageStickerJson.getHeight();
                                            float x =  changedImageStickerJson.getXPos();
                                            float y =  changedImageStickerJson.getYPos();
                                            double angle=changedImageStickerJson.getAngle();


                                            // The file is decoded here with the scheme stripped
                                            // and scaled to the stored width and height. The old
                                            // sticker is removed only after a non-null scaled
                                            // bitmap exists, so a failed decode keeps it.
                                            if (changedImageStickerJson.getImageStickerImage().startsWith("file://"))
                                            {
                                                Bitmap bitmap = BitmapFactory.decodeFile(changedImageStickerJson.getImageStickerImage().replace("file://", ""));
                                                cachedBitmap11 = BitmapUtils.scaleBitmap(bitmap,  stickerWidth, stickerHeight);

                                                if ( cachedBitmap11 != null) {
                                                    BitmapDrawable drawable = new BitmapDrawable(getResources(), cachedBitmap11);
                                                    imageStickerView.removeSticker(changedImageStickerJson.getId());
                                                    GifSticker drawableSticker = new GifSticker(drawable);
                                                    drawableSticker.setImagePath(changedImageStickerJson.getImageStickerImage());
                                                    drawableSticker.setOpacity(changedImageStickerJson.getOpacity());
                                                    imageStickerView.addStickerAtPosition(drawableSticker, changedImageStickerJson.getId(), x, y, bgWidth, bgHeight, canvasScale,angle,false, changedImageStickerJson.getValues());
                                                }
                                            }
                                            else if (!changedImageStickerJson.getImageStickerImage().startsWith("http://") && !changedImageStickerJson.getImageStickerImage().startsWith("https://"))
                                            {
                                                // Relative names load from the image server when
                                                // online. Offline they are opened from bundled
                                                // assets, and a missing asset throws before the old
                                                // sticker is removed.
                                                if (changedJson.getIsOffline()==0)
                                                {
                                                    imageLoader.load( ApiEndpoints.imageBaseUrl + changedImageStickerJson.getImageStickerImage(),
                                                            new ImageStickerLoadCallback(this, changedImageStickerJson, stickerWidth, stickerHeight, x, y, bgWidth, bgHeight,angle,7), new ErrorHandler( 29), LoadPriority.IMMEDIATE);
                                                }
                                                else
                                                {
                                                    GifSticker stickerDrawable = new GifSticker(BitmapUtils.openAssetDrawable(this.activity, changedImageStickerJson.getImageStickerImage()),  stickerWidth,  stickerHeight);
                                                    imageStickerView.removeSticker(changedImageStickerJson.getId());
                                                    stickerDrawable.setImagePath(changedImageStickerJson.getImageStickerImage());
                                                    stickerDrawable.setOpacity(changedImageStickerJson.getOpacity());
                                                    imageStickerView.addStickerAtPosition(stickerDrawable, changedImageStickerJson.getId(), x, y, bgWidth, bgHeight,  canvasScale,angle, true, changedImageStickerJson.getValues());
                                                }
                                            }
                                            else
                                            {
                                                imageLoader.load( changedImageStickerJson.getImageStickerImage(),
                                                        new ImageStickerLoadCallback(this, changedImageStickerJson, stickerWidth, stickerHeight, x, y, bgWidth, bgHeight,angle, 6), new ErrorHandler( 28), LoadPriority.IMMEDIATE);
                                            }
                                        }
                                        applyChange( 3, changedJson);
                                    }
                                    break;

                                // Removal goes by id whether or not that id is present.
                                case 3:
                                    imageStickerView.removeSticker(changedImageStickerJson.getId());
                                    applyChange( 2, changedJson);
                                    break;

                                // The target is selected by id first, because replaceStickerImage
                                // receives only the image and the view, not the id.
                                case 4:
                                    imageStickerView.setCurrentSticker(changedImageStickerJson.getId());
                                    replaceStickerImage(changedImageStickerJson.getImageStickerImage(), imageStickerView);
                                    applyChange( 1, changedJson);
                                    break;
                            }
                        }
                    }

                    // Same status scheme as image stickers, plus colour and visibility settings.
                    if (changedJson.getChangedStickerJson() != null) {
                        StickerJson changedStickerJson = changedJson.getChangedStickerJson();

                        if (changedStickerJson != null && changedStickerJson.getReEdited() && changedStickerJson.getStatus() != null)
                        {
                            switch (changedStickerJson.getStatus())
                            {
                                case 1:
                                    if (changedStickerJson.getStickerImage().startsWith("http://") || changedStickerJson.getStickerImage().startsWith("https://"))
                                    {
                                        imageLoader.load( changedStickerJson.getStickerImage(),
                                                new StickerImageCallback(this, changedStickerJson, bgWidth, bgHeight, 1), new StickerErrorHandler( 0), LoadPriority.IMMEDIATE);
                                    }
                                    else if (changedStickerJson.getStickerImage().startsWith("file://"))
                                    {
                                        imageLoader.load( PathUtils.resolveLocalPath(changedStickerJson.getStickerImage()),
                                                new StickerImageCallback(this, changedStickerJson, bgWidth, bgHeight,  2), new StickerErrorHandler( 1), LoadPriority.IMMEDIATE);
                                    }
                                    else
                                    {
                                        // Here only 1 counts as offline. In the background and
                                        // sticker-update branches, any value other than 0 does.
                                        if ( changedJson.getIsOffline()==1)
                                        {
                                            imageLoader.load(  changedStickerJson.getStickerImage(),
                                                    new StickerImageCallback(this, changedStickerJson, bgWidth, bgHeight,  3), new StickerErrorHandler( 2), LoadPriority.IMMEDIATE);
                                        }
                                        else
                                        {
                                            imageLoader.load( ApiEndpoints.imageBaseUrl + changedStickerJson.getStickerImage(),
                                                    new StickerImageCallback(this, changedStickerJson, bgWidth, bgHeight,  0), new ErrorHandler( 2), LoadPriority.IMMEDIATE);
                                        }
                                    }
                                    applyChange( 4, changedJson);
                                    break;

                                case 2:
                                    // As above, updates apply only when the id already exists in
                                    // stickerView.
                                    if (this.stickerView.getStickerById(changedStickerJson.getId()) != null)
                                    {
                                        if (changedStickerJson.getStickerImage() != null &&  changedStickerJson.getStickerImage().length() > 0)
                                        {
                                            float stickerWidth =  changedStickerJson.getWidth();
                                            float stickerHeight =  changedStickerJson.getHeight();
                                            float x =  changedStickerJson.getXPos();
                                            float y =  changedStickerJson.getYPos();
                                            double angle = changedStickerJson.getAngle();

                                            if (changedStickerJson.getStickerImage().startsWith("file://"))
                                            {
                                                // A missing or undecodable file decodes to null, and
                                                // the existing sticker stays because removal comes
                                                // inside the check below.
                                                cachedBitmap12 = BitmapUtils.copyOfFileBitmap(changedStickerJson.getStickerImage());

                                                if ( cachedBitmap12 != null) {
                                                    BitmapDrawable drawable = new BitmapDrawable(getResources(), cachedBitmap12);
                                                    this.stickerView.removeSticker(changedStickerJson.getId());
                                                    GifSticker drawableSticker = new GifSticker(drawable,  stickerWidth,  stickerHeight);
                                                    drawableSticker.setImagePath(changedStickerJson.getStickerImage());
                                                    drawableSticker.setOpacity(changedStickerJson.getOpacity());
                                                    drawableSticker.setColorChangeEnabled(changedStickerJson.getStickerColorChange());
                                                    drawableSticker.setStickerVisible(changedStickerJson.getStickerVisible());
                                                    // Colour is applied only to colour-changeable
                                                    // stickers with a non-empty colour, normalised
                                                    // before parsing.
                                                    if (changedStickerJson.getStickerColorChange() && changedStickerJson.getColor() != null && !changedStickerJson.getColor().isEmpty()) {
                                                        AppUtils.normalizeColor(changedStickerJson.getColor());
                                                        drawableSticker.setColor(Color.parseColor(AppUtils.normalizeColor(changedStickerJson.getColor())));
                                                    }
                                                    this.stickerView.addStickerAtPosition(drawableSticker, changedStickerJson.getId(), x, y, bgWidth, bgHeight, canvasScale,angle, false, changedStickerJson.getValues());

                                                }
                                            }
                                            else if (!changedStickerJson.getStickerImage().startsWith("http://") && !changedStickerJson.getStickerImage().startsWith("https://"))
                                            {
                                                if ( changedJson.getIsOffline()==0)
                                                {
                                                    imageLoader.load( ApiEndpoints.imageBaseUrl + changedStickerJson.getStickerImage(),
                                                            new StickerLoadCallback(this, changedStickerJson, stickerWidth, stickerHeight, x, y, bgWidth, bgHeight, angle,1), new ErrorHandler( 4), LoadPriority.IMMEDIATE);
                                                }
                                                else
                                                {
                                                    GifSticker stickerDrawable = new GifSticker(BitmapUtils.openAssetDrawable(this.activity, changedStickerJson.getStickerImage()),  stickerWidth,  stickerHeight);
                                                    this.stickerView.removeSticker(changedStickerJson.getId());
                                                    stickerDrawable.setImagePath(changedStickerJson.getStickerImage());
                                                    stickerDrawable.setOpacity(changedStickerJson.getOpacity());
                                                    stickerDrawable.setColorChangeEnabled(changedStickerJson.getStickerColorChange());
                                                    stickerDrawable.setStickerVisible(changedStickerJson.getStickerVisible());
                                                    if (changedStickerJson.getStickerColorChange() && changedStickerJson.getColor() != null && !changedStickerJson.getColor().isEmpty()) {
                                                        AppUtils.normalizeColor(changedStickerJson.getColor());
                                                        stickerDrawable.setColor(Color.parseColor(AppUtils.normalizeColor(changedStickerJson.getColor())));
                                                    }
                                                    this.stickerView.addStickerAtPosition(stickerDrawable, changedStickerJson.getId(), x, y, bgWidth, bgHeight,  canvasScale,angle, true, changedStickerJson.getValues());
                                                }
                                            }
                                            else
                                            {
                                                imageLoader.load( changedStickerJson.getStickerImage(),
                                                        new StickerLoadCallback(this, changedStickerJson, stickerWidth, stickerHeight, x, y, bgWidth, bgHeight,  angle,0), new ErrorHandler( 3), LoadPriority.IMMEDIATE);
                                            }

                                            // The layer change is announced right after any of the
                                            // three image paths, even while a load is still
                                            // pending.
                                            applyStickerStyles(null, changedStickerJson, true);
                                        }

                                        applyChange( 7, changedJson);
                                    }
                                    break;

                                case 3:
                                    stickerView.removeSticker(changedStickerJson.getId());
                                    applyChange( 6, changedJson);
                                    applyStickerStyles(null, changedStickerJson, true);
                                    break;

                                // Here applyStickerStyles runs before applyChange, the reverse of
                                // the update case.
                                case 4:
                                    stickerView.setCurrentSticker(changedStickerJson.getId());
                                    replaceStickerImage(changedStickerJson.getStickerImage(), stickerView);
                                    applyStickerStyles(null, changedStickerJson, true);
                                    applyChange( 5, changedJson);
                                    break;
                            }
                        }
                    }

                    if (changedJson.getChangedTextJson() != null)
                    {
                        TextJson changedTextJson = changedJson.getChangedTextJson();

                        // Text entries with null or empty text are skipped entirely, including
                        // removals (status 3).
                        if (changedTextJson != null && changedTextJson.getText() != null && changedTextJson.getText().length() > 0)
                        {
                            if (changedTextJson.getReEdited() && changedTextJson.getStatus() != null)
                            {
                                switch (changedTextJson.getStatus())
                                {
                                    case 1:
                                        TextSticker stickerDrawable = createTextDrawable( changedTextJson);

                                        Matrix matrix = new Matrix();
                                        // Matrix.setValues needs at least 9 floats. A shorter or
                                        // null array throws and ends in the catch.
                                        float values[] = changedTextJson.getValues();
                                        matrix.setValues(values);
                                        stickerDrawable.setMatrix(matrix);
                                        // Placement comes only from the matrix, and no position is
                                        // passed.
                                        textStickerView.addSticker(stickerDrawable, changedTextJson.getId());
                                        matrix.toString();

                                        applyChange( 8, changedJson);
                                        applyStickerStyles(changedTextJson, null, true);
                                        break;

                                    case 2:
                                        // An update removes the old text sticker and adds a newly
                                        // built one under the same id.
                                        this.textStickerView.removeSticker(changedTextJson.getId());

                                        TextSticker textSticker = createTextDrawable( changedTextJson);

                                        Matrix matrixUpdate = new Matrix();
                                        float valuesUpdate[] = changedTextJson.getValues();
                                        matrixUpdate.setValues(valuesUpdate);

                                        textSticker.setMatrix(matrixUpdate);
                                        this.textStickerView.addSticker(textSticker, changedTextJson.getId());
                                        matrixUpdate.toString();

                                        applyChange( 11, changedJson);
                                        applyStickerStyles(changedTextJson, null, true);
                                        break;

                                    case 3:
                                        // Unlike sticker removal, text removal does not call
                                        // applyStickerStyles.
                                        this.textStickerView.removeSticker(changedTextJson.getId());
                                        applyChange( 10, changedJson);
                                        break;
                                }
                            }
                        }
                    }

                    if (changedJson.getChangedLayerJson() != null)
                    {
                        // Swaps are applied one pair at a time, in list order, and the result
                        // depends on that order. For example [A,B,C] with (0,1) then (1,2) gives
                        // [B,C,A].
                        if (changedJson.getChangedLayerJson().getLayerPositionList() != null && changedJson.getChangedLayerJson().getLayerPositionList().size() != 0)
                        {
                            // ArrayList.clone gives a shallow copy, so the design's own list keeps
                            // its order while the copy is swapped.
                            ArrayList<StickerJson> updatedStickerItems = ( ArrayList<StickerJson>) changedJson.getStickerJson().clone();

                            for (int i = 0; i < changedJson.getChangedLayerJson().getLayerPositionList().size(); i++)
                            {
                                int fromPosition = changedJson.getChangedLayerJson().getLayerPositionList().get(i).getFromPosition();
                                int toPosition = changedJson.getChangedLayerJson().getLayerPositionList().get(i).getToPosition();

                                boolean conditionToCheck = updatedStickerItems.size() > fromPosition && updatedStickerItems.size() > toPosition;
                                if (conditionToCheck) {
                                    Collections.swap(updatedStickerItems, fromPosition, toPosition);
                                }

                                // The view swap runs for every pair, whether or not the copy above
                                // was swapped.
                                stickerView.swapLayers(changedJson.getChangedLayerJson().getLayerPositionList().get(i).getFromPosition(), changedJson.getChangedLayerJson().getLayerPositionList().get(i).getToPosition());
                            }

                            // The whole changed layer record is stored before applyChange.
                            redoneLayerMove.setAllValues(changedJson.getChangedLayerJson());
                            applyChange( 14, changedJson);
                        }
                    }

                    // Runs once after all sections, and only when the canvas size was non-zero.
                    refreshStickerList();
                }
                else
                {
                    setMessageText( getString(R.string.err_process_img));
                }
            }
            catch (Throwable e)
            {
                e.printStackTrace();
                setMessageText( getString(R.string.err_process_img));
            }
        }
    }

    /**
     * The layer button is enabled only while layerList has at least one entry, and a null list
     * counts as empty. Nothing happens before the button exists.
     */
    public final void updateLayerButton() {
        if (layerButton != null) {
            if (layerList != null && layerList.size() > 0) {
                layerButton.setEnabled(true);
                layerButton.setImageResource(R.drawable.ic_editor_layer);
            } else {
                layerButton.setEnabled(false);
                layerButton.setImageResource(R.drawable.ic_editor_layer_disable);
            }
        }
    }

    /**
     * The image load is started only while the activity is alive. Errors are logged, never thrown.
     */
    public final void loadImage(String image) {
        try {
            if (AppUtils.isActivityAlive(activity)) {
                ImageLoadRequest imageLoadRequest = new ImageLoadRequest(btnShowSample);
                imageLoadRequest.fadeIn = true;
                imageLoadRequest.skipMemoryCache = false;
                imageLoadRequest.cornerRadius = 20.0F;
                imageLoadRequest.size = 80;
                imageLoadRequest.callback = new ImageLoadCallback(this);
                imageLoadRequest.url = image;
                imageLoadRequest.load();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies one edit, chosen by the action code and described by changes, to a copy of
     * currentDesign. The copy then becomes the current design.
     */
    public final void applyChange(int ACTION_SUCCESS, DesignJson changes) {
        try {
            if (currentDesign != null) {
                DesignJson designJson = null;
                try {
                    // Edits go to a clone so that currentDesign is replaced only after the whole
                    // change has been applied. If cloning throws, designJson stays null, nothing
                    // below runs, and the current design is left as it was.
                    designJson = currentDesign.clone();
                } catch (Throwable throwable) {
                    throwable.toString();
                }
                if (designJson != null) {
                    // The changed-* slots are cleared on the copy, so the design that gets
                    // committed holds no pending change. The incoming values are always read from
                    // changes, never from the copy.
                    designJson.setChangedImageStickerJson(null);
                    designJson.setChangedStickerJson(null);
                    designJson.setChangedTextJson(null);
                    designJson.setChangedBackgroundJson(null);
                    designJson.setChangedLayerJson(null);
                }
                if (designJson != null) {
                    // 0-3: image stickers, 4-7: stickers, 8-11: texts, 12: background, 14: layer order
                    switch (ACTION_SUCCESS) {
                        case 0: {
                            if (designJson.getImageStickerJson() != null) {
                                // Appends at the end of the list. If the design has no image
                                // sticker list, nothing is added, but the copy is still committed
                                // below.
                                designJson.getImageStickerJson().add(changes.getChangedImageStickerJson());
                            }
                            break;
                        }
                        case 1: {
                            if (designJson.getImageStickerJson() != null && designJson.getImageStickerJson().size() > 0) {
                                for (ImageStickerJson imageStickerJson : designJson.getImageStickerJson()) {
                                    // Entries are matched by id, and only the first match is
                                    // updated. A null entry, a null id or a null incoming sticker
                                    // never matches.
                                    if (imageStickerJson != null && imageStickerJson.getId() != null
                                            && changes.getChangedImageStickerJson() != null &&
                                            imageStickerJson.getId().equals(changes.getChangedImageStickerJson().getId())) {
                                        imageStickerJson.setAllValues(changes.getChangedImageStickerJson());
                                        break;
                                    }
                                }
                            }
                            break;
                        }
                        case 2: {
                            if (designJson.getImageStickerJson() != null && designJson.getImageStickerJson().size() > 0) {
                                for (ImageStickerJson imageStickerJson : designJson.getImageStickerJson()) {
                                    if (imageStickerJson != null && imageStickerJson.getId() != null
                                            && changes.getChangedImageStickerJson() != null &&
                                            imageStickerJson.getId().equals(changes.getChangedImageStickerJson().getId())) {
                                        // Only the first matching entry is removed. The break
                                        // right after the removal ends the for-each before its
                                        // iterator steps past the modified list.
                                        designJson.getImageStickerJson().remove(imageStickerJson);
                                        break;
                                    }
                                }
                            }
                            break;
                        }
                        case 3: {
                            if (designJson.getImageStickerJson() != null && designJson.getImageStickerJson().size() > 0) {
                                for (ImageStickerJson imageStickerJson : designJson.getImageStickerJson()) {
                                    if (imageStickerJson != null && imageStickerJson.getId() != null
                                            && changes.getChangedImageStickerJson() != null &&
                                            imageStickerJson.getId().equals(changes.getChangedImageStickerJson().getId())) {
                                        imageStickerJson.setAllValues(changes.getChangedImageStickerJson());
                                        break;
                                    }
                                }
                            }
                            break;
                        }
                        case 4: {
                            if (designJson.getStickerJson() != null) {
                                // Appends at the end of the list. If the design has no sticker
                                // list, the add is skipped.
                                designJson.getStickerJson().add(changes.getChangedStickerJson());
                            }
                            break;
                        }
                        case 5: {
                            if (designJson.getStickerJson() != null && designJson.getStickerJson().size() > 0) {
                                for (StickerJson stickerJson : designJson.getStickerJson()) {
                                    if (stickerJson != null && stickerJson.getId() != null
                                            && changes.getChangedStickerJson() != null &&
                                            stickerJson.getId().equals(changes.getChangedStickerJson().getId())) {
                                        stickerJson.setAllValues(changes.getChangedStickerJson());
                                        break;
                                    }
                                }
                            }
                            break;
                        }
                        case 6: {
                            if (designJson.getStickerJson() != null && designJson.getStickerJson().size() > 0) {
                                for (StickerJson stickerJson : designJson.getStickerJson()) {
                                    if (stickerJson != null && stickerJson.getId() != null
                                            && changes.getChangedStickerJson() != null &&
                                            stickerJson.getId().equals(changes.getChangedStickerJson().getId())) {
                                        // Only the first matching sticker is removed. The loop
                                        // stops at once after the list is modified.
                                        designJson.getStickerJson().remove(stickerJson);
                                        break;
                                    }
                                }
                            }
                            break;
                        }
                        case 7: {
                            if (designJson.getStickerJson() != null && designJson.getStickerJson().size() > 0) {
                                for (StickerJson stickerJson : designJson.getStickerJson()) {
                                    if (stickerJson != null && stickerJson.getId() != null
                                            && changes.getChangedStickerJson() != null &&
                                            stickerJson.getId().equals(changes.getChangedStickerJson().getId())) {
                                        stickerJson.setAllValues(changes.getChangedStickerJson());
                                        break;
                                    }
                                }
                            }
                            break;
                        }

                        case 8: {
                            if (designJson.getTextJson() != null) {
                                // Appends at the end of the list. If the design has no text list,
                                // the add is skipped.
                                designJson.getTextJson().add(changes.getChangedTextJson());
                            }
                            break;
                        }
                        case 9: {
                            if (designJson.getTextJson() != null && designJson.getTextJson().size() > 0) {
                                for (TextJson textJson :
                                        designJson.getTextJson()) {
                                    if (textJson != null && textJson.getId() != null
                                            && changes.getChangedTextJson() != null &&
                                            textJson.getId().equals(changes.getChangedTextJson().getId())) {
                                        // The incoming text is cloned first, so values are copied
                                        // from that clone rather than from the object held by
                                        // changes.
                                        textJson.setAllValues(changes.getChangedTextJson().clone());
                                        break;
                                    }
                                }
                            }
                            break;
                        }
                        case 10: {
                            if (designJson.getTextJson() != null && designJson.getTextJson().size() > 0) {
                                for (TextJson textJson :
                                        designJson.getTextJson()) {
                                    if (textJson != null && textJson.getId() != null
                                            && changes.getChangedTextJson() != null &&
                                            textJson.getId().equals(changes.getChangedTextJson().getId())) {
                                        // Only the first text with a matching id is removed. The
                                        // break ends the loop straight after the removal, before
                                        // the iterator moves on.
                                        designJson.getTextJson().remove(textJson);
                                        break;
                                    }
                                }
                            }
                            break;
                        }
                        case 11: {
                            if (designJson.getTextJson() != null && designJson.getTextJson().size() > 0) {
                                for (TextJson textJson :
                                        designJson.getTextJson()) {
                                    if (textJson != null && textJson.getId() != null
                                            && changes.getChangedTextJson() != null &&
                                            textJson.getId().equals(changes.getChangedTextJson().getId())) {
                                        textJson.setAllValues(changes.getChangedTextJson().clone());
                                        break;
                                    }
                                }
                            }
                            break;
                        }
                        case 12:
                        {
                            if (designJson.getBackgroundJson() != null) {
                                // The background is updated in place on the copy. When the design
                                // has no background, the change is dropped.
                                designJson.getBackgroundJson().setAllValues(changes.getChangedBackgroundJson());
                            }
                            break;
                        }

                        case 14:
                        {
                            if (designJson.getStickerJson() != null &&
                                    changes.getChangedLayerJson() != null &&
                                    changes.getChangedLayerJson().getLayerPositionList() != null &&
                                    changes.getChangedLayerJson().getLayerPositionList().size() != 0) {
                                // The swap acts on the list returned by getStickerJson.
                                // setStickerJson then stores that same list back on the copy.
                                ArrayList<StickerJson> changesArrayList = designJson.getStickerJson();
                                // Only fromPosition and toPosition are used. The layer position
                                // list is checked only for being non-empty, and its entries are
                                // not read here.
                                int firstPosition = changes.getChangedLayerJson().getFromPosition();
                                int secondPosition = changes.getChangedLayerJson().getToPosition();

                                if (changesArrayList.size() >= firstPosition && changesArrayList.size() >= secondPosition) {
                                    Collections.swap(changesArrayList, firstPosition, secondPosition);
                                }

                                designJson.setStickerJson(changesArrayList);
                            }
                            break;
                        }

                        // Codes with no case here, such as 13, change nothing in the copy, but the
                        // copy is still committed and executeTask still runs.
                        default:
                    }
                }

                // Only a successfully cloned copy is committed. changed marks the design as edited
                // before executeTask is called.
                if (designJson != null) {
                    currentDesign = designJson;
                    this.changed = true;
                    executeTask("");
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onRewardedAdLoaded() {
        // The progress bar is hidden even when the activity is gone. The ad is requested only
        // while the activity is alive, with this fragment as its AdCallback.
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        if (AppUtils.isActivityAlive(activity)) {
            AdManager.getInstance().showRewardedAd(this, activity);
        }
    }

    /**
     * Applies one design snapshot to the editor in order: background, canvas size, the single
     * changed image sticker, sticker and text entry, then layer moves. Only the changed entries
     * are re-applied; other stickers already on the views are left as they are. A null design
     * returns before any field is touched.
     */
    public final void applyTemplate(DesignJson designJson) {
        new Gson().toJson(designJson);
        if (designJson == null) {
            return;
        }
        try {

            if (designJson.getBackgroundJson() != null) {
                // An empty image name is treated like a missing one and falls through to the
                // colour branch.
                if (designJson.getBackgroundJson().getBackgroundImage() != null && designJson.getBackgroundJson().getBackgroundImage().length() > 0) {
                    String ext = PathUtils.getExtension(designJson.getBackgroundJson().getBackgroundImage());

                    // Absolute http, https and file URLs are used unchanged, whatever the offline
                    // flag.
                    if (designJson.getBackgroundJson().getBackgroundImage().startsWith("http://") || designJson.getBackgroundJson().getBackgroundImage().startsWith("https://") || designJson.getBackgroundJson().getBackgroundImage().startsWith("file://")) {
                        this.backgroundUrl = designJson.getBackgroundJson().getBackgroundImage();
                    } else {
                        // Online designs carry bare names resolved against the server base URLs.
                        // Offline images are used as given, while offline videos still get the
                        // VIDEO_URL prefix.
                        if (designJson.getIsOffline() == 0) {
                            if (!ext.equals("mp4")) {
                                StringBuilder urlBuilder1 = new StringBuilder(ApiEndpoints.IMAGE_URL);
                                urlBuilder1.append(designJson.getBackgroundJson().getBackgroundImage());
                                this.backgroundUrl = urlBuilder1.toString();
                                loadBackgroundImage(this.backgroundView, ApiEndpoints.IMAGE_URL + designJson.getBackgroundJson().getBackgroundImage());
                            } else
                                this.backgroundUrl = ApiEndpoints.VIDEO_URL + designJson.getBackgroundJson().getBackgroundImage();
                        } else if (!ext.equals("mp4")) {

                            this.backgroundUrl = designJson.getBackgroundJson().getBackgroundImage();
                            loadBackgroundImage(this.backgroundView, designJson.getBackgroundJson().getBackgroundImage());
                        } else {
                            this.backgroundUrl = ApiEndpoints.VIDEO_URL + designJson.getBackgroundJson().getBackgroundImage();
                        }
                    }

                    // Reloads only when the file-name part differs from the last loaded
                    // background. Two URLs that end in the same file name count as the same
                    // background, and the second is not loaded. The extension "mp4" goes to the
                    // video player; anything else goes to the image view.
                    if (!PathUtils.getFileName(this.cachedFile).equalsIgnoreCase(PathUtils.getFileName(this.backgroundUrl))) {
                        if (!ext.equals("mp4")) {
                            loadBackgroundImage(this.backgroundView, this.backgroundUrl);
                        } else {
                            loadVideo(this.backgroundUrl, true);
                        }
                        // Recorded only after a load is started, so the next call with the same
                        // file name skips loading.
                        this.cachedFile = this.backgroundUrl;
                    }

                } else {
                    // Without an image, the bitmap and backgroundUrl are cleared and the view
                    // shows only a colour. An empty colour gives 0, which is fully transparent.
                    this.backgroundView.setImageBitmap(null);
                    this.backgroundUrl = "";
                    if (designJson.getBackgroundJson().getBackgroundColor() != null && !designJson.getBackgroundJson().getBackgroundColor().isEmpty()) {
                        // Color.parseColor throws IllegalArgumentException for an unknown colour
                        // string, which stops the rest of this method at the outer catch.
                        this.backgroundView.setBackgroundColor(Color.parseColor(designJson.getBackgroundJson().getBackgroundColor()));
                    } else {
                        this.backgroundView.setBackgroundColor(0);
                    }
                }
            }


            float cw = designJson.getWidth();
            float ch = designJson.getHeight();

            // A zero width or height would give an infinite or NaN aspect ratio below. This return
            // also skips storing currentDesign, setting changed and executeTask, so the previous
            // design stays current.
            if (cw == 0.0f || ch == 0.0f) {

                setMessageText(getString(R.string.err_process_img));
                return;
            }


            // All three sticker views get the same canvas size before any sticker in this call is
            // added or restored.
            this.imageStickerView.setCanvasSize(cw, ch);
            this.stickerView.setCanvasSize(cw, ch);
            this.textStickerView.setCanvasSize(cw, ch);
            // The ratio is width over height; a 1080 x 1920 design gives 0.5625.
            this.cardView.setAspectRatio(cw / ch, cw, ch);

            this.cardView.setEditor(this);


            if (designJson.getImageStickerJson() != null && designJson.getChangedImageStickerJson() != null) {

                ArrayList<ImageStickerJson> imageStickerJson = designJson.getImageStickerJson();
                ImageStickerJson changedImageStickerJson = designJson.getChangedImageStickerJson();
                BitmapDrawable gifDrawable;
                // Status codes as handled here: 1 removes by id, 2 rebuilds an existing sticker
                // from the full list, 3 adds the changed sticker itself, and 4 selects it. Any
                // other value changes nothing.
                switch (changedImageStickerJson.getStatus()) {

                    case 1:
                        this.imageStickerView.removeSticker(changedImageStickerJson.getId());
                        break;

                    case 2:
                        // Collections.binarySearch needs imageStickerJson sorted by id in the
                        // order this comparator defines. An id that is not in the list gives a
                        // negative index, get() then throws, and the outer catch reports a
                        // processing error and skips every later section.
                        ImageStickerJson imageSticker = imageStickerJson.get(Collections.binarySearch(imageStickerJson, new ImageStickerJson(designJson.getChangedImageStickerJson().getId()), new JsonIdComparator(8)));

                        // A sticker not marked re-edited is removed and rebuilt with
                        // restoreSticker. A re-edited one is rebuilt only when it is still present
                        // in the view, and it goes back with addSticker.
                        if (!imageSticker.getReEdited()) {
                            this.imageStickerView.removeSticker(imageSticker.getId());
                            // Leaving the switch here keeps the sticker removed when its image
                            // path is null or empty.
                            if (imageSticker.getImageStickerImage() == null || imageSticker.getImageStickerImage().length() <= 0)
                                break;


                            float width = imageSticker.getWidth();
                            float height = imageSticker.getHeight();
                            float x = imageSticker.getXPos();
                            float y = imageSticker.getYPos();
                            double angle = imageSticker.getAngle();


                            if (imageSticker.getImageStickerImage().startsWith("file://")) {
                                // BitmapFactory.decodeFile returns null for a missing or
                                // undecodable file. The null check below then leaves the sticker
                                // out, and it has already been removed above.
                                this.cachedBitmap5 = BitmapUtils.scaleBitmap(BitmapFactory.decodeFile(imageSticker.getImageStickerImage().replace("file://", "")), width, height);

                                if (cachedBitmap5 != null) {

                                    gifDrawable = new BitmapDrawable(getResources(), this.cachedBitmap5);

                                    GifSticker gifSticker = new GifSticker(gifDrawable);
                                    this.imageStickerView.removeSticker(imageSticker.getId());
                                    gifSticker.setImagePath(imageSticker.getImageStickerImage());
                                    gifSticker.setOpacity(imageSticker.getOpacity());
                                    this.imageStickerView.addStickerAtPosition(gifSticker, imageSticker.getId(), x, y, cw, ch, canvasScale, angle, false, imageSticker.getValues());
                                }
                            } else if (imageSticker.getImageStickerImage().startsWith("http://") || imageSticker.getImageStickerImage().startsWith("https://")) {
                                ImageLoader imageLoader = this.imageLoader;
                                String imageStickerImage = imageSticker.getImageStickerImage();
                                ImageStickerLoadCallback imageStickerLoadCallback = new ImageStickerLoadCallback(this, imageSticker, width, height, x, y, cw, ch, angle, 0);
                                // The sticker is added by the callback when the image arrives, not
                                // before this method returns.
                                imageLoader.requestImage(imageStickerImage, imageStickerLoadCallback, new ErrorHandler(14), LoadPriority.IMMEDIATE);
                            } else if (designJson.getIsOffline() == 0) {
                                ImageLoader imageLoader2 = this.imageLoader;

                                String url1 = ApiEndpoints.SERVER_URL + imageSticker.getImageStickerImage();
                                ImageStickerLoadCallback imageStickerLoadCallback2 = new ImageStickerLoadCallback(this, imageSticker, width, height, x, y, cw, ch, angle, 1);
                                imageLoader2.requestImage(ApiEndpoints.IMAGE_URL + imageSticker.getImageStickerImage(), imageStickerLoadCallback2, new ErrorHandler(15), LoadPriority.IMMEDIATE);
                            } else
                            {

                                // AssetManager.open throws IOException when the name is not an
                                // asset, which ends at the outer catch.
                                Drawable drawable = BitmapUtils.openAssetDrawable(this.activity, imageSticker.getImageStickerImage());
                                GifSticker gifSticker2 = new GifSticker(drawable, width, height);

                                gifSticker2.setImagePath(imageSticker.getImageStickerImage());
                                gifSticker2.setOpacity(imageSticker.getOpacity());
                                this.imageStickerView.removeSticker(imageSticker.getId());
                                this.imageStickerView.addStickerAtPosition(gifSticker2, imageSticker.getId(), x, y, cw, ch, canvasScale, angle, true, imageSticker.getValues());
                            }
                        } else if (this.imageStickerView.getStickerById(imageSticker.getId()) != null && imageSticker.getImageStickerImage() != null && imageSticker.getImageStickerImage().length() > 0) {

                            float width3 = imageSticker.getWidth();
                            float height3 = imageSticker.getHeight();
                            float x2 = imageSticker.getXPos();
                            float y2 = imageSticker.getYPos();
                            double angle2 = imageSticker.getAngle();

                            if (imageSticker.getImageStickerImage().startsWith("file://")) {
                                this.cachedBitmap6 = BitmapUtils.scaleBitmap(BitmapFactory.decodeFile(imageSticker.getImageStickerImage().replace("file://", "")), width3, height3);
                                if (cachedBitmap6 != null) {

                                    gifDrawable = new BitmapDrawable(getResources(), this.cachedBitmap6);

                                    this.imageStickerView.removeSticker(imageSticker.getId());
                                    GifSticker gifSticker3 = new GifSticker(gifDrawable);
                                    gifSticker3.setImagePath(imageSticker.getImageStickerImage());
                                    gifSticker3.setOpacity(imageSticker.getOpacity());
                                    this.imageStickerView.addStickerAtPosition(gifSticker3, imageSticker.getId(), x2, y2, cw, ch, canvasScale, angle2, false, imageSticker.getValues());
                                }
                            } else if (imageSticker.getImageStickerImage().startsWith("http://") || imageSticker.getImageStickerImage().startsWith("https://")) {
                                this.imageLoader.requestImage(imageSticker.getImageStickerImage(), new ImageStickerLoadCallback(this, imageSticker, width3, height3, x2, y2, cw, ch, angle2, 2), new ErrorHandler(16), LoadPriority.IMMEDIATE);
                            } else if (designJson.getIsOffline() == 0) {
                                String url2 = ApiEndpoints.SERVER_URL + imageSticker.getImageStickerImage();

                                this.imageLoader.requestImage(ApiEndpoints.IMAGE_URL + imageSticker.getImageStickerImage(), new ImageStickerLoadCallback(this, imageSticker, width3, height3, x2, y2, cw, ch, angle2, 3), new ErrorHandler(17), LoadPriority.IMMEDIATE);
                            } else {
                                Drawable drawable2 = BitmapUtils.openAssetDrawable(this.activity, imageSticker.getImageStickerImage());
                                GifSticker gifSticker4 = new GifSticker(drawable2, width3, height3);

                                this.imageStickerView.removeSticker(imageSticker.getId());
                                gifSticker4.setImagePath(imageSticker.getImageStickerImage());
                                gifSticker4.setOpacity(imageSticker.getOpacity());
                                this.imageStickerView.addStickerAtPosition(gifSticker4, imageSticker.getId(), x2, y2, cw, ch, canvasScale, angle2, true, imageSticker.getValues());
                            }
                        }
                        break;
                    case 3:

                        BitmapDrawable gifDrawable2;
                        // Status 3 reads geometry straight from the changed entry, so there is no
                        // list lookup and an absent id cannot fail here.
                        if (!(changedImageStickerJson.getImageStickerImage() == null || changedImageStickerJson.getImageStickerImage().length() <= 0)) {

                            float width2 = changedImageStickerJson.getWidth();
                            float height2 = changedImageStickerJson.getHeight();
                            float x3 = changedImageStickerJson.getXPos();
                            float y3 = changedImageStickerJson.getYPos();
                            double angle3 = changedImageStickerJson.getAngle();

                            if (changedImageStickerJson.getImageStickerImage().startsWith("file://")) {
                                this.cachedBitmap7 = BitmapUtils.scaleBitmap(BitmapFactory.decodeFile(changedImageStickerJson.getImageStickerImage().replace("file://", "")), width2, height2);
                                if (cachedBitmap7 != null) {
                                    gifDrawable2 = new BitmapDrawable(getResources(), this.cachedBitmap7);
                                    GifSticker gifSticker5 = new GifSticker(gifDrawable2);

                                    gifSticker5.setImagePath(changedImageStickerJson.getImageStickerImage());
                                    gifSticker5.setOpacity(changedImageStickerJson.getOpacity());
                                    this.imageStickerView.addStickerAtPosition(gifSticker5, changedImageStickerJson.getId(), x3, y3, cw, ch, canvasScale, angle3, false, changedImageStickerJson.getValues());
                                }
                            } else if (changedImageStickerJson.getImageStickerImage().startsWith("http://") || changedImageStickerJson.getImageStickerImage().startsWith("https://")) {
                                this.imageLoader.requestImage(changedImageStickerJson.getImageStickerImage(), new ImageStickerLoadCallback(this, width2, height2, changedImageStickerJson, x3, y3, cw, ch, angle3, 4), new ErrorHandler(18), LoadPriority.IMMEDIATE);
                            } else if (designJson.getIsOffline() == 0) {
                                String url3 = ApiEndpoints.SERVER_URL + changedImageStickerJson.getImageStickerImage();

                                this.imageLoader.requestImage(ApiEndpoints.IMAGE_URL + changedImageStickerJson.getImageStickerImage(), new ImageStickerLoadCallback(this, width2, height2, changedImageStickerJson, x3, y3, cw, ch, angle3, 5), new ErrorHandler(19), LoadPriority.IMMEDIATE);
                            } else {
                                Drawable drawable3 = BitmapUtils.openAssetDrawable(this.activity, changedImageStickerJson.getImageStickerImage());
                                GifSticker gifSticker6 = new GifSticker(drawable3, width2, height2);

                                gifSticker6.setImagePath(changedImageStickerJson.getImageStickerImage());
                                gifSticker6.setOpacity(changedImageStickerJson.getOpacity());
                                this.imageStickerView.addStickerAtPosition(gifSticker6, changedImageStickerJson.getId(), x3, y3, cw, ch, canvasScale, angle3, true, changedImageStickerJson.getValues());
                            }
                        }
                        break;
                    case 4:
                        // Same sorted-by-id requirement as the lookup for status 2; a missing id
                        // ends at the outer catch.
                        ImageStickerJson imageSticker2 = imageStickerJson.get(Collections.binarySearch(imageStickerJson, new ImageStickerJson(designJson.getChangedImageStickerJson().getId()), new JsonIdComparator(7)));
                        this.imageStickerView.setCurrentSticker(imageSticker2.getId());

                        replaceStickerImage(imageSticker2.getImageStickerImage(), this.imageStickerView);
                        break;
                }
            }

            StickerJson changedStickerJson = designJson.getChangedStickerJson();
            if (changedStickerJson != null && designJson.getChangedStickerJson() != null) {

                ArrayList<StickerJson> stickerJsons = designJson.getStickerJson();
                StickerJson changedStickerJson2 = designJson.getChangedStickerJson();


                switch (changedStickerJson2.getStatus()) {
                    case 1:
                        this.stickerView.removeSticker(changedStickerJson2.getId());
                        break;


                    case 2:
                        // Found by id, since a layer move leaves the list out of id order; a
                        // missing id ends at the outer catch.
                        StickerJson sticker = stickerJsons.stream().filter(s -> Objects.equals(s.getId(), changedStickerJson2.getId())).findFirst().get();
                        if (!sticker.getReEdited()) {

                            this.stickerView.removeSticker(sticker.getId());
                            if (!(sticker.getStickerImage() == null || sticker.getStickerImage().length() <= 0)) {

                                float width4 = sticker.getWidth();
                                float height4 = sticker.getHeight();
                                float x4 = sticker.getXPos();
                                float y4 = sticker.getYPos();
                                double angle4 = sticker.getAngle();

                                if (sticker.getStickerImage().startsWith("file://")) {
                                    // Sticker bitmaps are not scaled here, unlike image stickers.
                                    // Width and height go to the GifSticker constructor instead.
                                    this.cachedBitmap8 = BitmapUtils.copyOfFileBitmap(sticker.getStickerImage());
                                    if (cachedBitmap8 != null) {

                                        Drawable drawable4 = new BitmapDrawable(getResources(), this.cachedBitmap8);
                                        GifSticker gifSticker7 = new GifSticker(drawable4, width4, height4);

                                        this.stickerView.removeSticker(sticker.getId());
                                        gifSticker7.setImagePath(sticker.getStickerImage());
                                        gifSticker7.setOpacity(sticker.getOpacity());
                                        gifSticker7.setColorChangeEnabled(sticker.getStickerColorChange());
                                        gifSticker7.setStickerVisible(sticker.getStickerVisible());
                                        // The colour is applied only when colour change is enabled
                                        // and a colour string is present. A parse failure ends at
                                        // the outer catch.
                                        if (sticker.getStickerColorChange()) {
                                            if (sticker.getColor() != null && !sticker.getColor().isEmpty()) {
                                                String color = AppUtils.formatColor(sticker.getColor());
                                                gifSticker7.setColor(Color.parseColor(AppUtils.formatColor(sticker.getColor())));
                                            }
                                        }
                                        this.stickerView.addStickerAtPosition(gifSticker7, sticker.getId(), x4, y4, cw, ch, canvasScale, angle4, false, sticker.getValues());
                                    }
                                } else if (sticker.getStickerImage().startsWith("http://") || sticker.getStickerImage().startsWith("https://")) {
                                    this.imageLoader.requestImage(sticker.getStickerImage(), new StickerLoadCallback(this, sticker, width4, height4, x4, y4, cw, ch, angle4, 2), new ErrorHandler(20), LoadPriority.IMMEDIATE);
                                } else if (designJson.getIsOffline() == 0) {
                                    String url4 = ApiEndpoints.SERVER_URL + sticker.getStickerImage();

                                    this.imageLoader.requestImage(ApiEndpoints.IMAGE_URL + sticker.getStickerImage(), new StickerLoadCallback(this, sticker, width4, height4, x4, y4, cw, ch, angle4, 3), new ErrorHandler(21), LoadPriority.IMMEDIATE);

                                } else {


                                    Drawable drawable5 = BitmapUtils.openAssetDrawable(this.activity, sticker.getStickerImage());
                                    GifSticker gifSticker8 = new GifSticker(drawable5, width4, height4);

                                    gifSticker8.setImagePath(sticker.getStickerImage());
                                    gifSticker8.setOpacity(sticker.getOpacity());
                                    gifSticker8.setColorChangeEnabled(sticker.getStickerColorChange());
                                    gifSticker8.setStickerVisible(sticker.getStickerVisible());
                                    if (sticker.getStickerColorChange()) {
                                        if (sticker.getColor() != null && !sticker.getColor().isEmpty()) {
                                            String color3 = AppUtils.formatColor(sticker.getColor());
                                            gifSticker8.setColor(Color.parseColor(AppUtils.formatColor(sticker.getColor())));
                                        }
                                    }
                                    this.stickerView.removeSticker(sticker.getId());
                                    this.stickerView.addStickerAtPosition(gifSticker8, sticker.getId(), x4, y4, cw, ch, canvasScale, angle4, true, sticker.getValues());
                                }
                            }
                        } else if (this.stickerView.getStickerById(sticker.getId()) != null && sticker.getStickerImage() != null && sticker.getStickerImage().length() > 0) {

                            float width5 = sticker.getWidth();
                            float height5 = sticker.getHeight();
                            float x5 = sticker.getXPos();
                            float y5 = sticker.getYPos();
                            double angle5 = sticker.getAngle();

                            if (sticker.getStickerImage().startsWith("file://")) {
                                this.cachedBitmap9 = BitmapUtils.copyOfFileBitmap(sticker.getStickerImage());
                                if (cachedBitmap9 != null) {
                                    Drawable drawable6 = new BitmapDrawable(getResources(), this.cachedBitmap9);


                                    this.stickerView.removeSticker(sticker.getId());
                                    GifSticker gifSticker9 = new GifSticker(drawable6, width5, height5);

                                    gifSticker9.setImagePath(sticker.getStickerImage());
                                    gifSticker9.setOpacity(sticker.getOpacity());
                                    gifSticker9.setColorChangeEnabled(sticker.getStickerColorChange());
                                    gifSticker9.setStickerVisible(sticker.getStickerVisible());
                                    if (sticker.getStickerColorChange() && sticker.getColor() != null && !sticker.getColor().isEmpty()) {
                                        String color5 = AppUtils.formatColor(sticker.getColor());
                                        gifSticker9.setColor(Color.parseColor(AppUtils.formatColor(sticker.getColor())));
                                    }
                                    this.stickerView.addStickerAtPosition(gifSticker9, sticker.getId(), x5, y5, cw, ch, canvasScale, angle5, false, sticker.getValues());
                                }
                            } else if (sticker.getStickerImage().startsWith("http://") || sticker.getStickerImage().startsWith("https://")) {
                                this.imageLoader.requestImage(sticker.getStickerImage(), new StickerLoadCallback(this, sticker, width5, height5, x5, y5, cw, ch, angle5, 4), new ErrorHandler(22), LoadPriority.IMMEDIATE);
                            } else if (designJson.getIsOffline() == 0) {
                                String url5 = ApiEndpoints.SERVER_URL + sticker.getStickerImage();
                                this.imageLoader.requestImage(ApiEndpoints.IMAGE_URL + sticker.getStickerImage(), new StickerLoadCallback(this, sticker, width5, height5, x5, y5, cw, ch, angle5, 5), new ErrorHandler(23), LoadPriority.IMMEDIATE);
                            } else {
                                Drawable drawable7 = BitmapUtils.openAssetDrawable(this.activity, sticker.getStickerImage());
                                GifSticker gifSticker10 = new GifSticker(drawable7, width5, height5);
                                this.stickerView.removeSticker(sticker.getId());
                                gifSticker10.setImagePath(sticker.getStickerImage());
                                gifSticker10.setOpacity(sticker.getOpacity());
                                gifSticker10.setColorChangeEnabled(sticker.getStickerColorChange());
                                gifSticker10.setStickerVisible(sticker.getStickerVisible());
                                if (sticker.getStickerColorChange() && sticker.getColor() != null && !sticker.getColor().isEmpty()) {
                                    String color6 = AppUtils.formatColor(sticker.getColor());
                                    gifSticker10.setColor(Color.parseColor(AppUtils.formatColor(sticker.getColor())));
                                }

                                this.stickerView.addStickerAtPosition(gifSticker10, sticker.getId(), x5, y5, cw, ch, canvasScale, angle5, true, sticker.getValues());
                            }
                        }
                        // Status 2 notifies the layer list even when the sticker was only removed
                        // or is still loading.
                        applyStickerStyles(null, sticker, true);
                        break;

                    case 3:

                        if (!(changedStickerJson2.getStickerImage() == null || changedStickerJson2.getStickerImage().length() <= 0)) {
                            float width6 = changedStickerJson2.getWidth();
                            float height6 = changedStickerJson2.getHeight();
                            float x6 = changedStickerJson2.getXPos();
                            float y6 = changedStickerJson2.getYPos();
                            double angle6 = changedStickerJson2.getAngle();

                            if (changedStickerJson2.getStickerImage().startsWith("file://")) {
                                this.cachedBitmap10 = BitmapUtils.copyOfFileBitmap(changedStickerJson2.getStickerImage());
                                if (cachedBitmap10 != null) {
                                    Drawable drawable8 = new BitmapDrawable(getResources(), this.cachedBitmap10);
                                    GifSticker gifSticker11 = new GifSticker(drawable8, width6, height6);

                                    gifSticker11.setImagePath(changedStickerJson2.getStickerImage());
                                    gifSticker11.setOpacity(changedStickerJson2.getOpacity());
                                    gifSticker11.setColorChangeEnabled(changedStickerJson2.getStickerColorChange());
                                    gifSticker11.setStickerVisible(changedStickerJson2.getStickerVisible());
                                    if (changedStickerJson2.getStickerColorChange() && changedStickerJson2.getColor() != null && !changedStickerJson2.getColor().isEmpty()) {
                                        String color7 = AppUtils.formatColor(changedStickerJson2.getColor());
                                        gifSticker11.setColor(Color.parseColor(AppUtils.formatColor(changedStickerJson2.getColor())));
                                    }
                                    this.stickerView.addStickerAtPosition(gifSticker11, changedStickerJson2.getId(), x6, y6, cw, ch, canvasScale, angle6, false, changedStickerJson2.getValues());
                                }
                            } else if (changedStickerJson2.getStickerImage().startsWith("http://") || changedStickerJson2.getStickerImage().startsWith("https://")) {
                                this.imageLoader.requestImage(changedStickerJson2.getStickerImage(), new StickerLoadCallback(this, width6, height6, changedStickerJson2, x6, y6, cw, ch, angle6, 6), new ErrorHandler(24), LoadPriority.IMMEDIATE);
                            } else if (designJson.getIsOffline() == 0) {
                                String url6 = ApiEndpoints.SERVER_URL + changedStickerJson2.getStickerImage();

                                this.imageLoader.requestImage(ApiEndpoints.IMAGE_URL + changedStickerJson2.getStickerImage(), new StickerLoadCallback(this, width6, height6, changedStickerJson2, x6, y6, cw, ch, angle6, 7), new ErrorHandler(25), LoadPriority.IMMEDIATE);
                            } else {
                                Drawable drawable9 = BitmapUtils.openAssetDrawable(this.activity, changedStickerJson2.getStickerImage());
                                GifSticker gifSticker12 = new GifSticker(drawable9, width6, height6);
                                gifSticker12.setImagePath(changedStickerJson2.getStickerImage());
                                gifSticker12.setOpacity(changedStickerJson2.getOpacity());
                                gifSticker12.setColorChangeEnabled(changedStickerJson2.getStickerColorChange());
                                gifSticker12.setStickerVisible(changedStickerJson2.getStickerVisible());
                                if (changedStickerJson2.getStickerColorChange() && changedStickerJson2.getColor() != null && !changedStickerJson2.getColor().isEmpty()) {
                                    String color8 = AppUtils.formatColor(changedStickerJson2.getColor());
                                    gifSticker12.setColor(Color.parseColor(AppUtils.formatColor(changedStickerJson2.getColor())));
                                }
                                this.stickerView.addStickerAtPosition(gifSticker12, changedStickerJson2.getId(), x6, y6, cw, ch, canvasScale, angle6, true, changedStickerJson2.getValues());
                            }
                            // Status 3 notifies only when an image path is present.
                            applyStickerStyles(null, changedStickerJson2, true);
                        }
                        break;
                    case 4:

                        // Found by id as above; a missing id ends at the outer catch.
                        StickerJson sticker2 = stickerJsons.stream().filter(s -> Objects.equals(s.getId(), changedStickerJson2.getId())).findFirst().get();
                        this.stickerView.setCurrentSticker(sticker2.getId());

                        replaceStickerImage(sticker2.getStickerImage(), this.stickerView);
                        applyStickerStyles(null, sticker2, true);
                        break;
                }
            }

            if (designJson.getTextJson() != null && designJson.getChangedTextJson() != null) {

                ArrayList<TextJson> textJson2 = designJson.getTextJson();
                TextJson changedText = designJson.getChangedTextJson();


                switch (changedText.getStatus()) {
                    case 1:
                        this.textStickerView.removeSticker(changedText.getId());
                        break;

                    case 2:
                        // The text list must be sorted by id under this comparator; a missing id
                        // ends at the outer catch.
                        TextJson textJson3 = textJson2.get(Collections.binarySearch(textJson2, new TextJson(designJson.getChangedTextJson().getId()), new JsonIdComparator(11)));

                        // Unlike image stickers, text is always removed first and then rebuilt,
                        // whether or not it was re-edited.
                        this.textStickerView.removeSticker(textJson3.getId());

                        // A re-edited text keeps its full transform as stored Matrix values.
                        // Matrix.setValues reads nine floats and throws when the array is shorter.
                        // Otherwise the text is placed from x, y and angle on the cw by ch canvas.
                        if (textJson3.getReEdited()) {
                            TextSticker textSticker = createTextDrawable(textJson3);
                            Matrix matrix = new Matrix();
                            matrix.setValues(textJson3.getValues());
                            textSticker.setMatrix(matrix);
                            this.textStickerView.addSticker(textSticker, textJson3.getId());
                            float[] matrixValues = new float[9];
                            matrix.getValues(matrixValues);
                            matrix.toString();
                            matrix.isIdentity();
                        } else {
                            textJson3.toString();
                            TextSticker textSticker2 = createTextDrawable(textJson3);
                            float x7 = textJson3.getXPos();
                            float y7 = textJson3.getYPos();
                            double angle7 = textJson3.getAngle();
                            this.textStickerView.addTextSticker(textSticker2, textJson3.getId(), x7, y7, cw, ch, angle7);
                        }
                        applyStickerStyles(textJson3, null, true);

                        break;

                    case 3:
                        // New text is placed from stored matrix values only, so its entry must
                        // carry at least nine values.
                        TextSticker textSticker3 = createTextDrawable(changedText);
                        Matrix matrix2 = new Matrix();
                        matrix2.setValues(changedText.getValues());
                        textSticker3.setMatrix(matrix2);
                        this.textStickerView.addSticker(textSticker3, changedText.getId());
                        matrix2.toString();

                        applyStickerStyles(changedText, null, true);

                        break;
                }
            }

            // Replays the layer moves on the sticker view.
            if (designJson.getChangedLayerJson() != null && designJson.getChangedLayerJson().getLayerPositionList() != null && designJson.getChangedLayerJson().getLayerPositionList().size() != 0) {

                // ArrayList.clone is shallow. Swapping reorders only this copy, while the
                // StickerJson objects inside are still shared with the design.
                ArrayList<StickerJson> stickerJsonList = (ArrayList) designJson.getStickerJson().clone();

                // Moves are replayed in list order, and each swap sees the result of the previous
                // one. For example, with [A, B, C], the moves 0↔2 then 0↔1 give [C, B, A] and then
                // [B, C, A].
                for (int i = 0; i < designJson.getChangedLayerJson().getLayerPositionList().size(); i++) {
                    int fromPosition = ((LayerPosition) designJson.getChangedLayerJson().getLayerPositionList().get(i)).getFromPosition();
                    int toPosition = ((LayerPosition) designJson.getChangedLayerJson().getLayerPositionList().get(i)).getToPosition();

                    if (stickerJsonList.size() > fromPosition && stickerJsonList.size() > toPosition)
                        Collections.swap(stickerJsonList, fromPosition, toPosition);


                    this.stickerView.swapLayers(((LayerPosition) designJson.getChangedLayerJson().getLayerPositionList().get(i)).getToPosition(), ((LayerPosition) designJson.getChangedLayerJson().getLayerPositionList().get(i)).getFromPosition());

                }

                refreshStickerList();
            }
        } catch (Throwable e) {
            e.printStackTrace();
            setMessageText(getString(R.string.err_process_img));
        }

        DesignJson cloned;
        try {
            // If cloning fails, currentDesign becomes null rather than keeping the previous
            // design.
            cloned = designJson.clone();
        } catch (Throwable e) {
            e.toString();
            cloned = null;
        }
        // Stores the clone, not the caller's object.
        this.currentDesign = cloned;

        refreshStickerList();

        // Set on every call that gets past the canvas-size check, including calls the catch cut
        // short.
        this.changed = true;

        executeTask("");
    }

    public final void applyStickerStyles(TextJson txtJson, StickerJson stkJson, boolean applyToEditor) {
        if (AppUtils.isContextValid(getActivity()) && isAdded() && txtJson != null) {
            // Apply shadow
            StickerSettings.shadowDistance = (txtJson.getShadowDistance() != null) ? (float) txtJson.getShadowDistance() : 0;

            // font use
            StickerSettings.fontName = (txtJson.getFontName() != null) ? txtJson.getFontName() : "";

            // text color use
            StickerSettings.textColor = (txtJson.getColor() != null) ? Color.parseColor(txtJson.getColor()) : Color.parseColor("#FFFFFF");

            // opacity use
            StickerSettings.opacity = (txtJson.getOpacity() != null) ? txtJson.getOpacity() : 100;

            // latter space use
            StickerSettings.letterSpacing = (txtJson.getLetterSpacing() != null) ? txtJson.getLetterSpacing() : 0;

            // line spacing use
            StickerSettings.lineSpacing = (txtJson.getLineSpacing() != null) ? txtJson.getLineSpacing() : 0;

            // angle use
            StickerSettings.angle = (txtJson.getAngle() != null) ? txtJson.getAngle() : 360;

            // skewx use
            StickerSettings.skewX = 15;

            // Underline
            StickerSettings.underline = (txtJson.getUnderline() != null) ? txtJson.getUnderline() : false;

            // true pushes the text sticker to the editor through updateTextSticker. false only
            // stores it in the field without any update call.
            if (applyToEditor) {
                Bundle b = new Bundle();
                if (AppUtils.isContextValid(activity)) {
                    // If activity is not valid the bundle stays empty, so the receiving fragment
                    // gets null from getSerializable.
                    b.putSerializable("text_sticker", txtJson);
                }
                FragmentManager manager = getActivity().getSupportFragmentManager();
                if (manager != null) {
                    EditorFragment f = (EditorFragment) manager.findFragmentByTag(EditorFragment.class.getName());
                    if (f != null) {
                        f.updateTextSticker(b);
                    }
                }
            } else {
                Bundle b = new Bundle();
                if (AppUtils.isContextValid(activity)) {
                    b.putSerializable("text_sticker", txtJson);
                }
                FragmentManager manager = getActivity().getSupportFragmentManager();
                if (manager != null) {
                    EditorFragment f = (EditorFragment) manager.findFragmentByTag(EditorFragment.class.getName());
                    if (f != null) {
                        f.textSticker = (TextJson) b.getSerializable("text_sticker");
                    }
                }
            }
        }

        // When both JSON objects are given, this block runs second, so the sticker's color,
        // opacity, angle and skew overwrite the values just taken from the text JSON in the shared
        // StickerSettings.
        if (AppUtils.isContextValid(getActivity()) && isAdded() && stkJson != null) {
            // Logo Color use
            StickerSettings.textColor = ((stkJson.getColor() != null && !stkJson.getColor().isEmpty())
                    ? Color.parseColor(stkJson.getColor())
                    : Color.parseColor("#FFFFFF"));

            // opacity use
            StickerSettings.opacity = ((stkJson.getOpacity() != null) ?
                    stkJson.getOpacity() : 100);

            // angle use
            StickerSettings.angle = (stkJson.getAngle() != null) ? stkJson.getAngle() : 360;

            // skewx use
            StickerSettings.skewX = 15;

            // Sticker Image Path
            StickerSettings.stickerImage = (stkJson.getStickerImage() != null && !stkJson.getStickerImage().isEmpty())
                    ? stkJson.getStickerImage() : "";

            // Same split as the text branch, aimed at ColorPickerFragment with the "logo_sticker"
            // key.
            if (applyToEditor) {
                Bundle b = new Bundle();
                if (AppUtils.isContextValid(activity)) {
                    b.putSerializable("logo_sticker", stkJson);
                }
                FragmentManager manager = getActivity().getSupportFragmentManager();
                if (manager != null) {
                    ColorPickerFragment f = (ColorPickerFragment) manager.findFragmentByTag(ColorPickerFragment.class.getName());
                    if (f != null) {
                        f.updateLogoSticker(b);
                    }
                }
            } else {
                Bundle b = new Bundle();
                if (AppUtils.isContextValid(activity)) {
                    b.putSerializable("logo_sticker", stkJson);
                }
                FragmentManager manager = getActivity().getSupportFragmentManager();
                if (manager != null) {
                    ColorPickerFragment f = (ColorPickerFragment) manager.findFragmentByTag(ColorPickerFragment.class.getName());
                    if (f != null) {
                        f.logoSticker = (StickerJson) b.getSerializable("logo_sticker");
                    }
                }
            }
        }
    }

    public final void resolveAudioDuration(String path) {
        Context ctx;
        // Leaves audioDuration at its previous value when the path is null, empty, missing or the
        // fragment is detached.
        if (!AppUtils.isContextValid(ctx = context) || !isAdded() || path == null || path.isEmpty() || !PathUtils.fileExists(path)) {
            return;
        }

        FileDataSource fileDataSource = new FileDataSource(path);
        ImageLoader simpleExoPlayer = new ImageLoader(new DataSourceFactory(ctx, 0));
        // A failed open is only printed. The duration read and the fallbacks below still run.
        try {
            simpleExoPlayer.setDataSource(fileDataSource);
        } catch (IOException e2) {
            e2.printStackTrace();
        } catch (Throwable e3) {
            e3.printStackTrace();
        }
        // getDurationUs() is in microseconds, so dividing by 1000 gives milliseconds, e.g.
        // 12,500,000 µs becomes 12,500 ms.
        audioDuration = (long) (simpleExoPlayer.getDurationUs() / 1000.0f);
        if (audioDuration != 0) {
            preparePlayer(path);
            return;
        }

        // Fall back to the file's metadata, then to the player
        audioDuration = PathUtils.getDuration(ctx, Uri.parse(PathUtils.toUriPath(path)));
        if (audioDuration == 0 && exoPlayer != null) {
            // An unknown player duration (C.TIME_UNSET) counts as 0.
            audioDuration = Math.max(exoPlayer.getDuration(), 0);
        }
        if (audioDuration != 0) {
            preparePlayer(path);
        } else {
            String log2 = CommonUtils.buildErrorLog(
                    "NEWEditorFragment",
                    "getAudioDuration()",
                    "MediaMetadataRetriever  & M4M & Exoplayer getDuration() returns 0 duration of given Audio Duration !!",
                    "AudioPath :- " + path,
                    21101,
                    getString(com.karumi.dexter.R.string.app_name),
                    "MediaMetadataRetriever & M4M  & Exoplayer getDuration() both are failed to File Info !! ||  audioDurationInMillis = " + audioDuration
            );
            // The log is recorded only if a Crashlytics instance is available.
            if (FirebaseCrashlytics.getInstance() != null) {
                FragmentUtils.recordError(log2, FirebaseCrashlytics.getInstance());
            }
        }
    }

    public final void updateUndoRedoButtons() {

        /*Active Undo*/
        if (btnUndo != null) {
            // Undo needs at least two entries in undoList. A single entry leaves it disabled.
            if (null != undoList && undoList.size() > 1) {
                btnUndo.setEnabled(true);
                btnUndo.setImageResource(com.admaker.videoeditor.R.drawable.ic_editor_undo_arrow);
            } else {
                btnUndo.setEnabled(false);
                btnUndo.setImageResource(com.admaker.videoeditor.R.drawable.ic_editor_undo_arrow_disable);
            }
        }
        /*Active Redo*/
        if (btnRedo != null) {
            // Redo is enabled as soon as redoList holds one entry.
            if (null != redoList && redoList.size() > 0) {
                btnRedo.setEnabled(true);
                btnRedo.setImageResource(com.admaker.videoeditor.R.drawable.ic_editor_redo_arrow);
            } else {
                btnRedo.setEnabled(false);
                btnRedo.setImageResource(com.admaker.videoeditor.R.drawable.ic_editor_redo_arrow_disable);
            }
        }
    }

    public final void handleSelectedImage(String str) {
        String lowerCase = PathUtils.getExtension(str);
        // Only jpg, png and jpeg pass. Anything else shows a message and leaves outputPath
        // unchanged.
        if (lowerCase.equals("jpg") || lowerCase.equals("png") || lowerCase.equals("jpeg")) {
            if (str != null) {
                // 15728640 bytes is 15 × 1024 × 1024, so images over 15 MiB are rejected and
                // deleted; outputPath keeps the earlier image.
                if (new File(str).length() > 15728640) {
                    hideProgressDialog();
                    setMessageText(getString(com.admaker.videoeditor.R.string.err_img_too_large));
                    PathUtils.deleteFile(str);
                    return;
                }
                outputPath = str;
                backgroundChanged = true;
                hideProgressBar();
                // startCrop runs only for a non-empty path.
                if (outputPath != null && outputPath.length() > 0) {
                    startCrop();
                }
            } else {
                hideProgressDialog();
                if (AppUtils.isContextValid(activity)) {
                    Context ctx;
                    Toast.makeText(ctx = activity, ctx.getString(com.admaker.videoeditor.R.string.err_failed_to_pick_img), Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            hideProgressDialog();
            setMessageText("Please select valid file");
        }
    }

    public final Gson getGson() {
        Gson gson = this.gson;
        if (gson != null) {
            return gson;
        }

        GsonBuilder gson2 = new GsonBuilder();
        gson2.excludeFieldsWithoutExposeAnnotation();
        gson2.serializeSpecialFloatingPointValues();
        gson = gson2.create();
        this.gson = gson;
        return gson;
    }

    public final void resolveVideoDuration(String str2) {
        if (AppUtils.isContextValid(context) && isAdded() && inputPath != null && !inputPath.isEmpty() && PathUtils.fileExists(inputPath)) {
            FileDataSource fileDataSource = new FileDataSource(inputPath);
            ImageLoader simpleExoPlayer = new ImageLoader(new DataSourceFactory(context, 0));
            try {
                simpleExoPlayer.setDataSource(fileDataSource);
            } catch (IOException e2) {
                e2.printStackTrace();
            } catch (Throwable e3) {
                e3.printStackTrace();
            }
            // Same microsecond to millisecond conversion, but for inputPath. The result is stored
            // in audioStartMs and sizes the seek bar.
            audioStartMs = (long) (simpleExoPlayer.getDurationUs() / 1000.0f);
            if (audioStartMs != 0) {
                SetSeekBar((long) audioStartMs);
            } else {
                // Fall back to the file's metadata, then to the shared player
                audioStartMs = PathUtils.getDuration(context, Uri.parse(PathUtils.toUriPath(inputPath)));
                if (audioStartMs != 0) {
                    SetSeekBar((long) audioStartMs);
                } else if (audioStartMs == 0) {
                    // The shared player is used only if it exists. Otherwise audioStartMs stays 0
                    // and the error below is logged.
                    if (AudioManager.getInstance().player != null) {
                        audioStartMs = AudioManager.getInstance().player.getDuration();
                    }
                    if (audioStartMs == 0) {
                        String log2 = CommonUtils.buildErrorLog(
                                "NEWEditorFragment",
                                "getFileInfo()",
                                "MediaMetadataRetriever  & M4M & Exoplayer getDuration() returns 0 duration of given File Info !!",
                                "VideoPath :- " + inputPath,
                                21101,
                                getString(com.karumi.dexter.R.string.app_name),
                                "MediaMetadataRetriever & M4M  & Exoplayer getDuration()  both are failed to File Info !! ||  videoDurationInMillis = " + audioStartMs
                        );
                        if (FirebaseCrashlytics.getInstance() != null) {
                            FragmentUtils.recordError(log2, FirebaseCrashlytics.getInstance());
                        }
                    }
                }
            }
        }

        // Runs even when the duration block above was skipped. It only continues once currentStep
        // has reached runningState.
        if (canShare) {
            if (currentStep != runningState) {
                return;
            }
            // Resetting the step here makes this branch fire once per cycle until currentStep
            // climbs back to runningState.
            currentStep = 0;
            hideProgressBar();
            try {
                if (backgroundUrl != null && !backgroundUrl.isEmpty()) {
                    showExportOptions(str2);
                    return;
                }
                // With no background URL the export is abandoned. The flag is cleared before
                // playback is toggled, and the catch below does the same.
                exporting = false;
                togglePlayback();
                AppUtils.showSnackbar(activity, btnSave, getString(com.admaker.videoeditor.R.string.err_process_video));
            } catch (Throwable e4) {
                exporting = false;
                togglePlayback();
                AppUtils.showSnackbar(activity, btnSave, getString(com.admaker.videoeditor.R.string.err_process_video));
                e4.printStackTrace();
            }
        }
    }

    public final void startSignup() {
        if (AppUtils.isContextValid(activity) && isAdded()) {
            Intent i = new Intent(activity, BaseFragmentActivity.class);
            // Flags are cleared only after the activity is started. When the fragment is detached
            // nothing changes, and both flags keep their values.
            i.putExtra("EXTRA_FRAGMENT_SIGNUP", 4);
            startActivity(i);
            exporting = false;
            dialogShowing = false;
        }
    }

    public final void hideAnimatedPanel() {
        // The state reset comes before the try, so it still happens when the animation fails or
        // the panel is already hidden.
        EditorState.currentPanel = "";
        backStackIndex = -1;
        try {
            if (animatedPanel.getVisibility() == View.VISIBLE) {
                // Orientation 1 is Configuration.ORIENTATION_PORTRAIT, which exits top to bottom.
                // Any other orientation exits left to right.
                Animation loadAnimation = getResources().getConfiguration().orientation == 1 ?
                        AnimationUtils.loadAnimation(activity, com.admaker.videoeditor.R.anim.top_to_bottom_exit_anim)
                        : AnimationUtils.loadAnimation(activity, com.admaker.videoeditor.R.anim.left_to_right_exit_anim);
                animatedPanel.startAnimation(loadAnimation);
                animatedPanel.setVisibility(View.GONE);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Builds the editor from a template. Ids are handed out in one sequence: image stickers first,
     * then stickers, then text, in list order. The same ids are written into currentDesign at the
     * matching list index, so currentDesign's lists must line up with designJson's. Returns early,
     * changing nothing but the counter, when the activity is gone or the fragment is detached.
     */
    public final void loadTemplate(DesignJson designJson) {
        // Reset before the lifecycle check, so the counter restarts even when nothing is loaded.
        this.currentStickerIndex = 0;
        if (!AppUtils.isActivityValid(this.activity) || !isAdded()) {
            return;
        }
        // Each sticker layer receives its own set of icon objects; the three lists are never
        // shared between views.
        StickerIcon sticker_ic_scale = new StickerIcon(ColorCompat.getDrawable(this.activity, com.admaker.videoeditor.R.drawable.sticker_ic_scale), 3);
        sticker_ic_scale.setIconEvent(new ExitDialogListener(23));
        StickerIcon sticker_ic_remove = new StickerIcon(ColorCompat.getDrawable(this.activity, com.admaker.videoeditor.R.drawable.sticker_ic_remove), 0);
        sticker_ic_remove.setIconEvent(new IntCallback(21));
        StickerIcon sticker_ic_rotate = new StickerIcon(ColorCompat.getDrawable(this.activity, com.admaker.videoeditor.R.drawable.sticker_ic_rotate), 2);
        sticker_ic_rotate.setIconEvent(new ActionCallback(27));
        ArrayList arrayList = new ArrayList();
        arrayList.add(sticker_ic_scale);
        arrayList.add(sticker_ic_remove);
        arrayList.add(sticker_ic_rotate);
        StickerIcon sticker_ic_scale2 = new StickerIcon(ColorCompat.getDrawable(this.activity, com.admaker.videoeditor.R.drawable.sticker_ic_scale), 3);
        sticker_ic_scale2.setIconEvent(new ExitDialogListener(23));
        StickerIcon sticker_ic_remove2 = new StickerIcon(ColorCompat.getDrawable(this.activity, com.admaker.videoeditor.R.drawable.sticker_ic_remove), 0);
        sticker_ic_remove2.setIconEvent(new IntCallback(21));
        ArrayList arrayList2 = new ArrayList();

        StickerIcon sticker_ic_rotate2 = new StickerIcon(ColorCompat.getDrawable(this.activity, com.admaker.videoeditor.R.drawable.sticker_ic_rotate), 2);
        sticker_ic_rotate2.setIconEvent(new ActionCallback(27));
        arrayList2.add(sticker_ic_scale2);
        arrayList2.add(sticker_ic_remove2);
        arrayList2.add(sticker_ic_rotate2);


        // Icons must be set before initIcons so that initialisation sees them.
        this.stickerView.setIcons(arrayList2);
        this.stickerView.setBackgroundColor(0);
        this.stickerView.initIcons();
        this.stickerView.setLocked(false);
        this.stickerView.invalidateStickers();
        this.imageStickerView.setIcons(arrayList);
        this.imageStickerView.setBackgroundColor(0);
        this.imageStickerView.initIcons();
        this.imageStickerView.setLocked(false);
        this.imageStickerView.invalidateStickers();


        StickerIcon sticker_ic_scale_2 = new StickerIcon(ColorCompat.getDrawable(this.activity, com.admaker.videoeditor.R.drawable.sticker_ic_scale), 3);
        sticker_ic_scale_2.setIconEvent(new ExitDialogListener(23));
        StickerIcon sticker_ic_remove_2 = new StickerIcon(ColorCompat.getDrawable(this.activity, com.admaker.videoeditor.R.drawable.sticker_ic_remove), 0);
        sticker_ic_remove_2.setIconEvent(new IntCallback(21));
        StickerIcon sticker_ic_rotate_2 = new StickerIcon(ColorCompat.getDrawable(this.activity, com.admaker.videoeditor.R.drawable.sticker_ic_rotate), 2);
        sticker_ic_rotate_2.setIconEvent(new ActionCallback(27));
        ArrayList arrayList_2 = new ArrayList();
        arrayList_2.add(sticker_ic_scale_2);
        arrayList_2.add(sticker_ic_remove_2);
        arrayList_2.add(sticker_ic_rotate_2);

        this.textStickerView.setIcons(arrayList_2);
        this.textStickerView.setBackgroundColor(0);
        this.textStickerView.initIcons();
        this.textStickerView.setLocked(false);
        this.textStickerView.invalidateStickers();
        // A null template loads nothing, but the icon setup above has already been applied.
        if (designJson != null) {
            // Any exception below, including an unparsable colour or a missing asset, ends the
            // load at that point. The error message is shown, and whatever was added before it
            // stays on the canvas.
            try {
                if (designJson.getFrameJson() != null) {
                    if (designJson.getFrameJson().getFrameImage() != null) {
                        if (designJson.getFrameJson().getFrameImage().length() > 0) {
                            // Absolute locations are used as given. Relative ones get the image
                            // base URL only when the template is online (isOffline == 0). Offline
                            // relative paths are passed on unchanged.
                            if (designJson.getFrameJson().getFrameImage().startsWith("http://") ||
                                    designJson.getFrameJson().getFrameImage().startsWith("https://") ||
                                    designJson.getFrameJson().getFrameImage().startsWith("file://")) {
                                this.cachedPath = designJson.getFrameJson().getFrameImage();
                                loadBackgroundImage(this.frameView, designJson.getFrameJson().getFrameImage());

                            } else if (designJson.getIsOffline().intValue() == 0) {
                                this.cachedPath = ApiEndpoints.imageBaseUrl + designJson.getFrameJson().getFrameImage();
                                loadBackgroundImage(this.frameView, ApiEndpoints.imageBaseUrl + designJson.getFrameJson().getFrameImage());
                            } else {
                                this.cachedPath = designJson.getFrameJson().getFrameImage();
                                loadBackgroundImage(this.frameView, designJson.getFrameJson().getFrameImage());
                            }
                        }
                    }
                }
                // Only local file URIs are taken as audio; remote audio URLs leave audioPath as it
                // was.
                if (designJson.getAudioJson() != null && designJson.getAudioJson().getAudio_url() != null &&
                        designJson.getAudioJson().getAudio_url().length() > 0 &&
                        designJson.getAudioJson().getAudio_url().startsWith("file://")) {
                    this.audioPath = designJson.getAudioJson().getAudio_url();
                }
                if (designJson.getBackgroundJson() != null) {
                    // With no background image, the bitmap is cleared. The colour changes only
                    // when one is given, so an empty colour keeps the previous one.
                    // Color.parseColor throws on an unrecognised string.
                    if (designJson.getBackgroundJson().getBackgroundImage() == null || designJson.getBackgroundJson().getBackgroundImage().length() <= 0) {
                        this.backgroundView.setImageBitmap(null);
                        if (designJson.getBackgroundJson().getBackgroundColor() != null &&
                                !designJson.getBackgroundJson().getBackgroundColor().isEmpty()) {
                            this.backgroundView.setBackgroundColor(Color.parseColor(designJson.getBackgroundJson().getBackgroundColor()));
                        }
                    } else {
                        // The extension test is an exact, case-sensitive match on "mp4".
                        String f = PathUtils.getExtension(designJson.getBackgroundJson().getBackgroundImage());
                        if (designJson.getBackgroundJson().getBackgroundImage().startsWith("http://") ||
                                designJson.getBackgroundJson().getBackgroundImage().startsWith("https://") ||
                                designJson.getBackgroundJson().getBackgroundImage().startsWith("file://")) {
                            this.backgroundUrl = designJson.getBackgroundJson().getBackgroundImage();
                        } else if (designJson.getIsOffline().intValue() == 0) {
                            if (f.equals("mp4")) {
                                this.backgroundUrl = ApiEndpoints.videoBaseUrl + designJson.getBackgroundJson().getBackgroundImage();
                            } else {
                                this.backgroundUrl = ApiEndpoints.imageBaseUrl + designJson.getBackgroundJson().getBackgroundImage();
                            }
                        } else if (f.equals("mp4")) {
                            this.backgroundUrl = ApiEndpoints.videoBaseUrl + designJson.getBackgroundJson().getBackgroundImage();
                        } else {
                            this.backgroundUrl = designJson.getBackgroundJson().getBackgroundImage();
                        }
                        if (f.equals("mp4")) {
                            // Without a frame, or while exporting, a background video without its
                            // own audio track is paired with a previously saved temp_music.mp3 if
                            // that file exists. If no such file exists, hasBackgroundAudio stays
                            // unset. With a frame and no export running, the flag is always set.
                            if (!this.hasFrame || this.exportInProgress) {
                                if (!hasAudioTrack( PathUtils.getFile(this.backgroundUrl).getAbsolutePath())) {
                                    String temp_music = PathUtils.createFilePath(this.activity, "temp_music.mp3", BusinessCardApplication.appName);
                                    if (!temp_music.isEmpty() &&  PathUtils.exists(temp_music)) {
                                        this.hasBackgroundAudio = true;
                                        this.audioPath = PathUtils.toFileUri(temp_music);
                                    }
                                } else {
                                    this.hasBackgroundAudio = true;
                                }
                                loadVideo(this.backgroundUrl, true);
                            } else {
                                this.hasBackgroundAudio = true;
                                loadVideo(this.backgroundUrl, true);
                            }
                        } else {
                            loadBackgroundImage(this.backgroundView, this.backgroundUrl);
                        }
                    }
                }
                // The sample image comes from templateData, not from the designJson argument.
                if (this.templateData != null && this.templateData.getSampleImg() != null && this.templateData.getSampleImg().length() > 0) {
                    if (this.templateData.getSampleImg().startsWith("http://") ||
                            this.templateData.getSampleImg().startsWith("https://") ||
                            this.templateData.getSampleImg().startsWith("file://")) {
                        loadPreviewImage(this.templateData.getSampleImg());
                    } else {
                        if (this.templateData.getIsOffline().intValue() == 0) {
                            loadPreviewImage(ApiEndpoints.imageBaseUrl + this.templateData.getSampleImg());
                        } else {
                            loadPreviewImage(this.templateData.getSampleImg());
                        }
                        // The sample image view is hidden only for relative sample paths. Absolute
                        // URLs leave it as it was.
                        this.sampleImageView.setVisibility(View.GONE);
                    }
                }

                float width = designJson.getWidth();
                float height = designJson.getHeight();
                // A zero width or height means the template has no canvas. No sticker is placed,
                // and the method returns without calling shakeStickers or adding to undoList.
                if (!(width == 0.0f || height == 0.0f)) {
                    this.imageStickerView.setCanvasSize(width, height);
                    this.stickerView.setCanvasSize(width, height);
                    this.textStickerView.setCanvasSize(width, height);
                    // All three layers share one canvas size. Example: 1080 x 1920 gives an aspect
                    // ratio of 0.5625.
                    this.cardView.setAspectRatio(width / height, width, height);
                    if (!(designJson.getImageStickerJson() == null || designJson.getImageStickerJson() == null || designJson.getImageStickerJson().size() <= 0)) {
                        String.valueOf(designJson.getImageStickerJson());
                        Iterator it = designJson.getImageStickerJson().iterator();
                        while (it.hasNext()) {
                            final ImageStickerJson imageStickerJson = ((ImageStickerJson) it.next());
                            // Entries that are null or have an empty image path are skipped and
                            // get no id.
                            if (!(imageStickerJson == null || imageStickerJson.getImageStickerImage() == null || imageStickerJson.getImageStickerImage().length() <= 0)) {
                                // The sticker's own size is used only to scale or wrap its bitmap.
                                // Placement calls below receive the canvas width and height
                                // instead.
                                final float width2 = (float) imageStickerJson.getWidth();
                                final float height2 = (float) imageStickerJson.getHeight();
                                final float xPos = imageStickerJson.getXPos();
                                final float yPos = imageStickerJson.getYPos();
                                final double angle = imageStickerJson.getAngle();
                                if (imageStickerJson.getImageStickerImage().startsWith("file://")) {
                                    this.backgroundBitmap = BitmapUtils.scaleBitmap(BitmapFactory.decodeFile(imageStickerJson.getImageStickerImage().replace("file://", "")), width2, height2);
                                    if (this.backgroundBitmap != null) {
                                        GifSticker gifSticker = new GifSticker(new BitmapDrawable(getResources(), this.backgroundBitmap));
                                        // Incremented only after a bitmap exists, so failed
                                        // decodes consume no id.
                                        this.currentStickerIndex++;
                                        if (this.currentDesign != null) {
                                            // indexOf matches by equals, so of two equal entries,
                                            // both resolve to the first one's slot.
                                            this.currentDesign.getImageStickerJson().get(designJson.getImageStickerJson().indexOf(imageStickerJson)).setId(this.currentStickerIndex);
                                        }
                                        gifSticker.setImagePath(imageStickerJson.getImageStickerImage());
                                        gifSticker.setOpacity(imageStickerJson.getOpacity());
                                        // Placement rule. In editor mode 1, an empty matrix places
                                        // by x, y and angle and anything else by the stored matrix
                                        // (its zoom and mirror too). In other modes, an empty
                                        // matrix places by x, y and angle; any other by the matrix.
                                        if (AppPreferences.getInstance().getEditorMode() == 1) {
                                            if (isEmptyMatrix(imageStickerJson.getValues())) {
                                                this.imageStickerView.addStickerAtPosition(gifSticker, this.currentStickerIndex, xPos, yPos, width, height, canvasScale, angle, false);
                                            } else {
                                                this.imageStickerView.addStickerAtPosition(gifSticker, this.currentStickerIndex, xPos, yPos, width, height, canvasScale, angle, false, imageStickerJson.getValues());
                                            }
                                        } else if (isEmptyMatrix(imageStickerJson.getValues())) {
                                            if (imageStickerJson.getReEdited()) {
                                                this.imageStickerView.addStickerAtPosition(gifSticker, this.currentStickerIndex, xPos, yPos, width, height, canvasScale, angle, false);
                                            } else {
                                                this.imageStickerView.addStickerAtPosition(gifSticker, this.currentStickerIndex, xPos, yPos, width, height, canvasScale, angle, false);
                                            }
                                        } else {
                                            this.imageStickerView.addStickerAtPosition(gifSticker, this.currentStickerIndex, xPos, yPos,width, height, canvasScale, angle,false, imageStickerJson.getValues());
                                        }
                                    }

                                } else if (imageStickerJson.getImageStickerImage().startsWith("http://") || imageStickerJson.getImageStickerImage().startsWith("https://") || imageStickerJson.getImageStickerImage().startsWith("file://")) {
                                    // Remote images load asynchronously, so the id and the
                                    // placement for these entries are not handled in this loop.
                                    // The final argument is 0 for absolute URLs and 1 for
                                    // base-URL-prefixed paths.
                                    ImageLoader imageLoader = this.imageLoader;

                                    final ArrayList arrayList3 = designJson.getImageStickerJson();
                                    imageLoader.loadBitmap(imageStickerJson.getImageStickerImage(), new ImageLoadCallback(this, width2, height2, arrayList3 , imageStickerJson, xPos, yPos, width, height, angle, 0), new ErrorHandler(7), LoadPriority.IMMEDIATE);
                                }
                                else if (designJson.getIsOffline().intValue() == 0) {
                                    this.imageLoader.loadBitmap(ApiEndpoints.imageBaseUrl + imageStickerJson.getImageStickerImage(),
                                            new ImageLoadCallback(this, width2, height2, designJson.getImageStickerJson(), imageStickerJson, xPos, yPos, width, height, angle, 1),
                                            new ErrorHandler(8),
                                            LoadPriority.IMMEDIATE);
                                } else {
                                    // Offline relative paths are read from the app's assets.
                                    // AssetManager.open throws if the file is missing, which
                                    // aborts all remaining stickers. Asset-backed stickers pass
                                    // true as the last placement argument, file-backed ones pass
                                    // false.
                                    GifSticker gifSticker2 = new GifSticker(BitmapUtils.openAssetDrawable(this.activity, imageStickerJson.getImageStickerImage()), width2, height2);
                                    this.currentStickerIndex++;
                                    if (this.currentDesign != null) {
                                        this.currentDesign.getImageStickerJson().get(designJson.getImageStickerJson().indexOf(imageStickerJson)).setId(this.currentStickerIndex);
                                    }
                                    gifSticker2.setImagePath(imageStickerJson.getImageStickerImage());
                                    gifSticker2.setOpacity(imageStickerJson.getOpacity());
                                    if (AppPreferences.getInstance().getEditorMode() == 1) {
                                        if (isEmptyMatrix(imageStickerJson.getValues())) {
                                            this.imageStickerView.addStickerAtPosition(gifSticker2, this.currentStickerIndex, xPos, yPos, width, height, canvasScale, angle, true);
                                        } else {
                                            this.imageStickerView.addStickerAtPosition(gifSticker2, this.currentStickerIndex, xPos, yPos, width, height, canvasScale, angle, true, imageStickerJson.getValues());
                                        }
                                    } else if (isEmptyMatrix(imageStickerJson.getValues())) {
                                        if (imageStickerJson.getReEdited()) {
                                            this.imageStickerView.addStickerAtPosition(gifSticker2, this.currentStickerIndex, xPos, yPos, width, height, canvasScale, angle, true);
                                        } else {
                                            this.imageStickerView.addStickerAtPosition(gifSticker2, this.currentStickerIndex, xPos, yPos, width, height, canvasScale, angle, true);
                                        }
                                    } else {
                                        this.imageStickerView.addStickerAtPosition(gifSticker2, this.currentStickerIndex, xPos, yPos, width, height, canvasScale, angle, true, imageStickerJson.getValues());
                                    }
                                }
                            }
                        }
                    }
                    // Same flow as image stickers, but on stickerView, with colour tinting and
                    // visibility also applied.
                    if (!(designJson.getStickerJson() == null || designJson.getStickerJson() == null || designJson.getStickerJson().size() <= 0)) {
                        String.valueOf(designJson.getStickerJson());
                        Iterator it2 = designJson.getStickerJson().iterator();
                        while (it2.hasNext()) {
                            final StickerJson stickerJson = (StickerJson) it2.next();
                            if (!(stickerJson == null || stickerJson.getStickerImage() == null || stickerJson.getStickerImage().length() <= 0)) {
                                final float width3 = (float) stickerJson.getWidth();
                                final float height3 = (float) stickerJson.getHeight();
                                final float xPos2 = stickerJson.getXPos();
                                final float yPos2 = stickerJson.getYPos();
                                final double angle2 = stickerJson.getAngle();
                                if (stickerJson.getStickerImage().startsWith("file://")) {
                                    // The decoded file is copied into a new bitmap, and the
                                    // sticker size is passed to GifSticker instead of rescaling
                                    // the bitmap.
                                    this.cachedBitmap4 = BitmapUtils.copyOfFileBitmap(stickerJson.getStickerImage());
                                    if (this.cachedBitmap4 != null) {
                                        GifSticker gifSticker3 = new GifSticker(new BitmapDrawable(getResources(), this.cachedBitmap4), width3, height3);
                                        this.currentStickerIndex++;
                                        if (this.currentDesign != null) {
                                            this.currentDesign.getStickerJson().get(designJson.getStickerJson().indexOf(stickerJson)).setId(this.currentStickerIndex);
                                        }
                                        gifSticker3.setImagePath(stickerJson.getStickerImage());
                                        gifSticker3.setOpacity(stickerJson.getOpacity());
                                        // A sticker is colour-changeable exactly when it has a
                                        // non-empty colour. The flag is written back into the
                                        // template entry as well as onto the sticker.
                                        stickerJson.setStickerColorChange(stickerJson.getColor() != null && !stickerJson.getColor().isEmpty());
                                        gifSticker3.setColorChangeEnabled(stickerJson.getColor() != null && !stickerJson.getColor().isEmpty());
                                        gifSticker3.setStickerVisible(stickerJson.getStickerVisible());
                                        if (stickerJson.getColor() != null && !stickerJson.getColor().isEmpty()) {
                                            // The colour string is normalised before parsing,
                                            // unlike the background colour above.
                                            gifSticker3.setColor(Color.parseColor(AppUtils.normalizeColor(stickerJson.getColor())));
                                        }
                                        if (AppPreferences.getInstance().getEditorMode() == 1) {
                                            if (isEmptyMatrix(stickerJson.getValues())) {
                                                this.stickerView.addStickerAtPosition(gifSticker3, this.currentStickerIndex, xPos2, yPos2, width, height, canvasScale, angle2, false);
                                            } else {
                                                this.stickerView.addStickerAtPosition(gifSticker3, this.currentStickerIndex, xPos2, yPos2, width, height, canvasScale, angle2, false, stickerJson.getValues());
                                            }
                                        } else if (isEmptyMatrix(stickerJson.getValues())) {
                                            if (stickerJson.getReEdited()) {
                                                this.stickerView.addStickerAtPosition(gifSticker3, this.currentStickerIndex, xPos2, yPos2, width, height, canvasScale, angle2, false);
                                            } else {
                                                this.stickerView.addStickerAtPosition(gifSticker3, this.currentStickerIndex, xPos2, yPos2, width, height, canvasScale, angle2, false);
                                            }
                                        } else {
                                            this.stickerView.addStickerAtPosition(gifSticker3, this.currentStickerIndex, xPos2, yPos2, width, height, canvasScale, angle2, false, stickerJson.getValues());
                                        }
                                    }

                                } else if (stickerJson.getStickerImage().startsWith("http://") || stickerJson.getStickerImage().startsWith("https://") || stickerJson.getStickerImage().startsWith("file://")) {
                                    // Loaded asynchronously, like remote image stickers; 0 and 1
                                    // mark absolute versus base-URL-prefixed paths.
                                    this.imageLoader.loadBitmap(stickerJson.getStickerImage(), new StickerLoadCallback(this, width3, height3, designJson.getStickerJson(), stickerJson, xPos2, yPos2, width, height, angle2, 0), new ErrorHandler(9), LoadPriority.IMMEDIATE);

                                } else if (designJson.getIsOffline().intValue() == 0) {
                                    this.imageLoader.loadBitmap(ApiEndpoints.imageBaseUrl + stickerJson.getStickerImage(), new StickerLoadCallback(this, width3, height3, designJson.getStickerJson(), stickerJson, xPos2, yPos2, width, height, angle2, 1), new ErrorHandler(10), LoadPriority.IMMEDIATE);
                                } else {
                                    // Unlike the asset image sticker above, no size is passed
                                    // here, so the drawable keeps its intrinsic size.
                                    GifSticker gifSticker4 = new GifSticker(BitmapUtils.openAssetDrawable(this.activity, stickerJson.getStickerImage()));
                                    this.currentStickerIndex++;
                                    if (this.currentDesign != null) {
                                        this.currentDesign.getStickerJson().get(designJson.getStickerJson().indexOf(stickerJson)).setId(this.currentStickerIndex);
                                    }
                                    gifSticker4.setImagePath(stickerJson.getStickerImage());
                                    gifSticker4.setOpacity(stickerJson.getOpacity());
                                    stickerJson.setStickerColorChange(stickerJson.getColor() != null && !stickerJson.getColor().isEmpty());
                                    gifSticker4.setColorChangeEnabled(stickerJson.getColor() != null && !stickerJson.getColor().isEmpty());
                                    gifSticker4.setStickerVisible(stickerJson.getStickerVisible());
                                    if (stickerJson.getColor() != null && !stickerJson.getColor().isEmpty()) {
                                        gifSticker4.setColor(Color.parseColor(AppUtils.normalizeColor(stickerJson.getColor())));
                                    }
                                    if (AppPreferences.getInstance().getEditorMode() == 1) {
                                        if (isEmptyMatrix(stickerJson.getValues())) {
                                            this.stickerView.addStickerAtPosition(gifSticker4, this.currentStickerIndex, xPos2, yPos2, width, height, canvasScale, angle2, true);
                                        } else {
                                            this.stickerView.addStickerAtPosition(gifSticker4, this.currentStickerIndex, xPos2, yPos2, width, height, canvasScale, angle2, true, stickerJson.getValues());
                                        }
                                    } else if (isEmptyMatrix(stickerJson.getValues())) {
                                        if (stickerJson.getReEdited()) {
                                            this.stickerView.addStickerAtPosition(gifSticker4, this.currentStickerIndex, xPos2, yPos2, width, height, canvasScale, angle2, true);
                                        } else {
                                            this.stickerView.addStickerAtPosition(gifSticker4, this.currentStickerIndex, xPos2, yPos2, width, height, canvasScale, angle2, true);
                                        }
                                    } else {
                                        this.stickerView.addStickerAtPosition(gifSticker4, this.currentStickerIndex, xPos2, yPos2, width, height, canvasScale, angle2, true, stickerJson.getValues());
                                    }
                                }
                            }
                        }
                    }
                    if (designJson.getTextJson() != null) {
                        ArrayList textJson = designJson.getTextJson();
                        Iterator it3 = textJson.iterator();
                        while (it3.hasNext()) {
                            TextJson textJson2 = (TextJson)it3.next();
                            if (textJson2 != null && textJson2.getText() != null && textJson2.getText().length() > 0) {
                                // Without both coordinates, a text sticker is placed from its
                                // stored matrix values. With both, it is placed by position and
                                // angle against the canvas size.
                                if (textJson2.getXPos() == null || textJson2.getYPos() == null) {
                                    TextSticker viewToBitmap = createTextDrawable(textJson2);
                                    Matrix matrix = new Matrix();
                                    matrix.setValues(textJson2.getValues());
                                    viewToBitmap.setMatrix(matrix);
                                    this.currentStickerIndex++;
                                    if (this.currentDesign != null) {
                                        // Text ids index into textJson. That list is the same one
                                        // being iterated, so the equals-based lookup applies here
                                        // too.
                                        this.currentDesign.getTextJson().get(textJson.indexOf(textJson2)).setId(this.currentStickerIndex);
                                    }
                                    this.textStickerView.addSticker(viewToBitmap, this.currentStickerIndex);
                                    matrix.toString();
                                } else {
                                    TextSticker textSticker = createTextDrawable(textJson2);
                                    this.currentStickerIndex++;
                                    if (this.currentDesign != null) {
                                        this.currentDesign.getTextJson().get(textJson.indexOf(textJson2)).setId(this.currentStickerIndex);
                                    }
                                    this.textStickerView.addTextSticker(textSticker, this.currentStickerIndex, textJson2.getXPos(), textJson2.getYPos(), width, height, textJson2.getAngle());
                                }
                            }
                        }
                    }
                } else {
                    // A template without a canvas size cannot be laid out
                    setMessageText(getString(com.admaker.videoeditor.R.string.err_process_img));
                    return;
                }
            } catch (Throwable th) {
                th.printStackTrace();
                setMessageText(getString(com.admaker.videoeditor.R.string.err_process_img));
            }
            // Runs after a successful load and also after a caught exception, but not after the
            // zero-size early return.
            shakeStickers();
            if (this.currentDesign != null) {
                String.valueOf(this.currentDesign);
            }
            // currentDesign is appended as is, even when it is null or the load stopped partway.
            this.undoList.add(this.currentDesign);
        }
    }

    // ====================== Sticker Animation ======================
    public final void shakeStickers() {
        try {
            // Only the text and general sticker views shake, and the image sticker view is left
            // still.
            YoYo.with(Techniques.Shake).duration(700).repeat(2).playOn(textStickerView);
            YoYo.with(Techniques.Shake).duration(700).repeat(2).playOn(stickerView);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public final void openAudioPicker(String title) {
        hideProgressBar();
        ArrayList adObjects = AdvertiseDataManager.getInstance().getAdvertiseList();
        String str = "";
        // An empty ad list leaves the JSON as an empty string. Otherwise a random ad is chosen by
        // shuffling the list and taking the first entry.
        if (adObjects.size() > 0) {
            Collections.shuffle(adObjects);
            str = getGson().toJson(adObjects.get(0));
        }

        // The config object is a shared singleton, so these settings stay in effect until the next
        // call overwrites them.
        FontConfigManager config = FontConfigManager.getInstance();
        config.subTitle = "";
        config.advertiseJson = str;
        config.enableLibraryTab = true;
        config.enableRecordTab = true;
        config.enableDownloadTab = true;
        config.enableTrim = true;
        config.enableSearch = true;
        config.enableCategories = true;
        config.title = title;
        config.isPurchased = AppPreferences.getInstance().isPurchased();
        config.enableAds = true;
        config.enableCache = true;
        config.listener = this;
        config.showToolbar = config.showBackButton = Boolean.TRUE;
        config.isFullScreen = Boolean.FALSE;

        Activity hostActivity = baseActivity;
        Log.i("ObFontConfigManager", "openLibrary: ");
        try {
            Intent intent = new Intent();
            if (hostActivity != null) {
                intent.setClass(hostActivity, ObAudioPickerMainActivity.class);
                // Started on the host activity with request code 111, so the result arrives at the
                // activity, not this fragment.
                hostActivity.startActivityForResult(intent, 111);
            } else {
                Log.e("ObFontConfigManager", "you must call from() first");
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    // ====================== Fragment Transition ======================
    public final void showFragment(BaseFragment fragment) {
        try {
            if (AppUtils.isValidActivity(this.getActivity()) && isAdded()) {
                try {
                    FragmentManager fragmentManager = getFragmentManager();
                    if (fragmentManager != null && fragmentManager.getBackStackEntryCount() > 0) {
                        fragmentManager.popBackStack();
                    } else {
                        getChildFragmentManager().getBackStackEntryCount();
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }

                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                if (fragmentManager != null) {
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    transaction.setCustomAnimations(R.anim.bottom_to_top_enter_anim, R.anim.bottom_to_top_exit_anim, 0, 0);
                    // The class name is used as both the back-stack name and the tag, so later
                    // lookups by class name find this entry.
                    transaction.addToBackStack(fragment.getClass().getName());
                    transaction.replace(R.id.layoutTextFragment, fragment, fragment.getClass().getName());
                    transaction.commitAllowingStateLoss();

                    try {
                        // Animates only when the panel is hidden, so repeated calls do not replay
                        // the entry animation.
                        if (animatedPanel.getVisibility() != View.VISIBLE) {
                            Animation anim;
                            // The slide direction follows the device configuration, not the
                            // orientation field.
                            int orientation = getResources().getConfiguration().orientation;
                            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                                anim = AnimationUtils.loadAnimation(this.activity, R.anim.bottom_to_top_enter_anim);
                            } else {
                                anim = AnimationUtils.loadAnimation(this.activity, R.anim.right_to_left_enter_anim);
                            }
                            animatedPanel.setVisibility(View.VISIBLE);
                            animatedPanel.startAnimation(anim);
                        }
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    // ====================== Tab Actions ======================
    public final void handleModeAction() {
        // Dispatches on the current tab. Tab 1 is the text tool, tab 2 the image options dialog,
        // tab 3 a snapshot export, and tab 4 the video options dialog. Any other value does
        // nothing.
        if (this.currentTab == 1) {
            currentStep = startedState;
            // Only tab 1 checks the sticker views for null. Tab 3 dereferences them directly.
            if (textStickerView != null && imageStickerView != null && stickerView != null) {
                btnWaterMarkClose.setVisibility(View.GONE);
                updateEditorViews();
                // Posted instead of run inline, so it runs after the current message on this
                // thread's looper, after updateEditorViews has returned.
                new Handler().post(new DelayedResumeTask(this, 7));
            }
        } else {
            if (this.currentTab != 2) {
                if (this.currentTab != 3) {
                    if (this.currentTab != 4) {
                        return;
                    }

                    try {
                        ArrayList options = new ArrayList();
                        options.add("Capture Video");
                        options.add("Gallery");
                        OptionDialogBuilder dialog = OptionDialogBuilder.newInstance("Select option", options);
                        dialog.listener = new ExportCallback(this);
                        if (AppUtils.isValidActivity(this.activity) && this.isAdded()) {
                            Dialog d = dialog.createDialog(this.activity);
                            if (d != null) {
                                d.show();
                            }
                        }
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                    return;
                }

                prepareCapture();
                // Handles are hidden before the card is drawn, so the snapshot below reflects that
                // state.
                imageStickerView.setHandlesHidden(true);
                stickerView.setHandlesHidden(true);
                textStickerView.setHandlesHidden(true);
                try {
                    cardView.setDrawingCacheEnabled(true);
                    cardView.buildDrawingCache(true);
                    Bitmap bmp = cardView.getDrawingCache();
                    if (bmp != null && !bmp.isRecycled()) {
                        int viewWidth = cardView.getWidth();
                        int viewHeight = cardView.getHeight();
                        Canvas canvas = new Canvas();
                        // The field is replaced on every capture, and the new bitmap is handed to
                        // the export task.
                        backgroundBitmap = Bitmap.createBitmap(((int) this.templateData.getWidth()) * 2, ((int) this.templateData.getHeight()) * 2, Bitmap.Config.ARGB_8888);
                        canvas.setBitmap(backgroundBitmap);
                        // Each axis maps view pixels onto a bitmap twice the template size. For
                        // example, a 540x960 template shown in a 270x480 view gives a 1080x1920
                        // bitmap and a scale of 4.0 on both axes.
                        float scaleX = (2.0f * this.templateData.getWidth()) / (float) viewWidth;
                        float scaleY = (2.0f * this.templateData.getHeight()) / (float) viewHeight;
                        canvas.scale(scaleX, scaleY);
                        // The background (image or player) is not drawn: ffmpeg lays the snapshot over it.
                        backgroundView.setVisibility(View.INVISIBLE);
                        playerView.setVisibility(View.INVISIBLE);
                        cardView.draw(canvas);
                        backgroundView.setVisibility(View.VISIBLE);
                        playerView.setVisibility(View.VISIBLE);
                        snapshotTask = new ExportTask(this, 2);
                        snapshotTask.execute(new Bitmap[]{backgroundBitmap});
                        // The drawing-cache bitmap only serves as a readiness check, since the
                        // pixels come from drawing the card into the fresh canvas. The cache is
                        // released only when that check passed.
                        cardView.destroyDrawingCache();
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }
                return;
            }

            ArrayList options = new ArrayList();
            options.add("Capture Image");
            options.add("Choose Image");
            OptionDialogBuilder dialog = OptionDialogBuilder.newInstance("Camera Options:", options);
            dialog.listener = new CameraOptionCallback(this, 2);
            if (AppUtils.isValidActivity(this.activity) && this.isAdded()) {
                Dialog d = dialog.createDialog(this.activity);
                if (d != null) {
                    d.show();
                }
            }
        }
    }

    // ====================== Export Process ======================
    public final void startExport(String removeAudio, String[] args) {
        // Export state is reset on every call.
        this.currentState = startedState;
        exportStep = 0;
        if (AppUtils.isValidActivity(activity) && isAdded()) {
            try {
                View v = activity.getLayoutInflater().inflate(R.layout.dialog_exit, null);
                exportProgress = v.findViewById(R.id.progressBar);
                percentText = v.findViewById(R.id.txtProgress);
                AlertDialog.Builder builder = new AlertDialog.Builder(activity, android.R.style.Theme_Material_Light_Dialog_Alert);
                // Not cancelable, so the progress dialog stays until the export code dismisses it.
                builder.setCancelable(false);
                builder.setView(v);
                this.loadingDialog = builder.show();
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
        Config.resetStatistics();
        // Any earlier export notification is cancelled before a new one is posted.
        if (this.notificationManager != null) {
            this.notificationManager.cancel(cancelNotificationId);
        }

        // With no valid activity, no notification is posted, but the export below still starts.
        if (AppUtils.isValidActivity(activity) && isAdded()) {
            this.notificationManager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
            // Notification channels exist from API 26 and must be registered before posting on
            // those versions.
            if (Build.VERSION.SDK_INT >= 26) {
                NotificationChannel ch = NotificationChannelFactory.createChannel();
                NotificationChannelFactory.setupChannel(ch);
                this.notificationManager.createNotificationChannel(ch);
            }
            this.notificationBuilder = new NotificationBuilder(baseActivity, "CHANNEL_1");
            PendingIntent pi;

            // The same value serves as the PendingIntent request code and the notification id.
            int notificationId = exportNotificationId;

            if (this.orientation == ApiEndpoints.ORIENTATION_PORTRAIT) {
                Intent intent = new Intent(activity, EditorActivity.class);
                intent.putExtra("notificationId", notificationId);
                // FLAG_IMMUTABLE exists from API 23, so older versions take the other branch.
                if (Build.VERSION.SDK_INT >= 23) {
                    pi = PendingIntent.getActivity(activity, notificationId, intent, PendingIntent.FLAG_IMMUTABLE);
                } else {
                    pi = PendingIntent.getActivity(activity, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                }
            } else {
                Intent intent2 = new Intent(activity, LandScapEditorActivity.class);
                intent2.putExtra("notificationId", notificationId);
                if (Build.VERSION.SDK_INT >= 23) {
                    pi = PendingIntent.getActivity(activity, notificationId, intent2, PendingIntent.FLAG_IMMUTABLE);
                } else {
                    pi = PendingIntent.getActivity(activity, notificationId, intent2, PendingIntent.FLAG_UPDATE_CURRENT);
                }
            }
            NotificationBuilder builder = this.notificationBuilder;
            builder.contentIntent = pi;
            builder.contentTitle = NotificationBuilder.limitText("Exporting...");
            builder.contentText = NotificationBuilder.limitText("Exporting in progress");
            Notification notification = builder.notification;
            notification.icon = R.drawable.ic_notification;
            builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
            builder.setFlag(16, true);
            builder.setPriority(0);
            builder.setStyle(null);
            notification.when = System.currentTimeMillis();
            NotificationManager nm = this.notificationManager;
            NotificationBuilder nb = this.notificationBuilder;
            nm.notify(notificationId, nb.build());
        }

        System.currentTimeMillis();
        Config.enableStatisticsCallback(new ExportCallback(this));
        PermissionHelper.execute(args, new VideoProcessCallback(this, removeAudio));
    }

    public final void openBackgroundEditor() {
        if (AppUtils.isValidActivity(activity) && isAdded()) {
            Intent intent;
            if (this.orientation == ApiEndpoints.ORIENTATION_PORTRAIT) {
                intent = new Intent(this.activity, BackgroundActivityPortrait.class);
                Bundle bundle = new Bundle();
                bundle.putFloat("image_ratio_width", this.imageRatioWidth);
                bundle.putFloat("image_ratio_height", this.imageRatioHeight);
                bundle.putInt("orientation", this.orientation);
                bundle.putBoolean("bg_video", true);
                intent.putExtra("bundle", bundle);

                // Started from the fragment, so result 3112 is delivered to this fragment. The
                // landscape branch below sends the same extras.
                this.startActivityForResult(intent, 3112);
                return;
            }

            intent = new Intent(this.activity, BackgroundActivityLandscape.class);
            Bundle bundle = new Bundle();
            bundle.putInt("orientation", this.orientation);
            bundle.putFloat("image_ratio_width", this.imageRatioWidth);
            bundle.putFloat("image_ratio_height", this.imageRatioHeight);
            bundle.putBoolean("bg_video", true);
            intent.putExtra("bundle", bundle);

            this.startActivityForResult(intent, 3112);
        }
    }

    public final void openTrimEditor() {
        File src = new File(backgroundUrl.replace("file://", ""));
        String srcPath = String.valueOf(src);
        Intent intent = new Intent(activity, TrimVideoActivity.class);
        intent.putExtra("videoPath", srcPath);
        activity.startActivityForResult(intent, 7);
    }

    public final void handleVideoSelection() {
        // Nothing happens when the file does not exist.
        File videoFile = PathUtils.getFile(this.backgroundUrl);
        if (videoFile.exists()) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            // Stays "0" if the file check fails or reading throws. extractMetadata can also return
            // null, which the check below handles.
            String duration = "0";
            try {
                if (PathUtils.isFileExist(videoFile.getAbsolutePath())) {
                    retriever.setDataSource(activity, Uri.fromFile(videoFile));
                    duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                }
            } catch (Throwable t) {
                t.printStackTrace();
            } finally {
                try {
                    retriever.release();
                } catch (Exception ignored) {
                    // release failures are ignored
                }
            }
            long durationMs;
            if (duration != null && duration.length() > 0) {
                try {
                    durationMs = Long.parseLong(duration);
                } catch (Throwable t) {
                    t.printStackTrace();
                    durationMs = 0L;
                }
            } else {
                durationMs = 0L;
            }
            // Integer division truncates before the comparison. 60,999 ms counts as 60 s and skips
            // the trimmer, while 61,000 ms counts as 61 s and opens it. A missing, empty or
            // unparsable duration is treated as 0 and also skips it.
            if (durationMs / 1000L > 60L) {
                // Open trimmer activity if longer than 60 seconds
                Intent trimIntent = new Intent(activity, VideoTrimmerActivity.class);
                trimIntent.putExtra("selected_video", backgroundUrl);
                trimIntent.putExtra("bg_video", false);
                // Trimmer results come back to the activity under 777, and the normal path returns
                // under 210.
                activity.startActivityForResult(trimIntent, 777);
            } else {
                // Otherwise continue with normal fragment
                Intent intent = new Intent(activity, BaseFragmentActivity.class);
                Bundle args = new Bundle();
                args.putInt("video_opt", 1);
                args.putString("img_path", backgroundUrl);
                args.putFloat("image_ratio_width", imageRatioWidth);
                args.putFloat("image_ratio_height", imageRatioHeight);

                intent.putExtra("EXTRA_FRAGMENT_SIGNUP", 10);
                intent.putExtra("bundle", args);
                intent.putExtra("reverse_screen", true);
                intent.putExtra("Background_video", false);

                activity.startActivityForResult(intent, 210);
            }
        }
    }

    public final void createConcatFile() {
        try {
            // Any previous list is deleted first because the writer below opens in append mode.
            // Without the delete, lines from earlier exports would pile up.
            File audioFile = new File(audioInputListPath);
            if (audioFile.exists()) {
                PathUtils.deleteFile(audioFile.getAbsolutePath());
            }

            // Create file if not exists
            if (!audioFile.exists()) {
                boolean created = audioFile.createNewFile();
                if (!created) {
                    new File(audioInputListPath).createNewFile();
                }
            }
            // Calculate repeat count
            double repeatCount = 1.0;
            if (audioDuration <= 0L) {
                String audioPathUri = audioPath;
                String duration = "";
                MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                try {
                    mmr.setDataSource(activity, Uri.parse(audioPathUri));
                    duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                } catch (IllegalArgumentException iae) {
                    iae.printStackTrace();
                } catch (Throwable t) {
                    t.printStackTrace();
                } finally {
                    mmr.release();
                }
                // When no duration is stored, it is read from the file and truncated to whole
                // seconds, so 185,400 ms becomes 185. If extraction yields null or an empty
                // string, the parse throws and the outer catch ends the method, leaving the list
                // file empty.
                audioDuration = (long) (Float.parseFloat(duration) / 1000.0F);
            }

            // The list repeats the track only when audioStartMs exceeds audioDuration; otherwise
            // it holds a single line. For example, audioStartMs 250 with audioDuration 60 gives
            // ceil(4.1667) = 5 lines.
            if (audioStartMs > 0L && audioDuration > 0L && audioStartMs > audioDuration) {
                repeatCount = Math.ceil((double) audioStartMs / (double) audioDuration);
            }

            // Write to file
            try {
                BufferedWriter bw = new BufferedWriter(new FileWriter(audioFile, true));
                int i = 0;
                while (i < (int) repeatCount) {
                    // single quotes inside the path are escaped for the ffmpeg concat list
                    String line = "file '" + audioPath.replace("'", "'\\''") + "'";
                    try {
                        bw.append(line);
                        bw.newLine();
                    } catch (Throwable t) {
                        t.printStackTrace();
                    }
                    i++;
                }
                bw.close();
            } catch (IOException ioe) {
                ioe.printStackTrace();
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public final void openTrimmerBackground() {
        // Open video bg trimming
        if (AppUtils.isValidActivity(activity) && isAdded()) {
            File src = new File(backgroundUrl.replace("file://", ""));
            String srcPath = String.valueOf(src);
            Intent intent = new Intent(activity, VideoTrimmerActivity.class);
            intent.putExtra("selected_video", srcPath);
            intent.putExtra("bg_video", false);
            intent.putExtra("Background_video", true);
            activity.startActivityForResult(intent, 777);
        }
    }

    // ====================== Panel Animations ======================
    public final void slidePanelIn(boolean loadFonts) {
        try {
            refreshStickerList();
            // Set before the animation starts, so the listener sees the new value when it fires.
            this.hasPendingTemplate = loadFonts;
            if (loadFonts) {
                YoYo.with(Techniques.SlideInLeft).duration(700).repeat(0).withListener(new PanelAnimationListener(this, 0)).playOn(layersPanel);
            } else {
                YoYo.with(Techniques.SlideOutLeft).duration(700).repeat(0).withListener(new PanelAnimationListener(this, 1)).playOn(layersPanel);
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public final void SetSeekBar(long time) {
        // Set SeekBar on Timer
        durationSeconds = (int) (time / 1000L);
        if (endTimeText != null) {
            endTimeText.setText(FrameRenderTask.formatTime((long) durationSeconds));
        }
        playSeekBar.setMax((int) durationSeconds);
        // Max was just set to durationSeconds, so the difference is always 0 and the bar restarts
        // at the start. For example, 90,500 ms gives max 90 and progress 0.
        int progress = playSeekBar.getMax() - (int) durationSeconds;
        playSeekBar.setProgress(progress);
    }

    public final void shakeSelectedSticker() {
        if (!locked) {
            this.unlockMessageShown = false;
            // Routing needs both the item type and the matching active index. Any other case,
            // including no selection, goes to stickerView.
            if (selectedItem != null && selectedItem instanceof TextSticker && activeIndex == textStickerType) {
                textStickerView.shakeCurrentSticker();
            } else {
                if (selectedItem != null && selectedItem instanceof GifSticker && activeIndex == imageStickerType) {
                    imageStickerView.shakeCurrentSticker();
                } else {
                    stickerView.shakeCurrentSticker();
                }
            }
        } else if (!unlockMessageShown) {
            loadImage("Unlock your position");
            unlockMessageShown = true;
        }
    }

    public final void setSelectedItem(int count, StickerItem item) {
        // Runs the item update as a task with a result listener and no error listener.
        ItemSetter setter = new ItemSetter(this, count, item, 3);
        DialogResultListener listener = new DialogResultListener(this, 0);

        ItemHolder holder = new ItemHolder();
        holder.task = setter;
        holder.resultListener = listener;

        holder.errorListener = null;
        holder.execute();
    }

    public final void resetSelectedSticker() {
        if (!locked) {
            this.unlockMessageShown = false;
            // Uses the same routing as shakeSelectedSticker: a text item goes to the text view, a
            // GIF goes to the image view, and everything else goes to stickerView.
            if (selectedItem != null && selectedItem instanceof TextSticker && activeIndex == textStickerType) {
                textStickerView.resetCurrentSticker();
            } else {
                if (selectedItem != null && selectedItem instanceof GifSticker && activeIndex == imageStickerType) {
                    imageStickerView.resetCurrentSticker();
                } else {
                    stickerView.resetCurrentSticker();
                }
            }
        } else if (!unlockMessageShown) {
            loadImage("Unlock your position");
            unlockMessageShown = true;
        }
    }

    public final void setAudioEnabled(boolean enabled) {
        this.audioEnabled = enabled;
        if (enabled) {
            audioButton.setImageResource(R.drawable.ic_editor_audio);

            // With no separate audio file, the background music player is controlled instead.
            // audioPath must be non-null here.
            if (audioPath.isEmpty()) {
                if (!backgroundAudioOn) {
                    muteMusicPlayer();
                } else {
                    if (AudioManager.getInstance().player != null) {
                        AudioManager.getInstance().player.setVolume(1.0F);
                    }
                }
            } else {
                if (exoPlayer != null) {
                    exoPlayer.setVolume(1.0F);
                }
            }
        } else {
            // Muting silences both the ExoPlayer and the music player, whichever one is playing.
            audioButton.setImageResource(R.drawable.ic_editor_audio_mute);
            if (exoPlayer != null) {
                exoPlayer.setVolume(0.0F);
            }
            muteMusicPlayer();
        }
    }

    public final void moveStickerUp() {
        if (!locked) {
            unlockMessageShown = false;
            StickerItem stickerItem = this.selectedItem;
            // Routing rule shared by every sticker edit method: a selected TextSticker on the
            // textStickerType tab goes to textStickerView, and a selected GifSticker on the
            // imageStickerType tab goes to imageStickerView. Everything else, including no selection,
            // falls through to stickerView.
            if (stickerItem != null && (stickerItem instanceof TextSticker) && currentTab == textStickerType) {
                StickerView stickerView = textStickerView;
                if (stickerView != null) {
                    stickerView.showIcons = false;
                    stickerView.showBorder = false;
                    stickerView.postInvalidate();
                    // Icons and border are hidden and the view redrawn before the selection is
                    // reported. The reported sticker is the view's current one, not selectedItem.
                    setSelectedItem(11, textStickerView.getCurrentSticker());
                }
            } else if (this.selectedItem != null && (this.selectedItem instanceof GifSticker) && currentTab == imageStickerType) {
                StickerView stickerView2 = imageStickerView;
                if (stickerView2 != null) {
                    stickerView2.showIcons = false;
                    stickerView2.showBorder = false;
                    stickerView2.postInvalidate();
                    setSelectedItem(3, imageStickerView.getCurrentSticker());
                }
            } else if (stickerView != null) {
                stickerView.showIcons = false;
                stickerView.showBorder = false;
                stickerView.postInvalidate();
                setSelectedItem(7, stickerView.getCurrentSticker());
            }
        } else if (!unlockMessageShown) {
            loadImage("Unlock your position");
            unlockMessageShown = true;
        }
    }

    public final void flipStickerHorizontally() {
        if (!locked) {
            unlockMessageShown = false;
            StickerItem stickerItem = this.selectedItem;
            if (stickerItem != null && (stickerItem instanceof TextSticker) && currentTab == textStickerType) {
                textStickerView.flipHorizontally();
            } else if (this.selectedItem != null && (this.selectedItem instanceof GifSticker) && currentTab == imageStickerType) {
                imageStickerView.flipHorizontally();
            } else {
                stickerView.flipHorizontally();
            }
        } else if (!unlockMessageShown) {
            loadImage("Unlock your position");
            unlockMessageShown = true;
        }
    }

    public final void refreshStickerList() {
        if (layerList != null) {
            this.layerList.clear();
            this.layerList.addAll(this.stickerView.getAllSticker());
            // The list is reversed, so the adapter shows stickers in the opposite order from
            // stickerView.getAllSticker().
            Collections.reverse(layerList);
        }
        RecyclerView.Adapter adapter = stickerAdapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        updateLayerButton();
    }

    public final void flipStickerVertically() {
        if (!locked) {
            unlockMessageShown = false;
            StickerItem stickerItem = this.selectedItem;
            if (stickerItem != null && (stickerItem instanceof TextSticker) && currentTab == textStickerType) {
                textStickerView.flipVertically();
            } else if (this.selectedItem != null && (this.selectedItem instanceof GifSticker) && currentTab == imageStickerType) {
                imageStickerView.flipVertically();
            } else {
                stickerView.flipVertically();
            }
        } else if (!unlockMessageShown) {
            loadImage("Unlock your position");
            unlockMessageShown = true;
        }
    }

    public final void handleBack() {
        if (copyButton != null) {
            copyIconActive = false;
            copyButton.setImageResource(com.admaker.videoeditor.R.drawable.ic_editor_copy);
        }
        if (imageStickerView != null) {
            imageStickerView.setLocked(true);
        }
        if (imageStickerView != null) {
            stickerView.setLocked(true);
        }
        if (imageStickerView != null) {
            textStickerView.setLocked(true);
        }
        // A pending template only closes the panel and stops here. The back stack and the save
        // dialogs are not reached.
        if (hasPendingTemplate) {
            slidePanelIn(!hasPendingTemplate);
            return;
        }
        try {
            EditorState.currentTag = "";
            FragmentManager fragmentManager = getFragmentManager();
            if (fragmentManager != null) {
                int stackCount = fragmentManager.getBackStackEntryCount();
                // A fragment on the back stack is popped first. Only when the stack is empty does
                // back fall through to pausing and the exit dialogs.
                if (stackCount > 0) {
                    fragmentManager.popBackStack();
                    backStackIndex = -1;
                    return;
                }
            }
            getChildFragmentManager().getBackStackEntryCount();
        } catch (Throwable th) {
            th.printStackTrace();
        }
        pausePlayback();
        try {
            // Either way, the same dialog is chosen by hasFrame. A changed design, or a template
            // not in preview-original state, also sets bitrateIndex to 3 and stores the font-tip
            // flag first.
            if (changed || (templateData != null && !Boolean.TRUE.equals(templateData.getPreviewOriginal()))) {
                bitrateIndex = 3;
                AppPreferences prefs = AppPreferences.getInstance();
                prefs.editor.putBoolean("is_font_tip_show", true);
                // commit() writes synchronously, so the flag is on disk before the dialog opens.
                prefs.editor.commit();
                if (hasFrame) {
                    showStopEditingDialog();
                } else {
                    showSaveDraftDialog();
                }
                return;
            }
            if (hasFrame) {
                showStopEditingDialog();
            } else {
                showSaveDraftDialog();
            }
        } catch (Throwable th1) {
            th1.printStackTrace();
        }
    }

    public final void rotateStickerLeft() {
        if (!locked) {
            unlockMessageShown = false;
            StickerItem stickerItem = this.selectedItem;
            if (stickerItem != null && (stickerItem instanceof TextSticker) && currentTab == textStickerType) {
                textStickerView.rotateLeft();
            } else if (this.selectedItem != null && (this.selectedItem instanceof GifSticker) && currentTab == imageStickerType) {
                imageStickerView.rotateLeft();
            } else {
                stickerView.rotateLeft();
            }
        } else if (!unlockMessageShown) {
            loadImage("Unlock your position");
            unlockMessageShown = true;
        }
    }

    public final void openSignupActivity() {
        // Runs only while baseActivity is a valid context and the fragment is added.
        if (AppUtils.isValidContext(baseActivity) && isAdded()) {
            Intent intent = new Intent(baseActivity, BaseFragmentActivity.class);
            intent.putExtra("EXTRA_FRAGMENT_SIGNUP", 4);
            baseActivity.startActivity(intent);
        }
    }

    public final void scaleSticker(float f) {
        if (!locked) {
            unlockMessageShown = false;
            StickerItem stickerItem = this.selectedItem;
            if (stickerItem != null && (stickerItem instanceof TextSticker) && currentTab == textStickerType) {
                textStickerView.scale(f);
            } else if (this.selectedItem != null && (this.selectedItem instanceof GifSticker) && currentTab == imageStickerType) {
                imageStickerView.scale(f);
            } else {
                stickerView.scale(f);
            }
        } else if (!unlockMessageShown) {
            loadImage("Unlock your position");
            unlockMessageShown = true;
        }
    }

    public final void pausePlayback() {
        if (AudioManager.getInstance().player != null) {
            Player player = AudioManager.getInstance().player;
            if (player != null) {
                player.pause();
            }
            // btnPlayPause must be non-null whenever either player exists, since the icon is reset
            // without a check.
            btnPlayPause.setImageResource(com.admaker.videoeditor.R.drawable.obaudiopicker_ic_play);
        }
        if (exoPlayer != null) {
            exoPlayer.isLoading();
            exoPlayer.setPlayWhenReady(false);
            exoPlayer.pause();
            btnPlayPause.setImageResource(com.admaker.videoeditor.R.drawable.obaudiopicker_ic_play);
        }
    }

    public final void shareDesign() {
        // Only shows an ad through AdvertiseDataManager, and only while baseActivity is valid and
        // the fragment is added.
        if (AppUtils.isValidContext(baseActivity) && isAdded()) {
            AdvertiseDataManager manager = AdvertiseDataManager.getInstance();
            manager.openMoreApps(baseActivity);
        }
    }

    public final void resetStickerTransform() {
        try {
            if (!locked) {
                unlockMessageShown = false;
                StickerItem stickerItem = this.selectedItem;
                if (stickerItem != null && (stickerItem instanceof TextSticker) && currentTab == textStickerType) {
                    textStickerView.resetTransform();
                } else if (this.selectedItem != null && (this.selectedItem instanceof GifSticker) && currentTab == imageStickerType) {
                    imageStickerView.resetTransform();
                } else {
                    stickerView.resetTransform();
                }
            } else if (!unlockMessageShown) {
                loadImage("Unlock your position");
                unlockMessageShown = true;
            }
        } catch (Throwable th) {
            AppUtils.logException(new Throwable("NEWEditorFragment: OnControlTop " + th));
        }
    }

    public final void playAudio() {
        if (!(audioPath == null || audioPath.isEmpty())) {
            btnPlayPause.setImageResource(com.admaker.videoeditor.R.drawable.obaudiopicker_ic_pause);
            stopOtherPlayback();
            // An existing player is restarted from 0 rather than rebuilt. Only a missing player
            // goes through preparePlayer. A null or empty audioPath does nothing.
            if (exoPlayer != null) {
                exoPlayer.seekTo(0L);
                exoPlayer.setPlayWhenReady(true);
                return;
            }
            preparePlayer(audioPath);
        }
    }

    public final void setStickerVisible(boolean visible) {
        if (!locked) {
            unlockMessageShown = false;
            StickerItem stickerItem = this.selectedItem;
            if (stickerItem != null && (stickerItem instanceof TextSticker) && currentTab == textStickerType) {
                textStickerView.setStickerVisible(visible);
            } else if (this.selectedItem != null && (this.selectedItem instanceof GifSticker) && currentTab == imageStickerType) {
                imageStickerView.setStickerVisible(visible);
            } else {
                stickerView.setStickerVisible(visible);
            }
        } else if (!unlockMessageShown) {
            loadImage("Unlock your position");
            unlockMessageShown = true;
        }
    }

    public final void togglePlayback() {
        // Playback toggles only when AudioManager holds a player and no export is running.
        if (AudioManager.getInstance().player != null && !exporting) {
            if (!AudioManager.getInstance().isPlaying()) {
                if (AudioManager.getInstance().player != null) {
                    loadVideo(backgroundUrl, true);
                    btnPlayPause.setImageResource(com.admaker.videoeditor.R.drawable.obaudiopicker_ic_pause);
                }
                playAudio();
            } else {
                playAudio();
                // When AudioManager is already playing and audio is enabled, exoPlayer is muted
                // after restarting.
                if (audioEnabled && exoPlayer != null) {
                    exoPlayer.setVolume(0.0F);
                }
            }
        }
    }

    public final void duplicateSticker() {
        if (!locked) {
            unlockMessageShown = false;
            StickerItem stickerItem = this.selectedItem;
            if (stickerItem != null && (stickerItem instanceof TextSticker) && currentTab == textStickerType) {
                textStickerView.duplicateCurrentSticker();
            } else if (this.selectedItem != null && (this.selectedItem instanceof GifSticker) && currentTab == imageStickerType) {
                imageStickerView.duplicateCurrentSticker();
            } else {
                stickerView.duplicateCurrentSticker();
            }
        } else if (!unlockMessageShown) {
            loadImage("Unlock your position");
            unlockMessageShown = true;
        }
    }

    public final void preparePlayer(String str) {
        // Any old player is released before a new one is built, so only one player is held in
        // exoPlayer at a time.
        if (exoPlayer != null) {
            releasePlayer();
        }
        if (AppUtils.isValidContext(baseActivity.getApplicationContext())) {
            exoPlayer = new ExoPlayer.Builder(baseActivity.getApplicationContext()).build();
        }
        MediaItem build = null;
        // A positive trim end shorter than the track clips playback to it
        if (audioStartMs > 0 && audioStartMs < audioDuration) {
            // Spaces are escaped as %20 so the string parses as a single URI. The clip runs
            // from 0 to audioStartMs; for example, 15000 against a 60000 ms track plays only
            // the first 15 s.
            build = new MediaItem.Builder().setUri(str.replace(" ", "%20")).setMimeType("audio/mpeg").setClipStartPositionMs(0L).setClipEndPositionMs(audioStartMs).build();
        } else {
            build = new MediaItem.Builder().setUri(str.replace(" ", "%20")).setMimeType("audio/mpeg").build();
        }
        if (build != null) {
            exoPlayer.clearMediaItems();
            exoPlayer.setMediaItem(build);
            // 2 is Player.REPEAT_MODE_ALL, so the clipped or full track loops.
            exoPlayer.setRepeatMode(2);
            exoPlayer.setPlayWhenReady(true);
            exoPlayer.seekTo(0L);
            exoPlayer.prepare();
            // The enabled state is applied again after prepare() so the new player gets the
            // current audio setting.
            setAudioEnabled(audioEnabled);
            SetSeekBar(audioStartMs);
        }
    }

    public final void clearStickerSelection() {
        if (!locked) {
            unlockMessageShown = false;
            StickerItem stickerItem = this.selectedItem;
            if (stickerItem != null && (stickerItem instanceof TextSticker) && currentTab == textStickerType) {
                textStickerView.clearSelection();
            } else if (this.selectedItem != null && (this.selectedItem instanceof GifSticker) && currentTab == imageStickerType) {
                imageStickerView.clearSelection();
            } else {
                stickerView.clearSelection();
            }
        } else if (!unlockMessageShown) {
            loadImage("Unlock your position");
            unlockMessageShown = true;
        }
    }

    public final void playAudioSource(String path, boolean recreatePlayer) {
        try {
            if (path == null || path.isEmpty()) return;
            // Without a current audioPath the player is released; otherwise that path is stopped
            // first.
            if (audioPath == null || audioPath.isEmpty()) {
                releasePlayer();
            } else {
                stopAudio(audioPath);
            }
            setAudioEnabled(audioEnabled);
            if (path.startsWith("file://")) {
                try {
                    AudioManager.getInstance().load(path, null, 2, true);
                    if (AudioManager.getInstance().player != null) {
                        AudioManager.getInstance().player.addListener(new AudioSourceListener(this, path));
                    }
                } catch (Throwable th2) {
                    th2.printStackTrace();
                }
            } else if (path.startsWith("http://") || path.startsWith("https://")) {
                try {
                    AudioManager.getInstance().load(path, null, 2, true);
                    if (AudioManager.getInstance().player != null) {
                        AudioManager.getInstance().player.addListener(new HttpAudioListener(this));
                        AudioManager.getInstance().player.addListener(new HttpAudioSourceListener(this, path));
                    }
                } catch (Throwable th3) {
                    th3.printStackTrace();
                }
            } else {
                try {
                    String assetPath = assetPrefix + path;
                    AudioManager.getInstance().load(assetPath, null, 2, true);
                    if (AudioManager.getInstance().player != null) {
                        AudioManager.getInstance().player.addListener(new AudioPrepareListener(this));
                        AudioManager.getInstance().player.addListener(new LocalAudioListener(this, assetPath));
                    }
                } catch (Throwable th4) {
                    th4.printStackTrace();
                }
            }
            // The background is replaced only when a change is pending, the caller asked for it,
            // and a background model exists. Its color is cleared so the image takes effect.
            if (backgroundChanged && recreatePlayer && !path.isEmpty() && backgroundModel != null) {
                backgroundModel.setBackgroundImage(path);
                backgroundModel.setBackgroundColor("");
                setSelectedItem(12, null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void applyStickerText() {
        StickerView stickerView2 = VideoEditorFragment.this.stickerView;
        if (stickerView2 != null) {
            StickerItem currentSticker = stickerView2.getCurrentSticker();
            // Only a GifSticker with a non-empty stickerImage opens the editor. outputPath and
            // editMode are assigned before startCrop runs.
            if (currentSticker instanceof GifSticker) {
                try {
                    if (currentSticker.stickerImage != null && currentSticker.stickerImage.length() > 0) {
                        VideoEditorFragment videoEditorFragment = VideoEditorFragment.this;
                        videoEditorFragment.outputPath = videoEditorFragment.resolveMediaPath(currentSticker.stickerImage);
                        VideoEditorFragment.this.editMode = 3;
                        VideoEditorFragment.this.startCrop();
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
    }

    /**
     * Writes nothing unless both templateData and currentDesign are set. currentDesign's sample
     * image is also updated to the new path.
     */
    public final void saveTemplate(String path) {
        if (!(templateData == null || currentDesign == null)) {
            DesignJson jsonFile = new DesignJson();
            FrameJson frameJson = new FrameJson();
            BackgroundJson backgroundJson = new BackgroundJson();
            AudioJson audioJson = new AudioJson();
            ArrayList<ImageStickerJson> imageStickerJsons = new ArrayList<>();
            ArrayList<StickerJson> stickerJsons = new ArrayList<>();
            ArrayList<TextJson> textJsons = new ArrayList<>();
            DesignJson designJson = currentDesign;
            if (designJson != null) {
                designJson.setSampleImg(path);
            }
            jsonFile.setSampleImg(path);
            jsonFile.setIsFeatured(templateData.getIsFeatured());
            jsonFile.setShowLastEditDialog(false);
            // The saved copy has fixed offline, free and id values. Only featured, width and
            // height come from templateData.
            jsonFile.setIsOffline(1);
            jsonFile.setIsFree(1);
            jsonFile.setJsonId(0);
            jsonFile.setWidth(templateData.getWidth());
            jsonFile.setHeight(templateData.getHeight());
            frameJson.setFrameImage(cachedPath);
            backgroundJson.setBackgroundImage(backgroundUrl);
            backgroundJson.setBackgroundColor(currentDesign.getBackgroundJson() != null && currentDesign.getBackgroundJson().getBackgroundColor() != null ? currentDesign.getBackgroundJson().getBackgroundColor() : "");
            audioJson.setAudio_url(audioPath);
            if (imageStickerView != null) {
                imageStickerView.getStickerCount();
                // The sticker list is copied before the loop, so the loop walks a snapshot of the
                // view's stickers.
                ArrayList stickers = new ArrayList<>(imageStickerView.getAllSticker());
                for (int i = 0; i < stickers.size(); i++) {
                    if (imageStickerView != null) {
                        ImageStickerJson imageStickerJson = imageStickerView.toImageStickerJson((StickerItem) stickers.get(i));
                        // Every image sticker's drawable must be a BitmapDrawable, or the cast
                        // throws. Each bitmap is written as a PNG named by the current millisecond
                        // time, its layer and its place there, so stickers saved within one
                        // millisecond keep their own files.
                        imageStickerJson.setImageStickerImage(PathUtils.toUriString(PathUtils.saveBitmap(activity, ((BitmapDrawable) ((StickerItem) stickers.get(i)).getDrawable()).getBitmap(), BusinessCardApplication.saveTemplatesDir, Long.valueOf(System.currentTimeMillis()).toString() + "_image_" + i, Bitmap.CompressFormat.PNG)));
                        imageStickerJsons.add(imageStickerJson);
                    }
                }
            }
            if (stickerView != null) {
                stickerView.getStickerCount();
                ArrayList stickers = new ArrayList<>(stickerView.getAllSticker());
                for (int i = 0; i < stickers.size(); i++) {
                    if (stickerView != null) {
                        StickerJson stickerJson = stickerView.toStickerJson((StickerItem) stickers.get(i));
                        stickerJson.setStickerImage(PathUtils.toUriString(PathUtils.saveBitmap(activity, ((BitmapDrawable) ((StickerItem) stickers.get(i)).getDrawable()).getBitmap(), BusinessCardApplication.saveTemplatesDir, Long.valueOf(System.currentTimeMillis()).toString() + "_sticker_" + i, Bitmap.CompressFormat.PNG)));
                        stickerJsons.add(stickerJson);
                    }
                }
            }
            if (textStickerView != null) {
                textStickerView.getStickerCount();
                ArrayList stickers = new ArrayList<>(textStickerView.getAllSticker());
                for (int i = 0; i < stickers.size(); i++) {
                    // Every sticker in textStickerView must be a TextSticker for this cast.
                    textJsons.add(((TextSticker) stickers.get(i)).toTextJson());
                }
            }
            jsonFile.setFrameJson(frameJson);
            jsonFile.setBackgroundJson(backgroundJson);
            jsonFile.setAudioJson(audioJson);
            jsonFile.setImageStickerJson(imageStickerJsons);
            jsonFile.setStickerJson(stickerJsons);
            jsonFile.setTextJson(textJsons);
            if (dbHelper != null && progressDialogHolder != null) {
                // -1 means no stored row yet. An id that is not found in the templates table is
                // also treated as new and inserted.
                if (selectedIndex != -1) {
                    if (dbHelper.exists(BusinessCardContentProvider.RE_EDIT_URI, "id", (long) selectedIndex)) {
                        DesignStore progressDialogHolder = this.progressDialogHolder;
                        String json = getGson().toJson(jsonFile);
                        progressDialogHolder.update(selectedIndex, json);
                    } else {
                        // The row id returned by insert is parsed into selectedIndex, so later
                        // saves update that row. A non-numeric return throws
                        // NumberFormatException.
                        selectedIndex = Integer.parseInt(progressDialogHolder.saveDesign(new Gson().toJson(jsonFile)));
                    }
                } else {
                    selectedIndex = Integer.parseInt(progressDialogHolder.saveDesign(new Gson().toJson(jsonFile)));
                }
            }
            jsonFile.toString();
        }
    }

    /**
     * The font is stored in StickerSettings and backgroundChanged is set even when no text sticker
     * is selected.
     */
    public final void applyFontToSticker(String str, Typeface typeface) {
        StickerSettings.selectedFont = str;
        backgroundChanged = true;
        try {
            if (textStickerView != null) {
                StickerItem currentSticker = textStickerView.getCurrentSticker();
                if (!(currentSticker == null || !(currentSticker instanceof TextSticker))) {
                    TextSticker textSticker = (TextSticker) currentSticker;
                    textSticker.textPaint.setTypeface(typeface);
                    textSticker.fontName = str;
                    ((TextSticker) currentSticker).resizeText();
                    textStickerView.postInvalidate();
                    setSelectedItem(11, currentSticker);
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    public final void releasePlayer() {
        if (exoPlayer != null) {
            exoPlayer.isLoading();
            exoPlayer.getPlayWhenReady();
            exoPlayer.release();
        }
    }

    /**
     * The color is stored globally even when the current sticker is not a GifSticker. Only a
     * GifSticker is recolored and reported.
     */
    public final void applyStickerColor(int i) {
        StickerSettings.selectedColor = i;
        backgroundChanged = true;
        if (stickerView != null) {
            StickerItem currentSticker = stickerView.getCurrentSticker();
            if (!(currentSticker == null || !(currentSticker instanceof GifSticker))) {
                currentSticker.colorApplied = true;
                currentSticker.color = i;
                stickerView.setStickerColor(i, currentSticker);
                stickerView.postInvalidate();
                setSelectedItem(7, currentSticker);
            }
        }
        if (AppUtils.isValidContext(getActivity()) && isAdded()) {
            FragmentManager supportFragmentManager = getActivity().getSupportFragmentManager();
            if (supportFragmentManager != null) {
                ColorPickerFragment colorPickerFragment = (ColorPickerFragment) supportFragmentManager.findFragmentByTag(ColorPickerFragment.class.getName());
                if (colorPickerFragment != null) {
                    try {
                        if (AppUtils.isValidContext(colorPickerFragment.getActivity())) {
                            FragmentManager supportFragmentManager2 = colorPickerFragment.getActivity().getSupportFragmentManager();
                            FragmentRef fragmentRef = colorPickerFragment.fragmentRef;
                            Fragment fragment2 = null;
                            if (fragmentRef != null) {
                                fragment2 = fragmentRef.fragment;
                            }
                            // The options panel is refreshed by tag and again through the color
                            // picker's fragmentRef. If both point to the same fragment, it
                            // refreshes twice.
                            StickerOptionsFragment stickerOptionsFragment = (StickerOptionsFragment) supportFragmentManager2.findFragmentByTag(StickerOptionsFragment.class.getName());
                            if (stickerOptionsFragment != null) {
                                stickerOptionsFragment.refresh();
                            }
                            if (colorPickerFragment.fragmentRef != null && fragment2 != null && (fragment2 instanceof StickerOptionsFragment)) {
                                ((StickerOptionsFragment) fragment2).refresh();
                            }
                        }
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        this.activity = baseActivity;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        if (loadAdError != null && loadAdError.toString() != null && loadAdError.toString().length() > 0) {
            loadAdError.toString();
        }
    }

    @Override
    public final void onRewardedAdClosed() {
        // This acts only while isTransitioning is set. The flag is cleared first, so a second
        // reward callback changes nothing.
        if (this.isTransitioning) {
            this.isTransitioning = false;
            AppPreferences preferences = AppPreferences.getInstance();
            String currentTime = AppUtils.getCurrentTime();
            // commit() writes the reward time synchronously, before any of the UI changes below.
            preferences.editor.putString("reward_time_watermark", currentTime);
            preferences.editor.commit();
            View view = this.progressBar;
            if (view != null) {
                view.setVisibility(View.GONE);
            }
            Dialog dialog = this.activeDialog;
            if (dialog != null && dialog.isShowing()) {
                this.activeDialog.dismiss();
            }
            // Tab 1 only restores autoplay and the controls. Tab 2 also resets bitrateIndex to 1
            // and then continues through handleModeAction or the permission request. Any other tab
            // only gets the progress bar and dialog hidden.
            int i = this.selectedTab;
            if (i != 1) {
                if (i == 2) {
                    this.watermarkRemoved = true;
                    updateControlVisibility(true, true);
                    bitrateIndex = 1;
                    // API 33 (Android 13) and later go straight to handleModeAction. Older
                    // releases ask for storage permissions first.
                    if (Build.VERSION.SDK_INT >= 33) {
                        handleModeAction();
                    } else {
                        requestStoragePermissions();
                    }
                }
            } else {
                this.watermarkRemoved = true;
                updateControlVisibility(true, true);
            }
        }
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        DesignEventCallback imagePickCallback = this.imagePickCallback;
        ExportCallback videoPickCallback = this.videoPickCallback;
        DelayedResumeTask hideProgressTask = this.hideProgressTask;

        // Request codes are matched to the screens this fragment or its activity started. Unknown
        // codes are ignored.
        switch (i) {
            case 1 -> {
                if (i2 == Activity.RESULT_OK && intent != null) {
                    Uri data = intent.getData();
                    if (data == null) {
                        hideProgressBar();
                        Toast.makeText(this.activity, getString(R.string.toast_cannot_retrieve_selected_video), Toast.LENGTH_SHORT).show();
                    } else if (AppUtils.isActivityValid(this.activity) && isAdded()) {
                        String appCreateNewVideoPath = AudioPickerUtils.getPath(this.activity, data);
                        if (PathUtils.isVideoFile(appCreateNewVideoPath)) {
                            if (appCreateNewVideoPath != null && !appCreateNewVideoPath.isEmpty()) {
                                File file = new File(appCreateNewVideoPath);
                                long videoLength = PathUtils.getDuration(this.activity, file);
                                long fileSizeKb = file.length() / 1024L;
                                // Both limits must hold to skip trimming. The size is in whole
                                // kilobytes by integer division, so 51,199 bytes counts as 49 and
                                // passes, while 51,200 bytes counts as 50 and goes to the trimmer.
                                // A clip with videoLength 3000 but 60 KB is still trimmed.
                                if (videoLength < 4000L && fileSizeKb < 50L) {
                                    this.backgroundChanged = true;
                                    backgroundUrl = PathUtils.toFileUrl(appCreateNewVideoPath);
                                    loadVideo(backgroundUrl, true);
                                } else {
                                    Intent intent2 = new Intent(this.activity, VideoTrimmerActivity.class);
                                    intent2.putExtra("selected_video", appCreateNewVideoPath);
                                    // The trimmer is started from the host activity, not from this
                                    // fragment, and its result comes back under request code 777.
                                    this.activity.startActivityForResult(intent2, 777);
                                }
                            } else {
                                Toast.makeText(this.activity, getString(R.string.toast_cannot_retrieve_selected_video), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            AppUtils.showMessage(this.activity, btnSave, "Please select mp4 video.");
                        }
                    }
                }
            }
            case 7 -> {
                if (i2 == Activity.RESULT_OK && intent != null) {
                    String extras = intent.getStringExtra("filter_screen");
                    if (extras != null && extras.length() > 0) {
                        this.backgroundChanged = true;
                        backgroundUrl = PathUtils.toFileUrl(extras);
                        loadVideo(backgroundUrl, true);

                        // The new background is loaded first. Then cancelHideCallback runs, and
                        // hideProgressTask runs at once. The same order is used for results 200,
                        // 210, 777 and 3112.
                        cancelHideCallback();
                        if (hideProgressTask != null) {
                            hideProgressTask.run();
                        }
                    }
                }
            }
            case 69 -> {
                if (i2 == Activity.RESULT_OK) {
                    Uri output = UCrop.getOutput(intent);
                    Objects.toString(output);
                    hideProgressBar();
                    if (output != null) {
                        try {
                            if (output.toString().length() > 0) {
                                // editMode chooses where a cropped image goes. 1 adds a new
                                // sticker to stickerView, 2 hands it to applySelectedImage, and
                                // any other value (3, from applyStickerText) replaces the selected
                                // sticker of stickerView that was cropped.
                                switch (this.editMode) {
                                    case 1:
                                        PathUtils.toFileUrl(output.toString());
                                        String p = PathUtils.toFileUrl(output.toString());

                                        loadStickerImage(p, stickerView);
                                        break;
                                    case 2:
                                        applySelectedImage(PathUtils.toFileUrl(output.toString()));
                                        break;
                                    default:
                                        String p2 = PathUtils.toFileUrl(output.toString());
                                        replaceImageSticker(p2, stickerView);
                                        break;
                                }
                            }
                        } catch (Throwable th) {
                            th.printStackTrace();
                        }
                    }
                } else if (i2 == UCrop.RESULT_ERROR) {
                    hideProgressBar();
                    try {
                        Throwable error = UCrop.getError(intent);
                        if (error != null && error.getMessage() != null) {
                            hideProgressBar();
                            loadVideoPreview("Application is unable to connect with internet!");
                            error.getMessage();
                        }
                    } catch (Throwable th2) {
                        th2.printStackTrace();
                    }
                } else if (i2 == Activity.RESULT_CANCELED) {
                    hideProgressBar();
                }
            }
            case 111 -> {
                switch (i2) {
                    // The codes here are result codes from the screen started with request 111.
                    // 123 asks for storage permissions, 33333 drops the music and turns background
                    // audio off, 44444 delivers a trimmed audio file, and 66666 only clears the
                    // stored music path.
                    case 123 -> requestStoragePermissions();
                    case 33333 -> {
                        removeMusic(true);
                        muteMusicPlayer();
                    }
                    case 44444 -> {
                        if (intent != null && intent.hasExtra("TRIM_FILE_PATH")) {
                            this.audioReady = false;
                            String appCreateNewVideoPath = intent.getStringExtra("TRIM_FILE_PATH");
                            if (intent.hasExtra("TRIM_FILE_DURATION")) {
                                intent.getIntExtra("TRIM_FILE_DURATION", 0);
                            }
                            // audioReady is cleared above and the background video is reloaded
                            // with false, keeping backgroundUrl, so only the audio changes.
                            this.audioPath = PathUtils.toFileUrl(appCreateNewVideoPath);
                            this.backgroundAudioOn = true;
                            loadVideo(backgroundUrl, false);
                            // The video player's volume follows audioEnabled, at 1 or 0. The music
                            // player is muted in both branches.
                            if (this.audioEnabled) {
                                Player player = this.exoPlayer;
                                if (player != null) {
                                    player.setVolume(1.0f);
                                }
                                muteMusicPlayer();
                            } else {
                                Player player = this.exoPlayer;
                                if (player != null) {
                                    player.setVolume(0.0f);
                                }
                                muteMusicPlayer();
                            }
                            executeTask("");
                        }
                    }
                    case 66666 -> AppPreferences.getInstance().setMusicPath("");
                }
            }
            case 200 -> {
                if (i2 == Activity.RESULT_OK && intent != null) {
                    String bgPath = intent.getStringExtra("crop_screen");

                    this.backgroundChanged = true;

                    loadVideo(backgroundUrl = PathUtils.toFileUrl(bgPath), true);

                    this.cropVideoPath = fileUtils.getFolderPath() + PathUtils.buildFileName(BusinessCardApplication.bgVideoCropDir) + ".mp4";

                    cancelHideCallback();

                    if (hideProgressTask != null) {
                        hideProgressTask.run();
                    }
                }
            }
            case 210 -> {
                if (i2 == Activity.RESULT_OK && intent != null) {
                    String extras = intent.getStringExtra("reverse_screen");
                    if (extras != null && extras.length() > 0) {
                        this.backgroundChanged = true;
                        backgroundUrl = PathUtils.toFileUrl(extras);
                        loadVideo(backgroundUrl, true);

                        cancelHideCallback();

                        if (hideProgressTask != null) {
                            hideProgressTask.run();
                        }
                    }
                }
            }
            case 777 -> {
                if (i2 == Activity.RESULT_OK && intent != null) {
                    String outputFilePath2 = intent.getStringExtra("selected_trim_video");

                    intent.getStringExtra("selected_video");

                    intent.getBooleanExtra("back_video", false);

                    if (outputFilePath2 != null && outputFilePath2.length() > 0) {
                        this.backgroundChanged = true;
                        backgroundUrl = PathUtils.toFileUrl(outputFilePath2);
                        loadVideo(backgroundUrl, true);
                    }

                    cancelHideCallback();

                    if (hideProgressTask != null) {
                        hideProgressTask.run();
                    }
                }
            }
            case 1422 -> {
                if (i2 == Activity.RESULT_OK && intent != null) {
                    String path = intent.getStringExtra("img_path");
                    if (path != null && !path.isEmpty()) {
                        PathUtils.toFileUrl(path);
                        String path2 = PathUtils.toFileUrl(path);
                        replaceBackgroundSticker(path2, stickerView);
                    }
                }
            }
            case 1712 -> {
                if (i2 == Activity.RESULT_OK && intent != null) {

                    String path = intent.getStringExtra("img_path");
                    if (path != null && !path.isEmpty()) {
                        this.backgroundChanged = true;
                        if (path.length() > 0) {
                            applySelectedImage(path);
                        }
                    }
                }
            }
            case 3111 -> {
                if (i2 == Activity.RESULT_OK && intent != null) {

                    // The picker is built once, and only while the activity is valid and the
                    // fragment is added. Later results reuse it with the callback set at creation.
                    // If it cannot be built, the result is dropped.
                    if (this.imageGalleryPicker == null && AppUtils.isActivityValid(this.activity) && isAdded()) {
                        this.imageGalleryPicker = new ImagePicker(this.activity, 1);
                        this.imageGalleryPicker.callback = imagePickCallback;
                    }

                    if (this.imageGalleryPicker != null) {
                        this.imageGalleryPicker.handleResult(intent);
                    }
                } else {
                    hideProgressBar();
                }
            }
            case 3112 -> {
                if (i2 == Activity.RESULT_OK && intent != null) {
                    String path = intent.getStringExtra("img_path");
                    if (path != null && !path.isEmpty()) {
                        if (hasAudioTrack(PathUtils.toFile(path).getAbsolutePath())) {
                            // This applies only when the new video carries its own audio. With
                            // audioReady set, the current music is removed without asking.
                            // Otherwise the user is asked first, with listener id 3. Either way
                            // the new video loads below straight away, before any answer.
                            if (this.audioReady) {
                                removeMusic(false);
                            } else {
                                ConfirmDialog dialog = ConfirmDialog.newInstance("Replace music", "New video has music so do you want to remove your existing music ?", "Yes", "No", "");
                                dialog.listener = new DialogResultListener(this, 3);
                                if (AppUtils.isActivityValid(baseActivity) && isAdded()) {
                                    Dialog dialog2 = dialog.createDialog(baseActivity);
                                    if (dialog2 != null) {
                                        dialog2.show();
                                    }
                                }
                            }
                        }
                        this.backgroundChanged = true;
                        // Stored as a file URL like the other results, so a saved design finds the
                        // file again. A picked image is shown and kept as the design's background.
                        backgroundUrl = PathUtils.toFileUrl(path);
                        cachedFile = path;
                        if (PathUtils.isVideoFile(path)) {
                            loadVideo(backgroundUrl, true);
                        } else {
                            // the old video stops, and the image has no length of its own
                            if (AudioManager.getInstance().player != null) AudioManager.getInstance().player.stop();
                            audioStartMs = 0;
                            loadBackgroundImage(backgroundView, backgroundUrl);
                            if (backgroundModel != null) backgroundModel.setBackgroundImage(backgroundUrl);
                        }

                        cancelHideCallback();

                        if (hideProgressTask != null) {
                            hideProgressTask.run();
                        }
                    }
                }
            }
            case 4222 -> {
                try {
                    if (i2 == Activity.RESULT_OK && intent != null) {
                        if (this.imageCameraPicker == null && AppUtils.isActivityValid(this.activity) && isAdded()) {
                            this.imageCameraPicker = new ImagePicker(this.activity, 0);
                            this.imageCameraPicker.callback = imagePickCallback;
                            // outputPath is copied only when the picker is created, so a later
                            // change to this.outputPath does not reach an existing picker.
                            this.imageCameraPicker.outputPath = this.outputPath;
                        }
                        if (this.imageCameraPicker != null) {
                            this.imageCameraPicker.handleResult(intent);
                        }
                        return;
                    }
                    // A cancelled pick does nothing. Any other non-OK code falls back to the file
                    // outputPath already names, or shows an error when outputPath is empty.
                    if (i2 == Activity.RESULT_CANCELED) {
                        return;
                    }
                    String appCreateNewVideoPath2 = this.outputPath;
                    if (appCreateNewVideoPath2 == null || appCreateNewVideoPath2.length() <= 0) {
                        setMessageText(getString(R.string.err_failed_to_pick_img));
                        return;
                    }
                    String optionPath = this.outputPath;
                    handleSelectedImage(optionPath);
                } catch (Throwable th5) {
                    th5.printStackTrace();
                }
            }
            case 5333 -> {
                if (i2 == Activity.RESULT_OK && intent != null) {

                    // audioReady is set only when this picker is first created, not on later
                    // results. Unlike 3111, no activity or isAdded check guards creation.
                    if (this.videoGalleryPicker == null) {
                        this.audioReady = true;
                        this.videoGalleryPicker = new VideoPicker(this.activity, 1);
                        this.videoGalleryPicker.callback = videoPickCallback;
                    }

                    this.videoGalleryPicker.handleResult(intent);
                } else {
                    hideProgressBar();
                }
            }
            case 6444 -> {
                if (i2 == Activity.RESULT_OK && intent != null) {
                    if (this.videoCameraPicker == null) {
                        this.videoCameraPicker = new VideoPicker(this.activity, 0);
                        this.videoCameraPicker.callback = videoPickCallback;
                        this.videoCameraPicker.outputPath = this.outputPath;
                    }
                    this.videoCameraPicker.handleResult(intent);
                } else {
                    // Unlike 4222, a cancelled result also takes this fallback to outputPath.
                    String appCreateNewVideoPath2 = this.outputPath;
                    if (appCreateNewVideoPath2 == null || appCreateNewVideoPath2.length() <= 0) {
                        AppUtils.showMessageRes(activity, btnSave, R.string.err_failed_to_pick_img);
                        return;
                    }
                    String imgPath = this.outputPath;
                    onVideoPicked(imgPath);
                }
            }
            default -> {
            }
        }
    }

    /**
     * true turns background audio off and false keeps it on. Both clear audioPath.
     */
    public final void removeMusic(boolean z) {
        if (z) {
            this.backgroundAudioOn = false;
        } else {
            this.backgroundAudioOn = true;
        }
        this.audioPath = "";
        Player player = this.exoPlayer;
        if (player != null) {
            player.getPlayWhenReady();
            // stop() with clearMediaItems() resets the player, dropping its media and position, so
            // the next loadVideo has to prepare it again.
            this.exoPlayer.stop();
            this.exoPlayer.clearMediaItems();
        }
        // Music returns to full volume only when audio is enabled and the shared music player
        // exists.
        if (this.audioEnabled && AudioManager.getInstance().player != null) {
            AudioManager.getInstance().player.setVolume(1.0f);
        }
        executeTask("");
    }

    public final void updateTextStickerStyle(int i) {
        this.backgroundChanged = true;
        StickerView stickerView2 = this.textStickerView;
        if (stickerView2 != null) {
            StickerItem currentSticker = stickerView2.getCurrentSticker();
            if (currentSticker != null && currentSticker instanceof TextSticker) {
                TextSticker textSticker = (TextSticker) currentSticker;
                textSticker.setStyle(i);
                // The layout is rebuilt before the redraw so the new style is measured.
                // postInvalidate may be called off the UI thread.
                textSticker.updateLayout();
                this.textStickerView.postInvalidate();
                setSelectedItem(11, currentSticker);
            }
        }
    }

    public final void replaceBackgroundSticker(String videoUrl, StickerView stickerView) {
        StickerItem currentSticker = stickerView.getCurrentSticker();
        if (currentSticker == null) {
            loadStickerImage(videoUrl, stickerView);
            return;
        }
        // A GifSticker is swapped asynchronously once the bitmap loads. A selected sticker of any
        // other type is left untouched. With nothing selected, a new sticker is added instead.
        if (currentSticker instanceof GifSticker) {
            Objects.toString(currentSticker.content);
            currentSticker.getWidth();
            currentSticker.getHeight();
            // This variant passes mode 2 and error handler 12. replaceOverlaySticker passes 0 and
            // 6, and replaceImageSticker passes 1 and 11.
            StickerReplaceTask stickerImagesTask = new StickerReplaceTask(this, currentSticker, videoUrl, stickerView, 2);
            ErrorHandler errorHandler = new ErrorHandler(12);
            this.imageLoader.loadBitmap(videoUrl, stickerImagesTask, errorHandler, LoadPriority.IMMEDIATE);
            stickerView.getChildCount();
        }
    }

    public final void updateTextStickerColor(int i) {
        // The color is stored globally even when no text sticker is selected.
        StickerSettings.selectedColor = i;
        this.backgroundChanged = true;
        StickerView stickerView2 = this.textStickerView;
        if (stickerView2 != null) {
            StickerItem currentSticker = stickerView2.getCurrentSticker();
            if (currentSticker != null && currentSticker instanceof TextSticker) {
                TextSticker textSticker = (TextSticker) currentSticker;
                textSticker.setTextColor(i);
                textSticker.updateLayout();
                this.textStickerView.postInvalidate();
                setSelectedItem(11, currentSticker);
            }
        }
        FragmentManager activityFragmentManager = getActivity().getSupportFragmentManager();
        if (activityFragmentManager != null) {
            EditorFragment editorFragment = (EditorFragment) activityFragmentManager.findFragmentByTag(EditorFragment.class.getName());
            if (editorFragment != null) {
                // Both the preview found by tag and the pager's current page are refreshed, so one
                // fragment may refresh twice. Failures here are printed and ignored.
                try {
                    if (AppUtils.isActivityValid(editorFragment.getActivity())) {
                        FragmentManager supportFragmentManager = editorFragment.getActivity().getSupportFragmentManager();
                        FragmentHolder fragmentHolder = editorFragment.pagerAdapter;

                        Fragment fragment = fragmentHolder != null ? fragmentHolder.currentFragment : null;
                        PreviewFragment previewFragment = (PreviewFragment) supportFragmentManager.findFragmentByTag(PreviewFragment.class.getName());
                        if (previewFragment != null) {
                            previewFragment.refresh();
                        }
                        if (editorFragment.pagerAdapter != null && fragment != null && (fragment instanceof PreviewFragment)) {
                            ((PreviewFragment) fragment).refresh();
                        }
                    }
                } catch (Throwable th) {
                    th.printStackTrace();
                }
            }
        }
    }

    public final void replaceOverlaySticker(String videoUrl, StickerView stickerView) {
        StickerItem currentSticker = stickerView.getCurrentSticker();
        if (currentSticker == null) {
            loadStickerImage(videoUrl, stickerView);
            return;
        }
        if (currentSticker instanceof GifSticker) {
            Objects.toString(currentSticker.content);
            currentSticker.getWidth();
            currentSticker.getHeight();
            StickerReplaceTask stickerImagesTask = new StickerReplaceTask(this, currentSticker, videoUrl, stickerView, 0);
            ErrorHandler errorHandler = new ErrorHandler(6);
            this.imageLoader.loadBitmap(videoUrl, stickerImagesTask, errorHandler, LoadPriority.IMMEDIATE);
            stickerView.getChildCount();
        }
    }

    public final void refreshTextSticker() {
        this.backgroundChanged = true;
        StickerView view = this.textStickerView;
        if (view != null) {
            StickerItem currentSticker = view.getCurrentSticker();
            if (currentSticker != null && currentSticker instanceof TextSticker) {
                setSelectedItem(11, currentSticker);
            }
        }
    }

    public final void replaceImageSticker(String videoUrl, StickerView stickerView) {
        StickerItem currentSticker = stickerView.getCurrentSticker();
        if (currentSticker == null) {
            loadStickerImage(videoUrl, stickerView);
            return;
        }
        if (currentSticker instanceof GifSticker) {
            Objects.toString(currentSticker.content);
            currentSticker.getWidth();
            currentSticker.getHeight();
            StickerReplaceTask stickerImagesTask = new StickerReplaceTask(this, currentSticker, videoUrl, stickerView, 1);
            ErrorHandler errorHandler = new ErrorHandler(11);
            this.imageLoader.loadBitmap(videoUrl, stickerImagesTask, errorHandler, LoadPriority.IMMEDIATE);
            stickerView.getChildCount();
        }
    }

    public final void startCrop() {
        hideProgressBar();
        try {
            Uri parse;
            // http and https URLs are passed as they are. Anything else is treated as a local path
            // and turned into a file URL.
            if (!this.outputPath.startsWith("https://") && !this.outputPath.startsWith("http://")) {
                parse = Uri.parse(PathUtils.toFileUrl(this.outputPath));
            } else {
                String hintValue = this.outputPath;
                SimpleDateFormat simpleDateFormat = AppUtils.dateFormat;
                parse = Uri.parse(!hintValue.startsWith("https://") && !hintValue.startsWith("http://") ? "http://".concat(hintValue) : hintValue);
            }
            Objects.toString(parse);
            // A timestamped name in the app's files directory gives each crop its own destination.
            // The result is capped at 1024 × 1024 and returns under UCrop's request code 69,
            // handled above.
            Uri uri = Uri.fromFile(new File(this.activity.getFilesDir(), "U_Crop_Image_" + System.currentTimeMillis() + ".png"));
            if (parse != null && uri != null) {
                applyCropOptions(UCrop.of(parse, uri).withMaxResultSize(1024, 1024)).start(this.activity);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    public final void replaceStickerImage(String str, StickerView textView) {
        StickerItem currentSticker = textView.getCurrentSticker();
        // Unlike the replace methods above, nothing is added when no sticker is selected. Only a
        // GifSticker is updated.
        if (currentSticker instanceof GifSticker) {
            Objects.toString(currentSticker.content);
            currentSticker.getWidth();
            currentSticker.getHeight();
            OverlayStickerTask loadStickerImageTask = new OverlayStickerTask((GifSticker) currentSticker, str, textView);
            ErrorHandler errorHandler = new ErrorHandler(5);
            this.imageLoader.loadBitmap(str, loadStickerImageTask, errorHandler, LoadPriority.IMMEDIATE);
            textView.getChildCount();
        }
    }

    /**
     * backStackIndex 5 sets the background image. 2, 4, 6 and 8 route by frameRateIndex: 0
     * replaces the image sticker, 1 replaces the sticker on stickerView, and 2 adds a new one
     * there. Any other combination ignores the path.
     */
    public final void applySelectedImage(String str) {
        int i = this.backStackIndex;
        int i2 = this.frameRateIndex;
        if (i != 2 && i != 8 && i != 4) {
            if (i == 5) {
                this.backgroundChanged = true;
                this.backgroundUrl = str;
                loadBackgroundImage(this.backgroundView, str);
                return;
            }
            if (i != 6) {
                return;
            }
        }
        if (i2 != 0) {
            if (i2 != 1) {
                if (i2 == 2) {
                    this.backgroundChanged = true;
                    loadStickerImage(str, this.stickerView);
                }
            } else {
                replaceBackgroundSticker(str, this.stickerView);
            }
        } else {
            replaceImageSticker(str, this.imageStickerView);
        }
    }

    public final void loadBackgroundImage(ImageView imageView, String str) {
        // A null or empty path leaves the background unchanged.
        if (str == null || str.length() == 0) {
            return;
        }
        // The transparent background (0) is set on backgroundView, even though the image loads
        // into the imageView passed in.
        this.backgroundView.setBackgroundColor(0);
        BackgroundImageLoadListener callback = new BackgroundImageLoadListener(0, this, str);
        this.imageLoader.loadImage(imageView, str, callback);
    }

    public final void loadPreviewImage(String str) {
        if (str == null || str.length() == 0) {
            return;
        }
        String extension = PathUtils.getExtension(str);
        int hashCode = extension.hashCode();
        // The hash only preselects, and equals confirms "gif". GIFs load with decode options.
        // Every other extension, mp4 included, takes the plain load below into sampleImageView.
        if (hashCode != 102340) {
            if (hashCode == 108273) {
                extension.equals("mp4");
            }
        } else if (extension.equals("gif")) {
            GlideListener gifListener = new GlideListener(3);
            this.imageLoader.loadImageWithOptions(this.sampleImageView, str, new com.bumptech.glide.request.RequestOptions().set(com.bumptech.glide.load.resource.gif.GifOptions.DISABLE_ANIMATION, Boolean.TRUE), gifListener, LoadPriority.IMMEDIATE);
            return;
        }
        this.imageLoader.loadImage(this.sampleImageView, str, new GlideListener(4));
    }

    public final void setSoftwareLayers(boolean z) {
        View view = this.textStickerView;
        // All three sticker views must exist, otherwise no layer type changes. 1 is
        // LAYER_TYPE_SOFTWARE and 0 is LAYER_TYPE_NONE.
        if (view != null && this.imageStickerView != null && this.stickerView != null) {
            if (z) {
                view.setLayerType(1, null);
                this.imageStickerView.setLayerType(1, null);
                this.stickerView.setLayerType(1, null);
            } else {
                view.setLayerType(0, null);
                this.imageStickerView.setLayerType(0, null);
                this.stickerView.setLayerType(0, null);
            }
        }
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        Drawable drawable = null;
        if (id == R.id.btnAddImage) {
            // btnAddImage sets bitrateIndex to 2 and btnSave sets it to 1 before
            // requestStoragePermissions. The value therefore records which button started the
            // request.
            this.bitrateIndex = 2;
            this.editMode = 1;
            requestStoragePermissions();
        } else if (id == R.id.btnAddText) {
            showTextInputDialog("", false);
        } else if (id == R.id.btnAddVideo) {
            openFragment(9, null);
        } else if (id == R.id.btnAudio) {
            setAudioEnabled(!this.audioEnabled);
        } else if (id == R.id.btnBackground) {
            openFragment(5, null);
        } else if (id == R.id.btnCamera) {
            openFragment(2, null);
        } else if (id == R.id.btnClose) {
            handleBack();
        } else if (id == R.id.btnCloseLayer) {
            boolean panelOpen = this.hasPendingTemplate;
            // This closes the panel only when it is open; a second tap does nothing.
            if (panelOpen) {
                slidePanelIn(!panelOpen);
            }
        } else if (id == R.id.btnCopy) {
            if (copyIconActive) {
                // copies are placed slightly offset from the original
                final float offset = 10.0f * canvasScale;
                if (selectedItem != null && selectedItem.visible) {
                    // This is set before any branch runs, so it stays true even when no view has a
                    // current sticker to copy.
                    backgroundChanged = true;
                    // Only one sticker is copied per click. The text view is checked first, then
                    // stickerView, then imageStickerView.
                    if (textStickerView != null && textStickerView.getCurrentSticker() != null && (textStickerView.getCurrentSticker() instanceof TextSticker)) {
                        // The counter is bumped before it is assigned, so the copy gets an id that
                        // no earlier sticker used.
                        currentStickerIndex++;
                        TextSticker textSticker = (TextSticker) textStickerView.getCurrentSticker();
                        TextJson textJson = textSticker.toTextJson();
                        StickerItem copiedSticker = createTextDrawable(textJson);
                        Matrix matrix = new Matrix();
                        float[] textJsonValues = textJson.getValues();
                        matrix.setValues(textJsonValues);
                        matrix.postTranslate(offset, offset);
                        copiedSticker.setMatrix(matrix);
                        textStickerView.handlingSticker = copiedSticker;
                        copiedSticker.id = currentStickerIndex;
                        copiedSticker.type = textStickerView.stickerType;
                        textStickerView.setStickerColor(copiedSticker.color, copiedSticker);
                        textStickerView.stickers.add(copiedSticker);
                        OnStickerOperationListener listener = textStickerView.stickerOperationListener;
                        // Listeners are optional; the copy is still added and drawn when none is
                        // set.
                        if (listener != null) {
                            listener.onStickerAdded(copiedSticker);
                        }
                        textStickerView.invalidate();
                        setSelectedItem(8, copiedSticker);
                    } else if (stickerView != null && stickerView.getCurrentSticker() != null) {
                        StickerItem currentSticker = stickerView.getCurrentSticker();
                        StickerJson stickerJson = new StickerJson();
                        stickerJson.setId(currentSticker.id);
                        // Dividing by the view scale stores unscaled canvas units. For example, x
                        // = 300 at scaleX 1.5 is stored as 200, and addSticker receives 200 plus
                        // the offset.
                        stickerJson.setXPos(currentSticker.getPosition()[0] / stickerView.getScaleX());
                        stickerJson.setYPos(currentSticker.getPosition()[1] / stickerView.getScaleY());
                        stickerJson.setWidth(currentSticker.getWidth() / stickerView.getScaleX());
                        stickerJson.setHeight(currentSticker.getHeight() / stickerView.getScaleY());
                        if (currentSticker.getDrawable().getConstantState() != null) {
                            // newDrawable().mutate() gives the copy its own drawable state, so
                            // recoloring or fading the copy leaves the original unchanged. With no
                            // constant state, drawable stays null and no copy is added.
                            drawable = currentSticker.getDrawable().getConstantState().newDrawable().mutate();
                        }
                        stickerJson.setDrawable(drawable);
                        stickerJson.setStickerVisible(currentSticker.visible);
                        stickerJson.setStickerLock(currentSticker.locked);
                        stickerJson.setStickerImage(currentSticker.stickerImage);
                        // The color -9714276 is stored as an empty string. The copy below then
                        // gets no setStickerColor call and keeps the drawable's own colors.
                        stickerJson.setColor(currentSticker.color != -9714276 ? AppUtils.colorToHex(currentSticker.color) : "");
                        stickerJson.setStickerColorChange(currentSticker.colorChange);
                        // Non-GIF stickers copy at full opacity 100. The int cast truncates, so an
                        // opacity of 72.9 becomes 72.
                        stickerJson.setOpacity((int) (currentSticker instanceof GifSticker ? ((GifSticker) currentSticker).opacity : 100.0f));
                        double angle = currentSticker.getRotationAngle(currentSticker.matrix);
                        // A NaN rotation is replaced by 0 so the copy is placed unrotated instead
                        // of passing NaN into addSticker.
                        if (Double.isNaN(angle)) {
                            angle = 0.0d;
                        }
                        stickerJson.setAngle(angle);
                        stickerJson.setReEdited(Boolean.TRUE);
                        final float[] stickerJsonValues = new float[9];
                        ((GifSticker) currentSticker).matrix.getValues(stickerJsonValues);
                        stickerJson.toString();
                        try {
                            if (stickerJson.getDrawable() != null) {
                                GifSticker sticker = new GifSticker(stickerJson.getDrawable(), stickerJson.getWidth().floatValue(), stickerJson.getHeight().floatValue());
                                // The counter only advances when a drawable exists, so a skipped
                                // copy consumes no id.
                                currentStickerIndex++;
                                sticker.stickerImage = stickerJson.getStickerImage();
                                sticker.setOpacity(stickerJson.getOpacity());
                                sticker.colorChange = stickerJson.getStickerColorChange();
                                sticker.visible = stickerJson.getStickerVisible();
                                sticker.locked = stickerJson.getStickerLock();
                                stickerView.addStickerAtPosition(sticker, currentStickerIndex, stickerJson.getXPos() + offset, stickerJson.getYPos() + offset, templateData.getWidth(), templateData.getHeight(), canvasScale, stickerJson.getAngle(), false);
                                // An empty color string means no override, so parseColor is
                                // reached only with a non-empty value.
                                if (stickerJson.getColor() != null && !stickerJson.getColor().isEmpty()) {
                                    stickerView.setStickerColor(Color.parseColor(stickerJson.getColor()), sticker);
                                }
                                setSelectedItem(4, sticker);
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    } else {
                        StickerView imageView = imageStickerView;
                        if (imageView != null && imageView.getCurrentSticker() != null) {
                            // only image stickers (type 2) are copied here
                            if (imageStickerView.getCurrentSticker().type == 2) {
                                StickerItem currentSticker = imageStickerView.getCurrentSticker();
                                ImageStickerJson imageStickerJson = new ImageStickerJson();
                                imageStickerJson.setId(currentSticker.id);
                                imageStickerJson.setXPos(currentSticker.getPosition()[0] / imageStickerView.getScaleX());
                                imageStickerJson.setYPos(currentSticker.getPosition()[1] / imageStickerView.getScaleY());
                                imageStickerJson.setWidth(currentSticker.getWidth() / imageStickerView.getScaleX());
                                imageStickerJson.setHeight(currentSticker.getHeight() / imageStickerView.getScaleY());
                                imageStickerJson.setOpacity((int) (currentSticker instanceof GifSticker ? ((GifSticker) currentSticker).opacity : 100.0f));
                                if (currentSticker.getDrawable().getConstantState() != null) {
                                    drawable = currentSticker.getDrawable().getConstantState().newDrawable().mutate();
                                }
                                imageStickerJson.setDrawable(drawable);
                                imageStickerJson.setImageStickerImage(currentSticker.stickerImage);
                                double angle = currentSticker.getRotationAngle(currentSticker.matrix);
                                if (Double.isNaN(angle)) {
                                    angle = 0.0d;
                                }
                                imageStickerJson.setAngle(angle);
                                imageStickerJson.setReEdited(Boolean.TRUE);
                                float[] imageStickerJsonValues = new float[9];
                                ((GifSticker) currentSticker).matrix.getValues(imageStickerJsonValues);
                                try {
                                    if (imageStickerJson.getDrawable() != null) {
                                        GifSticker sticker = new GifSticker(imageStickerJson.getDrawable(), imageStickerJson.getWidth().floatValue(), imageStickerJson.getHeight().floatValue());
                                        currentStickerIndex++;
                                        sticker.stickerImage = imageStickerJson.getImageStickerImage();
                                        sticker.setOpacity(imageStickerJson.getOpacity());
                                        imageStickerView.addStickerAtPosition(sticker, currentStickerIndex, imageStickerJson.getXPos() + offset, imageStickerJson.getYPos() + offset, templateData.getWidth(), templateData.getHeight(), canvasScale, imageStickerJson.getAngle(), false);
                                        setSelectedItem(0, sticker);
                                    }
                                } catch (Throwable e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            }
        } else if (id == R.id.btnGraphics) {
            this.frameRateIndex = 2;
            // Graphics, shapes and text art all open fragment 4 and are told apart only by
            // activeIndex 1, 2 and 3. btnSticker leaves activeIndex unchanged.
            this.activeIndex = 1;
            openFragment(4, null);
        } else if (id == R.id.btnLayer) {
            slidePanelIn(!hasPendingTemplate);
        } else if (id == R.id.btnLock) {
            boolean lockState = !this.locked;
            this.locked = lockState;
            textStickerView.setLocked(lockState);
            imageStickerView.setLocked(lockState);
            stickerView.setLocked(lockState);
            ImageView lockButton = this.btnLock;
            int iconRes;
            if (lockState) {
                iconRes = R.drawable.ic_editor_lock;
            } else {
                iconRes = R.drawable.ic_editor_unlock;
            }
            lockButton.setImageResource(iconRes);

            // Only stickerView's stickers get their own locked flag; the other two views are
            // locked only at view level.
            StickerView stickerView2 = this.stickerView;
            if (stickerView2 != null) {
                Iterator<StickerItem> iterator = stickerView2.getAllSticker().iterator();
                while (iterator.hasNext()) {
                    iterator.next().locked = lockState;
                }
            }
            refreshStickerList();
        } else if (id == R.id.btnMusic) {
            try {
                ArrayList options = new ArrayList();
                options.add("Music Library");
                options.add("None (Mute)");
                OptionDialogBuilder optionDialog = OptionDialogBuilder.newInstance("Add Music", options);
                optionDialog.listener = new MusicOptionListener(this, 1);
                // The dialog is shown only while the activity is valid and the fragment is
                // attached, so no dialog is opened for a detached screen.
                if (AppUtils.isValidActivity(context) && isAdded()) {
                    Dialog dialog = optionDialog.createDialog(context);
                    if (dialog != null) {
                        dialog.show();
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else if (id == R.id.btnMyArt) {
            this.frameRateIndex = 2;
            openFragment(8, null);
        } else if (id == R.id.btnRedo) {
            if (copyButton != null) {
                copyIconActive = false;
                copyButton.setImageResource(R.drawable.ic_editor_copy);
            }
            clearStickerSelection();
            if (imageStickerView != null) {
                imageStickerView.clearSelection(true);
            }
            if (imageStickerView != null) {
                stickerView.clearSelection(true);
            }
            if (imageStickerView != null) {
                textStickerView.clearSelection(true);
            }
            try {
                // move the latest redo state back onto the undo history
                if (redoList != null && redoList.size() > 0) {
                    backgroundChanged = false;
                    applyChangedJson((DesignJson) redoList.get(redoList.size() - 1));
                    undoList.add((DesignJson) redoList.get(redoList.size() - 1));
                    redoList.remove(redoList.get(redoList.size() - 1));
                    updateUndoRedoButtons();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else if (id == R.id.btnSave) {
            this.bitrateIndex = 1;
            this.btnSave.setEnabled(false);
            new Handler().postDelayed(new DelayedResumeTask(this, 2), 1000L);
            // Users who removed the watermark or are premium skip the watermark prompt.
            if (this.watermarkRemoved || AppPreferences.getInstance().isPremium()) {
                // From API 33 the storage permission request is skipped and the save goes straight
                // to handleModeAction.
                if (Build.VERSION.SDK_INT >= 33) {
                    handleModeAction();
                } else {
                    requestStoragePermissions();
                }
            } else {
                String tag = ApiEndpoints.TAG;
                if (AppUtils.isValidActivity(this.activity) && isAdded()) {
                    ConfirmDialog watermarkDialog = ConfirmDialog.newInstance("", "Would you like to remove watermark?", "Yes", "No");
                    watermarkDialog.listener = new DialogResultListener(this, 1);
                    Dialog dialog = watermarkDialog.createDialog(this.activity);
                    if (dialog != null) {
                        dialog.show();
                    }
                }
            }
        } else if (id == R.id.btnShapes) {
            this.frameRateIndex = 2;
            this.activeIndex = 2;
            openFragment(4, null);
        } else if (id == R.id.btnSticker) {
            this.frameRateIndex = 2;
            openFragment(4, null);
        } else if (id == R.id.btnText) {
            openFragment(3, null);
        } else if (id == R.id.btnTextArt) {
            this.frameRateIndex = 2;
            this.activeIndex = 3;
            openFragment(4, null);
        } else if (id == R.id.btnUndo) {
            if (copyButton != null) {
                copyIconActive = false;
                copyButton.setImageResource(R.drawable.ic_editor_copy);
            }
            clearStickerSelection();
            if (imageStickerView != null) {
                imageStickerView.clearSelection(true);
            }
            if (imageStickerView != null) {
                stickerView.clearSelection(true);
            }
            if (imageStickerView != null) {
                textStickerView.clearSelection(true);
            }
            try {
                // the first undo entry is the initial design and is never removed
                if (undoList != null && undoList.size() > 1) {
                    backgroundChanged = false;
                    applyTemplate((DesignJson) undoList.get(undoList.size() - 1));
                    redoList.add((DesignJson) undoList.get(undoList.size() - 1));
                    undoList.remove(undoList.get(undoList.size() - 1));
                    updateUndoRedoButtons();
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }
        } else if (id == R.id.btnWaterMarkClose || id == R.id.layWaterMark) {
            this.selectedTab = 1;
            pausePlayback();
            if (isRewardExpired()) {
                showWatermarkDialog2();
            } else {
                showRemoveWatermarkDialog();
            }
        } else if (id == R.id.btnvideoshow) {
            if (editorOverlayLayout != null && editorOverlayLayout.getVisibility() == View.GONE || editorOverlayLayout.getVisibility() == View.INVISIBLE) {
                if (btnVideoShow != null) {
                    btnVideoShow.setEnabled(true);
                    editorOverlayLayout.setVisibility(View.VISIBLE);
                    new Handler().postDelayed(new DelayedResumeTask(this, 5), 5000L);
                }
            }
        } else if (id == R.id.video_play_pause) {
            // The play state comes from AudioManager.getInstance(), not from playerView.
            if (AudioManager.getInstance().isPlaying()) {
                pausePlayback();
            } else {
                togglePlayback();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.imageLoader = new ImageLoader(this.activity);
        this.progressDialogHolder = new DesignStore(this.activity);
        this.dbHelper = new ContentStore(this.activity);
        this.activity.getAssets();
        this.fileUtils = new FileUtils(this.activity);
        this.handler = new Handler();
        if (this.fileUtils != null) {
            this.cropVideoName = PathUtils.getUniqueFileName("crop_video");
            StringBuilder builder = new StringBuilder();
            // Example: folder "/v" and name "n" give "/v/n.mp4".
            this.cropVideoPath = StringUtils.concat(builder.append(PathUtils.getFolderPath(this.activity, BusinessCardApplication.VIDEO_FOLDER)).append(File.separator), this.cropVideoName, ".mp4");
            String folder = this.defaultText;
            // The folder is created only when missing, so existing contents are left as they are.
            if (!FileUtils.isFolderExists(folder)) {
                FileUtils.createFolder(folder);
            }
        }

        getGson();

        final ArrayList cachedPaths = this.pendingFiles;
        // pendingFiles is final and only appended to, so entries added earlier stay in front of
        // the advertise list.
        cachedPaths.addAll(AdvertiseDataManager.getInstance().getAdvertiseList());

        final String folderPath = PathUtils.getFolderPath(this.context, BusinessCardApplication.AUDIO_FOLDER);
        final String fileName = "audio-input-list.txt";
        // Example: folder "/a" gives "/a/audio-input-list.txt".
        this.audioInputListPath = folderPath.concat(File.separator).concat(fileName);

        try {
            // createNewFile leaves an existing file untouched. A failure is only logged, and the
            // path is kept either way.
            new File(this.audioInputListPath).createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        Bundle bundle = getArguments();
        if (bundle != null) {

            // Bundle.getInt returns 0 when the key is absent, not -1, so the saved-design lookup
            // below still runs with id 0.
            selectedIndex = bundle.getInt("re_edit_id");
            DesignStore dataRepository = this.progressDialogHolder;

            if (dataRepository != null) {
                if (selectedIndex != -1) {
                    // load the saved design for re-editing, falling back to the passed template
                    Uri designUri = BusinessCardContentProvider.RE_EDIT_URI;
                    ContentResolver contentResolver = dataRepository.contentResolver;
                    DesignJson savedDesign = null;
                    if (contentResolver != null && designUri != null) {
                        // Each row overwrites savedDesign, so when several rows match, the last
                        // one in this "updated_time DESC" order wins. That is the row with the
                        // oldest updated_time.
                        Cursor cursor = contentResolver.query(designUri, null, "id = ?", new String[]{String.valueOf(selectedIndex)}, "updated_time DESC");
                        if (cursor != null) {
                            if (cursor.moveToFirst()) {
                                do {
                                    JsonReader reader = new JsonReader(new StringReader(cursor.getString(cursor.getColumnIndex("json_data"))));
                                    // Lenient mode lets the stored json_data parse even if it is
                                    // not strict JSON.
                                    reader.setLenient(true);
                                    Gson gson = dataRepository.gson;
                                    if (gson == null) {
                                        // The Gson instance is built once and cached on the
                                        // repository. It can write NaN and Infinity, which strict
                                        // JSON rejects.
                                        gson = new GsonBuilder().serializeSpecialFloatingPointValues().create();
                                        dataRepository.gson = gson;
                                    }
                                    savedDesign = (DesignJson) gson.fromJson(reader, DesignJson.class);
                                    savedDesign.setReEdit_Id(cursor.getInt(cursor.getColumnIndex("id")));
                                } while (cursor.moveToNext());
                            }
                            cursor.close();
                        }
                    }
                    // If no row matched or the query could not run, the template passed in
                    // "json_obj" is used.
                    templateData = savedDesign != null ? savedDesign : (DesignJson) bundle.getSerializable("json_obj");
                } else {
                    templateData = (DesignJson) bundle.getSerializable("json_obj");
                }
            } else {
                templateData = (DesignJson) bundle.getSerializable("json_obj");
            }

            if (templateData != null) {
                // Every loaded template, whether saved or passed in, is flagged to show the
                // last-edit dialog.
                templateData.setShowLastEditDialog(true);
                // A background chosen in the editor is written into the design's own background.
                backgroundModel = templateData.getBackgroundJson();
            }
            currentDesign = templateData;
            bundle.getInt("json_id", -1);
            exportInProgress = bundle.getBoolean("selected_create_your_own");
            hasFrame = bundle.getBoolean("is_come_from_my_design", false);

            if (templateData != null) {
                // Width minus height at or below zero counts as PORTRAIT, so square designs are
                // portrait. For example, 1080x1920 and 1080x1080 give PORTRAIT, while 1920x1080
                // gives 0.
                orientation = templateData.getWidth() - templateData.getHeight() <= 0.0f ? ApiEndpoints.ORIENTATION_PORTRAIT : 0;

                imageRatioWidth = templateData.getWidth();
                imageRatioHeight = templateData.getHeight();
                DesignJson design = this.templateData;
                if (design != null) {
                    design.toString();
                }
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_editor_new, container, false);
        cardView = root.findViewById(R.id.layoutFHostFront);
        bottomLayout = root.findViewById(R.id.layWaterMark);
        btnWaterMarkClose = root.findViewById(R.id.btnWaterMarkClose);
        madeWithText = root.findViewById(R.id.txtmadewidth);
        stickerView = root.findViewById(R.id.logoContainer);
        imageStickerView = root.findViewById(R.id.stickerContainer);
        textStickerView = root.findViewById(R.id.textContainer);
        backgroundView = root.findViewById(R.id.bgImageView);
        frameView = root.findViewById(R.id.frameImageView);
        btnSave = root.findViewById(R.id.btnSave);
        btnLock = root.findViewById(R.id.btnLock);
        layerButton = root.findViewById(R.id.btnLayer);
        btnUndo = root.findViewById(R.id.btnUndo);
        btnRedo = root.findViewById(R.id.btnRedo);
        btnShowSample = root.findViewById(R.id.btnShowSample);
        audioButton = root.findViewById(R.id.btnAudio);
        copyButton = root.findViewById(R.id.btnCopy);
        btnVideoShow = root.findViewById(R.id.btnvideoshow);
        closeButton = root.findViewById(R.id.btnClose);
        sampleImageView = root.findViewById(R.id.imgSample);
        animatedPanel = root.findViewById(R.id.layoutTextFragment);
        animatedPanel.setVisibility(View.GONE);
        addTextButton = root.findViewById(R.id.btnAddText);
        addImageButton = root.findViewById(R.id.btnAddImage);
        btnText = root.findViewById(R.id.btnText);
        addVideoButton = root.findViewById(R.id.btnAddVideo);
        btnSticker = root.findViewById(R.id.btnSticker);
        btnGraphics = root.findViewById(R.id.btnGraphics);
        btnShapes = root.findViewById(R.id.btnShapes);
        btnTextArt = root.findViewById(R.id.btnTextArt);
        btnMyArt = root.findViewById(R.id.btnMyArt);
        backgroundButton = root.findViewById(R.id.btnBackground);
        cameraButton = root.findViewById(R.id.btnCamera);
        btnMusic = root.findViewById(R.id.btnMusic);
        layerListView = root.findViewById(R.id.layerListView);
        btnCloseLayer = root.findViewById(R.id.btnCloseLayer);
        layersPanel = root.findViewById(R.id.layLayers);
        endTimeText = root.findViewById(R.id.tvEndTime);
        currentTimeText = root.findViewById(R.id.tvTime);
        playSeekBar = root.findViewById(R.id.sbPlayTime);
        editorOverlayLayout = root.findViewById(R.id.layPreviewProg);
        btnPlayPause = root.findViewById(R.id.video_play_pause);
        playSeekBar.setClickable(false);
        playerView = root.findViewById(R.id.videoPlayerView);
        loadingBar = root.findViewById(R.id.videoProgressBar);
        // This is the same call as the non-dialog branch in onResume, so the player is prepared as
        // soon as the view exists.
        AudioManager.getInstance().play(playerView, false, 3, this.backgroundUrl,
                null, 2, true);
        imageStickerView.setStickerType(2);
        textStickerView.setStickerType(1);
        stickerView.setStickerType(3);
        return root;
    }

    /**
     * AdManager callbacks are removed before anything else is torn down.
     */
    @Override
    public final void onDestroy() {
        AdManager.getInstance().removeCallbacks();
        hideProgressBar();
        if (exoPlayer != null) {
            exoPlayer.getPlayWhenReady();
            // stop() with clearMediaItems() resets the player and drops its media. This happens
            // before releasePlayer and before super.onDestroy.
            exoPlayer.stop();
            exoPlayer.clearMediaItems();
        }
        releasePlayer();
        super.onDestroy();
        // releaseResources runs here after super.onDestroy and again from onDetach, so it has to
        // cope with being called twice during one teardown.
        releaseResources();
    }

    @Override
    public final void onDestroyView() {
        // Playback is paused before any view or data reference is dropped.
        pausePlayback();
        if (AudioManager.getInstance().player != null) {
            AudioManager.getInstance().player.clearVideoFrameMetadataListener(this);
        }
        if (layerAdapter != null && layerListView != null) {
            // Detaching the adapter makes the RecyclerView drop it and recycle its item views.
            // This happens only when an adapter was set.
            layerListView.setAdapter(null);
            layerListView = null;
        }
        // cancel(true) also interrupts a task that is already running. Both exports are cancelled
        // before the fields they may read are cleared below.
        if (exportTask != null) exportTask.cancel(true);
        if (pendingExportTask != null) pendingExportTask.cancel(true);
        templateData = null;
        imageGalleryPicker = null;
        imageCameraPicker = null;
        progressDialogHolder = null;
        dbHelper = null;
        selectedItem = null;
        undoList = null;
        redoList = null;
        currentDesign = null;
        backgroundModel = null;
        layerList = null;
        mediaHolder = null;
        redoneLayerMove = null;
        audioList = null;
        // A recycled bitmap can no longer be drawn. Each field is nulled right after recycle so
        // this fragment never hands out a recycled bitmap. The recycling happens before
        // super.onDestroyView, so the views still attached must not draw these bitmaps after this
        // point.
        if (cachedBitmap1 != null) {
            cachedBitmap1.recycle();
            cachedBitmap1 = null;
        }
        if (backgroundBitmap != null) {
            backgroundBitmap.recycle();
            backgroundBitmap = null;
        }
        if (cachedBitmap3 != null) {
            cachedBitmap3.recycle();
            cachedBitmap3 = null;
        }
        if (cachedBitmap4 != null) {
            cachedBitmap4.recycle();
            cachedBitmap4 = null;
        }
        if (cachedBitmap5 != null) {
            cachedBitmap5.recycle();
            cachedBitmap5 = null;
        }
        if (cachedBitmap6 != null) {
            cachedBitmap6.recycle();
            cachedBitmap6 = null;
        }
        if (cachedBitmap7 != null) {
            cachedBitmap7.recycle();
            cachedBitmap7 = null;
        }
        if (cachedBitmap8 != null) {
            cachedBitmap8.recycle();
            cachedBitmap8 = null;
        }
        if (cachedBitmap9 != null) {
            cachedBitmap9.recycle();
            cachedBitmap9 = null;
        }
        if (cachedBitmap10 != null) {
            cachedBitmap10.recycle();
            cachedBitmap10 = null;
        }
        if (cachedBitmap11 != null) {
            cachedBitmap11.recycle();
            cachedBitmap11 = null;
        }
        if (cachedBitmap12 != null) {
            cachedBitmap12.recycle();
            cachedBitmap12 = null;
        }
        super.onDestroyView();
        if (closeButton != null) {
            closeButton.setOnClickListener(null);
            closeButton = null;
        }
        if (copyButton != null) {
            copyButton.setOnClickListener(null);
            copyButton = null;
        }
        if (btnShowSample != null) {
            btnShowSample.setOnClickListener(null);
            btnShowSample = null;
        }
        if (btnLock != null) {
            btnLock.setOnClickListener(null);
            btnLock = null;
        }
        if (layerButton != null) {
            layerButton.setOnClickListener(null);
            layerButton = null;
        }
        if (btnUndo != null) {
            btnUndo.setOnClickListener(null);
            btnUndo = null;
        }
        if (btnRedo != null) {
            btnRedo.setOnClickListener(null);
            btnRedo = null;
        }
        if (btnWaterMarkClose != null) {
            btnWaterMarkClose.setOnClickListener(null);
            btnWaterMarkClose = null;
        }
        if (btnSave != null) {
            btnSave.setOnClickListener(null);
            btnSave = null;
        }
        if (backgroundView != null) {
            backgroundView.setOnClickListener(null);
            backgroundView = null;
        }
        if (frameView != null) {
            frameView.setOnClickListener(null);
            frameView = null;
        }
        if (sampleImageView != null) {
            sampleImageView.setOnClickListener(null);
            sampleImageView = null;
        }
        if (btnCloseLayer != null) {
            btnCloseLayer.setOnClickListener(null);
            btnCloseLayer = null;
        }
        if (imageStickerView != null) {
            imageStickerView.release();
            imageStickerView = null;
        }
        if (textStickerView != null) {
            textStickerView.release();
            textStickerView = null;
        }
        if (stickerView != null) {
            stickerView.release();
            stickerView = null;
        }
        if (cardView != null) {
            cardView.removeAllViews();
            cardView = null;
        }
        if (animatedPanel != null) {
            animatedPanel.removeAllViews();
            animatedPanel = null;
        }
        if (layerListView != null) {
            layerListView.setAdapter(null);
            layerListView = null;
        }
        if (layersPanel != null) {
            layersPanel.removeAllViews();
            layersPanel = null;
        }
        if (bottomLayout != null) {
            bottomLayout.removeAllViews();
            bottomLayout = null;
        }
        if (addTextButton != null) {
            addTextButton.removeAllViews();
            addTextButton = null;
        }
        if (btnText != null) {
            btnText.removeAllViews();
            btnText = null;
        }
        if (addImageButton != null) {
            addImageButton.removeAllViews();
            addImageButton = null;
        }
        if (cameraButton != null) {
            cameraButton.removeAllViews();
            cameraButton = null;
        }
        if (btnSticker != null) {
            btnSticker.removeAllViews();
            btnSticker = null;
        }
        if (backgroundButton != null) {
            backgroundButton.removeAllViews();
            backgroundButton = null;
        }
        if (btnGraphics != null) {
            btnGraphics.removeAllViews();
            btnGraphics = null;
        }
        if (btnShapes != null) {
            btnShapes.removeAllViews();
            btnShapes = null;
        }
        if (btnTextArt != null) {
            btnTextArt.removeAllViews();
            btnTextArt = null;
        }
        if (btnMyArt != null) {
            btnMyArt.removeAllViews();
            btnMyArt = null;
        }
    }

    @Override
    public final void onDetach() {
        super.onDetach();
        releaseResources();
    }

    @Override
    public final void onPause() {
        // Sharing is disabled before playback pauses. onResume re-enables it only near its end.
        canShare = false;
        pausePlayback();
        super.onPause();
    }

    /**
     * Restarts the preview when the fragment comes back. Playback is restored first, then sharing
     * is enabled, then the controls are updated, and super.onResume is called last.
     */
    @Override
    public final void onResume() {
        if (!isVisible) {
            if (playerView != null && this.backgroundUrl != null) {
                // The two calls differ only in their last argument. The pause icon is set only
                // when no dialog is showing.
                if (dialogShowing)
                    AudioManager.getInstance().play(playerView, false, 3, this.backgroundUrl,
                            null, 2, false);
                else {
                    AudioManager.getInstance().play(playerView, false, 3, this.backgroundUrl,
                            null, 2, true);
                    btnPlayPause.setImageResource(R.drawable.obaudiopicker_ic_pause);
                }
            }
            if (AudioManager.getInstance().player != null)
                AudioManager.getInstance().player.setVideoFrameMetadataListener(this);
        }
        // isVisible is cleared on every resume, so the restart branch above runs on each resume
        // unless something sets the flag to true in between.
        isVisible = false;
        loadingBar.setVisibility(View.GONE);
        // While an export runs or a dialog is open, resuming does not reload the video or restart
        // audio, and it leaves playback as it is.
        if (!exporting && !dialogShowing) {
            if (AudioManager.getInstance().player != null) {
                loadVideo(this.backgroundUrl, true);
                btnPlayPause.setImageResource(R.drawable.obaudiopicker_ic_pause);
            }
            playAudio();
        }
        cancelHideCallback();
        // Pending callbacks are cancelled first. The task then runs at once on this thread instead
        // of through a post.
        DelayedResumeTask hideProgressTask = this.hideProgressTask;
        if (hideProgressTask != null) hideProgressTask.run();
        // The GIF fragment gets the resume forwarded only in portrait. It is looked up with its
        // class name as the tag, so it is found only if it was added under that tag.
        if (orientation == ApiEndpoints.ORIENTATION_PORTRAIT && AppUtils.isActivityValid(getActivity()) &&
                getActivity().getSupportFragmentManager() != null) {
            Fragment fragment = getActivity().getSupportFragmentManager().findFragmentByTag(GifFragment.class.getName());
            if (fragment != null && fragment instanceof GifFragment)
                ((GifFragment) fragment).onResume();
        }
        // canShare stays false from onPause until this point, so sharing is blocked while playback
        // is restarted.
        canShare = true;
        setPlaybackState(true);
        updateControlVisibility(false, watermarkRemoved);
        // The no-argument Handler binds to this thread's looper, which is the main thread in a
        // lifecycle callback. The task runs about 250 ms after resume.
        new Handler().postDelayed(new DelayedResumeTask(this, 1), 250L);
        super.onResume();
    }

    // Hands the frame's presentation time to the UI thread.
    @Override
    public final void onVideoFrameAboutToBeRendered(long presentationTimeUs, long releaseTimeNs, Format format, MediaFormat mediaFormat) {
        // ExoPlayer calls this on its playback thread, so no view is touched here. The guard drops
        // frames that arrive once the fragment is no longer added or the activity is gone.
        // presentationTimeUs is in microseconds.
        if (AppUtils.isActivityValid(activity) && isAdded())
            activity.runOnUiThread(new FrameRenderTask(this, presentationTimeUs));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.editorOverlayLayout.setVisibility(View.VISIBLE);

        new android.os.Handler().postDelayed(new DelayedResumeTask(this, 6), 5000L);

        this.cancelHideCallback();
        if (this.hideProgressTask != null) {
            this.hideProgressTask.run();
        }

        // An absent key counts as a first run, so the guide opens.
        if (AppPreferences.getInstance().preferences.getBoolean("is_first_time", true)) {
            startActivity(new Intent(this.activity, UserGuideActivity.class));
        }

        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // This field is static, so every instance shares the density from the most recent
        // onViewCreated. createTextDrawable divides text sizes by it, so it is set here, before
        // loadTemplate below and before any text is created.
        canvasScale = displayMetrics.density;

        // Rewarded ads are loaded only for non-premium users and only when an AdManager instance
        // exists.
        if (!AppPreferences.getInstance().isPremium() && AdManager.getInstance() != null) {
            AdManager.getInstance().loadRewardedVideoAd(this);
        }

        this.updateControlVisibility(false, this.watermarkRemoved);

        // The frame listener is registered only if the shared player already exists.
        if (AudioManager.getInstance().player != null) {
            AudioManager.getInstance().player.setVideoFrameMetadataListener(this);
        }

        copyButton.setOnClickListener(this);
        frameView.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        btnSave.setOnClickListener(this);
        btnLock.setOnClickListener(this);
        layerButton.setOnClickListener(this);
        bottomLayout.setOnClickListener(this);
        btnWaterMarkClose.setOnClickListener(this);
        btnCloseLayer.setOnClickListener(this);

        btnUndo.setOnClickListener(this);
        btnRedo.setOnClickListener(this);
        addTextButton.setOnClickListener(this);
        addImageButton.setOnClickListener(this);
        addVideoButton.setOnClickListener(this);
        btnText.setOnClickListener(this);
        cameraButton.setOnClickListener(this);
        audioButton.setOnClickListener(this);
        btnMusic.setOnClickListener(this);
        btnSticker.setOnClickListener(this);
        btnGraphics.setOnClickListener(this);

        btnShapes.setOnClickListener(this);
        btnTextArt.setOnClickListener(this);
        btnMyArt.setOnClickListener(this);
        backgroundButton.setOnClickListener(this);

        cardView.setEditor(this);
        btnPlayPause.setOnClickListener(this);
        btnVideoShow.setOnClickListener(this);

        this.playSeekBar.setFocusableInTouchMode(false);
        this.playSeekBar.setOnTouchListener(new TouchBlocker(0));
        this.playSeekBar.setOnSeekBarChangeListener(new SeekBarListener(this, 1));

        GestureListener gestureListener = new GestureListener(this, 3);
        view.findViewById(com.admaker.videoeditor.R.id.clickView).setOnTouchListener(new OnTouchDelegate(gestureListener, 2));

        btnShowSample.setOnTouchListener(new OnTouchDelegate(this, 3));

        if (templateData != null) {
            loadTemplate(templateData);
            // The video picked in the template screen becomes the background, as a video picked here.
            if (getArguments() != null && getArguments().getString("selected_video") != null) {
                onVideoPicked(getArguments().getString("selected_video"));
                getArguments().remove("selected_video");
            }
        }

        this.textStickerView.stickerOperationListener = new CameraOptionCallback(this, 3);

        this.imageStickerView.stickerOperationListener = new DesignEventCallback(this);

        this.stickerView.stickerOperationListener = new ExportCallback(this);

        this.loadImage("Click on lock icon to fix position");

        // The layer list shows the stickers in the reverse of getAllSticker order. The adapter
        // holds layerList itself, so later changes to that list reach the adapter.
        layerList.clear();
        layerList.addAll(this.stickerView.getAllSticker());

        Collections.reverse(layerList);

        layerListView.setLayoutManager(new LinearLayoutManager(this.activity));

        StickerAdapter adapter = new StickerAdapter(0);
        adapter.stickers = layerList;
        this.stickerAdapter = adapter;

        adapter.clickListener = new CameraOptionCallback(this, 1);
        adapter.moveListener = new DesignEventCallback(this);

        layerListView.setAdapter(adapter);

        // The swipe callback wraps stickerAdapter, so the adapter has to be assigned first.
        RowDragCallback swipeCallback = new RowDragCallback(this.stickerAdapter);

        // drag and swipe handling for the layer list
        this.layerDragHelper = new RowDragHelper(swipeCallback);

        this.layerDragHelper.attachToRecyclerView(layerListView);

        this.updateLayerButton();
    }

    /**
     * Always hides the progress bar. A short toast appears only for a non-empty message while the
     * activity is valid.
     */
    @Override
    public final void onRewardedAdError(String message) {

        if (this.progressBar != null) {
            this.progressBar.setVisibility(android.view.View.GONE);
        }

        if (AppUtils.isContextValid(this.activity)) {
            if (message != null) {
                if (message.length() > 0) {
                    android.widget.Toast.makeText(this.activity, message, android.widget.Toast.LENGTH_SHORT).show();
                }
            }
        }


    }

    /**
     * Reads the video duration in ms into audioStartMs, trying the file loader, then PathUtils,
     * then the shared player. Playback and the seek bar start only when one of the first two
     * sources gives a non-zero value.
     */
    public final void loadVideo(String videoPath, boolean autoPlay) {

        new File(videoPath.replace("file://", "")).exists();


        loadingBar.setVisibility(View.VISIBLE);

        audioStartMs = 0;
        audioDuration = 0;

        // Nothing is loaded once the fragment is detached or its activity is no longer valid.
        if (!AppUtils.isContextValid(this.baseActivity) || !this.isAdded()) {
            return;
        }

        String errorMsg;

        // An empty or unsupported path does nothing beyond showing the loading bar and resetting
        // the two fields above.
        if (!videoPath.isEmpty() && PathUtils.isSupportedPath(videoPath)) {


            FileDataSource source = new FileDataSource(videoPath);

            ImageLoader loader = new ImageLoader(new DataSourceFactory(this.baseActivity, 0));

            try {
                loader.setDataSource(source);
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Throwable e) {
                e.printStackTrace();
            }


            // getDurationUs is in microseconds, so 12,500,000 becomes 12500 ms. This still runs
            // when setDataSource failed above, and a zero falls through to the next source.
            audioStartMs = (long) (loader.getDurationUs() / 1000F);


            if (audioStartMs != 0) {

                this.playAudioSource(videoPath, autoPlay);

                this.SetSeekBar(audioStartMs);
            } else {

                this.audioStartMs = PathUtils.getDurationMs(this.baseActivity, android.net.Uri.parse(PathUtils.toUriString(videoPath)));

                if (audioStartMs != 0) {

                    this.playAudioSource(videoPath, autoPlay);

                    this.SetSeekBar(audioStartMs);
                } else if (this.audioStartMs == 0) {


                    // A duration taken from the player only prevents the error report; it does not
                    // start playback or set the seek bar.
                    if (AudioManager.getInstance().player != null) {

                        audioStartMs = AudioManager.getInstance().player.getDuration();

                    }


                    // The error is reported to Crashlytics only after all three sources return 0.
                    if (this.audioStartMs == 0) {

                        errorMsg = AppUtils.buildErrorReport(
                                "NEWEditorFragment",
                                "getVideoDuration()",
                                "MediaMetadataRetriever  & M4M & Exoplayer getDuration() returns 0 duration of given video path !! ",
                                "VideoPath :- ".concat(videoPath),
                                21101, getString(com.karumi.dexter.R.string.app_name),
                                "MediaMetadataRetriever & M4M  & Exoplayer getDuration() both are failed to getVideoDuration!! ||  videoDurationInMillis = "
                                        + this.audioStartMs
                        );

                        if (FirebaseCrashlytics.getInstance() != null) {

                            FragmentUtils.recordError(errorMsg, FirebaseCrashlytics.getInstance());

                        }

                    }
                }
            }


        }

    }

    /**
     * Shows a LoadingDialog whose RetryListener receives retryCode. Nothing is shown if the
     * fragment is detached or the activity is no longer alive, and any error is only logged.
     */
    public final void showRetryDialog(final int retryCode) {

        try {
            if (AppUtils.isContextValid(this.activity) && this.isAdded()) {

                Activity activity = this.activity;

                int theme = LoadingDialog.themeResId;
                LoadingDialog dialog;

                if (LogUtils.isActivityAlive(activity)) {
                    dialog = new LoadingDialog(new ThemedContextWrapper(activity, theme), theme);
                } else {
                    dialog = null;
                }

                if (dialog != null) {

                    dialog.listener = new RetryListener(retryCode, 5, this);

                    // Back presses and outside touches do not dismiss this dialog.
                    dialog.setCancelable(false);
                    dialog.displayMode = StickerSettings.DEFAULT;
                    dialog.show();
                }
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    public final void showStopEditingDialog() {
        try {
            ConfirmDialog dialog = ConfirmDialog.newInstance(getString(com.admaker.videoeditor.R.string.dialog_confirm),
                    getString(com.admaker.videoeditor.R.string.stop_editing_dialog),
                    getString(com.admaker.videoeditor.R.string.yes), getString(com.admaker.videoeditor.R.string.no));
            dialog.listener = new ConfirmCallback(this, 0);
            // The dialog is built first but shown only while the fragment is attached and the
            // activity is valid.
            if (AppUtils.isContextValid(this.activity) && this.isAdded()) {
                Dialog d = dialog.createDialog(this.activity);
                if (d != null) {
                    d.show();
                }
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Same as onRewardedAdError, but the toast is long; the error itself is not used beyond the null
     * check.
     */
    @Override
    public final void onAdFailedToShow(com.google.android.gms.ads.AdError error, String message) {
        if (error != null) {
            error.toString();
        }

        if (this.progressBar != null) {
            this.progressBar.setVisibility(android.view.View.GONE);
        }

        if (AppUtils.isContextValid(this.activity)) {
            if (message != null) {
                if (message.length() > 0) {
                    android.widget.Toast.makeText(this.activity, message, android.widget.Toast.LENGTH_LONG).show();
                }
            }
        }


    }

    /**
     * One DialogClickListener per button, with codes 6 to 12 telling close, purchase, the four
     * corners and centre apart. Any error is only logged.
     */
    public final void showWatermarkDialog() {

        try {
            if (AppUtils.isContextValid(this.activity) && this.isAdded()) {

                LayoutInflater inflater = LayoutInflater.from(this.activity);

                android.view.View view = inflater.inflate(com.admaker.videoeditor.R.layout.dialog_move_watermark, null);

                ImageView btnClose = view.findViewById(com.admaker.videoeditor.R.id.btnClose);
                LinearLayout btnPurchase = view.findViewById(com.admaker.videoeditor.R.id.btnPurchase);


                LinearLayout btnTopLeftLayout = view.findViewById(com.admaker.videoeditor.R.id.BtnTopLeft);

                LinearLayout btnTopRightLayout = view.findViewById(com.admaker.videoeditor.R.id.BtnTopRight);

                LinearLayout btnBottomLeftLayout = view.findViewById(com.admaker.videoeditor.R.id.BtnBottomLeft);
                LinearLayout btnBottomRightLayout = view.findViewById(com.admaker.videoeditor.R.id.BtnBottomRight);


                ImageView btnCenterAlign = view.findViewById(com.admaker.videoeditor.R.id.BtnCenter);


                android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this.activity);
                builder.setView(view);

                this.dialogShowing = true;

                this.activeDialog = builder.create();
                this.activeDialog.show();


                if (this.activeDialog.getWindow() != null) {
                    // A transparent window background means only the inflated layout's own
                    // background is drawn.
                    this.activeDialog.getWindow().setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(android.graphics.Color.TRANSPARENT));
                }


                // Touching outside the dialog does not dismiss it.
                this.activeDialog.setCanceledOnTouchOutside(false);


                btnClose.setOnClickListener(new DialogClickListener(this, 6));

                btnPurchase.setOnClickListener(new DialogClickListener(this, 7));

                btnTopLeftLayout.setOnClickListener(new DialogClickListener(this, 8));

                btnTopRightLayout.setOnClickListener(new DialogClickListener(this, 9));

                btnBottomLeftLayout.setOnClickListener(new DialogClickListener(this, 10));

                btnBottomRightLayout.setOnClickListener(new DialogClickListener(this, 11));

                btnCenterAlign.setOnClickListener(new DialogClickListener(this, 12));


            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }


    }

    /**
     * Loads at IMMEDIATE priority; the callback receives both the path and the target sticker
     * view.
     */
    public final void loadStickerImage(String imagePath, StickerView stickerView) {
        this.imageLoader.loadBitmap(imagePath, new StickerImageCallback(this, imagePath, stickerView), new ErrorHandler(13), LoadPriority.IMMEDIATE);
    }

    /**
     * Offers three choices; the answer goes to CameraOptionCallback mode 0.
     */
    public final void showSaveDraftDialog() {
        try {
            ConfirmDialog dialog = ConfirmDialog.newInstanceWithCancel("Confirm", "Do you want to save template in draft?",
                    "Save as Draft",
                    "Discard",
                    "Cancel");

            dialog.listener = new CameraOptionCallback(this, 0);

            if (AppUtils.isContextValid(this.activity) && this.isAdded()) {
                Dialog d = dialog.createDialog(this.activity);
                if (d != null) {
                    d.show();
                }
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        }
    }

    public final TextSticker createTextDrawable(TextJson textJson) {
        final TextSticker drawable = new TextSticker(this.activity);
        final Paint paint = drawable.textPaint;
        final int style = textJson.getTextStyle();
        resolveText:
        {
            // Style 1 upper-cases the text, 2 lower-cases it, 3 title-cases it, and any other
            // value keeps it as given. Null text becomes "" in every case.
            if (style != 1) {
                if (style != 2) {
                    if (style == 3) {
                        String text;
                        if (textJson.getText() != null) {
                            String source = textJson.getText();
                            if (source == null) {
                                text = null;
                            } else {
                                // title case: first letter of each word upper case, the rest lower case
                                StringBuilder builder = new StringBuilder(source.toLowerCase());
                                int length = builder.length();
                                boolean wordStart = true;
                                // Each whitespace character re-arms wordStart, so "hELLO  wORLD"
                                // becomes "Hello  World" and the spacing is kept.
                                for (int index = 0; index < length; index++) {
                                    char charAt = builder.charAt(index);
                                    if (wordStart) {
                                        if (!Character.isWhitespace(charAt)) {
                                            builder.setCharAt(index, Character.toTitleCase(charAt));
                                            wordStart = false;
                                        }
                                    } else if (Character.isWhitespace(charAt)) {
                                        wordStart = true;
                                    } else {
                                        builder.setCharAt(index, Character.toLowerCase(charAt));
                                    }
                                }
                                text = builder.toString();
                            }
                        } else {
                            text = "";
                        }
                        drawable.text = text;
                        break resolveText;
                    }
                    String text2;
                    if (textJson.getText() != null) {
                        text2 = textJson.getText();
                    } else {
                        text2 = "";
                    }
                    drawable.text = text2;
                } else {
                    String text3;
                    if (textJson.getText() != null) {
                        text3 = textJson.getText().toLowerCase();
                    } else {
                        text3 = "";
                    }
                    drawable.text = text3;
                }
            } else {
                String text4;
                if (textJson.getText() != null) {
                    text4 = textJson.getText().toUpperCase();
                } else {
                    text4 = "";
                }
                drawable.text = text4;
            }
        }
        // Any exception in this block, such as Color.parseColor rejecting a malformed colour,
        // skips all of the block's later steps. Those properties are then left unset by this
        // method.
        try {
            int intValue;
            // Absent values default to opacity 100, black text and shadow colour, and shadow
            // distance 0.
            if (textJson.getOpacity() != null) {
                intValue = textJson.getOpacity();
            } else {
                intValue = 100;
            }
            drawable.setOpacity(intValue);
            int parseColor;
            if (textJson.getColor() != null) {
                parseColor = Color.parseColor(AppUtils.normalizeColor(textJson.getColor()));
            } else {
                parseColor = Color.BLACK;
            }
            drawable.setTextColor(parseColor);
            float floatValue;
            if (textJson.getShadowDistance() != null) {
                floatValue = textJson.getShadowDistance();
            } else {
                floatValue = 0.0f;
            }
            int parseColor2;
            if (textJson.getShadowColor() != null) {
                parseColor2 = Color.parseColor(AppUtils.normalizeColor(textJson.getShadowColor()));
            } else {
                parseColor2 = Color.BLACK;
            }
            drawable.setShadow(floatValue, parseColor2);
            float n;
            if (textJson.getLetterSpacing() != null) {
                n = textJson.getLetterSpacing();
            } else {
                n = 0.0f;
            }
            // Letter spacing is stored raw but applied to the paint in ems scaled by 0.02, so a
            // value of 5 gives 0.1 em.
            paint.setLetterSpacing(n * 0.02f);
            drawable.letterSpacing = n;
            float n2;
            if (textJson.getLineSpacing() != null) {
                n2 = textJson.getLineSpacing();
            } else {
                n2 = 0.0f;
            }
            drawable.lineSpacingBase = 1.0f;
            // Line spacing is an offset from single spacing: 0.5 gives a multiplier of 1.5, and an
            // absent value gives 1.0.
            drawable.lineSpacingMultiplier = n2 * 1.0f + 1.0f;
            drawable.lineSpacing = n2;
        } catch (Throwable ex) {
            textJson.getColor();
            ex.printStackTrace();
        }
        // Alignment defaults to 2 when absent.
        drawable.setTextAlign((textJson.getTextAlign() != null) ? textJson.getTextAlign() : 2);
        boolean underline = false;
        if (textJson.getUnderline() != null) {
            underline = textJson.getUnderline();
        }
        paint.setUnderlineText(underline);
        drawable.underline = underline;
        final int style2 = textJson.getTextStyle();
        // textStyle is assigned only for styles 1 to 3; any other style leaves it as it was.
        if (style2 != 1) {
            if (style2 != 2) {
                if (style2 == 3) {
                    drawable.textStyle = 3;
                }
            } else {
                drawable.textStyle = 2;
            }
        } else {
            drawable.textStyle = 1;
        }
        if (textJson.getFontName() != null) {
            if (textJson.getFontName().length() > 0) {
                if (textJson.getFontName() != null && textJson.getFontName().length() > 0) {
                    try {
                        final String fontName = textJson.getFontName();
                        Activity context = this.activity;
                        String fontPath = textJson.getFontName();
                        SimpleDateFormat dateFormat = AppUtils.dateFormat;
                        Typeface typeface;
                        // bundled fonts live in the assets, others are files on disk
                        if (fontPath.startsWith("fonts/")) {
                            try {
                                typeface = Typeface.createFromAsset(FontAssets.getInstance().getAssetManager(context), fontPath);
                            } catch (Throwable ex3) {
                                ex3.printStackTrace();
                                typeface = Typeface.DEFAULT;
                            }
                        } else {
                            // A missing or unreadable file throws and is caught below, so the
                            // paint keeps its previous typeface and fontName is not set.
                            typeface = Typeface.createFromFile(fontPath.replace("file://", ""));
                        }
                        paint.setTypeface(typeface);
                        drawable.fontName = fontName;
                    } catch (Throwable ex2) {
                        textJson.getFontName();
                        ex2.printStackTrace();
                    }
                }
            }
        }
        // Sizes are passed to applyDimension as dp after dividing by the density, so the pixel
        // result equals the stored size when both metrics report the same density. For example,
        // size 48 at density 3.0 gives 16 dp, which converts back to 48 px. canvasScale must
        // already be set by onViewCreated; at 0 the division gives infinity.
        final float applyDimension = TypedValue.applyDimension(1, textJson.getSize() / VideoEditorFragment.canvasScale, this.activity.getResources().getDisplayMetrics());
        final float size = textJson.getSize();
        paint.setTextSize(applyDimension);
        drawable.fontSize = textJson.getSize();
        drawable.resizeText();
        drawable.getTextWidth();
        drawable.getTextHeight();
        final String text5 = textJson.getText();
        final ShapeDrawable background = new ShapeDrawable(new RectShape());
        background.setIntrinsicWidth(drawable.getTextWidth());
        background.setIntrinsicHeight(drawable.getTextHeight());
        // Colour 0 is fully transparent, so this background only gives the sticker an intrinsic
        // size matching the text.
        background.getPaint().setColor(0);
        drawable.backgroundDrawable = background;
        drawable.drawableBounds.set(0, 0, drawable.getTextWidth(), drawable.getTextHeight());
        drawable.textBounds.set(0, 0, drawable.getTextWidth(), drawable.getTextHeight());
        drawable.resizeText();
        drawable.getTextWidth();
        drawable.getTextHeight();
        final String text6 = textJson.getText();
        return drawable;
    }

    /**
     * Opens TextInputDialog full screen, passing the text under "ip_text" and the update flag
     * under "is_update", with this fragment as its listener. Uses getActivity() rather than the
     * activity field.
     */
    public final void showTextInputDialog(String ipText, boolean isUpdate) {
        try {
            final androidx.fragment.app.FragmentActivity activity = this.getActivity();
            if (AppUtils.isContextValid(activity) && this.isAdded()) {
                final androidx.fragment.app.FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                if (supportFragmentManager != null) {
                    final androidx.fragment.app.FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();
                    TextInputDialog textInputDialog = new TextInputDialog();
                    Bundle arguments = new Bundle();

                    arguments.putString("ip_text", ipText);
                    arguments.putBoolean("is_update", isUpdate);

                    textInputDialog.setArguments(arguments);
                    textInputDialog.setStyle(0, com.admaker.videoeditor.R.style.FullScreenDialog);
                    textInputDialog.listener = this;
                    beginTransaction.commitAllowingStateLoss();
                    textInputDialog.show(supportFragmentManager, TextInputDialog.class.getName());
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public final void onUserEarnedReward(com.google.android.gms.ads.rewarded.RewardItem item) {
        item.getType();
        item.getAmount();
        this.isTransitioning = true;
    }

    /**
     * PNG is lossless, so the quality setting does not change the output. Free-style cropping lets
     * the user choose any aspect ratio.
     */
    public final UCrop applyCropOptions(final UCrop uCrop) {

        UCrop.Options options = new UCrop.Options();

        options.setCompressionFormat(android.graphics.Bitmap.CompressFormat.PNG);
        options.setCompressionQuality(100);

        options.setHideBottomControls(false);
        options.setFreeStyleCropEnabled(true);

        options.setToolbarColor(ColorCompat.getColor(this.activity, com.admaker.videoeditor.R.color.colorAccent));
        options.setStatusBarColor(ColorCompat.getColor(this.activity, com.admaker.videoeditor.R.color.colorAccent));
        options.setActiveControlsWidgetColor(ColorCompat.getColor(this.activity, com.admaker.videoeditor.R.color.colorAccent));
        options.setToolbarWidgetColor(ColorCompat.getColor(this.activity, com.admaker.videoeditor.R.color.color_app_font_secondary));


        return uCrop.withOptions(options);
    }

    public final void showRemoveWatermarkDialog() {
        try {
            if (AppUtils.isContextValid(activity) && isAdded()) {
                LayoutInflater inflater = LayoutInflater.from(activity);
                View dialogView = inflater.inflate(com.admaker.videoeditor.R.layout.dialog_remove_watermark, null);
                CardView watchVideoButton = dialogView.findViewById(com.admaker.videoeditor.R.id.btnWatchVideo);
                CardView purchaseButton = dialogView.findViewById(com.admaker.videoeditor.R.id.btnPurchase);
                CardView removeWatermarkButton = dialogView.findViewById(com.admaker.videoeditor.R.id.btnWatermark);
                // The watch-video button is hidden in this variant, but a listener is still
                // attached to it below.
                watchVideoButton.setVisibility(View.GONE);
                ImageView closeButton = dialogView.findViewById(com.admaker.videoeditor.R.id.btnClose);
                ProgressBar bannerProgressBar = dialogView.findViewById(com.admaker.videoeditor.R.id.bannerProgressBar);
                // Rebinds the shared progressBar field to this dialog's retry spinner.
                // onRewardedAdLoading acts on whichever bar was bound last.
                progressBar = dialogView.findViewById(com.admaker.videoeditor.R.id.progressRewardRetry);
                ImageView wallpaperImageView = dialogView.findViewById(com.admaker.videoeditor.R.id.imgWallpaper);
                TextView termsTextView = dialogView.findViewById(com.admaker.videoeditor.R.id.txtTerms);
                // The terms text is hidden here even though it is styled below.
                termsTextView.setVisibility(View.GONE);
                String termsText = getString(com.admaker.videoeditor.R.string.terms_n_cond_for_watermark_remove);
                SpannableString formattedTerms = new SpannableString(termsText);
                formattedTerms.setSpan(new ForegroundColorSpan(Color.RED), termsText.indexOf("*Note:"), 6, 0);
                int colorAccent = ColorCompat.getColor(activity, com.admaker.videoeditor.R.color.colorAccent);
                // "1 Watermark" is 11 characters, so the span covers exactly that phrase. For
                // example, if it starts at 40, the span runs from 40 to 51.
                formattedTerms.setSpan(new ForegroundColorSpan(colorAccent), termsText.indexOf("1 Watermark"), termsText.indexOf("1 Watermark") + 11, 0);
                termsTextView.setText(formattedTerms);
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setView(dialogView);
                // The dialogShowing flag is set before the dialog is created and shown.
                dialogShowing = true;
                activeDialog = builder.create();
                activeDialog.show();
                if (activeDialog.getWindow() != null) {
                    activeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }
                // Touches outside the dialog do not dismiss it.
                activeDialog.setCanceledOnTouchOutside(false);
                closeButton.setOnClickListener(new DialogClickListener(this, 3));
                purchaseButton.setOnClickListener(new DialogClickListener(this, 4));
                removeWatermarkButton.setOnClickListener(new DialogClickListener(this, 5));
                watchVideoButton.setOnClickListener(new RewardClickListener(this, closeButton, 1));
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    /**
     * Wires a processing task and its result callback into a holder and runs it. No error callback
     * is set. Failures during setup are only printed.
     */
    public final void executeTask(String filePath) {
        try {
            VideoProcessCallback task = new VideoProcessCallback(this, filePath);
            DesignEventCallback pickerCallback = new DesignEventCallback(this);
            ItemHolder holder = new ItemHolder();
            holder.task = task;
            holder.callback = pickerCallback;
            holder.errorCallback = null;
            holder.execute();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public final void showWatermarkDialog2() {
        try {
            if (AppUtils.isContextValid(activity) && isAdded()) {
                LayoutInflater i = LayoutInflater.from(this.activity);
                View v = i.inflate(com.admaker.videoeditor.R.layout.dialog_remove_watermark, null);
                CardView btWatchAnAd = v.findViewById(com.admaker.videoeditor.R.id.btnWatchVideo);
                CardView btnPurchase = v.findViewById(com.admaker.videoeditor.R.id.btnPurchase);
                CardView btnWatermarkText = v.findViewById(com.admaker.videoeditor.R.id.btnWatermark);
                ImageView crossBtn2 = v.findViewById(com.admaker.videoeditor.R.id.btnClose);
                ProgressBar bannerProgressBar = v.findViewById(com.admaker.videoeditor.R.id.bannerProgressBar);
                progressBar = v.findViewById(com.admaker.videoeditor.R.id.progressRewardRetry);
                ImageView wallpaperImageView = v.findViewById(com.admaker.videoeditor.R.id.imgWallpaper);
                TextView txtTerms = v.findViewById(com.admaker.videoeditor.R.id.txtTerms);
                String str = getString(com.admaker.videoeditor.R.string.terms_n_cond_for_watermark_remove);
                SpannableString spannableString = new SpannableString(str);
                // An empty terms string skips span work and is shown as it is.
                if (spannableString.length() > 0) {
                    try {
                        // If either marker is missing, indexOf returns -1 and setSpan throws. The
                        // catch below then shows the plain, unstyled text instead.
                        spannableString.setSpan(new ForegroundColorSpan(Color.RED), str.indexOf("*Note:"), 6, 0);
                        spannableString.setSpan(new ForegroundColorSpan(ColorCompat.getColor(this.activity, com.admaker.videoeditor.R.color.colorAccent)), str.indexOf("1 Watermark"), str.indexOf("1 Watermark") + 11, 0);
                        txtTerms.setText(spannableString);
                    } catch (Exception e) {
                        txtTerms.setText(str);
                        e.printStackTrace();
                    }
                } else {
                    txtTerms.setText(str);
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
                builder.setView(v);
                this.dialogShowing = true;
                this.activeDialog = builder.create();
                this.activeDialog.show();
                if (this.activeDialog.getWindow() != null) {
                    this.activeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }
                this.activeDialog.setCanceledOnTouchOutside(false);
                // Codes 0 to 2 tell DialogClickListener which button of this dialog was pressed.
                // The other dialog uses 3 to 5, so the same listener class can tell the two
                // dialogs apart.
                crossBtn2.setOnClickListener(new DialogClickListener(this, 0));
                btnPurchase.setOnClickListener(new DialogClickListener(this, 1));
                btnWatermarkText.setOnClickListener(new DialogClickListener(this, 2));
                btWatchAnAd.setOnClickListener(new RewardClickListener(this, crossBtn2, 0));
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Does nothing when either the handler or the task is missing, so it can be called before both
     * are set up.
     */
    public final void cancelHideCallback() {
        if (this.handler != null && this.hideProgressTask != null) {
            this.handler.removeCallbacks(this.hideProgressTask);
        }
    }

    /**
     * Always four entries, in this fixed order. Only the labels of the two HD entries change with
     * premium status.
     */
    public final void showExportOptions(String exportPath) {
        ArrayList<Object> options = new ArrayList<>();
        options.add("Normal Video");
        if (AppPreferences.getInstance().isPremium()) {
            options.add("HD Video");
        } else {
            options.add(AppUtils.getProLabel(activity, "HD Video    PRO  "));
        }
        options.add("Normal GIF");
        if (AppPreferences.getInstance().isPremium()) {
            options.add("HD GIF");
        } else {
            options.add(AppUtils.getProLabel(activity, "HD GIF    PRO  "));
        }
        dialogShowing = true;
        ExportOptionsDialog dialog = new ExportOptionsDialog();
        Bundle args = new Bundle();
        // These argument keys are read by ExportOptionsDialog. The "cancelable" value is FALSE, so
        // the choice has to be made inside the dialog.
        args.putSerializable("stockOptions", options);
        args.putSerializable("title", "Select Export Options:");
        args.putSerializable("cancelable", Boolean.FALSE);
        dialog.setArguments(args);
        dialog.listener = new ExportChoiceListener(this, 23, exportPath, false);
        // The dialog is only built and shown when the context is valid and the fragment is
        // attached. The flag above is set regardless.
        if (AppUtils.isContextValid(activity) && isAdded()) {
            Dialog builtDialog = dialog.createDialog(activity);
            if (builtDialog != null) {
                builtDialog.show();
            }
        }

    }

    @Override
    public final void onRewardedAdLoading() {
        if (this.progressBar != null) {
            this.progressBar.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Routes a tool id to its screen. Ids 2, 3, 6 and 9 open fragments in place. Ids 4, 5 and 8
     * start activities for a result. Any other id, including 7, is ignored.
     */
    public final void openFragment(int fragmentId, Bundle data) {
        switch (fragmentId) {
            case 2:
                if (this.backStackIndex != 2) {
                    this.backStackIndex = 2;
                    StickerFragment stickerFragment = new StickerFragment();
                    stickerFragment.callback = this;
                    stickerFragment.setArguments(data);
                    this.showFragment(stickerFragment);
                }
                break;
            case 3:
                if (this.backStackIndex != 3) {
                    this.backStackIndex = 3;
                    EditorFragment editorFragment = new EditorFragment();
                    editorFragment.callback = this;
                    editorFragment.flagEnabled = this.flagEnabled;
                    editorFragment.setArguments(data);
                    this.showFragment(editorFragment);
                } else {
                    FragmentActivity activity = this.getActivity();
                    if (AppUtils.isContextValid(activity) && this.isAdded()) {
                        FragmentManager fragmentManager = activity.getSupportFragmentManager();
                        if (fragmentManager != null) {
                            EditorFragment editorFragment = (EditorFragment) fragmentManager.findFragmentByTag(EditorFragment.class.getName());
                            if (editorFragment != null) {
                                editorFragment.reload(data);
                            }
                        }
                    }
                }
                break;
            case 4:
                // Unlike the fragment cases, this always records the id and launches again, even
                // if the id is unchanged.
                this.backStackIndex = 4;
                if (AppUtils.isContextValid(this.activity) && this.isAdded()) {
                    if (this.orientation == ApiEndpoints.ORIENTATION_PORTRAIT) {
                        Intent intent = new Intent(this.activity, StickerActivityPortrait.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("orientation", this.orientation);
                        bundle.putInt("logo_sticker_type", this.index);
                        intent.putExtra("bundle", bundle);
                        // Started from the host activity with request code 1712, so the result
                        // arrives in the activity's onActivityResult, not in this fragment's.
                        this.activity.startActivityForResult(intent, 1712);
                    } else {
                        Intent intent = new Intent(this.activity, StickerActivityLandscape.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("orientation", this.orientation);
                        bundle.putInt("logo_sticker_type", this.index);
                        intent.putExtra("bundle", bundle);
                        this.activity.startActivityForResult(intent, 1712);
                    }
                }
                break;
            case 5:
                this.backStackIndex = 5;
                if (AppUtils.isContextValid(this.activity) && this.isAdded()) {
                    if (this.orientation == ApiEndpoints.ORIENTATION_PORTRAIT) {
                        Intent intent = new Intent(this.activity, BackgroundActivityPortrait.class);
                        Bundle bundle = new Bundle();
                        bundle.putFloat("image_ratio_width", this.imageRatioWidth);
                        bundle.putFloat("image_ratio_height", this.imageRatioHeight);
                        bundle.putInt("orientation", this.orientation);
                        intent.putExtra("bundle", bundle);
                        // Started from the fragment itself with request code 3112, so this
                        // fragment receives the result.
                        this.startActivityForResult(intent, 3112);
                    } else {
                        Intent intent = new Intent(this.activity, BackgroundActivityLandscape.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("orientation", this.orientation);
                        bundle.putFloat("image_ratio_width", this.imageRatioWidth);
                        bundle.putFloat("image_ratio_height", this.imageRatioHeight);
                        intent.putExtra("bundle", bundle);
                        this.startActivityForResult(intent, 3112);
                    }
                }
                break;
            case 6:
                if (this.backStackIndex != 6) {
                    this.backStackIndex = 6;

                    ColorPickerFragment colorPickerFragment = new ColorPickerFragment();
                    colorPickerFragment.callback = this;
                    colorPickerFragment.setArguments(data);
                    this.showFragment(colorPickerFragment);
                } else if (AppUtils.isContextValid(this.getActivity()) && this.isAdded()) {
                    FragmentManager supportFragmentManager = this.getActivity().getSupportFragmentManager();
                    if (supportFragmentManager != null) {
                        ColorPickerFragment pickerFragment = (ColorPickerFragment) supportFragmentManager.findFragmentByTag(ColorPickerFragment.class.getName());
                        if (pickerFragment != null) {
                            pickerFragment.reload(data);
                        }
                    }
                }
                break;
            case 8:
                this.backStackIndex = 8;
                if (AppUtils.isContextValid(this.activity) && this.isAdded()) {
                    if (this.orientation == ApiEndpoints.ORIENTATION_PORTRAIT) {
                        Intent intent = new Intent(this.activity, MyArtActivityPortrait.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("orientation", this.orientation);
                        bundle.putInt("logo_sticker_type", this.index);
                        intent.putExtra("bundle", bundle);
                        // Reuses request code 1712 from the sticker screen, so the result handler
                        // cannot tell these two screens apart by request code alone.
                        this.activity.startActivityForResult(intent, 1712);
                    } else {
                        Intent intent = new Intent(this.activity, MyArtActivityLandscape.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("orientation", this.orientation);
                        bundle.putInt("logo_sticker_type", this.index);
                        intent.putExtra("bundle", bundle);
                        this.activity.startActivityForResult(intent, 1712);
                    }
                }
                break;
            case 9:

                // No duplicate check here, so every call adds a new GifFragment.
                this.backStackIndex = 9;

                GifFragment gifFragment = new GifFragment();
                gifFragment.callback = this;
                gifFragment.setArguments(data);
                this.showFragment(gifFragment);
                break;
            default:
                break;
        }
    }

    public final void loadVideoPreview(String uriString) {
        try {
            // Copies the field to a local variable so that the null check and the use see the same
            // view.
            StyledPlayerView playerView = this.playerView;
            if (playerView != null) {
                AppUtils.showMessage(this.activity, playerView, uriString);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

    }

    public final void requestStoragePermissions() {
        if (AppUtils.isContextValid(context) && this.isAdded()) {
            ArrayList<String> permissions = new ArrayList<>();
            int sdkVersion = Build.VERSION.SDK_INT;
            // READ_EXTERNAL_STORAGE is only requested below API 33.
            if (sdkVersion < 33) {
                permissions.add("android.permission.READ_EXTERNAL_STORAGE");
            }

            int bitrateIndex = this.bitrateIndex;
            // The camera is requested for every bitrateIndex except 1 and 3. With the default of
            // 1, no camera request is made.
            if (bitrateIndex != 1 && bitrateIndex != 3) {
                permissions.add("android.permission.CAMERA");
            }

            // WRITE_EXTERNAL_STORAGE is only requested below API 29.
            if (sdkVersion < 29) {
                permissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
            }

            // onSameThread delivers Dexter's callbacks on the calling thread. Request code 3
            // selects the handling branch inside PermissionResultListener.
            Dexter.withContext(this.context).withPermissions(permissions).withListener(new PermissionResultListener(this, 3)).withErrorListener(new PermissionErrorListener(9)).onSameThread().check();
        }

    }

    /**
     * The message is shown only while the title view exists and the activity is valid. Otherwise
     * it is dropped.
     */
    public final void setMessageText(String message) {
        if (this.btnSave != null && AppUtils.isContextValid(this.activity)) {
            AppUtils.showMessage(this.activity, this.btnSave, message);
        }
    }

    /** Hides the export progress dialog of an editor. */
    public static void hideProgressDialog(VideoEditorFragment fragment) {
        fragment.hideProgressDialog();
    }

    /** Hides the progress spinner and the export progress dialog. */
    public final void hideProgressDialog() {
        hideProgressBar();
        AlertDialog dialog = this.loadingDialog;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /** Whether a stored matrix is missing or all zeros, so the sticker is placed by x, y and angle. */
    public final boolean isEmptyMatrix(float[] values) {
        if (values == null || values.length < 9) {
            return true;
        }
        for (float v : values) {
            if (v != 0.0f) {
                return false;
            }
        }
        return true;
    }

    /**
     * Whether the watermark reward has run out: true without a stored reward time, else whether
     * the stored time lies before now (the same rule as EditActivity.isRewardExpired).
     */
    public final boolean isRewardExpired() {
        String stored = AppPreferences.getInstance().preferences.getString("reward_time_watermark", "0");
        if (stored.equals("0")) {
            return true;
        }
        try {
            return AppUtils.dateFormat.parse(stored).before(AppUtils.dateFormat.parse(AppUtils.getCurrentTime()));
        } catch (Throwable th) {
            th.printStackTrace();
            return false;
        }
    }

    /** Silences the background video's own sound in the shared player. */
    public final void muteMusicPlayer() {
        if (AudioManager.getInstance().player != null) {
            AudioManager.getInstance().player.setVolume(0.0f);
        }
    }

    /** Stops the background video so only the music player sounds. */
    public final void stopOtherPlayback() {
        AudioManager.getInstance().setPlayWhenReady(false);
    }

    /** Stops the music player that plays the given track. */
    public final void stopAudio(String path) {
        if (exoPlayer != null && path != null) {
            exoPlayer.setPlayWhenReady(false);
            exoPlayer.stop();
        }
    }

    /** Deselects every sticker and hides the handles before the card is drawn for export. */
    public final void prepareCapture() {
        if (textStickerView != null) {
            textStickerView.clearSelection(true);
        }
        if (imageStickerView != null) {
            imageStickerView.clearSelection(true);
        }
        if (stickerView != null) {
            stickerView.clearSelection(true);
        }
        pausePlayback();
    }

    /** Redraws the three sticker layers and the card. */
    public final void updateEditorViews() {
        if (textStickerView != null) {
            textStickerView.invalidate();
        }
        if (imageStickerView != null) {
            imageStickerView.invalidate();
        }
        if (stickerView != null) {
            stickerView.invalidate();
        }
        if (cardView != null) {
            cardView.invalidate();
        }
    }

    /** Shows the play or pause icon for the playback state. */
    public final void setPlaybackState(boolean playing) {
        if (btnPlayPause != null) {
            btnPlayPause.setImageResource(playing ? com.admaker.videoeditor.R.drawable.obaudiopicker_ic_pause : com.admaker.videoeditor.R.drawable.obaudiopicker_ic_play);
        }
    }

    /**
     * The text input dialog's answer: with isUpdate the selected text layer gets the new text,
     * else a new text layer (white, centred, a tenth of the canvas high) is added. Either way the
     * edit is recorded for undo and saved.
     */
    @Override
    public final void onTextEntered(String text, boolean isUpdate) {
        if (text == null || text.trim().isEmpty() || textStickerView == null || templateData == null) {
            return;
        }
        backgroundChanged = true;
        StickerItem current = textStickerView.getCurrentSticker();
        if (isUpdate && current instanceof TextSticker) {
            TextSticker textSticker = (TextSticker) current;
            textSticker.text = text;
            textSticker.resizeText();
            textStickerView.postInvalidate();
            setSelectedItem(11, textSticker);
            return;
        }
        TextJson textJson = new TextJson();
        textJson.setText(text);
        textJson.setColor("#FFFFFF");
        textJson.setOpacity(100);
        textJson.setTextAlign(2);
        textJson.setTextStyle(0);
        textJson.setSize(Math.max(12f, templateData.getHeight() / 10f));
        TextSticker textSticker = createTextDrawable(textJson);
        float x = (templateData.getWidth() - textSticker.getTextWidth()) / 2f;
        float y = (templateData.getHeight() - textSticker.getTextHeight()) / 2f;
        textStickerView.addTextSticker(textSticker, ++currentStickerIndex, x, y, templateData.getWidth(), templateData.getHeight(), 0.0);
        setSelectedItem(8, textSticker);
    }

    /** Whether a local video file carries an audio track. */
    public final boolean hasAudioTrack(String path) {
        MediaExtractor extractor = new MediaExtractor();
        try {
            extractor.setDataSource(path);
            for (int i = 0; i < extractor.getTrackCount(); i++) {
                String mime = extractor.getTrackFormat(i).getString(MediaFormat.KEY_MIME);
                if (mime != null && mime.startsWith("audio/")) {
                    return true;
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        } finally {
            extractor.release();
        }
        return false;
    }
}
