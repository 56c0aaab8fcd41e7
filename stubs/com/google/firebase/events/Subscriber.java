// Stand-in for Firebase (not served here): com.google.firebase.events.Subscriber, implemented by
// the project's copy of the components event bus (app.inject.EventBus) and called by its copy of
// AnalyticsConnectorImpl (analytics.AnalyticsImpl).
package com.google.firebase.events;

import java.util.concurrent.Executor;

public interface Subscriber {

    <T> void subscribe(Class<T> type, Executor executor, EventHandler<? super T> handler);
}
