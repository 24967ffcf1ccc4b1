/*
 * Packs one deferred action into a Runnable: kind picks the branch in run, target is the object
 * that branch acts on, and index is the number it needs, such as a failure reason, a status, a
 * notification or download id, or the first argument for onLoadMore. Most kinds drop the last row
 * of a paged list, tell its adapter and call the owner's onLoadMore, and they print and swallow
 * any Throwable. The other kinds report a font failure, tell copied listeners of init success or
 * failure, cancel a foreground notification, or cancel a download and delete its file. Kinds 2 and
 * 12 have their own constructors; the general constructor takes any kind.
 */
package unnamed;

import android.util.Log;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.util.Preconditions;
import androidx.work.impl.foreground.SystemForegroundService;

import com.optimumbrew.obshapecrop.ui.activity.ObCShapeListActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/* Runs one of several deferred jobs, selected by kind. */
public final class MultiTaskRunnable implements Runnable {

    /**
     * Branch selector for run: 0 to 11 have their own cases, and every other value, including the
     * 12 set by the download constructor, takes the default branch.
     */
    public final int kind;
    /**
     * Its type depends on kind and is cast in run; a target of the wrong type for the kind makes
     * the cast throw, which only the try-wrapped kinds catch.
     */
    public final Object target;
    public final int index;

    /**
     * Argument order is index, kind, target, which differs from the field order; swapping the two
     * ints silently runs a different branch.
     */
    public MultiTaskRunnable(int index, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.index = index;
    }

