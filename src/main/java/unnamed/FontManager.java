/*
 * Process-wide singleton for the font module's settings and folders. init keeps the application
 * context. rootDirPath must be assigned before initialize builds the download and cache paths from
 * it. downloadFonts runs one batch at a time: pendingFonts and downloadedFonts track it, and
 * listener marks the EditActivity that owns it, so that activity is told exactly once, when all
 * fonts are ready or on the first failure.
 */
package unnamed;

import android.content.Context;

import com.google.gson.Gson;

import java.io.File;
import java.util.ArrayList;

/**
 * Settings of the font picker module: server URLs, the font sub category, look and flags, and its
 * folders under the app's files folder (rootDirPath). initialize makes the folders.
 */
public class FontManager {
    /**
     * Created lazily by getInstance, which is synchronized so that two threads cannot each create
     * their own instance.
     */
    private static FontManager instance;

    /**
     * Not assigned in this class; callers must set it before initialize, or the folder paths begin
     * with the text "null".
     */
    public static String rootDirPath;
    /**
     * This and fontCacheDir stay null until initialize runs; downloadFonts handles a null
     * fontCacheDir by falling back to a folder under the activity's files directory.
     */
    public static String downloadDir;
    public static String fontCacheDir;

    public Context context;
    public String apiBaseUrl;
    public String fontListUrl;
    public String fontCatalogUrl;
    public String fontDownloadUrl;
    public String fontSearchUrl;
    public String fontDetailUrl;
    public String fontTermsUrl;
    public int fontSubCategoryId;
    public Boolean isTestMode;
    public Boolean showCategories;
    public Boolean showSearch;
    public int toolbarColor;
    public int backIconRes;
    public int titleRes;
    public boolean isPurchased;
    public boolean showOfflineFonts;
    public boolean showOnlineFonts;
    public String languageCode;
    public boolean allowCustomFonts;
    public boolean showLog;
    public boolean isDarkMode;
    /** Ads in the font picker: off for a paid user, and whether interstitials are shown. */
    public boolean adFree;
    public boolean interstitialEnabled;
    /** The screen waiting for font downloads, and the fonts pending and done. */
    public Object listener;
    public ArrayList<FontItem> pendingFonts = new ArrayList<>();
    public ArrayList<FontItem> downloadedFonts = new ArrayList<>();
    private Gson gson;

    public static synchronized FontManager getInstance() {
        if (instance == null) {
            instance = new FontManager();
        }
        return instance;
    }

    /**
     * The module's Gson, made once.
     */
    public Gson getGson() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }

    public void init(Context context) {
        // Keeps the application context rather than the one passed in, so the long-lived singleton
        // does not hold on to an activity.
        this.context = context.getApplicationContext();
    }

    /**
     * Makes the download and cache folders under rootDirPath.
     */
    public void initialize() {
        downloadDir = rootDirPath + File.separator + "font_download";
        fontCacheDir = rootDirPath + File.separator + "font_cache";
        FileUtils.ensureDirectory(downloadDir);
        FileUtils.ensureDirectory(fontCacheDir);
    }

    /**
     * Downloads the fonts a template needs that the font list did not have into the font cache
     * folder; once all are there EditActivity goes on with the template's images, and a font that
     * cannot be downloaded goes to its handleFontNotFound with the font's URL.
     */
    public void downloadFonts(ArrayList<FontItem> fonts, com.ui.activity.EditActivity activity) {
        // Storing the activity marks this batch as current; download callbacks whose activity is
        // no longer the listener stop in onFontReady or onDownloadError without doing anything.
        listener = activity;
        // Resets the batch: every requested font starts as pending and none as done.
        pendingFonts.clear();
        pendingFonts.addAll(fonts);
        downloadedFonts.clear();
        String folder = fontCacheDir != null ? fontCacheDir : activity.getFilesDir() + File.separator + "font_cache";
        FileUtils.ensureDirectory(folder);
        for (FontItem font : fonts) {
            // A file already in the folder counts as ready at once, with no download; if every
            // font is already there, loadSampleImages runs before this method returns.
            if (new File(folder, font.getFontFile()).isFile()) {
                onFontReady(font, activity);
                continue;
            }
            // The font is saved under its own file name in the same folder checked above, so a
            // later call finds it and skips the download.
            DownloadTask task = FileDownloader.download(font.getFontUrl(), folder, font.getFontFile()).build();
            task.start(new DownloadCallback(new DownloadCallback.Receiver() {
                @Override
                public void onDownloadComplete(String dirPath, String fileName) {
                    onFontReady(font, activity);
                }

                @Override
                public void onDownloadError(String message) {
                    // Only the first failure is reported: clearing listener makes the batch's
                    // later completions and errors return early, both here and in onFontReady.
                    if (listener == activity && com.ui.activity.EditActivity.isActivityAlive(activity)) {
                        listener = null;
                        activity.handleFontNotFound(font.getFontUrl());
                    }
                }
            }, folder, font.getFontFile(), 0, false));
        }
    }

    private void onFontReady(FontItem font, com.ui.activity.EditActivity activity) {
        // Ignores callbacks from a finished or replaced batch; remove returns false for a font no
        // longer pending, so a repeated callback for the same font cannot count it twice.
        if (listener != activity || !pendingFonts.remove(font)) {
            return;
        }
        downloadedFonts.add(font);
        // Example: with three fonts, the third ready font empties pendingFonts, and
        // loadSampleImages runs once; listener is cleared first so that no later callback repeats
        // it.
        if (pendingFonts.isEmpty() && com.ui.activity.EditActivity.isActivityAlive(activity)) {
            listener = null;
            activity.loadSampleImages();
        }
    }
}
