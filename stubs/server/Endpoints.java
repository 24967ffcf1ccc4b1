package server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Pattern;

/**
 * Part of the content server stand-in: the API endpoints, one method each, each reading its own
 * data file under data/. To add an endpoint: write a method {@code static Reply name(Request)}
 * that computes the reply from the request and its data file, and add one line to
 * {@link #routes()} with the path under the API root (the same name as in the app's ApiEndpoints).
 */
final class Endpoints {
    private static final Pattern TOKEN = Pattern.compile("guest\\.[0-9a-f]{8}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{12}");

    /** The catalog of the learn tools (the app's learn_tools_cat_id). */
    static final int LEARN_TOOLS_CATALOG = 902;

    private Endpoints() {
    }

    /** Path under the API root → endpoint. */
    static Map<String, ContentServer.Endpoint> routes() {
        Map<String, ContentServer.Endpoint> routes = new LinkedHashMap<>();
        routes.put("getGuestToken", Endpoints::guestToken);
        routes.put("getLinkWithLastSyncTime", Endpoints::adLinkSync);
        routes.put("getCatalogsBySubCategory", Endpoints::catalogsBySubCategory);
        routes.put("getDesignsByCatalog", Endpoints::designsByCatalog);
        routes.put("getDesignById", Endpoints::designById);
        routes.put("getFontList", Endpoints::fontList);
        routes.put("getImagesByCatalogId", Endpoints::imagesByCatalog);
        routes.put("getShapeList", Endpoints::imagesByCatalog);
        routes.put("getPatternList", Endpoints::imagesByCatalog);
        routes.put("getStockVideos", Endpoints::stockVideos);
        routes.put("getBlogById", Endpoints::blogById);
        routes.put("getLearnTools", Endpoints::learnTools);
        routes.put("getLearnToolsWithoutToken", Endpoints::learnToolsWithoutToken);
        return routes;
    }

    /** Tokens have the form guest.UUID, so a token stays valid across restarts of the server. */
    static boolean isIssuedToken(String token) {
        return TOKEN.matcher(token).matches();
    }

    /**
     * A new guest session token (data/token.json gives the message). Body: {} (ignored).
     * Reply data: {"session_token": "guest.UUID"}.
     */
    static ContentServer.Reply guestToken(ContentServer.Request request) throws Exception {
        @SuppressWarnings("unchecked")
        Map<String, Object> config = (Map<String, Object>) ContentServer.readData("token.json", request);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("session_token", "guest." + UUID.randomUUID());
        return ContentServer.Reply.ok(String.valueOf(config.get("message")), data);
    }

    /**
     * The in-house ad links (data/ad_links.json) the app does not have yet: those of the request's
     * platform, other than the asking app itself, not in advertise_id_list and changed after
     * last_sync_time ("0" before the first sync; times are "yyyy-MM-dd HH:mm:ss").
     * Body: {"app_id", "advertise_id_list", "last_sync_time", "platform"}.
     * Reply data: {"link_list": [...], "last_sync_time": the newest time sent, or the request's}.
     */
    @SuppressWarnings("unchecked")
    static ContentServer.Reply adLinkSync(ContentServer.Request request) throws Exception {
        int appId = request.intField("app_id", 0);
        int platform = request.intField("platform", 0);
        String lastSyncTime = request.stringField("last_sync_time", "0");
        List<Object> known = request.body.get("advertise_id_list") instanceof List
                ? (List<Object>) request.body.get("advertise_id_list") : new ArrayList<>();
        List<Long> knownIds = new ArrayList<>();
        for (Object id : known) {
            if (id instanceof Number) {
                knownIds.add(((Number) id).longValue());
            }
        }
        Map<String, Object> data = (Map<String, Object>) ContentServer.readData("ad_links.json", request);
        List<Object> links = new ArrayList<>();
        String newest = lastSyncTime;
        for (Object item : (List<Object>) data.get("links")) {
            Map<String, Object> link = (Map<String, Object>) item;
            long adsId = ((Number) link.get("ads_id")).longValue();
            String updatedAt = String.valueOf(link.get("updated_at"));
            if (((Number) link.get("platform")).intValue() != platform
                    || ((Number) link.get("app_id")).intValue() == appId
                    || knownIds.contains(adsId)
                    || updatedAt.compareTo(lastSyncTime) <= 0) {
                continue;
            }
            links.add(link);
            if (updatedAt.compareTo(newest) > 0) {
                newest = updatedAt;
            }
        }
        if ("0".equals(newest)) {
            newest = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
        }
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("link_list", links);
        reply.put("last_sync_time", newest);
        return ContentServer.Reply.ok(links.isEmpty() ? "No new links." : "Links synced.", reply);
    }

