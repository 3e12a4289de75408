/*
 * Shows a menu of seven buttons: six open GuideDataActivity with an int extra under "count" from 1
 * to 6, and the seventh opens ImageDataActivity. onCreate loads a Facebook native banner into
 * ll_ad_container and falls back to an AdMob native ad if the banner reports an error. Each
 * onResume loads a new Facebook interstitial and a new AdMob interstitial. Buttons 3, 5 and the
 * image button try the Facebook ad and fall back to AdMob, button 4 tries AdMob only, and buttons
 * 1, 2 and 6 show no ad. The ad objects live in fields shared by the load, show and onDestroy
 * methods.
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

public class SelectionActivity extends AppCompatActivity {
    /**
     * Null until the first onResume. After that, each loadFacebookInterstitial destroys the
     * current one and replaces it, and onDestroy destroys the last one.
     */
    private InterstitialAd facebookInterstitialAd;
    /**
     * A new instance is assigned on every loadAdmobInterstitial call. That call runs on each
     * onResume and again whenever the Facebook interstitial reports an error.
     */
    private com.google.android.gms.ads.InterstitialAd admobInterstitialAd;
    /**
     * Set to "count" in initButtons before any click listener can read it.
     */
    private String extraCountKey;
    //Fb banner
    private NativeAdLayout nativeBannerAdLayout;
    /**
     * Rebuilt on every Facebook banner load inside a fresh NativeAdLayout held in
     * nativeBannerAdLayout.
     */
    private LinearLayout nativeBannerView;
    /**
     * Created in loadNativeBannerAd. onAdLoaded compares the loaded ad with this field so that
     * only the latest request is rendered, and onDestroy destroys it.
     */
    private NativeBannerAd nativeBannerAd;
    /**
     * Found in onCreate. The Facebook banner's error fallback reads this field rather than the
     * container argument it was given.
     */
    private LinearLayout adContainer;
                                                      //initializing buttons
    Button guideButton1,guideButton2,guideButton3,guideButton4,guideButton5,guideButton6,imageButton;

    /**
     * Static, so it depends only on its arguments. It builds an AdLoader for the AdMob native unit
     * id; when an ad arrives, it inflates ad_unifiedsmall, fills it through populateNativeAdView
     * and replaces whatever adContainer holds. Load failures are only logged with their error
     * code.
     */
    public static void loadNativeAd(final Context context, final LinearLayout adContainer) {
        AdLoader.Builder builder= new AdLoader.Builder(context,AppConstants.admobNativeAdUnitId);

        builder.forUnifiedNativeAd(new UnifiedNativeAd.OnUnifiedNativeAdLoadedListener() {
                    @Override
                    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
                        // Inflated with no parent, so the view takes its layout params from
                        // adContainer when it is added there.
                        final UnifiedNativeAdView adView = (UnifiedNativeAdView) LayoutInflater.from(context).inflate(R.layout.ad_unifiedsmall, null);
                        populateNativeAdView(unifiedNativeAd, adView);
                        if (adContainer != null) {
                            adContainer.removeAllViews();
                        }
                        adContainer.addView(adView);
                    }
                });

        // Default VideoOptions, wrapped in NativeAdOptions with no setting changed from the
        // builder defaults.
        VideoOptions videoOptions = new VideoOptions.Builder().build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();

        builder.withNativeAdOptions(adOptions);
        builder.withAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.e("Ad native int load :", String.valueOf(errorCode));
            }
        });

        // The request is sent only here, after the ad listener and the options are attached to the
        // builder.
        AdRequest adRequest = new AdRequest.Builder().build();
                    builder.build().loadAd(adRequest);
    }

    /**
     * Binds the ad's assets to the views of ad_unifiedsmall, using the MediaView for video ads and
     * the ImageView otherwise. Any optional asset that is null hides its view. setNativeAd is
     * called last, after every asset view is registered and filled.
     */
    private static void populateNativeAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        VideoController vc = nativeAd.getVideoController();

        // The callback only calls the default onVideoEnd, so the end of a video has no visible
        // effect.
        vc.setVideoLifecycleCallbacks(new VideoController.VideoLifecycleCallbacks() {
            public void onVideoEnd() {
                super.onVideoEnd();
            }
        });

        MediaView mediaView = adView.findViewById(R.id.ad_media);
        ImageView mainImageView = adView.findViewById(R.id.ad_image);


        // Video ads show the MediaView and hide the image. Other ads do the reverse and draw the
        // first entry of getImages().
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

        // Each asset view is registered on adView before it is filled, so the getters below return
        // these same views.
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

        // A missing icon is set to GONE and frees its space. Missing price, store, rating and
        // advertiser use INVISIBLE and keep their layout space.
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

        // Called after all asset views are set and filled, so the ad is tied to the finished view.
        adView.setNativeAd(nativeAd);
    }
    /**
     * Creates a Facebook native banner bound to this activity (the context argument is used only
     * for the NativeAdLayout), attaches a listener and requests the ad. On load it renders
     * view_fbnativebanner into the adContainer argument. On error it calls loadNativeAd with the
     * adContainer field instead.
     */
    public void loadNativeBannerAd(final Context context, final LinearLayout adContainer) {
        // Instantiate a NativeBannerAd object.
        nativeBannerAd = new NativeBannerAd(this,AppConstants.facebookNativeBannerAdId);

        // Set a listener to be informed on loading and error attempts
        nativeBannerAd.setAdListener(new NativeAdListener() {

            @Override
            public void onMediaDownloaded(Ad ad) {
                Log.e("Tag FB", "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                    // fall back to the AdMob native ad in the activity's container
                    loadNativeAd(SelectionActivity.this,SelectionActivity.this.adContainer);
            }

            @Override
            public void onAdLoaded(Ad ad) {

                Log.d("Tag FB", "Native ad is loaded and ready to be displayed!");
                // Only handle the current ad
                if (nativeBannerAd == null || nativeBannerAd != ad) {
                    // An ad that is not the one currently in the field is ignored. For example, an
                    // earlier request is dropped once a newer NativeBannerAd has been assigned.
                    return;
                }
                // Unregister last ad
                nativeBannerAd.unregisterView();

                // Add the Ad view into the ad container.
                nativeBannerAdLayout = new NativeAdLayout(context);
                // The inflater uses the activity, while the layout wrapper above uses the passed
                // context. When called from onCreate, both are this activity.
                LayoutInflater inflater = LayoutInflater.from(SelectionActivity.this);
                // Inflate the Ad view.
                nativeBannerView = (LinearLayout) inflater.inflate(R.layout.view_fbnativebanner, nativeBannerAdLayout, false);
                if (adContainer != null) {
                    adContainer.removeAllViews();
                }
                // The container gets the NativeAdLayout and the banner view goes inside it, so
                // that AdOptionsView below can be given that layout.
                adContainer.addView(nativeBannerAdLayout);
                nativeBannerAdLayout.addView(nativeBannerView);

                // Add the AdChoices icon
                RelativeLayout adChoicesContainer =  nativeBannerView.findViewById(R.id.ad_choices_container);
                AdOptionsView adOptionsView = new AdOptionsView(SelectionActivity.this, nativeBannerAd, nativeBannerAdLayout);
                adChoicesContainer.removeAllViews();
                // The container is cleared first, then index 0 puts the AdChoices view as its
                // first child.
                adChoicesContainer.addView(adOptionsView, 0);

                // Create native UI using the ad metadata.
                TextView nativeAdTitle =  nativeBannerView.findViewById(R.id.native_ad_title);
                TextView nativeAdSocialContext = nativeBannerView.findViewById(R.id.native_ad_social_context);
                TextView sponsoredLabel =  nativeBannerView.findViewById(R.id.native_ad_sponsored_label);
                AdIconView nativeAdIcon =  nativeBannerView.findViewById(R.id.native_icon_view);
                Button nativeAdCallToAction =  nativeBannerView.findViewById(R.id.native_ad_call_to_action);

                // Set the Text.
                nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
                // When the ad has no call to action, the button stays in the layout as INVISIBLE,
                // so the row keeps its size.
                nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
                nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
                nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
                sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

                // Register the Title and CTA button to listen for clicks.
                List<View> clickableViews = new ArrayList<>();
                // Only the title and the call-to-action button are clickable. The icon is passed
                // separately as the ad's icon view.
                clickableViews.add(nativeAdTitle);
                clickableViews.add(nativeAdCallToAction);
                nativeBannerAd.registerViewForInteraction(
                        nativeBannerView,
                        nativeAdIcon,
                        clickableViews);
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
    @Override
    public void onCreate(final Bundle savedInstanceState) {        // Calling onCreate Method
        // Order matters here: setContentView must come before initButtons and findViewById, or
        // those lookups find no views.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selection);      // activity_selection.xml implemented
        initButtons();
        // Shows the up/home arrow. getSupportActionBar() is used without a null check, so the
        // theme must supply an action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        //calling function to show ad
        adContainer = findViewById(R.id.ll_ad_container);
        // The banner request starts only after the adContainer field is set, because the error
        // fallback reads that field.
        loadNativeBannerAd(this, adContainer);
    }

    @Override
    protected void onDestroy() {
        // onCreate always assigns nativeBannerAd, so it has no null check here. The Facebook
        // interstitial stays null if onResume never ran.
        nativeBannerAd.destroy();
        if (facebookInterstitialAd != null) {
            facebookInterstitialAd.destroy();
        }
        super.onDestroy();
    }


    @Override
    protected void onResume() {
        // Every resume, including a return from GuideDataActivity after a button press, replaces
        // both interstitials with new ones. An ad shown on a click is therefore replaced when the
        // user comes back.
        super.onResume();
        // The Facebook load goes first. If it later reports an error, its listener loads another
        // AdMob interstitial, which replaces the one started on the next line.
        loadFacebookInterstitial();
        loadAdmobInterstitial();
    }

    /**
     * Assigns a new AdMob interstitial to the field and starts loading it. The listener only logs
     * a successful load or the failure code.
     */
    public void loadAdmobInterstitial() {
        // Instantiate an InterstitialAd
        admobInterstitialAd = new com.google.android.gms.ads.InterstitialAd(this);
        admobInterstitialAd.setAdUnitId(AppConstants.admobInterstitialAdUnitId);
        admobInterstitialAd.loadAd(new AdRequest.Builder().build());
        admobInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                Log.e("TAG Admob","The interstitial wasn't loaded yet :"+i);
            }

            @Override
            public void onAdLoaded() {
                Log.e("TAG Admob","The interstitial loaded.");
            }

            // Close, leave-application and open events are received but do nothing.
            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdOpened() {

            }
        });

    }

    /**
     * Looks up the seven buttons and wires their clicks, so it must run after setContentView. Each
     * guide button starts GuideDataActivity with its own number under extraCountKey. For example,
     * button 4 sends count=4 and then tries the AdMob interstitial.
     */
    public void initButtons(){
        guideButton1=findViewById(R.id.button1);    //linking buttons with xml code for 1st button
        guideButton2=findViewById(R.id.button2);    //for 2nd button
        guideButton3=findViewById(R.id.button3);    //for 3rd button
        guideButton4=findViewById(R.id.button4);    //for 4th button
        guideButton5=findViewById(R.id.button5); //for 5th button
        guideButton6=findViewById(R.id.button6);    //for 6th button
        imageButton=findViewById(R.id.button7);     //for 7th button

        extraCountKey = "count";        //intent extra key for the selected guide

        guideButton1.setOnClickListener(new View.OnClickListener() {    //initializing setonclick method for 1st button
            @Override
            public void onClick(View v) {        //onclick method
                Intent intent = new Intent(SelectionActivity.this,GuideDataActivity.class);     //initializing an intent between selection activity through guide data activity throwing button count 1 value
                intent.putExtra(extraCountKey, 1);      //calling extra count for button count 1
                startActivity(intent);                      //starting activity from above intent
            }

        });

        // Button 2, like buttons 1 and 6, opens its guide without requesting any interstitial.
        guideButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SelectionActivity.this,GuideDataActivity.class);
                intent.putExtra(extraCountKey,2);
                startActivity(intent);
            }
        });

        guideButton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SelectionActivity.this,GuideDataActivity.class);
                intent.putExtra(extraCountKey,3);
                // The guide is started first and the ad is requested afterwards, so a missing or
                // unloaded ad never blocks the navigation.
                startActivity(intent);
                // showing interstitial ad to user here
                showFacebookInterstitial();
            }
        });

        // Unlike buttons 3 and 5, button 4 goes straight to the AdMob interstitial without trying
        // Facebook.
        guideButton4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SelectionActivity.this, GuideDataActivity.class);
                intent.putExtra(extraCountKey, 4);
                startActivity(intent);
                // showing interstitial ad to user here
                showAdmobInterstitial();
            }
        });

        // Same pattern as button 3: open guide 5, then try Facebook with the AdMob fallback.
        guideButton5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(SelectionActivity.this,GuideDataActivity.class);
                intent.putExtra(extraCountKey,5);
                startActivity(intent);
                // showing interstitial ad to user here
                showFacebookInterstitial();
            }
        });

        guideButton6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view){
                Intent intent = new Intent(SelectionActivity.this,GuideDataActivity.class);
                intent.putExtra(extraCountKey,6);
                startActivity(intent);
            }
        });



        // The image button sends no extra, so ImageDataActivity receives only the target class.
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(SelectionActivity.this,ImageDataActivity.class);
                startActivity(intent);
                // showing interstitial ad to user here
                showFacebookInterstitial();
            }
        });


    }

    /**
     * Each call destroys the previous Facebook interstitial, then creates a new one in the field.
     * Its listener only logs, except on error.
     */
    public void loadFacebookInterstitial() {
        if (facebookInterstitialAd != null) {
            facebookInterstitialAd.destroy();
        }
        facebookInterstitialAd = new InterstitialAd(this, AppConstants.facebookInterstitialAdId);
        facebookInterstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                Log.e("Tag FB", "Interstitial ad displayed.");
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Log.e("Tag FB", "Interstitial ad dismissed.");
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("Tag FB", "Interstitial ad failed to load: " + adError.getErrorMessage());
                // Any Facebook error loads a fresh AdMob interstitial. It replaces the one from
                // onResume, so the fallback in showFacebookInterstitial has an AdMob ad to try.
                loadAdmobInterstitial();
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
        });
        // The load starts only after the listener is attached, so the error fallback above cannot
        // be missed.
        facebookInterstitialAd.loadAd();
    }

    /**
     * Shows only when the field is set and isLoaded() returns true. Otherwise it only logs, and
     * nothing is retried later.
     */
    public void showAdmobInterstitial() {
        if (admobInterstitialAd != null && admobInterstitialAd.isLoaded()) {
            admobInterstitialAd.show();
        } else {
            Log.e("TAG Admob","The interstitial wasn't loaded yet.");
        }
    }

    /**
     * Shows the Facebook interstitial if it has finished loading, and otherwise falls through to
     * showAdmobInterstitial. One click therefore shows at most one ad, and only if one of the two
     * is ready.
     */
    public void showFacebookInterstitial() {
        if (facebookInterstitialAd != null && facebookInterstitialAd.isAdLoaded()) {
            facebookInterstitialAd.show();
        } else {
            Log.d("Tag FB", "Interstitial ad is not loaded or not ready to be displayed!");
            showAdmobInterstitial();
        }
    }


}
