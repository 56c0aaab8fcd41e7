// Stand-in for Google Mobile Ads (not served here):
// com.google.android.gms.ads.mediation.MediationAdConfiguration, the base of the project's copies of
// MediationBannerAdConfiguration and MediationNativeAdConfiguration (mediation.AdRequestWithCallback,
// mediation.AdRequestWithNativeAd). Only its constructor is called; nothing reads the values back,
// so none is kept.
package com.google.android.gms.ads.mediation;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

public class MediationAdConfiguration {

    public MediationAdConfiguration(Context context, String bidResponse, Bundle serverParameters,
            Bundle mediationExtras, boolean isTesting, Location location,
            int taggedForChildDirectedTreatment, int taggedForUnderAgeTreatment,
            String maxAdContentRating, String watermark) {
    }
}
