/*
 * Sorts design entries (image stickers, stickers, texts) by their integer id so they can be
 * binary-searched by id. The kind field is stored but does not change the order.
 */
package unnamed;

import java.util.Comparator;

/**
 * Orders the image stickers, stickers or texts of a design by id (for a binary search by id);
 * kind tells where it is used. A missing id sorts first.
 */
public final class JsonIdComparator implements Comparator<Object> {
    public final int kind;

    public JsonIdComparator(int kind) {
        this.kind = kind;
    }

    /**
     * Entries of any other type, and entries with a null id, map to Integer.MIN_VALUE. They
     * therefore tie with each other and sort before every real id.
     */
    private static int id(Object o) {
        Integer id = null;
        if (o instanceof ImageStickerJson) {
            id = ((ImageStickerJson) o).getId();
        } else if (o instanceof StickerJson) {
            id = ((StickerJson) o).getId();
        } else if (o instanceof TextJson) {
            id = ((TextJson) o).getId();
        }
        return id != null ? id : Integer.MIN_VALUE;
    }

    @Override
    public int compare(Object a, Object b) {
        // Integer.compare avoids the overflow a subtraction would hit, for example MIN_VALUE minus
        // 5.
        return Integer.compare(id(a), id(b));
    }
}
