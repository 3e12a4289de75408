package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoController;

import java.util.List;

/**
 * Stand-in for the Google Mobile Ads SDK's UnifiedNativeAd: its assets are what a test put in.
 * a() advertiser, b() body, c() call to action, d() headline, e() icon, f() images, g() price,
 * h() star rating, i() store; a missing asset is null.
 */
public class UnifiedNativeAd {
    private final String advertiser, body, callToAction, headline, price, store;
    private final NativeAd.Image icon;
    private final List<NativeAd.Image> images;
    private final Double starRating;
    private final VideoController videoController;

    public UnifiedNativeAd(String headline, String body, String callToAction, NativeAd.Image icon,
                           List<NativeAd.Image> images, String price, Double starRating, String store,
                           String advertiser, boolean hasVideoContent) {
        this.headline = headline;
        this.body = body;
        this.callToAction = callToAction;
        this.icon = icon;
        this.images = images;
        this.price = price;
        this.starRating = starRating;
        this.store = store;
        this.advertiser = advertiser;
        this.videoController = new VideoController(hasVideoContent);
    }

    public String a() {
        return advertiser;
    }

    public String b() {
        return body;
    }

    public String c() {
        return callToAction;
    }

    public String d() {
        return headline;
    }

    public NativeAd.Image e() {
        return icon;
    }

    public List<NativeAd.Image> f() {
        return images;
    }

    public String g() {
        return price;
    }

    public Double h() {
        return starRating;
    }

    public String i() {
        return store;
    }

    public VideoController getVideoController() {
        return videoController;
    }

    public interface OnUnifiedNativeAdLoadedListener {
        void onUnifiedNativeAdLoaded(UnifiedNativeAd ad);
    }
}
