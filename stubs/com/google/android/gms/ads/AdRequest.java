package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Google Mobile Ads SDK's AdRequest. There is no network: every load answers
 * later on the main thread with no fill (error code 3), unless a test has put an ad for that ad
 * unit id through putAd, which nothing but tests calls.
 */
public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;
    private static final Map<String, UnifiedNativeAd> ADS = new HashMap<>();

    /** Tests only: loads for this ad unit id fill with this ad (any ad, or null, for an interstitial). */
    public static void putAd(String adUnitId, UnifiedNativeAd ad) {
        ADS.put(adUnitId, ad);
    }

    /**
     * Posts the answer to a load: filled with the ad put for this id, then the listener's d(), or
     * the listener's no fill. The listener is read when the answer comes.
     */
    static void answer(final String adUnitId, final Answer answer) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                boolean filled = ADS.containsKey(adUnitId);
                if (filled) {
                    answer.filled(ADS.get(adUnitId));
                }
                AdListener listener = answer.listener();
                if (listener == null) {
                    return;
                }
                if (filled) {
                    listener.d();
                } else {
                    listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    interface Answer {
        void filled(UnifiedNativeAd ad);

        AdListener listener();
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
