/*
 * Wraps a provider so its value is computed once, using double-checked locking on volatile fields,
 * and then returned to every caller.
 */
package app.inject;

import com.google.firebase.inject.Provider;

public class MemoizedProvider
  implements Provider
{
  /**
   * A private sentinel, not null, marks "not computed", so a null result is cached too.
   */
  private static final Object UNINITIALIZED = new Object();
  private volatile Provider provider;
  private volatile Object value = UNINITIALIZED;
  
  public MemoizedProvider(Provider paramProvider)
  {
    this.provider = paramProvider;
  }
  
  @Override
  public Object get()
  {
    Object localObject = this.value;
    if (localObject == UNINITIALIZED)
    {
      synchronized (this)
      {
        localObject = this.value;
        if (localObject == UNINITIALIZED)
        {
          localObject = this.provider.get();
          this.value = localObject;
          // The wrapped provider is dropped once its value is stored.
          this.provider = null;
        }
      }
    }
    return localObject;
  }
}
