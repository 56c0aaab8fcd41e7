// Stand-in for Firebase (not served here): com.google.firebase.DataCollectionDefaultChange, the
// event type that the project's copy of AnalyticsConnectorImpl (analytics.AnalyticsImpl)
// subscribes to.
package com.google.firebase;

public class DataCollectionDefaultChange {

    public final boolean enabled;

    public DataCollectionDefaultChange(boolean enabled) {
        this.enabled = enabled;
    }
}
