package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import com.google.android.exoplayer2.video.VideoFrameMetadataListener;
import com.ui.BusinessCardApplication;
import com.ui.view.MyCardViewNew;
import com.ui.view.sticker.StickerView;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Editor screen that lays a DesignJson template out over a frame image, an image or video
 * background and three sticker layers (image stickers, plain stickers, text). canvasScale is
 * static, so every instance shares the last value assigned.
 */
public class VideoEditorFragment extends BaseFragment implements View.OnClickListener ,MediaCallback, OnEditorStateListener, OnAudioListener, AdCallback, OnFontSelectListener, VideoFrameMetadataListener, OnFrameListener {

    public Activity activity;
    public FrameLayout animatedPanel;
    public boolean isPlaying;

    public ImageLoader imageLoader;

    public StickerView textStickerView;

    public ProgressBar loadingBar;

    public boolean hasFrame;
    public StickerView stickerView;

    /**
     * Frame image location exactly as it was handed to the loader: absolute as given, relative
     * with the image base URL, or the raw offline path.
     */
    public String inputPath;

    public boolean backgroundChanged = false;
    /**
     * Resolved background location; empty until a template with a background image has been
     * loaded.
     */
    public String backgroundUrl = "";
    public Bitmap backgroundBitmap;

    public String cachedPath = "";

    public static float canvasScale;

    public AudioHolder notificationBuilder;

    public boolean hasPendingTemplate;

    public boolean audioReady;
    public boolean exportInProgress;
    public StickerView imageStickerView;
    public DesignJson currentDesign;
    /**
     * Last sticker id handed out; ids start at 1 after the reset in loadTemplate.
     */
    public int currentStickerIndex;

