/*
 * Static helpers shared by the screens: context liveness checks, snackbar and toast messages, URL
 * opening and file sharing through intents, network and colour helpers, Crashlytics reporting and
 * small string builders. Most UI helpers first pass the activity through isValidContext and
 * quietly do nothing when it fails. Many methods are aliases forwarding to one implementation, so
 * changing that implementation changes all of them.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.webkit.WebView;

import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Common checks and messages of the app screens.
 */
public final class AppUtils {
    /**
     * True for a non-null context; an activity must also be neither finishing nor destroyed.
     */
    public static boolean isValidContext(Context context) {
        // An Activity is checked for liveness; any other context only for null, since a null
        // context never matches instanceof.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return context != null;
    }

    /**
     * This and the three methods below are aliases of isValidContext.
     */
    public static boolean isContextValid(Context context) {
        return isValidContext(context);
    }

    public static boolean isActivityValid(Context context) {
        return isValidContext(context);
    }

    public static boolean isValidActivity(Context context) {
        return isValidContext(context);
    }

    public static boolean isActivityAlive(Context context) {
        return isValidContext(context);
    }

    /** Format of the stored reward times, for example "2024-05-31 13:45:00". */
    public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);

    /**
     * Now, in dateFormat.
     */
    public static String getCurrentTime() {
        // Uses the device's default time zone, since dateFormat sets none.
        return dateFormat.format(new Date());
    }

    public static String getCurrentDateTime() {
        return getCurrentTime();
    }

    /**
     * Shows the message in a snackbar on the view while the activity is usable.
     */
    public static void showMessage(Activity activity, View view, String message) {
        // A null view or message is skipped rather than passed to Snackbar.make.
        if (isValidContext(activity) && view != null && message != null) {
            Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows the message in a snackbar on the view; safe to call from any thread.
     */
    public static void showSnackbar(Activity activity, View view, String message) {
        showMessage(activity, view, message);
    }

    public static void showMessage(Activity activity, View view, int messageRes) {
        // Goes through showSnackbar, so the resource string is looked up and shown on the UI
        // thread.
        showSnackbar(activity, view, messageRes);
    }

    public static void showSnackbar(Activity activity, View view, int messageRes) {
        if (isValidContext(activity)) {
            // The activity is checked once before posting. The runnable checks it again through
            // showMessage, because the activity may finish before the runnable runs.
            activity.runOnUiThread(() -> showMessage(activity, view, activity.getString(messageRes)));
        }
    }

    /**
     * Shows the message in a snackbar on the view, above the anchor view.
     */
    /** Same as showAnchoredSnackbar. */
    public static void showSnackbar(Activity activity, View view, View anchor, String message) {
        showAnchoredSnackbar(activity, view, anchor, message);
    }

    public static void showAnchoredSnackbar(Activity activity, View view, View anchor, String message) {
        if (isValidContext(activity) && view != null && message != null) {
            Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_SHORT);
            if (anchor != null) {
                // With a null anchor the snackbar keeps its default position.
                snackbar.setAnchorView(anchor);
            }
            snackbar.show();
        }
    }

    /**
     * Opens the url in a browser; throws ActivityNotFoundException when no app can open it.
     */
    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // A non-activity context has no task to start into, so Android requires
        // FLAG_ACTIVITY_NEW_TASK there.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Shares a file of the app through its FileProvider ("<package>.fileprovider") with the MIME
     * type of its extension: to the given app (e.g. "com.whatsapp"), or through the chooser when the
     * package is empty. A missing file or app is told with a toast.
     */
    public static void shareFile(Activity activity, String path, String packageName) {
        if (!isValidContext(activity) || path == null || path.isEmpty()) {
            return;
        }
        java.io.File file = new java.io.File(path.startsWith("file://") ? Uri.parse(path).getPath() : path);
        if (!file.exists()) {
            android.widget.Toast.makeText(activity, "File not found.", android.widget.Toast.LENGTH_SHORT).show();
            return;
        }
        String extension = android.webkit.MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(file).toString());
        String mimeType = extension != null ? android.webkit.MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase(Locale.ROOT)) : null;
        // The authority must match a FileProvider declared for the app, and the file must lie
        // under one of its configured paths, or getUriForFile throws.
        Uri uri = androidx.core.content.FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(mimeType != null ? mimeType : "*/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Lets the receiving app read the content URI without holding its own storage permission.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            if (packageName != null && !packageName.isEmpty()) {
                // Setting the package skips the chooser. If that app is missing, startActivity
                // throws ActivityNotFoundException, which is caught below.
                intent.setPackage(packageName);
                activity.startActivity(intent);
            } else {
                activity.startActivity(Intent.createChooser(intent, "Share via"));
            }
        } catch (android.content.ActivityNotFoundException e) {
            android.widget.Toast.makeText(activity, "The app is not installed.", android.widget.Toast.LENGTH_SHORT).show();
        }
    }

    /** Same as shareFile. */
    public static void shareImage(Activity activity, String path, String packageName) {
        shareFile(activity, path, packageName);
    }

    /**
     * Lets the user send the feedback text with a mail or messaging app of their choice.
     */
    public static void shareFeedback(Activity activity, String subject, String text) {
        if (!isValidContext(activity)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        // The subject also serves as the chooser title.
        activity.startActivity(Intent.createChooser(intent, subject));
    }

    /**
     * True when the active network reaches the internet.
     */
    public static boolean isNetworkAvailable(Context context) {
        // A null context is treated as offline.
        ConnectivityManager manager = context == null ? null
                : (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        // The INTERNET capability means the network claims internet access, not that access has
        // been validated.
        NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    /**
     * The last path segment of the URL without its query, or "" when there is none.
     */
    public static String getFileName(String url) {
        if (url == null) {
            return "";
        }
        String path = url;
        // Only the query is cut. For example, "a/b/c.png?v=2" gives "c.png", a trailing slash
        // gives "", and a string with no slash is returned whole.
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        // lastIndexOf gives -1 when there is no slash, so adding 1 starts the substring at index
        // 0.
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public static String getFileNameFromUrl(String url) {
        return getFileName(url);
    }

    /**
     * Reports the throwable to Crashlytics as a non-fatal error.
     */
    public static void logException(Throwable throwable) {
        // The trace is printed to the log as well as recorded in Crashlytics.
        throwable.printStackTrace();
        FirebaseCrashlytics.getInstance().recordException(throwable);
    }

    public static void logThrowable(Throwable throwable) {
        logException(throwable);
    }

    /**
     * Reports the message of a screen (tag) to Crashlytics as a non-fatal error.
     */
    public static void reportError(Activity activity, String tag, String message) {
        // The activity is not used. The new Throwable's stack trace points at this line, not at
        // the caller's error.
        FirebaseCrashlytics.getInstance().recordException(new Throwable(tag + " : " + message));
    }

    /**
     * A colour text Color.parseColor accepts: "#" is added when missing, e.g. "FF0000" becomes
     * "#FF0000".
     */
    public static String formatColor(String color) {
        if (color == null) {
            // Null falls back to black; an empty or blank string becomes just "#".
            return "#000000";
        }
        String trimmed = color.trim();
        return trimmed.startsWith("#") ? trimmed : "#" + trimmed;
    }

    public static String normalizeColor(String color) {
        return formatColor(color);
    }

    public static String toColorString(String color) {
        return formatColor(color);
    }

    /**
     * The colour as "#RRGGBB" (alpha dropped).
     */
    public static String colorToHex(int color) {
        // Masking keeps the low 24 bits, so 0x80FF8800 gives "#FF8800". %06X pads with zeros, so
        // 0x0000FF gives "#0000FF".
        return String.format("#%06X", 0xFFFFFF & color);
    }

    /**
     * One line for a crash report: screen, method, problem, the file, an error code, the app and
     * the details.
     */
    public static String buildErrorMessage(String screen, String method, String problem, String path, int code,
            String appName, String details) {
        // Fields are joined with " | "; path and details carry no label, and null arguments appear
        // as "null".
        return "Screen: " + screen + " | Method: " + method + " | Problem: " + problem + " | " + path
                + " | Code: " + code + " | App: " + appName + " | " + details;
    }

    /**
     * This and the next two methods are aliases of buildErrorMessage.
     */
    public static String buildCrashReport(String screen, String method, String problem, String path, int code,
            String appName, String details) {
        return buildErrorMessage(screen, method, problem, path, code, appName, details);
    }

    public static String buildErrorReport(String screen, String method, String problem, String path, int code,
            String appName, String details) {
        return buildErrorMessage(screen, method, problem, path, code, appName, details);
    }

    public static String formatLog(String screen, String method, String problem, String path, int code,
            String appName, String details) {
        return buildErrorMessage(screen, method, problem, path, code, appName, details);
    }

    /**
     * The label with its word "PRO" in bold and the accent colour.
     */
    public static CharSequence getProLabel(Activity activity, String label) {
        SpannableString text = new SpannableString(label);
        // Only the first "PRO" is styled, matched case-sensitively; in "Go PRO" the spans cover
        // indexes 3 to 6, exclusive.
        int start = label.indexOf("PRO");
        if (start >= 0) {
            text.setSpan(new StyleSpan(Typeface.BOLD), start, start + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.setSpan(new ForegroundColorSpan(0xFFFF9800), start, start + 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return text;
    }

    /**
     * Shows the HTML content in the web view while the activity is usable.
     */
    public static void loadWebContent(Activity activity, WebView webView, View anchorView, String content) {
        if (isValidContext(activity) && webView != null && content != null) {
            // A null base URL gives the content an about:blank origin, so relative links and
            // assets in it do not resolve; anchorView is not used.
            webView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
        }
    }

    /**
     * Shows the string resource in a snackbar on the view.
     */
    public static void showMessageRes(Activity activity, View view, int messageRes) {
        // Alias of showSnackbar with a resource id.
        showSnackbar(activity, view, messageRes);
    }
}
