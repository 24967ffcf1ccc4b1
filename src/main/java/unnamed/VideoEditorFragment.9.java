package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import com.admaker.videoeditor.R;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.video.VideoFrameMetadataListener;
import com.google.android.gms.ads.LoadAdError;
import com.ui.BusinessCardApplication;
import com.ui.videotrim.features.trim.VideoTrimmerActivity;
import com.ui.view.sticker.StickerView;
import com.yalantis.ucrop.UCrop;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Objects;

/**
 * Editor screen for a background video with three sticker layers, optional music and reward-ad
 * handling. It also handles the results of the pickers, trimmer, cropper, filter, crop and reverse
 * screens it starts. Each accepted background marks backgroundChanged.
 */
public class VideoEditorFragment extends BaseFragment implements View.OnClickListener, MediaCallback, OnEditorStateListener, OnAudioListener, AdCallback, OnFontSelectListener, VideoFrameMetadataListener, OnFrameListener {
    public TextView titleText;
    public ImageView backgroundView;
    public ImageView saveButton;
    public int selectedTab;
    public StickerView imageStickerView;
    public AlertDialog activeDialog;
    public StickerView textStickerView;
    public ProgressBar progressBar;
    public StickerView stickerView;
    public ProgressBar loadingBar;
    public ExoPlayer exoPlayer;
    public FileNamer progressHelper;
    public String outputPath;
    public ImageLoader imageLoader;
    public Activity activity;
    public GalleryPicker backgroundLoader;
    public ProgressBar exportProgress;
    public GalleryPicker optionDialog;
    public CameraPicker fontLoader;
    public CameraPicker colorLoader;
    public TextView percentText;
    public NotificationManager notificationManager;
    public AudioHolder notificationBuilder;
    public ImageView layerButton;
    public ImageView btnVolume;
    public int editMode = 1;
    public int frameRateIndex = 1;
    public boolean audioEnabled = true;
    public boolean backgroundAudioOn = true;
    public int bitrateIndex = 1;
    public String backgroundUrl = "";
    public int selectedIndex = -1;
    public boolean backgroundChanged = false;
    public boolean changed = false;
    public StickerItem selectedItem = null;
    public final int defaultWidth;
    public final int defaultCount;
    public int backStackIndex;
    public ArrayList audioList;
    public String audioPath;
    public String audioInputListPath;
    public boolean isPlaying;
    public boolean audioReady;
    public int currentState;
    public String errorMessage;
    public int exportState;
    public String lastError;
    public boolean exportInProgress;
    public boolean canShare;
    public final int cancelNotificationId;
    public final int notificationId;
    public Bitmap backgroundBitmap;
    public Bitmap cachedBitmap1;
    public Bitmap cachedBitmap5;
    public Bitmap cachedBitmap8;
    public Bitmap cachedBitmap9;
    public Bitmap cachedBitmap10;
    public Bitmap cachedBitmap11;
    public boolean isTransitioning;
    public boolean autoPlay;
    public String cropVideoPath;
    public String cachedFile;
    public final DelayedResumeTask hideProgressTask;
    public final VideoPickerCallback seekListener;
    public final ExportCallback playbackListener;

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
    public final void onRewardEarned() {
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
                // 8 is View.GONE.
                view.setVisibility(8);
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
                    this.autoPlay = true;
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
                this.autoPlay = true;
                updateControlVisibility(true, true);
            }
        }
    }

    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        VideoPickerCallback seekListener = this.seekListener;
        ExportCallback playbackListener = this.playbackListener;
        DelayedResumeTask hideProgressTask = this.hideProgressTask;

        // Request codes are matched to the screens this fragment or its activity started. Unknown
        // codes are ignored.
        switch (i) {
            case 1 -> {
                if (i2 == Activity.RESULT_OK && intent != null) {
                    Uri data = intent.getData();
                    if (data == null) {
                        hideDefaultProgressBar();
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
                            AppUtils.showMessage(this.activity, titleText, "Please select mp4 video.");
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
                    hideProgress();
                    if (output != null) {
                        try {
                            if (output.toString().length() > 0) {
                                // editMode chooses where a cropped image goes. 1 adds a new
                                // sticker to stickerView, 2 hands it to applySelectedImage, and
                                // any other value replaces the current image sticker.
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
                    hideProgress();
                    try {
                        Throwable error = UCrop.getError(intent);
                        if (error != null && error.getMessage() != null) {
                            hideProgress();
                            loadVideoPreview("Application is unable to connect with internet!");
                            error.getMessage();
                        }
                    } catch (Throwable th2) {
                        th2.printStackTrace();
                    }
                } else if (i2 == Activity.RESULT_CANCELED) {
                    hideProgress();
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

                    this.cropVideoPath = progressHelper.getFolderPath() + PathUtils.buildFileName(BusinessCardApplication.bgVideoCropFolder) + ".mp4";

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
                    if (this.backgroundLoader == null && AppUtils.isActivityValid(this.activity) && isAdded()) {
                        this.backgroundLoader = new GalleryPicker(this.activity, 1);
                        this.backgroundLoader.callback = seekListener;
                    }

                    if (this.backgroundLoader != null) {
                        this.backgroundLoader.handleResult(intent);
                    }
                } else {
                    hideProgress();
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
                        // The raw path is stored here, while the other results go through
                        // PathUtils.toFileUrl first.
                        backgroundUrl = path;
                        cachedFile = path;
                        loadVideo(path, true);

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
                        if (this.optionDialog == null && AppUtils.isActivityValid(this.activity) && isAdded()) {
                            this.optionDialog = new GalleryPicker(this.activity, 0);
                            this.optionDialog.callback = seekListener;
                            // outputPath is copied only when the picker is created, so a later
                            // change to this.outputPath does not reach an existing picker.
                            this.optionDialog.outputPath = this.outputPath;
                        }
                        if (this.optionDialog != null) {
                            this.optionDialog.handleResult(intent);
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
                    onImagePicked(optionPath);
                } catch (Throwable th5) {
                    th5.printStackTrace();
                }
            }
            case 5333 -> {
                if (i2 == Activity.RESULT_OK && intent != null) {

                    // audioReady is set only when this picker is first created, not on later
                    // results. Unlike 3111, no activity or isAdded check guards creation.
                    if (this.fontLoader == null) {
                        this.audioReady = true;
                        this.fontLoader = new CameraPicker(this.activity, 1);
                        this.fontLoader.callback = playbackListener;
                    }

                    this.fontLoader.handleResult(intent);
                } else {
                    hideDefaultProgressBar();
                }
            }
            case 6444 -> {
                if (i2 == Activity.RESULT_OK && intent != null) {
                    if (this.colorLoader == null) {
                        this.colorLoader = new CameraPicker(this.activity, 0);
                        this.colorLoader.callback = playbackListener;
                        this.colorLoader.outputPath = this.outputPath;
                    }
                    this.colorLoader.handleResult(intent);
                } else {
                    // Unlike 4222, a cancelled result also takes this fallback to outputPath.
                    String appCreateNewVideoPath2 = this.outputPath;
                    if (appCreateNewVideoPath2 == null || appCreateNewVideoPath2.length() <= 0) {
                        AppUtils.showMessageRes(activity, titleText, R.string.err_failed_to_pick_img);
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
            // stop(true) also resets the player, dropping its media and position, so the next
            // loadVideo has to prepare it again.
            this.exoPlayer.stop(true);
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
                textSticker.setColor(i);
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
        hideDefaultProgressBar();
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
        ImageLoadCallback2 callback = new ImageLoadCallback2(0, this, str);
        this.imageLoader.loadImage(imageView, str, callback);
    }

    public final void loadPreviewImage(String str) {
        if (str == null || str.length() == 0) {
            return;
        }
        String extension = PathUtils.getExtension(str);
        int hashCode = extension.hashCode();
        // The hash only preselects, and equals confirms "gif". GIFs load with decode options.
        // Every other extension, mp4 included, takes the plain load below into saveButton.
        if (hashCode != 102340) {
            if (hashCode == 108273) {
                extension.equals("mp4");
            }
        } else if (extension.equals("gif")) {
            GlideListener gifListener = new GlideListener(3);
            this.imageLoader.loadImageWithOptions(this.saveButton, str, (OX) new OX().s(Js.b, Boolean.TRUE), gifListener, LoadPriority.IMMEDIATE);
            return;
        }
        this.imageLoader.loadImage(this.saveButton, str, new GlideListener(4));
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
}
