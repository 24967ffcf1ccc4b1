package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import com.core.database.providers.BusinessCardContentProvider;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.video.VideoFrameMetadataListener;
import com.google.gson.Gson;
import com.ui.BusinessCardApplication;
import com.ui.activity.BaseFragmentActivity;
import com.ui.view.sticker.StickerView;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Video editor screen that holds three sticker layers (general, text and image), an ExoPlayer for
 * the audio track, and the save, back and playback flows. Edits are blocked while locked is true.
 */
public class VideoEditorFragment extends BaseFragment implements View.OnClickListener, MediaCallback, OnEditorStateListener, OnAudioListener, AdCallback, OnFontSelectListener, VideoFrameMetadataListener, OnFrameListener {
    public final int defaultTab;
    public final int defaultWidth;
    public final int defaultHeight;
    public final int failedState;
    public final int canvasWidthHint;
    public final String assetPrefix;
    public Activity activity;
    public LinearLayoutCompat musicLayout;
    public LinearLayoutCompat cameraButton;
    public LinearLayoutCompat backgroundButton;
    public LinearLayoutCompat audioLayout;
    public LinearLayoutCompat audioPanel;
    public LinearLayoutCompat layerPanel;
    public LinearLayoutCompat filterPanel;
    public AudioHolder notificationBuilder;
    public StickerView stickerView;
    public StickerView textStickerView;
    public StickerView imageStickerView;
    public Bitmap cachedBitmap12;
    public ImageView btnPlayPause;
    public int currentTab;
    public StickerAdapter stickerAdapter;
    public boolean audioReady;
    public ExoPlayer exoPlayer;
    public String audioPath;
    public String audioInputListPath;
    public long audioDuration;
    public int editMode = 1;
    public int frameRateIndex = 1;
    public int bitrateIndex = 1;
    public int activeIndex;
    public boolean locked = false;
    public boolean audioEnabled = true;
    public ArrayList effectList;
    public DesignJson currentDesign;
    public int currentStickerIndex;
    public DesignJson templateData;
    public String outputPath;
    public ImageLoader imageLoader;
    public boolean hasPendingTemplate;
    public DesignStore progressDialogHolder;
    /**
     * -1 marks a design with no stored template row.
     */
    public int selectedIndex = -1;
    public StickerItem selectedItem = null;
    public BackgroundJson backgroundModel;
    public ContentStore dbHelper;
    public ImageView backgroundView2;
    public String backgroundUrl = "";
    public boolean backgroundChanged = false;
    public boolean copyIconActive;
    public String cachedPath = "";
    public boolean changed = false;
    public long audioStartMs;
    public CameraPicker fontLoader;
    public FileNamer progressHelper;
    public Bitmap backgroundBitmap;
    public Bitmap cachedBitmap1;
    public Bitmap cachedBitmap3;
    /**
     * Despite its name, the sticker edit methods use this as a one-shot flag. It turns true when
     * the "Unlock your position" message is shown and false on every unlocked edit. While the
     * editor stays locked, the message therefore appears only once.
     */
    public boolean isPlaying;
    public boolean exporting;
    public int backStackIndex;
    public int exportStep;
    public String errorMessage;
    public boolean exportInProgress;
    public String audioPath2;
    public boolean hasFrame;

