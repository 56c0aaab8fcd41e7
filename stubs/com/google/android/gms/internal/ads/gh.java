// Stand-in for an internal class of Google Mobile Ads (not served here), under the shrunk name
// that the project's copy of the native mediation listener (mediation.NativeAdapterListener) uses:
// the SDK's custom-format native ad. Only a type here; none of its members is called.
package com.google.android.gms.internal.ads;

public interface gh {
}
