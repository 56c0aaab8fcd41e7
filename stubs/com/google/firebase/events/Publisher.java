// Stand-in for Firebase (not served here): com.google.firebase.events.Publisher, implemented by the
// project's copy of the components event bus (app.inject.EventBus).
package com.google.firebase.events;

public interface Publisher {

    void publish(Event<?> event);
}
