/*
 * Lets the user pick gallery photos while previewing a design over the grid, then returns the
 * selection. onCreate reads picker settings and a DesignJson from the intent, wires a
 * PhotoPickerController to a PhotoAdapter, starts loader 1 on the recent album, restores any
 * preselected paths and renders the design through prepareViews. prepareViews fills a frame image,
 * a background image and three StickerView layers (image stickers, logo stickers, text), then
 * posts a delayed NavigateTask. Next returns the selection with RESULT_OK and system back returns
 * it with RESULT_CANCELED; both attach the design under "bg_image_res". onDestroy tears the loader
 * down.
 */
package com.ui.obgallarylib.activity;

import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.admaker.videoeditor.R;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.google.gson.Gson;
import com.ui.obgallarylib.model.Album;
import com.ui.view.MyCardView;
import com.ui.view.sticker.StickerView;

import java.util.ArrayList;

import unnamed.BasePickerActivity;
import unnamed.AppPreferences;
import unnamed.AdPosition;
import unnamed.AdManager;
import unnamed.GifSticker;
import unnamed.PathUtils;
import unnamed.GlideListener;
import unnamed.ImageStickerJson;
import unnamed.NavigateTask;
import unnamed.SelectedItem;
import unnamed.PhotoAdapter;
import unnamed.PhotoPickerController;
import unnamed.StickerLoadCallback;
import unnamed.ThemeProvider;
import unnamed.PickerCallback;
import unnamed.Dimens;
import unnamed.BitmapLoadListener;
import unnamed.LoadPriority;
import unnamed.ApiEndpoints;
import unnamed.ToolbarStyle;
import unnamed.StickerJson;
import unnamed.DesignJson;
import unnamed.ImageLoader;
import unnamed.ActionListener;
import unnamed.DeviceUtils;
import unnamed.GridSpacingDecoration;
import unnamed.ColorCompat;
import unnamed.TextSticker;
import unnamed.TextJson;
import unnamed.AppUtils;
import unnamed.BitmapUtils;
import unnamed.StringUtils;

/**
 * The activity is the click listener only for btnBack and btnNext, registered in onCreate; onClick
 * tells them apart by view id.
 */
public class PhotoPickerActivity extends BasePickerActivity implements View.OnClickListener {
    /**
     * Used by buildTextSticker to load font files from the app's assets.
     */
    public AssetManager assets;
    /**
     * Device scale from DeviceUtils. Text sizes are divided by it, and it is passed to every
     * addStickerAtPosition call.
     */
    public float screenScale;

    public Toolbar toolbar;
    public LinearLayout emptyView;
    public Button btnBack;
    public TextView btnNext;
    public RecyclerView recyclerView;

    /**
     * Selection mode handed to PhotoAdapter, read from PARAM_MODE with default 1.
     */
    public int mode;
    public int maxCount;
    public boolean showCamera = false;
    public int rowCount;
    public ImageLoader imageLoader;
    /**
     * Serves as the loader callback for the gallery query and holds the adapter and the selection.
     * Its fields are filled in onCreate before the loader starts.
     */
    public final PhotoPickerController picker = new PhotoPickerController();
    public final PickerCallback callback = new PickerCallback(this, 2);


    public MyCardView frameHost;
    public StickerView stickerContainer;
    public StickerView textContainer, logoContainer;

    public ImageView bgImageView;
    public ImageView frameImageView;
    public DesignJson selectedJson;
    public FrameLayout bannerContainer;


    /**
     * Image sticker list of the last rendered design. prepareViews points it at the design's own
     * list rather than a copy, and reloadImageStickers iterates it.
     */
    @SuppressWarnings({"rawtypes"})
    public ArrayList stickerList = new ArrayList();
    private final ArrayList<Object> imgList = new ArrayList<>();


    /**
     * -1 means a fresh placement, in which stickers are positioned from x, y and angle. Any other
     * value skips image and logo stickers and places text stickers from stored matrix values.
     */
    public int reEditId = -1;
    /**
     * Separate copy of selectedJson, made by a Gson round trip before prepareViews runs. It stays
     * null if the copy fails.
     */
    public DesignJson copiedJson;

