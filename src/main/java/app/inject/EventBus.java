/*
 * Publishes events to handlers registered per event class, each handler running on its own
 * executor. Events published before drainQueue runs are held in a queue. drainQueue detaches that
 * queue and republishes its events. After that, publish hands each subscriber entry from
 * getSubscribers to that subscriber's executor as an EventDispatchTask.
 */
package app.inject;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Queue;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.events.Event;
import com.google.firebase.events.Publisher;
import com.google.firebase.events.EventHandler;
import com.google.firebase.events.Subscriber;

class EventBus
  implements Publisher, Subscriber
{
  private final Executor executor;
  /**
   * Maps each event class to a map from handler to the executor it runs on.
   */
  private final Map subscriptions = new HashMap();
  /**
   * Non-null until the first drainQueue; while it is set, publish only buffers.
   */
  private Queue queue = new ArrayDeque();
  
  EventBus(Executor paramExecutor)
  {
    this.executor = paramExecutor;
  }
  
  public static void dispatch(Map.Entry paramEntry, Event paramEvent)
  {
    deliver(paramEntry, paramEvent);
  }
  
  private static void deliver(Map.Entry paramEntry, Event paramEvent)
  {
    EventHandler.class.cast(paramEntry.getKey()).handle(paramEvent);
  }
  
  private synchronized Set getSubscribers(Event paramEvent)
  {
    throw null;
  }
  
  @Override
  public synchronized void subscribe(Class paramClass, Executor paramExecutor, EventHandler paramEventSubscriber)
  {
    Preconditions.checkNotNull(paramClass);
    Preconditions.checkNotNull(paramEventSubscriber);
    Preconditions.checkNotNull(paramExecutor);
    // Subscribing the same handler again for a class replaces its executor.
    if (!this.subscriptions.containsKey(paramClass)) {
      this.subscriptions.put(paramClass, new ConcurrentHashMap());
    }
    ((ConcurrentHashMap)this.subscriptions.get(paramClass)).put(paramEventSubscriber, paramExecutor);
  }
  
  void drainQueue()
  {
    Queue localQueue2;
    synchronized (this)
    {
      Queue localQueue1 = this.queue;
      localQueue2 = null;
      if (localQueue1 != null)
      {
        localQueue2 = this.queue;
        // Setting the queue to null under the lock ends buffering, so the replay below and any
        // concurrent publish go straight to delivery. A later drainQueue finds null and does
        // nothing.
        this.queue = null;
      }
    }
    // The replay runs outside the lock, so events published meanwhile may be delivered before the
    // buffered ones.
    if (localQueue2 != null)
    {
      Iterator localIterator = localQueue2.iterator();
      while (localIterator.hasNext())
      {
        Object localObject = localIterator.next();
        publish((Event) localObject);
      }
    }
  }
  
  public void publish(Event paramEvent)
  {
    Preconditions.checkNotNull(paramEvent);
    synchronized (this)
    {
      if (this.queue != null)
      {
        this.queue.add(paramEvent);
        return;
      }
    }
    Iterator localIterator = getSubscribers(paramEvent).iterator();
    while (localIterator.hasNext())
    {
      Map.Entry localEntry = (Map.Entry)localIterator.next();
      ((Executor)localEntry.getValue()).execute(new EventDispatchTask(localEntry, paramEvent));
    }
  }
}
