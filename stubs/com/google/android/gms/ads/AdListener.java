package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK's AdListener (that SDK is not served here). Its members
 * keep the names the app calls: d() is told when an ad has loaded and c() when an interstitial is
 * shown; a() and e() are hooks this stand-in never calls.
 */
public abstract class AdListener {
    public void onAdFailedToLoad(int errorCode) {
    }

    public void a() {
    }

    public void c() {
    }

    public void d() {
    }

    public void e() {
    }
}
