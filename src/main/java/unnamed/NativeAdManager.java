/*
 * Shows native ads inside a caller's FrameLayout. refreshAd first inflates a house ad filled from
 * a shuffled AdManager advertise list. Unless only that home ad is wanted, it then replaces it
 * with a loaded NativeAd: the ad at the head index of recentlyUpdated, or a random one from
 * unifiedNativeAds when no queued index fits. displayLiveNative inflates a layout chosen by ad
 * type and fills it through populateNativeAds, and requestNewNativeAd then loads more ads while
 * fewer than three indices are queued. activity, adLoaderBuilder and both lists are public state
 * read here, and refreshAd consumes recentlyUpdated. Failures are caught and printed;
 * displayLiveNative also hides both containers.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public final class NativeAdManager {

    /**
     * Pool of loaded ads. refreshAd casts elements to NativeAd and picks one either by a queued
     * index or at random, without removing it, so the same ad can be shown again.
     */
    public ArrayList unifiedNativeAds;
    /**
     * Host activity. It supplies the layout inflater for every inflate here and is passed to
     * ImageLoader, and refreshAd stops early unless ActivityChecker accepts it.
     */
    public Activity activity;
    /**
     * Shared loader builder. requestNewNativeAd attaches listeners and options to this same
     * instance on each call and does nothing while it is null.
     */
    public AdLoader.Builder adLoaderBuilder;
    /**
     * Queue of Integer positions into unifiedNativeAds. refreshAd shows the ad at the head and
     * removes it, and the queue's size, compared with 3, decides whether requestNewNativeAd loads
     * another ad. While it is null, no ad is picked by index and no new ad is requested.
     */
    public ArrayList recentlyUpdated;

    /**
     * Hides both containers, skipping whichever is null; used when there is nothing to show or
     * building the ad view failed.
     */
    public static void hideNativeParentView(View nativeParentView, FrameLayout nativeParent) {
        AdLogger.log("SG", " hideNativeParentView : ");
        if (nativeParent != null) {
            nativeParent.setVisibility(View.GONE);
        }

        if (nativeParentView != null) {
            nativeParentView.setVisibility(View.GONE);
        }
    }

    public static void loadRandomAnimation(NativeAdView nativeAdView) {
        AdLogger.log("SG", " loadRandomAnimation : ");
        try {
            // randInt is inclusive at both ends, so i is 1 to 8 and every case is reachable;
            // default only covers values outside that range.
            int i = randInt(1, 8);
            switch (i) {
                default:
                    break;
                case 1:
                    YoYo.with(Techniques.Flash).duration(700).repeat(1).playOn(nativeAdView);
                    break;
                case 2:
                    YoYo.with(Techniques.FadeIn).duration(700).repeat(2).playOn(nativeAdView);
                    break;
                case 3:
                    YoYo.with(Techniques.Landing).duration(700).repeat(1).playOn(nativeAdView);
                    break;
                case 4:
                    YoYo.with(Techniques.FlipInX).duration(700).repeat(1).playOn(nativeAdView);
                    break;
                case 5:
                    YoYo.with(Techniques.Shake).duration(700).repeat(2).playOn(nativeAdView);
                    break;
                case 6:
                    YoYo.with(Techniques.BounceIn).duration(700).repeat(2).playOn(nativeAdView);
                    break;
                case 7:
                    YoYo.with(Techniques.RubberBand).duration(700).repeat(2).playOn(nativeAdView);
                    break;
                case 8:
                    YoYo.with(Techniques.StandUp).duration(700).repeat(2).playOn(nativeAdView);
                    break;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds a type 2 or 3 layout: each asset view is looked up, registered with the NativeAdView
     * and then filled, so the layout must contain all these ids. A missing id leaves a null that
     * throws when it is cast or hidden, and displayLiveNative's catch turns that into hidden
     * containers. The animation runs when the third argument is true; populateNativeAds passes its
     * isFromFBAd flag here.
     */
    public static void populateCommonUnifiedNativeAdView(NativeAd nativeAd, NativeAdView unifiedNativeAdView, boolean isInstallNativeAd) {

        AdLogger.log("SG", " populateCommonUnifiedNativeAdView : ");

        /* Media View */
        MediaView mediaView = unifiedNativeAdView.findViewById(IdRes.ad_media);
        // Media content is handed over only for video. With images only, the media view is still
        // registered below but gets no content here.
        if (nativeAd.getMediaContent() != null && nativeAd.getMediaContent().hasVideoContent()) {

            AdLogger.log("SG", " populateCommonUnifiedNativeAdView : nativeAd hasVideoContent !!");
            mediaView.setMediaContent(nativeAd.getMediaContent());

        } else {
            AdLogger.log("SG", " populateCommonUnifiedNativeAdView : nativeAd has not VideoContent !!");
        }

        RelativeLayout layNativeLogo = unifiedNativeAdView.findViewById(IdRes.layNativeLogo);

        ProgressBar progressBar = unifiedNativeAdView.findViewById(IdRes.progressBar);

        /** Setting the media view. */
        unifiedNativeAdView.setMediaView(mediaView);

        /** Headline view. */
        unifiedNativeAdView.setHeadlineView(unifiedNativeAdView.findViewById(IdRes.ad_text_headline));

        /** Body view. */
        unifiedNativeAdView.setBodyView(unifiedNativeAdView.findViewById(IdRes.ad_text_body));

        /** Call to action view. */
        unifiedNativeAdView.setCallToActionView(unifiedNativeAdView.findViewById(IdRes.ad_call_to_action));

        /** App icon view. */
        unifiedNativeAdView.setIconView(unifiedNativeAdView.findViewById(IdRes.ad_app_icon));

        /** Price view. */
        unifiedNativeAdView.setPriceView(unifiedNativeAdView.findViewById(IdRes.ad_text_price));

        /** Stars view. */
        unifiedNativeAdView.setStarRatingView(unifiedNativeAdView.findViewById(IdRes.ad_stars));

        /** Store view. */
        unifiedNativeAdView.setStoreView(unifiedNativeAdView.findViewById(IdRes.ad_store));

        /** Populate the unifiedNativeAdView item. */
        ((TextView) unifiedNativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());

        ((TextView) unifiedNativeAdView.getBodyView()).setText(nativeAd.getBody());

        /** CallToAction the App. */
        ((Button) unifiedNativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());

        /** Hide the progress bar. */
        progressBar.setVisibility(View.GONE);

        /** Setting the icon image. */
        if (nativeAd.getIcon() == null) {
            // With no icon, both the icon and its surrounding logo layout collapse (GONE) and take
            // no space.
            unifiedNativeAdView.getIconView().setVisibility(View.GONE);
            layNativeLogo.setVisibility(View.GONE);
        } else {
            ((ImageView) unifiedNativeAdView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            unifiedNativeAdView.getIconView().setVisibility(View.VISIBLE);
            layNativeLogo.setVisibility(View.VISIBLE);
        }

        /** Setting the price. */
        if (nativeAd.getPrice() == null) {
            unifiedNativeAdView.getPriceView().setVisibility(View.GONE);
        } else {
            unifiedNativeAdView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) unifiedNativeAdView.getPriceView()).setText(nativeAd.getPrice());
        }

        /** Setting the store. */
        if (nativeAd.getStore() == null) {
            AdLogger.log("SG", "populateCommonUnifiedNativeAdView : nativeAd.getStore()= NULL");
            unifiedNativeAdView.getStoreView().setVisibility(View.GONE);
        } else {
            // Any non-null store value shows the same Google Play badge; the store string itself
            // is never displayed.
            AdLogger.log("SG", " populateCommonUnifiedNativeAdView : nativeAd.getStore()");
            ((ImageView) unifiedNativeAdView.getStoreView()).setImageResource(DrawableRes.ob_admob_ad_google_play);
            unifiedNativeAdView.getStoreView().setVisibility(View.VISIBLE);
        }

        /** Setting the stars. */
        if (nativeAd.getStarRating() == null) {
            AdLogger.log("SG", " populateCommonUnifiedNativeAdView : nativeAd.getStarRating()= NULL");
            unifiedNativeAdView.getStarRatingView().setVisibility(View.GONE);
        } else {
            // getStarRating gives a Double, which is converted with floatValue for the RatingBar.
            AdLogger.log("SG", " populateCommonUnifiedNativeAdView : nativeAd.getStarRating()");
            ((RatingBar) unifiedNativeAdView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            unifiedNativeAdView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (isInstallNativeAd) {
            loadRandomAnimation(unifiedNativeAdView);
        }

        /** Attaching the ad's native data into the view. */
        unifiedNativeAdView.setNativeAd(nativeAd);
    }

    /** Populating the Unified Native Ad View with the content of the {@code nativeAd} object. */
    public static void populateNativeAds(int nativeAdType, boolean isInstallNativeAd, NativeAd nativeAd, NativeAdView unifiedNativeAdView, boolean isFromFBAd) {

        AdLogger.log("SG", " populateNativeAds : ");

        // Type 1 uses the small layouts, filled view by view with null checks so that a layout may
        // omit any asset. Types 2 and 3 both go through populateCommonUnifiedNativeAdView
        // whichever way isInstallNativeAd points, and any other type leaves the view untouched.
        if (nativeAdType != 1) {
            if (nativeAdType == 2 || nativeAdType == 3) {

                if (isInstallNativeAd) {

                    populateCommonUnifiedNativeAdView(nativeAd, unifiedNativeAdView, isFromFBAd);

                } else {

                    populateCommonUnifiedNativeAdView(nativeAd, unifiedNativeAdView, isFromFBAd);
                }
            }
        } else {

            if (isInstallNativeAd) {

                // Small install variant: headline, body, call to action, icon, store badge and
                // stars. Each view is registered with the NativeAdView only if the layout has it.
                AdLogger.log("SG", " populateSmallInstallNativeAdView : ");

                /** Layout holding the ad logo. */
                RelativeLayout layNativeLogo = unifiedNativeAdView.findViewById(IdRes.layNativeLogo);

                TextView title = unifiedNativeAdView.findViewById(IdRes.ad_text_headline);
                if (title != null) {
                    title.setText(nativeAd.getHeadline());
                    unifiedNativeAdView.setHeadlineView(unifiedNativeAdView.findViewById(IdRes.ad_text_headline));
                }
                TextView body = unifiedNativeAdView.findViewById(IdRes.ad_text_body);
                if (body != null) {
                    body.setText(nativeAd.getBody());
                    unifiedNativeAdView.setBodyView(unifiedNativeAdView.findViewById(IdRes.ad_text_body));
                }
                Button install_btn = unifiedNativeAdView.findViewById(IdRes.ad_call_to_action);
                if (install_btn != null) {
                    install_btn.setText(nativeAd.getCallToAction());
                    unifiedNativeAdView.setCallToActionView(unifiedNativeAdView.findViewById(IdRes.ad_call_to_action));
                }

                // Without an icon the logo layout collapses, but the icon view is only INVISIBLE
                // and keeps its space.
                if (nativeAd.getIcon() == null) {
                    if (layNativeLogo != null) layNativeLogo.setVisibility(View.GONE);
                    ImageView iconImageView = unifiedNativeAdView.findViewById(IdRes.ad_app_icon);
                    if (iconImageView != null) iconImageView.setVisibility(View.INVISIBLE);
                } else {
                    ImageView iconImageView = unifiedNativeAdView.findViewById(IdRes.ad_app_icon);
                    if (iconImageView != null) {
                        iconImageView.setVisibility(View.VISIBLE);
                        iconImageView.setImageDrawable(nativeAd.getIcon().getDrawable());
                        unifiedNativeAdView.setIconView(unifiedNativeAdView.findViewById(IdRes.ad_app_icon));
                        // The logo layout is made visible only when the icon view exists in the
                        // layout.
                        if (layNativeLogo != null) layNativeLogo.setVisibility(View.VISIBLE);
                    }
                }
                // A missing store hides the badge as INVISIBLE, keeping its space, while missing
                // stars below use GONE.
                if (nativeAd.getStore() == null) {
                    ImageView storeImageView = unifiedNativeAdView.findViewById(IdRes.ad_store);
                    if (storeImageView != null) storeImageView.setVisibility(View.INVISIBLE);
                } else {
                    ImageView storeImageView = unifiedNativeAdView.findViewById(IdRes.ad_store);
                    if (storeImageView != null) {
                        storeImageView.setVisibility(View.VISIBLE);
                        storeImageView.setImageResource(DrawableRes.ob_admob_ad_google_play);
                        unifiedNativeAdView.setStoreView(unifiedNativeAdView.findViewById(IdRes.ad_store));
                    }
                }
                if (nativeAd.getStarRating() == null) {
                    RatingBar ratingBar = unifiedNativeAdView.findViewById(IdRes.ad_stars);
                    if (ratingBar != null) ratingBar.setVisibility(View.GONE);
                } else {
                    RatingBar ratingBar = unifiedNativeAdView.findViewById(IdRes.ad_stars);
                    if (ratingBar != null) {
                        ratingBar.setVisibility(View.VISIBLE);
                        ratingBar.setRating(nativeAd.getStarRating().floatValue());
                        unifiedNativeAdView.setStarRatingView(unifiedNativeAdView.findViewById(IdRes.ad_stars));
                    }
                }
                // isFromFBAd alone decides the animation here; isInstallNativeAd only chose this
                // branch.
                if (isFromFBAd) loadRandomAnimation(unifiedNativeAdView);

                // Bound last, after whichever asset views were found have been registered.
                unifiedNativeAdView.setNativeAd(nativeAd);

            } else {

                // Small content variant: the same steps as the install one, but the advertiser
                // text takes the place of the store badge and stars.
                AdLogger.log("SG", " populateSmallContentNativeAdView : ");

                /** Layout holding the ad logo. */
                RelativeLayout layNativeLogo = unifiedNativeAdView.findViewById(IdRes.layNativeLogo);

                TextView title = unifiedNativeAdView.findViewById(IdRes.ad_text_headline);

                if (title != null) {
                    title.setText(nativeAd.getHeadline());
                    unifiedNativeAdView.setHeadlineView(unifiedNativeAdView.findViewById(IdRes.ad_text_headline));
                }
                TextView body = unifiedNativeAdView.findViewById(IdRes.ad_text_body);
                if (body != null) {
                    body.setText(nativeAd.getBody());
                    unifiedNativeAdView.setBodyView(unifiedNativeAdView.findViewById(IdRes.ad_text_body));
                }
                Button install_btn = unifiedNativeAdView.findViewById(IdRes.ad_call_to_action);
                if (install_btn != null) {
                    install_btn.setText(nativeAd.getCallToAction());
                    unifiedNativeAdView.setCallToActionView(unifiedNativeAdView.findViewById(IdRes.ad_call_to_action));
                }

                if (nativeAd.getIcon() == null) {
                    if (layNativeLogo != null) layNativeLogo.setVisibility(View.GONE);
                    ImageView iconImageView = unifiedNativeAdView.findViewById(IdRes.ad_app_icon);
                    if (iconImageView != null) iconImageView.setVisibility(View.INVISIBLE);
                } else {
                    ImageView iconImageView = unifiedNativeAdView.findViewById(IdRes.ad_app_icon);
                    if (iconImageView != null) {
                        iconImageView.setVisibility(View.VISIBLE);
                        iconImageView.setImageDrawable(nativeAd.getIcon().getDrawable());
                        unifiedNativeAdView.setIconView(unifiedNativeAdView.findViewById(IdRes.ad_app_icon));
                        if (layNativeLogo != null) layNativeLogo.setVisibility(View.VISIBLE);
                    }
                }
                // displayLiveNative chooses the content branch only for an ad whose advertiser is
                // non-null (or a null ad, which throws earlier), so from there the visible path is
                // the one taken.
                if (nativeAd.getAdvertiser() == null) {
                    TextView advertiserView = unifiedNativeAdView.findViewById(IdRes.ad_text_advertiser);
                    if (advertiserView != null) advertiserView.setVisibility(View.INVISIBLE);
                } else {
                    TextView advertiserView = unifiedNativeAdView.findViewById(IdRes.ad_text_advertiser);
                    if (advertiserView != null) {
                        advertiserView.setVisibility(View.VISIBLE);
                        advertiserView.setText(nativeAd.getAdvertiser());
                        unifiedNativeAdView.setAdvertiserView(unifiedNativeAdView.findViewById(IdRes.ad_text_advertiser));
                    }
                }
                if (isFromFBAd) loadRandomAnimation(unifiedNativeAdView);

                unifiedNativeAdView.setNativeAd(nativeAd);
            }
        }
    }

    /**
     * Returns a uniform int from min to max inclusive. nextInt(max - min + 1) yields 0 to max -
     * min, then min is added; for example, randInt(1, 8) draws nextInt(8) in 0..7 and shifts it to
     * 1..8. max must be at least min, otherwise the bound is not positive and nextInt throws.
     */
    public static int randInt(int min, int max) {
        AdLogger.log("SG", " randInt : ");
        Random rand = new Random();
        return rand.nextInt((max - min) + 1) + min;
    }

    /**
     * Inflates the layout for the ad type, fills it via populateNativeAds, makes it the only child
     * of native_parent, then shows both containers. A failure along the way, such as a null ad, a
     * missing view or a root that is not a NativeAdView, ends in the catch, which hides both
     * containers.
     */
    public final void displayLiveNative(FrameLayout native_parent, View native_parentView, NativeAd nativeAd, int nativeAdType, boolean isFromFBAd) {

        AdLogger.log("SG", " displayLiveNative : ");

        try {

            NativeAdView unifiedNativeAdView;

            AdLogger.log("SG", " isInstallNativeAd : ");
            boolean isInstallNativeAd = true;
            // An ad without an advertiser counts as the install kind; an ad with one, or a null
            // ad, counts as content. For example, getAdvertiser() returning null gives true, which
            // selects the small install layout for type 1.
            if (nativeAd != null && nativeAd.getAdvertiser() == null) {
                isInstallNativeAd = true;
            } else {
                isInstallNativeAd = false;
            }

            AdLogger.log("SG", " getNativeAdLayout : ");
            // Types other than 1, 2 and 3 leave the id at 0, so no layout is chosen for them.
            int nativeLayoutIdRes = 0;
            if (nativeAdType == 2) {

                // Type 2 uses the large layout for both kinds and type 3 the large v2 layout; only
                // type 1 differs by kind.
                nativeLayoutIdRes = isInstallNativeAd ? LayoutIds.ob_admob_ad_large_native : LayoutIds.ob_admob_ad_large_native;
            } else if (nativeAdType == 1) {

                nativeLayoutIdRes = isInstallNativeAd ? LayoutIds.ob_admob_ad_small_install_native : LayoutIds.ob_admob_ad_small_content_native;
            } else if (nativeAdType == 3) {

                nativeLayoutIdRes = isInstallNativeAd ? LayoutIds.ob_admob_ad_large_native_v2 : LayoutIds.ob_admob_ad_large_native_v2;
            }

            // Inflated without a parent and cast, so the layout's root must be a NativeAdView;
            // otherwise the cast throws into the catch.
            unifiedNativeAdView = (NativeAdView) activity.getLayoutInflater().inflate(nativeLayoutIdRes, null);

            ShimmerFrameLayout shimmerFrameLayout = unifiedNativeAdView.findViewById(IdRes.shimmer_view_container);
            // The shimmer placeholder is stopped when AdManager's showShimmer is false; layouts
            // without a shimmer container skip this.
            if (shimmerFrameLayout != null && !AdManager.getInstance().showShimmer) {
                AdLogger.log("SG", " >>> displayLiveNative <<< : HideShimmer -> ");
                shimmerFrameLayout.hideShimmer();
            }

            populateNativeAds(nativeAdType, isInstallNativeAd, nativeAd, unifiedNativeAdView, isFromFBAd);

            // Clearing first leaves exactly one ad view in the container, replacing the house ad
            // or a previous live ad.
            native_parent.removeAllViews();

            native_parent.addView(unifiedNativeAdView);

            AdLogger.log("SG", " showNativeParentView : ");

            native_parent.setVisibility(View.VISIBLE);

            if (native_parentView != null) {
                native_parentView.setVisibility(View.VISIBLE);
            }
        } catch (Throwable e) {
            hideNativeParentView(native_parentView, native_parent);
            e.printStackTrace();
        }
    }

    /**
     * Fills the house-ad layout from an AdvertiseInfo rather than a NativeAd. Stars, price and
     * store are hidden, the logo and feature image load with their progress bars shown, and five
     * views open the same ad through AppClickListener. None of these views is null-checked, so the
     * layout must contain every id.
     */
    public final void populateLargeHomeNativeAdView(View unifiedHomeNativeAdView, AdvertiseInfo playZoneItem) {

        AdLogger.log("SG", " populateLargeHomeNativeAdView : ");

        ProgressBar app_log_progress_bar = unifiedHomeNativeAdView.findViewById(IdRes.progressBar);

        ProgressBar progressBarBanner = unifiedHomeNativeAdView.findViewById(IdRes.progressBarBanner);

        ImageView app_logo = unifiedHomeNativeAdView.findViewById(IdRes.ad_app_icon);

        ImageView app_featured_image = unifiedHomeNativeAdView.findViewById(IdRes.ad_image);

        TextView app_name = unifiedHomeNativeAdView.findViewById(IdRes.ad_text_headline);

        TextView app_description = unifiedHomeNativeAdView.findViewById(IdRes.ad_text_body);

        Button btn_play_now = unifiedHomeNativeAdView.findViewById(IdRes.ad_call_to_action);

        unifiedHomeNativeAdView.findViewById(IdRes.ad_stars).setVisibility(View.GONE);

        unifiedHomeNativeAdView.findViewById(IdRes.ad_text_price).setVisibility(View.GONE);

        unifiedHomeNativeAdView.findViewById(IdRes.ad_store).setVisibility(View.GONE);

        app_log_progress_bar.setVisibility(View.VISIBLE);

        new ImageLoader(activity).loadImage(app_logo, playZoneItem.getAppLogoThumbnailImg(), new ImageLoadCallback(app_log_progress_bar, app_logo), LoadPriority.IMMEDIATE);

        // Content type 2 takes the GIF and any other or null type takes the compressed image, each
        // only when non-empty. The null check comes first because the comparison with 2 unboxes
        // the value. A type 2 item with an empty GIF leaves imgUrl null rather than falling back
        // to the compressed image, and null is passed on to the loader.
        String imgUrl = null;
        if (playZoneItem.getContentType() != null && playZoneItem.getContentType() == 2) {
            if (playZoneItem.getFeatureGraphicGif() != null && playZoneItem.getFeatureGraphicGif().length() > 0) {
                imgUrl = playZoneItem.getFeatureGraphicGif();
            }
        } else if (playZoneItem.getFgCompressedImg() != null && playZoneItem.getFgCompressedImg().length() > 0) {
            imgUrl = playZoneItem.getFgCompressedImg();
        }

        progressBarBanner.setVisibility(View.VISIBLE);
        new ImageLoader(activity).loadImage(app_featured_image, imgUrl, new ImageLoadCallback(app_featured_image, progressBarBanner), LoadPriority.IMMEDIATE);

        app_name.setText(playZoneItem.getName());
        app_description.setText(playZoneItem.getAppDescription());
        app_name.setMaxLines(2);
        app_name.setEllipsize(TextUtils.TruncateAt.END);
        app_description.setMaxLines(3);
        app_description.setEllipsize(TextUtils.TruncateAt.END);

        // Each clickable view gets its own listener carrying the ad id and URL.
        app_name.setOnClickListener(new AppClickListener(this, playZoneItem.getAdsId(), playZoneItem.getUrl()));
        app_description.setOnClickListener(new AppClickListener(this, playZoneItem.getAdsId(), playZoneItem.getUrl()));
        app_logo.setOnClickListener(new AppClickListener(this, playZoneItem.getAdsId(), playZoneItem.getUrl()));
        app_featured_image.setOnClickListener(new AppClickListener(this, playZoneItem.getAdsId(), playZoneItem.getUrl()));
        btn_play_now.setOnClickListener(new AppClickListener(this, playZoneItem.getAdsId(), playZoneItem.getUrl()));
    }

    /**
     * Puts a house ad from AdManager's advertise list into native_parent. Unless
     * is_showHomeAd_only is set, it then replaces that ad with a live native ad and asks for more.
     * It returns without doing anything if the activity is unavailable or native_parent is null;
     * from is used only in logs.
     */
    public final void refreshAd(final FrameLayout native_parent, final ViewGroup native_parentView, String from, boolean is_showHomeAd_only) {

        AdLogger.log("SG", "refreshAd: " + from + "\tnativeAdType: 2");

        if (!ActivityChecker.isActivityAvailable(activity)) return;
        if (native_parent == null) return;
        try {

            AdLogger.log("SG", " refreshAd : CONST_NATIVE_AD_TYPE_LARGE ");
            // The house ad always uses the large home layout, whatever the caller passes.
            int home_res = LayoutIds.ob_admob_ad_large_home_native;

            // This inner try means a failure while building the house ad is printed and the
            // live-ad step below still runs.
            try {

                if (home_res != 0) {

                    AdLogger.log("SG", " refreshAd : home_res !=0 ");

                    // The view is inflated and attached before being filled, so an empty advertise
                    // list leaves an unfilled view inside hidden containers.
                    native_parent.removeAllViews();

                    View unifiedHomeNativeAdView = activity.getLayoutInflater().inflate(home_res, null);

                    native_parent.addView(unifiedHomeNativeAdView);

                    ShimmerFrameLayout shimmerFrameLayout = unifiedHomeNativeAdView.findViewById(IdRes.shimmer_view_container);
                    if (shimmerFrameLayout != null && !AdManager.getInstance().showShimmer) {
                        shimmerFrameLayout.hideShimmer();
                    }

                    if (AdManager.getInstance().getAdvertiseList() != null && AdManager.getInstance().getAdvertiseList().size() > 0) {

                        AdLogger.log("SG", "refreshAd 1 : getAdvertise size : " + AdManager.getInstance().getAdvertiseList().size());

                        // Shuffles AdManager's shared list in place, so its order changes for
                        // every other reader and element 0 becomes a random pick.
                        Collections.shuffle(AdManager.getInstance().getAdvertiseList());

                        // A null first element is treated like an empty list: the containers are
                        // hidden.
                        if (AdManager.getInstance().getAdvertiseList().get(0) != null) {

                            AdLogger.log("SG", " refreshAd : nativeAdType = CONST_NATIVE_AD_TYPE_LARGE & CONST_NATIVE_AD_TYPE_LARGE_V2 ");

                            populateLargeHomeNativeAdView(unifiedHomeNativeAdView, (AdvertiseInfo) AdManager.getInstance().getAdvertiseList().get(0));

                            AdLogger.log("SG", " showNativeParentView : ");
                            native_parent.setVisibility(View.VISIBLE);
                            if (native_parentView != null) {
                                native_parentView.setVisibility(View.VISIBLE);
                            }

                        } else {
                            AdLogger.log("SG", "refreshAd 2 : appList size : " + 0);
                            hideNativeParentView(native_parentView, native_parent);
                        }

                    } else {
                        AdLogger.log("SG", "refreshAd 2 : appList size : " + 0);
                        hideNativeParentView(native_parentView, native_parent);
                    }
                } else {
                    AdLogger.log("SG", " refreshAd : home_res is Zero");
                }
            } catch (Throwable e) {
                e.printStackTrace();
            }

            // Home-only callers stop here, so no live ad is shown and requestNewNativeAd is not
            // called.
            if (is_showHomeAd_only) {

                AdLogger.log("SG", "refreshAd: *********** ELSE ");

                return;

            } else {

                AdLogger.log("SG", " refreshAd : isShowHomeAdOnly = FALSE");
            }

            // With no loaded ads, the house ad stays in place and the method goes straight to
            // requesting one.
            if (unifiedNativeAds != null && !unifiedNativeAds.isEmpty()) {

                AdLogger.log("SG", " UnifiedNativeAd List Size : " + unifiedNativeAds.size());

                // The queued index is used only if it falls inside the pool. For example, with 4
                // ads and recentlyUpdated [3, 1], this call shows ad 3 and leaves [1], the next
                // shows ad 1 and leaves [], and later calls reuse a random ad. An index of 4 or
                // more falls to the random branch and stays at the head.
                if (recentlyUpdated != null && recentlyUpdated.size() > 0 && unifiedNativeAds.size() > (Integer) recentlyUpdated.get(0)) {

                    AdLogger.log("SG", "UnifiedNativeAd recentlyUpdated Before Selection : " + recentlyUpdated.toString());

                    NativeAd adFromNativeAds = (NativeAd) unifiedNativeAds.get((Integer) recentlyUpdated.get(0));

                    int nativeType = 2;

                    // displayLiveNative clears native_parent, so the live ad replaces the house
                    // ad. If it fails, it hides the containers itself, and the index is still
                    // removed below.
                    displayLiveNative(native_parent, native_parentView, adFromNativeAds, nativeType, false);

                    // remove(int) takes the queue head by position, not by value.
                    recentlyUpdated.remove(0);

                    AdLogger.log("SG", "UnifiedNativeAd recentlyUpdated After Selection : " + recentlyUpdated.toString());
                } else {

                    AdLogger.log("SG", "refreshAd : recentlyUpdated != null && recentlyUpdated.size() > 0 && listUnifiedNativeAds.size() > recentlyUpdated.get(0)");
                    AdLogger.log("SG", "refreshAd : Used native ad will show");

                    // Random fallback: randInt(0, size - 1) covers every position, and the
                    // non-empty check above keeps that range valid.
                    NativeAd adFromNativeAds = (NativeAd) unifiedNativeAds.get(randInt(0, unifiedNativeAds.size() - 1));

                    int nativeType = 2;

                    displayLiveNative(native_parent, native_parentView, adFromNativeAds, nativeType, false);
                }
            }

            // Reached after either branch or with an empty pool, but not for home-only calls or
            // after an exception in this outer try.
            requestNewNativeAd(native_parent, native_parentView);

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts one more native load only while fewer than 3 indices are queued; for example, a size
     * of 2 loads and a size of 3 only logs. A null queue or a null builder means no request.
     */
    public final void requestNewNativeAd(FrameLayout native_parent, ViewGroup native_parentView) {

        AdLogger.log("SG", " requestNewNativeAd : ");

        if (recentlyUpdated != null && recentlyUpdated.size() < 3) {

            AdLogger.log("SG", " requestNewNativeAd : List size is less then 3");

            if (adLoaderBuilder != null) {

                AdLogger.log("SG", " requestNewNativeAd : Builder obj getting ..");

                // Both listeners receive this manager and the containers of this call, so a load
                // started here is tied to these views.
                adLoaderBuilder.forNativeAd(new NativeAdLoadedListener(this, native_parent, native_parentView));

                // Methods in the NativeAdOptions.Builder class can be used here to specify individual options settings.
                VideoOptions videoOptions = new VideoOptions.Builder()
                        .setStartMuted(true)
                        .build();

                NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).setRequestMultipleImages(true)
                        .setRequestCustomMuteThisAd(true).build();

                // The options go onto the shared builder before build, so this load carries muted
                // video, multiple images and custom mute.
                adLoaderBuilder.withNativeAdOptions(adOptions);

                // Build the AdLoader with the ad listener and start loading the ad request.
                adLoaderBuilder.withAdListener(new AdLoadListener(this, native_parent, native_parentView)).build().loadAd(AdManager.getInstance().buildAdRequest());
            }
        } else {

            AdLogger.log("SG", " requestNewNativeAd : Already loaded native ad count : " + (recentlyUpdated != null ? recentlyUpdated.size() : 0));
        }
    }
}
