/*
 * Holds a raw, mutable HashMap of tags that callers read and write directly.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * A set of named tags; ActionDispatcher(TagCollection) keeps a read-only copy of its entries.
 */
public class TagCollection {
    public final Map entries = new HashMap();
}
