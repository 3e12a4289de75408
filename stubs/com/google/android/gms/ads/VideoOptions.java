package com.google.android.gms.ads;

/** Stand-in for the Google Mobile Ads SDK's VideoOptions: it holds no option here. */
public class VideoOptions {
    public static class Builder {
        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}
