package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.LinearLayoutCompat;
import com.google.android.exoplayer2.video.VideoFrameMetadataListener;
import com.google.gson.Gson;
import com.ui.BusinessCardApplication;
import com.ui.activity.ShareImgActivity;
import com.ui.videotrim.features.trim.VideoTrimmerActivity;
import com.ui.view.MyCardViewNew;
import com.ui.view.sticker.StickerView;
import java.io.File;
import java.util.ArrayList;

/**
 * Video editor screen that handles media picking, the share hand-off after export, control
 * visibility and resource release. It listens for editor, audio, font, ad and frame callbacks.
 */
public class VideoEditorFragment extends BaseFragment implements
        View.OnClickListener,
        MediaCallback,
        OnEditorStateListener,
        OnAudioListener,
        AdCallback,
        OnFontSelectListener,
        VideoFrameMetadataListener,
        OnFrameListener {

    public ImageView btnTextTool;
    public TextView titleText;
    public ImageView layerButton;
    public DesignJson currentDesign;
    public ExportTask editorListener;
    public ImageView btnVolume;
    public ImageView btnSpeed;
    public ImageView backgroundView;
    public StickerView imageStickerView;
    public StickerAdapter stickerAdapter;
    public StickerView textStickerView;
    public StickerView stickerView;
    public ToolbarView audioSetting;
    public Gson gson;
    public MyCardViewNew cardView;
    public LinearLayout layersPanel;
    public LinearLayout bottomLayout;
    public LinearLayoutCompat addTextButton;
    public LinearLayoutCompat stickerButton;
    public LinearLayoutCompat addImageButton;
    public LinearLayoutCompat cameraButton;
    public LinearLayoutCompat layerPanel;
    public LinearLayoutCompat backgroundButton;
    public LinearLayoutCompat filterPanel;
    public LinearLayoutCompat audioLayout;
    public LinearLayoutCompat audioPanel;
    public LinearLayoutCompat musicLayout;
    public AudioOptions audioOptions;
    public ImageLoader imageLoader;
    public Activity activity;
    public AlertDialog loadingDialog;
    public GalleryPicker backgroundLoader;
    public GalleryPicker optionDialog;
    public DesignJson templateData;
    public FileNamer progressHelper;
    public ImageView closeButton;
    public DesignStore progressDialogHolder;
    public ContentStore dbHelper;
    public ImageView backgroundView2;
    public ImageView backgroundImage;
    public ImageView btnSave;
    public ImageView cancelButton;
    public ImageView saveButton;
    public ImageView btnFontTool;
    public String backgroundUrl = "";
    public boolean backgroundChanged = false;
    public StickerItem selectedItem = null;
    public int currentTab;
    public ArrayList stickerList;
    public ArrayList textList;
    public BackgroundJson backgroundModel;
    public ArrayList effectList;
    public AudioHolder notificationBuilder;
    public ArrayList audioList;
    public boolean exporting;
    public final int canvasWidthHint;
    public final int failedState;
    public int currentState;
    public boolean canShare;
    public boolean isPlaying;
    public Bitmap cachedBitmap1;
    public Bitmap backgroundBitmap;
    public Bitmap cachedBitmap3;
    public Bitmap cachedBitmap4;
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

    public static void openShareScreen(VideoEditorFragment fragment, String path) {
        // Nothing happens unless sharing is allowed and currentState equals canvasWidthHint;
        // otherwise the call returns silently.
        if (fragment.canShare && fragment.currentState == fragment.canvasWidthHint) {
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
                AppUtils.showSnackbar(fragment.activity, fragment.titleText, "Please try again.");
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
                btnTextTool.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.GONE);
            } else if (compact) {
                btnTextTool.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.VISIBLE);
            } else {
                btnTextTool.setVisibility(View.VISIBLE);
                bottomLayout.setVisibility(View.VISIBLE);
            }
        } else {
            btnTextTool.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
        }
    }

    // Cancels the running task, drops view and data references and recycles cached bitmaps.
    public final void releaseResources() {
        // The task is cancelled with interruption allowed, so a running export stops before the
        // references it uses are cleared.
        AsyncTask exportTask = editorListener;
        if (exportTask != null) exportTask.cancel(true);

        if (imageLoader != null) imageLoader = null;
        if (gson != null) gson = null;
        if (stickerAdapter != null) stickerAdapter = null;
        AsyncTask exportTask1 = editorListener;
        if (exportTask1 != null) exportTask1.cancel(true);
        if (progressDialogHolder != null) progressDialogHolder = null;
        if (dbHelper != null) dbHelper = null;
        templateData = null;
        closeButton = null;
        backgroundView2 = null;
        backgroundImage = null;
        btnSave = null;
        cancelButton = null;
        saveButton = null;
        btnFontTool = null;
        btnTextTool = null;
        titleText = null;
        layerButton = null;
        btnVolume = null;
        btnSpeed = null;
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
        layerPanel = null;
        backgroundButton = null;
        filterPanel = null;
        audioLayout = null;
        audioPanel = null;
        musicLayout = null;
        backgroundLoader = null;
        optionDialog = null;
        progressDialogHolder = null;
        dbHelper = null;
        selectedItem = null;
        stickerList = null;
        textList = null;
        currentDesign = null;
        backgroundModel = null;
        effectList = null;
        audioSetting = null;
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
        if (stickerList != null) stickerList.clear();
        if (textList != null) textList.clear();
        if (templateData != null) templateData = null;
        if (currentDesign != null) currentDesign = null;
        if (backgroundLoader != null) backgroundLoader = null;
        if (backgroundModel != null) backgroundModel = null;
        if (stickerAdapter != null) stickerAdapter = null;
        if (effectList != null) {
            effectList.clear();
            effectList = null;
        }
        if (optionDialog != null) optionDialog = null;
        if (audioSetting != null) audioSetting = null;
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
                AppUtils.showSnackbar(activity, titleText, "Please select mp4 video.");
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
}
