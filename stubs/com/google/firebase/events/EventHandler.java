// Stand-in for Firebase (not served here): com.google.firebase.events.EventHandler, the callback a
// Subscriber registers (app.inject.EventBus calls handle).
package com.google.firebase.events;

public interface EventHandler<T> {

    void handle(Event<T> event);
}