    /**
     * Instead of calling super, back returns the current selection and the design with
     * RESULT_CANCELED, so the caller still receives both.
     */
    @Override
    public final void onBackPressed() {
        ArrayList<String> arr = picker.getSelectedImages();

        finishWithResult(arr, RESULT_CANCELED);

    }


    @Override
    public final void onResume() {
        super.onResume();
        // Checked on every resume, so the banner is hidden if the ad-free flag turned on while the
        // activity was paused.
        if (AppPreferences.getInstance().isAdFree()) {
            if (bannerContainer != null) {
                bannerContainer.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        mode = getIntent().getIntExtra("PARAM_MODE", 1);
        getIntent().getIntExtra("PARAM_MIN_COUNT", -1);
        // maxCount defaults to 1 and rowCount to 4 when the extras are missing.
        maxCount = getIntent().getIntExtra("PARAM_MAX_COUNT", 1);
        rowCount = getIntent().getIntExtra("PARAM_ROW_COUNT", 4);
        showCamera = getIntent().getBooleanExtra("PARAM_SHOW_CAMERA", false);
        // May be null. prepareViews then renders no design but still posts the delayed task.
        selectedJson = (DesignJson) getIntent().getSerializableExtra("selected_json_obj");

        reEditId = getIntent().getIntExtra("re_edit_id", -1);

        imageLoader = new ImageLoader(getApplicationContext());
        assets = getApplicationContext().getAssets();
        screenScale = DeviceUtils.getScreenScale(this);

        toolbar = findViewById(R.id.toolbar);
        // A zero title color or zero icon id keeps the toolbar's default for that attribute. Any
        // exception while styling falls back to a white title and the white back icon.
        try {
            if (ThemeProvider.getToolbarStyle() != null) {
                ToolbarStyle style = ThemeProvider.getToolbarStyle();
                int titleTextColor = style.titleTextColor;
                if (titleTextColor != 0)
                    toolbar.setTitleTextColor(titleTextColor);
                int iconResId = style.navigationIconRes;
                if (iconResId != 0)
                    toolbar.setNavigationIcon(iconResId);
            }

        } catch (Throwable throwable) {
            throwable.printStackTrace();
            toolbar.setTitleTextColor(ColorCompat.getColor(this, R.color.white));
            toolbar.setNavigationIcon(R.drawable.ic_editor_back_white);
        }
        toolbar.setNavigationOnClickListener(new ActionListener(this, 14));

        emptyView = findViewById(R.id.emptyView);
        btnBack = findViewById(R.id.btnBack);
        btnNext = findViewById(R.id.btnNext);
        recyclerView = findViewById(R.id.recycler_view);

        frameHost = findViewById(R.id.layoutFHostFront);
        stickerContainer = findViewById(R.id.stickerContainer);
        logoContainer = findViewById(R.id.logoContainer);
        textContainer = findViewById(R.id.textContainer);
        bgImageView = findViewById(R.id.bgImageView);
        frameImageView = findViewById(R.id.frameImageView);


        btnNext.setVisibility(View.VISIBLE);
        btnNext.setOnClickListener(this);
        btnBack.setOnClickListener(this);

        // rowCount is the grid's span count, so it sets how many cells each row shows; the default
        // 4 gives four columns.
        GridLayoutManager layoutManager = new GridLayoutManager(this, rowCount);

        recyclerView.setLayoutManager(layoutManager);

        GridSpacingDecoration decoration = new GridSpacingDecoration();
        // One density-independent pixel rounded up, never below 1 px. For example, density 2.75
        // gives 3 px and density 0.75 gives 1 px.
        decoration.spacing = (int) Math.ceil(Dimens.density * 1.0F);
        recyclerView.addItemDecoration(decoration);

        /* GET TABS AND ADD ADAPTER */
        {
            // The controller's activity, loader manager, callback and adapter must be set before
            // initLoader, because the controller is the loader's callback. The adapter shares the
            // controller's callback and receives maxCount.
            picker.activity = this;
            picker.loaderManager = getLoaderManager();
            picker.callback = callback;
            PhotoAdapter adapter = new PhotoAdapter(this, mode, rowCount);
            picker.adapter = adapter;
            adapter.callback = picker.callback;
            adapter.maxCount = maxCount;
            recyclerView.setAdapter(adapter);
        }

        /* LOAD IMAGES */
        Album album = new Album(Album.RECENT_ALBUM_ID, getString(R.string.obgallerylib_album_recent));
        Bundle args = new Bundle();
        args.putParcelable("ARGS_ALBUM", album);
        // Loader id 1 queries the recent album; onDestroy destroys the same id.
        picker.loaderManager.initLoader(1, args, picker);

        StringUtils.castValue(getIntent().getParcelableExtra("PARAM_FILE_CHOOSE_INTERCEPTOR"));

        ArrayList<String> selectedImages;
        selectedImages = getIntent().getStringArrayListExtra("PARAM_SELECTED");

        // Preselected paths replace the adapter's current selection, one SelectedItem per path,
        // and notifyDataSetChanged redraws the grid. A null or empty list leaves the selection as
        // it is.
        if (selectedImages != null && selectedImages.size() > 0) {
            selectedImages.size();
            PhotoAdapter adapter = picker.adapter;
            ArrayList items = adapter.selectedItems;
            items.clear();
            for (String path : selectedImages) {
                items.add(new SelectedItem(path));
            }
            adapter.notifyDataSetChanged();
        }

        // Hidden unconditionally, whatever the loader later returns.
        emptyView.setVisibility(View.GONE);

        DesignJson designJson = selectedJson;
        {
            // A null design serializes to "null" and gives a null copy. An exception is logged and
            // leaves copiedJson null.
            try {
                Gson gson = new Gson();
                String mJsonStr = gson.toJson(designJson);
                copiedJson = gson.fromJson(mJsonStr, DesignJson.class);
            } catch (Throwable ex) {
                ex.printStackTrace();
            }
        }
        prepareViews(designJson);



        {
            bannerContainer = findViewById(R.id.bannerAdView);
            // A missing container means no banner. onResume can hide a loaded one when the ad-free
            // flag is set.
            if (bannerContainer != null) {
                AdManager.getInstance().loadAdaptiveBannerAd(bannerContainer, this, AdPosition.TOP);
            }
        }
    }

    /**
     * Resets the preview and draws designJson into it: frame and background images, image stickers
     * in stickerContainer, logo stickers in logoContainer and text stickers in textContainer, all
     * laid out against the design's width and height. Any exception stops the remaining drawing
     * and shows an error, but the flash animation and the delayed NavigateTask still run. A null
     * design skips the drawing and the animation but not the task.
     */
    private void prepareViews(DesignJson designJson) {

        // Each container gets the same reset: no selection, handles hidden, locked and emptied, so
        // a repeated call starts from a blank preview.
        logoContainer.clearSelection();
        logoContainer.setHandlesHidden(true);
        logoContainer.setLocked(true);
        logoContainer.removeAllStickers();


        stickerContainer.clearSelection();
        stickerContainer.setHandlesHidden(true);
        stickerContainer.setLocked(true);
        stickerContainer.removeAllStickers();

        // reset values for text-sticker-container
        textContainer.clearSelection();
        // Only the text layer's background is forced to transparent.
        textContainer.setBackgroundColor(Color.TRANSPARENT);
        textContainer.setHandlesHidden(true);
        textContainer.setLocked(true);
        textContainer.removeAllStickers();


        if (designJson != null) {
            try {

                if (designJson.getFrameJson() != null && designJson.getFrameJson().getFrameImage() != null && designJson.getFrameJson().getFrameImage().length() > 0) {
                    // An isOffline value of 0 means a path other than a local file is relative to
                    // the server and gets imagePrefix. Any other value uses the path as given.
                    if (designJson.getIsOffline() == 0 && !designJson.getFrameJson().getFrameImage().startsWith("file://")) {
                        loadImage(frameImageView, ApiEndpoints.imagePrefix + designJson.getFrameJson().getFrameImage());
                    } else {
                        loadImage(frameImageView, designJson.getFrameJson().getFrameImage());
                    }
                }

                if (designJson.getBackgroundJson() != null && designJson.getBackgroundJson().getBackgroundImage() != null && designJson.getBackgroundJson().getBackgroundImage().length() > 0) {
                    if (designJson.getIsOffline() == 0 && !designJson.getBackgroundJson().getBackgroundImage().startsWith("file://")) {
                        loadImage(bgImageView, ApiEndpoints.imagePrefix + designJson.getBackgroundJson().getBackgroundImage());
                    } else {
                        loadImage(bgImageView, designJson.getBackgroundJson().getBackgroundImage());
                    }
                }


                // The design size is the reference space for every sticker position below and for
                // the host's aspect ratio.
                float w = designJson.getWidth();
                float h = designJson.getHeight();

                // an empty design size skips the animation and the delayed task as well
                if (w == 0.f || h == 0.f) {
                    AppUtils.showMessage(PhotoPickerActivity.this, frameHost, R.string.err_process_img);
                    return;
                }

                stickerContainer.designWidth = w;
                stickerContainer.designHeight = h;

                logoContainer.designWidth = w;
                logoContainer.designHeight = h;


                textContainer.designWidth = w;
                textContainer.designHeight = h;


                // The ratio is width over height; a 1080 by 1920 design gives 0.5625.
                frameHost.setAspectRatio(w / h, w, h);

                // Image Stickers
                stickerList.clear();
                // stickerList was just cleared. When the design has an image sticker list,
                // stickerList is replaced by that list itself, and reloadImageStickers reads it
                // later.
                if (designJson.getImageStickerJson() != null) {
                    stickerList = designJson.getImageStickerJson();
                    if (stickerList != null && stickerList.size() > 0) {
                        stickerList.toString();
                        for (ImageStickerJson sticker : (ArrayList<ImageStickerJson>) stickerList) {
                            // Null entries and entries without an image path are skipped, in this
                            // loop and in the logo and text loops below.
                            if (sticker == null || sticker.getImageStickerImage() == null || sticker.getImageStickerImage().length() <= 0) {
                                continue;
                            }
                            float stickerWidth = sticker.getWidth();
                            float stickerHeight = sticker.getHeight();
                            if (reEditId == -1) {
                                float xPos = sticker.getXPos();
                                float yPos = sticker.getYPos();
                                double angle = sticker.getAngle();
                                if (sticker.getImageStickerImage().startsWith("file://")) {
                                    imageLoader.loadScaledBitmap(PathUtils.resolvePath(sticker.getImageStickerImage()), stickerWidth, stickerHeight,
                                            new StickerLoadCallback(this, stickerWidth, stickerHeight, xPos, yPos, w, h, angle, 1),
                                            new BitmapLoadListener(6), LoadPriority.IMMEDIATE);
                                } else if (designJson.getIsOffline() == 0) {
                                    String serverUrl = ApiEndpoints.serverUrl;
                                    sticker.getImageStickerImage();
                                    imageLoader.loadBitmap(ApiEndpoints.imagePrefix + sticker.getImageStickerImage(),
                                            new StickerLoadCallback(this, stickerWidth, stickerHeight, xPos, yPos, w, h, angle, 2),
                                            new BitmapLoadListener(7), LoadPriority.IMMEDIATE);
                                } else {
                                    GifSticker imageSticker = new GifSticker(BitmapUtils.openAssetDrawable(this, sticker.getImageStickerImage()), stickerWidth, stickerHeight);
                                    stickerContainer.addStickerAtPosition(imageSticker, 0, xPos, yPos, w, h, screenScale, angle, true);
                                }
                            }
                        }
                    }

                }

                {
                    if (designJson.getStickerJson() != null) {
                        ArrayList<StickerJson> stickerListUsingJson = designJson.getStickerJson();
                        if (stickerListUsingJson != null && stickerListUsingJson.size() > 0) {
                            stickerListUsingJson.toString();
                            // Uses the same three-way source choice as the image stickers;
                            // stickers opened from assets go into logoContainer.
                            for (StickerJson sticker : stickerListUsingJson) {
                                if (sticker == null || sticker.getStickerImage() == null || sticker.getStickerImage().length() <= 0) {
                                    continue;
                                }
                                float stickerWidth = sticker.getWidth();
                                float stickerHeight = sticker.getHeight();
                                if (reEditId == -1) {
                                    float xPos = sticker.getXPos();
                                    float yPos = sticker.getYPos();
                                    double angle = sticker.getAngle();
                                    if (sticker.getStickerImage().startsWith("file://")) {
                                        imageLoader.loadScaledBitmap(PathUtils.resolvePath(sticker.getStickerImage()), stickerWidth, stickerHeight,
                                                new StickerLoadCallback(this, stickerWidth, stickerHeight, xPos, yPos, w, h, angle, 3),
                                                new BitmapLoadListener(8), LoadPriority.IMMEDIATE);
                                    } else if (designJson.getIsOffline() == 0) {
                                        String serverUrl = ApiEndpoints.serverUrl;
                                        sticker.getStickerImage();
                                        imageLoader.loadBitmap(ApiEndpoints.imagePrefix + sticker.getStickerImage(),
                                                new StickerLoadCallback(this, stickerWidth, stickerHeight, xPos, yPos, w, h, angle, 4),
                                                new BitmapLoadListener(9), LoadPriority.IMMEDIATE);
                                    } else {
                                        GifSticker imageSticker = new GifSticker(BitmapUtils.openAssetDrawable(this, sticker.getStickerImage()), stickerWidth, stickerHeight);
                                        logoContainer.addStickerAtPosition(imageSticker, 0, xPos, yPos, w, h, screenScale, angle, true);
                                    }
                                }
                            }
                        }
                    }
                }

                // Text Stickers
                if (designJson.getTextJson() != null) {
                    for (TextJson jo : designJson.getTextJson()) {
                        if (jo == null || jo.getText() == null || jo.getText().length() <= 0) {
                            continue;
                        }

                        // With reEditId -1, the sticker is placed from its x, y and angle within
                        // the design size. Otherwise the TextJson's stored values become the
                        // sticker's matrix and it is added with no design scaling.
                        // Matrix.setValues needs at least nine values, so a shorter array throws
                        // and ends the drawing through the outer catch.
                        if (reEditId == -1) {
                            jo.toString();
                            TextSticker textSticker = buildTextSticker(jo);
                            double x = jo.getXPos();
                            double y = jo.getYPos();
                            double angle = jo.getAngle();
                            textContainer.addTextSticker(textSticker, 0, (float) x, (float) y, w, h, angle);
                        } else {
                            TextSticker textSticker = buildTextSticker(jo);

                            Matrix matrix = new Matrix();
                            float[] newArray = jo.getValues();
                            matrix.setValues(newArray);

                            textSticker.setMatrix(matrix);
                            textContainer.addSticker(textSticker, 0);
                            matrix.toString();
                        }

                    }


                }


            } catch (Throwable ex) {
                // Catches failures from any step above, logs them and shows the processing error
                // over the preview host.
                ex.printStackTrace();
                AppUtils.showMessage(PhotoPickerActivity.this, frameHost, R.string.err_process_img);
            }
            try {
                // Plays a flash effect lasting 700 ms, repeated twice, on the image sticker layer.
                // Failures are only logged.
                YoYo.with(Techniques.Flash).duration(700).repeat(2).playOn(stickerContainer);
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }

        // new Handler() binds to the calling thread's looper, the main thread here, so
        // NavigateTask runs on it about 1400 ms after the preview is set up.
        new Handler().postDelayed(new NavigateTask(this, 20), 1400);
    }


    // Clears the sticker container and adds the image stickers of the given design again.
    public final void reloadImageStickers(DesignJson designJson) {
        // Only stickerContainer is emptied. designJson supplies just the size and the isOffline
        // flag; the stickers come from stickerList as set by the last prepareViews. A zero width
        // or height shows the error and adds nothing.
        stickerContainer.removeAllStickers();
        if (designJson != null) {
            try {
                float w = designJson.getWidth();
                float h = designJson.getHeight();

                if (w == 0.f || h == 0.f) {
                    AppUtils.showMessage(PhotoPickerActivity.this, frameHost, R.string.err_process_img);
                    return;
                }

                stickerList.toString();
                for (ImageStickerJson sticker : (ArrayList<ImageStickerJson>) stickerList) {
                    if (sticker == null || sticker.getImageStickerImage() == null || sticker.getImageStickerImage().length() <= 0) {
                        continue;
                    }
                    float stickerWidth = sticker.getWidth();
                    float stickerHeight = sticker.getHeight();
                    if (reEditId == -1) {
                        float xPos = sticker.getXPos();
                        float yPos = sticker.getYPos();
                        double angle = sticker.getAngle();
                        if (sticker.getImageStickerImage().startsWith("file://")) {
                            Bitmap bitmap = BitmapUtils.scaleBitmap(BitmapFactory.decodeFile(sticker.getImageStickerImage()
                                    .replace("file://", "")), stickerWidth, stickerHeight);
                            if (bitmap != null) {
                                BitmapDrawable drawable = new BitmapDrawable(getResources(), bitmap);
                                GifSticker imageSticker = new GifSticker(drawable);
                                stickerContainer.addStickerAtPosition(imageSticker, 0, xPos, yPos, w, h, screenScale, angle, false);
                            }
                            continue;
                        }
                        // Server and asset stickers are handled as in prepareViews; each continue
                        // keeps a sticker to one branch.
                        if (designJson.getIsOffline() == 0) {
                            String serverUrl = ApiEndpoints.serverUrl;
                            sticker.getImageStickerImage();
                            imageLoader.loadBitmap(ApiEndpoints.imagePrefix + sticker.getImageStickerImage(),
                                    new StickerLoadCallback(this, stickerWidth, stickerHeight, xPos, yPos, w, h, angle, 0),
                                    new BitmapLoadListener(5), LoadPriority.IMMEDIATE);
                            continue;
                        }
                        GifSticker imageSticker = new GifSticker(BitmapUtils.openAssetDrawable(this, sticker.getImageStickerImage()), stickerWidth, stickerHeight);
                        stickerContainer.addStickerAtPosition(imageSticker, 0, xPos, yPos, w, h, screenScale, angle, true);
                    }
                }
            } catch (Throwable ex) {
                ex.printStackTrace();
                AppUtils.showMessage(PhotoPickerActivity.this, frameHost, R.string.err_process_img);
            }
        }
    }


    /**
     * Builds a TextSticker from a TextJson: color, shadow, opacity, alignment, a font from assets
     * and a text size scaled for this screen. It then sizes the background drawable and both
     * bounds to the laid-out text.
     */
    public final TextSticker buildTextSticker(TextJson jo) {
        TextSticker textSticker = new TextSticker(this);
        textSticker.text = jo.getText();


        // Color, shadow and opacity share one try, so an unparseable color also leaves shadow and
        // opacity unset. The failure is only logged.
        try {
            textSticker.setTextColor(Color.parseColor(AppUtils.toColorString(jo.getColor())));
            textSticker.setShadow(jo.getShadowDistance(), Color.parseColor(AppUtils.toColorString(jo.getShadowColor())));
            textSticker.setOpacity(jo.getOpacity());

        } catch (Throwable th) {
            jo.getColor();
            th.printStackTrace();
        }

        // A missing alignment falls back to 2.
        if (jo.getTextAlign() != null)
            textSticker.setTextAlign(jo.getTextAlign());
        else
            textSticker.setTextAlign(2);

        if (jo.getFontName() != null && jo.getFontName().length() > 0) {
            try {

                String fontName = jo.getFontName();
                // Upper-case extensions are lowered for the asset lookup, so "Roboto.TTF" becomes
                // "Roboto.ttf", while fontName keeps the name as given. If the font can't be
                // loaded, the paint keeps its typeface and fontName is not set.
                String fontAssetPath = jo.getFontName().replace("TTF", "ttf").replace("OTF", "otf");

                Typeface face = Typeface.createFromAsset(assets, fontAssetPath);
                textSticker.textPaint.setTypeface(face);
                textSticker.fontName = fontName;
            } catch (Throwable ex) {
                jo.getFontName();
                ex.printStackTrace();
            }
        }


        float fontSize = jo.getSize();

        // The stored size is divided by screenScale and multiplied by scaledDensity. For example,
        // size 60 with screenScale 2 and scaledDensity 3 gives 90 px. fontSize keeps the unscaled
        // stored value.
        float sizeInPixel = (fontSize / screenScale) * getResources().getDisplayMetrics().scaledDensity;
        jo.getSize();
        textSticker.textPaint.setTextSize(sizeInPixel);

        textSticker.fontSize = jo.getSize();

        // update drawable width/height & draw-area
        {

            // updateLayout must run before getWidth and getHeight are read, because the
            // transparent background and both bounds rectangles are sized from them.
            textSticker.updateLayout();
            textSticker.getWidth();
            textSticker.getHeight();

            {
                ShapeDrawable sd = new ShapeDrawable(new RectShape());
                sd.setIntrinsicWidth(textSticker.getWidth());
                sd.setIntrinsicHeight(textSticker.getHeight());
                sd.getPaint().setColor(Color.TRANSPARENT);
                textSticker.backgroundDrawable = sd;
            }

            // Both rectangles start at the origin and span the text's width and height.
            textSticker.drawableBounds.set(0, 0, textSticker.getWidth(), textSticker.getHeight());
            textSticker.textBounds.set(0, 0, textSticker.getWidth(), textSticker.getHeight());
        }

        // Layout is computed again after the bounds and background are set.
        textSticker.updateLayout();
        textSticker.getWidth();
        textSticker.getHeight();
        return textSticker;
    }


    public final void loadImage(ImageView imageView, String imgPath) {
        // A null or empty path leaves the view unchanged.
        if (imgPath == null || imgPath.length() == 0) {
            return;
        }

        imageLoader.loadIntoView(imageView, imgPath, new GlideListener(8));
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();

        // Back finishes without calling setResult here, unlike system back, which goes through
        // finishWithResult. Next returns the current selection with RESULT_OK.
        if (id == R.id.btnBack) {
            finish();
        } else if (id == R.id.btnNext) {
            ArrayList<String> arr = picker.getSelectedImages();
            int size = arr.size();
            finishWithResult(arr, RESULT_OK);
        }
    }


    /**
     * Returns the paths under EXTRA_RESULT_SELECTION, the design as received (selectedJson, not
     * copiedJson) under "bg_image_res" and false under EXTRA_RESULT_ORIGINAL. It then finishes
     * after any exit transition.
     */
    public final void finishWithResult(ArrayList<String> selected, int resultCode) {
        Intent intent = new Intent();
        intent.putStringArrayListExtra("EXTRA_RESULT_SELECTION", selected);
        intent.putExtra("bg_image_res", selectedJson);
        intent.putExtra("EXTRA_RESULT_ORIGINAL", false);

        setResult(resultCode, intent);
        finishAfterTransition();


    }

    @Override
    public final void onDestroy() {
        // Guarded in case onCreate did not reach the assignment. Loader 1 is the one started
        // there.
        if (picker.loaderManager != null) {
            picker.loaderManager.destroyLoader(1);
        }
        super.onDestroy();
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Empty body with no super call, so results delivered to this activity are ignored.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
