// Stand-in for Firebase (not served here): com.google.firebase.inject.Provider, implemented by the
// project's copies of the components runtime's Lazy and LazySet (app.inject.MemoizedProvider,
// app.inject.SetProvider).
package com.google.firebase.inject;

public interface Provider<T> {

    T get();
}
