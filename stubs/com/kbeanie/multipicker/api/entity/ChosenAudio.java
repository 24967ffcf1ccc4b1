// Stand-in for the kbeanie multipicker library (not served): an audio picked from the device.
package com.kbeanie.multipicker.api.entity;

/**
 * A picked audio: its display name, duration in milliseconds, the content URI it came from, the
 * path of its readable copy, its MIME type and file extension.
 */
public class ChosenAudio {

    private String displayName;
    private long duration;
    private String queryUri;
    private String originalPath;
    private String mimeType;
    private String extension;

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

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

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }
}
