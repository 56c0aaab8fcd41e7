// Stand-in for Firebase (not served here): com.google.firebase.DataCollectionDefaultChange, the
// event type that the project's copy of AnalyticsConnectorImpl (analytics.AnalyticsImpl)
// subscribes to. Only a type here: nothing creates one.
package com.google.firebase;

public class DataCollectionDefaultChange {
}
