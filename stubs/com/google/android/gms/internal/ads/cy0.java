// Stand-in for an internal class of Google Mobile Ads (not served here), under the shrunk name
// that the project's copy of the SDK's generated factories (ads.factory) uses: the SDK's shaded
// Dagger Factory, a Provider (ty0) whose b() builds the value.
package com.google.android.gms.internal.ads;

public interface cy0<T> extends ty0<T> {
}
