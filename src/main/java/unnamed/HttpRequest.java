/*
 * Immutable request snapshot taken from an ImageLoader acting as a builder. The URL, method,
 * headers and tags are read once, and toBuilder copies them back into a fresh mutable builder.
 */
package unnamed;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class HttpRequest {
    public volatile CachePolicy cacheControl;
    public final HeaderList headers;
    public final String method;
    public final RequestUrl url;
    public final Map tags;

    public HttpRequest(ImageLoader imageLoader) {
        this.url = (RequestUrl) imageLoader.url;
        this.method = (String) imageLoader.method;
        HeaderListBuilder headerBuilder = (HeaderListBuilder) imageLoader.headers;
        this.headers = new HeaderList(headerBuilder);
        Map map = (Map) imageLoader.tags;
        // An empty tag map becomes the shared empty map; otherwise an order-keeping copy is
        // wrapped read-only, so later builder edits never reach this request.
        this.tags = map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(new LinkedHashMap(map));
    }

    public final ImageLoader toBuilder() {
        ImageLoader imageLoader = new ImageLoader(false);
        imageLoader.tags = Collections.emptyMap();
        imageLoader.url = this.url;
        imageLoader.method = this.method;
        Map map = this.tags;
        // Tags go back as a mutable copy, so edits to the builder leave this request untouched.
        imageLoader.tags = map.isEmpty() ? Collections.emptyMap() : new LinkedHashMap(map);
        imageLoader.headers = this.headers.newBuilder();
        return imageLoader;
    }

    @Override
    public final String toString() {
        return "Request{method=" + this.method + ", url=" + this.url + ", tags=" + this.tags + '}';
    }
}
