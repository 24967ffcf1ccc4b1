/*
 * Appends one ImageListData.Item with image id -11 to the end of the host fragment's advertiseList
 * and reports its position to the adapter. It does nothing when the list is null or its last entry
 * is null or already a -11 item.
 */
package unnamed;

import java.util.ArrayList;

public final class AddLoadingItemRunnable implements Runnable {
    public final AdvertiseListFragment host;

    public AddLoadingItemRunnable(AdvertiseListFragment host) {
        this.host = host;
    }

    @Override
    public void run() {
        try {
            if (host.advertiseList == null) {
                return;
            }
            if (host.advertiseList.size() != 0) {
                if (host.advertiseList.get(host.advertiseList.size() - 1) == null) {
                    return;
                }
                // This guard keeps two runs in a row from adding two trailing -11 items.
                if (((ImageListData.Item) host.advertiseList.get(host.advertiseList.size() - 1)).getImgId().intValue() == -11) {
                    return;
                }
            }
            host.advertiseList.add(new ImageListData.Item(-11));
            if (host.advertiseAdapter != null) {
                host.advertiseAdapter.notifyItemInserted(host.advertiseList.size() - 1);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }
}
