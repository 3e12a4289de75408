package com.google.android.gms.ads;

/**
 * Stand-in for the Google Mobile Ads SDK's VideoController: a() says whether the ad has video
 * content. No video plays here, so the callbacks are never called.
 */
public class VideoController {
    private final boolean hasVideoContent;

    public VideoController(boolean hasVideoContent) {
        this.hasVideoContent = hasVideoContent;
    }

    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
    }

    public boolean a() {
        return hasVideoContent;
    }

    public abstract static class VideoLifecycleCallbacks {
        public void a() {
        }
    }
}
