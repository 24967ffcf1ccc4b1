package unnamed;

/**
 * A job on an item chosen by kind: the owner, a count and the item it works on; as an
 * ActionDispatcher's target it also carries the data store and download callback of a download.
 */
public class ItemSetter {
    public Object owner;
    public int count;
    public Object item;
    public int kind;
    public Object store;
    public Object callback;

    public ItemSetter(Object owner, int count, Object item, int kind) {
        this.owner = owner;
        this.count = count;
        this.item = item;
        this.kind = kind;
    }
}
