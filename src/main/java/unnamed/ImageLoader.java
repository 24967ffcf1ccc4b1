/*
 * Several unrelated roles share this class, and each constructor fills only the fields of its own
 * role. The Glide methods read context and lead into a few request chains: display for plain
 * drawable loads, loadImage with a priority, loadBitmap for bitmap targets, loadScaledBitmap for a
 * forced size, and loadAsset or loadImage into an ImageCacheListener to fill the cache. The probe
 * role reads a FileDataSource's file with MediaMetadataRetriever into durationUs and one
 * VideoFormat stored in three fields, so load must run before the getters mean anything.
 * getInstance keeps one process-wide instance built with the empty constructor.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;

import java.io.IOException;
import java.util.LinkedHashMap;

/**
 * One name for several roles. Made with a context: the app's image loader over Glide. Made with a
 * DataSourceFactory: a media probe that reads a local file's duration (in microseconds) and video
 * size. Made with a boolean: a request builder's parts (url, method, headers, tags) used by
 * HttpRequest. Got with getInstance: the rate-us session, whose preferences, editor and session
 * start time BusinessCardApplication sets at start-up.
 */
public class ImageLoader {
    /**
     * Made on first use by getInstance and guarded by the class lock.
     */
    private static ImageLoader instance;

    /**
     * Null after the empty and boolean constructors, so the Glide methods that read it need an
     * instance made with a context or a DataSourceFactory.
     */
    public Context context;

    /** Rate-us session: the SharedPreferences, its Editor and the session start time string. */
    public Object preferences;
    public Object editor;
    public Object startSessionTime;

    /** Media probe: where it reads, the duration in microseconds and the video size read. */
    public DataSourceFactory dataSourceFactory;
    public long durationUs;
    /** The VideoFormat read (null for a file without video), under each name the callers use. */
    public Object format;
    public Object videoFormat;
    public Object imageInfo;

    /** Request builder parts. */
    public Object url;
    public Object method;
    public Object headers;
    public Object tags;

    public ImageLoader() {
    }

    public ImageLoader(Context context) {
        this.context = context;
    }

    public ImageLoader(DataSourceFactory dataSourceFactory) {
        this.dataSourceFactory = dataSourceFactory;
        // Takes the factory's context too, so a probe instance can also run the Glide methods.
        this.context = dataSourceFactory.context;
    }

    /**
     * An empty request builder (GET, no tags).
     */
    public ImageLoader(boolean unused) {
        // The method is a plain string and tags starts as an insertion-ordered map; url and
        // headers stay null until they are set.
        this.method = "GET";
        this.tags = new LinkedHashMap<>();
    }

    /**
     * Glide: shows the image at the URL (or file path) in the view; the listener hears the end.
     */
    public void display(ImageView imageView, String url, RequestListener<Drawable> listener) {
        // Glide.with ties the request to the context's lifecycle when it is an Activity. With the
        // application context, the request runs as long as the app does.
        Glide.with(context).load(url).listener(listener).into(imageView);
    }

    /**
     * The same as display; the three-argument load and loadImage are aliases of it as well.
     */
    public void loadIntoView(ImageView imageView, String url, RequestListener<Drawable> listener) {
        display(imageView, url, listener);
    }

    /**
     * Same as loadImage with a priority.
     */
    public void displayWithPriority(ImageView imageView, String url, RequestListener<Drawable> listener, Priority priority) {
        loadImage(imageView, url, listener, priority);
    }

