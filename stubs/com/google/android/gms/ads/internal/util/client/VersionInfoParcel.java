// Stand-in for Google Mobile Ads (not served here):
// com.google.android.gms.ads.internal.util.client.VersionInfoParcel, the SDK's version record.
// Only a type here (the project's copy ads.factory.AdsComponentSupplier passes one on); nothing
// creates one, since there is no SDK to describe.
package com.google.android.gms.ads.internal.util.client;

public final class VersionInfoParcel {

    private VersionInfoParcel() {
    }
}
