/*
 * Shows one blog post in a WebView. onCreate reads blog_id and blog_title from the arguments and
 * sets the toolbar title. onCreateView binds the web view, the anchor and the error views, and
 * onViewCreated calls fetchBlog when an id was given. fetchBlog posts the id to the authenticated
 * endpoint with a Bearer header when a token is stored; otherwise it falls back to
 * fetchBlogWithoutToken, which posts an empty JSON body to the guest endpoint. Each request hands
 * this fragment to its success and error listener objects. The static helpers take the fragment as
 * an argument and check its view fields for null, because onDestroyView clears them.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.admaker.videoeditor.R;
import com.android.volley.Cache;
import com.android.volley.DefaultRetryPolicy;
import com.google.gson.Gson;

import java.util.HashMap;

public class BlogContentFragment extends BaseFragment implements View.OnClickListener {
    String TAG ="ShowBlogContentFragment";
    WebView contentWebView;
    Activity activity;
    private Gson gson;
    String blogJson ="";
    /**
     * Only its emptiness is read here: updateErrorView shows the error view while it is still the
     * empty string.
     */
    String blogData="";
    /**
     * -1 means no id came in the arguments; onViewCreated fetches only when the value differs from
     * -1.
     */
    int blogId=-1;
    private String blogTitle ="";
    private RelativeLayout errorView;
    private ProgressBar errorProgressBar;
    private LinearLayout anchorView;

    /**
     * Passes the activity, web view and anchor view to AppUtils.loadWebContent; once onDestroyView
     * has released the web view, the call does nothing.
     */
    public static void loadBlogContent(BlogContentFragment fragment, String content) {
        WebView contentWebView = fragment.contentWebView;
        if (contentWebView != null) {
            AppUtils.loadWebContent(fragment.activity, contentWebView, fragment.anchorView, content);
        }
    }

    public static void hideErrorView(BlogContentFragment fragment) {
        if (fragment.errorView != null && fragment.errorProgressBar != null) {
            fragment.errorView.setVisibility(View.GONE);
            fragment.errorProgressBar.setVisibility(View.GONE);
        }
    }

    // shows the error view while no blog content is loaded, hides it otherwise
    public static void updateErrorView(BlogContentFragment fragment) {
        // The progress bar is hidden in both branches. When the views are already null, neither
        // null check passes and the call changes nothing.
        if (fragment.blogData.isEmpty()) {
            if (fragment.errorView != null && fragment.errorProgressBar != null) {
                fragment.errorView.setVisibility(View.VISIBLE);
                fragment.errorProgressBar.setVisibility(View.GONE);
                return;
            }
        }
        if (fragment.errorView != null && fragment.errorProgressBar != null) {
            fragment.errorView.setVisibility(View.GONE);
            fragment.errorProgressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The activity comes from BaseFragment's baseActivity, not from the context argument.
        // fetchBlog needs it set, since it passes it to AppUtils.isContextValid and
        // NetworkHelper.getInstance.
        activity = baseActivity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gson = new Gson();
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Bundle.getInt returns 0 when the key is absent, so arguments without blog_id give id
            // 0, not -1.
            blogId = bundle.getInt("blog_id");
            // getString may return null here, which is why the title check below tests for null
            // before isEmpty.
            blogTitle = bundle.getString("blog_title");
        }
        if (blogTitle != null && !blogTitle.isEmpty())
            setToolbarTitle(blogTitle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_show_blog_content, container, false);
        errorView = view.findViewById(R.id.errorView);
        TextView labelErr = view.findViewById(R.id.labelError);
        errorProgressBar = view.findViewById(R.id.errorProgressBar);
        contentWebView = view.findViewById(R.id.content_web_view);
        anchorView = view.findViewById(R.id.anchorView);
        // The error label is the err_error_list format string with the app name inserted.
        labelErr.setText(String.format(getString(R.string.err_error_list),getString(com.karumi.dexter.R.string.app_name)));

        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.e(TAG, "onViewCreated:blogId "+blogId);
        if (blogId != -1){
            fetchBlog(blogId);
        }
        // A tap on the error view requests the blog again with the id stored in the field.
        errorView.setOnClickListener(view1 -> fetchBlog(blogId));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e(TAG, "onDestroy: ");
        if (TAG != null)TAG = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.e(TAG, "onDestroyView: ");
        if (errorView != null){
            errorView.setOnClickListener(null);
            errorView = null;
        }
        if (errorProgressBar!= null)errorProgressBar = null;
        if (contentWebView != null){
            // Child views are removed before destroy so the WebView is emptied before it is torn
            // down.
            contentWebView.removeAllViews();
            // A destroyed WebView must not be used again, so the field is set to null and
            // loadBlogContent checks it. The stored JSON goes with it, so a new view loads the
            // page again.
            contentWebView.destroy();;
            contentWebView = null;
            blogJson = "";
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.e(TAG, "onDetach: ");
        if (TAG != null)TAG = null;
    }

    @Override
    public void onClick(View v) {
    }

    public final void fetchBlog(int blogId) {
        try {
            // The progress bar is shown before the token check, so both the authenticated path and
            // the guest path start with it visible.
            showProgressBarWithoutHide();
            String token = AppPreferences.getInstance().getToken();
            // A null or zero-length token sends the request to the guest endpoint instead.
            if (token == null || token.length() == 0) {
                fetchBlogWithoutToken(blogId);
                return;
            }
            DesignRequestBody designRequestBody = new DesignRequestBody();
            designRequestBody.setBlogId(blogId);
            // The body carries only the blog id and is serialised with the Gson made in onCreate,
            // so fetchBlog relies on onCreate having run.
            String data = gson.toJson(designRequestBody, DesignRequestBody.class);
            Log.i(TAG, "TOKEN: [hidden]");
            HashMap<String, String> rawHeaders = new HashMap<>();
            rawHeaders.put("Authorization", "Bearer " + token);
            String url = ApiEndpoints.BLOG_WITH_TOKEN_URL;
            Log.i(TAG, "API_TO_CALL: " + url + "\tRequest: \n" + data);

            // A parsed BlogResponse goes to BlogDetailListener; a failure goes to
            // BlogTokenErrorListener, which also receives the blog id.
            GsonRequest<BlogResponse> request = new GsonRequest<>(url, data, BlogResponse.class, rawHeaders,
                    new BlogDetailListener(this),
                    new BlogTokenErrorListener(this,blogId)
            );

            if (AppUtils.isContextValid(activity)) {
                request.addParam("api_name", url);
                request.addParam("request_json", data);
                request.setShouldCache(true);
                Cache cache = NetworkHelper.getInstance(activity).getRequestQueue().getCache();
                // With fullExpire set to false, Volley soft-expires any cached entry, so a cached
                // response may be delivered first and followed by the network response.
                cache.invalidate(request.getCacheKey(), false);
                // In Volley's DefaultRetryPolicy the first argument is the initial timeout in
                // milliseconds; here it is ApiEndpoints.RETRY_COUNT.
                request.setRetryPolicy(new DefaultRetryPolicy(ApiEndpoints.RETRY_COUNT, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                NetworkHelper.getInstance(activity).addToRequestQueue(request);
            }
        } catch (Throwable th) {
            // Any failure while the request is being built or queued is printed and dropped, so no
            // listener is called for it.
            th.printStackTrace();
        }
    }

    /**
     * Posts "{}" with no headers and parses the reply as DesignResponse. The blog id goes only to
     * BlogFetchListener, and the request is queued only while the activity is valid and the
     * fragment is added.
     */
    public final void fetchBlogWithoutToken(int blogId) {
        String url = ApiEndpoints.GUEST_URL;
        Log.i(TAG, "API_TO_CALL: " + url + "\nRequest:{}");

        GsonRequest<DesignResponse> request = new GsonRequest<>(
                url,
                "{}",
                DesignResponse.class,
                null,
                new BlogFetchListener(this,blogId),
                new BlogFetchErrorListener(this)
        );
        if (AppUtils.isContextValid(activity) && isAdded()) {
            // Caching is off for this path, unlike the token request.
            request.setShouldCache(false);
            request.setRetryPolicy(new DefaultRetryPolicy(ApiEndpoints.RETRY_COUNT, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            NetworkHelper.getInstance(activity).addToRequestQueue(request);
        }
    }

}
