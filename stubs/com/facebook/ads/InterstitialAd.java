package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for the Facebook Audience Network SDK's InterstitialAd: once loaded, show() reports
 * through onInterstitialDisplayed.
 */
public class InterstitialAd extends LoadableAd {
    public InterstitialAd(Context context, String placementId) {
        super(placementId);
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public boolean isAdLoaded() {
        return texts != null && !destroyed;
    }

    /**
     * Opens no full-screen ad and never reports dismissal, unlike the SDK.
     */
    public void show() {
        if (isAdLoaded() && listener != null) {
            ((InterstitialAdListener) listener).onInterstitialDisplayed(this);
        }
    }
}
