// Stand-in for Google Mobile Ads (not served here): com.google.android.gms.ads.AdFormat. Only a
// type here (the project's copy of MediationConfiguration, mediation.AdapterRequestHolder, keeps
// one); none of its constants is used.
package com.google.android.gms.ads;

public enum AdFormat {
}
