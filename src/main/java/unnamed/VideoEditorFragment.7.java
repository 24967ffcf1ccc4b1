package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.admaker.videoeditor.R;
import com.arthenica.mobileffmpeg.Config;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.video.VideoFrameMetadataListener;
import com.optimumbrew.audiopicker.ui.activity.ObAudioPickerMainActivity;
import com.ui.activity.BaseFragmentActivity;
import com.ui.activity.EditorActivity;
import com.ui.activity.LandScapEditorActivity;
import com.ui.filtervideo.activity.TrimVideoActivity;
import com.ui.fragment.background.new_ui.BackgroundActivityLandscape;
import com.ui.fragment.background.new_ui.BackgroundActivityPortrait;
import com.ui.videotrim.features.trim.VideoTrimmerActivity;
import com.ui.view.MyCardViewNew;
import com.ui.view.sticker.StickerView;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;

public class VideoEditorFragment extends BaseFragment implements View.OnClickListener, MediaCallback, OnEditorStateListener, OnAudioListener, AdCallback, OnFontSelectListener, VideoFrameMetadataListener, OnFrameListener {

    public final int defaultWidth;
    public final int defaultHeight;
    public final String assetPrefix;
    public final int defaultTab;
    public final int canvasWidthHint;
    public final int canvasHeightHint;
    public final int cancelNotificationId;
    public final int failedState;
    public Bitmap backgroundBitmap;
    public float imageRatioWidth, imageRatioHeight;
    public StickerView textStickerView;
    
    public StickerView imageStickerView;
    
    public StickerView stickerView;
    
    public FrameLayout animatedPanel;
    
    public LinearLayoutCompat addTextButton;
    
    public LinearLayoutCompat addVideoButton;

    public LinearLayoutCompat addImageButton;
    
    public ImageView btnTextTool;

    public StickerItem selectedItem = null;
    
    public LinearLayoutCompat effectToolbar;
    
    public RecyclerView layerListView;
    
    public LinearLayoutCompat addBackgroundButton;
    
    public ToolbarView toolbarView;
    
    public ExoPlayer exoPlayer;
    
    public MyCardViewNew cardView;
    
    public AudioOptions audioOptions;
    
    public LinearLayout layersPanel;
    
    public LinearLayout bottomLayout;
    
    public boolean locked = false;
    public DesignJson templateData;
    public ImageLoader imageLoader;
    public Activity activity;
    public String audioPath2;
    public boolean exportInProgress, audioReady;
    public ArrayList audioList;
    public SeekBar playSeekBar;
    public boolean hasPendingTemplate;
    public long audioStartMs, audioDuration;
    public boolean isPlaying;
    public ExportTask editorListener;
    public String audioInputListPath;
    public String audioPath;
    public int exportStep;
    public boolean audioEnabled = true;
    public boolean backgroundAudioOn = true;
    public int currentTab = 1;
    public int activeIndex, currentStickerIndex;
    public int selectedLayerIndex;
    public AlertDialog loadingDialog;
    public ProgressBar exportProgress;
    public TextView percentText;
    public NotificationManager notificationManager;
    public AudioHolder notificationBuilder;
    public float durationSeconds;
    public ImageView audioButton;
    public int currentState, currentStep;
    /**
     * Decides whether the portrait or landscape activity classes are used for background editing
     * and the export notification.
     */
    public int orientation = ApiEndpoints.ORIENTATION_PORTRAIT;
    public String backgroundUrl = "";

