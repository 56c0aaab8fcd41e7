/*
 * Carries one handler entry and one event to the subscriber's executor, which then delivers the
 * event through EventBus.dispatch.
 */
package app.inject;

import java.util.Map;

import com.google.firebase.events.Event;

public final class EventDispatchTask
  implements Runnable
{
  public final Map.Entry entry;
  private final Event event;
  
  public EventDispatchTask(Map.Entry paramEntry, Event paramEvent)
  {
    this.entry = paramEntry;
    this.event = paramEvent;
  }
  
  @Override
  public final void run()
  {
    EventBus.dispatch(this.entry, this.event);
  }
}
