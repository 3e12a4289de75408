/*
 * Holds public, non-final static strings: an app title, two links, and the ad ids that
 * SelectionActivity and splashScreen pass to the AdMob and Facebook ad loaders.
 */
package ixvavo.appshub.airtltvguide;

public class AppConstants {
    public static String appTitle="Tips for Airtel TV";
        public static String privacyPolicyUrl="https://privacy.example/privacy-policy.html";
        public static String developerUrl="https://play.google.com/store/apps/developer?id=Example+Developer";

    // Admob
    public static String admobNativeAdUnitId="YOUR_ADMOB_NATIVE_AD_UNIT_ID";
    /**
     * Read by both SelectionActivity.loadAdmobInterstitial and splashScreen.loadInterstitialAd.
     */
    public static String admobInterstitialAdUnitId="YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID";

    //FbAudienceNetwork
    public static String facebookNativeAdId="YOUR_FACEBOOK_NATIVE_PLACEMENT_ID";
    /**
     * Read by SelectionActivity.loadNativeBannerAd; facebookNativeAdId above is not read by these
     * activities.
     */
    public static String facebookNativeBannerAdId="YOUR_FACEBOOK_NATIVE_BANNER_PLACEMENT_ID";
    public static String facebookInterstitialAdId="YOUR_FACEBOOK_INTERSTITIAL_PLACEMENT_ID";
}
