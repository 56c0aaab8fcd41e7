package savedstate;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.savedstate.Recreator;
import androidx.savedstate.SavedStateRegistry;

/**
 * Binds one SavedStateRegistry to one owner. Attaching requires the owner's lifecycle to still be
 * INITIALIZED.
 */
public final class SavedStateController {

    private final SavedStateOwner owner;

    private final SavedStateRegistry registry;

    /**
     * Set once performAttach completes. performRestore checks it so that attaching happens before
     * restoring.
     */
    private boolean restored;

    public static final Factory Companion = new Factory(null);

    public static final class Factory {
        /**
         * The marker argument is ignored and only selects this public overload.
         */
        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        private Factory() {
        }

        public final SavedStateController create(SavedStateOwner savedStateOwner) {
            Intrinsics.checkNotNullParameter(savedStateOwner, "owner");
            return new SavedStateController(savedStateOwner, null);
        }
    }

    public static final SavedStateController create(SavedStateOwner savedStateOwner) {
        return Companion.create(savedStateOwner);
    }

    /**
     * The marker argument is ignored and only selects this public overload.
     */
    public SavedStateController(SavedStateOwner savedStateOwner, DefaultConstructorMarker marker) {
        this(savedStateOwner);
    }

    private SavedStateController(SavedStateOwner savedStateOwner) {
        owner = savedStateOwner;
        this.registry = new SavedStateRegistry();
    }

    public final SavedStateRegistry getSavedStateRegistry() {
        return registry;
    }

    /**
     * Attaches the registry to the owner's lifecycle.
     *
     * @throws IllegalStateException if the owner is no longer in its initialization stage
     */
    public final void performAttach() {
        Lifecycle lifecycle = owner.getLifecycle();
        // Checked before any observer is added, so a late call throws without changing the
        // lifecycle.
        if (!(lifecycle.getCurrentState() == Lifecycle.State.INITIALIZED)) {
            throw new IllegalStateException("Restarter must be created only during owner's initialization stage".toString());
        }

        lifecycle.addObserver(new Recreator(owner));
        registry.performAttach$savedstate_release(lifecycle);

        restored = true;
    }

    /**
     * Restores the registry from {@code savedState}, attaching it first if that has not happened yet.
     *
     * @throws IllegalStateException if the owner's lifecycle is at least STARTED
     */
    public final void performRestore(Bundle savedState) {
        // Attaches on first use, which also requires INITIALIZED. The STARTED check below matters
        // only when attaching happened earlier.
        if (!restored) {
            performAttach();
        }

        Lifecycle lifecycle = owner.getLifecycle();
        // Restoring is accepted up to CREATED; STARTED or later throws.
        if (lifecycle.getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            throw new IllegalStateException(
                    "performRestore cannot be called when owner is " + lifecycle.getCurrentState());
        }

        registry.performRestore$savedstate_release(savedState);
    }

    /**
     * Saves the registry's state into the given {@link Bundle}.
     *
     * @param outBundle the Bundle to save the state to
     */
    public final void performSave(Bundle outBundle) {
        Intrinsics.checkNotNullParameter(outBundle, "outBundle");
        registry.performSave(outBundle);
    }
}