    public final void moveStickerUp() {
        if (!locked) {
            isPlaying = false;
            StickerItem stickerItem = this.selectedItem;
            // Routing rule shared by every sticker edit method: a selected TextSticker on the
            // defaultWidth tab goes to textStickerView, and a selected GifSticker on the
            // defaultHeight tab goes to imageStickerView. Everything else, including no selection,
            // falls through to stickerView.
            if (stickerItem != null && (stickerItem instanceof TextSticker) && currentTab == defaultWidth) {
                StickerView stickerView = textStickerView;
                if (stickerView != null) {
                    stickerView.showIcons = false;
                    stickerView.showBorder = false;
                    stickerView.postInvalidate();
                    // Icons and border are hidden and the view redrawn before the selection is
                    // reported. The reported sticker is the view's current one, not selectedItem.
                    setSelectedItem(11, textStickerView.getCurrentSticker());
                }
            } else if (this.selectedItem != null && (this.selectedItem instanceof GifSticker) && currentTab == defaultHeight) {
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
        } else if (!isPlaying) {
            loadImage("Unlock your position");
            isPlaying = true;
        }
    }

    public final void flipStickerHorizontally() {
        if (!locked) {
            isPlaying = false;
            StickerItem stickerItem = this.selectedItem;
            if (stickerItem != null && (stickerItem instanceof TextSticker) && currentTab == defaultWidth) {
                textStickerView.flipHorizontally();
            } else if (this.selectedItem != null && (this.selectedItem instanceof GifSticker) && currentTab == defaultHeight) {
                imageStickerView.flipHorizontally();
            } else {
                stickerView.flipHorizontally();
            }
        } else if (!isPlaying) {
            loadImage("Unlock your position");
            isPlaying = true;
        }
    }

    public final void refreshStickerList() {
        ArrayList arrayList = effectList;
        if (arrayList != null) {
            this.effectList.clear();
            this.effectList.addAll(this.stickerView.getAllSticker());
            // The list is reversed, so the adapter shows stickers in the opposite order from
            // stickerView.getAllSticker().
            Collections.reverse(effectList);
            effectList.size();
        }
        RecyclerView.Adapter adapter = stickerAdapter;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        updateLayerButton();
    }

    public final void flipStickerVertically() {
        if (!locked) {
            isPlaying = false;
            StickerItem stickerItem = this.selectedItem;
            if (stickerItem != null && (stickerItem instanceof TextSticker) && currentTab == defaultWidth) {
                textStickerView.flipVertically();
            } else if (this.selectedItem != null && (this.selectedItem instanceof GifSticker) && currentTab == defaultHeight) {
                imageStickerView.flipVertically();
            } else {
                stickerView.flipVertically();
            }
        } else if (!isPlaying) {
            loadImage("Unlock your position");
            isPlaying = true;
        }
    }

    public final void handleBack() {
        if (backgroundView2 != null) {
            copyIconActive = false;
            backgroundView2.setImageResource(com.admaker.videoeditor.R.drawable.ic_editor_copy);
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
            if (changed || (templateData != null && !templateData.getPreviewOriginal())) {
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
            isPlaying = false;
            StickerItem stickerItem = this.selectedItem;
            if (stickerItem != null && (stickerItem instanceof TextSticker) && currentTab == defaultWidth) {
                textStickerView.rotateLeft();
            } else if (this.selectedItem != null && (this.selectedItem instanceof GifSticker) && currentTab == defaultHeight) {
                imageStickerView.rotateLeft();
            } else {
                stickerView.rotateLeft();
            }
        } else if (!isPlaying) {
            loadImage("Unlock your position");
            isPlaying = true;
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
            isPlaying = false;
            StickerItem stickerItem = this.selectedItem;
            if (stickerItem != null && (stickerItem instanceof TextSticker) && currentTab == defaultWidth) {
                textStickerView.scale(f);
            } else if (this.selectedItem != null && (this.selectedItem instanceof GifSticker) && currentTab == defaultHeight) {
                imageStickerView.scale(f);
            } else {
                stickerView.scale(f);
            }
        } else if (!isPlaying) {
            loadImage("Unlock your position");
            isPlaying = true;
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
            manager.showAd(baseActivity);
        }
    }

    public final void resetStickerTransform() {
        try {
            if (!locked) {
                isPlaying = false;
                StickerItem stickerItem = this.selectedItem;
                if (stickerItem != null && (stickerItem instanceof TextSticker) && currentTab == defaultWidth) {
                    textStickerView.resetTransform();
                } else if (this.selectedItem != null && (this.selectedItem instanceof GifSticker) && currentTab == defaultHeight) {
                    imageStickerView.resetTransform();
                } else {
                    stickerView.resetTransform();
                }
            } else if (!isPlaying) {
                loadImage("Unlock your position");
                isPlaying = true;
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
            isPlaying = false;
            StickerItem stickerItem = this.selectedItem;
            if (stickerItem != null && (stickerItem instanceof TextSticker) && currentTab == defaultWidth) {
                textStickerView.setStickerVisible(visible);
            } else if (this.selectedItem != null && (this.selectedItem instanceof GifSticker) && currentTab == defaultHeight) {
                imageStickerView.setStickerVisible(visible);
            } else {
                stickerView.setStickerVisible(visible);
            }
        } else if (!isPlaying) {
            loadImage("Unlock your position");
            isPlaying = true;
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
                AudioManager.getInstance().isPlaying();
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
            isPlaying = false;
            StickerItem stickerItem = this.selectedItem;
            if (stickerItem != null && (stickerItem instanceof TextSticker) && currentTab == defaultWidth) {
                textStickerView.duplicateCurrentSticker();
            } else if (this.selectedItem != null && (this.selectedItem instanceof GifSticker) && currentTab == defaultHeight) {
                imageStickerView.duplicateCurrentSticker();
            } else {
                stickerView.duplicateCurrentSticker();
            }
        } else if (!isPlaying) {
            loadImage("Unlock your position");
            isPlaying = true;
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
        if (audioStartMs < audioDuration) {
            if (!(audioStartMs == 0 || audioStartMs <= 0)) {
                // Spaces are escaped as %20 so the string parses as a single URI. The clip runs
                // from 0 to audioStartMs; for example, 15000 against a 60000 ms track plays only
                // the first 15 s.
                build = new MediaItem.Builder().setUri(str.replace(" ", "%20")).setMimeType("audio/mpeg").setClipStartPositionMs(0L).setClipEndPositionMs(audioStartMs).build();
            }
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
            isPlaying = false;
            StickerItem stickerItem = this.selectedItem;
            if (stickerItem != null && (stickerItem instanceof TextSticker) && currentTab == defaultWidth) {
                textStickerView.clearSelection();
            } else if (this.selectedItem != null && (this.selectedItem instanceof GifSticker) && currentTab == defaultHeight) {
                imageStickerView.clearSelection();
            } else {
                stickerView.clearSelection();
            }
        } else if (!isPlaying) {
            loadImage("Unlock your position");
            isPlaying = true;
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
            // Only a GifSticker with a non-empty imagePath opens the editor. outputPath and
            // editMode are assigned before openStickerEditor runs.
            if (currentSticker instanceof GifSticker) {
                try {
                    if (currentSticker.imagePath != null && currentSticker.imagePath.length() > 0) {
                        VideoEditorFragment videoEditorFragment = VideoEditorFragment.this;
                        videoEditorFragment.outputPath = videoEditorFragment.resolveMediaPath(currentSticker.imagePath);
                        VideoEditorFragment.this.editMode = 3;
                        VideoEditorFragment.this.openStickerEditor();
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
                        // time.
                        imageStickerJson.setImageStickerImage(PathUtils.toUriString(PathUtils.saveBitmap(activity, ((BitmapDrawable) ((StickerItem) stickers.get(i)).getDrawable()).getBitmap(), BusinessCardApplication.saveTemplatesFolder, Long.valueOf(System.currentTimeMillis()).toString(), Bitmap.CompressFormat.PNG)));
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
                        stickerJson.setStickerImage(PathUtils.toUriString(PathUtils.saveBitmap(activity, ((BitmapDrawable) ((StickerItem) stickers.get(i)).getDrawable()).getBitmap(), BusinessCardApplication.saveTemplatesFolder, Long.valueOf(System.currentTimeMillis()).toString(), Bitmap.CompressFormat.PNG)));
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
                    if (dbHelper.exists(BusinessCardContentProvider.templatesUri, "id", (long) selectedIndex)) {
                        DesignStore progressDialogHolder = this.progressDialogHolder;
                        String json = createGson().toJson(jsonFile);
                        progressDialogHolder.update(selectedIndex, json);
                    } else {
                        // The row id returned by insert is parsed into selectedIndex, so later
                        // saves update that row. A non-numeric return throws
                        // NumberFormatException.
                        selectedIndex = Integer.parseInt(progressDialogHolder.insert(new Gson().toJson(jsonFile)));
                    }
                } else {
                    selectedIndex = Integer.parseInt(progressDialogHolder.insert(new Gson().toJson(jsonFile)));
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
}
