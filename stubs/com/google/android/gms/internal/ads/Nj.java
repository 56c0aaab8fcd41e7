// Stand-in for an internal class of Google Mobile Ads (not served here), under the shrunk name
// that the project's copy of the SDK's interstitial loader (ads.InterstitialAd,
// ads.InterstitialLoadTask) uses: the interstitial loader. There is no ad service, so every load
// ends in the callback's onAdFailedToLoad.
package com.google.android.gms.internal.ads;

import android.content.Context;
import android.util.Log;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;

public final class Nj {

    private final String adUnitId;

    public Nj(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void f(AdRequest request, AdLoadCallback<?> callback) {
        LoadAdError error = new LoadAdError(3, "No ad service is available.",
                "com.google.android.gms.ads");
        Log.i("Ads", "Interstitial " + adUnitId + " not loaded: " + error.getMessage());
        callback.onAdFailedToLoad(error);
    }
}
