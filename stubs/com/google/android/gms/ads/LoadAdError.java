// Stand-in for Google Mobile Ads (not served here): com.google.android.gms.ads.LoadAdError.
// The error a full-screen ad load ends with; here every interstitial or rewarded load ends with one
// that says no ad service is available.
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
