// Stand-in for Google Mobile Ads (not served here):
// com.google.android.gms.ads.mediation.MediationBannerAdapter. Only a type here (the project's copy
// of the mediation listener, mediation.BannerAdapterListener, passes one to each callback); none of
// its members is called.
package com.google.android.gms.ads.mediation;

public interface MediationBannerAdapter {
}