    public Bitmap cachedBitmap9;
    public Bitmap cachedBitmap1;
    public Bitmap cachedBitmap3;
    public Bitmap cachedBitmap4;
    public ArrayList stickerList;
    public ImageView cancelButton;
    public String audioPath;
    public ImageView backgroundView;
    public ImageView frameImageView;
    public ImageView saveButton;
    public DesignJson templateData;
    public MyCardViewNew cardView;
    public final int canvasWidthHint;
    public final int failedState;
    public final int canvasHeightHint;
    public final int cancelNotificationId;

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
                                loadIntoImageView(this.frameImageView, designJson.getFrameJson().getFrameImage());

                            } else if (designJson.getIsOffline().intValue() == 0) {
                                this.cachedPath = ApiEndpoints.imageBaseUrl + designJson.getFrameJson().getFrameImage();
                                loadIntoImageView(this.frameImageView, ApiEndpoints.imageBaseUrl + designJson.getFrameJson().getFrameImage());
                            } else {
                                this.cachedPath = designJson.getFrameJson().getFrameImage();
                                loadIntoImageView(this.frameImageView, designJson.getFrameJson().getFrameImage());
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
                            // that file exists. If no such file exists, hasPendingTemplate stays
                            // unset. With a frame and no export running, the flag is always set.
                            if (!this.hasFrame || this.exportInProgress) {
                                if (!hasAudioTrack( PathUtils.getFile(this.backgroundUrl).getAbsolutePath())) {
                                    String temp_music = PathUtils.createFilePath(this.activity, "temp_music.mp3", BusinessCardApplication.appName);
                                    if (!temp_music.isEmpty() &&  PathUtils.exists(temp_music)) {
                                        this.hasPendingTemplate = true;
                                        this.audioPath = PathUtils.toFileUri(temp_music);
                                    }
                                } else {
                                    this.hasPendingTemplate = true;
                                }
                                loadVideo(this.backgroundUrl, true);
                            } else {
                                this.hasPendingTemplate = true;
                                loadVideo(this.backgroundUrl, true);
                            }
                        } else {
                            loadIntoImageView(this.backgroundView, this.backgroundUrl);
                        }
                    }
                }
                // The sample image comes from templateData, not from the designJson argument.
                if (this.templateData != null && this.templateData.getSampleImg() != null && this.templateData.getSampleImg().length() > 0) {
                    if (this.templateData.getSampleImg().startsWith("http://") ||
                            this.templateData.getSampleImg().startsWith("https://") ||
                            this.templateData.getSampleImg().startsWith("file://")) {
                        loadSampleImage(this.templateData.getSampleImg());
                    } else {
                        if (this.templateData.getIsOffline().intValue() == 0) {
                            loadSampleImage(ApiEndpoints.imageBaseUrl + this.templateData.getSampleImg());
                        } else {
                            loadSampleImage(this.templateData.getSampleImg());
                        }
                        // The save button is hidden (View.GONE) only for relative sample paths.
                        // Absolute URLs leave it as it was.
                        this.saveButton.setVisibility(8);
                    }
                }

                float width = designJson.getWidth();
                float height = designJson.getHeight();
                // A zero width or height means the template has no canvas. No sticker is placed,
                // and the method returns without calling shakeStickers or adding to stickerList.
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
                                        gifSticker.setImageOpacity(imageStickerJson.getOpacity());
                                        // Placement rule. In editor mode 1, an empty matrix uses
                                        // addStickerAtPosition and anything else uses addSticker.
                                        // In other modes, an empty matrix uses
                                        // addStickerAtPosition unless the entry was re-edited.
                                        // Every other case uses addSticker.
                                        if (AppPreferences.getInstance().getEditorMode() == 1) {
                                            if (isEmptyMatrix(imageStickerJson.getValues())) {
                                                this.imageStickerView.addStickerAtPosition(gifSticker, this.currentStickerIndex, xPos, yPos, width, height, canvasScale, angle, false);
                                            } else {
                                                this.imageStickerView.addSticker(gifSticker, this.currentStickerIndex, xPos, yPos, width, height, canvasScale, angle, false);
                                            }
                                        } else if (isEmptyMatrix(imageStickerJson.getValues())) {
                                            if (imageStickerJson.getReEdited()) {
                                                this.imageStickerView.addSticker(gifSticker, this.currentStickerIndex, xPos, yPos, width, height, canvasScale, angle, false);
                                            } else {
                                                this.imageStickerView.addStickerAtPosition(gifSticker, this.currentStickerIndex, xPos, yPos, width, height, canvasScale, angle, false);
                                            }
                                        } else {
                                            this.imageStickerView.addSticker(gifSticker, this.currentStickerIndex, xPos, yPos,width, height, canvasScale, angle,false);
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
                                    GifSticker gifSticker2 = new GifSticker(Drawable.createFromStream(this.activity.getAssets().open(imageStickerJson.getImageStickerImage()), null), width2, height2);
                                    this.currentStickerIndex++;
                                    if (this.currentDesign != null) {
                                        this.currentDesign.getImageStickerJson().get(designJson.getImageStickerJson().indexOf(imageStickerJson)).setId(this.currentStickerIndex);
                                    }
                                    gifSticker2.setImagePath(imageStickerJson.getImageStickerImage());
                                    gifSticker2.setImageOpacity(imageStickerJson.getOpacity());
                                    if (AppPreferences.getInstance().getEditorMode() == 1) {
                                        if (isEmptyMatrix(imageStickerJson.getValues())) {
                                            this.imageStickerView.addStickerAtPosition(gifSticker2, this.currentStickerIndex, xPos, yPos, width, height, canvasScale, angle, true);
                                        } else {
                                            this.imageStickerView.addSticker(gifSticker2, this.currentStickerIndex, xPos, yPos, width, height, canvasScale, angle, true);
                                        }
                                    } else if (isEmptyMatrix(imageStickerJson.getValues())) {
                                        if (imageStickerJson.getReEdited()) {
                                            this.imageStickerView.addSticker(gifSticker2, this.currentStickerIndex, xPos, yPos, width, height, canvasScale, angle, true);
                                        } else {
                                            this.imageStickerView.addStickerAtPosition(gifSticker2, this.currentStickerIndex, xPos, yPos, width, height, canvasScale, angle, true);
                                        }
                                    } else {
                                        this.imageStickerView.addSticker(gifSticker2, this.currentStickerIndex, xPos, yPos, width, height, canvasScale, angle, true);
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
                                    this.cachedBitmap4 = Bitmap.createBitmap(BitmapFactory.decodeFile(stickerJson.getStickerImage().replace("file://", "")));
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
                                        gifSticker3.setColorChangeable(stickerJson.getColor() != null && !stickerJson.getColor().isEmpty());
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
                                                this.stickerView.addSticker(gifSticker3, this.currentStickerIndex, xPos2, yPos2, width, height, canvasScale, angle2, false);
                                            }
                                        } else if (isEmptyMatrix(stickerJson.getValues())) {
                                            if (stickerJson.getReEdited()) {
                                                this.stickerView.addSticker(gifSticker3, this.currentStickerIndex, xPos2, yPos2, width, height, canvasScale, angle2, false);
                                            } else {
                                                this.stickerView.addStickerAtPosition(gifSticker3, this.currentStickerIndex, xPos2, yPos2, width, height, canvasScale, angle2, false);
                                            }
                                        } else {
                                            this.stickerView.addSticker(gifSticker3, this.currentStickerIndex, xPos2, yPos2, width, height, canvasScale, angle2, false);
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
                                    GifSticker gifSticker4 = new GifSticker(Drawable.createFromStream(this.activity.getAssets().open(stickerJson.getStickerImage()), null));
                                    this.currentStickerIndex++;
                                    if (this.currentDesign != null) {
                                        this.currentDesign.getStickerJson().get(designJson.getStickerJson().indexOf(stickerJson)).setId(this.currentStickerIndex);
                                    }
                                    gifSticker4.setImagePath(stickerJson.getStickerImage());
                                    gifSticker4.setOpacity(stickerJson.getOpacity());
                                    stickerJson.setStickerColorChange(stickerJson.getColor() != null && !stickerJson.getColor().isEmpty());
                                    gifSticker4.setColorChangeable(stickerJson.getColor() != null && !stickerJson.getColor().isEmpty());
                                    gifSticker4.setStickerVisible(stickerJson.getStickerVisible());
                                    if (stickerJson.getColor() != null && !stickerJson.getColor().isEmpty()) {
                                        gifSticker4.setColor(Color.parseColor(AppUtils.normalizeColor(stickerJson.getColor())));
                                    }
                                    if (AppPreferences.getInstance().getEditorMode() == 1) {
                                        if (isEmptyMatrix(stickerJson.getValues())) {
                                            this.stickerView.addStickerAtPosition(gifSticker4, this.currentStickerIndex, xPos2, yPos2, width, height, canvasScale, angle2, true);
                                        } else {
                                            this.stickerView.addSticker(gifSticker4, this.currentStickerIndex, xPos2, yPos2, width, height, canvasScale, angle2, true);
                                        }
                                    } else if (isEmptyMatrix(stickerJson.getValues())) {
                                        if (stickerJson.getReEdited()) {
                                            this.stickerView.addSticker(gifSticker4, this.currentStickerIndex, xPos2, yPos2, width, height, canvasScale, angle2, true);
                                        } else {
                                            this.stickerView.addStickerAtPosition(gifSticker4, this.currentStickerIndex, xPos2, yPos2, width, height, canvasScale, angle2, true);
                                        }
                                    } else {
                                        this.stickerView.addSticker(gifSticker4, this.currentStickerIndex, xPos2, yPos2, width, height, canvasScale, angle2, true);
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
                                    this.textStickerView.addTextStickerWithMatrix(viewToBitmap, this.currentStickerIndex);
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
            this.stickerList.add(this.currentDesign);
        }
    }

}
