package unnamed;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The home screens' requests to the content server: the catalogs of a sub-category and the
 * templates of a catalog page by page, each fetching the session token first when none is stored.
 */
public final class TemplateApi {

    /** Hears the answer of one request. */
    public interface Callback<T> {
        void onResult(T result);

        void onFailure(String message);
    }

    private TemplateApi() {
    }

    /**
     * Fetches a new session token, stores it and then runs the request again.
     */
    public static void fetchToken(Context context, Runnable then, Callback<?> callback) {
        GsonRequest<DesignResponse> request = new GsonRequest<>(ApiEndpoints.TOKEN_URL, "{}", DesignResponse.class, null,
                response -> {
                    String token = response != null && response.getData() != null ? response.getData().getSessionToken() : null;
                    if (token == null || token.isEmpty()) {
                        callback.onFailure("No session token");
                        return;
                    }
                    AppPreferences.getInstance().setSessionToken(token);
                    then.run();
                },
                error -> callback.onFailure(String.valueOf(error)));
        send(context, request);
    }

    /**
     * Fetches the catalogs of the sub-category.
     */
    public static void fetchCatalogs(Context context, int subCategoryId, Callback<ArrayList<Catalog>> callback) {
        String token = AppPreferences.getInstance().getSessionToken();
        if (token == null || token.isEmpty()) {
            fetchToken(context, () -> fetchCatalogs(context, subCategoryId, callback), callback);
            return;
        }
        DesignRequestBody body = new DesignRequestBody();
        body.setSubCategoryId(subCategoryId);
        GsonRequest<CatalogListResponse> request = new GsonRequest<>(ApiEndpoints.catalogsUrl, new Gson().toJson(body, DesignRequestBody.class),
                CatalogListResponse.class, authHeaders(token),
                response -> callback.onResult(response != null && response.getData() != null ? response.getData().getCatalogList() : new ArrayList<>()),
                error -> callback.onFailure(String.valueOf(error)));
        send(context, request);
    }

    /**
     * Fetches one page of the templates of the catalog.
     */
    public static void fetchTemplates(Context context, int catalogId, int page, Callback<TemplateListResponse.Data> callback) {
        String token = AppPreferences.getInstance().getSessionToken();
        if (token == null || token.isEmpty()) {
            fetchToken(context, () -> fetchTemplates(context, catalogId, page, callback), callback);
            return;
        }
        DesignRequestBody body = new DesignRequestBody();
        body.setCatalogId(catalogId);
        body.setPage(page);
        body.setItemCount(20);
        GsonRequest<TemplateListResponse> request = new GsonRequest<>(ApiEndpoints.DESIGN_WITH_TOKEN_URL, new Gson().toJson(body, DesignRequestBody.class),
                TemplateListResponse.class, authHeaders(token),
                response -> {
                    if (response != null && response.getData() != null) {
                        callback.onResult(response.getData());
                    } else {
                        callback.onFailure("Empty answer");
                    }
                },
                error -> callback.onFailure(String.valueOf(error)));
        send(context, request);
    }

    private static HashMap<String, String> authHeaders(String token) {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("Authorization", "Bearer " + token);
        return headers;
    }

    private static void send(Context context, GsonRequest<?> request) {
        request.setShouldCache(false);
        request.setRetryPolicy(new DefaultRetryPolicy(ApiEndpoints.TIMEOUT.intValue(), 1, 1.0f));
        NetworkHelper.getInstance(context.getApplicationContext()).addToRequestQueue(request);
    }
}