    /**
     * The catalogs of a sub-category (data/catalogs.json, listed by sub-category id).
     * Token required. Body: {"sub_category_id"}. Reply data: {"category_list": [...]}.
     */
    @SuppressWarnings("unchecked")
    static ContentServer.Reply catalogsBySubCategory(ContentServer.Request request) throws Exception {
        if (!request.hasValidToken()) {
            return ContentServer.Reply.unauthorized();
        }
        int subCategoryId = request.intField("sub_category_id", 0);
        Map<String, Object> data = (Map<String, Object>) ContentServer.readData("catalogs.json", request);
        Map<String, Object> bySubCategory = (Map<String, Object>) data.get("sub_categories");
        Object list = bySubCategory.get(String.valueOf(subCategoryId));
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("category_list", list instanceof List ? list : new ArrayList<>());
        return ContentServer.Reply.ok(list instanceof List ? "Catalogs fetched." : "No catalogs.", reply);
    }

    /**
     * One page of the designs of a catalog (data/designs.json), as list items: json_id, catalog_id,
     * is_free, is_featured, width, height and the sample image's full URL.
     * Token required. Body: {"catalog_id", "page" (from 1), "item_count" (20 by default)}.
     * Reply data: {"result": [...], "is_next_page": whether a later page has designs}.
     */
    @SuppressWarnings("unchecked")
    static ContentServer.Reply designsByCatalog(ContentServer.Request request) throws Exception {
        if (!request.hasValidToken()) {
            return ContentServer.Reply.unauthorized();
        }
        int catalogId = request.intField("catalog_id", 0);
        Map<String, Object> data = (Map<String, Object>) ContentServer.readData("designs.json", request);
        List<Object> ofCatalog = new ArrayList<>();
        for (Object item : (List<Object>) data.get("designs")) {
            Map<String, Object> design = (Map<String, Object>) item;
            if (((Number) design.get("catalog_id")).intValue() == catalogId) {
                Map<String, Object> listItem = new LinkedHashMap<>();
                for (String key : new String[]{"json_id", "catalog_id", "is_free", "is_featured", "width", "height"}) {
                    listItem.put(key, design.get(key));
                }
                listItem.put("sample_image", request.serverAddress + "bucket/images/" + design.get("sample_image"));
                ofCatalog.add(listItem);
            }
        }
        ofCatalog.addAll(blogsOfCatalog(catalogId, request));
        return ContentServer.Reply.ok("Designs fetched.", page(request, ofCatalog));
    }

    /**
     * One design by json_id (data/designs.json): the whole design, its files named without a path
     * (the app puts them under the image address). Token required. Body: {"json_id"}.
     * Reply data: the design; 404 when there is none with that id.
     */
    @SuppressWarnings("unchecked")
    static ContentServer.Reply designById(ContentServer.Request request) throws Exception {
        if (!request.hasValidToken()) {
            return ContentServer.Reply.unauthorized();
        }
        int jsonId = request.intField("json_id", 0);
        Map<String, Object> data = (Map<String, Object>) ContentServer.readData("designs.json", request);
        for (Object item : (List<Object>) data.get("designs")) {
            Map<String, Object> design = (Map<String, Object>) item;
            if (((Number) design.get("json_id")).intValue() == jsonId) {
                return ContentServer.Reply.ok("Design fetched.", design);
            }
        }
        return ContentServer.Reply.error(404, "No design with json_id " + jsonId + ".");
    }

