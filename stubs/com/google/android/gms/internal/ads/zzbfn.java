// Stand-in for an internal class of Google Mobile Ads (not served here),
// com.google.android.gms.internal.ads.zzbfn: the SDK's native-ad-options parcel, which the
// project's copy of MediationNativeAdConfiguration (mediation.AdRequestWithNativeAd) keeps. Only a
// type here; nothing creates one.
package com.google.android.gms.internal.ads;

public final class zzbfn {

    private zzbfn() {
    }
}
