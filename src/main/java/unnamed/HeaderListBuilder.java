/*
 * A mutable, insertion-ordered list of alternating header names and values, which HeaderList
 * copies when it is built.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the headers of an HttpRequest as name, value, name, value...
 */
public class HeaderListBuilder {
    public final List<String> namesAndValues = new ArrayList<>();
}
