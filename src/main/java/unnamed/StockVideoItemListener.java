/*
 * Implementers must handle both the info or preview request and the reload request.
 */
package unnamed;

/**
 * Hears the stock video list: a video to show info for or preview, and a request to reload.
 */
public interface StockVideoItemListener {
    void showStockVideoInfo(boolean showInfo, StockVideo stockVideo);

    void reloadTemplates();
}