    /**
     * The blogs of a catalog (data/blogs.json) as list items: blog_id, catalog_id, title (a JSON
     * text with text_value), sub_title and the thumbnail's full URL. The learn catalogs hold blogs
     * where the others hold designs.
     */
    @SuppressWarnings("unchecked")
    static List<Object> blogsOfCatalog(int catalogId, ContentServer.Request request) throws Exception {
        Map<String, Object> data = (Map<String, Object>) ContentServer.readData("blogs.json", request);
        List<Object> items = new ArrayList<>();
        for (Object item : (List<Object>) data.get("blogs")) {
            Map<String, Object> blog = (Map<String, Object>) item;
            if (((Number) blog.get("catalog_id")).intValue() == catalogId) {
                Map<String, Object> listItem = new LinkedHashMap<>();
                for (String key : new String[]{"blog_id", "catalog_id", "title", "sub_title"}) {
                    listItem.put(key, blog.get(key));
                }
                listItem.put("thumbnail_img", request.serverAddress + "bucket/images/" + blog.get("thumbnail_img"));
                items.add(listItem);
            }
        }
        return items;
    }

    /**
     * One blog by blog_id (data/blogs.json): its id and blog_json (a JSON text holding the page's
     * HTML under blog_data). Token required. Body: {"blog_id"}.
     * Reply data: {"blogs": [{"blog_id", "blog_json"}]}; 404 when there is none with that id.
     */
    @SuppressWarnings("unchecked")
    static ContentServer.Reply blogById(ContentServer.Request request) throws Exception {
        if (!request.hasValidToken()) {
            return ContentServer.Reply.unauthorized();
        }
        int blogId = request.intField("blog_id", 0);
        Map<String, Object> data = (Map<String, Object>) ContentServer.readData("blogs.json", request);
        for (Object item : (List<Object>) data.get("blogs")) {
            Map<String, Object> blog = (Map<String, Object>) item;
            if (((Number) blog.get("blog_id")).intValue() == blogId) {
                Map<String, Object> entry = new LinkedHashMap<>();
                entry.put("blog_id", blog.get("blog_id"));
                entry.put("blog_json", blog.get("blog_json"));
                List<Object> blogs = new ArrayList<>();
                blogs.add(entry);
                Map<String, Object> reply = new LinkedHashMap<>();
                reply.put("blogs", blogs);
                return ContentServer.Reply.ok("Blog fetched.", reply);
            }
        }
        return ContentServer.Reply.error(404, "No blog with blog_id " + blogId + ".");
    }

    /**
     * One page of the learn tools: the blogs of the request's catalog (data/blogs.json).
     * Token required. Body: {"catalog_id", "page" (from 1), "item_count" (20 by default)}.
     * Reply data: {"result": [...], "is_next_page"}.
     */
    static ContentServer.Reply learnTools(ContentServer.Request request) throws Exception {
        if (!request.hasValidToken()) {
            return ContentServer.Reply.unauthorized();
        }
        List<Object> tools = blogsOfCatalog(request.intField("catalog_id", 0), request);
        return ContentServer.Reply.ok("Tools fetched.", page(request, tools));
    }

    /**
     * All learn tools without a token: the blogs of the learn tools catalog (902, the app's
     * learn_tools_cat_id) keyed by blog_id in a top-level "list". Body: {} (ignored).
     */
    static ContentServer.Reply learnToolsWithoutToken(ContentServer.Request request) throws Exception {
        Map<String, Object> list = new LinkedHashMap<>();
        for (Object item : blogsOfCatalog(LEARN_TOOLS_CATALOG, request)) {
            list.put(String.valueOf(((Map<?, ?>) item).get("blog_id")), item);
        }
        ContentServer.Reply reply = ContentServer.Reply.ok("Tools fetched.", new LinkedHashMap<>());
        reply.body.put("list", list);
        return reply;
    }

    /**
     * The font list (data/fonts.json): font families, each with its fonts and their file URLs.
     * Body: {} (ignored). Reply data: {"font_family": [{"name", "font_list": [...]}], "font_list":
     * every font of the families in one list}.
     */
    @SuppressWarnings("unchecked")
    static ContentServer.Reply fontList(ContentServer.Request request) throws Exception {
        Map<String, Object> data = (Map<String, Object>) ContentServer.readData("fonts.json", request);
        // The font picker reads the same fonts as one flat list.
        List<Object> fonts = new ArrayList<>();
        for (Object family : (List<Object>) data.get("font_family")) {
            Object list = ((Map<String, Object>) family).get("font_list");
            if (list instanceof List) {
                fonts.addAll((List<Object>) list);
            }
        }
        data.put("font_list", fonts);
        return ContentServer.Reply.ok("Fonts fetched.", data);
    }

