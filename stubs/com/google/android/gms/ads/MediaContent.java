// Stand-in for Google Mobile Ads (not served here): com.google.android.gms.ads.MediaContent. Only a
// type here (the project's copy of the native ad mapper, mediation.NativeAdData, keeps one); none
// of its members is called.
package com.google.android.gms.ads;

public interface MediaContent {
}
