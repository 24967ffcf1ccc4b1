/*
 * Handles one page of the design list reply. It hides the loading indicators and, when the
 * activity is valid and the adapter exists, appends the page's items whose blog id is not yet in
 * the fragment's items list. It then tells the adapter which range was inserted and copies the new
 * items into the adapter's fullList. Finally it records in the adapter whether another page exists
 * and, if one does, which page number to request next. A reply without data, a next page flag or a
 * code is only logged.
 */
package unnamed;

import android.util.Log;
import android.view.View;

import com.android.volley.Response;

import java.util.ArrayList;

public final class BlogPageLoadListener implements Response.Listener {
   public final LearnDesignFragment fragment;
   /**
    * The page this request asked for; 1 marks the first load.
    */
   public final Integer pageNumber;

   public BlogPageLoadListener(LearnDesignFragment fragment, Integer pageNumber) {
      this.fragment = fragment;
      this.pageNumber = pageNumber;
   }

   @Override
   public final void onResponse(Object response) {
      DesignListResponse blogResponse = (DesignListResponse)response;
      LearnDesignFragment fragment = this.fragment;
      fragment.hideProgressBar();
      fragment.stopRefreshing();
      fragment.removePageIndicator();
      View placeholderView = fragment.errorView;
      if (placeholderView != null && fragment.recyclerView != null) {
         placeholderView.setVisibility(View.GONE);
         fragment.recyclerView.setVisibility(View.VISIBLE);
      }

      Log.i("Xy", "onResponse: dataresponse: " + blogResponse);
      // Without a live activity or an adapter, nothing is added and the paging state is left
      // unchanged.
      if (AppUtils.isContextValid(fragment.activity) && fragment.adapter != null) {
         if (blogResponse != null && blogResponse.getData() != null && blogResponse.getData().getIsNextPage() != null && blogResponse.getCode() != null) {
            ArrayList<DesignItem> result = blogResponse.getData().getResult();
            Integer pageNumber = this.pageNumber;
            if (result != null && blogResponse.getData().getResult().size() > 0) {
               Log.i("Xy", "onResponse: code: " + blogResponse.getCode());
               // Marks the adapter's request as no longer pending.
               fragment.adapter.requestPending = Boolean.FALSE;
               Log.i("Xy", "Sample List Size:" + blogResponse.getData().getResult().size());
               ArrayList<DesignItem> newItems = blogResponse.getData().getResult();
               ArrayList<DesignItem> uniqueItems = new ArrayList<>();
               ArrayList<DesignItem> blogList = fragment.items;
               // When the list is empty, every new item is taken as is, with no duplicate check.
               if (blogList.size() == 0) {
                  uniqueItems.clear();
                  uniqueItems.addAll(newItems);
               } else if (newItems != null && newItems.size() != 0) {
                  // Keep only the items whose blog id is not in the list yet.
                  for (DesignItem item : newItems) {
                     // Existing items with a null id never count as matches. For example, with ids
                     // {3, 5} already in the list and {5, 7} arriving, only 7 is kept.
                     int blogId = item.getBlogId();
                     boolean duplicate = false;
                     for (DesignItem existing : blogList) {
                        if (existing != null && existing.getBlogId() != null && existing.getBlogId().intValue() == blogId) {
                           duplicate = true;
                        }
                     }

                     if (!duplicate) {
                        uniqueItems.add(item);
                     }
                  }
               }

               ArrayList<DesignItem> pageItems = new ArrayList<>(uniqueItems);
               if (pageNumber.intValue() == 1) {
                  if (pageItems.size() > 0) {
                     Log.i("Xy", "First Page Load : " + pageItems.size());
                     blogList.addAll(pageItems);
                     DesignAdapter adapter = fragment.adapter;
                     // The start index is read from adapter.items, so it assumes that list already
                     // holds what was just added to blogList. For example, 10 items before and 4
                     // added gives a range that starts at 10 with a count of 4.
                     adapter.notifyItemRangeInserted(adapter.items.size() - pageItems.size(), pageItems.size());
                     DesignAdapter currentAdapter = fragment.adapter;
                     if (blogList.size() > 0) {
                        // Page 1 adds the whole list to fullList. Later pages add only that page's
                        // items.
                        currentAdapter.fullList.addAll(blogList);
                     }
                  } else {
                     // Page 1 brought no new items, so onPageLoaded is given the next page flag.
                     Log.i("Xy", "Offline Page Load. ");
                     LearnDesignFragment.onPageLoaded(fragment, pageNumber, blogResponse.getData().getIsNextPage());
                  }
               } else {
                  // Later pages append even when nothing is new, in which case the notify call
                  // reports zero items at the end.
                  blogList.addAll(pageItems);
                  DesignAdapter adapter = fragment.adapter;
                  adapter.notifyItemRangeInserted(adapter.items.size() - pageItems.size(), pageItems.size());
                  DesignAdapter currentAdapter = fragment.adapter;
                  if (pageItems.size() > 0) {
                     currentAdapter.fullList.addAll(pageItems);
                  }
               }
            } else {
               // A null or empty result also hands over to onPageLoaded.
               LearnDesignFragment.onPageLoaded(fragment, pageNumber, blogResponse.getData().getIsNextPage());
            }

            // For example, page 3 with more data sets the adapter's pageNumber to 4. Without more
            // data, pageNumber keeps its old value.
            if (blogResponse.getData().getIsNextPage()) {
               Log.i("Xy", "Has more data");
               fragment.adapter.pageNumber = pageNumber.intValue() + 1;
               fragment.adapter.hasNextPage = Boolean.TRUE;
            } else {
               fragment.adapter.hasNextPage = Boolean.FALSE;
            }
         } else {
            Log.i("Xy", "onResponse: response: " + blogResponse);
         }
      } else {
         Log.e("Xy", "Activity Getting Null. ");
      }
   }
}