    @Override
    public final void run() {
        Object object = target;
        int index = this.index;
        switch (kind) {
            case 0:
                // Here index is passed on as the failure reason; a null callback makes this kind
                // do nothing.
                ResourcesCompat.FontCallback callback = (ResourcesCompat.FontCallback) ((FontCallbackHolder) object).callback;
                if (callback != null) {
                    callback.onFontRetrievalFailed(index);
                    return;
                }
                return;
            case 1: {
                ActionDispatcher actionDispatcher = (ActionDispatcher) object;
                // Any Throwable, including the IndexOutOfBoundsException from an empty list where
                // size() - 1 is -1, is printed and the runnable returns.
                try {
                    CategoryListFragment fragment = (CategoryListFragment) actionDispatcher.target;
                    ArrayList items = fragment.items;
                    // After the removal the new size equals the old last index, so notifying at
                    // size() names the removed row: 10 rows become 9 and row 9 is reported
                    // removed.
                    items.remove(items.size() - 1);
                    ((CategoryListFragment) actionDispatcher.target).adapter.notifyItemRemoved(((CategoryListFragment) actionDispatcher.target).items.size());
                    ((CategoryListFragment) actionDispatcher.target).onLoadMore(index, Boolean.TRUE);
                    return;
                } catch (Throwable e) {
                    e.printStackTrace();
                    return;
                }
            }
            case 2: {
                // A private copy made by the kind-2 constructor, so later changes to the caller's
                // list do not change who is notified here.
                ArrayList listeners = (ArrayList) target;
                int size = listeners.size();
                int i = 0;
                // Status 1 means success; any other status fires onInitFailed on every listener.
                switch (index) {
                    case 1:
                        while (i < size) {
                            ((InitListener) listeners.get(i)).onInitSucceeded();
                            i++;
                        }
                        return;
                    default:
                        while (i < size) {
                            ((InitListener) listeners.get(i)).onInitFailed();
                            i++;
                        }
                        return;
                }
            }
            case 3: {
                NetworkHelper networkHelper = (NetworkHelper) object;
                try {
                    // Same remove, notify and load-more order as kind 1, for a different owner
                    // type reached through the helper's owner field.
                    ItemListFragment fragment = (ItemListFragment) networkHelper.owner;
                    ArrayList items = fragment.items;
                    items.remove(items.size() - 1);
                    ((ItemListFragment) networkHelper.owner).adapter.notifyItemRemoved(((ItemListFragment) networkHelper.owner).items.size());
                    ((ItemListFragment) networkHelper.owner).onLoadMore(index, Boolean.TRUE);
                    return;
                } catch (Throwable e) {
                    e.printStackTrace();
                    return;
                }
            }
            case 4: {
                NetworkHelper networkHelper = (NetworkHelper) object;
                try {
                    StringBuilder sb = new StringBuilder("List Size : ");
                    // Logs the size before the removal, so the logged number is one above the
                    // position passed to notifyItemRemoved.
                    sb.append(((SearchListFragment) networkHelper.owner).items.size());
                    Log.i("Xy", sb.toString());
                    SearchListFragment fragment = (SearchListFragment) networkHelper.owner;
                    ArrayList items = fragment.items;
                    items.remove(items.size() - 1);
                    ((SearchListFragment) networkHelper.owner).adapter.notifyItemRemoved(((SearchListFragment) networkHelper.owner).items.size());
                    ((SearchListFragment) networkHelper.owner).onLoadMore(index, Boolean.TRUE);
                    return;
                } catch (Throwable e) {
                    e.printStackTrace();
                    return;
                }
            }
            case 5: {
                ListOwnerRef ownerRef = (ListOwnerRef) object;
                try {
                    StringBuilder sb = new StringBuilder("List Size : ");
                    // Same size log as kind 4 under another tag, taken before the row is removed.
                    sb.append(((TemplateListFragment) ownerRef.owner).items.size());
                    Log.i("gz", sb.toString());
                    TemplateListFragment fragment = (TemplateListFragment) ownerRef.owner;
                    ArrayList items = fragment.items;
                    items.remove(items.size() - 1);
                    ((TemplateListFragment) ownerRef.owner).adapter.notifyItemRemoved(((TemplateListFragment) ownerRef.owner).items.size());
                    ((TemplateListFragment) ownerRef.owner).onLoadMore(index, Boolean.TRUE);
                    return;
                } catch (Throwable e) {
                    e.printStackTrace();
                    return;
                }
            }
            case 6: {
                CallbackDispatcher dispatcher = (CallbackDispatcher) object;
                try {
                    // Unlike kinds 1 to 5, this kind first checks for a null or empty list and a
                    // null adapter and does nothing if one fails, so an empty list never reaches
                    // remove(-1).
                    if (((AdvertiseListFragment) dispatcher.target).advertiseList != null && ((AdvertiseListFragment) dispatcher.target).advertiseList.size() > 0 && ((AdvertiseListFragment) dispatcher.target).advertiseAdapter != null) {
                        ((AdvertiseListFragment) dispatcher.target).advertiseList.remove(((AdvertiseListFragment) dispatcher.target).advertiseList.size() - 1);
                        ((AdvertiseListFragment) dispatcher.target).advertiseAdapter.notifyItemRemoved(((AdvertiseListFragment) dispatcher.target).advertiseList.size());
                        ((AdvertiseListFragment) dispatcher.target).onLoadMore(index, Boolean.TRUE);
                    }
                    return;
                } catch (Throwable e) {
                    e.printStackTrace();
                    return;
                }
            }
            case 7: {
                ListOwnerRef ownerRef = (ListOwnerRef) object;
                try {
                    // Same guard as kind 6, applied to the shape list and its adapter before the
                    // same three steps.
                    if (((ObCShapeListActivity) ownerRef.owner).shapeList != null && ((ObCShapeListActivity) ownerRef.owner).shapeList.size() > 0 && ((ObCShapeListActivity) ownerRef.owner).shapeListAdapter != null) {
                        ObCShapeListActivity obCShapeListActivity = (ObCShapeListActivity) ownerRef.owner;
                        ArrayList shapeList = obCShapeListActivity.shapeList;
                        shapeList.remove(shapeList.size() - 1);
                        ((ObCShapeListActivity) ownerRef.owner).shapeListAdapter.notifyItemRemoved(((ObCShapeListActivity) ownerRef.owner).shapeList.size());
                        ((ObCShapeListActivity) ownerRef.owner).onLoadMore(index, Boolean.TRUE);
                    }
                    return;
                } catch (Throwable e) {
                    e.printStackTrace();
                    return;
                }
            }
            case 8: {
                WrappedObject wrappedObject = (WrappedObject) object;
                try {
                    // Checks only for a null list and adapter, not for emptiness; an empty list
                    // makes remove(-1) throw, and the catch prints it.
                    if (((FontListFragment) wrappedObject.target).fontFamilies != null && ((FontListFragment) wrappedObject.target).obFontSearchFamilyAdapter != null) {
                        ((FontListFragment) wrappedObject.target).fontFamilies.remove(((FontListFragment) wrappedObject.target).fontFamilies.size() - 1);
                        ((FontListFragment) wrappedObject.target).obFontSearchFamilyAdapter.notifyItemRemoved(((FontListFragment) wrappedObject.target).fontFamilies.size());
                        ((FontListFragment) wrappedObject.target).onLoadMore(index, Boolean.TRUE);
                    }
                    return;
                } catch (Throwable e) {
                    e.printStackTrace();
                    return;
                }
            }
            case 9: {
                TagLoadMoreListener listener = (TagLoadMoreListener) object;
                try {
                    // The owner is a typed field here, so no casts are needed; the order is still
                    // remove, notify at the new size, then load more.
                    listener.owner.tagList.remove(listener.owner.tagList.size() - 1);
                    listener.owner.adapter.notifyItemRemoved(listener.owner.tagList.size());
                    listener.owner.onLoadMore(index, Boolean.TRUE);
                    return;
                } catch (Throwable e) {
                    e.printStackTrace();
                    return;
                }
            }
            case 10: {
                ActionDispatcher dispatcher = (ActionDispatcher) object;
                try {
                    DeviceUtils.debugLog();
                    MusicCategoryListFragment fragment = (MusicCategoryListFragment) dispatcher.target;
                    ArrayList responseList = fragment.responseArrayList;
                    responseList.remove(responseList.size() - 1);
                    // Only the notify depends on the adapter; the row is removed and onLoadMore is
                    // called even when the adapter is null.
                    if (((MusicCategoryListFragment) dispatcher.target).obCategoryMusicListAdapter != null) {
                        ((MusicCategoryListFragment) dispatcher.target).obCategoryMusicListAdapter.notifyItemRemoved(((MusicCategoryListFragment) dispatcher.target).responseArrayList.size());
                    }
                    ((MusicCategoryListFragment) dispatcher.target).onLoadMore(index, Boolean.TRUE);
                    return;
                } catch (Throwable e) {
                    e.printStackTrace();
                    return;
                }
            }
            case 11: {
                ((SystemForegroundService) object).cancelNotification(index);
                return;
            }
            default: {
                // Cancels the download with this id first, then deletes the file at the path if it
                // exists; the boolean from delete is ignored.
                FileDownloader.companion.getInstance().cancel(index);
                File file = new File((String) object);
                if (file.exists()) {
                    file.delete();
                    return;
                }
                return;
            }
        }
    }

    /**
     * Download-cleanup form: kind 12 has no case of its own and runs the default branch.
     */
    public MultiTaskRunnable(int downloadId, String path) {
        this.kind = 12;
        this.index = downloadId;
        this.target = path;
    }

    /**
     * Preconditions throws for a null list; the list is copied so the set of listeners is fixed at
     * construction, and status becomes index, which run checks against 1.
     */
    public MultiTaskRunnable(List listeners, int status, Throwable error) {
        this.kind = 2;
        Preconditions.checkNotNull(listeners, "initCallbacks cannot be null");
        this.target = new ArrayList(listeners);
        this.index = status;
    }
}
