// Stand-in for Firebase (not served here): com.google.firebase.FirebaseApp. Only the two members
// that the project's copy of AnalyticsConnectorImpl (analytics.AnalyticsImpl) calls. Nothing here
// initializes an app, so no instance exists.
package com.google.firebase;

public class FirebaseApp {

    public static final String DEFAULT_APP_NAME = "[DEFAULT]";

    private final String name;
    private final boolean dataCollectionDefaultEnabled;

    private FirebaseApp(String name, boolean dataCollectionDefaultEnabled) {
        this.name = name;
        this.dataCollectionDefaultEnabled = dataCollectionDefaultEnabled;
    }

    public boolean isDefaultApp() {
        return DEFAULT_APP_NAME.equals(name);
    }

    public boolean isDataCollectionDefaultEnabled() {
        return dataCollectionDefaultEnabled;
    }
}
