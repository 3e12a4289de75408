package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Facebook Audience Network SDK's NativeBannerAd: its texts are what a test put
 * in AdSettings, and the views registered for interaction report clicks through onAdClicked.
 */
public class NativeBannerAd extends LoadableAd {
    private final List<View> clickableViews = new ArrayList<>();

    public NativeBannerAd(Context context, String placementId) {
        super(placementId);
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public String getAdvertiserName() {
        return texts[0];
    }

    public String getAdSocialContext() {
        return texts[1];
    }

    public String getAdCallToAction() {
        return texts[2];
    }

    public boolean hasCallToAction() {
        return texts[2] != null;
    }

    /**
     * A fixed English word here; the SDK gives it in the device language.
     */
    public String getSponsoredTranslation() {
        return "Sponsored";
    }

    /**
     * Ignores adView and iconView and reports no impression, unlike the SDK.
     */
    public void registerViewForInteraction(View adView, AdIconView iconView, List<View> views) {
        for (View view : views) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onAdClicked(NativeBannerAd.this);
                }
            });
            clickableViews.add(view);
        }
    }

    public void unregisterView() {
        for (View view : clickableViews) {
            view.setOnClickListener(null);
        }
        clickableViews.clear();
    }
}
