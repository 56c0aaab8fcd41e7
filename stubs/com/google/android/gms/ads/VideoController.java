// Stand-in for Google Mobile Ads (not served here): com.google.android.gms.ads.VideoController.
// Only a type here (returned by the project's copy of a native ad mapper interface,
// mediation.NativeAdMappedData); none of its members is called.
package com.google.android.gms.ads;

public final class VideoController {
}