    /**
     * Glide: loads the asset at the URL into the cache ahead of use; the listener hears the end,
     * and the error listener also hears a failure.
     */
    public void loadAsset(String url, RequestListener<Drawable> listener, ImageErrorListener errorListener, Priority priority) {
        // Wraps both listeners so one request reports to each. preload() fills Glide's cache
        // without any view or target from the caller.
        Glide.with(context).load(url).priority(priority).listener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // The caller's listener decides whether the failure counts as handled, and
                // errorListener.onError runs in either case.
                boolean handled = listener != null && listener.onLoadFailed(e, model, target, isFirstResource);
                if (errorListener != null) {
                    errorListener.onError();
                }
                return handled;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource,
                    boolean isFirstResource) {
                // A success reaches only the caller's listener; errorListener hears nothing.
                return listener != null && listener.onResourceReady(resource, model, target, dataSource, isFirstResource);
            }
        }).preload();
    }

    /** Loads an image into a view with extra request options (e.g. GIF decode options). */
    public void loadImageWithOptions(ImageView imageView, String url, com.bumptech.glide.request.RequestOptions options,
                                     RequestListener<Drawable> listener, Priority priority) {
        // Unlike the other view methods, this one takes its Glide context from the view, not the
        // field, so it works on an instance without a context.
        if (imageView == null) {
            return;
        }
        Glide.with(imageView.getContext()).load(url).apply(options).priority(priority).listener(listener).into(imageView);
    }

    public void load(ImageView imageView, String url, RequestListener<Drawable> listener) {
        display(imageView, url, listener);
    }

    public void loadImage(ImageView imageView, String url, RequestListener<Drawable> listener) {
        display(imageView, url, listener);
    }

    /**
     * Glide: shows the image in the view, loaded with the given priority.
     */
    public void loadImage(ImageView imageView, String url, RequestListener<Drawable> listener, Priority priority) {
        // A higher priority makes Glide start this load before lower-priority ones still waiting
        // in its queue.
        Glide.with(context).load(url).priority(priority).listener(listener).into(imageView);
    }

    /** Same as loadImage with a priority. */
    public void loadWithPriority(ImageView imageView, String url, RequestListener<Drawable> listener, Priority priority) {
        loadImage(imageView, url, listener, priority);
    }

    /**
     * Glide: loads the image at the URL as a bitmap into the target (for example to have it in the
     * cache); the listener hears the end.
     */
    public void loadImage(String url, RequestListener<Bitmap> listener, CustomTarget<Bitmap> target, Priority priority) {
        // The argument order differs from loadBitmap: here the listener comes before the target.
        loadBitmap(url, target, listener, priority);
    }

    /**
     * Glide: loads an in-house ad's image at the URL into the cache target, which marks it cached;
     * the listener hears a failure.
     */
    public void loadImage(String url, GlideListener listener, ImageCacheListener target, Priority priority) {
        // A drawable load into the ImageCacheListener, which stores the cached flag when the image
        // is ready. The GlideListener only logs a failure.
        Glide.with(context).load(url).priority(priority).listener(listener).into(target);
    }

    /**
     * Glide: loads the image at the URL (or file path) as a bitmap into the target.
     */
    public void loadBitmap(String url, CustomTarget<Bitmap> target, RequestListener<Bitmap> listener, Priority priority) {
        // asBitmap decodes into a Bitmap for the target; for an animated GIF source that is its
        // first frame.
        Glide.with(context).asBitmap().load(url).priority(priority).listener(listener).into(target);
    }

    public void load(String url, CustomTarget<Bitmap> target, RequestListener<Bitmap> listener, Priority priority) {
        loadBitmap(url, target, listener, priority);
    }

    public void requestImage(String url, CustomTarget<Bitmap> target, RequestListener<Bitmap> listener, Priority priority) {
        loadBitmap(url, target, listener, priority);
    }

    /**
     * Glide: loads the image as a bitmap scaled to fit width x height into the target.
     */
    public void loadScaledBitmap(String url, int width, int height, CustomTarget<Bitmap> target,
            RequestListener<Bitmap> listener, Priority priority) {
        // override fixes the decoded size in pixels instead of taking it from the target.
        Glide.with(context).asBitmap().load(url).override(width, height).priority(priority).listener(listener).into(target);
    }

    /** The same with the size in design units, rounded to whole pixels. */
    public void loadScaledBitmap(String url, float width, float height, CustomTarget<Bitmap> target,
            RequestListener<Bitmap> listener, Priority priority) {
        // Rounded and kept at least 1. For example, 0.4 x 120.6 becomes 1 x 121, so override never
        // gets a zero size.
        loadScaledBitmap(url, Math.max(1, Math.round(width)), Math.max(1, Math.round(height)), target, listener, priority);
    }

    /**
     * Glide: shows the animated GIF at the path in the view; the callback hears the end.
     */
    public void loadGif(ImageView imageView, String path, GifLoadCallback callback) {
        // asGif decodes the whole animation so it plays in the view. A source that isn't a GIF
        // fails and reaches the callback's onLoadFailed.
        Glide.with(context).asGif().load(path).listener(callback).into(imageView);
    }

    /**
     * Media probe: reads the file's duration and video size; throws IOException when it cannot be
     * read.
     */
    public void load(FileDataSource dataSource) throws IOException {
        // A new retriever for each load, released in the finally block even when reading fails.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(dataSource.getFilePath());
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // The metadata gives milliseconds, so "2500" becomes 2500000 microseconds; a missing
            // duration reads as 0.
            durationUs = duration == null ? 0L : Long.parseLong(duration) * 1000L;
            String width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            // Both dimensions must be present, otherwise the format is null, as for an audio-only
            // file.
            VideoFormat size = width == null || height == null ? null
                    : new VideoFormat(Integer.parseInt(width), Integer.parseInt(height));
            // The same object under three names, and all three are overwritten on every successful
            // read.
            format = size;
            videoFormat = size;
            imageInfo = size;
        } catch (RuntimeException e) {
            throw new IOException("Cannot read " + dataSource.getFilePath(), e);
        } finally {
            try {
                // release can itself throw, so it is caught and logged; that keeps it from
                // replacing the IOException or undoing a successful read.
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * An alias of load, as is setSource.
     */
    public void setDataSource(FileDataSource dataSource) throws IOException {
        load(dataSource);
    }

    public void setSource(FileDataSource dataSource) throws IOException {
        load(dataSource);
    }

    /** The duration read, in microseconds (0 before a load or when unknown). */
    public long getDuration() {
        return durationUs;
    }

    /**
     * The same value as getDuration.
     */
    public long getDurationUs() {
        return durationUs;
    }

    public long getDurationMillis() {
        return durationUs;
    }

    /**
     * synchronized, so concurrent first calls still create only one instance. That instance has no
     * context, so its Glide methods can't be used until context is set.
     */
    public static synchronized ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }
}
