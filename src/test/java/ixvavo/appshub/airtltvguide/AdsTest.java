package ixvavo.appshub.airtltvguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.ads.AdSettings;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

/** The native ad slot of both menus and the interstitials, through the stand-in SDKs. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private static int run;

    /** Fresh ids each test, so ads put in the stand-ins by one test don't fill another's loads. */
    @Before
    public void freshAdIds() {
        run++;
        AppConstants.admobNativeAdUnitId = "native-" + run;
        AppConstants.admobInterstitialAdUnitId = "interstitial-" + run;
        AppConstants.facebookNativeBannerAdId = "banner-" + run;
        AppConstants.facebookInterstitialAdId = "fb-interstitial-" + run;
        ShadowLog.clear();
    }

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

    private static boolean logged(String message) {
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.msg.contains(message)) {
                return true;
            }
        }
        return false;
    }

    private static UnifiedNativeAd admobAd(final Drawable drawable, boolean video) {
        NativeAd.Image image = new NativeAd.Image() {
            @Override
            public Drawable getDrawable() {
                return drawable;
            }
        };
        return new UnifiedNativeAd("Headline", "Body", "Open", null, Collections.singletonList(image),
                null, 4.0, "Store", "Advertiser", video);
    }

    @Test
    public void facebookBannerFillsTheSlotOfBothMenus() {
        for (Class<? extends Activity> type : List.of(SelectionActivity.class, ImageDataActivity.class)) {
            AdSettings.putAd(AppConstants.facebookNativeBannerAdId, "Banner title", "1k users", "Install");
            ViewGroup slot = slot(startAndLoad(type));
            assertEquals(1, slot.getChildCount());
            assertEquals("Banner title", text(slot, R.id.native_ad_title));
            assertEquals("Install", text(slot, R.id.native_ad_call_to_action));
            slot.findViewById(R.id.native_ad_call_to_action).performClick();
            assertTrue(logged("Native ad clicked!"));
            freshAdIds();
        }
    }

    @Test
    public void admobNativeAdFillsTheSlotWhenFacebookHasNone() {
        ColorDrawable picture = new ColorDrawable(0xff3366cc);
        for (Class<? extends Activity> type : List.of(SelectionActivity.class, ImageDataActivity.class)) {
            for (boolean video : new boolean[] {false, true}) {
                AdRequest.putAd(AppConstants.admobNativeAdUnitId, admobAd(picture, video));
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
        AdSettings.putAd(AppConstants.facebookInterstitialAdId, null, null, null);
        AdRequest.putAd(AppConstants.admobInterstitialAdUnitId, null);
        startAndLoad(SelectionActivity.class).findViewById(R.id.button3).performClick();
        assertTrue(logged("Interstitial ad displayed."));
        assertFalse(logged("AdMob interstitial shown"));
    }

    @Test
    public void admobInterstitialIsTheFallbackOnBothMenus() {
        AdRequest.putAd(AppConstants.admobInterstitialAdUnitId, null);
        startAndLoad(SelectionActivity.class).findViewById(R.id.button3).performClick();
        assertTrue(logged("AdMob interstitial shown"));
        ShadowLog.clear();
        startAndLoad(ImageDataActivity.class).findViewById(R.id.button3).performClick();
        assertTrue(logged("AdMob interstitial shown"));
        assertFalse(logged("Interstitial ad displayed."));
    }

    @Test
    public void guideButtonFourTriesAdmobAlone() {
        AdSettings.putAd(AppConstants.facebookInterstitialAdId, null, null, null);
        startAndLoad(SelectionActivity.class).findViewById(R.id.button4).performClick();
        assertFalse(logged("Interstitial ad displayed."));
        assertTrue(logged("The interstitial wasn't loaded yet."));
    }

    @Test
    public void splashShowsLoadedAdmobInterstitialAsItLeaves() {
        AdRequest.putAd(AppConstants.admobInterstitialAdUnitId, null);
        Robolectric.buildActivity(splashScreen.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertTrue(logged("AdMob interstitial shown"));
    }
}
