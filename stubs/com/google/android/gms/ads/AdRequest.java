// Stand-in for Google Mobile Ads (not served here): com.google.android.gms.ads.AdRequest.
// A request with no targeting; no ad service exists to receive it.
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    /**
     * The request data handed to the loader. The project's copies of the SDK's loaders
     * (ads.InterstitialAd, ads.InterstitialLoadTask, ads2.RewardedAdLoadTask) call this accessor
     * under its shrunk name a(); here the request is its own data.
     */
    public AdRequest a() {
        return this;
    }

    public static class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
