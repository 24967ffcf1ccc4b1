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
import com.ui.view.MyCardViewNew;
import com.ui.view.sticker.StickerView;
import java.util.ArrayList;
import java.util.Collections;

public class VideoEditorFragment extends BaseFragment implements View.OnClickListener,MediaCallback, OnEditorStateListener, OnAudioListener,AdCallback,OnFontSelectListener, VideoFrameMetadataListener, OnFrameListener
{
    public Activity activity;
    public ExportTask editorListener;
    public ExportTask fontPicker;
    public ImageView backgroundView;
    public boolean isPlaying;
    public boolean audioReady;
    public String backgroundUrl = "";
    public boolean backgroundChanged = false;
    public ArrayList textList;
    public MyCardViewNew cardView;
    public final int canvasWidthHint;
    public final int canvasHeightHint;
    public static float canvasScale;
    public StickerView stickerView;
    public StickerView textStickerView;
    public StickerView imageStickerView;
    public AudioHolder notificationBuilder;
    public ImageLoader imageLoader;
    public AudioOptions audioOptions;
    public boolean canShare;
    public Bitmap cachedBitmap;
    public Bitmap cachedBitmap11;
    public Bitmap cachedBitmap12;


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
                        // The extension comes from getBackgroundJson, not the changed background.
                        // It alone decides the base URL prefix and whether the file loads as video
                        // or image.
                        String path = PathUtils.getExtension(changedJson.getBackgroundJson().getBackgroundImage());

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
                                        backgroundUrl = ApiEndpoints.videoBaseUrl +  changedJson.getBackgroundJson().getBackgroundImage();
                                        break;

                                    default:
                                        backgroundUrl = ApiEndpoints.imageBaseUrl +  changedJson.getBackgroundJson().getBackgroundImage();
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
                                        backgroundUrl = ApiEndpoints.videoBaseUrl + changedJson.getBackgroundJson().getBackgroundImage();
                                        break;

                                    default:
                                        backgroundUrl =  changedJson.getBackgroundJson().getBackgroundImage();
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
                                                    drawableSticker.setFilePath(changedImageStickerJson.getImageStickerImage());
                                                    drawableSticker.setOpacity(changedImageStickerJson.getOpacity());
                                                    imageStickerView.addStickerAt(drawableSticker, changedImageStickerJson.getId(), x, y, bgWidth, bgHeight, canvasScale,angle,false);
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
                                                    GifSticker stickerDrawable = new GifSticker(Drawable.createFromStream(activity.getAssets().open(changedImageStickerJson.getImageStickerImage()), null),  stickerWidth,  stickerHeight);
                                                    imageStickerView.removeSticker(changedImageStickerJson.getId());
                                                    stickerDrawable.setFilePath(changedImageStickerJson.getImageStickerImage());
                                                    stickerDrawable.setOpacity(changedImageStickerJson.getOpacity());
                                                    imageStickerView.addStickerAt(stickerDrawable, changedImageStickerJson.getId(), x, y, bgWidth, bgHeight,  canvasScale,angle, true);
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
                                                // Bitmap.createBitmap throws when the decode yields
                                                // null. The catch then reports it, and the existing
                                                // sticker stays because removal comes later.
                                                cachedBitmap12 = Bitmap.createBitmap(BitmapFactory.decodeFile(changedStickerJson.getStickerImage().replace("file://", "")));

