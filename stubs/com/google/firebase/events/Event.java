// Stand-in for Firebase (not served here): com.google.firebase.events.Event, the type of what a
// Publisher (app.inject.EventBus) publishes. Only a type here: nothing creates an event.
package com.google.firebase.events;

public class Event<T> {
}
