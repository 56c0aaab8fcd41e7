/*
 * Collects providers and turns them into a set of their values on the first get. Before that,
 * addProvider queues new providers. Afterwards, addProvider calls the new provider at once and
 * adds its value to the resolved set.
 */
package app.inject;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import com.google.firebase.inject.Provider;

class SetProvider
  implements Provider
{
  private volatile Set pending;
  private volatile Set resolved;
  
  @SuppressWarnings("unchecked")
  SetProvider(Collection paramCollection)
  {
    this.resolved = null;
    // The set is backed by ConcurrentHashMap, so null providers and null values are rejected, and
    // equal values collapse into one.
    this.pending = Collections.newSetFromMap(new ConcurrentHashMap());
    this.pending.addAll(paramCollection);
  }
  
  static SetProvider fromCollection(Collection paramCollection)
  {
    // The collection must actually be a Set, or the cast throws.
    Set localSet = (Set)paramCollection;
    return new SetProvider(localSet);
  }
  
  private synchronized void resolvePending()
  {
    Set localSet = Collections.newSetFromMap(new ConcurrentHashMap());
    Iterator localIterator = this.pending.iterator();
    while (localIterator.hasNext()) {
      localSet.add(Provider.class.cast(localIterator.next()).get());
    }
    this.resolved = localSet;
    this.pending = null;
  }
  
  synchronized void addProvider(Provider paramProvider)
  {
    if (this.resolved == null)
    {
      this.pending.add(paramProvider);
      return;
    }
    this.resolved.add(paramProvider.get());
  }
  
  @Override
  public Set get()
  {
    if (this.resolved == null) {
      synchronized (this)
      {
        if (this.resolved == null)
        {
          resolvePending();
        }
      }
    }
    // An unmodifiable view, so values that addProvider adds later show through to earlier callers.
    return Collections.unmodifiableSet(this.resolved);
  }
}
