// Stand-in for Firebase (not served here): com.google.firebase.events.Event, an event of a given
// type with its payload, as published through a Publisher (app.inject.EventBus).
package com.google.firebase.events;

public class Event<T> {

    private final Class<T> type;
    private final T payload;

    public Event(Class<T> type, T payload) {
        this.type = type;
        this.payload = payload;
    }
}
