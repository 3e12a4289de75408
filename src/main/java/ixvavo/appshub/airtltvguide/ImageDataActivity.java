/*
 * Shows twelve buttons that each open ViewimageActivity with their number (1 to 12) under the
 * "imageselect" extra, and fills an ad slot with a native ad. onCreate wires the buttons and
 * requests a Facebook native banner for ll_ad_container; if that request errors, an AdMob native
 * ad is loaded into the same container instead. Each onResume replaces the Facebook interstitial,
 * and buttons 3, 5, 6, 8, 11 and 12 try to show it right after starting the viewer. When it isn't
 * ready they fall back to an AdMob interstitial, which is only loaded after the Facebook
 * interstitial reports an error. onDestroy destroys the Facebook ads.
 */
package ixvavo.appshub.airtltvguide;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.ArrayList;
import java.util.List;

public class ImageDataActivity extends AppCompatActivity {
    /**
     * Assigned in initViews from button1 to button12; each button's position in this list is the
     * int it sends to the viewer.
     */
    Button firstButton, secondButton, thirdButton, fourthButton, fifthButton, sixthButton, seventhButton, eighthButton, ninthButton, tenthButton, eleventhButton, twelfthButton;
    /**
     * Set to "imageselect" in initViews before any listener can run; the listeners read it only at
     * click time.
     */
    private String extraKey;
    /**
     * A fresh wrapper is built on each Facebook banner load; it is the child placed in the ad
     * container.
     */
    private NativeAdLayout nativeAdLayout;
    /**
     * Banner layout inflated from view_fbnativebanner, then added inside nativeAdLayout.
     */
    private LinearLayout nativeBannerView;
    /**
     * Set in onCreate. The Facebook banner's error path reads this field rather than its container
     * argument; on the onCreate path both are the same view.
     */
    private LinearLayout adContainer;
    /**
     * The banner currently being loaded. onAdLoaded compares the delivered ad against it, and
     * onDestroy destroys it.
     */
    private NativeBannerAd nativeBannerAd;