    /**
     * Static, so the value is shared by every instance of this fragment.
     */
    public static float canvasScale;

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
        hideDefaultProgressBar();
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
                    if (fragmentManager != null && fragmentManager.C() > 0) {
                        fragmentManager.M();
                    } else {
                        getChildFragmentManager().C();
                    }
                } catch (Throwable t) {
                    t.printStackTrace();
                }

                FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                if (fragmentManager != null) {
                    BackStackRecord transaction = new BackStackRecord(fragmentManager);
                    transaction.b = R.anim.bottom_to_top_enter_anim;
                    transaction.c = R.anim.bottom_to_top_exit_anim;
                    transaction.d = 0;
                    transaction.e = 0;
                    // The class name is used as both the back-stack name and the tag, so later
                    // lookups by class name find this entry.
                    transaction.addToBackStack(fragment.getClass().getName());
                    transaction.e(R.id.layoutTextFragment, fragment, fragment.getClass().getName());
                    transaction.g(true);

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
            currentStep = defaultTab;
            // Only tab 1 checks the sticker views for null. Tab 3 dereferences them directly.
            if (textStickerView != null && imageStickerView != null && stickerView != null) {
                btnTextTool.setVisibility(View.GONE);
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
                        cardView.draw(canvas);
                        editorListener = new ExportTask(this, 2);
                        editorListener.execute(new Bitmap[]{backgroundBitmap});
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
        this.currentState = defaultTab;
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
        Config.c();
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
            this.notificationBuilder = new AudioHolder(baseActivity, "CHANNEL_1");
            PendingIntent pi;

            // The same value serves as the PendingIntent request code and the notification id.
            int notificationId = canvasHeightHint;

            if (this.orientation == ApiEndpoints.ORIENTATION_PORTRAIT) {
                Intent intent = new Intent(activity, EditorActivity.class);
                intent.putExtra("notificationId", notificationId);
                // FLAG_IMMUTABLE exists from API 23, so older versions take the other branch.
                if (Build.VERSION.SDK_INT >= 23) {
                    pi = PendingIntent.getBroadcast(activity, notificationId, intent, PendingIntent.FLAG_IMMUTABLE);
                } else {
                    pi = PendingIntent.getActivity(activity, notificationId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                }
            } else {
                Intent intent2 = new Intent(activity, LandScapEditorActivity.class);
                intent2.putExtra("notificationId", notificationId);
                if (Build.VERSION.SDK_INT >= 23) {
                    pi = PendingIntent.getBroadcast(activity, notificationId, intent2, PendingIntent.FLAG_IMMUTABLE);
                } else {
                    pi = PendingIntent.getActivity(activity, notificationId, intent2, PendingIntent.FLAG_UPDATE_CURRENT);
                }
            }
            AudioHolder builder = this.notificationBuilder;
            builder.contentIntent = pi;
            builder.contentTitle = AudioHolder.limitText("Exporting...");
            builder.contentText = AudioHolder.limitText("Exporting in progress");
            Notification notification = builder.notification;
            notification.icon = R.drawable.ic_notification;
            builder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
            builder.setFlag(16, true);
            builder.setPriority(0);
            builder.setStyle(null);
            notification.when = System.currentTimeMillis();
            NotificationManager nm = this.notificationManager;
            AudioHolder nb = this.notificationBuilder;
            nm.notify(notificationId, nb.build());
        }

        System.currentTimeMillis();
        Config.a = new ExportCallback(this);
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
                try {
                    MediaMetadataRetriever mmr = new MediaMetadataRetriever();
                    mmr.setDataSource(activity, Uri.parse(audioPathUri));
                    duration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                } catch (IllegalArgumentException iae) {
                    iae.printStackTrace();
                } catch (Throwable t) {
                    t.printStackTrace();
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
        playSeekBar.setMax((int) durationSeconds);
        // Max was just set to durationSeconds, so the difference is always 0 and the bar restarts
        // at the start. For example, 90,500 ms gives max 90 and progress 0.
        int progress = playSeekBar.getMax() - (int) durationSeconds;
        playSeekBar.setProgress(progress);
    }

    public final void shakeSelectedSticker() {
        if (!locked) {
            this.isPlaying = false;
            // Routing needs both the item type and the matching active index. Any other case,
            // including no selection, goes to stickerView.
            if (selectedItem != null && selectedItem instanceof TextSticker && activeIndex == defaultWidth) {
                textStickerView.shakeCurrentSticker();
            } else {
                if (selectedItem != null && selectedItem instanceof GifSticker && activeIndex == defaultHeight) {
                    imageStickerView.shakeCurrentSticker();
                } else {
                    stickerView.shakeCurrentSticker();
                }
            }
        } else if (!isPlaying) {
            loadImage("Unlock your position");
            isPlaying = true;
        }
    }

    public final void setSelectedItem(int count, StickerItem item) {
        // Runs the item update as a task with a result listener and no error listener.
        ItemSetter setter = new ItemSetter(this, count, item, 3);
        DialogResultListener listener = new DialogResultListener(this, 0);

        ItemHolder dialog = new ItemHolder();
        dialog.task = setter;
        dialog.resultListener = listener;

        dialog.errorListener = null;
        dialog.execute();
    }

    public final void resetSelectedSticker() {
        if (!locked) {
            this.isPlaying = false;
            // Uses the same routing as shakeSelectedSticker: a text item goes to the text view, a
            // GIF goes to the image view, and everything else goes to stickerView.
            if (selectedItem != null && selectedItem instanceof TextSticker && activeIndex == defaultWidth) {
                textStickerView.resetCurrentSticker();
            } else {
                if (selectedItem != null && selectedItem instanceof GifSticker && activeIndex == defaultHeight) {
                    imageStickerView.resetCurrentSticker();
                } else {
                    stickerView.resetCurrentSticker();
                }
            }
        } else if (!isPlaying) {
            loadImage("Unlock your position");
            isPlaying = true;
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
}
