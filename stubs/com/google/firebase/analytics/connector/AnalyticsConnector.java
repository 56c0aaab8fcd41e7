// Stand-in for Firebase (not served here): com.google.firebase.analytics.connector.AnalyticsConnector,
// the type that the project's copy of AnalyticsConnectorImpl (analytics.AnalyticsImpl) implements
// and returns. None of its members is called.
package com.google.firebase.analytics.connector;

public interface AnalyticsConnector {
}