                                                if ( cachedBitmap12 != null) {
                                                    BitmapDrawable drawable = new BitmapDrawable(getResources(), cachedBitmap12);
                                                    this.stickerView.removeSticker(changedStickerJson.getId());
                                                    GifSticker drawableSticker = new GifSticker(drawable,  stickerWidth,  stickerHeight);
                                                    drawableSticker.setFilePath(changedStickerJson.getStickerImage());
                                                    drawableSticker.setOpacity(changedStickerJson.getOpacity());
                                                    drawableSticker.setColorChangeable(changedStickerJson.getStickerColorChange());
                                                    drawableSticker.setStickerVisible(changedStickerJson.getStickerVisible());
                                                    // Colour is applied only to colour-changeable
                                                    // stickers with a non-empty colour, normalised
                                                    // before parsing.
                                                    if (changedStickerJson.getStickerColorChange() && changedStickerJson.getColor() != null && !changedStickerJson.getColor().isEmpty()) {
                                                        AppUtils.normalizeColor(changedStickerJson.getColor());
                                                        drawableSticker.setColor(Color.parseColor(AppUtils.normalizeColor(changedStickerJson.getColor())));
                                                    }
                                                    this.stickerView.addStickerAt(drawableSticker, changedStickerJson.getId(), x, y, bgWidth, bgHeight, canvasScale,angle, false);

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
                                                    GifSticker stickerDrawable = new GifSticker(Drawable.createFromStream(activity.getAssets().open(changedStickerJson.getStickerImage()), null),  stickerWidth,  stickerHeight);
                                                    this.stickerView.removeSticker(changedStickerJson.getId());
                                                    stickerDrawable.setFilePath(changedStickerJson.getStickerImage());
                                                    stickerDrawable.setOpacity(changedStickerJson.getOpacity());
                                                    stickerDrawable.setColorChangeable(changedStickerJson.getStickerColorChange());
                                                    stickerDrawable.setStickerVisible(changedStickerJson.getStickerVisible());
                                                    if (changedStickerJson.getStickerColorChange() && changedStickerJson.getColor() != null && !changedStickerJson.getColor().isEmpty()) {
                                                        AppUtils.normalizeColor(changedStickerJson.getColor());
                                                        stickerDrawable.setColor(Color.parseColor(AppUtils.normalizeColor(changedStickerJson.getColor())));
                                                    }
                                                    this.stickerView.addStickerAt(stickerDrawable, changedStickerJson.getId(), x, y, bgWidth, bgHeight,  canvasScale,angle, true);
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
                                            notifyLayerChanged(null, changedStickerJson, true);
                                        }

                                        applyChange( 7, changedJson);
                                    }
                                    break;

                                case 3:
                                    stickerView.removeSticker(changedStickerJson.getId());
                                    applyChange( 6, changedJson);
                                    notifyLayerChanged(null, changedStickerJson, true);
                                    break;

                                // Here notifyLayerChanged runs before applyChange, the reverse of
                                // the update case.
                                case 4:
                                    stickerView.setCurrentSticker(changedStickerJson.getId());
                                    replaceStickerImage(changedStickerJson.getStickerImage(), stickerView);
                                    notifyLayerChanged(null, changedStickerJson, true);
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
                                        notifyLayerChanged(changedTextJson, null, true);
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
                                        notifyLayerChanged(changedTextJson, null, true);
                                        break;

                                    case 3:
                                        // Unlike sticker removal, text removal does not call
                                        // notifyLayerChanged.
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
                                // Each entry is cast to AudioOptions, and any other type throws
                                // ClassCastException into the catch.
                                int fromPosition = ((AudioOptions) changedJson.getChangedLayerJson().getLayerPositionList().get(i)).getFromPosition();
                                int toPosition = ((AudioOptions) changedJson.getChangedLayerJson().getLayerPositionList().get(i)).getToPosition();

                                boolean conditionToCheck = updatedStickerItems.size() >= fromPosition && updatedStickerItems.size() >= toPosition;
                                if (conditionToCheck) {
                                    Collections.swap(updatedStickerItems, fromPosition, toPosition);
                                }

                                // The view swap runs for every pair, whether or not the copy above
                                // was swapped.
                                stickerView.swapLayers(((AudioOptions) changedJson.getChangedLayerJson().getLayerPositionList().get(i)).getFromPosition(), ((AudioOptions) changedJson.getChangedLayerJson().getLayerPositionList().get(i)).getToPosition());
                            }

                            // The whole changed layer record is stored before applyChange, which
                            // here gets null instead of the edit record.
                            audioOptions.setAllValues(changedJson.getChangedLayerJson());
                            applyChange( 14, null);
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
}
