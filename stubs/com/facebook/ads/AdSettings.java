package com.facebook.ads;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Facebook Audience Network SDK's AdSettings. There is no network: every load
 * answers later on the main thread with no fill through onError, unless a test has put an ad for
 * that placement id through putAd, which nothing but tests calls.
 */
public class AdSettings {
    static final Map<String, String[]> ADS = new HashMap<>();

    /** Tests only: loads for this placement fill with an ad of these texts (any, for an interstitial). */
    public static void putAd(String placementId, String advertiserName, String socialContext, String callToAction) {
        ADS.put(placementId, new String[] {advertiserName, socialContext, callToAction});
    }
}
