package com.facebook.ads;

/** Stand-in for the Facebook Audience Network SDK's Ad (that SDK is not served here). */
public interface Ad {
}
