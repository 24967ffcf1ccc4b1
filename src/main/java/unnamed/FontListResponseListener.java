/*
 * Handles the font-list response for a FontPickerFragment and makes each listed font available in
 * a per-catalog cache folder. It first shows an error when the fragment has no usable context, is
 * not added, or the response holds no fonts. Otherwise it replaces the fragment's items, resets
 * the shared counters and installedPaths, then handles each font in turn. A font already cached is
 * marked ready. A font found in the download folder is copied into the cache and recorded. Any
 * other font gets a download task whose callbacks report back to the fragment.
 */
package unnamed;

import com.android.volley.Response;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public final class FontListResponseListener implements Response.Listener {
    public final FontPickerFragment fragment;

    public FontListResponseListener(FontPickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object obj) {
        FontListResponse fontListResponse = (FontListResponse) obj;
        if (BitmapUtils.isUsable(fragment.context) && fragment.isAdded()) {
            if (fontListResponse.getData() == null || fontListResponse.getData().getFontList() == null || fontListResponse.getData().getFontList().size() <= 0) {
                fragment.showError(true);
                return;
            }
            ArrayList<FontItem> fontList = fontListResponse.getData().getFontList();
            ArrayList items = fragment.items;
            if (items != null) {
                items.clear();
                items.addAll(fontList);
            }
            fragment.installedPaths.clear();
            // total counts every font in the response, including any that a later step skips for a
            // bad file name.
            fragment.downloadedCount = 0;
            fragment.completedCount = 0;
            fragment.total = fontList.size();
            for (FontItem fontItem : fontList) {
                int catalogId = fontItem.getCatalogId().intValue();
                String fontUrl = fontItem.getFontUrl();
                String fontFile = fontItem.getFontFile();
                // When fileUtils is null no file work is done for any font, though the items list
                // has already been replaced.
                if (fragment.fileUtils != null) {
                    // Only spaces are escaped: "My Font.ttf" becomes "My%20Font.ttf", and other
                    // characters pass unchanged.
                    String encodedUrl = fontUrl.replace(" ", "%20");
                    // Each catalog has its own folder: catalogId 7 gives fontCacheDir + "/7".
                    String folderPath = FontManager.fontCacheDir + "/" + catalogId;
                    // Rejects a name that does not resolve to a file directly inside the folder,
                    // such as "../x.ttf" or "sub/a.ttf". No folder is created for it and no
                    // download starts.
                    if (fontFile != null && !isDirectChild(folderPath, fontFile)) {
                        FileDownloader.log(FontPickerFragment.TAG, "Invalid Font File Name : " + fontFile);
                        continue;
                    }
                    // The result only appears in the log; the steps below run whether or not
                    // creation succeeded.
                    boolean folderCreated = FileUtils.makeDirectory(folderPath);
                    boolean fileExists = FileUtils.fileExists(folderPath + "/" + fontFile);
                    FileDownloader.log(FontPickerFragment.TAG, "Font Cache Folder Path  : " + folderPath + " IS CREATE : " + folderCreated);
                    FileDownloader.log(FontPickerFragment.TAG, "Font URL : " + encodedUrl);
                    FileDownloader.log(FontPickerFragment.TAG, "Font File Name : " + fontFile);
                    FileDownloader.log(FontPickerFragment.TAG, "Saved File Exist ? " + fileExists);
                    if (!fileExists) {
                        // The font is looked for in the download folder before any network fetch,
                        // so a file already fetched there is reused.
                        if (FileUtils.directoryExists(FontManager.downloadDir)) {
                            if (FileUtils.fileExists(FontManager.downloadDir + "/" + fontFile)) {
                                String sourcePath = FragmentUtils.concat(new StringBuilder(), FontManager.downloadDir, "/", fontFile);
                                // Copy the font from the download folder into the cache folder, then drop the original
                                if (FileUtils.copyFile(sourcePath, folderPath + "/" + fontFile)) {
                                    // The source is deleted only after a successful copy, so a
                                    // failed copy leaves the downloaded file in place.
                                    new File(sourcePath).delete();
                                }
                                // Existence is checked again instead of trusting the copy result;
                                // if the file is still missing, control falls through to a fresh
                                // download.
                                boolean movedFileExists = FileUtils.fileExists(folderPath + "/" + fontFile);
                                if (movedFileExists) {
                                    FileDownloader.log(FontPickerFragment.TAG, "Moved File Exist ? " + movedFileExists);
                                    fragment.setProgress(100);
                                    fragment.setFontReady(true);
                                    // Only this moved case records a URI in installedPaths; the
                                    // already-cached branch below only logs its URI.
                                    fragment.installedPaths.add(BitmapUtils.toUri(folderPath + "/" + fontFile));
                                    continue;
                                }
                                FileDownloader.log(FontPickerFragment.TAG, "Moved File Exist ? " + movedFileExists);
                            }
                        }
                        // Downloads from the encoded URL into the cache folder under the unencoded
                        // file name; the integer passed to each listener selects its variant.
                        DownloadTask task = FileDownloader.create(encodedUrl, folderPath, fontFile).build();
                        task.onErrorListener = new PermissionErrorListener(24);
                        task.onCancelListener = new PermissionErrorListener(23);
                        task.onStartListener = new PermissionErrorListener(22);
                        task.onProgressListener = new FontLoadListener(fragment, 24);
                        // The callback gets the folder and file name so it can find the finished
                        // file.
                        task.start(new DownloadCallback(fragment, folderPath, fontFile, 23, false));
                    } else {
                        String uri = BitmapUtils.toUri(folderPath + "/" + fontFile);
                        FileDownloader.log(FontPickerFragment.TAG, " Font Already Exist " + uri);
                        fragment.setProgress(100);
                        fragment.setFontReady(true);
                    }
                }
            }
            return;
        }
        // Reached when the context check fails or the fragment is not attached.
        fragment.showError(true);
    }

    /**
     * Compares canonical paths, so ".." segments are resolved before the check. For folder /c/7,
     * "a.ttf" gives parent /c/7 and returns true, while "../x.ttf" gives /c/x.ttf with parent /c
     * and returns false. An IOException counts as invalid.
     */
    private static boolean isDirectChild(String folder, String name) {
        try {
            File base = new File(folder).getCanonicalFile();
            File target = new File(base, name).getCanonicalFile();
            return base.equals(target.getParentFile());
        } catch (IOException e) {
            return false;
        }
    }
}
