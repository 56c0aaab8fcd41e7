// Stand-in for an internal class of Google Mobile Ads (not served here), under the shrunk name
// that the project's copy of the SDK's generated factories (ads.factory) uses: the SDK's shaded
// Dagger Provider. b() is Provider.get().
package com.google.android.gms.internal.ads;

public interface ty0<T> {

    T b();
}
