package unnamed;

/**
 * The metadata a BaseMetadataItem carries.
 */
public class ItemMetadata {
}
