// Stand-in for the measurement SDK of Firebase Analytics (not served here):
// com.google.android.gms.measurement.api.AppMeasurementSdk, the handle that the project's copy of
// AnalyticsConnectorImpl (analytics.AnalyticsImpl) wraps. It is made from the internal measurement
// client (V0_2); none of its members is called, so it keeps nothing.
package com.google.android.gms.measurement.api;

import com.google.android.gms.internal.measurement.V0_2;

public final class AppMeasurementSdk {

    public AppMeasurementSdk(V0_2 client) {
    }
}
