// Stand-in for Google Mobile Ads (not served): native ad request options.
package com.google.android.gms.ads.nativead;

import com.google.android.gms.ads.VideoOptions;

public class NativeAdOptions {
    private final VideoOptions videoOptions;
    /**
     * No getter reads this flag in this stub, unlike the SDK's shouldRequestMultipleImages.
     */
    private final boolean requestMultipleImages;
    private final boolean requestCustomMuteThisAd;

    NativeAdOptions(VideoOptions videoOptions, boolean requestMultipleImages, boolean requestCustomMuteThisAd) {
        this.videoOptions = videoOptions;
        this.requestMultipleImages = requestMultipleImages;
        this.requestCustomMuteThisAd = requestCustomMuteThisAd;
    }

    public VideoOptions getVideoOptions() {
        return videoOptions;
    }

    public static class Builder {
        private VideoOptions videoOptions;
        private boolean requestMultipleImages;
        private boolean requestCustomMuteThisAd;

        public Builder setVideoOptions(VideoOptions videoOptions) {
            this.videoOptions = videoOptions;
            return this;
        }

        public Builder setRequestMultipleImages(boolean requestMultipleImages) {
            this.requestMultipleImages = requestMultipleImages;
            return this;
        }

        public Builder setRequestCustomMuteThisAd(boolean requestCustomMuteThisAd) {
            this.requestCustomMuteThisAd = requestCustomMuteThisAd;
            return this;
        }

        public NativeAdOptions build() {
            return new NativeAdOptions(videoOptions, requestMultipleImages, requestCustomMuteThisAd);
        }
    }
}
