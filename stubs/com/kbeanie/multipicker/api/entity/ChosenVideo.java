// Stand-in for the kbeanie multipicker library (not served): a video picked from the device.
package com.kbeanie.multipicker.api.entity;

/**
 * A picked video: the content URI it came from, the path of its readable copy and its MIME type.
 */
public class ChosenVideo {

    private String queryUri;
    private String originalPath;
    private String mimeType;

    public String getQueryUri() {
        return queryUri;
    }

    public void setQueryUri(String queryUri) {
        this.queryUri = queryUri;
    }

    public String getOriginalPath() {
        return originalPath;
    }

    public void setOriginalPath(String originalPath) {
        this.originalPath = originalPath;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }
}
