package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

/**
 * Stand-in for the Google Mobile Ads SDK's InterstitialAd: b() says whether it has loaded and c()
 * shows it, which here is a log line and the listener's c(). Loads answer as AdRequest says.
 */
public class InterstitialAd {
    private String adUnitId;
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        AdRequest.answer(adUnitId, new AdRequest.Answer() {
            @Override
            public void filled(UnifiedNativeAd ad) {
                loaded = true;
            }

            @Override
            public AdListener listener() {
                return listener;
            }
        });
    }

    public boolean b() {
        return loaded;
    }

    public void c() {
        if (!loaded) {
            return;
        }
        Log.i("Ads", "AdMob interstitial shown: " + adUnitId);
        if (listener != null) {
            listener.c();
        }
    }
}
