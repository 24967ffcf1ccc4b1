package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.FragmentManager;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.video.VideoFrameMetadataListener;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ui.activity.BaseFragmentActivity;
import com.ui.view.sticker.StickerView;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class VideoEditorFragment extends BaseFragment implements View.OnClickListener, MediaCallback, OnEditorStateListener,
        OnAudioListener, AdCallback, OnFontSelectListener, VideoFrameMetadataListener, OnFrameListener {
    public ToolbarView audioSetting;
    public boolean canShare, dialogShowing, isPlaying, backgroundChanged = false;
    public Gson gson;
    public String inputPath, backgroundUrl = "", outputPath;
    public final int canvasWidthHint;
    public int activeIndex, currentStep, backStackIndex;
    public ArrayList effectList, textList;
    public Bitmap cachedBitmap9, cachedBitmap7, backgroundBitmap;
    public BackgroundJson backgroundModel;
    public static float canvasScale;
    public FrameLayout animatedPanel;
    public TextView titleText;
    public CameraPicker fontLoader;
    public StickerAdapter stickerAdapter;
    public Activity activity;
    public ProgressBar exportProgress;
    public ExportTask editorListener;
    public FileNamer progressHelper;
    public int selectedTab;
    public ImageView audioButton, btnSpeed, btnVolume;
    public ArrayList stickerList;
    public StickerView stickerView;
    public boolean exporting, isTransitioning;
    public ExoPlayer exoPlayer;
    public ImageLoader imageLoader;
    public long audioDuration, audioStartMs;

    public final void applyStickerStyles(TextJson txtJson, StickerJson stkJson, boolean applyToEditor) {
        if (CommonUtils.isContextValid(getActivity()) && isAdded() && txtJson != null) {
            // Apply shadow
            StickerSettings.shadowDistance = (txtJson.getShadowDistance() != null) ? (float) txtJson.getShadowDistance() : 0;

            // font use
            StickerSettings.fontName = (txtJson.getFontName() != null) ? txtJson.getFontName() : "";

            // text color use
            StickerSettings.textColor = (txtJson.getColor() != null) ? Color.parseColor(txtJson.getColor()) : Color.parseColor("#FFFFFF");

            // opacity use
            StickerSettings.opacity = (txtJson.getOpacity() != null) ? txtJson.getOpacity() : 100;

            // latter space use
            StickerSettings.letterSpacing = (txtJson.getLatter_spacing() != null) ? txtJson.getLatter_spacing() : 0;

            // line spacing use
            StickerSettings.lineSpacing = (txtJson.getLine_spacing() != null) ? txtJson.getLine_spacing() : 0;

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
                if (CommonUtils.isContextValid(activity)) {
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
                if (CommonUtils.isContextValid(activity)) {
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
        if (CommonUtils.isContextValid(getActivity()) && isAdded() && stkJson != null) {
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
                if (CommonUtils.isContextValid(activity)) {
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
                if (CommonUtils.isContextValid(activity)) {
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
        if (!CommonUtils.isContextValid(ctx = context) || !isAdded() || path == null || path.isEmpty() || !PathUtils.fileExists(path)) {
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
        if (audioDuration != 0) {
            preparePlayer(path);
        } else if (audioDuration == 0 && (audioDuration = exoPlayer.getDuration()) == 0) {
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
        if (btnSpeed != null) {
            // Undo needs at least two entries in stickerList. A single entry leaves it disabled.
            if (null != stickerList && stickerList.size() > 1) {
                btnSpeed.setEnabled(true);
                btnSpeed.setImageResource(com.admaker.videoeditor.R.drawable.ic_editor_undo_arrow);
            } else {
                btnSpeed.setEnabled(false);
                btnSpeed.setImageResource(com.admaker.videoeditor.R.drawable.ic_editor_undo_arrow_disable);
            }
        }
        /*Active Redo*/
        if (btnVolume != null) {
            // Redo is enabled as soon as textList holds one entry.
            if (null != textList && textList.size() > 0) {
                btnVolume.setEnabled(true);
                btnVolume.setImageResource(com.admaker.videoeditor.R.drawable.ic_editor_redo_arrow);
            } else {
                btnVolume.setEnabled(false);
                btnVolume.setImageResource(com.admaker.videoeditor.R.drawable.ic_editor_redo_arrow_disable);
            }
        }
    }

    public final void handleSelectedImage(String str) {
        String lowerCase = PathUtils.getExtension(str);
        // Only jpg, png and jpeg pass. Anything else shows a message and leaves outputPath
        // unchanged.
        if (lowerCase.equals("jpg") || lowerCase.equals("png") || lowerCase.equals("jpeg")) {
            if (str != null) {
                // 15728640 bytes is 15 × 1024 × 1024, so images over 15 MiB are rejected.
                // outputPath is deleted here before being reassigned, so the earlier path is
                // removed, not str.
                if (new File(str).length() > 15728640) {
                    hideProgressDialog();
                    setMessageText(getString(com.admaker.videoeditor.R.string.err_img_too_large));
                    PathUtils.deleteFile(outputPath);
                    return;
                }
                outputPath = str;
                backgroundChanged = true;
                hideDefaultProgressBar();
                // applyBackgroundImage runs only for a non-empty path.
                if (outputPath != null && outputPath.length() > 0) {
                    applyBackgroundImage();
                }
            } else {
                hideProgressDialog();
                if (CommonUtils.isContextValid(activity)) {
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
        if (CommonUtils.isContextValid(context) && isAdded() && inputPath != null && !inputPath.isEmpty() && PathUtils.fileExists(inputPath)) {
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
        // has reached canvasWidthHint.
        if (canShare) {
            if (currentStep != canvasWidthHint) {
                return;
            }
            // Resetting the step here makes this branch fire once per cycle until currentStep
            // climbs back to canvasWidthHint.
            currentStep = 0;
            hideDefaultProgressBar();
            try {
                if (backgroundUrl != null && !backgroundUrl.isEmpty()) {
                    showExportOptions(str2);
                    return;
                }
                // With no background URL the export is abandoned. The flag is cleared before
                // playback is toggled, and the catch below does the same.
                exporting = false;
                togglePlayback();
                CommonUtils.showSnackbar(activity, titleText, getString(com.admaker.videoeditor.R.string.err_process_video));
            } catch (Throwable e4) {
                exporting = false;
                togglePlayback();
                CommonUtils.showSnackbar(activity, titleText, getString(com.admaker.videoeditor.R.string.err_process_video));
                e4.printStackTrace();
            }
        }
    }

    public final void startSignup() {
        if (CommonUtils.isContextValid(activity) && isAdded()) {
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
}
