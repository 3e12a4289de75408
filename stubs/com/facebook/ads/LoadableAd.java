package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * Part of the Facebook Audience Network stand-in: a load answers later on the main thread with
 * the texts put in AdSettings for the placement, or with no fill; a destroyed ad answers nothing.
 */
abstract class LoadableAd implements Ad {
    private final String placementId;
    AdListener listener;
    String[] texts;
    boolean destroyed;

    LoadableAd(String placementId) {
        this.placementId = placementId;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                texts = AdSettings.ADS.get(placementId);
                if (listener == null || destroyed) {
                    return;
                }
                if (texts != null) {
                    listener.onAdLoaded(LoadableAd.this);
                } else {
                    listener.onError(LoadableAd.this, new AdError("No fill for placement " + placementId));
                }
            }
        });
    }

    public void destroy() {
        destroyed = true;
    }
}
