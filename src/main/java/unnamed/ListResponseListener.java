/*
 * Volley success listener for one page of an advertise list request. It merges the page into the
 * fragment's list without repeating image ids, notifies the adapter of the inserted range,
 * restores the selected position from the selected image URL, and updates next-page state. It ends
 * by choosing between content and empty views. The response is ignored, apart from that final view
 * update, when the fragment's context is invalid or it is detached.
 */
package unnamed;

import android.view.View;

import com.android.volley.Response;

import java.util.ArrayList;

public final class ListResponseListener implements Response.Listener {
    public final AdvertiseListFragment fragment;
    public final Integer pageNumber;

    public ListResponseListener(AdvertiseListFragment fragment, Integer pageNumber) {
        this.fragment = fragment;
        this.pageNumber = pageNumber;
    }

    @Override
    public final void onResponse(Object response) {
        final AdvertiseResponse data = (AdvertiseResponse) response;
        // The progress, error and empty views are hidden before the data is checked, so a stale
        // error or empty state does not stay on screen.
        fragment.hideProgressBar();
        fragment.hideErrorView();
        fragment.hideEmptyView();
        // When this check fails, the response data is dropped, but the view-state block at the end
        // still runs.
        if (AppUtils.isValidContext(fragment.context) && fragment.isAdded() && data != null) {
            // Handle Response Data
            if (data.getData() != null) {
                ArrayList<ImageListData.Item> result = data.getData().getResult();
                if (result != null && data.getData().getResult().size() > 0) {

                    AdvertiseAdapter adapter = fragment.advertiseAdapter;
                    if (adapter != null) adapter.loadingMore = false;


                    // Keep only the items whose image id is not listed yet
                    ArrayList<ImageListData.Item> newResult = data.getData().getResult();
                    ArrayList uniqueItems = new ArrayList<>();
                    // An empty list accepts the whole page unchanged. Otherwise each new item is
                    // compared against every listed item: existing ids {3, 5} and a page of {5, 7}
                    // add only 7.
                    if (fragment.advertiseList.size() == 0) {
                        uniqueItems.addAll(newResult);
                    } else if (newResult != null && newResult.size() != 0) {
                        for (ImageListData.Item newItem : newResult) {
                            Integer imgId = newItem.getImgId();
                            boolean exists = false;
                            for (ImageListData.Item oldItem : (ArrayList<ImageListData.Item>) fragment.advertiseList) {
                                if (oldItem != null && oldItem.getImgId() != null && oldItem.getImgId().equals(imgId)) {
                                    exists = true;
                                }
                            }
                            if (!exists) {
                                uniqueItems.add(newItem);
                            }
                        }
                    }

                    ArrayList itemsToAdd = new ArrayList<>(uniqueItems);
                    // On page 1 a page with no new ids is handed to handleEmptyResult; on later
                    // pages it appends nothing and notifies an empty range.
                    if (pageNumber.intValue() == 1) {
                        if (itemsToAdd.size() > 0) {
                            ArrayList items = fragment.advertiseList;
                            if (items != null && fragment.advertiseAdapter != null) {
                                items.addAll(itemsToAdd);
                                AdvertiseAdapter currentAdapter = fragment.advertiseAdapter;
                                // The start of the range is the adapter's list size minus the
                                // added count. For example, 10 items plus 4 new ones notify an
                                // insert at 10 with a count of 4, which matches the new rows when
                                // itemList is the list just appended to.
                                currentAdapter.notifyItemRangeInserted(currentAdapter.itemList.size() - itemsToAdd.size(), itemsToAdd.size());
                            }
                        } else {
                            AdvertiseListFragment.handleEmptyResult(fragment, pageNumber, data.getData().getIsNextPage());
                        }
                    } else {
                        ArrayList items = fragment.advertiseList;
                        if (items != null && fragment.advertiseAdapter != null) {
                            items.addAll(itemsToAdd);
                            AdvertiseAdapter currentAdapter = fragment.advertiseAdapter;
                            currentAdapter.notifyItemRangeInserted(currentAdapter.itemList.size() - itemsToAdd.size(), itemsToAdd.size());
                        }
                    }

                    // Restore the selected position from the selected original image
                    AdvertiseAdapter currentAdapter = fragment.advertiseAdapter;
                    if (currentAdapter != null) {
                        String selectedImageUrl = fragment.selectedImageUrl;
                        // The selection is restored only when none is set; the first item whose
                        // original image URL equals selectedImageUrl wins, and with no match it
                        // stays -1.
                        if (currentAdapter.selectedPosition < 0) {
                            currentAdapter.selectedPosition = -1;
                            if (selectedImageUrl != null && !selectedImageUrl.isEmpty()) {
                                ArrayList adapterItems = currentAdapter.itemList;
                                if (adapterItems != null && adapterItems.size() > 0) {
                                    for (int i = 0; i < adapterItems.size(); i++) {
                                        ImageListData.Item item = (ImageListData.Item) adapterItems.get(i);
                                        if (item != null && item.getOriginalImg() != null && !item.getOriginalImg().isEmpty()
                                                && item.getOriginalImg().equals(selectedImageUrl)) {
                                            currentAdapter.selectedPosition = i;
                                            break;
                                        }
                                    }
                                }
                            }
                        }
                    }

                } else {
                    AdvertiseListFragment.handleEmptyResult(fragment, pageNumber, data.getData().getIsNextPage());
                }

                // Update pagination state
                if (fragment.advertiseAdapter != null) {
                    // The next page is the current one plus one, so a response for page 2 with
                    // more pages sets nextPage to 3; without more pages only hasNextPage is
                    // cleared.
                    if (data.getData().getIsNextPage()) {
                        fragment.advertiseAdapter.nextPage = pageNumber + 1;
                        fragment.advertiseAdapter.hasNextPage = true;
                    } else {
                        fragment.advertiseAdapter.hasNextPage = false;
                    }
                }
            }
        }

        // A non-empty list shows the content; an empty list shows the empty view and hides the
        // loading view, provided both views exist.
        if (fragment.advertiseList != null) {
            if (fragment.advertiseList.size() > 0) {
                fragment.showContent();
            } else if (fragment.advertiseList == null || fragment.advertiseList.size() == 0) {
                if (fragment.emptyView != null && fragment.loadingView != null) {
                    fragment.emptyView.setVisibility(View.VISIBLE);
                    fragment.loadingView.setVisibility(View.GONE);
                }
            } else {
                fragment.hideEmptyView();
            }
        }
    }
}
