/*
 * Builds GsonRequests for the catalog list and for template pages. Each request carries a JSON
 * body from DesignRequestBody and a Bearer header from the stored session token. When no token is
 * stored, each fetch first calls fetchToken with a retry of itself, so the request runs once the
 * token is saved. Every request goes through send, which turns off caching, sets the timeout with
 * one retry and adds it to the shared NetworkHelper queue. Results and errors reach the caller's
 * Callback.
 */
package unnamed;

import android.content.Context;

import com.android.volley.DefaultRetryPolicy;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.function.Consumer;

/**
 * The home screens' requests to the content server: the catalogs of a sub-category and the
 * templates of a catalog page by page, each fetching the session token first when none is stored.
 * The token fetch, the Authorization header and the queueing serve the other lists too.
 */
public final class TemplateApi {

    /** Hears the answer of one request. */
    public interface Callback<T> {
        void onResult(T result);

        void onFailure(String message);
    }

    /**
     * Only static helpers; the class cannot be instantiated.
     */
    private TemplateApi() {
    }

    /**
     * Fetches a new session token, stores it and then runs the request again; a failure goes to
     * failed with its message.
     */
    public static void fetchToken(Context context, Runnable then, Consumer<String> failed) {
        // The token request sends an empty JSON object with no headers, and the token is read from
        // data.sessionToken of a DesignResponse.
        GsonRequest<DesignResponse> request = new GsonRequest<>(ApiEndpoints.TOKEN_URL, "{}", DesignResponse.class, null,
                response -> {
                    String token = response != null && response.getData() != null ? response.getData().getSessionToken() : null;
                    // A null answer, null data or an empty token all count as failure, so then
                    // never runs without a usable token.
                    if (token == null || token.isEmpty()) {
                        failed.accept("No session token");
                        return;
                    }
                    // The token is saved before then runs, so the retried fetch finds it and does
                    // not loop back here.
                    AppPreferences.getInstance().setSessionToken(token);
                    then.run();
                },
                error -> failed.accept(String.valueOf(error)));
        send(context, request);
    }

    /**
     * Fetches the catalogs of the sub-category.
     */
    public static void fetchCatalogs(Context context, int subCategoryId, Callback<ArrayList<Catalog>> callback) {
        String token = AppPreferences.getInstance().getSessionToken();
        if (token == null || token.isEmpty()) {
            // The retry calls this method again with the same arguments; if the token request
            // fails, the callback gets that failure message instead.
            fetchToken(context, () -> fetchCatalogs(context, subCategoryId, callback), callback::onFailure);
            return;
        }
        DesignRequestBody body = new DesignRequestBody();
        body.setSubCategoryId(subCategoryId);
        // A null answer or null data is delivered as an empty list rather than as a failure.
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
            fetchToken(context, () -> fetchTemplates(context, catalogId, page, callback), callback::onFailure);
            return;
        }
        DesignRequestBody body = new DesignRequestBody();
        body.setCatalogId(catalogId);
        body.setPage(page);
        // Each page holds 20 items; page is passed through unchanged, so the caller decides where
        // numbering starts.
        body.setItemCount(20);
        GsonRequest<TemplateListResponse> request = new GsonRequest<>(ApiEndpoints.DESIGN_WITH_TOKEN_URL, new Gson().toJson(body, DesignRequestBody.class),
                TemplateListResponse.class, authHeaders(token),
                response -> {
                    // Unlike fetchCatalogs, missing data here is reported as a failure ("Empty
                    // answer").
                    if (response != null && response.getData() != null) {
                        callback.onResult(response.getData());
                    } else {
                        callback.onFailure("Empty answer");
                    }
                },
                error -> callback.onFailure(String.valueOf(error)));
        send(context, request);
    }

    /** The Authorization header of the session token. */
    static HashMap<String, String> authHeaders(String token) {
        HashMap<String, String> headers = new HashMap<>();
        // For example, token abc gives the header Authorization: Bearer abc.
        headers.put("Authorization", "Bearer " + token);
        return headers;
    }

    /** Queues the request, uncached, with the app's timeout. */
    static void send(Context context, GsonRequest<?> request) {
        request.setShouldCache(false);
        // Arguments are the timeout in ms, one retry and backoff 1.0. Volley adds timeout ×
        // backoff on each retry, so the single retry waits twice the first timeout.
        request.setRetryPolicy(new DefaultRetryPolicy(ApiEndpoints.TIMEOUT.intValue(), 1, 1.0f));
        // The application context keeps the shared queue from holding on to an Activity.
        NetworkHelper.getInstance(context.getApplicationContext()).addToRequestQueue(request);
    }
}
