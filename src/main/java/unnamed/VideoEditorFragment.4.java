package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import com.admaker.videoeditor.R;
import com.google.android.exoplayer2.video.VideoFrameMetadataListener;
import com.google.gson.Gson;
import com.ui.view.MyCardViewNew;
import com.ui.view.sticker.StickerView;
import java.util.ArrayList;
import java.util.Collections;

/**
 * Editor screen that keeps three sticker layers (images, stickers, text) over a background view
 * inside cardView and rebuilds them from DesignJson updates.
 */
public class VideoEditorFragment extends BaseFragment implements View.OnClickListener, MediaCallback, OnEditorStateListener, OnAudioListener, AdCallback, OnFontSelectListener, VideoFrameMetadataListener, OnFrameListener {
    /**
     * Static, so every instance shares one scale. It is passed along with each image sticker and
     * sticker that is restored or added.
     */
    public static float canvasScale;
    public ImageView backgroundView;
    public DesignJson currentDesign;
    public ExportTask exportTask;
    public StickerView imageStickerView;
    public StickerView textStickerView;
    public StickerView stickerView;
    public MyCardViewNew cardView;
    public ImageLoader imageLoader;
    public Activity activity;
    public AudioHolder audioHolder;
    public ImageView secondaryImageView;
    /**
     * Empty when the design has no background image, as set in the colour branch of applyTemplate.
     */
    public String backgroundUrl = "";
    public boolean backgroundChanged = false;
    public boolean changed = false;
    public StickerItem selectedItem = null;
    public boolean isPlaying;
    public final int canvasWidthHint;
    public boolean audioReady;
    public boolean canShare;
    public final int canvasHeightHint;
    public Bitmap backgroundBitmap;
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
    /**
     * Last background URL a load was started for; it is compared by file name only.
     */
    public String cachedFile;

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
                                loadImageInto(this.backgroundView, ApiEndpoints.IMAGE_URL + designJson.getBackgroundJson().getBackgroundImage());
                            } else
                                this.backgroundUrl = ApiEndpoints.VIDEO_URL + designJson.getBackgroundJson().getBackgroundImage();
                        } else if (!ext.equals("mp4")) {

                            this.backgroundUrl = designJson.getBackgroundJson().getBackgroundImage();
                            loadImageInto(this.backgroundView, designJson.getBackgroundJson().getBackgroundImage());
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
                            loadImageInto(this.backgroundView, this.backgroundUrl);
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

            this.cardView.setRestartActivity(this);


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
                                    this.imageStickerView.restoreSticker(gifSticker, imageSticker.getId(), x, y, cw, ch, canvasScale, angle, false);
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
                                Drawable drawable = Drawable.createFromStream(this.activity.getAssets().open(imageSticker.getImageStickerImage()), null);
                                GifSticker gifSticker2 = new GifSticker(drawable, width, height);

                                gifSticker2.setImagePath(imageSticker.getImageStickerImage());
                                gifSticker2.setOpacity(imageSticker.getOpacity());
                                this.imageStickerView.removeSticker(imageSticker.getId());
                                this.imageStickerView.restoreSticker(gifSticker2, imageSticker.getId(), x, y, cw, ch, canvasScale, angle, true);
                            }
                        } else if (this.imageStickerView.findSticker(imageSticker.getId()) != null && imageSticker.getImageStickerImage() != null && imageSticker.getImageStickerImage().length() > 0) {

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
                                    this.imageStickerView.addSticker(gifSticker3, imageSticker.getId(), x2, y2, cw, ch, canvasScale, angle2, false);
                                }
                            } else if (imageSticker.getImageStickerImage().startsWith("http://") || imageSticker.getImageStickerImage().startsWith("https://")) {
                                this.imageLoader.requestImage(imageSticker.getImageStickerImage(), new ImageStickerLoadCallback(this, imageSticker, width3, height3, x2, y2, cw, ch, angle2, 2), new ErrorHandler(16), LoadPriority.IMMEDIATE);
                            } else if (designJson.getIsOffline() == 0) {
                                String url2 = ApiEndpoints.SERVER_URL + imageSticker.getImageStickerImage();

                                this.imageLoader.requestImage(ApiEndpoints.IMAGE_URL + imageSticker.getImageStickerImage(), new ImageStickerLoadCallback(this, imageSticker, width3, height3, x2, y2, cw, ch, angle2, 3), new ErrorHandler(17), LoadPriority.IMMEDIATE);
                            } else {
                                Drawable drawable2 = Drawable.createFromStream(this.activity.getAssets().open(imageSticker.getImageStickerImage()), null);
                                GifSticker gifSticker4 = new GifSticker(drawable2, width3, height3);

                                this.imageStickerView.removeSticker(imageSticker.getId());
                                gifSticker4.setImagePath(imageSticker.getImageStickerImage());
                                gifSticker4.setOpacity(imageSticker.getOpacity());
                                this.imageStickerView.addSticker(gifSticker4, imageSticker.getId(), x2, y2, cw, ch, canvasScale, angle2, true);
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
                                    this.imageStickerView.addSticker(gifSticker5, changedImageStickerJson.getId(), x3, y3, cw, ch, canvasScale, angle3, false);
                                }
                            } else if (changedImageStickerJson.getImageStickerImage().startsWith("http://") || changedImageStickerJson.getImageStickerImage().startsWith("https://")) {
                                this.imageLoader.requestImage(changedImageStickerJson.getImageStickerImage(), new ImageStickerLoadCallback(this, width2, height2, changedImageStickerJson, x3, y3, cw, ch, angle3, 4), new ErrorHandler(18), LoadPriority.IMMEDIATE);
                            } else if (designJson.getIsOffline() == 0) {
                                String url3 = ApiEndpoints.SERVER_URL + changedImageStickerJson.getImageStickerImage();

                                this.imageLoader.requestImage(ApiEndpoints.IMAGE_URL + changedImageStickerJson.getImageStickerImage(), new ImageStickerLoadCallback(this, width2, height2, changedImageStickerJson, x3, y3, cw, ch, angle3, 5), new ErrorHandler(19), LoadPriority.IMMEDIATE);
                            } else {
                                Drawable drawable3 = Drawable.createFromStream(this.activity.getAssets().open(changedImageStickerJson.getImageStickerImage()), null);
                                GifSticker gifSticker6 = new GifSticker(drawable3, width2, height2);

                                gifSticker6.setImagePath(changedImageStickerJson.getImageStickerImage());
                                gifSticker6.setOpacity(changedImageStickerJson.getOpacity());
                                this.imageStickerView.addSticker(gifSticker6, changedImageStickerJson.getId(), x3, y3, cw, ch, canvasScale, angle3, true);
                            }
                        }
                        break;
                    case 4:
                        // Same sorted-by-id requirement as the lookup for status 2; a missing id
                        // ends at the outer catch.
                        ImageStickerJson imageSticker2 = imageStickerJson.get(Collections.binarySearch(imageStickerJson, new ImageStickerJson(designJson.getChangedImageStickerJson().getId()), new JsonIdComparator(7)));
                        this.imageStickerView.setCurrentSticker(imageSticker2.getId());

                        selectStickerImage(imageSticker2.getImageStickerImage(), this.imageStickerView);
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
                        // The sticker list must be sorted by id under this comparator; a missing
                        // id ends at the outer catch.
                        StickerJson sticker = stickerJsons.get(Collections.binarySearch(stickerJsons, new StickerJson(designJson.getChangedStickerJson().getId()), new JsonIdComparator(10)));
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
                                    this.cachedBitmap8 = Bitmap.createBitmap(BitmapFactory.decodeFile(sticker.getStickerImage().replace("file://", "")));
                                    if (cachedBitmap8 != null) {

                                        Drawable drawable4 = new BitmapDrawable(getResources(), this.cachedBitmap8);
                                        GifSticker gifSticker7 = new GifSticker(drawable4, width4, height4);

                                        this.stickerView.removeSticker(sticker.getId());
                                        gifSticker7.setImagePath(sticker.getStickerImage());
                                        gifSticker7.setOpacity(sticker.getOpacity());
                                        gifSticker7.setColorChangeEnabled(sticker.getStickerColorChange());
                                        gifSticker7.setVisible(sticker.getStickerVisible());
                                        // The colour is applied only when colour change is enabled
                                        // and a colour string is present. A parse failure ends at
                                        // the outer catch.
                                        if (sticker.getStickerColorChange()) {
                                            if (sticker.getColor() != null && !sticker.getColor().isEmpty()) {
                                                String color = AppUtils.formatColor(sticker.getColor());
                                                gifSticker7.setColor(Color.parseColor(AppUtils.formatColor(sticker.getColor())));
                                            }
                                        }
                                        this.stickerView.restoreSticker(gifSticker7, sticker.getId(), x4, y4, cw, ch, canvasScale, angle4, false);
                                    }
                                } else if (sticker.getStickerImage().startsWith("http://") || sticker.getStickerImage().startsWith("https://")) {
                                    this.imageLoader.requestImage(sticker.getStickerImage(), new StickerLoadCallback(this, sticker, width4, height4, x4, y4, cw, ch, angle4, 2), new ErrorHandler(20), LoadPriority.IMMEDIATE);
                                } else if (designJson.getIsOffline() == 0) {
                                    String url4 = ApiEndpoints.SERVER_URL + sticker.getStickerImage();

                                    this.imageLoader.requestImage(ApiEndpoints.IMAGE_URL + sticker.getStickerImage(), new StickerLoadCallback(this, sticker, width4, height4, x4, y4, cw, ch, angle4, 3), new ErrorHandler(21), LoadPriority.IMMEDIATE);

                                } else {


                                    Drawable drawable5 = Drawable.createFromStream(this.activity.getAssets().open(sticker.getStickerImage()), null);
                                    GifSticker gifSticker8 = new GifSticker(drawable5, width4, height4);

                                    gifSticker8.setImagePath(sticker.getStickerImage());
                                    gifSticker8.setOpacity(sticker.getOpacity());
                                    gifSticker8.setColorChangeEnabled(sticker.getStickerColorChange());
                                    gifSticker8.setVisible(sticker.getStickerVisible());
                                    if (sticker.getStickerColorChange()) {
                                        if (sticker.getColor() != null && !sticker.getColor().isEmpty()) {
                                            String color3 = AppUtils.formatColor(sticker.getColor());
                                            gifSticker8.setColor(Color.parseColor(AppUtils.formatColor(sticker.getColor())));
                                        }
                                    }
                                    this.stickerView.removeSticker(sticker.getId());
                                    this.stickerView.restoreSticker(gifSticker8, sticker.getId(), x4, y4, cw, ch, canvasScale, angle4, true);
                                }
                            }
                        } else if (this.stickerView.findSticker(sticker.getId()) != null && sticker.getStickerImage() != null && sticker.getStickerImage().length() > 0) {

                            float width5 = sticker.getWidth();
                            float height5 = sticker.getHeight();
                            float x5 = sticker.getXPos();
                            float y5 = sticker.getYPos();
                            double angle5 = sticker.getAngle();

                            if (sticker.getStickerImage().startsWith("file://")) {
                                this.cachedBitmap9 = Bitmap.createBitmap(BitmapFactory.decodeFile(sticker.getStickerImage().replace("file://", "")));
                                if (cachedBitmap9 != null) {
                                    Drawable drawable6 = new BitmapDrawable(getResources(), this.cachedBitmap9);


                                    this.stickerView.removeSticker(sticker.getId());
                                    GifSticker gifSticker9 = new GifSticker(drawable6, width5, height5);

                                    gifSticker9.setImagePath(sticker.getStickerImage());
                                    gifSticker9.setOpacity(sticker.getOpacity());
                                    gifSticker9.setColorChangeEnabled(sticker.getStickerColorChange());
                                    gifSticker9.setVisible(sticker.getStickerVisible());
                                    if (sticker.getStickerColorChange() && sticker.getColor() != null && !sticker.getColor().isEmpty()) {
                                        String color5 = AppUtils.formatColor(sticker.getColor());
                                        gifSticker9.setColor(Color.parseColor(AppUtils.formatColor(sticker.getColor())));
                                    }
                                    this.stickerView.addSticker(gifSticker9, sticker.getId(), x5, y5, cw, ch, canvasScale, angle5, false);
                                }
                            } else if (sticker.getStickerImage().startsWith("http://") || sticker.getStickerImage().startsWith("https://")) {
                                this.imageLoader.requestImage(sticker.getStickerImage(), new StickerLoadCallback(this, sticker, width5, height5, x5, y5, cw, ch, angle5, 4), new ErrorHandler(22), LoadPriority.IMMEDIATE);
                            } else if (designJson.getIsOffline() == 0) {
                                String url5 = ApiEndpoints.SERVER_URL + sticker.getStickerImage();
                                this.imageLoader.requestImage(ApiEndpoints.IMAGE_URL + sticker.getStickerImage(), new StickerLoadCallback(this, sticker, width5, height5, x5, y5, cw, ch, angle5, 5), new ErrorHandler(23), LoadPriority.IMMEDIATE);
                            } else {
                                Drawable drawable7 = Drawable.createFromStream(this.activity.getAssets().open(sticker.getStickerImage()), null);
                                GifSticker gifSticker10 = new GifSticker(drawable7, width5, height5);
                                this.stickerView.removeSticker(sticker.getId());
                                gifSticker10.setImagePath(sticker.getStickerImage());
                                gifSticker10.setOpacity(sticker.getOpacity());
                                gifSticker10.setColorChangeEnabled(sticker.getStickerColorChange());
                                gifSticker10.setVisible(sticker.getStickerVisible());
                                if (sticker.getStickerColorChange() && sticker.getColor() != null && !sticker.getColor().isEmpty()) {
                                    String color6 = AppUtils.formatColor(sticker.getColor());
                                    gifSticker10.setColor(Color.parseColor(AppUtils.formatColor(sticker.getColor())));
                                }

                                this.stickerView.addSticker(gifSticker10, sticker.getId(), x5, y5, cw, ch, canvasScale, angle5, true);
                            }
                        }
                        // Status 2 notifies the layer list even when the sticker was only removed
                        // or is still loading.
                        onLayerUpdated(null, sticker, true);
                        break;

                    case 3:

                        if (!(changedStickerJson2.getStickerImage() == null || changedStickerJson2.getStickerImage().length() <= 0)) {
                            float width6 = changedStickerJson2.getWidth();
                            float height6 = changedStickerJson2.getHeight();
                            float x6 = changedStickerJson2.getXPos();
                            float y6 = changedStickerJson2.getYPos();
                            double angle6 = changedStickerJson2.getAngle();

                            if (changedStickerJson2.getStickerImage().startsWith("file://")) {
                                this.cachedBitmap10 = Bitmap.createBitmap(BitmapFactory.decodeFile(changedStickerJson2.getStickerImage().replace("file://", "")));
                                if (cachedBitmap10 != null) {
                                    Drawable drawable8 = new BitmapDrawable(getResources(), this.cachedBitmap10);
                                    GifSticker gifSticker11 = new GifSticker(drawable8, width6, height6);

                                    gifSticker11.setImagePath(changedStickerJson2.getStickerImage());
                                    gifSticker11.setOpacity(changedStickerJson2.getOpacity());
                                    gifSticker11.setColorChangeEnabled(changedStickerJson2.getStickerColorChange());
                                    gifSticker11.setVisible(changedStickerJson2.getStickerVisible());
                                    if (changedStickerJson2.getStickerColorChange() && changedStickerJson2.getColor() != null && !changedStickerJson2.getColor().isEmpty()) {
                                        String color7 = AppUtils.formatColor(changedStickerJson2.getColor());
                                        gifSticker11.setColor(Color.parseColor(AppUtils.formatColor(changedStickerJson2.getColor())));
                                    }
                                    this.stickerView.addSticker(gifSticker11, changedStickerJson2.getId(), x6, y6, cw, ch, canvasScale, angle6, false);
                                }
                            } else if (changedStickerJson2.getStickerImage().startsWith("http://") || changedStickerJson2.getStickerImage().startsWith("https://")) {
                                this.imageLoader.requestImage(changedStickerJson2.getStickerImage(), new StickerLoadCallback(this, width6, height6, changedStickerJson2, x6, y6, cw, ch, angle6, 6), new ErrorHandler(24), LoadPriority.IMMEDIATE);
                            } else if (designJson.getIsOffline() == 0) {
                                String url6 = ApiEndpoints.SERVER_URL + changedStickerJson2.getStickerImage();

                                this.imageLoader.requestImage(ApiEndpoints.IMAGE_URL + changedStickerJson2.getStickerImage(), new StickerLoadCallback(this, width6, height6, changedStickerJson2, x6, y6, cw, ch, angle6, 7), new ErrorHandler(25), LoadPriority.IMMEDIATE);
                            } else {
                                Drawable drawable9 = Drawable.createFromStream(this.activity.getAssets().open(changedStickerJson2.getStickerImage()), null);
                                GifSticker gifSticker12 = new GifSticker(drawable9, width6, height6);
                                gifSticker12.setImagePath(changedStickerJson2.getStickerImage());
                                gifSticker12.setOpacity(changedStickerJson2.getOpacity());
                                gifSticker12.setColorChangeEnabled(changedStickerJson2.getStickerColorChange());
                                gifSticker12.setVisible(changedStickerJson2.getStickerVisible());
                                if (changedStickerJson2.getStickerColorChange() && changedStickerJson2.getColor() != null && !changedStickerJson2.getColor().isEmpty()) {
                                    String color8 = AppUtils.formatColor(changedStickerJson2.getColor());
                                    gifSticker12.setColor(Color.parseColor(AppUtils.formatColor(changedStickerJson2.getColor())));
                                }
                                this.stickerView.addSticker(gifSticker12, changedStickerJson2.getId(), x6, y6, cw, ch, canvasScale, angle6, true);
                            }
                            // Status 3 notifies only when an image path is present.
                            onLayerUpdated(null, changedStickerJson2, true);
                        }
                        break;
                    case 4:

                        // Same sorted-by-id requirement as above; a missing id ends at the outer
                        // catch.
                        StickerJson sticker2 = stickerJsons.get(Collections.binarySearch(stickerJsons, new StickerJson(designJson.getChangedStickerJson().getId()), new JsonIdComparator(9)));
                        this.imageStickerView.setCurrentSticker(sticker2.getId());

                        selectStickerImage(sticker2.getStickerImage(), this.imageStickerView);
                        onLayerUpdated(null, sticker2, true);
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
                            this.textStickerView.addText(textSticker, textJson3.getId());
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
                            this.textStickerView.addTextAt(textSticker2, textJson3.getId(), x7, y7, cw, ch, angle7);
                        }
                        onLayerUpdated(textJson3, null, true);

                        break;

                    case 3:
                        // New text is placed from stored matrix values only, so its entry must
                        // carry at least nine values.
                        TextSticker textSticker3 = createTextDrawable(changedText);
                        Matrix matrix2 = new Matrix();
                        matrix2.setValues(changedText.getValues());
                        textSticker3.setMatrix(matrix2);
                        this.textStickerView.addText(textSticker3, changedText.getId());
                        matrix2.toString();

                        onLayerUpdated(changedText, null, true);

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

                    if (stickerJsonList.size() >= fromPosition && stickerJsonList.size() >= toPosition)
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
}
