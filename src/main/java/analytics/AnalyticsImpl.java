/*
 * Creates and caches one process-wide analytics connector backed by a measurement SDK instance.
 * getInstance checks its arguments, then uses double-checked locking on a volatile field so only
 * the first caller builds the instance. Later calls return that same instance whatever app or
 * context they pass. For the default app, the data collection default goes into the startup bundle
 * and a subscription to its change events is registered.
 */
package analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.internal.measurement.V0_2;
import com.google.android.gms.measurement.api.AppMeasurementSdk;
import com.google.firebase.DataCollectionDefaultChange;
import com.google.firebase.analytics.connector.AnalyticsConnector;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.google.firebase.FirebaseApp;

import com.google.firebase.events.Subscriber;

import com.google.android.gms.common.internal.Preconditions;

public class AnalyticsImpl implements AnalyticsConnector {
    final AppMeasurementSdk measurement;

    final Map listeners;

    private static volatile AnalyticsConnector instance;

    AnalyticsImpl(AppMeasurementSdk measurement) {
        Preconditions.checkNotNull(measurement);
        this.measurement = measurement;
        this.listeners = new ConcurrentHashMap();
    }

    public static AnalyticsConnector getInstance(FirebaseApp app, Context context, Subscriber subscriber) {
        Preconditions.checkNotNull(app);
        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(subscriber);
        Preconditions.checkNotNull(context.getApplicationContext());
        // The first check skips the lock once the instance exists; the second check, inside the
        // lock, stops two racing callers from both building one.
        if (instance == null) {
            synchronized (AnalyticsImpl.class) {
                if (instance == null) {
                    // Sized for one entry, which is only filled for the default app.
                    Bundle bundle = new Bundle(1);
                    if (app.isDefaultApp()) {
                        subscriber.subscribe(DataCollectionDefaultChange.class, Runnable::run, event -> {
                            throw null;
                        });
                        bundle.putBoolean("dataCollectionDefaultEnabled", app.isDataCollectionDefaultEnabled());
                    }

                    instance = new AnalyticsImpl(V0_2.s(context, (String)null, (String)null, (String)null, bundle).p());
                }
            }
        }

        return instance;
    }
}
