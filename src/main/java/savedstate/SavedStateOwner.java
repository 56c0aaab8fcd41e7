/*
 * Marks owners that provide a SavedStateRegistry, redeclaring the inherited getter.
 */
package savedstate;

import androidx.savedstate.SavedStateRegistry;
import androidx.savedstate.SavedStateRegistryOwner;

public interface SavedStateOwner extends SavedStateRegistryOwner {

    SavedStateRegistry getSavedStateRegistry();
}
