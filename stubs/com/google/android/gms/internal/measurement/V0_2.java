// Stand-in for an internal class of the measurement SDK of Firebase Analytics (not served here),
// under the shrunk name that the project's copy of AnalyticsConnectorImpl (analytics.AnalyticsImpl)
// uses: the measurement client. s(...) gives the one client of the process, created on the first
// call; p() gives its AppMeasurementSdk handle. It measures and sends nothing.
package com.google.android.gms.internal.measurement;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.measurement.api.AppMeasurementSdk;

public final class V0_2 {

    private static volatile V0_2 instance;

    private final AppMeasurementSdk sdk;

    private V0_2() {
        this.sdk = new AppMeasurementSdk(this);
    }

    public static V0_2 s(Context context, String origin, String appId, String appIdOrigin, Bundle bundle) {
        if (instance == null) {
            synchronized (V0_2.class) {
                if (instance == null) {
                    instance = new V0_2();
                }
            }
        }
        return instance;
    }

    public AppMeasurementSdk p() {
        return sdk;
    }
}
