/*
 * An immutable snapshot of a HeaderListBuilder's name/value list. newBuilder copies it back into a
 * fresh builder that can be edited.
 */
package unnamed;

import java.util.Arrays;

/**
 * The headers of an HttpRequest, fixed once built: name, value, name, value...
 */
public class HeaderList {
    public final String[] namesAndValues;

    public HeaderList(HeaderListBuilder builder) {
        // Copied into a new array, so later changes to the builder don't alter this list.
        this.namesAndValues = builder.namesAndValues.toArray(new String[0]);
    }

    /** A builder holding a copy of these headers. */
    public HeaderListBuilder newBuilder() {
        HeaderListBuilder builder = new HeaderListBuilder();
        // Kept in pairs: even indexes hold names and odd indexes hold their values.
        builder.namesAndValues.addAll(Arrays.asList(namesAndValues));
        return builder;
    }
}