    /**
     * Requests one AdMob native ad asynchronously. On success it inflates ad_unifiedsmall, fills
     * it through populateNativeAdView and puts it into the container. On failure it only logs, so
     * the container keeps whatever it already holds. Called as the fallback when the Facebook
     * banner errors.
     */
    public static void loadNativeAd(final Context context, final LinearLayout container) {
        AdLoader.Builder builder = new AdLoader.Builder(context, AppConstants.admobNativeAdUnitId);
        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
            @Override
            public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                // Inflated with no parent, so the container's addView supplies the layout params
                // for the ad root.
                UnifiedNativeAdView adView = (UnifiedNativeAdView) LayoutInflater.from(context).inflate(R.layout.ad_unifiedsmall, null);
                populateNativeAdView(unifiedNativeAd, adView);
                if (container != null) {
                    // Clearing first makes a later successful load replace the shown ad instead of
                    // stacking a second one.
                    container.removeAllViews();
                }
                container.addView(adView);
            }
        });
        // Default video options, passed through NativeAdOptions so video ads can play in the
        // MediaView.
        VideoOptions videoOptions = new VideoOptions.Builder().build();
        NativeAdOptions.Builder nativeAdOptionsBuilder = new NativeAdOptions.Builder();
        nativeAdOptionsBuilder.setVideoOptions(videoOptions);
        builder.withNativeAdOptions(nativeAdOptionsBuilder.build());
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // The error code is only logged; no retry or other fallback follows.
                Log.e("Ad native int load :", errorCode + "");
            }
        });
        AdLoader adLoader = builder.build();
        // Returns at once; the listeners above fire later on load or failure.
        adLoader.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Registers each asset view with adView, writes the ad's values into it, and hides the views
     * whose asset is null. setNativeAd comes last, after every view is bound, so the SDK tracks
     * the view in its filled state.
     */
    private static void populateNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        VideoController vc = nativeAd.getVideoController();
        // The callback only calls super and adds no behavior of its own.
        vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            @Override
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });
        MediaView mediaView = adView.findViewById(R.id.ad_media);
        ImageView mainImageView = adView.findViewById(R.id.ad_image);
        // Exactly one of the media view and the main image is visible. The else branch draws the
        // first entry of nativeAd.getImages(), so that list must not be empty.
        if (vc.hasVideoContent()) {
            adView.setMediaView(mediaView);
            mainImageView.setVisibility(View.GONE);
            mediaView.setVisibility(View.VISIBLE);
        } else {
            adView.setImageView(mainImageView);
            mediaView.setVisibility(View.GONE);
            mainImageView.setVisibility(View.VISIBLE);
            mainImageView.setImageDrawable(nativeAd.getImages().get(0).getDrawable());
        }
        // These calls tell the SDK which child shows each asset; the getters below return these
        // same views, cast to the type each one is in ad_unifiedsmall.
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());
        ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        // A missing icon is GONE and frees its space, while a missing price, store, rating or
        // advertiser is INVISIBLE and keeps the layout's spacing.
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
        }

        if (nativeAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
        }

        if (nativeAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getAdvertiser() == null) {
            adView.getAdvertiserView().setVisibility(View.INVISIBLE);
        } else {
            ((TextView) adView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            adView.getAdvertiserView().setVisibility(View.VISIBLE);
        }
        adView.setNativeAd(nativeAd);
    }

    /**
     * Creates a NativeBannerAd, attaches a listener and starts the load. The result arrives in the
     * listener: a load renders into container, and an error hands over to the AdMob native loader.
     * The context argument is used only for the NativeAdLayout; inflation and the options view use
     * the activity.
     */
    public void loadFacebookNativeBanner(final Context context, final LinearLayout container) {

        nativeBannerAd = new NativeBannerAd(this, AppConstants.facebookNativeBannerAdId);
        nativeBannerAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
                Log.e("Tag FB", "Native ad finished downloading all assets.");
            }

            // Targets the adContainer field, not the container parameter.
            @Override
            public void onError(Ad ad, AdError adError) {
                // Fall back to an AdMob native ad
                loadNativeAd(ImageDataActivity.this, adContainer);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d("Tag FB", "Native ad is loaded and ready to be displayed!");
                // Ignores a callback for any ad other than the one in the field, so only the
                // latest request is drawn.
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    return;
                }
                // Drops any earlier interaction binding before the views are rebuilt and
                // registered again at the end.
                nativeBannerAd.unregisterView();
                nativeAdLayout = new NativeAdLayout(context);
                nativeBannerView = (LinearLayout) LayoutInflater.from(ImageDataActivity.this).inflate(R.layout.view_fbnativebanner, nativeAdLayout, false);
                if (container != null) {
                    container.removeAllViews();
                }
                // The wrapper goes into the container first, and the inflated banner then goes
                // inside the wrapper.
                container.addView(nativeAdLayout);
                nativeAdLayout.addView(nativeBannerView);
                RelativeLayout adChoicesContainer = nativeBannerView.findViewById(R.id.ad_choices_container);
                // The AdChoices control is built for this ad and layout and put at index 0 of its
                // cleared slot.
                AdOptionsView adOptionsView = new AdOptionsView(ImageDataActivity.this, nativeBannerAd, nativeAdLayout);
                adChoicesContainer.removeAllViews();
                adChoicesContainer.addView(adOptionsView, 0);
                TextView nativeAdTitle = nativeBannerView.findViewById(R.id.native_ad_title);
                TextView nativeAdSocialContext = nativeBannerView.findViewById(R.id.native_ad_social_context);
                TextView sponsoredLabel = nativeBannerView.findViewById(R.id.native_ad_sponsored_label);
                AdIconView nativeAdIconView = nativeBannerView.findViewById(R.id.native_icon_view);
                Button nativeAdCallToAction = nativeBannerView.findViewById(R.id.native_ad_call_to_action);
                nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
                // INVISIBLE rather than GONE, so the row keeps its shape when the ad has no
                // action.
                nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
                nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
                sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());
                // Only the title and the action button react to taps; the icon is passed to the
                // SDK as the separate icon view.
                List<View> clickableViews = new ArrayList<>();
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);
                nativeBannerAd.registerViewForInteraction(nativeBannerView, nativeAdIconView, clickableViews);
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d("Tag FB", "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d("Tag FB", "Native ad impression logged!");
            }
        });

        // Request an ad
        nativeBannerAd.loadAd();
    }

    /**
     * setContentView must come before initViews because the button lookups need the inflated
     * layout.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_imageselection);
        initViews();
        // Shows the Up arrow and the home slot on the action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        // Assigned before the banner load starts, so the banner's error fallback finds a
        // container.
        adContainer = findViewById(R.id.ll_ad_container);
        loadFacebookNativeBanner(ImageDataActivity.this, adContainer);
    }

    @Override
    protected void onDestroy() {
        // Destroys the native banner and whichever Facebook interstitial was created most recently.
        nativeBannerAd.destroy();
        // interstitialAd is only assigned once onResume has run.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }

    /**
     * A new Facebook interstitial is created and loaded on every resume, including the first one
     * after onCreate; the previous one is destroyed first.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadFacebookInterstitial();
    }

    /**
     * The current Facebook interstitial: replaced in loadFacebookInterstitial, shown by
     * showFacebookInterstitial and destroyed in onDestroy.
     */
    private InterstitialAd interstitialAd;

    /**
     * Creates a new AdMob interstitial in the field and starts its load. Only the Facebook
     * interstitial's error callback calls this, so the AdMob ad exists only after a Facebook
     * failure. The listener only logs load success and failure; its other callbacks are empty.
     */
    public void loadAdMobInterstitial() {
        adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(this);
        adMobInterstitial.setAdUnitId(AppConstants.admobInterstitialAdUnitId);
        adMobInterstitial.loadAd(new AdRequest.Builder().build());
        adMobInterstitial.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdFailedToLoad(int i) {
                // The int is the AdMob error code for this load.
                Log.e("TAG Admob", "The interstitial wasn't loaded yet :" + i);
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdLoaded() {
                Log.e("TAG Admob", "The interstitial loaded.");
            }

            @Override
            public void onAdOpened() {
            }
        });

    }

    /**
     * Null until the first Facebook interstitial error; showAdMobInterstitial checks both null and
     * isLoaded before using it.
     */
    private com.google.android.gms.ads.InterstitialAd adMobInterstitial;

    /**
     * Finds the twelve buttons, sets the extra key, and gives each button a listener that starts
     * ViewimageActivity with its 1-based index as an int extra; for example the tenth button sends
     * 10. Buttons 3, 5, 6, 8, 11 and 12 also request an interstitial after starting the viewer.
     */
    public void initViews() {
        firstButton = findViewById(R.id.button1);
        secondButton = findViewById(R.id.button2);
        thirdButton = findViewById(R.id.button3);
        fourthButton = findViewById(R.id.button4);
        fifthButton = findViewById(R.id.button5);
        sixthButton = findViewById(R.id.button6);
        seventhButton = findViewById(R.id.button7);
        eighthButton = findViewById(R.id.button8);
        ninthButton = findViewById(R.id.button9);
        tenthButton = findViewById(R.id.button10);
        eleventhButton = findViewById(R.id.button11);
        twelfthButton = findViewById(R.id.button12);
        // This key is shared by all twelve listeners, so the viewer reads one int to learn which
        // button was pressed.
        extraKey = "imageselect";
        firstButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(ImageDataActivity.this, ViewimageActivity.class);
                // The first button sends 1; the other listeners differ only in this number and in
                // whether they show an interstitial.
                intent.putExtra(extraKey, 1);
                startActivity(intent);
            }
        });

        secondButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ImageDataActivity.this, ViewimageActivity.class);
                intent.putExtra(extraKey, 2);
                startActivity(intent);
            }
        });

        thirdButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ImageDataActivity.this, ViewimageActivity.class);
                intent.putExtra(extraKey, 3);
                startActivity(intent);
                // startActivity only queues the launch, so the interstitial is asked for in the
                // same click, right after the viewer is started.
                showFacebookInterstitial();
            }
        });

        fourthButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ImageDataActivity.this, ViewimageActivity.class);
                intent.putExtra(extraKey, 4);
                startActivity(intent);
            }
        });

        fifthButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ImageDataActivity.this, ViewimageActivity.class);
                intent.putExtra(extraKey, 5);
                startActivity(intent);
                showFacebookInterstitial();
            }
        });

        sixthButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ImageDataActivity.this, ViewimageActivity.class);
                intent.putExtra(extraKey, 6);
                startActivity(intent);
                showFacebookInterstitial();
            }
        });

        seventhButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ImageDataActivity.this, ViewimageActivity.class);
                intent.putExtra(extraKey, 7);
                startActivity(intent);
            }
        });

        eighthButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ImageDataActivity.this, ViewimageActivity.class);
                intent.putExtra(extraKey, 8);
                startActivity(intent);
                showFacebookInterstitial();
            }
        });

        ninthButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ImageDataActivity.this, ViewimageActivity.class);
                intent.putExtra(extraKey, 9);
                startActivity(intent);
            }
        });

        tenthButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ImageDataActivity.this, ViewimageActivity.class);
                intent.putExtra(extraKey, 10);
                startActivity(intent);
            }
        });

        eleventhButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ImageDataActivity.this, ViewimageActivity.class);
                intent.putExtra(extraKey, 11);
                startActivity(intent);
                showFacebookInterstitial();
            }
        });

        twelfthButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ImageDataActivity.this, ViewimageActivity.class);
                intent.putExtra(extraKey, 12);
                startActivity(intent);
                showFacebookInterstitial();
            }
        });
    }

    /**
     * Destroys the previous interstitial before creating and loading a new one, so the field holds
     * only the one from the latest call. Its listener mainly logs; an error starts the AdMob
     * fallback load, ready for a later show.
     */
    public void loadFacebookInterstitial() {
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        interstitialAd = new InterstitialAd(this, AppConstants.facebookInterstitialAdId);
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // The error message text from AdError is logged before the fallback starts.
                Log.e("Tag FB", "Interstitial ad failed to load: " + adError.getErrorMessage());
                // Fall back to an AdMob interstitial
                loadAdMobInterstitial();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d("Tag FB", "Interstitial ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d("Tag FB", "Interstitial ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d("Tag FB", "Interstitial ad impression logged!");
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.e("Tag FB", "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Log.e("Tag FB", "Interstitial ad dismissed.");
            }
        });
        // Asynchronous: isAdLoaded in showFacebookInterstitial stays false until this load
        // completes.
        interstitialAd.loadAd();
    }

    /**
     * Shows the AdMob interstitial only if it exists and has finished loading; otherwise it just
     * logs. It never starts a load itself.
     */
    public void showAdMobInterstitial() {
        if (adMobInterstitial != null && adMobInterstitial.isLoaded()) {
            adMobInterstitial.show();
        } else {
            Log.e("TAG Admob", "The interstitial wasn't loaded yet.");
        }
    }

    /**
     * Tries the Facebook interstitial first, then AdMob. For example, if the Facebook load failed
     * on resume and the AdMob fallback has since loaded, a tap on button 3 shows the AdMob ad. If
     * neither is ready, only log lines are written and the viewer opens with no interstitial.
     */
    public void showFacebookInterstitial() {
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            interstitialAd.show();
        } else {
            Log.d("Tag FB", "Interstitial ad is not loaded or not ready to be displayed!");
            showAdMobInterstitial();
        }
    }
}
