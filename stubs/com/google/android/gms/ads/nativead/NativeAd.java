// Stand-in for Google Mobile Ads (not served here): com.google.android.gms.ads.nativead.NativeAd,
// only for its nested types Image and AdChoicesInfo, which the project's copies of the mediation
// API (mediation.NativeAdData, mediation.NativeAdMappedData) use as types. None of their members is
// called.
package com.google.android.gms.ads.nativead;

public abstract class NativeAd {

    public abstract static class Image {
    }

    public abstract static class AdChoicesInfo {
    }
}
