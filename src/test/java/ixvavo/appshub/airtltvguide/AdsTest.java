/*
 * Robolectric tests of the ad slot that SelectionActivity and ImageDataActivity fill, of the
 * interstitials behind their buttons, and of the one the splash shows. Facebook ads fill only for
 * placement ids given to AdSettings.putAd, and AdMob is faked by the shadows below, which read
 * static fields set before an activity starts. Each test starts an activity and idles the main
 * looper so posted load answers arrive. It then checks the slot's children and view visibility, or
 * the log lines written by the app and the shadows.
 */
package ixvavo.appshub.airtltvguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.ads.AdSettings;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowViewGroup;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

/**
 * The native ad slot of both menus and the interstitials. Facebook ads come from the stand-in
 * SDK; AdMob fills only through the shadows below, as the real SDK has no network here.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {AdsTest.ShadowInterstitialAd.class, AdsTest.ShadowAdLoaderBuilder.class, AdsTest.ShadowAdLoader.class,
        AdsTest.ShadowUnifiedNativeAdView.class})
public class AdsTest {
    // Counts resets across the JVM. AdSettings keeps its static map between tests, so each reset
    // builds placement ids that no earlier putAd has used.
    private static int run;
    // Value of the shadowed isLoaded; false unless a test sets it before clicking.
    private static boolean admobInterstitialLoaded;
    // Ad the shadowed loadAd delivers; null means AdMob never answers.
    private static UnifiedNativeAd admobNativeAd;
    private static UnifiedNativeAd.OnUnifiedNativeAdLoadedListener admobNativeListener;

    // Replaces AdMob's InterstitialAd: isLoaded follows admobInterstitialLoaded, and show only
    // writes a log line the tests search for.
    @Implements(InterstitialAd.class)
    public static class ShadowInterstitialAd {
        @Implementation
        protected boolean isLoaded() {
            return admobInterstitialLoaded;
        }

        @Implementation
        protected void show() {
            Log.i("Ads", "AdMob interstitial shown");
        }
    }

    // Keeps the app's native listener and returns the real builder, so the rest of the app's
    // builder chain runs on it.
    @Implements(AdLoader.Builder.class)
    public static class ShadowAdLoaderBuilder {
        @RealObject
        private AdLoader.Builder builder;

        @Implementation
        protected AdLoader.Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            admobNativeListener = listener;
            return builder;
        }
    }

    // loadAd ignores the request and answers at once, on the calling thread, only when
    // admobNativeAd is set. It uses the listener from the latest forUnifiedNativeAd call, so that
    // call must come first.
    @Implements(AdLoader.class)
    public static class ShadowAdLoader {
        @Implementation
        protected void loadAd(AdRequest request) {
            if (admobNativeAd != null) {
                admobNativeListener.onUnifiedNativeAdLoaded(admobNativeAd);
            }
        }
    }

    /** The real view binds only the SDK's own ads. */
    @Implements(UnifiedNativeAdView.class)
    public static class ShadowUnifiedNativeAdView extends ShadowViewGroup {
        @Implementation
        protected void setNativeAd(UnifiedNativeAd ad) {
        }
    }

    /** Fresh ids each test, so ads put in the Facebook stand-in by one test don't fill another's loads. */
    @Before
    public void freshAdIds() {
        // run starts at 0, so the first reset gives banner-1 and fb-interstitial-1 and the second
        // gives banner-2. The ids are set before any activity starts, so its loads use them.
        run++;
        AppConstants.facebookNativeBannerAdId = "banner-" + run;
        AppConstants.facebookInterstitialAdId = "fb-interstitial-" + run;
        admobInterstitialLoaded = false;
        admobNativeAd = null;
        ShadowLog.clear();
    }

    // setup runs create, start and resume. Idling then runs the tasks posted to the main looper,
    // among them the Facebook load answers, so the slot is filled by the time this returns.
    private static <T extends Activity> T startAndLoad(Class<T> type) {
        T activity = Robolectric.buildActivity(type).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static ViewGroup slot(Activity menu) {
        return menu.findViewById(R.id.ll_ad_container);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    // Substring match over every captured line of any tag; true on the first hit.
    private static boolean logged(String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg.contains(message)) {
                return true;
            }
        }
        return false;
    }

    // Mockito mock with one image, a video controller that reports video as asked, and a fixed
    // headline, advertiser and 4.0 stars. Other getters, such as those for the icon and price,
    // give Mockito's null, and the checks for a gone icon and an invisible price rest on that.
    private static UnifiedNativeAd admobAd(Drawable drawable, boolean video) {
        NativeAd.Image image = mock(NativeAd.Image.class);
        when(image.getDrawable()).thenReturn(drawable);
        VideoController videoController = mock(VideoController.class);
        when(videoController.hasVideoContent()).thenReturn(video);
        UnifiedNativeAd ad = mock(UnifiedNativeAd.class);
        when(ad.getVideoController()).thenReturn(videoController);
        when(ad.getImages()).thenReturn(Collections.singletonList(image));
        when(ad.getHeadline()).thenReturn("Headline");
        when(ad.getAdvertiser()).thenReturn("Advertiser");
        when(ad.getStarRating()).thenReturn(4.0);
        return ad;
    }

    @Test
    public void facebookBannerFillsTheSlotOfBothMenus() {
        // putAd comes first in each pass and freshAdIds last, so the second menu loads under the
        // next run's id with its own ad.
        for (Class<? extends Activity> type : List.of(SelectionActivity.class, ImageDataActivity.class)) {
            AdSettings.putAd(AppConstants.facebookNativeBannerAdId, "Banner title", "1k users", "Install");
            ViewGroup slot = slot(startAndLoad(type));
            assertEquals(1, slot.getChildCount());
            assertEquals("Banner title", text(slot, R.id.native_ad_title));
            assertEquals("Install", text(slot, R.id.native_ad_call_to_action));
            // The click reaches the listener set through registerViewForInteraction, and the
            // message checked next is what the app's onAdClicked logs.
            slot.findViewById(R.id.native_ad_call_to_action).performClick();
            assertTrue(logged("Native ad clicked!"));
            freshAdIds();
        }
    }

    @Test
    public void admobNativeAdFillsTheSlotWhenFacebookHasNone() {
        ColorDrawable picture = new ColorDrawable(0xff3366cc);
        for (Class<? extends Activity> type : List.of(SelectionActivity.class, ImageDataActivity.class)) {
            // With no putAd the Facebook banner errors and AdMob's ad fills the slot; video true
            // shows the media view and hides the image, and false does the reverse.
            for (boolean video : new boolean[] {false, true}) {
                admobNativeAd = admobAd(picture, video);
                ViewGroup slot = slot(startAndLoad(type));
                assertEquals(1, slot.getChildCount());
                assertEquals("Headline", text(slot, R.id.ad_headline));
                assertEquals("Advertiser", text(slot, R.id.ad_advertiser));
                assertEquals(View.GONE, slot.findViewById(R.id.ad_app_icon).getVisibility());
                assertEquals(View.INVISIBLE, slot.findViewById(R.id.ad_price).getVisibility());
                assertEquals(video ? View.VISIBLE : View.GONE, slot.findViewById(R.id.ad_media).getVisibility());
                assertEquals(video ? View.GONE : View.VISIBLE, slot.findViewById(R.id.ad_image).getVisibility());
                freshAdIds();
            }
        }
    }

    @Test
    public void slotKeepsItsContentWithNoFill() {
        for (Class<? extends Activity> type : List.of(SelectionActivity.class, ImageDataActivity.class)) {
            assertEquals(0, slot(startAndLoad(type)).getChildCount());
        }
    }

    @Test
    public void guideButtonThreeShowsFacebookInterstitialFirst() {
        // Null texts are enough, because isAdLoaded only needs the placement to be in the map.
        AdSettings.putAd(AppConstants.facebookInterstitialAdId, null, null, null);
        admobInterstitialLoaded = true;
        // Both networks are ready; seeing only Facebook's message shows that Facebook is asked
        // before AdMob.
        startAndLoad(SelectionActivity.class).findViewById(R.id.button3).performClick();
        assertTrue(logged("Interstitial ad displayed."));
        assertFalse(logged("AdMob interstitial shown"));
    }

    @Test
    public void admobInterstitialIsTheFallbackOnBothMenus() {
        // Without putAd the Facebook interstitial gets no fill on either menu, which leaves AdMob.
        admobInterstitialLoaded = true;
        startAndLoad(SelectionActivity.class).findViewById(R.id.button3).performClick();
        assertTrue(logged("AdMob interstitial shown"));
        ShadowLog.clear();
        startAndLoad(ImageDataActivity.class).findViewById(R.id.button3).performClick();
        assertTrue(logged("AdMob interstitial shown"));
        assertFalse(logged("Interstitial ad displayed."));
    }

    @Test
    public void guideButtonFourTriesAdmobAlone() {
        // A Facebook ad is ready yet stays unused, and with admobInterstitialLoaded false the app
        // logs its not-loaded message.
        AdSettings.putAd(AppConstants.facebookInterstitialAdId, null, null, null);
        startAndLoad(SelectionActivity.class).findViewById(R.id.button4).performClick();
        assertFalse(logged("Interstitial ad displayed."));
        assertTrue(logged("The interstitial wasn't loaded yet."));
    }

    @Test
    public void splashShowsLoadedAdmobInterstitialAsItLeaves() {
        admobInterstitialLoaded = true;
        Robolectric.buildActivity(splashScreen.class).setup();
        // 4 s of idling reaches the splash's delayed step, which StartTest places at exactly 4000
        // ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(logged("AdMob interstitial shown"));
    }
}