    /**
     * One page of the images of a catalog (data/images.json, listed by catalog id): backgrounds,
     * stickers, shapes and patterns. Token required. Body: {"catalog_id"} (the shape and pattern
     * lists send "sub_category_id" or "category_id" instead), "page" (from 1), "item_count" (20 by
     * default). Each item gets its files' full URLs. Reply data: {"result": [...], "is_next_page"}.
     */
    @SuppressWarnings("unchecked")
    static ContentServer.Reply imagesByCatalog(ContentServer.Request request) throws Exception {
        if (!request.hasValidToken()) {
            return ContentServer.Reply.unauthorized();
        }
        int catalogId = request.intField("catalog_id",
                request.intField("sub_category_id", request.intField("category_id", 0)));
        Map<String, Object> data = (Map<String, Object>) ContentServer.readData("images.json", request);
        Object list = ((Map<String, Object>) data.get("catalogs")).get(String.valueOf(catalogId));
        List<Object> images = new ArrayList<>();
        if (list instanceof List) {
            for (Object item : (List<Object>) list) {
                Map<String, Object> image = new LinkedHashMap<>((Map<String, Object>) item);
                Object original = image.get("original_img");
                image.put("catalog_id", catalogId);
                for (String key : new String[]{"original_img", "compressed_img", "thumbnail_img"}) {
                    Object name = image.get(key) != null ? image.get(key) : original;
                    image.put(key, request.serverAddress + "bucket/images/" + name);
                }
                images.add(image);
            }
        }
        return ContentServer.Reply.ok(images.isEmpty() ? "No images." : "Images fetched.", page(request, images));
    }

    /**
     * One page of the stock videos (data/stock_videos.json) whose tags or user contain the search
     * text (all when it is empty). Token required. Body: {"search_query", "page" (from 1),
     * "item_count" (20 by default)}. Each video gets its file and thumbnail URLs.
     * Reply data: {"result": [...], "is_next_page"}.
     */
    @SuppressWarnings("unchecked")
    static ContentServer.Reply stockVideos(ContentServer.Request request) throws Exception {
        if (!request.hasValidToken()) {
            return ContentServer.Reply.unauthorized();
        }
        String query = request.stringField("search_query", "").trim().toLowerCase(Locale.ROOT);
        Map<String, Object> data = (Map<String, Object>) ContentServer.readData("stock_videos.json", request);
        List<Object> videos = new ArrayList<>();
        for (Object item : (List<Object>) data.get("videos")) {
            Map<String, Object> video = new LinkedHashMap<>((Map<String, Object>) item);
            String text = (video.get("tags") + " " + video.get("user")).toLowerCase(Locale.ROOT);
            if (!query.isEmpty() && !text.contains(query)) {
                continue;
            }
            video.put("video_url", request.serverAddress + "bucket/videos/" + video.get("video_file"));
            video.put("thumbnail_url", request.serverAddress + "bucket/images/" + video.get("thumbnail_file"));
            videos.add(video);
        }
        return ContentServer.Reply.ok(videos.isEmpty() ? "No videos." : "Videos fetched.", page(request, videos));
    }

    /**
     * The page of the items that the request's "page" (from 1) and "item_count" (20 by default)
     * ask for: {"result": [...], "is_next_page": whether a later page has items}.
     */
    private static Map<String, Object> page(ContentServer.Request request, List<Object> items) {
        int page = Math.max(1, request.intField("page", 1));
        int itemCount = request.intField("item_count", 20);
        if (itemCount <= 0) {
            itemCount = 20;
        }
        int from = Math.min((page - 1) * itemCount, items.size());
        int to = Math.min(from + itemCount, items.size());
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("result", new ArrayList<>(items.subList(from, to)));
        reply.put("is_next_page", to < items.size());
        return reply;
    }
}
