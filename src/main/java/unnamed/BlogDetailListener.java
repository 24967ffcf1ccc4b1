/*
 * Handles the network reply for one blog post. When the first blog in the reply carries JSON that
 * differs from the JSON the fragment already holds, it reads the "blog_data" HTML out of that
 * JSON, puts a viewport meta tag in front and loads the result into the fragment's WebView with
 * JavaScript off. The fragment's blogJson field works as a cache, so a reply with identical text
 * changes nothing on screen. An empty, null or unparseable reply shows the error view instead, and
 * the progress bar is hidden first in every case.
 */
package unnamed;

import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import com.android.volley.Response;

import org.json.JSONObject;

public final class BlogDetailListener implements Response.Listener {
   public final BlogContentFragment fragment;

   public BlogDetailListener(BlogContentFragment fragment) {
      this.fragment = fragment;
   }

   public final void onResponse(Object response) {
      BlogContentFragment fragment = this.fragment;
      BlogResponse blogResponse = (BlogResponse)response;
      fragment.hideProgressBar();
      if (blogResponse != null && blogResponse.getBlogs() != null && blogResponse.getBlogs().size() > 0) {
         BlogContentFragment.hideErrorView(fragment);
         Log.i(fragment.TAG, "onResponse: dataresponse: " + blogResponse.toString());
         Log.i(fragment.TAG, "onResponse:data: " + blogResponse.getBlogs().get(0).getBlogJson());
         // fragment.blogJson must be non-null here, since equals is called on it.
         if (!fragment.blogJson.equals(blogResponse.getBlogs().get(0).getBlogJson())) {
            fragment.blogJson = blogResponse.getBlogs().get(0).getBlogJson();
            // An empty string is still stored above, so a later empty reply is skipped by the
            // equality check and the error view stays.
            if (!fragment.blogJson.isEmpty()) {
               try {
                  // Malformed JSON, or a missing "blog_data" key, ends in the catch, which logs
                  // it, forgets the stored JSON and shows the error view.
                  JSONObject blogObject = new JSONObject(fragment.blogJson);
                  if (fragment.contentWebView != null) {
                     StringBuilder htmlBuilder = new StringBuilder();
                     // This tag, together with overview mode and the wide viewport set below,
                     // makes the page fit the device width.
                     htmlBuilder.append("<meta name=viewport content=width=device-width, initial-scale=1>");
                     htmlBuilder.append(blogObject.getString("blog_data"));
                     fragment.blogData = htmlBuilder.toString();
                     Log.e(fragment.TAG, "onResponse:blogData " + fragment.blogData);
                     WebSettings settings = fragment.contentWebView.getSettings();
                     settings.setJavaScriptEnabled(false);
                     settings.setLoadWithOverviewMode(true);
                     settings.setUseWideViewPort(true);
                     fragment.contentWebView.setWebViewClient(new WebViewClient());
                     fragment.contentWebView.setScrollBarStyle(33554432);
                     // With a null base URL, the page is loaded as HTML text decoded as UTF-8.
                     fragment.contentWebView.loadDataWithBaseURL((String)null, fragment.blogData, "text/html", "utf-8", (String)null);
                  }
               } catch (Exception e) {
                  StringBuilder messageBuilder = new StringBuilder();
                  messageBuilder.append("Could not parse malformed JSON: \"");
                  messageBuilder.append(fragment.blogJson);
                  messageBuilder.append("\"");
                  String message = messageBuilder.toString();
                  Log.e(fragment.TAG, message);
                  // Clearing the cache lets a later reply with the same text be parsed again
                  // rather than skipped by the equality check.
                  fragment.blogJson = "";
                  BlogContentFragment.updateErrorView(fragment);
               }
            } else {
               BlogContentFragment.updateErrorView(fragment);
            }
         }
      } else {
         BlogContentFragment.updateErrorView(fragment);
      }

   }
}
