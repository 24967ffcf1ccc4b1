/*
 * Holds static final strings built by concatenation when the class is initialised, so later
 * changes to ServerConfig are not seen. API calls hang off baseUrl and file folders off serverUrl.
 * Each alias is a copy of the same reference, not a separate value.
 */
package unnamed;

/**
 * URLs and paths of the content server as the app reads them, computed once from ServerConfig.
 * BusinessCardApplication.onCreate fills ServerConfig before anything reads these fields, so the
 * class must not be touched earlier. Several names stand for one address: the callers use both.
 */
public final class ApiEndpoints {
    public static final String TAG = "ApiEndpoints";

    /** Orientation value of a portrait template (height at least its width); landscape is 0. */
    public static final int ORIENTATION_PORTRAIT = 1;
    /** The orientation whose share screen shows the native ad. */
    public static final int AD_ORIENTATION = ORIENTATION_PORTRAIT;

    /** Request timeout in milliseconds. */
    public static final Integer TIMEOUT = 60000;
    /**
     * The same boxed object as TIMEOUT, so == between them holds; 60000 ms is 60 seconds.
     */
    public static final Integer timeout = TIMEOUT;
    /** Passed by the callers as the initial timeout of DefaultRetryPolicy, so also milliseconds. */
    public static final Integer RETRY_COUNT = TIMEOUT;

    /** Folder name (under the cache folder) of the frames of a video being trimmed. */
    public static final String TEMP_FRAMES_DIR = "temp_frames";

    /** API root, for example "http://127.0.0.1:8765/api/public/api/". */
    public static final String baseUrl = ServerConfig.baseUrl;
    public static final String BASE_URL = baseUrl;
    public static final String defaultUrl = baseUrl;

    /** Root of the served files, for example "http://127.0.0.1:8765/bucket/". */
    public static final String serverUrl = ServerConfig.bucketName;
    public static final String SERVER_URL = serverUrl;

    /** Images (backgrounds, stickers, frames, sample images) by file name. */
    public static final String imageBaseUrl = serverUrl + "images/";
    /**
     * These aliases are defined from imageBaseUrl, so changing it changes them all.
     */
    public static final String IMAGE_URL = imageBaseUrl;
    public static final String IMAGE_BASE_URL = imageBaseUrl;
    public static final String BACKGROUND_BASE_URL = imageBaseUrl;
    public static final String imagePrefix = imageBaseUrl;

    /** Videos (video backgrounds) by file name. */
    public static final String videoBaseUrl = serverUrl + "videos/";
    public static final String VIDEO_URL = videoBaseUrl;

    /** Font files by path. */
    public static final String FONT_BASE_URL = serverUrl + "fonts/";

    /** Audio files by name. */
    public static final String audioBaseUrl = serverUrl + "audio/";

    /** A guest session token; body "{}". */
    public static final String tokenUrl = baseUrl + "getGuestToken";
    public static final String TOKEN_URL = tokenUrl;
    public static final String GUEST_URL = tokenUrl;

    /** Catalogs of a sub category (sub_category_id). */
    public static final String catalogsUrl = baseUrl + "getCatalogsBySubCategory";
    /** Designs of a catalog, one page at a time (catalog_id, page, item_count), with is_next_page. */
    public static final String DESIGN_WITH_TOKEN_URL = baseUrl + "getDesignsByCatalog";
    /** One design by json_id. */
    public static final String JSON_BY_ID_URL = baseUrl + "getDesignById";
    /** One blog by blog_id. */
    public static final String BLOG_WITH_TOKEN_URL = baseUrl + "getBlogById";
    /** Learn tools, one page at a time. */
    public static final String toolsUrl = baseUrl + "getLearnTools";
    /** All learn tools without a token; body "{}". */
    public static final String anonymousToolsUrl = baseUrl + "getLearnToolsWithoutToken";

    /** Font picker: list, catalogs, download, search, detail and terms. */
    public static final String fontListUrl = baseUrl + "getFontList";
    public static final String fontCatalogUrl = baseUrl + "getFontCatalogs";
    public static final String fontDownloadUrl = baseUrl + "getFontDownload";
    public static final String fontSearchUrl = baseUrl + "searchFonts";
    public static final String fontDetailUrl = baseUrl + "getFontDetail";
    /**
     * Built from serverUrl rather than baseUrl, because it is a served file and not an API call.
     */
    public static final String fontTermsUrl = serverUrl + "terms/fonts.html";

    /** Audio picker list by sub category. */
    public static final String audioListUrl = baseUrl + "getAudioList";

    /** Images of a catalog (backgrounds, stickers), one page at a time (catalog_id, page, item_count). */
    public static final String imagesByCatalogUrl = baseUrl + "getImagesByCatalogId";
    /** Stock videos, one page at a time (search_query, page, item_count). */
    public static final String stockVideoListUrl = baseUrl + "getStockVideos";

    /** Shape crop: shapes and patterns. */
    public static final String shapeListUrl = baseUrl + "getShapeList";
    public static final String patternListUrl = baseUrl + "getPatternList";

    /** In-house ads: the ad links changed since the last sync (app_id, advertise_id_list, last_sync_time, platform). */
    public static final String advertiseSyncUrl = baseUrl + "getLinkWithLastSyncTime";

}
