/*
 * Holds a list, a symbol, a weight and two strings, and derives its hash code only from the
 * symbol, tag and key, so the list and weight never affect it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class CompositeKey {

    public final List items;
    public final char symbol;
    public final double weight;
    public final String key;
    public final String tag;

    public CompositeKey(final ArrayList items, final char symbol, final double weight,
                        final String key, final String tag) {
        this.items = items;
        this.symbol = symbol;
        this.weight = weight;
        this.key = key;
        this.tag = tag;
    }

    /**
     * Computes a hash code from the symbol and both strings.
     */
    public static int computeHash(final char symbol, final String first, final String second) {
        // The symbol is scaled by 31 before HashUtils.combine mixes in the first string; the
        // second string's own hash is then added to that result.
        int hash = HashUtils.combine(symbol * 31, 31, first);
        return second.hashCode() + hash;
    }

    @Override
    public int hashCode() {
        // tag goes in as the first string and key as the second, so swapping their values
        // generally changes the hash.
        return computeHash(this.symbol,this.tag,this.key);
    }
}
