package analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.internal.measurement.V0_2;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import l2.d_2;

import p2.EventSink;

import x1.g_2;

public class AnalyticsImpl implements AnalyticsApi {
    final L1.a_2 measurement;

    final Map listeners;

    /**
     * Volatile so the double-checked lock below publishes a fully built instance to other threads.
     */
    private static volatile AnalyticsApi instance;

    AnalyticsImpl(L1.a_2 measurement) {
        g_2.k(measurement);
        this.measurement = measurement;
        this.listeners = new ConcurrentHashMap();
    }

    public static AnalyticsApi getInstance(d_2 app, Context context, EventSink subscriber) {
        g_2.k(app);
        g_2.k(context);
        g_2.k(subscriber);
        g_2.k(context.getApplicationContext());
        // The first check skips the lock once an instance exists; the second, inside the lock,
        // keeps two threads from each building one.
        if (instance == null) {
            synchronized (AnalyticsImpl.class) {
                if (instance == null) {
                    // Capacity 1, since at most one flag is put.
                    Bundle bundle = new Bundle(1);
                    if (app.t()) {
                        subscriber.a(l2.a_2.class, Runnable::run, event -> {
                            throw null;
                        });
                        bundle.putBoolean("dataCollectionDefaultEnabled", app.s());
                    }

                    instance = new AnalyticsImpl(V0_2.s(context, (String)null, (String)null, (String)null, bundle).p());
                }
            }
        }

        // Later calls return the first instance and ignore their own app, context and subscriber.
        return instance;
    }
}
