/*
 * Single-method callback, so it can be given as a lambda.
 */
package unnamed;

/**
 * Told that a stock video was tapped, either to open it or (showInfo) to show its details.
 */
public interface StockVideoClickListener {
    void onStockVideoClick(boolean showInfo, StockVideo video);
}
