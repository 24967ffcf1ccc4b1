/*
 * A Volley request that always POSTs a UTF-8 JSON string and turns the reply body into an instance
 * of responseClass with one shared Gson. Volley calls getHeaders, getBodyContentType and getBody
 * when sending, and parseNetworkResponse on a network thread. It then calls deliverResponse with
 * the parsed object on the main thread. A parse failure becomes a ParseError for the error
 * listener instead of a result.
 */
package unnamed;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A POST of a JSON body to the content server whose reply is parsed with Gson into the given
 * class. The callers put "Authorization: Bearer <token>" in the headers when they have a token.
 * Params added with addParam become part of the cache key, so requests to one URL with different
 * bodies are cached apart.
 */
public class GsonRequest<T> extends Request<T> {
    /**
     * One Gson serves all instances. Gson is thread-safe, which matters because parsing runs on
     * Volley's network threads.
     */
    private static final Gson GSON = new Gson();

    public final String requestBody;
    public final Class<T> responseClass;
    public final Map<String, String> headers;
    public final Response.Listener<T> listener;
    /**
     * Insertion-ordered, so the same params added in the same order always give the same cache key
     * text.
     */
    public final Map<String, String> params = new LinkedHashMap<>();

    public GsonRequest(String url, String requestBody, Class<T> responseClass, Map<String, String> headers,
            Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(Method.POST, url, errorListener);
        this.requestBody = requestBody;
        this.responseClass = responseClass;
        this.headers = headers;
        this.listener = listener;
    }

    public void addParam(String key, String value) {
        params.put(key, value);
    }

    @Override
    public String getCacheKey() {
        String key = super.getCacheKey();
        // The params map's text is appended to Volley's key. For example, {page=2} after the base
        // key keeps page 2 apart from page 3; with no params the base key is kept unchanged.
        return params.isEmpty() ? key : key + params;
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // An empty map stands in for null, since Volley's network stack reads the returned
        // headers.
        return headers != null ? headers : new HashMap<>();
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=utf-8";
    }

    @Override
    public byte[] getBody() {
        // A null requestBody sends no body at all.
        return requestBody == null ? null : requestBody.getBytes(StandardCharsets.UTF_8);
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            // The charset comes from the reply's Content-Type header, and UTF-8 is used when none
            // is given.
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            // Empty text or a JSON null gives a null result from Gson, which is then delivered as
            // a success.
            T result = GSON.fromJson(json, responseClass);
            // The cache entry is built from the reply's cache headers, so Volley's cache follows
            // the server's directives.
            return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            // Any exception, such as malformed JSON or an unknown charset, becomes an error
            // response for the error listener.
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(T response) {
        // With a null listener the parsed reply is simply dropped.
        if (listener != null) {
            listener.onResponse(response);
        }
    }
}
