/*
 * Holds a filter chip's display name.
 */
package unnamed;

/**
 * One chip of the filter screen: the filter's shown name.
 */
public class FilterItem {
    public String name;
}
