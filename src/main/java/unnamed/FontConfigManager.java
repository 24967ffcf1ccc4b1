/*
 * A lazily created singleton of settings read by the font and audio pickers. The application fills
 * the base audio settings at start; the editor sets the screen fields and itself as listener
 * before opening the picker. Nothing here checks that order, so a field read early is null, 0 or
 * false.
 */
package unnamed;

import android.content.Context;

import com.google.gson.Gson;

/**
 * App-wide settings of the font and audio pickers, and the editor that is open.
 */
public class FontConfigManager {
    private static FontConfigManager instance;

    /**
     * The editor screen that is open, or null.
     */
    public Object currentEditor;

    /** Audio picker settings, filled by BusinessCardApplication.onCreate. */
    public Context context;
    public Gson gson;
    public String downloadDir;
    public String trimDir;
    public String recordDir;
    public int toolbarTitleColor;
    public int backIconRes;
    public int toolbarTitleRes;
    public String audioBaseUrl;
    public String audioListUrl;
    public String audioExtraPath;
    public int musicSubCategoryId;
    public int soundSubCategoryId;

    /** Audio picker screen settings, set by the editor before it opens the picker. */
    public String title;
    public String subTitle;
    /** One in-house ad (JSON) shown in the picker, or null. */
    public String advertiseJson;
    public boolean enableLibraryTab;
    public boolean enableRecordTab;
    public boolean enableDownloadTab;
    public boolean enableTrim;
    public boolean enableSearch;
    public boolean enableCategories;
    public boolean enableAds;
    public boolean enableCache;
    public boolean isPurchased;
    /**
     * Boxed, so these three can be null when left unset.
     */
    public Boolean showToolbar;
    public Boolean showBackButton;
    public Boolean isFullScreen;
    /** Hears the picked audio: the editor that opened the picker. */
    public Object listener;

    /**
     * Synchronized, so only one instance is made across threads.
     */
    public static synchronized FontConfigManager getInstance() {
        if (instance == null) {
            instance = new FontConfigManager();
        }
        return instance;
    }
}
