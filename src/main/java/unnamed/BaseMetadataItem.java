/*
 * Abstract BaseItem that adds a mutable ItemMetadata field for subclasses.
 */
package unnamed;

public abstract class BaseMetadataItem extends BaseItem {
    public ItemMetadata metadata;
}
