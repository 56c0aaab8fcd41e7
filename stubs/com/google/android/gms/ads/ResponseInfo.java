// Stand-in for Google Mobile Ads (not served here): com.google.android.gms.ads.ResponseInfo.
// Only a type (the return type of ads.InterstitialAd.getResponseInfo); no ad, so no response.
package com.google.android.gms.ads;

public final class ResponseInfo {

    private ResponseInfo() {
    }
}
