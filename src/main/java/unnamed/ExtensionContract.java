/*
 * Marker interface that adds no members to BaseListener's contract.
 */
package unnamed;

public interface ExtensionContract extends BaseListener {
}
